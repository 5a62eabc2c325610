/*
 * Shows the 上缴 bill list as four child RevenueFrgment instances, one per tab (全部, 待审批, 审批通过,
 * 审批失败), stacked in fl_container with only one shown at a time. Search input from
 * CustomSearchView, made of keywords and a year-month or full-date time, becomes a
 * RevenueOperatorEvent posted on the default EventBus. Each event carries the keywords, the time
 * in dash form and a type equal to the selected tab position plus one. Incoming
 * OperatorRevenueBean events rewrite the pending count in the second tab's title. initView runs in
 * a fixed order: register on EventBus, wire the search callbacks, read the time argument, build
 * the tabs, build or restore the children, then jump to the pending tab if asked; onDestroy
 * unregisters.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.OperatorRevenueBean;
import cn.miritor.cheduidingding.bills.bean.RevenueOperatorEvent;
import cn.miritor.cheduidingding.widget.CustomSearchView;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上缴
 */
public class PayOutFragment extends BaseFragment implements View.OnClickListener{
    /**
     * The tab strip. Positions 0 to 3 line up with arrTab, tags and the keys of fragmentMap.
     */
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.search_view)
    CustomSearchView searchView;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Position of the child currently shown; switchFragment compares against it and switchFrament
     * hides the child stored under it.
     */
    private int lastIndex;//上一个fragment的下标
    /**
     * Maps tab position 0 to 3 to its child fragment; switchFrament reads it without null checks,
     * so every position it is asked to hide or show must already have an entry.
     */
    private LinkedHashMap<Integer, RevenueFrgment> fragmentMap = new LinkedHashMap<>();
    /**
     * Tab titles in display order; index 1 gets a "(count)" suffix in initTab and onMessageEvent.
     */
    private String[] arrTab={" 全部 ","待审批","审批通过","审批失败"};
/**
 * Dash-form patterns pair with the 年月日 display patterns below, so an argument time such as yyyy-MM
 * can be reformatted for the search view.
 */
SimpleDateFormat sdf_YMD = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_YMD_China = new SimpleDateFormat("yyyy年MM月dd日");
SimpleDateFormat sdf_YM = new SimpleDateFormat("yyyy-MM");
    SimpleDateFormat sdf_YM_China = new SimpleDateFormat("yyyy年MM月");
    /**
     * Current filter time in dash form (yyyy-MM or yyyy-MM-dd), or "" when cleared; getFragment
     * copies it into each new child's arguments.
     */
    private String time="";
    /**
     * Fragment-manager tags for positions 0 to 3; initFragment uses tags[0] to detect children
     * that survived recreation.
     */
    private String[] tags = new String[]{"revenueFrgment","revenueFrgment1","revenueFrgment2","revenueFrgment3"};

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_payout;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Must pair with the unregister in onDestroy, otherwise the bus keeps a reference to a
        // destroyed fragment.
        EventBus.getDefault().register(this);
            searchView.setIsClearTime(true);
            // Every callback that posts builds a fresh event with the current keywords, a time and
            // the selected tab as type, so the filter always applies to the visible tab only.
            searchView.setClickListener(new CustomSearchView.IClickListener() {
                @Override
                public void clearSearch() {
                    RevenueOperatorEvent revenueOperatorEvent = new RevenueOperatorEvent();
                    revenueOperatorEvent.setTime(time);
                    String keywords = searchView.getKeyWords();
                    // Missing keywords are sent as "" rather than null.
                    if (TextUtils.isEmpty(keywords)){
                        keywords="";
                    }
                    revenueOperatorEvent.setKeywords(keywords);
                    // Tab positions are zero-based but types start at 1, e.g. the 审批通过 tab at
                    // position 2 sends type 3, matching the type getFragment gives that child.
                    revenueOperatorEvent.setType(tabLayout.getSelectedTabPosition() + 1);
                    EventBus.getDefault().post(revenueOperatorEvent);
                }

                @Override
                public void searchKeyWords(String keywords) {
                    searchKey();
                }

                @Override
                public void clearTime() {
                    RevenueOperatorEvent revenueOperatorEvent = new RevenueOperatorEvent();
                    // Both the event and the stored field are cleared, so later searches and
                    // children created afterwards also see no time.
                    revenueOperatorEvent.setTime("");
                    time="";
                    String keywords = searchView.getKeyWords();
                    if (TextUtils.isEmpty(keywords)) {
                        keywords = "";
                    }
                    revenueOperatorEvent.setKeywords(keywords);
                    revenueOperatorEvent.setType(tabLayout.getSelectedTabPosition() + 1);
                    EventBus.getDefault().post(revenueOperatorEvent);
                }

                @Override
                public void timeclick() {
                    selectedDate();
                }

                @Override
                public void searchTime(String time) {
                    // Turns the display form back into dash form: yyyy年MM月dd日 becomes yyyy-MM-dd,
                    // while yyyy年MM月 becomes yyyy-MM because only 年 is replaced by a dash.
                    if (time.contains("日")) {
                        PayOutFragment.this.time = time.replace("年", "-").replace("月", "-").replace("日", "");
                    } else {
                        PayOutFragment.this.time = time.replace("年", "-").replace("月", "");
                    }

                    String keywords = searchView.getKeyWords();
                    if (TextUtils.isEmpty(keywords)) {
                        keywords = "";
                    }
                    RevenueOperatorEvent revenueOperatorEvent = new RevenueOperatorEvent();
                    revenueOperatorEvent.setKeywords(keywords);
                    revenueOperatorEvent.setTime(PayOutFragment.this.time);
                    revenueOperatorEvent.setType(tabLayout.getSelectedTabPosition() + 1);
                    EventBus.getDefault().post(revenueOperatorEvent);
                }


            });
        Bundle bundle = getArguments();
        if(bundle!=null){
            // getString yields null when the key is absent; TextUtils.isEmpty treats null like "",
            // so the parsing below is skipped.
            time = bundle.getString("time");
            if(!TextUtils.isEmpty(time)){
                try {
                    // A yyyy-MM value is exactly 7 characters and yyyy-MM-dd is 10, so length
                    // alone picks the pattern.
                    if(time.length()<=7) {
                        Date date = sdf_YM.parse(time);
                        searchView.setTime(sdf_YM_China.format(date));
                    }else{
                        Date date  = sdf_YMD.parse(time);
                        searchView.setTime(sdf_YMD_China.format(date));
                    }
                }catch (ParseException pe){

                }
            }
        }

        // Tabs and children must both exist before the code below selects a tab, because selection
        // leads to switchFrament, which reads fragmentMap.
        initTab();

        initFragment();


        bundle = getArguments();
        if(bundle!=null) {
            boolean isToSecond = bundle.getBoolean("isToSecond");
            // Selecting tab 1 fires the tab listener synchronously, so switchTab(1) runs first;
            // with lastIndex reset to 0 it hides child 0, shows child 1 and sets lastIndex to 1.
            if (isToSecond) {//显示待审批
                lastIndex = 0;
                tabLayout.getTabAt(1).select();
                switchFrament(lastIndex, 1);
            }
        }

    }
    /**
     * Resets keywords and time in the posted event only; the stored time field and the search view
     * text are left as they are.
     */
    private void closeSearch() {
        RevenueOperatorEvent revenueOperatorEvent = new RevenueOperatorEvent();
        revenueOperatorEvent.setTime("");
        revenueOperatorEvent.setKeywords("");
        revenueOperatorEvent.setType(tabLayout.getSelectedTabPosition()+1);
        EventBus.getDefault().post(revenueOperatorEvent);
    }
    /**
     * Requires keywords and toasts otherwise. A display-form time with both 年 and 月 is converted
     * to dash form before it is forwarded; any other time is sent as "".
     */
    private void searchKey() {
        String keywords = searchView.getKeyWords();
        // Reads the display-form time straight from the search view; this local shadows the field,
        // and the field is not updated here.
        String time = searchView.getTime();
        if (TextUtils.isEmpty(keywords)) {
            ToastUtils.showMessageShort("请输入搜索内容");
            return;
        }
        RevenueOperatorEvent revenueOperatorEvent = new RevenueOperatorEvent();
        revenueOperatorEvent.setKeywords(keywords);
        if (!TextUtils.isEmpty(time)) {
            // Text lacking 年 or 月 is not taken as a time and is sent as "".
            if (time.contains("年")&&time.contains("月")) {
                if (time.contains("日")) {
                    revenueOperatorEvent.setTime(time.replace("年", "-").replace("月", "-").replace("日", ""));
                } else {
                    revenueOperatorEvent.setTime(time.replace("年", "-").replace("月", ""));
                }
            } else {
                revenueOperatorEvent.setTime("");
            }
        } else {
            revenueOperatorEvent.setTime("");
        }


        revenueOperatorEvent.setType(tabLayout.getSelectedTabPosition()+1);
        EventBus.getDefault().post(revenueOperatorEvent);

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到待审批数量，更新第二个tab的标题
     *
     * @param operatorRevenueBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OperatorRevenueBean operatorRevenueBean) {
        if (operatorRevenueBean != null) {
            // The count replaces the one set by initTab, e.g. a count of 5 gives the title 待审批(5).
            int count = operatorRevenueBean.getData().getCount();
            tabLayout.getTabAt(1).setText(String.format("待审批(%s)", count));

        }
    }

    private void initFragment() {
        // After recreation the child manager still holds the tagged children; reusing them avoids
        // adding duplicates into the container, and any tag that is missing gets a new child.
        // Child 0 is shown and the rest hidden in a single transaction.
        if (getChildFragmentManager().findFragmentByTag(tags[0]) != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < tags.length; i++) {
                RevenueFrgment restored = (RevenueFrgment) getChildFragmentManager().findFragmentByTag(tags[i]);
                if (restored == null) {
                    restored = getFragment(i);
                    ft.add(R.id.fl_container, restored, tags[i]);
                }
                fragmentMap.put(i, restored);
                if (i == 0) {
                    ft.show(restored);
                } else {
                    ft.hide(restored);
                }
            }
            ft.commit();
            lastIndex = 0;
            return;
        }
        // First creation: all four children are added up front, each in its own transaction, and
        // child 0 is added last and shown while the others start hidden.
        RevenueFrgment frgment = getFragment(0);
        RevenueFrgment frgment2 = getFragment(1);
        RevenueFrgment frgment3 = getFragment(2);
        RevenueFrgment frgment4 = getFragment(3);
        fragmentMap.put(0, frgment);
        fragmentMap.put(1, frgment2);
        fragmentMap.put(2, frgment3);
        fragmentMap.put(3, frgment4);

        getChildFragmentManager().beginTransaction().add(R.id.fl_container,frgment2,tags[1]).hide(frgment2).commit();
        getChildFragmentManager().beginTransaction().add(R.id.fl_container,frgment3,tags[2]).hide(frgment3).commit();
        getChildFragmentManager().beginTransaction().add(R.id.fl_container,frgment4,tags[3]).hide(frgment4).commit();
        getChildFragmentManager().beginTransaction().add(R.id.fl_container,frgment,tags[0]).show(frgment).commit();
        lastIndex = 0;
    }

    private void initTab() {
        for (int i = 0;i<arrTab.length;i++){
            String name = arrTab[i];
            TabLayout.Tab tab = null;
            // Only the pending tab carries a count; it starts from the host activity's value.
            if(i == 1){
                int payCount = 0;
                try {
                    // Any exception here, such as a host that is not AccountActivity, leaves the
                    // count at 0, so the title reads 待审批(0) until an OperatorRevenueBean arrives.
                    payCount = ((AccountActivity) getActivity()).getPayCount();
                }catch (Exception e){

                }
                tab = tabLayout.newTab().setText(String.format(name+"("+payCount+")"));
            }else{
                tab = tabLayout.newTab().setText(name);
            }

            tabLayout.addTab(tab);
        }

        // Only selection is handled; tapping the current tab again does nothing.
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
     * Creates a child on demand only for a position missing from fragmentMap; with both
     * initFragment paths filling positions 0 to 3, the lookup normally hits.
     */
    private void switchTab(int position){
        RevenueFrgment tempRevenueFragment = fragmentMap.get(position);
        if(tempRevenueFragment==null){
            tempRevenueFragment = getFragment(position);
            fragmentMap.put(position, tempRevenueFragment);
        }
        switchFragment(position);
    }

    /**
     * Acts only when the position differs from lastIndex, so reselecting is a no-op; positions
     * outside 0 to 3 are ignored.
     */
    private void switchFragment(int position) {
        if (position == 0) {
            if (lastIndex != 0) {
                switchFrament(lastIndex, 0);
                lastIndex = 0;
            }
        } else if (1 == position) {
            if (lastIndex != 1) {
                switchFrament(lastIndex, 1);
                lastIndex = 1;
            }
        } else if (2 == position) {
            if (lastIndex != 2) {
                switchFrament(lastIndex, 2);
                lastIndex = 2;
            }
        } else if (3 == position) {
            if (lastIndex != 3) {
                switchFrament(lastIndex, 3);
                lastIndex = 3;
            }

        }
    }

    /**
     * The lastIndex parameter shadows the field, so callers must update the field themselves.
     * commitAllowingStateLoss keeps the commit from throwing if it runs after the state has been
     * saved.
     */
    private void switchFrament(int lastIndex, int index) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        //隐藏
        ft.hide(fragmentMap.get(lastIndex));
        //显示
        ft.show(fragmentMap.get(index)).commitAllowingStateLoss();
        // The visibility hint is set only on the child being shown.
        fragmentMap.get(index).setUserVisibleHint(true);
    }


    /**
     * Each child gets the current time field and type index + 1, e.g. index 1 gives type 2 for the
     * pending list, the same number the search events send for that tab.
     */
    private RevenueFrgment getFragment(int index) {
        RevenueFrgment revenueFrgment = new RevenueFrgment();
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        bundle.putInt("type", index+1);
        revenueFrgment.setArguments(bundle);
        return revenueFrgment;
    }

    /**
     * Posting defers the work until the tab strip has been attached and laid out, so text widths
     * can be read.
     */
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        //下面的代码可以调整tab的长度
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first child of TabLayout is the strip that holds one view per tab.
                    LinearLayout ll_tab = (LinearLayout) tabLayout.getChildAt(0);

                    for (int i = 0; i < ll_tab.getChildCount(); i++) {
                        View child = ll_tab.getChildAt(i);
                        //变量名可去sdk中查
                        final Field field = child.getClass().getDeclaredField("mTextView");
                        //允许修改私有变量
                        field.setAccessible(true);
                        // Reads each tab view's private mTextView by reflection; if the field does
                        // not exist, NoSuchFieldException stops the loop and the remaining tabs
                        // keep their default size.
                        TextView textView = (TextView) field.get(child);
                        //去掉重新设置padding的高度
                        child.setPadding(0, 0, 0, 0);

                        //获取宽度
                        int width = textView.getWidth();
                        // A width of 0 means the text has not been laid out yet; measure(0, 0)
                        // passes UNSPECIFIED specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        //设置选项卡的按钮的长度
                        double sf = width * 1.2;
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Each tab becomes 1.2 times its text width, e.g. text 100 px wide gives a
                        // 120 px tab, with the same margin on both sides.
                        params.width = (int) sf;
                        //设置每个按钮之间的margin
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.search_view:

                break;
        }
    }
    /**
     * Opens a year-month picker that starts at the current time and spans from the start of 2017
     * to 20 years from now.
     */
    private void selectedDate() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = simpleDateFormat.format(new Date());


        int curYear = startDate.get(Calendar.YEAR);
        int curMonth = startDate.get(Calendar.MONTH);
        int curDay = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        int second = startDate.get(Calendar.SECOND);
        LogUtil.e(TAG, "year:" + curYear + "|month:" + curMonth + "|day:" + curDay);
        // Calendar months count from zero, so month 0 here is January.
        startDate.set(2017, 0, 1, 0, 0);//起始时间

        selectedDate.set(curYear, curMonth, curDay, hour, minute);
        // The end keeps the current month, day, hour and minute, 20 years ahead.
        endDate.set(curYear + 20, curMonth, curDay, hour, minute);
        LogUtil.e(TAG, "selectedDate:" + simpleDateFormat.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + simpleDateFormat.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + simpleDateFormat.format(endDate.getTime()));
        new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the same yyyy年MM月 display form that searchTime and searchKey convert back
                // to dash form.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                searchView.setTime(sdf.format(date));
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setCancelColor(0xff999999)

                .setSubmitColor(0xff0db592)
                .setSubCalSize(16)


                .setOutSideCancelable(true)

                // false则屏蔽循环滚动效果.
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)//标题分隔线颜色
                .setTextColorCenter(0xff555555)//中央内容文字颜色
                .setLineSpacingMultiplier(2.2F)
                .setTextColorOut(0xff888888)
                .setBgColor(0xffffffff)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒") //默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }

}
