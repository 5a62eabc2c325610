/*
 * Shows one status tab of customer orders as a paged list that can be refreshed by swiping, and
 * lets the user act on each order. Requests go through ReceiverListPresenterImpl, which answers
 * through the return* methods. Those replies fill the shared mdatas list, and the adapter built on
 * the first reply displays it. page, maxPages, keywords and date hold the query state that
 * getParams turns into request parameters. EventBus links the tabs: a TakeOrderRefreshEvent
 * reloads every registered tab, a status change posts one, and the waiting tab posts its count as
 * a ReceiverOrderRefreshEvent.
 */
package cn.miritor.cheduidingding.takeorder.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.takeorder.bean.ReceiverOrderListBean;
import cn.miritor.cheduidingding.takeorder.bean.ReceiverOrderRefreshEvent;
import cn.miritor.cheduidingding.takeorder.bean.TakeOrderRefreshEvent;
import cn.miritor.cheduidingding.takeorder.presenter.ReceiverListPresenterImpl;
import cn.miritor.cheduidingding.widget.DialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of the 接单 page: the orders customers placed through the mini program. The "type"
 * argument is the tab index and the status asked for (0 全部, 1 未排班, 2 已排班, 3 已拒绝). A
 * waiting order can be scheduled (the server picks idle cars, then the task form opens prefilled)
 * or rejected; a scheduled or rejected one can be deleted.
 */
public class TakeOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Tells returnReceiverListBean whether to replace the list (refresh) or add to the end of it
     * (load more).
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    /**
     * These match both the receive_status values and the tab index held in type, so type also
     * serves as the status filter.
     */
    private static final int STATUS_WAIT = 1;
    private static final int STATUS_SCHEDULED = 2;
    private static final int STATUS_REJECTED = 3;
    @BindView(R.id.rv_revenue)
    RecyclerView rvRevenue;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.ll_con_revenue)
    LinearLayout llConRevenue;
    /**
     * Tab index read from the arguments; 0 lists orders of every status.
     */
    private int type;
    /**
     * The 1-based page for the next request. onRefresh resets it to 1, and only the load-more
     * listener raises it.
     */
    private int page = 1;
    /**
     * The last page reported by the server, updated on every successful reply.
     */
    private int maxPages = 1;
    /**
     * Search state sent with every request. It stays empty until an event sets it, and it is kept
     * when the user pulls to refresh.
     */
    private String keywords = "";
    private String date = "";
    private ReceiverListPresenterImpl presenter;
    /**
     * The adapter is built over this exact list, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<ReceiverOrderListBean.DataBean.ListBean> mdatas = new ArrayList<>();
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Null until initAdapter runs; returnReceiverListBean calls initAdapter before it writes the
     * empty message.
     */
    private TextView empty_tvEmpty;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_takeorder_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return llConRevenue;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the fragment receives refresh events
        // between the two.
        EventBus.getDefault().register(this);
        // Without arguments, type stays 0 and the tab lists all orders.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        rvRevenue.setLayoutManager(new LinearLayoutManager(getContext()));
        srlRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        srlRefresh.setOnRefreshListener(this);
        presenter = new ReceiverListPresenterImpl(this);
        // Only the first load covers llConRevenue with the loading view; later loads rely on the
        // swipe spinner.
        toggleShowLoading(true, "加载中...");
        presenter.getReceiverListList(REQUEST_TYPE_REFRESH, getParams());
    }

    private HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Tab 0 sends an empty receive_status, while tab 2 sends "2".
        params.put("receive_status", type == 0 ? "" : String.valueOf(type));
        params.put("keywords", keywords);
        params.put("date", date);
        params.put("page", String.valueOf(page));
        return params;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TakeOrderRefreshEvent event) {
        // Events from the search box carry the search; others (a saved task, the mini-program page)
        // keep the current one.
        if (event.getKeywords() != null) {
            keywords = event.getKeywords();
        }
        if (event.getDate() != null) {
            date = event.getDate();
        }
        // Reloads from page 1, so the tab matches the new search or the changed order.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting the wrapper clears the done state set at the last page or on an empty list, so
        // the new list can page again. Before the first reply the wrapper is still null, and only
        // page is reset.
        page = 1;
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        presenter.getReceiverListList(REQUEST_TYPE_REFRESH, getParams());
    }

    /**
     * Handles replies to both refresh and load more. The loading view and the refresh spinner are
     * stopped first, so they also stop when the request fails.
     */
    public void returnReceiverListBean(int requestType, ReceiverOrderListBean bean) {
        toggleShowLoading(false, "");
        srlRefresh.setRefreshing(false);
        // On a bad status or missing data, the current list stays on screen and only the server's
        // message is shown.
        if (bean.getStatus_code() != 200 || bean.getData() == null) {
            ToastUtils.showMessageShort(bean.getMessage());
            return;
        }
        ReceiverOrderListBean.DataBean data = bean.getData();
        // Example: with pages 3, load more asks for pages 2 and 3; the next attempt finds page 3
        // >= 3 and marks loading as done.
        maxPages = data.getPages();
        if (requestType == REQUEST_TYPE_REFRESH) {
            mdatas.clear();
            // Only the waiting tab posts its count, and only on a refresh, so load more never
            // sends it again.
            if (type == STATUS_WAIT) {
                ReceiverOrderRefreshEvent event = new ReceiverOrderRefreshEvent();
                event.setCount(data.getCount());
                EventBus.getDefault().post(event);
            }
        }
        if (data.getList() != null) {
            mdatas.addAll(data.getList());
        }
        // Builds the adapter on the first reply only; later calls return at once.
        initAdapter();
        // An empty list shows the server's empty message, or 暂无订单 when there is none, and stops
        // further load-more requests.
        if (mdatas.size() == 0) {
            empty_tvEmpty.setText(TextUtils.isEmpty(data.getEmpty_list_message()) ? "暂无订单" : data.getEmpty_list_message());
            mLoadMoreWrapper.setLoadMoreDone(true, false);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    /**
     * The message is shown whatever the status. Only a 200 reloads the tabs, because the order
     * then belongs to another tab or is gone.
     */
    public void returnRefuseResult(BaseResult result) {
        ToastUtils.showMessageShort(result.getMessage());
        if (result.getStatus_code() == 200) {
            refreshAllTabs();
        }
    }

    /**
     * Delete replies are handled exactly like refuse replies.
     */
    public void returnDeleteResult(BaseResult result) {
        returnRefuseResult(result);
    }

    /**
     * The idle cars the server found for the order go to the task form together with the order,
     * which fills customer, dates and journey from it.
     */
    public void returnmartSchedule(ReceiverOrderListBean.DataBean.ListBean listBean, String car_count_info, CarIdelTimeListBean carIdelTimeListBean) {
        // Without idle-car data the form is not opened, and the server's message is shown instead.
        if (carIdelTimeListBean.getData() == null) {
            ToastUtils.showMessageShort(carIdelTimeListBean.getMessage());
            return;
        }
        // With too few idle cars the form shows the server's note and the cars it did find.
        Intent intent = new Intent(getContext(), AddTaskActivity.class);
        intent.putExtra("is_receiver", true);
        intent.putExtra("tour_order_info", listBean);
        intent.putExtra("car_count_info", car_count_info);
        intent.putExtra("carideltimelistbean", carIdelTimeListBean);
        startActivity(intent);
    }

    /**
     * A status change moves the order between tabs, so every tab reloads with the same search.
     */
    private void refreshAllTabs() {
        // keywords and date are set to non-null values, so every tab, this one included, keeps the
        // current search when it reloads; type is left at 0.
        TakeOrderRefreshEvent event = new TakeOrderRefreshEvent();
        event.setKeywords(keywords);
        event.setDate(date);
        EventBus.getDefault().post(event);
    }

    /**
     * The adapters are chained: CommonAdapter binds the rows, EmptyWrapper shows emptyView when
     * there are none, and LoadMoreWrapper adds paging. The RecyclerView gets the outermost
     * wrapper.
     */
    private void initAdapter() {
        if (mLoadMoreWrapper != null) {
            return;
        }
        CommonAdapter<ReceiverOrderListBean.DataBean.ListBean> adapter = new CommonAdapter<ReceiverOrderListBean.DataBean.ListBean>(getContext(), R.layout.item_takeorder, mdatas) {
            @Override
            protected void convert(ViewHolder holder, final ReceiverOrderListBean.DataBean.ListBean item, int position) {
                holder.setText(R.id.tv_company, item.getCompany());
                holder.setText(R.id.tv_status, statusText(item.getReceive_status()));
                holder.setText(R.id.tv_contact, String.format("%s %s", item.getName(), item.getMobile()));
                // Shows the date range joined by 至, followed by the start time and 出发 when
                // travel_begin_at is set.
                String time = item.getBegin_at() + " 至 " + item.getEnd_at();
                if (!TextUtils.isEmpty(item.getTravel_begin_at())) {
                    time = time + "  " + item.getTravel_begin_at() + "出发";
                }
                holder.setText(R.id.tv_time, time);
                // Empty optional fields read 未填写 (the journey reads 无), and filled ones get their
                // unit; for example, money "500" shows as 500元.
                holder.setText(R.id.tv_cars, TextUtils.isEmpty(item.getCar_count_info()) ? "未填写" : item.getCar_count_info());
                holder.setText(R.id.tv_team_num, TextUtils.isEmpty(item.getTeam_num()) ? "未填写" : item.getTeam_num() + "人");
                holder.setText(R.id.tv_money, TextUtils.isEmpty(item.getMoney()) ? "未填写" : item.getMoney() + "元");
                holder.setText(R.id.tv_journey, TextUtils.isEmpty(item.getTravel_content()) ? "无" : item.getTravel_content());
                holder.setOnClickListener(R.id.view_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the customer's mobile number
                        // filled in, so the user still decides whether to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                // Chosen for each row from its status and captured by the click listener below, so
                // the popup matches the row it opens from.
                final List<String> operations = operations(item.getReceive_status());
                holder.setVisible(R.id.tv_operate, operations.size() > 0);
                holder.setOnClickListener(R.id.tv_operate, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomOperationPopWindow popWindow = new CustomOperationPopWindow(getContext(), operations);
                        popWindow.setOnItemMyListener(new CustomOperationPopWindow.OnItemListener() {
                            @Override
                            public void OnItemListener(List<String> typeSelectlist, int postion, String name) {
                                // Only the chosen label is passed on, and operate tells the
                                // actions apart by that text.
                                operate(item, name);
                            }
                        });
                        popWindow.showPopupWindow(v);
                    }
                });
            }
        };
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        // Inflated without a parent, so it is given explicit MATCH_PARENT layout params to fill
        // the list.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
        // INVISIBLE, not GONE, hides the button but keeps its space in the layout.
        emptyView.findViewById(R.id.btn_empty).setVisibility(View.INVISIBLE);
        emptyWrapper.setEmptyView(emptyView);
        mLoadMoreWrapper = new LoadMoreWrapper<>(emptyWrapper);
        mLoadMoreWrapper.setLoadMoreView(getContext(), null);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With pages 0 (nothing found), page 1 already meets maxPages, so no second
                // request is made.
                if (page >= maxPages) {
                    mLoadMoreWrapper.setLoadMoreDone(true, true);
                    return;
                }
                // page is raised before the request so that getParams sends the next page.
                page++;
                presenter.getReceiverListList(REQUEST_TYPE_LOADMORE, getParams());
            }
        });
        rvRevenue.setAdapter(mLoadMoreWrapper);
    }

    /**
     * Unknown status values show no status text.
     */
    private static String statusText(int status) {
        if (status == STATUS_WAIT) {
            return "未排班";
        } else if (status == STATUS_SCHEDULED) {
            return "已排班";
        } else if (status == STATUS_REJECTED) {
            return "已拒绝";
        }
        return "";
    }

    /**
     * Waiting orders offer 排班 and 拒绝; every other status, unknown ones included, offers 删除.
     */
    private static List<String> operations(int status) {
        if (status == STATUS_WAIT) {
            return Arrays.asList("排班", "拒绝");
        }
        return Arrays.asList("删除");
    }

    /**
     * The labels compared here must stay identical to those in operations(), or choosing one does
     * nothing.
     */
    private void operate(final ReceiverOrderListBean.DataBean.ListBean item, String name) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("tour_order_id", String.valueOf(item.getTour_order_id()));
        // Scheduling starts at once, while reject and delete first go through a confirmation
        // dialog.
        if ("排班".equals(name)) {
            presenter.smartSchedule(item, item.getCar_count_info(), params);
        } else if ("拒绝".equals(name)) {
            confirm("确定拒绝该订单吗？", () -> presenter.refuseReceiverOrder(params));
        } else if ("删除".equals(name)) {
            confirm("确定删除该订单吗？", () -> presenter.deleteTakeOrder(params));
        }
    }

    private void confirm(String message, DialogBuilder.Builder.ICommitListener onCommit) {
        new DialogBuilder.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage(message)
                .setDeleteDes("取消")
                .setCommitDes("确定")
                .isCancle(true)
                .setCommitListener(onCommit)
                .build();
    }

    /**
     * Visibility changes trigger no reload; this tab reloads only on its first load, on a swipe or
     * on an event.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * Unregistering pairs with the register call in initView, so a destroyed fragment receives no
     * more events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The base view callbacks do nothing here; loading is shown through toggleShowLoading and the
     * swipe spinner.
     */
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {
    }
}
