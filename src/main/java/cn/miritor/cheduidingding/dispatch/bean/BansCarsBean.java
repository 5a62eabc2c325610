/*
 * Carries two int positions and a list of BanCarChooseBean.DataBean.ListBean entries. It only
 * stores what the setters pass in and returns it unchanged, with no checks.
 */
package cn.miritor.cheduidingding.dispatch.bean;

import cn.miritor.cheduidingding.car.bean.BanCarChooseBean;

import java.util.List;

public class BansCarsBean {
    private int positionOut;
    private int positionInner;

    public int getPositionOut() {
        return positionOut;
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

    /**
     * Returns the stored list itself, so edits made by the caller change this bean's contents. The
     * list is null until setCar_info is called.
     */
    public List<BanCarChooseBean.DataBean.ListBean> getCar_info() {
        return car_info;
    }

    public void setCar_info(List<BanCarChooseBean.DataBean.ListBean> car_info) {
        this.car_info = car_info;
    }

    private List<BanCarChooseBean.DataBean.ListBean> car_info;


}
