/*
 * Main customer bill screen: a search box above a ViewPager and TabLayout that page between three
 * child fragments (all, settled and unsettled bills). init creates the children and the fragments
 * list, and initView uses that list to build the pager adapter, tab custom views and listeners.
 * Tab clicks, page changes, Enter, the confirm button and the clear button all send the current
 * search text to the child at currentPosition through requestData. The all-bills child calls
 * setTabLayout back with the paid and unpaid totals, which rebuilds the three tab views and their
 * underline indicators.
 */
package cn.miritor.cheduidingding.bills.ui;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.utils.DisplayUtil;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.adapter.BillFragmentAdapter;
import cn.miritor.cheduidingding.common.base.BaseFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户端的账单主界面
 */
public class CustomerBillFragment extends BaseFragment implements View.OnClickListener, ClearEditText.ClearCallBack {
    /**
     * Order sets the page positions: index 0 is all bills, 1 is settled, 2 is unsettled, and every
     * position switch below relies on it.
     */
    private List<Fragment> fragments;
    private BillFragmentAdapter billFragmentAdapter;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.et_customer)
    ClearEditText et_customer;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Index of the page that receives search, clear and Enter requests; it is updated on page
     * selection and tab clicks.
     */
    private int currentPosition;
    private String searchContent;

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_childbill;
    }

    private CustomerAllBillsFragment allBillsFragment1;
    private CHasCompleteBillsFragment hasCompleteBillsFragment1;
    private CNotCompleteBillsFragment notCompleteBillsFragment1;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        fragments = new ArrayList<>();
        // Null checks keep existing child instances if init runs again; the list itself is always
        // rebuilt.
        if (allBillsFragment1 == null)
            allBillsFragment1 = new CustomerAllBillsFragment();
        if (hasCompleteBillsFragment1 == null)
            hasCompleteBillsFragment1 = new CHasCompleteBillsFragment();
        if (notCompleteBillsFragment1 == null)
            notCompleteBillsFragment1 = new CNotCompleteBillsFragment();
        fragments.add(allBillsFragment1);
        fragments.add(hasCompleteBillsFragment1);
        fragments.add(notCompleteBillsFragment1);
        tv_confirm.setOnClickListener(this);
        // 清空的回调
        et_customer.setClearCallBack(this);
        // Enter runs a search for each key event with that code, whatever its action. Returning
        // false lets the edit field still handle the key.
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

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void initView(View view) {
        billFragmentAdapter = new BillFragmentAdapter(getActivity(), getChildFragmentManager(), fragments);
        // A limit equal to the page count keeps all three children alive, so the references held
        // here stay attached to created pages.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(billFragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                currentPosition = pos;
                // Text is taken untrimmed here, while searchData trims it.
                searchContent = et_customer.getText().toString();
                if (pos == 0) {
                    allBillsFragment1.requestData(searchContent);
                } else if (pos == 1) {
                    hasCompleteBillsFragment1.requestData(searchContent);
                } else if (pos == 2) {
                    notCompleteBillsFragment1.requestData(searchContent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mTabLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mTabLayout.setupWithViewPager(mViewPager);
        // Each tab gets a custom view from the adapter. Its parent, the tab's own view, is tagged
        // with the tab index and given mTabOnClickListener, so a click reloads that page with the
        // current search text.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            tabAt.setCustomView(billFragmentAdapter.getTabView(i));
            if (tabAt != null) {
                View node = (View) tabAt.getCustomView().getParent();
                node.setTag(i);
                node.setOnClickListener(mTabOnClickListener);
            }
        }
        // Marks the first tab's view as selected at startup; TabListener is added only afterwards,
        // so it does not fire for this initial state.
        mTabLayout.getTabAt(0).getCustomView().setSelected(true);
        mTabLayout.addOnTabSelectedListener(new TabListener());
        setTabPadding();
    }

    /**
     * 设置tab点击的监听
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Tag holds the int index set in initView and setTabLayout. Positions 0 to 2 only
            // reload data, and only other positions select the tab here.
            int position = (int) v.getTag();
            searchContent = et_customer.getText().toString();
            currentPosition = position;
            if (position == 0) {
                allBillsFragment1.requestData(searchContent);
            } else if (position == 1) {
                hasCompleteBillsFragment1.requestData(searchContent);
            } else if (position == 2) {
                notCompleteBillsFragment1.requestData(searchContent);
            } else {
                TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
                if (tabAt != null) {
                    tabAt.select();
                }
            }

        }
    };

    /**
     * 动态设置Tab底部选中状态的指示器
     */
    public class TabListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Each tab's custom view must contain a tab_item_indicator view, or this lookup
            // returns null.
            View view = tab.getCustomView().findViewById(R.id.tab_item_indicator);
            view.setVisibility(View.VISIBLE);
            view.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View view = tab.getCustomView().findViewById(R.id.tab_item_indicator);
            view.setVisibility(View.INVISIBLE);
            view.setBackgroundColor(Color.parseColor("#FF555555"));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                searchData();
                break;
        }
    }

    @Override
    public void clearCallBack() {
        // Clearing resets the term to empty and reloads only the current page's child with it.
        searchContent = "";
        if (currentPosition == 0) {
            allBillsFragment1.requestData(searchContent);
        } else if (currentPosition == 1) {
            hasCompleteBillsFragment1.requestData(searchContent);
        } else if (currentPosition == 2) {
            notCompleteBillsFragment1.requestData(searchContent);
        }
    }

    /**
     * 搜索数据
     */
    public void searchData() {
        // Hides the keyboard, then sends the trimmed text to the child for the current page; a
        // position outside 0 to 2 sends nothing.
        AppKeyBoardMgr.closeKeybord(et_customer, getActivity());
        searchContent = et_customer.getText().toString().trim();
        if (currentPosition == 0) {
            allBillsFragment1.requestData(searchContent);
        } else if (currentPosition == 1) {
            hasCompleteBillsFragment1.requestData(searchContent);
        } else if (currentPosition == 2) {
            notCompleteBillsFragment1.requestData(searchContent);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * 根据接口返回的数据修改tab的布局
     *
     * @param has_pay_money 已结
     * @param not_pay_money 未结
     */
    public void setTabLayout(String has_pay_money, String not_pay_money) {
        // Rebuilds each tab's custom view with a new title. Example: has_pay_money "12.5" gives
        // the second tab the amount text "(12.5元)".
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                // node and parent are both taken before the old custom view is removed, so node
                // still refers to the tab's own view. Lookups on node then find the indicator
                // inside the new custom view.
                View node = (View) tabAt.getCustomView().getParent();
                ViewParent parent = tabAt.getCustomView().getParent();
                if (parent != null) {
                    // 添加前需要移除原来的布局 view is already has a parent 异常
                    ((ViewGroup) parent).removeView(tabAt.getCustomView());
                }
                node.setTag(i);
                node.setOnClickListener(mTabOnClickListener);
                if (i == 0) {
                    // 设置Tabayout的customView布局
                    mTabLayout.getTabAt(0).setCustomView(billFragmentAdapter.setPageTitle(0, "全部", ""));
                    // 让设置的底部下划线自适应View 因为是第一次调用是不知道view的长度的
                    View tabItemIndicator = node.findViewById(R.id.tab_item_indicator);
                    LinearLayout ll_root = node.findViewById(R.id.ll_root);
                    // Width is 0 before the first layout pass. measure(0, 0) uses UNSPECIFIED
                    // specs, so the measured width is the content's natural width, and the
                    // indicator is sized to match it.
                    int mRootWidth = ll_root.getWidth();
                    if (mRootWidth == 0) {
                        ll_root.measure(0, 0);
                        mRootWidth = ll_root.getMeasuredWidth();
                    }
                    ViewGroup.LayoutParams layoutParams = tabItemIndicator.getLayoutParams();
                    layoutParams.width = mRootWidth;
                    tabItemIndicator.setLayoutParams(layoutParams);
                    // Restores the indicator state to match selection, because the new custom view
                    // does not carry over what TabListener set on the old one.
                    if (tabAt.isSelected()) {
                        tabItemIndicator.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
                        tabItemIndicator.setVisibility(View.VISIBLE);
                    } else {
                        tabItemIndicator.setBackgroundColor(Color.parseColor("#FF555555"));
                        tabItemIndicator.setVisibility(View.INVISIBLE);
                    }
                } else if (i == 1) {
                    mTabLayout.getTabAt(1).setCustomView(billFragmentAdapter.setPageTitle(1, "已结", "(" + has_pay_money + "元)"));
                    // 让设置的底部下划线自适应View 因为是第一次调用是不知道view的长度的
                    View tabItemIndicator = node.findViewById(R.id.tab_item_indicator);
                    LinearLayout ll_root = node.findViewById(R.id.ll_root);
                    int mRootWidth = ll_root.getWidth();
                    if (mRootWidth == 0) {
                        ll_root.measure(0, 0);
                        mRootWidth = ll_root.getMeasuredWidth();
                    }
                    ViewGroup.LayoutParams layoutParams = tabItemIndicator.getLayoutParams();
                    layoutParams.width = mRootWidth;
                    tabItemIndicator.setLayoutParams(layoutParams);
                    if (tabAt.isSelected()) {
                        tabItemIndicator.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
                        tabItemIndicator.setVisibility(View.VISIBLE);
                    } else {
                        tabItemIndicator.setBackgroundColor(Color.parseColor("#FF555555"));
                        tabItemIndicator.setVisibility(View.INVISIBLE);
                    }
                } else if (i == 2) {
                    mTabLayout.getTabAt(2).setCustomView(billFragmentAdapter.setPageTitle(2, "未结", "(" + not_pay_money + "元)"));
                    // 让设置的底部下划线自适应View 因为是第一次调用是不知道view的长度的
                    View tabItemIndicator = node.findViewById(R.id.tab_item_indicator);
                    LinearLayout ll_root = node.findViewById(R.id.ll_root);
                    int mRootWidth = ll_root.getWidth();
                    if (mRootWidth == 0) {
                        ll_root.measure(0, 0);
                        mRootWidth = ll_root.getMeasuredWidth();
                    }
                    ViewGroup.LayoutParams layoutParams = tabItemIndicator.getLayoutParams();
                    layoutParams.width = mRootWidth;
                    tabItemIndicator.setLayoutParams(layoutParams);
                    if (tabAt.isSelected()) {
                        tabItemIndicator.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
                        tabItemIndicator.setVisibility(View.VISIBLE);
                    } else {
                        tabItemIndicator.setBackgroundColor(Color.parseColor("#FF555555"));
                        tabItemIndicator.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setTabPadding() {
        // Reads TabLayout's private mTabStrip field by reflection. If the field is absent or
        // inaccessible, the exception is printed and the tabs keep their default padding.
        Class<? extends TabLayout> clazz = mTabLayout.getClass();
        try {
            Field mTabStrip = clazz.getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) mTabStrip.get(mTabLayout);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View child = linearLayout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Zero width with weight 1 gives the tabs equal widths, and the negative 10dp
                // start and end margins let neighbouring tabs overlap by that amount.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(DisplayUtil.dip2px(-10));
                params.setMarginEnd(DisplayUtil.dip2px(-10));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
