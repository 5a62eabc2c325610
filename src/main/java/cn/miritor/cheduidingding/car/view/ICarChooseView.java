/*
 * Two separate callbacks: the implementing view receives a CarChooseBean and, on its own path, a
 * CarIdelTimeListBean.
 */
package cn.miritor.cheduidingding.car.view;

import cn.miritor.cheduidingding.car.bean.CarChooseBean;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;

public interface ICarChooseView {
    void returnCarListCDMSBean(CarChooseBean carChooseBean);
    void returnIdelCarTimeList(CarIdelTimeListBean carIdelTimeListBean);
}
