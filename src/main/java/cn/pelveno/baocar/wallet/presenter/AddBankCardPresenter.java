/*
 * Declares loading the bank list and adding a card, both sent with a token.
 */
package cn.pelveno.baocar.wallet.presenter;

public interface AddBankCardPresenter {
    void requestSearchBankList(String token);

    void requestAddBankCard(String token,String bankId,String bankCard,String carName);
}
