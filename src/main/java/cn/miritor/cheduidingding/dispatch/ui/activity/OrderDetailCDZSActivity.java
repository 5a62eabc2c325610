/*
 * Shows one dispatch order in full and offers share, edit, delete and mark-finished actions on it.
 * The order id comes from the launching intent. The presenter loads the order and calls back
 * returnOrderInfoBean, which stores the data in mOrderInfo and has updateView fill the fixed
 * fields and build nested RecyclerView adapters for journeys, cars, drivers and waypoints.
 * mOrderInfo is the state every action handler reads, so each action does nothing or shows a toast
 * until the first successful load. A SchedualDetailEvent posted on the EventBus triggers a reload;
 * the subscription opens in initView and closes in onDestroy. Successful delete or finish results
 * broadcast two FliterBean events, open MainActivity_CDXM and close this screen.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.ShareBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.MultiItemTypeAdapter;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.customfeild.adapter.ImageItemDelagate;
import cn.miritor.cheduidingding.customfeild.adapter.TextItemDelagate;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildDetailFragment;
import cn.miritor.cheduidingding.dispatch.bean.BusOrderCarsBean;
import cn.miritor.cheduidingding.dispatch.bean.FliterBean;
import cn.miritor.cheduidingding.dispatch.bean.PathPointBean;
import cn.miritor.cheduidingding.dispatch.bean.SchedualDetailEvent;
import cn.miritor.cheduidingding.dispatch.bean.TaskOrderInfoBean;
import cn.miritor.cheduidingding.dispatch.presenter.OrderDetailPresenterImpl;
import cn.miritor.cheduidingding.dispatch.ui.calendar.CalendarDialogFragment2;
import cn.miritor.cheduidingding.dispatch.view.IOrderDetailView;
import cn.miritor.cheduidingding.feedback.ImagesDetailActivity;
import cn.miritor.cheduidingding.monitor.activity.CarOverlayActivity;
import cn.miritor.cheduidingding.utils.ImageUtil;
import cn.miritor.cheduidingding.widget.DialogBuilder;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the IOrderDetailView the presenter reports to and as the single click handler for the
 * commit, delete, journey-image and mark-done views wired in initView.
 */
public class OrderDetailCDZSActivity extends BaseActivity implements IOrderDetailView, View.OnClickListener {
  /**
   * Tag for the LogUtil calls that dump each presenter result as JSON.
   */
  private static final String TAG = OrderDetailCDZSActivity.class.getSimpleName();
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_start)
    TextView tvOrderStart;
    @BindView(R.id.tv_order_end)
    TextView tvOrderEnd;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_clllection_at)
    TextView tvClllectionAt;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.tv_journey_des)
    TextView tvJourneyDes;
    @BindView(R.id.ivIMGJourney)
    ImageView ivIMGJourney;
    @BindView(R.id.tv_receive_start)
    TextView tvReceiveStart;
    @BindView(R.id.tv_receive_end)
    TextView tvReceiveEnd;
    @BindView(R.id.tv_receive_location_start)
    TextView tvReceiveLocationStart;
    @BindView(R.id.tv_receive_loacation_end)
    TextView tvReceiveLoacationEnd;
    @BindView(R.id.rv_receive_cars)
    RecyclerView rvReceiveCars;
    @BindView(R.id.tv_send_start)
    TextView tvSendStart;
    @BindView(R.id.tv_send_end)
    TextView tvSendEnd;
    @BindView(R.id.tv_send_location_start)
    TextView tvSendLocationStart;
    @BindView(R.id.tv_send_loacation_end)
    TextView tvSendLoacationEnd;
    @BindView(R.id.rv_send_cars)
    RecyclerView rvSendCars;
    @BindView(R.id.tv_custome_company)
    TextView tvCustomeCompany;
    @BindView(R.id.tv_custome_name1)
    TextView tvCustomeName1;
    @BindView(R.id.tv_custome_phone1)
    TextView tvCustomePhone1;
    @BindView(R.id.tv_custome_name2)
    TextView tvCustomeName2;
    @BindView(R.id.tv_custome_phone2)
    TextView tvCustomePhone2;
    @BindView(R.id.tv_custome_tuan_num)
    TextView tvCustomeTuanNum;
    @BindView(R.id.tv_totalmoney)
    TextView tvTotalmoney;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.rv_journey)
    RecyclerView rvJourney;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_rebate)
    TextView tvRebate;
    @BindView(R.id.tv_salesman_rebate)
    TextView tvSalesmanRebate;
    @BindView(R.id.tv_should_take)
    TextView tvShouldTake;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.btn_done_mession)
    TextView btnDoneMession;
    @BindView(R.id.rv_regularbus)
    RecyclerView rvRegularbus;
    @BindView(R.id.view_account)
    View viewAccount;
    @BindView(R.id.tv_backup_money)
    TextView tvBackupMoney;
    /**
     * Container for the pick-up and drop-off sections; updateView shows it only for order_type 2.
     */
    @BindView(R.id.ll_con_rece_send)
    LinearLayout llConReceSend;
    /**
     * Container shown only for order_type 1; types 2 and 3 hide it.
     */
    @BindView(R.id.ll_con_bao)
    LinearLayout llConBao;
    @BindView(R.id.ll_con_send)
    LinearLayout llConSend;
    /**
     * Root scroll view that getLoadingTargetView hands to the base class, so loading and error
     * states cover the order content.
     */
    @BindView(R.id.ll_scrollview)
    NestedScrollView llScrollview;
    @BindView(R.id.tv_salseman_name)
    TextView tvSalsemanName;
    /**
     * Date row shown for order types 1 and 3 and hidden for type 2.
     */
    @BindView(R.id.ll_con_date)
    LinearLayout llConDate;
    @BindView(R.id.tv_key_stat)
    TextView tvKeyStat;
    @BindView(R.id.tv_key_end)
    TextView tvKeyEnd;
    @BindView(R.id.rv_receive_path)
    RecyclerView rvReceivePath;
    @BindView(R.id.rv_send_path)
    RecyclerView rvSendPath;
    @BindView(R.id.ll_con_invoice)
    LinearLayout llConInvoice;
    /**
     * List of the actually driven journeys; it is filled only when the order carries real_travels.
     */
    @BindView(R.id.rv_real_journey)
    RecyclerView rv_real_journey;
    /**
     * Reassigned from the intent extra on every getParams_2 call and sent as order_id in the share
     * request.
     */
    private String order_id;
    private OrderDetailPresenterImpl orderDetailPresenter;
    private String customer_id;
    /**
     * Request map reused by every load; getParams_2 only overwrites its single "order_id" entry.
     */
    private HashMap<String, String> mParams;
    private ShareAction mShareAction;
    /**
     * Callback for every share launched by requestData; created once in initView.
     */
    private UMShareListener mShareListener;
    /**
     * Last successfully loaded order. It stays null until the first status-200 response, and each
     * action handler checks or reads it.
     */
    private TaskOrderInfoBean.DataBean mOrderInfo;
    /**
     * Fragment that renders the order-level custom fields; found in initView and filled as the
     * last step of updateView.
     */
    private CustomFeildDetailFragment feildDetailFragment;
    /**
     * Invoice detail row, visible unless need_invoice is exactly "0".
     */
    @BindView(R.id.rl_need_invoice)
    RelativeLayout rLneedInvoice;
    @BindView(R.id.tv_need_invoice)
    TextView tvNeedInvoice;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;

    /**
     * The title-bar back action closes the screen without passing any result back.
     */
    @Override
    protected void leftImgClick() {
        finish();
    }

    /**
     * Creates the presenter and starts the first load with the loading state shown; the answer
     * arrives in returnOrderInfoBean on this same view.
     */
    @Override
    public void initPresenter() {
        orderDetailPresenter = new OrderDetailPresenterImpl(this);
        toggleShowLoading(true, "请求中...");
        orderDetailPresenter.loadOrderInfo(getParams_2());
    }

    /**
     * Reads both intent extras again on each call, so reloads from the error retry and from the
     * EventBus always ask for the order this screen was opened with. A missing extra puts a null
     * value under "order_id".
     */
    private HashMap<String, String> getParams_2() {
        order_id = getIntent().getStringExtra("order_id");
        customer_id = getIntent().getStringExtra("customer_id");
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        mParams.put("order_id", order_id);
        return mParams;
    }

    /**
     * The base class uses this view as the target for its loading and error states. Returning the
     * scroll view keeps the title bar, which holds the share action, usable while a load is
     * running.
     */
    @Override
    protected View getLoadingTargetView() {
        return llScrollview;
    }

    /**
     * Sets up the title bar, the share dialog and the static list settings. It also registers with
     * the EventBus, which onDestroy must balance with unregister.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        getTv_title().setText("订单详情");
        getRightTextView().setText("分享");
        getRightTextView().setTextColor(Color.BLACK);
        getRightTextView().setVisibility(View.VISIBLE);
        // Looked up by id in the activity layout; updateView calls init on this reference without
        // a null check.
        feildDetailFragment = (CustomFeildDetailFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 12);
        // Tapping the right-hand "分享" text opens a bottom sheet with two share targets and a close
        // icon.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DialogPlus dialog = DialogPlus.newDialog(OrderDetailCDZSActivity.this)
                    .setContentHolder(new ViewHolder(R.layout.youmeng_share))
                    .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setGravity(Gravity.BOTTOM)
                    .setCancelable(false)
                    .create();
                dialog.show();
                final ImageButton imWecht = (ImageButton) dialog.findViewById(R.id.share_icon);
                final ImageButton imFrined = (ImageButton) dialog.findViewById(R.id.share_icon_friend);
                final ImageView imClose = (ImageView) dialog.findViewById(R.id.iv_close);
                imClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                imWecht.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Platform code 0 tells requestData to share to SHARE_MEDIA.WEIXIN.
                        requestData(0);
                        dialog.dismiss();

                    }
                });

                imFrined.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Platform code 1 tells requestData to share to SHARE_MEDIA.WEIXIN_CIRCLE.
                        requestData(1);
                        dialog.dismiss();
                    }
                });
            }
        });
        isShowMSGCount(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTask.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off on these inner lists so they lay out at full height and
        // move with the outer NestedScrollView instead of scrolling on their own.
        rvTask.setNestedScrollingEnabled(false);
        rv_real_journey.setNestedScrollingEnabled(false);
        rvJourney.setNestedScrollingEnabled(false);

        // All four views route to this activity's onClick, which switches on the view id.
        btnCommit.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        ivIMGJourney.setOnClickListener(this);
        btnDoneMession.setOnClickListener(this);

        // The listener holds the activity through a WeakReference, so a share callback that
        // arrives late does not keep a destroyed activity in memory.
        mShareListener = new CustomShareListener(this);
    }
    /**
     * Runs on the main thread for every SchedualDetailEvent and reloads the same order. The
     * presenter is recreated if it is null, because an event can arrive before initPresenter has
     * run. This path uses the LoadingDialog rather than the base loading state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SchedualDetailEvent event){
        if (orderDetailPresenter==null){
            orderDetailPresenter = new OrderDetailPresenterImpl(this);
        }
        LoadingDialog.showDialogForLoading(this);
        orderDetailPresenter.loadOrderInfo(getParams_2());


    }
    /**
     * Asks the server for a share link for the loaded order and hands it to the share SDK. The
     * argument picks the target: 0 for WEIXIN, 1 for WEIXIN_CIRCLE. If mOrderInfo is still null,
     * no request is made and nothing happens.
     */
    private void requestData(final int plateform) {
        // A fresh API client for the fixed dispatch base address is built on each share tap.
        Api_XCMS apiECMS = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/").create(Api_XCMS.class);
        HashMap<String, String> params = new HashMap<String, String>();
        // The customer id comes from the loaded order, not from the "customer_id" intent extra,
        // and the order id comes from the field set by getParams_2.
        params.put("type", "order");
        if (null != mOrderInfo) {
            params.put("customer_id", String.valueOf(mOrderInfo.getCustomer_id()));
            params.put("order_id", order_id);
            // The identity map passes the bean through unchanged, and schedulersTransformer
            // applies the client's threading so onNext can touch the UI.
            apiECMS.getShareUrl("create", params)
                .map(new Function<ShareBean, ShareBean>() {
                    @Override
                    public ShareBean apply(ShareBean shareBean) throws Exception {
                        return shareBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<ShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareBean bean) {
                        LoadingDialog.cancelDialogForLoading();
                        if (bean.getStatus_code() == 200) {

                            UMWeb web = new UMWeb(bean.getData().getWechat_share_url());
                            web.setTitle(bean.getData().getWechat_share_title());//标题
                            web.setDescription(bean.getData().getWechat_share_content());
                            // The thumbnail is attached only when an image URL was returned;
                            // otherwise the web card is shared without one.
                            if (null != bean.getData().getWechat_share_image()) {
                                web.setThumb(new UMImage(OrderDetailCDZSActivity.this, bean.getData().getWechat_share_image()));
                            }
                            // A platform code other than 0 or 1 builds the media but starts no
                            // share.
                            if (plateform == 0) {
                                new ShareAction(OrderDetailCDZSActivity.this).withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(mShareListener)
                                    .share();
                            } else if (plateform == 1) {
                                new ShareAction(OrderDetailCDZSActivity.this).withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(mShareListener)
                                    .share();
                            }

                        } else {
                            // Logs and toasts the server's message; the sheet was already
                            // dismissed by the button that started the request.
                            Log.i("asaaa", bean.getMessage().toString());
                            ToastUtils.showMessageLong(bean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("asaaa", String.valueOf(e.getMessage()));
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_cdms_orderdetail;
    }


    /**
     * For status 200 the data becomes mOrderInfo and the whole screen is redrawn. Any other status
     * shows the error state with the server message, and its retry button runs the same load again
     * with the loading state.
     */
    @Override
    public void returnOrderInfoBean(TaskOrderInfoBean bean) {
        LogUtil.e(TAG, GsonUtil.GsonString(bean));
        if (bean.getStatus_code() == 200) {
            mOrderInfo = bean.getData();
            updateView(mOrderInfo);
        } else {
            toggleShowError(true, bean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleShowLoading(true, "请求中...");
                    orderDetailPresenter.loadOrderInfo(getParams_2());
                }
            });

        }
    }

    /**
     * On success it toasts the message, opens MainActivity_CDXM, broadcasts the reset filters and
     * finishes. On failure it only toasts, and the screen stays as it is.
     */
    @Override
    public void returnDelOrderBean(BaseResult result) {
        if (result.getStatus_code() == 200) {
            ToastUtils.showMessageShort(result.getMessage());
            startActivity(new Intent(OrderDetailCDZSActivity.this, MainActivity_CDXM.class));
            // One FliterBean with empty content and times is posted with type 1 and then, after
            // mutation, with type 2. Subscribers that keep the reference will see type 2 after
            // both posts.
            FliterBean bean = new FliterBean();
            bean.setFliterType(1);
            bean.setFliterContent("");
            bean.setStartTime("");
            bean.setEndTime("");
            EventBus.getDefault().post(bean);
            bean.setFliterType(2);
            EventBus.getDefault().post(bean);
            finish();
        } else {
            ToastUtils.showMessageShort(result.getMessage());

        }
    }

    /**
     * Result of the mark-finished request. It follows the same success path as delete: toast, open
     * the main screen, post both filter resets and close.
     */
    @Override
    public void returnFinishDone(BaseResult result) {
        LogUtil.e(TAG, GsonUtil.GsonString(result));
        if (result.getStatus_code() == 200) {
            ToastUtils.showMessageShort(result.getMessage());
            startActivity(new Intent(OrderDetailCDZSActivity.this, MainActivity_CDXM.class));
            FliterBean bean = new FliterBean();
            bean.setFliterType(1);
            bean.setFliterContent("");
            bean.setStartTime("");
            bean.setEndTime("");
            EventBus.getDefault().post(bean);
            bean.setFliterType(2);
            EventBus.getDefault().post(bean);
            finish();
        } else {
            ToastUtils.showMessageShort(result.getMessage());
        }
    }

    /**
     * Fills every section from one order. order_type decides which block is shown: 1 for the
     * charter date and body, 2 for pick-up and drop-off, 3 for the regular-bus list. Any other
     * value leaves block visibility as the layout or the previous call set it. The shared fields,
     * the lists, the money fields and the button states follow for all types.
     */
    private void updateView(TaskOrderInfoBean.DataBean orderInfoBean) {
        if (1 == orderInfoBean.getOrder_type()) {
          /*包车界面显示*/
            llConDate.setVisibility(View.VISIBLE);
            tvOrderType.setText("包车");
            tvOrderStart.setText(orderInfoBean.getTravel_begin_at());
            tvOrderEnd.setText(orderInfoBean.getTravel_end_at());
            llConReceSend.setVisibility(View.GONE);
            llConBao.setVisibility(View.VISIBLE);
            rvRegularbus.setVisibility(View.GONE);

        } else if (2 == orderInfoBean.getOrder_type()) {
           /*接送机界面显示*/
            tvOrderType.setText("接送");
            // A type 2 order hides the date row and the charter and bus blocks, so only the
            // pick-up and drop-off sections show.
            llConDate.setVisibility(View.GONE);
            llConReceSend.setVisibility(View.VISIBLE);
            llConBao.setVisibility(View.GONE);
            rvRegularbus.setVisibility(View.GONE);

        } else if (3 == orderInfoBean.getOrder_type()) {
            // For a type 3 order the start and end come from the order itself, while per-day times
            // are shown inside getReguslarBusAdapter rows.
            tvOrderType.setText("班车");
            llConDate.setVisibility(View.VISIBLE);
            tvOrderStart.setText(orderInfoBean.getTravel_begin_at());
            tvOrderEnd.setText(orderInfoBean.getTravel_end_at());
            llConReceSend.setVisibility(View.GONE);
            llConBao.setVisibility(View.GONE);
            rvRegularbus.setVisibility(View.VISIBLE);


        }

      /*集合地点 初始化界面*/
        tvOrderNum.setText(String.valueOf(orderInfoBean.getOrder_num()));
        // The gathering place, times and description are set for every order type, even when their
        // block is hidden.
        String travel_from_place = orderInfoBean.getTravel_from_place();
        tvClllectionAt.setText(travel_from_place);
        tvChooseTime.setText(orderInfoBean.getTravel_begin_at());
        tvReturnTime.setText(orderInfoBean.getTravel_end_at());
        tvJourneyDes.setText(orderInfoBean.getTravel_content());
        // The journey image is loaded only when a URL is present. With no URL, the ImageView keeps
        // whatever it showed before, which matters on a reload.
        if (!TextUtils.isEmpty(orderInfoBean.getTravel_content_image())) {
            ImageUtil.showImgCenterCrop(ivIMGJourney, orderInfoBean.getTravel_content_image());
        }


      /*接机*/
        TaskOrderInfoBean.DataBean.PickOrderCarsBean pick_order_cars = orderInfoBean.getPick_order_cars();
        // The pick-up block is filled only when the order has one. Inside it, the waypoint list is
        // shown when pathway points exist and hidden otherwise.
        if (pick_order_cars != null) {
            tvReceiveStart.setText(pick_order_cars.getTravel_begin_at());
            tvReceiveEnd.setText(pick_order_cars.getTravel_end_at());
            TaskOrderInfoBean.DataBean.PickOrderCarsBean.TravelsBean travels = pick_order_cars.getTravels();
            if (travels != null) {
                tvReceiveLocationStart.setText(travels.getTravel_from_place());
                List<TaskOrderInfoBean.DataBean.PickOrderCarsBean.TravelsBean.TravelPathwayBean> travel_pathway = travels.getTravel_pathway();
                if (null != travel_pathway && travel_pathway.size() > 0) {
                    rvReceivePath.setVisibility(View.VISIBLE);
                    rvReceivePath.setLayoutManager(new LinearLayoutManager(this));
                    rvReceivePath.setAdapter(getPathAdapter(travel_pathway));
                } else {
                    rvReceivePath.setVisibility(View.GONE);
                }
                tvReceiveLoacationEnd.setText(travels.getTravel_to_place());
            }
            List<TaskOrderInfoBean.DataBean.PickOrderCarsBean.DriverCarsBean> driver_cars = pick_order_cars.getDriver_cars();
            // The car list is bound only when it has entries; a missing or empty list leaves
            // rvReceiveCars as it was.
            if (driver_cars != null && driver_cars.size() > 0) {
                if (driver_cars != null && driver_cars.size() > 0) {

                    rvReceiveCars.setVisibility(View.VISIBLE);
                    rvReceiveCars.setLayoutManager(new LinearLayoutManager(this));
                    rvReceiveCars.setAdapter(getCarsAdapter(driver_cars));

                } else {
                    rvReceiveCars.setVisibility(View.GONE);

                }
            }
        }
      /*送机*/
        TaskOrderInfoBean.DataBean.PickOrderCarsBean send_order_cars = orderInfoBean.getSend_order_cars();
        // The drop-off block uses the same bean type as pick-up, so it reuses getPathAdapter and
        // getCarsAdapter and mirrors the pick-up visibility rules.
        if (send_order_cars != null) {
            tvSendStart.setText(send_order_cars.getTravel_begin_at());
            tvSendEnd.setText(send_order_cars.getTravel_end_at());
            TaskOrderInfoBean.DataBean.PickOrderCarsBean.TravelsBean travels = send_order_cars.getTravels();
            if (travels != null) {
                tvSendLocationStart.setText(travels.getTravel_from_place());
                List<TaskOrderInfoBean.DataBean.PickOrderCarsBean.TravelsBean.TravelPathwayBean> travel_pathway = travels.getTravel_pathway();

                if (null != travel_pathway && travel_pathway.size() > 0) {
                    rvSendPath.setVisibility(View.VISIBLE);
                    rvSendPath.setLayoutManager(new LinearLayoutManager(this));
                    rvSendPath.setAdapter(getPathAdapter(travel_pathway));

                } else {
                    rvSendPath.setVisibility(View.GONE);
                }
                tvSendLoacationEnd.setText(travels.getTravel_to_place());
            }
            List<TaskOrderInfoBean.DataBean.PickOrderCarsBean.DriverCarsBean> driver_cars = send_order_cars.getDriver_cars();
            if (driver_cars != null && driver_cars.size() > 0) {
                if (driver_cars != null && driver_cars.size() > 0) {
                    rvSendCars.setVisibility(View.VISIBLE);
                    rvSendCars.setLayoutManager(new LinearLayoutManager(this));
                    rvSendCars.setAdapter(getCarsAdapter(driver_cars));

                } else {
                    rvSendCars.setVisibility(View.GONE);

                }

            }
        }
     /*班车*/
        List<TaskOrderInfoBean.DataBean.BusOrderCarsBean> bus_order_cars = orderInfoBean.getBus_order_cars();
        // The bus list gets an adapter only when entries exist; its visibility was already set by
        // the order_type branch.
        if (bus_order_cars != null && bus_order_cars.size() > 0) {
            rvRegularbus.setLayoutManager(new LinearLayoutManager(this));
            rvRegularbus.setAdapter(getReguslarBusAdapter(bus_order_cars));
        }
      /*实际行程*/
        List<TaskOrderInfoBean.RealTravelsBean> real_travels = orderInfoBean.getReal_travels();
        // Each real journey row shows its day and car, the driver, trimmed odometer readings, the
        // time, the content and an optional nested list of custom fields.
        if (null != real_travels && real_travels.size() > 0) {
            rv_real_journey.setLayoutManager(new LinearLayoutManager(this));
            rv_real_journey.setNestedScrollingEnabled(false);
            rv_real_journey.setAdapter(new CommonAdapter<TaskOrderInfoBean.RealTravelsBean>(this, R.layout.item_real_journey, real_travels) {
                @Override
                protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, final TaskOrderInfoBean.RealTravelsBean realTravels, int position) {
                    // Rows are not recycled, so each row keeps its own nested custom-field adapter
                    // instead of a reused holder showing another journey's list.
                    holder.setIsRecyclable(false);
                    holder.setText(R.id.tv_day_journey, String.format("%s %s行程信息", realTravels.getTravel_at(), realTravels.getCar_number()));
                    holder.setText(R.id.tv_upload_driver, realTravels.getName());
                    String start_km = realTravels.getStart_km();
                    // Drops everything from the last dot onward, so "12345.67" shows as "12345"
                    // and "1.2.3" as "1.2". Text with no dot, or empty text, is shown unchanged.
                    if (!TextUtils.isEmpty(start_km) && start_km.contains(".")) {
                        holder.setText(R.id.tv_start_km, start_km.substring(0, start_km.lastIndexOf(".")));

                    } else {
                        holder.setText(R.id.tv_start_km, start_km);

                    }
                    String end_km = realTravels.getEnd_km();
                    if (!TextUtils.isEmpty(end_km) && end_km.contains(".")) {
                        holder.setText(R.id.tv_end_km, end_km.substring(0, end_km.lastIndexOf(".")));

                    } else {
                        holder.setText(R.id.tv_end_km, end_km);

                    }

                    holder.setText(R.id.tv_real_time, realTravels.getPractical_travel_at());
                    holder.setText(R.id.tv_travel, TextUtils.isEmpty(realTravels.getTravel_content()) ? "无" : realTravels.getTravel_content());
                    RecyclerView rv_list = holder.getView(R.id.rv_list);
                    List<cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean.DataBean.ListBean> definable_fields = realTravels.getDefinable_fields();
                    // Custom fields use a multi-type adapter; each field is drawn by whichever of
                    // the text or image delegates accepts it.
                    if (definable_fields != null && definable_fields.size() > 0) {
/*自定义字段*/
                        rv_list.setLayoutManager(new LinearLayoutManager(OrderDetailCDZSActivity.this));
                        MultiItemTypeAdapter<cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean.DataBean.ListBean> multiItemTypeAdapter = new MultiItemTypeAdapter<>(OrderDetailCDZSActivity.this, definable_fields);
                        multiItemTypeAdapter.addItemViewDelegate(new TextItemDelagate());
                        multiItemTypeAdapter.addItemViewDelegate(new ImageItemDelagate(OrderDetailCDZSActivity.this));
                        rv_list.setAdapter(multiItemTypeAdapter);

                    }
                }

            });
        }
     /*行程*/
        List<TaskOrderInfoBean.TravelsBean> travels = orderInfoBean.getTravels();
        // Planned journey rows, one per day and car, each with a signature view that opens the
        // customer's signature image.
        if (travels != null && travels.size() > 0) {
            rvJourney.setLayoutManager(new LinearLayoutManager(this));
            rvJourney.setAdapter(new CommonAdapter<TaskOrderInfoBean.TravelsBean>(this, R.layout.item_journey, travels) {
                @Override
                protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, final TaskOrderInfoBean.TravelsBean travelsBean, int position) {
                    holder.setText(R.id.tv_day_journey, String.format("%s %s行程信息", travelsBean.getTravel_at(), travelsBean.getCar_number()));
                    holder.setText(R.id.tv_upload_driver, travelsBean.getName());
                    holder.setText(R.id.tv_real_length, travelsBean.getPractical_km());
                    holder.setText(R.id.tv_real_time, travelsBean.getPractical_travel_at());
                    String score = travelsBean.getScore();
                    // Only the first character of the score is used, so "4.5" displays as "4星"; an
                    // empty or null score shows "无".
                    holder.setText(R.id.tv_custom_judge, TextUtils.isEmpty(score) ? "无" : score.charAt(0) + "星");
                    // Opens the signature image in full-screen view when a URL is present;
                    // otherwise a toast says there is no customer signature.
                    holder.setOnClickListener(R.id.ll_con_sign, v -> {
                        if (!TextUtils.isEmpty(travelsBean.getImage())) {
                            showIMAGE(travelsBean.getImage());

                        } else {
                            ToastUtils.showMessageShort("无客户签字");
                        }

                    });
                    String travel_content = travelsBean.getTravel_content();
                    holder.setText(R.id.tv_travel, TextUtils.isEmpty(travel_content) ? "无" : travel_content);
                }
            });
        }
      /*车辆*/
        List<TaskOrderInfoBean.DataBean.OrderCarsBean> order_cars = orderInfoBean.getOrder_cars();
        // Car assignments go into rvTask, whose vertical layout manager was set in initView. An
        // empty list leaves any earlier adapter in place.
        if (order_cars != null && order_cars.size() > 0) {
            rvTask.setAdapter(new CommonAdapter<TaskOrderInfoBean.DataBean.OrderCarsBean>(this, R.layout.item_task_car, order_cars) {
                @Override
                protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, final TaskOrderInfoBean.DataBean.OrderCarsBean orderCarsBean, final int position) {
                    holder.setText(R.id.tv_driver_status, orderCarsBean.getDriver_status_text());
                    int driver_status = orderCarsBean.getDriver_status();
                    // Status 0, 1 and 2 each get a fixed text colour. Any other value leaves the
                    // colour the holder already had.
                    switch (driver_status) {
                        case 0:
                            holder.setTextColor(R.id.tv_driver_status, Color.parseColor("#FFA201"));
                            break;
                        case 1:
                            holder.setTextColor(R.id.tv_driver_status, Color.parseColor("#59D16F"));
                            break;
                        case 2:
                            holder.setTextColor(R.id.tv_driver_status, Color.parseColor("#FF0101"));
                            break;

                    }
                    int car_source = orderCarsBean.getCar_source();
                    // Source 1 shows only the own-collection amount. Source 2 shows the outside
                    // company, the foreign and collection money, and the other-car icon. Any other
                    // source leaves these views untouched.
                    if (1 == car_source) {
                        /*车辆来源门店车 本公司车*/
                        holder.setVisible(R.id.ll_con_company, false);
                        holder.setVisible(R.id.iv_car_other, false);
                        holder.setVisible(R.id.rl_con_foreign, false);
                        holder.setVisible(R.id.rl_con_collection, false);
                        holder.setVisible(R.id.rl_con_receipts, true);
                        holder.setText(R.id.tv_receipts, orderCarsBean.getMy_collection_money() + "元");

                    } else if (2 == car_source) {
                        holder.setVisible(R.id.ll_con_company, true);
                        holder.setVisible(R.id.iv_car_other, true);
                        holder.setVisible(R.id.rl_con_foreign, true);
                        holder.setVisible(R.id.rl_con_collection, true);
                        holder.setVisible(R.id.rl_con_receipts, false);
                        holder.setText(R.id.tv_foreign_money, orderCarsBean.getForeign_money() + "元");
                        holder.setText(R.id.tv_collection_money, orderCarsBean.getCollection_money() + "元");
                        holder.setText(R.id.tv_out_company, orderCarsBean.getOut_company());
                    }
                    // The track view opens the route map only when the car has an IMEI and started
                    // is non-zero. The map screen gets the car's id as the "order_car_id" string.
                    holder.setOnClickListener(R.id.tv_car_overlay, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(orderCarsBean.getImei())) {
                                ToastUtils.showMessageShort("此车辆未安装跟踪设备");
                            } else {
                                int started = orderCarsBean.getStarted();
                                if (started == 0) {
                                    ToastUtils.showMessageShort("行程未开始，没有行车轨迹");
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("order_car_id", String.valueOf(orderCarsBean.getId()));
                                    startActivity(CarOverlayActivity.class, bundle);

                                }

                            }
                        }
                    });
                    holder.setText(R.id.tv_driver_car, orderCarsBean.getCar_number());
                    // Date and time are joined with a space, for example "2024-05-01" and "08:00"
                    // give "2024-05-01 08:00".
                    holder.setText(R.id.tv_start_time, orderCarsBean.getBegin_at_date() + " " + orderCarsBean.getBegin_at_time());
                    holder.setText(R.id.tv_end_time, orderCarsBean.getEnd_at_date() + " " + orderCarsBean.getEnd_at_time());

                    // The actual start and finish rows appear only once the server supplies those
                    // times.
                    if (TextUtils.isEmpty(orderCarsBean.getStart_at())) {
                        holder.setVisible(R.id.rl_con_start, false);
                    } else {
                        holder.setVisible(R.id.rl_con_start, true);
                        holder.setText(R.id.tv_realstart_time, orderCarsBean.getStart_at());
                    }
                    if (TextUtils.isEmpty(orderCarsBean.getFinish_at())) {
                        holder.setVisible(R.id.rl_con_end, false);
                    } else {
                        holder.setVisible(R.id.rl_con_end, true);
                        holder.setText(R.id.tv_realend_time, orderCarsBean.getFinish_at());
                    }
                    holder.setText(R.id.tv_driver_name, orderCarsBean.getDriver_name());

                    // Co-drivers are listed in a nested list. INVISIBLE, rather than GONE, keeps
                    // the list's space in the row when there are none.
                    RecyclerView rvDrivers = holder.getView(R.id.rv_drivers);
                    rvDrivers.setLayoutManager(new LinearLayoutManager(OrderDetailCDZSActivity.this));
                    List<TaskOrderInfoBean.DataBean.OrderCarsBean.Drivers> vice_drivers = orderCarsBean.getVice_drivers();
                    if (vice_drivers != null && vice_drivers.size() > 0) {
                        rvDrivers.setVisibility(View.VISIBLE);

                        rvDrivers.setAdapter(getDriversAdapter(position, vice_drivers));
                    } else {
                        rvDrivers.setVisibility(View.INVISIBLE);
                    }

                    holder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in and lets the
                            // user place the call. NEW_TASK starts it in its own task.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderCarsBean.getDriver_mobile()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });

                    String remark_to_driver = orderCarsBean.getRemark_to_driver();
                    if (TextUtils.isEmpty(remark_to_driver)) {
                        holder.setText(R.id.tv_driver_tip, "无");
                    } else {
                        holder.setText(R.id.tv_driver_tip, remark_to_driver);
                    }
                    // The divider is hidden only under the last car; order_cars is captured from
                    // the enclosing method for this check.
                    if (position == order_cars.size() - 1) {
                        holder.setVisible(R.id.view_line, false);
                    } else {
                        holder.setVisible(R.id.view_line, true);
                    }
                }
            });
        }

      /*客户信息*/
        tvCustomeCompany.setText(orderInfoBean.getCustomer_company());
        tvCustomeName1.setText(orderInfoBean.getCustomer_name());
        tvCustomePhone1.setText(orderInfoBean.getCustomer_mobile());
        tvCustomeName2.setText(orderInfoBean.getTour_guide_name());
        tvCustomePhone2.setText(orderInfoBean.getTour_guide_mobile());
        tvCustomeTuanNum.setText(orderInfoBean.getTeam_num());
        tvTotalmoney.setText(orderInfoBean.getMoney() + "元");
      /*付款方式*/
        int pay_type = orderInfoBean.getPay_type();
        if (1 == pay_type) {
            tvPaytype.setText("现结");

        } else {
            tvPaytype.setText("挂账");
        }

        // The edit button turns grey when can_edit is 0. When editing is allowed and can_cancel is
        // 1, it gets the outlined theme style. With can_edit 1 and can_cancel 0, the button keeps
        // its earlier style.
        int can_edit = orderInfoBean.getCan_edit();
        int can_cancel = orderInfoBean.getCan_cancel();
        if (can_edit == 0) {
            btnCommit.setBackgroundColor(Color.GRAY);
            btnCommit.setTextColor(getResources().getColor(R.color.white));

        } else if (can_cancel == 1) {
            btnCommit.setBackgroundResource(R.drawable.bg_round_0db592_nosoild);
            btnCommit.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
        }
      /*返利*/
        tvRebate.setText(orderInfoBean.getRebate() + "元");
      /*业务员提成*/
        tvSalesmanRebate.setText(orderInfoBean.getSalseman_rebate() + "元");
      /*标记完成*/
        int finished = orderInfoBean.getFinished();
        // An unfinished order (0) shows the active mark-done button; any other value hides it, so
        // the grey style set here is never seen.
        if (0 == finished) {
            btnDoneMession.setBackgroundResource(R.drawable.bg_round_0db592);
            btnDoneMession.setTextColor(getResources().getColor(R.color.white));
            btnDoneMession.setVisibility(View.VISIBLE);
        } else {
            btnDoneMession.setBackgroundColor(Color.GRAY);
            btnDoneMession.setTextColor(getResources().getColor(R.color.white));
            btnDoneMession.setVisibility(View.GONE);
        }
      /*删除订单*/
        if (can_cancel == 0) {
            // Matches deleteOrder's gate: can_cancel 0 greys the button, 1 gives the normal style,
            // and other values change nothing.
            btnDelete.setBackgroundColor(Color.GRAY);
            btnDelete.setTextColor(Color.WHITE);
        } else if (can_cancel == 1) {
            btnDelete.setBackgroundResource(R.drawable.bg_round_f5f5f5);
            btnDelete.setTextColor(getResources().getColor(R.color.color_text));
        }
      /*定金*/
        tvDeposit.setText(String.format("%s元", orderInfoBean.getDeposit()));
      /*应收款*/
        tvShouldTake.setText(String.format("%s元", orderInfoBean.getReceivable()));
        // The receivable string is parsed as a float. Zero or more, for example "150" or "0", uses
        // the fixed hex colour, while a negative value such as "-20.5" uses the theme colour.
        if (Float.valueOf(orderInfoBean.getReceivable()) >= 0) {
            tvShouldTake.setTextColor(Color.parseColor("#FF1919"));
        } else {
            tvShouldTake.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
        }
      /*备注*/
        tvRemarks.setText(orderInfoBean.getRemark());
      /*关账状态*/
        int bill_status = orderInfoBean.getBill_status();
        // Only bill_status 1 uses the open-account drawable; every other value shows the closed
        // one.
        if (1 == bill_status) {
            viewAccount.setBackgroundResource(R.drawable.ic_uncloseaccount);
        } else {
            viewAccount.setBackgroundResource(R.drawable.ic_closeaccount);

        }
      /*备用金*/
        tvBackupMoney.setText(orderInfoBean.getImprest() + "元");
       /*订单录入员*/
        tvSalsemanName.setText(orderInfoBean.getSalesman_name());
       /*发票的信息*/
        String need_invoice = orderInfoBean.getNeed_invoice();
        // Only the exact string "0" hides the invoice row, so a null or any other value counts as
        // needing an invoice.
        if ("0".equals(need_invoice)) {
            tvNeedInvoice.setText("不需要");
            rLneedInvoice.setVisibility(View.GONE);

        } else {
            rLneedInvoice.setVisibility(View.VISIBLE);
            tvNeedInvoice.setText("需要");
        }
        // The invoice amount is set even when its row is hidden, so the field stays current if the
        // row is shown later.
        tvInvoiceMoney.setText(orderInfoBean.getInvoice_money() + "元");
     /*自定义字段*/
        feildDetailFragment.init(orderInfoBean.getDefinable_fields());


    }

    /**
     * Each regular-bus entry holds two nested lists, one for its dated trips and one for its
     * assigned cars, and each is built only when non-empty. Because of that, a reused row keeps an
     * older nested adapter when a later entry's list is empty.
     */
    private CommonAdapter getReguslarBusAdapter(List<TaskOrderInfoBean.DataBean.BusOrderCarsBean> bus_order_cars) {
        return new CommonAdapter<TaskOrderInfoBean.DataBean.BusOrderCarsBean>(this, R.layout.item_regularbus_travel, bus_order_cars) {
            @Override
            protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, final TaskOrderInfoBean.DataBean.BusOrderCarsBean busOrderCarsBean, final int position) {
                RecyclerView rvList = holder.getView(R.id.rv_cars);

                RecyclerView rvDates = holder.getView(R.id.rv_dates);
                if (null != busOrderCarsBean.getDate_travels() && busOrderCarsBean.getDate_travels().size() > 0) {


                    rvDates.setLayoutManager(new LinearLayoutManager(OrderDetailCDZSActivity.this));
                    rvDates.setAdapter(getRegularBusDateAdapter(busOrderCarsBean.getDate_travels()));

                }
                if (null != busOrderCarsBean.getDriver_cars() && busOrderCarsBean.getDriver_cars().size() > 0) {


                    rvList.setLayoutManager(new LinearLayoutManager(OrderDetailCDZSActivity.this));
                    rvList.setAdapter(getRegularBusCarsAdapter(busOrderCarsBean.getDriver_cars()));

                }
                // The delete button inside each bus entry is hidden on this detail screen.
                holder.setVisible(R.id.btn_del_tangs, false);

            }
        };
    }

    /**
     * Builds the dated-trip rows for one bus entry: times, route ends, an optional image, numbered
     * waypoints and a tap target that shows the run dates on a calendar.
     */
    private RecyclerView.Adapter getRegularBusDateAdapter(List<TaskOrderInfoBean.DataBean.BusOrderCarsBean.DateTravelsBean> date_travels) {

        return new CommonAdapter<TaskOrderInfoBean.DataBean.BusOrderCarsBean.DateTravelsBean>(this, R.layout.item_detail_regularbus_date, date_travels) {
            @Override
            protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, final TaskOrderInfoBean.DataBean.BusOrderCarsBean.DateTravelsBean dateTravelsBean, final int position) {
                holder.setText(R.id.tv_order_start, dateTravelsBean.getBegin_at_time());
                holder.setText(R.id.tv_order_end, dateTravelsBean.getEnd_at_time());
                // The day header appears only on the first trip row of each bus entry.
                holder.setVisible(R.id.tv_day_journey, position == 0);
                // A trip without travels shows empty content, because setText receives null.
                holder.setText(R.id.tv_traval_content, dateTravelsBean.getTravels() == null ? null : dateTravelsBean.getTravels().getTravel_content());
                TaskOrderInfoBean.DataBean.BusOrderCarsBean.DateTravelsBean.TravelsBean travels = dateTravelsBean.getTravels();
                if (travels != null) {
                    holder.setText(R.id.tv_receive_location_start, travels.getTravel_from_place());
                    holder.setText(R.id.tv_receive_loacation_end, travels.getTravel_to_place());
                    ImageView iv_journey = holder.getView(R.id.ivIMGJourney);
                    // Only URLs starting with "http" are loaded, so a blank value or a value
                    // without that prefix leaves the image view unchanged.
                    if (!TextUtils.isEmpty(travels.getTravel_content_image()) && travels.getTravel_content_image().startsWith("http")) {
                        ImageUtil.showImgCenterCrop(iv_journey, travels.getTravel_content_image());

                    }
                    List<PathPointBean> travel_pathway = travels.getTravel_pathway();
                    if (travel_pathway != null && travel_pathway.size() > 0) {
                        RecyclerView rvPath = holder.getView(R.id.rv_receive_path);
                        rvPath.setLayoutManager(new LinearLayoutManager(OrderDetailCDZSActivity.this));
                        // Waypoints are numbered from one by position, so the third point reads
                        // "途径点3".
                        rvPath.setAdapter(new CommonAdapter<PathPointBean>(OrderDetailCDZSActivity.this, R.layout.item_pathway_point, travels.getTravel_pathway()) {
                            @Override
                            protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, PathPointBean bean, int position) {
                                holder.setText(R.id.tv_key_stat, "途径点" + (position + 1));
                                holder.setText(R.id.tv_receive_location_path, bean.getTravel_from_place());

                            }
                        });

                    }
                }
                // Opens the calendar dialog with this trip's run dates under "selected". With no
                // dates the bundle is empty, and the calendar shows nothing selected.
                holder.setOnClickListener(R.id.tv_order_cycledate, v -> {
                    CalendarDialogFragment2 calendarDialogFragment2 = new CalendarDialogFragment2();
                    Bundle bundle = new Bundle();
                    if (null != dateTravelsBean.getCycle_date() && dateTravelsBean.getCycle_date().size() > 0) {
                        bundle.putStringArrayList("selected", dateTravelsBean.getCycle_date());
                    }
                    calendarDialogFragment2.setArguments(bundle);
                    calendarDialogFragment2.show(getSupportFragmentManager(), "CalendarDialogFragment2");
                });

                // The journey image opens full screen only when the trip has a non-empty image
                // URL.
                holder.setOnClickListener(R.id.ivIMGJourney, v -> {
                    if (null != dateTravelsBean.getTravels() && !TextUtils.isEmpty(dateTravelsBean.getTravels().getTravel_content_image())) {
                        ImageUtil.showIMAGE(OrderDetailCDZSActivity.this, dateTravelsBean.getTravels().getTravel_content_image());

                    }
                });


            }
        };

    }


    /**
     * Car rows for a regular-bus entry. The track button is hidden for both car sources, and money
     * values are shown as returned, without the "元" suffix that the order-car list adds.
     */
    private RecyclerView.Adapter getRegularBusCarsAdapter(List<TaskOrderInfoBean.DataBean.BusOrderCarsBean.DriverCarsBean> driver_cars) {
        return new CommonAdapter<TaskOrderInfoBean.DataBean.BusOrderCarsBean.DriverCarsBean>(this, R.layout.item_detail_regularbus_cars, driver_cars) {
            @Override
            protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, final TaskOrderInfoBean.DataBean.BusOrderCarsBean.DriverCarsBean driverCarsBean, int position) {
                if (1 == driverCarsBean.getCar_source()) {
                    holder.setVisible(R.id.ll_con_company, false);
                    holder.setVisible(R.id.rl_con_foreign, false);
                    holder.setVisible(R.id.rl_con_collection, false);
                    holder.setVisible(R.id.rl_con_receipts, true);
                    holder.setVisible(R.id.iv_car_other, false);
                    holder.setVisible(R.id.tv_car_overlay, false);

                } else if (2 == driverCarsBean.getCar_source()) {
                    holder.setVisible(R.id.ll_con_company, true);
                    holder.setVisible(R.id.rl_con_foreign, true);
                    holder.setVisible(R.id.rl_con_collection, true);
                    holder.setVisible(R.id.rl_con_receipts, false);
                    holder.setVisible(R.id.iv_car_other, true);
                    holder.setVisible(R.id.tv_car_overlay, false);
                }
                // The divider under the last car in this entry's list is hidden.
                if (position == driver_cars.size() - 1) {
                    holder.setVisible(R.id.view_line, false);
                } else {
                    holder.setVisible(R.id.view_line, true);
                }
                holder.setText(R.id.tv_driver_name, driverCarsBean.getDriver_name());

                holder.setText(R.id.tv_out_company, driverCarsBean.getOut_company());
                holder.setText(R.id.tv_driver_car, driverCarsBean.getCar_number());
                holder.setText(R.id.tv_foreign_money, driverCarsBean.getForeign_money());
                holder.setText(R.id.tv_collection_money, driverCarsBean.getCollection_money());
                holder.setText(R.id.tv_receipts, driverCarsBean.getMy_collection_money());
                if (TextUtils.isEmpty(driverCarsBean.getRemark_to_driver())) {
                    holder.setText(R.id.tv_driver_tip, "无");
                } else {
                    holder.setText(R.id.tv_driver_tip, driverCarsBean.getRemark_to_driver());
                }

                RecyclerView rvDrivers = holder.getView(R.id.rv_drivers);
                rvDrivers.setLayoutManager(new LinearLayoutManager(OrderDetailCDZSActivity.this));
                List<BusOrderCarsBean.Drivers> list = driverCarsBean.getVice_drivers();
                if (list != null && list.size() > 0) {
                    rvDrivers.setVisibility(View.VISIBLE);

                    rvDrivers.setAdapter(getBanDriversAdapter(position, list));
                } else {
                    rvDrivers.setVisibility(View.INVISIBLE);
                }

                holder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverCarsBean.getDriver_mobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });


            }
        };
    }

    /**
     * Car rows for the pick-up and drop-off blocks. Unlike the bus rows, the track button shows
     * for source 1 and is hidden for source 2.
     */
    private RecyclerView.Adapter getCarsAdapter(List<TaskOrderInfoBean.DataBean.PickOrderCarsBean.DriverCarsBean> driver_cars) {

        return new CommonAdapter<TaskOrderInfoBean.DataBean.PickOrderCarsBean.DriverCarsBean>(this, R.layout.item_task_receive_car, driver_cars) {
            @Override
            protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, final TaskOrderInfoBean.DataBean.PickOrderCarsBean.DriverCarsBean driverCarsBean, final int position) {
                holder.setText(R.id.tv_driver_status, driverCarsBean.getDriver_status_text());
                int driver_status = driverCarsBean.getDriver_status();
                switch (driver_status) {
                    case 0:
                        holder.setTextColor(R.id.tv_driver_status, Color.parseColor("#FFA201"));
                        break;
                    case 1:
                        holder.setTextColor(R.id.tv_driver_status, Color.parseColor("#59D16F"));
                        break;
                    case 2:
                        holder.setTextColor(R.id.tv_driver_status, Color.parseColor("#FF0101"));
                        break;

                }
                holder.setText(R.id.tv_driver_name, driverCarsBean.getDriver_name());

                int car_source = driverCarsBean.getCar_source();
                if (1 == car_source) {
                    holder.setVisible(R.id.ll_con_company, false);
                    holder.setVisible(R.id.rl_con_foreign, false);
                    holder.setVisible(R.id.rl_con_collection, false);
                    holder.setVisible(R.id.rl_con_receipts, true);
                    holder.setVisible(R.id.iv_car_other, false);
                    holder.setVisible(R.id.tv_car_overlay, true);

                } else if (2 == car_source) {
                    holder.setVisible(R.id.ll_con_company, true);
                    holder.setVisible(R.id.rl_con_foreign, true);
                    holder.setVisible(R.id.rl_con_collection, true);
                    holder.setVisible(R.id.rl_con_receipts, false);
                    holder.setVisible(R.id.iv_car_other, true);
                    holder.setVisible(R.id.tv_car_overlay, false);
                }
                if (position == driver_cars.size() - 1) {
                    holder.setVisible(R.id.view_line, false);
                } else {
                    holder.setVisible(R.id.view_line, true);
                }

                holder.setText(R.id.tv_out_company, driverCarsBean.getOut_company());
                holder.setText(R.id.tv_driver_car, driverCarsBean.getCar_number());
                holder.setText(R.id.tv_foreign_money, driverCarsBean.getForeign_money());
                holder.setText(R.id.tv_collection_money, driverCarsBean.getCollection_money());
                holder.setText(R.id.tv_receipts, driverCarsBean.getMy_collection_money());
                if (TextUtils.isEmpty(driverCarsBean.getRemark_to_driver())) {
                    holder.setText(R.id.tv_driver_tip, "无");
                } else {
                    holder.setText(R.id.tv_driver_tip, driverCarsBean.getRemark_to_driver());
                }

                RecyclerView rvDrivers = holder.getView(R.id.rv_drivers);
                rvDrivers.setLayoutManager(new LinearLayoutManager(OrderDetailCDZSActivity.this));
                List<TaskOrderInfoBean.Drivers> list = driverCarsBean.getVice_drivers();
                if (list != null && list.size() > 0) {
                    rvDrivers.setVisibility(View.VISIBLE);
                    rvDrivers.setAdapter(getReDriversAdapter(position, list));
                } else {
                    rvDrivers.setVisibility(View.INVISIBLE);
                }
                // The same two checks as for order cars apply: a tracking device must be fitted
                // and the trip must have started before the route map opens.
                holder.setOnClickListener(R.id.tv_car_overlay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(driverCarsBean.getImei())) {
                            ToastUtils.showMessageShort("此车辆未安装跟踪设备");
                        } else {
                            int started = driverCarsBean.getStarted();
                            if (started == 0) {
                                ToastUtils.showMessageShort("行程未开始，没有行车轨迹");
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("order_car_id", String.valueOf(driverCarsBean.getId()));
                                startActivity(CarOverlayActivity.class, bundle);

                            }

                        }
                    }
                });
                holder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverCarsBean.getDriver_mobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });


            }
        };

    }

    /**
     * Lists pick-up or drop-off waypoints, labelled "途径点" plus a one-based index from each point's
     * from-place.
     */
    private CommonAdapter getPathAdapter(List<TaskOrderInfoBean.DataBean.PickOrderCarsBean.TravelsBean.TravelPathwayBean> travel_pathway) {
        return new CommonAdapter<TaskOrderInfoBean.DataBean.PickOrderCarsBean.TravelsBean.TravelPathwayBean>(this, R.layout.item_pathway_point, travel_pathway) {
            @Override
            protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, TaskOrderInfoBean.DataBean.PickOrderCarsBean.TravelsBean.TravelPathwayBean bean, int position) {
                holder.setText(R.id.tv_key_stat, "途径点" + (position + 1));
                holder.setText(R.id.tv_receive_location_path, bean.getTravel_from_place());

            }
        };
    }

    /**
     * Opens the full-screen image viewer with the URL and a start position. The X extra is 0, and
     * the Y extra is the status-bar height, because the location array starts as zeros.
     */
    private void showIMAGE(String url) {

        Intent intent = new Intent(this, ImagesDetailActivity.class);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame gives the status-bar height, for example 72 px on a
        // device whose status bar is 72 px tall.
        int statusBarHeight = frame.top;

        int[] location = new int[2];
        location[1] += statusBarHeight;
        Bundle imageBundle = new Bundle();
        imageBundle.putString("INTENT_IMAGE_URL_TAG", url);
        imageBundle.putInt("INTENT_IMAGE_X_TAG", location[0]);
        imageBundle.putInt("INTENT_IMAGE_Y_TAG", location[1]);
        intent.putExtras(imageBundle);
        // Passing 0 for both animations to overridePendingTransition after starting the viewer
        // turns off the default window transition.
        startActivity(intent);
        // Override transitions: we don't want the normal window animation in addition
        // to our custom one
        overridePendingTransition(0, 0);
    }


    /**
     * Co-driver rows for regular-bus cars, each with the fixed "副班司机" label and a dial button for
     * that driver.
     */
    private RecyclerView.Adapter getBanDriversAdapter(int position, List<BusOrderCarsBean.Drivers> list) {

        return new CommonAdapter<BusOrderCarsBean.Drivers>(this, R.layout.item_drivers_order_detail, list) {
            @Override
            protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, final BusOrderCarsBean.Drivers drivers, int position) {
                holder.setText(R.id.tv_left_name, "副班司机");
                holder.setText(R.id.tv_driver_name, drivers.getDriver_name());
                holder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + drivers.getDriver_mobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

            }
        };
    }

    /**
     * The same co-driver row as the other driver adapters, bound to the pick-up and drop-off
     * driver type.
     */
    private RecyclerView.Adapter getReDriversAdapter(int position, List<TaskOrderInfoBean.Drivers> list) {

        return new CommonAdapter<TaskOrderInfoBean.Drivers>(this, R.layout.item_drivers_order_detail, list) {
            @Override
            protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, final TaskOrderInfoBean.Drivers drivers, int position) {
                holder.setText(R.id.tv_left_name, "副班司机");
                holder.setText(R.id.tv_driver_name, drivers.getDriver_name());
                holder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + drivers.getDriver_mobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

            }
        };
    }


    /**
     * The same co-driver row, bound to the order-car driver type used in rvTask.
     */
    private RecyclerView.Adapter getDriversAdapter(int position, List<TaskOrderInfoBean.DataBean.OrderCarsBean.Drivers> list) {

        return new CommonAdapter<TaskOrderInfoBean.DataBean.OrderCarsBean.Drivers>(this, R.layout.item_drivers_order_detail, list) {
            @Override
            protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, final TaskOrderInfoBean.DataBean.OrderCarsBean.Drivers drivers, int position) {
                holder.setText(R.id.tv_left_name, "副班司机");
                holder.setText(R.id.tv_driver_name, drivers.getDriver_name());
                holder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + drivers.getDriver_mobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

            }
        };
    }

    /**
     * Routes clicks from the four views registered in initView by id; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                motifyOrder();
                break;
            case R.id.btn_delete:
                deleteOrder();
                break;

            case R.id.ivIMGJourney:
                // The order image opens only for URLs starting with "http", and it reads
                // mOrderInfo directly, so the order must already be loaded when the image is
                // tapped.
                if (!TextUtils.isEmpty(mOrderInfo.getTravel_content_image())
                        && mOrderInfo.getTravel_content_image().startsWith("http")) {
                    ImageUtil.showIMAGE(OrderDetailCDZSActivity.this, mOrderInfo.getTravel_content_image());
                }
                break;
            case R.id.btn_done_mession:
                finishTask();
                break;
            default:
                break;


        }
    }

     /*结束业务*/

    private void finishTask() {

        // can_edit 0 gives a refusal toast. can_edit 1 opens a confirmation dialog whose confirm
        // button sends the finish request. Any other value does nothing.
        int can_edit = mOrderInfo.getCan_edit();
        if (can_edit == 0) {
            ToastUtils.showMessageShort("订单已已过期或者已结款，不可操作!");
        } else if (can_edit == 1) {
            new DialogBuilder.Builder(this)
                .setTitle("温馨提示")
                .setMessage("确定结束该任务？")
                .setDeleteDes("取消")
                .setCommitDes("确定")
                .isCancle(true)
                .setCommitListener(() -> {
                    if (null != mOrderInfo) {
                        HashMap<String, String> params = new HashMap<>();
                        // The finish request is keyed by order_num, unlike delete and edit, which
                        // send the numeric id as order_id.
                        params.put("order_num", mOrderInfo.getOrder_num());
                        orderDetailPresenter.finishTask(params);
                    }
                }).build();

        }
    }


    /**
     * 修改订单
     */
    private void motifyOrder() {
        // When editing is allowed, the edit screen is chosen by order_type: 2 opens the pick-up
        // and drop-off editor, 3 the regular-bus editor, and 1 or any other value the charter
        // editor. The loaded order's id is passed as "order_id".
        if (null != mOrderInfo) {
            int can_edit = mOrderInfo.getCan_edit();
            if (0 == can_edit) {
                ToastUtils.showMessageShort("订单已已过期或者已结款，不可操作!");
            } else if (1 == can_edit) {
                Intent intent = new Intent();
                if (1 == mOrderInfo.getOrder_type()) {
                    intent.setClass(OrderDetailCDZSActivity.this, AddTaskActivity.class);

                } else if (2 == mOrderInfo.getOrder_type()) {
                    intent.setClass(OrderDetailCDZSActivity.this, AddReceiveSendTaskActivity.class);

                } else if (3 == mOrderInfo.getOrder_type()) {
                    intent.setClass(OrderDetailCDZSActivity.this, AddRegualrBusTaskActivity.class);

                } else {
                    intent.setClass(OrderDetailCDZSActivity.this, AddTaskActivity.class);

                }
                intent.putExtra("order_id", String.valueOf(mOrderInfo.getId()));
                startActivity(intent);
            }
        }
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // can_cancel 0 gives a toast. can_cancel 1 opens a centred confirmation dialog whose
        // confirm button sends delOrder with the order id and closes the dialog. The result
        // arrives in returnDelOrderBean.
        if (null != mOrderInfo) {
            int can_cancel = mOrderInfo.getCan_cancel();
            if (can_cancel == 0) {
                ToastUtils.showMessageShort("订单已已过期或者已结款，不可操作!");
            } else if (can_cancel == 1) {

                View popDelView = View.inflate(this, R.layout.popview_del_cdzs, null);
                CustomDialog customDialog = new CustomDialog(this, popDelView, Gravity.CENTER);
                customDialog.getBottomDialog().setCancelable(true);
                TextView tvSure = popDelView.findViewById(R.id.tv_sure);
                TextView tvCancel = popDelView.findViewById(R.id.tv_cancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismissDialog();
                    }
                });

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("order_id", String.valueOf(mOrderInfo.getId()));
                        orderDetailPresenter.delOrder(params);
                        customDialog.dismissDialog();
                    }
                });
                customDialog.show();
            }
        }
    }



    /**
     * Closes the share panel, if one is held, when the configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mShareAction != null) {
            mShareAction.close();
        }
    }

    /**
     * Releases the share SDK's hold on this activity and ends the EventBus subscription opened in
     * initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 分享
     */
    private static class CustomShareListener implements UMShareListener {
        /**
         * Held weakly so a share result arriving after the activity is gone does not keep it
         * alive.
         */
        private WeakReference<OrderDetailCDZSActivity> mActivity;

        private CustomShareListener(OrderDetailCDZSActivity activity) {
            mActivity = new WeakReference<OrderDetailCDZSActivity>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The favourite target is compared by enum name and gets its own saved toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // The platforms listed here produce no success toast; every other platform reports
                // success with its name.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures on the same excluded platforms are silent; any other platform shows a
            // failure toast.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                && platform != SHARE_MEDIA.EMAIL
                && platform != SHARE_MEDIA.FLICKR
                && platform != SHARE_MEDIA.FOURSQUARE
                && platform != SHARE_MEDIA.TUMBLR
                && platform != SHARE_MEDIA.POCKET
                && platform != SHARE_MEDIA.PINTEREST

                && platform != SHARE_MEDIA.INSTAGRAM
                && platform != SHARE_MEDIA.GOOGLEPLUS
                && platform != SHARE_MEDIA.YNOTE
                && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share shows a toast for every platform, with no exclusions.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

}
