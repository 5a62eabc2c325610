/*
 * Hosts five account views as fragments in one container and swaps between them through a popup
 * selector opened from the title. The starting view comes from the intent's type extra, 1 to 5,
 * which maps to fragment index type minus 1; initView reads the extras before initFragment so that
 * this mapping can use them. Choosing in the popup calls initPopSelect, which records the type in
 * mType, rewrites the title with a total from mDataBean and highlights the choice. switchTab then
 * hides the old fragment and shows the new one. The right title button's label, visibility and
 * action all follow mType.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.HomeAccountBean;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.fragment.BillsFragment;
import cn.miritor.cheduidingding.profit.ui.ProfitFragment;
import cn.miritor.cheduidingding.widget.CustomPopWindow;

/**
 * 记账
 */

public class AccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title_des)
    TextView tvTitleDes;
    @BindView(R.id.ll_con_title)
    LinearLayout llConTitle;
    @BindView(R.id.rl_con_title)
    RelativeLayout rlConTitle;
    @BindView(R.id.view_arrow)
    View viewArrow;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.text_right_des)
    TextView textRightDes;
    /**
     * Created on the first showAsView call and reused afterwards, so the popup views declared
     * below stay null until then.
     */
    private CustomPopWindow customPopWindow;
    private LinearLayout llSelect_1, llSelect_2, llSelect_3, llSelect_4, llSelect_5;
    private TextView tvRevenue, tvPayout, tvProfit, tvReportForm, tvOther;
    private View view_flag1, view_flag2, view_flag3, view_flag4, view_flag5, view_shadle;
    private int mType = 1; // 1 营收  2 支出  3 利润  4 报表  5 外援结算  默认进来是 1  点击id 切换
    private String title;
    /**
     * Order matters: index i holds the fragment for type i+1, and the same index forms the tag
     * "tab"+i used to find it again after a restore.
     */
    private Fragment[] fragments;
    /**
     * Index of the fragment currently shown; switchTab compares against it and switchFrament hides
     * it.
     */
    private int lastIndex;
    private BillsFragment billsFragment;
    private PayOutFragment payOutFragment;
    private ProfitFragment profitFragment;
    private ReportFormsFragment reportFormsFragment;
    private ForeignMoneyFragment foreignMoneyFragment;
    //支出中的待审入账的数量
    private int pay_count;
    /**
     * Holds the totals shown in the title. initPopSelect reads it for every type except 4, so it
     * must arrive in the databean extra before the popup is opened.
     */
    private HomeAccountBean.DataBean mDataBean;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdzs_account;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void initView() {
        setToolBarVisible(false);
        ivClose.setOnClickListener(this);
        llConTitle.setOnClickListener(this);
        textRightDes.setOnClickListener(this);
        // Without extras, mType keeps its default 1, and the title, pay_count and mDataBean stay
        // unset. With extras but no type key, getInt yields 0, which matches no branch in
        // initFragment.
        if (getIntent().getExtras() != null) {
            mType = getIntent().getExtras().getInt("type");
            title = getIntent().getExtras().getString("title");
            tvTitleDes.setText(title);
            pay_count = getIntent().getExtras().getInt("pay_count");
            // The cast requires the databean extra to be a HomeAccountBean.DataBean; a missing key
            // gives null.
            mDataBean = (HomeAccountBean.DataBean) getIntent().getExtras().getSerializable("databean");
        }
        initFragment();
    }


    private void initFragment() {
        billsFragment = new BillsFragment();
        payOutFragment = new PayOutFragment();
        profitFragment = new ProfitFragment();
        reportFormsFragment = new ReportFormsFragment();
        foreignMoneyFragment = new ForeignMoneyFragment();
        // Only the payout fragment receives an argument: the intent's isToSecond flag, false by
        // default.
        boolean isToSecond = getIntent().getBooleanExtra("isToSecond", false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isToSecond", isToSecond);
        payOutFragment.setArguments(bundle);
        fragments = new Fragment[]{billsFragment, payOutFragment, profitFragment, reportFormsFragment,foreignMoneyFragment};
        // After a restore the fragment manager already holds the fragments added before (tagged
        // with their index); they are reused, hidden, and only the starting one is shown again.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
                transaction.hide(restored);
            }
        }
        // Each type shows its fragment (type 2 shows index 1), records that index in lastIndex and
        // sets up the right button. Types 1 and 5 read 新增账单, type 2 reads 新增支出, and types 3 and 4
        // hide the button.
        if (mType == 1) {
            showFirst(transaction, 0);
            lastIndex = 0;
            textRightDes.setText("新增账单");
        } else if (mType == 2) {
            showFirst(transaction, 1);
            lastIndex = 1;
            textRightDes.setText("新增支出");
        } else if (mType == 3) {
            showFirst(transaction, 2);
            lastIndex = 2;

            textRightDes.setVisibility(View.GONE);
        } else if (mType == 4) {
            showFirst(transaction, 3);
            lastIndex = 3;
            textRightDes.setVisibility(View.GONE);
        } else if (mType == 5) {
            showFirst(transaction, 4);
            lastIndex = 4;
            textRightDes.setText("新增账单");
            textRightDes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the fragment under its index tag only when it is not already in the manager, for
     * example after a restore. It then shows the fragment and commits the same transaction, which
     * also carries the hides from the restore loop. commit() throws if the activity state has
     * already been saved.
     */
    private void showFirst(FragmentTransaction transaction, int index) {
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.fl_container, fragments[index], "tab" + index);
        }
        transaction.show(fragments[index]).commit();
    }

    /**
     * Returns the pay_count extra, or 0 when the activity started without extras.
     */
    public int getPayCount() {
        return pay_count;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_con_title:
                // The popup anchors below the whole title bar, not below the clicked title text.
                showAsView(rlConTitle);
                break;
            case R.id.text_right_des:
                rightClick();
                break;

        }
    }

    /**
     * Uses mType, which initPopSelect keeps in step with the shown tab; types 3 and 4 do nothing,
     * matching their hidden button.
     */
    private void rightClick() {
        if (mType == 1) {//营收---->跳转创建账单界面
            startActivity(new Intent(this, AddTaskActivity.class));
        } else if (mType == 2) {//支出界面-——》新增支出
            new AddPayoutDialog().show(getSupportFragmentManager(), "AccountActivity");
        } else if (mType == 5) {//外援结算--->跳转创建账单界面
            startActivity(new Intent(this, AddTaskActivity.class));
        }
    }

    private void showAsView(View view) {
        // The arrow flips up on every open and goes back down only through mDismissListener.
        viewArrow.setBackgroundResource(R.drawable.arrow_up);
        // The first open inflates the popup layout, looks up its rows, labels, markers and shade,
        // and wires them to clickListener; later opens reuse all of it.
        if (customPopWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_account_selector, null);
            llSelect_1 = contentView.findViewById(R.id.ll_select_1);
            llSelect_2 = contentView.findViewById(R.id.ll_select_2);
            llSelect_3 = contentView.findViewById(R.id.ll_select_3);
            llSelect_4 = contentView.findViewById(R.id.ll_select_4);
            llSelect_5 = contentView.findViewById(R.id.ll_select_5);
            tvRevenue = contentView.findViewById(R.id.tv_send);
            tvPayout = contentView.findViewById(R.id.tv_receive);
            tvProfit = contentView.findViewById(R.id.tv_output);
            tvReportForm = contentView.findViewById(R.id.tv_report_form);
            tvOther = contentView.findViewById(R.id.tv_other);

            view_flag1 = contentView.findViewById(R.id.view_flag1);
            view_flag2 = contentView.findViewById(R.id.view_flag2);
            view_flag3 = contentView.findViewById(R.id.view_flag3);
            view_flag4 = contentView.findViewById(R.id.view_flag4);
            view_flag5 = contentView.findViewById(R.id.view_flag5);
            view_shadle = contentView.findViewById(R.id.view_shade);
            llSelect_1.setOnClickListener(clickListener);
            llSelect_2.setOnClickListener(clickListener);
            llSelect_3.setOnClickListener(clickListener);
            llSelect_4.setOnClickListener(clickListener);
            llSelect_5.setOnClickListener(clickListener);
            view_shadle.setOnClickListener(clickListener);
            // Highlighting runs before the popup is shown so the marked row matches the current
            // tab; it also replaces the title text taken from the title extra with a total from
            // mDataBean.
            initPopSelect(mType);
            customPopWindow = new CustomPopWindow(this, contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customPopWindow.showAsViewDown(view);
            // The dismiss listener is set only here, once, because the window object is kept.
            customPopWindow.setOnDismissListener(mDismissListener);
        } else {
            initPopSelect(mType);
            customPopWindow.showAsViewDown(view);
        }
    }

    /**
     * Restores the down arrow whenever the popup closes, whether by a shade tap, a row selection
     * or any other dismissal.
     */
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            viewArrow.setBackgroundResource(R.drawable.arrow_down);
        }
    };


    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Each row first updates mType, the title and the highlight, then swaps the
                // fragment, then sets the right button the same way initFragment does for that
                // type.
                case R.id.ll_select_1:
                    initPopSelect(1);
                    switchTab(1);
                    textRightDes.setText("新增账单");
                    textRightDes.setVisibility(View.VISIBLE);
                    break;
                case R.id.ll_select_2:
                    initPopSelect(2);
                    switchTab(2);
                    textRightDes.setText("新增支出");
                    textRightDes.setVisibility(View.VISIBLE);
                    break;
                case R.id.ll_select_3:
                    initPopSelect(3);
                    switchTab(3);
                    textRightDes.setVisibility(View.GONE);
                    break;
                case R.id.ll_select_4:
                    initPopSelect(4);
                    switchTab(4);
                    textRightDes.setVisibility(View.GONE);
                    break;
                case R.id.ll_select_5:
                    initPopSelect(5);
                    switchTab(5);
                    textRightDes.setText("新增账单");
                    textRightDes.setVisibility(View.VISIBLE);
                    break;
                // Tapping the shade area closes the popup without changing the tab.
                case R.id.view_shade:
                    if (customPopWindow != null) {
                        customPopWindow.dismiss();
                    }
                    break;
            }
        }

    };

    /**
     * Sets mType and the title text, then paints the chosen label in the theme color and the rest
     * in #333333, and shows only the chosen marker. INVISIBLE keeps the other markers' space, so
     * the rows do not shift. For example, type 2 titles the page 支出[x], with x from
     * getTotal_pay_money. The popup views created in showAsView must already exist.
     */
    private void initPopSelect(int type) {
        mType = type;
        if (1 == type) {
            tvTitleDes.setText(String.format("营收[%s]", mDataBean.getTotal_income_money()));
            tvRevenue.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
            tvPayout.setTextColor(Color.parseColor("#333333"));
            tvProfit.setTextColor(Color.parseColor("#333333"));
            tvReportForm.setTextColor(Color.parseColor("#333333"));
            tvOther.setTextColor(Color.parseColor("#333333"));
            view_flag1.setVisibility(View.VISIBLE);
            view_flag2.setVisibility(View.INVISIBLE);
            view_flag3.setVisibility(View.INVISIBLE);
            view_flag4.setVisibility(View.INVISIBLE);
            view_flag5.setVisibility(View.INVISIBLE);
        } else if (2 == type) {
            tvTitleDes.setText(String.format("支出[%s]", mDataBean.getTotal_pay_money()));
            tvRevenue.setTextColor(Color.parseColor("#333333"));
            tvPayout.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
            tvProfit.setTextColor(Color.parseColor("#333333"));
            tvReportForm.setTextColor(Color.parseColor("#333333"));
            tvOther.setTextColor(Color.parseColor("#333333"));
            view_flag1.setVisibility(View.INVISIBLE);
            view_flag2.setVisibility(View.VISIBLE);
            view_flag3.setVisibility(View.INVISIBLE);
            view_flag4.setVisibility(View.INVISIBLE);
            view_flag5.setVisibility(View.INVISIBLE);
        } else if (3 == type) {
            tvTitleDes.setText(String.format("利润[%s]", mDataBean.getProfit()));
            tvRevenue.setTextColor(Color.parseColor("#333333"));
            tvPayout.setTextColor(Color.parseColor("#333333"));
            tvProfit.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
            tvReportForm.setTextColor(Color.parseColor("#333333"));
            tvOther.setTextColor(Color.parseColor("#333333"));
            view_flag1.setVisibility(View.INVISIBLE);
            view_flag2.setVisibility(View.INVISIBLE);
            view_flag3.setVisibility(View.VISIBLE);
            view_flag4.setVisibility(View.INVISIBLE);
            view_flag5.setVisibility(View.INVISIBLE);
        } else if (4 == type) {
            tvTitleDes.setText("报表");
            tvRevenue.setTextColor(Color.parseColor("#333333"));
            tvPayout.setTextColor(Color.parseColor("#333333"));
            tvProfit.setTextColor(Color.parseColor("#333333"));
            tvReportForm.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
            tvOther.setTextColor(Color.parseColor("#333333"));
            view_flag1.setVisibility(View.INVISIBLE);
            view_flag2.setVisibility(View.INVISIBLE);
            view_flag3.setVisibility(View.INVISIBLE);
            view_flag4.setVisibility(View.VISIBLE);
            view_flag5.setVisibility(View.INVISIBLE);
        } else if (5 == type) {
            tvTitleDes.setText(String.format("外援结算[%s]", mDataBean.getForeign_money()));
            tvRevenue.setTextColor(Color.parseColor("#333333"));
            tvPayout.setTextColor(Color.parseColor("#333333"));
            tvProfit.setTextColor(Color.parseColor("#333333"));
            tvReportForm.setTextColor(Color.parseColor("#333333"));
            tvOther.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
            view_flag1.setVisibility(View.INVISIBLE);
            view_flag2.setVisibility(View.INVISIBLE);
            view_flag3.setVisibility(View.INVISIBLE);
            view_flag4.setVisibility(View.INVISIBLE);
            view_flag5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses the popup first, then maps type to index type minus 1 (type 4 goes to index 3). It
     * swaps only when that index differs from lastIndex, so choosing the current tab neither hides
     * nor reshows anything.
     */
    private void switchTab(int type) {
        if (customPopWindow != null) {
            customPopWindow.dismiss();
        }
        if (1 == type) {//营收
            if (lastIndex != 0) {
                switchFrament(lastIndex, 0);
                lastIndex = 0;
            }
        } else if (2 == type) {//支出
            if (lastIndex != 1) {
                switchFrament(lastIndex, 1);
                lastIndex = 1;
            }
        } else if (3 == type) {//利润
            if (lastIndex != 2) {
                switchFrament(lastIndex, 2);
                lastIndex = 2;
            }
        } else if (4 == type) {//报表
            if (lastIndex != 3) {
                switchFrament(lastIndex, 3);
                lastIndex = 3;
            }
        } else if (5 == type) {//外援结算
            if (lastIndex != 4) {
                switchFrament(lastIndex, 4);
                lastIndex = 4;
            }
        }
    }

    /**
     * The parameter lastIndex shadows the field; switchTab updates the field after this returns.
     */
    private void switchFrament(int lastIndex, int index) {
        // Hide and show go in one transaction, so the container never shows two fragments or none
        // in between. Adding uses the same "tab"+index tag that initFragment searches for.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastIndex]);//隐藏上个Fragment
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.fl_container, fragments[index], "tab" + index);
        }
        // commitAllowingStateLoss avoids an exception when a tab is chosen after state was saved,
        // at the cost that this change may not be restored.
        transaction.show(fragments[index])
                .commitAllowingStateLoss();
        //设置当前Fragment可见
        fragments[index].setUserVisibleHint(true);
    }

    /**
     * Public so other code can refresh the profit figure. It uses the same format as initPopSelect
     * for type 3 but leaves mType and the highlight unchanged.
     */
    public void setTitle(String profit) {
        tvTitleDes.setText(String.format("利润[%s]", profit));
    }

}
