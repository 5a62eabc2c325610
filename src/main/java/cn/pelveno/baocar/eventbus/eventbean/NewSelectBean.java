/*
 * Event wrapping a list of CityBean.Data; the constructor stores the caller's list reference
 * itself, so later changes to that list are visible through getDataList.
 */
package cn.pelveno.baocar.eventbus.eventbean;

import cn.pelveno.baocar.bean.CityBean;

import java.util.List;

public class NewSelectBean {
    private List<CityBean.Data> dataList;

    public NewSelectBean(List<CityBean.Data> dataList) {
        this.dataList = dataList;
    }

    public List<CityBean.Data> getDataList() {
        return dataList;
    }

    public void setDataList(List<CityBean.Data> dataList) {
        this.dataList = dataList;
    }
}
