/*
 * Shows a paged list of expense records for one expense category. Requests go through
 * PayoutDetailPresenterImpl, and replies come back to returnPayoutDetailBean. Every request is
 * built by getParams_2 from four shared fields: mType, time, keywords and page. The refresh,
 * search, month-filter and category-popup handlers set those fields and then issue a request. The
 * request type tells the reply handler whether to replace the list or append to it. The first
 * successful reply lazily builds the adapter chain (row adapter inside EmptyWrapper inside
 * LoadMoreWrapper) over mdatas. Each row, and each car inside a row, opens order details when
 * fee_id is 0 and fee details otherwise.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import cn.miritor.cheduidingding.bills.bean.PayoutFormDetailBean;
import cn.miritor.cheduidingding.bills.bean.PayoutFormIndexBean;
import cn.miritor.cheduidingding.bills.presenter.PayoutDetailPresenterImpl;
import cn.miritor.cheduidingding.bills.ui.detail.RevenueDetailActivity;
import cn.miritor.cheduidingding.bills.view.IPayoutView;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;
import cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper;
import cn.miritor.cheduidingding.utils.KeyboardUtils;
import cn.miritor.cheduidingding.widget.CustomPopWindow;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 支出详情
 */
public class PayoutDetailActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, IPayoutView {
    @BindView(R.id.rl_con_title)
    RelativeLayout rlConTitle;
    @BindView(R.id.text_right_des)
    TextView textRightDes;
    @BindView(R.id.tv_title_des)
    TextView tvTitleDes;
    @BindView(R.id.view_arrow)
    View viewArrow;
    @BindView(R.id.iv_title_close)
    ImageView ivLeftClose;
    @BindView(R.id.rv_payout_detail)
    RecyclerView rvPayoutDetail;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.iv_close)
    ImageView ivSearchClose;
    @BindView(R.id.tv_sure_search)
    TextView tvSureSearch;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.ll_search_header)
    LinearLayout llSearchHeader;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_time_clear)
    ImageView ivTimeClear;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_con_bellow)
    LinearLayout ll_con_bellow;
    private PayoutDetailPresenterImpl payoutDetailPresenter;
    private CommonAdapter mCommonAdapter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    private CustomPopWindow customPopWindow;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Category choices for the title popup, built on first use by showAsView; each key is sent as
     * the type parameter and each value is the visible label.
     */
    private List<PayoutFormIndexBean> mIndex;
    private View view_shadle;
    /**
     * Index in mIndex of the checked category. It is -1 until a category is tapped or matched
     * against the title extra.
     */
    private int mPositon = -1;
    /**
     * Index of the previously checked category, used to uncheck it when another one is tapped.
     */
    private int mPrePositon;
    /**
     * Filter values copied into every request by getParams_2; an unset filter is sent as an empty
     * string.
     */
    private String mType = "";
    private String time = "";
    private String keywords = "";
    /**
     * One-based page number. Every request that replaces the list resets it to 1; only the
     * load-more listener increments it.
     */
    private int page = 1;
    /**
     * Page count from the latest successful reply, compared with page to decide when loading more
     * stops.
     */
    private int maxPages;
    /**
     * Rows backing the main list. It is cleared and refilled in place rather than reassigned, and
     * it is the list handed to the row adapter in getCommonAdapter.
     */
    List<PayoutFormDetailBean.DataBean.ListBean> mdatas = new ArrayList<>();
    /**
     * Count from the launching intent, shown in the title until a reply replaces it with the
     * server total.
     */
    private String pay_count;
    /**
     * Request types passed to the presenter and handed back to returnPayoutDetailBean: 1 replaces
     * the list, 2 appends the next page, 3 replaces the list and always stops the refresh spinner.
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;
    /**
     * Category label shown in the title bar; it also preselects the matching popup entry and
     * changes when a category is tapped.
     */
    private String title;

    /**
     * Back arrow in the base toolbar closes the screen.
     */
    @Override
    protected void leftImgClick() {
        finish();
    }

    /**
     * Reads category type, label and count from the extras and shows them as, for example,
     * "油费[5]". It then creates the presenter that every later request path calls, and issues the
     * first page-1 request.
     */
    @Override
    public void initPresenter() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mType = extras.getString("type");
            title = extras.getString("title");
            pay_count = extras.getString("pay_count");
            tvAdd.setText("全部");
            tvAdd.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
            tvTitleDes.setText(String.format(title + "[%s]", pay_count));
        }
        // The first request uses REQUEST_TYPE_REFRESH while no refresh spinner is showing. It is
        // handled by the non-spinner branch of the refresh case.
        toggleShowLoading(true, "加载中...");
        payoutDetailPresenter = new PayoutDetailPresenterImpl(this);
        payoutDetailPresenter.getReportFormList(REQUEST_TYPE_REFRESH, getParams_2());
    }

    /**
     * Builds request parameters from the current field values, so callers must set page, keywords
     * and time before calling. For example, page 2 is sent as "2".
     */
    private HashMap<String, String> getParams_2() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", mType);
        params.put("time", time);
        params.put("keywords", keywords);
        params.put("page", String.valueOf(page));
        return params;
    }

    /**
     * Hands BaseActivity ll_con_bellow as the target for the loading, empty and error states
     * toggled in this class.
     */
    @Override
    protected View getLoadingTargetView() {
        return ll_con_bellow;
    }

    /**
     * Hides the base toolbar in favour of the custom title bar, wires all click and refresh
     * listeners, and sets a vertical layout for the expense list.
     */
    @Override
    public void initView() {
        setToolBarVisible(false);
        ivLeftClose.setOnClickListener(this);
        tvTitleDes.setOnClickListener(this);
        textRightDes.setOnClickListener(this);
        srlRefresh.setOnRefreshListener(this);
        tvSureSearch.setOnClickListener(this);
        ivSearchClose.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        ivTimeClear.setOnClickListener(this);
        srlRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        // Watches the search box so that emptying it drops the keyword filter without pressing
        // search.
        etSearchKey.addTextChangedListener(new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e(TAG, "etsearch:" + etSearchKey.getText().toString().trim());
                LogUtil.e(TAG, "onTextChanged:" + s.toString());
                // When the text becomes empty, the clear icon hides, the keyword filter resets,
                // loading more is re-armed, and a page-1 refresh starts. The refresh spinner is
                // turned on, so the reply takes the spinner branch.
                if (TextUtils.isEmpty(s.toString())) {
                    ivSearchClose.setVisibility(View.GONE);
                    keywords = "";
                    page = 1;
                    if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
                    srlRefresh.setRefreshing(true);
                    payoutDetailPresenter.getReportFormList(REQUEST_TYPE_REFRESH, getParams_2());
                } else ivSearchClose.setVisibility(View.VISIBLE);
            }
        });
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning true consumes it,
                // and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey();
                    return true;
                }
                return false;
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPayoutDetail.setLayoutManager(mLayoutManager);
    }

    /**
     * Runs a keyword search from the trimmed box text. Empty text shows a toast and sends nothing.
     * Otherwise it resets to page 1 and sends a search request, keeping the current type and time
     * filters.
     */
    private void searchKey() {
        String search = etSearchKey.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            ToastUtils.showMessageShort("请输入搜索内容");
            return;
        }
        keywords = search;
        page = 1;
        srlRefresh.setRefreshing(true);
        payoutDetailPresenter.getReportFormList(REQUEST_TYPE_SEARCH, getParams_2());
    }

    /**
     * Single click handler for the title bar, search header and month filter views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_close:
                finish();
                break;
            case R.id.tv_title_des:
                //支出类型
                showAsView(rlConTitle);
                break;
            // Clear icon: empties the box and the keyword filter, then reloads page 1 with the
            // spinner showing.
            case R.id.iv_close:
                etSearchKey.setText("");
                keywords = "";
                page = 1;
                srlRefresh.setRefreshing(true);
                payoutDetailPresenter.getReportFormList(REQUEST_TYPE_REFRESH, getParams_2());
                break;
            case R.id.tv_sure_search:
                searchKey();
                break;
            case R.id.tv_add:
                // Closes the soft keyboard before opening the month picker.
                KeyboardUtils.hideIme(this);
                selectedDate(v);
                break;
            case R.id.iv_time_clear:
                // A label containing "年" means a month filter is active; "全部" and "时间筛选" do not.
                // Only an active filter is cleared: the label and icon reset, time is emptied, and
                // page 1 is reloaded as a search.
                if (tvAdd.getText().toString().trim().contains("年")) {
                    tvAdd.setText("时间筛选");
                    tvAdd.setTextColor(Color.parseColor("#999999"));
                    ivTimeClear.setImageResource(R.drawable.ic_schdual);
                    time = "";
                    srlRefresh.setRefreshing(true);
                    page = 1;
                    payoutDetailPresenter.getReportFormList(REQUEST_TYPE_SEARCH, getParams_2());
                }
                break;
        }
    }

    /**
     * Opens a month picker whose initial value is now. Its range runs from the fixed start set on
     * startDateCalendar to twenty years past the current moment.
     */
    private void selectedDate(View v) {
        Calendar selectedDateCalendar = Calendar.getInstance();
        Calendar startDateCalendar = Calendar.getInstance();
        Calendar endDateCalendar = Calendar.getInstance();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.format(new Date());

        // The current date fields are read from startDateCalendar before it is overwritten with
        // the fixed start. This lets the selected and end calendars be built from the current
        // moment.
        int year = startDateCalendar.get(Calendar.YEAR);
        int month = startDateCalendar.get(Calendar.MONTH);
        int day = startDateCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = startDateCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = startDateCalendar.get(Calendar.MINUTE);
        startDateCalendar.get(Calendar.SECOND);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        startDateCalendar.set(2017, 0, 1, 0, 0);
        selectedDateCalendar.set(year, month, day, hour, minute);
        endDateCalendar.set(year + 20, month, day, hour, minute);

        LogUtil.e(TAG, "selectedDate:" + format.format(selectedDateCalendar.getTime()));
        LogUtil.e(TAG, "startDate:" + format.format(startDateCalendar.getTime()));
        LogUtil.e(TAG, "endDate:" + format.format(endDateCalendar.getTime()));
        // On confirm, writes the chosen month into the filter label as "yyyy年MM月" and switches the
        // clear icon to a close mark. searchTime then reads that label back.
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                tvAdd.setText(format.format(date));
                tvAdd.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
                ivTimeClear.setImageResource(R.drawable.ic_close);
                searchTime();
            }
        });
        // The six flags map to year, month, day, hour, minute and second, in the same order as the
        // labels below, so only the year and month columns are shown.
        builder.setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setCancelColor(0xff999999)
                .setSubmitColor(0xff0db592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(0xff333333)
                .setTitleBgColor(0xfff5f5f5)
                .setDividerColor(0xffcccccc)
                .setTextColorCenter(0xff555555)
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xff888888)
                .setBgColor(0xffffffff)
                .setDate(selectedDateCalendar)
                .setRangDate(startDateCalendar, endDateCalendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build()
                .show();
    }

    /**
     * Derives the time filter by rewriting the label: replacing "年" with "-" and dropping "月"
     * turns "yyyy年MM月" into "yyyy-MM". It also takes the box text as keywords even if search was
     * never pressed, then reloads page 1 as a search.
     */
    private void searchTime() {
        String time = tvAdd.getText().toString().trim();
        if (!TextUtils.isEmpty(time) && time.contains("年")) {
            time = time.replace("年", "-").replace("月", "");
        }
        String key = etSearchKey.getText().toString().trim();
        if (TextUtils.isEmpty(key)) key = "";
        page = 1;
        srlRefresh.setRefreshing(true);
        this.time = time;
        keywords = key;
        payoutDetailPresenter.getReportFormList(REQUEST_TYPE_SEARCH, getParams_2());
    }

    /**
     * Opens the category popup below the title bar. The ten-entry list is built once, and the
     * entry whose label equals the current title starts out checked. The popup itself is also
     * created once and reused on later calls.
     */
    private void showAsView(View v) {
        if (mIndex == null) {
            mIndex = new ArrayList<>();
            mIndex.add(0, new PayoutFormIndexBean("meal_money", "餐费"));
            mIndex.add(1, new PayoutFormIndexBean("park_money", "停车费"));
            mIndex.add(2, new PayoutFormIndexBean("toll_money", "过路费"));
            mIndex.add(3, new PayoutFormIndexBean("oil_money", "油费"));
            mIndex.add(4, new PayoutFormIndexBean("water_money", "水费"));
            mIndex.add(5, new PayoutFormIndexBean("maintain_money", "保养费"));
            mIndex.add(6, new PayoutFormIndexBean("repair_money", "维修费"));
            mIndex.add(7, new PayoutFormIndexBean("hotel_money", "住宿费"));
            mIndex.add(8, new PayoutFormIndexBean("foreign_money", "外援费用"));
            mIndex.add(9, new PayoutFormIndexBean("other_money", "其他费用"));

            if (!TextUtils.isEmpty(title)) {
                for (int i = 0; i < mIndex.size(); i++) {
                    PayoutFormIndexBean indexBean = mIndex.get(i);
                    if (title.equals(indexBean.value)) {
                        indexBean.setChecked(true);
                        mPositon = i;
                        mPrePositon = mPositon;
                    }
                }
            }
        }
        // The arrow points up while the popup is open; mDismissListener turns it back down.
        viewArrow.setBackgroundResource(R.drawable.arrow_up);
        if (customPopWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_payoutform_search, null);
            RecyclerView rvIndex = view.findViewById(R.id.rv_index);
            view_shadle = view.findViewById(R.id.view_shade);
            rvIndex.setLayoutManager(new GridLayoutManager(this, 3));
            // Three-column grid of categories; a checked entry gets the theme colour and a visible
            // flag view.
            rvIndex.setAdapter(new CommonAdapter<PayoutFormIndexBean>(this, R.layout.item_payform_index, mIndex) {
                @Override
                protected void convert(ViewHolder holder, PayoutFormIndexBean payoutFormIndexBean, final int position) {
                    holder.setText(R.id.tv_left, payoutFormIndexBean.value);
                    boolean checked = payoutFormIndexBean.isChecked();
                    View view_flag = holder.getView(R.id.view_flag);
                    if (checked) {
                        holder.setTextColor(R.id.tv_left, getResources().getColor(R.color.color_theme_cdzs));
                        view_flag.setVisibility(View.VISIBLE);
                    } else {
                        holder.setTextColor(R.id.tv_left, Color.parseColor("#333333"));
                        view_flag.setVisibility(View.INVISIBLE);
                    }
                    holder.setOnClickListener(R.id.ll_select_1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On the first pick, both indexes take the tapped position. Tapping
                            // the checked entry again changes nothing. Tapping a different entry
                            // remembers the old index and unchecks it; for example, going from 3
                            // to 6 unchecks 3.
                            if (mPositon == -1) {
                                mPositon = position;
                                mPrePositon = position;
                            } else {
                                if (mPositon == position) {
                                    mPositon = position;
                                    mPrePositon = position;
                                } else {
                                    mPrePositon = mPositon;
                                    mPositon = position;
                                    mIndex.get(mPrePositon).setChecked(false);
                                }
                            }
                            // Checks the tapped entry and redraws the grid. The entry's key and
                            // label become the request type and the title. A page-1 refresh is
                            // sent, the spinner the reply handler stops is turned on, the popup
                            // closes, and loading more is re-armed.
                            mIndex.get(mPositon).setChecked(true);
                            notifyDataSetChanged();
                            mType = mIndex.get(mPositon).key;
                            title = mIndex.get(mPositon).value;
                            page = 1;
                            payoutDetailPresenter.getReportFormList(REQUEST_TYPE_REFRESH, getParams_2());
                            srlRefresh.setRefreshing(true);
                            customPopWindow.dismiss();
                            if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
                        }
                    });
                }
            });
            // Tapping the shaded area under the grid closes the popup.
            view_shadle.setOnClickListener(clickListener);
            customPopWindow = new CustomPopWindow(this, view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            customPopWindow.showAsViewDown(v);
            customPopWindow.setOnDismissListener(mDismissListener);
        } else customPopWindow.showAsViewDown(v);
    }

    /**
     * Handles taps on the popup's shade view only.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_shade:
                    if (customPopWindow != null) customPopWindow.dismiss();
                    break;
            }
        }
    };
    /**
     * Restores the down arrow however the popup is closed.
     */
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            viewArrow.setBackgroundResource(R.drawable.arrow_down);
        }
    };

    /**
     * Swipe refresh: the spinner is already showing, so the page-1 reply replaces the list and
     * stops it; loading more is re-armed first.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (mLoadMoreWrapper != null) mLoadMoreWrapper.setLoadMoreDone(false, true);
        payoutDetailPresenter.getReportFormList(REQUEST_TYPE_REFRESH, getParams_2());
    }

    /**
     * Builds the adapter chain and attaches it the first time a reply arrives; the null check on
     * mLoadMoreWrapper keeps later calls from rebuilding or re-attaching it.
     */
    private void initAdapter() {
        if (mLoadMoreWrapper == null) {
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            rvPayoutDetail.setAdapter(mLoadMoreWrapper);
        }
    }

    /**
     * Handles every reply. A non-200 status shows the server message with a retry, and 200 without
     * data shows an empty state. Otherwise the title shows the server total, maxPages is stored,
     * and the request type decides whether rows replace or extend mdatas.
     */
    @Override
    public void returnPayoutDetailBean(int requestType, PayoutFormDetailBean payoutFormDetailBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(payoutFormDetailBean));
        toggleShowLoading(false, "");
        if (payoutFormDetailBean.getStatus_code() == 200) {
            PayoutFormDetailBean.DataBean data;
            if ((data = payoutFormDetailBean.getData()) != null) {
                tvTitleDes.setText(String.format(title + "[%s]", data.getTotal()));
                maxPages = data.getPages();
                List<PayoutFormDetailBean.DataBean.ListBean> list = data.getList();
                // Both refresh branches replace the rows and mark an empty result as finished.
                // They differ only in stopping the spinner, which is off for the first load and
                // error retries.
                if (requestType == REQUEST_TYPE_REFRESH) {
                    if (srlRefresh.isRefreshing()) {
                        mdatas.clear();
                        if (list != null) mdatas.addAll(list);
                        initAdapter();
                        srlRefresh.setRefreshing(false);
                        mLoadMoreWrapper.notifyDataSetChanged();
                        // True when the list is null or has no items; the empty view then shows
                        // the server's message and no further pages are requested.
                        if (list == null || list != null && list.size() == 0) {
                            empty_tvEmpty.setText(data.getEmpty_list_message());
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                        LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                    } else {
                        mdatas.clear();
                        if (list != null) mdatas.addAll(list);
                        initAdapter();
                        mLoadMoreWrapper.notifyDataSetChanged();
                        if (list == null || list != null && list.size() == 0) {
                            String empty_list_message = data.getEmpty_list_message();
                            empty_tvEmpty.setText(empty_list_message);
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                    }
                } else if (requestType == REQUEST_TYPE_LOADMORE) {
                    // Load-more replies can only come from the wrapper's listener, so
                    // mLoadMoreWrapper already exists here; the new page is appended after the
                    // existing rows.
                    if (list != null) mdatas.addAll(mdatas.size(), list);
                    mLoadMoreWrapper.notifyDataSetChanged();
                } else if (requestType == REQUEST_TYPE_SEARCH) {
                    srlRefresh.setRefreshing(false);
                    mdatas.clear();
                    if (list != null) mdatas.addAll(list);
                    initAdapter();
                    if (list == null || list.size() == 0) {
                        mLoadMoreWrapper.setLoadMoreDone(true, false);
                        empty_tvEmpty.setText(data.getEmpty_list_message());
                    } else mLoadMoreWrapper.setLoadMoreDone(false, true);
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            } else {
                toggleShowEmpty(true, "没有查询到内容", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else {
            ToastUtils.showMessageShort(payoutFormDetailBean.getMessage());
            toggleShowError(true, payoutFormDetailBean.getMessage(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry reloads page 1 with the current filters; no spinner is shown,
                            // so the reply takes the non-spinner refresh branch.
                            page = 1;
                            payoutDetailPresenter.getReportFormList(REQUEST_TYPE_REFRESH, getParams_2());
                        }
                    });
        }
    }

    /**
     * Creates the load-more wrapper once. When the list end is reached, it requests the next page
     * or marks the list finished.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper adapter) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(adapter);
            mLoadMoreWrapper.setLoadMoreView(this, null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // With maxPages 3, reaching the end after page 1 requests page 2, then page 3;
                    // at page 3, the wrapper is marked done without a request.
                    if (page == maxPages) mLoadMoreWrapper.setLoadMoreDone(true, true);
                    else {
                        page++;
                        payoutDetailPresenter.getReportFormList(REQUEST_TYPE_LOADMORE, getParams_2());
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    /**
     * Creates the empty-state wrapper once with a full-size placeholder view. Replies later
     * rewrite the empty_tvEmpty text, while the button stays invisible and does nothing.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter adapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(adapter);
            emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_ivEmpty.setImageResource(R.drawable.empty_task);
            empty_tvEmpty.setText("没有内容");
            empty_btnEmpty.setVisibility(View.INVISIBLE);
            empty_btnEmpty.setText("添加任务");
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    /**
     * Row adapter over mdatas, built once. Each row shows an order number or daily-expense text, a
     * start time, an amount in yuan, and a nested list of cars.
     */
    private CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<PayoutFormDetailBean.DataBean.ListBean>(this, R.layout.item_revenue, mdatas) {
                @Override
                protected void convert(final ViewHolder holder, final PayoutFormDetailBean.DataBean.ListBean listBean, int position) {
                    holder.setOnClickListener(R.id.ll_con_task, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转订单详情
                            if (listBean.getFee_id() == 0) {
                                Intent intent = new Intent(PayoutDetailActivity.this, OrderDetailCDZSActivity.class);
                                intent.putExtra("order_id", String.valueOf(listBean.getSaas_order_id()));
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(PayoutDetailActivity.this, RevenueDetailActivity.class);
                                intent.putExtra("fee_id", String.valueOf(listBean.getFee_id()));
                                startActivity(intent);
                            }
                        }
                    });
                    holder.setVisible(R.id.view_line, false);
                    holder.setVisible(R.id.ll_bottom_ll, false);
                    // Rows without an order number are daily expenses and show getStr under a
                    // different prefix.
                    String order_num = listBean.getOrder_num();
                    String title = "订单编号:";
                    if (TextUtils.isEmpty(order_num)) {
                        order_num = listBean.getStr();
                        title = "日常支出:";
                    }
                    holder.setText(R.id.tv_journey_time, title + order_num);
                    holder.setVisible(R.id.tv_revenue_status, false);
                    holder.setText(R.id.tv_revenue_time, listBean.getBegin_at());
                    holder.setText(R.id.tv_driver_name, listBean.getMoney() + "元");
                    // Each bind gives the nested car list its own layout manager and adapter.
                    // Nested scrolling is off so the outer list handles scrolling.
                    RecyclerView rvGoCar = holder.getView(R.id.rv_go_car);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(PayoutDetailActivity.this);
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvGoCar.setLayoutManager(mLayoutManager);
                    rvGoCar.setNestedScrollingEnabled(false);
                    rvGoCar.setFocusableInTouchMode(false);
                    List<PayoutFormDetailBean.DataBean.ListBean.CarsBean> cars = listBean.getCars();

                    rvGoCar.setAdapter(getChildrenAdapter(String.valueOf(listBean.getSaas_order_id()) ,listBean.getFee_id(),cars));
                }
            };
        }
        return mCommonAdapter;
    }

    /**
     * Adapter for the cars of one record. It captures the parent's saas_order_id and fee_id so
     * that tapping a car opens the same detail screen as tapping the row.
     */
    private CommonAdapter getChildrenAdapter(final String saas_order_id, final int fee_id,  List<PayoutFormDetailBean.DataBean.ListBean.CarsBean> list) {
        return new CommonAdapter<PayoutFormDetailBean.DataBean.ListBean.CarsBean>(PayoutDetailActivity.this,
                R.layout.item_revenue_children_gocar, list) {
            @Override
            protected void convert(ViewHolder holder, final PayoutFormDetailBean.DataBean.ListBean.CarsBean carInfoBean, int position) {
                String name = carInfoBean.getName();
                // Without a driver name, only the plate shows and the call button hides; with a
                // name, both show, joined by a full-width comma.
                if (TextUtils.isEmpty(name)){
                    holder.setText(R.id.tv_car_num, carInfoBean.getCar_number());
                    holder.setVisible(R.id.view_calldriver, false);
                }else {
                    holder.setText(R.id.tv_car_num, carInfoBean.getName() + "，" + carInfoBean.getCar_number());
                    holder.setVisible(R.id.view_calldriver, true);
                }
                // A positive out_company_id shows the external-vehicle badge; otherwise the badge
                // stays invisible but keeps its space.
                if (carInfoBean.getOut_company_id() > 0) {
                    holder.setBackgroundRes(R.id.tv_customer, R.drawable.car_other);
                    holder.getView(R.id.tv_customer).setVisibility(View.VISIBLE);
                } else holder.getView(R.id.tv_customer).setVisibility(View.INVISIBLE);
                holder.setOnClickListener(R.id.view_calldriver, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the dialer prefilled with the driver's number; ACTION_DIAL does
                        // not place the call, and an empty number does nothing.
                        String mobile = carInfoBean.getMobile();
                        if (!TextUtils.isEmpty(mobile)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
                holder.setOnClickListener(R.id.ll_con_revenue_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fee_id == 0) {
                            Intent intent = new Intent(PayoutDetailActivity.this, OrderDetailCDZSActivity.class);
                            intent.putExtra("order_id", String.valueOf(saas_order_id));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(PayoutDetailActivity.this, RevenueDetailActivity.class);
                            intent.putExtra("fee_id", String.valueOf(fee_id));
                            startActivity(intent);
                        }
                    }
                });
            }
        };
    }

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_paytou_detail;
    }
}
