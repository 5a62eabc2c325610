/*
 * Pairs the profit screen's contracts: the model turns a token and a parameter map into an
 * Observable of ProfitBean, and the view receives each bean through returnProfit.
 */
package cn.miritor.cheduidingding.profit.mvp;

import cn.miritor.cheduidingding.common.base.IModel;
import cn.miritor.cheduidingding.common.base.IView;
import cn.miritor.cheduidingding.profit.bean.ProfitBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ProfitConstract {
    interface View extends IView {
        void returnProfit(ProfitBean profitBean);
    }

    interface Model extends IModel {
        Observable<ProfitBean> getProfit(String token, HashMap params);
    }
}
