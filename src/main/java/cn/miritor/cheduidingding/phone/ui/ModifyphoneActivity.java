/*
 * Collects the new mobile number, requests a "bind" SMS code for it, and submits the change
 * through changePhoneNumber_last. That call carries the old number and old code received from
 * ConfirmOldPhoneActivity in the intent. On status 200 it sets result code 222 and finishes, which
 * is what closes the previous screen. The get-code countdown works as on the previous screen, but
 * it is cancelled and reset when the code request fails.
 */
package cn.miritor.cheduidingding.phone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.phone.di.component.DaggerPhoneComponent;
import cn.miritor.cheduidingding.phone.di.module.PhoneModule;
import cn.miritor.cheduidingding.phone.mvp.PhoneConstaract;
import cn.miritor.cheduidingding.phone.presenter.ModifyPhone_presenter;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;
import cn.miritor.cheduidingding.utils.Utils;

import java.util.regex.Pattern;

/**
 * 修改手机号
 */

public class ModifyphoneActivity extends BaseActivity<ModifyPhone_presenter> implements PhoneConstaract.View, View.OnClickListener {

    /**
     * loginPhone is an EditText here, because the user types the new number.
     */
    @BindView(R.id.loginPhone)
    EditText loginPhone;
    @BindView(R.id.loginCode)
    EditText loginCode;
    @BindView(R.id.loginGetCode)
    Button loginGetCode;
    @BindView(R.id.btn_next)
    StateButton btn_next;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Seconds left on the countdown, reset to 60 when the timer ends or a code request fails.
     */
    private int countSeconds = 60;
    /**
     * Copied from the launching intent's extras in initData and passed unchanged to
     * changePhoneNumber_last. They stay null if the extras are missing.
     */
    private String old_phone;
    private String old_code;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPhoneComponent.builder().appComponent(appComponent)
                .phoneModule(new PhoneModule(this))
                .build().inject(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        old_phone = getIntent().getStringExtra("old_phone");
        old_code = getIntent().getStringExtra("old_code");
        // The title shown above the number field asks for the new phone number.
        tv_title.setText("请输入您更改的新手机号");
        setToolBar(toolbar);
        toolbar_title.setText("修改手机号");
        loginGetCode.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    /**
     * 验证码倒计时
     */
    private Handler mCountHandler = new Handler() {
        // Ticks once per second from 60 down to 0 by posting itself again. At 0 the button becomes
        // clickable, the counter resets and the retry text is shown.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (countSeconds > 0) {
                    --countSeconds;
                    loginGetCode.setText("(" + countSeconds
                            + ")后获取验证码");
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
    protected int getLayoutId() {
        return R.layout.cdxm_activity_confirmnewphone;
    }

    //修改手机号
    @Override
    public void returnResult(BaseResult baseResult) {
        if (baseResult.getStatus_code() == 200) {
            ToastUtils.showMessageLong(baseResult.getMessage());
            // 222 matches ResultCode in ConfirmOldPhoneActivity, whose callback then finishes that
            // screen too. The empty Intent carries no data.
            setResult(222, new Intent());
            finish();
        } else {
            ToastUtils.showMessageLong(baseResult.getMessage());
        }
    }

    //获取手机验证码
    @Override
    public void returnLoginCodeResult(BaseResult baseResult) {
        if (baseResult.getStatus_code() == 200) {
            ToastUtils.showMessageLong(baseResult.getMessage());
        } else {
            ToastUtils.showMessageLong(baseResult.getMessage());
            //如果获取失败 取消计时器
            mCountHandler.removeCallbacksAndMessages(null);
            loginGetCode.setClickable(true);
            countSeconds = 60;
            loginGetCode.setText("请重新获取验证码");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginGetCode:
                AppKeyBoardMgr.hideInputMethod(this);
                // Checks the newly typed number, not the old one, with the same pattern.
                if (!Pattern.compile(Utils.pattern).matcher(loginPhone.getText().toString().trim()).matches()) {
                    ToastUtils.showMessageLong("手机号格式不正确");
                    return;
                }
                loginGetCode.setClickable(false);
                mCountHandler.sendEmptyMessage(1);//启动计时器
                // The "bind" purpose requests a code sent to the new number.
                mPresenter.returnLoginCode("code", "bind", loginPhone.getText().toString().trim());
                break;
            case R.id.btn_next:
                if (TextUtils.isEmpty(loginCode.getText().toString().trim())) {
                    ToastUtils.showMessageShort("验证码不能为空");
                } else {
                    // Arguments are passed in this order: type, old number, new number, new code,
                    // old code.
                    mPresenter.changePhoneNumber_last("mobile", old_phone, loginPhone.getText().toString().trim(), loginCode.getText().toString().trim(), old_code);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any queued tick from updating views after the activity is destroyed.
        mCountHandler.removeCallbacksAndMessages(null);
    }
}
