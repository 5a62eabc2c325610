/*
 * Callback through which the implementing view receives a loaded BanCarChooseBean.
 */
package cn.miritor.cheduidingding.car.view;

import cn.miritor.cheduidingding.car.bean.BanCarChooseBean;

public interface IBansCarChooseView {
    void returnCarListCDMSBean(BanCarChooseBean banCarChooseBean);
}
