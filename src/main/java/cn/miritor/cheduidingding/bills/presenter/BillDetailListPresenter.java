/*
 * Drives the bill detail list screen. It turns screen inputs into parameter maps, calls the
 * injected model and reports each outcome to the view; mModel and mView come from BasePresenter
 * through the constructor. Each of the four methods subscribes on a new thread, observes on the
 * Android main thread and shows loading once subscribed. On a result it hides loading before
 * calling the matching view callback, and on an error it shows the exception message and hides
 * loading. getBillDetailList guards every view call with a null check; the other three call mView
 * directly.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.bills.bean.BillDetailListBean;
import cn.miritor.cheduidingding.bills.mvp.BillDetailListConstract;
import cn.miritor.cheduidingding.common.base.BasePresenter;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class BillDetailListPresenter
        extends BasePresenter<BillDetailListConstract.Model,BillDetailListConstract.View> {
    @Inject
    public BillDetailListPresenter(BillDetailListConstract.Model model, BillDetailListConstract.View rootView) {
        super(model, rootView);
    }

    /**
     * The token is passed separately, and the other five inputs go into the map as customer_id,
     * bill_status (from searchType), date (from month), page and keywords. The int inputs are
     * stored boxed in the raw HashMap, so the model receives mixed value types: page 2 arrives as
     * Integer 2, while month stays a String.
     */
    public void getBillDetailList(String token,int customer_id,int searchType,String month,int page,String keywords){
        HashMap paramMap = new HashMap();
        paramMap.put("customer_id",customer_id);
        paramMap.put("bill_status",searchType);
        paramMap.put("date",month);
        paramMap.put("page",page);
        paramMap.put("keywords",keywords);
        mModel.getBillDetailList(token,paramMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BillDetailListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The null check turns a callback that arrives after the view is cleared
                        // into a no-op instead of a NullPointerException.
                        if (mView!=null){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(BillDetailListBean billDetailListBean) {
                        if (mView!=null){
                            // Loading is cleared before the list is handed over. onComplete hides
                            // it again, so hideLoading can run twice for one successful request.
                            mView.hideLoading();
                            mView.returnBillDetailList(billDetailListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView!=null){
                            // On failure no list callback runs. Only the exception's message
                            // reaches the view, and that message can be null for exceptions
                            // created without one.
                            mView.showError(e.getMessage());
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * order_id is put as a boxed int here but as a String in confiyMoney and payment, so the value
     * type sent depends on which method is used. money stays the String the caller passed.
     */
    public void modifyMoney(String token,int orderId,String money){
        HashMap paramMap = new HashMap();
        paramMap.put("order_id",orderId);
        paramMap.put("money",money);
        mModel.modifyMoney(token,paramMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                       // These callbacks use mView directly, so they rely on the view still being
                       // attached when each callback runs.
                       mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.hideLoading();
                        mView.returnModifyMoneyResult(baseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    public void confiyMoney(String token,String orderId){
        HashMap paramMap = new HashMap();
        // Only order_id is sent; no amount goes with the confirmation.
        paramMap.put("order_id",orderId);
        mModel.confiyMoney(token,paramMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.hideLoading();
                        mView.returnConfirmMoneyResult(baseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Sends order_id and money without a token, matching the model's payment signature.
     */
    public void payment(String orderId,String money){
        HashMap paramMap = new HashMap();
        paramMap.put("order_id",orderId);
        paramMap.put("money",money);
        mModel.payment(paramMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                            mView.showLoading();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                            mView.hideLoading();
                            mView.returnPayment(baseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                });
    }
}
