/*
 * Lets the user pick cars and, for each car, single days inside a start–end range given in the
 * launching Intent, then submits those picks and posts the returned idle-time list. initPresenter
 * requests the car list through CarChoosePresenterImpl. returnCarListCDMSBean splits the reply
 * into own cars (car_source 1) and other cars, and fillDataToAllDatas can first mark days named in
 * a CarIdelTimeListBean extra. The main list always renders mTempDatas, which the radio buttons,
 * seat-range tabs and keyword search clear and refill in place. Each day tap changes the shared
 * DaysBean objects, and observerSelected then recounts the cars with chosen days into
 * mSelectedDatas. Tapping tv_seleted sends the picks through loadIdelCarTimeList, and
 * returnIdelCarTimeList posts a successful reply on EventBus and closes the screen.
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
import cn.miritor.cheduidingding.widget.CustomSearchView;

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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：选择车辆界面
 */
public class ChooseCarSendOrderActivity extends BaseActivity implements View.OnClickListener, ICarChooseView {
    private static final String TAG = "ChooseCarSendOrderActivity";
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    private CarChoosePresenterImpl carChoosePresenter;
    private List<CarListCDMSBean.DataBean.ListBean> mdatas = new ArrayList<>();
    private boolean isFirstVisible = true;
    /**
     * Seat-range tab labels, where index 0 means no filter. Every other label must read low-high
     * plus exactly one trailing character, because the tab listener drops the last character and
     * splits on '-'. For example, "11-25座" gives the inclusive range 11 to 25.
     */
    private String[] arr_seat = {"全　部", "5-10座", "11-25座", "26-40座", "41-70座"};
    @BindView(R.id.iv_leftImg)
    ImageView ivLeftImg;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private View emptyView;
    private StateButton empty_btnEmpty;
    private VaryViewHelperController varyViewHelperController;
    private PopupWindow popupWindow;
    @BindView(R.id.rl_con_selected)
    RelativeLayout rlConSelected;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.rv_carlist)
    RecyclerView rvCarlist;
    @BindView(R.id.rl_botmon)
    RelativeLayout rlBotmon;
    @BindView(R.id.tv_seleted)
    TextView tv_seleted;

    /**
     * Adapter for the main car list. It is bound to mTempDatas once, so the rows change only by
     * clearing and refilling that same list object and then notifying.
     */
    private CommonAdapter mCommonAdapter;
    /**
     * Every car received so far: the first load plus any new cars found by later searches. Its
     * ListBean objects are shared with the side and search lists, so a day chosen in one view
     * shows in all of them. observerSelected scans only this list.
     */
    private List<CarChooseBean.DataBean.ListBean> mDatasAll = new ArrayList<>();
    /**
     * Scratch list for the seat-range filter. It is rebuilt on each tab selection and then copied
     * into mTempDatas.
     */
    private List<CarChooseBean.DataBean.ListBean> mFliterDatas = new ArrayList<>();
    /**
     * Own cars, those whose car_source is 1, kept in mDatasAll order.
     */
    private List<CarChooseBean.DataBean.ListBean> mSelfDatas = new ArrayList<>();
    /**
     * Cars whose car_source is not 1 on the first load. In the search merge, only car_source 2 is
     * added here.
     */
    private List<CarChooseBean.DataBean.ListBean> mOtherDatas = new ArrayList<>();
    /**
     * Backing list of mCommonAdapter, holding whatever the car list currently shows.
     */
    private List<CarChooseBean.DataBean.ListBean> mTempDatas = new ArrayList<>();
    /**
     * Cars with at least one chosen day at index 1 or later. observerSelected rebuilds it, and
     * selectedAdapter shows it in the bottom panel.
     */
    private List<CarChooseBean.DataBean.ListBean> mSelectedDatas = new ArrayList<>();
    /**
     * Own-car results of the latest left-side keyword search. Where a car id matched, it holds the
     * existing objects from mSelfDatas, so their chosen days carry over.
     */
    private List<CarChooseBean.DataBean.ListBean> mSelfDatas_Search = new ArrayList<>();
    /**
     * Right-side counterpart of mSelfDatas_Search, filled only with car_source 2 cars.
     */
    private List<CarChooseBean.DataBean.ListBean> mOtherDatas_Search = new ArrayList<>();

    @BindView(R.id.rv_selected)
    RecyclerView rvSelected;
    private CommonAdapter selectedAdapter;

    @BindView(R.id.ll_car_container)
    RelativeLayout ll_car_container;

    @BindView(R.id.view_empty)
    View view_empty;
    /**
     * Optional idle-time list passed in as the "selected" extra. When it has entries, the first
     * load marks the matching free days as chosen before the list is shown.
     */
    private CarIdelTimeListBean mCarIdelTimeListBean;

    @BindView(R.id.search_view)
    CustomSearchView searchView;
    /**
     * Range bounds as yyyy-MM-dd strings from the Intent. They are sent both with the car-list
     * query and with the submit.
     */
    private String mStarttime = "";
    private String mEndtime = "";
    /**
     * Keyword of the current search, sent as "keywords"; empty means no keyword filter.
     */
    private String mKeywords = "";
    private int mPage = 0;
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;
    @BindView(R.id.ll_con_selected)
    LinearLayout llConSelected;  //已经选中的车的内容布局
    private int type;

    @BindView(R.id.tv_daynote)
    TextView tvDaynote;
    /**
     * Query map reused across requests. getParams_2 rewrites its keys each time.
     */
    private HashMap<String, String> mParams;
    private String mOrderid = "";
    /**
     * sdf1 parses the Intent dates. sdf2 renders them again with Chinese year, month and day
     * markers, so the month-day part can be cut out after 年.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
    private int mPosition;
    /**
     * Keyword per radio side: index 0 for own cars (rb_left), index 1 for other cars. A null or
     * empty entry means that side shows its full list instead of its search result.
     */
    private String[] search_arr = new String[2];

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        getTv_title().setText("车辆列表");
        carChoosePresenter = new CarChoosePresenterImpl(this);
        // Reads the range, order id, preselected idle times and task type from the Intent before
        // the first request, because getParams_2 and returnCarListCDMSBean read all of them.
        Intent intent = getIntent();
        mStarttime = intent.getStringExtra("start_time");
        mEndtime = intent.getStringExtra("end_time");
        mOrderid = intent.getStringExtra("order_id");
        // The red date note is built only when a start time was passed. A ParseException only
        // prints a stack trace and leaves tvDaynote unchanged.
        if (mStarttime != null) {
            //转换开始和结束时间
            try {
                Date parse_start = sdf1.parse(mStarttime);
                String start_str = sdf2.format(parse_start);
                // Keeps the MM月dd日 part. Only the month's leading zero is then dropped: a
                // one-digit month loses its 0, while the day keeps its own.
                String md_start = start_str.substring(start_str.indexOf("年") + 1, start_str.length());
                if (md_start.startsWith("0")) {
                    md_start = md_start.substring(1);
                }

                Date parse_end = sdf1.parse(mEndtime);
                String end_str = sdf2.format(parse_end);
                String md_end = end_str.substring(end_str.indexOf("年") + 1, end_str.length());
                if (md_end.startsWith("0")) {
                    md_end = md_end.substring(1);
                }
                // When start and end give the same month-day text, it is shown once; otherwise the
                // two are joined with '-'.
                if (!md_start.equals(md_end)) {
                    md_start = md_start + "-" + md_end;
                }
                SpannableString ss = new SpannableString("以下为" + md_start + "含有空闲时间的车辆");
                // The prefix "以下为" is three characters long, so the date text spans indices 3 to 3
                // plus its length. The rest of the sentence is painted dark grey.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 3, md_start.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//日期标红
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), md_start.length() + 3, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvDaynote.setText(ss);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        mCarIdelTimeListBean = (CarIdelTimeListBean) intent.getSerializableExtra("selected");
        // A value other than -1 adds "is_all_free" to the list query and "order_type" 2 to the
        // submit. The same value is copied onto the idle list posted on success.
        mTaskType = intent.getIntExtra("type", -1);
        mKeywords = "";

        // On the first load mDatasAll is empty, so returnCarListCDMSBean takes its initial-split
        // branch and ends this loading state there or in fillDataToAllDatas's callback.
        showLoading("加载中...");
        carChoosePresenter.loadChooseCarCDMSList(getParams_2());
        showGuide(TAG);
    }

    /**
     * Builds the list query from the current fields, reusing one map. Keys set earlier stay unless
     * overwritten, so "is_all_free" remains "1" once mTaskType is not -1. A null or empty order id
     * is normalised to an empty string before it is put. Every pair is logged.
     */
    private HashMap<String, String> getParams_2() {
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        mParams.put("start_time", mStarttime);
        mParams.put("end_time", mEndtime);
        mParams.put("keywords", mKeywords);
        if (mTaskType != -1) {
            mParams.put("is_all_free", "1");
        }
        if (TextUtils.isEmpty(mOrderid)) {
            mOrderid = "";
        }
        mParams.put("order_id", mOrderid);
        for (String k : mParams.keySet()) {
            LogUtil.e(TAG, "key:" + k + "|value:" + mParams.get(k));
        }
        return mParams;
    }

    @Override
    protected View getLoadingTargetView() {
        return ll_car_container;
    }

    /**
     * Wires the click handlers for the header, the radio buttons, the selected-panel toggle, the
     * panel backdrop and the submit. It also builds the seat tabs and sets up the search
     * callbacks. The car list gets its adapter only later, in initAdapter, once data has arrived.
     */
    @Override
    public void initView() {
        isShowMSGCount(false);
        setToolBarVisible(false);
        ivLeftImg.setOnClickListener(this);
        rbLeft.setOnClickListener(this);
        rbRight.setOnClickListener(this);
        rlConSelected.setOnClickListener(this);
        view_empty.setOnClickListener(this);
        tv_seleted.setOnClickListener(this);

        initTab();

        LinearLayoutManager llManager = new LinearLayoutManager(this);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarlist.setLayoutManager(llManager);

        // Only keyword search and clearing do anything; the time callbacks are left empty.
        searchView.setClickListener(new CustomSearchView.IClickListener() {
            @Override
            public void timeclick() {

            }

            @Override
            public void searchKeyWords(String keyWords) {
                // Stores the keyword for the checked side and clears that side's earlier results
                // before querying. Because mDatasAll is already filled, returnCarListCDMSBean
                // treats the reply as a search and merges it into this side's search list.
                mKeywords = keyWords;
                if (rbLeft.isChecked()) {
                    search_arr[0] = keyWords;
                } else {
                    search_arr[1] = keyWords;
                }
                if (rbLeft.isChecked()){
                    mSelfDatas_Search.clear();
                }else {
                    mOtherDatas_Search.clear();
                }
                if (carChoosePresenter != null) {
                    carChoosePresenter.loadChooseCarCDMSList(getParams_2());
                }
            }

            @Override
            public void searchTime(String times) {
            }

            @Override
            public void clearTime() {
            }

            @Override
            public void clearSearch() {
                // Clearing returns the checked side to its full list. Only mTempDatas is refilled;
                // the seat tab selection stays as it was.
                mKeywords = "";
                if (rbLeft.isChecked()) {
                    search_arr[0] = "";
                    mSelfDatas_Search.clear();//清空搜索的数据
                    mTempDatas.clear();
                    mTempDatas.addAll(mSelfDatas);
                    if (mCommonAdapter != null) {
                        mCommonAdapter.notifyDataSetChanged();
                    }
                } else {
                    search_arr[1] = "";
                    mOtherDatas_Search.clear();//清空搜索的数据
                    mTempDatas.clear();
                    mTempDatas.addAll(mOtherDatas);
                    if (mCommonAdapter != null) {
                        mCommonAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Adds one tab per arr_seat label and refilters mTempDatas when a tab is selected. Each filter
     * reads the checked side's search result when that side has a keyword, and its full list
     * otherwise.
     */
    private void initTab() {
        for (int i = 0; i < arr_seat.length; i++) {
            tlTab.addTab(tlTab.newTab().setText(arr_seat[i]));
        }

        tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();
                String s = arr_seat[position];
                // Tab 0 shows the side's list without a seat filter. Its select() calls target a
                // tab that is already selected, which TabLayout reports as a reselection, so this
                // listener does not run again.
                if (position == 0) {
                    mFliterDatas.clear();
                    mTempDatas.clear();
                    if (rbLeft.isChecked()) {
                        if (TextUtils.isEmpty(search_arr[0])) {
                            mTempDatas.addAll(mSelfDatas);
                            tlTab.getTabAt(0).select();
                        } else {
                            mTempDatas.addAll(mSelfDatas_Search);
                            tlTab.getTabAt(0).select();
                        }

                    } else {
                        if (TextUtils.isEmpty(search_arr[1])) {
                            mTempDatas.addAll(mOtherDatas);
                            tlTab.getTabAt(0).select();
                        } else {
                            mTempDatas.addAll(mOtherDatas_Search);
                            tlTab.getTabAt(0).select();
                        }

                    }
                    LogUtil.e(TAG, GsonUtil.GsonString(mTempDatas));
                    if (mCommonAdapter != null) {
                        mCommonAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Turns a label into an inclusive seat range. For example, "26-40座" loses its
                    // last character and splits into 26 and 40, so a 40-seat car is kept and a
                    // 41-seat car is not.
                    String substring = s.substring(0, s.length() - 1);
                    String[] split = substring.split("-");
                    mFliterDatas.clear();

                    int start_temp = Integer.parseInt(split[0]);
                    int end_temp = Integer.parseInt(split[1]);
                    if (rbLeft.isChecked()) {
                        if (TextUtils.isEmpty(search_arr[0])) {
                            for (CarChooseBean.DataBean.ListBean bean : mSelfDatas) {
                                int seat = bean.getCar_info().getSeat_num();
                                if (seat >= start_temp && seat <= end_temp) {
                                    mFliterDatas.add(bean);
                                }
                            }
                        } else {
                            for (CarChooseBean.DataBean.ListBean bean : mSelfDatas_Search) {
                                int seat = bean.getCar_info().getSeat_num();
                                if (seat >= start_temp && seat <= end_temp) {
                                    mFliterDatas.add(bean);
                                }
                            }
                        }

                    } else {
                        if (TextUtils.isEmpty(search_arr[1])) {
                            for (CarChooseBean.DataBean.ListBean bean : mOtherDatas) {
                                int seat = bean.getCar_info().getSeat_num();
                                if (seat >= start_temp && seat <= end_temp) {
                                    mFliterDatas.add(bean);
                                }
                            }
                        } else {
                            for (CarChooseBean.DataBean.ListBean bean : mOtherDatas_Search) {
                                int seat = bean.getCar_info().getSeat_num();
                                if (seat >= start_temp && seat <= end_temp) {
                                    mFliterDatas.add(bean);
                                }
                            }
                        }

                    }
                    // The result is copied into mTempDatas instead of being swapped in, because
                    // the adapter holds the mTempDatas reference.
                    mTempDatas.clear();
                    mTempDatas.addAll(mFliterDatas);
                    LogUtil.e(TAG, GsonUtil.GsonString(mTempDatas));
                    if (mCommonAdapter != null) {
                        mCommonAdapter.notifyDataSetChanged();
                    }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_leftImg:
                finish();
                break;
            // Tapping the backdrop behind the selected-cars panel closes the panel.
            case R.id.view_empty:
                llConSelected.setVisibility(View.GONE);
                break;
            default:
                break;
            // Toggles the selected-cars panel; with nothing selected it only closes the panel and
            // shows a toast. showSelected runs before the panel becomes visible, so it shows the
            // current mSelectedDatas.
            case R.id.rl_con_selected:
                if (mSelectedDatas.size() == 0) {
                    if (llConSelected.getVisibility() == View.VISIBLE) {
                        llConSelected.setVisibility(View.GONE);
                    }
                    ToastUtils.showMessageShort("您还没有选择");
                } else {
                    if (llConSelected.getVisibility() == View.VISIBLE) {
                        llConSelected.setVisibility(View.GONE);
                    } else {
                        showSelected();
                        llConSelected.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Submits the chosen days.
            case R.id.tv_seleted:
                loadIdelCarList();
                break;

            // Switching to own cars shows this side's search result if it has a keyword, then
            // resets the seat filter to tab 0. It also puts the side's keyword back into the
            // search box without starting a new search. If tab 0 was not selected, its listener
            // refills mTempDatas again with the same source.
            case R.id.rb_left:
                LogUtil.e(TAG, "left:" + GsonUtil.GsonString(mSelfDatas));
                mTempDatas.clear();
                if (TextUtils.isEmpty(search_arr[0])) {
                    mTempDatas.addAll(mSelfDatas);
                } else {
                    mTempDatas.addAll(mSelfDatas_Search);
                }
                if (mCommonAdapter != null) {
                    mCommonAdapter.notifyDataSetChanged();
                }
                tlTab.getTabAt(0).select();
                searchView.setKeyWorksNoSearch(search_arr[0]);
                break;
            // Mirror of rb_left for the other cars, using search_arr[1] and the other-car lists.
            case R.id.rb_right:
                LogUtil.e(TAG, "right:" + GsonUtil.GsonString(mOtherDatas));
                mTempDatas.clear();
                if (TextUtils.isEmpty(search_arr[1])) {
                    mTempDatas.addAll(mOtherDatas);
                } else {
                    mTempDatas.addAll(mOtherDatas_Search);
                }
                if (mCommonAdapter != null) {
                    mCommonAdapter.notifyDataSetChanged();
                }
                tlTab.getTabAt(0).select();
                searchView.setKeyWorksNoSearch(search_arr[1]);
                break;
        }
    }

    /**
     * 发起请求取出可用时间
     */
    private void loadIdelCarList() {
        // Needs at least one selected car. The reply arrives in returnIdelCarTimeList.
        LogUtil.e(TAG, "mSelected:" + GsonUtil.GsonString(mSelectedDatas));
        if (mSelectedDatas.size() == 0) {
            ToastUtils.showMessageShort("您还没有选择车辆！");
        } else {
            carChoosePresenter.loadIdelCarTimeList(getSelectedParams());
        }
    }

    /**
     * Submit map reused across submissions. Each call rewrites every key except "order_type",
     * which stays once it has been set.
     */
    private HashMap<String, Object> mSelectedParms;

    /**
     * 待提交的信息
     */
    private HashMap<String, Object> getSelectedParams() {
        // Turns each car in mSelectedDatas into a SelectedCarDayBean with its ids, driver details
        // and source as strings, plus the dates of its chosen days. Day index 0 is the select-all
        // header cell and is skipped. So a car whose cells are header, D1 chosen, D2 not chosen,
        // D3 chosen sends [D1, D3].
        if (mSelectedParms == null) {
            mSelectedParms = new HashMap<>();
        }
        List<SelectedCarDayBean> selectedCarDayBean = new ArrayList<>();
        for (int i = 0; i < mSelectedDatas.size(); i++) {
            CarChooseBean.DataBean.ListBean listBean = mSelectedDatas.get(i);
            SelectedCarDayBean carDayBean = new SelectedCarDayBean();

            CarChooseBean.DataBean.ListBean.CarInfoBean car_info = listBean.getCar_info();
            carDayBean.setCar_id(String.valueOf(car_info.getCar_id()));
            carDayBean.setDriver_id(String.valueOf(car_info.getDriver_id()));
            carDayBean.setCar_number(String.valueOf(car_info.getCar_number()));
            carDayBean.setDriver_name(car_info.getDriver_name());
            carDayBean.setDriver_mobile(String.valueOf(car_info.getDriver_mobile()));
            carDayBean.setCar_source(String.valueOf(car_info.getCar_source()));

            List<CarChooseBean.DataBean.ListBean.DaysBean> days = listBean.getDays();
            List<String> temp_days = new ArrayList<>();
            //选中的天
            for (int j = 0; j < days.size(); j++) {
                if (j != 0) {
                    CarChooseBean.DataBean.ListBean.DaysBean daysBean = days.get(j);
                    if (daysBean.isChoose()) {
                        temp_days.add(daysBean.getDate());
                    }
                }
            }
            carDayBean.setDays(temp_days);
            selectedCarDayBean.add(carDayBean);
        }

        LogUtil.e(TAG, "car_info:" + GsonUtil.GsonString(selectedCarDayBean));

        mSelectedParms.put("car_info", selectedCarDayBean);
        if (TextUtils.isEmpty(mOrderid)) {
            mOrderid = "";
        }
        // order_type "2" is added only when a task type came in the Intent.
        if (mTaskType != -1) {
            mSelectedParms.put("order_type", "2");
        }
        mSelectedParms.put("order_id", mOrderid);
        mSelectedParms.put("start_time", mStarttime);
        mSelectedParms.put("end_time", mEndtime);
        return mSelectedParms;
    }

    /**
     * 显示已经选中的车辆供用户删选
     */

    private void showSelected() {
        // Builds the panel's adapter over mSelectedDatas on first use; later calls only refresh
        // it. This works because observerSelected refills that same list in place.
        if (selectedAdapter == null) {
            LinearLayoutManager llManager = new LinearLayoutManager(this);
            llManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvSelected.setLayoutManager(llManager);
            selectedAdapter = new CommonAdapter<CarChooseBean.DataBean.ListBean>(ChooseCarSendOrderActivity.this, R.layout.item_car_selected, mSelectedDatas) {//设置布局
                @Override
                protected void convert(ViewHolder holder, final CarChooseBean.DataBean.ListBean listBean, final int position) {
                    final CarChooseBean.DataBean.ListBean.CarInfoBean car_info = listBean.getCar_info();
                    List<CarChooseBean.DataBean.ListBean.DaysBean> days = listBean.getDays();

                    // car_source 2 gets the external-car icon; any other value gets the own-car
                    // icon.
                    if (car_info.getCar_source() == 2) {
                        //是外部车辆
                        holder.setImageResource(R.id.iv_car_type, R.drawable.car_other);
                    } else {
                        holder.setImageResource(R.id.iv_car_type, R.drawable.car_self);
                    }
                    holder.setText(R.id.tv_carnum, car_info.getCar_number());
                    holder.setText(R.id.tv_carseat, car_info.getSeat_num() + "座");
                    // Joins the texts of the chosen days, skipping header index 0, with "、" and
                    // cuts the trailing separator. For example, chosen days A and B show as "A、B".
                    // With no chosen days the text stays empty.
                    StringBuilder builder = new StringBuilder();
                    //选中的天
                    for (int j = 0; j < days.size(); j++) {
                        if (j != 0) {
                            CarChooseBean.DataBean.ListBean.DaysBean daysBean = days.get(j);
                            if (daysBean.isChoose()) {
                                builder.append(daysBean.getText());
                                builder.append("、");
                            }
                        }
                    }

                    String selected_day = builder.toString();

                    String str = "";
                    if (!TextUtils.isEmpty(selected_day)) {
                        if (selected_day.length() > 0) {
                            //去掉最后一个字符串
                            if (selected_day.endsWith("、")) {
                                str = selected_day.substring(0, selected_day.length() - 1);
                            }
                        }
                    }
                    LogUtil.e(TAG, "selected_day:" + str);
                    holder.setText(R.id.tv_selectday, str);

                    //删除
                    holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deleting a car unchooses all its real days and resets its header to
                            // "全选", then removes the row. The shared DaysBean objects change, so
                            // the main list is refreshed too, and observerSelected rebuilds
                            // mSelectedDatas and the count from mDatasAll.
                            List<CarChooseBean.DataBean.ListBean.DaysBean> days = listBean.getDays();
                            for (int i = 0; i < days.size(); i++) {
                                CarChooseBean.DataBean.ListBean.DaysBean daysBean = days.get(i);
                                if (i == 0) {
                                    daysBean.setText("全选");
                                } else {
                                    daysBean.setChoose(false);
                                }
                            }
                            // position is the row index captured when the row was bound. The panel
                            // hides once the last car is gone.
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
     * Recounts the cars in mDatasAll that have any chosen day at index 1 or later, refilling
     * mSelectedDatas in place. With no subscribeOn, the scan runs on the caller's thread; the
     * count is delivered to tvSelected on the main thread. A running count is emitted after each
     * car, so the label ends on the total: for three cars where only the first and third have
     * chosen days, it receives 1, 1 and then 2. An empty mDatasAll emits nothing and leaves the
     * label as it was.
     */
    public void observerSelected() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                mSelectedDatas.clear();
                int select = 0;
                for (CarChooseBean.DataBean.ListBean bean : mDatasAll) {
                    List<CarChooseBean.DataBean.ListBean.DaysBean> days = bean.getDays();
                    for (int j = 0; j < days.size(); j++) {
                        if (j != 0) {
                            CarChooseBean.DataBean.ListBean.DaysBean daysBean = days.get(j);
                            if (daysBean.isChoose()) {
                                //这个车有选中的
                                mSelectedDatas.add(bean);
                                select = select + 1;
                                // One chosen day is enough; the break keeps a car from being added
                                // more than once.
                                break;
                            }
                        }
                    }
                    emitter.onNext(select);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        tvSelected.setText(String.valueOf(integer));
                    }
                });
    }

    /**
     * 开始筛选
     *
     * @param cdmsBean
     */

    @Override
    public void returnCarListCDMSBean(CarChooseBean cdmsBean) {
        // Handles every car-list reply. An empty mDatasAll marks the first load, which splits the
        // cars by source. Otherwise the reply is a search for the checked side and is merged into
        // that side. Any exception here is caught, ends the loading state and shows a load-failure
        // toast.
        LogUtil.e(TAG, GsonUtil.GsonString(cdmsBean));

        try {


            // A status other than 200 shows the error view, with a retry that repeats the current
            // query.
            if (cdmsBean.getStatus_code() == 200) {
                CarChooseBean.DataBean data = cdmsBean.getData();
                if (data == null) {
                    toggleShowLoading(false, "");
                    return;
                }
                List<CarChooseBean.DataBean.ListBean> adatas = data.getList();
                if (adatas != null && adatas.size() > 0) {
                    //初始化数据
                    if (mDatasAll.size() > 0) { //当总数据有大于0的时候，表示进行了搜索操作
                        if (rbLeft.isChecked()) {
                            //按照左边的算
                            mSelfDatas_Search.clear();
                            // Only cars with car_source 1 count for the left side. Each is matched
                            // by car id against mSelfDatas: a match reuses the existing object, so
                            // its chosen days survive, and an unknown car is appended to
                            // mDatasAll, mSelfDatas and the search list. For example, with own-car
                            // ids 7 and 9 and a reply of 9 and 12, the search list becomes
                            // [existing 9, new 12] and mSelfDatas becomes [7, 9, 12].
                            for (int i = 0; i < adatas.size(); i++) {
                                CarChooseBean.DataBean.ListBean searchbean = adatas.get(i);
                                if (searchbean.getCar_info().getCar_source() == 1) {
                                    //是自己的车
                                    if (mSelfDatas.isEmpty()) {
                                        //源数据不包含此车辆对象
                                        mDatasAll.add(searchbean);
                                        mSelfDatas.add(searchbean);
                                        mSelfDatas_Search.add(searchbean);
                                        continue;
                                    }
                                    // The new-car branch fires only when the last element is
                                    // reached without a match. The empty-list case is handled
                                    // above because this loop would not run at all.
                                    for (int j = 0; j < mSelfDatas.size(); j++) {
                                        CarChooseBean.DataBean.ListBean selfbean = mSelfDatas.get(j);
                                        if (searchbean.getCar_info().getCar_id() == selfbean.getCar_info().getCar_id()) {
                                            //相等，表示源数据包含此车辆对象
                                            mSelfDatas_Search.add(selfbean);
                                            break;
                                        } else {
                                            if (j == mSelfDatas.size() - 1) {
                                                //源数据不包含此车辆对象
                                                mDatasAll.add(searchbean);
                                                mSelfDatas.add(searchbean);
                                                mSelfDatas_Search.add(searchbean);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            mOtherDatas_Search.clear();
                            // Same merge for the right side, counting only cars with car_source 2.
                            for (int i = 0; i < adatas.size(); i++) {
                                CarChooseBean.DataBean.ListBean searchbean = adatas.get(i);
                                if (searchbean.getCar_info().getCar_source() == 2) {
                                    //是外部车辆的车
                                    if (mOtherDatas.isEmpty()) {
                                        //源数据不包含此车辆对象
                                        mDatasAll.add(searchbean);
                                        mOtherDatas.add(searchbean);
                                        mOtherDatas_Search.add(searchbean);
                                        continue;
                                    }
                                    for (int j = 0; j < mOtherDatas.size(); j++) {
                                        CarChooseBean.DataBean.ListBean otherbean = mOtherDatas.get(j);
                                        if (searchbean.getCar_info().getCar_id() == otherbean.getCar_info().getCar_id()) {
                                            //相等，表示源数据包含此车辆对象
                                            mOtherDatas_Search.add(otherbean);
                                            break;
                                        } else {
                                            if (j == mOtherDatas.size() - 1) {
                                                //源数据不包含此车辆对象
                                                mDatasAll.add(searchbean);
                                                mOtherDatas.add(searchbean);
                                                mOtherDatas_Search.add(searchbean);
                                                break;
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        // Resets the seat filter to "all" and then sets mTempDatas explicitly,
                        // because select() on a tab that is already selected does not run
                        // onTabSelected.
                        tlTab.getTabAt(0).select();
                        mTempDatas.clear();
                        if (rbLeft.isChecked()) {
                            mTempDatas.addAll(mSelfDatas_Search);
                        } else {
                            mTempDatas.addAll(mOtherDatas_Search);
                        }
                        getCommonAdapter().notifyDataSetChanged();

                    } else {
                        // First load: every car goes into mDatasAll and is split by source, and
                        // own cars are shown first.
                        mDatasAll.addAll(adatas);
                        mTempDatas.clear();
                        for (CarChooseBean.DataBean.ListBean bean : mDatasAll) {
                            if (bean.getCar_info().getCar_source() == 1) {
                                //自有车辆
                                mSelfDatas.add(bean);
                            } else {
                                mOtherDatas.add(bean);
                            }
                        }
                        mTempDatas.addAll(mSelfDatas);
                        // Without preselected idle times the list is shown at once. Otherwise
                        // fillDataToAllDatas marks the days first and shows the list from its
                        // callback.
                        if (mCarIdelTimeListBean == null || mCarIdelTimeListBean.getData() == null || mCarIdelTimeListBean.getData().size() <= 0) {
                            toggleShowLoading(false, "");
                            initAdapter();
                        } else {
                            fillDataToAllDatas();
                        }
                    }
                } else {
                    //没有搜索到数据
                    if (mDatasAll.size() > 0) {//可能进行了搜索操作
                        // searchKeyWords clears the side's search list before asking, so an empty
                        // reply leaves this side with no rows. mDatasAll still keeps every car
                        // loaded so far.
                        tlTab.getTabAt(0).select();
                        mTempDatas.clear();
                        if (rbLeft.isChecked()) {
                            mTempDatas.addAll(mSelfDatas_Search);
                        } else {
                            mTempDatas.addAll(mOtherDatas_Search);
                        }
                        getCommonAdapter().notifyDataSetChanged();
                    } else {
                        // With nothing loaded and nothing returned, the loading state ends with a
                        // toast and no adapter is attached.
                        toggleShowLoading(false, "");
                        ToastUtils.showMessageShort("未查询到车辆");
                    }
                }
            } else {
                toggleShowError(true, cdmsBean.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carChoosePresenter.loadChooseCarCDMSList(getParams_2());
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "returnCarListCDMSBean:" + e);
            toggleShowLoading(false, "");
            ToastUtils.showMessageShort("加载失败");
        }
    }

    /**
     * Marks the days named in mCarIdelTimeListBean as chosen on a new thread. It then rebuilds the
     * side lists and, on the main thread, ends loading, attaches the adapter and recounts the
     * selection. Entries are matched to cars by comparing user_car_id with the car id as strings.
     */
    private void fillDataToAllDatas() {
        //mDatasAll已经获取到，将mCarIdelTimeListBean的空闲时间选中
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Observable.create(new ObservableOnSubscribe<List<CarChooseBean.DataBean.ListBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CarChooseBean.DataBean.ListBean>> emitter) throws Exception {
                LogUtil.e(TAG + "->", GsonUtil.GsonString(mCarIdelTimeListBean));
                List<CarIdelTimeListBean.DataBean> idelData = mCarIdelTimeListBean.getData();
                for (int i = 0; i < idelData.size(); i++) {
                    CarIdelTimeListBean.DataBean idelBean = idelData.get(i);
                    String user_car_id = idelBean.getUser_car_id();
                    for (int j = 0; j < mDatasAll.size(); j++) {
                        CarChooseBean.DataBean.ListBean listBean = mDatasAll.get(j);
                        String car_id = String.valueOf(listBean.getCar_info().getCar_id());
                        if (user_car_id.equals(car_id)) {
                            //空闲时间对应的是这辆车，开始计算有几天
                            String begin_at_date = idelBean.getBegin_at_date();
                            String end_at_date = idelBean.getEnd_at_date();
                            if (begin_at_date.equals(end_at_date)) {
                                //开始和结束时间相等表示只有一天
                                List<CarChooseBean.DataBean.ListBean.DaysBean> days = listBean.getDays();
                                for (int k = 0; k < days.size(); k++) {
                                    if (k != 0) {
                                        CarChooseBean.DataBean.ListBean.DaysBean daysBean = days.get(k);
                                        // Days with is_busy 1 are never preselected; half-busy
                                        // days (is_busy 2) can be.
                                        if (begin_at_date.equals(daysBean.getDate()) && daysBean.getIs_busy() != 1) {
                                            //那就选中
                                            daysBean.setChoose(true);
                                        }
                                    }

                                }
                            } else {
                                //开始和结束时间不相等，表示需要做筛选了
                                Date beginDate = sdf.parse(begin_at_date);
                                Date endDate = sdf.parse(end_at_date);

                                List<CarChooseBean.DataBean.ListBean.DaysBean> days = listBean.getDays();
                                for (int k = 0; k < days.size(); k++) {
                                    if (k != 0) {
                                        CarChooseBean.DataBean.ListBean.DaysBean daysBean = days.get(k);
                                        // Each real day is parsed with the same pattern as the
                                        // bounds. For a range from day 3 to day 5 of a month, days
                                        // 3, 4 and 5 qualify unless they are busy.
                                        Date dayDate = sdf.parse(daysBean.getDate());
                                        long beginTime = beginDate.getTime();
                                        long endTime = endDate.getTime();
                                        long dayTime = dayDate.getTime();

                                        // For a range, both ends are inclusive and busy days are
                                        // left out. Dates are parsed with the same yyyy-MM-dd
                                        // format, so they compare at midnight.
                                        if (dayTime >= beginTime && dayTime <= endTime && daysBean.getIs_busy() != 1) {

                                            daysBean.setChoose(true);
                                        }

                                    }

                                }
                            }
                            //当数据选中时，判断是否是繁忙时间,选中写在前面。否则误操作
                            List<CarChooseBean.DataBean.ListBean.DaysBean> days = listBean.getDays();
                            // Recomputes the header text after preselection. The scan stops at the
                            // first real day left unchosen and sets "全选"; reaching the last day
                            // without stopping sets "取消". A busy day has its flag set to true just
                            // before the check, so it counts as chosen for the header, and is then
                            // cleared again.
                            for (int k = 1; k < days.size(); k++) {
                                CarChooseBean.DataBean.ListBean.DaysBean daysBean = days.get(k);
                                if (daysBean.getIs_busy() == 1) {
                                    daysBean.setChoose(true);
                                    if (!daysBean.isChoose()) {
                                        days.get(0).setText("全选");
                                        daysBean.setChoose(false);
                                        break;
                                    } else {
                                        if (days.size() - 1 == k) {
                                            days.get(0).setText("取消");
                                        }
                                        daysBean.setChoose(false);
                                    }
                                } else {
                                    if (!daysBean.isChoose()) {
                                        days.get(0).setText("全选");
                                        break;
                                    } else {
                                        if (days.size() - 1 == k) {
                                            days.get(0).setText("取消");
                                        }
                                    }
                                }
                            }
                            //当有选中的时候把他放到第一个
                            for (int k = 1; k < days.size(); k++) {
                                CarChooseBean.DataBean.ListBean.DaysBean daysBean = days.get(k);
                                if (daysBean.isChoose()) {
                                    //移除放到第一位
                                    CarChooseBean.DataBean.ListBean remove = mDatasAll.get(j);
                                    mDatasAll.remove(j);
                                    mDatasAll.add(0, remove);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Rebuilds the side lists from the reordered mDatasAll so the preselected cars
                // lead each list, and starts the display on own cars.
                mTempDatas.clear();
                mSelfDatas.clear();
                mOtherDatas.clear();
                for (CarChooseBean.DataBean.ListBean bean : mDatasAll) {
                    if (bean.getCar_info().getCar_source() == 1) {
                        //自有车辆
                        mSelfDatas.add(bean);
                    } else {
                        mOtherDatas.add(bean);
                    }
                }
                mTempDatas.addAll(mSelfDatas);
                emitter.onNext(mDatasAll);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CarChooseBean.DataBean.ListBean>>() {
                    @Override
                    public void accept(List<CarChooseBean.DataBean.ListBean> datas) throws Exception {
                        toggleShowLoading(false, "");
                        // initAdapter binds mTempDatas only now, after the background work has
                        // filled it.
                        initAdapter();
                        observerSelected();
                    }
                });
    }

    /**
     * -1 means no task type was passed. getParams_2, getSelectedParams and returnIdelCarTimeList
     * read this value.
     */
    private int mTaskType = -1;

    @Override
    public void returnIdelCarTimeList(CarIdelTimeListBean idelCarTimeList) {
        // Submit reply. Only a 200 status with a non-empty list counts as success: the task type
        // is copied onto the reply, the reply is posted on the default EventBus, and the screen
        // closes. An empty list or any other status only shows a toast and keeps the picks.
        LogUtil.e(TAG, "returnIdelCarTimeList:" + GsonUtil.GsonString(idelCarTimeList));
        if (idelCarTimeList.getStatus_code() == 200) {
            List<CarIdelTimeListBean.DataBean> finalList = idelCarTimeList.getData();
            //返回正常
            if (finalList != null && finalList.size() > 0) {

                idelCarTimeList.setType(mTaskType);
                EventBus.getDefault().post(idelCarTimeList);
                finish();
            } else {
                ToastUtils.showMessageLong("没有筛选到合适时间段");
            }
        } else {
            ToastUtils.showMessageShort(idelCarTimeList.getMessage());
        }
    }

    /**
     * 初始化CommonAdapter
     */
    private void initAdapter() {
        // Attaches the adapter once; later changes reach the list through notifyDataSetChanged.
        if (mCommonAdapter == null) {
            mCommonAdapter = getCommonAdapter();
            rvCarlist.setAdapter(mCommonAdapter);
        }
    }

    /**
     * Lazily builds the car-list adapter over mTempDatas. Each row binds the car number, seat
     * count and driver name, and gets a new three-column day-grid adapter over that car's own days
     * list. So any rebind of the outer list redraws every grid from the shared DaysBean state.
     */
    public CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<CarChooseBean.DataBean.ListBean>(ChooseCarSendOrderActivity.this, R.layout.item_car_sendchoose, mTempDatas) {
                @Override
                protected void convert(ViewHolder holder, final CarChooseBean.DataBean.ListBean listBean, int i) {


                    CarChooseBean.DataBean.ListBean.CarInfoBean car_info = listBean.getCar_info();
                    holder.setText(R.id.tv_carnum, car_info.getCar_number());
                    holder.setText(R.id.tv_carseat, car_info.getSeat_num() + "座");

                    holder.setText(R.id.tv_driver_name, car_info.getDriver_name());

                    RecyclerView rv_children = holder.getView(R.id.rv_car_choose_children);
                    rv_children.setLayoutManager(new GridLayoutManager(ChooseCarSendOrderActivity.this, 3));
                    // Nested scrolling is disabled so the grid scrolls with the outer list instead
                    // of on its own.
                    rv_children.setNestedScrollingEnabled(false);
                    rv_children.setFocusableInTouchMode(false);
                    rv_children.setAdapter(getChildren(listBean.getDays()));
                }
            };
        }
        return mCommonAdapter;
    }

    /**
     * Day grid for one car. Cell 0 is the header toggle, whose text is "全选" or "取消" and which has
     * no busy marker. Cells from 1 on are days, with an idle, busy or half-busy marker for is_busy
     * 0, 1 or 2, and a highlighted background when chosen.
     */
    private RecyclerView.Adapter getChildren(final List<CarChooseBean.DataBean.ListBean.DaysBean> days) {
        return new CommonAdapter<CarChooseBean.DataBean.ListBean.DaysBean>(ChooseCarSendOrderActivity.this, R.layout.item_car_choose_children, days) {
            @Override
            protected void convert(ViewHolder holder, final CarChooseBean.DataBean.ListBean.DaysBean daysBean, final int position) {
                holder.setText(R.id.tv_day, daysBean.getText());
                View view = holder.getView(R.id.view_busy_status);//是否繁忙的
                int isbusy = daysBean.getIs_busy();
                if (isbusy == 0) {
                    view.setBackgroundResource(R.drawable.ic_schdual_idle);
                } else if (1 == isbusy) {
                    view.setBackgroundResource(R.drawable.ic_schdual_busy);
                } else if (2 == isbusy) {
                    view.setBackgroundResource(R.drawable.ic_schdual_busy_half);
                }
                if (position == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }


                View ll_con = holder.getView(R.id.ll_day_con);
                if (position == 0) {
                    ll_con.setBackgroundResource(R.drawable.car_select);
                } else {
                    if (daysBean.isChoose()) {
                        ll_con.setBackgroundResource(R.drawable.car_selected);
                    } else {
                        ll_con.setBackgroundResource(R.drawable.car_select);
                    }
                }


                holder.setOnClickListener(R.id.ll_day_con, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Header tap. The text "取消" means all free days are chosen, so the tap
                        // clears them and shows "全选". Otherwise it chooses every day that is not
                        // busy and shows "取消". Busy days end unchosen either way.
                        if (position == 0) {
                            String headerText = daysBean.getText();
                            boolean quxiao = false;
                            if ("取消".equals(headerText)) {//点击的要取消
                                daysBean.setText("全选");
                            } else {//点击的是全选
                                quxiao = true;
                                daysBean.setText("取消");
                            }
                            for (CarChooseBean.DataBean.ListBean.DaysBean bean : days) {
                                if (bean.getIs_busy() == 1) {
                                    bean.setChoose(false);
                                } else {
                                    bean.setChoose(quxiao);
                                }
                            }
                        } else { //不是全选
                            // A busy day cannot be toggled; the tap only shows a toast.
                            if (daysBean.getIs_busy() == 1) {
                                ToastUtils.showMessageShort("该车辆没有可用时间段不能选择");
                                return;
                            }
                            boolean choose = daysBean.isChoose();
                            // Unchoosing a day means the car no longer has every free day chosen,
                            // so a "取消" header falls back to "全选".
                            if (choose) { //当准备点击的选中了，全选要取消

                                if ("取消".equals(days.get(0).getText())) {//点击的要取消
                                    days.get(0).setText("全选");
                                }
                            }
                            daysBean.setChoose(!choose);
                            //当数据选中时，判断是否是繁忙时间,选中写在前面。否则误操作

                            for (int j = 1; j < days.size(); j++) {
                                CarChooseBean.DataBean.ListBean.DaysBean daysBean = days.get(j);
                                if (daysBean.getIs_busy() == 1) {
                                    daysBean.setChoose(true);
                                    if (!daysBean.isChoose()) {
                                        days.get(0).setText("全选");
                                        daysBean.setChoose(false);
                                        break;
                                    } else {
                                        if (days.size() - 1 == j) {
                                            days.get(0).setText("取消");
                                        }
                                        daysBean.setChoose(false);
                                    }
                                } else {
                                    if (!daysBean.isChoose()) {
                                        days.get(0).setText("全选");
                                        break;
                                    } else {
                                        if (days.size() - 1 == j) {
                                            days.get(0).setText("取消");
                                        }
                                    }
                                }
                            }
                        }
                        // Refreshes the outer list, which rebinds this grid with a new adapter,
                        // and recounts the selected cars.
                        mCommonAdapter.notifyDataSetChanged();
                        observerSelected();
                    }
                });
            }


        };
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cdms_choosecar;
    }


    private void showGuide(String key) {
    }
}
