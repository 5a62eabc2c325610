/*
 * Callback interface the upload-bill presenter uses to deliver a save result or revenue detail.
 */
package cn.miritor.cheduidingding.photo.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.bills.bean.MoneyDetailBean;

public interface UploadBillView extends BaseView{

    void returnUploadBillResult(BaseResult baseResult);

    void returnRevenueDetail(MoneyDetailBean moneyDetailBean);
}
