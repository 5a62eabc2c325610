/*
 * Declares the three city queries of this feature, each taking a city string and returning an
 * RxJava Observable of its response bean.
 */
package cn.pelveno.baocar.watchcity.model;

import cn.pelveno.baocar.bean.CityBean;
import cn.pelveno.baocar.bean.OneCityBean;
import cn.pelveno.baocar.bean.WatchCityBean;

import io.reactivex.Observable;

public interface CityBeanModel {
        Observable<WatchCityBean> getWatchCityList(String city);
        Observable<CityBean> getAllCityList(String city);
        Observable<OneCityBean> getOneCityBeanList(String city);
}
