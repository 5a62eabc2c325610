package cn.miritor.cheduidingding.phone.mvp;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.common.base.IModel;
import cn.miritor.cheduidingding.common.base.IView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Contract between the phone-number screen's presenter, its network model and its view.
 */
public interface PhoneConstaract {

    /**
     * Each call takes an action path segment plus a raw map of form fields and emits a BaseResult.
     */
    interface Model extends IModel {
        Observable<BaseResult> changePhoneNumber(String action, HashMap params);
        Observable<BaseResult> changePhoneNumber_last(String action, HashMap params);
        Observable<BaseResult> returnLoginCode(String action, HashMap params);
    }

    /**
     * The presenter observes on the Android main thread, so these callbacks arrive there.
     */
    interface View extends IView {
        void returnResult(BaseResult result);
        void returnLoginCodeResult(BaseResult result);

    }
}
