/*
 * Declares the presenter actions for the take-order list: load with a request type, refuse,
 * schedule one list entry with car count info, and delete. Each action takes a parameter map.
 */
package cn.miritor.cheduidingding.takeorder.presenter;

import cn.miritor.cheduidingding.takeorder.bean.ReceiverOrderListBean;

import java.util.HashMap;

public interface IReceiverListPresenter {

    void getReceiverListList(int requestType, HashMap<String, String> params);

    void refuseReceiverOrder(HashMap<String, String> params);

    void smartSchedule(ReceiverOrderListBean.DataBean.ListBean listBean, String car_count_info, HashMap<String, String> params);

    void deleteTakeOrder(HashMap<String, String> params);
}
