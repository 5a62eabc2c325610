/*
 * Hosts a search header, a four-tab bar and one child list fragment per tab, and turns the search
 * box and the month picker into TakeOrderRefreshEvent posts on the default EventBus. Each refresh
 * event carries a keyword (trimmed, or empty) and a date that is either the month label rewritten
 * from 'yyyy年MM月' to 'yyyy-MM' or an empty string. Tab positions 0–3 map to the four
 * TakeOrderFragment instances in fragmentList; a switch hides the last shown one and shows the new
 * one. initView runs in a fixed order: it registers with EventBus, builds the tabs and then the
 * child fragments, and onDestroy unregisters. Incoming ReceiverOrderRefreshEvent posts rewrite the
 * count on the second tab.
 */
package cn.miritor.cheduidingding.takeorder.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.ui.fragment.MiniProgramDialog;
import cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper;
import cn.miritor.cheduidingding.takeorder.bean.ReceiverOrderRefreshEvent;
import cn.miritor.cheduidingding.takeorder.bean.TakeOrderRefreshEvent;
import cn.miritor.cheduidingding.utils.KeyboardUtils;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener itself, so one onClick switch handles the clear, search,
 * month-picker, month-clear and mini-program buttons.
 */
public class ReceiveOrderFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_sure_search)
    TextView tvSureSearch;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_time_clear)
    ImageView ivTimeClear;
    @BindView(R.id.ll_search_header)
    LinearLayout llSearchHeader;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_goto_small)
    TextView tvGotoSmall;


    /**
     * Tab titles in display order. Index i is also the 'type' argument of that tab's list
     * fragment, and index 1 is the title that onMessageEvent later replaces with the live count.
     */
    private String[] arrTab = new String[]{" 全部 ", "未排班(0)", "已排班", "已拒绝"};
    /**
     * Maps tab position to list fragment; initFragment fills keys 0–3, and lookups are only ever
     * by key.
     */
    private LinkedHashMap<Integer, TakeOrderFragment> fragmentList = new LinkedHashMap<>();



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_takeorder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        etSearchKey.setHint("请输入计调姓名/联系方式");

        // Registered here and unregistered in onDestroy, so onMessageEvent receives counts only
        // between those two calls.
        EventBus.getDefault().register(this); // 注册EventBus

        etSearchKey.addTextChangedListener(new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e(TAG, "etsearch:" + etSearchKey.getText().toString().trim());
                LogUtil.e(TAG, "onTextChanged:" + s.toString());
                // Emptying the box, by typing or by iv_close's setText(""), reloads at once with
                // no keyword while keeping any chosen month. Non-empty text only reveals the clear
                // button and waits for an explicit search.
                if (TextUtils.isEmpty(s.toString())) {
                    //搜索EditText如果为空，则隐藏清空内容按钮
                    ivClose.setVisibility(View.GONE);
                    //搜索EditText如果为空，则直接刷新订单列表
                    TakeOrderRefreshEvent takeOrderRefreshEvent = new TakeOrderRefreshEvent();
                    takeOrderRefreshEvent.setKeywords("");
                    String time = tvAdd.getText().toString().trim();//时间筛选
                    // A label containing '年' is treated as a picked month: 'YYYY年MM月' becomes
                    // 'YYYY-MM' by turning 年 into '-' and dropping 月. Any other label sends an
                    // empty date.
                    if (time.contains("年")) {
                        takeOrderRefreshEvent.setDate(time.replace("年", "-").replace("月", ""));
                    } else {
                        takeOrderRefreshEvent.setDate("");
                    }
                    EventBus.getDefault().post(takeOrderRefreshEvent);
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });

        //监听软键盘，点击搜索按钮搜索
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey();
                    return true;
                }
                return false;
            }
        });

        tvAdd.setOnClickListener(this);

        ivClose.setOnClickListener(this);
        ivTimeClear.setOnClickListener(this);
        tvSureSearch.setOnClickListener(this);
        tvGotoSmall.setOnClickListener(this);
        initTab();
        initFragment();
    }




    // 此方法是用来接收Event信号，此方法一定要有
    // @param event 订单事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceiverOrderRefreshEvent event) {
        // Tab 1 is the unscheduled tab, and its title is rebuilt from the event count; for
        // example, a count of 5 gives '未排班(5)'.
        int count = event.getCount();
        // 修改Tab上未排班的数量
        tabLayout.getTabAt(1).setText(String.format("未排班(%s)", count));
    }

    /**
     * The loading, error and visibility callbacks below are empty, so this fragment shows no
     * loading or error state of its own, and getLoadingTargetView returns null.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }



    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 搜索关键字
     */
    private void searchKey() {
        String key = etSearchKey.getText().toString().trim();
        // A blank keyword only shows a toast and posts nothing. Clearing the keyword is handled by
        // the text watcher and iv_close instead.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showMessageShort("请输入搜索内容");
            return;
        }
        TakeOrderRefreshEvent takeOrderRefreshEvent = new TakeOrderRefreshEvent();
        takeOrderRefreshEvent.setKeywords(key);
        String time = tvAdd.getText().toString().trim();//时间筛选
        if (time.contains("年")) {
            takeOrderRefreshEvent.setDate(time.replace("年", "-").replace("月", ""));
        } else {
            takeOrderRefreshEvent.setDate("");
        }
        EventBus.getDefault().post(takeOrderRefreshEvent);
    }

    private void selectedDate(View view) {
        // All three calendars start at the current time; startDate is then moved to the fixed
        // earliest month, and endDate to twenty years ahead, which gives the picker's allowed
        // range.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();


        SimpleDateFormat format = new SimpleDateFormat
                ("yyyy-MM-dd HH:mm");

        String curTime = format.format(new Date());
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int min = startDate.get(Calendar.MINUTE);
        int sec = startDate.get(Calendar.SECOND);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        // Calendar months are zero-based, so month 0 here is January, the earliest selectable
        // month.
        startDate.set(2017, 0, 1, 00, 00);
        // The wheels open on the current year and month.
        selectedDate.set(year, month, day, hour, min);
        // For a current year Y, the upper bound is year Y+20 with the same month and day.
        endDate.set(year + 20, month, day, hour, min);
        LogUtil.e(TAG, "selectedDate:" + format.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + format.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + format.format(endDate.getTime()));

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the picked month back into tvAdd as 'yyyy年MM月', the form that every '年'
                // check in this class converts. It then recolours the label, swaps the icon to a
                // close mark and posts the filter through searchTime.
                DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
                tvAdd.setText(dateFormat.format(date));
                tvAdd.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
                ivTimeClear.setImageResource(R.drawable.ic_close);
                // 搜索页面，选择时间筛选
                searchTime();
            }
        });
        // Only the year and month wheels are shown, because the day, hour, minute and second flags
        // are false, matching the month-level filter.
        timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
        // The picker is built and shown immediately; the current month is preselected, and the
        // range is limited to startDate through endDate.
        timePickerBuilder.setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setSubmitColor(0xff0db592)//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)// 是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)
                .setTextColorCenter(0xff555555)
                .setLineSpacingMultiplier((float) 2.2)
                .setTextColorOut(0xff888888)
                .setBgColor(0xffffffff)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).isDialog(false).build().show();
    }

    // 搜索页面，选择时间筛选
    private void searchTime() {
        // Unlike searchKey, this method accepts an empty keyword, so picking a month on its own
        // filters the lists. The date stays empty unless the label holds '年'.
        String date = tvAdd.getText().toString().trim();
        String d = "";
        if (!TextUtils.isEmpty(date) && date.contains("年")) {
            d = date.replace("年", "-").replace("月", "");
        }
        String key = etSearchKey.getText().toString().trim();
        if (TextUtils.isEmpty(key)){
            key = "";
        }
        TakeOrderRefreshEvent takeOrderRefreshEvent = new TakeOrderRefreshEvent();
        takeOrderRefreshEvent.setKeywords(key);
        takeOrderRefreshEvent.setDate(d);
        EventBus.getDefault().post(takeOrderRefreshEvent);
    }


    private void initTab() {
        // Tabs are added in array order, so each tab's position equals its arrTab index and its
        // fragment type.
        for (int i = 0; i < arrTab.length; i++) {
            String tabTitle = arrTab[i];
            if (i == 1) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(tabTitle);

                tabLayout.addTab(tab);

            } else {
                tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
            }
        }
        // Runs after all tabs exist, because it only reshapes children already in the tab strip.
        setTabPadding();

        // The listener is attached after the tabs are added, so the first tab's automatic
        // selection never reaches switchTab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchTab(tab.getPosition());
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
     * 设置长度自适应不设置margin
     */
    public void setTabPadding() {
        // Reads TabLayout's private mTabStrip field by reflection to reach the row of tab views.
        // If the field is missing or inaccessible, the stack trace is printed and the tabs keep
        // their default layout.
        Class<?> tabLayoutClass = this.tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");

            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(this.tabLayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Zero width with weight 1 splits the strip evenly, giving each of the four tabs a
                // quarter of the width, and the padding is removed.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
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
     * Position of the currently shown child fragment; initFragment sets it to 0, and
     * switchFragment updates it after each switch.
     */
    private int lastIndex;

    /**
     * 顶部tab与对应tab下的列表视图（TakeOrderFragment），一一对应
     *
     * @param position
     */
    private void switchTab(int position) {
        // initFragment fills keys 0–3, so this fallback creation runs only for a missing key. The
        // new fragment is stored before switchFragment reads it.
        TakeOrderFragment fragment = fragmentList.get(position);
        if (fragment == null) {
            fragment = getFragment(position);
            fragmentList.put(position, fragment);
        }
        switchFragment(position);
    }

    /**
     * 显示指定下标Fragment
     * @param index
     */
    private void switchFragment(int index) {
        // The four branches behave alike: a switch happens only when index differs from lastIndex,
        // so reselecting the shown tab does nothing, and indexes outside 0–3 are ignored.
        if (0 == index) {
            //全部
            if (lastIndex != 0) {
                switchFrament(lastIndex, 0);
                lastIndex = 0;
            }

        } else if (1 == index) {
            if (lastIndex != 1) {
                switchFrament(lastIndex, 1);
                lastIndex = 1;
            }

        } else if (2 == index) {
            if (lastIndex != 2) {
                switchFrament(lastIndex, 2);
                lastIndex = 2;
            }
        } else if (3 == index) {
            if (lastIndex != 3) {
                switchFrament(lastIndex, 3);
                lastIndex = 3;
            }
        }
    }

    /**
     * 隐藏之前Fragment，显示传入下标Fragment
     * @param lastIndex
     * @param index
     */
    private void switchFrament(int lastIndex, int index) {
        // One transaction hides the previous fragment, adds the target to fl_container the first
        // time it is needed, and shows it. commitAllowingStateLoss lets the commit run even after
        // state has been saved.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.hide(fragmentList.get(lastIndex));//隐藏上个Fragment
        if (fragmentList.get(index).isAdded() == false) {
            ft.add(R.id.fl_container, fragmentList.get(index));
        }
        ft.show(fragmentList.get(index)).commitAllowingStateLoss();
        // show and hide do not change the user-visible hint, so the newly shown list is told
        // directly that it is visible.
        fragmentList.get(index).setUserVisibleHint(true);
    }

    private void initFragment() {
        // Lists restored by the child manager are dropped so that only the four below remain.
        FragmentTransaction removeTransaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < arrTab.length; i++) {
            // Uses the same take_order_0..3 tags as the add calls below, so a recreated parent
            // finds the lists it added before.
            Fragment restored = getChildFragmentManager().findFragmentByTag("take_order_" + i);
            if (restored != null) {
                removeTransaction.remove(restored);
            }
        }
        removeTransaction.commit();
        // Four new fragments with types 0–3 are created and registered. Tabs 1–3 are added hidden,
        // and tab 0 is added last and shown, which matches lastIndex 0 and the tab bar's first
        // selection.
        TakeOrderFragment fragment0 = getFragment(0);
        TakeOrderFragment fragment1 = getFragment(1);
        TakeOrderFragment fragment2 = getFragment(2);
        TakeOrderFragment fragment3 = getFragment(3);
        fragmentList.put(0, fragment0);
        fragmentList.put(1, fragment1);
        fragmentList.put(2, fragment2);
        fragmentList.put(3, fragment3);
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment1, "take_order_1")
                .hide(fragment1)
                .commit();
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment2, "take_order_2")
                .hide(fragment2)
                .commit();
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment3, "take_order_3")
                .hide(fragment3)
                .commit();
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment0, "take_order_0")
                .show(fragment0)
                .commit();
        lastIndex = 0;
    }

    /**
     * 初始化TakeOrderFragment，主要是传入Tab指定下标标识参数（0、1、2...）
     * @param index
     * @return
     */
    private TakeOrderFragment getFragment(int index) {
        // The lists differ only by their 'type' argument, which equals their tab index.
        TakeOrderFragment fragment = new TakeOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public ReceiveOrderFragment() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                //1、清空搜索框关键字。
                //2、隐藏删除关键字按钮
                //3、刷新当前订单列表内容
                etSearchKey.setText("");
                // The refresh here keeps the current month filter; the setText("") above also
                // triggers the text watcher's empty-text branch.
                TakeOrderRefreshEvent takeOrderRefreshEvent = new TakeOrderRefreshEvent();
                takeOrderRefreshEvent.setKeywords("");
                String time = tvAdd.getText().toString().trim();//时间筛选
                if (time.contains("年")) {
                    takeOrderRefreshEvent.setDate(time.replace("年", "-").replace("月", ""));
                } else {
                    takeOrderRefreshEvent.setDate("");
                }
                EventBus.getDefault().post(takeOrderRefreshEvent);
                break;
            case R.id.tv_sure_search:
                searchKey();
                break;
            case R.id.tv_add:
                //收键盘
                KeyboardUtils.hideIme(getActivity());
                // Opens the month picker; its selection callback updates tvAdd and posts the
                // filter through searchTime.
                selectedDate(v);
                break;
            case R.id.iv_time_clear:
                String date = tvAdd.getText().toString().trim();
                // The label is reset to the placeholder only when a month was chosen. The refresh
                // below is posted either way, with an empty date and the current keyword.
                if (date.contains("年")) {
                    tvAdd.setText("时间筛选");
                    tvAdd.setTextColor(Color.parseColor("#999999"));
                    ivTimeClear.setImageResource(R.drawable.ic_schdual);
                }
                String key = etSearchKey.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    key = "";
                }
                TakeOrderRefreshEvent takeOrderRefreshEvent1 = new TakeOrderRefreshEvent();
                takeOrderRefreshEvent1.setKeywords(key);
                takeOrderRefreshEvent1.setDate("");
                EventBus.getDefault().post(takeOrderRefreshEvent1);
                break;

            case R.id.tv_goto_small:
                // Shown through the parent fragment manager under the tag 'receiver'.
                MiniProgramDialog dialog = new MiniProgramDialog();
                dialog.show(getFragmentManager(), "receiver");
                break;
        }
    }
}
