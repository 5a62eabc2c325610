/*
 * Header entry for an indexed list that carries a list of OneCityBean.Hot_citys and a suspension
 * tag; the constructor also sets the inherited base index tag.
 */
package cn.pelveno.baocar.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class FilterHeaderHotCityBean extends BaseIndexPinyinBean {
    private List<OneCityBean.Hot_citys> cityList;
    private String suspensionTag;

    public FilterHeaderHotCityBean() {
    }

    public FilterHeaderHotCityBean(List<OneCityBean.Hot_citys> cityList, String suspensionTag, String baseIndexTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(baseIndexTag);
    }

    public List<OneCityBean.Hot_citys> getCityList() {
        return cityList;
    }

    /**
     * Setters return this, so calls can be chained.
     */
    public FilterHeaderHotCityBean setCityList(List<OneCityBean.Hot_citys> cityList) {
        this.cityList = cityList;
        return this;
    }

    public FilterHeaderHotCityBean setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
        return this;
    }

    /**
     * Returns null, and isNeedToPinyin returns false, so the entry opts out of pinyin conversion
     * and relies on the tags it was given.
     */
    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
