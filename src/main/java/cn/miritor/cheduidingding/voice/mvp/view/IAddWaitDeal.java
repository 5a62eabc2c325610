/*
 * Callbacks for the add/edit screen: the result of a save and one entry's loaded detail.
 */
package cn.miritor.cheduidingding.voice.mvp.view;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.voice.bean.WaitDealDetailBean;

public interface IAddWaitDeal {
    void returnUploadResult(BaseResult baseResult);
    void returnWaitDealDetail(WaitDealDetailBean waitDealDetailBean);
}
