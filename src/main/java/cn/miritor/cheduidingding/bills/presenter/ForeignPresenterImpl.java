/*
 * Loads the foreign money list for ForeignMoneyFragment. The query map goes to a
 * ForeignListModelImpl built in the constructor, and each emitted ForeignMoneyListBean is sent
 * back to the fragment.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.miritor.cheduidingding.bills.bean.ForeignMoneyListBean;
import cn.miritor.cheduidingding.bills.model.ForeignListModelImpl;
import cn.miritor.cheduidingding.bills.ui.ForeignMoneyFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ForeignPresenterImpl implements IForeignPresenter {

    private ForeignMoneyFragment foreignMoneyFragment;
    private ForeignListModelImpl foreignListModel;

    public ForeignPresenterImpl(ForeignMoneyFragment foreignMoneyFragment) {
        this.foreignMoneyFragment = foreignMoneyFragment;
        this.foreignListModel = new ForeignListModelImpl();
    }

    @Override
    public void getForeignList(final int requestType, HashMap<String, String> map) {

        foreignListModel.getForeignList(map).subscribe(new Observer<ForeignMoneyListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ForeignMoneyListBean foreignMoneyListBean) {

                foreignMoneyFragment.returnForeignBean(requestType, foreignMoneyListBean);

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


}
