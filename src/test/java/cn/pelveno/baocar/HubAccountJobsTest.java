/*
 * Robolectric tests that drive the hub app's login, account, car, wallet, bank-card, city and
 * feedback screens against the in-process server. Each test does the same three things. First it
 * seeds rows into server.store, usually with a signed-in session from hubUser. Then it acts on
 * screens through clicks, typed text and the picker helpers, waiting on asynchronous results with
 * waitUntil. Last it asserts on toasts, started intents, SharedPreferences and store rows. Many
 * assertions read back the map that insert returned after the screens have acted, so they depend
 * on that map being the same row the server later updates.
 */
package cn.pelveno.baocar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.miritor.cheduidingding.AppTest;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.feedback.FeedBackActivity_CDXM;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.ui.AboutUsActivity;
import cn.pelveno.baocar.ui.AddBankCardActivity;
import cn.pelveno.baocar.ui.AddCarActivity;
import cn.pelveno.baocar.ui.BiddingWechatActivity;
import cn.pelveno.baocar.ui.BindPhoneActivity;
import cn.pelveno.baocar.ui.CarDetailsActivity;
import cn.pelveno.baocar.ui.CarTypeListActivity;
import cn.pelveno.baocar.ui.CenterSetActivity;
import cn.pelveno.baocar.ui.ChangePhoneNumberActivity;
import cn.pelveno.baocar.ui.ChooseCityActivity;
import cn.pelveno.baocar.ui.ChooseUserTypeActivity;
import cn.pelveno.baocar.ui.ConfirmPhoneNumberActivity;
import cn.pelveno.baocar.ui.FeedBackActivity;
import cn.pelveno.baocar.ui.HelpGMActivity;
import cn.pelveno.baocar.ui.IdentityAuthenticationActivity;
import cn.pelveno.baocar.ui.LoginActivity;
import cn.pelveno.baocar.ui.MainActivity;
import cn.pelveno.baocar.ui.ManagerBankActivity;
import cn.pelveno.baocar.ui.MyCarListActivity;
import cn.pelveno.baocar.ui.MyWalletActivity;
import cn.pelveno.baocar.ui.OpenCityActivity;
import cn.pelveno.baocar.ui.ShareActivity;
import cn.pelveno.baocar.ui.ShowIMGActivity;
import cn.pelveno.baocar.ui.SubmitTipsActivity;
import cn.pelveno.baocar.ui.WatchCityActivity1;
import cn.pelveno.baocar.ui.WebViewActivity;
import cn.pelveno.baocar.ui.WithdrawalsActivity;
import cn.pelveno.baocar.ui.WithdrawalsRecodeActivity;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import standin.server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The charter-car hub's account, cars and wallet. A job the hub's 我的 tab (MyFragment) opens is
 * reached from that tab; the other jobs, and further tests of a screen, start it as its caller does,
 * with the caller's extras. Then the rules they rest on: a withdrawal above the balance, a bank card
 * number, a wrong SMS code.
 */
public class HubAccountJobsTest extends AppTest {

    /**
     * The application context, used wherever SPUtil or LoginManager needs a Context and no
     * activity is open yet.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---- helpers ----

    /**
     * A hub account signed in as LoginActivity's success path leaves it: the server's user and
     * token, the SP keys userid/token/user_type, and the greenDAO User row.
     */
    Map<String, Object> hubUser(String mobile, int userType) {
        // The password and company fields are empty and the union and open ids are fixed, so a
        // WeChat login for this account would resolve through union id u1. The returned map is the
        // row the tests later read for fields the screens change.
        Map<String, Object> u = server.store.insert("users", Store.row("mobile", mobile, "password", "", "name", "王师傅",
                "company", "", "company_id", 0, "role_id", 0, "union_id", "u1", "open_id", "o1", "user_type", userType, "avatar", ""));
        // SharedPreferences gets the token with a "Bearer " prefix while the greenDAO User row
        // gets the bare token, so the two stores hold different forms of it.
        String token = server.issueToken(u);
        SPUtil.put(app(), "userid", String.valueOf(u.get("id")));
        SPUtil.put(app(), "token", "Bearer " + token);
        // Stored as an int; choosesDriverType reads it back through SPUtil.get with an int
        // default.
        SPUtil.put(app(), "user_type", userType);
        User user = new User();
        user.setToken(token);
        user.setUser_userid((Integer) u.get("id"));
        user.setUser_mobile(mobile);
        user.setUser_nickname("王师傅");
        user.setUser_type(userType);
        // The user table is cleared before the insert so that the row inserted here is the one
        // LoginManager reads.
        LoginManager.getInstance().clearUserTable();
        EntityManager.getInstance().getUserDao().insert(user);
        return u;
    }

    /**
     * Blocks until the server has recorded a code for this mobile and purpose, then returns it.
     * The purposes used below are login, bind, modify and withdraw, and a code of one purpose is
     * never returned for another.
     */
    String sentCode(String mobile, String type) {
        waitUntil("code for " + mobile, () -> lastCode(mobile, type) != null);
        return lastCode(mobile, type);
    }

    /**
     * Scans every code row for the mobile and keeps overwriting with each match, so when several
     * codes of one type exist the last in store order wins. It returns null when none exist yet,
     * which is what sentCode polls on.
     */
    private String lastCode(String mobile, String type) {
        String code = null;
        for (Map<String, Object> c : server.store.where("codes", "mobile", mobile)) {
            if (type.equals(c.get("type"))) code = String.valueOf(c.get("code"));
        }
        return code;
    }

    /** The text of a view, "" while it is not shown (e.g. under the loading view). */
    static String text(Activity a, int id) {
        // The view must be a TextView when present; a missing view gives "" instead of failing, so
        // waits can poll before a screen has inflated its content.
        View v = a.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /**
     * Sets the text directly, as setText does, with no key events. Text watchers on the field
     * still run.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the first shown view with this text (or its nearest clickable parent). */
    static void clickText(View root, String text) {
        // Searches depth first from root and takes the first visible TextView whose text equals
        // the label exactly, then fails the test if there is none.
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Runs posted work after the click so the click's effects, such as a dialog or a finished
        // activity, are visible to the next assertion.
        idle();
    }

    static View find(View v, String text) {
        // A hidden view prunes its whole subtree, so a label under a GONE or INVISIBLE container
        // is never matched or clicked.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The match is on the full text, not a substring: "车牌号: 京B54321" and "车牌号:京B54321" are
        // different targets.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            // Children are visited in index order, so when two rows show the same text the earlier
            // one wins; withdrawalAfterCardListReloads relies on this to pick a card.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The dialog shown last, when it is still showing. */
    static View dialog() {
        // Returns null once the latest dialog is dismissed, so addCardForm can wait for a loading
        // dialog to go away by waiting for null.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** Opens the screen's three-level area picker once the city list has come in, and confirms its first choice. */
    static void pickArea(View trigger) {
        settle(); // a tap before the city list has come in leaves the screen's picker unloaded
        // Each poll taps the trigger only while no 城市选择 dialog is up. A picker that is still
        // loading gets retried, and one that is already open is not opened twice.
        waitUntil("area picker", () -> {
            if (dialog() == null || find(dialog(), "城市选择") == null) trigger.performClick();
            return dialog() != null && find(dialog(), "城市选择") != null;
        });
        // Accepts the picker's default first entry; the tests then expect 北京市-北京市-东城区 on screen
        // and area_id 3 on the server.
        clickText(dialog(), "确定");
    }

    /** Chooses a picture through the screen's photo popup (gallery), answered as the system picker would. */
    static void pickPhoto(Activity a, View trigger) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The permissions are granted up front so the screen's runtime check passes and its photo
        // popup opens.
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        trigger.performClick();
        // Chooses the gallery entry of the screen's latest popup window, not the camera.
        popup().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        idle();
        // The gallery request is taken from this activity's queue of results it asked for; it is
        // null when the tap opened nothing.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("gallery opened", pick);
        // A real 16x16 RGB PNG is written with ImageIO so the screen receives a readable image
        // file from the URI.
        File png = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        // The result is returned under the request's own intent, so the screen's onActivityResult
        // sees its original request code.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the hub's main screen on its 我的 tab (MyFragment) and taps the row with this id. */
    static void fromMyTab(int row) {
        // setup runs the whole lifecycle, so the tabs and the fragment's views exist before a tab
        // is selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.home_tabLayout)).getTabAt(3).select();
        // Lets the tab switch attach the 我的 fragment before its row is looked up; without it
        // findViewById(row) can return null.
        idle();
        // Only the click happens here; callers then wait for the activity the row starts.
        main.findViewById(row).performClick();
    }

    /** Waits until the app asks for an activity of that class, and gives its intent. */
    static Intent started(Class<?> c) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] seen = new Intent[1];
        waitUntil("start of " + c.getSimpleName(), () -> {
            // Each poll takes the next started intent off the queue and drops any that start
            // another class, so an intent passed over here cannot be read again later.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) seen[0] = i;
            return seen[0] != null;
        });
        return seen[0];
    }

    /** The hub's login screen, as its start opens it: the 行程 tab while logged out. */
    static LoginActivity hubLogin() {
        // Selecting tab 2 while no one is logged in is what makes the app open LoginActivity,
        // which is waited for and returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.home_tabLayout)).getTabAt(2).select();
        return waitForStart(LoginActivity.class);
    }

    @Test
    public void logsInWithSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(texts(login).contains("登录注册"));
        // With no WeChat client installed in the test setup, the WeChat button only shows the
        // not-installed toast.
        login.findViewById(R.id.iv_wechat).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        type(login, R.id.loginPhone, "13600001111");
        login.findViewById(R.id.loginGetCode).performClick();
        // The code is the one the server recorded for purpose login after the get-code tap above.
        type(login, R.id.loginCode, sentCode("13600001111", "login"));
        ((CheckBox) login.findViewById(R.id.ckb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // A first-time login goes on to the WeChat binding screen, not straight to the main
        // screen.
        BiddingWechatActivity bind = waitForStart(BiddingWechatActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = server.store.first("users", "mobile", "13600001111");
        // No user row existed for the number before; the server creates it at the first login.
        assertNotNull("account made at the first login", user);
        assertEquals(String.valueOf(user.get("id")), SPUtil.get(app(), "userid", ""));
        assertEquals("13600001111", LoginManager.getInstance().getMobile(bind));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.loginPhone, "13600002222");
        login.findViewById(R.id.loginGetCode).performClick();
        String code = sentCode("13600002222", "login");
        // Types a code guaranteed to differ from the sent one: 1111 when the server sent 0000, and
        // 0000 otherwise.
        type(login, R.id.loginCode, code.equals("0000") ? "1111" : "0000");
        ((CheckBox) login.findViewById(R.id.ckb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave nothing behind: no account row, no session and no started
        // screen.
        assertNull(server.store.first("users", "mobile", "13600002222"));
        assertFalse(LoginManager.getInstance().isLogin(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logsInWithWechat() {
        // An existing account carrying union id u19. The wechat_users row maps the auth code wx19
        // to that union id, so the login resolves to this account rather than creating one.
        server.store.insert("users", Store.row("mobile", "13600008181", "name", "王师傅",
                "union_id", "u19", "open_id", "o19", "user_type", 2, "company_id", 0, "avatar", ""));
        server.store.insert("wechat_users", Store.row("code", "wx19", "union_id", "u19", "open_id", "o19", "nickname", "王师傅"));
        hubLogin();
        // Answers the WeChat authorization with ERR_OK and code wx19, as the SDK callback would.
        weChatAuth(BaseResp.ErrCode.ERR_OK, "wx19");
        started(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The stored session must belong to the pre-seeded account, shown by its mobile.
        assertEquals("13600008181", LoginManager.getInstance().getMobile(app()));
    }

    @Test
    public void bindWechatOrSkip() {
        hubUser("13600003333", 1);
        BiddingWechatActivity bind = Robolectric.buildActivity(BiddingWechatActivity.class).setup().get();
        bind.findViewById(R.id.btn_login).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The skip link goes on to role choice and closes the binding screen.
        bind.findViewById(R.id.tv_next).performClick();
        started(ChooseUserTypeActivity.class);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void bindsWechat() throws Exception {
        Map<String, Object> user = hubUser("13600008282", 1);
        // The union id is cleared on the live row so the account starts unbound; the binding then
        // writes u20 into the same map.
        user.put("union_id", "");
        server.store.insert("wechat_users", Store.row("code", "wx20", "union_id", "u20", "open_id", "o20", "nickname", "王师傅"));
        // Marks WeChat as installed so the button starts authorization instead of showing the
        // not-installed toast.
        weChatInstalled();
        BiddingWechatActivity bind = Robolectric.buildActivity(BiddingWechatActivity.class).setup().get();
        bind.findViewById(R.id.btn_login).performClick();
        weChatAuth(BaseResp.ErrCode.ERR_OK, "wx20");
        started(ChooseUserTypeActivity.class);
        assertEquals("u20", user.get("union_id"));
    }

    @Test
    public void bindsPhone() {
        Map<String, Object> user = hubUser("13600004444", 1);
        // The caller passes user_type as an extra, so the screen is started the same way here.
        Intent i = new Intent(app(), BindPhoneActivity.class).putExtra("user_type", 1);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, i).setup().get();
        enterSentCode(bind, "13600005555");
        bind.findViewById(R.id.btn_bind).performClick();
        started(ChooseUserTypeActivity.class);
        assertEquals("绑定手机号成功!", ShadowToast.getTextOfLatestToast());
        // The change is made on the signed-in account's own row, not on a new account.
        assertEquals("13600005555", user.get("mobile"));
    }

    @Test
    public void newWechatUserBindsPhone() {
        // A WeChat identity with no users row, so the login finds no account and sends the user to
        // BindPhoneActivity.
        server.store.insert("wechat_users", Store.row("code", "wx21", "union_id", "u21", "open_id", "o21", "nickname", "李师傅"));
        hubLogin();
        weChatAuth(BaseResp.ErrCode.ERR_OK, "wx21");
        BindPhoneActivity bind = waitForStart(BindPhoneActivity.class);
        enterSentCode(bind, "13600008383");
        bind.findViewById(R.id.btn_bind).performClick();
        started(ChooseUserTypeActivity.class);
        // The account is looked up by union id u21, showing that the server created it and
        // attached the typed phone number.
        assertEquals("13600008383", server.store.first("users", "union_id", "u21").get("mobile"));
    }

    @Test
    public void failedPhoneBindingIsReported() { // the session ended meanwhile
        Map<String, Object> user = hubUser("13600004646", 1);
        Intent i = new Intent(app(), BindPhoneActivity.class).putExtra("user_type", 1);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, i).setup().get();
        enterSentCode(bind, "13600005757");
        // Deleting the user's token row ends the session on the server, so the bind request that
        // follows is rejected.
        server.store.delete("tokens", server.store.first("tokens", "user_id", user.get("id")).get("id"));
        // Toasts from the earlier steps are cleared so the wait below only succeeds on a toast
        // raised by the failed bind.
        ShadowToast.reset();
        bind.findViewById(R.id.btn_bind).performClick();
        waitUntil("a message on the failed binding", () -> ShadowToast.getTextOfLatestToast() != null);
        // On failure the screen stays open and the row keeps its old mobile.
        assertFalse(bind.isFinishing());
        assertEquals("13600004646", user.get("mobile"));
    }

    /** Types the phone number, asks for a code and types the code the server sent for binding. */
    private void enterSentCode(BindPhoneActivity bind, String phone) {
        type(bind, R.id.loginPhone, phone);
        bind.findViewById(R.id.loginGetCode).performClick();
        // Binding codes use purpose bind, also used for the new number in changesPhoneNumber.
        type(bind, R.id.loginCode, sentCode(phone, "bind"));
    }

    @Test
    public void choosesDriverType() {
        Map<String, Object> user = hubUser("13600006666", 1);
        ChooseUserTypeActivity choose = Robolectric.buildActivity(ChooseUserTypeActivity.class).setup().get();
        assertTrue(texts(choose).contains("我是司机"));
        // Tapping the driver row sets user_type 2; the test then checks the server row,
        // LoginManager and SharedPreferences.
        choose.findViewById(R.id.rl_driver).performClick();
        started(MainActivity.class);
        assertEquals(2, user.get("user_type"));
        assertEquals(2, LoginManager.getInstance().getUserType(choose));
        assertEquals(2, SPUtil.get(app(), "user_type", 1));
    }

    @Test
    public void changesPhoneNumber() {
        Map<String, Object> user = hubUser("13600007777", 2);
        ChangePhoneNumberActivity old = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        // The first step shows the current number prefilled from the session.
        assertEquals("13600007777", ((TextView) old.findViewById(R.id.loginPhone)).getText().toString());
        old.findViewById(R.id.loginGetCode).performClick();
        // The old number is confirmed with a code of purpose modify, and the new one below with
        // purpose bind.
        type(old, R.id.loginCode, sentCode("13600007777", "modify"));
        old.findViewById(R.id.btn_next).performClick();
        ConfirmPhoneNumberActivity confirm = waitForStart(ConfirmPhoneNumberActivity.class);
        type(confirm, R.id.loginPhone, "13600008888");
        confirm.findViewById(R.id.loginGetCode).performClick();
        type(confirm, R.id.loginCode, sentCode("13600008888", "bind"));
        confirm.findViewById(R.id.btn_next).performClick();
        waitUntil("changed", confirm::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13600008888", user.get("mobile"));
    }

    @Test
    public void editsProfileWithAvatar() throws Exception {
        Map<String, Object> user = hubUser("13600009999", 2);
        // Written on the row before the screen loads, so the profile shows it in cd_inputtext.
        user.put("introduce", "十年驾龄");
        fromMyTab(R.id.ll_my_header);
        CenterSetActivity set = waitForStart(CenterSetActivity.class);
        waitUntil("profile", () -> "王师傅".equals(text(set, R.id.cd_name)));
        assertEquals("十年驾龄", ((TextView) set.findViewById(R.id.cd_inputtext)).getText().toString());
        pickPhoto(set, set.findViewById(R.id.ic_icon));
        // The upload is done once SharedPreferences holds a non-empty avatar value; the same value
        // must later appear on the server row.
        waitUntil("avatar uploaded", () -> !String.valueOf(SPUtil.get(app(), "avatar", "")).isEmpty());
        type(set, R.id.cd_name, "王大力");
        type(set, R.id.et_mobile, "13900000001");
        ((CheckBox) set.findViewById(R.id.ckd_woman)).setChecked(true);
        pickArea(set.findViewById(R.id.rl_area));
        assertEquals("北京市-北京市-东城区", ((TextView) set.findViewById(R.id.tv_area)).getText().toString());
        set.findViewById(R.id.save).performClick();
        waitUntil("saved", set::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王大力", user.get("name"));
        assertEquals(2, user.get("sex"));
        // The et_mobile field is saved as urgent_mobile, not as the account mobile, which stays
        // unchanged.
        assertEquals("13900000001", user.get("urgent_mobile"));
        assertEquals(3, user.get("area_id"));
        assertEquals(SPUtil.get(app(), "avatar", ""), user.get("avatar"));
        assertEquals("王大力", LoginManager.getInstance().getUserNickName(set));
    }

    @Test
    public void logsOut() {
        hubUser("13600001010", 2);
        CenterSetActivity set = Robolectric.buildActivity(CenterSetActivity.class).setup().get();
        // Logout asks for confirmation in a dialog; only the confirm button clears the session and
        // opens LoginActivity.
        clickText(set.getWindow().getDecorView(), "退出登录");
        clickText(dialog(), "确认退出");
        started(LoginActivity.class);
        assertFalse(LoginManager.getInstance().isLogin(set));
        assertNull(LoginManager.getInstance().getCurrentUser(set));
    }

    @Test
    public void submitsIndustryVerification() throws Exception {
        // User type 3, the role that gets the industry verification row in the 我的 tab.
        Map<String, Object> user = hubUser("13600001212", 3);
        fromMyTab(R.id.rl_my_identity);
        IdentityAuthenticationActivity auth = waitForStart(IdentityAuthenticationActivity.class);
        // The spinner shows its first industry, 旅行社, once the list has loaded; that entry is saved
        // as biz_type_id 1.
        waitUntil("industries", () -> "旅行社".equals(text(auth, R.id.nice_spinner)));
        type(auth, R.id.tv_name, "赵经理");
        // With only the name filled in, submitting is refused and asks for the company name.
        auth.findViewById(R.id.bt_commit_check).performClick();
        assertEquals("请输入您的公司名称", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_company_name, "阳光旅行社");
        pickArea(auth.findViewById(R.id.tv_at_area));
        pickPhoto(auth, auth.findViewById(R.id.iv_chetou));
        // The licence photo must finish uploading before submitting, or the request would go out
        // without it.
        waitUntil("licence uploaded", () -> "上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        auth.findViewById(R.id.bt_commit_check).performClick();
        waitUntil("submitted", auth::isFinishing);
        assertEquals("已提交审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> biz = server.store.first("hub_bizinfo", "user_id", user.get("id"));
        assertEquals("阳光旅行社", biz.get("company"));
        // A submitted verification is stored with biz_status 2.
        assertEquals(2, biz.get("biz_status"));
        assertEquals(1, biz.get("biz_type_id"));

        // A fresh screen loads the pending record, fills the company name and hides the submit
        // button while it is under review.
        IdentityAuthenticationActivity again = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup().get();
        waitUntil("under review", () -> "阳光旅行社".equals(text(again, R.id.et_company_name)));
        assertEquals(View.GONE, again.findViewById(R.id.bt_commit_check).getVisibility());
    }

    @Test
    public void addsFirstCarWithPhotos() throws Exception {
        Map<String, Object> user = hubUser("13600002001", 2);
        fromMyTab(R.id.rl_my_car);
        MyCarListActivity list = waitForStart(MyCarListActivity.class);
        // A user with no cars sees the empty view, whose 去添加 link starts the add screen for a
        // result.
        waitUntil("empty list", () -> texts(list).contains("你还没有添加车辆"));
        clickText(list.getWindow().getDecorView(), "去添加");
        ShadowActivity.IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();
        // Robolectric does not start the requested activity, so the test builds it from the
        // captured intent and keeps its extras.
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class, toAdd.intent).setup().get();
        type(add, R.id.et_name, "王师傅");
        pickArea(add.findViewById(R.id.rl_place));
        add.findViewById(R.id.tv_car_type).performClick();
        ShadowActivity.IntentForResult toTypes = shadowOf(add).getNextStartedActivityForResult();
        CarTypeListActivity types = Robolectric.buildActivity(CarTypeListActivity.class, toTypes.intent).setup().get();
        // The car type list loads from the server; selecting 大巴车 finishes it with the choice that
        // becomes car_type_id 9.
        waitUntil("car types", () -> find(types.getWindow().getDecorView(), "大巴车") != null);
        clickText(types.getWindow().getDecorView(), "大巴车");
        assertTrue(types.isFinishing());
        // The list's result code and intent are passed back by hand, as the framework would on
        // return.
        shadowOf(add).receiveResult(toTypes.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        add.findViewById(R.id.ll_seats).performClick();
        // The seat and date dialogs are confirmed at their defaults; the default seat choice is
        // stored as seat_num 15.
        clickText(dialog(), "确定");
        add.findViewById(R.id.rl_time).performClick();
        clickText(dialog(), "确定");
        type(add, R.id.car_number, "京A12345");
        add.findViewById(R.id.btn_right).performClick();
        // With no photos yet, saving is refused and the first missing photo, the front view, is
        // named.
        assertEquals("请选择车头照片", ShadowToast.getTextOfLatestToast());
        // Each pair is a photo view and its label. The label turns INVISIBLE once that photo's
        // upload succeeds, and the loop waits on that before the next pick.
        int[][] slots = {{R.id.iv_chetou, R.id.tv_carpicture}, {R.id.iv_ceshen1, R.id.tv_carpicture1},
                {R.id.iv_neishi1, R.id.tv_carpicture2}, {R.id.iv_xingshizheng1, R.id.tv_carpicture3}};
        for (int[] slot : slots) {
            pickPhoto(add, add.findViewById(slot[0]));
            waitUntil("photo uploaded", () -> add.findViewById(slot[1]).getVisibility() == View.INVISIBLE);
        }
        add.findViewById(R.id.btn_right).performClick();
        waitUntil("added", add::isFinishing);
        Map<String, Object> car = server.store.first("hub_cars", "car_number", "京A12345");
        assertEquals(user.get("id"), car.get("user_id"));
        assertEquals(9, car.get("car_type_id"));
        assertEquals(15, car.get("seat_num"));
        assertEquals(3, car.get("area_id"));
        // The add screen's result code goes back to the list with an empty intent, which triggers
        // its reload.
        shadowOf(list).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), new Intent());
        // fails today: the list reloads, but BaseActivity.hideLoading leaves the "去添加" empty view over it
        waitUntil("listed", () -> texts(list).contains("车牌号: 京A12345"));
    }

    @Test
    public void carAreaPickerOpensAfterAnEarlyTap() { // a tap on the area row before the city list has come in
        hubUser("13600002006", 2);
        Intent i = new Intent(app(), AddCarActivity.class).putExtra("type", "firstAdd");
        // Only create runs, so the tap below lands before the city list can have loaded.
        ActivityController<AddCarActivity> addCar = Robolectric.buildActivity(AddCarActivity.class, i).create();
        AddCarActivity add = addCar.get();
        add.findViewById(R.id.rl_place).performClick();
        // The rest of the lifecycle then runs; the picker must still open from a later tap.
        addCar.start().postCreate(null).resume().visible();
        pickArea(add.findViewById(R.id.rl_place));
        assertEquals("北京市-北京市-东城区", text(add, R.id.car_area));
    }

    @Test
    public void profileAreaPickerOpensAfterAnEarlyTap() { // a tap on the area row before the city list has come in
        hubUser("13600002005", 2);
        ActivityController<CenterSetActivity> centerSet = Robolectric.buildActivity(CenterSetActivity.class).create();
        CenterSetActivity set = centerSet.get();
        set.findViewById(R.id.rl_area).performClick();
        centerSet.start().postCreate(null).resume().visible();
        pickArea(set.findViewById(R.id.rl_area));
        assertEquals("北京市-北京市-东城区", text(set, R.id.tv_area));
    }

    /**
     * Seeds an approved car, audit_status 2, with four photo URLs on the server in the order head,
     * side, interior, licence; carDetailOpensLicencePhoto depends on the licence one being fourth.
     */
    Map<String, Object> car(Map<String, Object> user, String number) {
        return server.store.insert("hub_cars", Store.row("user_id", user.get("id"), "name", "王师傅", "title", "别克GL8",
                "car_type_id", 6, "seat_num", 7, "car_number", number, "buy_at", "2020-05-01 00:00", "audit_status", 2,
                "car_head_img", server.url() + "files/a.png", "car_left_img", server.url() + "files/b.png",
                "car_interior_img", server.url() + "files/c.png", "car_text_img", server.url() + "files/d.png",
                "created_at", "2020-05-02 10:00:00", "updated_at", "2020-05-02 10:00:00"));
    }

    @Test
    public void viewsAndEditsCar() {
        Map<String, Object> car = car(hubUser("13600002002", 2), "京B54321");
        MyCarListActivity list = Robolectric.buildActivity(MyCarListActivity.class).setup().get();
        waitUntil("listed", () -> texts(list).contains("车牌号: 京B54321"));
        clickText(list.getWindow().getDecorView(), "车牌号: 京B54321");
        CarDetailsActivity detail = waitForStart(CarDetailsActivity.class);
        waitUntil("detail", () -> texts(detail).contains("车牌号:京B54321"));
        // The detail labels have no space after the colon, unlike the list's "车牌号: " label.
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("座位数:7", "车型:别克GL8")));
        detail.findViewById(R.id.btn_right).performClick();
        AddCarActivity edit = waitForStart(AddCarActivity.class);
        waitUntil("prefilled", () -> "京B54321".equals(text(edit, R.id.car_number)));
        type(edit, R.id.car_number, "京B99999");
        // Saving an edit returns to the car list and updates the same row.
        edit.findViewById(R.id.btn_right).performClick();
        started(MyCarListActivity.class);
        assertEquals("京B99999", car.get("car_number"));
        // An edited car goes back to audit_status 1 and needs approval again; the count of 1 shows
        // that no second car was inserted.
        assertEquals(1, car.get("audit_status"));
        assertEquals(1, server.store.all("hub_cars").size());
    }

    @Test
    public void deletesCar() {
        Map<String, Object> car = car(hubUser("13600002003", 2), "京C11111");
        // The extras car_id and from=carlist are the ones the car list passes when it opens a
        // detail.
        Intent i = new Intent(app(), CarDetailsActivity.class).putExtra("car_id", (int) car.get("id")).putExtra("from", "carlist");
        CarDetailsActivity detail = Robolectric.buildActivity(CarDetailsActivity.class, i).setup().get();
        waitUntil("detail", () -> texts(detail).contains("车牌号:京C11111"));
        detail.findViewById(R.id.btn_left).performClick();
        clickText(dialog(), "确定");
        waitUntil("deleted", detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The code the detail screen sets as its result after a delete.
        assertEquals(333, shadowOf(detail).getResultCode());
        assertTrue(server.store.all("hub_cars").isEmpty());
    }

    @Test
    public void carDetailOpensLicencePhoto() {
        Map<String, Object> car = car(hubUser("13600002004", 2), "京D22222");
        Intent i = new Intent(app(), CarDetailsActivity.class).putExtra("car_id", (int) car.get("id")).putExtra("from", "carlist");
        CarDetailsActivity detail = Robolectric.buildActivity(CarDetailsActivity.class, i).setup().get();
        waitUntil("detail", () -> texts(detail).contains("车牌号:京D22222"));
        RecyclerView photos = detail.findViewById(R.id.recyclerView);
        // Scrolling and idling make the RecyclerView bind position 3;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        photos.scrollToPosition(3);
        idle();
        RecyclerView.ViewHolder fourth = photos.findViewHolderForAdapterPosition(3);
        assertNotNull("the fourth photo row", fourth);
        fourth.itemView.findViewById(R.id.iv_carphoto).performClick();
        // The fourth photo is the licence image, so the viewer must open with the d.png URL.
        assertEquals(server.url() + "files/d.png", started(ShowIMGActivity.class).getStringExtra("path"));
    }

    @Test
    public void walletShowsBalanceAndFiltersBills() {
        Map<String, Object> user = hubUser("13600002101", 2);
        // A balance of 520.5 must be shown with two decimals as 520.50. A type 1 bill is income
        // shown with "+", and a type 0 bill is an outgoing shown with "-".
        server.store.insert("hub_wallets", Store.row("user_id", user.get("id"), "balance", 520.5, "balance_freeze", 0.0));
        server.store.insert("hub_wallet_bills", Store.row("user_id", user.get("id"), "type", 1, "bill_type", "订单收入",
                "money", 300, "comment", "", "created_at", "2020-01-02 10:00:00"));
        server.store.insert("hub_wallet_bills", Store.row("user_id", user.get("id"), "type", 0, "bill_type", "提现",
                "money", 100, "comment", "", "created_at", "2020-01-03 10:00:00"));
        fromMyTab(R.id.rl_my_wallet);
        MyWalletActivity wallet = waitForStart(MyWalletActivity.class);
        waitUntil("bills", () -> texts(wallet).contains("订单收入") && texts(wallet).contains("提现"));
        assertEquals("520.50", ((TextView) wallet.findViewById(R.id.tv_restmoney)).getText().toString());
        assertTrue(texts(wallet).containsAll(java.util.Arrays.asList("+300.00", "-100.00")));
        wallet.findViewById(R.id.nice_spinner).performClick();
        // The spinner's options open in a popup whose content is a ListView, clicked by adapter
        // position.
        android.widget.ListView items = (android.widget.ListView) popup().getContentView();
        items.performItemClick(null, 2, 2); // 收入
        // The filter is applied once the income bill is still shown and the -100.00 withdrawal is
        // gone.
        waitUntil("income only", () -> texts(wallet).contains("订单收入") && !texts(wallet).contains("-100.00"));
        wallet.findViewById(R.id.ll_withdrawals).performClick();
        started(WithdrawalsActivity.class);
    }

    Map<String, Object> card(Map<String, Object> user, String number) {
        // Each card is an ICBC card with bank_id 1; callers may rename the returned row's title to
        // tell cards apart.
        return server.store.insert("hub_bank_cards", Store.row("user_id", user.get("id"), "bank_id", 1,
                "title", "中国工商银行", "name", "王师傅", "bank_num", number));
    }

    /**
     * Opens the withdrawal screen, waits for the card list, selects the first ICBC card, enters
     * the amount and a code of purpose withdraw, and submits. The screen is returned for the
     * caller's checks.
     */
    WithdrawalsActivity withdraw(String amount, String mobile) {
        WithdrawalsActivity w = Robolectric.buildActivity(WithdrawalsActivity.class).setup().get();
        waitUntil("cards", () -> texts(w).contains("中国工商银行"));
        clickText(w.getWindow().getDecorView(), "中国工商银行");
        type(w, R.id.et_withdrawalsNumber, amount);
        w.findViewById(R.id.bt_GetCode).performClick();
        type(w, R.id.et_code, sentCode(mobile, "withdraw"));
        w.findViewById(R.id.btn_withdrawal).performClick();
        return w;
    }

    @Test
    public void withdrawsToBankCard() {
        Map<String, Object> user = hubUser("13600002201", 2);
        Map<String, Object> wallet = server.store.insert("hub_wallets", Store.row("user_id", user.get("id"), "balance", 500.0, "balance_freeze", 0.0));
        card(user, "6222020200112233445");
        withdraw("200", "13600002201");
        Intent next = started(WithdrawalsRecodeActivity.class);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // Withdrawing 200 from 500 moves the money from balance to frozen: 500 - 200 = 300 balance
        // and 200 frozen until the request is handled.
        assertEquals(300.0, wallet.get("balance"));
        assertEquals(200.0, wallet.get("balance_freeze"));
        Map<String, Object> w = server.store.first("hub_withdrawals", "user_id", user.get("id"));
        assertEquals(200.0, w.get("money"));
        WithdrawalsRecodeActivity records = Robolectric.buildActivity(WithdrawalsRecodeActivity.class, next).setup().get();
        // The new record is shown with two decimals and the status 待审核.
        waitUntil("record", () -> texts(records).contains("提现金额: 200.00元"));
        assertTrue(texts(records).contains("待审核"));
    }

    @Test
    public void withdrawalAboveBalanceIsRefused() {
        Map<String, Object> user = hubUser("13600002202", 2);
        Map<String, Object> wallet = server.store.insert("hub_wallets", Store.row("user_id", user.get("id"), "balance", 100.0, "balance_freeze", 0.0));
        card(user, "6222020200112233445");
        // 100.01 is one cent above the 100.00 balance, and the server refuses it.
        WithdrawalsActivity w = withdraw("100.01", "13600002202");
        waitUntil("refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(w).getNextStartedActivity());
        assertEquals(100.0, wallet.get("balance"));
        // No record is written and the balance is untouched.
        assertTrue(server.store.all("hub_withdrawals").isEmpty());
    }

    @Test
    public void withdrawalAfterCardListReloads() { // a card deleted meanwhile reloads the list; the card is chosen again
        Map<String, Object> user = hubUser("13600002203", 2);
        server.store.insert("hub_wallets", Store.row("user_id", user.get("id"), "balance", 500.0, "balance_freeze", 0.0));
        card(user, "6222020200112233445");
        Map<String, Object> chosen = card(user, "6222020200112233446");
        // Titles set on the live rows make the three cards tell apart: ICBC, then CCB chosen
        // below, then ABC.
        chosen.put("title", "中国建设银行");
        card(user, "6222020200112233447").put("title", "中国农业银行");
        WithdrawalsActivity w = Robolectric.buildActivity(WithdrawalsActivity.class).setup().get();
        waitUntil("cards", () -> texts(w).contains("中国建设银行"));
        clickText(w.getWindow().getDecorView(), "中国建设银行");
        w.findViewById(R.id.bt_addmorebackcard).performClick();
        // The manage screen is built from the intent the withdrawal screen started, keeping the
        // caller's extras.
        ManagerBankActivity manage = Robolectric.buildActivity(ManagerBankActivity.class, started(ManagerBankActivity.class)).setup().get();
        waitUntil("listed", () -> texts(manage).contains("6222020200112233445"));
        // iv_del resolves to the first card's delete button, the ICBC card, which is not the one
        // chosen.
        manage.findViewById(R.id.iv_del).performClick();
        clickText(dialog(), "删除");
        // The withdrawal screen reloads its list while still open: ICBC is gone and ABC remains.
        waitUntil("list reloaded", () -> !texts(w).contains("中国工商银行") && texts(w).contains("中国农业银行"));
        type(w, R.id.et_withdrawalsNumber, "200");
        w.findViewById(R.id.bt_GetCode).performClick();
        type(w, R.id.et_code, sentCode("13600002203", "withdraw"));
        w.findViewById(R.id.btn_withdrawal).performClick();
        // The reload drops the earlier choice, so the first submit is refused until a card is
        // chosen again.
        assertEquals("请选择银行卡|", ShadowToast.getTextOfLatestToast());
        clickText(w.getWindow().getDecorView(), "中国建设银行");
        w.findViewById(R.id.btn_withdrawal).performClick();
        started(WithdrawalsRecodeActivity.class);
        // After choosing again, the withdrawal must reference the CCB card's id.
        assertEquals(chosen.get("id"), server.store.first("hub_withdrawals", "user_id", user.get("id")).get("user_bank_id"));
    }

    @Test
    public void withdrawalHistoryShowsEachState() {
        Map<String, Object> user = hubUser("13600002301", 2);
        // Pairs of amount and status: 50 with status 3, 80 with -1 and 120 with 2. All three rows
        // get the same created_at.
        Object[][] rows = {{50, 3}, {80, -1}, {120, 2}};
        for (Object[] r : rows) {
            server.store.insert("hub_withdrawals", Store.row("user_id", user.get("id"), "user_bank_id", 1, "money", r[0],
                    "status", r[1], "created_at", "2020-03-04 09:30:00"));
        }
        WithdrawalsRecodeActivity records = Robolectric.buildActivity(WithdrawalsRecodeActivity.class).setup().get();
        waitUntil("records", () -> texts(records).contains("提现金额: 120.00元"));
        List<String> shown = texts(records);
        // Every amount and each status label must appear, amounts formatted with two decimals.
        assertTrue(shown.containsAll(java.util.Arrays.asList("提现金额: 50.00元", "已打款成功", "提现金额: 80.00元",
                "审核失败", "审核成功,待转账")));
        // With equal created_at values, the later-inserted 120 record must still be listed before
        // the first-inserted 50 record.
        assertTrue("newest first", shown.indexOf("提现金额: 120.00元") < shown.indexOf("提现金额: 50.00元"));
    }

    AddBankCardActivity addCardForm() {
        // The form shows a dialog while it loads the bank list, so the wait for no dialog means
        // the banks have arrived.
        AddBankCardActivity add = waitForStart(AddBankCardActivity.class);
        waitUntil("banks", () -> dialog() == null);
        add.findViewById(R.id.rl_select_bank).performClick();
        // Confirms the bank picker's default entry; the saved card's title is then checked against
        // whatever bank that was.
        clickText(dialog(), "确定");
        return add;
    }

    @Test
    public void addsAndDeletesBankCard() {
        Map<String, Object> user = hubUser("13600002401", 2);
        ManagerBankActivity manage = Robolectric.buildActivity(ManagerBankActivity.class).setup().get();
        manage.findViewById(R.id.btn_add_bank).performClick();
        AddBankCardActivity add = addCardForm();
        type(add, R.id.bankcardnum, "6222020200112233445");
        type(add, R.id.bank_card_holder, "王师傅");
        add.findViewById(R.id.btn_withdrawal).performClick();
        waitUntil("added", add::isFinishing);
        // The card is listed on the manage screen after the form closes.
        assertEquals("添加银行卡成功了", ShadowToast.getTextOfLatestToast());
        Map<String, Object> card = server.store.first("hub_bank_cards", "user_id", user.get("id"));
        assertEquals("6222020200112233445", card.get("bank_num"));
        waitUntil("listed", () -> texts(manage).contains("6222020200112233445"));
        assertTrue(texts(manage).contains(String.valueOf(card.get("title"))));
        manage.findViewById(R.id.iv_del).performClick();
        clickText(dialog(), "删除");
        // Deleting through the confirmation dialog removes the server row, and the list then drops
        // the number.
        waitUntil("deleted", () -> server.store.all("hub_bank_cards").isEmpty());
        waitUntil("gone from list", () -> !texts(manage).contains("6222020200112233445"));
    }

    @Test
    public void bankCardNumberIsChecked() {
        hubUser("13600002402", 2);
        ManagerBankActivity manage = Robolectric.buildActivity(ManagerBankActivity.class).setup().get();
        manage.findViewById(R.id.btn_add_bank).performClick();
        AddBankCardActivity add = addCardForm();
        type(add, R.id.bank_card_holder, "王师傅");
        // Three numbers that must be refused: 7 digits, 19 digits starting with 0, and 20 digits.
        for (String bad : new String[]{"6222020", "0222020200112233445", "62220202001122334455"}) {
            type(add, R.id.bankcardnum, bad);
            add.findViewById(R.id.btn_withdrawal).performClick();
            // The bad number is the assertion message, so a failure names the input that got
            // through.
            assertEquals(bad, "银行卡号不正确", ShadowToast.getTextOfLatestToast());
        }
        // Pending work is run before checking that no number closed the form or reached the
        // server.
        idle();
        assertFalse(add.isFinishing());
        assertTrue(server.store.all("hub_bank_cards").isEmpty());
    }

    @Test
    public void followsAnotherCity() {
        Map<String, Object> user = hubUser("13600002501", 2);
        // The preset followed-city value makes the picker list 北京市 as followed.
        user.put("driver_citys", "2");
        fromMyTab(R.id.rl_my_watchcity);
        WatchCityActivity1 watch = waitForStart(WatchCityActivity1.class);
        // The picker is a DialogFragment under tag CityPicker; the idle lets its dialog be created
        // before its view is read.
        waitUntil("picker", () -> watch.getSupportFragmentManager().findFragmentByTag("CityPicker") != null);
        idle();
        View picker = ((android.support.v4.app.DialogFragment) watch.getSupportFragmentManager().findFragmentByTag("CityPicker"))
                .getDialog().getWindow().getDecorView();
        assertNotNull("followed city shown", find(picker, "北京市 ×"));
        clickText(picker, "杭州市");
        waitUntil("saved", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping 杭州市 appends its id to the list, turning "2" into "2,18".
        assertEquals("2,18", user.get("driver_citys"));
    }

    @Test
    public void picksOwnCityAndDistrict() {
        hubUser("13600002601", 2);
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        // Hot cities are loaded from the server; the wait lasts until 广州市 is shown.
        waitUntil("hot cities", () -> find(choose.getWindow().getDecorView(), "广州市") != null);
        clickText(choose.getWindow().getDecorView(), "广州市");
        View districts = popup().getContentView();
        // The district popup's content is measured and laid out by hand at 480x800 so its rows
        // exist and can be found and clicked.
        districts.measure(0, 0);
        districts.layout(0, 0, 480, 800);
        clickText(districts, "天河区");
        assertTrue(choose.isFinishing());
        // The screen finishes with result code 2222 and returns the city and district as extras.
        assertEquals(2222, shadowOf(choose).getResultCode());
        assertEquals("广州市", shadowOf(choose).getResultIntent().getStringExtra("hot_city"));
        assertEquals("天河区", shadowOf(choose).getResultIntent().getStringExtra("hot_district"));
        // The district's id is also kept in SharedPreferences under hot_children_city_id.
        assertEquals("12", SPUtil.get(app(), "hot_children_city_id", ""));
    }

    @Test
    public void asksToOpenCity() {
        Map<String, Object> user = hubUser("13600002701", 2);
        // Preset as ChooseCityActivity leaves them, so the screen shows the combined 广州市-天河区.
        SPUtil.put(app(), "hot_city", "广州市");
        SPUtil.put(app(), "hot_district", "天河区");
        OpenCityActivity open = Robolectric.buildActivity(OpenCityActivity.class).setup().get();
        // The header shows the user's name and mobile and 司机 for user type 2.
        assertTrue(texts(open).containsAll(java.util.Arrays.asList("广州市-天河区", "王师傅", "司机", "13600002701")));
        open.findViewById(R.id.btn_offer).performClick();
        waitUntil("sent", open::isFinishing);
        assertEquals("上传成功！谢谢您的建议", ShadowToast.getTextOfLatestToast());
        Map<String, Object> f = server.store.first("feedbacks", "user_id", user.get("id"));
        // The request is saved as a feedback row whose type is the string 4 and whose content
        // includes the chosen place.
        assertEquals("4", f.get("type"));
        assertTrue(String.valueOf(f.get("content")).contains("广州市-天河区"));
    }

    @Test
    public void sendsFeedbackWithPhoto() throws Exception {
        Map<String, Object> user = hubUser("13600002801", 2);
        fromMyTab(R.id.rl_my_feedback);
        FeedBackActivity feedback = waitForStart(FeedBackActivity.class);
        feedback.findViewById(R.id.rl_feedback_type).performClick();
        // The feedback type picker is started for a result and built by hand from its intent; its
        // result is passed back below.
        ShadowActivity.IntentForResult toTypes = shadowOf(feedback).getNextStartedActivityForResult();
        SubmitTipsActivity tips = Robolectric.buildActivity(SubmitTipsActivity.class, toTypes.intent).setup().get();
        waitUntil("types", () -> find(tips.getWindow().getDecorView(), "使用问题") != null);
        clickText(tips.getWindow().getDecorView(), "使用问题");
        shadowOf(feedback).receiveResult(toTypes.intent, shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
        assertEquals("使用问题", ((TextView) feedback.findViewById(R.id.tv_submit_tips)).getText().toString());
        type(feedback, R.id.et_submit_tips, "抢单后无法联系乘客");
        pickPhoto(feedback, feedback.findViewById(R.id.iv_upload));
        // rl_con becomes visible once the chosen photo is attached.
        waitUntil("photo shown", () -> feedback.findViewById(R.id.rl_con).getVisibility() == View.VISIBLE);
        feedback.findViewById(R.id.btn_offer).performClick();
        waitUntil("sent", feedback::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> f = server.store.first("feedbacks", "user_id", user.get("id"));
        // The 使用问题 type is saved as the string 2; the image field holds the uploaded file's URL
        // under /files/.
        assertEquals("2", f.get("type"));
        assertEquals("抢单后无法联系乘客", f.get("content"));
        assertTrue(String.valueOf(f.get("image")).contains("/files/"));
    }

    @Test
    public void contactsServiceFromFleetFeedback() {
        // signIn from AppTest, since this screen belongs to the fleet app, not the hub.
        signIn("13800003501");
        Robolectric.buildActivity(FeedBackActivity_CDXM.class).setup().get().findViewById(R.id.rl_open_city).performClick();
        HelpGMActivity help = waitForStart(HelpGMActivity.class);
        waitUntil("service", () -> texts(help).contains("客服专线: 400-800-1234"));
        assertTrue(texts(help).contains("baochequan_kefu"));
        help.findViewById(R.id.btn_callphone).performClick();
        // The call button starts a dial intent with the number the help screen showed, not a
        // direct call.
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void sharesAppToWechat() {
        Map<String, Object> user = hubUser("13600003601", 2);
        fromMyTab(R.id.rl_my_share);
        ShareActivity share = waitForStart(ShareActivity.class);
        share.findViewById(R.id.tv_share_friend).performClick();
        // Sharing fails in the test environment, but the wait for the 分享失败 toast shows the attempt
        // was made.
        waitUntil("share tried", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败"));
        // The server records the share attempt with type app even though the share itself failed.
        Map<String, Object> row = server.store.first("shares", "user_id", user.get("id"));
        assertEquals("app", row.get("type"));
    }

    @Test
    public void opensAgreementFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_user_xie).performClick();
        WebViewActivity web = waitForStart(WebViewActivity.class);
        assertTrue(texts(web).contains("包车圈用户服务协议"));
        android.webkit.WebView view = web.findViewById(R.id.web);
        // The agreement loads from the server path /pages/registration_protocol; the wait lasts
        // until the WebView reports that URL as last loaded.
        waitUntil("page", () -> String.valueOf(shadowOf(view).getLastLoadedUrl()).endsWith("/pages/registration_protocol"));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue(texts(about).contains("包车圈"));
    }
}
