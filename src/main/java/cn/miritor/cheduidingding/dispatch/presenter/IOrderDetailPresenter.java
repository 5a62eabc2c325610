/*
 * Declares three order detail operations: loading the order's info, deleting the order and
 * finishing its task, each from string parameters.
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import java.util.HashMap;

public interface IOrderDetailPresenter {
    void loadOrderInfo(HashMap<String,String> hashMap);
    void delOrder(HashMap<String,String> hashMap);
    void finishTask(HashMap<String,String> hashMap);
}
