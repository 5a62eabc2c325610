/*
 * Drives the customer screen through the injected model and view. Each request builds a parameter
 * map, asks the model for an Observable, runs it on a new thread and delivers callbacks on the
 * Android main thread. List loading shows the view's loading state as soon as it subscribes and
 * hides it on completion. Pinning opens no loading state itself, and both requests report failures
 * through showError with the exception message.
 */
package cn.miritor.cheduidingding.customer.presenter;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.common.base.BasePresenter;
import cn.miritor.cheduidingding.customer.bean.CustomerList;
import cn.miritor.cheduidingding.customer.mvp.CustomerConstract;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The scope annotation makes Dagger reuse one presenter per fragment component instead of building
 * a new one on each injection.
 */
@FragmentScope
public class CustomerPresenter extends BasePresenter<CustomerConstract.Model,CustomerConstract.View> {

    @Inject//用Inject注解，精确的告诉依赖注入框架(dagger2)，例如当你需要一个XX类型的对象的时候应该调用这个构造方法
    public CustomerPresenter(CustomerConstract.Model model, CustomerConstract.View rootView) {
        super(model, rootView);
    }

    /**
     * Loads one page of customers. action goes to the model as its action argument; type and
     * keywords go into the query map as given, null included.
     */
    public void getCustomList(String action,int type,String keywords)
   {
       HashMap<String,Object> map=new HashMap<>();
       map.put("type",type);
       map.put("keywords",keywords);
       // Under RxJava's contract onComplete does not follow onError, so on failure the loading
       // state is left to whatever showError does.
       mModel.getCustomList(action,map)
               .subscribeOn(Schedulers.newThread())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<CustomerList>() {
               @Override
               public void onSubscribe(Disposable d) {
                   // Runs before any item arrives, so the loading state covers the whole request.
                   mView.showLoading();
               }

               @Override
               public void onNext(CustomerList customerList) {
                   mView.returnCustomList(customerList);
               }

               @Override
               public void onError(Throwable e) {
                   mView.showError(e.getMessage());
               }

               @Override
               public void onComplete() {
                   mView.hideLoading();
               }
           });
   }

    /**
     * operation is sent under the key "type", beside customer_id; the view receives the raw
     * BaseResult and judges success itself.
     */
    public void toTop(String operation, String customer_id)
    {
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("type",operation);
        hashMap.put("customer_id",customer_id);
        mModel.customToTop(hashMap).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.returnCustomTop(baseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The pin's loading dialog is otherwise closed only by returnCustomTop.
                        LoadingDialog.cancelDialogForLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after a successful onNext, never after onError.
                        mView.hideLoading();

                    }
                });
    }

    public void start2Share(RxPermissions rxPermissions) {
    }

    public void getNewsDetail(String id) {
    }
}
