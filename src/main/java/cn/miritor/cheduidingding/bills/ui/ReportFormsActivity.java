/*
 * Shows two report pages, a daily report and an expense detail, as fragments stacked in
 * fl_container and switched by a two-tab TabLayout. initView sets the titles and listeners, then
 * initFragment attaches both fragments with the daily one visible, and then initTab builds the
 * tabs whose selection drives changeFragment through hide and show. Tapping the time label opens a
 * year-month picker. Its choice is written back into that label and posted on the default EventBus
 * as two ReportSearchBean events, type 1 and type 2, carrying the same yyyy-MM month. setTabWidth
 * separately resizes each tab to fit its text after layout.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.utils.LogUtil;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.ReportSearchBean;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 报表窗体
 */
public class ReportFormsActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title_des)
    TextView tvTitleDes;
    @BindView(R.id.text_right_des)
    TextView textRightDes;
    @BindView(R.id.rl_con_title)
    RelativeLayout rlConTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_search_time)
    TextView tvSearchTime;
    @BindView(R.id.view_arrow)
    View viewArrow;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Order matters: in changeFragment, index 0 maps to dayNormalFormFragment and index 1 to
     * payOutFormFragment.
     */
    private String[] arrTab = {"日常报表",
            "支出明细"
    };
    private DayNormalFormFragment dayNormalFormFragment;

    private PayOutFormFragment payOutFormFragment;
    private LinkedHashMap<Integer, BaseFragment> fragmentMap = new LinkedHashMap<>();

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reportforms;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        getTv_title().setText("报表");
        setToolBarVisible(false);
        isShowMSGCount(false);
        tvTitleDes.setText("报表");
        tvSearchTime.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Fragments are attached before the tabs exist. The tab listener is registered only after
        // all tabs are added, so the first tab being selected during addTab does not call
        // changeFragment, and the initial page comes from initFragment alone.
        initFragment();
        initTab();

    }

    private void initTab() {
        for (String tab : arrTab) {
            tablayout.addTab(tablayout.newTab().setText(tab));
        }
        // Margins are in pixels, so 5 gives each tab 5 px on both sides.
        setTabWidth(tablayout, 5);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initFragment() {
        // Looked up by tag so that, after the activity is recreated, the restored instances are
        // reused instead of new copies being stacked in the container.
        dayNormalFormFragment = (DayNormalFormFragment) getSupportFragmentManager().findFragmentByTag("dayNormalFormFragment");
        if (dayNormalFormFragment == null) {
            dayNormalFormFragment = new DayNormalFormFragment();
        }
        payOutFormFragment = (PayOutFormFragment) getSupportFragmentManager().findFragmentByTag("payOutFormFragment");
        if (payOutFormFragment == null) {
            payOutFormFragment = new PayOutFormFragment();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The daily fragment is added visible and the expense fragment is added hidden, so both
        // sit in the same container with only the first page showing.
        if (!dayNormalFormFragment.isAdded()) {
            transaction
                    .add(R.id.fl_container, dayNormalFormFragment, "dayNormalFormFragment")
                    .show(dayNormalFormFragment).commit();
        }

        if(!payOutFormFragment.isAdded()){
            // 一个事务只能提交一次
            transaction = getSupportFragmentManager().beginTransaction();
            transaction
                    .add(R.id.fl_container, payOutFormFragment, "payOutFormFragment")
                    .hide(payOutFormFragment).commit();
        }
    }

    /**
     * Hides one page and shows the other instead of replacing it, so each fragment keeps its views
     * and state across tab switches; commitAllowingStateLoss avoids an exception when the switch
     * happens after state has been saved.
     */
    private void changeFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Guards against null fields before they are used in the transaction.
        if (dayNormalFormFragment == null) {
            dayNormalFormFragment = new DayNormalFormFragment();
        }

        if(payOutFormFragment==null){
            payOutFormFragment=new PayOutFormFragment();
        }
        if (position == 0) {
            transaction.hide(payOutFormFragment);
            transaction.show(dayNormalFormFragment).commitAllowingStateLoss();

        } else if (position == 1) {

            if(!payOutFormFragment.isAdded()){
                transaction.add(R.id.fl_container, payOutFormFragment,"payOutFormFragment").commitAllowingStateLoss();
                transaction.hide(dayNormalFormFragment);
                return;
            }
            transaction.hide(dayNormalFormFragment);
            transaction.show(payOutFormFragment).commitAllowingStateLoss();

        }
    }

    /**
     * 反射获取TabLayout对象中字段为mTabstrip的mTextView属性,然后设置宽度
     * tabLayout
     * padding
     */
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posted so it runs after the TabLayout has laid out its children; before that, the tab
        // views and their widths may not exist yet.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet; measure(0, 0)
                        // passes UNSPECIFIED specs, which gives the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab的宽度和外边距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab width is the text width plus 20 percent: for example, 100 px of
                        // text gives a 120 px tab, which takes 130 px once both 5 px margins are
                        // added.
                        params.width = (int) (width * 1.2);
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 时间选择
     */
    private void selectorDate(View view) {
        // Opens on the same day one year back and allows a range from there up to today, with all
        // values read from today's yyyy-MM-dd string.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateNow = format.format(new Date());
        String[] dateStr = dateNow.split("-");
        int year = Integer.parseInt(dateStr[0]);
        // The parsed month is 1-based, so each Calendar.set below subtracts 1; a month part of 03
        // becomes index 2.
        int month = Integer.parseInt(dateStr[1]);
        int day = Integer.parseInt(dateStr[2]);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        selectedDate.set(year - 1, month - 1, day);
        startDate.set(year - 1, month - 1, day);
        endDate.set(year, month - 1, day);
        LogUtil.e(TAG, "selectedDate:" + format.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + format.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + format.format(endDate.getTime()));

        TimePickerBuilder builder
                = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                        SimpleDateFormat formatSearch = new SimpleDateFormat("yyyy-MM");
                        // The chosen month is formatted twice: as 年/月 text for the label and as
                        // yyyy-MM for the search events.
                        String dateTime = format.format(date);
                        String searchTime = formatSearch.format(date);
                        ((TextView) view).setText(dateTime);
                        int position = tablayout.getSelectedTabPosition();

                            // Both event types are posted on every selection with the same month,
                            // whatever tab is current; any registered subscribers receive both.
                            ReportSearchBean bean = new ReportSearchBean();
                            bean.setType(1);
                            bean.setDate(searchTime);
                            EventBus.getDefault().post(bean);


                           ReportSearchBean bean2 = new ReportSearchBean();
                           bean2.setType(2);
                           bean2.setDate(searchTime);
                           EventBus.getDefault().post(bean2);

                    }
                });
        builder.setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setCancelColor(0xFF999999)//取消按钮文字颜色
                .setSubmitColor(0xFF0DB592)//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)//标题文字颜色
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色 Night mode
                .setDividerColor(0XFFCCCCCC)//分隔线的颜色
                .setTextColorCenter(0xFF555555)//中间文字颜色
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xFF888888)//两端文字颜色 Night mode
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)//居中显示时间标签
                .isDialog(false)//最终显示的是否是Dialog
                .build().show();
    }


    @Override
    public void onClick(View v) {
        // Only the close icon and the time label are given this listener; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_search_time:
                selectorDate(v);
                break;
        }
    }
}
