package cn.miritor.cheduidingding;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import cn.miritor.cheduidingding.wxapi.WXEntryActivity;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.utils.SPUtil;
import standin.server.ApiServer;
import standin.server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh stand-in server for each test, and ways to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    /** Runs the app's Schedulers.newThread() work, so that settle() can tell when it is done. */
    private static final ThreadPoolExecutor WORKERS = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    @Before
    public void startServer() {
        server = ApiServer.start();
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.from(WORKERS));
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        server.stop();
    }

    /**
     * A fleet owner who has registered, entered company info and logged in, as the login screen
     * leaves things: the server's user and company, a token, and the keys the app saves.
     */
    protected Map<String, Object> signIn(String mobile) {
        Map<String, Object> user = server.store.insert("users", Store.row("mobile", mobile, "password", "123456",
                "name", "张三", "company", "测试车队", "company_id", 0, "role_id", 1, "union_id", "u1", "open_id", "o1",
                "user_type", 1, "avatar", ""));
        Map<String, Object> company = server.store.insert("companies", Store.row("name", "测试车队", "user_id", user.get("id")));
        user.put("company_id", company.get("id"));
        String token = server.issueToken(user);
        SPUtil.put(RuntimeEnvironment.getApplication(), "userid", String.valueOf(user.get("id")));
        SPUtil.put(RuntimeEnvironment.getApplication(), "token", "Bearer " + token);
        SPUtil.put(RuntimeEnvironment.getApplication(), "company_id", company.get("id"));
        return user;
    }

    /**
     * Runs the main thread until cond holds: requests finish on other threads, then post here.
     * Then lets the requests still under way come back too, so the screen has settled.
     */
    public static void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (holds(cond)) {
                settle();
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out waiting for " + what, cond.getAsBoolean());
    }

    /** A condition on views that are not there yet does not hold yet. */
    private static boolean holds(BooleanSupplier cond) {
        try {
            return cond.getAsBoolean();
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    /** Runs the main thread until the app's background work is done and the server has had no request for a moment. */
    public static void settle() {
        ApiServer server = ApiServer.get();
        long end = System.currentTimeMillis() + 5000;
        while ((server != null && !server.quiet(150) || WORKERS.getActiveCount() > 0 || !WORKERS.getQueue().isEmpty())
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity the app asked to start last (or null), as Android would. */
    public static Activity startNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        if (next.getComponent() == null) {
            android.content.pm.ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            if (ri == null) return null;
            next.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        try {
            Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app starts an activity of that class, and starts it. */
    public static <T extends Activity> T waitForStart(Class<T> c) {
        final Intent[] seen = new Intent[1];
        waitUntil("start of " + c.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) seen[0] = i;
            return seen[0] != null;
        });
        return Robolectric.buildActivity(c, seen[0]).setup().get();
    }

    /** Every text shown in the view tree, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /**
     * Plays WeChat's part: the intent WeChat hands the app's reply screen (wxapi.WXEntryActivity or
     * WXPayEntryActivity) for resp, made by the WeChat SDK's own channel as WeChat makes it.
     */
    public static Intent weChatReply(String screen, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi." + screen;
        args.content = "weixin://sendresp?appid=" + AppApplication.WX_APP_ID;
        args.bundle = bundle;
        assertTrue("WeChat's reply was sent", MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Plays WeChat's part after a SendAuth request: WeChat hands the app's reply screen its answer,
     * the code of the user who allowed it, or errCode when refused.
     */
    public static void weChatAuth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class, weChatReply("WXEntryActivity", resp)).setup();
    }

    /** Plays WeChat's part: WeChat is installed (its package, signed as the WeChat SDK checks). */
    public static void weChatInstalled() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Runs what the main thread has to do, and the answers to the requests that sends. */
    public static void idle() {
        settle();
    }
}
