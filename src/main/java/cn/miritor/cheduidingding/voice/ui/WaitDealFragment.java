/*
 * Shows a paged list of pending and handled items of one plan type, fetched through
 * FGWaitDealPresenterImpl, and lets the user act on each row. initView asks for page 1. Each reply
 * reaches returnWaitDealList, which fills mdatas and builds the RecyclerView adapter chain once.
 * Pull-to-refresh, a WaitDealEvent on EventBus and the load-more listener ask for data again
 * through the shared page counter and the map from getParams. Row buttons open one of two popup
 * menus whose choices come back to OnItemListener, which finds the row through mPopInItemPosition.
 * Voice clips are played by sending commands to MusicService in one reused Intent, with
 * playingPosition and each row's playing flag kept in step so the play/pause icon follows.
 */
package cn.miritor.cheduidingding.voice.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;
import cn.miritor.cheduidingding.voice.bean.PleyerControlEvent;
import cn.miritor.cheduidingding.voice.bean.SelecteCarSeatBean;
import cn.miritor.cheduidingding.voice.bean.WaitDealBean;
import cn.miritor.cheduidingding.voice.bean.WaitDealEvent;
import cn.miritor.cheduidingding.voice.mvp.presenter.FGWaitDealPresenterImpl;
import cn.miritor.cheduidingding.voice.mvp.view.IWaitDealView;
import cn.miritor.cheduidingding.voice.service.MusicService;
import cn.miritor.cheduidingding.voice.service.PLAYER_CONSTANT;
import cn.miritor.cheduidingding.widget.CustomPullPopWindow;
import cn.miritor.cheduidingding.widget.DialogBuilder;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the swipe-refresh listener, the presenter's view and the item listener of both popup
 * menus.
 */
public class WaitDealFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IWaitDealView, CustomPullPopWindow.OnItemListener {
    //用来标记请求状态类型(下拉刷新、上拉加载、搜索)
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;
    @BindView(R.id.tv_wait_deal)
    TextView tvWaitDeal;
    @BindView(R.id.rv_waitdeal)
    RecyclerView rvWaitdeal;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.ll_con)
    LinearLayout llCon;
    /**
     * Plan type read from the "type" argument and sent with every list request as plan_type; stays
     * 0 when the fragment has no arguments.
     */
    private int plan_type;
    /**
     * One map reused for every list request; getParams clears and refills it each time.
     */
    private HashMap<String, String> params;
    /**
     * 1-based number of the page last asked for; set back to 1 before each reload and raised by
     * one per load-more.
     */
    private int page = 1;
    /**
     * Page count from the latest successful reply; the load-more listener stops asking once page
     * equals it.
     */
    private int maxPages;
    //实际展示UI的Adapter
    private CommonAdapter mCommonAdapter;
    //空数据的Wrapper
    private EmptyWrapper mEmptyWrapper;
    //加载更多UI的Wrapper
    private LoadMoreWrapper mLoadMoreWrapper;
    private View emptyView;
    private TextView empty_tvEmpty;
    private ImageView empty_ivEmpty;
    private Button empty_btnEmpty;
    private FGWaitDealPresenterImpl fgWaitDealPresenter;
    /**
     * Rows on screen; the row adapter is given this list, and replies change it in place with
     * clear and addAll rather than assigning a new list.
     */
    private List<WaitDealBean.DataBean.ListBean> mdatas = new ArrayList<>();
    private CustomPullPopWindow mWaitDealPopWindow;
    /**
     * Labels for the menu of plan type 1 rows; OnItemListener compares list identity against
     * doneDealList to tell the two menus apart.
     */
    private List<String> waitDealList;
    private List<String> doneDealList;
    private CustomPullPopWindow mDoneDealPopWindow;
    /**
     * Index in mdatas of the row whose menu was opened last, -1 until any menu is opened;
     * OnItemListener, schedualTask and the delete confirmation read it.
     */
    private int mPopInItemPosition = -1;
    /**
     * One Intent to MusicService reused for every command; each send overwrites msg and position,
     * and the url extra keeps whatever was put last.
     */
    private Intent mIntentControl;
    /**
     * Index in mdatas of the row flagged as playing, or -1 when no row is. Rows are only appended
     * during paging, so the index stays valid until the next refresh, which stops the voice and
     * resets it.
     */
    private int playingPosition = -1;
    /**
     * Set once any command has gone to MusicService, so onDestroy stops the service only when this
     * fragment has used it.
     */
    private boolean isStartService;
    private boolean isRelease = false;
    private boolean isPlaying = false;
    private AudioPlayer audioPlayer;

    /**
     * Player notices arrive on the main thread. Only status 2 is handled: the flag of the row at
     * event.position is cleared and playingPosition reset, so that row shows the play icon again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PleyerControlEvent event) {
        if (event.status == 2) {
            mdatas.get(event.position).setPlaying(false);
            playingPosition = -1;
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_waitdeal;
    }

    /**
     * 接收刷新请求
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WaitDealEvent event) {
        if (fgWaitDealPresenter == null) {
            fgWaitDealPresenter = new FGWaitDealPresenterImpl(this);
        }
        // The spinner is turned on first because returnWaitDealList checks isRefreshing to choose
        // the branch that also turns it off.
        srlRefresh.setRefreshing(true);
        // A playing row's index would not survive the list being replaced, so voice is stopped and
        // playingPosition reset before page 1 is requested.
        stopPlayingVoice();
        page = 1;
        if (mLoadMoreWrapper != null) {
            // Passes false as the done flag, undoing the finished state set when the last page or
            // an empty list was reached.
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        //重新请求
        fgWaitDealPresenter.getWaitDealList(REQUEST_TYPE_REFRESH, getParams());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; both onMessageEvent handlers depend on
        // it.
        EventBus.getDefault().register(this);
        srlRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        srlRefresh.setOnRefreshListener(this);
        Bundle bundle = getArguments();
        //获取类型
        if (bundle != null) {
            plan_type = bundle.getInt("type");
        }
        // The header button opens the text dialog with backlog_id -1, so saving creates a new item
        // instead of editing one.
        tvWaitDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVoiceResult(-1, "");
            }
        });
        //设置弹框内容
        if (waitDealList == null) {
            waitDealList = new ArrayList<>();
            waitDealList.add("排班");
            waitDealList.add("定时提醒");
            waitDealList.add("修改");
            waitDealList.add("删除");
        }
        //设置弹框内容
        if (doneDealList == null) {
            doneDealList = new ArrayList<>();
            doneDealList.add("查看详情");
            doneDealList.add("修改");
            doneDealList.add("删除");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWaitdeal.setLayoutManager(linearLayoutManager);
        fgWaitDealPresenter = new FGWaitDealPresenterImpl(this);
        // The first load shows the loading view instead of the swipe spinner, so its reply takes
        // the not-refreshing branch of returnWaitDealList.
        toggleShowLoading(true, "加载中...");
        fgWaitDealPresenter.getWaitDealList(REQUEST_TYPE_REFRESH, getParams());

        mIntentControl = new Intent(getActivity(), MusicService.class);
    }

    /**
     * 加载状态显示的目标View
     *
     * @return
     */
    @Override
    protected View getLoadingTargetView() {
        return llCon;
    }

    /**
     * 下拉刷新监听回调接口
     */
    @Override
    public void onRefresh() {
        if (fgWaitDealPresenter == null) {
            fgWaitDealPresenter = new FGWaitDealPresenterImpl(this);
        }
        //改为1
        page = 1;
        // Same steps as the WaitDealEvent handler, except the spinner is already on because the
        // user pulled the list.
        stopPlayingVoice();
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        fgWaitDealPresenter.getWaitDealList(REQUEST_TYPE_REFRESH, getParams());
    }

    /**
     * 得到网络请求参数
     *
     * @return
     */
    public HashMap<String, String> getParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        // Cleared on every call so no key from an earlier call is left. Example: plan_type 2 and
        // page 3 give {plan_type=2, page=3}, both as strings. The same map instance is returned
        // each time, so the next call changes what an earlier caller holds.
        params.clear();
        params.put("plan_type", String.valueOf(plan_type));
        params.put("page", String.valueOf(page));
        return params;
    }

    /**
     * 回调接口
     *
     * @param requestType 请求类型
     * @param result      结果
     */
    @Override
    public void returnWaitDealList(int requestType, WaitDealBean result) {
        LogUtil.e(TAG, GsonUtil.GsonString(result));
        try {
            // The loading view and any error view are cleared before the reply is read, whatever
            // its status.
            toggleShowLoading(false, "加载中...");
            getmVaryViewHelperController().restore();
            // Only status_code 200 updates rows; any other code shows the error view with the
            // reply's message, and a 200 reply without data changes nothing.
            int status = result.getStatus_code();
            if (status == 200) {
                //获取数据
                WaitDealBean.DataBean data = result.getData();
                if (data != null) {
                    // The page count is taken from every successful reply, load-more replies
                    // included.
                    maxPages = data.getPages();
                    //获取类型List集合
                    final List<WaitDealBean.DataBean.ListBean> list = data.getList() != null ? data.getList() : new ArrayList<WaitDealBean.DataBean.ListBean>();
                    if (requestType == REQUEST_TYPE_REFRESH) {
                        // Spinner on means pull-to-refresh or a WaitDealEvent; spinner off means
                        // the first load from initView. Both replace all rows, and only this
                        // branch turns the spinner off.
                        if (srlRefresh.isRefreshing()) {
                            mdatas.clear();
                            mdatas.addAll(list);
                            // initAdapter must run before empty_tvEmpty is used, since that view
                            // is only looked up when the empty wrapper is built.
                            initAdapter();
                            srlRefresh.setRefreshing(false);
                            mLoadMoreWrapper.notifyDataSetChanged();
                            //如果数据为空
                            if (list == null || (list != null && list.size() == 0)) {
                                String empty_list_message = data.getEmpty_list_message();
                                empty_list_message = TextUtils.isEmpty(empty_list_message) ? "没有相关的支出" : empty_list_message;
                                empty_tvEmpty.setText(empty_list_message);
                                // An empty first page marks load-more done with false as the
                                // second argument, whereas reaching the last page in the load-more
                                // listener passes true.
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                            LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                        } else {
                            mdatas.clear();
                            mdatas.addAll(list);
                            initAdapter();
                            mLoadMoreWrapper.notifyDataSetChanged();
                            //如果数据为空
                            if (list == null || (list != null && list.size() == 0)) {
                                String empty_list_message = data.getEmpty_list_message();
                                empty_list_message = TextUtils.isEmpty(empty_list_message) ? "没有相关的支出" : empty_list_message;
                                empty_tvEmpty.setText(empty_list_message);
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                        }
                    } else if (requestType == REQUEST_TYPE_LOADMORE) {
                        // New rows go after the ones already shown, so earlier indices,
                        // playingPosition included, still point at the same rows.
                        mdatas.addAll(mdatas.size(), list);
                        mLoadMoreWrapper.notifyDataSetChanged();
                    } else if (requestType == REQUEST_TYPE_SEARCH) {
                        // Search replies replace all rows like a refresh and stop the spinner
                        // whichever way the request began.
                        srlRefresh.setRefreshing(false);
                        mdatas.clear();
                        mdatas.addAll(list);
                        initAdapter();
                        //如果是空数据
                        if (list == null || (list != null && list.size() == 0)) {
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                            String empty_list_message = data.getEmpty_list_message();
                            empty_list_message = TextUtils.isEmpty(empty_list_message) ? "没有相关的支出" : empty_list_message;
                            empty_tvEmpty.setText(empty_list_message);
                        }
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                }
            } else {
                srlRefresh.setRefreshing(false);
                getmVaryViewHelperController().restore();
                // The retry action on the error view loads the first page again.
                getmVaryViewHelperController().showError(result.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showMessageShort("重新加载吧！");
                        onRefresh();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while applying the reply is only logged; rows already shown stay as
            // they were.
            LogUtil.e(TAG, String.valueOf(e));
            // A reply that comes after the view is gone finds srlRefresh unbound.
            if (srlRefresh != null) {
                srlRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void returnDeleteResult(BaseResult result) {
        // Success and failure both show the server's message as a toast.
        if (result.getStatus_code() == 200) {
            ToastUtils.showMessageShort(result.getMessage());
            //删除成功做一下刷新处理
            EventBus.getDefault().post(new WaitDealEvent());

        } else {
            ToastUtils.showMessageShort(result.getMessage());
        }
    }

    /**
     * 配置getLoadMoreAdapter
     *
     */
    private void initAdapter() {
        //只初始化一次
        if (mLoadMoreWrapper == null) {
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            rvWaitdeal.setAdapter(mLoadMoreWrapper);
        }
    }

    /**
     * 获取Adapter
     *
     * @return
     */
    public CommonAdapter getCommonAdapter() {
        // Built once; both popup menus are created first because the row click handlers show them.
        if (mCommonAdapter == null) {
            if (mWaitDealPopWindow == null) {
                mWaitDealPopWindow = new CustomPullPopWindow(getContext(), waitDealList);
                //必须在show之前设置
                mWaitDealPopWindow.setOnItemMyListener(this);
            }
            if (mDoneDealPopWindow == null) {
                mDoneDealPopWindow = new CustomPullPopWindow(getContext(), doneDealList);
                //必须在show之前设置
                mDoneDealPopWindow.setOnItemMyListener(this);
            }
            // Binds one row from mdatas. Each optional field hides its block when empty and clears
            // its text, so a reused row view keeps no old value.
            mCommonAdapter = new CommonAdapter<WaitDealBean.DataBean.ListBean>(getContext(), R.layout.item_waitdeal, mdatas) {
                @Override
                protected void convert(ViewHolder holder, final WaitDealBean.DataBean.ListBean listBean, final int position) {
                    //创建时间
                    holder.setText(R.id.tv_time, listBean.getCreated_at());
                    //客户名称
                    final String customer = listBean.getCustomer();
                    if (!TextUtils.isEmpty(customer)) {
                        holder.setText(R.id.tv_custom_name, customer);
                        holder.setVisible(R.id.ll_con_customer, true);
                    } else {
                        holder.setText(R.id.tv_custom_name, "");
                        holder.setVisible(R.id.ll_con_customer, false);
                    }
                    //订单车辆信息
                    String car_infos = listBean.getCar_infos();
                    if (!TextUtils.isEmpty(car_infos)) {
                        // car_infos holds a JSON array parsed into SelecteCarSeatBean items.
                        // Example: one item with seat_num 7 and car_num 2 gives "7座*2" followed by
                        // a full-width space.
                        Type carSeatListType = new TypeToken<List<SelecteCarSeatBean>>() {
                        }.getType();
                        List<SelecteCarSeatBean> selecteCarSeatBeans = new Gson().fromJson(car_infos, carSeatListType);
                        StringBuffer sb = new StringBuffer();
                        for (SelecteCarSeatBean selecteCarSeatBean : selecteCarSeatBeans) {
                            sb.append(selecteCarSeatBean.getSeat_num());
                            sb.append("座*");
                            sb.append(selecteCarSeatBean.getCar_num());
                            sb.append("　");
                        }
                        holder.setText(R.id.tv_cars, sb.toString());
                        holder.setVisible(R.id.ll_con_car, true);
                    } else {
                        holder.setText(R.id.tv_cars, "");
                        holder.setVisible(R.id.ll_con_car, false);
                    }
                    //出行日期
                    String travel_begin_at = listBean.getTravel_begin_at();
                    if (!TextUtils.isEmpty(travel_begin_at)) {
                        holder.setText(R.id.tv_start_time, travel_begin_at);
                        holder.setVisible(R.id.ll_con_date, true);
                    } else {
                        holder.setText(R.id.tv_start_time, "");
                        holder.setVisible(R.id.ll_con_date, false);
                    }
                    //订单价格
                    String money = listBean.getMoney();
                    // A money of "0" counts as no price. Example: "350" shows as "350元", while "0"
                    // or an empty value hides the price block.
                    if (!TextUtils.isEmpty(money) && !"0".equals(money)) {
                        holder.setText(R.id.tv_price, money + "元");
                        holder.setVisible(R.id.ll_con_price, true);
                    } else {
                        holder.setText(R.id.tv_price, "");
                        holder.setVisible(R.id.ll_con_price, false);
                    }
                    //出行路程描述
                    String travel_content = listBean.getTravel_content();
                    if (!TextUtils.isEmpty(travel_content)) {
                        holder.setText(R.id.tv_traval_content, travel_content);
                        holder.setVisible(R.id.ll_con_journey, true);
                    } else {
                        holder.setText(R.id.tv_traval_content, "");
                        holder.setVisible(R.id.ll_con_journey, false);
                    }
                    //派单人
                    String saas_yardman_id = listBean.getSaas_yardman_id();
                    String saas_yardman_name = listBean.getSaas_yardman_name();
                    // The operator block needs both the id and the name; its text is not cleared
                    // when the block is hidden.
                    if (!TextUtils.isEmpty(saas_yardman_id) && !TextUtils.isEmpty(saas_yardman_name)) {
                        holder.setVisible(R.id.ll_con_operator, true);
                        holder.setText(R.id.tv_operator_name, saas_yardman_name);
                    } else {
                        holder.setVisible(R.id.ll_con_operator, false);
                    }

                    //司机们处理
                    final List<WaitDealBean.CarInfoBean> car_info = listBean.getCar_info();
                    RecyclerView recyclerView = holder.getView(R.id.rv_drivers);
                    // Each bind gives the drivers list a new layout manager and a new adapter over
                    // car_info.
                    if (car_info != null && car_info.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(WaitDealFragment.this.getContext()));
                        recyclerView.setAdapter(new CommonAdapter<WaitDealBean.CarInfoBean>(WaitDealFragment.this.getContext(), R.layout.item_waitdeal_driver, car_info) {
                            @Override
                            protected void convert(ViewHolder driverHolder, final WaitDealBean.CarInfoBean carInfoBean, int driverPosition) {
                                driverHolder.setText(R.id.tv_driver_name, String.format("%s,%s", carInfoBean.getDriver_name(), carInfoBean.getCar_number()));

                                driverHolder.setOnClickListener(R.id.view_call, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_DIAL opens the dialer with the driver's number
                                        // filled in; the user still places the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + carInfoBean.getDriver_mobile()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }

                    //备注提示
                    String remark = listBean.getRemark();
                    if (!TextUtils.isEmpty(remark)) {
                        holder.setText(R.id.tv_tip_des, remark);
                        holder.setVisible(R.id.ll_con_tip, true);
                    } else {
                        holder.setText(R.id.tv_tip_des, "");
                        holder.setVisible(R.id.ll_con_tip, false);
                    }
                    // This local comes from the row and hides the fragment field of the same name.
                    // Value 1 shows the tv_wait_deal button, which opens the first menu; value 2
                    // shows ll_con_right, which opens the second.
                    int plan_type = listBean.getPlan_type();
                    RelativeLayout rl_con_voice = holder.getView(R.id.rl_con_voice);
                    // The voice block is shown only when the row has a voice_url.
                    if (TextUtils.isEmpty(listBean.getVoice_url())) {
                        rl_con_voice.setVisibility(View.GONE);
                    } else {
                        rl_con_voice.setVisibility(View.VISIBLE);
                    }
                    if (plan_type == 1) {
                        holder.setVisible(R.id.tv_wait_deal, true);
                        holder.setVisible(R.id.ll_con_right, false);
                    } else if (plan_type == 2) {
                        holder.setVisible(R.id.tv_wait_deal, false);
                        holder.setVisible(R.id.ll_con_right, true);
                    }
                    final TextView tv_wait_deal = holder.getView(R.id.tv_wait_deal);
                    tv_wait_deal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row index is saved before the menu shows, because OnItemListener
                            // receives only the menu choice, not the row.
                            mPopInItemPosition = position;
                            mWaitDealPopWindow.showPopupWindow(tv_wait_deal);
                        }
                    });
                    //点击编辑
                    final LinearLayout ll_con_right = holder.getView(R.id.ll_con_right);
                    ll_con_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPopInItemPosition = position;
                            mDoneDealPopWindow.showPopupWindow(ll_con_right);
                        }
                    });

                    // The icon follows the row's playing flag, which the click handler below and
                    // the status-2 player event change.
                    if (!listBean.isPlaying()) {
                        holder.setImageResource(R.id.iv_playmusic, R.drawable.ic_voice_play);
                    } else {
                        holder.setImageResource(R.id.iv_playmusic, R.drawable.ic_voice_pause);
                    }
                    //播放语音
                    holder.setOnClickListener(R.id.iv_playmusic, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(listBean.getVoice_url())) {
                                ToastUtils.showMessageShort("播放失败!");
                            } else {
                                // Codes sent to MusicService: STOP when the tapped row is the one
                                // playing, STOP_NEXT when a different row is tapped while one
                                // plays, PLAY when nothing plays. The row flags are updated before
                                // the service is called, so the icon changes at once.
                                if (playingPosition != -1) {
                                    if (position == playingPosition) {
                                        mdatas.get(playingPosition).setPlaying(false);
                                        mLoadMoreWrapper.notifyDataSetChanged();
                                        //点击的是当前正在播放的语音
                                        mIntentControl.putExtra("position", position);
                                        mIntentControl.putExtra("msg", PLAYER_CONSTANT.STOP);
                                        mIntentControl.putExtra("url", listBean.getVoice_url());
                                        getActivity().startService(mIntentControl);
                                        isStartService = true;
                                        playingPosition = -1;
                                    } else {
                                        // Example: row 3 is playing and row 5 is tapped. Row 3's
                                        // flag is cleared, playingPosition becomes 5, row 5 is
                                        // flagged, and STOP_NEXT goes out with position 5 and row
                                        // 5's url.
                                        mdatas.get(playingPosition).setPlaying(false);
                                        playingPosition = position;
                                        mdatas.get(playingPosition).setPlaying(true);
                                        mLoadMoreWrapper.notifyDataSetChanged();
                                        //点击的不是当前正在播放的语音
                                        mIntentControl.putExtra("position", position);
                                        mIntentControl.putExtra("msg", PLAYER_CONSTANT.STOP_NEXT);
                                        mIntentControl.putExtra("url", listBean.getVoice_url());
                                        getActivity().startService(mIntentControl);
                                        isStartService = true;
                                    }
                                } else {
                                    //没有播放的语音
                                    //点击的是没有播放的语音
                                    playingPosition = position;
                                    mdatas.get(position).setPlaying(true);
                                    mLoadMoreWrapper.notifyDataSetChanged();
                                    mIntentControl.putExtra("position", position);
                                    mIntentControl.putExtra("msg", PLAYER_CONSTANT.PLAY);
                                    mIntentControl.putExtra("url", listBean.getVoice_url());
                                    getActivity().startService(mIntentControl);
                                    isStartService = true;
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
     * Opens a dialog prefilled with content. A save sends the trimmed text to motifyWaitDeal; with
     * backlog_id -1 only content is sent, otherwise backlog_id goes along as a string.
     */
    private void showVoiceResult(final int backlog_id, String content) {
        View view = View.inflate(getActivity(), R.layout.popview_voiceresult, null);
        final CustomDialog customDialog = new CustomDialog(getActivity(), view, Gravity.CENTER);
        final ClearEditText clearEditText = view.findViewById(R.id.et_content);
        clearEditText.setText(content);
        TextView cancelView = view.findViewById(R.id.tv_cancel_send);
        TextView sureView = view.findViewById(R.id.tv_sure_save);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content_new = clearEditText.getText().toString().trim();
                // Checked after trim, so input of only spaces shows the toast and the dialog stays
                // open.
                if (TextUtils.isEmpty(content_new)) {
                    ToastUtils.showMessageShort("请输入内容");
                } else {
                    customDialog.dismissDialog();
                    if (-1 == backlog_id) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("content", content_new);
                        fgWaitDealPresenter.motifyWaitDeal(hashMap);
                    } else {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("backlog_id", String.valueOf(backlog_id));
                        hashMap.put("content", content_new);
                        fgWaitDealPresenter.motifyWaitDeal(hashMap);
                    }
                }
            }
        });
        customDialog.show();
    }

    /**
     * 获取空数据UI适配器
     *
     * @return
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter mCommonAdapter) {

        // Built once; besides the empty view it sets empty_tvEmpty, whose text returnWaitDealList
        // later replaces with the server's empty-list message.
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(mCommonAdapter);
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            // MATCH_PARENT params let the empty view fill the list area.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(layoutParams);
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_btnEmpty.setVisibility(View.INVISIBLE);
            empty_ivEmpty.setImageResource(R.drawable.empty_car);
            empty_tvEmpty.setText("您还没有支出哦");
            empty_btnEmpty.setText("新增支出");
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

    /**
     * 获取上拉加载更多UI适配器
     *
     * @return
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper mEmptyAdapter) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(mEmptyAdapter);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    //设置结束线，时间加载完了
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                        return;
                    }
                    page++;
                    // getParams reads page after it was raised, so the request asks for the new
                    // page.
                    fgWaitDealPresenter.getWaitDealList(REQUEST_TYPE_LOADMORE, getParams());
                }
            });
        }
        return mLoadMoreWrapper;

    }

    /**
     * 方法描述：弹出年月日选择器,自定义
     */
    private void selectorDateYMD(final int backlog_id) {
        // The picker opens on the current minute and allows times up to the same minute one year
        // later. Calendar.MONTH is zero-based, but it is read and written back in the same form,
        // so no shift is needed.
        Calendar selectedDate = Calendar.getInstance();//当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DATE);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        int second = startDate.get(Calendar.SECOND);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        startDate.set(year, month, day, hour, minute);//设置开始日期
        endDate.set(year + 1, month, day, hour, minute);//设置终点日期
        selectedDate.set(year, month, day, hour, minute);//设置选中日期
        LogUtil.e(TAG, "selectedDate:" + sdf.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + sdf.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + sdf.format(endDate.getTime()));
        //时间选择器
        new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String strSelected = sdf.format(date);
                // A time before now is refused with a toast and nothing is sent.
                if (date.before(new Date())) {//选择的时间在当前时间之前
                    ToastUtils.showMessageShort("不能早于当前时间");
                } else {
                    LogUtil.e(TAG, "strSelected:" + strSelected);
                    // The reminder goes to motifyWaitDeal with is_remind "1", remind_time
                    // formatted as "yyyy-MM-dd HH:mm" and backlog_id as a string.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("is_remind", "1");
                    hashMap.put("remind_time", strSelected);
                    hashMap.put("backlog_id", String.valueOf(backlog_id));
                    fgWaitDealPresenter.motifyWaitDeal(hashMap);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(17)//标题文字大小
                .setCancelColor(0xFF999999)
                .setSubmitColor(0xFF0DB592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)//标题文字颜色
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色
                .setDividerColor(0xFFCCCCCC)
                .setTextColorCenter(0xFF555555)//设置选中项文字颜色
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xFF888888)//设置没有被选中项文字的颜色
                .setBgColor(0xFFFFFFFF) //滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }

    /**
     * Runs playVoice on a new thread.
     */
    private void doPlayVoice(final String url) {
        new Thread() {

            @Override
            public void run() {
                super.run();
                playVoice(url);
            }
        }.start();

    }

    private void playVoice(String url) {
        //点击播放录音
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // mediaPlayer.prepareAsync()异步准备
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtil.e(TAG, "MediaPlayer准备完毕");
                mp.start();
            }
        });
    }

    /**
     * to judge it Main thread or not
     *
     * @return true if it is in Main thread
     */
    public boolean isMainThread() {
        // Looper.myLooper returns null on a thread that has no looper, so such a thread gives
        // false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public void OnItemListener(List<String> list, int position, String what) {
        // Handles a choice from either menu by its label text, acting on the row saved in
        // mPopInItemPosition; nothing happens before a menu has been opened.
        if (mPopInItemPosition != -1) {
            if ("排班".equals(what)) {
                schedualTask();
            } else if ("定时提醒".equals(what)) {
                selectorDateYMD(mdatas.get(mPopInItemPosition).getBacklog_id());
            } else if ("修改".equals(what)) {
                // "修改" appears in both menus, so the list instance decides: the second menu opens
                // AddTaskActivity with the row's saas_order_id, the first opens
                // AddWaitDealActivity with its backlog_id.
                if (list == doneDealList) {
                    Intent intent = new Intent(getActivity(), AddTaskActivity.class);
                    intent.putExtra("order_id", String.valueOf(mdatas.get(mPopInItemPosition).getSaas_order_id()));
                    startActivity(intent);
                } else {
                    Bundle args = new Bundle();
                    args.putInt("backlog_id", mdatas.get(mPopInItemPosition).getBacklog_id());
                    startActivity(AddWaitDealActivity.class, args);
                }
            } else if ("查看详情".equals(what)) {
                Intent intent = new Intent(getActivity(), OrderDetailCDZSActivity.class);
                intent.putExtra("order_id", String.valueOf(mdatas.get(mPopInItemPosition).getSaas_order_id()));
                startActivity(intent);
            } else if ("删除".equals(what)) {
                delWaitDeal(mPopInItemPosition);
            }
        }
    }

    private void stopPlayingVoice() {
        // Does nothing when no row plays. It clears the flag and sends STOP without notifying the
        // adapter; both callers reload the list right after, and the reply redraws the rows.
        if (playingPosition != -1) {
            mdatas.get(playingPosition).setPlaying(false);
            mIntentControl.putExtra("position", playingPosition);
            mIntentControl.putExtra("msg", PLAYER_CONSTANT.STOP);
            getActivity().startService(mIntentControl);
            isStartService = true;
            playingPosition = -1;
        }
    }

    private void schedualTask() {
        Intent intent = new Intent(getActivity(), AddTaskActivity.class);
        intent.putExtra("isWaitDealIn", true);
        // The whole row bean goes in as an extra, so AddTaskActivity gets every field of the
        // selected item.
        intent.putExtra("waitDealBean", mdatas.get(mPopInItemPosition));
        startActivity(intent);
    }

    /**
     * 删除待办事件
     */
    private void delWaitDeal(int position) {
        // Sends STOP, the same code as tapping the playing row, for this position before asking
        // for confirmation.
        mIntentControl.putExtra("msg", PLAYER_CONSTANT.STOP);
        mIntentControl.putExtra("position", position);
        getActivity().startService(mIntentControl);
        isStartService = true;
        // The dialog is created and shown by build; nothing is deleted unless the user confirms.
        new DialogBuilder.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage("确定删除该待办事项？")
                .setDeleteDes("取消")
                .setCommitDes("确定")
                .isCancle(true)
                .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                    @Override
                    public void commit() {
                        HashMap<String, String> stringHashMap = new HashMap<>();
                        // The id is looked up through mPopInItemPosition at confirm time, not
                        // through the position argument; the reply arrives in returnDeleteResult.
                        stringHashMap.put("backlog_id", String.valueOf(mdatas.get(mPopInItemPosition).getBacklog_id()));
                        fgWaitDealPresenter.deleteWaitDeal(stringHashMap);
                    }
                })
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        // Stops MusicService only if this fragment has sent it a command.
        if (isStartService) {
            getActivity().stopService(mIntentControl);
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void showNetError() {
    }
}
