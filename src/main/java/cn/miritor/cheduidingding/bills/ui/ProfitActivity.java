/*
 * Shows a profit screen that wraps a single ProfitFragment in fl_container. initPresenter runs
 * initFragment, which reads the "time" and "title" extras and shows the title in tvTitleDes. It
 * also turns a dash-separated time into a Chinese-style label and hands the raw time to the
 * fragment through its arguments. Later filters bypass those arguments: picking a year and month,
 * or tapping the clear icon, calls searchData, which forwards a time string straight to the same
 * fragment instance. initFragment touches bound views, so it relies on the views being bound
 * before initPresenter runs.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.LogUtil;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.profit.ui.ProfitFragment;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 利润窗体
 */
public class ProfitActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_close)
    ImageView titleClose;
    @BindView(R.id.tv_title_des)
    TextView tvTitleDes;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_time_clear)
    ImageView ivTimeClear;
    @BindView(R.id.ll_time_fliter)
    LinearLayout llTimeFliter;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_con_title)
    RelativeLayout rlConTitle;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Held so searchData can reach the fragment after setup; it stays null until initFragment
     * runs, which is why searchData checks it.
     */
    private ProfitFragment profitFragment;
    /**
     * Starts empty, but bundle.getString returns null when the extra is absent, and that null is
     * then what goes into the fragment arguments.
     */
    private String time="";
    private String title;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profit_daynormal_form;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void initPresenter() {
        initFragment();
    }

    @Override
    public void initView() {
        setToolBarVisible(false);
        titleClose.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivTimeClear.setOnClickListener(this);
    }

    /**
     * Parse and format pairs: the dash patterns read the incoming extra, and the 年/月/日 patterns
     * produce the label shown in tvSearch.
     */
    private SimpleDateFormat sdf_YMD=new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf_YMD_China=new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat sdf_YM=new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat sdf_YM_China=new SimpleDateFormat("yyyy年MM月");

    private void initFragment() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            time=bundle.getString("time");
            title=bundle.getString("title");
            if(!TextUtils.isEmpty(title)){
                tvTitleDes.setText(title);
            }

            // When any extras are present, the date label and the clear icon are hidden, so the
            // picker and clear actions cannot be reached; without extras they keep the layout's
            // visibility.
            tvSearch.setVisibility(View.GONE);
            ivTimeClear.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(time)){
                // A time that does not match its pattern throws ParseException, which is
                // swallowed: tvSearch keeps its old text, and the raw time is still passed on
                // below.
                try {
                    Date date=null;
                    String timeStr =null;
                    // Length picks the pattern: "yyyy-MM" is exactly 7 characters and takes the
                    // month branch, while a 10-character "yyyy-MM-dd" takes the day branch.
                    if(time.length()<=7){
                        date=sdf_YM.parse(time);
                        timeStr = sdf_YM_China.format(date);
                        tvSearch.setText(timeStr);
                    }else{
                        date=sdf_YMD.parse(time);
                        timeStr = sdf_YMD_China.format(date);
                        tvSearch.setText(timeStr);
                    }
                } catch (ParseException e) {
                }
            }

        }
        // A fresh Bundle carries only "time" to the fragment; the title stays with the activity.
        bundle=new Bundle();
        bundle.putString("time",time);
        // The fragment is created once and reused; after a restore the fragment manager's one is
        // taken, so the isAdded branch avoids adding a second one to the container.
        profitFragment = (ProfitFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (profitFragment == null) {
            profitFragment = new ProfitFragment();
        }
        profitFragment.setArguments(bundle);
        getTv_title().setText("利润");
        isShowMSGCount(false);
        if (!profitFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container, profitFragment)
                    .show(profitFragment).commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(profitFragment)
                    .commit();
        }
    }

    /**
     * An overload taking String, not Activity's setTitle(CharSequence): it rewrites tvTitleDes in
     * the form 利润[title] and leaves the window title alone.
     */
    public void setTitle(String title) {
        tvTitleDes.setText(String.format("利润[%s]", title));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_close:
                finish();
                break;
            case R.id.tv_search:
                selectedDate();
                break;
            case R.id.iv_time_clear:
                // Restores the placeholder label and runs the fragment search with an empty time.
                tvSearch.setText("时间筛选");
                searchData("");
                break;
        }
    }
    /**
     * 时间选择
     */
    private void selectedDate() {
        // The picker opens on today and allows any date from the first day of a fixed start year
        // up to the same day one year ahead.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateNow = format.format(new Date());
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DATE);
        LogUtil.e(TAG,"year:"+year+"|month:"+month);
        // Calendar months are zero-based, so 1-1 is month index 0, which is January.
        startDate.set(2017,1-1,1);
        selectedDate.set(year, month, day);
        // Calendar is lenient by default, so a leap-day start rolls over to the next valid date a
        // year on rather than failing.
        endDate.set(year + 1, month, day);
        LogUtil.e(TAG,"selectedDate:"+format.format(selectedDate.getTime()));
        LogUtil.e(TAG,"startDate:"+format.format(startDate.getTime()));
        LogUtil.e(TAG,"endDate:"+format.format(endDate.getTime()));

        TimePickerBuilder builder
                = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                        // The label shows the 年/月 text as it is, while the fragment gets the same
                        // text after it passes through CommonUtils.changeDate.
                        String   searchTime = CommonUtils.changeDate(format.format(date));
                        tvSearch.setText(format.format(date));
                        tvSearch.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
                        searchData(searchTime);
                    }
                });
        // The six flags line up with the six labels set below; only year and month are on, so no
        // day can be chosen and the picked value is a month.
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
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)//居中显示时间标签
                .isDialog(false)//最终显示的是否是Dialog
                .build().show();
    }

    /**
     * 查询
     * @param time
     */
    private void searchData(String time) {
        // Does nothing while the fragment field is still null.
        if (profitFragment != null) {
            profitFragment.searchData(time);
        }
    }
}
