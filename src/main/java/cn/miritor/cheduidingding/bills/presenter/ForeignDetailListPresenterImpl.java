/*
 * Connects ForeignDetailListFragment to ForeignDetailListModelImpl. Each public method asks the
 * model for an observable, subscribes to it, and hands each emitted bean back to the fragment
 * through a matching return method. The presenter creates its own model in the constructor. It
 * keeps the fragment reference until the callbacks run.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.bills.bean.ForeignDetailListBean;
import cn.miritor.cheduidingding.bills.bean.ForeignResultBean;
import cn.miritor.cheduidingding.bills.model.ForeignDetailListModelImpl;
import cn.miritor.cheduidingding.bills.ui.ForeignDetailListFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ForeignDetailListPresenterImpl implements IForeignDetailListPresenter {

    private ForeignDetailListFragment foreignDetailListFragment;
    private ForeignDetailListModelImpl foreignListModel;


    public ForeignDetailListPresenterImpl(ForeignDetailListFragment foreignDetailListFragment) {
        this.foreignDetailListFragment = foreignDetailListFragment;
        this.foreignListModel = new ForeignDetailListModelImpl();
    }

    @Override
    public void getForeignDetailList(final int requestType, HashMap<String, String> map) {
        foreignListModel.getForeignDetailList(map).subscribe(new Observer<ForeignDetailListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ForeignDetailListBean foreignDetailListBean) {

                foreignDetailListFragment.returnForeignBean(requestType, foreignDetailListBean);

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void balance(HashMap<String, Object> map) {
        foreignListModel.getBalanceResultBean(map).subscribe(new Observer<ForeignResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ForeignResultBean foreignResultBean) {

                foreignDetailListFragment.returnBalanceBean(foreignResultBean);

            }

            @Override
            public void onError(Throwable e) {
                // A failed balance call is shown to the user as a short toast containing the
                // exception's toString text.
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
