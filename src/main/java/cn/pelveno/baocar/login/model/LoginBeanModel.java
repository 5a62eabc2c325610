/*
 * Contract for the login screen's data layer. Each method returns an Observable of one response
 * bean for login, a login code, an IM token or registering a push id. Each takes an auth token
 * and, except for the IM token, a parameter map.
 */
package cn.pelveno.baocar.login.model;

import cn.pelveno.baocar.bean.JPushBean;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface LoginBeanModel {

    Observable<LoginBean> loadLoginBeanList(String token, HashMap<String,String> map);
    Observable<LoginCode> getLoginCode(String token, HashMap<String,String> map);
    Observable<RongIMTokenBean> loadRongIMBean(String token);
    Observable<JPushBean> loadJpushIdBean(String token, HashMap<String,String> map);

}
