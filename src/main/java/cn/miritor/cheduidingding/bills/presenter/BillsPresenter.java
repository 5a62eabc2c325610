/*
 * Loads the bill list. getBillList puts keywords, type (from status) and page into a map, then
 * asks the model for the list with the token. The request runs on a new thread, and the
 * BillListBean reaches the view on the main thread. An error hides loading and then shows the
 * exception message; completion hides loading.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.miritor.cheduidingding.bills.bean.BillListBean;
import cn.miritor.cheduidingding.bills.mvp.BillConstract;
import cn.miritor.cheduidingding.common.base.BasePresenter;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class BillsPresenter extends BasePresenter<BillConstract.Model,BillConstract.View>{
    @Inject
    public BillsPresenter(BillConstract.Model model, BillConstract.View rootView) {
        super(model, rootView);
    }

    public void getBillList(String token,String keywords,int status,int page){
        HashMap paramMap=new HashMap();
        paramMap.put("keywords",keywords);
        paramMap.put("type",status);
        paramMap.put("page",page);
        mModel.getBillList(token,paramMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BillListBean>() {
                    // No loading indicator is shown on subscribe, although onError and onComplete
                    // hide one, so any indicator has to be started by the caller before
                    // getBillList.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BillListBean billList) {
                        // The list is passed through as received. Loading is hidden only later, in
                        // onComplete or onError.
                        mView.returnBillList(billList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
