/*
 * Uploads a voice recording and saves an entry for WaitDealActivity, each through an observable
 * from WaitDealModelImpl. Both calls open the loading dialog on the activity, close it on result,
 * error and completion, and hand the single result to the activity. A failed request only closes
 * the dialog: the activity gets no callback and no message.
 */
package cn.miritor.cheduidingding.voice.mvp.presenter;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.voice.bean.VoiceUploadBean;
import cn.miritor.cheduidingding.voice.mvp.model.WaitDealModelImpl;
import cn.miritor.cheduidingding.voice.ui.WaitDealActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WaitDetalPesenter implements IWaitDetalPesenter{
    private WaitDealModelImpl waitDealModel;
    private WaitDealActivity waitDealActivity;

    public WaitDetalPesenter(WaitDealActivity waitDealActivity) {
        waitDealModel=new WaitDealModelImpl();
        this.waitDealActivity=waitDealActivity;
    }

    @Override
    public void uploadVoice(RequestBody body, MultipartBody.Part file) {
        // The dialog is opened before subscribing, so it is already showing if the model's
        // observable emits straight away.
        LoadingDialog.showDialogForLoading(waitDealActivity,"",false);
        waitDealModel.uploadVoice(body,file).subscribe(new Observer<VoiceUploadBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(VoiceUploadBean voiceUploadBean) {
                LoadingDialog.cancelDialogForLoading();
                waitDealActivity.returnUloadResult(voiceUploadBean);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }

    @Override
    public void uploadWaitTransation(HashMap<String, Object> map) {
        LoadingDialog.showDialogForLoading(waitDealActivity,"",false);
        // The map is Object-valued, so callers can put values of any type; the model receives it
        // as given.
        waitDealModel.uploadWaitDealTransation(map).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingDialog.cancelDialogForLoading();
                waitDealActivity.returnWaitDealResult(baseResult);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }
}
