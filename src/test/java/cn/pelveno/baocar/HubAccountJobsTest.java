package cn.pelveno.baocar;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.AppTest;
import cn.miritor.cheduidingding.R;
import cn.pelveno.baocar.ui.BiddingWechatActivity;
import cn.pelveno.baocar.ui.LoginActivity;
import cn.pelveno.baocar.utils.LoginManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the charter-car hub's account, cars and wallet (jobs J19-J37 of gaps/baocar-ui.md). */
public class HubAccountJobsTest extends AppTest {

    String sentCode(String mobile) {
        waitUntil("code for " + mobile, () -> !server.store.where("codes", "mobile", mobile).isEmpty());
        List<Map<String, Object>> codes = server.store.where("codes", "mobile", mobile);
        return String.valueOf(codes.get(codes.size() - 1).get("code"));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** J19: a new number logs in with the SMS code; the account is made and the user goes on to bind WeChat. */
    @Test
    public void logsInWithSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(texts(login).contains("登录注册"));
        type(login, R.id.loginPhone, "13600001111");
        login.findViewById(R.id.loginGetCode).performClick();
        type(login, R.id.loginCode, sentCode("13600001111"));
        ((android.widget.CheckBox) login.findViewById(R.id.ckb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        BiddingWechatActivity bind = waitForStart(BiddingWechatActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = server.store.first("users", "mobile", "13600001111");
        assertNotNull(user);
        assertTrue(LoginManager.getInstance().isLogin(bind));
        assertEquals("13600001111", LoginManager.getInstance().getMobile(bind));
    }
}
