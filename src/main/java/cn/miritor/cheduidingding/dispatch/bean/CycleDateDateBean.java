/*
 * Stores two int positions, a list of date strings and a set of integers. The getters return the
 * stored collections themselves, so changes made by a caller show through in this bean.
 */
package cn.miritor.cheduidingding.dispatch.bean;

import java.util.ArrayList;
import java.util.HashSet;

public class CycleDateDateBean  {
    private int positionOut;
    private int positionInner;
    private ArrayList<String> cycle_date;
    /**
     * Being a HashSet, it collapses duplicate integers and has no defined iteration order. It
     * stays null until setInitialData is called.
     */
    private HashSet<Integer> initialData;

    public int getPositionOut() {
        return positionOut;
    }

    public HashSet<Integer> getInitialData() {
        return initialData;
    }

    public void setInitialData(HashSet<Integer> initialData) {
        this.initialData = initialData;
    }

    public void setPositionOut(int positionOut) {
        this.positionOut = positionOut;
    }

    public int getPositionInner() {
        return positionInner;
    }

    public void setPositionInner(int positionInner) {
        this.positionInner = positionInner;
    }

    public ArrayList<String> getCycle_date() {
        return cycle_date;
    }

    public void setCycle_date(ArrayList<String> cycle_date) {
        this.cycle_date = cycle_date;
    }
}
