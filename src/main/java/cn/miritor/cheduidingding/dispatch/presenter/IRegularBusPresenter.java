/*
 * Declares sending a regular bus order from object-valued parameters, and loading order info from
 * string ones.
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import java.util.HashMap;

/**
 * MVP-->P 
 */

public interface IRegularBusPresenter {
    void sendRegularBusRequest(HashMap<String ,Object> hashMap);
    void loadOrderInfo(HashMap<String,String> hashMap);
}
