/*
 * Defines the contract that TimeBillModel implements on the model side. It mirrors
 * BillDetailListConstract, except that the list request returns a TimeBillListBean. modifyMoney,
 * confiyMoney and payment keep the same signatures, and only payment omits the token.
 */
package cn.miritor.cheduidingding.bills.mvp;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.bills.bean.TimeBillListBean;
import cn.miritor.cheduidingding.common.base.IModel;
import cn.miritor.cheduidingding.common.base.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface TimeBillConstract {
    interface View extends IView {
        void returnTimeBillList(TimeBillListBean timeBillListBean);
        void returnModifyMoneyResult(BaseResult baseResult);
        void returnConfirmMoneyResult(BaseResult baseResult);
        void returnPayment(BaseResult baseResult);
    }
    interface Model extends IModel {
        Observable<TimeBillListBean> getTimeBillList(String token, HashMap paramMap);
        Observable<BaseResult> modifyMoney(String token, HashMap paramMap);
        Observable<BaseResult>confiyMoney(String token,HashMap paramMap);
        Observable<BaseResult>payment(HashMap paramMap);
    }
}
