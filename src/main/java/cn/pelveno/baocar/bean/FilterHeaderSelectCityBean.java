/*
 * Header entry with the same shape as FilterHeaderHotCityBean, except that its list holds
 * WatchCityBean.Data.Focus_citys; the constructor also sets the inherited base index tag.
 */
package cn.pelveno.baocar.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class FilterHeaderSelectCityBean extends BaseIndexPinyinBean {
    private List<WatchCityBean.Data.Focus_citys> cityList;
    private String suspensionTag;

    public FilterHeaderSelectCityBean() {
    }

    public FilterHeaderSelectCityBean(List<WatchCityBean.Data.Focus_citys> cityList, String suspensionTag, String baseIndexTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(baseIndexTag);
    }

    public List<WatchCityBean.Data.Focus_citys> getCityList() {
        return cityList;
    }

    /**
     * Setters return this, so calls can be chained.
     */
    public FilterHeaderSelectCityBean setCityList(List<WatchCityBean.Data.Focus_citys> cityList) {
        this.cityList = cityList;
        return this;
    }

    public FilterHeaderSelectCityBean setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
        return this;
    }

    /**
     * Returns null, and isNeedToPinyin returns false, so the entry opts out of pinyin conversion
     * and relies on its tags.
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
