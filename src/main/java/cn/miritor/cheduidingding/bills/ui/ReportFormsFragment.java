/*
 * Shows the report screen inside a host activity. onCreateView inflates the report layout without
 * its title bar, builds two tabs and puts two child fragments in one container, showing only the
 * first. Tab clicks swap which child is visible. Tapping the month label opens a year/month picker
 * whose choice is stored in searchTime and posted on EventBus as two ReportSearchBean events. The
 * children read the current month back through returnTime, reached through the listener each one
 * is given.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.ReportSearchBean;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 报表 inside AccountActivity (type 4): the content of ReportFormsActivity, i.e. its layout below
 * the title bar (AccountActivity has its own), its tabs 日常报表 / 支出明细 over DayNormalFormFragment
 * and PayOutFormFragment, and its month picker, which posts ReportSearchBean type 1 and 2.
 */
public class ReportFormsFragment extends Fragment implements DayNormalFormFragment.IGetSearchTime, PayOutFormFragment.IPayOutSearchTime {

    /**
     * Fresh instances by default; onCreateView replaces them with the children that the child
     * FragmentManager restored under the tags "day" and "payout". This way the listeners and tab
     * switching act on the fragments actually on screen.
     */
    private DayNormalFormFragment dayNormalFormFragment = new DayNormalFormFragment();
    private PayOutFormFragment payOutFormFragment = new PayOutFormFragment();
    // The daily report starts on this month; the expense detail stays unfiltered until a pick.
    private String searchTime = new SimpleDateFormat("yyyy-MM").format(new Date());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_reportforms, container, false);
        view.findViewById(R.id.rl_con_title).setVisibility(View.GONE);
        final TextView tvSearchTime = view.findViewById(R.id.tv_search_time);
        TabLayout tablayout = view.findViewById(R.id.tablayout);
        tablayout.addTab(tablayout.newTab().setText("日常报表"));
        tablayout.addTab(tablayout.newTab().setText("支出明细"));
        ReportFormsActivity.setTabWidth(tablayout, 5);
        Fragment restoredDay = getChildFragmentManager().findFragmentByTag("day");
        Fragment restoredPay = getChildFragmentManager().findFragmentByTag("payout");
        // The restored pair is used only when both tags resolve to the expected types; otherwise
        // the fresh instances are kept.
        if (restoredDay instanceof DayNormalFormFragment && restoredPay instanceof PayOutFormFragment) {
            dayNormalFormFragment = (DayNormalFormFragment) restoredDay;
            payOutFormFragment = (PayOutFormFragment) restoredPay;
        }
        // Runs on every view creation, for restored and fresh children alike, so both can call
        // returnTime.
        dayNormalFormFragment.setGetSearchTime(this);
        payOutFormFragment.setGetSearchTime(this);
        // A restored pair is already added and is skipped. Otherwise both go into the same
        // container with the expense child hidden, matching tab 0 being selected.
        if (!dayNormalFormFragment.isAdded() && !payOutFormFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_container, dayNormalFormFragment, "day")
                    .add(R.id.fl_container, payOutFormFragment, "payout").hide(payOutFormFragment).commit();
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the daily report and hides the other; any other position does
                // the reverse. commitAllowingStateLoss lets the switch run even after state has
                // been saved.
                boolean day = tab.getPosition() == 0;
                getChildFragmentManager().beginTransaction()
                        .show(day ? dayNormalFormFragment : payOutFormFragment)
                        .hide(day ? payOutFormFragment : dayNormalFormFragment).commitAllowingStateLoss();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tvSearchTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorDate(tvSearchTime);
            }
        });
        return view;
    }

    /**
     * 时间选择: a month from one year ago up to now, as in ReportFormsActivity.
     */
    private void selectorDate(final TextView view) {
        Calendar startDate = Calendar.getInstance();
        // The picker range starts one year before now; its upper bound and initial value are now.
        startDate.add(Calendar.YEAR, -1);
        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label uses the yyyy年MM月 pattern, while searchTime keeps yyyy-MM, the same
                // form as its initial value.
                view.setText(new SimpleDateFormat("yyyy年MM月").format(date));
                searchTime = new SimpleDateFormat("yyyy-MM").format(date);
                // Posts one event per type, 1 then 2, each carrying the same yyyy-MM string.
                for (int type = 1; type <= 2; type++) {
                    ReportSearchBean bean = new ReportSearchBean();
                    bean.setType(type);
                    bean.setDate(searchTime);
                    EventBus.getDefault().post(bean);
                }
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build().show();
    }

    @Override
    public String returnTime() {
        return searchTime;
    }
}
