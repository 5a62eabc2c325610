/*
 * Drives the account screens under Robolectric against AppTest's server, then checks both what the
 * screens show and the rows that server's store kept. Each test signs in with signInWithRow,
 * builds the screen under test, types and clicks, and waits on toasts, on finishing or on store
 * rows. Activities opened for a result are only recorded, so the helpers build the target from the
 * recorded intent and hand its result code and intent back to the caller by hand. Touch helpers
 * send synthetic MotionEvents to RecyclerViews, and frame() advances the main looper between steps
 * so layouts are current.
 */
package cn.miritor.cheduidingding.login;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import cn.miritor.cheduidingding.AppTest;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.customer.ui.CustomerAddActivity;
import cn.miritor.cheduidingding.customer.ui.TravelCustomerDetailActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import cn.miritor.cheduidingding.feedback.FeedBackActivity_CDXM;
import cn.miritor.cheduidingding.feedback.ImagesDetailActivity;
import cn.miritor.cheduidingding.feedback.SubmitTipsActivity_CDXM;
import cn.miritor.cheduidingding.login.ui.BindPhoneCDZSActivity;
import cn.miritor.cheduidingding.login.ui.HomeManagerActivity2;
import cn.miritor.cheduidingding.login.widget.RecyMoveAdapter;
import cn.miritor.cheduidingding.phone.ui.ConfirmOldPhoneActivity;
import cn.miritor.cheduidingding.phone.ui.ModifyphoneActivity;
import cn.miritor.cheduidingding.web.TeachWebViewActivity;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.utils.LoginManager;
import standin.server.Store;

import static cn.miritor.cheduidingding.login.StartJobsTest.sentCode;
import static cn.miritor.cheduidingding.login.StartJobsTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The account extras, each from the screen its caller opens. */
public class AccountJobsTest extends AppTest {

    /** signIn plus the user row the login screen keeps in the local database. */
    Map<String, Object> signInWithRow(String mobile) {
        // Besides signing in, this writes a local User row with the same id, mobile and token. The
        // id goes through Number so that whatever numeric type the store map holds converts to
        // int.
        Map<String, Object> user = signIn(mobile);
        User row = new User();
        row.setUser_userid(((Number) user.get("id")).intValue());
        row.setUser_mobile(mobile);
        // The token is read from the first row of the tokens table, so this relies on that row
        // being the one the sign-in produced.
        row.setToken(server.store.all("tokens").get(0).get("token").toString());
        EntityManager.getInstance().getUserDao().insert(row);
        return user;
    }

    /** Real PNG files to pick. */
    static File[] photos(int n) throws Exception {
        File[] out = new File[n];
        for (int i = 0; i < n; i++) {
            // Files are named by index in the app's cache directory. photos(2) yields photo0.png
            // and photo1.png, and a later call reuses and overwrites those names.
            out[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            // Each file is a black 8×8 RGB image written as real PNG bytes, so any reader that
            // decodes it gets a valid image.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out[i]);
        }
        return out;
    }

    /** The picker the caller opened last, passing over other requests (permission prompts); null when none. */
    static ShadowActivity.IntentForResult pickerOpened(Activity caller) {
        ShadowActivity.IntentForResult r;
        // Drains the for-result queue in order. Every non-picker intent taken along the way is
        // consumed and can't be fetched again.
        while ((r = shadowOf(caller).getNextStartedActivityForResult()) != null) {
            // The component is checked for null first, because an intent may have no component set
            // and getClassName would then throw.
            if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(PictureSelectorActivity.class.getName())) return r;
        }
        return null;
    }

    /** The caller has opened the picker: runs it, picks the files in the device's picker, and hands its result back. */
    static void pick(Activity caller, File... files) {
        // Precondition: the caller has already asked for the picker; otherwise the assertion fails
        // here.
        ShadowActivity.IntentForResult toPicker = pickerOpened(caller);
        assertNotNull("picker not opened", toPicker);
        // The picker is built from the caller's own intent, so it sees the same extras the caller
        // passed.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, toPicker.intent).setup().get();
        // Once set up, the picker itself asks the device for content. That request is the intent
        // its result must answer.
        ShadowActivity.IntentForResult toDevice = shadowOf(picker).getNextStartedActivityForResult();
        // files must hold at least one file. The first becomes the ClipData's initial item and the
        // rest are appended, so pick(a, f0, f1, f2) yields a three-item clip in that order.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent picked = new Intent();
        picked.setClipData(clip);
        // This must come first: the result code and intent read on the next line are whatever the
        // picker set while handling this reply.
        shadowOf(picker).receiveResult(toDevice.intent, Activity.RESULT_OK, picked);
        // Forwards the picker's outcome to the caller as if the picker had finished, which
        // completes the round trip.
        shadowOf(caller).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A finger tap on the item at that adapter position. */
    static void tapItem(RecyclerView rv, int position) {
        // Lets any pending layout run first. findViewByPosition returns null for a position that
        // isn't laid out, and the next lines would then throw.
        frame();
        View cell = rv.getLayoutManager().findViewByPosition(position);
        // Cell bounds are relative to the RecyclerView, the same space as events dispatched to it.
        // A 100×40 cell at (0, 80) is tapped at (50, 100).
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP 50 ms apart at one point make a tap far below the long-press timeout, so
        // click handling responds rather than drag.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A long press on the item at from, then a drag onto the item at to. */
    static void drag(RecyclerView rv, int from, int to) {
        frame();
        View a = rv.getLayoutManager().findViewByPosition(from), b = rv.getLayoutManager().findViewByPosition(to);
        // With a 100-wide cell a at left 0 and b at left 100, x is 50 and tx is 50 + 140 = 190.
        // The dragged item then spans 140..240, past b's far edge at 200.
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        // a little past the target: ItemTouchHelper swaps once the dragged item passes the target's far edge
        float tx = x + (b.getLeft() - a.getLeft()) * 1.4f, ty = y + (b.getTop() - a.getTop()) * 1.4f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding DOWN for the long-press timeout plus 100 ms lets the long press start the drag
        // before any move arrives.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // Ten evenly spaced MOVE events, each followed by a layout pass. Step i lies i/10 of the
        // way along, so for i = 3 the x is x + (tx - x) * 3 / 10.
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (tx - x) * i / 10, y + (ty - y) * i / 10, 0));
            frame();
        }
        // Releasing at the end point drops the item there. The final frame lets the reordered list
        // lay out before the caller inspects it.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, tx, ty, 0));
        frame();
    }

    /** Lets the next frame draw (the layout pass after a list changed). */
    static void frame() {
        // Advances the main looper's clock by 50 ms and runs every task that falls due in that
        // span.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /**
     * Searches depth-first in child order and returns the first EditText met, counting the view
     * itself. Returns null when the subtree holds none.
     */
    static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    void waitToast(String text) {
        // Polls until the latest toast equals the text exactly. A matching toast that has since
        // been followed by another does not count.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Bind a phone after a WeChat login; a malformed number is refused before any code is sent. */
    @Test
    public void bindPhone() {
        Map<String, Object> user = signInWithRow("13800000020");
        BindPhoneCDZSActivity bind = Robolectric.buildActivity(BindPhoneCDZSActivity.class).setup().get();
        type(bind, R.id.loginPhone, "2391234567");
        bind.findViewById(R.id.login_get_code).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.all("codes").isEmpty());

        type(bind, R.id.loginPhone, "13911110000");
        bind.findViewById(R.id.login_get_code).performClick();
        // sentCode waits until the server has recorded the code, so the click's request has gone
        // through before the field is filled.
        type(bind, R.id.loginCode, sentCode(server, "13911110000"));
        bind.findViewById(R.id.btn_bind).performClick();
        waitForStart(MainActivity_CDXM.class);
        assertEquals("绑定手机号成功!", ShadowToast.getTextOfLatestToast());
        // user is the map signIn returned, read only after the bind. The check expects it to carry
        // the new mobile, alongside the locally saved mobile checked next.
        assertEquals("13911110000", user.get("mobile"));
        assertEquals("13911110000", LoginManager.getInstance().getMobile(bind));
    }

    /** Change the bound phone — verify the old number, then set the new one; both screens close. */
    @Test
    public void changePhoneOldThenNew() {
        Map<String, Object> user = signInWithRow("13800000030");
        ConfirmOldPhoneActivity old = Robolectric.buildActivity(ConfirmOldPhoneActivity.class).setup().get();
        // The old-number screen must show the signed-in mobile before any code is requested.
        assertTrue(texts(old).contains("13800000030"));
        old.findViewById(R.id.loginGetCode).performClick();
        type(old, R.id.loginCode, sentCode(server, "13800000030"));
        old.findViewById(R.id.btn_next).performClick();
        // The new-number screen is opened for a result, so the test waits until one is queued and
        // then builds it from the recorded intent.
        waitUntil("new-number screen", () -> shadowOf(old).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(old).getNextStartedActivityForResult();
        ModifyphoneActivity modify = Robolectric.buildActivity(ModifyphoneActivity.class, next.intent).setup().get();
        type(modify, R.id.loginPhone, "13922223333");
        modify.findViewById(R.id.loginGetCode).performClick();
        type(modify, R.id.loginCode, sentCode(server, "13922223333"));
        modify.findViewById(R.id.btn_next).performClick();
        waitUntil("new number saved", modify::isFinishing);
        assertEquals("13922223333", user.get("mobile"));
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // Hands the new-number screen's result to the old screen by hand. The old screen finishing
        // on that result is what closes both.
        shadowOf(old).receiveResult(next.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertTrue(old.isFinishing());
    }

    /** Invite friends — the main screen's share sheet gets an invitation link and hands it to the share stand-in. */
    @Test
    public void inviteFriendsByShare() {
        signInWithRow("13800000040");
        MainActivity_CDXM main = Robolectric.buildActivity(MainActivity_CDXM.class).setup().get();
        main.findViewById(R.id.rl_invite_friend).performClick();
        // The share icon sits in a sheet attached to the window, so it is found through the decor
        // view rather than the activity's layout.
        main.getWindow().getDecorView().findViewById(R.id.share_icon).performClick();
        // String.valueOf turns a missing toast into "null", so the poll keeps going instead of
        // throwing until the failure-prefixed toast appears.
        waitUntil("share result", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败"));
        // The request the share sheet sent is recorded as the first row of the shares table.
        Map<String, Object> share = server.store.all("shares").get(0);
        assertEquals("invitation", share.get("type"));
    }

    /** Help pages — the left menu's 帮助文档 opens the user guide the version check sent. */
    @Test
    public void helpPages() {
        signInWithRow("13800000050");
        MainActivity_CDXM main = Robolectric.buildActivity(MainActivity_CDXM.class).setup().get();
        Intent[] opened = new Intent[1];
        // The click is retried inside the poll because the guide link arrives only with the
        // version check's answer. Each retry consumes the intent that click started.
        waitUntil("help opened after the version check", () -> {
            main.findViewById(R.id.rl_teach).performClick();
            opened[0] = shadowOf(main).getNextStartedActivity();
            return opened[0].getStringExtra("user_guide") != null;
        });
        TeachWebViewActivity help = Robolectric.buildActivity(TeachWebViewActivity.class, opened[0]).setup().get();
        assertTrue(texts(help).contains("帮助文档"));
        assertEquals(server.url() + "pages/user_guide", shadowOf((WebView) help.findViewById(R.id.web)).getLastLoadedUrl());
    }

    /** Feedback needs a type; with a type and a photo it is sent and kept; the thumbnail opens the image (the full-screen image's caller). */
    @Test
    public void feedbackWithTypeAndPhoto() throws Exception {
        Map<String, Object> user = signInWithRow("13800000060");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity_CDXM.class).putExtra("service_phone", "10000000000");
        FeedBackActivity_CDXM fb = Robolectric.buildActivity(FeedBackActivity_CDXM.class, start).setup().get();
        type(fb, R.id.et_submit_tips, "派单页面加载慢");
        // Sending without a type is refused at once: the toast is already present right after the
        // click.
        fb.findViewById(R.id.btn_offer).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        fb.findViewById(R.id.rl_feedback_type).performClick();
        // The type list is opened for a result, and the test builds it from the recorded intent.
        ShadowActivity.IntentForResult toTypes = shadowOf(fb).getNextStartedActivityForResult();
        SubmitTipsActivity_CDXM types = Robolectric.buildActivity(SubmitTipsActivity_CDXM.class, toTypes.intent).setup().get();
        RecyclerView list = types.findViewById(R.id.rv_tips_list);
        waitUntil("feedback types", () -> texts(types).contains("使用问题"));
        // Idles after the texts appear so the list is laid out and findViewByPosition(1) finds the
        // second row.
        idle();
        // Taps the second listed type. Its text then shows on the form, and its stored value is
        // checked below as "2".
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_tip_type).performClick();
        shadowOf(fb).receiveResult(toTypes.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertTrue(texts(fb).contains("使用问题"));

        fb.findViewById(R.id.iv_upload).performClick();
        // Answers the upload button's picker request with one 8×8 PNG. The upload result is
        // confirmed by the success toast.
        pick(fb, photos(1));
        waitToast("上传成功！");
        // iv_upload1 shows the uploaded image, and its click opens the full-screen view carrying
        // the image URL.
        fb.findViewById(R.id.iv_upload1).performClick();
        Intent detail = shadowOf(fb).getNextStartedActivity();
        String url = detail.getStringExtra(ImagesDetailActivity.INTENT_IMAGE_URL_TAG);
        // The URL lies under the server's files path, and the same string must later be stored as
        // the feedback's image.
        assertTrue(url.startsWith(server.url() + "files/"));

        fb.findViewById(R.id.btn_offer).performClick();
        waitUntil("sent", fb::isFinishing);
        // The single feedback row is read as the first, and it must hold the signed-in user's id.
        Map<String, Object> kept = server.store.all("feedbacks").get(0);
        assertEquals(user.get("id"), kept.get("user_id"));
        assertEquals("2", kept.get("type"));
        assertEquals("派单页面加载慢", kept.get("content"));
        assertEquals(url, kept.get("image"));
    }

    /** The mini-program home page — at most ten car photos, drag to reorder, a malformed phone refused, then saved. */
    @Test
    public void miniProgramHomePage() throws Exception {
        Map<String, Object> user = signInWithRow("13800000070");
        HomeManagerActivity2 page = Robolectric.buildActivity(HomeManagerActivity2.class).setup().get();
        RecyclerView cars = page.findViewById(R.id.rv_cars_show);
        RecyclerView papers = page.findViewById(R.id.rv_sourceid_show);
        // Tapping position 0 of the still-empty list opens the picker, so the add cell is the only
        // item at first.
        tapItem(cars, 0);
        // Twelve photos are offered to exercise the ten-photo cap.
        pick(page, photos(12));
        // Ten kept photos plus the add cell make eleven items; keeping all twelve would give
        // thirteen.
        waitUntil("ten car photos", () -> cars.getAdapter().getItemCount() == 11);
        frame();
        // Position 10 is the add cell after ten photos, and its rl_con part is hidden once the cap
        // is reached.
        assertEquals(View.GONE, cars.getLayoutManager().findViewByPosition(10).findViewById(R.id.rl_con).getVisibility());
        tapItem(cars, 10);
        // A tap on the full list's add cell must open no picker. pickerOpened drains any other
        // for-result intents and returns null.
        assertNull(pickerOpened(page));
        // The first ten data entries are copied before the drag and swapped the way the drag moves
        // them. order is then the car_images list expected on save.
        List<String> order = new ArrayList<>(((RecyMoveAdapter) cars.getAdapter()).getDataList().subList(0, 10));
        drag(cars, 0, 1);
        Collections.swap(order, 0, 1);
        tapItem(papers, 0);
        pick(page, photos(1));
        // One licence photo plus its add cell make two items.
        waitUntil("licence photo", () -> papers.getAdapter().getItemCount() == 2);

        type(page, R.id.et_car_groupname, "顺风车队");
        // Ten digits, one short of eleven, so the commit is refused with the format toast.
        type(page, R.id.et_custome_phone, "1380000007");
        page.findViewById(R.id.btn_commit).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_custome_phone, "13800000070");
        page.findViewById(R.id.btn_commit).performClick();
        waitUntil("saved", page::isFinishing);
        // The saved page is found by the signed-in user's company_id.
        Map<String, Object> info = server.store.first("saas_info", "company_id", user.get("company_id"));
        assertEquals("顺风车队", info.get("display_title"));
        assertEquals(order, info.get("car_images"));
        assertEquals(1, ((List<?>) info.get("qualification_images")).size());
    }

    /** After a car photo is deleted, a tap on the add cell that took its place opens no preview of that photo. */
    @Test
    public void addCellAfterDeleteOpensNoPreview() throws Exception {
        signInWithRow("13800000071");
        HomeManagerActivity2 page = Robolectric.buildActivity(HomeManagerActivity2.class).setup().get();
        RecyclerView cars = page.findViewById(R.id.rv_cars_show);
        tapItem(cars, 0);
        pick(page, photos(2));
        // Two photos plus the add cell make three items.
        waitUntil("two car photos", () -> cars.getAdapter().getItemCount() == 3);
        frame();
        // Deleting position 0 leaves one photo at 0, so the add cell moves to position 1.
        cars.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_close).performClick();
        frame();
        while (shadowOf(page).getNextStartedActivity() != null) ; // past the screens opened so far
        // Clicking the image in the add cell now at position 1 must start no activity, and in
        // particular no preview of the deleted photo.
        cars.getLayoutManager().findViewByPosition(1).findViewById(R.id.img_item).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** View an image full screen, opened with the extras its callers pass (real decoding, so only an image shows). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewImageFullScreen() throws Exception {
        signInWithRow("13800000080");
        // The PNG bytes are stored as a file row named p.png, which the screen fetches from
        // server.url() + "files/p.png".
        server.store.insert("files", Store.row("name", "p.png", "type", "image/png",
                "bytes", java.nio.file.Files.readAllBytes(photos(1)[0].toPath())));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ImagesDetailActivity.class)
                .putExtra(ImagesDetailActivity.INTENT_IMAGE_URL_TAG, server.url() + "files/p.png")
                .putExtra(ImagesDetailActivity.INTENT_IMAGE_W_TAG, 80).putExtra(ImagesDetailActivity.INTENT_IMAGE_H_TAG, 80);
        // Native graphics mode makes bitmap decoding real, so a drawable appears only if the
        // downloaded bytes decode.
        ImagesDetailActivity detail = Robolectric.buildActivity(ImagesDetailActivity.class, start).setup().get();
        ImageView image = detail.findViewById(R.id.images_detail_smooth_image);
        waitUntil("image shown", () -> image.getDrawable() != null);
    }

    /** An image that is no longer on the server: the error image shows and the loading dialog closes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageThatFailsToLoadShowsErrorImage() {
        // No file row is inserted, so the URL names a file the server lacks.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ImagesDetailActivity.class)
                .putExtra(ImagesDetailActivity.INTENT_IMAGE_URL_TAG, server.url() + "files/gone.png");
        ImagesDetailActivity detail = Robolectric.buildActivity(ImagesDetailActivity.class, start).setup().get();
        ImageView image = detail.findViewById(R.id.images_detail_smooth_image);
        // With nothing to load, a drawable appearing here is the error image.
        waitUntil("error image shown", () -> image.getDrawable() != null);
        // The latest dialog is taken to be the loading dialog, and it must be dismissed after the
        // failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Server-defined custom fields on a form (the customer form): a required one left empty is refused; the value is kept and shown in the detail. */
    @Test
    public void customFields() {
        signInWithRow("13800000090");
        // is_required 1 makes an empty value a refusal; sort 1 places the field first.
        server.store.insert("fields", Store.row("module", 3, "name", "合同编号", "type", 1, "is_required", 1, "sort", 1));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CustomerAddActivity.class).putExtra("customer_id", 0).putExtra("position", 1);
        CustomerAddActivity form = Robolectric.buildActivity(CustomerAddActivity.class, start).setup().get();
        // Field rows load from the server, so the test waits for the field's name before typing.
        waitUntil("field row", () -> texts(form).contains("合同编号"));
        type(form, R.id.et_company_name, "远航旅行社");
        type(form, R.id.et_connect_people, "赵六");
        type(form, R.id.et_connect_mobile, "13700009999");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写自定义字段:合同编号", ShadowToast.getTextOfLatestToast());

        // The custom field's input is the first EditText inside the field container.
        firstEdit(form.findViewById(R.id.ll_feild_container)).setText("HT-001");
        form.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", form::isFinishing);
        Map<String, Object> customer = server.store.all("customers").get(0);
        // The detail screen is opened with the new customer's id, taken from the first customers
        // row.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), TravelCustomerDetailActivity.class).putExtra("customer_id", ((Number) customer.get("id")).intValue());
        TravelCustomerDetailActivity detail = Robolectric.buildActivity(TravelCustomerDetailActivity.class, show).setup().get();
        waitUntil("field in detail", () -> texts(detail).contains("HT-001"));
        assertTrue(texts(detail).contains("合同编号"));
    }
}
