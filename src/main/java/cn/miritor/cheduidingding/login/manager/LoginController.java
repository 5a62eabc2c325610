/*
 * Keeps the logged-in user's data for the app. A single eagerly created instance stores the login
 * JSON in shared preferences under KEY, parses it with Gson on demand and caches the parsed bean
 * in mUserInfo. setUserinfo fills both the stored JSON and the cache. The getters read the cache
 * first and fall back to parsing the stored JSON, and clearUserdata empties both.
 */
package cn.miritor.cheduidingding.login.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.pelveno.baocar.utils.SPUtil;
import cn.miritor.cheduidingding.login.bean.LoginBean_XDMS;

import com.google.gson.Gson;

public class LoginController {
    private static LoginController loginController = new LoginController();
    private LoginBean_XDMS mUserInfo;
    private static final String KEY = "cmds_userinfo";

    private LoginController(){ }

    public static LoginController getInstance() {
        return loginController;
    }

    /**
     * Login state depends only on the separately stored "token" preference, not on the user info
     * JSON; an empty or missing value means logged out.
     */
    public boolean isLogin(Context context) {
        String token = (String) SPUtil.get(context, "token", "");
        if (TextUtils.isEmpty(token)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Refreshes the cache by re-reading what was just stored, so a JSON that fails to parse leaves
     * mUserInfo null.
     */
    public void setUserinfo(Context context,String json) {
        SPUtil.put(context, KEY ,json);
        mUserInfo = getUserInfo(context);
    }


    public void clearUserdata(Context context) {
        SPUtil.clear(context);
        mUserInfo = null;
    }


    /**
     * Returns null both when nothing is stored and when Gson throws on malformed JSON.
     */
    public LoginBean_XDMS getUserInfo(Context context) {
        LoginBean_XDMS userinfo = null;
        try {
            String json = getUserInfoJson(context);
            if (TextUtils.isEmpty(json)) {
                return null;
            }

            Gson gson = new Gson();
            userinfo = gson.fromJson(json, LoginBean_XDMS.class);

        } catch (Exception e) {
            return null;
        }
        return userinfo;
    }

    private String getUserInfoJson(Context context) {
        return (String) SPUtil.get(context, KEY, "");
    }

    /**
     * Prefers the cached bean. When the cache is null, the stored JSON is parsed again on each
     * call without refilling the cache, and null is returned if nothing is stored.
     */
    public String getToken(Context context) {
        if (mUserInfo != null) {
            return mUserInfo.getData().getToken();
        } else {
            LoginBean_XDMS userinfo = getUserInfo(context);
            if (userinfo != null) {
                return userinfo.getData().getToken();
            }
        }
        return null;
    }

    /**
     * Falls back to -1 when no user info can be loaded.
     */
    public int getUserid(Context context) {
        if (mUserInfo != null) {
            return mUserInfo.getData().getUser().getUser_id();
        } else {
            LoginBean_XDMS login = getUserInfo(context);
            if (login != null) {
                return login.getData().getUser().getUser_id();
            }
        }
        return -1;
    }

    public String getUserAvatar(Context context) {
        if (mUserInfo != null) {
            return mUserInfo.getData().getUser_profile().getAvatar();
        } else {
            LoginBean_XDMS login = getUserInfo(context);
            if (login != null) {
                return login.getData().getUser_profile().getAvatar();
            }
        }
        return null;
    }

}
