/*
 * Shows one customer's bills on three swipeable pages: all bills, settled bills and unsettled
 * bills. A keyword search box and a month filter sit above the pages. The customer fields come
 * from the launching Intent, and the three page fragments are built from customer_id before
 * initView wires them to the ViewPager and TabLayout. currentPosition, searchContent and
 * selectDate are shared state: page changes, tab clicks, the search box and its clear callback,
 * the clear icon and the month picker each update one or more of them, then reload only the
 * fragment at currentPosition. Sharing first requests share content from the server using the same
 * filters and then hands the result to CdShare, while the public setTabLayout writes the page
 * amounts back into the tab titles.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.ShareBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.DisplayUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.bills.adapter.BillFragmentAdapter;
import cn.miritor.cheduidingding.bills.ui.detail.AllBillDetailFragment;
import cn.miritor.cheduidingding.bills.ui.detail.HasBillDetailFragment;
import cn.miritor.cheduidingding.bills.ui.detail.NotBillDetailFragment;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.dispatch.tools.ACache;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.share.CdPlatform;
import cn.miritor.cheduidingding.share.CdShare;
import cn.miritor.cheduidingding.share.CdShareImage;
import cn.miritor.cheduidingding.share.CdShareListener;
import cn.miritor.cheduidingding.share.CdShareParamsWebPage;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;
import cn.miritor.cheduidingding.widget.GuideDialog;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener for the month filter, its clear icon and the confirm button, and
 * ClearEditText.ClearCallBack for clearing the search box; both routes end in a reload of the
 * current page.
 */
public class BillDetailActivity extends BaseActivity implements View.OnClickListener, ClearEditText.ClearCallBack {
    private static final String TAG = "BillDetailActivity1";
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    //搜索
    @BindView(R.id.et_customer)
    ClearEditText et_customer;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    /**
     * Customer whose bills are shown; read from the Intent with 0 as the default and passed to
     * each page fragment, the add screen and the share request.
     */
    private int customer_id;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.ll_time_filter)
    LinearLayout ll_time_filter;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.iv_time_clear)
    ImageView iv_time_clear;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_share)
    TextView tv_share;
    private BillFragmentAdapter billFragmentAdapter;
    /**
     * Pages in ViewPager order; indexes 0, 1 and 2 match the currentPosition branches used
     * throughout this class.
     */
    private List<Fragment> fragments;
    private AllBillDetailFragment allBillDetailFragment;
    private HasBillDetailFragment hasBillDetailFragment;
    private NotBillDetailFragment notBillDetailFragment;
    /**
     * Last search text handed to a fragment; trimmed when set by search or confirm, untrimmed when
     * set by a page change or a tab click, and emptied by the clear callback.
     */
    private String searchContent;
    /**
     * Month filter as returned by CommonUtils.changeDate; the empty string means no month is
     * chosen and is what both the fragments and the share request receive then.
     */
    private String selectDate = "";
    /** Label colors as laid out, put back when the month filter is cleared. */
    private ColorStateList defaultTimeColor;
    /**
     * Customer details from the Intent, forwarded unchanged to AddTaskActivity by the add button.
     */
    private String company_name;
    private String name;
    private String mobile;
    /**
     * Index of the page whose fragment receives reloads; starts at 0 to match the first page and
     * is updated by page selection and by tab clicks.
     */
    private int currentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.bill_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Fills the toolbar, wires the add and share buttons, reads the customer from the Intent,
     * builds the three fragments and only then calls initView, which needs the fragments list to
     * exist.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void initData(@Nullable Bundle savedInstanceState) {

        setToolBar(toolbar);
        // The title reads the Intent's company_name directly, since the field copy is only made
        // further down.
        toolbar_title.setText(getIntent().getStringExtra("company_name"));
        tv_add.setText("新增");
        tv_add.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
        tv_add.setTextSize(16);
        tv_add.setVisibility(View.VISIBLE);
        // The extras are read from the fields at click time, so they hold the Intent values stored
        // later in this method.
        tv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BillDetailActivity.this, AddTaskActivity.class);
                intent.putExtra("isForeignIn", true);
                intent.putExtra("customer_id", customer_id);
                intent.putExtra("custom_company", company_name);
                intent.putExtra("custom_name", name);
                intent.putExtra("custom_mobile", mobile);
                startActivity(intent);
            }
        });

        tv_share.setText("分享");
        tv_share.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
        tv_share.setTextSize(16);
        tv_share.setVisibility(View.VISIBLE);
        tv_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bottom sheet with two share targets and a close icon; each target starts a share
                // request and closes the sheet at once, while the request shows its own loading
                // dialog.
                final DialogPlus dialog = DialogPlus.newDialog(BillDetailActivity.this)
                        .setContentHolder(new ViewHolder(R.layout.youmeng_share))
                        .setContentWidth(RelativeLayout.LayoutParams.MATCH_PARENT)
                        .setContentHeight(RelativeLayout.LayoutParams.WRAP_CONTENT)
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();
                dialog.show();

                ImageButton shareWX = (ImageButton) dialog.findViewById(R.id.share_icon);
                ImageButton shareFriend = (ImageButton) dialog.findViewById(R.id.share_icon_friend);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_close);

                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                shareWX.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Inside requestData, type 0 leads to CdPlatform.WeChatFriend and type 1
                        // to CdPlatform.WeChatCircle.
                        requestData(0);
                        dialog.dismiss();
                    }
                });

                shareFriend.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestData(1);
                        dialog.dismiss();
                    }
                });

            }
        });

        // Must run before the fragments are created below, because newInstance captures
        // customer_id.
        customer_id = getIntent().getIntExtra("customer_id", 0);
        company_name = getIntent().getStringExtra("company_name");
        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");

        fragments = new ArrayList<>();
        if (allBillDetailFragment == null) {
            allBillDetailFragment = AllBillDetailFragment.newInstance(customer_id);
        }
        if (hasBillDetailFragment == null) {
            hasBillDetailFragment = HasBillDetailFragment.newInstance(customer_id);
        }
        if (notBillDetailFragment == null) {
            notBillDetailFragment = NotBillDetailFragment.newInstance(customer_id);
        }
        // The adding order fixes the page index: all is 0, settled is 1, unsettled is 2.
        fragments.add(allBillDetailFragment);
        fragments.add(hasBillDetailFragment);
        fragments.add(notBillDetailFragment);
        // Captured before any filter recolors the label, so clearing the month can restore the
        // original colors.
        defaultTimeColor = tv_1.getTextColors();
        tv_confirm.setOnClickListener(this);
        et_customer.setClearCallBack(this);
        ll_time_filter.setOnClickListener(this);
        iv_time_clear.setOnClickListener(this);
        et_customer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the edit text still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter runs the same search as the confirm button, reading the box afresh.
                    searchData();
                }
                return false;
            }
        });

        initView();
    }

    /**
     * 请求网络获取分享内容
     */
    private void requestData(final int type) {

        // Shown here and cancelled in both onNext and onError, so a success or an error closes it.
        LoadingDialog.showDialogForLoading(BillDetailActivity.this);

        Api_XCMS api_xcms = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleetapp.example/").create(Api_XCMS.class);

        // Carries the same filters as the visible page: customer, month (empty when unset) and the
        // trimmed keywords.
        HashMap map = new HashMap<>();
        map.put("type", "bill");
        map.put("customer_id", customer_id);
        map.put("date", selectDate);

        // Page index maps to bill_status: page 1 sends 2, page 2 sends 1, and page 0 leaves the
        // key out.
        if (currentPosition == 1) {
            map.put("bill_status", 2);
        } else if (currentPosition == 2) {
            map.put("bill_status", 1);
        }
        // Keywords come straight from the box rather than from searchContent, so text typed but
        // not yet searched still goes into the request.
        map.put("keywords", et_customer.getText().toString().trim());


        // The map step returns its input unchanged.
        api_xcms.getShareUrl("create", map).map(new Function<ShareBean, ShareBean>() {
            @Override
            public ShareBean apply(ShareBean shareBean) throws Exception {
                return shareBean;
            }
        })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<ShareBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareBean shareBean) {
                        LoadingDialog.cancelDialogForLoading();

                        // Only status_code 200 builds share parameters; any other code shows the
                        // server's message as a long toast.
                        if (shareBean.getStatus_code() == 200) {

                            CdShareParamsWebPage.Builder builder = new CdShareParamsWebPage.Builder();

                            builder.setTitle(shareBean.getData().getWechat_share_title());
                            builder.setTargetUrl(shareBean.getData().getWechat_share_url());
                            builder.setContent(shareBean.getData().getWechat_share_content());

                            // The thumbnail is set only when the server sends a non-null image
                            // value.
                            if (shareBean.getData().getWechat_share_image() != null) {
                                builder.setThumb(new CdShareImage(shareBean.getData().getWechat_share_image()));
                            }


                            final CdShareParamsWebPage params = builder.build();

                            // type picks the target; a value other than 0 or 1 builds the
                            // parameters but shares nothing.
                            if (type == 0) {
                                CdShare.getInstance().share(BillDetailActivity.this, CdPlatform.WeChatFriend, params, new CdShareListener() {
                                    @Override
                                    public void onStart(CdPlatform platform) {

                                    }

                                    @Override
                                    public void onCancel(CdPlatform platform) {
                                        ToastUtils.showMessageLong("取消分享");
                                    }

                                    @Override
                                    public void onSucceed(CdPlatform platform) {
                                        Toast.makeText(BillDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();

                                    }

                                    @Override
                                    public void onError(CdPlatform platform, Throwable e) {
                                        Toast.makeText(BillDetailActivity.this, "分享失败" + e.getMessage(), Toast.LENGTH_LONG).show();

                                    }
                                });
                            } else if (type == 1) {
                                CdShare.getInstance().share(BillDetailActivity.this, CdPlatform.WeChatCircle, params, new CdShareListener() {
                                    @Override
                                    public void onStart(CdPlatform platform) {

                                    }

                                    @Override
                                    public void onCancel(CdPlatform platform) {
                                        ToastUtils.showMessageLong("取消分享");
                                    }

                                    @Override
                                    public void onSucceed(CdPlatform platform) {
                                        Toast.makeText(BillDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();

                                    }

                                    @Override
                                    public void onError(CdPlatform platform, Throwable e) {
                                        Toast.makeText(BillDetailActivity.this, "分享失败" + e.getMessage(), Toast.LENGTH_LONG).show();

                                    }
                                });
                            }

                        } else {
                            ToastUtils.showMessageLong(shareBean.getMessage().toString());
                        }



                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // String.valueOf turns a null message into the text null instead of
                        // throwing.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initView() {
        billFragmentAdapter = new BillFragmentAdapter(this, getSupportFragmentManager(), fragments);
        // With the limit equal to the page count, the ViewPager keeps all three pages, so the
        // fragment fields can be told to reload at any time.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(billFragmentAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each page change records the index and reloads that page with the current box text
            // and month; the text is not trimmed on this path.
            @Override
            public void onPageSelected(int position) {

                currentPosition = position;
                searchContent = et_customer.getText().toString();


                if (position == 0) {
                    allBillDetailFragment.requestData(searchContent, selectDate);
                } else if (position == 1) {
                    hasBillDetailFragment.requestData(searchContent, selectDate);
                } else if (position == 2) {
                    // The unsettled page is reloaded through selectData rather than requestData,
                    // here and in every other dispatch.
                    notBillDetailFragment.selectData(searchContent, selectDate);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Forces the tab bar to full width so the weighted tabs set up in setTabPadding can share
        // it.
        mTabLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Creates one tab per adapter page and links tab selection with the ViewPager.
        mTabLayout.setupWithViewPager(mViewPager);


        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // Each tab gets the adapter's custom view; its parent view is tagged with the index
            // and takes mTabOnClickListener, which reads that tag back as the page position.
            tab.setCustomView(billFragmentAdapter.getTabView(i));

            if (tab != null) {
                View parent = (View) tab.getCustomView().getParent();

                parent.setTag(i);
                parent.setOnClickListener(mTabOnClickListener);
            }
        }
         /*默认选择首个tab*/
        mTabLayout.getTabAt(0).getCustomView().setSelected(true);

        mTabLayout.addOnTabSelectedListener(new TabListener());

        // Runs after the tabs exist, since it edits the tab strip's children.
        setTabPadding();


    }

    /**
     * Shows the six guide images, passing key along to GuideDialog, only when ACache holds no
     * non-empty string under key; with a stored value it returns at once.
     */
    private void showGuideBill(String key) {
        //显示引导
        if (!TextUtils.isEmpty(ACache.get(BillDetailActivity.this).getAsString(key))) {
            return;
        }
        ArrayList<Integer> arrayList=new ArrayList();
        arrayList.clear();
        arrayList.add(R.drawable.bill_guide_1);
        arrayList.add(R.drawable.bill_guide_2);
        arrayList.add(R.drawable.bill_guide_3);
        arrayList.add(R.drawable.bill_guide_5);
        arrayList.add(R.drawable.bill_guide_7);
        arrayList.add(R.drawable.bill_guide_9);


        GuideDialog.instanceGuideDialog(arrayList,key).show(getSupportFragmentManager(), BillDetailActivity.class.getSimpleName());

    }


    /**
     * Click handler on each tab's parent view: the Integer tag set in initView or setTabLayout
     * gives the position, that page is reloaded with the untrimmed box text, and then the tab is
     * selected. Selecting a different tab moves the linked ViewPager, which then also reaches
     * onPageSelected.
     */
    private View.OnClickListener mTabOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            searchContent = et_customer.getText().toString();
            int position = (int) v.getTag();
            currentPosition = position;
            if (position == 0) {
                allBillDetailFragment.requestData(searchContent, selectDate);
            } else if (position == 1) {
                hasBillDetailFragment.requestData(searchContent, selectDate);
            } else if (position == 2) {
                notBillDetailFragment.selectData(searchContent, selectDate);
            }
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    };


    /**
     * TabLayout Tab点击事件
     */
    public class TabListener implements TabLayout.OnTabSelectedListener {

        //TabLayout Tab选中事件
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Shows the indicator in the theme color; this relies on the tab having a custom view
            // containing tab_item_indicator, as set in initView and setTabLayout.
            View indicator = tab.getCustomView().findViewById(R.id.tab_item_indicator);
            indicator.setVisibility(View.VISIBLE);
            indicator.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
        }

        //TabLayout Tab未选中事件
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Hides and recolors the indicator of the tab being left.
            View indicator = tab.getCustomView().findViewById(R.id.tab_item_indicator);
            indicator.setVisibility(View.INVISIBLE);
            indicator.setBackgroundColor(Color.parseColor("#FF555555"));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * Handles the three views registered in initData, told apart by id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time_filter:
                selectedDate();
                break;
            case R.id.iv_time_clear:
                // The tag doubles as state: selectedDate sets it to ic_close once a month is
                // chosen, so a click clears the filter only then; while the schedule icon shows,
                // the tag is null and the click does nothing.
                Integer resourceId = (Integer) iv_time_clear.getTag();
                if (resourceId != null && resourceId == R.drawable.ic_close) {

                    // Resets month, label text, color, icon and tag together, then reloads the
                    // current page with the existing searchContent.
                    selectDate = "";
                    tv_1.setText("时间筛选");
                    tv_1.setTextColor(defaultTimeColor);
                    iv_time_clear.setImageResource(R.drawable.ic_schdual);
                    iv_time_clear.setTag(null);

                    if (currentPosition == 0) {
                        allBillDetailFragment.requestData(searchContent, selectDate);
                    } else if (currentPosition == 1) {
                        hasBillDetailFragment.requestData(searchContent, selectDate);
                    } else if (currentPosition == 2) {
                        notBillDetailFragment.selectData(searchContent, selectDate);
                    }
                }
                break;
            case R.id.tv_confirm:
                // Hides the keyboard here; searchData then closes it again and re-reads the
                // trimmed text.
                AppKeyBoardMgr.hideKeybord(et_customer);
                //搜索点击
                searchContent = et_customer.getText().toString().trim();
                searchData();
                break;
        }
    }

    /**
     * Called when the search box is cleared; reloads the current page with an empty search but
     * keeps selectDate.
     */
    @Override
    public void clearCallBack() {
        //清除搜索内容
        searchContent = "";
        if (currentPosition == 0) {
            allBillDetailFragment.requestData(searchContent, selectDate);
        } else if (currentPosition == 1) {
            hasBillDetailFragment.requestData(searchContent, selectDate);
        } else if (currentPosition == 2) {
            notBillDetailFragment.selectData(searchContent, selectDate);
        }
    }


    /**
     * Hides the keyboard, reads the trimmed edit-text content, and refreshes only the page at
     * currentPosition.
     */
    public void searchData() {
        /**
         * 关闭软键盘
         */
        AppKeyBoardMgr.closeKeybord(et_customer, BillDetailActivity.this);

        // Trimmed here, unlike the page-change and tab-click paths; for example a box holding two
        // spaces, abc and one space sends abc.
        searchContent = et_customer.getText().toString().trim();
        if (currentPosition == 0) {
            allBillDetailFragment.requestData(searchContent, selectDate);
        } else if (currentPosition == 1) {
            hasBillDetailFragment.requestData(searchContent, selectDate);
        } else if (currentPosition == 2) {
            notBillDetailFragment.selectData(searchContent, selectDate);
        }

    }

    /**
     * Writes the settled and unsettled amounts into tabs 1 and 2, for example 已结(120元) when
     * hasMoney is 120, keeps tab 0 plain, and sizes each indicator to its label. Each tab's old
     * custom view is detached before the view from setPageTitle is set, and the parent is tagged
     * again so tab clicks keep working.
     */
    public void setTabLayout(String hasMoney, String notHasMoney) {


        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);


            if (tab != null) {
                // parent is read before the old view is removed, since afterwards getParent on
                // that view would no longer lead to it.
                View parent = (View) tab.getCustomView().getParent();
                ViewParent viewParent = tab.getCustomView().getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(tab.getCustomView());
                }

                // Tag and listener are set again so mTabOnClickListener keeps reading the right
                // position.
                parent.setTag(i);
                parent.setOnClickListener(mTabOnClickListener);

                if (i == 0) {
                    mTabLayout.getTabAt(0).setCustomView(billFragmentAdapter.setPageTitle(0, "全部", ""));

                    // Looked up through parent, which now holds the newly set custom view.
                    View line = parent.findViewById(R.id.tab_item_indicator);
                    LinearLayout ll_root = parent.findViewById(R.id.ll_root);
                    // Before layout the width is 0; measure(0, 0) passes UNSPECIFIED specs and
                    // yields the label's natural width, which the indicator then copies.
                    int width = ll_root.getWidth();
                    if (width == 0) {
                        ll_root.measure(0, 0);
                        width = ll_root.getMeasuredWidth();

                    }

                    ViewGroup.LayoutParams params = line.getLayoutParams();
                    params.width = width;
                    line.setLayoutParams(params);

                    // Indicator style follows the current selection so the rebuild does not lose
                    // which tab is active.
                    if (tab.isSelected()) {
                        line.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
                        line.setVisibility(View.VISIBLE);
                    } else {
                        line.setBackgroundColor(Color.parseColor("#FF555555"));
                        line.setVisibility(View.INVISIBLE);
                    }

                } else if (i == 1) {
                    // Tabs 1 and 2 repeat the tab 0 steps, with the amount in brackets after the
                    // title.
                    mTabLayout.getTabAt(1).setCustomView(billFragmentAdapter.setPageTitle(1, "已结", "(" + hasMoney + "元)"));

                    View line = parent.findViewById(R.id.tab_item_indicator);
                    LinearLayout ll_root = parent.findViewById(R.id.ll_root);
                    int width = ll_root.getWidth();

                    if (width == 0) {
                        ll_root.measure(0, 0);
                        width = ll_root.getMeasuredWidth();
                    }
                    ViewGroup.LayoutParams params = line.getLayoutParams();
                    params.width = width;
                    line.setLayoutParams(params);

                    if (tab.isSelected()) {
                        line.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
                        line.setVisibility(View.VISIBLE);
                    } else {
                        line.setBackgroundColor(Color.parseColor("#FF555555"));
                        line.setVisibility(View.INVISIBLE);
                    }

                } else if (i == 2) {
                    mTabLayout.getTabAt(2).setCustomView(billFragmentAdapter.setPageTitle(2, "未结", "(" + notHasMoney + "元)"));

                    View line = parent.findViewById(R.id.tab_item_indicator);
                    LinearLayout ll_root = parent.findViewById(R.id.ll_root);
                    int width = ll_root.getWidth();

                    if (width == 0) {
                        ll_root.measure(0, 0);
                        width = ll_root.getMeasuredWidth();
                    }
                    ViewGroup.LayoutParams params = line.getLayoutParams();
                    params.width = width;
                    line.setLayoutParams(params);

                    if (tab.isSelected()) {
                        line.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
                        line.setVisibility(View.VISIBLE);
                    } else {
                        line.setBackgroundColor(Color.parseColor("#FF555555"));
                        line.setVisibility(View.INVISIBLE);
                    }

                }
            }
        }
    }


    /**
     * 利用反射控制tablayout padding的大小
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setTabPadding() {
        // The strip holding the tab views is read through the private field mTabStrip; if the
        // TabLayout class has no such field, the exception is printed and the tabs keep their
        // default layout.
        Class<?> clazz = mTabLayout.getClass();
        try {
            Field tabStrip = clazz.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) tabStrip.get(mTabLayout);

            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View child = linearLayout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip evenly across the tabs.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

                // Negative 10dp margins on both sides pull neighbouring tabs into each other;
                // setMarginStart and setMarginEnd need API 17, hence the annotation.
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


    /**
     * Opens a year-and-month picker set to today, bounded from the start of the fixed year in the
     * code to the same day one year ahead; a pick stores the month filter, arms the clear icon and
     * reloads the current page.
     */
    private void selectedDate() {

        AppKeyBoardMgr.hideKeybord(et_customer);

        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String startTime = simpleDateFormat.format(new Date());
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);


        LogUtil.e(TAG, "year:" + year + "|" + "month:" + month);
        // Calendar months count from 0, so month 0 is January.
        startDate.set(2017, 0, 1);
        selectedDate.set(year, month, day);
        // The end bound keeps today's month and day but moves to the next year.
        endDate.set(year + 1, month, day);

        LogUtil.e(TAG, "selectedDate:" + simpleDateFormat.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + simpleDateFormat.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + simpleDateFormat.format(endDate.getTime()));

        // The setType flags show the year and month columns only.
        new TimePickerBuilder(BillDetailActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Shows the pick as a four-digit year, 年, a two-digit month and 月;
                // CommonUtils.changeDate turns that label into the selectDate value.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
                String chooseTime = simpleDateFormat.format(date);
                selectDate = CommonUtils.changeDate(chooseTime);
                tv_1.setText(chooseTime);
                tv_1.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
                iv_time_clear.setImageResource(R.drawable.ic_close);
                // This tag is what lets the clear icon act in onClick.
                iv_time_clear.setTag(R.drawable.ic_close);

                searchData();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setCancelColor(0xFF999999)
                .setSubmitColor(0xFF0DB592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)
                .setTitleBgColor(0xFFF5F5F5)
                .setDividerColor(0xFFCCCCCC)
                .setTextColorCenter(0xFF555555)//设置选中项的字体颜色
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xFF888888)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }
}
