/*
 * Adds no fields or behaviour; the constructor passes the hot cities and both tags straight to
 * FilterHeaderHotCityBean.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * 选择城市页头部的热门城市；与 FilterHeaderHotCityBean 相同
 */
public class MeituanHeaderBean extends FilterHeaderHotCityBean {

    public MeituanHeaderBean(List<OneCityBean.Hot_citys> cityList, String suspensionTag, String baseIndexTag) {
        super(cityList, suspensionTag, baseIndexTag);
    }
}
