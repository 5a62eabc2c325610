/*
 * Single callback through which the identity authentication result is delivered.
 */
package cn.pelveno.baocar.wallet.view;

import cn.pelveno.baocar.bean.IdentityAutherBean;

public interface IIdetityAuthenView {
    void returnIdentityBean(IdentityAutherBean bean);
}
