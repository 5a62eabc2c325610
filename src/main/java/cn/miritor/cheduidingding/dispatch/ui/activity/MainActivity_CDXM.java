/*
 * Runs the app's home screen: a four-page ViewPager kept in step with a TabLayout of badge tabs, a
 * left sliding menu of account and help actions, and an in-app update flow. On create it builds
 * the menu, then the pages and tabs, then asks the presenter for version info. The presenter
 * answers through returnUpdateBean. returnTimeOutBean fills the tab badges, and for role 2 drops
 * the fourth page; onResume and any EventBus unread-message event ask for these counts. The update
 * dialog moves through the isDownloading, isDownloaded and isCancleDownload flags from storage
 * permission to download to install. Leaving needs two back presses less than 2345 ms apart, and
 * invitations are shared from a link fetched over Retrofit.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseFloatingActivity;
import cn.pelveno.baocar.bean.ShareBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.donwload.DownloadUtils;
import cn.pelveno.baocar.donwload.JsDownloadListener;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.VersionCodeUtils;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.car.ui.fragment.CarManagerFragment;
import cn.miritor.cheduidingding.car.ui.fragment.NewBillFragment;
import cn.miritor.cheduidingding.customer.ui.CustomerListChooseActivity;
import cn.miritor.cheduidingding.customer.ui.PersonalCenterActivity;
import cn.miritor.cheduidingding.dispatch.adapter.ViewPagerAdapter;
import cn.miritor.cheduidingding.dispatch.bean.HomeUnReadMsgBean;
import cn.miritor.cheduidingding.dispatch.bean.TimeOutCount;
import cn.miritor.cheduidingding.dispatch.ui.fragment.DispathFragment;
import cn.miritor.cheduidingding.dispatch.ui.fragment.SchedualFragment;
import cn.miritor.cheduidingding.dispatch.view.badge.BadgeLinearLayout;
import cn.miritor.cheduidingding.feedback.FeedBackActivity_CDXM;
import cn.miritor.cheduidingding.login.bean.UpdateBeanCDZS;
import cn.miritor.cheduidingding.login.manager.LoginController;
import cn.miritor.cheduidingding.login.presenter.impl.MainActivityCDZSPresenterImpl;
import cn.miritor.cheduidingding.login.ui.HomeManagerActivity2;
import cn.miritor.cheduidingding.login.ui.LoginActivityCDMS;
import cn.miritor.cheduidingding.login.ui.RegisterProtrolActivity;
import cn.miritor.cheduidingding.login.view.IHomeView;
import cn.miritor.cheduidingding.monitor.activity.CarMonitorActivity;
import cn.miritor.cheduidingding.share.CdPlatform;
import cn.miritor.cheduidingding.share.CdShare;
import cn.miritor.cheduidingding.share.CdShareImage;
import cn.miritor.cheduidingding.share.CdShareListener;
import cn.miritor.cheduidingding.share.CdShareParamsWebPage;
import cn.miritor.cheduidingding.takeorder.ui.fragment.ReceiveOrderFragment;
import cn.miritor.cheduidingding.web.TeachWebViewActivity;
import cn.miritor.cheduidingding.widget.slidingmenu.SlidingMenu;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.Subscriber;

@RuntimePermissions
public class MainActivity_CDXM extends BaseFloatingActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, IHomeView {

    private static final String TAG = MainActivity_CDXM.class.getSimpleName();
    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, so initView,
     * initData and initTabLayout must run after it.
     */
    @BindView(R.id.iv_header_user)
    ImageView ivHeaderUser;
    @BindView(R.id.stl_home_tab)
    TabLayout stlHomeTab;
    @BindView(R.id.vp_home_pagers)
    ViewPager vpHomePagers;
    /**
     * Page list shared with ViewPagerAdapter; returnTimeOutBean removes its fourth entry for role
     * 2 and then calls notifyDataSetChanged so the adapter sees the shorter list.
     */
    private List<Fragment> framents;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Left drawer built in initView; its touch mode disables swipe opening, so it moves only
     * through the toggle() calls in onClick and onBackPressed.
     */
    private SlidingMenu mLeftMenu;
    /**
     * Views of the update dialog, assigned in update(); the download listener, the handler and
     * startDownload write to them, so they stay null until an update dialog has been shown.
     */
    private ProgressBar progressBar;
    private TextView tvDownloaded, tvApksize, tvUpdateGang;
    private ImageView tvCancle;
    private TextView tvUpdate;
    private RelativeLayout rlContainer;
    /**
     * isDownloading is true from startDownload until onCompleted or onError; isDownloaded becomes
     * true only in onCompleted, which is what lets the update button install instead of
     * downloading again.
     */
    private boolean isDownloading = false;
    private boolean isDownloaded = false;
    /**
     * Last update payload passed to update(); the unknown-sources dialog in installAPK restarts
     * the download from it.
     */
    private UpdateBeanCDZS.DataBean data;
    private Dialog dialog;
    /**
     * Target APK file set in startDownload; installAPK and onActivityResult read it, so it is null
     * before the first download starts.
     */
    private File file;
    /**
     * Set true when the user closes the update dialog, or confirms leaving during a download, and
     * reset by startDownload; installAPK does nothing while it is true, so a download that
     * completes after dismissal is not installed.
     */
    private boolean isCancleDownload;
    /**
     * Both filled by returnUpdateBean; user_guide is forwarded to TeachWebViewActivity under the
     * same extra name.
     */
    private String registration_agreement;
    private String user_guide;
    private TextView tv_service_phone;
    /**
     * Number dialled by showCallPhone and passed to the feedback screen; the shown code does not
     * reassign it, so both receive this initial value.
     */
    private String service_phone = "10000000000";
    /**
     * Need-update flag from the server: 0 hides the menu's update badge and 1 shows it; any other
     * value leaves its visibility as it was.
     */
    private int needUpdate;
    /**
     * Index of the highlighted tab; initTabLayout colours this tab first, and onTabSelected and
     * setSelected keep it current so onPageSelected can tell whether the tab strip already matches
     * the pager.
     */
    private int mSelectedPre = 0;
    /**
     * Logout confirmation popup; while it is showing, dispatchTouchEvent swallows every touch to
     * the activity.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Presenter that performs the version and count requests and reports back through the
     * IHomeView callbacks returnUpdateBean and returnTimeOutBean.
     */
    private MainActivityCDZSPresenterImpl cdzsPresenter;

    /**
     * Order matters: binding must come before any view access, initData must build the fragment
     * list and adapter before initTabLayout reads page titles from it, and the presenter must
     * exist before requestVersion uses it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdxm_main);
        ButterKnife.bind(this);
        ivHeaderUser.setOnClickListener(this);
        initView();
        initData(savedInstanceState);
        initTabLayout();
        cdzsPresenter = new MainActivityCDZSPresenterImpl(this);
        requestVersion();
    }

    /**
     * Builds the receive-order, dispatch, car and bill pages in a fixed order that
     * returnTimeOutBean relies on: index 0 gets the order badge, 2 the car badge, and 3 either the
     * payment badge or removal.
     */
    private void initData(@Nullable Bundle savedInstanceState) {
        framents = new ArrayList<>();

        Fragment receiveOrderFragment = new ReceiveOrderFragment();
        framents.add(setTitleFragment(receiveOrderFragment, "接单"));

        Fragment dispathFragment = new DispathFragment();
        framents.add(setTitleFragment(dispathFragment, "调度"));


        Fragment carManagerFragment = new CarManagerFragment();
        framents.add(setTitleFragment(carManagerFragment, "车辆"));

        Fragment financeFragment = new NewBillFragment();
        framents.add(setTitleFragment(financeFragment, "财务"));

        //取消viewpager回收复用
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), framents);
        // A limit equal to the page count keeps every page alive, so no fragment is destroyed when
        // switching tabs; with four pages the limit is 4.
        vpHomePagers.setOffscreenPageLimit(framents.size());//设置缓存view
        // This activity is the listener; onPageSelected keeps the tab strip in step with swipes.
        vpHomePagers.addOnPageChangeListener(this);
        vpHomePagers.setAdapter(mPagerAdapter);
    }

    /**
     * Stores the title under the "title" argument key and returns the same fragment, so the call
     * can be used inline while filling the list.
     */
    private Fragment setTitleFragment(Fragment fragmentTitle, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragmentTitle.setArguments(bundle);
        return fragmentTitle;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Adds one custom badge tab per page, taking each label from the adapter, then colours the tab
     * at mSelectedPre; it must run after initData because it reads framents and mPagerAdapter.
     */
    private void initTabLayout() {
        for (int i = 0; i < framents.size(); i++) {
            stlHomeTab.addTab(stlHomeTab.newTab());
            // getTabAt(i) works right after addTab because tabs are appended in index order; each
            // tab starts with a badge count of 0.
            stlHomeTab.getTabAt(i).setCustomView(getCustomView(mPagerAdapter.getPageTitle(i).toString(), 0));
        }

        ((BadgeLinearLayout) (stlHomeTab.getTabAt(mSelectedPre).getCustomView())).setTextColor(getResources().getColor(R.color.color_theme_cdzs));

        // Tab taps drive the pager; an unselected tab turns grey (#999999) and the selected one
        // takes the theme colour, so the colours follow the selection.
        stlHomeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//设置viewpager的item
                vpHomePagers.setCurrentItem(tab.getPosition());
                //当选中的时候,设置字体颜色
                ((BadgeLinearLayout) (tab.getCustomView())).setTextColor(getResources().getColor(R.color.color_theme_cdzs));
                // Kept in step so onPageSelected can tell when the pager already matches the tab.
                mSelectedPre = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//当点击未选中的tab
                LogUtil.e(TAG, String.valueOf(tab.getPosition()));
                //点击没选中的设置字体颜色
                ((BadgeLinearLayout) (tab.getCustomView())).setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Registers for EventBus events (paired with the unregister in onDestroy), attaches the
     * SlidingMenu over the content, fills in user phone, version and app name, and routes every
     * menu row's click to onClick.
     */
    private void initView() {
        EventBus.getDefault().register(this);

        mLeftMenu = new SlidingMenu(this);
        mLeftMenu.setMode(SlidingMenu.LEFT);
        mLeftMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE); // 滑动模式
        mLeftMenu.setShadowWidthRes(R.dimen.shadow_width);  // 阴影效果，必须设置阴影宽和
        mLeftMenu.setShadowDrawable(R.color.colorAccent);//设置左菜单阴影图片
        mLeftMenu.setOffsetFadeDegree(0.4f);//渐变的起始颜色
        mLeftMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset); //菜单的大小
        mLeftMenu.setFadeDegree(0.35f); // 滑动时菜单的是否离开渐变效果，如果不需要设置为0
        mLeftMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        mLeftMenu.setMenu(R.layout.left_menu);

        // These lookups go through mLeftMenu and only work after setMenu has inflated left_menu.
        ImageView iv_user_header = mLeftMenu.findViewById(R.id.iv_user_header);
        TextView tv_userphone = mLeftMenu.findViewById(R.id.tv_userphone);
        // With no logged-in user the phone line keeps its layout text.
        User currentUser = LoginManager.getInstance().getCurrentUser(this);
        if (null != currentUser) {
            tv_userphone.setText(currentUser.getUser_mobile());
        }
        TextView tv_app_version = mLeftMenu.findViewById(R.id.tv_app_version);
        // Shown as "v" followed by the version name, e.g. v1.2.0 for a version name of 1.2.0.
        tv_app_version.setText("v" + VersionCodeUtils.getCurVersionName(this));
        TextView tv_appname = mLeftMenu.findViewById(R.id.tv_appname);
        String appName = VersionCodeUtils.getAppName(this, VersionCodeUtils.getAppProcessName(this));
        tv_appname.setText(appName);

        TextView tv_msg_count1 = mLeftMenu.findViewById(R.id.tv_msg_count1);
        // needUpdate still holds its default 0 here, so the update badge starts hidden;
        // returnUpdateBean repeats this check once the server reply arrives.
        if (needUpdate == 0){
            tv_msg_count1.setVisibility(View.GONE);
        } else if (needUpdate == 1){
            tv_msg_count1.setVisibility(View.VISIBLE);
        }

        RelativeLayout rl_self_info = mLeftMenu.findViewById(R.id.rl_self_info);
        RelativeLayout rl_location = mLeftMenu.findViewById(R.id.rl_location);
        RelativeLayout rl_address_book = mLeftMenu.findViewById(R.id.rl_address_book);
        RelativeLayout rl_home_manager = mLeftMenu.findViewById(R.id.rl_home_manager);
        RelativeLayout rl_fankui = mLeftMenu.findViewById(R.id.rl_fankui);
        RelativeLayout rl_invite_friend = mLeftMenu.findViewById(R.id.rl_invite_friend);
        RelativeLayout rl_protrol = mLeftMenu.findViewById(R.id.rl_protrol);
        RelativeLayout rl_exit_login = mLeftMenu.findViewById(R.id.rl_exit_login);
        RelativeLayout rl_teach = mLeftMenu.findViewById(R.id.rl_teach);

        RelativeLayout rl_version = mLeftMenu.findViewById(R.id.rl_version);
        LinearLayout rl_connect_servicer = mLeftMenu.findViewById(R.id.rl_connect_servicer);
        tv_service_phone = mLeftMenu.findViewById(R.id.tv_service_phone);

        // One listener serves the header and every row; onClick tells them apart by view id.
        iv_user_header.setOnClickListener(this);
        tv_app_version.setOnClickListener(this);
        rl_self_info.setOnClickListener(this);
        rl_location.setOnClickListener(this);
        rl_address_book.setOnClickListener(this);
        rl_home_manager.setOnClickListener(this);
        rl_fankui.setOnClickListener(this);
        rl_invite_friend.setOnClickListener(this);
        rl_protrol.setOnClickListener(this);
        rl_exit_login.setOnClickListener(this);
        rl_connect_servicer.setOnClickListener(this);
        rl_teach.setOnClickListener(this);
        rl_version.setOnClickListener(this);
    }

    /**
     * Any HomeUnReadMsgBean posted on the default EventBus triggers a fresh count request on the
     * main thread; the event's contents are not read, and the result comes back through
     * returnTimeOutBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeUnReadMsgBean homeUnReadMsgBean) {
        //刷新界面
        HashMap<String, String> params = new HashMap<>();
        cdzsPresenter.getTimeOutCount(params);
    }

    /**
     * The unregister balances the register in initView, so the bus stops delivering to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * floatingDragger comes from BaseFloatingActivity and may be null; each return to the screen
     * also refreshes the tab badge counts, guarded against a null presenter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (floatingDragger != null) {
            floatingDragger.updatePosition();
        }

        if (null != cdzsPresenter) {
            HashMap<String, String> params = new HashMap<>();
            cdzsPresenter.getTimeOutCount(params);
        }
    }

    /**
     * Toggles the drawer before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        mLeftMenu.toggle();
        super.onBackPressed();
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyborad(View view) {
        // Hides the keyboard attached to the given view's window; flag 0 adds no extra hide
        // conditions.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Double press to exit: a back press with repeat count 0 either shows the hint toast or, when
     * isFastDoubleClick says it came soon enough, moves the task to the background and kills the
     * process. Returning true consumes the key; repeats from a held button have a repeat count
     * above 0 and are not counted.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            if (isFastDoubleClick()) {
                moveTaskToBack(true);
                exitApp();
            } else {
                ToastUtils.showMessageShort("再次点击退出程序");
            }
            return true;
        }

        return false;
    }

    /**
     * 完全退出app
     */
    private void exitApp() {
        // 完全退出应用程序
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Time of the last back press that did not count as a double press; 0 until the first press.
     */
    private long lastClickTime;

    /**
     * Returns true when the gap since the recorded press is strictly between 0 and 2345 ms.
     * Example: a first press at t=10000 gives gap 10000, records 10000 and returns false; a press
     * at t=11000 gives gap 1000 and returns true. The time is recorded only on a false result, so
     * a press 3000 ms later starts a new pair.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 2345) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Click handler for the header icon and the left-menu rows, dispatching on view id; ids with
     * no case here do nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_header_user:
                mLeftMenu.toggle();
                break;
            case R.id.rl_self_info://个人中心
                startActivity(new Intent(getBaseContext(), PersonalCenterActivity.class));
                break;
            case R.id.rl_location://车辆在线
                startActivity(new Intent(this, CarMonitorActivity.class));
                break;
            case R.id.rl_address_book://讯车通讯录
                startActivity(new Intent(getBaseContext(), CustomerListChooseActivity.class));
                break;
            case R.id.rl_home_manager://管理员
                startActivity(new Intent(this, HomeManagerActivity2.class));
                break;
            case R.id.rl_fankui://意见反馈
                // The feedback screen receives service_phone under the extra key "service_phone".
                Intent intent = new Intent(this, FeedBackActivity_CDXM.class);
                intent.putExtra("service_phone", service_phone);
                startActivity(intent);
                break;
            case R.id.rl_invite_friend://邀请朋友
                // Bottom sheet with two share buttons and a close icon, rebuilt on every tap of
                // this row; each share button fetches the invitation link with its type and then
                // closes the sheet.
                DialogPlus dialog = DialogPlus.newDialog(MainActivity_CDXM.this)
                        .setContentHolder(new ViewHolder(R.layout.youmeng_share))//设置布局
                        .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)  // 设置宽度
                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)  // 设置高度
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();
                dialog.show();
                ImageButton wechat = (ImageButton) dialog.findViewById(R.id.share_icon);
                ImageButton friend = (ImageButton) dialog.findViewById(R.id.share_icon_friend);
                ImageView close = (ImageView) dialog.findViewById(R.id.iv_close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 0 takes the first platform branch in requestData.
                        requestData(0);
                        dialog.dismiss();
                    }
                });
                friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 1 takes the second platform branch in requestData.
                        requestData(1);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_protrol://用车协议条款
                Intent intent2 = new Intent(this, RegisterProtrolActivity.class);
                // The protocol page gets its title from the app_protocal string resource.
                intent2.putExtra("title", getResources().getString(R.string.app_protocal));
                startActivity(intent2);
                break;
            case R.id.rl_exit_login://退出当前账号
                showPopwindow();
                break;
            case R.id.rl_connect_servicer://联系客服
                // Goes through the permissions dispatcher, which calls showCallPhone once
                // CALL_PHONE is granted and otherwise one of the two denial handlers below.
                MainActivity_CDXMPermissionsDispatcher.showCallPhoneWithPermissionCheck(this);
                break;

            case R.id.rl_teach://帮助文档
                Intent intent3 = new Intent(this, TeachWebViewActivity.class);
                // user_guide is null until returnUpdateBean has stored a value.
                intent3.putExtra("user_guide", user_guide);
                startActivity(intent3);
                break;

            case R.id.rl_version:
                // Tapping the version row repeats the startup version check, which can reopen the
                // update dialog.
                requestVersion();
                break;
        }
    }

    /**
     * Sends the installed version code as a string under "versionCode"; the presenter answers
     * asynchronously through returnUpdateBean.
     */
    private void requestVersion() {
        HashMap<String, String> params = new HashMap<>();
        params.put("versionCode", String.valueOf(VersionCodeUtils.getCurVersionCode(this)));
        cdzsPresenter.loadUpdateData(params);
    }

    /**
     * Swipes land here: the keyboard is hidden, and if the tab strip shows a different tab, that
     * tab is selected so highlight and page agree.
     */
    @Override
    public void onPageSelected(int i) {
        LogUtil.e(TAG, "onPageSelected:" + (String.valueOf(i)));
        hideKeyborad(stlHomeTab);
        if (mSelectedPre != i) {
            setSelected(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Selecting the tab fires onTabSelected, which sets the pager item and recolours the tab, so
     * no separate colour update is needed here.
     */
    private void setSelected(int i) {
        stlHomeTab.getTabAt(i).select();
        mSelectedPre = i;
    }

    private void showGuideHome(int pageIndex, String fromFragmentName) {
    }

    /**
     * Handles the version reply. A 200 status with data stores the agreement and guide links and
     * updates the menu badge. need_update 1 opens the update dialog; every other outcome (null
     * bean, other status, no data, need_update not 1) calls showGuideHome instead.
     */
    @Override
    public void returnUpdateBean(UpdateBeanCDZS updateBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(updateBean));
        if (updateBean != null && updateBean.getStatus_code() == 200) {
            if (updateBean.getData() != null) {
                registration_agreement = updateBean.getData().getRegistration_agreement();
                user_guide = updateBean.getData().getUser_guide();

                needUpdate = updateBean.getData().getNeed_update();
                // The badge view is looked up again because no field keeps it.
                TextView tv_msg_count1 = mLeftMenu.findViewById(R.id.tv_msg_count1);
                if (needUpdate == 0) {
                    tv_msg_count1.setVisibility(View.GONE);
                } else if (needUpdate == 1) {
                    tv_msg_count1.setVisibility(View.VISIBLE);
                }
            }
            // Checked again here because the data branch above may have been skipped; null data
            // also takes the else path.
            if (updateBean.getData() != null && updateBean.getData().getNeed_update() == 1) {
                update(updateBean.getData());
            } else {
                showGuideHome(1, SchedualFragment.class.getSimpleName());
            }
        } else {
            showGuideHome(1, SchedualFragment.class.getSimpleName());
        }
    }


    /**
     * Applies the count reply only for status 200. Tab 0 shows the receive-order count and tab 2
     * the car timeout count. For roles 1 and 3, tab 3 shows the pay count; for role 2 the fourth
     * page is dropped. It relies on the tab order built in initData.
     */
    @Override
    public void returnTimeOutBean(final TimeOutCount timeoutCount) {
        if (timeoutCount.getStatus_code() == 200) {
            ((BadgeLinearLayout) (stlHomeTab.getTabAt(0).getCustomView())).setBadgeNum(timeoutCount.getData().getReceive_order_num());
            ((BadgeLinearLayout) (stlHomeTab.getTabAt(2).getCustomView())).setBadgeNum(timeoutCount.getData().getCar_time_out_num());
            if (timeoutCount.getData().getRole_id() == 2) {
                // The count check makes the removal happen once; later role-2 replies see three
                // pages and skip it. The list entry, offscreen limit and tab change together, so
                // pager and tab strip stay the same length.
                if (mPagerAdapter.getCount() == 4) {
                    framents.remove(3);
                    mPagerAdapter.notifyDataSetChanged();
                    vpHomePagers.setOffscreenPageLimit(framents.size());//设置缓存view
                    stlHomeTab.removeTabAt(3);
                }
            } else if (timeoutCount.getData().getRole_id() == 1) {
                ((BadgeLinearLayout) (stlHomeTab.getTabAt(3).getCustomView())).setBadgeNum(timeoutCount.getData().getPay_count());
            } else if (timeoutCount.getData().getRole_id() == 3) {
                ((BadgeLinearLayout) (stlHomeTab.getTabAt(3).getCustomView())).setBadgeNum(timeoutCount.getData().getPay_count());
            }
        }
    }

    /**
     * Inflates one badge tab, tagging and labelling it with the title and starting at the given
     * count; initTabLayout, the only caller shown, passes 0.
     */
    private View getCustomView(String s, int badge_count) {
        BadgeLinearLayout badge = (BadgeLinearLayout) LayoutInflater.from(this).inflate(R.layout.item_badge, null);
        badge.setTag(s);
        badge.setText(s);
        badge.setBadgeNum(badge_count);
        return badge;
    }

    /**
     * Shows the update dialog for the given payload and wires its two buttons. Cancel confirms
     * leaving a running download, offers to quit for force_update 1, or closes the dialog for
     * force_update 0. Update asks for storage write permission, then warns, installs or downloads
     * depending on the download flags.
     */
    private void update(final UpdateBeanCDZS.DataBean data) {
        this.data = data;
        String new_text = data.getNew_text();
        dialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_version_cdzs, null);
        dialog.setContentView(view);
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        TextView tvNewVersionCode = view.findViewById(R.id.tv_new_versioncode);
        TextView tvNewApkSize = view.findViewById(R.id.tv_new_apksize);
        TextView tvNewDescVersion = view.findViewById(R.id.tv_new_descversion);
        tvCancle = view.findViewById(R.id.tv_new_cancle);
        tvUpdate = view.findViewById(R.id.tv_new_update);
        progressBar = view.findViewById(R.id.progressBar_update);
        rlContainer = view.findViewById(R.id.rl_container);

        tvDownloaded = view.findViewById(R.id.tv_downloaded);
        tvApksize = view.findViewById(R.id.tv_apksize);
        tvUpdateGang = view.findViewById(R.id.tv_update_no);
        // Between tvDownloaded and tvApksize, this separator makes the progress text read like
        // 42/100.
        tvUpdateGang.setText("/");

        // Not cancelable, so back presses and outside touches leave it open; only the
        // cancel-button paths dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        // The width is applied after show(), taking the full display width in pixels, so the
        // dialog spans the screen horizontally.
        Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        dialog.getWindow().setAttributes(attributes);
        // Size label built from data.getSize() through FileUtil.getAPKSize, with an "M" suffix.
        tvNewApkSize.setText(FileUtil.getAPKSize(data.getSize()) + "M");
        tvNewDescVersion.setText(new_text);//更新日志多条内容

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During a download, confirming the warning dismisses the dialog and sets
                // isCancleDownload, so installAPK skips the file once the download finishes; the
                // download itself is not stopped here.
                if (isDownloading) {
                    new AlertDialog.Builder(MainActivity_CDXM.this)
                            .setTitle("警告")
                            .setMessage("正在下载新版本,是否退出应用?")
                            .setPositiveButton("继续退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (MainActivity_CDXM.this.dialog != null && MainActivity_CDXM.this.dialog.isShowing()) {
                                        MainActivity_CDXM.this.dialog.dismiss();
                                        isCancleDownload = true;
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();
                } else {
                    try {
                        // force_update 1 offers only quitting the app, 0 just closes the dialog,
                        // and any other value leaves the dialog open.
                        int forceUpdate = data.getForce_update();
                        if (1 == forceUpdate) {
                            new AlertDialog.Builder(MainActivity_CDXM.this)
                                    .setTitle("警告")
                                    .setMessage("该版本不更新无法继续使用,确定退出?")
                                    .setPositiveButton("继续退出", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            MainActivity_CDXM.this.finish();
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).create().show();
                        } else if (forceUpdate == 0) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                showGuideHome(1, SchedualFragment.class.getSimpleName());
                                isCancleDownload = true;
                            }
                        }
                    } catch (Exception e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            showGuideHome(1, SchedualFragment.class.getSimpleName());
                        }
                    }
                }
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage write permission is requested on every tap; after a grant the flags
                // choose between a busy toast, installing the finished file, or starting a new
                // download.
                new RxPermissions(MainActivity_CDXM.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    if (isDownloading) {
                                        ToastUtils.showMessageShort("下载中,请勿操作!");
                                    } else if (isDownloaded) {
                                        installAPK(file);
                                    } else {
                                        prepareDownload(data);//开始下载
                                    }
                                } else {
                                    ToastUtils.showMessageShort("请允许读写SD卡权限,否则无法更新!");
                                }
                            }
                        });
            }
        });
    }

    /**
     * 准备下载
     */
    private void prepareDownload(final UpdateBeanCDZS.DataBean data) {
        // Chooses by the network type from AppApplication.getAPNType: 0 shows a no-network toast,
        // 1 downloads at once, and any other value asks before downloading over mobile data and
        // offers the Wi-Fi settings instead.
        int apnType = AppApplication.getAPNType(this);
        if (apnType == 0) {//无网络
            ToastUtils.showMessageShort("请检查网络!");
        } else if (1 == apnType) {//wifi
            startDownload(data);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("警告")
                    .setMessage("当前是流量,确定下载?")
                    .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startDownload(data);
                        }
                    })
                    .setNegativeButton("打开WIFI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        }
                    })
                    .create().show();
        }
    }

    /**
     * 下载apk
     */
    private JsDownloadListener jsDownloadListener = new JsDownloadListener() {
        @Override
        public void onStartDownload() {
            Log.e(TAG, "onStartDownload");
            // Fixed total of 100 shown next to the progress count.
            tvApksize.setText("100");
        }

        @Override
        public void onProgress(int progress) {
            Log.e(TAG, "进度是:" + String.valueOf(progress));
            // Message.obtain reuses a pooled message; only arg1 carries data, so handleMessage
            // treats every message as a progress update.
            Message msg = Message.obtain();
            msg.arg1 = progress;
            handler.sendMessage(msg);
        }

        @Override
        public void onFinishDownload() {
            Log.e(TAG, "onFinishDownload");
        }

        @Override
        public void onFail(String errorInfo) {
            Log.e(TAG, "onFail" + errorInfo);
        }
    };

    /**
     * Created during construction with no explicit Looper, so it is bound to the thread that
     * created the activity and applies each progress value to the bar and counter there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int progress = msg.arg1;
            progressBar.setProgress(progress);
            tvDownloaded.setText(String.valueOf(progress));
        }
    };

    /**
     * Does nothing after the user has dismissed the update. On Android O and later without the
     * unknown-sources grant, it asks the user to open that setting (request code 10086, handled in
     * onActivityResult); otherwise it starts the package installer for the file with request code
     * 0.
     */
    private void installAPK(final File file) {
        LogUtil.i("进入了安装了啦啦啦|大小是:" + file.length());
        if (!isCancleDownload) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setMessage("安装应用需要打开未知来源权限，请去设置中开启权限")
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This button starts the download again from the stored payload
                                // rather than installing.
                                startDownload(data);
                            }
                        })
                        .setNegativeButton("打开", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startInstallPermissionSettingActivity();
                                }
                            }
                        })
                        .create();
                dialog.show();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //判断是否是AndroidN以及更高的版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    LogUtil.i("filename:", file.getName());
                    Uri contentUri = FileProvider.getUriForFile(MainActivity_CDXM.this, "cn.miritor.cheduidingding.FileProvider", file);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + file), "application/vnd.android.package-archive");
                }
                startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * Opens the system unknown-sources screen for this package; the result comes back with request
     * code 10086.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }

    /**
     * A cancelled result from the installer or the settings screen relabels the update button to
     * install when a non-empty downloaded file exists. Any other result with code 10086 retries
     * installAPK, which checks the unknown-sources grant again; code 0 only logs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("权限申请:", "onActivityResult");
        if (resultCode == RESULT_CANCELED) {
            LogUtil.i("取消了");
            if (file != null && file.exists() && file.length() > 0) {
                tvUpdate.setText("立即安装");
            }
        } else {
            if (requestCode == 0) {
                LogUtil.i("onactivity");
            } else if (requestCode == 10086) {
                installAPK(file);
            }
        }
    }

    /**
     * Clears the cancel flag, marks the download running, derives the base URL and file name from
     * the update URL, and saves under FileUtil.getRootPath(). Completion marks the file downloaded
     * and installs it at once; an error only clears isDownloading, so the next tap of the update
     * button starts over.
     */
    private void startDownload(UpdateBeanCDZS.DataBean data) {
        isCancleDownload = false;
        isDownloading = true;
        //文件存储
        String rootPath = FileUtil.getRootPath();
        //更新网址
        String updateUrl = data.getUrl();
        String fileUrl = FileUtil.cutPathUrl(updateUrl);//地址
        String apkName = FileUtil.cutApkName(updateUrl);//传参
        rlContainer.setVisibility(View.VISIBLE);
        // file is set before the download begins, so installAPK and onActivityResult refer to the
        // same path.
        file = new File(rootPath, apkName);
        //开始下载
        DownloadUtils downloadUtils = new DownloadUtils(fileUrl, jsDownloadListener);
        progressBar.setVisibility(View.VISIBLE);
        downloadUtils.download(apkName, file.getAbsolutePath(), new Subscriber() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "onCompleted_ downloadUtils");
                //下载完成
                tvUpdate.setText("立即安装");
                isDownloaded = true;
                isDownloading = false;
                installAPK(file);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onCompleted_ onError" + e.toString());
                isDownloading = false;
            }

            @Override
            public void onNext(Object t) {
                Log.e(TAG, "onCompleted_ onNext");
            }
        });
    }

    /**
     * While the logout popup is up, returning false keeps touches from reaching the activity's
     * views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//事件分发
        if (customPopWindow != null && customPopWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the logout confirmation popup centred on the decor view, with a dimmed background;
     * outside touches do not dismiss it. Confirming clears stored user data, opens the login
     * screen and finishes this activity.
     */
    public void showPopwindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popviewconfirm, null);
        TextView pop_content = contentView.findViewById(R.id.pop_content);
        pop_content.setText("您是否确认退出登录");
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView confirm = contentView.findViewById(R.id.tv_confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginController.getInstance().clearUserdata(MainActivity_CDXM.this);
                Intent intent = new Intent(MainActivity_CDXM.this, LoginActivityCDMS.class);
                startActivity(intent);
                finish();
                customPopWindow.dissmiss();
            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this).
                setView(contentView).
                setOutsideTouchable(false).
                enableBackgroundDark(true).
                setBgDarkAlpha(0.70f).
                enableOutsideTouchableDissmiss(false).
                size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
        customPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call itself.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void showCallPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + service_phone));
        startActivity(intent);
    }

    /**
     * Both denial paths show the same hint toast; the never-ask-again one fires when the user has
     * turned off further prompts.
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void onCallPhoneDenied() {
        Toast.makeText(this, R.string.permission_call_phone_hint, Toast.LENGTH_SHORT).show();
    }


    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void onCallPhoneNeverAskAgain() {
        Toast.makeText(this, R.string.permission_call_phone_hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * Forwards permission results to the dispatcher so it can call showCallPhone or a denial
     * handler.
     */
    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivity_CDXMPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 获取分享链接
     */
    private void requestData(final int type) {
        LoadingDialog.showDialogForLoading(this);
        String baseUrl = "https://api.fleetdispatch.example/";
        Api_XCMS instance = RetrofitClient.getInstance(AppApplication.getAppContext(), baseUrl).create(Api_XCMS.class);
        HashMap<String, String> map = new HashMap<>();
        // The request asks the "create" call for an "invitation" link.
        map.put("type", "invitation");
        // The map returns its input unchanged, so the observable emits the ShareBean as received.
        Observable<ShareBean> observable = instance.getShareUrl("create", map).map(new Function<ShareBean, ShareBean>() {
            @Override
            public ShareBean apply(@NonNull ShareBean t) throws Exception {
                return t;
            }
        });
        // schedulersTransformer from RetrofitClient is applied before subscribing; the callbacks
        // below update views and show toasts.
        observable.compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<ShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ShareBean shareBean) {
                        LoadingDialog.cancelDialogForLoading();
                        // Any non-200 reply shows the server message instead; "" + message turns a
                        // null message into the text "null".
                        if (shareBean.getStatus_code() == 200) {
                            CdShareParamsWebPage.Builder builder = new CdShareParamsWebPage.Builder();
                            builder.setTitle(shareBean.getData().getWechat_share_title());
                            builder.setTargetUrl(shareBean.getData().getWechat_share_url());
                            builder.setContent(shareBean.getData().getWechat_share_content());
                            // The thumbnail is set only when an image value is present.
                            if (shareBean.getData().getWechat_share_image() != null) {
                                builder.setThumb(new CdShareImage(shareBean.getData().getWechat_share_image()));
                            }

                            if (type == 0) {
                                CdShare.getInstance().share(MainActivity_CDXM.this, CdPlatform.WeChatFriend, builder.build(), new CdShareListener() {
                                    @Override
                                    public void onStart(CdPlatform platform) {
                                    }

                                    @Override
                                    public void onSucceed(CdPlatform platform) {
                                        Toast.makeText(MainActivity_CDXM.this, "分享成功", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onError(CdPlatform platform, Throwable throwable) {
                                        Toast.makeText(MainActivity_CDXM.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onCancel(CdPlatform platform) {
                                        ToastUtils.showMessageLong("取消分享");
                                    }
                                });
                            } else if (type == 1) {
                                CdShare.getInstance().share(MainActivity_CDXM.this, CdPlatform.WeChatCircle, builder.build(), new CdShareListener() {
                                    @Override
                                    public void onStart(CdPlatform platform) {
                                    }

                                    @Override
                                    public void onSucceed(CdPlatform platform) {
                                        Toast.makeText(MainActivity_CDXM.this, "分享成功", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onError(CdPlatform platform, Throwable throwable) {
                                        Toast.makeText(MainActivity_CDXM.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onCancel(CdPlatform platform) {
                                        ToastUtils.showMessageLong("取消分享");
                                    }
                                });
                            }
                        } else {
                            Log.i("asaaa", "" + shareBean.getMessage());
                            ToastUtils.showMessageLong("" + shareBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures show the error message and close the loading
                        // dialog.
                        Log.i("asaaa", "" + e.getMessage());
                        ToastUtils.showMessageLong("" + e.getMessage());
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
