/*
 * Contract for loading the home account summary.
 */
package cn.miritor.cheduidingding.bills.presenter;

public interface IHomeAccountPresenter {
    void loadHomeAccount(boolean isRefresh);
}
