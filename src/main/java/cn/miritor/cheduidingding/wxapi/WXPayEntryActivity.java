/*
 * Receives the WeChat Pay result, records a successful payment in AppApplication and posts
 * RefreshBean events. It then restarts the class of the page on top of the AppManager stack, with
 * the result as an extra.
 */
package cn.miritor.cheduidingding.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.eventbus.eventbean.RefreshBean;

/**
 * 微信支付结果页：把结果（payResult 5 成功，-2 失败或取消）交回发起支付的页面，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.api.handleIntent(getIntent(), this);
        // The page closes as soon as handleIntent returns, whether the intent was handled or not.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AppApplication.setWXReward(true);
            //刷新UI
            EventBus.getDefault().post(new RefreshBean(0));
            // The four refresh events, with codes 0, 1, 4 and 6, are posted only on success.
            EventBus.getDefault().post(new RefreshBean(1));
            EventBus.getDefault().post(new RefreshBean(4));
            EventBus.getDefault().post(new RefreshBean(6));
        }
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity != null) {
            Intent intent = new Intent(this, activity.getClass());
            // Any errCode other than ERR_OK, such as a user cancel, maps to -2.
            intent.putExtra("payResult", resp.errCode == BaseResp.ErrCode.ERR_OK ? 5 : -2);
            startActivity(intent);
        }
    }
}
