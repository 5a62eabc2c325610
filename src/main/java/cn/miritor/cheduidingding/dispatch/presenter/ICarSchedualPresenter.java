/*
 * Declares the car schedule list request, which takes a request type and string query parameters.
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import java.util.HashMap;

public interface ICarSchedualPresenter {
    void loadCarSchedualListRequest(int requestType, HashMap<String, String> parmas);
}
