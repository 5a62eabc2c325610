/*
 * Declares two order-sending calls that take a raw map, and five history queries that each take a
 * token plus string parameters. The implementation routes each method to a different screen,
 * chosen by the constructor used.
 */
package cn.pelveno.baocar.wallet.presenter;

import java.util.HashMap;

public interface IOnePriceSendPresenter {
    void sendOrder(HashMap map);
    void loadOneSimpleHistoryInfo(String token, HashMap<String,String> params);
    void loadSimpleHistoryInfo(String token, HashMap<String,String> params);
    void loadOnePriceHistoryInfo(String token, HashMap<String,String> params);
    void loadOnePriceUpdateHistoryInfo(String token, HashMap<String,String> params);
    void loadOnePreciseHistoryInfo(String token, HashMap<String,String> params);
    void sendOrderBiddingSimple(HashMap params);
}
