/*
 * Shows one customer's records in two list fragments and turns the user's filter choices into
 * refresh events. initView reads the customer extras, checks the tabs that match the starting
 * type, adds both fragments and wires up the search view. After that, the five check views drive
 * onClick, which rebuilds a status string and passes it to refreshForeignList. That method picks
 * the visible fragment using arrUnEnd and arrEnd, then posts the shared mRefreshBean on EventBus,
 * as the search-view callbacks do for keyword and month filters. The month picker built in
 * selectedDate hands its choice back through the search view.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.utils.LogUtil;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.RefreshForeignEvent;
import cn.miritor.cheduidingding.bills.view.CustomCheckView;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.utils.KeyboardUtils;
import cn.miritor.cheduidingding.widget.CustomSearchView;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class ForeignDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_title_close)
    ImageView ivTitleClose;
    @BindView(R.id.tv_title_des)
    TextView tvTitleDes;
    @BindView(R.id.ll_con_title)
    LinearLayout llConTitle;
    @BindView(R.id.text_right_des)
    TextView textRightDes;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_con_title)
    RelativeLayout rlConTitle;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.ll_time_fliter)    LinearLayout llTimeFliter;
    @BindView(R.id.tv_add)    TextView tv_add;
    @BindView(R.id.iv_time_clear)    ImageView iv_time_clear;
    @BindView(R.id.et_search_key)    EditText etSearchKey;
    @BindView(R.id.tv_sure_search)    TextView tvSureSearch;
    @BindView(R.id.checkview_1)    CustomCheckView checkview1;
    @BindView(R.id.checkview_2)    CustomCheckView checkview2;
    @BindView(R.id.checkview_3)    CustomCheckView checkview3;
    @BindView(R.id.checkview_4)    CustomCheckView checkview4;
    @BindView(R.id.checkview_5)    CustomCheckView checkview5;
    @BindView(R.id.search_view)    CustomSearchView searchView;

    /**
     * Status filter the screen opens with, empty unless a "type" extra arrives. It sets the
     * initial tabs and the initial fragment, and both fragments receive it.
     */
    private String mType  = "";
    private String customer_id;
    private String title;
    private String mobile;
    private String name;
    /**
     * Keys 0 and 1 map to the two list fragments. initFragment fills both before any switch, and
     * switchFrament looks them up here.
     */
    private LinkedHashMap<Integer, ForeignDetailListFragment> fragmentMap = new LinkedHashMap<>();
    private Fragment[] fragments ;
    /**
     * Index of the fragment now shown, 0 or 1. switchFragment compares against it, so reselecting
     * the visible list commits no transaction.
     */
    private int lastIndex;
    /**
     * Statuses whose list is fragment 0. arrEnd holds those for fragment 1. Every status onClick
     * can build appears in exactly one of the two arrays.
     */
    private String[] arrUnEnd = new String[]{"2,5","3,5","5"};
    private String[] arrEnd = new String[]{"2,4","3,4","1","2","3","4"};
    /**
     * One event object serves every post. It is created lazily and changed in place, and this
     * class never resets it, so a field not set on a given post keeps the value from an earlier
     * post.
     */
    private RefreshForeignEvent mRefreshBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdzs_foreign_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initView() {
        setToolBarVisible(false);

        ivTitleClose.setOnClickListener(this);
        llConTitle.setOnClickListener(this);
        textRightDes.setOnClickListener(this);
        llTimeFliter.setOnClickListener(this);
        iv_time_clear.setOnClickListener(this);
        checkview1.setOnClickListener(this);
        checkview2.setOnClickListener(this);
        checkview3.setOnClickListener(this);
        checkview4.setOnClickListener(this);
        checkview5.setOnClickListener(this);

        // mType and customer_id must be set here, because initCustomTab and initFragment read them
        // next. With no extras, mType stays empty and customer_id stays null.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            mType = bundle.getString("type");
            customer_id = bundle.getString("customer_id");
            title = bundle.getString("title");
            mobile = bundle.getString("mobile");
            name = bundle.getString("name");
            tvTitleDes.setText(title);
        }
        initCustomTab();
        initFragment();

        Date date=new Date();
        SimpleDateFormat sbs=new SimpleDateFormat("yyyy年MM月");

        // Each callback writes an operator code and its value into the shared event and posts it:
        // 1 clears the keyword, 2 searches a keyword, 3 clears the month, 4 filters by month.
        // timeclick only opens the picker.
        searchView.setClickListener(new CustomSearchView.IClickListener() {
            @Override
            public void clearSearch() {
                if (mRefreshBean == null) {
                    mRefreshBean = new RefreshForeignEvent();
                }
                mRefreshBean.setOperatorType(1);
                mRefreshBean.setKeywords("");
                EventBus.getDefault().post(mRefreshBean);
            }

            @Override
            public void searchKeyWords(String s) {
                if (mRefreshBean == null) {
                    mRefreshBean = new RefreshForeignEvent();
                }
                mRefreshBean.setOperatorType(2);
                mRefreshBean.setKeywords(s);
                EventBus.getDefault().post(mRefreshBean);
            }

            @Override
            public void clearTime() {
                if (mRefreshBean == null) {
                    mRefreshBean = new RefreshForeignEvent();
                }
                mRefreshBean.setOperatorType(3);
                mRefreshBean.setTime("");
                EventBus.getDefault().post(mRefreshBean);
            }

            @Override
            public void timeclick() {
                selectedDate();
            }

            @Override
            public void searchTime(String s) {
                // Picker text in yyyy年MM月 form becomes yyyy-MM: the year mark turns into a dash
                // and the month mark is dropped.
                s = s.replace("年", "-");
                s = s.replace("月", "");
                if (mRefreshBean == null) {
                    mRefreshBean = new RefreshForeignEvent();
                }
                mRefreshBean.setOperatorType(4);
                mRefreshBean.setTime(s);
                EventBus.getDefault().post(mRefreshBean);
            }
        });
    }

    // 初始化tab状态
    private void initCustomTab() {
        // A switch on a String throws NullPointerException when the String is null, so extras must
        // include "type". Single statuses such as "2" or "5", and the empty default, match no case
        // and leave every tab unchecked.
        switch (mType) {
            case "1":

                checkview1.setCheck(true);
                break;
            case "2,4":
                checkview2.setCheck(true);
                checkview4.setCheck(true);
                break;
            case "2,5":
                checkview2.setCheck(true);
                checkview5.setCheck(true);
                break;
            case "3,4":
                checkview3.setCheck(true);
                checkview4.setCheck(true);
                break;
            case "3,5":
                checkview3.setCheck(true);
                checkview5.setCheck(true);
                break;

        }
    }
    // 初始化Fragment列表
    private void initFragment() {
        // Index 0 is the list for arrUnEnd statuses and 1 the list for arrEnd. Both start with the
        // same customer_id and type.
        // After a restore the fragment manager already holds both lists, tagged with their index.
        ForeignDetailListFragment unEndFragment = (ForeignDetailListFragment) getSupportFragmentManager().findFragmentByTag("0");
        ForeignDetailListFragment endFragment = (ForeignDetailListFragment) getSupportFragmentManager().findFragmentByTag("1");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // If either tag is missing, both lists are built fresh and added under tags "0" and "1",
        // so a later restore can find them by tag.
        if (unEndFragment == null || endFragment == null) {
            unEndFragment = getFragment(0);
            endFragment = getFragment(1);
            transaction.add(R.id.fl_container, endFragment, "1").add(R.id.fl_container, unEndFragment, "0");
        }
        fragmentMap.put(0, unEndFragment);
        fragmentMap.put(1, endFragment);
        // Both fragments are added up front so switching only hides and shows. Fragment 0 is
        // visible first unless mType belongs to arrEnd, matching lastIndex.
        lastIndex = Arrays.asList(arrEnd).contains(mType) ? 1 : 0;
        getSupportFragmentManager().beginTransaction();
        // Example: mType "2,4" is in arrEnd, so lastIndex is 1, fragment 0 is hidden and fragment
        // 1 shown. With no extras, mType is "" and fragment 0 shows. The hide and show join any
        // adds above in a single commit.
        transaction.hide(fragmentMap.get(1 - lastIndex)).show(fragmentMap.get(lastIndex)).commit();

    }

    /**
     * Acts only for index 0 or 1, and only when it differs from lastIndex. It then records the new
     * index; any other index is ignored.
     */
    private void switchFragment(int index) {
        if(0 == index){
            if(lastIndex != 0){
                switchFrament(lastIndex, 0);
                lastIndex = 0;
            }
        }else if(1 == index){
            if(lastIndex != 1){
                switchFrament(lastIndex, 1);
                lastIndex = 1;
            }
        }
    }

    /**
     * The lastIndex parameter shadows the field and names the fragment to hide. initFragment
     * normally adds both fragments, so the add branch runs only for a detached one.
     * commitAllowingStateLoss lets the switch proceed after state is saved, but that change is not
     * part of the saved state.
     */
    private void switchFrament(int lastIndex, int index) {
        FragmentTransaction transaction =  getSupportFragmentManager().beginTransaction();
        transaction.hide(fragmentMap.get(lastIndex));//隐藏上个Fragment
        if (!fragmentMap.get(index).isAdded()) {
            transaction.add(R.id.fl_container, fragmentMap.get(index));
        }
        transaction.show(fragmentMap.get(index)).commitAllowingStateLoss();
        // The newly shown fragment is also told it is visible to the user.
        fragmentMap.get(index).setUserVisibleHint(true);
    }

    /**
     * Returns a new list fragment whose arguments carry customer_id and mType under the keys
     * "customer_id" and "type".
     */
    private ForeignDetailListFragment getFragment(int index) {
        ForeignDetailListFragment fragment = new ForeignDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("customer_id", customer_id);
        bundle.putString("type", mType);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Tabs 1 to 5 form one filter. Tab 1 stands alone, 2 and 3 exclude each other, 4 and 5 exclude
     * each other, and one of 2 or 3 may pair with one of 4 or 5. Each tab branch ends by passing
     * the derived status to refreshForeignList.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_close:
                finish();
                break;
            case R.id.text_right_des:
                // Opens task creation with this customer's id, title, mobile and name already
                // supplied, marked by the isForeignIn flag.
                Intent intent = new Intent(this, AddTaskActivity.class);
                intent.putExtra("isForeignIn", true);
                intent.putExtra("customer_id", customer_id);
                intent.putExtra("custom_company", title);
                intent.putExtra("custom_mobile", mobile);
                intent.putExtra("custom_name", name);
                startActivity(intent);
                break;
            case R.id.checkview_1:
                checkview1.setCheck(true);
                checkview2.setCheck(false);
                checkview3.setCheck(false);
                checkview4.setCheck(false);
                checkview5.setCheck(false);
                refreshForeignList("1");
                break;
            case R.id.checkview_2:
                checkview1.setCheck(false);
                checkview3.setCheck(false);
                // A checked tab 2 is unchecked only while 4 or 5 stays checked, so a click never
                // leaves the filter empty.
                if (!checkview2.isChecked()) {
                    checkview2.setCheck(true);
                } else {
                    if (checkview4.isChecked() || checkview5.isChecked()) {
                        checkview2.setCheck(false);
                    }
                }
                String type2 = "";
                // Example: with 4 checked and 2 clear, clicking 2 checks it and the first branch
                // gives "2,4". Clicking 2 again unchecks it and the third branch gives "4".
                if (checkview2.isChecked() && checkview4.isChecked()) {
                    type2 = "2,4";
                } else if (checkview2.isChecked() && checkview5.isChecked()) {
                    type2 = "2,5";
                } else if (!checkview2.isChecked() && checkview4.isChecked()) {
                    type2 = "4";
                } else if (!checkview2.isChecked() && checkview5.isChecked()) {
                    type2 = "5";
                } else {
                    type2 = "2";
                }
                refreshForeignList(type2);
                break;
            case R.id.checkview_3:
                checkview1.setCheck(false);
                checkview2.setCheck(false);
                // Same rule as tab 2: tab 3 is unchecked only while 4 or 5 remains checked.
                if (!checkview3.isChecked()) {
                    checkview3.setCheck(true);
                } else {
                    if (checkview4.isChecked() || checkview5.isChecked()) {

                        checkview3.setCheck(false);
                    }
                }
                String type3 = "";
                if (checkview3.isChecked() && checkview4.isChecked()) {
                    type3 = "3,4";
                } else if (checkview3.isChecked() && checkview5.isChecked()) {
                    type3 = "3,5";
                } else if (!checkview3.isChecked() && checkview4.isChecked()) {
                    type3 = "4";
                } else if (!checkview3.isChecked() && checkview5.isChecked()) {
                    type3 = "5";
                } else {
                    type3 = "3";
                }
                refreshForeignList(type3);
                break;
            case R.id.checkview_4:
                checkview1.setCheck(false);
                checkview5.setCheck(false);
                // Mirrors tab 2 from the other side: tab 4 is unchecked only while 2 or 3 remains
                // checked.
                if (!checkview4.isChecked()) {
                    checkview4.setCheck(true);
                } else {
                    if (checkview2.isChecked() || checkview3.isChecked()) {
                        checkview4.setCheck(false);
                    }
                }

                String type4 = "";
                // Example: with 3 and 4 checked, clicking 4 unchecks it and the fourth branch
                // gives "3", which refreshForeignList sends to fragment 1.
                if (checkview2.isChecked() && checkview4.isChecked()) {
                    type4 = "2,4";
                } else if (checkview3.isChecked() && checkview4.isChecked()) {
                    type4 = "3,4";
                } else if (!checkview4.isChecked() && checkview2.isChecked()) {
                    type4 = "2";
                } else if (!checkview4.isChecked() && checkview3.isChecked()) {
                    type4 = "3";
                } else {
                    type4 = "4";
                }
                refreshForeignList(type4);
                break;
            case R.id.checkview_5:
                checkview1.setCheck(false);
                checkview4.setCheck(false);
                // Tab 5 follows the tab 4 rule: it is unchecked only while 2 or 3 remains checked.
                if (!checkview5.isChecked()) {
                    checkview5.setCheck(true);
                } else {
                    if (checkview2.isChecked() || checkview3.isChecked()) {
                        checkview5.setCheck(false);
                    }
                }
                String type5 = "";
                // Example: with only 5 checked, clicking 5 keeps it checked because neither 2 nor
                // 3 is set, and the last branch gives "5".
                if (checkview2.isChecked() && checkview5.isChecked()) {
                    type5 = "2,5";
                } else if (checkview3.isChecked() && checkview5.isChecked()) {
                    type5 = "3,5";
                } else if (!checkview5.isChecked() && checkview2.isChecked()) {
                    type5 = "2";
                } else if (!checkview5.isChecked() && checkview3.isChecked()) {
                    type5 = "3";
                } else {
                    type5 = "5";
                }
                refreshForeignList(type5);

                break;
        }
    }

    /**
     * Picks the list by lookup. A status in arrUnEnd shows fragment 0 and sets witch 0; one in
     * arrEnd shows fragment 1 and sets witch 1; a status in neither leaves both unchanged.
     * Example: "3,5" matches arrUnEnd, so fragment 0 shows and witch is 0.
     */
    private void refreshForeignList(String type) {
        if (mRefreshBean == null) {
            mRefreshBean = new RefreshForeignEvent();
        }
        for (int i = 0; i < arrUnEnd.length; i++) {
            if (type.equals(arrUnEnd[i])) {
                switchFragment(0);
                mRefreshBean.setWitch(0);
                break;
            }
        }

        // Both loops always run, but no status appears in both arrays, so at most one of them
        // acts.
        for (int i = 0; i < arrEnd.length; i++) {
            if (type.equals(arrEnd[i])) {
                switchFragment(1);
                mRefreshBean.setWitch(1);
                break;
            }
        }

        // Operator code 5 marks a status change, and the status string travels in the same event.
        mRefreshBean.setOperatorType(5);
        mRefreshBean.setStatus(type);
        EventBus.getDefault().post(mRefreshBean);
    }

    /**
     * Overload that takes a String, so a String argument lands here rather than in
     * Activity.setTitle. It replaces the title from the extras with the text wrapped in brackets
     * after a fixed prefix.
     */
    public void setTitle(String title){
        tvTitleDes.setText(String.format("利润[%s]", title));
    }

    /**
     * 选择日期
     */
    private void selectedDate() {
        // Closes the soft keyboard before the picker opens.
        KeyboardUtils.hideIme(this);
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.format(new Date());

        // Today's fields are read before startDate is reset below, because startDate is also the
        // only source of the current date here.
        int currentYear = startDate.get(Calendar.YEAR);
        int currentMonth = startDate.get(Calendar.MONTH);
        int currentDay = startDate.get(Calendar.DAY_OF_MONTH);
        LogUtil.e(TAG,"year:"+currentYear+"|month:"+currentMonth);
        // Calendar months are zero-based, so 0 is the first month of the year. This fixes the
        // earliest selectable point.
        startDate.set(2017, 0 , 1);
        selectedDate.set(currentYear,currentMonth,currentDay);
        // The latest selectable point is one year after today, and the picker opens on today.
        endDate.set(currentYear+1, currentMonth , currentDay);
        LogUtil.e(TAG, "selectedDate:"+sdf.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:"+sdf.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:"+sdf.format(endDate.getTime()));
        // The boolean array enables only the year and month columns; its slots follow the label
        // order year, month, day, hour, minute, second. The picker opens on selectedDate and stays
        // within startDate to endDate.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date goes to the search view as yyyy年MM月 text, the same form
                // searchTime converts to yyyy-MM.
                SimpleDateFormat sbs=new SimpleDateFormat("yyyy年MM月");
                searchView.setTime(sbs.format(date));
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setCancelColor(0xFF999999)
                .setSubmitColor(0xFF0DB592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(0xFF333333)
                .setTitleBgColor(0xFFF5F5F5)
                .setDividerColor(0xFFCCCCCC)
                .setTextColorCenter(0xFF555555)
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xFF888888)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build()
                .show();
    }
}
