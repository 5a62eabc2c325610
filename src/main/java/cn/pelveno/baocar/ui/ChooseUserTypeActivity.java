/*
 * Lets a user pick a role and saves it on the server: the driver row sends user_type 2 and the
 * industry row sends 3. chooseUserType posts the value. Only on status 200 does it copy the value
 * into the "user_type" preference and the stored User row, open the main screen and close itself.
 * Any other status or a network error shows a toast and leaves the choice open for another tap.
 */
package cn.pelveno.baocar.ui;

import android.view.View;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 选择身份：司机（user_type 2）或行业用户（user_type 3）。保存后进入首页，
 * 首页再按身份打开添加车辆或身份认证（isFirst 由上一页置为 true）。
 */
public class ChooseUserTypeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_user_type;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        getTv_title().setText("选择身份");
        // The back arrow is hidden, so this screen offers no way back through it.
        getLeftImg().setVisibility(View.GONE);
        isShowMSGCount(false);
        findViewById(R.id.rl_driver).setOnClickListener(this);
        findViewById(R.id.rl_industry).setOnClickListener(this);
    }

    @Override
    protected View getLoadingTargetView() {
        // There is no loading target because progress here is shown with LoadingDialog.
        return null;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each row maps to a user_type code, and clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.rl_driver:
                chooseUserType(2);
                break;
            case R.id.rl_industry:
                chooseUserType(3);
                break;
        }
    }

    private void chooseUserType(final int userType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_type", String.valueOf(userType));
        // The dialog is closed in both onNext and onError, so each path that ends the request must
        // cancel it.
        LoadingDialog.showDialogForLoading(this, "提交中", false);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/").createBaseApi()
                .chooseIndustryusertype("type", map)
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingDialog.cancelDialogForLoading();
                        // Only status 200 counts as saved. The local copies are written before
                        // navigating, so the main screen, which picks the next step by role, reads
                        // the new value.
                        if (baseResult.getStatus_code() == 200) {
                            SPUtil.put(ChooseUserTypeActivity.this, "user_type", userType);
                            User user = LoginManager.getInstance().getCurrentUser(ChooseUserTypeActivity.this);
                            // With no logged-in user in the local database, only the preference is
                            // updated.
                            if (user != null) {
                                user.setUser_type(userType);
                                EntityManager.getInstance().getUserDao().update(user);
                            }
                            // finish() removes this screen, so going back from the main screen
                            // does not return to the role choice.
                            UIHelperIntent.gotoMainActivity(ChooseUserTypeActivity.this, 0);
                            finish();
                        } else {
                            ToastUtils.showMessageShort(baseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // String.valueOf turns a null message into the text "null" instead of
                        // failing.
                        ToastUtils.showMessageShort(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
