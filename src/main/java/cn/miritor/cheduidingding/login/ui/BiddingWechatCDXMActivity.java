package cn.miritor.cheduidingding.login.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Screen for binding a WeChat account or skipping ahead. super.onKeyDown is never called, so
 * default key handling does not run here.
 */
public class BiddingWechatCDXMActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.tv_next)
	TextView tv_next;
	@BindView(R.id.btn_login)
	Button btn_login;

	@Override
	protected void leftImgClick() {
		finish();
	}

	@Override
	public void initPresenter() {
		btn_login.setOnClickListener(this);
	}

	@Override
	public void initView() {
		setToolBarVisible(false);
		getTv_title().setText("绑定微信");
		tv_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login:
				if (AppApplication.api.isWXAppInstalled()) {
					// Marks the coming auth request as a bind. It is written before sendReq, so it
					// is already set when any response is handled.
					SPUtil.put(AppApplication.getAppContext(), "bind", "bind");
					SendAuth.Req req = new SendAuth.Req();
					req.scope = "snsapi_userinfo";
					req.state = "wechat_sdk_demo_test";
					AppApplication.api.sendReq(req);
				} else {
					ToastUtils.showMessageLong("您还未安装微信客户端");
					// Without the WeChat client, no request is sent and the screen stays open.
					return;
				}
				break;
			case R.id.tv_next:
				// Logged-out users go back to login. Every branch finishes this screen.
				if (LoginManager.getInstance().isLogin(this)) {
					// The default is 0, so a missing company_id counts as no company and opens the
					// info form.
					int company_id = (int) SPUtil.get(this, "company_id", 0);

					if (company_id == 0) {
						startActivity(new Intent(this, CommitUserInfoActivity.class));
						this.finish();
					} else {
						startActivity(new Intent(this, MainActivity_CDXM.class));
						this.finish();
					}

				} else {
					startActivity(new Intent(this, LoginActivityCDMS.class));
					this.finish();
				}
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_cdxm_binding_wechat;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false and never reaches the default back handling; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}


}
