/*
 * Shows the paged task list of one vehicle, identified by the car_id and car_num extras, in a
 * pull-to-refresh RecyclerView. initPresenter reads the extras and asks the presenter for page 1.
 * The presenter answers through returnCarSchedualListBean, which fills the shared mdatas list and
 * builds the adapter chain on first use. Pull-to-refresh resets page to 1, and reaching the list
 * footer raises page and requests the next page until page equals maxPages. Rows and the empty
 * view start the add, edit, detail and dialer screens through intents.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.bean.CarSchedualListBean;
import cn.miritor.cheduidingding.dispatch.presenter.CarSchedualListPresenterImpl;
import cn.miritor.cheduidingding.dispatch.view.ICarSchedualListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车辆任务安排列表
 */

public class CarSchedualListActivity extends BaseActivity implements ICarSchedualListView,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag for the response dumps written in returnCarSchedualListBean.
     */
    private static final String TAG = CarSchedualListActivity.class.getSimpleName();
    @BindView(R.id.swf_refresh)
    SwipeRefreshLayout swfRefresh;
    @BindView(R.id.rv_car_shcedual_list)
    RecyclerView rvCarShcedualList;
    //空视图
    private View emptyView;

    //LoadMoreWrapper，加载更多
    private LoadMoreWrapper mLoadMoreWrapper;
    //EmptyWrapper
    private EmptyWrapper mEmptyWrapper;
    //空视图各个组件
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;

    /**
     * Backing list handed to the row adapter once. Refresh clears and refills this same instance
     * and load-more appends to it, so it must not be replaced by a new list.
     */
    private List<CarSchedualListBean.DataBean.ListBean> mdatas = new ArrayList<>();
    private CommonAdapter mCommonAdapter;
    private CarSchedualListPresenterImpl schedualListPresenter;
    @BindView(R.id.ll_con)
    LinearLayout llCon;
    private String car_id;
    private String car_num;
    /**
     * returnCarSchedualListBean picks its branch from the type it receives: refresh replaces the
     * list, load-more appends to it, and search replaces it and also disables pull-to-refresh.
     */
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_SEARCH = 3;
    /**
     * Page currently requested, starting at 1. maxPages comes from each successful response and
     * stops load-more once page reaches it. Example: with 3 pages, two load-more calls request
     * pages 2 and 3, and the third marks loading done.
     */
    private int page = 1;
    private int maxPages = 1;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        return llCon;
    }

    @Override
    public void initView() {
        setToolBarVisible(true);
        isShowMSGCount(false);
        //添加刷新监听器
        swfRefresh.setOnRefreshListener(this);
        //设置圆圈刷新的圆圈的颜色
        swfRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        // Vertical linear layout. The adapter itself is attached later, in initAdapter, once the
        // first successful response arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarShcedualList.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void initPresenter() {
        //接收上一个页面传递过来的车辆ID
        Intent intent = getIntent();
        car_id = intent.getStringExtra("car_id");
        car_num = intent.getStringExtra("car_num");
        // The toolbar's right text view becomes a "+" button that opens AddTaskActivity with no
        // extras, unlike the edit path below, which passes order_id.
        TextView rightTextView = getRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("+");
        rightTextView.setTextSize(25);
        rightTextView.setTextColor(Color.parseColor("#ff000000"));
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarSchedualListActivity.this, AddTaskActivity.class);
                startActivity(intent);
            }
        });
        getTv_title().setText(car_num);
        schedualListPresenter = new CarSchedualListPresenterImpl(this);
        // The first load is sent as a refresh while the spinner is not showing, so its response
        // takes the non-spinner refresh branch. Without a car_id only a toast is shown and nothing
        // is requested.
        if (!TextUtils.isEmpty(car_id)) {
            schedualListPresenter.loadCarSchedualListRequest(REQUEST_TYPE_REFRESH, getParams_2());
        } else {
            ToastUtils.showMessageShort("car_id是空无法查询");
        }

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1, so the response replaces the list rather than
        // appending to it.
        page = 1;
        // 首次请求失败时适配器尚未创建
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        schedualListPresenter.loadCarSchedualListRequest(REQUEST_TYPE_REFRESH, getParams_2());
    }

    /**
     * Reads page at call time, so callers change page before calling this.
     */
    private HashMap<String, String> getParams_2() {
        HashMap<String, String> params = new HashMap<>();
        params.put("car_id", car_id);
        params.put("page", String.valueOf(page));
        return params;
    }

    private void loadData(String car_id) {

    }


    /**
     * 应用各种适配器
     */
    private void initAdapter() {
        // All three adapters are created together, once, when the first response arrives. Each
        // getter also checks its own field, so later calls reuse the same chain and the
        // RecyclerView adapter is set only once.
        if (mLoadMoreWrapper == null) {
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            rvCarShcedualList.setAdapter(mLoadMoreWrapper);
        }
    }


    /**
     * 加载更多
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        // Wraps the empty wrapper so a load-more footer follows the rows. The listener fires when
        // that footer is reached.
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(this, null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // At the last page the footer is marked done instead of sending a request.
                    // Otherwise page is raised before the request so that getParams_2 sends the
                    // next page, and a failed response lowers it again.
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        page++;
                        schedualListPresenter.loadCarSchedualListRequest(REQUEST_TYPE_LOADMORE, getParams_2());
                    }

                }
            });
        }
        return mLoadMoreWrapper;
    }

    /**
     * EmptyWrapper初始化,用来判断有没有数据
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter commonAdapter) {
        // The empty view is inflated once with a null parent, so explicit MATCH_PARENT layout
        // params are set to make it fill the list area.
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(commonAdapter);
            //加载自定义布局的空视图
            emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_ivEmpty.setImageResource(R.drawable.empty_task);
            // Default text and button. returnCarSchedualListBean replaces the text, and shows or
            // hides the button depending on whether the empty list came from a refresh or a
            // search.
            empty_tvEmpty.setText("该车辆还没有任务");
            empty_btnEmpty.setText("添加任务");
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CarSchedualListActivity.this, AddTaskActivity.class);
                    startActivity(intent);
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }


    /**
     * CommonAdapter初始化，用来设置数据
     */
    private CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<CarSchedualListBean.DataBean.ListBean>(this,
                    R.layout.item_task_day_schedual, mdatas) {
                @Override
                protected void convert(ViewHolder holder, final CarSchedualListBean.DataBean.ListBean s, int position) {
                    holder.setText(R.id.tv_journey_time, s.getTravel_time());
                    // Status text, driver name and driver phone all come from the item's first
                    // car-info entry.
                    final CarSchedualListBean.DataBean.ListBean.CarInfoBean carInfoBean = s.getCar_info().get(0);
                    holder.setText(R.id.tv_task_status, carInfoBean.getDriver_status_text());
                    holder.setText(R.id.tv_customer, s.getCompany());
                    holder.setText(R.id.tv_driver_name, carInfoBean.getDriver_name());
                    holder.setText(R.id.tv_journey_des, s.getTravel_content());

                    int driver_status = carInfoBean.getDriver_status();
                    // Status 0, 1 and 2 each get their own text color. Any other value leaves
                    // whatever color the recycled row view last had.
                    if (driver_status == 0) {
                        holder.setTextColor(R.id.tv_task_status, Color.parseColor("#FFA201"));
                    } else if (driver_status == 1) {
                        holder.setTextColor(R.id.tv_task_status, getResources().getColor(R.color.color_theme_cdzs));
                    } else if (driver_status == 2) {
                        holder.setTextColor(R.id.tv_task_status, Color.parseColor("#FF0101"));
                    }
                    holder.setOnClickListener(R.id.view_callcustomer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only fills the dialer with the number; the user still
                            // places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + s.getCustomer_mobile()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    holder.setOnClickListener(R.id.view_calldriver, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + carInfoBean.getDriver_mobile()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    final int can_edit = s.getCan_edit();
                    TextView tvMotifyTask = holder.getView(R.id.tv_motify_task);
                    // Rows with can_edit 0 hide the edit button and its divider. Any other value
                    // shows them again, restoring views that a recycled row may have hidden.
                    if (can_edit == 0) {
                        tvMotifyTask.setBackgroundColor(Color.GRAY);
                        tvMotifyTask.setVisibility(View.GONE);
                        holder.setVisible(R.id.view_line, false);
                    } else {
                        tvMotifyTask.setBackgroundResource(R.drawable.bg_round_0db592);
                        holder.setVisible(R.id.view_line, true);
                        tvMotifyTask.setVisibility(View.VISIBLE);

                    }
                    holder.setOnClickListener(R.id.tv_motify_task, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // can_edit is checked again at click time. The edit screen is chosen
                            // by order_type 1, 2 or 3, any other type falls back to
                            // AddTaskActivity, and order_id is passed as a string.
                            if (s.getCan_edit() != 0) {
                                Intent intent = new Intent();
                                if (1 == s.getOrder_type()) {
                                    intent.setClass(CarSchedualListActivity.this, AddTaskActivity.class);
                                } else if (2 == s.getOrder_type()) {
                                    intent.setClass(CarSchedualListActivity.this, AddReceiveSendTaskActivity.class);
                                } else if (3 == s.getOrder_type()) {
                                    intent.setClass(CarSchedualListActivity.this, AddRegualrBusTaskActivity.class);
                                } else {
                                    intent.setClass(CarSchedualListActivity.this, AddTaskActivity.class);
                                }
                                intent.putExtra("order_id", String.valueOf(s.getOrder_id()));
                                startActivity(intent);
                            }

                        }
                    });
                    // Tapping the row body opens the order detail screen for the same order_id.
                    holder.setOnClickListener(R.id.ll_con_car, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CarSchedualListActivity.this, OrderDetailCDZSActivity.class);
                            intent.putExtra("order_id", String.valueOf(s.getOrder_id()));
                            startActivity(intent);

                        }
                    });
                }
            };
        }
        return mCommonAdapter;
    }

    @Override
    public void returnCarSchedualListBean(int requestType, CarSchedualListBean bean) {
        LogUtil.e(TAG,GsonUtil.GsonString(bean));
        // Only status code 200 is handled as success. Any other code stops the spinner, undoes the
        // page step of a failed load-more, and shows the server message both as a toast and in an
        // error view.
        int status_code = bean.getStatus_code();
        if (status_code == 200) {
            toggleShowLoading(false, "");
            CarSchedualListBean.DataBean data = bean.getData();
            if (data != null) {
                // maxPages is refreshed from every successful response, so a page count that
                // changes between requests takes effect at the next load-more check.
                maxPages = data.getPages();
                List<CarSchedualListBean.DataBean.ListBean> list = data.getList();
                if (requestType == REQUEST_TYPE_REFRESH) {
                    // A user-driven refresh also stops the spinner and returns early. The initial
                    // load reaches the else branch, which replaces the list in the same way.
                    if (swfRefresh.isRefreshing()) {
                        mdatas.clear();
                        if (list != null) mdatas.addAll(list);
                        initAdapter();
                        swfRefresh.setRefreshing(false);
                        mLoadMoreWrapper.notifyDataSetChanged();
                        // An empty or missing list shows the empty view's add button and marks
                        // load-more done, so no next-page request starts from an empty list.
                        if (list == null||(list!=null&&list.size()==0)) {
                            empty_tvEmpty.setText("该车辆还没有添加任务");
                            empty_btnEmpty.setVisibility(View.VISIBLE);
                            mLoadMoreWrapper.setLoadMoreDone(true,false);
                        }
                        LogUtil.e(TAG,"*_*"+GsonUtil.GsonString(mdatas));
                        return;
                    } else {
                        mdatas.clear();
                        if (list != null) mdatas.addAll(list);
                        initAdapter();
                        mLoadMoreWrapper.notifyDataSetChanged();
                        if (list == null||(list!=null&&list.size()==0)) {
                            empty_tvEmpty.setText("该车辆还没有添加任务");
                            empty_btnEmpty.setVisibility(View.VISIBLE);
                            mLoadMoreWrapper.setLoadMoreDone(true,false);
                        }
                    }
                } else if (requestType == REQUEST_TYPE_LOADMORE) {
                    // Load-more appends after the existing rows. The adapter already exists here,
                    // because load-more is only triggered from its own footer.
                    if (list != null) mdatas.addAll(mdatas.size(), list);
                    mLoadMoreWrapper.notifyDataSetChanged();
                } else if (requestType == REQUEST_TYPE_SEARCH) {
                    // Search results turn pull-to-refresh off as well as stopping it, so a swipe
                    // cannot replace them with a refresh request. An empty result hides the add
                    // button.
                    swfRefresh.setRefreshing(false);
                    swfRefresh.setEnabled(false);
                    mdatas.clear();
                    mdatas.addAll(list);
                    initAdapter();
                    if (list==null||list.size() == 0) {
                        mLoadMoreWrapper.setLoadMoreDone(true, false);
                        empty_tvEmpty.setText("没有搜索到");
                        empty_btnEmpty.setVisibility(View.INVISIBLE);
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            } else {
                // A 200 response without data shows the base class's empty display and leaves the
                // list untouched.
                toggleShowEmpty(true, "没有查询到内容", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } else {
            swfRefresh.setRefreshing(false);
            if (requestType == REQUEST_TYPE_LOADMORE) {
                // Undoing the increment made before the request means the next load-more asks for
                // the same page again.
                page--;
            }
            ToastUtils.showMessageShort(bean.getMessage());
            toggleShowError(true, bean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(car_id);
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cars_schedual_list;
    }

}
