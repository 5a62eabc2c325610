/*
 * Fetches the home account money figure for NewBillFragment. It subscribes to
 * HomeAccountCDMSModelImpl and passes each emitted HomeAccountBean to returnAccountMoney.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.miritor.cheduidingding.bills.bean.HomeAccountBean;
import cn.miritor.cheduidingding.bills.model.HomeAccountCDMSModelImpl;
import cn.miritor.cheduidingding.car.ui.fragment.NewBillFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HomeAccountPresenterImpl implements IHomeAccountPresenter{
    private HomeAccountCDMSModelImpl accountCDMSModel;
    private NewBillFragment newBillFragment;

    public HomeAccountPresenterImpl(NewBillFragment newBillFragment) {
        this.newBillFragment = newBillFragment;
        this.accountCDMSModel= new HomeAccountCDMSModelImpl();
    }

    @Override
    public void loadHomeAccount(boolean isRefresh) {
        // The model call takes no query parameters, unlike the map-driven requests of the other
        // presenters here.
        accountCDMSModel.getHomeAccountMoney().subscribe(new Observer<HomeAccountBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HomeAccountBean homeAccountBean) {
                // Runs once for each emitted bean; the fragment decides how to render it.
                newBillFragment.returnAccountMoney(homeAccountBean);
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
