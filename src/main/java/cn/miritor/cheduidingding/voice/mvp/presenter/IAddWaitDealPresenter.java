/*
 * Contract for saving a new or edited entry and for loading one entry's detail.
 */
package cn.miritor.cheduidingding.voice.mvp.presenter;

import java.util.HashMap;

public interface IAddWaitDealPresenter {
    void addOrMotifyWaitDeal(HashMap<String, Object> map);
    void getWaitDealDetail(HashMap<String, Integer> map);
}
