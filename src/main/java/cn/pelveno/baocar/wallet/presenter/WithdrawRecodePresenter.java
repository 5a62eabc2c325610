package cn.pelveno.baocar.wallet.presenter;

public interface WithdrawRecodePresenter {

    /**
     * Withdrawal records for one user. Unlike requestWalletList, it takes no page parameter.
     */
    void getWithdrawRecode(String token,String userId);

}
