/*
 * Wraps a list of string lists so it can pass through Java serialization. ArrayList and String
 * both serialize, so the whole nested value goes with it.
 */
package cn.miritor.cheduidingding.dispatch.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BansSelectedDates  implements Serializable {

    public ArrayList<ArrayList<String>> getDates() {
        return dates;
    }

    public void setDates(ArrayList<ArrayList<String>> dates) {
        this.dates = dates;
    }

    private ArrayList<ArrayList<String>>   dates;
}
