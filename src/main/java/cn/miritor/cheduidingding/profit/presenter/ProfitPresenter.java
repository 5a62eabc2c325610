/*
 * Runs the profit query for the view. It packs the query terms into a map, asks the model for an
 * Observable, and routes each result or error back to the view on the Android main thread. mModel
 * and mView are inherited from BasePresenter, which receives both through the constructor.
 */
package cn.miritor.cheduidingding.profit.presenter;

import cn.miritor.cheduidingding.common.base.BasePresenter;
import cn.miritor.cheduidingding.di.scope.FragmentScope;
import cn.miritor.cheduidingding.profit.bean.ProfitBean;
import cn.miritor.cheduidingding.profit.mvp.ProfitConstract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class ProfitPresenter extends BasePresenter<ProfitConstract.Model,ProfitConstract.View>{

    @Inject
    public ProfitPresenter(ProfitConstract.Model model, ProfitConstract.View view) {
        super(model, view);
    }

    public void getProfit(String token,String keywords,String time,int page){
        // Keys are time, keywords and page; page is autoboxed, so the map mixes String and Integer
        // values, e.g. page 2 is stored as Integer 2.
        HashMap hashMap = new HashMap<>();
        hashMap.put("time",time);
        hashMap.put("keywords",keywords);
        hashMap.put("page",page);
         mModel
         .getProfit(token,hashMap)
                 .subscribeOn(Schedulers.newThread())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Observer<ProfitBean>() {
                     @Override
                     public void onSubscribe(Disposable d) {

                     }

                     @Override
                     public void onNext(ProfitBean profitBean) {
                         // Every callback checks mView first, so a view that is cleared before the
                         // response arrives gets no calls. When one bean is emitted and then the
                         // stream completes, hideLoading runs twice: once here and once in
                         // onComplete.
                         if (mView!=null){
                             mView.hideLoading();
                             mView.returnProfit(profitBean);
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         if (mView!=null){
                             mView.hideLoading();
                             // The view receives only the throwable's message, which can be null.
                             mView.showError(e.getMessage());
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
}
