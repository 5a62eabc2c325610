/*
 * Contract for loading the payout form list from a string query map.
 */
package cn.miritor.cheduidingding.bills.presenter;

import java.util.HashMap;

public interface IPayoutFormPresenter {

    void getPayoutFormList(HashMap<String,String> map);

}
