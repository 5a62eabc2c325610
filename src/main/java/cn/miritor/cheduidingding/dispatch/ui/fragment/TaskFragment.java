/*
 * Shows a paged list of dispatch tasks in a RecyclerView with pull-to-refresh, load-more and an
 * empty-state view, and lets the user open, edit, finish or call about each task. initView reads
 * the "type" argument, subscribes to EventBus and asks TaskListPresenterImpl for page 1.
 * returnCarSchedualListBean branches on the operate code sent with each request and fills the
 * shared mdatas list. On the first result the adapter chain CommonAdapter, then EmptyWrapper, then
 * LoadMoreWrapper is built once and set on the list. Filter values arrive as FliterBean events and
 * are read by getParams on every request. With type 1 the rows act as a picker: a tap posts a
 * ConnectedOrderEvent and closes the activity instead of opening the order detail.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import cn.pelveno.baocar.widget.CustomDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.loading.VaryViewHelperController;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.ConnectedOrderEvent;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.dispatch.bean.CarSchedualListBean;
import cn.miritor.cheduidingding.dispatch.bean.FliterBean;
import cn.miritor.cheduidingding.dispatch.presenter.TaskListPresenterImpl;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddReceiveSendTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddRegualrBusTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.FliterActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;
import cn.miritor.cheduidingding.dispatch.view.ITaskListView;
import cn.miritor.cheduidingding.widget.DialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseFragment implements ITaskListView, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "TaskFragment";
    /**
     * Operate codes passed with each list request and branched on in returnCarSchedualListBean. 1
     * replaces the list after a plain load or an unfiltered pull-to-refresh, 2 appends the next
     * page, and 3 replaces the list after a filtered load.
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout swfRefresh;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.ll_task_con)
    LinearLayout ll_task_con;
    private boolean isFirstVisible = true;
    /**
     * Row adapter over mdatas. It is created once and then reused as the innermost layer of the
     * wrapper chain.
     */
    private CommonAdapter<CarSchedualListBean.DataBean.ListBean> mCommonAdapter;
    private TaskListPresenterImpl taskListPresenter;
    /**
     * Query values copied into every request by getParams. Only start_time, end_time and keywords
     * are reassigned in this class, from FliterBean events. An empty string means that filter is
     * not set.
     */
    private String start_time = "";
    private String end_time = "";
    private String car_id = "";
    private String customer_id = "";
    private String bill_status = "";
    private String keywords = "";
    private String date = "";
    /**
     * 1-based page number sent as "page". It is reset to 1 before every full reload and only
     * increased by the load-more listener.
     */
    private int page = 1;
    private EmptyWrapper mEmptyWrapper;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    private View emptyView;
    /**
     * Outermost adapter set on rvTask. It stays null until the first successful list response
     * calls initAdapter, which is why most uses check it for null.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Total page count from the latest response. Load-more stops once page equals it: with 3
     * pages, triggers request pages 2 and 3, and the next trigger marks loading done.
     */
    private int maxPages = 1;
    /**
     * Backing list handed to the CommonAdapter constructor. Results are written into this same
     * list (clear then addAll, or append), followed by a notify on the wrapper, rather than giving
     * the adapter a new list.
     */
    private List<CarSchedualListBean.DataBean.ListBean> mdatas = new ArrayList<>();
    /**
     * Taken from the "type" argument, or -1 when it is missing. The value 1 hides call buttons and
     * the bottom action bar and turns row taps into order selection.
     */
    private int type;
    private VaryViewHelperController varyViewHelperController;

    /**
     * Registers for EventBus before any request so filter events are not missed. It then sets up
     * the list and refresh colours and sends the first page-1 request with operate 1. The spinner
     * is not refreshing at that point, so the response is handled by the non-refreshing branch of
     * returnCarSchedualListBean.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type", -1);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTask.setLayoutManager(layoutManager);
        swfRefresh.setOnRefreshListener(this);
        swfRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        taskListPresenter = new TaskListPresenterImpl(this);
        page = 1;
        // This local variable shadows the field of the same name; the field is only assigned in
        // showErrorView.
        VaryViewHelperController varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            // Shows the loading overlay for the first load; it is cleared by
            // toggleShowLoading(false, "") when a 200 response arrives.
            varyViewHelperController.showLoading("加载中...");
        }
        taskListPresenter.loadCarSchedualListRequest(REQUEST_TYPE_REFRESH, getParams());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cdms_task;
    }

    @Override
    protected View getLoadingTargetView() {
        return ll_task_con;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        LogUtil.e(TAG, String.valueOf(isVisible));
    }

    /**
     * Ends the subscription made in initView, so onMessageEvent stops receiving FliterBean events
     * once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These ITaskListView hooks are empty. Loading and error display in this fragment go through
     * the base class toggle methods and showErrorView instead.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Restores the content state, then shows an error whose retry resets page to 1 and resends the
     * full-list request with operate 1. It does nothing when the base class has no controller.
     */
    public void showErrorView(String errorString) {
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showError(errorString, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    taskListPresenter.loadCarSchedualListRequest(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }
    }

    @Override
    public void showException(String msg) {

    }


    /**
     * Handles every list response. A non-200 status shows the message as a toast and an error view
     * with a reload retry. A 200 status with no data shows an empty view whose click does nothing.
     * Otherwise maxPages is updated and the list is replaced or extended according to operate.
     */
    @Override
    public void returnCarSchedualListBean(int operate, CarSchedualListBean carSchedualListBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(carSchedualListBean));
        if (carSchedualListBean.getStatus_code() == 200) {
            toggleShowLoading(false, "");
            CarSchedualListBean.DataBean data = carSchedualListBean.getData();
            if (data != null) {
                maxPages = data.getPages();
                List<CarSchedualListBean.DataBean.ListBean> list = data.getList();
                // A null list is treated as empty so the addAll calls and size checks below work
                // without special cases.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Operate 1 comes from two sources. One is a pull-to-refresh or cleared filter,
                // where the spinner is running and must be stopped. The other is the initial load
                // or a retry, where it is not running.
                if (operate == REQUEST_TYPE_REFRESH) {
                    if (swfRefresh.isRefreshing()) {
                        mdatas.clear();
                        mdatas.addAll(list);
                        // The adapter chain is built only if it does not exist yet, so after the
                        // first response this only keeps the existing adapters.
                        initAdapter();
                        swfRefresh.setRefreshing(false);
                        if (mLoadMoreWrapper != null) {
                            mLoadMoreWrapper.notifyDataSetChanged();
                        }
                        // An empty page shows the server's empty_list_message, or a default text
                        // when that message is blank. It also calls setLoadMoreDone(true, ...),
                        // the same first argument the load-more listener uses on the last page.
                        if (list == null || (list != null && list.size() == 0)) {
                            String empty_list_message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(empty_list_message)) {
                                empty_list_message = "没有查询到相关的行程";
                            }
                            // empty_tvEmpty is non-null here because initAdapter above has already
                            // inflated the empty view.
                            empty_tvEmpty.setText(empty_list_message);
                            if (mLoadMoreWrapper != null) {
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                        }
                        LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                    } else {
                        mdatas.clear();
                        mdatas.addAll(list);
                        initAdapter();
                        // No null check is needed here, since initAdapter on the line before
                        // guarantees the wrapper exists.
                        mLoadMoreWrapper.notifyDataSetChanged();
                        if (list == null || (list != null && list.size() == 0)) {
                            String empty_list_message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(empty_list_message)) {
                                empty_list_message = "没有查询到相关的行程";
                            }
                            empty_tvEmpty.setText(empty_list_message);
                            if (mLoadMoreWrapper != null) {
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                        }
                    }
                } else if (operate == REQUEST_TYPE_LOADMORE) {
                    // Appends the next page after the existing rows. page was already increased by
                    // the load-more listener before this request was sent.
                    mdatas.addAll(mdatas.size(), list);
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                } else if (operate == REQUEST_TYPE_SEARCH) {
                    // A filtered load replaces the list just like a refresh, but always stops the
                    // spinner because onRefresh and onMessageEvent start it for this path.
                    swfRefresh.setRefreshing(false);
                    mdatas.clear();
                    mdatas.addAll(list);
                    initAdapter();
                    // 清除过滤时如果没有数据，显示加载更多完成
                    if (list == null || list.size() == 0) {
                        if (mLoadMoreWrapper != null) {
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                        String empty_list_message = data.getEmpty_list_message();
                        if (TextUtils.isEmpty(empty_list_message)) {
                            empty_list_message = "没有查询到相关的行程";
                        }
                        empty_tvEmpty.setText(empty_list_message);
                    }
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                }
            } else {
                toggleShowEmpty(true, "没有查询到内容", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } else {
            ToastUtils.showMessageShort(carSchedualListBean.getMessage());
            // The retry ignores the current filters' operate code and always reloads with operate
            // 1, though getParams still sends whatever filter values are set.
            toggleShowError(true, carSchedualListBean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    taskListPresenter.loadCarSchedualListRequest(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }
    }

    /**
     * Answer to the empty-view button's car-list request. If the account has at least one car it
     * opens AddTaskActivity; with no cars it shows the prompt to add one. A non-200 status only
     * shows a toast.
     */
    @Override
    public void returnAllCarListBean(CarListCDMSBean carListBean) {
        if (carListBean.getStatus_code() == 200) {
            if (carListBean.getData() != null && carListBean.getData().getList() != null && carListBean.getData().getList().size() > 0) {
                Intent intent1 = new Intent(getContext(), AddTaskActivity.class);
                startActivity(intent1);
            } else {
                showSendResultNote();
            }
        } else {
            ToastUtils.showMessageShort(carListBean.getMessage());
        }
    }

    /**
     * After a task is finished, posts one FliterBean with blank filter fields twice, first as type
     * 1 and then as type 2. This fragment's onMessageEvent only reacts to type 2 and reloads the
     * unfiltered list. The same instance is reused, with its type changed between the two posts.
     */
    @Override
    public void returnFinishDone(BaseResult result) {
        if (result.getStatus_code() == 200) {
            ToastUtils.showMessageShort(result.getMessage());
            FliterBean fliterBean = new FliterBean();
            fliterBean.setFliterType(1);
            fliterBean.setFliterContent("");
            fliterBean.setStartTime("");
            fliterBean.setEndTime("");
            EventBus.getDefault().post(fliterBean);
            fliterBean.setFliterType(2);
            EventBus.getDefault().post(fliterBean);
        } else {
            ToastUtils.showMessageShort(result.getMessage());
        }
    }

    /**
     * 显示提示
     */
    private void showSendResultNote() {
        // Prompt shown when the account has no cars. Cancel only dismisses the dialog, while
        // confirm opens AddCarCDMSActivity and then dismisses it.
        View view = View.inflate(getActivity(), R.layout.popview_nocarnote, null);
        //通过自定义的View来创建dialog
        CustomDialog customDialog = new CustomDialog(getActivity(), view, Gravity.CENTER);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddCarCDMSActivity.class);
                startActivity(intent);
                customDialog.dismissDialog();
            }
        });
        customDialog.show();
    }

    private void initAdapter() {
        // 避免每次刷新列表重新创建Adapter
        if (mLoadMoreWrapper == null) {
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            rvTask.setAdapter(mLoadMoreWrapper);
        }
    }

    /**
     * Creates the load-more wrapper at most once. Its listener either marks loading done when the
     * current page is the last one, or increases page and requests the next page with operate 2.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper<>(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The check compares page with the maxPages value from the latest response;
                    // page is increased before the request, so a failed request still leaves page
                    // advanced.
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        page++;
                        taskListPresenter.loadCarSchedualListRequest(REQUEST_TYPE_LOADMORE, getParams());
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    /**
     * Creates the empty-state wrapper and its view once and keeps references to the image, text
     * and button. The default text set here is later replaced by the server's empty-list message
     * when a load returns no rows.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter commonAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(commonAdapter);
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_ivEmpty.setImageResource(R.drawable.empty_task);
            empty_tvEmpty.setText("您还没有安排任务哦");
            empty_btnEmpty.setText("添加任务");
            // The "add task" button does not open the task screen directly. It first requests the
            // car list with car_source "0", and returnAllCarListBean decides between
            // AddTaskActivity and the add-car prompt.
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("car_source", "0");
                    taskListPresenter.loadCarCDMSList(params);
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    /**
     * Binds one task row: order number, time, customer, description and an order-type label. It
     * also builds a nested list of the task's cars plus the row and button click handlers, whose
     * behaviour depends on type.
     */
    private CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<CarSchedualListBean.DataBean.ListBean>(getContext(), R.layout.item_task_list_schedual, mdatas) {
                @Override
                protected void convert(ViewHolder holder, final CarSchedualListBean.DataBean.ListBean listBean, int position) {
                    holder.setText(R.id.tv_ordernum, String.format("订单编号: %s", listBean.getOrder_num()));
                    holder.setText(R.id.tv_journey_time, listBean.getTravel_time());
                    final CarSchedualListBean.DataBean.ListBean.CarInfoBean carInfoBean = (listBean.getCar_info() != null && !listBean.getCar_info().isEmpty()) ? listBean.getCar_info().get(0) : null;
                    holder.setText(R.id.tv_customer, listBean.getCompany());
                    holder.setText(R.id.tv_journey_des, listBean.getTravel_content());

                    // Order types 1, 2 and 3 get their own label, and any other value falls back
                    // to the same label as type 1.
                    if (1 == listBean.getOrder_type()) { //包车
                        holder.setText(R.id.tv_order_type, "包车");
                    } else if (2 == listBean.getOrder_type()) { //接送
                        holder.setText(R.id.tv_order_type, "接送");
                    } else if (3 == listBean.getOrder_type()) { //班车
                        holder.setText(R.id.tv_order_type, "班车");
                    } else {
                        holder.setText(R.id.tv_order_type, "包车");
                    }
                    holder.setOnClickListener(R.id.ll_con_task, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type == 1) {
                                ConnectedOrderEvent connectedOrderEvent = new ConnectedOrderEvent();
                                connectedOrderEvent.setOrder_num(listBean.getOrder_num());
                                List<CarSchedualListBean.DataBean.ListBean.CarInfoBean> car_info = listBean.getCar_info();
                                // Joins the car numbers with commas and then drops the trailing
                                // comma: ["A1","B2"] becomes "A1,B2," and then "A1,B2". When there
                                // are no cars the buffer is empty and go_car becomes "".
                                StringBuffer buffer = new StringBuffer();
                                for (int i = 0; i < car_info.size(); i++) {
                                    buffer.append(car_info.get(i).getCar_number());
                                    buffer.append(",");
                                }
                                connectedOrderEvent.setOrder_id(String.valueOf(listBean.getOrder_id()));
                                connectedOrderEvent.setGo_car(buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "");
                                connectedOrderEvent.setGo_time(listBean.getTravel_time());
                                // The event is posted before the hosting activity is finished, so
                                // the receiver gets the chosen order, car list and time.
                                EventBus.getDefault().post(connectedOrderEvent);
                                getActivity().finish();
                            } else {
                                Intent intent1 = new Intent(getContext(), OrderDetailCDZSActivity.class);
                                intent1.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                                startActivity(intent1);
                            }
                        }
                    });
                    RecyclerView rvChildren = holder.getView(R.id.rv_task_children);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvChildren.setLayoutManager(layoutManager);
                    // Nested scrolling is turned off so the inner car list does not scroll on its
                    // own inside the outer list. A fresh layout manager and adapter are created on
                    // every bind.
                    rvChildren.setNestedScrollingEnabled(false);
                    rvChildren.setFocusableInTouchMode(false);

                    rvChildren.setAdapter(getChildrenAdapter(listBean.getOrder_id(), listBean.getOrder_num(), listBean.getTravel_time(), listBean.getCar_info()));
                    holder.setOnClickListener(R.id.view_callcustomer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still has to place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.getCustomer_mobile()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    if (type == 1) {
                        // 隐藏电话按钮
                        holder.setVisible(R.id.view_callcustomer, false);
                    } else {
                        // 显示电话按钮
                        holder.setVisible(R.id.view_callcustomer, true);
                    }

                    // 可以修改
                    int can_edit = listBean.getCan_edit();
                    TextView tvMotifyTask = holder.getView(R.id.tv_motify_task);
                    TextView btnFinishTask = holder.getView(R.id.btn_finish_task);
                    // In picker mode the whole bottom bar is hidden. Otherwise the edit button and
                    // its divider appear only when can_edit is non-zero, and the finish button
                    // only while finished is 0.
                    if (type == 1) {
                        holder.setVisible(R.id.ll_bottom_con, false);
                    } else {
                        holder.setVisible(R.id.ll_bottom_con, true);
                        if (can_edit == 0)//不可修改
                        {
                            tvMotifyTask.setBackgroundColor(Color.GRAY);
                            tvMotifyTask.setVisibility(View.GONE);
                            holder.setVisible(R.id.view_line, false);
                        } else {
                            tvMotifyTask.setBackgroundResource(R.drawable.bg_round_0db592);
                            tvMotifyTask.setVisibility(View.VISIBLE);
                            holder.setVisible(R.id.view_line, true);
                        }
                        // 没有结束的任务，都显示按钮
                        if (listBean.getFinished() == 0) {
                            btnFinishTask.setVisibility(View.VISIBLE);
                        } else {
                            btnFinishTask.setVisibility(View.GONE);
                        }
                    }
                    holder.setOnClickListener(R.id.tv_motify_task, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 修改任务
                            Intent intent = new Intent();
                            // Chooses the edit screen by order type, with unknown types going to
                            // AddTaskActivity. The order id is passed as a string extra.
                            if (1 == listBean.getOrder_type()) { //包车
                                intent.setClass(getContext(), AddTaskActivity.class);
                            } else if (2 == listBean.getOrder_type()) { //接送
                                intent.setClass(getContext(), AddReceiveSendTaskActivity.class);
                            } else if (3 == listBean.getOrder_type()) { //班车
                                intent.setClass(getContext(), AddRegualrBusTaskActivity.class);
                            } else {
                                intent.setClass(getContext(), AddTaskActivity.class);
                            }
                            intent.putExtra("order_id", String.valueOf((listBean.getOrder_id())));
                            startActivity(intent);
                        }
                    });
                    // Asks for confirmation before finishing a task. On confirm it sends
                    // finishTask with the order number, and the result is handled in
                    // returnFinishDone.
                    holder.setOnClickListener(R.id.btn_finish_task, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 结束任务
                            new DialogBuilder.Builder(getActivity())
                                    .setTitle("温馨提示")
                                    .setMessage("确定结束任务吗？")
                                    .setDeleteDes("取消")
                                    .setCommitDes("确定")
                                    .isCancle(true)
                                    .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                        @Override
                                        public void commit() {
                                            HashMap<String, String> params = new HashMap<String, String>();
                                            params.put("order_num", listBean.getOrder_num());
                                            taskListPresenter.finishTask(params);
                                        }
                                    })
                                    .build();
                        }
                    });

                }
            };
        }
        return mCommonAdapter;
    }

    /**
     * Builds a new adapter over one task's car list. The order id, number and time are captured so
     * a tap on any car row can act for the whole order.
     */
    private CommonAdapter getChildrenAdapter(final int order_id, final String order_num, final String travel_time, final List<CarSchedualListBean.DataBean.ListBean.CarInfoBean> car_info) {
        return new CommonAdapter<CarSchedualListBean.DataBean.ListBean.CarInfoBean>(getContext(), R.layout.item_task_children_oneline, car_info) {
            @Override
            protected void convert(ViewHolder holder, final CarSchedualListBean.DataBean.ListBean.CarInfoBean carInfoBean, int position) {
                holder.setText(R.id.tv_name_mobile, String.format("%s，%s", carInfoBean.getDriver_name(), carInfoBean.getCar_number()));
                final int car_source = carInfoBean.getCar_source();
                // car_source 2 shows the tag with the car_other background and 1 hides it. Any
                // other value leaves the tag as the recycled view last had it.
                if (car_source == 2) {
                    holder.setBackgroundRes(R.id.tv_customer, R.drawable.car_other);
                    holder.setVisible(R.id.tv_customer, true);
                } else if (car_source == 1) {
                    holder.setVisible(R.id.tv_customer, false);
                }
                // type为1时隐藏电话栏位
                if (type == 1) {
                    holder.setVisible(R.id.view_calldriver, false);
                } else {
                    holder.setVisible(R.id.view_calldriver, true);
                }
                holder.setOnClickListener(R.id.ll_con_driver, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            ConnectedOrderEvent connectedOrderSchedual = new ConnectedOrderEvent();
                            connectedOrderSchedual.setOrder_num(order_num);
                            // This row is one element of car_info, so the list holds at least one
                            // car and the buffer always ends with a comma to strip.
                            StringBuffer buffer = new StringBuffer();
                            for (int i = 0; i < car_info.size(); i++) {
                                buffer.append(car_info.get(i).getCar_number());
                                buffer.append(",");
                            }
                            connectedOrderSchedual.setOrder_id(String.valueOf(order_id));
                            connectedOrderSchedual.setGo_car(buffer.substring(0, buffer.length() - 1));
                            connectedOrderSchedual.setGo_time(travel_time);
                            // Unlike the parent row's handler, this one finishes the activity
                            // before posting the event.
                            getActivity().finish();
                            EventBus.getDefault().post(connectedOrderSchedual);

                        } else {
                            Intent intent = new Intent(getContext(), OrderDetailCDZSActivity.class);
                            intent.putExtra("order_id", String.valueOf(order_id));
                            startActivity(intent);
                        }
                    }
                });
                // Status colour depends on driver_status: fixed colours for 0 and 2 and the theme
                // colour for 1. Other values keep the previous colour.
                holder.setText(R.id.tv_task_status, carInfoBean.getDriver_status_text());
                int driver_status = carInfoBean.getDriver_status();
                if (driver_status == 0) {
                    holder.setTextColor(R.id.tv_task_status, Color.parseColor("#FFA201"));
                } else if (driver_status == 1) {
                    holder.setTextColor(R.id.tv_task_status, ContextCompat.getColor(mContext, R.color.color_theme_cdzs));
                } else if (driver_status == 2) {
                    holder.setTextColor(R.id.tv_task_status, Color.parseColor("#FF0101"));
                }
                holder.setOnClickListener(R.id.view_calldriver, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + carInfoBean.getDriver_mobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

            }
        };
    }

    /**
     * Pull-to-refresh resets page to 1 and the load-more state, then reloads. It uses operate 1
     * when no time range or keywords are set and operate 3 otherwise; both replace the list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (TextUtils.isEmpty(start_time) && TextUtils.isEmpty(end_time) && TextUtils.isEmpty(keywords)) {
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            taskListPresenter.loadCarSchedualListRequest(REQUEST_TYPE_REFRESH, getParams());
        } else {
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            taskListPresenter.loadCarSchedualListRequest(REQUEST_TYPE_SEARCH, getParams());
        }
    }

    /**
     * 跳转到fliter Activity
     */
    public void taskToFliterActivity() {
        // Passes the current keywords and time range so the filter screen opens with them, plus a
        // which value of 2. No request code is used, so onActivityResult is not involved here.
        Intent intent = new Intent(getActivity(), FliterActivity.class);
        intent.putExtra("keywords", keywords);
        intent.putExtra("start_time", start_time);
        intent.putExtra("end_time", end_time);
        intent.putExtra("which", 2);
        startActivity(intent);
    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FliterBean fliterBean) {
        // Runs on the main thread because of ThreadMode.MAIN, so it may touch views directly. Only
        // type-2 events are handled: they store the new filter, reset paging and start the spinner
        // before the request. That makes an operate-1 response take the refreshing branch and stop
        // the spinner.
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(fliterBean));
        if (fliterBean != null) {
            if (fliterBean.getFliterType() == 2) {
                page = 1;
                if (mLoadMoreWrapper != null) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                start_time = fliterBean.getStartTime();
                end_time = fliterBean.getEndTime();
                keywords = fliterBean.getFliterContent();
                swfRefresh.setRefreshing(true);
                // TextUtils.isEmpty treats null as empty, so null filter values from the event are
                // replaced with "" here before being put into the request parameters.
                if (TextUtils.isEmpty(start_time) && TextUtils.isEmpty(end_time) && TextUtils.isEmpty(keywords)) {
                    start_time = "";
                    end_time = "";
                    keywords = "";
                    taskListPresenter.loadCarSchedualListRequest(REQUEST_TYPE_REFRESH, getParams());
                } else {
                    taskListPresenter.loadCarSchedualListRequest(REQUEST_TYPE_SEARCH, getParams());
                }
            }
        }
    }

    /**
     * 获取请求参数
     */
    private HashMap<String, String> getParams() {
        // Builds a new map on every call from the current field values, so each request uses the
        // filter and page as they are at send time. For example, page 3 is sent as "3".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("car_id", car_id);
        params.put("customer_id", customer_id);
        params.put("bill_status", bill_status);
        params.put("keywords", keywords);
        params.put("date", date);
        params.put("page", String.valueOf(page));
        return params;
    }

    /**
     * 隐藏下拉刷新动画
     */
    public void hideSWFLoading() {
        // Checks for null because this public method may be called while the refresh view is not
        // bound, and only stops the spinner when it is running.
        if (null != swfRefresh && swfRefresh.isRefreshing()) {
            swfRefresh.setRefreshing(false);
        }
    }

}
