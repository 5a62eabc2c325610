package cn.pelveno.baocar.wallet.presenter;

public interface WithdrawPresenter {

    void requestBankCardList(String token);
    void requestWithDraw(String token,String bankId,String amount,String verifyCode);
    /**
     * Takes the same parameters as IBindPhonePresenter.requestVefCode, with the type before the
     * mobile.
     */
    void requestWithDrawCode(String token,String type,String mobile);
}
