package cn.miritor.cheduidingding.takeorder.presenter;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;
import cn.miritor.cheduidingding.takeorder.bean.ReceiverOrderListBean;
import cn.miritor.cheduidingding.takeorder.module.ReceiverListModelImpl;
import cn.miritor.cheduidingding.takeorder.ui.fragment.TakeOrderFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ReceiverListPresenterImpl implements IReceiverListPresenter {
    private TakeOrderFragment takeOrderFragment;
    private ReceiverListModelImpl receiverListModel;

    public ReceiverListPresenterImpl(TakeOrderFragment takeOrderFragment) {
        this.takeOrderFragment = takeOrderFragment;
        receiverListModel = new ReceiverListModelImpl();
    }

    @Override
    public void getReceiverListList(final int requestType, HashMap<String, String> map) {
        receiverListModel.getReceiverList(map)
                .subscribe(new Observer<ReceiverOrderListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReceiverOrderListBean receiverOrderListBean) {
                        takeOrderFragment.returnReceiverListBean(requestType,
                                receiverOrderListBean);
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
    public void refuseReceiverOrder(HashMap<String, String> params) {
        LoadingDialog.showDialogForLoading(takeOrderFragment.getActivity());
        receiverListModel.refuseReceiverOrder(params)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingDialog.cancelDialogForLoading();
                        takeOrderFragment.returnRefuseResult(baseResult);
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
    public void smartSchedule(final ReceiverOrderListBean.DataBean.ListBean itemObj,
                              final String car_count_info, HashMap<String, String> params) {
        LoadingDialog.showDialogForLoading(takeOrderFragment.getActivity());
        receiverListModel.smartSchedule(params)
                .subscribe(new Observer<CarIdelTimeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarIdelTimeListBean carIdelTimeListBean) {
                        LoadingDialog.cancelDialogForLoading();
                        takeOrderFragment.returnmartSchedule(itemObj, car_count_info,
                                carIdelTimeListBean);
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
    public void deleteTakeOrder(HashMap<String, String> params) {
        LoadingDialog.showDialogForLoading(takeOrderFragment.getActivity());
        receiverListModel.deleteTakeOrder(params)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingDialog.cancelDialogForLoading();
                        takeOrderFragment.returnDeleteResult(baseResult);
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
