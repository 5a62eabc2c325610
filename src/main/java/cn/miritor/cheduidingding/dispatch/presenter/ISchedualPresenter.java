/*
 * Declares loading the home schedule list under a request tag, and loading one car's day schedule
 * with its date, id, number and car info.
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;

import java.util.HashMap;

public interface ISchedualPresenter {
    void loadHomeSchedualList(int requestTag, HashMap<String, String> hashMap);
    void loadCarSchedualDetail(String date,String car_id,String car_number,HomeSchedualBean.DataBean.ListBean.CarInfoBean car_info, HashMap<String, String> hashMap);
}
