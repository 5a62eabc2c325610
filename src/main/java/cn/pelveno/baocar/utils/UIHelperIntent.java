/*
 * Builds an explicit Intent for one screen, copies the caller's arguments into named extras and
 * launches that screen from the given Context, with one static helper per screen. Many helpers
 * first ask CommonUtils.isLogin and return silently when it is false; the rest launch without any
 * check. After launching, most helpers cast the Context to Activity and call
 * overridePendingTransition with a fade-in/fade-out pair. A few use startActivityForResult with a
 * fixed request code, so the reply reaches the caller's onActivityResult. No state is kept between
 * calls: the only contract with each target screen is the set of extra keys and their value types.
 */
package cn.pelveno.baocar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.pelveno.baocar.bean.FreeRideOrderBean;
import cn.pelveno.baocar.ui.AddBankCardActivity;
import cn.pelveno.baocar.ui.AddCarActivity;
import cn.pelveno.baocar.ui.AllOfferActivity;
import cn.pelveno.baocar.ui.BiddingWechatActivity;
import cn.pelveno.baocar.ui.CarDetailsActivity;
import cn.pelveno.baocar.ui.CarTypeListActivity;
import cn.pelveno.baocar.ui.CenterSetActivity;
import cn.pelveno.baocar.ui.ChangePhoneNumberActivity;
import cn.pelveno.baocar.ui.ChangePriceActivity;
import cn.pelveno.baocar.ui.ChooseCityActivity;
import cn.pelveno.baocar.ui.ChooseUserTypeActivity;
import cn.pelveno.baocar.ui.ConfirmPhoneNumberActivity;
import cn.pelveno.baocar.ui.DriverDetailActivity;
import cn.pelveno.baocar.ui.DriverListActivity;
import cn.pelveno.baocar.ui.HelpGMActivity;
import cn.pelveno.baocar.ui.IdentityAuthenticationActivity;
import cn.pelveno.baocar.ui.JudgeActivity;
import cn.pelveno.baocar.ui.JudgeDetailActivity;
import cn.pelveno.baocar.ui.LoginActivity;
import cn.pelveno.baocar.ui.MainActivity;
import cn.pelveno.baocar.ui.MyCarListActivity;
import cn.pelveno.baocar.ui.MyWalletActivity;
import cn.pelveno.baocar.ui.OpenCityActivity;
import cn.pelveno.baocar.ui.SearchCityActivity;
import cn.pelveno.baocar.ui.SendFreeRideOrderActivity;
import cn.pelveno.baocar.ui.SendOfferActivity;
import cn.pelveno.baocar.ui.WatchCityActivity;
import cn.pelveno.baocar.ui.WatchCityActivity1;
import cn.pelveno.baocar.ui.WithdrawalsActivity;
import cn.pelveno.baocar.ui.WithdrawalsRecodeActivity;
import cn.pelveno.baocar.ui.operation.bidding.complex.OfferComplexDetailsActivity;
import cn.pelveno.baocar.ui.operation.bidding.simple.OfferSimpleDetailsActivity;
import cn.pelveno.baocar.ui.operation.price.complex.OneComplexDetailsActivity;
import cn.pelveno.baocar.ui.operation.price.simple.OneSimpleDetailsActivity;

import com.luck.picture.lib.R;

public class UIHelperIntent {

    //我的车辆界面
    public static void gotoMyCarListActivity(Context context) {
        // When isLogin returns false nothing is started. Unlike most helpers here, this one
        // applies no fade transition even when it does launch.
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, MyCarListActivity.class);
            context.startActivity(intent);
        }

    }

    //车辆司机评论列表页
    public static void gotoJudgeActivity(Context context, String userid, String name, String orderNumber, int state_type, int order_status) {
        // The extra keys differ from the parameter names: orderNumber goes under "order_number"
        // and state_type under "order_type". The receiving screen reads these keys, so renaming
        // either side breaks the hand-off. The other order helpers below use the same five-key
        // mapping.
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, JudgeActivity.class);
            intent.putExtra("order_number", orderNumber);
            intent.putExtra("order_type", state_type);
            intent.putExtra("userid", userid);
            intent.putExtra("name", name);
            intent.putExtra("order_status", order_status);
            context.startActivity(intent);
            Activity actiivty = (Activity) context;
            // overridePendingTransition only affects the launch just requested, so it has to come
            // directly after startActivity. The enter animation comes from the imported picture
            // library's R class and the exit animation from a separately qualified R class. The
            // cast assumes the Context is an Activity; any other Context makes it throw
            // ClassCastException after startActivity has already run.
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }

    }

    //选择自己城市的页面
    public static void gotoChooseCityActivity(Context context) {
        Intent intent = new Intent(context, ChooseCityActivity.class);
        Activity actiivty = (Activity) context;
        // Only an Activity can call startActivityForResult, so the Context is cast before
        // launching. The chosen city comes back to the caller's onActivityResult under request
        // code 212. No login check and no transition are applied.
        actiivty.startActivityForResult(intent, 212);

    }

    //登陆界面
    public static void gotoLoginActivity(Context context) {
        // No login check, no extras and no transition are applied.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    //底部service界面的跳转
    public static void gotoOneSimpleHomeDatalis(Context context, String userid, String name, String orderNumber, int state_type, int order_status) {
        if (CommonUtils.isLogin(context)) {
            // These extras are put in a different order than in the other order helpers, which
            // changes nothing, because Intent extras are looked up by key.
            Intent intent = new Intent(context, OneSimpleDetailsActivity.class);
            intent.putExtra("userid", userid);
            intent.putExtra("name", name);
            intent.putExtra("order_number", orderNumber);
            intent.putExtra("order_type", state_type);
            intent.putExtra("order_status", order_status);
            context.startActivity(intent);
            Activity actiivty = (Activity) context;
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }

    }

    //service车辆司机数据接单（复杂）
    public static void gotoOneComplexHomeDatalis(Context context, String userid, String name, String orderNumber, int state_type, int order_status) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, OneComplexDetailsActivity.class);
            intent.putExtra("order_number", orderNumber);
            intent.putExtra("order_type", state_type);
            intent.putExtra("userid", userid);
            intent.putExtra("name", name);
            intent.putExtra("order_status", order_status);
            context.startActivity(intent);
            Activity actiivty = (Activity) context;
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);

        }

    }

    //简单竞价的数据
    public static void gotoOfferSimpleHomeDatalis(Context context, String userid, String name, String orderNumber, int state_type, int order_status) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, OfferSimpleDetailsActivity.class);
            intent.putExtra("order_number", orderNumber);
            intent.putExtra("order_type", state_type);
            intent.putExtra("userid", userid);
            intent.putExtra("name", name);
            intent.putExtra("order_status", order_status);
            context.startActivity(intent);
            Activity actiivty = (Activity) context;
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }

    }

    //复杂竞价
    public static void gotoOfferComplexHomeDetails(Context context, String userid, String name, String orderNumber, int state_type, int order_status) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, OfferComplexDetailsActivity.class);
            intent.putExtra("order_number", orderNumber);
            intent.putExtra("order_type", state_type);
            intent.putExtra("userid", userid);
            intent.putExtra("name", name);
            intent.putExtra("order_status", order_status);
            context.startActivity(intent);
            Activity actiivty = (Activity) context;
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }

    }

    //司机详情
    public static void gotoDriverDetailActivity(Context context, int quote_id, int driverid, int drivercar_id, String order_number, int type, int order_status) {
        Intent intent = new Intent(context, DriverDetailActivity.class);
        // Each of the three ids is turned into a String by concatenating it with "", so quote_id
        // 15 is stored as "15". The receiving screen must read these keys with getStringExtra,
        // because getIntExtra on them returns its default. The driverid parameter is stored under
        // "driver_id".
        intent.putExtra("quote_id", "" + quote_id);
        intent.putExtra("driver_id", "" + driverid);
        intent.putExtra("drivercar_id", "" + drivercar_id);
        intent.putExtra("order_number", order_number);
        // type and order_status stay int extras. The key "type" is used here instead of
        // "order_type", and there is no login check, unlike the five-key order helpers.
        intent.putExtra("type", type);
        intent.putExtra("order_status", order_status);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    //查看车辆详情
    public static void gotoCarDetalisActivity(Context context, int car_id, String from) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, CarDetailsActivity.class);
            // car_id is an int extra, and from travels under the key "from", not under an
            // order key.
            intent.putExtra("car_id", car_id);
            intent.putExtra("from", from);
            Activity actiivty = (Activity) context;
            // Request code 123 is also used by gotoJudgeDetailActivity, so a caller that starts
            // both screens cannot tell their results apart by request code alone.
            actiivty.startActivityForResult(intent, 123);
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }
    }

    //选择司机
    public static void gotoChooseDriverListActivity(Context context, String userid, String name, String orderNumber, int state_type, int order_status) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, DriverListActivity.class);
            intent.putExtra("order_number", orderNumber);
            intent.putExtra("order_type", state_type);
            intent.putExtra("userid", userid);
            intent.putExtra("name", name);
            intent.putExtra("order_status", order_status);
            Activity actiivty = (Activity) context;
            // Request code 222 is shared with gotoAddCarActivity and gotoMyCarTypeListActivity, so
            // onActivityResult sees the same code from any of these three screens.
            actiivty.startActivityForResult(intent, 222);
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }
    }

    //添加车辆
    public static void gotoAddCarActivity(Context context, String from) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, AddCarActivity.class);
            // The from argument is stored under the key "type", not "from" as in
            // gotoCarDetalisActivity, so the receiving screen must read "type".
            intent.putExtra("type",from);
            Activity actiivty = (Activity) context;
            actiivty.startActivityForResult(intent, 222);
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }
    }

    //个人中心
    public static void gotoCenterSetActivity(Context context) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, CenterSetActivity.class);
            // Here the cast happens before any launch, so a non-Activity Context fails without
            // starting anything. Request code 333 appears only in this helper in this class.
            Activity actiivty = (Activity) context;
            actiivty.startActivityForResult(intent, 333);
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }
    }

    //关注城市
    public static void gotoWatchCityActivity(Context context) {
        // Starts its screen without a login check, unlike gotoWatchCityActivity1 below. Neither
        // variant passes extras.
        Intent intent = new Intent(context, WatchCityActivity.class);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    /**
     * Login-gated counterpart of gotoWatchCityActivity that opens WatchCityActivity1 instead.
     */
    public static void gotoWatchCityActivity1(Context context) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, WatchCityActivity1.class);
            context.startActivity(intent);
            Activity actiivty = (Activity) context;
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }
    }

    //回到主界面
    public static void gotoMainActivity(Context context, int id) {
        Intent intent = new Intent(context, MainActivity.class);
        // The int is stored under the key "id". No login check is made and no Intent flags are
        // set.
        intent.putExtra("id", id);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);

    }

    //开通城市跳转
    public static void gotoOpenCityActivity(Context context) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, OpenCityActivity.class);
            context.startActivity(intent);
            Activity actiivty = (Activity) context;
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }
    }

    //关注城市筛选，搜索跳转
    public static void gotoSearchCityActivity(Context context, int fathersition, int position, int type) {
        Intent intent = new Intent(context, SearchCityActivity.class);
        // fathersition is stored under "parent_position", while position and type keep their own
        // names. All three are int extras.
        intent.putExtra("parent_position", fathersition);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    //司机竞抢接单的信息
    public static void gotoAllOfferActivity(Context context, String userid, String name, String orderNumber, int state_type, int order_status) {
        // No login check is made here, unlike gotoSendOfferActivity below, which passes the same
        // five extras.
        Intent intent = new Intent(context, AllOfferActivity.class);
        intent.putExtra("order_number", orderNumber);
        intent.putExtra("order_type", state_type);
        intent.putExtra("userid", userid);
        intent.putExtra("name", name);
        intent.putExtra("order_status", order_status);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);

    }

    //司机竞价详情
    public static void gotoSendOfferActivity(Context context, String userid, String name, String orderNumber, int state_type, int order_status) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, SendOfferActivity.class);
            intent.putExtra("order_number", orderNumber);
            intent.putExtra("order_type", state_type);
            intent.putExtra("userid", userid);
            intent.putExtra("name", name);
            intent.putExtra("order_status", order_status);
            context.startActivity(intent);
            Activity actiivty = (Activity) context;
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }
    }

    //司机竞价成功修改价钱
    public static void gotoChangePriceActivity(Context context) {
        // No extras are passed, so this Intent carries no order data to the price screen.
        Intent intent = new Intent(context, ChangePriceActivity.class);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    //司机选车界面
    public static void gotoMyCarTypeListActivity(Context context) {
        Intent intent = new Intent(context, CarTypeListActivity.class);
        Activity actiivty = (Activity) context;
        // Launched for result with no login check, which differs from the other two helpers that
        // share request code 222.
        actiivty.startActivityForResult(intent, 222);
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    //司机身份
    public static void gotoIdentityAuthenticationActivity(Context context) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, IdentityAuthenticationActivity.class);
            context.startActivity(intent);
            Activity actiivty = (Activity) context;
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }
    }

    //司机评价
    public static void gotoJudgeDetailActivity(Context context) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, JudgeDetailActivity.class);
            Activity actiivty = (Activity) context;
            // Returns a result under request code 123. gotoMyJudgeActivity opens the same
            // JudgeDetailActivity with plain startActivity, so only launches made through this
            // helper report back to onActivityResult.
            actiivty.startActivityForResult(intent, 123);
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }
    }

    //判断身份跳转进去
    public static void gotoChooseIdentityActivity(Context context) {
        Intent intent = new Intent(context, ChooseUserTypeActivity.class);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    //跳到竞价微信
    public static void gotoBiddingWechatActivity(Context context) {
        Intent intent = new Intent(context, BiddingWechatActivity.class);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    //确认新手机号码
    public static void gotoConfirmPhoneNumberActivity(Context context, String oldPhone, String oldCode) {
        Intent intent = new Intent(context, ConfirmPhoneNumberActivity.class);
        // Both values are passed as String extras under "old_phone" and "old_code". No login check
        // is made.
        intent.putExtra("old_phone", oldPhone);
        intent.putExtra("old_code", oldCode);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    //跳回修改手机号码
    public static void gotoChangePhoneNumberActivity(Context context) {
        Intent intent = new Intent(context, ChangePhoneNumberActivity.class);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    /**
     * Login-gated launch of the wallet screen with no extras.
     */
    public static void gotoMyWallectActivity(Context context) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, MyWalletActivity.class);
            context.startActivity(intent);
            Activity actiivty = (Activity) context;
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }

    }

    /**
     * Opens the same screen as gotoJudgeDetailActivity, but expects no result.
     */
    public static void gotoMyJudgeActivity(Context context) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, JudgeDetailActivity.class);
            context.startActivity(intent);
            Activity actiivty = (Activity) context;
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }

    }

    //司机我的钱包提现
    public static void gotoWithdrawalsActivity(Context context) {
        // This helper and the record, bank-card and help helpers after it share one shape: no
        // login check, no extras, then the fade transition.
        Intent intent = new Intent(context, WithdrawalsActivity.class);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    //提现记录
    public static void gotoWithdrawlsRecodeActivity(Context context) {
        Intent intent = new Intent(context, WithdrawalsRecodeActivity.class);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    //添加银行卡号码
    public static void gotoAddBankCardActivity(Context context) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }

    //个人中心帮助跳转
    public static void gotoHelpGMActivity(Context context) {
        Intent intent = new Intent(context, HelpGMActivity.class);
        context.startActivity(intent);
        Activity actiivty = (Activity) context;
        actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
    }


    //代驾半代驾顺风车跳转页面
    public static void gotoSendFreeRideOrderActivity(Context context, String from, String order_num, FreeRideOrderBean.Order_info data) {
        if (CommonUtils.isLogin(context)) {
            Intent intent = new Intent(context, SendFreeRideOrderActivity.class);
            // The order number goes under "order_num", which differs from the "order_number" key
            // the other order helpers use.
            intent.putExtra("type", from);
            intent.putExtra("order_num", order_num);
            // The bean is placed in its own Bundle and merged in with putExtras, so it sits beside
            // the two String extras and the receiver reads it under "order_info". putParcelable
            // only compiles if Order_info implements Parcelable, and a null bean is stored as a
            // null entry.
            Bundle bundle = new Bundle();
            bundle.putParcelable("order_info", data);
            intent.putExtras(bundle);
            context.startActivity(intent);
            Activity actiivty = (Activity) context;
            actiivty.overridePendingTransition(R.anim.fade_in, cn.miritor.cheduidingding.R.anim.fade_out);
        }
    }
}
