/*
 * Loads the customer bill list. getCustomerBillList puts keywords, type and page into a map and
 * calls the model with the token. It subscribes on a new thread and observes on the main thread,
 * then passes the CustomerBillListBean to the view. Every view call in the observer is guarded by
 * a null check on mView, so a response that arrives after the view is cleared is dropped.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.miritor.cheduidingding.bills.bean.CustomerBillListBean;
import cn.miritor.cheduidingding.bills.mvp.CustomerBillConstract;
import cn.miritor.cheduidingding.common.base.BasePresenter;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class CustomerBillsPresenter extends BasePresenter<CustomerBillConstract.Model,CustomerBillConstract.View>{
    @Inject
    public CustomerBillsPresenter(CustomerBillConstract.Model model, CustomerBillConstract.View rootView) {
        super(model, rootView);
    }

    public void getCustomerBillList(String token,String keywords,int type,int page){
        // type and page are stored as boxed Integers, and keywords as the given String, which
        // HashMap accepts even when null; for example, page 1 becomes Integer 1.
        HashMap paramMap=new HashMap();
        paramMap.put("keywords",keywords);
        paramMap.put("type",type);
        paramMap.put("page",page);
        mModel.getCustomerBillList(token,paramMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerBillListBean>() {
                               // Loading is not shown on subscribe; this observer only hides it,
                               // on error or completion.
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(CustomerBillListBean customerBillListBean) {
                                   if (mView!=null){
                                       mView.returnCustomerBillList(customerBillListBean);
                                   }

                               }

                               @Override
                               public void onError(Throwable e) {
                                   if (mView!=null){
                                       // Here hideLoading runs before showError, the reverse of
                                       // the order BillDetailListPresenter uses.
                                       mView.hideLoading();
                                       mView.showError(e.getMessage());
                                   }
                               }

                               @Override
                               public void onComplete() {
                                   if (mView!=null){
                                       mView.hideLoading();
                                   }
                               }
                           }
                );
    }
}
