/*
 * Phone-and-SMS login screen that also starts WeChat authorization and opens the service
 * agreement. getCode checks the phone number, starts a 60-second resend countdown driven by
 * mCountHandler and asks the presenter for a code; the login button checks the inputs and calls
 * the presenter's login. returnLoginBeanList stores the token and profile in SharedPreferences and
 * in a one-row user table, then requests an IM token, sets a JPush alias and routes to WeChat
 * binding or the main screen. returnRongIMToken then saves that token and connects IM.
 * countSeconds is shared between getCode and the handler.
 */
package cn.pelveno.baocar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.GetToken;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.database.greendao.UserDao;
import cn.pelveno.baocar.login.presenter.impl.LoginPresenterImpl;
import cn.pelveno.baocar.login.view.LoginView;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.RegularExpressions;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.miritor.cheduidingding.R;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

/**
 * Description :登录页面
 */
public class LoginActivity extends BaseActivity implements LoginView,View.OnClickListener{
	private final static String TAG = LoginActivity.class.getSimpleName();
	
	private LoginPresenterImpl loginPresenterImpl;
	/**
	 * Seconds left on the resend countdown; the handler lowers it and puts it back to 60 when it
	 * reaches 0.
	 */
	private int countSeconds = 60;// 倒计时60秒
	@BindView(R.id.loginPhone)
	ClearEditText loginPhone;
	@BindView(R.id.loginCode)
	EditText loginCode;
	@BindView(R.id.loginGetCode)
	Button loginGetCode;
	@BindView(R.id.ckb)
	AppCompatCheckBox ckb;
	@BindView(R.id.btn_login)
	StateButton btn_login;
	@BindView(R.id.iv_wechat)
	ImageView iv_wechat;
	@BindView(R.id.tv_user_xie)
	TextView tv_user_xie;
	@BindView(R.id.tv_progress)
	TextView tv_progress;

	@Override
	protected void leftImgClick() {
			finish();
	}

	@Override
	protected View getLoadingTargetView() {
		return tv_progress;
	}

	/**
	 * handler计时
	 */
	private Handler mCountHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// Each message 1 lowers the count once and reschedules itself 1000 ms later.
				// Starting from 60 the button reads 59 down to 0, and the following tick
				// re-enables it and resets the count.
				if (countSeconds > 0) {
					countSeconds--;
					loginGetCode.setText("(" + countSeconds +")后获取验证码");
					mCountHandler.sendEmptyMessageDelayed(1,1000);
				} else {
					loginGetCode.setClickable(true);
					countSeconds = 60;
					loginGetCode.setText("请重新获取验证码");
				}
			}
		};
	};
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initPresenter() {
	}

	@Override
	public void initView() {
		getTv_title().setText("登录注册");
		getLeftImg().setVisibility(View.GONE);
		isShowMSGCount(false);
		// The presenter is created here rather than in initPresenter, so onClick and getCode
		// depend on initView having run.
		loginPresenterImpl = new LoginPresenterImpl(this);
		btn_login.setOnClickListener(this);
		iv_wechat.setOnClickListener(this);
		tv_user_xie.setOnClickListener(this);
	}



	@Override
	public void returnLoginBeanList(LoginBean loginBean) {
		// Only status 200 counts as success; any other code just toasts the server's message.
		if(loginBean.getStatus_code() == 200){
			SPUtil.put(AppApplication.getAppContext(),"userid",String.valueOf(loginBean.getData().getUser().getUser_id()));
			User user =new User();
			user.setToken(loginBean.getData().getToken());
			// The stored preference carries a "Bearer " prefix, while the User row keeps the raw
			// token.
			SPUtil.put(LoginActivity.this, "token", "Bearer "+loginBean.getData().getToken());
			// Empty or null averages fall back to "5.0"; JudgeDetailActivity later overwrites
			// these same keys.
			if(!TextUtils.isEmpty(loginBean.getData().getUser().getDriver_score_avg())){
				SPUtil.put(LoginActivity.this, "driver_score__avg", loginBean.getData().getUser().getDriver_score_avg());
			}else {
				SPUtil.put(LoginActivity.this, "driver_score__avg", "5.0");
			}
			if(!TextUtils.isEmpty(loginBean.getData().getUser().getBiz_score_avg())){
				SPUtil.put(LoginActivity.this, "biz_score_avg", loginBean.getData().getUser().getBiz_score_avg());
			}else{
				SPUtil.put(LoginActivity.this, "biz_score_avg", "5.0");
			}
			// JudgeDetailActivity reads this value to choose which average to show.
			SPUtil.put(LoginActivity.this, "user_type", loginBean.getData().getUser().getUser_type());//用户类型
			SPUtil.put(LoginActivity.this, "driver_citys", loginBean.getData().getUser().getDriver_citys()==null?"":loginBean.getData().getUser().getDriver_citys());//用户城市

			// city_id is stored only when nonzero; otherwise area_id is stored under
			// "children_city_id" if nonzero. When both are 0, neither key is written and any
			// earlier values remain.
			if(loginBean.getData().getUser_profile().getCity_id()!= 0){
				SPUtil.put(AppApplication.getAppContext(),"city_id","" +loginBean.getData().getUser_profile().getCity_id());
			}else if(loginBean.getData().getUser_profile().getArea_id()!=0){//没有市
				SPUtil.put(AppApplication.getAppContext(),"children_city_id","" +loginBean.getData().getUser_profile().getArea_id());
			}
			if(!TextUtils.isEmpty(loginBean.getData().getUser_profile().getCity_name())){
				SPUtil.put(AppApplication.getAppContext(),"city", loginBean.getData().getUser_profile().getCity_name());
			}
			if(!TextUtils.isEmpty(loginBean.getData().getUser_profile().getArea_name())){
				SPUtil.put(AppApplication.getAppContext(),"children_city",loginBean.getData().getUser_profile().getArea_name());
			}
			user.setUser_userid(loginBean.getData().getUser().getUser_id());
			user.setUser_mobile(loginBean.getData().getUser().getMobile());
			user.setUser_avatar(loginBean.getData().getUser_profile().getAvatar());
			user.setUser_type(loginBean.getData().getUser().getUser_type());
			user.setUser_sex(loginBean.getData().getUser_profile().getSex());
			user.setUser_province_id(loginBean.getData().getUser_profile().getProvince_id());
			user.setUser_city_id(loginBean.getData().getUser_profile().getCity_id());
			user.setUser_area_id(loginBean.getData().getUser_profile().getArea_id());
			user.setUser_nickname(loginBean.getData().getUser().getName());
			user.setCity(loginBean.getData().getUser_profile().getCity_name());
			user.setArea(loginBean.getData().getUser_profile().getArea_name());
			user.setProvince(loginBean.getData().getUser_profile().getProvince_name());
			user.setUser_urgent_name(loginBean.getData().getUser_profile().getUrgent_name());//紧急联系人
			user.setUser_urgent_mobile(loginBean.getData().getUser_profile().getUrgent_mobile());
			user.setBiz_status(loginBean.getData().getUser().getBiz_status());//用户认证状态
			user.setMax_car_seat_num(loginBean.getData().getUser().getMax_car_seat_num());
			user.setUser_biz_type_id(loginBean.getData().getUser().getBiz_type_id());//经营业务权限
			UserDao userDao = EntityManager.getInstance().getUserDao();
			// Clearing first keeps the table to this one user; a failure while clearing is only
			// printed and the insert still runs.
			try {
				//先清除，再添加
				LoginManager.getInstance().clearUserTable();
			}catch (Exception e){
				e.printStackTrace();
			}
			long insert = userDao.insert(user);
			LogUtil.e(TAG,insert+"-----------insert-----------------------查询表中内容--------------------------------------");
			LogUtil.e(TAG,"----------------------------------查询表中内容--------------------------------------");
				// Looks the row up by the profile's user_id only to log it back; the row was saved
				// with the user object's user_id.
				User unique = userDao.queryBuilder()
						.where(UserDao.Properties.User_userid.eq(loginBean.getData().getUser_profile().getUser_id()))
						.build().unique();
			LogUtil.e(TAG,"" +unique.getUser_userid());
			LogUtil.e(TAG,unique.getUser_mobile());
			LogUtil.e(TAG,unique.getUser_avatar());
			LogUtil.e(TAG,"" +unique.getUser_type());
			LogUtil.e(TAG,"" +unique.getUser_sex());
			LogUtil.e(TAG,""+unique.getUser_province_id());
			LogUtil.e(TAG,""+unique.getUser_city_id());
			LogUtil.e(TAG,""+unique.getUser_area_id());
			ToastUtils.showMessageShort("登录成功");
			// The IM token result arrives in returnRongIMToken.
			loginPresenterImpl.loadRongIMToken("token");
			String resisterID = JPushInterface.getRegistrationID(this);
			int user_id = loginBean.getData().getUser_profile().getUser_id();
			LogUtil.e(TAG,"resisterID:"+resisterID);
			// The alias is the registration ID with the user id appended, for example "R" and 42
			// give "R42". Only result code 0 is logged, and other codes are ignored.
			JPushInterface.setAlias(LoginActivity.this, resisterID+user_id, new TagAliasCallback() {
				@Override
				public void gotResult(int i, String s, Set<String> set) {
					if(i == 0){
						LogUtil.e(TAG, "极光推送绑定alias成功");
					}
				}
			});

			//推送统计
			MobclickAgent.onProfileSignIn(String.valueOf(loginBean.getData().getUser_profile().getUser_id()));
			boolean login = LoginManager.getInstance().isLogin(LoginActivity.this);
			LogUtil.e(TAG,String.valueOf(login));

			// An account with neither union_id nor open_id goes to WeChat binding. Otherwise
			// user_type is stored again and the main screen opens with argument 0; both paths
			// finish this activity.
			if(TextUtils.isEmpty(loginBean.getData().getUser().getUnion_id())&&TextUtils.isEmpty(loginBean.getData().getUser().getOpen_id())){
				UIHelperIntent.gotoBiddingWechatActivity(LoginActivity.this);
				finish();
			}else {
				SPUtil.put(LoginActivity.this,"user_type",loginBean.getData().getUser().getUser_type());//登录
				UIHelperIntent.gotoMainActivity(LoginActivity.this,0);
			}

			finish();

		}else {
			ToastUtils.showMessageShort(loginBean.getMessage());
		}
	}

	@Override
	public void returnLoginCode(LoginCode loginCode) {
		// Both branches toast the server message, and the countdown keeps running whatever the
		// status.
		if(loginCode.getStatus_code() == 200){
			ToastUtils.showMessageShort(loginCode.getMessage());
		}else {
			ToastUtils.showMessageShort(loginCode.getMessage());
		}
	}

	@Override
	public void returnRongIMToken(RongIMTokenBean rongIMTokenBean) {
		// The token is saved under "rong_token" and IM connects only for a non-null 200 response
		// while a user is logged in, using the stored user id.
		if(rongIMTokenBean!=null){
			int status_code = rongIMTokenBean.getStatus_code();
			if(status_code == 200){
				String token = rongIMTokenBean.getData().getToken();
				if(LoginManager.getInstance().isLogin(this)){
					String userId = String.valueOf(LoginManager.getInstance().getUserId(this));
					LoginManager.getInstance().getUserNickName(this);
					LoginManager.getInstance().getUserAvatar(this);

					SPUtil.put(this, "rong_token", token);
					GetToken.connect(AppApplication.getContext(),token,userId);
				}
			}
		}
	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_login://登陆
				// Checks run in order: phone empty, code empty, agreement unchecked, and the first
				// failure shows its toast. Unlike getCode, this does not check the phone format.
				if(TextUtils.isEmpty(loginPhone.getText().toString().trim())){
					ToastUtils.showMessageShort("手机号不能为空");
				}else if(TextUtils.isEmpty(loginCode.getText().toString().trim())){
					ToastUtils.showMessageShort("验证码不能为空");
				}else if(!ckb.isChecked()){
					ToastUtils.showMessageShort("使用包车圈必须同意该协议");
				}else {
					toggleShowLoading(true,"正在登陆");
					String registrationID = JPushInterface.getRegistrationID(this);
					LogUtil.e(TAG,"极光ID："+registrationID);
					loginPresenterImpl.login("login",loginPhone.getText().toString().trim(),loginCode.getText().toString().trim(),registrationID);
				}

				break;
			case R.id.iv_wechat://微信登陆
				// Authorization needs the WeChat client; the request asks for the snsapi_userinfo
				// scope.
				if (!AppApplication.api.isWXAppInstalled()){
					ToastUtils.showMessageLong("您还未安装微信客户端");
					return;
				}
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_demo_test";
				AppApplication.api.sendReq(req);
				break;
			case R.id.tv_user_xie://用户协议
				Intent intentWeb = new Intent(this,WebViewActivity.class);
				intentWeb.putExtra("fromWhere","registerProtrol");
				intentWeb.putExtra("title","包车圈用户服务协议");
				startActivity(intentWeb);
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}
	
	/**
	 * Its public (View) signature matches an XML onClick handler; no listener for it is set in
	 * this class.
	 */
	public void getCode(View view) {
		if(TextUtils.isEmpty(loginPhone.getText().toString())){
			ToastUtils.showMessageShort("手机号不能为空");
		}else if(!RegularExpressions.checkPhoneNumber(loginPhone.getText().toString())){
			ToastUtils.showMessageShort("手机号格式不正确");
		}else {
			// The countdown starts before the code request, and the button stays unclickable until
			// the handler reaches 0.
			mCountHandler.sendEmptyMessage(1);
			loginPresenterImpl.requestLoginCode("code","login",loginPhone.getText().toString().trim());
			loginGetCode.setClickable(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending countdown ticks so the handler no longer updates the button after the
		// activity is destroyed.
		mCountHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppManager.getAppManager().AppExit(this, false);
	}
}
