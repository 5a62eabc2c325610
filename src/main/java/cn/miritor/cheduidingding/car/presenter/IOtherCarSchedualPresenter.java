/*
 * Declares a detail load taking mOrderId, carNumber, otherCarNum, a CarInfoBean nested in
 * HomeSchedualBean and a string map, plus a list load taking an int and a string map.
 */
package cn.miritor.cheduidingding.car.presenter;

import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;

import java.util.HashMap;

public interface IOtherCarSchedualPresenter
{
    void loadCarSchedualDetail(String mOrderId,String carNumber, String otherCarNum, HomeSchedualBean.DataBean.ListBean.CarInfoBean carInfoBean,HashMap<String, String> hashMap);

    void loadHomeSchedualList(int i,HashMap<String, String> hashMap);
}
