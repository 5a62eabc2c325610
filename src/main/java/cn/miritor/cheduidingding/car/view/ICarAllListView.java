package cn.miritor.cheduidingding.car.view;

import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;

/**
 * Delivers the full car list.
 */
public interface ICarAllListView {
    void returnAllCarListBean(CarListCDMSBean carListCDMSBean);
}
