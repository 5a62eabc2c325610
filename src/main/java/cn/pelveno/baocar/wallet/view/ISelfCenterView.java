/*
 * Single callback through which user information arrives as a SelfCenterBean.
 */
package cn.pelveno.baocar.wallet.view;

import cn.pelveno.baocar.bean.SelfCenterBean;

public interface ISelfCenterView {
    void returnUserInfo(SelfCenterBean bean);
}
