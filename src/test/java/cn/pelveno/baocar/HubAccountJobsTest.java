package cn.pelveno.baocar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.miritor.cheduidingding.AppTest;
import cn.miritor.cheduidingding.R;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.ui.BiddingWechatActivity;
import cn.pelveno.baocar.ui.BindPhoneActivity;
import cn.pelveno.baocar.ui.CenterSetActivity;
import cn.pelveno.baocar.ui.ChangePhoneNumberActivity;
import cn.pelveno.baocar.ui.ChooseUserTypeActivity;
import cn.pelveno.baocar.ui.ConfirmPhoneNumberActivity;
import cn.pelveno.baocar.ui.IdentityAuthenticationActivity;
import cn.pelveno.baocar.ui.LoginActivity;
import cn.pelveno.baocar.ui.MainActivity;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import standin.server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10, the charter-car hub's account, cars and wallet (J19-J37 of gaps/baocar-ui.md), each
 * from the screen its caller opens with the extras the caller passes; then the rules the issue
 * names (a withdrawal above the balance, a bank card number, a wrong SMS code).
 */
public class HubAccountJobsTest extends AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---- helpers ----

    /**
     * A hub account signed in as LoginActivity's success path leaves it: the server's user and
     * token, the SP keys userid/token/user_type, and the greenDAO User row.
     */
    Map<String, Object> hubUser(String mobile, int userType) {
        Map<String, Object> u = server.store.insert("users", Store.row("mobile", mobile, "password", "", "name", "王师傅",
                "company", "", "company_id", 0, "role_id", 0, "union_id", "u1", "open_id", "o1", "user_type", userType, "avatar", ""));
        String token = server.issueToken(u);
        Context c = RuntimeEnvironment.getApplication();
        SPUtil.put(c, "userid", String.valueOf(u.get("id")));
        SPUtil.put(c, "token", "Bearer " + token);
        SPUtil.put(c, "user_type", userType);
        User user = new User();
        user.setToken(token);
        user.setUser_userid((Integer) u.get("id"));
        user.setUser_mobile(mobile);
        user.setUser_nickname("王师傅");
        user.setUser_type(userType);
        LoginManager.getInstance().clearUserTable();
        EntityManager.getInstance().getUserDao().insert(user);
        return u;
    }

    String sentCode(String mobile, String type) {
        waitUntil("code for " + mobile, () -> lastCode(mobile, type) != null);
        return lastCode(mobile, type);
    }

    private String lastCode(String mobile, String type) {
        String code = null;
        for (Map<String, Object> c : server.store.where("codes", "mobile", mobile)) {
            if (type.equals(c.get("type"))) code = String.valueOf(c.get("code"));
        }
        return code;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the first shown view with this text (or its nearest clickable parent). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The dialog shown last, when it is still showing. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** Opens the screen's three-level area picker once the city list has come in, and confirms its first choice. */
    static void pickArea(View trigger) {
        waitUntil("area picker", () -> {
            if (dialog() == null || find(dialog(), "城市选择") == null) trigger.performClick();
            return dialog() != null && find(dialog(), "城市选择") != null;
        });
        clickText(dialog(), "确定");
    }

    /** Chooses a picture through the screen's photo popup (gallery), answered as the system picker would. */
    static void pickPhoto(Activity a, View trigger) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        trigger.performClick();
        app.getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("gallery opened", pick);
        File png = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Waits until the app asks for an activity of that class, and gives its intent. */
    static Intent started(Class<?> c) {
        Intent[] seen = new Intent[1];
        waitUntil("start of " + c.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) seen[0] = i;
            return seen[0] != null;
        });
        return seen[0];
    }

    // ---- J19 ----
    @Test
    public void logsInWithSmsCode() { // J19
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(texts(login).contains("登录注册"));
        type(login, R.id.loginPhone, "13600001111");
        login.findViewById(R.id.loginGetCode).performClick();
        type(login, R.id.loginCode, sentCode("13600001111", "login"));
        ((CheckBox) login.findViewById(R.id.ckb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        BiddingWechatActivity bind = waitForStart(BiddingWechatActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = server.store.first("users", "mobile", "13600001111");
        assertNotNull("account made at the first login", user);
        assertEquals(String.valueOf(user.get("id")), SPUtil.get(app(), "userid", ""));
        assertEquals("13600001111", LoginManager.getInstance().getMobile(bind));
    }

    @Test
    public void wrongSmsCodeIsRefused() { // J19 rule
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.loginPhone, "13600002222");
        login.findViewById(R.id.loginGetCode).performClick();
        String code = sentCode("13600002222", "login");
        type(login, R.id.loginCode, code.equals("0000") ? "1111" : "0000");
        ((CheckBox) login.findViewById(R.id.ckb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store.first("users", "mobile", "13600002222"));
        assertFalse(LoginManager.getInstance().isLogin(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---- J20 ----
    @Test
    public void bindWechatOrSkip() { // J20
        hubUser("13600003333", 1);
        BiddingWechatActivity bind = Robolectric.buildActivity(BiddingWechatActivity.class).setup().get();
        bind.findViewById(R.id.btn_login).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        bind.findViewById(R.id.tv_next).performClick();
        started(ChooseUserTypeActivity.class);
        assertTrue(bind.isFinishing());
    }

    // ---- J21 ----
    @Test
    public void bindsPhone() { // J21
        Map<String, Object> user = hubUser("13600004444", 1);
        Intent i = new Intent(app(), BindPhoneActivity.class).putExtra("user_type", 1);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, i).setup().get();
        type(bind, R.id.loginPhone, "13600005555");
        bind.findViewById(R.id.loginGetCode).performClick();
        type(bind, R.id.loginCode, sentCode("13600005555", "bind"));
        bind.findViewById(R.id.btn_bind).performClick();
        started(ChooseUserTypeActivity.class);
        assertEquals("绑定手机号成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("13600005555", user.get("mobile"));
    }

    // ---- J22 ----
    @Test
    public void choosesDriverType() { // J22
        Map<String, Object> user = hubUser("13600006666", 1);
        ChooseUserTypeActivity choose = Robolectric.buildActivity(ChooseUserTypeActivity.class).setup().get();
        assertTrue(texts(choose).contains("我是司机"));
        choose.findViewById(R.id.rl_driver).performClick();
        started(MainActivity.class);
        assertEquals(2, user.get("user_type"));
        assertEquals(2, LoginManager.getInstance().getUserType(choose));
        assertEquals(2, SPUtil.get(app(), "user_type", 1));
    }

    // ---- J23 ----
    @Test
    public void changesPhoneNumber() { // J23
        Map<String, Object> user = hubUser("13600007777", 2);
        ChangePhoneNumberActivity old = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        assertEquals("13600007777", ((TextView) old.findViewById(R.id.loginPhone)).getText().toString());
        old.findViewById(R.id.loginGetCode).performClick();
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

    // ---- J24 ----
    @Test
    public void editsProfileWithAvatar() throws Exception { // J24
        Map<String, Object> user = hubUser("13600009999", 2);
        user.put("introduce", "十年驾龄");
        CenterSetActivity set = Robolectric.buildActivity(CenterSetActivity.class).setup().get();
        waitUntil("profile", () -> "王师傅".equals(((TextView) set.findViewById(R.id.cd_name)).getText().toString()));
        assertEquals("十年驾龄", ((TextView) set.findViewById(R.id.cd_inputtext)).getText().toString());
        pickPhoto(set, set.findViewById(R.id.ic_icon));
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
        assertEquals("13900000001", user.get("urgent_mobile"));
        assertEquals(3, user.get("area_id"));
        assertEquals(SPUtil.get(app(), "avatar", ""), user.get("avatar"));
        assertEquals("王大力", LoginManager.getInstance().getUserNickName(set));
    }

    @Test
    public void logsOut() { // J24
        hubUser("13600001010", 2);
        CenterSetActivity set = Robolectric.buildActivity(CenterSetActivity.class).setup().get();
        clickText(set.getWindow().getDecorView(), "退出登录");
        clickText(dialog(), "确认退出");
        started(LoginActivity.class);
        assertFalse(LoginManager.getInstance().isLogin(set));
        assertNull(LoginManager.getInstance().getCurrentUser(set));
    }

    // ---- J25 ----
    @Test
    public void submitsIndustryVerification() throws Exception { // J25
        Map<String, Object> user = hubUser("13600001212", 3);
        IdentityAuthenticationActivity auth = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup().get();
        waitUntil("industries", () -> "旅行社".equals(((TextView) auth.findViewById(R.id.nice_spinner)).getText().toString()));
        type(auth, R.id.tv_name, "赵经理");
        auth.findViewById(R.id.bt_commit_check).performClick();
        assertEquals("请输入您的公司名称", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_company_name, "阳光旅行社");
        pickArea(auth.findViewById(R.id.tv_at_area));
        pickPhoto(auth, auth.findViewById(R.id.iv_chetou));
        waitUntil("licence uploaded", () -> "上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        auth.findViewById(R.id.bt_commit_check).performClick();
        waitUntil("submitted", auth::isFinishing);
        assertEquals("已提交审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> biz = server.store.first("hub_bizinfo", "user_id", user.get("id"));
        assertEquals("阳光旅行社", biz.get("company"));
        assertEquals(2, biz.get("biz_status"));
        assertEquals(1, biz.get("biz_type_id"));

        IdentityAuthenticationActivity again = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup().get();
        waitUntil("under review", () -> "阳光旅行社".equals(((TextView) again.findViewById(R.id.et_company_name)).getText().toString()));
        assertEquals(View.GONE, again.findViewById(R.id.bt_commit_check).getVisibility());
    }
}
