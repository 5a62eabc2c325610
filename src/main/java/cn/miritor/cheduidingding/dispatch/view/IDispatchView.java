package cn.miritor.cheduidingding.dispatch.view;

import cn.pelveno.baocar.base.BaseView;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;

/**
 * The fleet board (own cars, or one partner fleet's cars): a page of cars with their days, and
 * one car's day when a half-busy day is tapped.
 */
public interface IDispatchView extends BaseView {
    void returnDispatch(int requestType, HomeSchedualBean homeSchedualBean);

    void returnCarDaySchedualBean(String date, String car_id, String car_number, HomeSchedualBean.DataBean.ListBean.CarInfoBean car_info, CarDaySchedualBean carDaySchedualBean);
}
