/*
 * Serves two revenue screens from one class. The list fragment and the detail activity each build
 * their own instance, and the constructor used decides which of the two view fields is set; the
 * other stays null. Listing and list-side operations talk to the fragment, detail-side operations
 * talk to the activity, and reimbursement works with either one. Operation calls show the shared
 * LoadingDialog before subscribing, cancel it on both success and error, and show errors as a
 * toast.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.bills.bean.OperatorRevenueBean;
import cn.miritor.cheduidingding.bills.bean.RevenueListBean;
import cn.miritor.cheduidingding.bills.model.RevenueModelImpl;
import cn.miritor.cheduidingding.bills.ui.RevenueFrgment;
import cn.miritor.cheduidingding.bills.ui.detail.RevenueDetailActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RevenuePresenterImpl implements IRevenuePresenter {

    /**
     * Set only by the fragment constructor; it is null in instances built for the detail activity.
     */
    private RevenueFrgment revenueFragment;
    private RevenueModelImpl revenueModel;
    /**
     * Set only by the activity constructor; it is null in instances built for the fragment.
     */
    private RevenueDetailActivity revenueDetailActivity;
    public RevenuePresenterImpl(RevenueFrgment revenueFragment) {
        this.revenueFragment = revenueFragment;
        this.revenueModel = new RevenueModelImpl();


    }

    public RevenuePresenterImpl(RevenueDetailActivity revenueDetailActivity) {
        this.revenueDetailActivity=revenueDetailActivity;
        this.revenueModel=new RevenueModelImpl();
    }

    /**
     * Needs an instance built with the fragment constructor, because results go to
     * revenueFragment.
     */
    @Override
    public void getRevenueList(final int requestType, HashMap<String, String> map) {
        revenueModel.getRevenueList(map).subscribe(new Observer<RevenueListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(RevenueListBean revenueListBean) {

                revenueFragment.returnRevenueListBean(requestType, revenueListBean);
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
    public void operatorRevenue(HashMap<String, String> map) {
        LoadingDialog.showDialogForLoading(revenueFragment.getActivity());
        revenueModel.operatorRevenue(map).subscribe(new Observer<OperatorRevenueBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(OperatorRevenueBean operatorRevenueBean) {
                LoadingDialog.cancelDialogForLoading();
                // The list path always reports false for the delete flag, while the detail path
                // below passes on the caller's value.
                revenueFragment.returnOperatorResult(false, operatorRevenueBean);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void operatorRevenueINDetail(final boolean isDelete, HashMap<String, String> map) {
        LoadingDialog.showDialogForLoading(revenueDetailActivity);
        revenueModel.operatorRevenue(map).subscribe(new Observer<OperatorRevenueBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(OperatorRevenueBean operatorRevenueBean) {
                LoadingDialog.cancelDialogForLoading();
                revenueDetailActivity.returnOperatorResult(isDelete, operatorRevenueBean);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void operatorReimbursed(HashMap<String, String> map) {
        // Chooses the dialog context from whichever view this instance holds: the detail activity
        // if it is set, otherwise the fragment's context.
        LoadingDialog.showDialogForLoading(revenueDetailActivity==null?revenueFragment.getContext():revenueDetailActivity);
        revenueModel.operatorReimbursed(map).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingDialog.cancelDialogForLoading();
                // Both fields are checked because either may be null. The constructors each set
                // exactly one, so exactly one view receives the result.
                if (revenueFragment!=null){
                    revenueFragment.returnOperatorReimbursed(baseResult);
                }
                if (revenueDetailActivity!=null){
                    revenueDetailActivity.returnOperatorReimbursed(baseResult);
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
