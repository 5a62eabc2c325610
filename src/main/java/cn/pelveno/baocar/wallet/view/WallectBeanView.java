/*
 * Single callback through which a loaded WalletListBean is delivered.
 */
package cn.pelveno.baocar.wallet.view;

import cn.pelveno.baocar.bean.WalletListBean;

public interface WallectBeanView {
    void returnWallectListBean(WalletListBean walletListBean);
}
