/*
 * Declares two calls that each take a token and a string map of request fields: one yields an
 * OnePriceSendOrderBean and the other an OrderHistoryInfoBean.
 */
package cn.pelveno.baocar.wallet.model;

import cn.pelveno.baocar.bean.OnePriceSendOrderBean;
import cn.pelveno.baocar.bean.OrderHistoryInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IOnePriceSendModel {
    Observable<OnePriceSendOrderBean> loadOnePrice(String token, HashMap<String, String> map);

    Observable<OrderHistoryInfoBean> loadOneSimpleHistoryInfo(String token, HashMap<String, String> map);
}
