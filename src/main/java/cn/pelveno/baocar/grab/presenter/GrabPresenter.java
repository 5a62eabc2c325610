/*
 * Declares the grab screen's requests: paged order lists, with or without login, and a token
 * lookup by user id.
 */
package cn.pelveno.baocar.grab.presenter;

import java.util.HashMap;

public interface GrabPresenter {

    void loadGrabOrderListRequest(String action, int page, HashMap params);

    void loadGrabOrderListRequestNotLogin(String action, int page, HashMap params);

    void loadRongIMToken(String userId);
}
