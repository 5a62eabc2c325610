/*
 * Verifies the user's current phone number with an SMS code before moving on to the confirm
 * screen. initView shows the stored mobile number, creates the presenter and caches the number.
 * getCode starts a 60-second countdown on the button while it requests a code, and next sends the
 * typed code for confirmation. The presenter reports back through returnLoginCode and
 * isConfirmSuccess. On status 200, isConfirmSuccess opens the confirm screen with the phone number
 * and the code.
 */
package cn.pelveno.baocar.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.user.presenter.impl.ChangePhonePresenterImpl;
import cn.pelveno.baocar.user.view.ChangePhoneView;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.miritor.cheduidingding.R;

public class ChangePhoneNumberActivity extends BaseActivity implements ChangePhoneView {

    private String code;
    @BindView(R.id.loginPhone)
    TextView loginPhone;
    @BindView(R.id.loginCode)
    EditText loginCode;
    @BindView(R.id.loginGetCode)
    Button loginGetCode;
    private ChangePhonePresenterImpl changePhonePresenter;
    /**
     * Seconds left before another code can be requested; it is reset to 60 when the countdown
     * ends.
     */
    private int countSeconds = 60;// 设置当前秒钟
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_changeoldphone;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void leftImgClick() {
        this.finish();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        getTv_title().setText("验证旧手机号");
        loginPhone.setText(LoginManager.getInstance().getMobile(AppApplication.getAppContext()));
        changePhonePresenter = new ChangePhonePresenterImpl();
        changePhonePresenter.attachView(this);
        phone = loginPhone.getText().toString().trim();

    }

    public void getCode(View view) {
        // The button stays unclickable until the countdown reaches zero, so repeated taps cannot
        // start more requests meanwhile.
        loginGetCode.setClickable(false);
        mCountHandler.sendEmptyMessage(1);
        changePhonePresenter.requestModifyCode("code", "modify", phone);


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so that none reaches the views after the activity is
        // destroyed.
        mCountHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Runs the countdown. Each message of type 1 decrements the count and reschedules itself one
     * second later. Starting at 60, the button reads (59) at once and (0) after 59 more seconds.
     * The next message finds 0, makes the button clickable, resets the count to 60 and schedules
     * nothing further.
     */
    private Handler mCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (countSeconds > 0) {
                    countSeconds--;
                    loginGetCode.setText("(" + countSeconds + ")后获取验证码");
                    mCountHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    loginGetCode.setClickable(true);
                    countSeconds = 60;
                    loginGetCode.setText("请重新获取验证码");
                }
            }
        }
    };

    @Override
    public void returnLoginCode(LoginCode loginCode) {
        if (loginCode.getStatus_code() == 200) {
            ToastUtils.showMessageShort(loginCode.getMessage());
        } else {
            ToastUtils.showMessageShort(loginCode.getMessage());
        }
    }

    @Override
    public boolean isConfirmSuccess(LoginCode loginCode) {
        if (loginCode.getStatus_code() == 200) {
            ToastUtils.showMessageShort(loginCode.getMessage());
            // next stored code before sending the request, so this passes the value that was just
            // confirmed.
            UIHelperIntent.gotoConfirmPhoneNumberActivity(this,phone,code);
            return true;
        } else {
            ToastUtils.showMessageShort(loginCode.getMessage());
            return false;
        }
    }

    @Override
    public void showError(String str) {
        ToastUtils.showMessageShort(str);
    }

    public void next(View view) {
        code = loginCode.getText().toString().trim();
        // An empty or whitespace-only code is rejected here without calling the presenter.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showMessageShort("验证码不能为空");
        } else {
            changePhonePresenter.changePhoneNumber("mobile", phone, code);
        }
    }
}
