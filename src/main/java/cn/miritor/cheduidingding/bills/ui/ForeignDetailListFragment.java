/*
 * Shows one customer's paginated list of orders in a RecyclerView and lets the user settle orders
 * one at a time or in bulk. Requests go through ForeignDetailListPresenterImpl with the filter map
 * built by getParams. Results come back through returnForeignBean and returnBalanceBean, which
 * rewrite the shared mdatas list and notify the adapter chain. RefreshForeignEvent messages,
 * pull-to-refresh and a successful settlement each reset the filters as needed and reload from
 * page 1. Selection lives on each row's checked flag, and the select-all checkbox, its count label
 * and the bottom settle button are recomputed from those flags.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.ForeignBalanceBean;
import cn.miritor.cheduidingding.bills.bean.ForeignDetailListBean;
import cn.miritor.cheduidingding.bills.bean.ForeignResultBean;
import cn.miritor.cheduidingding.bills.bean.RefreshForeignEvent;
import cn.miritor.cheduidingding.bills.presenter.ForeignDetailListPresenterImpl;
import cn.miritor.cheduidingding.bills.view.IForeignDetailView;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForeignDetailListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IForeignDetailView, View.OnClickListener {
    @BindView(R.id.ll_con_revenue)
    LinearLayout ll_con_revenue;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_revenue)
    RecyclerView rvRevenue;
    /**
     * Status filter sent as "type". It comes from the "type" argument or a RefreshForeignEvent,
     * and it decides both whether the bottom bar shows and whether rows show checkboxes.
     */
    private String type = "";
    /**
     * 1-based page sent with each request. Every refresh path resets it to 1, and only the
     * load-more listener advances it.
     */
    private int page = 1;
    /**
     * Page count from the last successful reply; the load-more listener stops asking for pages
     * once page equals it.
     */
    private int maxPages;
    /**
     * Request kinds are echoed back to returnForeignBean so it knows whether to replace rows or
     * append them.
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    private View emptyView;
    private String customer_id = "";
    private ForeignDetailListPresenterImpl foreignDetailListPresenter;
    private CommonAdapter mCommonAdapter;
    private EmptyWrapper mEmptyWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * One DataBean per page loaded since the last refresh. A refresh clears it down to the first
     * page and load more appends to it.
     */
    private List<ForeignDetailListBean.DataBean> allpages = new ArrayList<>();
    /**
     * Flattened rows from every loaded page, handed to the CommonAdapter. It is cleared and
     * refilled in place, never reassigned, and each change is followed by notifyDataSetChanged on
     * the load-more wrapper.
     */
    private List<ForeignDetailListBean.DataBean.ListBean> mdatas = new ArrayList<>();
    @BindView(R.id.cb_selected_all)
    AppCompatCheckBox cbSelectedAll;
    @BindView(R.id.tv_all_done)
    TextView tvAllDone;
    private String mKeywords = "";
    private String mTime = "";
    @BindView(R.id.ll_con_bottom)
    LinearLayout llConBottom;
    /**
     * Status filters for which judgeBottomIsShow shows the bottom settle bar (arrUnEnd) or hides
     * it (arrEnd). The arrays share no value, and every arrUnEnd entry contains "5", the same test
     * the row binder uses to show checkboxes.
     */
    private String[] arrUnEnd = {"2,5", "3,5", "5"};
    private String[] arrEnd = {"2,4", "3,4", "1", "2", "3", "4"};
    /**
     * Single map reused by getParams; each call clears and refills it, so any reference returned
     * earlier sees the newest values.
     */
    private HashMap<String, String> params;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().register(this);

        srlRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        srlRefresh.setOnRefreshListener(this);
        cbSelectedAll.setOnClickListener(this);
        // Without arguments, type and customer_id stay as empty strings.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
            customer_id = arguments.getString("customer_id");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRevenue.setLayoutManager(layoutManager);
        foreignDetailListPresenter = new ForeignDetailListPresenterImpl(this);
        // The first load shows the loading overlay and not the swipe spinner, so the reply takes
        // the non-refreshing replace branch in returnForeignBean, which also clears the overlay.
        toggleShowLoading(true, "加载中...");
        foreignDetailListPresenter.getForeignDetailList(REQUEST_TYPE_REFRESH, getParams());
        tvAllDone.setOnClickListener(this);
    }

    /**
     * Applies a filter change sent from elsewhere and reloads page 1. Operator 1 clears the
     * keywords, 2 sets them, 3 clears the time, 4 sets it, and 5 switches the status filter only
     * when it differs from the current one; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshForeignEvent refreshForeignEvent) {
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(refreshForeignEvent));
        if (refreshForeignEvent != null) {
            switch (refreshForeignEvent.getOperatorType()) {
                case 1:
                    // The spinner is turned on first so the reply goes through the refreshing
                    // branch of returnForeignBean, which turns it off again.
                    srlRefresh.setRefreshing(true);
                    if (mLoadMoreWrapper != null) {
                        // Passes false as the done flag so a list that ran out of pages earlier
                        // can load more again.
                        mLoadMoreWrapper.setLoadMoreDone(false, true);
                    }
                    mKeywords = "";
                    page = 1;
                    foreignDetailListPresenter.getForeignDetailList(REQUEST_TYPE_REFRESH, getParams());
                    break;
                case 2:
                    srlRefresh.setRefreshing(true);
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.setLoadMoreDone(false, true);
                    }
                    mKeywords = refreshForeignEvent.getKeywords();
                    page = 1;
                    foreignDetailListPresenter.getForeignDetailList(REQUEST_TYPE_REFRESH, getParams());
                    break;
                case 3:
                    srlRefresh.setRefreshing(true);
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.setLoadMoreDone(false, true);
                    }
                    mTime = "";
                    page = 1;
                    foreignDetailListPresenter.getForeignDetailList(REQUEST_TYPE_REFRESH, getParams());
                    break;
                case 4:
                    srlRefresh.setRefreshing(true);
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.setLoadMoreDone(false, true);
                    }
                    mTime = refreshForeignEvent.getTime();
                    page = 1;
                    foreignDetailListPresenter.getForeignDetailList(REQUEST_TYPE_REFRESH, getParams());
                    break;
                case 5:
                    // An unchanged status is skipped to avoid a reload that would change nothing.
                    if (!type.equals(refreshForeignEvent.getStatus())) {
                        srlRefresh.setRefreshing(true);
                        if (mLoadMoreWrapper != null) {
                            mLoadMoreWrapper.setLoadMoreDone(false, true);
                        }
                        type = refreshForeignEvent.getStatus();
                        page = 1;
                        foreignDetailListPresenter.getForeignDetailList(REQUEST_TYPE_REFRESH, getParams());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the request filter from current state. For example, page 2 with keyword "abc" and no
     * time gives type, time "", keywords "abc", customer_id and page "2".
     */
    public HashMap<String, String> getParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        params.clear();
        params.put("type", String.valueOf(type));
        params.put("time", mTime);
        params.put("keywords", mKeywords);
        params.put("customer_id", String.valueOf(customer_id));
        params.put("page", String.valueOf(page));
        return params;
    }

    @Override
    protected View getLoadingTargetView() {
        return ll_con_revenue;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_revenue;
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String errMsg) {

    }

    /**
     * Pull-to-refresh reloads page 1 with the current filters and clears the select-all footer,
     * since the new rows replace any that were checked. The layout is already refreshing here, so
     * the reply stops the spinner.
     */
    @Override
    public void onRefresh() {
        // Covers a refresh that arrives before initView has created the presenter.
        if (foreignDetailListPresenter == null) {
            foreignDetailListPresenter = new ForeignDetailListPresenterImpl(this);
        }
        page = 1;
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        foreignDetailListPresenter.getForeignDetailList(REQUEST_TYPE_REFRESH, getParams());
        cbSelectedAll.setChecked(false);
        tvAllDone.setBackgroundColor(Color.GRAY);
        cbSelectedAll.setText("全选");

    }

    /**
     * Builds the adapter chain once: the CommonAdapter, wrapped by the EmptyWrapper, wrapped by
     * the LoadMoreWrapper. Later calls do nothing because mLoadMoreWrapper is set, so later
     * replies only need notifyDataSetChanged.
     */
    private void initAdapter() {
        if (mLoadMoreWrapper == null) {
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            rvRevenue.setAdapter(mLoadMoreWrapper);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Handles a list reply. With status code 200 and data present, a refresh or search replaces
     * the rows and load more appends them; any other code shows an error view with a retry action.
     * maxPages is updated from every successful reply that carries data.
     */
    @Override
    public void returnForeignBean(int requestType, ForeignDetailListBean foreignBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(foreignBean));
        // Clears the initial loading overlay and any earlier error view before results are shown.
        toggleShowLoading(false, "加载中...");
        getmVaryViewHelperController().restore();
        if (foreignBean.getStatus_code() == 200) {
            ForeignDetailListBean.DataBean data = foreignBean.getData();
            if (data != null) {
                maxPages = data.getPages();
                List<ForeignDetailListBean.DataBean.ListBean> list = data.getList();
                // Both refresh branches replace rows the same way; the refreshing one also stops
                // the swipe spinner.
                if (requestType == REQUEST_TYPE_REFRESH) {
                    if (srlRefresh.isRefreshing()) {
                        mdatas.clear();
                        if (list != null) mdatas.addAll(list);
                        allpages.clear();
                        allpages.add(data);
                        // initAdapter must run before the empty text is set, because empty_tvEmpty
                        // is only created when the empty wrapper is built.
                        initAdapter();
                        srlRefresh.setRefreshing(false);
                        // An empty or missing list shows the server's empty message, or the
                        // default text, and marks load more done so the footer does not request
                        // page 2.
                        if (list == null || (list != null && list.size() == 0)) {
                            String empty_list_message = data.getEmpty_list_message();
                            String emptyText = TextUtils.isEmpty(empty_list_message) ? "没有相关的支出" : empty_list_message;
                            empty_tvEmpty.setText(emptyText);

                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                        mLoadMoreWrapper.notifyDataSetChanged();
                        judgeBottomIsShow();

                        LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                    } else {
                        mdatas.clear();
                        if (list != null) mdatas.addAll(list);
                        allpages.clear();
                        allpages.add(data);
                        initAdapter();
                        if (list == null || (list != null && list.size() == 0)) {
                            String empty_list_message = data.getEmpty_list_message();
                            String emptyText = TextUtils.isEmpty(empty_list_message) ? "没有相关的支出" : empty_list_message;
                            empty_tvEmpty.setText(emptyText);

                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                        mLoadMoreWrapper.notifyDataSetChanged();
                        judgeBottomIsShow();
                    }
                } else if (requestType == REQUEST_TYPE_LOADMORE) {
                    // Appends at the end so earlier pages keep their positions. The adapter
                    // already exists here, because only its own load-more listener issues this
                    // request.
                    if (list != null) mdatas.addAll(mdatas.size(), list);
                    allpages.add(data);
                    mLoadMoreWrapper.notifyDataSetChanged();
                    judgeBottomIsShow();
                } else if (requestType == REQUEST_TYPE_SEARCH) {
                    srlRefresh.setRefreshing(false);
                    mdatas.clear();
                    if (list != null) mdatas.addAll(list);
                    initAdapter();
                    if (list == null || list.size() == 0) {
                        mLoadMoreWrapper.setLoadMoreDone(true, false);
                        String empty_list_message = data.getEmpty_list_message();
                        String emptyText = TextUtils.isEmpty(empty_list_message) ? "没有相关的支出" : empty_list_message;
                        empty_tvEmpty.setText(emptyText);
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                    judgeBottomIsShow();
                }
            }
        } else {
            getmVaryViewHelperController().restore();
            // The retry action reloads page 1 with the current filters.
            getmVaryViewHelperController().showError(foreignBean.getMessage(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showMessageShort("重新加载吧！");
                            page = 1;
                            foreignDetailListPresenter.getForeignDetailList(REQUEST_TYPE_REFRESH, getParams());
                        }
                    });
        }
    }

    /**
     * Recomputes the select-all checkbox, its label and the settle button colour from the rows'
     * checked flags. The box is checked only when at least one row is checked and every status-1
     * row is checked; with no status-1 rows it stays unchecked. For rows [status 1 checked, status
     * 2, status 1 unchecked], count is 1 and the box is cleared.
     */
    private void judgeSelected() {

        int count = 0;
        for (int i = 0; i < mdatas.size(); i++) {
            boolean checked = mdatas.get(i).isChecked();
            if (checked) {
                count++;
            }
        }
        if (count != 0) {
            boolean allChecked = false;
            for (int i = 0; i < mdatas.size(); i++) {
                if (mdatas.get(i).getStatus() == 1) {
                    if (mdatas.get(i).isChecked()) {
                        allChecked = true;
                    } else {
                        allChecked = false;
                        break;
                    }
                }
            }
            if (allChecked) {
                cbSelectedAll.setChecked(true);
                // Colours only the digits: the prefix is two characters, so for count 12 the span
                // runs from index 2 to 4 and covers "12".
                SpannableString spanStr = new SpannableString("已选" + count + "单");
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_theme_cdzs));
                spanStr.setSpan(span, 2, String.valueOf(count).length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                cbSelectedAll.setText(spanStr);
                tvAllDone.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
            } else {
                cbSelectedAll.setChecked(false);
                SpannableString spanStr = new SpannableString("已选" + count + "单");
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_theme_cdzs));
                spanStr.setSpan(span, 2, String.valueOf(count).length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                cbSelectedAll.setText(spanStr);
                tvAllDone.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
            }

        } else {
            // With no row checked, the footer returns to the plain label and a grey button.
            cbSelectedAll.setChecked(false);
            tvAllDone.setBackgroundColor(Color.GRAY);
            cbSelectedAll.setText("全选");
        }

    }

    /**
     * When rows exist, shows the bottom bar for a status filter listed in arrUnEnd and hides it
     * for one listed in arrEnd. A filter in neither array leaves visibility as it was, and an
     * empty list always hides the bar. For type "2,5" with rows the bar shows; for "2,4" it is
     * hidden.
     */
    private void judgeBottomIsShow() {
        if (mdatas.size() != 0) {
            for (int i = 0; i < arrEnd.length; i++) {
                if (type.equals(arrEnd[i])) {
                    llConBottom.setVisibility(View.GONE);

                }
            }
            for (int i = 0; i < arrUnEnd.length; i++) {
                if (type.equals(arrUnEnd[i])) {

                    llConBottom.setVisibility(View.VISIBLE);
                    break;
                }

            }
        } else {
            llConBottom.setVisibility(View.GONE);
        }
    }

    private String coculateHedging() {
        List<ForeignBalanceBean> orders = new ArrayList<>();
        for (ForeignDetailListBean.DataBean.ListBean _listBean : mdatas) {
            if (_listBean.getStatus() == 1) {
                ForeignBalanceBean orderBean = new ForeignBalanceBean();
                orderBean.setType(String.valueOf(_listBean.getType()));
                orderBean.setOrder_id(String.valueOf(_listBean.getOrder_id()));
                orders.add(orderBean);
            }
        }
        if (orders.size() > 0) {
            tvAllDone.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
            tvAllDone.setClickable(true);
        } else {
            tvAllDone.setBackgroundColor(Color.GRAY);
            tvAllDone.setClickable(false);
        }
        Float total = 0f;
        for (ForeignDetailListBean.DataBean dataBean1 : allpages) {
            total += Float.valueOf(dataBean1.getTotal());
        }
        return String.valueOf(total);

    }

    /**
     * Creates the row adapter once over mdatas; convert binds one order row, including its nested
     * driver list.
     */
    public CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<ForeignDetailListBean.DataBean.ListBean>(getContext(), R.layout.item_foreign_detail_list, mdatas) {

                @Override
                protected void convert(ViewHolder holder, ForeignDetailListBean.DataBean.ListBean listBean, int position) {
                    holder.setText(R.id.tv_order_num, String.format("订单编号%s", listBean.getOrder_num()));
                    int type = listBean.getType();
                    // Type 1 rows hide the breakdown and profit blocks. Type 2 rows show revenue,
                    // settlement, collection and profit amounts.
                    if (1 == type) {
                        holder.setImageResource(R.id.iv_status, R.drawable.ic_collection);
                        holder.setVisible(R.id.ll_con_three, false);
                        holder.setVisible(R.id.ll_con_profit, false);

                    } else if (2 == type) {
                        holder.setImageResource(R.id.iv_status, R.drawable.car_other);
                        holder.setVisible(R.id.ll_con_three, true);
                        holder.setText(R.id.tv_revenue, String.format("营收 ¥%s", listBean.getMoney()));
                        holder.setText(R.id.tv_banlance, String.format("结算 ¥%s", listBean.getForeign_money()));
                        holder.setText(R.id.tv_collection, String.format("代收 ¥%s", listBean.getCollection_money()));
                        holder.setVisible(R.id.ll_con_profit, true);
                        holder.setText(R.id.tv_profit, String.format("¥%s", listBean.getProfit()));

                    }
                    // The receivable string is parsed only to pick a colour: a positive amount
                    // shows red, zero or negative the theme colour. The text itself is the
                    // unparsed string.
                    Float receivable = Float.valueOf(listBean.getReceivable());

                    holder.setText(R.id.tv_in_money, String.format("¥%s", listBean.getReceivable()));

                    if (receivable > 0) {
                        holder.setTextColor(R.id.tv_in_money, Color.parseColor("#FF1919"));
                    } else {
                        holder.setTextColor(R.id.tv_in_money, getResources().getColor(R.color.color_theme_cdzs));
                    }


                    holder.setText(R.id.tv_revenue_time, listBean.getTravel_begin_at() + "-" + listBean.getTravel_end_at());
                    holder.setText(R.id.tv_journey_des, listBean.getTravel_content());

                    int status = listBean.getStatus();
                    // Status 1 rows show a filled settle button and carry their checked flag into
                    // the checkbox. The checkbox and placeholder spacers appear only when the
                    // status filter contains "5".
                    if (status == 1) {
                        holder.setText(R.id.tv_balance, "结算");
                        holder.setTextColor(R.id.tv_balance, Color.parseColor("#ffffff"));
                        holder.setBackgroundRes(R.id.tv_balance, R.drawable.bg_round_0db592);
                        if (ForeignDetailListFragment.this.type.contains("5")) {
                            holder.setVisible(R.id.cb_select, true);
                            holder.setVisible(R.id.placeholder_top, false);
                            holder.setVisible(R.id.placeholder_1, true);
                            holder.setVisible(R.id.placeholder_2, true);
                            holder.setVisible(R.id.placeholder_3, true);
                            holder.setVisible(R.id.placeholder_4, true);
                        } else {
                            holder.setVisible(R.id.cb_select, false);
                            holder.setVisible(R.id.placeholder_top, true);
                            holder.setVisible(R.id.placeholder_1, false);
                            holder.setVisible(R.id.placeholder_2, false);
                            holder.setVisible(R.id.placeholder_3, false);
                            holder.setVisible(R.id.placeholder_4, false);
                        }
                        if (listBean.isChecked()) {
                            holder.setChecked(R.id.cb_select, true);
                        } else {
                            holder.setChecked(R.id.cb_select, false);
                        }
                    } else if (status == 2) {
                        // Status 2 rows show a plain label with no checkbox, so they cannot be
                        // selected.
                        holder.setText(R.id.tv_balance, "已结算");
                        holder.setTextColor(R.id.tv_balance, getResources().getColor(R.color.color_theme_cdzs));
                        holder.setBackgroundColor(R.id.tv_balance, Color.TRANSPARENT);
                        holder.setVisible(R.id.cb_select, false);
                        holder.setVisible(R.id.placeholder_top, true);
                        holder.setVisible(R.id.placeholder_1, false);
                        holder.setVisible(R.id.placeholder_2, false);
                        holder.setVisible(R.id.placeholder_3, false);
                        holder.setVisible(R.id.placeholder_4, false);
                    }

                    // Tapping the order number toggles selection the same way as the checkbox, but
                    // only for status-1 rows. judgeSelected then updates the footer, and the list
                    // is redrawn so the checkbox matches the flag.
                    holder.setOnClickListener(R.id.tv_order_num, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listBean.getStatus() == 1) {
                                if (listBean.isChecked()) {
                                    listBean.setChecked(false);
                                } else {
                                    listBean.setChecked(true);
                                }
                                judgeSelected();
                                mLoadMoreWrapper.notifyDataSetChanged();
                            }
                        }
                    });

                    holder.setOnClickListener(R.id.cb_select, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listBean.getStatus() == 1) {
                                if (listBean.isChecked()) {
                                    listBean.setChecked(false);
                                } else {
                                    listBean.setChecked(true);
                                }
                                judgeSelected();
                                mLoadMoreWrapper.notifyDataSetChanged();
                            }

                        }
                    });

                    // Settles just this row by sending a one-order list with customer_id; status 2
                    // rows do nothing. The reply arrives in returnBalanceBean.
                    holder.setOnClickListener(R.id.tv_balance, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status == 2) {
                            } else if (status == 1) {
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("customer_id", customer_id);
                                List<ForeignBalanceBean> orders = new ArrayList<>();
                                ForeignBalanceBean orderBean = new ForeignBalanceBean();
                                orderBean.setType(String.valueOf(listBean.getType()));
                                orderBean.setOrder_id(String.valueOf(listBean.getOrder_id()));
                                orders.add(orderBean);
                                params.put("orders", orders);
                                LogUtil.e(TAG, "orders:" + GsonUtil.GsonString(orders));
                                toBalance(params);

                            }
                        }
                    });


                    // The nested list gets a fresh layout manager and adapter on every bind.
                    // Nested scrolling is off so it moves with the outer list instead of scrolling
                    // on its own.
                    RecyclerView rvForeignChildren = holder.getView(R.id.rv_foreign_children);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvForeignChildren.setLayoutManager(layoutManager);
                    rvForeignChildren.setNestedScrollingEnabled(false);
                    rvForeignChildren.setFocusableInTouchMode(false);
                    List<ForeignDetailListBean.DataBean.ListBean.DetailBean> detail = listBean.getDetail();
                    rvForeignChildren.setAdapter(getChildrenAdapter(listBean.getOrder_id(), detail));

                    // Opens the order detail screen, passing the order id as a string.
                    holder.setOnClickListener(R.id.ll_con_task, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), OrderDetailCDZSActivity.class);
                            intent.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                            startActivity(intent);
                        }
                    });


                }
            };
        }
        return mCommonAdapter;
    }

    /**
     * Every settlement, single or bulk, goes to the presenter through here.
     */
    private void toBalance(HashMap<String, Object> params) {
        foreignDetailListPresenter.balance(params);
    }

    /**
     * On success the selection footer is reset and page 1 is reloaded with the spinner on, so the
     * reply takes the refreshing branch. On failure only the server message is shown and
     * selections stay as they were.
     */
    @Override
    public void returnBalanceBean(ForeignResultBean balanceBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(balanceBean));
        if (balanceBean.getStatus_code() == 200) {
            ToastUtils.showMessageShort(balanceBean.getMessage());
            cbSelectedAll.setChecked(false);
            tvAllDone.setBackgroundColor(Color.GRAY);
            cbSelectedAll.setText("全选");
            page = 1;
            srlRefresh.setRefreshing(true);
            foreignDetailListPresenter.getForeignDetailList(REQUEST_TYPE_REFRESH, getParams());
        } else {
            ToastUtils.showMessageShort(balanceBean.getMessage());
        }

    }

    /**
     * Binds one order's drivers; order_id belongs to the parent order and is what the detail link
     * opens.
     */
    private CommonAdapter getChildrenAdapter(int order_id, List<ForeignDetailListBean.DataBean.ListBean.DetailBean> detail) {
        return (new CommonAdapter<ForeignDetailListBean.DataBean.ListBean.DetailBean>(getContext(), R.layout.item_foreign_children, detail) {

            @Override
            protected void convert(ViewHolder holder, ForeignDetailListBean.DataBean.ListBean.DetailBean carInfoBean, int position) {
                holder.setText(R.id.tv_driver_carnum, String.format("%s，%s", carInfoBean.getDriver_name(), carInfoBean.getCar_number()));
                holder.setOnClickListener(R.id.ll_con_driver, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), OrderDetailCDZSActivity.class);
                        intent.putExtra("order_id", String.valueOf(order_id));
                        startActivity(intent);
                    }
                });

                holder.setOnClickListener(R.id.view_calldriver, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the driver's number filled in; it does
                        // not place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + carInfoBean.getDriver_mobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
        });
    }


    /**
     * Built once. It inflates the empty view and keeps references to its image, note and button so
     * returnForeignBean can replace the note text later.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter mCommonAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(mCommonAdapter);
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            // Match-parent params make the empty view fill the list area.
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);

            // INVISIBLE hides the button but keeps its space in the layout.
            empty_btnEmpty.setVisibility(View.INVISIBLE);

            empty_ivEmpty.setImageResource(R.drawable.empty_car);
            empty_tvEmpty.setText("您还没有支出哦");
            empty_btnEmpty.setText("新增支出");
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // With no rows there is nothing to settle, so the bottom bar is hidden.
            if (mdatas.size() == 0) {
                llConBottom.setVisibility(View.GONE);
            }
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    /**
     * Built once; its listener asks for the next page until page reaches maxPages. With maxPages
     * 3: at page 2 it moves to 3 and requests it; at page 3 it marks load more done.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper mEmptyWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(mEmptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        page += 1;
                        foreignDetailListPresenter.getForeignDetailList(REQUEST_TYPE_LOADMORE, getParams());
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    /**
     * Handles the select-all checkbox and the bottom settle button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_selected_all:

                String status = cbSelectedAll.getText().toString().trim();
                // By the time onClick runs the checkbox has already toggled, so isChecked is the
                // new state. Checked marks every status-1 row and shows their count; unchecked
                // clears those rows' flags.
                if (cbSelectedAll.isChecked()) {
                    if (mdatas != null) {
                        int count = 0;
                        for (int i = 0; i < mdatas.size(); i++) {
                            ForeignDetailListBean.DataBean.ListBean dataBean = mdatas.get(i);
                            if (dataBean.getStatus() == 1) {
                                dataBean.setChecked(true);
                                count++;
                            }
                        }

                        // The button turns to the theme colour even when count is 0, for example
                        // when every row is already settled.
                        tvAllDone.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));

                        mLoadMoreWrapper.notifyDataSetChanged();

                        SpannableString spanStr = new SpannableString("已选" + count + "单");
                        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_theme_cdzs));
                        spanStr.setSpan(span, 2, String.valueOf(count).length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        cbSelectedAll.setText(spanStr);


                    }


                } else {
                    if (mdatas != null) {

                        for (int i = 0; i < mdatas.size(); i++) {
                            ForeignDetailListBean.DataBean.ListBean dataBean = mdatas.get(i);
                            if (dataBean.getStatus() == 1) {
                                dataBean.setChecked(false);
                            }
                        }

                        // The plain label and grey button match what judgeSelected shows when
                        // nothing is checked.
                        cbSelectedAll.setText("全选");
                        tvAllDone.setBackgroundColor(Color.parseColor("#808080"));
                        mLoadMoreWrapper.notifyDataSetChanged();

                    }
                }


                break;
            // Whether or not select-all is checked, only status-1 rows with their flag set are
            // sent. The unchecked path also refuses an empty selection with a prompt, while the
            // checked path sends whatever it collects.
            case R.id.tv_all_done:
                if (cbSelectedAll.isChecked()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("customer_id", customer_id);
                    List<ForeignBalanceBean> orders = new ArrayList<>();
                    for (ForeignDetailListBean.DataBean.ListBean listBean : mdatas) {
                        if (listBean.getStatus() == 1 && listBean.isChecked()) {
                            ForeignBalanceBean orderBean = new ForeignBalanceBean();
                            orderBean.setType(String.valueOf(listBean.getType()));
                            orderBean.setOrder_id(String.valueOf(listBean.getOrder_id()));
                            orders.add(orderBean);
                        }
                    }
                    params.put("orders", orders);
                    LogUtil.e(TAG, "orders:" + GsonUtil.GsonString(orders));
                    toBalance(params);
                } else {
                    List<ForeignBalanceBean> orders = new ArrayList<>();
                    for (ForeignDetailListBean.DataBean.ListBean listBean : mdatas) {
                        if (listBean.getStatus() == 1 && listBean.isChecked()) {
                            ForeignBalanceBean orderBean = new ForeignBalanceBean();
                            orderBean.setType(String.valueOf(listBean.getType()));
                            orderBean.setOrder_id(String.valueOf(listBean.getOrder_id()));
                            orders.add(orderBean);
                        }
                    }
                    if (orders.size() < 1) {
                        ToastUtils.showMessageShort("请选择要结算的订单");
                    } else {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("customer_id", customer_id);
                        params.put("orders", orders);
                        LogUtil.e(TAG, "orders:" + GsonUtil.GsonString(orders));
                        toBalance(params);
                    }

                }
                break;
        }
    }
}
