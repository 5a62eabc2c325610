/*
 * Loads a car list for BansSendChooseCarActivity and pushes the result back to it. The presenter
 * builds the request itself rather than using a model class: it shows a loading dialog, creates a
 * RetrofitClient and Api_XCMS service, calls getBansCarList, and subscribes. On success the dialog
 * is cancelled and the bean goes to the activity. On failure the activity is told to stop its
 * loading state and show the error text.
 */
package cn.miritor.cheduidingding.car.presenter;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.car.bean.BanCarChooseBean;
import cn.miritor.cheduidingding.car.ui.activity.BansSendChooseCarActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class BanCarChoosePresenterImpl extends BasePresenterImpl implements IBanCarChoosePresenter
{
    /**
     * Set once in the constructor; it is both the dialog's context and the receiver of every
     * result.
     */
    private BansSendChooseCarActivity bansSendChooseCarActivity;


    public BanCarChoosePresenterImpl(BansSendChooseCarActivity bansSendChooseCarActivity)
    {
        this.bansSendChooseCarActivity = bansSendChooseCarActivity;
    }


    @Override
    public void loadBanCarList(HashMap<String, Object> hashMap)
    {
        // Shown before the request is built; onNext closes it with cancelDialogForLoading.
        LoadingDialog.showDialogForLoading(bansSendChooseCarActivity, "请求中...", true);
        Observable<BanCarChooseBean> observable =  new RetrofitClient(CDXMAPPApplication.getAppContext(),"https://api.fleetapp.example/",false)
                .create(Api_XCMS.class)
                .getBansCarList(hashMap)
                .map(new Function<BanCarChooseBean, BanCarChooseBean>() {
                    @Override
                    public BanCarChooseBean apply(BanCarChooseBean result) throws Exception {


                        return result;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
        observable.subscribe(new Observer<BanCarChooseBean>() {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(BanCarChooseBean result)
            {
                LoadingDialog.cancelDialogForLoading();
                bansSendChooseCarActivity.returnCarListCDMSBean(result);
            }

            @Override
            public void onError(Throwable e)
            {
                // This path uses the activity's toggleShowLoading instead of LoadingDialog. The
                // message is e.toString(), which includes the exception class name.
                bansSendChooseCarActivity.toggleShowLoading(false,"");
                bansSendChooseCarActivity.showError(e.toString());
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

}
