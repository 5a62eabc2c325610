/*
 * Contract for loading a list from a request type and a query map; both the report presenter and
 * the payout detail presenter implement it.
 */
package cn.miritor.cheduidingding.bills.presenter;

import java.util.HashMap;

public interface IReportFormPresenter {

    void getReportFormList(int requestType,HashMap<String, String> map);
}
