/*
 * Callbacks the city presenter uses to hand each response bean to the screen; failures arrive
 * through showError inherited from BaseView.
 */
package cn.pelveno.baocar.watchcity.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.CityBean;
import cn.pelveno.baocar.bean.OneCityBean;
import cn.pelveno.baocar.bean.WatchCityBean;

public interface CityBeanView extends BaseView {
    void returnWatchCityBean(WatchCityBean cityBean);

    void returnAllCityBean(CityBean cityBean);

    void returnAllCityBeanWithlogin(OneCityBean oneCityBean);
}
