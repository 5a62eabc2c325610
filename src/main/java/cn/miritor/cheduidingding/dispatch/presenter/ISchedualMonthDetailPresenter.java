/*
 * Declares loading and refreshing one company number's monthly schedule, and loading a single
 * date's schedule, each with string query parameters.
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import java.util.HashMap;

public interface ISchedualMonthDetailPresenter {
    void loadCarMonthSchedualDetail(String company_number, HashMap<String, String> hashMap);
    void loadCarSchedualDetail(String date, HashMap<String, String> hashMap);
    void refreshCarMonthSchedualDetail(String company_number, HashMap<String, String> hashMap);
}
