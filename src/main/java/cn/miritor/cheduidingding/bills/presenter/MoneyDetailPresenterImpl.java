/*
 * Drives the money detail screen through the inherited mView. requestMoneyDetail shows a loading
 * indicator, fetches the record from MoneyDetailModelImpl and hands it to returnMoneyDetail.
 * requestDelete sends the delete request and hands the raw BaseResult to deleteResult. Both
 * methods report failures to showError using the exception's toString text. mView comes from
 * BasePresenterImpl and must be non-null whenever the callbacks run.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.bills.bean.MoneyDetailBean;
import cn.miritor.cheduidingding.bills.model.MoneyDetailModelImpl;
import cn.miritor.cheduidingding.bills.view.IMoneyDetailView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MoneyDetailPresenterImpl extends BasePresenterImpl<IMoneyDetailView> implements IMoneyDetailPresenter {

    private MoneyDetailModelImpl moneyDetailModel;

    public MoneyDetailPresenterImpl() {
        this.moneyDetailModel = new MoneyDetailModelImpl();
    }

    @Override
    public void requestMoneyDetail(HashMap<String, String> map) {
        moneyDetailModel.moneyDetail(map).subscribe(new Observer<MoneyDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Loading starts only when the subscription begins, so the indicator covers the
                // whole request.
                mView.showLoading("加载中...");

            }

            @Override
            public void onNext(MoneyDetailBean moneyDetailBean) {
                // Both the view's loading state and the shared LoadingDialog are closed here on
                // success, and again on error below. Neither stays on screen, whichever way the
                // request ends.
                mView.hideLoading();
                LoadingDialog.cancelDialogForLoading();
                mView.returnMoneyDetail(moneyDetailBean);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                mView.hideLoading();
                mView.showError(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestDelete(HashMap<String, String> map) {
        moneyDetailModel.deleteMoneyDetail(map).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult baseResult) {

                // Delete shows no loading indicator; the view reads the BaseResult itself.
                mView.deleteResult(baseResult);
            }

            @Override
            public void onError(Throwable e) {
                mView.showError(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
