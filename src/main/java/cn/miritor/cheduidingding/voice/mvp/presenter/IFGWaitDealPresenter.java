/*
 * Contract for listing entries with a caller-chosen request type, deleting one entry and editing
 * one.
 */
package cn.miritor.cheduidingding.voice.mvp.presenter;

import java.util.HashMap;

public interface IFGWaitDealPresenter {
    void getWaitDealList(int requestType,HashMap<String,String> map);

    void deleteWaitDeal(HashMap<String, String> map);
    void motifyWaitDeal( HashMap<String, Object> map);
}
