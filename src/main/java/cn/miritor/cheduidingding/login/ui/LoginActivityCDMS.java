/*
 * Runs the login screen: it checks a phone number plus either an SMS code or a password, passes
 * them to a presenter, and on success saves the returned user and moves on to the next screen.
 * initView wires the click handlers and a radio group that switches between the code panel and the
 * password panel. It also jumps straight to the main screen when LoginManager reports a login and
 * a nonzero company id is stored. The presenter answers through returnLoginCode, which starts a
 * 60-second countdown on the code button, and returnLoginBeanList, which hands success to
 * dealWithLogin to fill shared preferences and the local User table, bind a push alias and pick
 * the next screen. startCountdown, closeTimer and onDestroy share the countdown's Disposable.
 */
package cn.miritor.cheduidingding.login.ui;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.database.greendao.UserDao;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.tools.ACache;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import cn.miritor.cheduidingding.login.presenter.impl.LoginPresenterImpl;
import cn.miritor.cheduidingding.login.view.LoginView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LoginActivityCDMS extends BaseActivity implements LoginView, View.OnClickListener {
    /**
     * Besides logging, TAG is the ACache key that returnLoginBeanList writes on a successful
     * login; initView reads it back to decide whether the agreement checkbox starts checked.
     */
    private static final String TAG =LoginActivityCDMS.class.getSimpleName();
    @BindView(R.id.loginPhone)
    ClearEditText loginPhone;
    @BindView(R.id.login_get_code)
    Button login_get_code;
    @BindView(R.id.loginCode)
    ClearEditText loginCode;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.ckb)
    AppCompatCheckBox ckb;
    @BindView(R.id.tv_user_xie)
    TextView tvUserXie;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.tv_else)
    TextView tvElse;
    @BindView(R.id.btn_login)
    StateButton btnLogin;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.ll_msg_login)
    LinearLayout llMsgLogin;
    @BindView(R.id.et_login_count)
    ClearEditText etLoginCount;
    @BindView(R.id.et_login_pwd)
    ClearEditText etLoginPwd;
    @BindView(R.id.ll_pwd_login)
    LinearLayout llPwdLogin;
    @BindView(R.id.rl_con_regist_forget)
    RelativeLayout rlConRegistForget;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    /**
     * Created in initPresenter; startLogin and getLoginCode send requests through it, and its
     * results come back through the LoginView methods below.
     */
    private LoginPresenterImpl loginPresenter;
    /**
     * Subscription of the running countdown, set in onSubscribe; it stays null until the first
     * code request succeeds, which is why closeTimer and onDestroy check for null.
     */
    private Disposable mDisposable;

    @Override
    public void initPresenter() {
        loginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return tvProgress;
    }

    @Override
    public void initView() {
        // SPUtil.get falls back to 0, so a missing company_id counts as no company and the login
        // form is shown. dealWithLogin stores -1 for users with a company, and that passes this
        // nonzero test on the next launch.
        if (LoginManager.getInstance().isLogin(this) && ((int)SPUtil.get(this,"company_id",0)) !=0) {
            startActivity(new Intent(this, MainActivity_CDXM.class));
            finish();
        }
        btnLogin.setOnClickListener(this);
        login_get_code.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        tvUserXie.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        setToolBarVisible(false);
        // Any non-empty cached value means a login here succeeded before, so the agreement box
        // starts checked; otherwise the user must tick it before startLogin will proceed.
        String string = ACache.get(this).getAsString(TAG);
        if (TextUtils.isEmpty(string)) {
            ckb.setChecked(false);
        } else {
            ckb.setChecked(true);
        }
        // Only rb_left shows the code panel; any other checked id shows the password panel
        // together with the register and forget-password links.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_left) {
                    llMsgLogin.setVisibility(View.VISIBLE);
                    llPwdLogin.setVisibility(View.GONE);
                    rlConRegistForget.setVisibility(View.GONE);
                } else {
                    llMsgLogin.setVisibility(View.GONE);
                    llPwdLogin.setVisibility(View.VISIBLE);
                    rlConRegistForget.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id that matches none of the branches is ignored.
        int i = view.getId();
        if (i == R.id.btn_login) {
            startLogin();
        } else if (i == R.id.iv_wechat) {
            weChatLogin();
        } else if (i == R.id.login_get_code) {
            getLoginCode();
        } else if (i == R.id.tv_register) {
            toRegistOrForgetPwdLogin(true);
        } else if (i == R.id.tv_forget_pwd) {
            toRegistOrForgetPwdLogin(false);
        } else if (i == R.id.tv_user_xie) {
            Intent intent = new Intent(this, RegisterProtrolActivity.class);
            intent.putExtra("title", getResources().getString(R.string.app_protocal));
            startActivity(intent);
        }
    }

    /**
     * Register and forget-password open the same screen, told apart only by the "isRegister"
     * boolean in the bundle.
     */
    private void toRegistOrForgetPwdLogin(boolean isRegister) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRegister",isRegister);
        startActivity(RegistForgetLoginActivity.class,bundle);
    }

    /**
     * 微信登录
     */
    private void weChatLogin() {
        // Without the WeChat app there is nothing to send the auth request to, so the user gets a
        // toast and the method stops. Otherwise it only sends the request; nothing in this method
        // reads a reply.
        if (!AppApplication.api.isWXAppInstalled()) {
            ToastUtils.showMessageLong("您还未安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        AppApplication.api.sendReq(req);
    }

    private void startLogin() {

        // loginType 1 means code login (rb_left checked), and 0 means password login. It decides
        // which phone field and which secret field are read and which checks apply; for example,
        // with rb_right checked it reads etLoginCount and etLoginPwd.
        int loginType = 0;
        int i = rgType.getCheckedRadioButtonId();
        if (i == R.id.rb_left) {
            loginType = 1;
        }
        String loginPhoneValue;
        if (loginType != 0) {
            loginPhoneValue = loginPhone.getText().toString().trim();
        } else {
            loginPhoneValue = etLoginCount.getText().toString().trim();
        }
        if (TextUtils.isEmpty(loginPhoneValue)) {
            ToastUtils.showMessageShort("请输入手机号");
            return;
        }
        // The phone must have exactly 11 characters after trimming and start with "1"; a
        // 10-character entry, or 11 characters starting with "2", gets the format toast and no
        // request is made.
        if (loginPhoneValue.length() != 11) {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        if (!loginPhoneValue.startsWith("1")) {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        String mCode;
        // Both modes put their secret into mCode, so the presenter gets the code or the password
        // in the same argument.
        if (loginType != 0) {
            mCode = loginCode.getText().toString().trim();
        } else {
            mCode = etLoginPwd.getText().toString().trim();
        }
        // A code must be exactly 4 characters and a password at least 6; for example, "12345"
        // passes neither check, because it is too long for a code and too short for a password.
        if (loginType != 0) {
            if (TextUtils.isEmpty(mCode)) {
                ToastUtils.showMessageShort("请输入验证码");
                return;
            }
            if (mCode.length() != 4) {
                ToastUtils.showMessageShort("验证码不正确");
                return;
            }
        } else {
            if (TextUtils.isEmpty(mCode)) {
                ToastUtils.showMessageShort("请输入密码");
                return;
            }
            if (mCode.length() < 6) {
                ToastUtils.showMessageShort("密码格式不正确");
                return;
            }
        }

        // The agreement must be accepted; this check runs only after every field check has passed.
        if (!ckb.isChecked()) {
            ToastUtils.showMessageShort(getResources().getString(R.string.app_protocal3));
            return;
        }
        // The JPush registration id is sent with the credentials; it may be empty if push
        // registration has not finished.
        String registrationID = JPushInterface.getRegistrationID(LoginActivityCDMS.this);
        LogUtil.e(TAG,registrationID);
        loginPresenter.login(loginPhoneValue, mCode, registrationID);
    }

    /**
     * 获取验证码
     */
    private void getLoginCode() {
        // A code request always reads the code panel's phone field, whichever mode is selected,
        // and applies the same 11-digit, leading-"1" checks as startLogin.
        String loginPhoneValue = loginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(loginPhoneValue)) {
            ToastUtils.showMessageShort("请输入手机号");
            return;
        }
        if (loginPhoneValue.length() != 11) {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        if (!loginPhoneValue.startsWith("1")) {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        loginPresenter.requestLoginCode("login", loginPhoneValue);
    }

    /**
     * @param count_time 倒计时间
     */
    private void startCountdown(int count_time) {
        // interval emits 0, 1, 2 and so on, starting at once and then every second, and take keeps
        // count_time + 1 of them. map turns them into count_time down to 0. With 60 the button
        // shows "(60)秒" through "(0)秒", 61 ticks over about 60 seconds, and then onComplete runs.
        Observable.interval(0, 1, TimeUnit.SECONDS)//无延迟，每隔一秒执行。
                .take(count_time + 1)
                .map((aLong) -> count_time - aLong)  //aLong 从0开始。
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                        // The button cannot be clicked from the moment of subscription until
                        // onComplete, so no second code request can start mid-countdown.
                        login_get_code.setClickable(false);
                    }

                    @Override
                    public void onNext(Long tick) {
                        login_get_code.setText("(" + tick + ")秒");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Restores the label and clickability, then disposes the finished
                        // subscription through closeTimer.
                        login_get_code.setText("重新获取");
                        login_get_code.setClickable(true);
                        closeTimer();
                    }
                });
    }

    /**
     * 取消订阅
     */
    public void closeTimer() {
        // mDisposable is not reset to null, so later calls dispose the same object again, which
        // RxJava treats as a no-op.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * dispose
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so ticks scheduled on the main thread no longer update the button
        // once the activity is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void returnLoginBeanList(final LoginBean bean) {
        // The loading dialog is dismissed on both paths. Status 200 counts as success, and any
        // other status only shows the server's message and leaves the form as it is.
        LoadingDialog.cancelDialogForLoading();
        LogUtil.e(TAG, "status_code: " + bean.getStatus_code());
        if (bean.getStatus_code() == 200) {
            // Records that a login succeeded; initView uses this to pre-check the agreement box
            // next time.
            ACache.get(this).put(TAG,TAG);
            dealWithLogin(bean);
        } else {
            ToastUtils.showMessageShort(bean.getMessage());
        }
    }

    private void dealWithLogin(LoginBean bean) {
        // The user id goes into preferences under the application context, while most later
        // entries use the activity; both are handed to the same SPUtil.
        SPUtil.put(AppApplication.getAppContext(), "userid", String.valueOf(bean.getData().getUser().getUser_id()));
        //操作数据库
        User user = new User();
        user.setToken(bean.getData().getToken());
        // Preferences keep the token with a "Bearer " prefix, while the User row keeps the raw
        // token.
        SPUtil.put(this, "token", ("Bearer " + bean.getData().getToken()));
        // Empty score strings are stored as "5.0", so readers of these keys never get an empty
        // value from this path.
        if (!TextUtils.isEmpty(bean.getData().getUser().getDriver_score_avg())) {
            SPUtil.put(this, "driver_score__avg", bean.getData().getUser().getDriver_score_avg());
        } else {
            SPUtil.put(this, "driver_score__avg", "5.0");
        }
        if (!TextUtils.isEmpty(bean.getData().getUser().getBiz_score_avg())) {
            SPUtil.put(this, "biz_score_avg", bean.getData().getUser().getBiz_score_avg());
        } else {
            SPUtil.put(this, "biz_score_avg", "5.0");
        }
        SPUtil.put(this, "user_type", bean.getData().getUser().getUser_type());
        if (bean.getData().getUser().getDriver_citys() != null) {
            SPUtil.put(this, "driver_citys", bean.getData().getUser().getDriver_citys());
        } else {
            SPUtil.put(this, "driver_citys", "");
        }
        // city_id is written only when the profile's city id is nonzero, and children_city_id only
        // when the city id is 0 and the area id is not. For example, city 0 with area 12 stores
        // children_city_id "12" and no city_id, while city 3 with area 12 stores city_id "3" only.
        if (bean.getData().getUser_profile().getCity_id() != 0) {
            SPUtil.put(AppApplication.getAppContext(), "city_id", "" + bean.getData().getUser_profile().getCity_id());
        } else if (bean.getData().getUser_profile().getArea_id() != 0) {
            SPUtil.put(AppApplication.getAppContext(), "children_city_id", "" + bean.getData().getUser_profile().getArea_id());
        }
        if (!TextUtils.isEmpty(bean.getData().getUser_profile().getCity_name())) {
            SPUtil.put(AppApplication.getAppContext(), "city", bean.getData().getUser_profile().getCity_name());
        }
        if (!TextUtils.isEmpty(bean.getData().getUser_profile().getArea_name())) {
            SPUtil.put(AppApplication.getAppContext(), "children_city", bean.getData().getUser_profile().getArea_name());
        }
        user.setUser_userid(bean.getData().getUser().getUser_id());
        user.setUser_mobile(bean.getData().getUser().getMobile());
        user.setUser_avatar(bean.getData().getUser_profile().getAvatar());
        user.setUser_type(bean.getData().getUser().getUser_type());
        user.setUser_sex(bean.getData().getUser_profile().getSex());
        user.setUser_province_id(bean.getData().getUser_profile().getProvince_id());
        user.setUser_city_id(bean.getData().getUser_profile().getCity_id());
        user.setUser_area_id(bean.getData().getUser_profile().getArea_id());
        user.setUser_nickname(bean.getData().getUser().getName());
        user.setCity(bean.getData().getUser_profile().getCity_name());
        user.setArea(bean.getData().getUser_profile().getArea_name());
        user.setProvince(bean.getData().getUser_profile().getProvince_name());
        user.setUser_urgent_name(bean.getData().getUser_profile().getUrgent_name());
        user.setUser_urgent_mobile(bean.getData().getUser_profile().getUrgent_mobile());
        user.setBiz_status(bean.getData().getUser().getBiz_status());
        user.setMax_car_seat_num(bean.getData().getUser().getMax_car_seat_num());
        user.setUser_biz_type_id(bean.getData().getUser().getBiz_type_id());
        UserDao userDao = EntityManager.getInstance().getUserDao();
        // Clearing first leaves the inserted row as the table's only user; if clearing throws, the
        // error is printed and the insert still runs.
        try {
            LoginManager.getInstance().clearUserTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long insert = userDao.insert(user);
        LogUtil.e(TAG, insert + "-----------insert-----------------------查询表中内容--------------------------------------");
        LogUtil.e(TAG, "----------------------------------查询表中内容--------------------------------------");
        // Reads the row back by the profile's user id, while the row was inserted with the user's
        // own id, and logs its fields.
        User user1 = userDao.queryBuilder().where(UserDao.Properties.User_userid.eq(bean.getData().getUser_profile().getUser_id())).build().unique();
        LogUtil.e(TAG, TextUtils.isEmpty(user1.getToken()) ? "token: empty" : "token: present");
        LogUtil.e(TAG, user1.getUser_userid() + "");
        LogUtil.e(TAG, user1.getUser_mobile());
        LogUtil.e(TAG, user1.getUser_avatar());
        LogUtil.e(TAG, user1.getUser_type() + "");
        LogUtil.e(TAG, user1.getUser_sex() + "");
        LogUtil.e(TAG, user1.getUser_province_id() + "");
        LogUtil.e(TAG, user1.getUser_city_id() + "");
        LogUtil.e(TAG, user1.getUser_area_id() + "");
        ToastUtils.showMessageShort("登录成功");
        //加入极光推送
        String resisterID = JPushInterface.getRegistrationID(this);
        int user_id = bean.getData().getUser_profile().getUser_id();
        LogUtil.e(TAG, "resisterID:" + resisterID);
        // The alias joins the registration id and the profile user id as strings; for example,
        // registration id "abc" and user 42 give "abc42".
        String alias = resisterID + user_id;
        LogUtil.e(TAG, "alias:" + alias);
        // This setAlias call passes sequence 1 and no callback; the call further down binds the
        // same alias again and reports the result.
        JPushInterface.setAlias(this, 1, resisterID + user_id);
        //Set custom notification for Android
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.logo;
        builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;  //设置为闪灯且点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS; //设置为铃声、震动与闪灯都要
        JPushInterface.setPushNotificationBuilder(1, builder);

        JPushInterface.setAlias(this, alias, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // Code 0 means the alias was bound; any other code is only logged, and login goes
                // on either way.
                if (code == 0) {
                    LogUtil.e(TAG, "极光推送绑定alias成功");
                } else {
                    LogUtil.e(TAG, "极光推送绑定alias失败：" + code);
                }
            }
        });
        // This company_id is overwritten with -1 below when the user has a company and a WeChat
        // id.
        SPUtil.put(LoginActivityCDMS.this, "company_id", bean.getData().getUser().getSaas_company_id());
        //友盟统计登录
        MobclickAgent.onProfileSignIn(String.valueOf(bean.getData().getUser_profile().getUser_id()));
        boolean isLogin = LoginManager.getInstance().isLogin(this);
        LogUtil.e(TAG, String.valueOf(isLogin));
        // With neither a union id nor an open id, the user goes to the WeChat binding screen
        // first. Otherwise a company id of 0 leads to CommitUserInfoActivity, and any other value
        // stores company_id -1 and opens the main screen. Each branch finishes this activity.
        if (TextUtils.isEmpty(bean.getData().getUser().getUnion_id()) && TextUtils.isEmpty(bean.getData().getUser().getOpen_id())) {
            startActivity(new Intent(this, BiddingWechatCDXMActivity.class));
            finish();
        } else {
            SPUtil.put(this, "user_type", bean.getData().getUser().getUser_type());
            if (bean.getData().getUser().getSaas_company_id() == 0) {
                startActivity(new Intent(LoginActivityCDMS.this, CommitUserInfoActivity.class));
            } else {
                SPUtil.put(this, "company_id", -1);
                startActivity(new Intent(LoginActivityCDMS.this, MainActivity_CDXM.class));
            }
            finish();
        }
    }

    /**
     * 获取验证码
     *
     * @param codeBean bean
     */
    @Override
    public void returnLoginCode(LoginCode codeBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(codeBean));
        // Only status 200 starts the 60-second countdown; on any other status the message is shown
        // and the button stays clickable.
        if (codeBean.getStatus_code() == 200) {
            ToastUtils.showMessageShort(codeBean.getMessage());
            startCountdown(60);
        } else
            ToastUtils.showMessageShort(codeBean.getMessage());
    }

    @Override
    public void returnRongIMToken(RongIMTokenBean rongIMTokenBean) {
        // The RongIM token is only logged; nothing here stores it.
        LogUtil.e(TAG, GsonUtil.GsonString(rongIMTokenBean));
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Besides the base class's hiding, this dismisses the dialog shown through LoadingDialog,
        // the same one returnLoginBeanList cancels.
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdms_login;
    }

    /**
     * No action; initView hides the toolbar with setToolBarVisible(false).
     */
    @Override
    protected void leftImgClick() {
    }

}
