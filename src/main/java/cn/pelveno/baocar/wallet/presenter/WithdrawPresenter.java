package cn.pelveno.baocar.wallet.presenter;

public interface WithdrawPresenter {

    void requestBankCardList(String token);
    void requestWithDraw(String token,String amount,String bankId,String pwd);
    /**
     * Takes the same parameters as IBindPhonePresenter.requestVefCode.
     */
    void requestWithDrawCode(String token,String mobile,String flag);
}
