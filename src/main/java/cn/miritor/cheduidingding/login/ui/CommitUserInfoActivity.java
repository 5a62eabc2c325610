/*
 * Collects a company name and a real name and submits them before the user reaches the main
 * screen. A tap on commit checks both fields, packs them into a map and posts it through Api_XCMS
 * while a loading dialog is shown. A 200 reply opens MainActivity_CDXM and sets the saved
 * company_id to -1. Any other status shows the server message and leaves the form open. The
 * title's left image is hidden and its click handler is empty, so the title offers no way back.
 */
package cn.miritor.cheduidingding.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class CommitUserInfoActivity extends BaseActivity {

    private static final String TAG = CommitUserInfoActivity.class.getSimpleName();
    @BindView(R.id.et_companyname)
    ClearEditText etCompanyname;
    @BindView(R.id.et_realname)
    ClearEditText etRealname;
    @BindView(R.id.btn_commit)
    StateButton btnCommit;
    /**
     * Trimmed input from the latest commit attempt.
     */
    private String company;
    private String realname;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdms_commitinfo;
    }

    @Override
    public void initView() {
        getLeftImg().setVisibility(View.GONE);
        getTv_title().setText("信息填写");
        isShowMSGCount(false);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
    }

    private void commit() {

        company = etCompanyname.getText().toString().trim();
        // Fields are checked in order, and only the first empty one is reported; input of only
        // spaces counts as empty after trim.
        if (TextUtils.isEmpty(company)) {
            ToastUtils.showMessageShort("请输入公司名字!");
            return;
        }

        realname = etRealname.getText().toString().trim();
        if (TextUtils.isEmpty(realname)) {
            ToastUtils.showMessageShort("请输入您的真实姓名!");
            return;
        }
        // The keys company and name are the parameter names commitUserInfo receives with the
        // request.
        HashMap<String, String> map = new HashMap<>();
        map.put("company", company);
        map.put("name", realname);
        commitInfo(map);
    }

    /**
     * 提交用户信息
     */
    private void commitInfo(HashMap<String, String> hashMap) {
        // The dialog is shown before the request starts and is closed again in onNext, onError and
        // onComplete.
        LoadingDialog.showDialogForLoading(this, "提交中...", false);
        // A client for the fixed base address is obtained again on each submit.
        Api_XCMS xcms = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/")
                .create(Api_XCMS.class);
        xcms.commitUserInfo(hashMap)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(@NonNull BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                }).compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResult baseResult) {
                        LogUtil.e(TAG, GsonUtil.GsonString(baseResult));
                        // Setting company_id to -1 matches the non-zero branch of
                        // BindPhoneCDZSActivity, so a later bind success goes straight to the main
                        // screen.
                        if (baseResult.getStatus_code() == 200) {
                            startActivity(new Intent(CommitUserInfoActivity.this, MainActivity_CDXM.class));
                            SPUtil.put(CommitUserInfoActivity.this, "company_id", -1);
                            finish();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                        }
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request only closes the dialog; the user sees no message and
                        // can tap commit again.
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });


    }

    /**
     * Left empty, like the hidden left image it belongs to.
     */
    @Override
    protected void leftImgClick() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
