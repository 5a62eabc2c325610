/*
 * Contract for loading update data and a time-out count from parameter maps.
 */
package cn.miritor.cheduidingding.login.presenter;

import java.util.HashMap;

public interface IMainActivityCDZSPresenter {
    void loadUpdateData(HashMap<String, String> map);
    void getTimeOutCount(HashMap<String, String> map);
}
