/*
 * Hosts the home screen, where a TabLayout switches four fragments kept in fragmentMap under
 * indices 0 to 3 by hiding the current one and showing the chosen one in the homeContent
 * container. At start the presenter asks for update data and a messaging token. returnUpdateBean
 * then either opens the update dialog or, when no update is needed, goes on to the followed-cities
 * prompt. The update path runs from the dialog's update button through a storage permission check,
 * a network check and DownloadUtils to installAPK, and the flags isDownloading, isDownloaded and
 * isCancleDownload carry state between these steps. Incoming intents, including notification
 * payloads, and EventBus MessageEvents can also choose the tab.
 */
package cn.pelveno.baocar.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.pelveno.baocar.bean.UpdateBean;
import cn.pelveno.baocar.bean.rongim.GetToken;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.donwload.DownloadUtils;
import cn.pelveno.baocar.donwload.JsDownloadListener;
import cn.pelveno.baocar.eventbus.eventbean.MessageEvent;
import cn.pelveno.baocar.eventbus.eventbean.RefreshBean;
import cn.pelveno.baocar.home.HomeView;
import cn.pelveno.baocar.home.presenter.impl.MainActivityPresenterImpl;
import cn.pelveno.baocar.ui.home.fragment.JourneyFragment;
import cn.pelveno.baocar.ui.home.fragment.MainFragment;
import cn.pelveno.baocar.ui.home.fragment.MainTab.GrabFragment;
import cn.pelveno.baocar.ui.home.fragment.MyFragment;
import cn.pelveno.baocar.ui.home.fragment.PublicFragment;
import cn.pelveno.baocar.ui.orderobserver.OrderObserver;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.NotificationsUtils;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.utils.VersionCodeUtils;
import cn.pelveno.baocar.utils.premission.PermissionUtils;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.miritor.cheduidingding.R;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Implements HomeView so the presenter can hand back update, token and order-detail results
 * through the return callbacks below.
 */
public class MainActivity extends BaseActivity implements HomeView {
    private static final String TAG = "MainActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @BindView(R.id.home_tabLayout)
    TabLayout tabLayout;
    /**
     * Maps tab position to fragment: 0 main, 1 public, 2 journey, 3 my. initFragment fills it, and
     * the tab listener and onNewIntent read it; onNewIntent casts entry 2 to JourneyFragment.
     */
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();
    private MainFragment mainFragment;
    private PublicFragment publicFragment;
    private JourneyFragment journeyFragment;
    private MyFragment myFragment;
    /**
     * Index of the tab whose fragment is shown now. The tab listener hides
     * fragmentMap.get(currentTabIndex) before showing the new one, so this must match the visible
     * fragment. It survives recreation under "currentPosition".
     */
    private int currentTabIndex;
    private MainActivityPresenterImpl mainActivityPresenter;

    @Override
    public void initPresenter() {
        // The presenter must exist before the two loads because their results come back through
        // this activity's HomeView callbacks. handlerIntent also calls it, and if it is still null
        // there, the exception is caught and logged inside handlerIntent.
        mainActivityPresenter = new MainActivityPresenterImpl(this);
        int curVersionCode = VersionCodeUtils.getCurVersionCode(this);
        LogUtil.e(TAG, "curVersionCode:" + curVersionCode);
        // Sends the installed version code as a string. returnUpdateBean receives the answer and
        // chooses between the update dialog and isChooseCity.
        mainActivityPresenter.loadUpdateData("version", String.valueOf(curVersionCode));
        // The answer arrives in returnRongIMToken.
        mainActivityPresenter.loadRongIMToken("token");
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A fragment is stored only when it is added, because putFragment needs a fragment
        // attached to this manager. The class-name keys are the ones initFragment reads back.
        super.onSaveInstanceState(outState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (mainFragment != null && mainFragment.isAdded()) {
            fragmentManager.putFragment(outState, MainFragment.class.getName(), mainFragment);
        }
        if (publicFragment != null && publicFragment.isAdded()) {
            fragmentManager.putFragment(outState, PublicFragment.class.getName(), publicFragment);
        }
        if (journeyFragment != null && journeyFragment.isAdded()) {
            fragmentManager.putFragment(outState, JourneyFragment.class.getName(), journeyFragment);
        }
        if (myFragment != null && myFragment.isAdded()) {
            fragmentManager.putFragment(outState, MyFragment.class.getName(), myFragment);
        }
        // Example: with the journey tab showing, 2 is saved here, and initFragment selects tab 2
        // again after recreation.
        outState.putInt("currentPosition", currentTabIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initFragment must run before initTab, which reads mainFragment and fragmentMap.get(0).
        // handlerIntent comes last, so a notification payload is handled once the fragments exist.
        initFragment(savedInstanceState);
        initTab();
        handlerIntent(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handlerIntent also calls setIntent, so later getIntent calls return this intent.
        handlerIntent(intent);
        Log.i("new Intent", "sssssssss");
        // The "id" extra picks the tab. A missing extra reads as 0 and selects the first tab, and
        // values outside 0 and 2 to 7 change nothing.
        int id = intent.getIntExtra("id", 0);
        if (id == 0) {
            tabLayout.getTabAt(id).select();
        } else if (id == 2) {
            tabLayout.getTabAt(id).select();
            // The passenger button may still be null if the fragment's view has not been built, so
            // it is checked before use.
            JourneyFragment selectTripFragment = (JourneyFragment) fragmentMap.get(id);
            if (selectTripFragment.getBtn_passenger() != null) {
                selectTripFragment.getBtn_passenger().setChecked(true);
            }
        } else if (id == 3) {
            LogUtil.e(TAG, "onNewIntent3");
            tabLayout.getTabAt(2).select();
            JourneyFragment journeyFragment = (JourneyFragment) fragmentMap.get(2);
            // The 800 ms delay gives the journey fragment time to build its views before its
            // passenger button is read. If the button is still null, nothing is posted. Otherwise
            // RefreshBean(6) goes out on EventBus just before the button is checked.
            AppApplication.getHadler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (journeyFragment.getBtn_passenger() != null) {
                        EventBus.getDefault().post(new RefreshBean(6));
                        journeyFragment.getBtn_passenger().setChecked(true);
                    }
                }
            }, 800);

        } else if (id == 4) {
            tabLayout.getTabAt(1).select();
        } else if (id == 5) {
            // the journey tab sits at index 2
            tabLayout.getTabAt(2).select();
            JourneyFragment selectTripFragment = (JourneyFragment) fragmentMap.get(2);
            if (selectTripFragment.getBtn_driver() != null) {
                selectTripFragment.getBtn_driver().setChecked(true);
            }
        } else if (id == 6) {
            tabLayout.getTabAt(3).select();
        } else if (id == 7) {
            tabLayout.getTabAt(2).select();
            // OrderObserver is told that order info changed, after tab 2 has been selected.
            OrderObserver.getObserver().changeOrderInfo();
        }
    }

    /**
     * Asks a logged-in driver who has no followed cities yet to choose some.
     */
    private void isChooseCity() {
        // Any non-empty stored value, including the "0" written by both dialog buttons below,
        // keeps this prompt from showing again.
        String driver_citys = (String) SPUtil.get(this, "driver_citys", "");
        LogUtil.e(TAG, "driver_citys:" + driver_citys);
        // All three conditions must hold: logged in, no stored cities, and user_type 2. user_type
        // defaults to 1 when unset, so a missing value never shows the prompt.
        if (LoginManager.getInstance().isLogin(this) && TextUtils.isEmpty(driver_citys) && 2 == (Integer) SPUtil.get(this, "user_type", 1)) {
            View view = View.inflate(this, R.layout.popview_carecity, null);
            final CustomDialog customDialog = new CustomDialog(this, view, Gravity.CENTER);
            // The dialog cannot be dismissed with back, so the user must press one of its two
            // buttons.
            customDialog.getBottomDialog().setCancelable(false);
            TextView tv_choose_city = view.findViewById(R.id.tv_choose_city);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismissDialog();
                    // The prompt is marked as answered before the request returns, so it stays
                    // hidden even if the request fails.
                    SPUtil.put(MainActivity.this, "driver_citys", "0");
                    Map<String, String> maps = new HashMap<>();
                    // "-1" is sent as the citys value when the user declines to choose.
                    maps.put("citys", "-1");
                    RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleetapp.example/")
                            .createBaseApi()
                            .addFocusCitys("addFocusCitys", maps)
                            .map(new Function<BaseResult, Object>() {
                                @Override
                                public Object apply(BaseResult baseResult) throws Exception {
                                    return baseResult;
                                }
                            })
                            .compose(RetrofitClient.schedulersTransformer)
                            .subscribe(new Observer<BaseResult>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseResult baseResult) {
                                    // The server message is shown only for status 200, and other
                                    // codes stay silent. Transport errors show their message
                                    // through onError.
                                    if (baseResult.getStatus_code() == 200) {
                                        ToastUtils.showMessageShort(baseResult.getMessage());
                                        LogUtil.e("success");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    // The follow-up dialog opens right away and does not wait for the request.
                    isChooseCityCancle();
                }
            });
            tv_choose_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismissDialog();
                    SPUtil.put(MainActivity.this, "driver_citys", "0");
                    // Opens the watch-city screen. The "0" marker is stored first, so coming back
                    // here does not prompt again.
                    UIHelperIntent.gotoWatchCityActivity1(MainActivity.this);
                }
            });
            customDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "isFirst" defaults to false. It is cleared only for user types 2 and 3, each of which
        // opens its own first-run screen. For any other type it stays set, and tab 3 is selected
        // on every resume.
        if ((boolean) SPUtil.get(this, "isFirst", false)) {
            if ((Integer) SPUtil.get(this, "user_type", 1) == 2) {
                SPUtil.put(this, "isFirst", false);
                UIHelperIntent.gotoAddCarActivity(this, "firstAdd");
            } else if ((Integer) SPUtil.get(this, "user_type", 1) == 3) {
                SPUtil.put(this, "isFirst", false);
                UIHelperIntent.gotoIdentityAuthenticationActivity(this);
            }
            if (tabLayout != null) {
                // Selects the last tab after starting the first-run screen. The null check covers
                // a tabLayout that is not yet bound.
                tabLayout.getTabAt(3).select();
            }
        }

    }

    /**
     * Informational dialog shown after the user declines to choose cities. Back cannot close it,
     * and its one button dismisses it.
     */
    private void isChooseCityCancle() {
        View view = View.inflate(this, R.layout.popview_carecity_cancle, null);
        final CustomDialog customDialog = new CustomDialog(this, view, Gravity.CENTER);
        customDialog.getBottomDialog().setCancelable(false);
        TextView tv_choose_city = view.findViewById(R.id.tv_choose_city);
        tv_choose_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
            }
        });
        customDialog.show();
    }

    /**
     * Reads the push payload a notification leaves in the extras. The payload is a JSON string
     * whose order_num is sent to the presenter for order detail, and returnOrderDetaileBean
     * receives the reply.
     */
    private void handlerIntent(Intent intent) {
        try {
            if (null != intent) {
                setIntent(intent);
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    String extra = bundle.getString("cn.jpush.android.EXTRA");
                    // An empty or missing payload means an ordinary launch, so nothing is
                    // requested.
                    if (!TextUtils.isEmpty(extra)) {
                        JSONObject json = new JSONObject(extra);
                        LogUtil.e(TAG, bundle.getString("cn.jpush.android.EXTRA"));
                        // getString throws if order_num is missing. That and any JSON parse error
                        // land in the catch below and are only logged.
                        String order_num = json.getString("order_num");
                        mainActivityPresenter.loadOrderDetail("detail", order_num);
                    }
                } else {
                    LogUtil.e(TAG, "bundle\u4e3a\u7a7a");
                }
            } else {
                LogUtil.e(TAG, "intent\u4e3a\u7a7a");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "handlerIntent\u51fa\u5f02\u5e38\u4e86\uff1a" + e.toString());
        }

    }

    @Override
    protected void leftImgClick() {
        this.finish();
    }

    /**
     * Builds the non-cancelable update dialog and keeps data in a field for the permission
     * callback and the install retry. The views found here are stored in fields because the
     * download listener, the handler and onActivityResult update them later.
     */
    private void update(final UpdateBean.DataBean data) {
        this.data = data;
        String new_text = data.getNew_text();
        dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_versionupdate, null);
        dialog.setContentView(contentView);
        // This sizes the activity's own window, not the dialog's; the dialog width is set
        // separately below, after show.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv_new_versioncode = contentView.findViewById(R.id.tv_new_versioncode);
        TextView tv_new_apksize = contentView.findViewById(R.id.tv_new_apksize);
        TextView tv_new_descversion = contentView.findViewById(R.id.tv_new_descversion);
        tvCancle = contentView.findViewById(R.id.tv_new_cancle);
        tvUpdate = contentView.findViewById(R.id.tv_new_update);
        progressBar = contentView.findViewById(R.id.progressBar_update);
        rlContainer = contentView.findViewById(R.id.rl_container);
        tvDownloaded = contentView.findViewById(R.id.tv_downloaded);
        tvApksize = contentView.findViewById(R.id.tv_apksize);
        tvUpdateGang = contentView.findViewById(R.id.tv_update_no);
        // tvUpdateGang holds the separator text. tvDownloaded later receives progress values, and
        // tvApksize receives the fixed total 100.
        tvUpdateGang.setText("/");
        dialog.setCancelable(false);
        dialog.show();
        WindowManager.LayoutParams lp;
        // stretch the dialog to the full screen width
        Display d = getWindowManager().getDefaultDisplay();
        // The attributes are read after show() so the dialog window exists. The width becomes the
        // full display width, and the height keeps its value.
        lp = dialog.getWindow().getAttributes();
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);

        // FileUtil.getAPKSize formats the size, and "M" is appended here.
        tv_new_apksize.setText(FileUtil.getAPKSize(data.getSize()) + "M");
        tv_new_descversion.setText(new_text);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel has three outcomes. During a download it asks for confirmation, then
                // closes the dialog and sets isCancleDownload so installAPK skips the finished
                // file. Otherwise force_update 1 only offers to leave the app, and force_update 0
                // closes the dialog.
                if (isDownloading) {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("\u8b66\u544a")
                            .setMessage("\u6b63\u5728\u4e0b\u8f7d\u65b0\u7248\u672c,\u662f\u5426\u9000\u51fa\u5e94\u7528?")
                            .setPositiveButton("\u7ee7\u7eed\u9000\u51fa", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (MainActivity.this.dialog != null && MainActivity.this.dialog.isShowing()) {
                                        MainActivity.this.dialog.dismiss();
                                        // The download keeps running, and this flag stops the
                                        // install when it finishes.
                                        isCancleDownload = true;
                                        // Once the update dialog is gone, the followed-cities
                                        // prompt gets its turn. returnUpdateBean takes the same
                                        // step when no update is needed.
                                        isChooseCity();
                                    }
                                }
                            })
                            .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                } else {
                    try {
                        int force_update = data.getForce_update();
                        if (1 == force_update) {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("\u8b66\u544a")
                                    .setMessage("\u8be5\u7248\u672c\u4e0d\u66f4\u65b0\u65e0\u6cd5\u7ee7\u7eed\u4f7f\u7528,\u786e\u5b9a\u9000\u51fa?")
                                    .setPositiveButton("\u7ee7\u7eed\u9000\u51fa", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            MainActivity.this.finish();
                                            // The process is killed after finishing, so the old
                                            // version cannot stay in use.
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                        }
                                    })
                                    .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).create().show();
                        } else if (force_update == 0) {
                            if (dialog != null && dialog.isShowing()) {
                                MainActivity.this.dialog.dismiss();
                                isCancleDownload = true;
                                isChooseCity();
                            }
                        }
                    } catch (Exception e) {
                        if (dialog != null && dialog.isShowing()) {
                            MainActivity.this.dialog.dismiss();
                            isChooseCity();
                        }
                    }
                }
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10 routes the grant to case 10 of mPermissionGrant, which then
                // chooses between download, install and a busy toast.
                PermissionUtils.requestPermission(MainActivity.this, 10, mPermissionGrant);
            }
        });

    }

    private void prepareDownload(final UpdateBean.DataBean data) {
        // APN type 0 means no network and only shows a toast. Type 1 downloads at once, and any
        // other value goes through the confirmation dialog below.
        int apnType = AppApplication.getAPNType(this);
        if (apnType == 0) {
            ToastUtils.showMessageShort("\u8bf7\u68c0\u67e5\u7f51\u7edc!");
        } else if (1 == apnType) {
            startDownload(data);
        } else {
            // mobile data: ask before downloading
            new AlertDialog.Builder(this)
                    .setTitle("\u8b66\u544a")
                    .setMessage("\u5f53\u524d\u662f\u6d41\u91cf,\u786e\u5b9a\u4e0b\u8f7d?")
                    .setPositiveButton("\u7ee7\u7eed\u4e0b\u8f7d", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startDownload(data);
                        }
                    })
                    .setNegativeButton("\u6253\u5f00WIFI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opening the WiFi settings does not start the download; the user has
                            // to press update again.
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    }).create().show();
        }
    }

    /**
     * Target file of the download. startDownload sets it, and installAPK and onActivityResult read
     * it.
     */
    private File file;
    /**
     * The update dialog, which stays null until update() runs.
     */
    private Dialog dialog;
    /**
     * True from startDownload until onCompleted or onError. While true, the permission callback
     * refuses a second start, and cancel asks for confirmation.
     */
    private boolean isDownloading = false;
    /**
     * Set once a download completes, so the next update press installs the file instead of
     * downloading again.
     */
    private boolean isDownloaded = false;
    /**
     * Set when the user leaves the update dialog and cleared at each download start. installAPK
     * does nothing while it is set.
     */
    private boolean isCancleDownload;
    private UpdateBean.DataBean data;

    private void startDownload(UpdateBean.DataBean data) {
        // The flags are reset first, so a restart after an earlier cancel can still install.
        isCancleDownload = false;
        isDownloading = true;
        String rootPath = FileUtil.getRootPath();
        String downloadUrl = data.getUrl();
        // The URL is split into a base URL for DownloadUtils and an APK name. The name is used for
        // the request path and for the local file under FileUtil.getRootPath().
        String baseUrl = FileUtil.cutPathUrl(downloadUrl);
        String apkName = FileUtil.cutApkName(downloadUrl);
        rlContainer.setVisibility(View.VISIBLE);
        file = new File(rootPath, apkName);
        DownloadUtils downloadUtils = new DownloadUtils(baseUrl, jsDownloadListener);
        progressBar.setVisibility(View.VISIBLE);
        downloadUtils.download(apkName, file.getAbsolutePath(), new Subscriber() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "onCompleted_ downloadUtils");
                tvUpdate.setText("\u7acb\u5373\u5b89\u88c5");
                isDownloaded = true;
                isDownloading = false;
                // Installing starts as soon as the download completes. The button text changes
                // too, so a later press installs rather than downloads.
                installAPK(file);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onCompleted_ onError" + e.toString());
                // isDownloaded stays false here, so the next press of update downloads again.
                isDownloading = false;
            }

            @Override
            public void onNext(Object o) {
                Log.e(TAG, "onCompleted_ onNext");
            }
        });
    }

    /**
     * The default constructor binds this handler to the looper of the thread that creates the
     * activity. Progress reported by the download listener is therefore applied to the views on
     * that thread. Example: onProgress(42) sends a Message with arg1 set to 42, and handleMessage
     * sets the bar to 42 and tvDownloaded to "42".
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

    private JsDownloadListener jsDownloadListener = new JsDownloadListener() {
        @Override
        public void onStartDownload() {
            Log.e(TAG, "onStartDownload");
            // The total is the fixed text 100, the scale against which progress values are shown.
            tvApksize.setText(String.valueOf("100"));
        }

        @Override
        public void onProgress(int progress) {
            Log.e(TAG, "\u8fdb\u5ea6\u662f:" + String.valueOf(progress));
            // Message.obtain takes a message from the shared pool, and only arg1 carries data.
            Message message = Message.obtain();
            message.arg1 = progress;
            handler.sendMessage(message);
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
     * Does nothing after the user has left the update dialog. On Android 8.0 and later, without
     * permission to install packages, it shows a dialog and returns. The settings route comes back
     * through onActivityResult with request code 10086, which calls this method again.
     */
    private void installAPK(File file) {
        LogUtil.i("\u8fdb\u5165\u4e86\u5b89\u88c5\u4e86\u5566\u5566\u5566|\u5927\u5c0f\u662f:" + file.length());
        if (!isCancleDownload) {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                if (!getPackageManager().canRequestPackageInstalls()) {
                    new AlertDialog.Builder(this)
                            .setMessage("\u5b89\u88c5\u5e94\u7528\u9700\u8981\u6253\u5f00\u672a\u77e5\u6765\u6e90\u6743\u9650\uff0c\u8bf7\u53bb\u8bbe\u7f6e\u4e2d\u5f00\u542f\u6743\u9650")
                            .setPositiveButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Restarts the download, and its completion calls installAPK
                                    // again.
                                    startDownload(data);
                                }
                            }).setNegativeButton("\u6253\u5f00", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startInstallPermissionSettingActivity();
                            }
                        }
                    }).create().show();
                    return;
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // from Android 7.0 on the APK is shared through the FileProvider
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                LogUtil.i("filename:", file.getName());
                Uri apkUri = FileProvider.getUriForFile(this, "cn.miritor.cheduidingding.FileProvider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + file),
                        "application/vnd.android.package-archive");
            }
            // onActivityResult only logs request code 0. RESULT_CANCELED from the installer is
            // handled there before the request code is checked.
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Opens the settings page that allows installing apps from unknown sources.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The package: URI opens this app's unknown-sources page. Request code 10086 links the
        // return to installAPK in onActivityResult.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }

    /**
     * Receives grants from PermissionUtils.requestPermission. Code 10 is the update button's
     * request, and code 9 only logs.
     */
    PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            LogUtil.e("\u6743\u9650\u7533\u8bf7:code", String.valueOf(requestCode));
            switch (requestCode) {
                case 9:
                    LogUtil.e(TAG, "SD\u5199\u5361");
                    break;
                case 10:
                    LogUtil.e(TAG, "SD\u8bfb\u5361");
                    // Code 10 still checks write access itself and shows a toast when it is
                    // missing.
                    if (PermissionUtils.checkPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (isDownloading) {
                            ToastUtils.showMessageShort("\u4e0b\u8f7d\u4e2d,\u8bf7\u52ff\u64cd\u4f5c!");
                        } else if (isDownloaded) {
                            installAPK(file);
                        } else {
                            prepareDownload(data);

                        }
                    } else {
                        Toast.makeText(MainActivity.this, "\u8bf7\u5141\u8bb8\u8bfb\u5199SD\u5361\u6743\u9650,\u5426\u5219\u65e0\u6cd5\u66f4\u65b0!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("\u6743\u9650\u7533\u8bf7:", "onActivityResult");
        // RESULT_CANCELED is checked before the request code, so coming back from the
        // unknown-sources page with that result does not retry the install. The button switches to
        // install only when a non-empty file exists.
        if (resultCode == RESULT_CANCELED) {
            LogUtil.i("\u53d6\u6d88\u4e86");
            if (file != null && file.exists()) {
                if (file.length() > 0)
                    tvUpdate.setText("\u7acb\u5373\u5b89\u88c5");
            }
        } else if (requestCode == 0) {
            LogUtil.i("onactivity");
        } else if (requestCode == 10086) {
            // installAPK checks the install permission again and shows its dialog once more if the
            // permission is still missing.
            installAPK(file);
        }
    }

    private void initTab() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Only the first tab's fragment is added at start; the tab listener adds the others on
        // their first selection. After recreation mainFragment is already added, so nothing is
        // committed.
        if (!mainFragment.isAdded()) {
            beginTransaction.add(R.id.homeContent, fragmentMap.get(0), MainFragment.class.getName()).
                    commit();
        }
    }

    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getFragment returns fragments stored by onSaveInstanceState. Any that were not added
            // at save time come back null and are recreated below.
            mainFragment = (MainFragment) getSupportFragmentManager().getFragment(savedInstanceState, MainFragment.class.getName());
            publicFragment = (PublicFragment) getSupportFragmentManager().getFragment(savedInstanceState, PublicFragment.class.getName());
            journeyFragment = (JourneyFragment) getSupportFragmentManager().getFragment(savedInstanceState, JourneyFragment.class.getName());
            myFragment = (MyFragment) getSupportFragmentManager().getFragment(savedInstanceState, MyFragment.class.getName());
            currentTabIndex = savedInstanceState.getInt("currentPosition");
            // Needs the tabs to exist in tabLayout already, since getTabAt returns null for an
            // index with no tab.
            tabLayout.getTabAt(currentTabIndex).select();
        } else {
            mainFragment = new MainFragment();
            publicFragment = new PublicFragment();
            journeyFragment = new JourneyFragment();
            myFragment = new MyFragment();
        }
        // The map is filled before the null checks, and any null entry is replaced right after.
        fragmentMap.put(0, mainFragment);
        fragmentMap.put(1, publicFragment);
        fragmentMap.put(2, journeyFragment);
        fragmentMap.put(3, myFragment);

        // fragments missing from the saved state are created anew
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            fragmentMap.put(0, mainFragment);
        }
        if (publicFragment == null) {
            publicFragment = new PublicFragment();
            fragmentMap.put(1, publicFragment);
        }
        if (journeyFragment == null) {
            journeyFragment = new JourneyFragment();
            fragmentMap.put(2, journeyFragment);
        }
        if (myFragment == null) {
            myFragment = new MyFragment();
            fragmentMap.put(3, myFragment);
        }
    }

    @Override
    public void initView() {
        // The back icon closes the activity.
        findViewById(R.id.iv_backto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.finish();
            }
        });
        setToolBarVisible(false);
        // The order in which tabs are added fixes positions 0 to 3, which the listener maps to
        // fragmentMap entries by position, not by tag.
        tabLayout.addTab(
                tabLayout.newTab().
                        setText("\u62a2\u5355").
                        setIcon(R.drawable.home_tab_qiangdan_selector).setTag(MainFragment.class.getName()));
        tabLayout.addTab(
                tabLayout.newTab().
                        setText("\u53d1\u5355").
                        setIcon(R.drawable.home_tab_baoche_selector).setTag(JourneyFragment.class.getName()));
        tabLayout.addTab(
                tabLayout.newTab().
                        setText("\u884c\u7a0b").
                        setIcon(R.drawable.home_tab_xingcheng_selector).setTag(PublicFragment.class.getName()));
        tabLayout.addTab(
                tabLayout.newTab().
                        setText("\u6211\u7684").
                        setIcon(R.drawable.home_tab_wode_selector).setTag(MyFragment.class.getName()));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.e(TAG, tab.getPosition() + "\u9009\u62e9\u4e86");
                // Reselecting the current tab skips the transaction.
                if (currentTabIndex != tab.getPosition()) {
                    // the journey tab needs a logged-in user
                    if (tab.getPosition() == 2 && !(LoginManager.getInstance().isLogin(MainActivity.this))) {
                        tabLayout.getTabAt(0).select();
                        currentTabIndex = 0;
                        UIHelperIntent.gotoLoginActivity(MainActivity.this);
                        return;
                    } else {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // The current fragment is hidden first, so only one fragment is visible in
                        // homeContent.
                        transaction.hide(fragmentMap.get(currentTabIndex));
                        if (fragmentMap.get(tab.getPosition()) != null) {
                            if (!fragmentMap.get(tab.getPosition()).isAdded()) {
                                // The fragment is added only when it is not yet added and no
                                // fragment is registered under its class-name tag.
                                if (getSupportFragmentManager().findFragmentByTag(fragmentMap.get(tab.getPosition()).getClass().getName()) == null) {
                                    transaction.add(R.id.homeContent, fragmentMap.get(tab.getPosition()), fragmentMap.get(tab.getPosition()).getClass().getName());
                                }
                            }
                            transaction.show(fragmentMap.get(tab.getPosition())).commit();
                        } else {
                            transaction.add(R.id.homeContent, fragmentMap.get(tab.getPosition()), fragmentMap.get(tab.getPosition()).getClass().getName());
                            transaction.show(fragmentMap.get(tab.getPosition())).commit();
                        }
                    }

                }
                currentTabIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                String tag = (String) tab.getTag();
                GrabFragment.class.getName().equals(tag);
            }
        });
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        // Location permissions, and contacts access below, are requested when the view is set up.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                });
        rxPermissions
                .request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                });
    }

    /**
     * Offers to open the settings when notifications are disabled.
     */
    private void checkNotifation() {
        // When notifications are enabled it only shows a toast. Otherwise the dialog is queued on
        // the app handler with no delay, so it appears after the current message finishes.
        if (NotificationsUtils.isNotificationEnabled(this)) {
            ToastUtils.showMessageShort("\u6709\u901a\u77e5\u6743\u9650");
        } else {
            AppApplication.getHadler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("\u6e29\u99a8\u63d0\u793a")
                            .setCancelable(false)
                            .setMessage("\t\t\t\t\u6ca1\u6709\u901a\u77e5\u6743\u9650\uff0c\u5c06\u65e0\u6cd5\u6536\u5230\u6700\u65b0\u7684\u901a\u77e5\u4fe1\u606f\uff0c\u662f\u5426\u6253\u5f00?")
                            .setPositiveButton("\u6253\u5f00", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    goToSet();
                                }
                            })
                            .setNegativeButton("\u5173\u95ed", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                }
            }, 0);
        }
    }

    /**
     * Opens the general system settings screen.
     */
    private void goToSet() {
        if (Build.VERSION.SDK_INT >= 1) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only type 2 events act. select_number is the tab index to select; for example, 3 selects
        // the last tab and runs the same listener as a tap.
        if (event != null) {
            if (event.getType() == 2) {
                tabLayout.getTabAt(event.getSelect_number()).select();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checking first avoids a double registration when onStart runs again after onStop, since
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Marks the fragment manager's state as not saved before the back handling runs.
        onStateNotSaved();
        super.onBackPressed();
    }

    /**
     * Views of the update dialog, assigned in update(). The download listener, the handler and
     * onActivityResult use them and expect update() to have run first.
     */
    private TextView tvDownloaded;
    private TextView tvApksize;
    private TextView tvUpdateGang;
    private TextView tvUpdate;
    private ProgressBar progressBar;
    private RelativeLayout rlContainer;
    private TextView tvCancle;

    @Override
    public void returnOrderDetaileBean(OrderDetailBean orderDetaileBean) {
        // The order detail fetched for a notification is only logged.
        LogUtil.e(TAG, "\u70b9\u51fb\u901a\u77e5\u67e5\u8be2\u8ba2\u5355\u7684\u5185\u5bb9\u662f\uff1a" + GsonUtil.GsonString(orderDetaileBean));
    }

    @Override
    public void returnUpdateBean(UpdateBean updateBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(updateBean));
        // Anything other than status 200 ends here, with no update dialog and no city prompt.
        if (updateBean != null && updateBean.getStatus_code() == 200) {
            // need_update 1 opens the update dialog. Any other value, or missing data, goes
            // straight to the city prompt.
            if (updateBean.getData() != null && updateBean.getData().getNeed_update() == 1) {
                update(updateBean.getData());
            } else {
                isChooseCity();
            }
        }
    }

    @Override
    public void returnRongIMToken(RongIMTokenBean rongIMTokenBean) {
        LogUtil.e(TAG, "returnRongIMToken:" + (rongIMTokenBean != null ? rongIMTokenBean.getStatus_code() : null));
        // With status 200, the data object is read without a null check.
        if (rongIMTokenBean != null && rongIMTokenBean.getStatus_code() == 200) {
            String token = rongIMTokenBean.getData().getToken();
            // Only a logged-in user's token is stored under "rong_token" and used by
            // GetToken.connect with the user id; otherwise the token is dropped.
            if (LoginManager.getInstance().isLogin(this)) {
                String userId = String.valueOf(LoginManager.getInstance().getUserId(MainActivity.this));
                TextUtils.isEmpty(LoginManager.getInstance().getUserNickName(this));
                LoginManager.getInstance().getUserAvatar(MainActivity.this);
                SPUtil.put(MainActivity.this, "rong_token", token);
                LogUtil.e("GrabFragment_\u4e2d\u8fdb\u7a0b\u540d\uff1a" + AppApplication.getCurProcessName(MainActivity.this));
                LogUtil.e("GrabFragment_Application\u4e2d\u8fdb\u7a0b\u540d\uff1a" + AppApplication.getCurProcessName(AppApplication.getContext()));
                GetToken.connect(AppApplication.getContext(), token, userId);
            }
        }
    }

    /**
     * Public so callers outside the activity can hide the tab strip. It does nothing while
     * tabLayout is not bound.
     */
    public void hideTabLayout() {
        if (tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses hideTabLayout, and is likewise a no-op before tabLayout is bound.
     */
    public void showTabLayout() {
        if (tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);

        }
    }

}
