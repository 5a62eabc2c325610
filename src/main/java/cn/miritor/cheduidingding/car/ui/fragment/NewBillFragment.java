/*
 * Drives a billing summary screen: it loads account totals through HomeAccountPresenterImpl, shows
 * them in bound text views, and opens AccountActivity with a detail bundle when a summary row is
 * tapped. initView wires click and refresh listeners, registers with EventBus and runs the first
 * load, which shows a loading view before asking the presenter. Later reloads come from onResume,
 * pull-to-refresh and NewBillRefreshEvent posts. All of them end in returnAccountMoney, which
 * caches the data bean that onClick later packs into its bundles.
 */
package cn.miritor.cheduidingding.car.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.widget.loading.VaryViewHelperController;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.HomeAccountBean;
import cn.miritor.cheduidingding.bills.bean.NewBillRefreshEvent;
import cn.miritor.cheduidingding.bills.presenter.HomeAccountPresenterImpl;
import cn.miritor.cheduidingding.bills.ui.AccountActivity;
import cn.miritor.cheduidingding.bills.view.IAccountView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewBillFragment extends BaseFragment implements View.OnClickListener, IAccountView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ll_con_scroll)
    LinearLayout scrolllview;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.tv_revenue)
    TextView tvRevenue;
    @BindView(R.id.tv_money_revenue)
    TextView tvMoneyRevenue;
    @BindView(R.id.ll_con_1)
    LinearLayout llCon1;
    @BindView(R.id.tv_money_output)
    TextView tvMoneyOutput;
    @BindView(R.id.ll_con_2)
    LinearLayout llCon2;
    @BindView(R.id.tv_msg_count1)
    TextView tvMsgCount1;
    @BindView(R.id.ll_con_3)
    LinearLayout llCon3;
    @BindView(R.id.tv_money_gain)
    TextView tvMoneyGain;
    @BindView(R.id.ll_con_4)
    LinearLayout llCon4;
    @BindView(R.id.tv_other_des)
    TextView tvOtherDes;
    @BindView(R.id.tv_other_money)
    TextView tvOtherMoney;
    @BindView(R.id.ll_con_other)
    LinearLayout llConOther;
    @BindView(R.id.ll_con_schell)
    LinearLayout llConSchell;
    Unbinder unbinder;
    private VaryViewHelperController varyViewHelperController;
    /**
     * Data from the last response with status 200; stays null until then, and onClick reads it to
     * fill its bundles.
     */
    private HomeAccountBean.DataBean mDataBean;
    /**
     * Created in initView, or lazily by onMessageEvent or onRefresh if they run first; every
     * reload goes through it.
     */
    private HomeAccountPresenterImpl accountPresenter;
    /**
     * Cleared before the first load, by setUserVisibleHint or by initView, so the first load runs
     * once.
     */
    private boolean isFirstVisible = true;

    /**
     * Runs the first load only when the fragment becomes visible, the presenter already exists and
     * the flag is still set, so it cannot run twice.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (isFirstVisible && accountPresenter != null){
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
        }
    }
    /**
     * 界面第一次显示执行
     */
    private void onFragmentFirstVisible(){
        LogUtil.e(TAG , "onFragmentFirstVisible");
        // The controller comes from BaseFragment; when it is null the loading view is skipped, but
        // the load request below is still sent.
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null){
            LogUtil.e(TAG , "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showLoading("加载中...");
        }else{
            LogUtil.e(TAG , "varyViewHelperController:!null");
        }
        // The presenter must exist before this call; both callers make sure of that.
        accountPresenter.loadHomeAccount(true);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_newbill;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The check avoids registering twice, which EventBus rejects, if initView runs again on
        // the same instance; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //注册监听
        llCon1.setOnClickListener(this);
        llCon2.setOnClickListener(this);
        llCon3.setOnClickListener(this);
        llCon4.setOnClickListener(this);
        llConOther.setOnClickListener(this);
        llConSchell.setOnClickListener(this);
        srlRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        srlRefresh.setOnRefreshListener(this);

        // The presenter is built after the listeners are wired and before the first load, which
        // depends on it.
        accountPresenter = new HomeAccountPresenterImpl(this);
        // Clearing the flag first stops a later setUserVisibleHint(true) from repeating the load
        // that runs on the next line.
        isFirstVisible = false;
        onFragmentFirstVisible();
    }

    /**
     * Handles refresh events on the main thread, so the presenter call and the view updates it
     * leads to stay on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewBillRefreshEvent event) {
        if (accountPresenter == null){
            accountPresenter = new HomeAccountPresenterImpl(this);
        }
        accountPresenter.loadHomeAccount(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * Reloads each time the fragment resumes, but only after initView has created the presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (accountPresenter != null){
            accountPresenter.loadHomeAccount(false);
        }
    }

    /**
     * Pull-to-refresh handler; the spinner it starts is stopped in returnAccountMoney.
     */
    @Override
    public void onRefresh() {
        if (accountPresenter == null){
            accountPresenter = new HomeAccountPresenterImpl(this);
        }
        accountPresenter.loadHomeAccount(false);
    }

    /**
     * Gives the base class the scroll container as the view for its loading display.
     */
    @Override
    protected View getLoadingTargetView() {
        return scrolllview;
    }


    //界面跳转
    @Override
    public void onClick(View view) {
        // Each row opens AccountActivity with a type code and a title that includes the matching
        // total; for example, a total income of 1200 gives the title 营收[1200]. When no data has
        // loaded yet, the bundle stays empty but the activity still starts.
        switch (view.getId()) {
            case R.id.ll_con_1:
                Bundle bundle = new Bundle();
                if (mDataBean != null){
                    bundle.putInt("type" ,1);
                    bundle.putInt("pay_count" ,  mDataBean.getPay_count());
                    bundle.putSerializable("databean" , mDataBean);
                    bundle.putString("title" ,String.format("营收[%s]" ,mDataBean.getTotal_income_money()));
                }
                startActivity(AccountActivity.class, bundle);
                break;
            case R.id.ll_con_2:
                Bundle bundle2 = new Bundle();
                if (mDataBean != null){
                    bundle2.putInt("type" ,2);
                    bundle2.putInt("pay_count" ,  mDataBean.getPay_count());
                    bundle2.putSerializable("databean" , mDataBean);
                    bundle2.putString("title" ,String.format("支出[%s]" ,mDataBean.getTotal_pay_money()));
                }
                startActivity(AccountActivity.class, bundle2);
                break;
            // Uses the same type 2 and title as ll_con_2 and adds isToSecond=true, so both rows
            // open the expense detail but tell the activity apart by that flag.
            case R.id.ll_con_3:
                Bundle bundle3 = new Bundle();
                if (mDataBean != null){
                    bundle3.putInt("type" ,2);
                    bundle3.putInt("pay_count" ,  mDataBean.getPay_count());
                    bundle3.putSerializable("databean" , mDataBean);
                    bundle3.putBoolean("isToSecond",true);
                    bundle3.putString("title" ,String.format("支出[%s]" ,mDataBean.getTotal_pay_money()));
                }
                startActivity(AccountActivity.class, bundle3);
                break;
            case R.id.ll_con_4:
                Bundle bundle4  = new Bundle();
                if (mDataBean != null){
                    bundle4.putInt("type" ,3);
                    bundle4.putInt("pay_count" ,  mDataBean.getPay_count());
                    bundle4.putSerializable("databean" , mDataBean);
                    bundle4.putString("title" ,String.format("利润[%s]" ,mDataBean.getProfit()));
                }
                startActivity(AccountActivity.class, bundle4);
                break;
            // The outside-settlement row and the report row below always send pay_count 0 instead
            // of the loaded count.
            case R.id.ll_con_other:
                Bundle bundle5 = new Bundle();
                if (mDataBean != null){
                    bundle5.putInt("type" ,5);
                    bundle5.putInt("pay_count" ,  0);
                    bundle5.putSerializable("databean" , mDataBean);
                    bundle5.putString("title" ,String.format("外援结算[%s]" ,mDataBean.getForeign_money()));
                }
                startActivity(AccountActivity.class, bundle5);
                break;
            case R.id.ll_con_schell:
                Bundle updata = new Bundle();
                if (mDataBean != null){
                    updata.putInt("type" ,4);
                    updata.putInt("pay_count" ,  0);
                    updata.putSerializable("databean" , mDataBean);
                    updata.putString("title" ,"报表");
                }
                startActivity(AccountActivity.class, updata);
                break;
        }
    }

    /**
     * Presenter callback for every load path: it restores the loading view, stops the refresh
     * spinner, and then either shows the totals or hands the message to showError.
     */
    @Override
    public void returnAccountMoney(HomeAccountBean mHomeAccountBean) {
        LogUtil.e(TAG , GsonUtil.GsonString(mHomeAccountBean));
        getmVaryViewHelperController().restore();
        if (srlRefresh.isRefreshing()){
            srlRefresh.setRefreshing(false);
        }
        if (mHomeAccountBean.getStatus_code() == 200) {
            HomeAccountBean.DataBean data = mHomeAccountBean.getData();
            // Cached before the views are filled, so taps after a successful load carry this data.
            mDataBean = data;
            tvMoneyRevenue.setText(data.getTotal_income_money()+"元");
            tvMoneyOutput.setText(data.getTotal_pay_money() + "元");
            tvOtherMoney.setText(data.getForeign_money() + "元");
            // The badge is hidden when the count is zero or negative; a count of 3 shows it with
            // the text 3.
            if (data.getPay_count() <= 0) {
                tvMsgCount1.setVisibility(View.GONE);
            } else {
                tvMsgCount1.setVisibility(View.VISIBLE);
                tvMsgCount1.setText(String.valueOf(data.getPay_count()));
            }
            tvMoneyGain.setText(data.getProfit() + "元");
        }else{
            showError(mHomeAccountBean.getMessage());
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

}
