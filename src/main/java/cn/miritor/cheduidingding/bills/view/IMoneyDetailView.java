/*
 * Callback for a money detail screen that receives the loaded detail bean and a delete request's
 * result.
 */
package cn.miritor.cheduidingding.bills.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.bills.bean.MoneyDetailBean;

public interface IMoneyDetailView extends BaseView {
    void deleteResult(BaseResult baseResult);
    void returnMoneyDetail(MoneyDetailBean bean);
}
