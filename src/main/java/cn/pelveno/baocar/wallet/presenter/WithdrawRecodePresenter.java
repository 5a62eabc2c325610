package cn.pelveno.baocar.wallet.presenter;

public interface WithdrawRecodePresenter {

    /**
     * Withdrawal records, one page per call. Unlike requestWalletList, it takes no type parameter.
     */
    void getWithdrawRecode(String token,String page);

}
