/*
 * Receives WeChat's authorization result for both login and bind flows, sends the returned code to
 * the server, and hands the outcome back to the page on top of the AppManager stack. Whether the
 * request is a bind or a login comes from a one-shot "bind" flag in SPUtil, which the requesting
 * page writes before it asks. If a login's account has no mobile number, bindPhone saves the token
 * and user row and opens a phone binding page; otherwise the login result goes to that page's
 * returnLoginBeanList. Both the success and the error paths of the request close this page.
 */
package cn.miritor.cheduidingding.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.login.ui.BindPhoneCDZSActivity;
import cn.miritor.cheduidingding.login.ui.LoginActivityCDMS;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.WechatLoginBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.ui.BindPhoneActivity;
import cn.pelveno.baocar.ui.LoginActivity;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 微信回调页面：微信登录、绑定微信的授权结果由微信交到这里。发起授权的页面（车队的
 * LoginActivityCDMS、BiddingWechatCDXMActivity，包车的 LoginActivity、BiddingWechatActivity）
 * 在它下面，是 AppManager 栈顶；本页不入栈。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the WeChat SDK cannot handle this intent, no onReq or onResp callback follows, so
        // the page closes at once instead of staying blank.
        if (!AppApplication.api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not served here; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // 绑定页面发请求前记下 "bind"；用过即清，之后的登录不当作绑定
        final boolean bind = "bind".equals(SPUtil.get(this, "bind", ""));
        // The flag is cleared before the error check, so even a failed or cancelled authorization
        // uses it up and a later plain login is not sent as a bind.
        SPUtil.put(this, "bind", "");
        // Read now, before the network call. This page is not on the AppManager stack, so the top
        // entry is the page that started the authorization.
        final Activity asking = AppManager.getAppManager().currentActivity();
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            ToastUtils.showMessageShort("微信授权失败");
            finish();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("code", ((SendAuth.Resp) resp).code);
        // The code from SendAuth.Resp is sent with action "bind" or "login". The bind value was
        // read before the flag was reset, so the choice survives the reset.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/").createBaseApi()
                .wechatLogin(bind ? "bind" : "login", params)
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<WechatLoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WechatLoginBean bean) {
                        if (bind) {
                            ToastUtils.showMessageShort(bean.getMessgae());
                            // 绑定成功后走绑定页面自己的下一步
                            if (bean.getStatus_code() == 200) asking.findViewById(R.id.tv_next).performClick();
                        } else if (bean.getStatus_code() == 200 && TextUtils.isEmpty(bean.getData().getUser().getMobile())) {
                            // The login succeeded, but the WeChat account has no mobile number, so
                            // the user must bind one first.
                            bindPhone(asking, bean.getData());
                        } else {
                            // 有手机号：和该页面的手机号登录一样登录
                            LoginBean loginBean = GsonUtil.GsonToBean(GsonUtil.GsonString(bean), LoginBean.class);
                            // This branch handles a login with a mobile number and also any login
                            // status other than 200. The WechatLoginBean becomes a LoginBean
                            // through a Gson round trip. Any asking page that is not LoginActivity
                            // is cast to LoginActivityCDMS.
                            if (asking instanceof LoginActivity) {
                                ((LoginActivity) asking).returnLoginBeanList(loginBean);
                            } else {
                                ((LoginActivityCDMS) asking).returnLoginBeanList(loginBean);
                            }
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure shows the throwable's message and closes this page
                        // without calling the asking page.
                        ToastUtils.showMessageShort(e.getMessage());
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** 没有手机号的微信账号：记下登录，去发起页面那一边的绑定手机号页面 */
    private void bindPhone(Activity asking, WechatLoginBean.Data data) {
        SPUtil.put(this, "userid", String.valueOf(data.getUser().getUser_id()));
        // The token is stored with a "Bearer " prefix, the form used as the Authorization header
        // value.
        SPUtil.put(this, "token", "Bearer " + data.getToken());
        User user = new User();
        user.setToken(data.getToken());
        user.setUser_userid(data.getUser().getUser_id());
        user.setUser_type(data.getUser().getUser_type());
        // The user table is emptied first, so the inserted row is the only stored user.
        LoginManager.getInstance().clearUserTable();
        EntityManager.getInstance().getUserDao().insert(user);
        // The baocar LoginActivity leads to BindPhoneActivity, and any other asking page leads to
        // BindPhoneCDZSActivity; both receive user_type as an extra.
        Intent intent = new Intent(this, asking instanceof LoginActivity ? BindPhoneActivity.class : BindPhoneCDZSActivity.class);
        intent.putExtra("user_type", data.getUser().getUser_type());
        startActivity(intent);
        // The login page is closed, so going back from the binding page does not return to it.
        asking.finish();
    }
}
