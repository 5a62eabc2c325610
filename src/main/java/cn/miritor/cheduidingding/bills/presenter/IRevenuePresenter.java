/*
 * Contract for revenue screens: listing revenue, operating on an entry from the list or the detail
 * view, and marking an entry reimbursed.
 */
package cn.miritor.cheduidingding.bills.presenter;

import java.util.HashMap;

public interface IRevenuePresenter {
    void getRevenueList(int requestType, HashMap<String, String> map);
    void operatorRevenue(HashMap<String, String> map);
    //用于详情界面的操作
    void operatorRevenueINDetail(boolean delete, HashMap<String, String> map);

    void operatorReimbursed(HashMap<String, String> map);
}
