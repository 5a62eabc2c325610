/*
 * Contract for the home screen's self-info, page-creation and image-upload requests, implemented
 * by HomeManagerPresenterImpl2.
 */
package cn.miritor.cheduidingding.login.presenter;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface IHomeManagerPresenter {
    void getSelfInfo();
    void createPage(HashMap<String, Object> params);
    void uploadPics(int type, RequestBody params);
}
