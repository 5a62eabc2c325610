/*
 * Contract for login, SMS code, RongIM token, registration and password-change requests. Each
 * method takes a string parameter map, except the token call, which takes only an action name, and
 * each returns an observable of its response bean.
 */
package cn.miritor.cheduidingding.login.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 功能：登录、注册、修改密码
 */

public interface IRegistForgetModel {

    Observable<LoginBean> loadLoginBeanList(HashMap<String, String> params);

    Observable<LoginCode> getLoginCode(HashMap<String, String> params);

    Observable<RongIMTokenBean> loadRongIMBean(String action);

    Observable<BaseResult> register(HashMap<String, String> params);

    Observable<BaseResult> motifyPwd(HashMap<String, String> params);
}
