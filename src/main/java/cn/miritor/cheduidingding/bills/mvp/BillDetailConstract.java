/*
 * Pairs a bill detail view with its model. getBillDetailMoney emits a BillDetailMoney for a token
 * and parameter map, and the view's returnBillDetail takes that same type.
 */
package cn.miritor.cheduidingding.bills.mvp;

import cn.miritor.cheduidingding.bills.bean.BillDetailMoney;
import cn.miritor.cheduidingding.common.base.IModel;
import cn.miritor.cheduidingding.common.base.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface BillDetailConstract {
    interface View extends IView{
        void returnBillDetail(BillDetailMoney billDetailMoney);
    }
    interface Model extends IModel{
        Observable<BillDetailMoney> getBillDetailMoney(String token,HashMap paramMap);
    }
}
