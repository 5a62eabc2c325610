/*
 * Callbacks for the list screen: a list tagged with its request type, and a delete or edit result.
 */
package cn.miritor.cheduidingding.voice.mvp.view;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.voice.bean.WaitDealBean;

public interface IWaitDealView {
    void returnWaitDealList(int requestType, WaitDealBean waitDealBean);

    void returnDeleteResult(BaseResult baseResult);
}
