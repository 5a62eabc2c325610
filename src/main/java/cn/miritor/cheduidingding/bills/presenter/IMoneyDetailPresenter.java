/*
 * Contract for loading one money detail record and deleting it, both keyed by a string map.
 */
package cn.miritor.cheduidingding.bills.presenter;

import java.util.HashMap;

public interface IMoneyDetailPresenter {
    void requestMoneyDetail(HashMap<String, String> map);
    void requestDelete(HashMap<String, String> map);
}
