/*
 * Walks the app's start path under Robolectric against AppTest's server: splash, registration,
 * login by SMS code, password or WeChat reply, company info and the main screen. Tests seed store
 * rows in users and wechat_users, drive screens by setting field text and clicking, and wait for
 * the next activity with waitForStart. Afterwards they check the store and the main screen's tab
 * texts. sentCode, type and tabTitles are static so that AccountJobsTest reuses them.
 */
package cn.miritor.cheduidingding.login;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.AppTest;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import cn.miritor.cheduidingding.dispatch.ui.activity.SplashCDZSActivity;
import cn.miritor.cheduidingding.login.ui.BiddingWechatCDXMActivity;
import cn.miritor.cheduidingding.login.ui.BindPhoneCDZSActivity;
import cn.miritor.cheduidingding.login.ui.CommitUserInfoActivity;
import cn.miritor.cheduidingding.login.ui.LoginActivityCDMS;
import cn.miritor.cheduidingding.login.ui.RegistForgetLoginActivity;
import cn.pelveno.baocar.utils.SPUtil;
import standin.server.ApiServer;
import standin.server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start path — splash, register, login by code and by password, company info, main. */
public class StartJobsTest extends AppTest {

    /** The last code the server sent to the mobile (table "codes"), once it has been sent. */
    static String sentCode(ApiServer server, String mobile) {
        // Polls first, because the code row appears only once the screen's request has reached the
        // server.
        waitUntil("code for " + mobile, () -> !server.store.where("codes", "mobile", mobile).isEmpty());
        List<Map<String, Object>> codes = server.store.where("codes", "mobile", mobile);
        // Takes the last matching row, so after two requests for one mobile the newer code is
        // returned. String.valueOf gives the code as text whatever type the store holds.
        return String.valueOf(codes.get(codes.size() - 1).get("code"));
    }

    /**
     * Shorthand that uses this test's own server.
     */
    String sentCode(String mobile) {
        return sentCode(server, mobile);
    }

    /**
     * The view must be a TextView or a subclass of it. The text is set directly, without key
     * events.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static List<String> tabTitles(MainActivity_CDXM main) {
        // A tab's entries come from every text in its custom view, so a badge adds one. Four tabs
        // with a badge on one therefore yield five entries.
        TabLayout tabs = main.findViewById(R.id.stl_home_tab);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.addAll(texts(tabs.getTabAt(i).getCustomView()));
        return out;
    }

    Map<String, Object> registeredUser(String mobile) {
        // Password abc123 is what logsInWithPassword types. union_id u9 and open_id o9 match the
        // wechat_users row in logsInWithWechat.
        return server.store.insert("users", Store.row("mobile", mobile, "password", "abc123", "name", "李四",
                "company", "李四车队", "company_id", 7, "role_id", 1, "union_id", "u9", "open_id", "o9", "user_type", 1, "avatar", ""));
    }

    /** Splash → login → 注册 → bind WeChat skipped → company info → main with four tabs. */
    @Test
    public void newUserRegistersEntersCompanyAndReachesMain() {
        // The splash is only built; the login screen it starts is picked up by waitForStart.
        Robolectric.buildActivity(SplashCDZSActivity.class).setup();
        LoginActivityCDMS login = waitForStart(LoginActivityCDMS.class);
        login.findViewById(R.id.tv_register).performClick();
        RegistForgetLoginActivity reg = (RegistForgetLoginActivity) startNext();
        assertTrue(texts(reg).contains("立即注册"));
        type(reg, R.id.et_login_count, "13912345678");
        reg.findViewById(R.id.login_get_code).performClick();
        type(reg, R.id.loginCode, sentCode("13912345678"));
        type(reg, R.id.et_login_pwd, "secret1");
        ((android.widget.CheckBox) reg.findViewById(R.id.ckb)).setChecked(true);
        // The agreement checkbox is ticked before submitting.
        reg.findViewById(R.id.btn_login).performClick();

        BiddingWechatCDXMActivity bind = waitForStart(BiddingWechatCDXMActivity.class);
        // The registered user's row is looked up by mobile, and its password must be the one typed
        // at registration.
        Map<String, Object> user = server.store.first("users", "mobile", "13912345678");
        assertEquals("secret1", user.get("password"));
        bind.findViewById(R.id.btn_login).performClick();
        // WeChat is not marked installed in this test, so the bind button only shows the
        // not-installed toast, and the test skips to the next step.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        bind.findViewById(R.id.tv_next).performClick();

        CommitUserInfoActivity info = (CommitUserInfoActivity) startNext();
        type(info, R.id.et_companyname, "顺风车队");
        type(info, R.id.et_realname, "王五");
        info.findViewById(R.id.btn_commit).performClick();
        MainActivity_CDXM main = waitForStart(MainActivity_CDXM.class);
        assertEquals("顺风车队", user.get("company"));
        assertEquals("王五", user.get("name"));
        // Exactly four tab titles, with no badge entry yet.
        assertEquals(java.util.Arrays.asList("接单", "调度", "车辆", "财务"), tabTitles(main));
    }

    /** An expense recorded through 财务 → 支出 → 新增支出 waits for review; back on main, the 财务 tab's badge shows it. */
    @Test
    public void pendingExpenseBadgesFinanceTab() {
        signIn("13800000012");
        org.robolectric.android.controller.ActivityController<MainActivity_CDXM> ctl =
                Robolectric.buildActivity(MainActivity_CDXM.class).setup();
        MainActivity_CDXM main = ctl.get();
        ((TabLayout) main.findViewById(R.id.stl_home_tab)).getTabAt(3).select();
        // Index 3 selected the fourth, finance tab. The wait is for its loading placeholder to go.
        waitUntil("totals", () -> !texts(main).contains("加载中..."));
        main.findViewById(R.id.ll_con_2).performClick(); // 支出
        Activity expenses = waitForStart(cn.miritor.cheduidingding.bills.ui.AccountActivity.class);
        idle();
        // The right-hand title text opens a dialog, and its ll_con_other entry leads to the upload
        // screen.
        expenses.findViewById(R.id.text_right_des).performClick();
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_con_other).performClick();
        Activity up = waitForStart(cn.miritor.cheduidingding.bills.ui.BillUploadActivity.class);
        idle();
        type(up, R.id.et_payout_content, "办公用品");
        type(up, R.id.et_payout_money, "120");
        up.findViewById(R.id.tv_select_date).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // the date: today
        // The date dialog's positive button accepts its default date, today.
        idle();
        up.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", up::isFinishing);
        // Pausing and resuming the main screen mimics returning to it, so its resume handling runs
        // again.
        ctl.pause().resume(); // back on the main screen
        // The pending expense shows as a badge "1" in the fourth tab's view, which appears as a
        // fifth entry.
        waitUntil("财务 badge", () -> tabTitles(main).equals(java.util.Arrays.asList("接单", "调度", "车辆", "财务", "1")));
    }

    /** Log in with the SMS code the server sent. */
    @Test
    public void logsInWithSmsCode() {
        registeredUser("13700001111");
        LoginActivityCDMS login = Robolectric.buildActivity(LoginActivityCDMS.class).setup().get();
        type(login, R.id.loginPhone, "13700001111");
        login.findViewById(R.id.login_get_code).performClick();
        type(login, R.id.loginCode, sentCode("13700001111"));
        ((android.widget.CheckBox) login.findViewById(R.id.ckb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        MainActivity_CDXM main = waitForStart(MainActivity_CDXM.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, tabTitles(main).size());
    }

    /** Log in with the password set at registration. */
    @Test
    public void logsInWithPassword() {
        registeredUser("13700002222");
        LoginActivityCDMS login = Robolectric.buildActivity(LoginActivityCDMS.class).setup().get();
        login.findViewById(R.id.rb_right).performClick();
        type(login, R.id.et_login_count, "13700002222");
        type(login, R.id.et_login_pwd, "abc123");
        ((android.widget.CheckBox) login.findViewById(R.id.ckb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        waitForStart(MainActivity_CDXM.class);
    }

    /** A wrong code is refused with the server's message; the main screen is not opened. */
    @Test
    public void wrongCodeIsRefused() {
        registeredUser("13700003333");
        LoginActivityCDMS login = Robolectric.buildActivity(LoginActivityCDMS.class).setup().get();
        type(login, R.id.loginPhone, "13700003333");
        login.findViewById(R.id.login_get_code).performClick();
        String code = sentCode("13700003333");
        // Chooses a code that is sure to differ from the sent one: "1111" when "0000" was sent,
        // otherwise "0000".
        type(login, R.id.loginCode, code.equals("0000") ? "1111" : "0000");
        ((android.widget.CheckBox) login.findViewById(R.id.ckb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started and the login screen stays open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** WeChat's reply for a WeChat user whose account has a mobile signs that account in, on to main. */
    @Test
    public void logsInWithWechat() {
        Map<String, Object> user = registeredUser("13700004444");
        // This WeChat user carries the account's union_id and open_id, so its reply code wx4
        // resolves to that registered account.
        server.store.insert("wechat_users", Store.row("code", "wx4", "union_id", "u9", "open_id", "o9", "nickname", "李四"));
        Robolectric.buildActivity(SplashCDZSActivity.class).setup();
        waitForStart(LoginActivityCDMS.class);
        weChatAuth(BaseResp.ErrCode.ERR_OK, "wx4");
        waitForStart(MainActivity_CDXM.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The signed-in user's id is saved as text under the "userid" preference.
        assertEquals(String.valueOf(user.get("id")), SPUtil.get(RuntimeEnvironment.getApplication(), "userid", ""));
    }

    /** A refused WeChat reply shows the message; nobody is signed in. */
    @Test
    public void refusedWechatLoginChangesNothing() {
        LoginActivityCDMS login = Robolectric.buildActivity(LoginActivityCDMS.class).setup().get();
        // A denied reply carries no code.
        weChatAuth(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // The users table stays empty, so no account was made.
        assertTrue(server.store.all("users").isEmpty());
    }

    /** After login, WeChat's reply to the bind request binds the WeChat user; the bind screen goes on to main. */
    @Test
    public void bindsWechatAfterLogin() throws Exception {
        Map<String, Object> user = signIn("13700006666");
        // Clearing union_id leaves the account unbound before the bind.
        user.put("union_id", "");
        server.store.insert("wechat_users", Store.row("code", "wx8", "union_id", "u80", "open_id", "o80", "nickname", "张三"));
        // Marked installed so the bind button goes on to request authorisation instead of showing
        // the not-installed toast.
        weChatInstalled();
        BiddingWechatCDXMActivity bind = Robolectric.buildActivity(BiddingWechatCDXMActivity.class).setup().get();
        bind.findViewById(R.id.btn_login).performClick();
        weChatAuth(BaseResp.ErrCode.ERR_OK, "wx8");
        waitForStart(MainActivity_CDXM.class);
        assertEquals("u80", user.get("union_id"));
    }

    /** A new WeChat user gets an account without a mobile, binds a phone, then main. */
    @Test
    public void newWechatUserBindsPhone() {
        // No users row matches this WeChat user, so the reply leads to the bind-phone screen.
        server.store.insert("wechat_users", Store.row("code", "wx10", "union_id", "u10", "open_id", "o10", "nickname", "小王"));
        Robolectric.buildActivity(LoginActivityCDMS.class).setup();
        weChatAuth(BaseResp.ErrCode.ERR_OK, "wx10");
        BindPhoneCDZSActivity bind = waitForStart(BindPhoneCDZSActivity.class);
        type(bind, R.id.loginPhone, "13700001010");
        bind.findViewById(R.id.login_get_code).performClick();
        type(bind, R.id.loginCode, sentCode("13700001010"));
        bind.findViewById(R.id.btn_bind).performClick();
        waitForStart(MainActivity_CDXM.class);
        // The account found by its union_id now holds the bound mobile.
        assertEquals("13700001010", server.store.first("users", "union_id", "u10").get("mobile"));
    }

    /** A saved login goes from the splash straight to the main screen. */
    @Test
    public void savedLoginSkipsLoginScreen() {
        // signIn alone, with no local user row written, is enough here for the splash to go
        // straight to main.
        signIn("13800000009");
        Robolectric.buildActivity(SplashCDZSActivity.class).setup();
        MainActivity_CDXM main = waitForStart(MainActivity_CDXM.class);
        assertEquals(4, tabTitles(main).size());
    }
}
