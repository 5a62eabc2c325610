/*
 * Pairs the customer bill list view and model. getCustomerBillList emits a CustomerBillListBean
 * for a token and parameter map, and CustomerBillsPresenter hands it to returnCustomerBillList.
 */
package cn.miritor.cheduidingding.bills.mvp;

import cn.miritor.cheduidingding.bills.bean.CustomerBillListBean;
import cn.miritor.cheduidingding.common.base.IModel;
import cn.miritor.cheduidingding.common.base.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface CustomerBillConstract {
    interface View extends IView {
        void returnCustomerBillList(CustomerBillListBean customerBillListBean);
    }
    interface Model extends IModel {
        Observable<CustomerBillListBean> getCustomerBillList(String token, HashMap paramMap);
    }
}
