/*
 * Verifies the logged-in user's current mobile number by SMS code before a new number can be
 * chosen. The number comes from LoginManager and is shown read-only. Tapping the get-code button
 * checks the number against Utils.pattern, starts a 60-second countdown run by mCountHandler, and
 * asks the presenter for a "modify" code. Tapping next sends the number and the typed code to the
 * presenter, which answers through returnResult. On status 200 that method opens
 * ModifyphoneActivity with old_phone and old_code extras, and this screen closes only when that
 * activity reports result code 222.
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
import cn.pelveno.baocar.result.ActResultRequest;
import cn.pelveno.baocar.utils.LoginManager;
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
 * 验证旧手机号
 */

public class ConfirmOldPhoneActivity extends BaseActivity<ModifyPhone_presenter> implements PhoneConstaract.View, View.OnClickListener {

    /**
     * ButterKnife fills these from the layout. loginPhone is a TextView here, so the user sees the
     * stored number but cannot type over it.
     */
    @BindView(R.id.loginPhone)
    TextView loginPhone;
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
    /**
     * Seconds left on the get-code countdown. mCountHandler decrements it once per tick and sets
     * it back to 60 when it reaches 0.
     */
    private int countSeconds = 60;
    /**
     * Must equal the code that ModifyphoneActivity passes to setResult(222, ...) on success. No
     * other result code closes this screen.
     */
    private int ResultCode = 222;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the phone component with a PhoneModule bound to this view and injects mPresenter.
        // This must happen before any click handler calls mPresenter.
        DaggerPhoneComponent.builder().appComponent(appComponent)
                .phoneModule(new PhoneModule(this))
                .build().inject(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolBar(toolbar);
        toolbar_title.setText("验证旧手机号");
        // The stored login number is used both for requesting the code and as old_phone on the
        // next screen.
        loginPhone.setText(LoginManager.getInstance().getMobile(this));
        loginGetCode.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    /**
     * 验证码倒计时
     */
    private Handler mCountHandler = new Handler() {
        // Each message with what == 1 decrements the counter and posts itself again one second
        // later. Starting from 60, the label shows "(59)" down to "(0)". The next tick sees 0,
        // makes the button clickable again, resets the counter to 60 and shows the retry text.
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
    public int getLayoutId() {
        return R.layout.cdxm_activity_changeoldphone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick, so the self-reposting chain stops and no longer updates views
        // after the activity is destroyed.
        mCountHandler.removeCallbacksAndMessages(null);
    }

    //修改手机号
    @Override
    public void returnResult(BaseResult baseResult) {
        // Only status 200 counts as a verified old number. Any other status just shows the
        // server's message.
        if (baseResult.getStatus_code() == 200) {
            ToastUtils.showMessageLong(baseResult.getMessage());
            Intent intent = new Intent(this, ModifyphoneActivity.class);
            // The trimmed old number and code travel to the next screen, which sends them along
            // with the new number.
            intent.putExtra("old_phone", loginPhone.getText().toString().trim());
            intent.putExtra("old_code", loginCode.getText().toString().trim());
            // ActResultRequest delivers the launched activity's result to this callback rather
            // than to onActivityResult.
            new ActResultRequest(this)
                    .startForResult(intent, new ActResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            // A back press returns the standard cancelled code, not 222, so the
                            // user stays here and can retry.
                            if (resultCode == ResultCode) {
                                finish();
                            }
                        }
                    });
        } else {
            ToastUtils.showMessageLong(baseResult.getMessage());
        }
    }

    //获取验证码
    @Override
    public void returnLoginCodeResult(BaseResult baseResult) {
        // Both branches only show the server message. The countdown started in onClick continues
        // either way.
        if (baseResult.getStatus_code() == 200) {
            ToastUtils.showMessageLong(baseResult.getMessage());
        } else {
            ToastUtils.showMessageLong(baseResult.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginGetCode:
                AppKeyBoardMgr.hideInputMethod(this);
                // The format check runs before any other step. On a mismatch, no countdown starts
                // and no request is sent.
                if (!Pattern.compile(Utils.pattern).matcher(loginPhone.getText().toString().trim()).matches()) {
                    ToastUtils.showMessageLong("手机号格式不正确");
                    return;
                }
                // The button is disabled before the first tick. Each extra tap would start another
                // self-reposting message chain, and two chains would decrement twice per second.
                loginGetCode.setClickable(false);
                mCountHandler.sendEmptyMessage(1);//启动计时器
                // The "modify" purpose asks for a code for the current number. The reply arrives
                // in returnLoginCodeResult.
                mPresenter.returnLoginCode("code", "modify", loginPhone.getText().toString().trim());
                break;

            case R.id.btn_next:
                // An empty or whitespace-only code is rejected locally, so the presenter is called
                // only with a non-empty code.
                if (TextUtils.isEmpty(loginCode.getText().toString().trim())) {
                    ToastUtils.showMessageShort("验证码不能为空");
                } else {
                    mPresenter.changePhoneNumber("mobile", loginPhone.getText().toString().trim(), loginCode.getText().toString().trim());
                }
                break;
        }
    }
}
