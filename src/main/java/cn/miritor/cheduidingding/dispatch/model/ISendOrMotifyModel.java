/*
 * Declares four order calls that each return an Observable: sending or modifying an order, loading
 * order info, deleting an order and finishing a task. Only the send-or-modify call accepts Object
 * map values; the other three take strings.
 */
package cn.miritor.cheduidingding.dispatch.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.dispatch.bean.SendOrderResultBean;
import cn.miritor.cheduidingding.dispatch.bean.TaskOrderInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ISendOrMotifyModel {
    Observable<SendOrderResultBean> sendOrMotify(HashMap<String, Object> params);

    Observable<TaskOrderInfoBean> loadOrderInfo(HashMap<String, String> params);

    Observable<BaseResult> delOrder(HashMap<String, String> params);

    Observable<BaseResult> finishTask(HashMap<String, String> params);
}
