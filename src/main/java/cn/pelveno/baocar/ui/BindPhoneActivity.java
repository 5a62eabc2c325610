/*
 * Binds a phone number in two steps: the user requests an SMS verification code, then submits the
 * phone and the code through BindPhonePresenter, which replies through returnVefCode and
 * returnBindPhoneBean. Requesting a code starts a 60-second countdown driven by mCountHandler and
 * keeps the code button unclickable until the countdown ends. After a successful bind, the current
 * user's mobile is updated, and user_type from the launching intent decides between identity
 * choice and the main screen. Both the back key and the title-bar back image open an exit dialog
 * that wipes user data except the guide flag and driver cities, then finishes all activities.
 */
package cn.pelveno.baocar.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.RegularExpressions;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.StringUtils;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.wallet.presenter.impl.BindPhonePresenter;
import cn.pelveno.baocar.wallet.view.IBindPhoneView;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

/**
 * 绑定手机号页面
 */
public class BindPhoneActivity extends BaseActivity implements IBindPhoneView, View.OnClickListener {
    private static final String TAG = "BindPhoneActivity";

    @BindView(R.id.loginPhone)
    ClearEditText loginPhone;
    @BindView(R.id.loginCode)
    EditText loginCode;
    @BindView(R.id.loginGetCode)
    Button loginGetCode;
    @BindView(R.id.tv_protrol_show)
    TextView tvProtrolShow;
    @BindView(R.id.btn_bind)
    StateButton btn_bind;

    private BindPhonePresenter bindPhonePresenter;



    /**
     * Counts down from 60 to 0, one step per second, and is reset to 60 when the countdown ends so
     * the next request starts fresh.
     */
    private int countSeconds = 60;//倒计时60秒
    /**
     * Each what==1 message decrements the counter and reschedules itself 1000 ms later. For
     * example, from 60 the button reads "(59)…", then "(58)…", and so on. The message that finds 0
     * re-enables the button and resets the counter instead of rescheduling.
     */
    private Handler mCountHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                if (countSeconds>0){
                    countSeconds --;
                    loginGetCode.setText("("+countSeconds+")"+"后获取验证码");
                    mCountHandler.sendEmptyMessageDelayed(1,1000);
                }else{
                    loginGetCode.setClickable(true);
                    countSeconds = 60;
                    loginGetCode.setText("请重新获取验证码");
                }
            }
        }
    };

    /**
     * Holds the number captured when bind is submitted, so the success callback stores the number
     * that was sent even if the field has changed since.
     */
    private String mPhone;
    private int user_type;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void leftImgClick() {
        exitApp();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public void initPresenter() {
        bindPhonePresenter = new BindPhonePresenter(this);
    }

    @Override
    public void initView() {
        getTv_title().setText("绑定手机号");
        isShowMSGCount(false);

        //GetCode 获取验证码
        loginGetCode.setOnClickListener(this);
        btn_bind.setOnClickListener(this);
        tvProtrolShow.setOnClickListener(this);
        // Defaults to 1 when the extra is absent, and is used later only to route after a
        // successful bind.
        user_type = getIntent().getIntExtra("user_type",1);
    }


    @Override
    public void returnBindPhoneBean(BaseResult  baseResult ) {
        LogUtil.e(TAG, "returnBindPhoneBean"+ GsonUtil.GsonString(baseResult));
        // status_code 200 means success. Otherwise the server message is shown and the user stays
        // on this screen.
        if (baseResult.getStatus_code() == 200) {
            ToastUtils.showMessageShort("绑定手机号成功!");

            // Sets the mobile on the user object that LoginManager returns for this context.
            LoginManager.getInstance().getCurrentUser(BindPhoneActivity.this).setUser_mobile(mPhone);

            // Type 1 goes to identity choice with isFirst true; other types go to the main screen
            // with 0 and isFirst false. This screen does not finish itself here.
            if (1 == user_type) {
                SPUtil.put(BindPhoneActivity.this, "isFirst", true);
                UIHelperIntent.gotoChooseIdentityActivity(BindPhoneActivity.this);
            } else {
                SPUtil.put(BindPhoneActivity.this,"isFirst",false);
                UIHelperIntent.gotoMainActivity(this, 0);
            }
        } else ToastUtils.showMessageShort(baseResult.getMessage());
    }

    @Override
    public void returnVefCode(LoginCode loginCode) {
        LogUtil.e(TAG, "returnVefCode" + GsonUtil.GsonString(loginCode));
        // The server message is toasted whether or not status_code is 200.
        if (loginCode != null && loginCode.getStatus_code() == 200) {
            ToastUtils.showMessageShort(loginCode.getMessage());
        } else ToastUtils.showMessageShort(loginCode.getMessage());
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginGetCode:
                getVefCode();
                break;
            case R.id.tv_protrol_show:
                // Opens the user service agreement in WebViewActivity, passing the fromWhere and
                // title extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("fromWhere","registerProtrol");
                intent.putExtra("title","包车圈用户服务协议");
                startActivity(intent);
                break;
            case R.id.btn_bind:
                bindPhoneNum();
                break;
        }
    }

    /**
     * 绑定手机号
     */
    private void bindPhoneNum() {
        // Validates in order: a non-empty phone, its format via StringUtils.verPhone, then a
        // non-empty code. The first failure shows a toast and returns without sending a request.
        String bindPhoneNum = loginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(bindPhoneNum)) {
            ToastUtils.showMessageShort("请输入手机号");
            return;
        }else if (!StringUtils.verPhone(bindPhoneNum)){
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        String vefCode = loginCode.getText().toString().trim();
        if (TextUtils.isEmpty(vefCode)) {
            ToastUtils.showMessageShort("请输入验证码");
            return;
        }
        mPhone = bindPhoneNum;
        bindPhonePresenter.requsetBindPhone("bind",bindPhoneNum,vefCode);
    }

    /**
     * 获取验证码
     *
     */
    private void getVefCode() {
        String phone = loginPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessageShort("没有手机号,无法获取验证码!");
            return;
        }
        // The format check here uses RegularExpressions.checkPhoneNumber, while bindPhoneNum uses
        // StringUtils.verPhone.
        if (!RegularExpressions.checkPhoneNumber(phone)){
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        // The countdown starts at once, before the presenter replies. Making the button
        // unclickable stops repeated taps from sending more code requests until the countdown
        // reaches zero.
        mCountHandler.sendEmptyMessage(1);
        bindPhonePresenter.requestVefCode("code", phone, "bind");
        loginGetCode.setClickable(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and replaced by the exit confirmation, as in the title-bar back
        // action.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 确认后清除用户数据并关闭所有的Activity
     */
    public void exitApp() {
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("不绑定手机号将无法使用,是否退出?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // is_guide and driver_citys are read before the full preference clear and restored
                // after it, so those two values survive an exit.
                LoginManager.getInstance().clearUserTable();
                boolean is_guide = (boolean) SPUtil.get(BindPhoneActivity.this, "is_guide", true);
                String driver_city = (String) SPUtil.get(BindPhoneActivity.this, "driver_citys", "");
                SPUtil.clear(BindPhoneActivity.this);
                SPUtil.put(BindPhoneActivity.this, "is_guide", is_guide);
                SPUtil.put(BindPhoneActivity.this, "driver_citys", driver_city);
                AppManager.getAppManager().finishAllActivity();

            }
        }).setNegativeButton("取消",null).create().show();
    }
}
