/*
 * Declares the same two operations as IReceiveSendPresenter, with identical parameter types.
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import java.util.HashMap;

/**
 * MVP-->P 
 */

public interface ISendOrMotifyPresenter {
    void sendOrMotifyRequest(HashMap<String,Object> hashMap);
    void loadOrderInfo(HashMap<String,String> hashMap);
}
