package cn.miritor.cheduidingding.car.view;

import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;

/**
 * Delivers the full car list; the parameter is a CarListCDMSBean, whatever its name says.
 */
public interface ICarAllListView {
    void returnAllCarListBean(CarListCDMSBean banCarChooseBean);
}
