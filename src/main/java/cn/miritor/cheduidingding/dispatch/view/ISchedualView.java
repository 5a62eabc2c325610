package cn.miritor.cheduidingding.dispatch.view;

import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.CarMonthSchedualBean;

/**
 * One car's month schedule and the hours and tasks of a chosen day.
 */
public interface ISchedualView {
    void returnCarMonthSchedualBean(String date, CarMonthSchedualBean carMonthSchedualBean);

    void returnCarDaySchedualBean(String date, CarDaySchedualBean carDaySchedualBean);
}
