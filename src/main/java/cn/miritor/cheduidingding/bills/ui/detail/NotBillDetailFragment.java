/*
 * Shows one customer's unsettled bills as a paged, selectable list and lets the user confirm
 * payment for chosen orders, change an order's amount, or enter a trip total. Every list request
 * goes through mPresenter.getBillDetailList with customer_id, type, currentDate, currentPage and
 * keywords. The result comes back in returnBillDetailList, which replaces the rows on page 1 and
 * appends them on later pages. Selection is kept both in each row's checked flag and in inCartMap,
 * and notifyChange syncs the select-all box, the counter label and the confirm button color with
 * that map. The host must be a BillDetailActivity, whose tab amounts are refreshed on each
 * successful load.
 */
package cn.miritor.cheduidingding.bills.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.adapter.BillDetailListAdapter;
import cn.miritor.cheduidingding.bills.adapter.BillDetailNotCompleteAdapter;
import cn.miritor.cheduidingding.bills.bean.BillDetailListBean;
import cn.miritor.cheduidingding.bills.di.component.DaggerBillsDetailListComponent;
import cn.miritor.cheduidingding.bills.di.module.BillsDetailListModule;
import cn.miritor.cheduidingding.bills.mvp.BillDetailListConstract;
import cn.miritor.cheduidingding.bills.presenter.BillDetailListPresenter;
import cn.miritor.cheduidingding.bills.ui.BillDetailActivity;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.common.base.BaseFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;
import cn.miritor.cheduidingding.widget.DialogEditBuilder;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the presenter's view and as the listener for the select-all checkbox, the bottom bar
 * clicks, and the row check and row button callbacks raised by the adapter.
 */
public class NotBillDetailFragment extends BaseFragment<BillDetailListPresenter>
        implements BillDetailListConstract.View ,View.OnClickListener, CompoundButton
        .OnCheckedChangeListener, BillDetailNotCompleteAdapter.onCheckLinstenr, BillDetailListAdapter.OnButtonClickListener{

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private String currentDate;

    /**
     * Only customer_id goes into the arguments; no "date" is stored, so initView falls back to
     * CommonUtils.getYearDayByFormat() for currentDate.
     */
    public static NotBillDetailFragment newInstance(int customer_id) {
        NotBillDetailFragment notBillDetailFragment = new NotBillDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("customer_id",customer_id);
        notBillDetailFragment.setArguments(bundle);
        return notBillDetailFragment;
    }


    /**
     * currentPage is the 1-based page of the latest request, and maxPages is the page count from
     * the last successful response; load-more stops once currentPage reaches maxPages.
     */
    private int currentPage = 1;
    private int maxPages = 1;
    private LinearLayoutManager linearLayoutManager;
    private EmptyWrapper mEmptyWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    private View emptyView;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;

    /**
     * Sent unchanged as the type filter of every list request made here.
     */
    private int type = 1;

    private StateButton empty_btnEmpty;
    private List<BillDetailListBean.DataBean.ListBean> billdetailLists = new ArrayList<>();
    private String keywords = "";
    private String searchDate = "";
    private BillDetailNotCompleteAdapter billDetailNotCompleteAdapter;
    private CustomPopWindow customPopWindow;

    private int customer_id;
    /**
     * Row index recorded by the confirm and change-amount dialogs so the result callbacks can
     * update that row locally; -1 when confirmation came from the multi-select bar.
     */
    private int listbean_position = -1;
    private boolean all_click;// 判断话单列表中某条数据是确认该订单的收款还是所有都确认收款

    @Override
    protected int getLayoutRes() {
        return R.layout.bill_detaillist_notcomplete;
    }

    @Override
    protected boolean useLoadSir() {
        return true;
    }

    @Override
    protected void initView(View v) {
        // Reads the date with a default because newInstance never puts one in the bundle.
        currentDate = getArguments().getString("date", CommonUtils.getYearDayByFormat());
        customer_id = getArguments().getInt("customer_id", 0);
        linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        setSwipeRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading();
                currentPage = 1;
                // The selection is cleared and the bar redrawn before the reload, so the counter
                // does not show picks from rows that page 1 is about to replace.
                inCartMap.clear();
                notifyChange();
                mPresenter.getBillDetailList("customer",customer_id, type, currentDate,
                        currentPage, keywords);
            }
        });

        // The adapter chain is built only once: BillDetailNotCompleteAdapter is wrapped by
        // EmptyWrapper, that by LoadMoreWrapper, and only the outermost wrapper is given to the
        // RecyclerView.
        if (mLoadMoreWrapper == null) {
            billDetailNotCompleteAdapter = new BillDetailNotCompleteAdapter(getActivity(),
                    R.layout.item_billdetailnotlist,
                    billdetailLists);
            mEmptyWrapper = getEmptyAdapter(billDetailNotCompleteAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            ry_bill.setLayoutManager(linearLayoutManager);
            ry_bill.setAdapter(mLoadMoreWrapper);
        }

        // Listeners are attached on every initView, even when the adapter chain already exists.
        billDetailNotCompleteAdapter.setOnButtonClickListener(this);

        cb_check_all.setOnCheckedChangeListener(this);
        tv_select_number.setOnClickListener(this);
        billDetailNotCompleteAdapter.setOnCheckLinstenr(this);
        tv_confirm_order.setOnClickListener(this);
    }

    /**
     * Creates the wrapper and inflates its empty view only on the first call; later calls return
     * that same wrapper whatever adapter is passed. The add-car text and button set here are
     * overwritten by returnBillDetailList, which shows the server's empty message and hides the
     * button whenever the list ends up empty.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter mAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(mAdapter);
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null,
                    false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_ivEmpty.setImageResource(R.mipmap.empty_car);
            empty_tvEmpty.setText("您还没有添加车辆哦");
            empty_btnEmpty.setText("添加车辆");
            //添加车辆
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(), AddCarCDMSActivity.class));
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        inCartMap.clear();
        notifyChange();
        currentPage = 1;
        showLoading();
        mPresenter.getBillDetailList("customer",customer_id, type, currentDate, currentPage,
                keywords);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();

    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Injection fills mPresenter, and every request in this class depends on it, so this must
        // run before any list request.
        DaggerBillsDetailListComponent
                .builder()
                .appComponent(appComponent)
                .billsDetailListModule(new BillsDetailListModule(this))
                .build()
                .inject(this);
    }

    /**
     * Creates the load-more wrapper once. At the list bottom, the listener either marks loading
     * done or asks for the next page. Example: with maxPages 3, scrolling loads page 2, then page
     * 3, and the next trigger at page 3 calls setLoadMoreDone(true, true).
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper mEmptyWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(mEmptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (currentPage >= maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        currentPage += 1;
                        mPresenter.getBillDetailList("customer",customer_id, type, currentDate,
                                currentPage, keywords);
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    @Override
    public void showPageLoading() {
        super.showPageLoading();
    }

    @Override
    public void returnBillDetailList(BillDetailListBean billDetailListBean) {
        showPageContent();
        // Only status 200 touches the list; any other status leaves the rows as they were and
        // shows the server's message if one is given.
        if (billDetailListBean.getStatus_code() == 200) {
            //设置选项卡的值
            billDetailActivity.setTabLayout(billDetailListBean.getData().getInfo()
                    .getHas_pay_money(), billDetailListBean.getData().getInfo()
                    .getNot_pay_money());

            // While a keyword or searchDate is set, the first page replaces the list and later
            // pages append to it.
            if (currentPage == 1 && (!TextUtils.isEmpty(keywords)||!TextUtils.isEmpty(searchDate)))
                billdetailLists.clear();
            // Page 1 always replaces the rows and resets the footer so that load-more can run
            // again.
            if (currentPage == 1) {
                billdetailLists.clear();
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }

            // A null list adds nothing, so later pages with no data keep the rows already shown.
            if (billDetailListBean.getData().getList() != null)
                billdetailLists.addAll(billDetailListBean.getData().getList());

            // An empty result shows the server's empty message without the add-car button. The
            // footer state differs depending on whether keywords or searchDate is set.
            if (billdetailLists.size()==0){
                empty_tvEmpty.setText(billDetailListBean.getData().getEmpty_list_message());
                empty_tvEmpty.setVisibility(View.VISIBLE);
                empty_ivEmpty.setVisibility(View.VISIBLE);
                empty_btnEmpty.setVisibility(View.GONE);
                if (TextUtils.isEmpty(keywords) && TextUtils.isEmpty(searchDate)){
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }else {
                    mLoadMoreWrapper.setLoadMoreDone(true, false);
                }
            }

            // On page 1 with a null list, the footer is marked fully done, overriding the reset
            // made earlier in this call.
            if (currentPage == 1 && billDetailListBean.getData().getList() == null) {
                billdetailLists.clear();
                mLoadMoreWrapper.setLoadMoreDone(true, true);
            }
            // maxPages is taken from each successful response, so the load-more listener always
            // compares against the latest count.
            maxPages = billDetailListBean.getData().getPages();
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {
            if (billDetailListBean.getMessage() != null)
                ToastUtils.showMessageLong(billDetailListBean.getMessage());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to BillDetailActivity; attaching it to any other host throws
        // ClassCastException.
        billDetailActivity = (BillDetailActivity) context;
    }

    @Override
    public void returnModifyMoneyResult(BaseResult modifyresult) {
        // On success, the new amount is first written into the row at listbean_position, then page
        // 1 is reloaded so amounts and tab totals come from the server.
        if (modifyresult.getStatus_code() == 200) {
            ToastUtils.showMessageLong(modifyresult.getMessage());
            currentPage = 1;
            UpdateModifiedMoney();
            mPresenter.getBillDetailList("customer",customer_id, type, currentDate,
                    currentPage, keywords);
        } else ToastUtils.showMessageLong(modifyresult.getMessage());
    }

    //确认订单收款的结果
    @Override
    public void returnConfirmMoneyResult(BaseResult confirmmoneyresult) {
        // With all_click set, page 1 is requested again and UpdateView also marks the selected
        // rows locally. The confirm dialog sets all_click to true before sending, so confirmations
        // made through it take this branch.
        if (confirmmoneyresult.getStatus_code() == 200) {
            ToastUtils.showMessageLong(confirmmoneyresult.getMessage());
            if (all_click) {
                currentPage = 1;
                mPresenter.getBillDetailList("customer",customer_id, type, currentDate,
                        currentPage, keywords);
            }
            UpdateView();
        } else ToastUtils.showMessageLong(confirmmoneyresult.getMessage());
    }

    @Override
    public void returnPayment(BaseResult paymentResult) {
        // A recorded payment reloads from page 1 with the loading indicator shown.
        if (paymentResult.getStatus_code() == 200) {
            ToastUtils.showMessageLong(paymentResult.getMessage());
            showLoading();
            currentPage = 1;
            mPresenter.getBillDetailList("customer",customer_id, type, currentDate, currentPage,
                    keywords);
        } else {
            ToastUtils.showMessageLong(paymentResult.getMessage());
        }
    }

    /**
     * In the all_click path, every row whose object maps to true in inCartMap gets bill_status 2,
     * and then the selection is cleared and the bar redrawn. Otherwise, only the row at
     * listbean_position is set to 2 and dropped from the map. all_click is reset in both paths.
     */
    private void UpdateView() {
        Boolean boo;
        if (all_click) {
            if (inCartMap.size() != 0) {
                for (int i = 0; i < billdetailLists.size(); i++) {
                    boo = inCartMap.get(billdetailLists.get(i));
                    if (boo != null && boo == true) {
                        billdetailLists.get(i).setBill_status(2);
                    }
                }
            }
            inCartMap.clear();
            notifyChange();
        } else {
            if (listbean_position != -1) {
                billdetailLists.get(listbean_position).setBill_status(2);
                inCartMap.remove(billdetailLists.get(listbean_position));
            }
        }
        all_click = false;
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    /**
     * Depends on listbean_position and modify_money, both recorded by the sure button in
     * OnChangeMoney before the request is sent.
     */
    private void UpdateModifiedMoney() { // 写入修改后的金额并刷新列表
        billdetailLists.get(listbean_position).setMoney(modify_money);
        billDetailNotCompleteAdapter.notifyDataSetChanged();
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    protected Object registerTarget() {
        return ll_root;
    }

    @Override
    protected void onPageRetry(View v) {
        mPresenter.getBillDetailList("customer",customer_id, type, currentDate, currentPage,
                keywords);
    }

    @BindView(R.id.ry_bill)
    RecyclerView ry_bill;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_select_number)
    TextView tv_select_number;
    @BindView(R.id.cb_check_all)
    CheckBox cb_check_all;
    @BindView(R.id.tv_confirm_order)
    TextView tv_confirm_order;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because handler may still be null; clearing it stops queued callbacks from
        // running after the fragment is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private Handler handler;
    private BillDetailActivity billDetailActivity;
    private boolean check_flag;
    private EditText et_all_price;
    private String modify_money;

    /**
     * Keeps the keywords and date for later page loads and restarts from page 1. Skipped
     * until the presenter has been injected.
     */
    public void selectData(String keywords, String date) {
        //保存搜索对象内容，以便上啦加载时可以复用
        this.keywords = keywords;
        //保存日期
        this.currentDate = date;
        // The date replaces currentDate, not searchDate, so a search by date alone still counts as
        // unfiltered when returnBillDetailList picks the empty-list footer state.
        currentPage = 1;
        if (mPresenter != null) mPresenter.getBillDetailList("customer",customer_id, type,
                this.currentDate, currentPage, this.keywords);
    }

    public CustomPopWindow getCustomPopWindow() {
        return customPopWindow;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggling the checkbox fires onCheckedChanged, which does the actual select or
            // deselect.
            case R.id.tv_select_number: // 点击已选*单,切换全选状态
                if (cb_check_all.isChecked()) {
                    cb_check_all.setChecked(false);
                } else cb_check_all.setChecked(true);
                break;
            case R.id.tv_confirm_order: // 点击确认订单，确认所选订单已收款
                // Nothing is sent while no row is selected.
                if (inCartMap.size() == 0) {
                    ToastUtils.showMessageLong("您还没有选择帐单哦！");
                } else {
                    Boolean boo;
                    StringBuilder builder = new StringBuilder();
                    // Joins the order ids of selected rows in list order, skipping map entries
                    // whose value is not true. Example: ids 12 and 15 build "12,15,", and the
                    // trailing comma is cut so the dialog receives "12,15" with position -1.
                    for (int i = 0; i < billdetailLists.size(); i++) {
                        boo = inCartMap.get(billdetailLists.get(i));
                        if (boo != null && boo == true) {
                            builder.append(billdetailLists.get(i).getOrder_id());
                            builder.append(",");
                        }
                    }
                    if (builder.length() > 1)
                        showDialogWindow(builder.substring(0, builder.length() - 1).toString(),
                                -1);
                }
                break;
        }
    }

    /**
     * Opens a centered, non-cancelable confirm dialog. Confirm records the position, sets
     * all_click, and sends the single id or comma-joined ids through confiyMoney; the answer
     * arrives in returnConfirmMoneyResult.
     */
    private void showDialogWindow(String order_id, int position) {
        //弹出窗口
        DialogPlus mDialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.popviewconfirm))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        mDialog.show();
        TextView pop_content = (TextView) mDialog.findViewById(R.id.pop_content);
        TextView pop_content1 = (TextView) mDialog.findViewById(R.id.pop_content1);
        pop_content.setText("是否确认此订单已结款");
        pop_content1.setText("确认之后不可更改");
        pop_content1.setVisibility(View.VISIBLE);

        TextView cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) mDialog.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listbean_position = position;
                all_click = true;
                mPresenter.confiyMoney("status", order_id);
                mDialog.dismiss();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ry_bill.getScrollState() == ry_bill.SCROLL_STATE_IDLE && !ry_bill
                .isComputingLayout()) {
            if (isChecked == true) { // 选中
                check_flag = true;
                inCartMap.clear();
                for (int i = 0; i < billdetailLists.size(); i++) {
                    // Select-all skips rows whose amount is not above zero. Example: amounts "30",
                    // "0" and "12.5" select two rows, so the map size stays below the row count.
                    if (Double.valueOf(billdetailLists.get(i).getMoney()) > 0.00) {
                        billdetailLists.get(i).setChecked(true);
                        inCartMap.put(billdetailLists.get(i), true);
                    }
                }
            } else {
                for (int i = 0; i < billdetailLists.size(); i++) {
                    billdetailLists.get(i).setChecked(false);
                }
                inCartMap.clear();
            }
            // Both the inner adapter and the outer wrapper are notified so the checkboxes and the
            // wrapper rows redraw together.
            billDetailNotCompleteAdapter.notifyDataSetChanged();
            mLoadMoreWrapper.notifyDataSetChanged();
        }

    }

    /**
     * Selected rows keyed by their row object; only true is ever stored, and unchecking removes
     * the key, so its size is the selected count used by notifyChange.
     */
    private HashMap<BillDetailListBean.DataBean.ListBean, Boolean> inCartMap = new HashMap<>();


    @Override
    public void onChecked(View v, int position, Boolean isChecked, BillDetailListBean
            .DataBean.ListBean listBean) {
        if (isChecked == true) {// 点一次选一个，一直点一直选
            // Acts only when the row's stored state differs from the new one, so repeated
            // callbacks for the same row do not add it twice.
            if (!billdetailLists.get(position).isChecked()) {
                if (Double.valueOf(listBean.getMoney()) > 0.00) {
                    billdetailLists.get(position).setChecked(true);
                    inCartMap.put(listBean, true);
                } else {
                    // A row with no positive amount is forced back to unchecked, including its
                    // visible checkbox, and a toast asks for the price first.
                    billdetailLists.get(position).setChecked(false);
                    ((CompoundButton) v).setChecked(false);
                    ToastUtils.showMessageShort("发单时未填写金额，确认价格后勾选!");
                }
            }
        } else {
            if (billdetailLists.get(position).isChecked()) {
                billdetailLists.get(position).setChecked(false);
                inCartMap.remove(listBean);
                check_flag = false;
            }
        }
        notifyChange();
    }

    /**
     * Picks one of three bar states from the selection size. At 0, the button turns grey and the
     * box is unchecked. When the size equals the row count, the box is checked; that setChecked
     * can re-run onCheckedChanged, which rebuilds the map from rows with positive amounts.
     * Otherwise, the label reads "已选N单" with N highlighted.
     */
    public void notifyChange() {
        if (inCartMap.size() == 0) {
            tv_confirm_order.setBackgroundColor(Color.parseColor("#9B9B9B"));
            tv_select_number.setText("全选");
            cb_check_all.setChecked(false);
        } else if (inCartMap.size() == billdetailLists.size()) {
            tv_select_number.setText("全选");
            cb_check_all.setChecked(true);
            check_flag = true;
            tv_confirm_order.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
        } else {
            String str = "已选" + inCartMap.size() + "单";
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            // The span runs from index 2 to length-1, covering only the count. Example: "已选12单"
            // has length 5, so indexes 2 to 4 cover "12".
            builder.setSpan(new AbsoluteSizeSpan(14, true), 2, str.length() - 1, Spannable
                    .SPAN_INCLUSIVE_INCLUSIVE);//开始和结束索引
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                    .color_theme_cdzs)), 2, str.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_select_number.setText(builder);
            tv_confirm_order.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
            check_flag = false;
        }
    }

    @Override
    public void OnConfirmMoney(View v, int position, BillDetailListBean.DataBean.ListBean
            listBean) {
        // The row's own id and position go to the same dialog used for multi-select.
        all_click = false;
        showDialogWindow(listBean.getOrder_id() + "", position);
    }

    @Override
    public void OnChangeMoney(View v, int position, final BillDetailListBean.DataBean.ListBean
            listBean) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false).create();
        alertDialog.setView(LayoutInflater.from(getActivity()).inflate(R.layout
                .pop_modify_billprice, null));
        alertDialog.show();
        final EditText et_all_price = alertDialog.findViewById(R.id.et_all_price);
        showSoftInput(et_all_price);
        TextView tv_cancel = alertDialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = alertDialog.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is recorded before validation, so it changes even if the input is
                // rejected.
                listbean_position = position;
                if (TextUtils.isEmpty(et_all_price.getText().toString().trim())) {
                    ToastUtils.showMessageLong("请输入修改后的价格");
                    return;
                }
                // The comparison is on trimmed text, not numbers, so "30.00" is accepted as a
                // change from "30".
                if (et_all_price.getText().toString().trim().equals(listBean.getMoney())) {
                    ToastUtils.showMessageLong("修改的价格不能与原价格相同");
                } else {
                    // Kept so UpdateModifiedMoney can write the new amount into the row once the
                    // server accepts it.
                    modify_money = et_all_price.getText().toString().trim();
                    alertDialog.dismiss();

                    mPresenter.modifyMoney("money", listBean.getOrder_id(), et_all_price.getText()
                            .toString().trim());
                }

            }
        });
    }

    @Override
    public void onPayment(View v, int position, BillDetailListBean.DataBean.ListBean listBean) {
        new DialogEditBuilder.Builder(getContext())
                .setTitle("请输入行程总价")
                .setHint("请输入行程总价")
                .setTitleSize(15)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setIsEmptyEditText1(false)
                .isCancle(true)
                .setCommitListener(new DialogEditBuilder.Builder.ICommitListener() {
                    @Override
                    public void commit(String totalPrice) {
                        mPresenter.payment(String.valueOf(listBean.getOrder_id()), totalPrice);
                    }
                }).build();
    }

    /**
     * Focuses the field at once but opens the keyboard after 300 ms on a Timer thread; the timer
     * cancels itself after its single run.
     */
    private void showSoftInput(final EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        //用一个定时器来延迟显示软键盘，避免造成软键盘显示不正确
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppKeyBoardMgr.openKeybord(et, getActivity());
                timer.cancel();
            }
        }, 300);
    }

}
