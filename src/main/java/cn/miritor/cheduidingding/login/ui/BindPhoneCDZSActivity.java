/*
 * Lets a logged-in user attach a phone number to the account before going on. Tapping the code
 * button checks the phone and asks the presenter for an SMS code; a 200 reply starts a 60-second
 * countdown on that button. Tapping bind checks the phone and the code, saves the phone in mPhone
 * and asks the presenter to bind. The presenter answers through returnBindPhoneBean, which writes
 * the number to the stored user and chooses the next screen from the saved company_id. Back and
 * leftImgClick both open a dialog that logs out and finishes all tracked activities.
 */
package cn.miritor.cheduidingding.login.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.RegularExpressions;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.StringUtils;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import cn.miritor.cheduidingding.login.presenter.impl.BindPhoneCDZSPresenter;
import cn.miritor.cheduidingding.login.view.IBindPhoneCDZS;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 绑定手机
 */
public class BindPhoneCDZSActivity extends BaseActivity implements IBindPhoneCDZS, View.OnClickListener {

    @BindView(R.id.loginPhone)
    ClearEditText loginPhone;
    @BindView(R.id.loginCode)
    EditText loginCode;
    @BindView(R.id.login_get_code)
    Button loginGetCode;
    @BindView(R.id.btn_bind)
    StateButton btn_bind;
    @BindView(R.id.tv_protrol_show)
    TextView tvProtrolShow;
    /**
     * Handle of the running countdown, kept so that closeTimer and onDestroy can stop it; each new
     * countdown replaces it.
     */
    private Disposable mDisposable;
    /**
     * Length of each countdown in seconds, passed to startCountdown after a code request succeeds.
     */
    private int countSeconds = 60;
    private BindPhoneCDZSPresenter bindPhonePresenter;
    /**
     * Phone number sent with the latest bind request; returnBindPhoneBean writes it to the stored
     * user, so it has to be set before the request goes out.
     */
    private String mPhone;
    private static final String TAG = BindPhoneCDZSActivity.class.getSimpleName();
    private int user_type;

    @Override
    protected void leftImgClick() {
        exitApp();
    }

    @Override
    public void initPresenter() {
        bindPhonePresenter = new BindPhoneCDZSPresenter(this);
    }

    @Override
    public void initView() {
        getTv_title().setText("绑定手机号");
        isShowMSGCount(false);
        loginGetCode.setOnClickListener(this);
        btn_bind.setOnClickListener(this);
        tvProtrolShow.setOnClickListener(this);
        // A default of 1 is used when the starting intent carries no user_type.
        user_type = getIntent().getIntExtra("user_type", 1);
    }

    @Override
    public void returnBindPhoneBean(BaseResult baseResult) {
        LogUtil.e(TAG, "returnBindPhoneBean" + GsonUtil.GsonString(baseResult));
        // Only status 200 counts as success; any other code just shows the server message and
        // keeps the user on this screen.
        if (baseResult.getStatus_code() == 200) {
            ToastUtils.showMessageShort("绑定手机号成功!");
            User currentUser = LoginManager.getInstance().getCurrentUser(this);
            currentUser.setUser_mobile(mPhone);
            // The change is written to the local user table, so the new mobile number outlasts
            // this screen.
            EntityManager.getInstance().getUserDao().update(currentUser);
            // The value is read with -1 as the default and cast to int, so it must have been
            // stored as an integer.
            int company_id = (int) SPUtil.get(this, "company_id", -1);

            // Exactly 0 sends the user to enter company and real name first. Any other value,
            // including the -1 default, is reset to -1 and opens the main screen. For example, a
            // stored 0 leads to CommitUserInfoActivity, which sets -1 itself after a successful
            // submit.
            if (company_id == 0) {
                startActivity(new Intent(this, CommitUserInfoActivity.class));
                finish();
            } else {
                SPUtil.put(this, "company_id", -1);
                startActivity(new Intent(this, MainActivity_CDXM.class));
                finish();
            }

        } else {
            ToastUtils.showMessageShort(baseResult.getMessage());
        }
    }

    @Override
    public void returnVefCode(LoginCode loginCode) {
        LogUtil.e(TAG, "returnVefCode" + GsonUtil.GsonString(loginCode));
        // A null reply shows nothing and starts no countdown, so the button stays tappable.
        if (loginCode != null && loginCode.getStatus_code() == 200) {
            ToastUtils.showMessageShort(loginCode.getMessage());
            // The countdown starts only after the server accepts the code request, not when the
            // button is tapped.
            startCountdown(countSeconds);
        } else if (loginCode != null) {
            ToastUtils.showMessageShort(loginCode.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                bindPhoneNum();
                break;
            case R.id.login_get_code:
                getVefCode();
                break;
            case R.id.tv_protrol_show:
                Intent intent = new Intent(this, RegisterProtrolActivity.class);
                intent.putExtra("title", getResources().getString(R.string.app_protocal));
                startActivity(intent);
                break;
        }
    }

    /**
     * 绑定用户手机号
     */
    private void bindPhoneNum() {
        //验证手机号
        String phone = loginPhone.getText().toString().trim();
        // Blank input is rejected before the format check; this path uses StringUtils.verPhone,
        // while getVefCode uses RegularExpressions.checkPhoneNumber.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessageShort("请输入手机号");
            return;
        } else {
            boolean isPhone = StringUtils.verPhone(phone);
            if (!isPhone) {
                ToastUtils.showMessageShort("手机号格式不正确");
                return;
            }
        }
        //验证码验证
        String vcode = loginCode.getText().toString().trim();
        if (TextUtils.isEmpty(vcode)) {
            ToastUtils.showMessageShort("请输入验证码");
            return;
        }

        // mPhone is set only once both checks pass, so a rejected tap never changes what a later
        // success writes to the user.
        mPhone = phone;
        bindPhonePresenter.requsetBindPhone("bind",phone, vcode);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdzs_bindphone;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void startCountdown(final int count_time) {
        // The count is emitted at once and then once per second; take(count_time + 1) and the map
        // turn ticks 0..count_time into a falling count. With 60, the button shows (60)秒 at once,
        // then counts down to (0)秒 over 61 updates, and completes after about 60 seconds. Updates
        // are delivered on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count_time + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long value) throws Exception {
                        return count_time - value;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is stored before the first tick so the timer can be stopped
                        // mid-count; the button ignores taps until onComplete.
                        mDisposable = d;
                        loginGetCode.setClickable(false);
                    }

                    @Override
                    public void onNext(Long value) {
                        // Guards against the view field having been cleared while ticks are still
                        // arriving.
                        if (loginGetCode != null) {
                            loginGetCode.setText("(" + value + ")秒");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // After the last tick the button can be tapped again and shows the retry
                        // label; the finished subscription is then disposed.
                        loginGetCode.setText("重新获取");
                        loginGetCode.setClickable(true);
                        closeTimer();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops any remaining ticks, so no callback touches the views of a destroyed
        // activity.
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Stops the countdown held in mDisposable if one was ever started; onComplete also calls this
     * once the count reaches zero.
     */
    public void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * 获取验证码
     */
    private void getVefCode() {
        //验证手机号
        String phone = loginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessageShort("请输入手机号!");
            return;
        } else {
            boolean isPhone = RegularExpressions.checkPhoneNumber(phone);
            if (!isPhone) {
                ToastUtils.showMessageShort("手机号格式不正确");
                return;
            }
        }

        // No countdown yet: it begins in returnVefCode once the reply is 200, so the button stays
        // tappable while the request is pending.
        bindPhonePresenter.requestVefCode("code",phone, "bind");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always opens the exit dialog and is reported as handled, so back never
        // closes this screen directly.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitApp();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitApp() {
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("不绑定手机号将无法使用,是否退出?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logs the user out by emptying the user table and then the preferences.
                        LoginManager.getInstance().clearUserTable();
                        //清空登录状态
                        boolean isGuide = (boolean) SPUtil.get(BindPhoneCDZSActivity.this, "is_guide", true);
                        String driver_citys = (String) SPUtil.get(BindPhoneCDZSActivity.this, "driver_citys", "");
                        SPUtil.clear(BindPhoneCDZSActivity.this); //清空信息
                        SPUtil.put(BindPhoneCDZSActivity.this, "is_guide", isGuide);
                        SPUtil.put(BindPhoneCDZSActivity.this, "driver_citys", driver_citys);
                        // Finishes every activity held by AppManager; the cancel button has no
                        // listener and only dismisses the dialog.
                        AppManager.getAppManager().finishAllActivity();
                    }
                }).setNegativeButton("取消", null).create().show();
    }
}
