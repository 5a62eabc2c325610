/*
 * Declares one call that loads the bank card list by token.
 */
package cn.pelveno.baocar.wallet.presenter;

public interface ManagerBankPresenter {

    void requestBankCardList(String token);
}
