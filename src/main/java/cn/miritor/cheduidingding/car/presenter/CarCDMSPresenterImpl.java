/*
 * Routes car-list results from CarListCDMSModelImpl to one of three views. Each constructor stores
 * only its own view plus a new model, so an instance must be used only with the method that
 * targets that view; the other view fields stay null. All three methods send the same request and
 * return the caller's int with the bean. None shows a LoadingDialog, yet each success calls
 * cancelDialogForLoading.
 */
package cn.miritor.cheduidingding.car.presenter;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;
import cn.miritor.cheduidingding.car.model.CarListCDMSModelImpl;
import cn.miritor.cheduidingding.car.ui.activity.ChooseCarCDMSActivity;
import cn.miritor.cheduidingding.car.ui.fragment.CarOtherFragment;
import cn.miritor.cheduidingding.car.ui.fragment.CarSelfFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CarCDMSPresenterImpl extends BasePresenterImpl implements ICarCDMSPresenter
{
    /**
     * Set only by the CarSelfFragment constructor and read only by loadCarCDMSList.
     */
    private CarSelfFragment carSelfFragment;

    /**
     * Set only by the ChooseCarCDMSActivity constructor and read only by loadChooseCarCDMSList.
     */
    private ChooseCarCDMSActivity chooseCarCDMSActivity;

    /**
     * Created fresh in every constructor, so each presenter has its own model instance.
     */
    private CarListCDMSModelImpl carListCDMSModel;

    /**
     * Set only by the CarOtherFragment constructor and read only by loadOtherCarCDMSList.
     */
    private CarOtherFragment carOtherFragment;


    public CarCDMSPresenterImpl(CarSelfFragment carSelfFragment)
    {
        this.carSelfFragment = carSelfFragment;
        this.carListCDMSModel = new CarListCDMSModelImpl();
    }

    public CarCDMSPresenterImpl(ChooseCarCDMSActivity chooseCarCDMSActivity)
    {
        this.chooseCarCDMSActivity = chooseCarCDMSActivity;
        this.carListCDMSModel = new CarListCDMSModelImpl();
    }

    public CarCDMSPresenterImpl(CarOtherFragment carOtherFragment)
    {
        this.carOtherFragment = carOtherFragment;
        this.carListCDMSModel = new CarListCDMSModelImpl();
    }

    @Override
    public void loadCarCDMSList(int i,HashMap<String, String> hashMap)
    {
        carListCDMSModel.loadCarCDMSListBean(hashMap).subscribe(new Observer<CarListCDMSBean>() {
            @Override
            public void onSubscribe(Disposable d)
            {

            }


            @Override
            public void onNext(CarListCDMSBean result)
            {
                LoadingDialog.cancelDialogForLoading();
                carSelfFragment.returnCarListCDMSBean(i, result);
            }

            @Override
            public void onError(Throwable e)
            {
                // Passes getMessage() directly, which can be null, unlike the other two methods,
                // which fall back to toString().
                carSelfFragment.showErrorView(e.getMessage());
            }

            @Override
            public void onComplete()
            {

            }
        });
    }



    @Override
    public void loadChooseCarCDMSList(int i,HashMap<String, String> hashMap)
    {
        carListCDMSModel.loadCarCDMSListBean(hashMap).subscribe(new Observer<CarListCDMSBean>() {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(CarListCDMSBean result)
            {
                LoadingDialog.cancelDialogForLoading();
                chooseCarCDMSActivity.returnCarListCDMSBean(i, result);
            }

            @Override
            public void onError(Throwable e)
            {
                // Falls back to e.toString() when getMessage() is null, so the activity receives
                // text either way.
                chooseCarCDMSActivity.showError(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    @Override
    public void loadOtherCarCDMSList(int i,HashMap<String, String> hashMap)
    {
        carListCDMSModel.loadCarCDMSListBean(hashMap).subscribe(new Observer<CarListCDMSBean>() {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(CarListCDMSBean result)
            {
                LoadingDialog.cancelDialogForLoading();
                carOtherFragment.returnCarListCDMSBean(i, result);
            }

            @Override
            public void onError(Throwable e)
            {

                // Same null-message fallback as loadChooseCarCDMSList.
                carOtherFragment.showError(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

}
