/*
 * Shows the expense totals for a chosen time, one row per category plus an overall total. initView
 * calls init, which registers on EventBus, wires the row clicks and the label table, shows the
 * loading view and asks PayoutFormPresenterImpl for the figures. The presenter answers through
 * returnPayoutBean, which stores the data and fills every row through updateView. A
 * ReportSearchBean event of type 2, or a pull-to-refresh, requests again with the current time.
 * Tapping a category opens PayoutDetailActivity with that category's key, label, amount and time;
 * tapping the total opens PayOutActivity.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.PayoutFormBean;
import cn.miritor.cheduidingding.bills.bean.ReportSearchBean;
import cn.miritor.cheduidingding.bills.presenter.PayoutFormPresenterImpl;
import cn.miritor.cheduidingding.bills.view.CustomPayOutView;
import cn.miritor.cheduidingding.bills.view.IPayoutFormView;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支出表格界面
 */
public class PayOutFormFragment extends BaseFragment implements View.OnClickListener, IPayoutFormView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.cpo_all)
    CustomPayOutView cpoAll;
    @BindView(R.id.cpo_other)
    CustomPayOutView cpoOther;
    @BindView(R.id.cpo_food)
    CustomPayOutView cpoFood;
    @BindView(R.id.cpo_park)
    CustomPayOutView cpoPark;
    @BindView(R.id.cpo_road)
    CustomPayOutView cpoRoad;
    @BindView(R.id.cpo_oil)
    CustomPayOutView cpoOil;
    @BindView(R.id.cpo_water)
    CustomPayOutView cpoWater;
    @BindView(R.id.cpo_baoyang)
    CustomPayOutView cpoBaoyang;
    @BindView(R.id.cpo_fix)
    CustomPayOutView cpoFix;
    @BindView(R.id.cpo_hotel)
    CustomPayOutView cpoHotel;
    @BindView(R.id.cpo_other_money)
    CustomPayOutView cpoOtherMoney;
    @BindView(R.id.cpo_washing)
    CustomPayOutView cpoWashing;
    @BindView(R.id.cpo_salary)
    CustomPayOutView cpoSalary;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.ll_con_form)
    LinearLayout ll_con_form;

    /**
     * Starts empty, so the first request sends "time" = ""; only a type-2 ReportSearchBean event
     * changes it.
     */
    private String time = "";
    /**
     * One map is created lazily and reused; getParams overwrites its "time" entry on each call and
     * returns the same instance.
     */
    private HashMap<String, String> mParams;
    /**
     * Maps each API field key to its display label, kept in insertion order; onClick looks up
     * detail titles here by the same keys.
     */
    private LinkedHashMap<String, String> index;
    private IPayOutSearchTime iPayOutSearchTime;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_payoutform;
    }

    /**
     * Registration comes first so date events can be received. The label table is built before any
     * click can use it, and the presenter is created before its first request.
     */
    private void init() {
        //注册eventBus
        EventBus.getDefault().register(this);
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        initListener();
        initIndex();
        // The loading view covers ll_con_form until returnPayoutBean hides it.
        toggleShowLoading(true, "加载中...");
        payoutFormPresenter = new PayoutFormPresenterImpl(this);
        payoutFormPresenter.getPayoutFormList(getParams());
    }

    private void initIndex() {
        index = new LinkedHashMap<String, String>();
        index.put("total_money", "累计支出");
        index.put("foreign_money", "外援费用");
        index.put("park_money", "停车费");
        index.put("toll_money", "过路费");
        index.put("oil_money", "油费");
        index.put("meal_money", "餐费");
        index.put("hotel_money", "住宿费");
        index.put("water_money", "水费");
        index.put("maintain_money", "保养费");
        index.put("repair_money", "维修费");
        index.put("driver_salary", "司机工资");
        index.put("washing_money", "洗车费");
        index.put("other_money", "其他费用");
    }

    private void initListener() {
        cpoAll.setOnClickListener(this);
        cpoOther.setOnClickListener(this);
        cpoFood.setOnClickListener(this);
        cpoPark.setOnClickListener(this);
        cpoRoad.setOnClickListener(this);
        cpoOil.setOnClickListener(this);
        cpoWater.setOnClickListener(this);
        cpoBaoyang.setOnClickListener(this);
        cpoFix.setOnClickListener(this);
        cpoHotel.setOnClickListener(this);
        cpoWashing.setOnClickListener(this);
        cpoSalary.setOnClickListener(this);
        cpoOtherMoney.setOnClickListener(this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        //初始化
        init();
    }

    /**
     * 接收到分发到事件
     *
     * @param bean 自定义Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReportSearchBean bean) {

        // Only type 2 is handled; other types are ignored. For a type-2 event with date D, the
        // spinner is shown, time becomes D, and the request carries {"time": D}.
        if (bean.getType() == 2) {
            srlRefresh.setRefreshing(true);
            time = bean.getDate();
            // The presenter is created in init, so an event that arrives before init has run is
            // dropped here.
            if (payoutFormPresenter != null) {
                payoutFormPresenter.getPayoutFormList(getParams());
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return ll_con_form;
    }

    private PayoutFormPresenterImpl payoutFormPresenter;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Until the first 200 reply sets mDatas, taps on category rows do nothing; the total row
        // still works because it needs only time.
        if (mDatas == null && view.getId() != R.id.cpo_all) {
            return;
        }

        switch (view.getId()) {
            case R.id.cpo_all:
                // Only "time" is passed; PayOutActivity also reads "title", which is then null.
                Bundle bundle = new Bundle();
                bundle.putString("time", time);
                startActivity(PayOutActivity.class, bundle);
                break;
            case R.id.cpo_other:
                // The amount is turned into text by appending "", so a value of 12.5 becomes
                // "12.5".
                intentToDetail("foreign_money", index.get("foreign_money"), mDatas.getForeign_money() + "");
                break;
            case R.id.cpo_food:
                intentToDetail("meal_money", index.get("meal_money"), mDatas.getMeal_money() + "");
                break;
            case R.id.cpo_park:
                intentToDetail("park_money", index.get("park_money"), mDatas.getPark_money() + "");
                break;
            case R.id.cpo_road:
                intentToDetail("toll_money", index.get("toll_money"), mDatas.getToll_money() + "");
                break;
            case R.id.cpo_oil:
                intentToDetail("oil_money", index.get("oil_money"), mDatas.getOil_money() + "");
                break;
            case R.id.cpo_water:
                intentToDetail("water_money", index.get("water_money"), mDatas.getWater_money() + "");
                break;
            case R.id.cpo_baoyang:
                intentToDetail("maintain_money", index.get("maintain_money"), mDatas.getMaintain_money() + "");
                break;
            case R.id.cpo_fix:
                intentToDetail("repair_money", index.get("repair_money"), mDatas.getRepair_money() + "");
                break;
            case R.id.cpo_hotel:
                intentToDetail("hotel_money", index.get("hotel_money"), mDatas.getHotel_money() + "");
                break;
            case R.id.cpo_washing:
                intentToDetail("washing_money", index.get("washing_money"), mDatas.getWashing_money() + "");
                break;
            case R.id.cpo_salary:
                intentToDetail("driver_salary", index.get("driver_salary"), mDatas.getDriver_salary() + "");
                break;
            case R.id.cpo_other_money:
                intentToDetail("other_money", index.get("other_money"), mDatas.getOther_money() + "");
                break;
        }
    }

    /**
     * The extras are the API key in "type", the label in "title", the amount text in "pay_count",
     * and the current filter in "time".
     */
    private void intentToDetail(String type, String title, String payCount) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putString("pay_count", payCount);
        bundle.putString("time", time);
        startActivity(PayoutDetailActivity.class, bundle);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void returnPayoutBean(PayoutFormBean bean) {
        // The loading view is cleared on every reply, including non-200 ones.
        toggleShowLoading(false, "");
        getmVaryViewHelperController().restore();
        LogUtil.e(TAG, GsonUtil.GsonString(bean));
        // Stops the spinner only when a refresh or an event started it.
        if (srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
        // On a non-200 status the server message is shown as a toast, and the rows and mDatas keep
        // their previous values.
        if (bean.getStatus_code() == 200) {
            updateView(bean.getData());
        } else {
            ToastUtils.showMessageShort(bean.getMessage());
        }
    }

    private PayoutFormBean.DataBean mDatas;

    private void updateView(PayoutFormBean.DataBean data) {
        // Stored before the rows are filled, so later clicks pass the same figures that are shown;
        // each row reads as the value followed by 元, and a null value reads "null元".
        mDatas = data;
        //更新界面
        cpoAll.setRightText(String.format("%s元", data.getTotal_money()));
        cpoOther.setRightText(String.format("%s元", data.getForeign_money()));
        cpoFood.setRightText(String.format("%s元", data.getMeal_money()));
        cpoPark.setRightText(String.format("%s元", data.getPark_money()));
        cpoRoad.setRightText(String.format("%s元", data.getToll_money()));
        cpoOil.setRightText(String.format("%s元", data.getOil_money()));
        cpoWater.setRightText(String.format("%s元", data.getWater_money()));
        cpoBaoyang.setRightText(String.format("%s元", data.getMaintain_money()));
        cpoFix.setRightText(String.format("%s元", data.getRepair_money()));
        cpoHotel.setRightText(String.format("%s元", data.getHotel_money()));
        cpoWashing.setRightText(String.format("%s元", data.getWashing_money()));
        cpoSalary.setRightText(String.format("%s元", data.getDriver_salary()));
        cpoOtherMoney.setRightText(String.format("%s元", data.getOther_money()));
    }

    @Override
    public void showError(String toString) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String toString) {

    }

    /**
     * Example: after an event with date D, the returned map is {"time": D}; before any event it is
     * {"time": ""}.
     */
    public HashMap<String, String> getParams() {
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        mParams.put("time", time);
        return mParams;
    }

    @Override
    public void onRefresh() {
        // A refresh keeps the current time filter.
        payoutFormPresenter.getPayoutFormList(getParams());
    }

    public void setGetSearchTime(IPayOutSearchTime iPayOutSearchTime) {
        this.iPayOutSearchTime = iPayOutSearchTime;
    }

    /**
     * Callback type whose implementer supplies a search time as a String; an instance is stored
     * through setGetSearchTime.
     */
    public interface IPayOutSearchTime {
        public String returnTime();
    }
}
