/*
 * Shows cars with per-day availability for the date range passed in the launching intent, lets the
 * user tick free days one by one or all at once for a car, and submits those picks to request idle
 * time slots. Car data arrives in returnCarListCDMSBean. Every car goes into mDatasAll and is
 * split by car source into mSelfDatas (source 1) and mOtherDatas, while the main adapter always
 * renders mTempDatas, which the radio buttons and seat tabs refill in place from one of those two
 * lists. When the intent carried an earlier selection, fillDataToAllDatas pre-ticks the matching
 * days on a worker thread before the adapter is built. Index 0 of each car's days list is a
 * select-all cell whose text flips between 全选 and 取消; observerSelected rebuilds mSelectedDatas
 * from the day flags and updates the counter.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.loading.VaryViewHelperController;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.bean.CarChooseBean;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;
import cn.miritor.cheduidingding.car.bean.SelectedCarDayBean;
import cn.miritor.cheduidingding.car.presenter.CarChoosePresenterImpl;
import cn.miritor.cheduidingding.car.view.ICarChooseView;
import cn.miritor.cheduidingding.dispatch.tools.ACache;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import cn.miritor.cheduidingding.widget.GuideDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles clicks for its own views and implements ICarChooseView. The two return methods below are
 * where car-list results and idle-time results come back in.
 */
public class ChooseCarSendOrderActivity2 extends BaseActivity implements View.OnClickListener, ICarChooseView {
    private static final String TAG = ChooseCarSendOrderActivity2.class.getSimpleName();
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;
    private List<CarListCDMSBean.DataBean.ListBean> mdatas = new ArrayList<>();
    /**
     * Every car received, in display order. Once pre-selection has run, cars with a ticked day sit
     * at the front. The day flags live on these objects, and every other list holds references to
     * the same objects, so ticking a day anywhere is seen everywhere.
     */
    private List<CarChooseBean.DataBean.ListBean> mDatasAll = new ArrayList<>();
    /**
     * Scratch list filled by the seat-range filter in onTabSelected, then copied into mTempDatas.
     */
    private List<CarChooseBean.DataBean.ListBean> mFliterDatas = new ArrayList<>();
    /**
     * Cars whose car source is 1.
     */
    private List<CarChooseBean.DataBean.ListBean> mSelfDatas = new ArrayList<>();
    /**
     * Cars with any car source other than 1.
     */
    private List<CarChooseBean.DataBean.ListBean> mOtherDatas = new ArrayList<>();
    /**
     * The list bound to the main adapter. It is only cleared and refilled, never reassigned, so
     * the adapter built in getCommonAdapter keeps showing its current contents after
     * notifyDataSetChanged.
     */
    private List<CarChooseBean.DataBean.ListBean> mTempDatas = new ArrayList<>();
    /**
     * Cars with at least one ticked day, not counting index 0. observerSelected rebuilds it, the
     * selected-panel adapter binds to it, and getSelectedParams reads it.
     */
    private List<CarChooseBean.DataBean.ListBean> mSelectedDatas = new ArrayList<>();
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.rv_carlist)
    RecyclerView rvCarlist;
    /**
     * Start and end dates from the intent, in the yyyy-MM-dd form that sdf1 parses. Both are sent
     * with each request.
     */
    private String mStarttime = "";
    private String mEndtime = "";
    /**
     * Sent as keywords by getParams_2; initPresenter sets it to empty.
     */
    private String mKeywords = "";
    private int mPage = 0;
    private int type;
    /**
     * Set to "" when null or empty before it goes into either request map.
     */
    private String mOrderid = "";
    /**
     * Created lazily and reused, so each call to getParams_2 overwrites the same four keys.
     */
    private HashMap<String, String> mParams;
    /**
     * Created lazily and reused by getSelectedParams, with its keys overwritten on each submit.
     */
    private HashMap<String, Object> mSelectedParms;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.rl_con_selected)
    RelativeLayout rlConSelected;
    @BindView(R.id.ll_con_selected)
    LinearLayout llConSelected;
    @BindView(R.id.rv_selected)
    RecyclerView rvSelected;
    private PopupWindow popupWindow;
    private int mPosition;
    /**
     * Built on the first opening of the selected panel in showSelected and reused after that.
     */
    private CommonAdapter selectedAdapter;
    @BindView(R.id.rl_botmon)
    RelativeLayout rlBotmon;

    /**
     * Closes the screen when the base class reports a click on the left image.
     */
    @Override
    protected void leftImgClick() {
        finish();
    }

    @BindView(R.id.view_empty)
    View view_empty;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    @BindView(R.id.ll_car_container)
    RelativeLayout ll_car_container;
    private VaryViewHelperController varyViewHelperController;
    private View emptyView;
    private boolean isFirstVisible = true;
    /**
     * sdf1 parses the intent dates. sdf2 reformats them with the 年/月/日 markers so the text after
     * the year marker can be cut out. Both are used only from initPresenter; fillDataToAllDatas
     * makes its own formatter for the worker thread.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
    @BindView(R.id.tv_daynote)
    TextView tvDaynote;
    @BindView(R.id.tv_seleted)
    TextView tv_seleted;
    /**
     * Main car-list adapter, created once by initAdapter through getCommonAdapter.
     */
    private CommonAdapter mCommonAdapter;

    /**
     * Reads the date range, order id and any earlier selection from the intent. It builds the
     * coloured date note and shows the guide on first visit.
     */
    @Override
    public void initPresenter() {
        getTv_title().setText("车辆列表");
        Intent intent = getIntent();
        mStarttime = intent.getStringExtra("start_time");
        mEndtime = intent.getStringExtra("end_time");
        mOrderid = intent.getStringExtra("order_id");
        // The note is built only when a start time was passed. A ParseException just prints its
        // stack trace and leaves the note unset.
        if (mStarttime != null) {
            try {
                Date date = sdf1.parse(mStarttime);
                String format = sdf2.format(date);
                // sdf2 output is the year digits, 年, a two-digit month, 月, a two-digit day and 日.
                // Cutting after 年 keeps only month and day, and one leading zero is then dropped,
                // so a month written 03 shows as 3.
                String substring = format.substring(format.indexOf("年") + 1, format.length());
                if (substring.startsWith("0")) {
                    substring = substring.substring(1);
                }
                Date date_end = sdf1.parse(mEndtime);
                String format_end = sdf2.format(date_end);
                String substring_end = format_end.substring(format_end.indexOf("年") + 1, format_end.length());
                if (substring_end.startsWith("0")) {
                    substring_end = substring_end.substring(1);
                }
                // When start and end give the same month-day text it appears once; otherwise the
                // two are joined with a hyphen.
                if (!substring.equals(substring_end)) {
                    substring = substring + "-" + substring_end;
                }
                SpannableString spannableString = new SpannableString("以下为" + substring + "含有空闲时间的车辆");
                // The prefix 以下为 is three characters long, so offset 3 starts the red span exactly
                // on the date text. The second span colours the rest of the sentence dark grey.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 3, substring.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), substring.length() + 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvDaynote.setText(spannableString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Idle-time result from an earlier pass. If it holds any entries, returnCarListCDMSBean
        // hands off to fillDataToAllDatas to pre-tick those days.
        mCarIdelTimeListBean = (CarIdelTimeListBean) intent.getSerializableExtra("selected");
        mKeywords = "";
        // The class name is both the cache key showGuide checks and the key passed to GuideDialog.
        showGuide(ChooseCarSendOrderActivity2.class.getSimpleName());
    }

    /**
     * Fills the shared map with start, end, keywords and order id, logs each pair, and returns the
     * same instance. The error view's retry sends it to loadChooseCarCDMSList.
     */
    private HashMap<String, String> getParams_2() {
        if (mParams == null) {
            mParams = new HashMap<>();
        }

        mParams.put("start_time", mStarttime);
        mParams.put("end_time", mEndtime);
        mParams.put("keywords", mKeywords);
        // A null or empty order id is sent as an empty string, never as null.
        if (TextUtils.isEmpty(mOrderid)) {
            mOrderid = "";
        }
        mParams.put("order_id", mOrderid);

        Iterator<String> iterator = mParams.keySet().iterator();
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            LogUtil.e(TAG, "key:" + key + "|value:" + mParams.get(key));
        }
        return mParams;
    }

    /**
     * Returns at once when ACache holds any non-empty string under the class name. Otherwise it
     * shows a GuideDialog with three images.
     */
    private void showGuide(String className) {
        String data = ACache.get(this).getAsString(className);
        if (!TextUtils.isEmpty(data)) {/*说明已经显示过*/
            return;
        }
        ArrayList<Integer> array = new ArrayList<>();
        array.add(R.drawable.choose_car1);
        array.add(R.drawable.choose_car2);
        array.add(R.drawable.choose_car4);
        GuideDialog dialog = GuideDialog.instanceGuideDialog(array, ChooseCarSendOrderActivity2.class.getSimpleName());
        dialog.show(getSupportFragmentManager(), MainActivity_CDXM.class.getSimpleName());
    }

    /**
     * The base class draws its loading, empty and error states over the car container.
     */
    @Override
    protected View getLoadingTargetView() {
        return ll_car_container;
    }

    /**
     * Wires click listeners, adds the seat tabs and gives the car list a vertical layout. The
     * adapter is attached only after data arrives, in initAdapter.
     */
    @Override
    public void initView() {
        isShowMSGCount(false);
        rbLeft.setOnClickListener(this);
        rbRight.setOnClickListener(this);
        rlConSelected.setOnClickListener(this);
        view_empty.setOnClickListener(this);
        tv_seleted.setOnClickListener(this);
        initTab();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarlist.setLayoutManager(layoutManager);
    }

    /**
     * Seat-range tab labels. Index 0 means no filter. The others are parsed in onTabSelected by
     * dropping the trailing 座 and splitting on the hyphen.
     */
    private String[] arr_seat = {"全　部", "5-10座", "11-25座", "26-40座", "41-70座"};

    /**
     * Adds one tab per label, then filters on selection. Every branch copies its result into
     * mTempDatas and refreshes the adapter if one exists.
     */
    private void initTab() {
        for (String str : arr_seat) {
            tlTab.addTab(tlTab.newTab().setText(str));
        }
        tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                String str = arr_seat[position];
                if (position == 0) {
                    mFliterDatas.clear();
                    mTempDatas.clear();
                    if (rbLeft.isChecked()) {
                        mTempDatas.addAll(mSelfDatas);
                        tlTab.getTabAt(0).select();
                    } else {
                        mTempDatas.addAll(mOtherDatas);
                        tlTab.getTabAt(0).select();
                    }
                    LogUtil.e(TAG, GsonUtil.GsonString(mTempDatas));
                    if (mCommonAdapter != null) mCommonAdapter.notifyDataSetChanged();
                } else {
                    // Example: 11-25座 becomes 11-25, giving min 11 and max 25. Both bounds are
                    // inclusive, so a 25-seat car shows under this tab and a 26-seat car under the
                    // next.
                    String[] arr = str.substring(0, str.length() - 1).split("-");
                    mFliterDatas.clear();
                    int min = Integer.parseInt(arr[0]);
                    int max = Integer.parseInt(arr[1]);

                    if (rbLeft.isChecked()) {
                        for (CarChooseBean.DataBean.ListBean data : mSelfDatas) {
                            int seat = data.getCar_info().getSeat_num();
                            if (seat >= min && seat <= max) {
                                mFliterDatas.add(data);
                            }
                        }
                    } else {
                        for (CarChooseBean.DataBean.ListBean data : mOtherDatas) {
                            int seat = data.getCar_info().getSeat_num();
                            if (seat >= min && seat <= max) {
                                mFliterDatas.add(data);
                            }
                        }
                    }
                    // Copied rather than assigned so the adapter keeps its reference to
                    // mTempDatas.
                    mTempDatas.clear();
                    mTempDatas.addAll(mFliterDatas);
                    LogUtil.e(TAG, GsonUtil.GsonString(mTempDatas));
                    if (mCommonAdapter != null) mCommonAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Handles the radio buttons, the selected-panel toggle, the submit text and the dimmed
     * background behind the panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_left:
                LogUtil.e(TAG, "left:" + GsonUtil.GsonString(mSelfDatas));
                mTempDatas.clear();
                mTempDatas.addAll(mSelfDatas);
                if (mCommonAdapter != null) mCommonAdapter.notifyDataSetChanged();
                tlTab.getTabAt(0).select();
                break;
            case R.id.rb_right:
                LogUtil.e(TAG, "right:" + GsonUtil.GsonString(mOtherDatas));
                mTempDatas.clear();
                mTempDatas.addAll(mOtherDatas);
                if (mCommonAdapter != null) mCommonAdapter.notifyDataSetChanged();
                tlTab.getTabAt(0).select();
                break;
            // With nothing selected, the panel is hidden and a toast is shown. Otherwise each tap
            // toggles the panel.
            case R.id.rl_con_selected:
                if (mSelectedDatas.size() == 0) {
                    if (llConSelected.getVisibility() == View.VISIBLE) {
                        llConSelected.setVisibility(View.GONE);
                    }
                    ToastUtils.showMessageShort("您还没有选择");
                    return;
                }
                if (llConSelected.getVisibility() == View.VISIBLE) {
                    llConSelected.setVisibility(View.GONE);
                } else {
                    // showSelected runs before the panel becomes visible, so the list is built or
                    // refreshed first.
                    showSelected();
                    llConSelected.setVisibility(View.VISIBLE);
                }
                break;
            // Sends the ticked cars and days to ask for idle time slots.
            case R.id.tv_seleted:
                loadIdelCarList();
                break;
            // Tapping the area outside the panel only hides the panel.
            case R.id.view_empty:
                llConSelected.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Refuses to submit with a toast when no car has a ticked day. Otherwise it passes the built
     * map to the presenter.
     */
    private void loadIdelCarList() {
        LogUtil.e(TAG, "mSelected:" + GsonUtil.GsonString(mSelectedDatas));
        if (mSelectedDatas.size() == 0) {
            ToastUtils.showMessageShort("您还没有选择车辆！");
            return;
        }
        carChoosePresenter.loadIdelCarTimeList(getSelectedParams());
    }

    /**
     * Builds one SelectedCarDayBean per selected car, with ids, plate, driver and source turned
     * into strings, plus the dates of its ticked days. It then adds the order id and range and
     * returns the reused map.
     */
    private HashMap<String, Object> getSelectedParams() {
        if (mSelectedParms == null) {
            mSelectedParms = new HashMap<>();
        }
        //要提交的车辆信息
        List<SelectedCarDayBean> car_info = new ArrayList<>();

        for (int i = 0; i < mSelectedDatas.size(); i++) {
            CarChooseBean.DataBean.ListBean sData = mSelectedDatas.get(i);
            SelectedCarDayBean selectedCarDayBean = new SelectedCarDayBean();
            CarChooseBean.DataBean.ListBean.CarInfoBean car = sData.getCar_info();
            selectedCarDayBean.setCar_id(String.valueOf(car.getCar_id()));
            selectedCarDayBean.setDriver_id(String.valueOf(car.getDriver_id()));
            selectedCarDayBean.setCar_number(String.valueOf(car.getCar_number()));
            selectedCarDayBean.setDriver_name(car.getDriver_name());
            selectedCarDayBean.setDriver_mobile(String.valueOf(car.getDriver_mobile()));
            selectedCarDayBean.setCar_source(String.valueOf(car.getCar_source()));
            List<CarChooseBean.DataBean.ListBean.DaysBean> days = sData.getDays();
            List<String> date_strs = new ArrayList<>();
            // Index 0 is the select-all cell, not a date, so it is skipped.
            for (int j = 0; j < days.size(); j++) {
                if (j == 0) {
                    continue;
                }
                CarChooseBean.DataBean.ListBean.DaysBean dayBean = days.get(j);
                if (dayBean.isChoose()) {
                    date_strs.add(dayBean.getDate());
                }
            }
            selectedCarDayBean.setDays(date_strs);
            car_info.add(selectedCarDayBean);
        }
        LogUtil.e(TAG, "car_info:" + GsonUtil.GsonString(car_info));
        mSelectedParms.put("car_info", car_info);
        if (TextUtils.isEmpty(mOrderid)) {
            mOrderid = "";
        }
        mSelectedParms.put("order_id", mOrderid);
        mSelectedParms.put("start_time", mStarttime);
        mSelectedParms.put("end_time", mEndtime);
        return mSelectedParms;
    }

    /**
     * On the first call it sets up the vertical list and an adapter over mSelectedDatas. Later
     * calls only refresh it.
     */
    private void showSelected() {
        if (selectedAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(ChooseCarSendOrderActivity2.this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvSelected.setLayoutManager(layoutManager);
            selectedAdapter = new CommonAdapter<CarChooseBean.DataBean.ListBean>
                    (ChooseCarSendOrderActivity2.this, R.layout.item_car_selected, mSelectedDatas) {

                @Override
                protected void convert(ViewHolder holder, final CarChooseBean.DataBean.ListBean listBean, final int position) {
                    CarChooseBean.DataBean.ListBean.CarInfoBean carInfo = listBean.getCar_info();
                    final List<CarChooseBean.DataBean.ListBean.DaysBean> days = listBean.getDays();
                    // Car source 2 gets the other-car icon and any other value the self-car icon.
                    if (carInfo.getCar_source() == 2) {
                        holder.setImageResource(R.id.iv_car_type, R.drawable.car_other);
                    } else {
                        holder.setImageResource(R.id.iv_car_type, R.drawable.car_self);
                    }
                    holder.setText(R.id.tv_carnum, carInfo.getCar_number());
                    holder.setText(R.id.tv_carseat, carInfo.getSeat_num() + "座");
                    // Joins the labels of ticked days with 、 and strips the trailing separator.
                    // Ticked days labelled A and B give A、B、 and then A、B. With no ticked day the
                    // text stays empty.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < days.size(); i++) {
                        {
                            if (i == 0) {
                                continue;
                            }
                            CarChooseBean.DataBean.ListBean.DaysBean daysBean = days.get(i);
                            if (daysBean.isChoose()) {
                                builder.append(daysBean.getText()).append("、");
                            }
                        }
                    }
                    String datas = builder.toString();
                    String selected_day = "";
                    if (!TextUtils.isEmpty(datas) && datas.length() > 0) {
                        if (datas.endsWith("、")) {
                            selected_day = datas.substring(0, datas.length() - 1);
                        }

                    }
                    LogUtil.e(TAG, "selected_day:" + selected_day);
                    holder.setText(R.id.tv_selectday, selected_day);
                    // Removing a car clears every ticked day on it and resets its select-all cell
                    // to 全选, then drops it from the panel. Because its flags are cleared, the
                    // observerSelected rebuild at the end does not put it back.
                    holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<CarChooseBean.DataBean.ListBean.DaysBean> daysBeanList = listBean.getDays();
                            for (int i = 0; i < daysBeanList.size(); i++) {
                                CarChooseBean.DataBean.ListBean.DaysBean daysBean = daysBeanList.get(i);
                                if (i == 0) {
                                    daysBean.setText("全选");
                                } else {
                                    daysBean.setChoose(false);
                                }
                            }
                            // position is the index captured at bind time. The
                            // notifyDataSetChanged that follows rebinds every row with fresh
                            // positions.
                            mSelectedDatas.remove(position);
                            if (mSelectedDatas.size() == 0) {
                                llConSelected.setVisibility(View.GONE);
                            } else {
                                llConSelected.setVisibility(View.VISIBLE);
                            }
                            notifyDataSetChanged();
                            if (mCommonAdapter != null) {
                                mCommonAdapter.notifyDataSetChanged();
                            }
                            observerSelected();

                        }
                    });
                }
            };
            rvSelected.setAdapter(selectedAdapter);
        } else {
            LogUtil.e(TAG, "selected:" + GsonUtil.GsonString(mSelectedDatas));
            selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds mSelectedDatas from mDatasAll on the main thread and shows the count. A car is
     * added once, at its first ticked day from index 1. A count is emitted after each car, so the
     * text ends at the final total; with three cars where only the second has no ticked day, it
     * shows 1, 1 and then 2.
     */
    public void observerSelected() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                mSelectedDatas.clear();
                int count = 0;
                for (CarChooseBean.DataBean.ListBean item : mDatasAll) {
                    List<CarChooseBean.DataBean.ListBean.DaysBean> days = item.getDays();
                    for (int i = 0; i < days.size(); i++) {
                        if (i == 0) {
                            continue;
                        }
                        CarChooseBean.DataBean.ListBean.DaysBean daysBean = days.get(i);
                        if (daysBean.isChoose()) {
                            mSelectedDatas.add(item);
                            count += 1;
                            break;
                        }
                    }
                    emitter.onNext(count);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        tvSelected.setText(String.valueOf(integer));
                    }
                });
    }

    private CarChoosePresenterImpl carChoosePresenter;

    /**
     * On status 200 with a non-empty list, it appends the cars, splits them by source and puts the
     * self cars in the visible list. It then pre-ticks the earlier selection or builds the adapter
     * directly. An empty list shows the empty view, and another status shows an error view with
     * retry.
     */
    @Override
    public void returnCarListCDMSBean(CarChooseBean carListBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(carListBean));
        try {
            if (carListBean.getStatus_code() == 200) {
                CarChooseBean.DataBean data = carListBean.getData();
                if (data != null) {
                    List<CarChooseBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        mDatasAll.addAll(list);

                        mTempDatas.clear();
                        for (CarChooseBean.DataBean.ListBean carData : mDatasAll) {
                            // Source 1 counts as self; every other value goes to the other list.
                            if (carData.getCar_info().getCar_source() == 1) {
                                mSelfDatas.add(carData);
                            } else {
                                mOtherDatas.add(carData);
                            }
                        }
                        mTempDatas.addAll(mSelfDatas);

                        // With an earlier selection, the loading state stays on until
                        // fillDataToAllDatas finishes and builds the adapter itself.
                        if (mCarIdelTimeListBean != null && mCarIdelTimeListBean.getData() != null && mCarIdelTimeListBean.getData().size() > 0) {
                            fillDataToAllDatas();
                        } else {
                            toggleShowLoading(false, "");
                            initAdapter();
                        }
                    } else {
                        toggleShowEmpty(true, "没有适合的车辆", null);
                    }
                }
            } else {
                toggleShowError(true, carListBean.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carChoosePresenter.loadChooseCarCDMSList(getParams_2());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception here, such as a car without car info, ends in the same empty view as
            // an empty list.
            toggleShowEmpty(true, "没有适合的车辆", null);
        }
    }

    /**
     * Runs on a new thread. For each idle entry it finds the car whose car_id matches user_car_id
     * and ticks its free days inside the entry's range. It then recomputes that car's select-all
     * text, moves the car to the front, and rebuilds the source lists before the main thread shows
     * them.
     */
    private void fillDataToAllDatas() {
        // A local formatter so the worker thread does not share the fields used on the main
        // thread.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Observable.create(new ObservableOnSubscribe<List<CarChooseBean.DataBean.ListBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CarChooseBean.DataBean.ListBean>> emitter) throws Exception {
                LogUtil.e(TAG + "->", GsonUtil.GsonString(mCarIdelTimeListBean));
                List<CarIdelTimeListBean.DataBean> idelList = mCarIdelTimeListBean.getData();
                for (int i = 0; i < idelList.size(); i++) {
                    CarIdelTimeListBean.DataBean dataBean = idelList.get(i);
                    // user_car_id is a string, so the numeric car id is turned into a string
                    // before comparing.
                    String user_car_id = dataBean.getUser_car_id();
                    for (int j = 0; j < mDatasAll.size(); j++) {
                        CarChooseBean.DataBean.ListBean aBean = mDatasAll.get(j);
                        if (user_car_id.equals(String.valueOf(aBean.getCar_info().getCar_id()))) {
                            String begin_at_date = dataBean.getBegin_at_date();
                            String end_at_date = dataBean.getEnd_at_date();
                            // For a one-day entry, days are matched by exact date string.
                            if (begin_at_date.equals(end_at_date)) {/*一天*/
                                List<CarChooseBean.DataBean.ListBean.DaysBean> dayList = aBean.getDays();
                                for (int k = 0; k < dayList.size(); k++) {
                                    if (k == 0) {
                                        continue;
                                    }
                                    CarChooseBean.DataBean.ListBean.DaysBean day_tmp = dayList.get(k);
                                    // Days with is_busy 1 are never ticked; half-busy days (2) can
                                    // be.
                                    if (begin_at_date.equals(day_tmp.getDate()) && day_tmp.getIs_busy() != 1) {
                                        day_tmp.setChoose(true);
                                    }
                                }
                            } else {
                                // For a multi-day range, both bounds are parsed with the same
                                // yyyy-MM-dd pattern. A day that is not busy is chosen when its date
                                // falls between them, with both ends included.
                                Date dateStart = sdf.parse(begin_at_date);
                                Date dateEnd = sdf.parse(end_at_date);

                                List<CarChooseBean.DataBean.ListBean.DaysBean> dayList = aBean.getDays();
                                for (int k = 0; k < dayList.size(); k++) {
                                    if (k == 0) {
                                        continue;
                                    }
                                    CarChooseBean.DataBean.ListBean.DaysBean day_tmp = dayList.get(k);
                                    Date date = sdf.parse(day_tmp.getDate());
                                    // Both bounds and each day are parsed with the same pattern,
                                    // so they line up at the same time of day. An entry covering
                                    // days 3 to 5 ticks days 3, 4 and 5 unless they are busy.
                                    long longStart = dateStart.getTime();
                                    long longEnd = dateEnd.getTime();
                                    long longDate = date.getTime();
                                    if (longDate >= longStart && longDate <= longEnd && day_tmp.getIs_busy() != 1) {
                                        day_tmp.setChoose(true);
                                    }
                                }
                            }


                            /*用于判断勾选志*/
                            List<CarChooseBean.DataBean.ListBean.DaysBean> daysTmp = aBean.getDays();
                            // Walks days from index 1 to set the cell 0 text. The first free
                            // unticked day sets 全选 and stops the walk; reaching the last day
                            // without stopping sets 取消.
                            for (int k = 1; k < daysTmp.size(); k++) {
                                CarChooseBean.DataBean.ListBean.DaysBean dayItem = daysTmp.get(k);

                                // A busy day is first marked ticked, so the check that follows
                                // always takes the else path: the walk goes on, 取消 is set if this
                                // is the last day, and the flag ends up cleared.
                                if (dayItem.getIs_busy() == 1) {/*忙-判断是否已经选中*/
                                    dayItem.setChoose(true);
                                    if (!dayItem.isChoose()) {
                                        daysTmp.get(0).setText("全选");
                                        dayItem.setChoose(false);
                                        break;/*跳出循环*/
                                    } else {
                                        if (daysTmp.size() - 1 == k) {
                                            daysTmp.get(0).setText("取消");
                                        }
                                        dayItem.setChoose(false);
                                    }
                                } else {/*空闲-判断是否已选中*/
                                    // Example: select-all, then a free ticked day, then a busy day
                                    // reaches the busy day at the last index and sets 取消. If the
                                    // free day were unticked, the walk would stop at index 1 with
                                    // 全选.
                                    if (!dayItem.isChoose()) {
                                        daysTmp.get(0).setText("全选");
                                        break;
                                    } else {
                                        if (daysTmp.size() - 1 == k) {
                                            daysTmp.get(0).setText("取消");
                                        }
                                    }
                                }
                            }
                            /*如果有被选中的 调至前列*/
                            for (int k = 1; k < daysTmp.size(); k++) {
                                // A car with any ticked day is moved to index 0 of mDatasAll. When
                                // several cars match, the one moved last ends up first.
                                if (daysTmp.get(k).isChoose()) {
                                    CarChooseBean.DataBean.ListBean bean = mDatasAll.get(j);
                                    mDatasAll.remove(j);
                                    mDatasAll.add(0, bean);
                                    break;
                                }
                            }
                        }
                    }
                }

                // Rebuilt from the reordered mDatasAll so the source lists follow the new order.
                // Clearing first keeps the entries added in returnCarListCDMSBean from being
                // listed twice.
                mTempDatas.clear();
                mSelfDatas.clear();
                mOtherDatas.clear();
                for (CarChooseBean.DataBean.ListBean carData : mDatasAll) {
                    if (carData.getCar_info().getCar_source() == 1) {
                        mSelfDatas.add(carData);
                    } else {
                        mOtherDatas.add(carData);
                    }
                }
                mTempDatas.addAll(mSelfDatas);
                // Emits once; the main-thread consumer hides loading, builds the adapter and
                // recounts the selection.
                emitter.onNext(mDatasAll);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CarChooseBean.DataBean.ListBean>>() {
                    @Override
                    public void accept(List<CarChooseBean.DataBean.ListBean> listBeans) throws Exception {
                        toggleShowLoading(false, "");
                        initAdapter();
                        observerSelected();
                    }
                });
    }

    /**
     * Set from the intent extra in initPresenter and read by returnCarListCDMSBean and
     * fillDataToAllDatas.
     */
    private CarIdelTimeListBean mCarIdelTimeListBean;

    /**
     * A status of 200 with a non-empty list posts the whole result on the default EventBus and
     * closes the screen. An empty list shows a long toast, and any other status shows the server
     * message.
     */
    @Override
    public void returnIdelCarTimeList(CarIdelTimeListBean idelCarTimeListBean) {
        LogUtil.e(TAG, "returnIdelCarTimeList:" + GsonUtil.GsonString(idelCarTimeListBean));
        if (idelCarTimeListBean.getStatus_code() == 200) {
            List<CarIdelTimeListBean.DataBean> list = idelCarTimeListBean.getData();
            if (list != null && list.size() > 0) {
                EventBus.getDefault().post(idelCarTimeListBean);
                finish();
            } else {
                ToastUtils.showMessageLong("没有筛选到合适时间段");
            }
        } else {
            ToastUtils.showMessageShort(idelCarTimeListBean.getMessage());
        }

    }

    /**
     * Builds the adapter only on its first call. Later data changes rely on notifyDataSetChanged
     * on the same adapter.
     */
    private void initAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = getCommonAdapter();
            rvCarlist.setAdapter(mCommonAdapter);
        }
    }

    /**
     * Adapter for one car's day grid over that car's own days list. Cell 0 is the select-all
     * button and every other cell is a date.
     */
    private RecyclerView.Adapter getChildren(final List<CarChooseBean.DataBean.ListBean.DaysBean> days) {
        return new CommonAdapter<CarChooseBean.DataBean.ListBean.DaysBean>(ChooseCarSendOrderActivity2.this, R.layout.item_car_choose_children, days) {

            @Override
            protected void convert(ViewHolder holder, final CarChooseBean.DataBean.ListBean.DaysBean daysBean, final int position) {
                holder.setText(R.id.tv_day, daysBean.getText());
                View view_busy_status = holder.getView(R.id.view_busy_status);
                int busy_type = daysBean.getIs_busy();
                // Status 0 shows idle, 1 busy and 2 half-busy. Other values set no background
                // here.
                if (busy_type == 0) {
                    view_busy_status.setBackgroundResource(R.drawable.ic_schdual_idle);
                } else if (1 == busy_type) {
                    view_busy_status.setBackgroundResource(R.drawable.ic_schdual_busy);
                } else if (2 == busy_type) {
                    view_busy_status.setBackgroundResource(R.drawable.ic_schdual_busy_half);
                }
                // The select-all cell hides its status dot and always uses the unselected
                // background.
                if (position == 0) {
                    view_busy_status.setVisibility(View.GONE);
                } else {
                    view_busy_status.setVisibility(View.VISIBLE);
                }

                View view = holder.getView(R.id.ll_day_con);
                if (position == 0) {
                    view.setBackgroundResource(R.drawable.car_select);
                } else {
                    if (daysBean.isChoose()) {
                        view.setBackgroundResource(R.drawable.car_selected);
                    } else {
                        view.setBackgroundResource(R.drawable.car_select);
                    }
                }
                holder.setOnClickListener(R.id.ll_day_con, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the cell text between 全选 and 取消 and applies the new state to every
                        // day that is not busy. Busy days are always cleared.
                        if (position == 0) {/*点击全选按钮*/
                            boolean isSelected = false;
                            if ("取消".equals(daysBean.getText())) {
                                daysBean.setText("全选");
                                isSelected = false;
                            } else {
                                daysBean.setText("取消");
                                isSelected = true;
                            }
                            // This loop includes index 0 itself, but its flag is never read
                            // because every reader starts at index 1.
                            for (CarChooseBean.DataBean.ListBean.DaysBean daysBean : days) {
                                if (daysBean.getIs_busy() == 1) {/*忙*/
                                    daysBean.setChoose(false);
                                } else {
                                    daysBean.setChoose(isSelected);
                                }
                            }
                        } else {/*点击非全选按钮*/
                            // A busy day cannot be ticked: a toast is shown and nothing is
                            // refreshed.
                            if (daysBean.getIs_busy() == 1) {/*判断是忙 忙的时候不能被选中*/
                                ToastUtils.showMessageShort("该车辆没有可用时间段不能选择");
                                return;
                            }
                            /*不是忙 正常*/
                            boolean isselected = daysBean.isChoose();
                            // Unticking any day while all are selected turns the button back to
                            // 全选.
                            if (isselected) {/*已经选中*/
                                if ("取消".equals(days.get(0).getText())) {/*当前是全选按钮*/
                                    days.get(0).setText("全选");
                                }
                            }
                            daysBean.setChoose(!isselected);
                            // The same label walk as in fillDataToAllDatas, so the text is 取消 only
                            // when every free day is ticked.
                            for (int i = 1; i < days.size(); i++) {
                                CarChooseBean.DataBean.ListBean.DaysBean daysBean = days.get(i);
                                if (daysBean.getIs_busy() == 1) {/*忙-判断是否已经选中*/
                                    daysBean.setChoose(true);
                                    if (!daysBean.isChoose()) {
                                        days.get(0).setText("全选");
                                        daysBean.setChoose(false);
                                        break;/*跳出循环*/
                                    } else {
                                        if (days.size() - 1 == i) {
                                            days.get(0).setText("取消");
                                        }
                                        daysBean.setChoose(false);
                                    }
                                } else {/*空闲-判断是否已选中*/
                                    if (!daysBean.isChoose()) {
                                        days.get(0).setText("全选");
                                        break;
                                    } else {
                                        if (days.size() - 1 == i) {
                                            days.get(0).setText("取消");
                                        }
                                    }
                                }
                            }
                        }
                        // Refreshes the whole outer list, which rebinds each car's grid, then
                        // recounts the selection.
                        mCommonAdapter.notifyDataSetChanged();
                        observerSelected();
                    }
                });
            }
        };
    }

    /**
     * Builds the outer adapter over mTempDatas once and returns the cached one after that. Each
     * row shows plate, seats and driver above a three-column grid of its days.
     */
    public CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<CarChooseBean.DataBean.ListBean>
                    (ChooseCarSendOrderActivity2.this, R.layout.item_car_sendchoose, mTempDatas) {

                @Override
                protected void convert(ViewHolder holder, CarChooseBean.DataBean.ListBean listBean, int position) {
                    final CarChooseBean.DataBean.ListBean.CarInfoBean carInfo = listBean.getCar_info();
                    final List<CarChooseBean.DataBean.ListBean.DaysBean> days = listBean.getDays();
                    holder.setText(R.id.tv_carnum, carInfo.getCar_number());
                    holder.setText(R.id.tv_carseat, carInfo.getSeat_num() + "座");
                    holder.setText(R.id.tv_driver_name, carInfo.getDriver_name());
                    RecyclerView rv_car_choose_children = holder.getView(R.id.rv_car_choose_children);
                    // Each bind sets a fresh grid layout and child adapter. Nested scrolling is
                    // off so the outer list does the scrolling.
                    rv_car_choose_children.setLayoutManager(new GridLayoutManager(ChooseCarSendOrderActivity2.this, 3));
                    rv_car_choose_children.setNestedScrollingEnabled(false);
                    rv_car_choose_children.setFocusableInTouchMode(false);
                    rv_car_choose_children.setAdapter(getChildren(days));

                }
            };
        }
        return mCommonAdapter;
    }

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_cdms_choosecar2;
    }

    /**
     * Seat-range tabs filled in initTab; the radio-button clicks also reset them to index 0.
     */
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
}
