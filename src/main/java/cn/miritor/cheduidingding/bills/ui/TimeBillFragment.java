/*
 * Hosts three bill list pages in a ViewPager with tabs, and sends a customer search text and an
 * optional month filter to whichever page is current. init builds the page list and wires the
 * search box, confirm button and time filter. initView needs that list: it attaches the adapter,
 * the custom tab views and the selection listeners. currentPosition, searchContent and selectDate
 * are shared state. Each trigger (page swipe, tab tap, confirm, Enter, clearing the box, picking
 * or clearing a month) updates some of them and calls requestData on the page at currentPosition,
 * while setTabLayout rebuilds the tab views with the completed and uncompleted amounts it is
 * given.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.DisplayUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.adapter.BillFragmentAdapter;
import cn.miritor.cheduidingding.common.base.BaseFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener for the confirm button, the time filter row and the clear icon, and
 * as the search box's clear callback, so emptying the box reloads the current page.
 */
public class TimeBillFragment extends BaseFragment implements View.OnClickListener, ClearEditText.ClearCallBack {

    private static final String TAG = "TimeBillFragment";
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.et_customer)
    ClearEditText et_customer;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.ll_time_filter)
    LinearLayout ll_time_filter;

    @BindView(R.id.tv_1)
    TextView tv_1;

    @BindView(R.id.iv_time_clear)
    ImageView iv_time_clear;

    private BillFragmentAdapter billFragmentAdapter;

    /**
     * Index of the visible page, 0 to 2, set on swipe and tab tap and read by every reload path;
     * any other value makes a reload do nothing. It starts at 0, which matches the first tab being
     * marked selected in initView.
     */
    private int currentPosition;
    /**
     * Search text last sent to a page: the confirm, Enter and picker paths store it trimmed, while
     * swipe and tab tap read the box untrimmed.
     */
    private String searchContent;
    /**
     * Month filter passed with every reload; it is filled from the picker through
     * CommonUtils.changeDate and reset to empty when the filter is cleared.
     */
    private String selectDate = "";

    /** Label colors as laid out, put back when the time filter is cleared. */
    private ColorStateList defaultTimeColor;

    /**
     * Pages in tab order; a page's index here is the position that every reload branch compares
     * against, and setTabLayout puts the complete amount on index 1 and the notComplete amount on
     * index 2.
     */
    private List<Fragment> fragments;
    /**
     * Kept in fields so the reload paths can call requestData directly; the null checks in init
     * reuse these instances if init runs again.
     */
    private TimeAllBillFragment timeAllBillFragment;
    private THasCompleteBillsFragment tHasCompleteBillsFragment1;
    private TNotCompleteBillsFragment tNotCompleteBillsFragment1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_timechildbill;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * initView reads fragments for the offscreen limit and the adapter, so this must run first.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A fresh list on each call, so a repeated init does not add the pages twice.
        fragments = new ArrayList<>();

        if (timeAllBillFragment == null) {
            timeAllBillFragment = new TimeAllBillFragment();
        }
        if (tHasCompleteBillsFragment1 == null) {
            tHasCompleteBillsFragment1 = new THasCompleteBillsFragment();
        }
        if (tNotCompleteBillsFragment1 == null) {
            tNotCompleteBillsFragment1 = new TNotCompleteBillsFragment();
        }
        fragments.add(timeAllBillFragment);
        fragments.add(tHasCompleteBillsFragment1);
        fragments.add(tNotCompleteBillsFragment1);

        // Captured before any filter tint is applied, so clearing the filter restores the layout's
        // own colors.
        defaultTimeColor = tv_1.getTextColors();
        tv_confirm.setOnClickListener(this);
        et_customer.setClearCallBack(this);
        ll_time_filter.setOnClickListener(this);
        iv_time_clear.setOnClickListener(this);
        // Enter in the search box runs the same search as the confirm button; returning false
        // leaves the key to the view's default handling.
        et_customer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchData();
                }
                return false;
            }
        });

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void initView(View view) {
        // The adapter holds the page list and also supplies the custom tab views used below.
        billFragmentAdapter = new BillFragmentAdapter(getActivity(), getChildFragmentManager(), fragments);
        // A limit equal to the page count keeps all three pages alive off screen, so switching
        // tabs does not destroy and recreate them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(billFragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe or any other page change records the new position and reloads that page
                // with the box text and the current month.
                currentPosition = position;
                searchContent = et_customer.getText().toString();
                if (position == 0) {
                    timeAllBillFragment.requestData(searchContent, selectDate);
                } else if (position == 1) {
                    tHasCompleteBillsFragment1.requestData(searchContent, selectDate);
                } else if (position == 2) {
                    tNotCompleteBillsFragment1.requestData(searchContent, selectDate);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Creates one tab per adapter page and replaces any tabs already there, so the custom
        // views have to be set after this call.
        mTabLayout.setupWithViewPager(mViewPager);

        // Each tab gets its view from the adapter; that view's parent, the tab's own view, is
        // tagged with the index and given mTabOnClickListener, which reads the tag back as the
        // position.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(billFragmentAdapter.getTabView(i));
            if (tab != null) {
                View parent = (View) tab.getCustomView().getParent();
                parent.setTag(i);
                parent.setOnClickListener(mTabOnClickListener);
            }
        }

        // Marked by hand so the first tab looks selected from the start, in step with
        // currentPosition starting at 0.
        mTabLayout.getTabAt(0).getCustomView().setSelected(true);


        // From here on, selection changes show or hide each tab's indicator.
        mTabLayout.addOnTabSelectedListener(new TabListener());
        setTabPadding();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time_filter:
                selectedDate();
                break;
            case R.id.tv_confirm:
                searchContent = et_customer.getText().toString().trim();
                searchData();
                break;
            case R.id.iv_time_clear:
                // The icon only clears when its tag is ic_close, which onTimeSelect sets after a
                // month is picked; while it shows ic_schdual with no tag, a tap does nothing.
                if (iv_time_clear.getTag() != null && (int) iv_time_clear.getTag() == R.drawable.ic_close) {
                    // Puts the label, its color, the icon and the tag back to the unfiltered
                    // state, then reloads the current page without a month, keeping the last
                    // stored searchContent.
                    selectDate = "";
                    tv_1.setText("时间筛选");
                    tv_1.setTextColor(defaultTimeColor);
                    iv_time_clear.setImageResource(R.drawable.ic_schdual);
                    iv_time_clear.setTag(null);
                    if (currentPosition == 0) {
                        timeAllBillFragment.requestData(searchContent, selectDate);
                    } else if (currentPosition == 1) {
                        tHasCompleteBillsFragment1.requestData(searchContent, selectDate);
                    } else if (currentPosition == 2) {
                        tNotCompleteBillsFragment1.requestData(searchContent, selectDate);
                    }
                }


                break;
            default:
                break;
        }
    }


    /**
     * Called when the search box is cleared: empties the search text and reloads the current page
     * while keeping the month filter.
     */
    @Override
    public void clearCallBack() {
        searchContent = "";
        if (currentPosition == 0) {
            timeAllBillFragment.requestData(searchContent, selectDate);
        } else if (currentPosition == 1) {
            tHasCompleteBillsFragment1.requestData(searchContent, selectDate);
        } else if (currentPosition == 2) {
            tNotCompleteBillsFragment1.requestData(searchContent, selectDate);
        }
    }

    /**
     * The confirm button, the Enter key and the month picker all end here. It hides the keyboard,
     * stores the trimmed box text and reloads the page at currentPosition; for example, the text "
     * 12 " on page 1 sends "12" and selectDate to tHasCompleteBillsFragment1.
     */
    public void searchData() {
        AppKeyBoardMgr.closeKeybord(et_customer, getActivity());
        searchContent = et_customer.getText().toString().trim();
        if (currentPosition == 0) {
            timeAllBillFragment.requestData(searchContent, selectDate);
        } else if (currentPosition == 1) {
            tHasCompleteBillsFragment1.requestData(searchContent, selectDate);
        } else if (currentPosition == 2) {
            tNotCompleteBillsFragment1.requestData(searchContent, selectDate);
        }
    }

    /**
     * Handles taps on the tab views tagged in initView and setTabLayout. It stores the tag as the
     * position, reloads that page, then selects the tab so TabLayout and the pager follow.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer index; this is why both places that attach this listener
            // set the tag first.
            int position = (int) v.getTag();
            currentPosition = position;
            searchContent = et_customer.getText().toString();
            if (position == 0) {
                timeAllBillFragment.requestData(searchContent, selectDate);
            } else if (position == 1) {
                tHasCompleteBillsFragment1.requestData(searchContent, selectDate);
            } else if (position == 2) {
                tNotCompleteBillsFragment1.requestData(searchContent, selectDate);
            }
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    };


    /**
     * Shows the indicator in the theme color for the newly selected tab and hides it for the tab
     * losing selection; reselection changes nothing.
     */
    public class TabListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View indicator = tab.getCustomView().findViewById(R.id.tab_item_indicator);
            indicator.setVisibility(View.VISIBLE);
            indicator.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View indicator = tab.getCustomView().findViewById(R.id.tab_item_indicator);
            indicator.setVisibility(View.INVISIBLE);
            indicator.setBackgroundColor(Color.parseColor("#FF555555"));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Rebuilds all three tab views with new titles, then sizes each indicator to its row width and
     * colors it by the tab's selection. For example, setTabLayout("120", "30") gives tab 1 the
     * suffix "(120元)" and tab 2 the suffix "(30元)", while tab 0 gets none.
     */
    public void setTabLayout(String complete, String notComplete) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                // The tab view is taken before the old custom view is detached, because once
                // removed that view no longer has a parent; the tag and listener are then set on
                // the tab view again.
                View parent = (View) tab.getCustomView().getParent();
                ViewParent viewParent = tab.getCustomView().getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(tab.getCustomView());
                }
                parent.setTag(i);
                parent.setOnClickListener(mTabOnClickListener);
                if (i == 0) {
                    mTabLayout.getTabAt(0).setCustomView(billFragmentAdapter.setPageTitle(0, "全部", ""));

                    // indicator and ll_root are looked up in the tab view, which by now holds the
                    // new custom view.
                    View indicator = parent.findViewById(R.id.tab_item_indicator);
                    LinearLayout linearLayout = parent.findViewById(R.id.ll_root);
                    int width = linearLayout.getWidth();

                    // Before the first layout pass getWidth returns 0, so the row is measured with
                    // spec 0 (UNSPECIFIED) to get its natural width for the indicator.
                    if (width == 0) {
                        linearLayout.measure(0, 0);
                        width = linearLayout.getMeasuredWidth();

                    }
                    ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
                    layoutParams.width = width;
                    indicator.setLayoutParams(layoutParams);

                    // Colored directly because TabListener only runs when the selection changes
                    // and would leave a freshly built view in its default state.
                    if (tab.isSelected()) {
                        indicator.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        indicator.setBackgroundColor(Color.parseColor("#FF555555"));
                        indicator.setVisibility(View.INVISIBLE);
                    }
                } else if (i == 1) {
                    // Same steps as index 0, with the complete amount as the suffix.
                    mTabLayout.getTabAt(1).setCustomView(billFragmentAdapter.setPageTitle(1, "已结", "(" + complete + "元)"));
                    View indicator = parent.findViewById(R.id.tab_item_indicator);
                    LinearLayout linearLayout = parent.findViewById(R.id.ll_root);
                    int width = linearLayout.getWidth();
                    if (width == 0) {
                        linearLayout.measure(0, 0);
                        width = linearLayout.getMeasuredWidth();
                    }
                    ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
                    layoutParams.width = width;
                    indicator.setLayoutParams(layoutParams);
                    if (tab.isSelected()) {
                        indicator.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        indicator.setBackgroundColor(Color.parseColor("#FF555555"));
                        indicator.setVisibility(View.INVISIBLE);
                    }
                } else if (i == 2) {
                    // Same steps again, with the notComplete amount as the suffix.
                    mTabLayout.getTabAt(2).setCustomView(billFragmentAdapter.setPageTitle(2, "未结", "(" + notComplete + "元)"));
                    View indicator = parent.findViewById(R.id.tab_item_indicator);
                    LinearLayout linearLayout = parent.findViewById(R.id.ll_root);
                    int width = linearLayout.getWidth();
                    if (width == 0) {
                        linearLayout.measure(0, 0);
                        width = linearLayout.getMeasuredWidth();
                    }
                    ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
                    layoutParams.width = width;
                    indicator.setLayoutParams(layoutParams);
                    if (tab.isSelected()) {
                        indicator.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        indicator.setBackgroundColor(Color.parseColor("#FF555555"));
                        indicator.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Reaches TabLayout's private mTabStrip by reflection. Every tab view gets zero padding, width
     * 0 with weight 1 so all tabs share the strip equally, and a negative 10 dp margin on each
     * side. If the field is missing, the stack trace is printed and the tabs keep their default
     * layout. The API level is needed for setMarginStart and setMarginEnd.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setTabPadding() {
        Class<?> clazz = mTabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = clazz.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);

            LinearLayout ll_tab = (LinearLayout) tabStrip.get(mTabLayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);

                child.setPadding(0, 0, 0, 0);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
                int dip2px = DisplayUtil.dip2px(-10.0F);
                params.setMarginStart(dip2px);
                params.setMarginEnd(dip2px);
                child.setLayoutParams(params);
                child.invalidate();

            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a year-and-month picker that starts at today and is bounded by a fixed earliest day
     * and the same day one year ahead. Choosing a month shows it on the filter label, stores the
     * converted value in selectDate, turns the icon into a clear button and runs searchData.
     */
    private void selectedDate() {
        //时间选择器
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.format(new Date());
        // Calendar.MONTH is zero based, so the month logged here is one less than the month a
        // calendar shows.
        int yearNum = startDate.get(Calendar.YEAR);
        int monthNum = startDate.get(Calendar.MONTH);
        int dayNum = startDate.get(Calendar.DAY_OF_MONTH);


        LogUtil.e(TAG, "year:" + yearNum + "|month:" + monthNum);
        startDate.set(2017, 0, 1);

        //正常控制时间
        calendar.set(yearNum, monthNum, dayNum);
        // Calendar.set is lenient, so a day that the target month lacks rolls into the next month;
        // for example, day 29 of month index 1 one year on becomes day 1 of month index 2.
        endDate.set(yearNum + 1, monthNum, dayNum);
        LogUtil.e(TAG, "selectedDate:" + sdf.format(calendar.getTime()));
        LogUtil.e(TAG, "startDate:" + sdf.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + sdf.format(endDate.getTime()));


        TimePickerBuilder pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only year and month are formatted: the picker has no day wheel, and this text
                // serves both as the label and as the input to CommonUtils.changeDate.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
                String time = dateFormat.format(date);
                selectDate = CommonUtils.changeDate(time);
                tv_1.setText(time);
                tv_1.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
                iv_time_clear.setImageResource(R.drawable.ic_close);
                // This tag is what onClick checks before the icon clears the filter.
                iv_time_clear.setTag(R.drawable.ic_close);
                searchData();
            }
        });


        // The six flags follow the year, month, day, hour, minute, second order of setLabel, so
        // only the year and month wheels are shown.
        pvTime.setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setSubmitColor(0xff0db592)//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)//分割线颜色
                .setTextColorCenter(0xff555555)//设置选中项文字颜色
                .setLineSpacingMultiplier(2.2f)//设置两横线之间的间隔倍数
                .setTextColorOut(0xff888888)//设置没有被选中项文字的颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setDate(calendar)//默认选中今天
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
