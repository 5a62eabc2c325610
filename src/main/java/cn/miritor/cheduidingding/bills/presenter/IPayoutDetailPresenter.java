/*
 * Contract for loading a payout detail list from a request type and a query map.
 */
package cn.miritor.cheduidingding.bills.presenter;

import java.util.HashMap;

public interface IPayoutDetailPresenter {

    void getPayoutDetailList(int requestType,HashMap<String, String> map);
}
