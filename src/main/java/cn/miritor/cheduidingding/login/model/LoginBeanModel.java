/*
 * Smaller contract covering only login, SMS code and RongIM token requests; its three methods
 * match the first three of IRegistForgetModel in name and signature.
 */
package cn.miritor.cheduidingding.login.model;

import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 功能：登录及获取短信验证码
 */

public interface LoginBeanModel {

    Observable<LoginBean> loadLoginBeanList(HashMap<String,String> params);

    Observable<LoginCode> getLoginCode(HashMap<String,String> params);

    Observable<RongIMTokenBean> loadRongIMBean(String action);
}
