/*
 * Loads one page of withdrawal records and hands it to the records activity, even when the page is
 * empty or missing. Results go to the activity passed to the constructor, while error messages go
 * through mView, the view held by BasePresenterImpl, so both must be set before a response
 * arrives. An empty first page also triggers an error message. A request failure only shows its
 * message and never calls returnWithdrawRecode.
 */
package cn.pelveno.baocar.wallet.presenter.impl;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.bean.WithdrawalsRecodeBean;
import cn.pelveno.baocar.ui.WithdrawalsRecodeActivity;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.wallet.model.impl.WithdrawRecodeModelImpl;
import cn.pelveno.baocar.wallet.presenter.WithdrawRecodePresenter;
import cn.pelveno.baocar.wallet.view.WithdrawRecodeView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WithdrawRecodePresenterImpl extends BasePresenterImpl<WithdrawRecodeView> implements WithdrawRecodePresenter {
  private static final String TAG = "WithdrawRecodePresenterImpl";
  private WithdrawRecodeModelImpl mWithdrawRecodeModelImpl=new WithdrawRecodeModelImpl();
    private WithdrawalsRecodeActivity mWithdrawalsRecodeActivity;
    public WithdrawRecodePresenterImpl(WithdrawalsRecodeActivity mWithdrawalsRecodeActivity) {
        this.mWithdrawalsRecodeActivity = mWithdrawalsRecodeActivity;
    }

    @Override
    public void getWithdrawRecode(String token, String page) {

        mWithdrawRecodeModelImpl.loadWithdrawList(token,page)
                .subscribe(new Observer<WithdrawalsRecodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WithdrawalsRecodeBean withdrawalsRecodeBean) {
                        // A page counts as having records only when the bean, its data and its
                        // list are all non-null and the list has at least one entry. A null bean,
                        // null data, a null list or an empty list all fall to the else branch,
                        // which can pass a null bean on to the activity.
                        if(withdrawalsRecodeBean!=null&&withdrawalsRecodeBean.getData()!=null&&withdrawalsRecodeBean.getData().getList()!=null&&withdrawalsRecodeBean.getData().getList().size()>0){
                            mWithdrawalsRecodeActivity.returnWithdrawRecode(withdrawalsRecodeBean);
                        }else {
                            // The three log markers record which branch ran.
                            LogUtil.e(TAG,"111");
                            // The page is compared as the exact string "1", so "01" counts as a
                            // later page. An empty first page is reported as an error and then
                            // passed to the activity too, so a refresh stops and clears the list.
                            // An empty later page, such as "3", is only passed to the activity.
                            if("1".equals(page)) {
                                LogUtil.e(TAG,"222");
                                mView.showError("内容为空！");
                                mWithdrawalsRecodeActivity.returnWithdrawRecode(withdrawalsRecodeBean);
                            }else {
                                LogUtil.e(TAG,"333");
                                mWithdrawalsRecodeActivity.returnWithdrawRecode(withdrawalsRecodeBean);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures skip the activity entirely, so it receives no result here, not
                        // even an empty one.
                        mView.showError(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
