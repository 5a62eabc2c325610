/*
 * Shows one expense record, fetched by the "fee_id" intent extra, and lets the user approve,
 * reject, edit or delete it depending on its audit status. initPresenter sends the detail request
 * through MoneyDetailPresenterImpl, whose answer comes back to returnMoneyDetail; that method
 * stores the bean and fills every row through updateView. Button clicks read the stored bean to
 * choose an action, and RevenuePresenterImpl answers in returnOperatorResult, which reloads or
 * finishes and posts EventBus events so other screens refresh. A BillDetailEvent or a matching
 * activity result triggers the same reload.
 */
package cn.miritor.cheduidingding.bills.ui.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.BillDetailEvent;
import cn.miritor.cheduidingding.bills.bean.EventMessage;
import cn.miritor.cheduidingding.bills.bean.MoneyDetailBean;
import cn.miritor.cheduidingding.bills.bean.NewBillRefreshEvent;
import cn.miritor.cheduidingding.bills.bean.OperatorRevenueBean;
import cn.miritor.cheduidingding.bills.bean.RevenueListBean;
import cn.miritor.cheduidingding.bills.bean.RevenueOperatorEvent;
import cn.miritor.cheduidingding.bills.presenter.MoneyDetailPresenterImpl;
import cn.miritor.cheduidingding.bills.presenter.RevenuePresenterImpl;
import cn.miritor.cheduidingding.bills.ui.BillUploadActivity;
import cn.miritor.cheduidingding.bills.view.CustomRevenueItemView;
import cn.miritor.cheduidingding.bills.view.IMoneyDetailView;
import cn.miritor.cheduidingding.bills.view.IRevenueView;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildDetailFragment;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;
import cn.miritor.cheduidingding.feedback.ImagesDetailActivity;
import cn.miritor.cheduidingding.utils.ScreenUtils;
import cn.miritor.cheduidingding.widget.DialogBuilder;
import cn.miritor.cheduidingding.widget.DialogEditBuilder;
import cn.miritor.cheduidingding.widget.GlideRoundTransform;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters: IMoneyDetailView receives the detail, and IRevenueView
 * receives the operation results.
 */
public class RevenueDetailActivity extends BaseActivity implements IMoneyDetailView, View.OnClickListener, IRevenueView {
    @BindView(R.id.cpo_order_connect)
    CustomRevenueItemView cpoOrderConnect;
    @BindView(R.id.cpo_con_approve)
    CustomRevenueItemView cpoConApprove;
    @BindView(R.id.cpo_con_report)
    CustomRevenueItemView cpoConReport;
    /**
     * Sends every detail request. It is created once in initPresenter and reused for each reload.
     */
    private MoneyDetailPresenterImpl moneyDetailPresenter;
    /**
     * Record id taken from the intent. It is sent as "id" in every detail and operation request,
     * and it is parsed as an int for the edit screen.
     */
    private String fee_id;

    @BindView(R.id.cpo_car_num)
    CustomRevenueItemView cpoCarNum;
    @BindView(R.id.tv_drivertip)
    TextView tvDrivertip;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_upload_img)
    RecyclerView rvUploadImg;
    @BindView(R.id.ll_scrollview)
    NestedScrollView llScrollview;
    @BindView(R.id.tv_task_status)
    TextView tvTaskStatus;
    @BindView(R.id.cpo_use_time)
    CustomRevenueItemView cpoUseTime;

    /**
     * Fragment declared in the layout under feild_fragment. initView fetches it, and the end of
     * updateView hands it the record's definable fields.
     */
    private CustomFeildDetailFragment feildDetailFragment;
    @BindView(R.id.cpo_stop_money)
    CustomRevenueItemView cpoStopMoney;
    @BindView(R.id.cpo_road_money)
    CustomRevenueItemView cpoRoadMoney;
    @BindView(R.id.cpo_you_money)
    CustomRevenueItemView cpoYouMoney;
    @BindView(R.id.cpo_food_money)
    CustomRevenueItemView cpoFoodMoney;
    @BindView(R.id.cpo_hotel_money)
    CustomRevenueItemView cpoHotelMoney;
    @BindView(R.id.cpo_water_money)
    CustomRevenueItemView cpoWaterMoney;
    @BindView(R.id.cpo_baoyang_money)
    CustomRevenueItemView cpoBaoyangMoney;
    @BindView(R.id.cpo_weixiu_money)
    CustomRevenueItemView cpoWeixiuMoney;
    @BindView(R.id.cpoRakeBack)
    CustomRevenueItemView cpoRakeBack;
    @BindView(R.id.cpo_other_money)
    CustomRevenueItemView cpoOtherMoney;
    @BindView(R.id.cpo_total_money)
    CustomRevenueItemView cpoTotalMoney;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.rl_fail_con)
    RelativeLayout rlFailCon;
    @BindView(R.id.tv_fail_detail)
    TextView tvFailDetail;
    @BindView(R.id.cpo_washing)
    CustomRevenueItemView cpoWashing;
    @BindView(R.id.cpo_salary)
    CustomRevenueItemView cpoSalary;
    @BindView(R.id.ll_con)
    LinearLayout llCon;
    @BindView(R.id.ll_con_control)
    LinearLayout llConControl;
    @BindView(R.id.ll_con_img)
    LinearLayout llConImg;
    /**
     * Last response with status 200. onClick reads its audit status, fee type and car number, so
     * the buttons act on the state currently shown.
     */
    private MoneyDetailBean myMoneyDetailBean;
    /**
     * Created in initPresenter. The approve branch of onClick recreates it if it is null.
     */
    private RevenuePresenterImpl revenuePresenter;
    /**
     * Compared in onActivityResult together with result code 111 before a reload is allowed.
     */
    private static final int REQUESTCODE = 2333;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        // The detail request goes out here, and its response arrives in returnMoneyDetail.
        fee_id = getIntent().getStringExtra("fee_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", fee_id);
        moneyDetailPresenter = new MoneyDetailPresenterImpl();
        moneyDetailPresenter.attachView(this);
        moneyDetailPresenter.requestMoneyDetail(map);
        revenuePresenter = new RevenuePresenterImpl(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return llScrollview;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_detail;
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy. While registered, every BillDetailEvent reloads
        // the record through onMessageEvent.
        EventBus.getDefault().register(this);
        getTv_title().setText("费用详情");
        btnDelete.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        isShowMSGCount(false);
        feildDetailFragment = (CustomFeildDetailFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        screenWidth = ScreenUtils.getScreenWidth(this);
        // Integer division happens before the float multiply. For example, screenWidth 1080 gives
        // 1080 / 5 = 216, times 0.8 = 172.8, cast to 172. mWithPadding is then 216 - 172 = 44, so
        // each of the five grid cells stays one fifth of the screen wide.
        mWith = (int) (screenWidth / 5 * 0.80f);
        mWithPadding = screenWidth / 5 - mWith;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BillDetailEvent event) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", fee_id);
        moneyDetailPresenter.requestMoneyDetail(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops BillDetailEvent delivery so the bus no longer holds this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void returnMoneyDetail(MoneyDetailBean myMoneyDetailBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(myMoneyDetailBean));
        if (myMoneyDetailBean.getStatus_code() == 200) {
            this.myMoneyDetailBean = myMoneyDetailBean;
            MoneyDetailBean.DataBean dataBean = myMoneyDetailBean.getData();
            if (dataBean != null) {
                updateView(dataBean);
            } else {
                ToastUtils.showMessageShort(myMoneyDetailBean.getMessage());
            }
        } else {
            ToastUtils.showMessageShort(myMoneyDetailBean.getMessage());
        }
    }

    @Override
    public void returnRevenueListBean(int requestType, RevenueListBean revenueListBean) {
        // do nothing
    }

    @Override
    public void deleteResult(BaseResult baseResult) {
        // On success, posts EventMessage(200, "success") so listeners can react, then closes;
        // otherwise it only toasts.
        if (baseResult.getStatus_code() == 200) {
            EventBus.getDefault().post(new EventMessage(200, "success"));
            finish();
        } else {
            ToastUtils.showMessageShort(baseResult.getMessage());
        }
    }

    /**
     * Fills the status header, the buttons and every row from one record. It runs again after each
     * reload, replacing both adapters and the order-row listener each time. Audit status picks the
     * header and the button labels that onClick later interprets: 0 is pending, 1 is approved, and
     * -1 is failed.
     */
    private void updateView(final MoneyDetailBean.DataBean dataBean) {
        int audit_status = dataBean.getAudit_status();
        // Pending: the buttons are shown, and onClick maps btn_delete to the reject-reason dialog
        // and btn_commit to approval for this status.
        if (audit_status == 0) {
            tvTaskStatus.setText("等待审批");
            rlFailCon.setVisibility(View.GONE);
            llConControl.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.GONE);
            btnDelete.setText("拒绝");
            btnCommit.setText("通过");
            tvTaskStatus.setTextColor(Color.parseColor("#FF9600"));
        } else if (1 == audit_status) {
            // Fee type "4" keeps the delete and edit buttons whatever has been paid, and its edit
            // goes to MotifyRebateActivity in onClick.
            if ("4".equals(dataBean.getFee_type())) {
                llConControl.setVisibility(View.VISIBLE);
                tvTaskStatus.setText("审核通过");
                tvTaskStatus.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
                viewLine1.setVisibility(View.GONE);
                rlFailCon.setVisibility(View.GONE);
                llConControl.setVisibility(View.VISIBLE);
                btnDelete.setText("删除");
                btnCommit.setText("修改");
            } else {
                // Other approved fees hide the buttons once paid_money parses above zero. For
                // example, "50.00" hides them, while "" or "0" keeps them with the approved
                // header.
                if (!TextUtils.isEmpty(dataBean.getPaid_money()) && Double.valueOf(dataBean.getPaid_money()) > 0.0) {
                    llConControl.setVisibility(View.GONE);
                } else {
                    llConControl.setVisibility(View.VISIBLE);
                    tvTaskStatus.setText("审核通过");
                    tvTaskStatus.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
                    viewLine1.setVisibility(View.GONE);
                    rlFailCon.setVisibility(View.GONE);
                    llConControl.setVisibility(View.VISIBLE);
                    btnDelete.setText("删除");
                    btnCommit.setText("修改");
                }
            }
        } else if (-1 == audit_status) {
            // Failed: the buttons are hidden, and the separator and the server's audit remark are
            // shown.
            tvTaskStatus.setText("审核失败");
            llConControl.setVisibility(View.GONE);
            tvTaskStatus.setTextColor(Color.parseColor("#FF1818"));
            viewLine1.setVisibility(View.VISIBLE);
            rlFailCon.setVisibility(View.VISIBLE);
            tvFailDetail.setText(dataBean.getAudit_remark());
        }
        cpoConApprove.setRightText(dataBean.getAudit_at());
        cpoConReport.setRightText(dataBean.getCreated_at());
        dataBean.getSaas_order_car_id();
        final String order_num = dataBean.getOrder_num();
        // The order row appears only when order_num is non-empty. Tapping it opens the order
        // screen with saas_order_id as "order_id", not the order number.
        if (!TextUtils.isEmpty(order_num)) {
            cpoOrderConnect.setVisibility(View.VISIBLE);
            cpoOrderConnect.setRightText(order_num);
            cpoOrderConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RevenueDetailActivity.this, OrderDetailCDZSActivity.class);
                    intent.putExtra("order_id", String.valueOf(dataBean.getSaas_order_id()));
                    startActivity(intent);
                }
            });
        } else {
            cpoOrderConnect.setVisibility(View.GONE);
        }
        cpoCarNum.setRightText(dataBean.getCar_number());
        // The driver list is shown only when it is non-null and non-empty.
        if (dataBean.getDriver() != null && dataBean.getDriver().size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(new CommonAdapter<MoneyDetailBean.DataBean.Drivers>(this, R.layout.item_driver_detail, dataBean.getDriver()) {
                @Override
                protected void convert(ViewHolder viewHolder, final MoneyDetailBean.DataBean.Drivers item, int position) {
                    viewHolder.setText(R.id.tv_driver_name, item.getDriver_name());
                    viewHolder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the driver's mobile prefilled, and
                            // the user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getDriver_mobile()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }
            });
        } else {
            rvList.setVisibility(View.GONE);
        }
        //时间
        String begin_at = dataBean.getBegin_at();
        String end_at = dataBean.getEnd_at();
        // Without an end time only the start is shown; otherwise the row reads "begin-end".
        if (TextUtils.isEmpty(end_at)) {
            cpoUseTime.setRightText(begin_at);
        } else {
            cpoUseTime.setRightText(begin_at + "-" + end_at);
        }
        // Each amount is shown as the bean returns it, followed by the yuan sign. Nothing is
        // summed here, and the total row comes from getTotal_money.
        cpoStopMoney.setRightText(dataBean.getPark_money() + "元");
        cpoRoadMoney.setRightText(dataBean.getToll_money() + "元");
        cpoYouMoney.setRightText(dataBean.getOil_money() + "元");
        cpoFoodMoney.setRightText(dataBean.getMeal_money() + "元");
        cpoHotelMoney.setRightText(dataBean.getHotel_money() + "元");
        cpoWaterMoney.setRightText(dataBean.getWater_money() + "元");
        cpoBaoyangMoney.setRightText(dataBean.getMaintain_money() + "元");
        cpoWeixiuMoney.setRightText(dataBean.getRepair_money() + "元");
        cpoRakeBack.setRightText(dataBean.getRebate() + "元");
        cpoOtherMoney.setRightText(dataBean.getOther_money() + "元");
        cpoWashing.setRightText(dataBean.getWashing_money() + "元");
        cpoSalary.setRightText(dataBean.getDriver_salary() + "元");
        String remark = dataBean.getRemark();
        // An empty or null remark is replaced by a placeholder so the row never shows blank.
        if (TextUtils.isEmpty(remark)) {
            remark = "无";
        }
        tvDrivertip.setText(remark);
        cpoTotalMoney.setRightText(dataBean.getTotal_money() + "元");
        // Five columns match the fifth-of-screen cell size computed in initView. Turning off
        // nested scrolling lets the grid scroll with the outer NestedScrollView instead of on its
        // own.
        rvUploadImg.setLayoutManager(new GridLayoutManager(this, 5));
        rvUploadImg.setNestedScrollingEnabled(false);
        List<String> images = dataBean.getImages();
        // The image section is visible only for a non-null, non-empty list. The adapter below is
        // set with the same list in either case.
        if (images != null && (images == null || images.size() != 0)) {
            llConImg.setVisibility(View.VISIBLE);
        } else {
            llConImg.setVisibility(View.GONE);
        }
        rvUploadImg.setAdapter(new CommonAdapter<String>(this, R.layout.item_image, dataBean.getImages()) {
            @Override
            protected void convert(ViewHolder viewHolder, final String item, int position) {
                ImageView imageView = viewHolder.getView(R.id.iv_card);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // Each thumbnail is an mWith-sided square with half of mWithPadding on every side.
                // With the 1080 example that is 22 + 172 + 22 = 216, one fifth of the screen.
                layoutParams.height = mWith;
                layoutParams.width = mWith;
                layoutParams.setMargins(mWithPadding / 2, mWithPadding / 2, mWithPadding / 2, mWithPadding / 2);
                imageView.setLayoutParams(layoutParams);
                // Glide loads the URL as a bitmap, center-crops it to the square and applies
                // GlideRoundTransform with 4 before showing it.
                Glide.with(RevenueDetailActivity.this).load(item).asBitmap().centerCrop().transform(new GlideRoundTransform(RevenueDetailActivity.this, 4)).into(imageView);
                viewHolder.setOnClickListener(R.id.iv_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a thumbnail opens the full-screen viewer for that URL.
                        showIMAGE(item);
                    }
                });
            }
        });
        // Runs last and needs feildDetailFragment from initView, so the layout must contain
        // feild_fragment.
        feildDetailFragment.init(dataBean.getDefinable_fields());
    }

    /**
     * Thumbnail side length and spare space per grid cell, in pixels. initView sets both, and the
     * image adapter reads them.
     */
    private int mWith, mWithPadding;

    private void showIMAGE(String image) {
        Intent intent = new Intent(this, ImagesDetailActivity.class);
        //额外内容:图片地址、图片相对容器的初始偏移值
        Rect frame = new Rect();
        // The visible display frame's top edge is taken as the status bar height.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        //状态栏高度
        int statusBarHeight = frame.top;
        int[] location = new int[2];
        // location starts as {0, 0} and only its y gets the bar height added. The extras therefore
        // carry x = 0 and y = the status bar height, for example 0 and 72 on a 72-pixel bar.
        location[1] += statusBarHeight;
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_IMAGE_URL_TAG", image);
        bundle.putInt("INTENT_IMAGE_X_TAG", location[0]);
        bundle.putInt("INTENT_IMAGE_Y_TAG", location[1]);
        intent.putExtras(bundle);
        startActivity(intent);
        //请注意这里使用了 overridePendingTransition 这个方法。在startActivity(intent)后面立即添加此段代码。调用这个方法，
        // 主要用于控制新的Activity过渡时候显示的效果，可以屏蔽系统的动画效果。这样就不会出现系统的闪动效果。
        overridePendingTransition(0, 0);
    }

    /**
     * Screen width in pixels from ScreenUtils, used only for the thumbnail sizing above.
     */
    private int screenWidth;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_commit) {
            int audit_status = myMoneyDetailBean.getData().getAudit_status();
            if (audit_status == 0) {
                // The "type" value tells the server which action to take: 1 comes from the pending
                // commit button, -1 from the reject dialog and -2 from the delete confirmation.
                HashMap<String, String> paramter = new HashMap<>();
                paramter.put("id", String.valueOf(fee_id));
                paramter.put("type", "1");
                if (revenuePresenter == null) {
                    revenuePresenter = new RevenuePresenterImpl(this);
                }
                // Passing false means returnOperatorResult reloads the record instead of
                // finishing, so the new status appears on this screen.
                revenuePresenter.operatorRevenueINDetail(false, paramter);
            } else if (1 == audit_status) {
                if ("4".equals(myMoneyDetailBean.getData().getFee_type())) {
                    Intent intent = new Intent(this, MotifyRebateActivity.class);
                    intent.putExtra("fee_id", String.valueOf(myMoneyDetailBean.getData().getFee_id()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RevenueDetailActivity.this, BillUploadActivity.class);
                    // isCarPayout is true exactly when the record has a non-empty car number.
                    if (!TextUtils.isEmpty(myMoneyDetailBean.getData().getCar_number())) {
                        intent.putExtra("isCarPayout", true);
                    } else {
                        intent.putExtra("isCarPayout", false);
                    }
                    // Integer.parseInt requires fee_id to hold decimal digits, and it throws
                    // NumberFormatException otherwise.
                    intent.putExtra("fee_id", Integer.parseInt(fee_id));
                    startActivity(intent);
                }
            }
        } else if (id == R.id.btn_delete) {
            int audit_status = myMoneyDetailBean.getData().getAudit_status();
            if (audit_status == 0) {

                // Rejection asks for a reason, which is sent as "remark" with type -1. Nothing is
                // sent until the dialog's commit fires.
                new DialogEditBuilder.Builder(this).setTitle("拒绝原因").setIsEmptyEditText1(false)
                        .setHint("请输入拒绝原因")
                        .isCancle(true)
                        .setCommitListener(new DialogEditBuilder.Builder.ICommitListener() {
                            @Override
                            public void commit(String remark) {
                                HashMap<String, String> paramter = new HashMap<>();
                                paramter.put("id", String.valueOf(fee_id));
                                paramter.put("type", "-1");
                                paramter.put("remark", remark);
                                revenuePresenter.operatorRevenueINDetail(false, paramter);
                            }
                        }).
                        build();
            } else if (1 == audit_status) {
                // Deleting an approved fee needs confirmation in a dialog, and only its commit
                // sends type -2.
                new DialogBuilder.Builder(this).setTitle("温馨提示").setMessage("确定删除该费用？").setDeleteDes("取消").setCommitDes("确定").isCancle(true).setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                    @Override
                    public void commit() {
                        HashMap<String, String> paramter = new HashMap<>();
                        paramter.put("id", String.valueOf(fee_id));
                        paramter.put("type", "-2");
                        // Passing true means a successful deletion closes the screen instead of
                        // reloading a record that no longer exists.
                        revenuePresenter.operatorRevenueINDetail(true, paramter);
                    }
                }).build();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for REQUESTCODE with result 111. Every other result is just passed to
        // super.
        if (requestCode == REQUESTCODE && resultCode == 111) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", fee_id);
            if (moneyDetailPresenter != null) {
                moneyDetailPresenter.requestMoneyDetail(map);
            }
        }
    }

    @Override
    public void returnOperatorResult(boolean isFinish, OperatorRevenueBean revenueBean) {
        if (revenueBean.getStatus_code() == 200) {
            ToastUtils.showMessageShort(revenueBean.getData().getMsg());
            if (isFinish) {
                finish();
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", fee_id);
                // Shows the loading dialog while the record is fetched again after approve or
                // reject.
                LoadingDialog.showDialogForLoading(this);
                moneyDetailPresenter.requestMoneyDetail(map);
            }
            RevenueOperatorEvent event = new RevenueOperatorEvent();
            event.setType(11);
            EventBus.getDefault().post(event);
            //更新单子信息
            EventBus.getDefault().post(new NewBillRefreshEvent());
        } else {
            ToastUtils.showMessageShort(revenueBean.getMessage());
        }
    }

    @Override
    public void returnOperatorReimbursed(BaseResult baseResult) {
        ToastUtils.showMessageShort(baseResult.getMessage());
    }

}
