/*
 * Drives one screen that serves both account registration and password reset, chosen by the
 * boolean "isRegister" intent extra read in initView. onClick routes the taps: the code button
 * checks the phone and asks the presenter for an SMS code, and the submit button checks phone,
 * code and password before calling register or motifyPwd with a mobile/code/password map. The
 * IRegistForgetPwdView callbacks handle the results. A sent code starts a 60-second button
 * countdown, and a successful registration logs in with the saved mobile and pwd. A successful
 * login is written to preferences and the user table before the next screen opens, and a
 * successful reset simply closes the screen.
 */
package cn.miritor.cheduidingding.login.ui;

import android.app.Notification;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.database.greendao.UserDao;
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
import cn.miritor.cheduidingding.login.presenter.impl.RegistForgetPresenterImpl;
import cn.miritor.cheduidingding.login.view.IRegistForgetPwdView;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RegistForgetLoginActivity
        extends BaseActivity
        implements IRegistForgetPwdView, View.OnClickListener {
    /**
     * Created in initPresenter with this activity as its view; every request on this screen goes
     * through it.
     */
    private RegistForgetPresenterImpl registForgetPresenter;

    /**
     * 用户输入的手机号
     */
    private String mobile;
    /**
     * Set once in initView and read by the request, validation and navigation code to pick between
     * the two modes.
     */
    private boolean mIsRegister;
    /**
     * Kept with mobile after a submit so that startPwdLogin can log in with the same credentials
     * once registration succeeds.
     */
    private String pwd;
    @BindView(R.id.btn_login)
    StateButton btnLogin;
    @BindView(R.id.et_login_count)
    ClearEditText etLoginCount;
    @BindView(R.id.loginCode)
    ClearEditText loginCode;
    @BindView(R.id.login_get_code)
    Button loginGetCode;
    @BindView(R.id.et_login_pwd)
    ClearEditText etLoginPwd;
    @BindView(R.id.ll_pwd_login)
    LinearLayout llPwdLogin;
    @BindView(R.id.tv_user_xie)
    TextView tvUserXie;
    @BindView(R.id.ckb)
    AppCompatCheckBox ckb;
    /**
     * Agreement row, shown only in register mode.
     */
    @BindView(R.id.ll_con_protrol)
    LinearLayout llConProtrol;

    /**
     * Subscription of the running countdown, held so closeTimer can stop it early; it stays null
     * until the first countdown subscribes.
     */
    private Disposable mDisposable;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_forget;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void initPresenter() {
        registForgetPresenter = new RegistForgetPresenterImpl(this);
    }

    @Override
    public void initView() {
        isShowMSGCount(false);
        // The launching intent must carry extras; if the "isRegister" key is absent, getBoolean
        // yields false and the screen runs in reset mode.
        mIsRegister = getIntent().getExtras().getBoolean("isRegister");
        getTv_title().setText(mIsRegister ? "立即注册" : "忘记密码");
        llConProtrol.setVisibility(mIsRegister ? View.VISIBLE : View.GONE);
        //忘记密码需隐藏服务协议
        btnLogin.setText(mIsRegister ? "注　册" : "提　交");
        etLoginPwd.setHint(mIsRegister ? "请输入密码" : "请输入新密码");

        // All three clicks go to onClick below, which dispatches on the view ID.
        btnLogin.setOnClickListener(this);
        tvUserXie.setOnClickListener(this);
        loginGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                startLogin();
                break;
            case R.id.login_get_code:
                getLoginCode();
                break;
            case R.id.tv_user_xie:
                // Opens the agreement screen, passing its title from the app_protocal string
                // resource.
                Intent intent = new Intent(this, RegisterProtrolActivity.class);
                intent.putExtra("title", getResources().getString(R.string.app_protocal));
                startActivity(intent);
                break;
        }
    }

    /**
     * Validates the phone and stops at the first failing check with a toast; the server is asked
     * for a code of type "register" or "password" to match the mode.
     */
    private void getLoginCode() {
        String phone = etLoginCount.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessageShort("请输入手机号");
            return;
        }
        // Only length and the first character are checked: an 11-character input starting with 1
        // passes, while a 10-character one, or one starting with 2, is rejected.
        if (phone.length() != 11) {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        if (!phone.startsWith("1")) {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        if (mIsRegister) {
            registForgetPresenter.requestLoginCode("register", phone);
        } else {
            registForgetPresenter.requestLoginCode("password", phone);
        }
    }

    /**
     * Validates phone, code and password in that order, stopping with a toast at the first
     * failure, then sends one request for the current mode; mobile and pwd are stored in fields as
     * a side effect.
     */
    private void startLogin() {
        mobile = etLoginCount.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showMessageShort("请输入手机号");
            return;
        }
        if (mobile.length() != 11) {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        if (!mobile.startsWith("1")) {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }

        String code = loginCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showMessageShort("请输入验证码");
            return;
        }
        // The code must be exactly 4 characters after trimming, so "1234" passes and "12345"
        // fails.
        if (code.length() != 4) {
            ToastUtils.showMessageShort("验证码不正确");
            return;
        }
        pwd = etLoginPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showMessageShort("请输入密码");
            return;
        }
        // Trimming happens first, so an input of "  abc12 " counts as 5 characters and is
        // rejected.
        if (pwd.length() < 6) {
            ToastUtils.showMessageShort("密码格式不正确");
            return;
        }
        // The agreement box only matters in register mode, where its row is visible.
        if (mIsRegister && !ckb.isChecked()) {
            ToastUtils.showMessageShort(getResources().getString(R.string.app_protocal3));
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.clear();
        paramsMap.put("mobile", mobile);
        paramsMap.put("code", code);
        paramsMap.put("password", pwd);
        // Both requests take the same map with keys mobile, code and password.
        if (mIsRegister) {
            registForgetPresenter.register(paramsMap);
        } else {
            registForgetPresenter.motifyPwd(paramsMap);
        }
    }

    @Override
    public void returnLoginBeanList(LoginBean loginBean) {
        // The loading dialog is dismissed before the status check, so it closes on both success
        // and failure.
        LoadingDialog.cancelDialogForLoading();
        if (loginBean.getStatus_code() == 200) {
            ACache.get(this).put(TAG, TAG);
            dealWithLogin(loginBean);
        } else {
            ToastUtils.showMessageShort(loginBean.getMessage());
        }
    }

    /**
     * Persists the logged-in session in three places: preference keys, a single row in the user
     * table, and the push alias. It then picks the next screen from the account's bound
     * identifiers and company.
     */
    private void dealWithLogin(LoginBean loginBean) {
        SPUtil.put(AppApplication.getAppContext()
                , "userid"
                , String.valueOf(loginBean.getData().getUser().getUser_id()));
        User user = new User();
        user.setToken(loginBean.getData().getToken());
        // The token is stored with the "Bearer " prefix already attached, while the User row gets
        // the bare token.
        SPUtil.put(this, "token", "Bearer " + loginBean.getData().getToken());
        // An empty or missing score is stored as "5.0", so these keys always hold a value after
        // login.
        if (!TextUtils.isEmpty(loginBean.getData().getUser().getDriver_score_avg())) {
            SPUtil.put(this, "driver_score__avg", loginBean.getData().getUser().getDriver_score_avg());
        } else {
            SPUtil.put(this, "driver_score__avg", "5.0");
        }
        if (!TextUtils.isEmpty(loginBean.getData().getUser().getBiz_score_avg())) {
            SPUtil.put(this, "biz_score_avg", loginBean.getData().getUser().getBiz_score_avg());
        } else {
            SPUtil.put(this, "biz_score_avg", "5.0");
        }
        //存入user_type信息
        SPUtil.put(this, "user_type", loginBean.getData().getUser().getUser_type());
        // A null city list is stored as an empty string.
        SPUtil.put(this
                , "driver_citys"
                , loginBean.getData().getUser().getDriver_citys() == null
                        ? ""
                        : loginBean.getData().getUser().getDriver_citys());
        // Only one of the two IDs is written: with city_id 0 and area_id 5, only children_city_id
        // "5" is stored; with a nonzero city_id, the area ID is not written at all.
        if (loginBean.getData().getUser_profile().getCity_id() != 0) {
            SPUtil.put(AppApplication.getAppContext(), "city_id"
                    , "" + loginBean.getData().getUser_profile().getCity_id());
        } else if (loginBean.getData().getUser_profile().getArea_id() != 0) {
            SPUtil.put(AppApplication.getAppContext(), "children_city_id"
                    , "" + loginBean.getData().getUser_profile().getArea_id());
        }

        // Empty names leave the city and children_city keys unwritten.
        if (!TextUtils.isEmpty(loginBean.getData().getUser_profile().getCity_name()))
            SPUtil.put(AppApplication.getAppContext(), "city", loginBean.getData().getUser_profile().getCity_name());
        if (!TextUtils.isEmpty(loginBean.getData().getUser_profile().getArea_name()))
            SPUtil.put(AppApplication.getAppContext(), "children_city", loginBean.getData().getUser_profile().getArea_name());

        user.setUser_userid(loginBean.getData().getUser().getUser_id()); //用户id
        user.setUser_mobile(loginBean.getData().getUser().getMobile());        //手机号
        user.setUser_avatar(loginBean.getData().getUser_profile().getAvatar());        // 头像
        user.setUser_type(loginBean.getData().getUser().getUser_type());            //用户类型
        user.setUser_sex(loginBean.getData().getUser_profile().getSex());            //性别
        user.setUser_province_id(loginBean.getData().getUser_profile().getProvince_id());    //所在 省 id
        user.setUser_city_id(loginBean.getData().getUser_profile().getCity_id());            //所在市 id
        user.setUser_area_id(loginBean.getData().getUser_profile().getArea_id());            //所在区或县 id

        user.setUser_nickname(loginBean.getData().getUser().getName());
        user.setCity(loginBean.getData().getUser_profile().getCity_name());
        user.setArea(loginBean.getData().getUser_profile().getArea_name());
        user.setProvince(loginBean.getData().getUser_profile().getProvince_name());

        user.setUser_urgent_name(loginBean.getData().getUser_profile().getUrgent_name());
        user.setUser_urgent_mobile(loginBean.getData().getUser_profile().getUrgent_mobile());

        user.setBiz_status(loginBean.getData().getUser().getBiz_status());//叫车车辆状态
        user.setMax_car_seat_num(loginBean.getData().getUser().getMax_car_seat_num());//当前用户所属车队车辆最大座位数
        user.setUser_biz_type_id(loginBean.getData().getUser().getBiz_type_id());//车队类型
        UserDao userDao = EntityManager.getInstance().getUserDao();


        //插入前清空用户表
        try {
            // The table is emptied so that the new row is the only one; a failure here is printed
            // and ignored, and the insert still runs.
            LoginManager.getInstance().clearUserTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long insert = userDao.insert(user);
        LogUtil.e(TAG, insert + "-----------insert-----------------------" + "查询表中内容" + "--------------------------------------");

        LogUtil.e(TAG, "----------------------------------" + "查询表中内容" + "--------------------------------------");
        // Reads the new row back by the user_profile user ID and logs its fields.
        User queryUser = userDao.queryBuilder().where(UserDao.Properties.User_userid.eq(loginBean.getData().getUser_profile().getUser_id())).build().unique();
        LogUtil.e(TAG, queryUser.getUser_userid() + "");
        LogUtil.e(TAG, queryUser.getUser_mobile());
        LogUtil.e(TAG, queryUser.getUser_avatar());
        LogUtil.e(TAG, queryUser.getUser_type() + "");
        LogUtil.e(TAG, queryUser.getUser_sex() + "");
        LogUtil.e(TAG, queryUser.getUser_province_id() + "");
        LogUtil.e(TAG, queryUser.getUser_city_id() + "");
        LogUtil.e(TAG, queryUser.getUser_area_id() + "");
        ToastUtils.showMessageShort("登录成功");
        //设置极光推送的别名
        String resisterId = JPushInterface.getRegistrationID(this);
        int userId = loginBean.getData().getUser_profile().getUser_id();
        LogUtil.e(TAG, "resisterID:" + resisterId);
        final String alias = resisterId + userId;
        LogUtil.e(TAG, "alias:" + alias);
        JPushInterface.setAlias(this, 1, alias);
        // The notification style is registered under builder ID 1 with sound, vibration and
        // lights, and the notification is dismissed when tapped.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.logo;
        builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;  //设置为呼吸灯提示、点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为铃声、震动、呼吸灯闪烁都要

        JPushInterface.setPushNotificationBuilder(1, builder);
        // This overload reports back through the callback, which logs only when the result code is
        // 0.
        JPushInterface.setAlias(this, alias, new TagAliasCallback() {

            @Override
            public void gotResult(int i, String s, Set<String> set) {
                if (i == 0) {
                    LogUtil.e(TAG, "极光推送绑定alias成功");
                }
            }
        });
        SPUtil.put(this, "company_id", loginBean.getData().getUser().getSaas_company_id());
        // Signs the user in to the analytics profile under the user_profile user ID.
        MobclickAgent.onProfileSignIn(String.valueOf(loginBean.getData().getUser_profile().getUser_id()));
        boolean accountFlag = LoginManager.getInstance().isLogin(this);

        LogUtil.e(TAG, String.valueOf(accountFlag));

        // An account with neither union_id nor open_id goes to BiddingWechatCDXMActivity.
        // Otherwise a company ID of 0 goes to CommitUserInfoActivity, and any other ID goes to the
        // main screen. Every branch closes this screen.
        if (TextUtils.isEmpty(loginBean.getData().getUser().getUnion_id())
                && TextUtils.isEmpty(loginBean.getData().getUser().getOpen_id())) {
            startActivity(new Intent(this, BiddingWechatCDXMActivity.class));
            this.finish();
        } else {
            //存入user_type信息
            SPUtil.put(this, "user_type", loginBean.getData().getUser().getUser_type());
            if (loginBean.getData().getUser().getSaas_company_id() == 0) {
                startActivity(new Intent(this, CommitUserInfoActivity.class));
            } else {
                // Replaces the company_id stored above with -1 before opening the main screen.
                SPUtil.put(this, "company_id", -1);
                startActivity(new Intent(this, MainActivity_CDXM.class));
            }
            this.finish();
        }
    }

    @Override
    public void returnLoginCode(LoginCode loginCode) {
        // The server message is shown either way; only status 200 starts the countdown.
        if (loginCode.getStatus_code() == 200) {
            ToastUtils.showMessageShort(loginCode.getMessage());
            startCountdown(60);
        } else {
            ToastUtils.showMessageShort(loginCode.getMessage());
        }
    }

    /**
     * interval(0, 1 s) emits 0, 1, 2, … at once and then every second; take(count_time + 1) keeps
     * 61 values for 60, and map turns them into 60, 59, …, 0. Ticks are produced on the io
     * scheduler and delivered on the main thread, where the button can be changed.
     */
    private void startCountdown(int count_time) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count_time + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return count_time - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;

                        // The button stops taking clicks while the countdown runs, so no second
                        // code can be requested from it.
                        loginGetCode.setClickable(false);
                    }

                    @Override
                    public void onNext(Long number) {
                        // For example, the value 59 is shown as "(59)秒".
                        loginGetCode.setText("(" + number + ")秒");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // After the 0 tick the button text is reset and clicks are enabled again.
                        loginGetCode.setText("重新获取");

                        loginGetCode.setClickable(true);

                        closeTimer();
                    }
                });
    }

    /**
     * Disposing ends the countdown, so no further ticks update the button; it does nothing before
     * the first countdown has started.
     */
    public void closeTimer() {
        //取消倒计时订阅
        if (mDisposable != null)
            mDisposable.dispose();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that it does not keep writing to the button of a destroyed
        // screen.
        closeTimer();
        super.onDestroy();
    }

    @Override
    public void returnRegisterBean(BaseResult registBean) {
        if (registBean.getStatus_code() == 200) {
            ToastUtils.showMessageShort(registBean.getMessage());
            // Registration is followed straight away by a login with the same phone and password.
            startPwdLogin();
        } else {
            ToastUtils.showMessageShort(registBean.getMessage());
        }
    }

    /**
     * Relies on mobile and pwd having been set by startLogin; the push registration ID is sent
     * with them.
     */
    private void startPwdLogin() {
        final String PUSH_ID = JPushInterface.getRegistrationID(this);
        LogUtil.e(TAG, PUSH_ID);
        registForgetPresenter.login(mobile,pwd,PUSH_ID);
    }

    @Override
    public void returnMotifyBean(BaseResult motifyBean) {
        // After a successful reset the screen closes and nothing is stored locally.
        if (motifyBean.getStatus_code() == 200) {
            ToastUtils.showMessageShort(motifyBean.getMessage());
            finish();
        } else {
            ToastUtils.showMessageShort(motifyBean.getMessage());
        }
    }

    @Override
    public void returnRongIMToken(RongIMTokenBean rongIMTokenBean) {

    }

}
