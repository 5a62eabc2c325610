/*
 * Defines what BillDetailListPresenter needs from its model and view. The model exposes four
 * requests that return observables. The view has one callback per result: the detail list, the
 * modify result, the confirm result and the payment result.
 */
package cn.miritor.cheduidingding.bills.mvp;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.bills.bean.BillDetailListBean;
import cn.miritor.cheduidingding.common.base.IModel;
import cn.miritor.cheduidingding.common.base.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface BillDetailListConstract {
    interface View extends IView {
        void returnBillDetailList(BillDetailListBean billDetailListBean);
        void returnModifyMoneyResult(BaseResult baseResult);
        void returnConfirmMoneyResult(BaseResult baseResult);
        void returnPayment(BaseResult baseResult);
    }
    interface Model extends IModel {
        Observable<BillDetailListBean> getBillDetailList(String token, HashMap paramMap);
        Observable<BaseResult> modifyMoney(String token, HashMap paramMap);
        Observable<BaseResult>confiyMoney(String token,HashMap paramMap);
        /**
         * Of the four requests, only payment has no token parameter.
         */
        Observable<BaseResult>payment(HashMap paramMap);
    }
}
