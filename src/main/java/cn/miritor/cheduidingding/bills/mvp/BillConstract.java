/*
 * Pairs the bill list view and model. The model's getBillList emits a BillListBean for a token and
 * parameter map, and BillsPresenter passes it to returnBillList.
 */
package cn.miritor.cheduidingding.bills.mvp;

import cn.miritor.cheduidingding.bills.bean.BillListBean;
import cn.miritor.cheduidingding.common.base.IModel;
import cn.miritor.cheduidingding.common.base.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface BillConstract {
    interface View extends IView {
        void returnBillList(BillListBean billListBean);
    }
    interface Model extends IModel {
        Observable<BillListBean> getBillList(String token, HashMap paramMap);
    }
}
