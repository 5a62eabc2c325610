/*
 * Lets the user share a web page on one of two platforms. Each button shows the loading dialog and
 * calls sendData with 0 or 1. sendData fetches the share settings from the server, builds a UMWeb
 * from the returned URL, title, image and description, and passes it to ShareAction for
 * SHARE_MEDIA.WEIXIN (0) or WEIXIN_CIRCLE (1). shareListener reports the outcome with toasts. Each
 * request's subscription goes into a CompositeDisposable that is cleared in onDestroy.
 */
package cn.pelveno.baocar.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.ShareBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ShareActivity";
    @BindView(R.id.tv_share_friend)
    TextView tv_share_friend;
    @BindView(R.id.tv_share_friends)
    TextView tv_share_friends;
    /**
     * Collects the subscription of every share-settings request, so several taps can be pending
     * and are all cancelled together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_friend;
    }

    @Override
    protected void leftImgClick() {
        this.finish();
    }

    /**
     * Wires both share buttons to onClick; the bound views must already be set when this runs.
     */
    @Override
    public void initPresenter() {
        tv_share_friends.setOnClickListener(this);
        tv_share_friend.setOnClickListener(this);
    }


    /**
     * Fetches the share settings for each call; type 0 shares to WEIXIN and type 1 to
     * WEIXIN_CIRCLE. Any other value builds the web media but starts no share.
     */
    private void sendData(int type) {
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .getWechatShare("config")
                .map(new Function<ShareBean, ShareBean>() {
                    @Override
                    public ShareBean apply(ShareBean shareBean) throws Exception {
                        return shareBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<ShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ShareBean result) {
                        // Closes the dialog opened in onClick before branching, so it closes after
                        // a 200 reply and after a server error alike.
                        LoadingDialog.cancelDialogForLoading();
                        if (result.getStatus_code() == 200) {
                            UMWeb web = new UMWeb(result.getData().getWechat_share_url());
                            web.setTitle(result.getData().getWechat_share_title());//标题
                            // The thumbnail is built from the returned image address with the
                            // activity as context.
                            UMImage thumb = new UMImage(ShareActivity.this, result.getData().getWechat_share_image());
                            web.setThumb(thumb);  //缩略图
                            web.setDescription(result.getData().getWechat_share_content());//描述
                            if (type == 0) {
                                new ShareAction(ShareActivity.this).withMedia(web)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .setCallback(shareListener).share();
                            } else if (type == 1) {
                                new ShareAction(ShareActivity.this).withMedia(web)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .setCallback(shareListener).share();
                            }
                        } else {
                            Log.i("asaaa", result.getMessage().toString());
                            ToastUtils.showMessageLong(result.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("asaaa", String.valueOf(e.getMessage()));
                        // String.valueOf shows "null" when the exception has no message, and the
                        // dialog is closed here as well because onNext will not run.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void initView() {
        getTv_title().setText("分享");
    }

    @Override
    protected void onDestroy() {
        // clear() disposes the pending requests but leaves the container usable, so late replies
        // no longer run against the finished activity.
        disposables.clear();
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        // The loading dialog is shown before the request starts and is closed in onNext or
        // onError.
        switch (view.getId()) {
            case R.id.tv_share_friend:
                LoadingDialog.showDialogForLoading(this);
                sendData(0);
                break;
            case R.id.tv_share_friends:
                LoadingDialog.showDialogForLoading(this);
                sendData(1);
                break;
        }
    }

    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * @descrption 分享成功的回调
         * @param share_media 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Reports a successful share with a long toast on this activity.
            Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The throwable's message is concatenated, so a missing message shows as "null" after
            // the failure text.
            Toast.makeText(ShareActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(ShareActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

}
