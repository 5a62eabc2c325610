/*
 * Loads the full car list for DispathFragment through CarListCDMSModelImpl. loadCarCDMSList shows
 * a loading dialog on the fragment's activity and subscribes to the model's Observable. On success
 * it closes the dialog and passes the bean to returnAllCarListBean. On failure it only closes the
 * dialog, so the fragment receives no error callback.
 */
package cn.miritor.cheduidingding.car.presenter;

import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;
import cn.miritor.cheduidingding.car.model.CarListCDMSModelImpl;
import cn.miritor.cheduidingding.dispatch.ui.fragment.DispathFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CarAllListPresenterImpl implements ICarAllListPresenter
{
    private DispathFragment dispathFragment;

    private CarListCDMSModelImpl carListCDMSModel;

    public CarAllListPresenterImpl(DispathFragment dispathFragment)
    {
        this.dispathFragment = dispathFragment;
        this.carListCDMSModel = new CarListCDMSModelImpl();
    }


    @Override
    public void loadCarCDMSList(HashMap<String, String> hashMap)
    {
        // getActivity() supplies the dialog's context, so this call expects the fragment to be
        // attached to an activity.
        LoadingDialog.showDialogForLoading(dispathFragment.getActivity(), "请求中...", true);
        carListCDMSModel.loadCarCDMSListBean(hashMap).subscribe(new Observer<CarListCDMSBean>() {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(CarListCDMSBean result)
            {
                LoadingDialog.cancelDialogForLoading();
                dispathFragment.returnAllCarListBean(result);
            }

            @Override
            public void onError(Throwable e)
            {
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    @Override
    public void loadCarCDMSListBill(HashMap<String, String> hashMap)
    {

    }
}
