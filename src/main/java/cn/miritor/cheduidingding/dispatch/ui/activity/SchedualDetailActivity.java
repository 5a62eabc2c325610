/*
 * Shows one car's schedule for a month: a 7-column calendar of days, four car fields, and, for a
 * chosen day, an 8-column grid of time slots plus a list of that day's tasks. initPresenter reads
 * car_id, car_num and date from the launching Intent and asks the presenter for the month, which
 * answers through returnCarMonthSchedualBean and then updateView. Tapping a day, or a day matching
 * mDate during updateView, requests that day's detail, which comes back through
 * returnCarDaySchedualBean. The month picker, the retry buttons and a SchedualDetailEvent from
 * EventBus all reload the month from the shared mDate and car id.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.wrapper.HeaderAndFooterWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.CarMonthSchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.SchedualDetailEvent;
import cn.miritor.cheduidingding.dispatch.presenter.SchedualMonthDetailPresenterImpl;
import cn.miritor.cheduidingding.dispatch.view.ISchedualView;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 月度工作安排详情
 */

public class SchedualDetailActivity extends BaseActivity implements ISchedualView,View.OnClickListener {
    private static final String TAG = SchedualDetailActivity.class.getSimpleName();
    @BindView(R.id.car_info)
    TextView carInfo;
    @BindView(R.id.ll_con_car)
    LinearLayout ll_con_car;
    @BindView(R.id.tv_carnum)
    TextView tvCarnum;
    @BindView(R.id.tv_date_selected)
    TextView tvDateSelected;
    @BindView(R.id.ll_carnum_con)
    LinearLayout llCarnumCon;
    @BindView(R.id.ll_date_selector)
    LinearLayout llDateSelector;
    @BindView(R.id.ll_con_con)
    LinearLayout llConCon;
    @BindView(R.id.tv_next_baoyang)
    TextView tvNextBaoyang;
    @BindView(R.id.tv_safe_time)
    TextView tvSafeTime;
    @BindView(R.id.tv_year_time)
    TextView tvYearTime;
    @BindView(R.id.tv_drive_length)
    TextView tvDriveLength;
    @BindView(R.id.rv_calendar_schedual)
    RecyclerView rvCalendarSchedual;
    @BindView(R.id.rv_busy_time)
    RecyclerView     rvBusyTime;
    @BindView(R.id.rv_day_schedual)
    RecyclerView     rvDaySchedual;
    @BindView(R.id.add_task)
    TextView         addTask;
    @BindView(R.id.nestedscrollview)
    LinearLayout     nestedscrollview;
    /**
     * Requested date string. When empty or null, no date goes into the month request and the
     * add-task button starts hidden. The month picker overwrites it with yyyy-MM-1, and updateView
     * preselects only a day whose date string equals it exactly.
     */
    private String                 mDate;
    private SchedualMonthDetailPresenterImpl detailPresenter;

    /**
     * Index of the checked day in the loaded days list, or -1 when none is checked. add_task does
     * nothing while it is negative, and a new month pick resets it to -1.
     */
    private int mPositon = -1;
    /**
     * Index of the day that was checked before the latest tap, used to uncheck that entry when a
     * different day is tapped.
     */
    private int mPrePositon;
    private String                      mCar_id;
    private String                      mCar_num;
    /**
     * Month data from the last successful load. add_task reads the selected day's date from its
     * days list, so nothing can be added before the first load finishes.
     */
    private CarMonthSchedualBean.DataBean mCarMonthSchedualBean;

    /**
     * The title bar's left image closes this screen.
     */
    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        // Extras from the launching Intent: car_num is only displayed, while car_id is sent with
        // every month and day request.
        mCar_id = getIntent().getStringExtra("car_id");

        mCar_num = getIntent().getStringExtra("car_num");
        mDate = getIntent().getStringExtra("date");
        // Without a date there is no day to preselect, so the add-task button stays hidden until
        // updateView shows it for a matching day.
        if (TextUtils.isEmpty(mDate)){
            addTask.setVisibility(View.GONE);
        }else{
            addTask.setVisibility(View.VISIBLE);
        }
        detailPresenter = new SchedualMonthDetailPresenterImpl(this);
        HashMap<String,String> params = getParams_2();
        // The month request gets mDate twice: as its first argument and, when non-empty, inside
        // params under the date key.
        toggleShowLoading(true,"加载中...");
        detailPresenter.loadCarMonthSchedualDetail(mDate,params);
    }

    /**
     * Builds the month request parameters: car_id is always put, even when the extra was null, and
     * date is put only when mDate is non-empty. The loop only logs each pair.
     */
    @NonNull
    private HashMap<String, String> getParams_2() {
        HashMap<String, String> params = new HashMap<>();
        params.put("car_id",mCar_id);
        if (!TextUtils.isEmpty(mDate)){
            params.put("date",mDate);
        }

        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            LogUtil.e(TAG,"key:"+key+"|value:"+params.get(key)+"|date:"+mDate);
        }
        return params;
    }

    @Override
    protected View getLoadingTargetView() {
        return nestedscrollview;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // while this screen exists.
        EventBus.getDefault().register(this);
        getTv_title().setText("查看更多");
        isShowMSGCount(false);
        // Seven columns lay the month calendar out one week per row.
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 7);
        rvCalendarSchedual.setLayoutManager(layoutManager2);
        rvCalendarSchedual.setNestedScrollingEnabled(false);


        // Eight columns hold the time-slot cells returned by the day request.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 8);
        rvBusyTime.setLayoutManager(layoutManager);
        rvBusyTime.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        rvDaySchedual.setLayoutManager(layoutManager3);
        rvDaySchedual.setNestedScrollingEnabled(false);
        llDateSelector.setOnClickListener(this);
        addTask.setOnClickListener(this);
    }

    /**
     * Reloads the month for the current mDate when a SchedualDetailEvent arrives, on the main
     * thread. The presenter is created here if it is still missing, and the slot grid and task
     * list are hidden until a matching day reloads them through updateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SchedualDetailEvent e){
        if (detailPresenter == null){
            detailPresenter = new SchedualMonthDetailPresenterImpl(this);
        }
        HashMap<String,String> params = getParams_2();
        LoadingDialog.showDialogForLoading(this);
        rvBusyTime.setVisibility(View.GONE);
        rvDaySchedual.setVisibility(View.GONE);
        detailPresenter.loadCarMonthSchedualDetail(mDate,params);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_date_selector:
                selectorDate(tvDateSelected);
                break;
            case R.id.add_task:
                //未加载数据或未选中日期时不处理
                if (mCarMonthSchedualBean == null || mPositon < 0) {
                    break;
                }
                // Opens the add-task screen for the checked day, passing its date, the car id and
                // car number, and the car_info extra only when the launching Intent carried one.
                Intent intent = new Intent(this,AddTaskActivity.class);
                String date = mCarMonthSchedualBean.getDays().get(mPositon).getDate();
                HomeSchedualBean.DataBean.ListBean.CarInfoBean carInfoBean =  (HomeSchedualBean.DataBean.ListBean.CarInfoBean) getIntent().getSerializableExtra("car_info");
                if (carInfoBean != null){
                    intent.putExtra("car_info",carInfoBean);
                }
                intent.putExtra("date",date);
                intent.putExtra("car_id",mCar_id);
                intent.putExtra("car_num",mCar_num);
                startActivity(intent);
                break;
        }
    }

    /**
     * 选择日期
     */
    private void selectorDate(final View view) {
        // The picker opens on today and its range ends two months after today. Today's year, month
        // and day come from a yyyy-MM-dd string, and the month is lowered by one because Calendar
        // months start at zero, so month 07 is set as 6.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH,2);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = dateFormat.format(new Date());
        String[] split = currentDate.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        LogUtil.e(TAG,"year:"+year+"|month:"+month+"|day:"+day);
        selectedDate.set(year,month - 1,day);
        // Fixed lower bound of the selectable range.
        startDate.set(2018,0,1);
        LogUtil.e(TAG, "selectedDate:"+dateFormat.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:"+dateFormat.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:"+dateFormat.format(endDate.getTime()));

        //时间选择器
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // setType shows only the year and month wheels. The chosen Date becomes a yyyy年MM月
                // label and a request date of yyyy-MM plus -1, so month 07 gives a value ending in
                // -07-1, with a single-digit day.
                SimpleDateFormat  simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
                String s = simpleDateFormat.format(date);
                TextView tv = (TextView) view;
                tv.setText(s);
                String requestFormat = "yyyy-MM";
                SimpleDateFormat  requestDateFormat = new SimpleDateFormat(requestFormat);
                String monthParam = requestDateFormat.format(date)+"-1";


                // mDate takes the new month and the selection is cleared, so add_task ignores taps
                // until a day in the new month is chosen. The old day's slot grid and task list
                // are hidden below.
                mDate = monthParam;
                mPositon = -1;

                // getParams_2 reads the updated mDate, so the new month is also sent inside
                // params.
                detailPresenter.refreshCarMonthSchedualDetail(monthParam,getParams_2());
                rvBusyTime.setVisibility(View.GONE);
                rvDaySchedual.setVisibility(View.GONE);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(0XFF999999)//取消按钮文字颜色
                .setSubmitColor(0XFF0DB592)//确定按钮文字颜色
                .setSubCalSize(16)
                .setContentTextSize(18)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0XFF333333)//标题文字颜色
                .setTitleBgColor(0XFFF5F5F5)//标题背景颜色
                .setDividerColor(0XFFCCCCCC)
                .setTextColorCenter(0XFF555555)
                .setTextColorOut(0XFF888888)//未选中项文字颜色
                .setLineSpacingMultiplier(2.2f)
                .setBgColor(0XFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build().show();
    }

    @Override
    public void returnCarMonthSchedualBean(String date, CarMonthSchedualBean carMonthSchedualBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(carMonthSchedualBean));
        // Only status_code 200 counts as success. Null data shows the empty state, and any other
        // code shows the server message as an error. Both retry buttons reload the month with the
        // current mDate and params.
        if (carMonthSchedualBean.getStatus_code() == 200) {
            CarMonthSchedualBean.DataBean data = carMonthSchedualBean.getData();
            if (data != null) {
                updateView(data);
            } else {
                toggleShowEmpty(true, "没有数据偶", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        detailPresenter.loadCarMonthSchedualDetail(mDate,getParams_2());
                    }
                });
            }
        } else {
            toggleShowError(true, carMonthSchedualBean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detailPresenter.loadCarMonthSchedualDetail(mDate,getParams_2());
                }
            });
        }
    }

    private void updateView(CarMonthSchedualBean.DataBean carMonthSchedualBean) {
        // Stored before drawing so that add_task can read the selected day's date later.
        mCarMonthSchedualBean = carMonthSchedualBean;
        //设置车牌号
        tvCarnum.setText(mCar_num);
        //设置月份
        if (TextUtils.isEmpty(mDate)){
            // Month label built from today's date here, or from mDate in the else branch.
            // Everything before the last dash is kept, the remaining dash becomes 年 and 月 is
            // appended, so yyyy-07-15 becomes yyyy年07月. A picker value of yyyy-07-1 gives the same
            // label.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = dateFormat.format(new Date());
            currentDate = currentDate.substring(0,currentDate.lastIndexOf("-"));
            currentDate = currentDate.replace("-","年");
            currentDate = currentDate + "月";
            tvDateSelected.setText(currentDate);
        }else{
            String currentDate = mDate;
            currentDate = currentDate.substring(0,currentDate.lastIndexOf("-"));
            currentDate = currentDate.replace("-","年");
            currentDate = currentDate + "月";
            tvDateSelected.setText(currentDate);
        }


        //设置车辆信息
        CarMonthSchedualBean.DataBean.CarInfoBean carInfoBean = carMonthSchedualBean.getCar_info();
        String maintain = carInfoBean.getNext_maintain_at();
        String insurance = carInfoBean.getNext_insurance_at();
        String audit = carInfoBean.getNext_annual_audit_at();
        String mileage = carInfoBean.getRun_km();

        // car_source from the car_info extra sets the visibility of ll_con_car: 1 shows it and 2
        // hides it. Any other value, or a missing extra, leaves the visibility unchanged.
        HomeSchedualBean.DataBean.ListBean.CarInfoBean carInfoBean_oringinal = (HomeSchedualBean.DataBean.ListBean.CarInfoBean) getIntent().getSerializableExtra("car_info");
        if (carInfoBean_oringinal != null){
            int car_source = carInfoBean_oringinal.getCar_source();
            if (1 == car_source){
                ll_con_car.setVisibility(View.VISIBLE);
            } else if (2 == car_source){
                ll_con_car.setVisibility(View.GONE);
            }
        }

        // Each of the four car fields falls back to 未填写 when its value is empty.
        tvNextBaoyang.setText((TextUtils.isEmpty(maintain) ? "未填写" : maintain));
        tvSafeTime.setText((TextUtils.isEmpty(insurance) ? "未填写" : insurance));
        tvYearTime.setText((TextUtils.isEmpty(audit) ? "未填写" : audit));
        tvDriveLength.setText((TextUtils.isEmpty(mileage) ? "未填写" : mileage));

        //设置有安排的天
        final List<CarMonthSchedualBean.DataBean.DaysBean> days = carMonthSchedualBean.getDays();
        // With mDate set, the days list is scanned for an entry whose date equals mDate exactly. A
        // match is checked, becomes both mPositon and mPrePositon, and triggers the day request.
        // It also sets the add-task button from is_busy: 1 makes it gray and unclickable, and any
        // other value restores the rounded background and makes it clickable. The scan stops at
        // the match, so only the entries before it are unchecked.
        if (!TextUtils.isEmpty(mDate)){
            LogUtil.e(TAG,"mDate:-->"+mDate);
            for (int i = 0;i < days.size();i++) {
                String date = days.get(i).getDate();
                LogUtil.e(TAG,"date-->"+date);
                if (mDate.equals(date)){
                    HashMap<String,String> params = getCarDayDetailParams(mCar_id,date);
                    detailPresenter.loadCarSchedualDetail(mDate,params);
                    days.get(i).setChecked(true);
                    mPositon = i;
                    mPrePositon = mPositon;
                    //判断是否可以添加
                    int state = days.get(i).getIs_busy();
                    if (0 == state){
                        addTask.setBackgroundResource(R.drawable.bg_round_0db592);
                        addTask.setClickable(true);
                        addTask.setVisibility(View.VISIBLE);
                    }else if(1 == state){
                        addTask.setVisibility(View.VISIBLE);
                        addTask.setClickable(false);
                        addTask.setBackgroundColor(Color.GRAY);
                    }else{
                        addTask.setVisibility(View.VISIBLE);
                        addTask.setClickable(true);
                        addTask.setBackgroundResource(R.drawable.bg_round_0db592);
                    }
                    break;
                }else{
                    days.get(i).setChecked(false);
                }
            }
        }
        // A new adapter is set on every month load. It wraps the same days list that the click
        // handlers read and change.
        rvCalendarSchedual.setAdapter(new CommonAdapter<CarMonthSchedualBean.DataBean.DaysBean>(this, R.layout.item_calendar_month, days) {
            @Override
            protected void convert(ViewHolder holder, CarMonthSchedualBean.DataBean.DaysBean daysBean, final int position) {
                final RelativeLayout rv_con = holder.getView(R.id.rv_day_con);
                final TextView tvday = holder.getView(R.id.tv_busy_day);
                final View point = holder.getView(R.id.view_busy_status);
                final String day = daysBean.getText();
                // Entries with empty text show a single space.
                if (TextUtils.isEmpty(day)){
                    tvday.setText(" ");
                }else{
                    tvday.setText(day);
                }

                // is_busy picks the dot: 0 clears it, 1 makes it red and 2 makes it orange. Other
                // values keep whatever background the recycled view already had.
                int busyState = daysBean.getIs_busy();
                if (0 == busyState){
                    point.setBackgroundColor(0);
                }else if(1 == busyState){
                    point.setBackgroundResource(R.drawable.point_red);
                }else if(2 == busyState){
                    point.setBackgroundResource(R.drawable.point_orange);
                }
                //设置选中装状态
                if (daysBean.isChecked()){
                    rv_con.setBackgroundResource(R.drawable.point_red_big);
                    tvday.setTextColor(Color.parseColor("#ffffff"));
                }else{
                    tvday.setTextColor(Color.parseColor("#777777"));
                    rv_con.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                // The listener is rebound on each bind. The highlight above follows each entry's
                // checked flag, not the index fields, so a tap changes the flags and then redraws
                // the cells.
                rv_con.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on empty-text entries are ignored. On the first tap both indices
                        // are set to the tapped position. Tapping a different day moves the old
                        // index into mPrePositon and unchecks that entry, and tapping the same day
                        // again leaves it checked.
                        if (!TextUtils.isEmpty(day)) {
                            //添加状态逻辑
                            if (mPositon == -1) {
                                mPositon = position;
                                mPrePositon = position;
                            } else {
                                if (mPositon != position) {
                                    mPrePositon = mPositon;
                                    mPositon = position;
                                    days.get(mPrePositon).setChecked(false);
                                } else {
                                    mPositon = position;
                                    mPrePositon = position;
                                }
                            }
                            days.get(position).setChecked(true);

                            //判断能否添加

                            int busyState = daysBean.getIs_busy();
                            // Today and the day's date are both reduced to yyyy-MM-dd and parsed,
                            // so the time of day does not affect the comparison. compareTo gives
                            // -1 only for days before today, and those get a gray, unclickable
                            // button. Today and later days follow is_busy, as in the preselection
                            // in updateView.
                            Date now = new Date();
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                            //比较日期
                            String nowString = dateFormat1.format(now);
                            try {
                                now = dateFormat1.parse(nowString);
                                int result = dateFormat1.parse(daysBean.getDate()).compareTo(now);
                                //如果是过去,设置灰色背景
                                if (result == -1) {
                                    addTask.setVisibility(View.VISIBLE);
                                    addTask.setClickable(false);
                                    addTask.setBackgroundColor(Color.GRAY);
                                } else {
                                    //如果可以安排,恢复添加安排按钮背景
                                    if (0 == busyState) {
                                        addTask.setBackgroundResource(R.drawable.bg_round_0db592);
                                        addTask.setClickable(true);
                                        addTask.setVisibility(View.VISIBLE);
                                    } else if (1 == busyState) {
                                        //否则,设置为不可以添加
                                        addTask.setVisibility(View.VISIBLE);
                                        addTask.setClickable(false);
                                        addTask.setBackgroundColor(Color.GRAY);
                                    } else {
                                        addTask.setVisibility(View.VISIBLE);
                                        addTask.setClickable(true);
                                        addTask.setBackgroundResource(R.drawable.bg_round_0db592);
                                    }
                                }
                            } catch (ParseException e) {
                                // If either date fails to parse, the button keeps its previous
                                // state, but the day's schedule is still requested below.
                                e.printStackTrace();
                                LogUtil.e(TAG,"啦啦啦啦啦啦，比较日期出错了");
                            }


                            //加载当天安排
                            HashMap<String,String> params = getCarDayDetailParams(mCar_id,daysBean.getDate());
                            // Day request with type 1 for the tapped date. Its result arrives in
                            // returnCarDaySchedualBean with that date.
                            detailPresenter.loadCarSchedualDetail(daysBean.getDate(),params);
                            LogUtil.e(TAG, "pos" + String.valueOf(position));
                            LogUtil.e(TAG, "pos_pre" + String.valueOf(mPrePositon));
                            // Rebinds every cell so that both the old and the new checked flags
                            // are drawn.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });

    }
    /**
     * Parameters for one day's detail: car_id, the given date and a fixed type of 1. The loop only
     * logs them.
     */
    @NonNull
    private HashMap<String, String> getCarDayDetailParams(String carId, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put("car_id",carId);
        params.put("date",date);
        params.put("type","1");
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            LogUtil.e(TAG,"key:"+key+"|value:"+params.get(key));
        }
        return params;
    }

    @Override
    public void returnCarDaySchedualBean(String date, CarDaySchedualBean carDaySchedualBean) {
        // On status_code 200 the time slots and the task list for the date are bound and shown. A
        // null times list shows a toast and leaves both lists as they were, and any other status
        // shows the server message.
        LogUtil.e(TAG, GsonUtil.GsonString(carDaySchedualBean));
        if (carDaySchedualBean.getStatus_code() == 200) {
            CarDaySchedualBean.DataBean data = carDaySchedualBean.getData();
            final List<CarDaySchedualBean.DataBean.TimesBean> times = data.getTimes();
            final List<CarDaySchedualBean.DataBean.ListBean> list = data.getList();
            if (times == null) {
                ToastUtils.showMessageShort("数据查询错误!");
                return;
            }
            CommonAdapter<CarDaySchedualBean.DataBean.TimesBean> timesAdapter = new CommonAdapter<CarDaySchedualBean.DataBean.TimesBean>(this, R.layout.item_task_time, times) {
                @Override
                protected void convert(ViewHolder holder, CarDaySchedualBean.DataBean.TimesBean timesBean, int position) {
                    // Slot colors follow is_busy: 1 is red with white text, 2 is yellow with white
                    // text, and anything else is gray text on white. The text goes through
                    // String.valueOf, so a null text is shown as null.
                    int isBusy = timesBean.getIs_busy();
                    String text = timesBean.getText();

                    if (1 == isBusy) {
                        holder.setBackgroundColor(R.id.tv_time_task, Color.parseColor("#FF5A60"));
                        holder.setTextColor(R.id.tv_time_task, Color.WHITE);
                    } else if (2 == isBusy) {
                        holder.setBackgroundColor(R.id.tv_time_task, Color.parseColor("#FFBE1A"));
                        holder.setTextColor(R.id.tv_time_task, Color.WHITE);

                    } else {
                        holder.setTextColor(R.id.tv_time_task, Color.parseColor("#777777"));
                        holder.setBackgroundColor(R.id.tv_time_task, Color.parseColor("#FFFFFF"));

                    }
                    holder.setText(R.id.tv_time_task, String.valueOf(text));

                }
            };
            // The slot adapter is wrapped so that a date header and a footer view surround the
            // slot cells.
            HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper<>(timesAdapter);
            View header = LayoutInflater.from(this).inflate(R.layout.item_day_schedual_header, null, false);
            View footer = LayoutInflater.from(this).inflate(R.layout.item_day_schedual_footer, null, false);
            wrapper.addHeaderView(header);
            wrapper.addFootView(footer);
            TextView textView = header.findViewById(R.id.tv_busy_day);
            try {
                // The header drops the year and turns the rest into month and day. For example,
                // yyyy-05-09 gives 05-09, then 05月09日, then 5月09日 once the leading zero is
                // removed. Only the month's leading zero is stripped. Any exception falls back to
                // showing the raw date.
                String formatDate = date.substring(date.indexOf("-") + 1).replace("-", "月") + "日";
                LogUtil.e(TAG, "formatDate:1" + formatDate);
                if (formatDate.startsWith("0")) {
                    formatDate = formatDate.substring(1);
                    LogUtil.e(TAG, "formatDate:2" + formatDate);
                }
                textView.setText(formatDate);
            } catch (Exception e) {
                textView.setText(date);
            }
            rvBusyTime.setAdapter(wrapper);
            rvBusyTime.setVisibility(View.VISIBLE);
            final CommonAdapter scheduleAdapter = new CommonAdapter<CarDaySchedualBean.DataBean.ListBean>(this, R.layout.item_task_day_schedual, list) {
                @Override
                protected void convert(ViewHolder holder, final CarDaySchedualBean.DataBean.ListBean listBean, int position) {

                    List<CarDaySchedualBean.DataBean.ListBean.CarInfoBean> carInfo = listBean.getCar_info();
                    // Only the first car_info entry of a task supplies the driver status, name and
                    // phone.
                    final CarDaySchedualBean.DataBean.ListBean.CarInfoBean carInfoBean = carInfo.get(0);
                    holder.setText(R.id.tv_journey_time, listBean.getTravel_time());
                    holder.setText(R.id.tv_task_status, carInfoBean.getDriver_status_text());
                    holder.setText(R.id.tv_customer, listBean.getCompany());
                    holder.setText(R.id.tv_driver_name, carInfoBean.getDriver_name());
                    String travelContent = listBean.getTravel_content();
                    holder.setText(R.id.tv_journey_des, TextUtils.isEmpty(travelContent)?"无":travelContent);
                    // driver_status colors the status text: 0 is orange, 1 uses the theme color
                    // and 2 is red. Other values keep the recycled color.
                    int status = carInfoBean.getDriver_status();
                    if (status == 0) {
                        holder.setTextColor(R.id.tv_task_status, Color.parseColor("#FFA201"));
                    } else if (status == 1) {
                        holder.setTextColor(R.id.tv_task_status, getResources().getColor(R.color.color_theme_cdzs));
                    } else if (status == 2) {
                        holder.setTextColor(R.id.tv_task_status, Color.parseColor("#FF0101"));
                    }
                    // Both call buttons place the call directly with ACTION_CALL. The CALL_PHONE
                    // permission is checked at tap time but never requested here, and when it is
                    // missing a toast asks the user to grant it in settings.
                    holder.setOnClickListener(R.id.view_callcustomer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //直接拨打客户电话
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + listBean.getCustomer_mobile()));
                            if (ActivityCompat.checkSelfPermission(SchedualDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ToastUtils.showMessageShort("没有拨打电话权限，请在[设置][权限]中打开");
                                return;
                            }
                            startActivity(intent);
                        }
                    });
                    holder.setOnClickListener(R.id.view_calldriver, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same flow as the customer call, using the phone number from the
                            // first car_info entry.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + carInfoBean.getDriver_mobile()));
                            if (ActivityCompat.checkSelfPermission(SchedualDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ToastUtils.showMessageShort("没有拨打电话权限，请在[设置][权限]中打开");
                                return;
                            }
                            startActivity(intent);
                        }
                    });
                    //是否可编辑,能则显示修改
                    int canEdit = listBean.getCan_edit();
                    // can_edit 0 hides the edit button and its divider. The click handler below
                    // checks can_edit again before doing anything.
                    TextView tvEdit = holder.getView(R.id.tv_motify_task);
                    if (canEdit == 0){
                        tvEdit.setBackgroundColor(Color.GRAY);
                        tvEdit.setVisibility(View.GONE);
                        holder.setVisible(R.id.view_line,false);
                    }else{
                        tvEdit.setBackgroundResource(R.drawable.bg_round_0db592);
                        holder.setVisible(R.id.view_line,true);
                        tvEdit.setVisibility(View.VISIBLE);
                    }
                    holder.setOnClickListener(R.id.tv_motify_task, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (0 == listBean.getCan_edit()){
                                return;
                            }
                            Intent intent = new Intent(SchedualDetailActivity.this,AddTaskActivity.class);
                            //判断跳转哪个界面
                            int order_type = listBean.getOrder_type();
                            if (1 == order_type){
                                intent.setClass(SchedualDetailActivity.this,AddTaskActivity.class);
                            }else if (2 == order_type){
                                intent.setClass(SchedualDetailActivity.this,AddReceiveSendTaskActivity.class);
                            }else if (3 == order_type){
                                intent.setClass(SchedualDetailActivity.this,AddRegualrBusTaskActivity.class);
                            }else{
                                //其它类型默认跳转添加任务界面
                                intent.setClass(SchedualDetailActivity.this,AddTaskActivity.class);
                            }
                            intent.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                            startActivity(intent);
                        }
                    });
                    // Tapping the row's ll_con_car area opens the order detail for the same
                    // order_id.
                    holder.setOnClickListener(R.id.ll_con_car, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(SchedualDetailActivity.this, OrderDetailCDZSActivity.class);
                            intent.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                            startActivity(intent);
                        }
                    });
                }
            };
            rvDaySchedual.setAdapter(scheduleAdapter);
            rvDaySchedual.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showMessageShort(carDaySchedualBean.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdms_schedualdetail;
    }
}
