/*
 * Contract for loading the foreign detail list and for submitting a balance request.
 */
package cn.miritor.cheduidingding.bills.presenter;

import java.util.HashMap;

public interface IForeignDetailListPresenter {

    void getForeignDetailList(int requestType,HashMap<String, String> map);

    void balance(HashMap<String, Object> map);
}
