package cn.miritor.cheduidingding.car.presenter;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.car.bean.CarChooseBean;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;
import cn.miritor.cheduidingding.car.model.CarChooseModelImpl;
import cn.miritor.cheduidingding.car.ui.activity.ChooseCarSendOrderActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Presenter for ChooseCarSendOrderActivity. Whatever the field names say, it holds that activity
 * and a CarChooseModelImpl.
 */
public class CarChoosePresenterImpl extends BasePresenterImpl implements ICarChoosePresenter
{
    private ChooseCarSendOrderActivity chooseCarCDMSActivity;

    private CarChooseModelImpl carListCDMSModel;


    public CarChoosePresenterImpl(ChooseCarSendOrderActivity chooseCarCDMSActivity)
    {
        this.chooseCarCDMSActivity = chooseCarCDMSActivity;
        this.carListCDMSModel = new CarChooseModelImpl();
    }

    /**
     * Shows no loading dialog. The activity's loading state is only switched off on error.
     */
    @Override
    public void loadChooseCarCDMSList(HashMap<String, String> hashMap)
    {
        Observable<CarChooseBean> observable = carListCDMSModel.loadCarCDMSListBean(hashMap);
        observable.subscribe(new Observer<CarChooseBean>() {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(CarChooseBean result)
            {
                chooseCarCDMSActivity.returnCarListCDMSBean(result);
            }

            @Override
            public void onError(Throwable e)
            {
                chooseCarCDMSActivity.toggleShowLoading(false,"");
                // Uses toString, so the activity sees the exception type as well as the message.
                chooseCarCDMSActivity.showError(e.toString());

            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    /**
     * Shows the dialog before the request and closes it on both success and error.
     */
    @Override
    public void loadIdelCarTimeList(HashMap<String, Object> hashMap)
    {
        LoadingDialog.showDialogForLoading(chooseCarCDMSActivity, "请求中...", true);
        Observable<CarIdelTimeListBean> observable = carListCDMSModel.loadIdelCarTimeList(hashMap);
        observable.subscribe(new Observer<CarIdelTimeListBean>() {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(CarIdelTimeListBean result)
            {
                LoadingDialog.cancelDialogForLoading();
                chooseCarCDMSActivity.returnIdelCarTimeList(result);
            }

            @Override
            public void onError(Throwable e)
            {
                // On error the dialog closes and the activity is notified.
                LoadingDialog.cancelDialogForLoading();
                chooseCarCDMSActivity.showError(e.toString());

            }

            @Override
            public void onComplete()
            {

            }
        });
    }

}
