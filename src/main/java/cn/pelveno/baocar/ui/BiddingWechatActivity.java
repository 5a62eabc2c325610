/*
 * Shows a screen that offers to bind WeChat or to skip ahead. Tapping the login button checks that
 * WeChat is installed, writes a "bind" preference and sends a WeChat OAuth request through the
 * shared API object in AppApplication. Tapping the next text routes by the stored user_type. The
 * back key does not close the screen; it asks for confirmation, clears user data while keeping the
 * guide flag and driver cities, and finishes every activity through AppManager.
 */
package cn.pelveno.baocar.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.miritor.cheduidingding.R;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 *@note 微信绑定页面
 */
public class BiddingWechatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-visible so BiddingWechatActivity_ViewBinding can assign this field and tv_next
     * directly.
     */
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    public BiddingWechatActivity(){}

    @Override
    public void initPresenter() {
        btn_login.setOnClickListener(this);
    }

    @Override
    public void initView() {
        getTv_title().setText("绑定微信");
        tv_next.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default back behaviour is replaced by
        // the exit confirmation dialog.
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
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("不选择身份将无法使用,是否退出?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Clearing all preferences would also erase is_guide and driver_citys, so both are
                // read first (defaulting to true and an empty string) and written back after the
                // clear.
                LoginManager.getInstance().clearUserTable();
                boolean is_guide = (boolean) SPUtil.get(BiddingWechatActivity.this, "is_guide", true);
                String driver_city = (String) SPUtil.get(BiddingWechatActivity.this, "driver_citys", "");
                SPUtil.clear(AppApplication.getAppContext());
                SPUtil.put(BiddingWechatActivity.this, "is_guide", is_guide);
                SPUtil.put(BiddingWechatActivity.this, "driver_citys", driver_city);
                AppManager.getAppManager().finishAllActivity();

            }
        }).setNegativeButton("取消",null).create().show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_login:
                sendWechat();
                break;
            case R.id.tv_next:
                // user_type defaults to 1 when unset. A value of 1 opens identity selection and
                // sets isFirst true; any other value opens the main screen with 0 and sets isFirst
                // false. Either way this screen then finishes.
                int userTypeInt = (int) SPUtil.get(AppApplication.getContext(), "user_type", 1);
                if (userTypeInt == 1) {
                    UIHelperIntent.gotoChooseIdentityActivity(BiddingWechatActivity.this);
                    SPUtil.put(BiddingWechatActivity.this,"isFirst",true);
                } else {
                    UIHelperIntent.gotoMainActivity(BiddingWechatActivity.this, 0);
                    SPUtil.put(BiddingWechatActivity.this,"isFirst",false);
                }
                finish();
                break;
        }
    }

    private void sendWechat() {
        //是否安装微信 判断
        if (!AppApplication.api.isWXAppInstalled()) {
            ToastUtils.showMessageLong("您还未安装微信客户端");
            return;
        }
        // Records in shared preferences that the pending WeChat authorization was started from
        // this binding screen.
        SPUtil.put(AppApplication.getAppContext(),"bind","bind");
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks WeChat for permission to read the user's basic profile.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        AppApplication.api.sendReq(req);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_wechat;
    }
}
