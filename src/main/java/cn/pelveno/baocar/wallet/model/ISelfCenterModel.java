/*
 * Declares one call that loads a SelfCenterBean for the given token.
 */
package cn.pelveno.baocar.wallet.model;

import cn.pelveno.baocar.bean.SelfCenterBean;

import io.reactivex.Observable;

public interface ISelfCenterModel {
    Observable<SelfCenterBean> getSelfCenterInfo(String token);
}
