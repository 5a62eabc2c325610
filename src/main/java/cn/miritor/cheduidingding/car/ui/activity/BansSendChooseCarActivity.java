/*
 * Lets the user pick cars for a set of dates, then hands the choice back through EventBus. The
 * launching intent supplies the date range, the date lists, an order id and any cars already
 * chosen, and the presenter is asked for the car list. Replies arrive in returnCarListCDMSBean:
 * the first non-empty reply fills the master list mDatasAll, and later replies are keyword search
 * results merged into it. Rows are drawn from mTempDatas, which the radio buttons, seat tabs and
 * searches refill in place. Selection lives in each bean's choose flag, and observerSelected
 * recounts it into mSelectedDatas.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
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
import cn.miritor.cheduidingding.car.bean.BanCarChooseBean;
import cn.miritor.cheduidingding.car.presenter.BanCarChoosePresenterImpl;
import cn.miritor.cheduidingding.car.view.IBansCarChooseView;
import cn.miritor.cheduidingding.dispatch.bean.BansCarsBean;
import cn.miritor.cheduidingding.dispatch.bean.BansSelectedDates;
import cn.miritor.cheduidingding.dispatch.bean.BusOrderCarsBean;
import cn.miritor.cheduidingding.dispatch.tools.ACache;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import cn.miritor.cheduidingding.widget.CustomSearchView;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BansSendChooseCarActivity extends BaseActivity implements View.OnClickListener, IBansCarChooseView {
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_SEARCH = 3;
    private static final String TAG = BansSendChooseCarActivity.class.getSimpleName();
    @BindView(R.id.iv_leftImg)
    ImageView ivLeftImg;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.tv_daynote)
    TextView tvDaynote;
    private int type;
    @BindView(R.id.rv_carlist)
    RecyclerView rvCarlist;
    @BindView(R.id.search_view)
    CustomSearchView searchView;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.tv_seleted)
    TextView tv_seleted;
    @BindView(R.id.rl_con_selected)
    RelativeLayout rlConSelected;
    @BindView(R.id.rv_selected)
    RecyclerView rvSelected;
    @BindView(R.id.view_empty)
    View view_empty;
    @BindView(R.id.ll_con_selected)
    LinearLayout llConSelected;
    @BindView(R.id.rl_botmon)
    RelativeLayout rlBotmon;
    @BindView(R.id.ll_car_container)
    RelativeLayout ll_car_container;
    private BanCarChoosePresenterImpl banCarChoosePresenter;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    private ImageView empty_ivEmpty;
    private VaryViewHelperController varyViewHelperController;
    private View emptyView;
    private PopupWindow popupWindow;
    private int mPosition;
    private HashMap<String, Object> mSelectedParms;
    private boolean isFirstVisible = true;
    //字符串数组
    private String[] arr_seat = {"全　部", "5-10座", "11-25座", "26-40座", "41-70座"};

    //数据
    private List<BanCarChooseBean.DataBean.ListBean> mDatasAll = new ArrayList<>();
    /**
     * Scratch list for the seat-range tabs, rebuilt on every non-zero tab selection and then
     * copied into mTempDatas.
     */
    private List<BanCarChooseBean.DataBean.ListBean> mFliterDatas = new ArrayList<>();
    /**
     * Cars with car_source 1, shown under the left radio button; search results reuse these same
     * objects, so a choose flag set in one list shows in the other.
     */
    private List<BanCarChooseBean.DataBean.ListBean> mSelfDatas = new ArrayList<>();
    /**
     * Cars whose car_source is not 1 (2 in search replies), shown under the right radio button.
     */
    private List<BanCarChooseBean.DataBean.ListBean> mOtherDatas = new ArrayList<>();
    /**
     * The list the main adapter is built on; it must only be cleared and refilled in place, never
     * reassigned, or the adapter would keep drawing the old list.
     */
    private List<BanCarChooseBean.DataBean.ListBean> mTempDatas = new ArrayList<>();
    /**
     * Cars whose choose flag is set, rebuilt by observerSelected from mDatasAll; the selected-cars
     * adapter holds this exact instance, so it is also only mutated in place.
     */
    private List<BanCarChooseBean.DataBean.ListBean> mSelectedDatas = new ArrayList<>();
    //搜索
    private List<BanCarChooseBean.DataBean.ListBean> mSelfDatas_Search = new ArrayList<>();
    /**
     * Per-tab search results; a non-empty entry in search_arr for that side makes tabs and radio
     * buttons read these lists instead of the full ones.
     */
    private List<BanCarChooseBean.DataBean.ListBean> mOtherDatas_Search = new ArrayList<>();

    private CommonAdapter mCommonAdapter;
    /**
     * Start and end of the range as "yyyy-MM-dd" strings from the intent; they are only used to
     * build the hint text.
     */
    private String mStarttime = "";
    private String mEndtime = "";
    /**
     * Keyword sent with the next request; an empty string asks for the unfiltered list.
     */
    private String mKeywords = "";
    private int mPage = 0;
    private HashMap<String, Object> mParams;
    private String mOrderid = "";
    /**
     * Parses the intent dates; sdf2 below re-formats them as Chinese year/month/day text so the
     * part after 年 can be cut out.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        getTv_title().setText("车辆列表");
        banCarChoosePresenter = new BanCarChoosePresenterImpl(this);
        Intent intent = getIntent();
        mStarttime = intent.getStringExtra("start_time");
        mEndtime = intent.getStringExtra("end_time");
        mOrderid = intent.getStringExtra("order_id");
        //上个界面已经选择的车
        alerday_slected = intent.getParcelableArrayListExtra("alerday_slected");
        //列表的所有日期
        BansSelectedDates bansSelectedDates = (BansSelectedDates) intent.getSerializableExtra("selected_bangs");
        // The dates are optional; without them mBansDates stays null and is serialized as such
        // into cycle_date.
        if (bansSelectedDates != null) {
            mBansDates = bansSelectedDates.getDates();
        }
        //设置提示
        if (mStarttime != null) {
            // A ParseException only skips the hint; the car list request below still runs.
            try {
                Date dateBingin = sdf1.parse(mStarttime);
                String beginDate_cn = sdf2.format(dateBingin);
                // Keeps only the month/day text after 年 and drops a leading zero from the month,
                // so a zero-padded month of 03 with day 12 gives 3月12日; the day keeps its padding.
                String substring1 = beginDate_cn.substring(beginDate_cn.indexOf("年") + 1, beginDate_cn.length());
                if (substring1.startsWith("0")) {
                    substring1 = substring1.substring(1);
                }
                Date dateEnd = sdf1.parse(mEndtime);
                String endDate_cn = sdf2.format(dateEnd);
                String substring2 = endDate_cn.substring(endDate_cn.indexOf("年") + 1, endDate_cn.length());
                if (substring2.startsWith("0")) {
                    substring2 = substring2.substring(1);
                }
                // A one-day range shows a single date; otherwise the two are joined with a dash.
                if (!substring1.equals(substring2)) {
                    substring1 = substring1 + "-" + substring2;
                }
                // The prefix 以下为 is three characters, so the red span runs from index 3 over the
                // date text and the gray span covers the rest of the sentence.
                SpannableString info = new SpannableString("以下为" + substring1 + "含有空闲时间的车辆");
                info.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 3, substring1.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                info.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), substring1.length() + 3, info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvDaynote.setText(info);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mKeywords = "";
        //弹出等待框
        showLoading("加载中...");
        // The first request has empty keywords and mDatasAll is still empty, so its reply takes
        // the initial-load branch of returnCarListCDMSBean.
        banCarChoosePresenter.loadBanCarList(getParams_2());
    }

    /**
     * Builds the request map, reusing one HashMap and overwriting its keys, so every call reflects
     * the current mKeywords and dates.
     */
    private HashMap<String, Object> getParams_2() {
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        // The date lists go to the server as one JSON string under cycle_date.
        mParams.put("cycle_date", GsonUtil.GsonString(mBansDates));
        mParams.put("keywords", mKeywords);
        // A null or empty order id is sent as an empty string, so the key is always present.
        if (TextUtils.isEmpty(mOrderid)) {
            mOrderid = "";
        }
        mParams.put("order_id", mOrderid);
        for (String key : mParams.keySet()) {
            LogUtil.e(TAG, "key:" + key + "|value:" + mParams.get(key));
        }
        return mParams;
    }

    /**
     * Shows the three-page guide dialog only when the cache holds nothing for the key; any
     * non-empty cached value suppresses it.
     */
    private void showGuide(String key) {
        String data = ACache.get(BansSendChooseCarActivity.this).getAsString(key);
        if (!TextUtils.isEmpty(data)) {
            return;
        }
        ArrayList<Integer> res = new ArrayList<>();
        res.add(R.drawable.choose_car1);
        res.add(R.drawable.choose_car2);
        res.add(R.drawable.choose_car4);
        // The dialog is given this activity's simple name, while the fragment tag used to show it
        // is the name of MainActivity_CDXM.
        GuideDialog dialog = GuideDialog.instanceGuideDialog(res, BansSendChooseCarActivity.class.getSimpleName());
        dialog.show(getSupportFragmentManager(), MainActivity_CDXM.class.getSimpleName());
    }

    @Override
    protected View getLoadingTargetView() {
        return ll_car_container;
    }

    /**
     * Wires the header, radio buttons and selected-cars panel to onClick, builds the seat tabs and
     * lays the car list out vertically; the adapter itself is attached later, once data arrives.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarlist.setLayoutManager(layoutManager);

        searchView.setClickListener(new CustomSearchView.IClickListener() {

            @Override
            public void searchTime(String time) {

            }

            @Override
            public void searchKeyWords(String keywords) {//每个列表有单独的搜索关键字
                // Each side keeps its own keyword in search_arr, so switching radio buttons can
                // restore the right one.
                mKeywords = keywords;
                if (rbLeft.isChecked()) {
                    search_arr[0] = keywords;
                } else {
                    search_arr[1] = keywords;
                }
                // The search list for the active side is emptied before the request; if the reply
                // has no cars, the no-data branch then shows an empty list instead of stale
                // results.
                if (rbLeft.isChecked()) {
                    mSelfDatas_Search.clear();
                } else {
                    mOtherDatas_Search.clear();
                }
                // Because mDatasAll is already filled by now, the reply goes down the search-merge
                // path rather than the initial-load path.
                if (banCarChoosePresenter != null) {
                    banCarChoosePresenter.loadBanCarList(getParams_2());
                }
            }

            @Override
            public void timeclick() {

            }

            @Override
            public void clearTime() {

            }

            // Clearing the search resets only the active side and shows its full list again; the
            // other side keeps its keyword and results.
            @Override
            public void clearSearch() {
                // Without this, the next request, such as an error retry, would still carry the
                // old keyword.
                mKeywords = "";//重置关键字
                if (rbLeft.isChecked()) {
                    search_arr[0] = "";
                    mSelfDatas_Search.clear();//清空搜索内容
                    mTempDatas.clear();
                    mTempDatas.addAll(mSelfDatas);
                    if (mCommonAdapter != null) {
                        mCommonAdapter.notifyDataSetChanged();
                    }
                } else {
                    search_arr[1] = "";
                    mOtherDatas_Search.clear();
                    mTempDatas.clear();
                    mTempDatas.addAll(mOtherDatas);
                    if (mCommonAdapter != null) {
                        mCommonAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    //左右两个列表各自的搜索关键字
    private String[] search_arr = new String[2];

    /**
     * Adds one tab per entry of arr_seat; tab 0 shows everything and the other tabs filter the
     * current list by seat count.
     */
    private void initTab() {
        for (String item : arr_seat) {
            tlTab.addTab(tlTab.newTab().setText(item));
        }
        tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The index maps straight into arr_seat, so the tab order must match the array.
                int index = tab.getPosition();
                String txt = arr_seat[index];
                // Tab 0 shows the whole list for the active side: the search results if that side
                // has a keyword, otherwise all of its cars.
                if (index == 0) {
                    mFliterDatas.clear();
                    mTempDatas.clear();
                    if (rbLeft.isChecked()) {
                        if (TextUtils.isEmpty(search_arr[0])) {
                            mTempDatas.addAll(mSelfDatas);
                            // Tab 0 is already selected here; selecting it again goes to the empty
                            // onTabReselected, so this does not recurse.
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
                    // Drops the trailing 座 and splits on the dash, so 11-25座 gives the bounds 11
                    // and 25, both inclusive; a car with 25 seats is kept.
                    String substring = txt.substring(0, txt.length() - 1);//解析出起始座位和结束座位
                    String[] split = substring.split("-");//已知最低和最高座位数
                    mFliterDatas.clear();
                    // Relies on every non-zero tab text having the form number-number followed by
                    // one character.
                    int start = Integer.parseInt(split[0]);
                    int end = Integer.parseInt(split[1]);
                    if (rbLeft.isChecked()) {
                        if (TextUtils.isEmpty(search_arr[0])) {
                            for (BanCarChooseBean.DataBean.ListBean casCarListBean : mSelfDatas) {
                                // seat_num is converted to an int for each car; the source list is
                                // the search results when that side has a keyword.
                                int seatnum = Integer.valueOf(casCarListBean.getSeat_num());
                                if (seatnum >= start && seatnum <= end) {
                                    mFliterDatas.add(casCarListBean);
                                }
                            }
                        } else {
                            for (BanCarChooseBean.DataBean.ListBean casCarListBean : mSelfDatas_Search) {
                                int seatnum = Integer.valueOf(casCarListBean.getSeat_num());
                                if (seatnum >= start && seatnum <= end) {
                                    mFliterDatas.add(casCarListBean);
                                }
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(search_arr[1])) {
                            for (BanCarChooseBean.DataBean.ListBean casCarListBean : mOtherDatas) {
                                int seatnum = Integer.valueOf(casCarListBean.getSeat_num());
                                if (seatnum >= start && seatnum <= end) {
                                    mFliterDatas.add(casCarListBean);
                                }
                            }
                        } else {
                            for (BanCarChooseBean.DataBean.ListBean casCarListBean : mOtherDatas_Search) {
                                int seatnum = Integer.valueOf(casCarListBean.getSeat_num());
                                if (seatnum >= start && seatnum <= end) {
                                    mFliterDatas.add(casCarListBean);
                                }
                            }
                        }
                    }
                    // The filtered cars are copied into mTempDatas rather than swapped in, because
                    // the adapter is bound to the mTempDatas instance.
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

            // Left empty on purpose; programmatic reselects of tab 0 elsewhere depend on this
            // doing nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Handles the header back button, the two radio buttons, and the selected-cars bar, panel and
     * confirm button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping view_empty only hides the selected-cars panel; the selection is kept.
            case R.id.view_empty:
                llConSelected.setVisibility(View.GONE);
                break;
            case R.id.iv_leftImg:
                finish();
                break;
            // Switching to the fleet side shows its search results if it has a keyword, otherwise
            // all fleet cars, then resets the seat tab.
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
                // If another tab was selected, this fires onTabSelected(0), which refills
                // mTempDatas the same way; if tab 0 was already selected, nothing more happens.
                tlTab.getTabAt(0).select();
                // Puts that side's saved keyword back into the search box without sending a new
                // search.
                searchView.setKeyWorksNoSearch(search_arr[0]);
                break;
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
            // With nothing selected the panel is forced closed and a toast is shown; otherwise a
            // tap toggles the panel and refreshes its list before showing it.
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
                    showSelected();
                    llConSelected.setVisibility(View.VISIBLE);
                }
                break;
            // The confirm action: it sends the selection back through loadIdelCarList.
            case R.id.tv_seleted:
                loadIdelCarList();
                break;
        }
    }

    /**
     * Posts the chosen cars as a BansCarsBean on EventBus and closes; with no selection it only
     * shows a toast.
     */
    private void loadIdelCarList() {
        LogUtil.e(TAG, "mSelected:" + GsonUtil.GsonString(mSelectedDatas));
        if (mSelectedDatas.size() == 0) {
            ToastUtils.showMessageShort("您还没有选择车辆！");
            return;
        }
        BansCarsBean carsBean = new BansCarsBean();
        // positionOut and positionInner are passed back unchanged from the launching intent,
        // defaulting to -1, so the receiver can tell which slot the cars belong to.
        carsBean.setPositionOut(getIntent().getIntExtra("positionOut",-1));
        carsBean.setPositionInner(getIntent().getIntExtra("positionInner",-1));
        // Copies the selection into a new list so the posted event does not share mSelectedDatas
        // with this activity.
        List<BanCarChooseBean.DataBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < mSelectedDatas.size(); i++) {
            list.add(mSelectedDatas.get(i));
        }
        carsBean.setCar_info(list);
        EventBus.getDefault().post(carsBean);
        finish();
    }

    /**
     * Created once on the first showSelected call; later calls only refresh it.
     */
    private CommonAdapter selectedAdapter;

    /**
     * Builds the selected-cars list on its first call over mSelectedDatas itself; after that it
     * just notifies the existing adapter.
     */
    private void showSelected() {
        if (selectedAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvSelected.setLayoutManager(layoutManager);
            selectedAdapter = new CommonAdapter<BanCarChooseBean.DataBean.ListBean>(this, R.layout.item_car_selected, mSelectedDatas) {
                @Override
                protected void convert(ViewHolder holder, final BanCarChooseBean.DataBean.ListBean listBean, final int position) {
                    // car_source 2 gets the other-car icon; any other value gets the fleet-car
                    // icon.
                    if (listBean.getCar_source() == 2) {
                        holder.setImageResource(R.id.iv_car_type, R.drawable.car_other);
                    } else {
                        holder.setImageResource(R.id.iv_car_type, R.drawable.car_self);
                    }
                    holder.setText(R.id.tv_carnum, listBean.getCar_number());
                    holder.setText(R.id.tv_carseat, listBean.getSeat_num() + "座");
                    // The select-day field is always blanked.
                    holder.setText(R.id.tv_selectday, "");
                    holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listBean.setChoose(false);
                            // Removes by the bound position after clearing the flag;
                            // observerSelected below then rebuilds mSelectedDatas from the flags,
                            // so both end up agreeing.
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
                            // Recounts the selection so the number in tvSelected drops to match.
                            observerSelected();
                        }
                    });

                }
            };
            rvSelected.setAdapter(selectedAdapter);
        } else {
            LogUtil.e(TAG, "selected:" + GsonUtil.GsonString(mSelectedDatas));
            // Refresh path: the adapter already holds mSelectedDatas, so a notify is enough to
            // show changes made by observerSelected.
            selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds mSelectedDatas in mDatasAll order from every bean whose choose flag is set, then
     * writes the count into tvSelected.
     */
    public void observerSelected() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // Both subscribeOn and observeOn use the main thread, so this clear-and-refill
                // happens on the UI thread, in step with the adapters that read the list.
                mSelectedDatas.clear();
                int count = 0;
                for (BanCarChooseBean.DataBean.ListBean item : mDatasAll) {
                    if (item.isChoose()) {
                        mSelectedDatas.add(item);
                        count++;
                    }
                }
                // For example, two flagged cars out of ten leave mSelectedDatas with those two and
                // show 2.
                e.onNext(count);
            }
        }).subscribeOn(AndroidSchedulers.mainThread())//
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer s) throws Exception {
                        tvSelected.setText(String.valueOf(s));
                    }
                });
    }

    /**
     * Handles every list reply, for both the first load and later searches, telling them apart by
     * whether mDatasAll already holds data.
     */
    @Override
    public void returnCarListCDMSBean(BanCarChooseBean banCarChooseBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(banCarChooseBean));
        try {
            // Any code other than 200 shows the error view, whose retry button resends the current
            // parameters.
            if (banCarChooseBean.getStatus_code() == 200) {
                BanCarChooseBean.DataBean data = banCarChooseBean.getData();
                if (data != null) {
                    List<BanCarChooseBean.DataBean.ListBean> carlist = data.getList();
                    if (carlist != null && carlist.size() > 0) {
                        // Search replies are merged by user_car_id so that existing objects and
                        // their choose flags are reused; only cars not seen before are added to
                        // the master lists.
                        if (mDatasAll.size() > 0) {//已经有数据了，此次为搜索结果
                            if (rbLeft.isChecked()) {
                                mSelfDatas_Search.clear();//清除之前搜索的结果
                                for (int i = 0; i < carlist.size(); i++) {
                                    // On the fleet side only cars with source 1 are merged; other
                                    // cars in the reply are ignored.
                                    if (carlist.get(i).getCar_source() == 1) {//查找的是车队的
                                        // With no fleet cars known yet, every match is new and is
                                        // added to all three lists.
                                        if (mSelfDatas.size() == 0) {
                                            mDatasAll.add(carlist.get(i));
                                            mSelfDatas.add(carlist.get(i));
                                            mSelfDatas_Search.add(carlist.get(i));
                                            continue;
                                        }
                                        // For each reply car, the loop either reuses the first
                                        // known car with the same id, or at the last index with no
                                        // match adds it as a new car; for example, ids 7 and 9
                                        // against known 7 and 8 reuse 7 and add 9.
                                        for (int j = 0; j < mSelfDatas.size(); j++) {
                                            if (carlist.get(i).getUser_car_id() == mSelfDatas.get(j).getUser_car_id()) {
                                                mSelfDatas_Search.add(mSelfDatas.get(j));//如果查找的出来则使用已经存在的的数据
                                                break;
                                            } else {//新车
                                                // The new-car test only fires at j == size - 1, so
                                                // the inner loop stops before it can see the car it
                                                // just appended.
                                                if (j == mSelfDatas.size() - 1) {//遍历到最后一个还没有相同则证明该车辆是新车
                                                    mDatasAll.add(carlist.get(i));
                                                    mSelfDatas.add(carlist.get(i));
                                                    mSelfDatas_Search.add(carlist.get(i));//搜索的结果
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {//外带车辆的搜索
                                // Same merge for the other side, limited to cars with source 2.
                                mOtherDatas_Search.clear();
                                for (int i = 0; i < carlist.size(); i++) {
                                    if (carlist.get(i).getCar_source() == 2) {//查找的是外带的
                                        if (mOtherDatas.size() == 0) {
                                            mDatasAll.add(carlist.get(i));
                                            mOtherDatas.add(carlist.get(i));
                                            mOtherDatas_Search.add(carlist.get(i));
                                            continue;
                                        }
                                        for (int j = 0; j < mOtherDatas.size(); j++) {
                                            if (carlist.get(i).getUser_car_id() == mOtherDatas.get(j).getUser_car_id()) {
                                                mOtherDatas_Search.add(mOtherDatas.get(j));
                                                break;
                                            } else {//新车
                                                if (j == mOtherDatas.size() - 1) {
                                                    mDatasAll.add(carlist.get(i));
                                                    mOtherDatas.add(carlist.get(i));
                                                    mOtherDatas_Search.add(carlist.get(i));//搜索的结果
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // After a merge the seat filter goes back to tab 0 and the active
                            // side's search results are shown.
                            tlTab.getTabAt(0).select();
                            mTempDatas.clear();
                            if (rbLeft.isChecked()) {
                                mTempDatas.addAll(mSelfDatas_Search);
                            } else {
                                mTempDatas.addAll(mOtherDatas_Search);
                            }
                            getCommonAdapter().notifyDataSetChanged();
                        } else {
                            // First load: all cars go into mDatasAll and are split by source, with
                            // source 1 as fleet and anything else as other; the fleet list is
                            // shown first to match the default left button.
                            mDatasAll.addAll(carlist);
                            //拆分为车队车辆和外带车辆
                            mTempDatas.clear();
                            for (BanCarChooseBean.DataBean.ListBean item : mDatasAll) {
                                if (item.getCar_source() == 1) {//车队车辆
                                    mSelfDatas.add(item);
                                } else {
                                    mOtherDatas.add(item);
                                }
                            }
                            mTempDatas.addAll(mSelfDatas);
                            // When the previous screen passed cars in, they must be flagged before
                            // the adapter is built, so the loading view stays up until
                            // fillDataToAllDatas finishes.
                            if (alerday_slected != null && alerday_slected.size() > 0) {
                                fillDataToAllDatas();
                            } else {//事先没有选择车辆，将数据显示出来
                                toggleShowLoading(false, "");
                                initAdapter();
                            }
                        }
                    } else {//没有查到数据
                        // An empty reply after data already exists is treated as a search with no
                        // hits; the active side's search list, cleared before the request, is
                        // shown empty.
                        if (mDatasAll.size() > 0) {
                            tlTab.getTabAt(0).select();
                            mTempDatas.clear();
                            if (rbLeft.isChecked()) {
                                mTempDatas.addAll(mSelfDatas_Search);
                            } else {
                                mTempDatas.addAll(mOtherDatas_Search);
                            }
                            getCommonAdapter().notifyDataSetChanged();
                        } else {
                            toggleShowLoading(false, "");
                            ToastUtils.showMessageShort("未查询到车辆");
                        }
                    }
                }
            } else {
                // The retry listener reuses getParams_2, so it repeats the request with whatever
                // keyword is current.
                toggleShowError(true, banCarChooseBean.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        banCarChoosePresenter.loadBanCarList(getParams_2());
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cars chosen on the previous screen, matched to list entries by user_car_id on the first
     * load.
     */
    private ArrayList<BusOrderCarsBean.DriverCarsBean> alerday_slected;
    /**
     * Date lists from the intent, sent as JSON under cycle_date in every request.
     */
    private ArrayList<ArrayList<String>> mBansDates;

    /**
     * 异步标记已选车辆并填充数据
     */
    private void fillDataToAllDatas() {
        // On a new thread, flags every car whose user_car_id appears in alerday_slected, then
        // rebuilds the fleet/other split; the adapter is only created afterwards on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<List<BanCarChooseBean.DataBean.ListBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BanCarChooseBean.DataBean.ListBean>> e) throws Exception {
                LogUtil.e(TAG + "->", GsonUtil.GsonString(alerday_slected));
                //先设置选中状态
                for (int i = 0; i < alerday_slected.size(); i++) {
                    int car_id = alerday_slected.get(i).getUser_car_id();
                    for (int j = 0; j < mDatasAll.size(); j++) {
                        BanCarChooseBean.DataBean.ListBean listBean = mDatasAll.get(j);
                        if (car_id == listBean.getUser_car_id()) {
                            listBean.setChoose(true);
                        }
                    }
                }
                //重新加载数据，状态有已经变化了
                mTempDatas.clear();
                // The split is rebuilt from mDatasAll, so any car matched several times is still
                // listed once.
                mSelfDatas.clear();
                mOtherDatas.clear();
                for (BanCarChooseBean.DataBean.ListBean item : mDatasAll) {
                    if (item.getCar_source() == 1) {
                        mSelfDatas.add(item);
                    } else {
                        mOtherDatas.add(item);
                    }
                }
                mTempDatas.addAll(mSelfDatas);
                e.onNext(mDatasAll);
            }
        }).subscribeOn(Schedulers.newThread())//
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new Consumer<List<BanCarChooseBean.DataBean.ListBean>>() {
                    @Override
                    public void accept(List<BanCarChooseBean.DataBean.ListBean> s) throws Exception {
                        // Back on the main thread: hides loading, attaches the list adapter, then
                        // counts the pre-selected cars into mSelectedDatas and tvSelected.
                        toggleShowLoading(false, "");
                        initAdapter();
                        observerSelected();
                    }
                });
    }

    /**
     * Attaches the adapter to the list only once; later data changes go through
     * notifyDataSetChanged.
     */
    private void initAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = getCommonAdapter();
            rvCarlist.setAdapter(mCommonAdapter);
        }
    }

    /**
     * Lazily creates the main adapter over mTempDatas; callers may use it before initAdapter, and
     * later calls return the same instance.
     */
    public CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<BanCarChooseBean.DataBean.ListBean>(this, R.layout.item_bancar_sendchoose, mTempDatas) {
                @Override
                protected void convert(ViewHolder holder, final BanCarChooseBean.DataBean.ListBean listBean, int position) {
                    ImageView view = holder.getView(R.id.iv_flag);
                    // A chosen car shows the flag and the outlined background; INVISIBLE rather
                    // than GONE keeps the row layout the same when unchecked.
                    if (listBean.isChoose() == true) {
                        view.setVisibility(View.VISIBLE);
                        holder.setBackgroundRes(R.id.item_con, R.drawable.bg_round_0db592_nosoild);
                    } else {
                        view.setVisibility(View.INVISIBLE);
                        holder.setBackgroundRes(R.id.item_con, R.drawable.bg_round_fff_nostroke);
                    }
                    holder.setText(R.id.tv_carnum, listBean.getCar_number());//车牌号
                    holder.setText(R.id.tv_carseat, listBean.getSeat_num() + "座");//座位数
                    holder.setText(R.id.tv_cargrand, listBean.getCar_type());
                    holder.setText(R.id.tv_driver_name_mobile, String.format("司机: %s  %s", listBean.getDriver_name(), listBean.getDriver_mobile()));
                    holder.setOnClickListener(R.id.item_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Toggles the flag on the shared bean object, which also updates it in
                            // mDatasAll and in any search list holding the same car.
                            if (listBean.isChoose()) {//取消选择
                                listBean.setChoose(false);
                            } else {
                                listBean.setChoose(true);
                            }
                            mCommonAdapter.notifyDataSetChanged();
                            // Recounts the selection after each toggle so mSelectedDatas and the
                            // counter stay in step with the flags.
                            observerSelected();
                        }
                    });
                }
            };
        }
        return mCommonAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdms_choosecar_ban;
    }

}
