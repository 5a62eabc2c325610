/*
 * Declares the customer screen's contract: a view that receives the customer list and pin-to-top
 * results, and a model that returns both as RxJava Observables built from parameter maps.
 */
package cn.miritor.cheduidingding.customer.mvp;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.common.base.IModel;
import cn.miritor.cheduidingding.common.base.IView;
import cn.miritor.cheduidingding.customer.bean.CustomerList;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 *Model接口（M层）契约类
 * view接口（V层）契约类
 */

public interface CustomerConstract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
         void returnCustomList(CustomerList customerList);
         void returnCustomTop(BaseResult baseResult);
    }

    interface Model extends IModel {
        /**
         * action is passed beside the map rather than inside it.
         */
        Observable<CustomerList> getCustomList(String action, HashMap<String,Object> map);
        Observable<BaseResult> customToTop(HashMap<String,String> map);
    }
}
