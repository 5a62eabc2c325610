/*
 * Connects ChooseCarSendOrderActivity to CarChooseModelImpl for two requests: the car list and the
 * idle-time list. loadChooseCarCDMSList subscribes without any dialog and returns the bean through
 * returnCarListCDMSBean. On failure it asks the activity to stop its loading state and show
 * e.toString(). loadIdelCarTimeList shows the shared LoadingDialog first, cancels it on both
 * success and failure, and delivers results through returnIdelCarTimeList.
 */
package cn.miritor.cheduidingding.car.presenter;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.car.bean.CarChooseBean;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;
import cn.miritor.cheduidingding.car.model.CarChooseModelImpl;
import cn.miritor.cheduidingding.car.ui.activity.ChooseCarSendOrderActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Presenter for ChooseCarSendOrderActivity.
 */
public class CarChoosePresenterImpl extends BasePresenterImpl implements ICarChoosePresenter
{
    /**
     * Held for the presenter's lifetime; every callback and the loading dialog use it.
     */
    private ChooseCarSendOrderActivity chooseCarSendOrderActivity;

    /**
     * Created once in the constructor; each of its calls still builds a new network client.
     */
    private CarChooseModelImpl carChooseModel;


    public CarChoosePresenterImpl(ChooseCarSendOrderActivity chooseCarSendOrderActivity)
    {
        this.chooseCarSendOrderActivity = chooseCarSendOrderActivity;
        this.carChooseModel = new CarChooseModelImpl();
    }

    @Override
    public void loadChooseCarCDMSList(HashMap<String, String> hashMap)
    {
        carChooseModel.loadCarCDMSListBean(hashMap).subscribe(new Observer<CarChooseBean>() {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(CarChooseBean result)
            {
                chooseCarSendOrderActivity.returnCarListCDMSBean(result);
            }

            @Override
            public void onError(Throwable e)
            {
                // This method never shows a LoadingDialog; loading is cleared through the
                // activity's toggleShowLoading instead.
                chooseCarSendOrderActivity.toggleShowLoading(false,"");
                chooseCarSendOrderActivity.showError(e.toString());

            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    @Override
    public void loadIdelCarTimeList(HashMap<String, Object> hashMap)
    {
        // The Object-valued map goes straight to the model. The dialog stays open until onNext or
        // onError cancels it.
        LoadingDialog.showDialogForLoading(chooseCarSendOrderActivity, "请求中...", true);
        carChooseModel.loadIdelCarTimeList(hashMap).subscribe(new Observer<CarIdelTimeListBean>() {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(CarIdelTimeListBean result)
            {
                LoadingDialog.cancelDialogForLoading();
                chooseCarSendOrderActivity.returnIdelCarTimeList(result);
            }

            @Override
            public void onError(Throwable e)
            {
                // On error the dialog closes and the activity is notified.
                LoadingDialog.cancelDialogForLoading();
                chooseCarSendOrderActivity.showError(e.toString());

            }

            @Override
            public void onComplete()
            {

            }
        });
    }

}
