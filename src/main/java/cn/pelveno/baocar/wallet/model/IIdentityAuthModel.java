/*
 * Declares one call that turns a token into an IdentityAutherBean Observable.
 */
package cn.pelveno.baocar.wallet.model;

import cn.pelveno.baocar.bean.IdentityAutherBean;

import io.reactivex.Observable;

public interface IIdentityAuthModel {
    Observable<IdentityAutherBean> loadIdentityBean(String token);
}
