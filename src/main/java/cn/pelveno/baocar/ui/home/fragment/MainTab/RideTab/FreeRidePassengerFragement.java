/*
 * Shows the passenger list of free-ride orders under a filter bar for start city, destination,
 * ride type, travel date and seat range. Every filter writes into one shared request map (hashMap)
 * that always carries is_driver 0 and a page number. Each filter change resets the page to 1 and
 * calls the presenter with "tailwind" and that map. The presenter answers through
 * returnFreeRideList or showError: page 1 replaces the adapter data, and later pages append to it.
 * initView must run first, since it creates the map, the presenter and the adapter that every
 * other method uses.
 */
package cn.pelveno.baocar.ui.home.fragment.MainTab.RideTab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.FreeRideListAdapter;
import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.FreeRideOrderBean;
import cn.pelveno.baocar.bean.SeatCheckBean;
import cn.pelveno.baocar.freeride.presenter.impl.FreeRidePresenterImpl;
import cn.pelveno.baocar.freeride.view.FreeRideModelView;
import cn.pelveno.baocar.result.ActResultRequest;
import cn.pelveno.baocar.ui.FilterCityActivity;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.LoadMoreFooterView;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class FreeRidePassengerFragement extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, FreeRideModelView, View.OnClickListener, OnDateSelectedListener {

    @BindView(R.id.recyclerView)
    IRecyclerView mRecyclerView;
    @BindView(R.id.ll_start_city)
    LinearLayout ll_start_city;//出发地点
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;//出发地点文本
    @BindView(R.id.ll_end_city)
    LinearLayout ll_end_city;//目的地地点
    @BindView(R.id.tv_end_city)
    TextView tv_end_city;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_cartime)
    LinearLayout ll_cartime;
    @BindView(R.id.ll_carseat)
    LinearLayout ll_carseat;
    @BindView(R.id.iv_xia_arrow)
    ImageView iv_xia_arrow;
    @BindView(R.id.iv_xia_arrow1)
    ImageView iv_xia_arrow1;
    @BindView(R.id.iv_xia_arrow2)
    ImageView iv_xia_arrow2;
    @BindView(R.id.iv_xia_arrow3)
    ImageView iv_xia_arrow3;
    @BindView(R.id.iv_xia_arrow4)
    ImageView iv_xia_arrow4;


    /**
     * Created and attached in initView. List results come back through the FreeRideModelView
     * callbacks returnFreeRideList and showError.
     */
    private FreeRidePresenterImpl freeRidePresenter;
    private FreeRideListAdapter freeRideListAdapter;
    /**
     * Starts empty so the adapter has data before the first response. It is replaced only by a
     * successful page-1 result.
     */
    private FreeRideOrderBean mFreeRideOrderBean = new FreeRideOrderBean();
    private LoadMoreFooterView mFooterView;
    /**
     * Page being requested. It is copied into hashMap under "page" before every request. It is
     * rolled back by one when a later page fails, so the next load-more retries the same page.
     */
    private int mStartPage = 1;
    /**
     * Blocks overlapping load-more requests. It is cleared by any result or error.
     */
    private boolean mLoadingMore;
    /**
     * Set when a later page comes back empty, so onLoadMore stops asking. It is cleared by every
     * successful page-1 result.
     */
    private boolean mNoMore;
    /**
     * Request parameters shared by all filters: is_driver, page, travle_from_city_id,
     * travle_to_city_id, type, travle_at and car_seats. Filters stay in the map until their own
     * reset removes them.
     */
    private HashMap hashMap;
    /**
     * Holds whichever popup was built last. The confirm handlers dismiss through this field, so
     * they act on the popup currently open.
     */
    public CustomPopWindow mCustomPopWindow;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Formatted date last picked in the calendar. It is sent only when the date popup is
     * confirmed.
     */
    private String currentDate = null;//当前选择时间
    /**
     * Kept so the calendar can show the previous pick when it is reopened.
     */
    private CalendarDay calendarDay = null;
    /**
     * Type checkbox ticked last. New checkboxes are inflated on every open, so showTypeView
     * matches this one to a new box by its text.
     */
    private CheckBox currentCheckBox;
    private FreeRideOrderBean.List currentRiderOrderBean;
    private CommonAdapter commonAdapter;
    /**
     * Index in seatList of the chosen seat range, or -1 if nothing has been picked yet. Reset
     * unticks the item but leaves this index set.
     */
    private int mPositon = -1;
    /**
     * Index that the next seat tap unticks.
     */
    private int mPrePositon;
    private String start_city;
    private String end_city;
    /**
     * A value of 0 means no start city has been chosen, so FilterCityActivity gets no preselection
     * extras.
     */
    private int start_city_id;
    private int end_city_id;
    private List<SeatCheckBean> seatList;
    /**
     * Seat-range labels. seatList is built in this order, so a list position is also an index into
     * this array.
     */
    private String[] seatArr = {"5-7座","7-9座","10-15座","16-29座","30-39座","40-70座"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Vertical list. The same manager is set on the list twice below.
        linearLayoutManager = new LinearLayoutManager(getActivity(),
                OrientationHelper.VERTICAL, false);
        linearLayoutManager.setItemPrefetchEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        // Shows the refresh spinner from the start. returnFreeRideList or showError turns it off.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        freeRideListAdapter = new FreeRideListAdapter(getActivity(), mFreeRideOrderBean);
        mRecyclerView.setIAdapter(freeRideListAdapter);
        mFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        freeRidePresenter = new FreeRidePresenterImpl();
        freeRidePresenter.attachView(this);
        hashMap = new HashMap();
        // is_driver is 0 on every request this fragment makes.
        hashMap.put("is_driver", 0);
        hashMap.put("page", mStartPage);
        initSeatList();
        initClick();
    }

    /**
     * 设置单选数据
     */
    private void initSeatList() {
        // One unticked SeatCheckBean per label. Tick state lives on these beans, so it survives
        // across openings of the seat popup.
        seatList = new ArrayList<>();
        for (int i = 0; i < seatArr.length; i++) {
            SeatCheckBean seatCheckBean = new SeatCheckBean();
            seatCheckBean.setSeat(seatArr[i]);
            seatList.add(seatCheckBean);
        }
    }

    /**
     * Wires the five filter headers to onClick. Each popup-type header turns its arrow up and
     * opens its popup.
     */
    private void initClick() {
        ll_start_city.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        ll_end_city.setOnClickListener(this);
        ll_cartime.setOnClickListener(this);
        ll_carseat.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_freeride_passenger;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    public void showLoading(String content) {
    }

    public void hideLoading() {
    }

    @Override
    public void onClick(View v) {
        // The two city headers open FilterCityActivity for a result. Type, date and seat open
        // drop-down popups, and each popup's dismiss listener turns its arrow back down.
        switch (v.getId()) {
            case R.id.ll_start_city:
                iv_xia_arrow.setBackgroundResource(R.mipmap.shang_arrow);
                Intent intent = new Intent(getActivity(), FilterCityActivity.class);
                // Passes the current start city only when one was chosen before, so the picker can
                // show it as selected.
                if (start_city_id != 0) {
                    intent.putExtra("select_city", start_city);
                    intent.putExtra("selectcity_id", start_city_id);
                }
                new ActResultRequest((getActivity())).startForResult(intent, new ActResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        iv_xia_arrow.setBackgroundResource(R.mipmap.xia_arrow);
                        // Only result code 3333 changes the filter. Any other result just turns
                        // the arrow back down.
                        if (resultCode == 3333) {
                            start_city = data.getStringExtra("city");
                            if (!TextUtils.isEmpty(start_city)) {
                                tv_start_city.setText(data.getStringExtra("city"));
                            } else {
                                // An empty city name restores the default label, but the returned
                                // city_id is still stored and sent.
                                tv_start_city.setText("出发地");
                            }
                            start_city_id = data.getIntExtra("city_id", 0);
                            hashMap.put("travle_from_city_id", data.getIntExtra("city_id", 0));
                            // A new start city changes the whole result set, so loading restarts
                            // at page 1 and the response replaces the list.
                            mStartPage = 1;
                            hashMap.put("page", mStartPage);
                            freeRidePresenter.loadFreeRideListRequest("tailwind", hashMap);
                        }
                    }
                });
                break;
            case R.id.ll_end_city:
                iv_xia_arrow1.setBackgroundResource(R.mipmap.shang_arrow);
                Intent intent2 = new Intent(getActivity(), FilterCityActivity.class);
                // Same flow as the start city, for the destination.
                if (end_city_id != 0) {
                    intent2.putExtra("select_city", end_city);
                    intent2.putExtra("selectcity_id", end_city_id);
                }
                new ActResultRequest((getActivity())).startForResult(intent2, new ActResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        iv_xia_arrow1.setBackgroundResource(R.mipmap.xia_arrow);
                        if (resultCode == 3333) {
                            end_city = data.getStringExtra("city");
                            if (!TextUtils.isEmpty(end_city)) {
                                tv_end_city.setText(data.getStringExtra("city"));
                            } else {
                                tv_end_city.setText("目的地");
                            }
                            end_city_id = data.getIntExtra("city_id", 0);
                            // The stored id is reused here, whereas the start branch reads city_id
                            // from the intent a second time.
                            hashMap.put("travle_to_city_id", end_city_id);
                            mStartPage = 1;
                            hashMap.put("page", mStartPage);
                            freeRidePresenter.loadFreeRideListRequest("tailwind", hashMap);
                        }
                    }
                });
                break;
            case R.id.ll_type:
                iv_xia_arrow4.setBackgroundResource(R.mipmap.shang_arrow);
                showTypeView();
                break;
            case R.id.ll_cartime:
                iv_xia_arrow2.setBackgroundResource(R.mipmap.shang_arrow);
                showCarttime();
                break;
            case R.id.ll_carseat:
                iv_xia_arrow3.setBackgroundResource(R.mipmap.shang_arrow);
                showSeatsView();
                break;
        }
    }

    private void showSeatsView() {
        // Builds a new content view on each open. The adapter from getContactAdapter is reused, so
        // the earlier seat choice stays ticked.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popview_item4, null);
        //处理popWindow 显示内容
        RecyclerView recycleView = contentView.findViewById(R.id.recycleView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        TextView tv_reset = contentView.findViewById(R.id.tv_reset);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_reset:
                        // Reset with nothing picked only shows a toast.
                        if (mPositon == -1) {
                            ToastUtils.showMessageLong("请选择座位");
                        } else {
                            // Unticks the chosen range and drops car_seats, but does not reload.
                            // Because mPositon stays set, a later confirm takes the unticked
                            // branch and sends "".
                            seatList.get(mPositon).setCheck(false);
                            hashMap.remove("car_seats");
                            commonAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.tv_confirm:
                        if (mPositon == -1) {
                            ToastUtils.showMessageLong("请选择座位");
                        } else {
                            //根据位置拿到数据的值
                            if (seatList.get(mPositon).isCheck()) {
                                //已选中则按座位区间筛选
                                String replaceText = seatList.get(mPositon).getSeat().replaceAll("-", ",");
                                // Turns a label into a range. For "10-15座", replaceAll gives
                                // "10,15座". The index of "座" in the original label is 5, and
                                // replacing "-" with "," keeps the length, so substring(0,5)
                                // yields "10,15".
                                String seatsText = replaceText.substring(0, seatArr[mPositon].toString().indexOf("座"));
                                //请求网络获取数据
                                getSeatsData(seatsText);
                            } else {
                                //未选中则不限座位
                                getSeatsData("");
                            }
                            //消失PopWindow
                            mCustomPopWindow.dissmiss();
                        }
                        break;
                }
            }
        };
        tv_reset.setOnClickListener(listener);
        tv_confirm.setOnClickListener(listener);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setAdapter(getContactAdapter());
        // Touches outside the popup are switched off, so confirm is how it closes. It drops 20 px
        // below the seat header.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .setOutsideTouchable(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                        iv_xia_arrow3.setBackgroundResource(R.mipmap.xia_arrow);
                    }
                })
                .create()
                .showAsDropDown(ll_carseat,0,20);
    }

    public CommonAdapter getContactAdapter() {
        // Built once and bound to seatList, so tick state persists between popups.
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<SeatCheckBean>(getActivity(), R.layout.layout_seat_checkbox, seatList) {
                @Override
                protected void convert(ViewHolder holder, final SeatCheckBean t, final int position) {
                    AppCompatCheckBox view = holder.getView(R.id.cb_seat_1);
                    view.setText(t.getSeat());
                    // Sets the check from the bean on every bind, so recycled views never keep a
                    // stale tick.
                    if (t.isCheck()) {
                        view.setChecked(true);
                    } else {
                        view.setChecked(false);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Keeps a single selection. From none, tapping 2 ticks 2. Tapping 4
                            // next sets mPrePositon to 2 and mPositon to 4, then unticks 2 and
                            // ticks 4. Tapping 4 again unticks and reticks 4, so only reset can
                            // clear a choice.
                            if (mPositon == -1) {
                                mPositon = position;
                                mPrePositon = position;
                                seatList.get(mPositon).setCheck(true);
                            } else {
                                if (mPositon == position) {
                                    mPositon = position;
                                    mPrePositon = position;
                                } else {
                                    mPrePositon = mPositon;
                                    mPositon = position;
                                }
                                seatList.get(mPrePositon).setCheck(false);
                                seatList.get(mPositon).setCheck(true);
                            }
                            // Rebinds all items so the check boxes match the beans again after the
                            // tap toggled one directly.
                            commonAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
        }
        return commonAdapter;
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showException(String Message) {

    }

    @Override
    public void showError(String msg) {
        // Stops the spinner. After a failed load-more, it steps the page back so the next scroll
        // retries that page.
        mRecyclerView.setRefreshing(false);
        if (mLoadingMore) {
            mLoadingMore = false;
            mStartPage -= 1;
            hashMap.put("page", mStartPage);
        }
        toggleShowError(true, msg, null);
    }

    /**
     * 显示用车类型选择
     */
    private void showTypeView() {
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popview_item3, null);
        //处理popWindow 显示内容
        final CheckBox checkBox1 = contentView.findViewById(R.id.cb_jiesongji);
        final CheckBox checkBox2 = contentView.findViewById(R.id.cb_jiesongzhan);
        final CheckBox checkBox3 = contentView.findViewById(R.id.cb_other);
        TextView tv_reset = contentView.findViewById(R.id.tv_reset);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_reset:
                        // Unticks the first ticked box. That box's change listener then sets
                        // currentCheckBox to null, so the check below catches a case the listener
                        // missed.
                        if (checkBox1.isChecked()) {
                            checkBox1.setChecked(false);
                        } else if (checkBox2.isChecked()) {
                            checkBox2.setChecked(false);
                        } else if (checkBox3.isChecked()) {
                            checkBox3.setChecked(false);
                        }
                        if (currentCheckBox != null) {
                            currentCheckBox.setChecked(false);
                            currentCheckBox = null;
                        }

                        // Drops the type filter without reloading. A following confirm with
                        // nothing ticked then sends type 0.
                        hashMap.remove("type");
                        break;
                    case R.id.tv_confirm:
                        // Passes the ticked box, or null, to getData, which maps it to a type code
                        // and reloads from page 1.
                        if (currentCheckBox != null) {
                            getData(currentCheckBox);
                        } else {
                            getData(null);
                        }
                        //消失PopWindow
                        mCustomPopWindow.dissmiss();
                        break;
                }
            }
        };
        tv_reset.setOnClickListener(listener);
        tv_confirm.setOnClickListener(listener);
        // Restores the previous choice by matching its text, since currentCheckBox refers to a box
        // from an earlier popup. This runs before the listeners are attached, so the ticks do not
        // fire them.
        if (currentCheckBox != null) {
            if (currentCheckBox.getText().toString().equals(checkBox1.getText().toString())) {
                checkBox1.setChecked(true);
                currentCheckBox = checkBox1;
            } else if (currentCheckBox.getText().toString().equals(checkBox2.getText().toString())) {
                checkBox2.setChecked(true);
                currentCheckBox = checkBox2;
            } else if (currentCheckBox.getText().toString().equals(checkBox3.getText().toString())) {
                checkBox3.setChecked(true);
                currentCheckBox = checkBox3;
            }
        }
        // Keeps the three boxes single-choice. Ticking box 2 while box 1 is current unticks box 1,
        // whose listener sets currentCheckBox to null. Box 2 then becomes current. Unticking the
        // current box clears the choice.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox1.isChecked()) {
                    if (currentCheckBox != null) {
                        currentCheckBox.setChecked(false);
                    }
                    currentCheckBox = checkBox1;
                    currentCheckBox.setChecked(true);
                } else {
                    currentCheckBox = null;
                }
            }
        });
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox2.isChecked()) {
                    if (currentCheckBox != null) {
                        currentCheckBox.setChecked(false);
                    }
                    currentCheckBox = checkBox2;
                    currentCheckBox.setChecked(true);
                } else {
                    currentCheckBox = null;
                }
            }
        });
        checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox3.isChecked()) {
                    if (currentCheckBox != null) {
                        currentCheckBox.setChecked(false);
                    }
                    currentCheckBox = checkBox3;
                    currentCheckBox.setChecked(true);
                } else {
                    currentCheckBox = null;
                }
            }
        });
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .size(width, height)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .setOutsideTouchable(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                        iv_xia_arrow4.setBackgroundResource(R.mipmap.xia_arrow);
                    }
                })
                .create()
                .showAsDropDown(ll_type, 0, 20);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 with the current filters each time the fragment resumes. The presenter
        // check skips the request if initView has not yet created it.
        mStartPage = 1;
        hashMap.put("page", mStartPage);
        if (freeRidePresenter != null) {
            freeRidePresenter.loadFreeRideListRequest("tailwind", hashMap);
        }
    }

    /**
     * 显示出行日期选择
     */
    private void showCarttime() {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_basic, null);
        final MaterialCalendarView materialCalendarView = contentView.findViewById(R.id.calendarView);
        // Picks arrive in onDateSelected, which only stores them. Nothing reloads until confirm.
        materialCalendarView.setOnDateChangedListener(this);
        materialCalendarView.setTileWidthDp(44);
        materialCalendarView.setTileHeightDp(40);
        Calendar calendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        // Copies today's year, month and day into the minimum date, so days before today cannot be
        // picked.
        currentCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        materialCalendarView.state().edit()
                .setMinimumDate(currentCalendar.getTime())
                .commit();
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        TextView tv_reset = contentView.findViewById(R.id.tv_reset);
        // Shows the earlier pick when the calendar is reopened.
        if (calendarDay != null) {
            materialCalendarView.setSelectedDate(calendarDay);
        }
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the calendar and the stored date and drops travle_at, without reloading.
                materialCalendarView.clearSelection();
                calendarDay = null;
                currentDate = null;
                hashMap.remove("travle_at");
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null date makes getTimeData remove travle_at, so confirming with no pick lists
                // all dates.
                getTimeData(currentDate);
                mCustomPopWindow.dissmiss();
            }
        });
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .size(width, height)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .setOutsideTouchable(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_xia_arrow2.setBackgroundResource(R.mipmap.xia_arrow);
                    }
                })
                .create()
                .showAsDropDown(ll_cartime, 0, 20);
    }

    /**
     * 根据座位获取网络数据
     */
    private void getSeatsData(String seatText) {
        // An empty string keeps the key present with no range.
        hashMap.put("car_seats", seatText);
        mStartPage = 1;
        hashMap.put("page", mStartPage);
        freeRidePresenter.loadFreeRideListRequest("tailwind", hashMap);
    }

    /**
     * 根据条件获取网络数据
     */
    private void getData(CheckBox currentCheckbox1) {
        // Maps box text to a type code: no box gives 0, "接送机" gives 1, "接送站" gives 2 and "其他"
        // gives 3. Text that matches none leaves the earlier type in the map, but the list still
        // reloads.
        if (currentCheckbox1 == null) {
            hashMap.put("type", 0);
        } else if (currentCheckbox1.getText().toString().trim().equals("接送机")) {
            hashMap.put("type", 1);
        } else if (currentCheckbox1.getText().toString().trim().equals("接送站")) {
            hashMap.put("type", 2);
        } else if (currentCheckbox1.getText().toString().trim().equals("其他")) {
            hashMap.put("type", 3);
        }
        mStartPage = 1;
        hashMap.put("page", mStartPage);
        freeRidePresenter.loadFreeRideListRequest("tailwind", hashMap);
    }

    /**
     * 根据日期获取数据
     */
    private void getTimeData(String date) {
        // A date filters by travle_at, and null removes that filter. Either way the list reloads
        // from page 1.
        if (date != null) {
            hashMap.put("travle_at", date);
        } else {
            hashMap.remove("travle_at");
        }
        mStartPage = 1;
        hashMap.put("page", mStartPage);
        freeRidePresenter.loadFreeRideListRequest("tailwind", hashMap);
    }

    @Override
    public void returnResult(BaseResult baseResult) {

    }


    @Override
    public void onLoadMore() {
        LogUtil.e("aaaaaaaaaaaaaaaa", "onLoadMore");
        // Ignores the scroll while a load is running or after the last page.
        if (mLoadingMore || mNoMore) {
            return;
        }
        mLoadingMore = true;
        // Steps to the next page before the request. A failure in showError or returnFreeRideList
        // steps it back.
        mStartPage++;
        hashMap.put("page", mStartPage);
        freeRidePresenter.loadFreeRideListRequest("tailwind", hashMap);
        mFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
    }

    @Override
    public void onRefresh() {
        mStartPage = 1;
        hashMap.put("page", mStartPage);
        // Hides the spinner right away, before the page-1 request goes out.
        mRecyclerView.setRefreshing(false);
        freeRidePresenter.loadFreeRideListRequest("tailwind", hashMap);
    }

    @Override
    public void returnFreeRideList(FreeRideOrderBean freeRideOrderBean) {
        // Turns off the spinner and the load-more guard for every response, whatever its status.
        toggleShowLoading(false, null);
        LogUtil.e("aaaaaaaaaaaaaaaa", freeRideOrderBean.getData().getList().size() + "------" + mStartPage);
        mRecyclerView.setRefreshing(false);
        mLoadingMore = false;
        if (freeRideOrderBean.getStatus_code() == 200) {
            // Page 1 replaces the whole data set and clears the end flag. An empty page also shows
            // the "订单已被抢完" empty view.
            if (mStartPage == 1) {
                mNoMore = false;
                LogUtil.e("aaaaaaaaaaaaaaaa", new Gson().toJson(freeRideOrderBean));
                LogUtil.e("aaaaaaaaaaaaaaaa", freeRideOrderBean.getData().getList().size() + "------" + mStartPage);
                if (freeRideOrderBean.getData().getList().size() == 0) {
                    toggleShowEmpty(true, "订单已被抢完", null);
                }
                mFreeRideOrderBean = freeRideOrderBean;
                freeRideListAdapter.setData(mFreeRideOrderBean);
                freeRideListAdapter.notifyDataSetChanged();
            } else {
                // An empty later page marks the end, so the footer shows THE_END and onLoadMore
                // stops. Items are always appended, even when the list is empty.
                if (freeRideOrderBean.getData().getList().size() == 0) {
                    mNoMore = true;
                    mFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
                freeRideListAdapter.addData(freeRideOrderBean.getData().getList());
            }
        } else {
            // On a failed status, a later page is stepped back so it can be retried. Page 1 stays
            // at 1.
            if (mStartPage > 1) {
                mStartPage -= 1;
                hashMap.put("page", mStartPage);
            }
            // Only status 400 shows the server message. Any other failed status changes nothing
            // that the user sees.
            if (freeRideOrderBean.getStatus_code() == 400) {
                ToastUtils.showMessageLong(freeRideOrderBean.getMessage());
            }
        }
    }

    /**
     * 选取时间变化监听
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Stores the tapped day as text in yyyy-MM-dd HH:mm:ss form, along with the CalendarDay. A
        // deselect event leaves the earlier values in place.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (selected == true) {
            currentDate = sd.format(date.getDate());
            calendarDay = date;
        }
    }
}
