/*
 * Shows a bottom-anchored dialog with three actions: close it, open HomeManagerActivity2 to edit
 * the mini-program home page, or share that page. Sharing chains three steps in order. getUserInfo
 * fetches the profile. goPreview checks that the required fields are set and posts them to create
 * a page. loadSmallPage then asks WeChat to open the mini-program at the returned path. Both
 * requests store their subscription in createPageDisposable, so onDestroy can cancel whichever is
 * still running and hide the shared loading indicator.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.login.bean.CreatePageBean;
import cn.miritor.cheduidingding.login.bean.SelfInfoBean;
import cn.miritor.cheduidingding.login.ui.HomeManagerActivity2;
import cn.miritor.cheduidingding.takeorder.bean.TakeOrderRefreshEvent;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MiniProgramDialog extends DialogFragment {
    /**
     * Set once in onCreateDialog; the click and key handlers reach the same instance through
     * getDialog(), which returns the dialog this method built.
     */
    private Dialog dialog;
    private CarDaySchedualBean.DataBean dataBean;
    /**
     * Holds the subscription of the most recently started request, because both onSubscribe
     * callbacks assign it; the page-creation request replaces the profile request only after the
     * profile has arrived.
     */
    private Disposable createPageDisposable;
    private static final String TAG =MiniProgramDialog.class.getSimpleName();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The loading indicator is hidden here only when a request is still in flight, since a
        // disposed observer never reaches onNext or onError, which would otherwise cancel it.
        if (createPageDisposable != null && !createPageDisposable.isDisposed()) {
            createPageDisposable.dispose();
            LoadingDialog.cancelDialogForLoading();
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //触摸屏幕与点击返回键一样，都能使dialog消失
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog().dismiss();
                }
                return false;
            }
        });
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_miniprogram, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//设置点击dialog外部可以dismiss
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height makes the window a
        // full-width sheet sized to the inflated layout.
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Listeners are bound to the inflated view before the dialog is returned, so they are
        // active from the first time it is shown.
        initView(view);
        return dialog;
    }

    private void initView(View view) {
        ImageView iv_close = view.findViewById(R.id.iv_close);
        LinearLayout ll_friend = view.findViewById(R.id.ll_con_friend);
        LinearLayout ll_motify = view.findViewById(R.id.ll_con_motify);
        /**
         * 关闭对话框
         */
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getDialog().dismiss();
            }
        });

//        生成小程序页面并打开
        ll_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the profile request; page creation happens later in goPreview, and
                // only if the profile passes its checks.
                getUserInfo();

            }
        });

//进去小程序首页修改
        ll_motify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen is started before dismissing, while getActivity() is still
                // the attached host.
                startActivity(new Intent(getActivity(), HomeManagerActivity2.class));
                getDialog().dismiss();
            }
        });
    }

    /**
     * 获取用户信息  判断用户是否设置
     */
    private void getUserInfo() {
        // Cancelled in onNext or onError, or in onDestroy if the fragment is destroyed before
        // either callback runs.
        LoadingDialog.showDialogForLoading(getActivity());
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetdispatch.example/")
                .create(Api_XCMS.class)
                .getSelfInfo()
                .map(new Function<SelfInfoBean, SelfInfoBean>() {
                    @Override
                    public SelfInfoBean apply(SelfInfoBean selfInfoBean) throws Exception {
                        return selfInfoBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<SelfInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The profile request runs first and is released the same way.
                        createPageDisposable = d;
                    }

                    @Override
                    public void onNext(SelfInfoBean selfInfoBean) {
                        LoadingDialog.cancelDialogForLoading();


                        // The indicator is hidden first because goPreview may start a second
                        // request that shows its own indicator.
                        goPreview(selfInfoBean);


                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();

                        // Shows the exception's class name and message directly to the user.
                        ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 判断是否完成设置
     */
    private void goPreview(SelfInfoBean self) {
//判断是否完成设置
        if (!TextUtils.isEmpty(self.getData().getDisplay_title())) {

            if (!TextUtils.isEmpty(self.getData().getContact_phone())) {
                List<String> images = self.getData().getCar_images();
                if (images != null) {
                    List<String> stringList = self.getData().getQualification_images();
                    if (stringList != null) {
//                        已经设置

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("display_title", self.getData().getDisplay_title());
                        map.put("contact_phone", self.getData().getContact_phone());
                        map.put("car_images", images);
                        map.put("qualification_images", stringList);

                        LoadingDialog.showDialogForLoading(getActivity());
                        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetdispatch.example/")
                                .create(Api_XCMS.class)
                                .createSmallProPager(map)
                                .map(new Function<CreatePageBean, CreatePageBean>() {
                                    @Override
                                    public CreatePageBean apply(CreatePageBean createPageBean) throws Exception {

                                        return createPageBean;
                                    }
                                })
                                .compose(RetrofitClient.schedulersTransformer)
                                .subscribe(new Observer<CreatePageBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // Replaces the profile subscription, which has already
                                        // delivered its result, so onDestroy now disposes this
                                        // request instead.
                                        createPageDisposable = d;
                                    }

                                    @Override
                                    public void onNext(CreatePageBean createPageBean) {
                                        LoadingDialog.cancelDialogForLoading();
                                        LogUtil.e(TAG, GsonUtil.GsonString(createPageBean));
                                        // Only status_code 200 counts as success; any other code
                                        // shows the server's message and neither launches WeChat
                                        // nor posts the refresh event.
                                        if (createPageBean.getStatus_code() == 200) {
                                            String url = createPageBean.getData().getUrl();
                                            // An empty URL skips loadSmallPage, so the dialog
                                            // stays open, but the refresh event below is still
                                            // posted.
                                            if (!TextUtils.isEmpty(url)) {
                                                loadSmallPage(url);
                                            }
//刷新页面
                                            TakeOrderRefreshEvent takeOrderRefreshEvent = new TakeOrderRefreshEvent();
                                            takeOrderRefreshEvent.setType(10);
                                            // Posted after every successful creation, whether or
                                            // not a page was launched, so subscribers on the
                                            // default bus can refresh.
                                            EventBus.getDefault().post(takeOrderRefreshEvent);
                                        } else {
                                            ToastUtils.showMessageShort(createPageBean.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LoadingDialog.cancelDialogForLoading();

                                        ToastUtils.showMessageShort(e.toString());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });


                    } else {

                        ToastUtils.showMessageShort("您还未设置小程序首页");
                        return;
                    }
                } else {
                    ToastUtils.showMessageShort("您还未设置小程序首页");
                    return;
                }
            } else {
                ToastUtils.showMessageShort("您还未设置小程序首页");
                return;
            }

        } else {
            ToastUtils.showMessageShort("您还未设置小程序首页");
            return;
        }

    }

    private void loadSmallPage(String url) {


        // The IWXAPI is created from the host activity and an app id; sendReq hands the request to
        // WeChat, and this code reads nothing from its result.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        // The path comes from the server response, so what opens inside the mini-program is
        // decided by the URL createSmallProPager returned.
        req.path = url;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Selects the release build of the mini-program rather than the development or trial
        // builds.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);

        // Dismisses right after handing off the request, so the dialog closes whether or not
        // WeChat accepts it.
        getDialog().dismiss();
    }
}
