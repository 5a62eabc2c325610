/*
 * Shows customer-service contact details. initPresenter fetches them once through the shared
 * Retrofit client, updateView fills in the phone number, the chat ID and the QR image, and the
 * call button opens the dialer with that number. The RxJava subscription is kept in mDisposable so
 * that onDestroy can dispose it and no result reaches a destroyed screen. mData stays null until a
 * response with status 200 arrives, and the call button does nothing until then.
 */
package cn.pelveno.baocar.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.LinkServerBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class HelpGMActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_server_num)
    TextView tvServerNum;
    @BindView(R.id.btn_callphone)
    StateButton btnCallphone;
    @BindView(R.id.tv_wechat_num)
    TextView tvWechatNum;
    @BindView(R.id.ll_link_con)
    LinearLayout llLinkCon;
    @BindView(R.id.iv_two_code)
    ImageView iv_two_code;
    @BindView(R.id.tv_text_bleow)
    TextView tv_text_bleow;
    /**
     * Set only by updateView after a 200 response; onClick checks it for null.
     */
    private LinkServerBean.DataBean mData;
    private Disposable mDisposable;

    private static final String TAG = "HelpGMActivity";

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Still null if the activity is destroyed before the request was subscribed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected View getLoadingTargetView() {
        return llLinkCon;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_helpgm;
    }

    @Override
    public void initView() {
        btnCallphone.setOnClickListener(this);
        tv_text_bleow.setOnClickListener(this);
        getTv_title().setText("联系客服");
    }

    @Override
    public void initPresenter() {
        // Loading is switched off only on the paths below: in updateView on success, and just
        // before the error view otherwise.
        toggleShowLoading(true, "加载中...");
        // 获取联系客服信息
        RetrofitClient
                .getInstance(AppApplication.getAppContext(), "http://api.fleetapp.example/")
                .createBaseApi()
                .getLinkServerInfo("services")
                .map(new Function<LinkServerBean, LinkServerBean>() {

                    @Override
                    public LinkServerBean apply(LinkServerBean bean) throws Exception {
                        return bean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<LinkServerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that onDestroy can dispose the request.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(LinkServerBean bean) {
                        // Logs the response as JSON before it is checked.
                        LogUtil.e(TAG, GsonUtil.GsonString(bean));
                        // A null bean and a status other than 200 take the same error path.
                        if (bean == null) {
                            toggleShowLoading(false, "");
                            toggleShowError(true, "加载出错", null);
                        } else if (bean.getStatus_code() == 200) {
                            updateView(bean.getData());
                        } else {
                            toggleShowLoading(false, "");
                            toggleShowError(true, "加载出错", null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toggleShowLoading(false, "");
                        toggleShowError(true, "加载出错", null);
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void updateView(LinkServerBean.DataBean data) {
        this.mData = data;
        // The label is added only for display; mData keeps the raw number for dialing.
        tvServerNum.setText("客服专线: " + data.getService_phone());
        tvWechatNum.setText(data.getService_wechat());
        // Glide.with(this) ties the image load to this activity's lifecycle.
        Glide.with(this).load(data.getService_qrcode()).into(iv_two_code);
        toggleShowLoading(false, "");
    }

    @Override
    public void onClick(View v) {
        // Only the call button's id is acted on. Taps before a successful load, or with an empty
        // number, do nothing.
        if (v.getId() == R.id.btn_callphone) {
            if (mData != null && !TextUtils.isEmpty(mData.getService_phone()))
                call(mData.getService_phone());
        }
    }

    private void call(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
