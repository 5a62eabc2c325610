/*
 * Names the three city requests the presenter accepts from the view.
 */
package cn.pelveno.baocar.watchcity.presenter;

public interface CityBeanPresenter {
    void requestWatchCitys(String city);
    void requestAllCitys(String city);
    void requestAllCitysWithotLogin(String city);
}
