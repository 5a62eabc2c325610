/*
 * Declares two calls that each take a token and a string map: one yields a LoginCode, and the
 * other yields a BaseResult from binding a phone number.
 */
package cn.pelveno.baocar.wallet.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginCode;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IBindPhoneModel {
    Observable<LoginCode> loadVerPhoneCode(String token, HashMap<String, String> map);

    Observable<BaseResult> loadBindPhone(String token, HashMap<String, String> map);
}
