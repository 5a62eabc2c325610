/*
 * Feeds other-group car lists from CarGroupModelImpl to either CarOtherGroupFragment or
 * ForeignAidFragment. The constructor chosen decides which view field is set, and only the
 * matching method works: loadCarGroupList writes to groupFragment and loadCarGroupList1 to
 * forignAidFragment. Both send the identical loadCarOtherGroup request and hand the int back
 * untouched with the result. Errors go to showError with the message, or with toString() when the
 * message is null.
 */
package cn.miritor.cheduidingding.car.presenter;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.car.bean.CarOtherGroupBean;
import cn.miritor.cheduidingding.car.model.CarGroupModelImpl;
import cn.miritor.cheduidingding.car.ui.fragment.CarOtherGroupFragment;
import cn.miritor.cheduidingding.dispatch.ui.fragment.ForeignAidFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CarGroupPresenterImpl extends BasePresenterImpl implements ICarGroupPresenter
{

    /**
     * Non-null only when the presenter is built with the CarOtherGroupFragment constructor.
     */
    private CarOtherGroupFragment groupFragment;

    /**
     * Non-null only when the presenter is built with the ForeignAidFragment constructor.
     */
    private  ForeignAidFragment forignAidFragment;

    private CarGroupModelImpl carGroupModel;

    public CarGroupPresenterImpl(CarOtherGroupFragment groupFragment)
    {
        this.groupFragment = groupFragment;
        this.carGroupModel = new CarGroupModelImpl();
    }

    public CarGroupPresenterImpl(ForeignAidFragment forignAidFragment)
    {
        this.forignAidFragment = forignAidFragment;
        this.carGroupModel = new CarGroupModelImpl();
    }

    @Override
    public void loadCarGroupList(int i, HashMap<String, String> hashMap)
    {

        carGroupModel.loadCarOtherGroup(hashMap).subscribe(new Observer<CarOtherGroupBean>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(CarOtherGroupBean result)
            {
                // Cancels the shared LoadingDialog even though this method never shows it.
                LoadingDialog.cancelDialogForLoading();
                groupFragment.returnCarGroupList(i, result);
            }

            @Override
            public void onError(Throwable e)
            {
                groupFragment.showError(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    @Override
    public void loadCarGroupList1(int i, HashMap<String, String> hashMap)
    {
        carGroupModel.loadCarOtherGroup(hashMap).subscribe(new Observer<CarOtherGroupBean>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(CarOtherGroupBean result)
            {
                LoadingDialog.cancelDialogForLoading();
                forignAidFragment.returnCarGroupList(i, result);
            }

            @Override
            public void onError(Throwable e)
            {
                forignAidFragment.showError(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onComplete()
            {

            }
        });
    }
}
