/*
 * Shows a paged, pull-to-refresh list of fee records and lets the user approve, reject, delete,
 * edit or mark records as reimbursed. Filters come from the fragment arguments and from EventBus
 * events. getParams turns them, with the current page, into a request map for
 * RevenuePresenterImpl, which answers through returnRevenueListBean. That method fills mdatas and
 * notifies an adapter chain: CommonAdapter inside EmptyWrapper inside LoadMoreWrapper, built
 * lazily on the first successful response, so code that touches mLoadMoreWrapper before then
 * checks it for null. Successful operations post a type 11 RevenueOperatorEvent that this same
 * fragment receives, which reloads page 1 with the current filters.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.NewBillRefreshEvent;
import cn.miritor.cheduidingding.bills.bean.OperatorRevenueBean;
import cn.miritor.cheduidingding.bills.bean.RevenueListBean;
import cn.miritor.cheduidingding.bills.bean.RevenueOperatorEvent;
import cn.miritor.cheduidingding.bills.presenter.RevenuePresenterImpl;
import cn.miritor.cheduidingding.bills.ui.detail.MotifyRebateActivity;
import cn.miritor.cheduidingding.bills.ui.detail.RevenueDetailActivity;
import cn.miritor.cheduidingding.bills.view.IRevenueView;
import cn.miritor.cheduidingding.widget.DialogBuilder;
import cn.miritor.cheduidingding.widget.DialogEditBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运营-账目-支出模块fragment
 */

public class RevenueFrgment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IRevenueView {

    @BindView(R.id.rv_revenue)
    RecyclerView rvRevenue;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.ll_con_revenue)
    LinearLayout ll_con_revenue;

    /**
     * Query type sent as the "type" parameter. It stays -1 only when the fragment has no
     * arguments. Values 1 and 2 make each list response also post a count bean through EventBus.
     */
    private int mType = -1;

    private String mKeywords = "";// 关键字
    private String mTime = "";// 时间段
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    private ImageView empty_ivEmpty;
    private CommonAdapter mCommonAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * One map is reused by every getParams call and is cleared and refilled each time, so a map
     * returned earlier changes under its holder on the next call.
     */
    private HashMap<String, String> params;
    /**
     * Request types are passed to the presenter and come back unchanged in returnRevenueListBean,
     * where they decide whether the list is replaced or appended to.
     */
    private final static int REQUEST_TYPE_REFRESH = 0X01;
    private final static int REQUEST_TYPE_LOADMORE = 0X02;
    private final static int REQUEST_TYPE_SEARCH = 0X03;
    /**
     * Current page, starting at 1. Every full reload resets it to 1 before calling getParams, and
     * only the load-more listener advances it.
     */
    private int page = 1;
    /**
     * Page count reported by the last successful response; the load-more listener stops requesting
     * once page equals it.
     */
    private int maxPages;
    /**
     * Backing list for the row adapter. It is cleared and refilled in place rather than
     * reassigned, because the adapter was constructed over this list instance.
     */
    private List<RevenueListBean.DataBean.ListBean> mdatas = new ArrayList<RevenueListBean.DataBean.ListBean>();
    private RevenuePresenterImpl revenuePresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_revenue;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Balanced by the unregister in onDestroy. It has to happen before any reload event
        // arrives, including the type 11 event this fragment posts to itself after an operation.
        EventBus.getDefault().register(this);
        srlRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        srlRefresh.setOnRefreshListener(this);
        // Bundle.getInt yields 0 and getString yields null for a missing key, so a bundle without
        // these entries sends type 0 and a null time instead of the field defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt("type");
            mTime = arguments.getString("time");
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRevenue.setLayoutManager(manager);
        revenuePresenter = new RevenuePresenterImpl(this);
        // The first load uses the full-view loading state rather than the swipe spinner, so its
        // response takes the non-refreshing refresh branch; returnRevenueListBean switches this
        // state off before anything else.
        toggleShowLoading(true, "加载中...");
        revenuePresenter.getRevenueList(REQUEST_TYPE_REFRESH, getParams());
    }

    // 筛选
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final RevenueOperatorEvent event) {
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(event));
        if (event != null) {
            // Type 11 is what returnOperatorResult and returnOperatorReimbursed post after a
            // successful change, so those reloads keep the filters already in effect.
            if (event.getType() == 11) {
                // 重新加载
                page = 1;
                // Showing the spinner routes the response into the refreshing branch of
                // returnRevenueListBean, which stops the spinner again.
                srlRefresh.setRefreshing(true);
                if (mLoadMoreWrapper != null) {
                    // mLoadMoreWrapper is null until the first successful response builds the
                    // chain. The arguments match those used by onRefresh and the other event
                    // branch.
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                revenuePresenter.getRevenueList(REQUEST_TYPE_REFRESH, getParams());
            } else {
                // A filter event resets paging and takes new keywords and time. The type 11 branch
                // above re-requests from page 1 with the keywords and time unchanged.
                page = 1;
                mKeywords = event.getKeywords();
                mTime = event.getTime();
                srlRefresh.setRefreshing(true);
                if (mLoadMoreWrapper != null) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                revenuePresenter.getRevenueList(REQUEST_TYPE_REFRESH, getParams());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds the request from the current fields. For example, after a reload and two load-more
     * calls, page is 3, so "page" is "3". Keywords and time are put as they are, so a null from
     * the event or the arguments goes into the map as null.
     */
    public HashMap<String, String> getParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        params.clear();
        params.put("type", String.valueOf(mType));
        params.put("keywords", mKeywords);
        params.put("time", mTime);
        params.put("page", String.valueOf(page));
        return params;
    }

    /**
     * Loading and error display run through toggleShowLoading and getmVaryViewHelperController in
     * returnRevenueListBean, so these view callbacks have empty bodies.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected View getLoadingTargetView() {
        return ll_con_revenue;
    }

    @Override
    public void onRefresh() {
        // Creates the presenter if it is missing, so a refresh never calls getRevenueList on null.
        if (revenuePresenter == null) {
            revenuePresenter = new RevenuePresenterImpl(this);
        }
        page = 1;
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        revenuePresenter.getRevenueList(REQUEST_TYPE_REFRESH, getParams());
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Builds the three-layer chain once and attaches only the outermost wrapper to the
     * RecyclerView; later calls do nothing because mLoadMoreWrapper is already set. It also
     * creates empty_tvEmpty, which the response handler writes right after calling this.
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
    public void returnRevenueListBean(int requestType, final RevenueListBean bean) {
        LogUtil.e(TAG, GsonUtil.GsonString(bean));
        try {
            // Both calls run before the status check, so the first-load indicator and any earlier
            // error view are cleared whatever the outcome.
            toggleShowLoading(false, "加载中...");
            getmVaryViewHelperController().restore();
            if (bean.getStatus_code() == 200) {
                RevenueListBean.DataBean data = bean.getData();
                if (data != null) {
                    maxPages = data.getPages();
                    List<RevenueListBean.DataBean.ListBean> list = data.getList();
                    /**
                     * 将选项卡刷新
                     */
                    if (mType == 2 || mType == 1) {
                        // A fresh bean holding only the total count is posted for types 1 and 2.
                        // Nothing in this fragment stores it; subscribers read it from EventBus.
                        OperatorRevenueBean operatorRevenueBean = new OperatorRevenueBean();
                        OperatorRevenueBean.DataBean dataBean = new OperatorRevenueBean.DataBean();
                        dataBean.setCount(bean.getData().getCount());
                        operatorRevenueBean.setData(dataBean);
                        EventBus.getDefault().post(operatorRevenueBean);
                    }
                    if (requestType == REQUEST_TYPE_REFRESH) {
                        // A refresh started by a swipe or an event has the spinner showing and
                        // must stop it. The initial load from initView does not, so it takes the
                        // else branch, which does the same replacement without touching the
                        // spinner.
                        if (srlRefresh.isRefreshing()) {
                            mdatas.clear();
                            if (list != null) mdatas.addAll(list);
                            // initAdapter must come before notifyDataSetChanged and
                            // empty_tvEmpty.setText, because both objects are created on its first
                            // call.
                            initAdapter();
                            srlRefresh.setRefreshing(false);
                            mLoadMoreWrapper.notifyDataSetChanged();
                            // An empty page puts the server's empty message, or the fixed fallback
                            // when that is null or empty, into the empty view, then calls
                            // setLoadMoreDone(true, false).
                            if (list == null || (list != null && list.size() == 0)) {
                                String empty_list_message = data.getEmpty_list_message();
                                if (TextUtils.isEmpty(empty_list_message)) {
                                    empty_list_message = "没有相关的支出";
                                }
                                empty_tvEmpty.setText(empty_list_message);
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                            LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                        } else {
                            mdatas.clear();
                            if (list != null) mdatas.addAll(list);
                            initAdapter();
                            mLoadMoreWrapper.notifyDataSetChanged();
                            if (list == null || (list != null && list.size() == 0)) {
                                String empty_list_message = data.getEmpty_list_message();
                                if (TextUtils.isEmpty(empty_list_message)) {
                                    empty_list_message = "没有相关的支出";
                                }
                                empty_tvEmpty.setText(empty_list_message);
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                        }
                    } else if (requestType == REQUEST_TYPE_LOADMORE) {
                        // Appends after the existing rows. initAdapter is not needed because this
                        // request type is sent only from the load-more listener, which exists only
                        // after the chain is built.
                        if (list != null) mdatas.addAll(mdatas.size(), list);
                        mLoadMoreWrapper.notifyDataSetChanged();
                    } else if (requestType == REQUEST_TYPE_SEARCH) {
                        // Search replaces the list like a refresh, but always stops the spinner
                        // and builds the adapter before notifying, whatever the spinner's state.
                        srlRefresh.setRefreshing(false);
                        mdatas.clear();
                        if (list != null) mdatas.addAll(list);
                        initAdapter();
                        if (list == null || list.size() == 0) {
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                            String empty_list_message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(empty_list_message)) {
                                empty_list_message = "没有相关的支出";
                            }
                            empty_tvEmpty.setText(empty_list_message);
                        }
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                }
            } else {
                getmVaryViewHelperController().restore();
                // The retry resets only page to 1 and keeps the current keywords and time, reusing
                // the last filters.
                getmVaryViewHelperController().showError(bean.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showMessageShort("重新加载吧！");
                        page = 1;
                        revenuePresenter.getRevenueList(REQUEST_TYPE_REFRESH, getParams());
                    }
                });
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void returnOperatorResult(boolean isDelete, OperatorRevenueBean bean) {
        if (bean.getStatus_code() == 200) {
            ToastUtils.showMessageShort(bean.getData().getMsg());
            EventBus.getDefault().post(bean);
            // 重新加载
            RevenueOperatorEvent revenueOperatorEvent = new RevenueOperatorEvent();
            // Going through EventBus rather than calling onRefresh directly also reaches any other
            // registered subscriber of RevenueOperatorEvent.
            revenueOperatorEvent.setType(11);
            EventBus.getDefault().post(revenueOperatorEvent);
            EventBus.getDefault().post(new NewBillRefreshEvent());
        } else {
            ToastUtils.showMessageShort(bean.getMessage());
        }
    }

    @Override
    public void returnOperatorReimbursed(BaseResult baseResult) {
        // The server message is toasted whether or not the call succeeded; only a 200 status fires
        // the reload events.
        ToastUtils.showMessageShort(baseResult.getMessage());
        if (baseResult.getStatus_code() == 200) {
            // 重新加载
            RevenueOperatorEvent revenueOperatorEvent = new RevenueOperatorEvent();
            revenueOperatorEvent.setType(11);
            EventBus.getDefault().post(revenueOperatorEvent);
            EventBus.getDefault().post(new NewBillRefreshEvent());
        }
    }

    /**
     * Creates the row adapter once over mdatas. Each bind sets the status label from audit_status
     * and decides which action views show and what their texts say. It also builds a nested list
     * of the record's cars and wires click handlers that capture that row's bean.
     */
    public CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<RevenueListBean.DataBean.ListBean>(getContext(), R.layout.item_revenue, mdatas) {
                @Override
                protected void convert(ViewHolder holder, final RevenueListBean.DataBean.ListBean listBean, int position) {
                    holder.setOnClickListener(R.id.ll_con_task, new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), RevenueDetailActivity.class);
                            intent.putExtra("fee_id", String.valueOf(listBean.getFee_id()));
                            startActivity(intent);
                        }
                    });
                    // Order number and description share one line, separated by a space; for
                    // example, order "A1" with text "fuel" shows "A1 fuel".
                    holder.setText(R.id.tv_journey_time, String.format("%s %s", listBean.getOrder_num(), listBean.getStr()));
                    // 状态： -1：未审核成功、 0：待审批、 1：已审核
                    int audit_status = listBean.getAudit_status();
                    // Rows are recycled, so each status branch sets the visibility of
                    // btnReimbursed, the divider and the bottom bar itself, overwriting whatever
                    // the previous record left.
                    if (audit_status == 0) {// 待审核，拒绝，通过
                        holder.setVisible(R.id.btnReimbursed, false);
                        holder.setText(R.id.tv_revenue_status, "待审批");
                        holder.setTextColor(R.id.tv_revenue_status, Color.parseColor("#FF991F"));
                        holder.setVisible(R.id.view_line, true);
                        holder.setVisible(R.id.ll_bottom_ll, true);
                        holder.setText(R.id.btn_delete, "拒绝");
                        holder.setText(R.id.tv_motify_task, "通过");
                    } else if (1 == audit_status) {
                        // Fee type "4" keeps the bottom bar and hides the reimburse button,
                        // whatever the paid amount.
                        if ("4".equals(listBean.getFee_type())) {
                            holder.setVisible(R.id.view_line, true);
                            holder.setVisible(R.id.ll_bottom_ll, true);
                            holder.setVisible(R.id.btnReimbursed, false);
                        } else {
                            // 已支付的隐藏底部操作框，未支付的需要进行报销
                            if (!TextUtils.isEmpty(listBean.getPaid_money()) && Double.valueOf(listBean.getPaid_money()) > 0) {
                                holder.setVisible(R.id.btnReimbursed, false);
                                holder.setVisible(R.id.view_line, false);
                                holder.setVisible(R.id.ll_bottom_ll, false);
                            } else {// 需要进行报销
                                holder.setVisible(R.id.btnReimbursed, true);
                                holder.setVisible(R.id.view_line, true);
                                holder.setVisible(R.id.ll_bottom_ll, true);
                            }
                        }
                        holder.setTextColor(R.id.tv_revenue_status, getResources().getColor(R.color.color_theme_cdzs));
                        holder.setText(R.id.tv_revenue_status, "审批通过");
                        holder.setText(R.id.btn_delete, "删除");
                        holder.setText(R.id.tv_motify_task, "修改");
                    } else if (-1 == audit_status) {// 审批失败，隐藏操作框
                        holder.setVisible(R.id.btnReimbursed, false);
                        holder.setTextColor(R.id.tv_revenue_status, Color.parseColor("#FF1919"));
                        holder.setText(R.id.tv_revenue_status, "审批失败");
                        holder.setVisible(R.id.ll_bottom_ll, false);
                        holder.setVisible(R.id.view_line, false);
                    }
                    holder.setText(R.id.tv_revenue_time, listBean.getBegin_at());
                    // Total money is shown as received, with the currency suffix appended.
                    holder.setText(R.id.tv_driver_name, listBean.getTotal_money() + "元");
                    // A new layout manager and child adapter are set on every bind, so a recycled
                    // row never keeps the previous record's cars. Nested scrolling is off so the
                    // inner list does not scroll on its own.
                    RecyclerView recyclerView = holder.getView(R.id.rv_go_car);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setFocusableInTouchMode(false);
                    recyclerView.setAdapter(getChildrenAdapter(listBean.getFee_id(), listBean.getCars()));
                    // Only the dialog's commit sends operatorReimbursed with the row's fee_id; the
                    // result arrives in returnOperatorReimbursed.
                    holder.setOnClickListener(R.id.btnReimbursed, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogBuilder.Builder(getActivity()).setTitle("温馨提示").setMessage("确定该费用已报销?报销后将不能修改和删除该费用").setDeleteDes("取消").
                                    setCommitDes("确定").isCancle(true).setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                @Override
                                public void commit() {
                                    HashMap<String, String> param = new HashMap<>();
                                    param.put("fee_id", String.valueOf(listBean.getFee_id()));
                                    revenuePresenter.operatorReimbursed(param);
                                }
                            }).build();
                        }
                    });
                    holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {// 删除或者拒绝
                        @Override
                        public void onClick(View v) {
                            // Status is read again at click time from the same bean. 0 asks for a
                            // rejection reason and sends type -1 with it as the remark. 1 asks for
                            // confirmation and sends type -2. Any other status does nothing.
                            int status = listBean.getAudit_status();
                            if (status == 0) {
                                new DialogEditBuilder.Builder(getActivity()).setTitle("拒绝原因").setIsEmptyEditText1(false).setHint
                                        ("请输入拒绝原因").isCancle(true).setCommitListener(new DialogEditBuilder.Builder.ICommitListener() {
                                    @Override
                                    public void commit(String editText) {
                                        HashMap<String, String> param = new HashMap();
                                        param.put("id", String.valueOf(listBean.getFee_id()));
                                        param.put("type", "-1");
                                        param.put("remark", editText);
                                        revenuePresenter.operatorRevenue(param);
                                    }
                                }).build();

                            } else if (1 == status) {
                                new DialogBuilder.Builder(getActivity()).setTitle("温馨提示").setMessage("确定删除该费用？").setDeleteDes("取消").
                                        setCommitDes("确定").isCancle(true).setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                    @Override
                                    public void commit() {
                                        HashMap<String, String> param = new HashMap();
                                        param.put("id", String.valueOf(listBean.getFee_id()));
                                        param.put("type", "-2");
                                        revenuePresenter.operatorRevenue(param);
                                    }
                                }).build();
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.tv_motify_task, new View.OnClickListener() {// 通过或者修改
                        @Override
                        public void onClick(View v) {
                            // Status 0 approves at once by sending type 1, with no dialog. Status
                            // 1 opens an editor instead. Either operatorRevenue call reports back
                            // through returnOperatorResult.
                            int status = listBean.getAudit_status();
                            if (status == 0) {
                                HashMap<String, String> param = new HashMap();
                                param.put("id", String.valueOf(listBean.getFee_id()));
                                param.put("type", "1");
                                revenuePresenter.operatorRevenue(param);
                            } else if (1 == status) {// 修改
                                if ("4".equals(listBean.getFee_type())) {// 返点的跳转到返点页面去修改
                                    Intent intent = new Intent(getContext(), MotifyRebateActivity.class);
                                    intent.putExtra("fee_id", String.valueOf(listBean.getFee_id()));
                                    startActivity(intent);
                                } else {// 非返点跳转到支出页面
                                    Intent intent = new Intent(getActivity(), BillUploadActivity.class);
                                    List<RevenueListBean.DataBean.ListBean.CarsBean> carsList = listBean.getCars();
                                    // isCarPayout is false only for a record with exactly one car
                                    // whose car number is empty. A null car list, several cars or
                                    // a numbered car all give true.
                                    if (carsList != null && carsList.size() == 1 && TextUtils.isEmpty(carsList.get(0).getCar_number())) {
                                        intent.putExtra("isCarPayout", false);
                                    } else {
                                        intent.putExtra("isCarPayout", true);
                                    }
                                    // fee_id is put here as an int, while the detail and rebate
                                    // screens receive it as a String.
                                    intent.putExtra("fee_id", listBean.getFee_id());
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }
            };
        }
        return mCommonAdapter;
    }

    /**
     * Builds a fresh adapter for one record's cars. fee_id is captured so that tapping any car
     * opens that record's detail screen.
     */
    private CommonAdapter getChildrenAdapter(final int fee_id, final List<RevenueListBean.DataBean.ListBean.CarsBean> cars) {
        return new CommonAdapter<RevenueListBean.DataBean.ListBean.CarsBean>(getContext(),
                R.layout.item_revenue_children_gocar, cars) {
            @Override
            protected void convert(ViewHolder holder, final RevenueListBean.DataBean.ListBean.CarsBean carInfoBean, int position) {
                // Without a driver name, only the car number is shown and the call view is hidden.
                // With one, name "A" and number "B1" show "A，B1".
                if (TextUtils.isEmpty(carInfoBean.getName())) {
                    holder.setText(R.id.tv_car_num, carInfoBean.getCar_number());
                    holder.setVisible(R.id.view_calldriver, false);
                } else {
                    holder.setText(R.id.tv_car_num, carInfoBean.getName() + "，" + carInfoBean.getCar_number());
                    holder.setVisible(R.id.view_calldriver, true);
                }
                holder.setOnClickListener(R.id.ll_con_revenue_item, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), RevenueDetailActivity.class);
                        intent.putExtra("fee_id", String.valueOf(fee_id));
                        startActivity(intent);
                    }
                });
                // A positive out_company_id shows the customer label with its background.
                // Otherwise the label is made INVISIBLE rather than GONE, which keeps its space in
                // the row layout.
                if (carInfoBean.getOut_company_id() > 0) {
                    holder.setBackgroundRes(R.id.tv_customer, R.drawable.car_other);
                    holder.getView(R.id.tv_customer).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_customer).setVisibility(View.INVISIBLE);
                }
                holder.setOnClickListener(R.id.view_calldriver, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String mobile = carInfoBean.getMobile();
                        if (!TextUtils.isEmpty(mobile)) {
                            // ACTION_DIAL only opens the dialer with the number filled in, and an
                            // empty mobile starts nothing.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
    }

    /**
     * Inflates and configures the empty view once. Its note text is a default that
     * returnRevenueListBean overwrites whenever a refresh or search returns no rows.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter commonAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(commonAdapter);
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            // INVISIBLE keeps the button's space in the empty layout while hiding it; its click
            // listener is attached regardless.
            empty_btnEmpty.setVisibility(View.INVISIBLE);
            empty_ivEmpty.setImageResource(R.drawable.empty_car);
            empty_tvEmpty.setText("您还没有支出哦");
            empty_btnEmpty.setText("新增支出");
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), BillUploadActivity.class);
                    intent.putExtra("isCarPayout", true);
                    startActivity(intent);
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    /**
     * Wraps the empty wrapper once and registers the paging callback, which reads and advances the
     * shared page field.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
            // 设置正在加载中的View
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Exact equality with the server's page count. With maxPages 3 after a reload,
                    // the first two calls request pages 2 and 3, and the third call only calls
                    // setLoadMoreDone(true, true).
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        // page is advanced before getParams so the request carries the next page
                        // number, and the response then appends to mdatas.
                        page++;
                        revenuePresenter.getRevenueList(REQUEST_TYPE_LOADMORE, getParams());
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

}
