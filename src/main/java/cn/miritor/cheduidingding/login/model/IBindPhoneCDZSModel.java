/*
 * Contract for the phone-binding screen: requesting a verification code and binding a phone
 * number, each sent with an action name and string parameters.
 */
package cn.miritor.cheduidingding.login.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginCode;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IBindPhoneCDZSModel {

    Observable<LoginCode> loadVerPhoneCode(String action, HashMap<String, String> params);

    Observable<BaseResult> loadBindPhone(String action,HashMap<String, String> params);
}
