/*
 * Shows the user's wallet: balance, frozen amount and today's figures at the top, with a paged,
 * pull-to-refresh bill list below that a spinner filters. Every load calls
 * WalletPresenterImpl.requestWalletList with the fixed "bill" argument, the filter index from
 * showTypeFlag and the page number from status_page. Results arrive in returnWallectListBean,
 * which reads status_page to decide whether to replace or extend mWalletList. So each path that
 * starts a new query (refresh, filter change) resets status_page to 1 first, and load-more
 * increments it first.
 */
package cn.pelveno.baocar.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.WalletListAdapter;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.WalletListBean;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.wallet.presenter.impl.WalletPresenterImpl;
import cn.pelveno.baocar.wallet.view.WallectBeanView;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.LoadMoreFooterView;
import cn.miritor.cheduidingding.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

@SuppressWarnings("ALL")
public class MyWalletActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, WallectBeanView, View.OnClickListener {
    private static final String TAG = "MyWalletActivity";
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;

    @BindView(R.id.pay_recyclerView)
    IRecyclerView pay_recycleView;
    private WalletListAdapter walletListAdapter;
    @BindView(R.id.tv_todayWithdraw)
    TextView tv_todayWithdraw;
    @BindView(R.id.tv_todayIncome)
    TextView tv_todayIncome;
    @BindView(R.id.tv_restmoney)
    TextView tv_restmoney;
    @BindView(R.id.tv_frozenMoney)
    TextView tv_frozenMoney;
    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.ll_withdrawals)
    LinearLayout ll_withdrawals;
    /**
     * Created in initPresenter; the refresh, filter and load-more handlers all call it, so they
     * depend on initPresenter having run.
     */
    private WalletPresenterImpl mWalletPresenterImpl;
    // 当前筛选类型，对应 order_types 的下标
    private int showTypeFlag = 0;
    /**
     * 1-based page of the latest request; returnWallectListBean uses it to tell a first page,
     * which replaces the list, from a later page, which is appended.
     */
    private int status_page = 1;
    /**
     * Backing list for WalletListAdapter; it is cleared and refilled in place rather than
     * reassigned, so the adapter keeps working on the same list object.
     */
    private List<WalletListBean.DataBean.ListBean> mWalletList = new ArrayList<>();
    private Handler mHandler;
    private static final int WALLECTSUCCESS = 111;
    private static final int WALLECTSUCCESS1 = 222;
    private LoadMoreFooterView loadMoreFooterView;
    private CustomPopWindow mCustomPopWindow;

    @Override
    protected void leftImgClick() {
        LogUtil.e(TAG, "leftImgClick");
        finish();
    }

    @Override
    public int getLayoutId() {
        LogUtil.e(TAG, "getLayoutId");
        return R.layout.activity_wallet;
    }

    @Override
    public void initPresenter() {
        LogUtil.e(TAG, "initPresenter");
        mWalletPresenterImpl = new WalletPresenterImpl(this);
        //请求服务器数据
        toggleShowLoading(true, "加载中...");
        // Shows the refresh indicator; returnWallectListBean turns it off when the answer for page
        // 1 arrives.
        pay_recycleView.setRefreshing(true);

        // Type "0" matches the first spinner entry and the initial showTypeFlag of 0.
        mWalletPresenterImpl.requestWalletList("bill", "0", String.valueOf(status_page));
    }


    @Override
    protected View getLoadingTargetView() {
        LogUtil.e(TAG, "getLoadingTargetView");
        return pay_recycleView;
    }


    @Override
    public void initView() {
        getTv_title().setText("我的钱包");
        pay_recycleView.setLayoutManager(new LinearLayoutManager(this));
        pay_recycleView.setOnRefreshListener(this);
        pay_recycleView.setOnLoadMoreListener(this);

        // Kept so that load-more and the response handler can switch the footer between LOADING
        // and GONE.
        loadMoreFooterView = (LoadMoreFooterView) pay_recycleView.getLoadMoreFooterView();

        final String[] order_types = getResources().getStringArray(R.array.order_types);
        // Copied into a LinkedList; the listener below looks up the clicked text in this list by
        // position.
        final List<String> dataset = new LinkedList<>(Arrays.asList(order_types));
        niceSpinner.attachDataSource(dataset);
        status_page = 1;
        niceSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = dataset.get(position);
                Log.e("什么数据", String.valueOf(item));
                // Matches the clicked text against the first three array entries and maps them to
                // types 0, 1 and 2; a later entry changes nothing, and if two entries had the same
                // text the earlier index wins.
                if (order_types[0].equals(item)) {
                    showTypeFlag = 0;
                    status_page = 1;
                    fliterWalletList("0", String.valueOf(status_page));
                } else if (order_types[1].equals(item)) {
                    status_page = 1;
                    showTypeFlag = 1;
                    fliterWalletList("1", String.valueOf(status_page));
                } else if (order_types[2].equals(item)) {
                    status_page = 1;
                    showTypeFlag = 2;
                    fliterWalletList("2", String.valueOf(status_page));
                }
            }
        });

        //点击事件
        ll_withdrawals.setOnClickListener(this);
        iv_help.setOnClickListener(this);
    }

    /**
     * Starts a page-1 query for the given type; callers set status_page and showTypeFlag first, so
     * the response replaces the list and later load-more calls keep the same type.
     */
    private void fliterWalletList(String type, String page) {
        pay_recycleView.setRefreshing(true);
        mWalletPresenterImpl.requestWalletList("bill", type, page);
    }


    @Override
    public void onLoadMore() {
        // Incremented before the request, so the response handler sees a page above 1 and appends;
        // for example, with filter 1 showing page 1, this requests type "1", page "2".
        status_page++;
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        mWalletPresenterImpl.requestWalletList("bill", String.valueOf(showTypeFlag), String.valueOf(status_page));
    }

    public interface IFliterWallet {
        void fliter(String filter);
    }

    private IFliterWallet mIFliterWallet;

    public void setFliterWallet(IFliterWallet mIFliterWallet) {
        this.mIFliterWallet = mIFliterWallet;
    }

    @Override
    public void onClick(View view) {
        // Only ll_withdrawals and iv_help are registered with this listener in initView.
        switch (view.getId()) {
            case R.id.ll_withdrawals:
                //提现点击
                UIHelperIntent.gotoWithdrawalsActivity(MyWalletActivity.this);
                break;
            case R.id.iv_help:
                showPopWindow();
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new help popup on each click and drops it below the help icon.
     */
    private void showPopWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.popview_tishi, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //测量View的宽高
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置不可触摸弹出框以外的区域
        popupWindow.setOutsideTouchable(false);
        // 设置可以获取焦点
        popupWindow.setFocusable(true);
        //获得弹出框的宽高
        contentView.measure(0, 0);
        // 计算下方向坐标
        int x = (iv_help.getWidth() / 2) - (contentView.getMeasuredWidth() / 2);
        // Centers the popup under the icon: with an icon 48 px wide and content 200 px wide, x =
        // 24 - 100 = -76, so the popup starts 76 px left of the icon's left edge, 20 px below it.
        popupWindow.showAsDropDown(iv_help, x, 20);
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 under the current filter so the response replaces the list;
        // notifyView's error view also uses this as its retry action.
        status_page = 1;
        pay_recycleView.setRefreshing(true);
        //请求网络
        mWalletPresenterImpl.requestWalletList("bill", String.valueOf(showTypeFlag), String.valueOf(status_page));
    }

    /**
     * Refreshes the header totals first, then updates the list. A non-empty page 1 replaces
     * mWalletList; a non-empty later page is appended and the footer is hidden. An empty page 1
     * clears the list and shows the empty state; an empty later page hides the footer and shows a
     * toast.
     */
    @Override
    public void returnWallectListBean(final WalletListBean walletListBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(walletListBean));
        if (status_page == 1) {
            pay_recycleView.setRefreshing(false);
        }
        // Runs before the null checks below; a null bean or missing data throws inside
        // notifyView's try block and is shown there as the error state.
        notifyView(walletListBean);

        if (walletListBean != null && walletListBean.getData() != null && walletListBean.getData().getList() != null && walletListBean.getData().getList().size() > 0) {
            if (status_page == 1) {
                pay_recycleView.setRefreshing(false);
                mWalletList.clear();
                mWalletList.addAll(walletListBean.getData().getList());
            } else {
                mWalletList.addAll(mWalletList.size(), walletListBean.getData().getList());
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            // The adapter is created and attached on the first non-empty response; later responses
            // only notify it, because it already holds mWalletList.
            if (walletListAdapter == null) {
                walletListAdapter = new WalletListAdapter(this, mWalletList);
                pay_recycleView.setIAdapter(walletListAdapter);
            }
            walletListAdapter.notifyDataSetChanged();
        } else {
            LogUtil.e(TAG, "这里是1");
            if (status_page == 1) {
                LogUtil.e(TAG, "这里是2");
                mWalletList.clear();
                toggleShowEmpty(true, "没有记录", null);
            } else {
                LogUtil.e(TAG, "这里是3");
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                ToastUtils.showMessageShort("没有更多数据!");
            }
            // There is no adapter yet if no non-empty page has ever arrived, so there is nothing
            // to notify.
            if (walletListAdapter != null) {
                walletListAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Fills the four header fields from user_money and today_profit_freeze. Any exception,
     * including a null bean, data or sub-object, is caught and shows the error view with an
     * onRefresh retry, plus a failure toast.
     */
    private void notifyView(WalletListBean walletListBean) {
        try {
            WalletListBean.DataBean.UserMoneyBean user_money = walletListBean.getData().getUser_money();
            WalletListBean.DataBean.TodayProfitFreezeBean today_profit_freeze = walletListBean.getData().getToday_profit_freeze();
            String balance = user_money.getBalance(); //余额
            String balance_freeze = user_money.getBalance_freeze();//冻结
            String todayProfit = String.valueOf(today_profit_freeze.getToday_profit());
            String todayFreeze = String.valueOf(today_profit_freeze.getToday_freeze());
            tv_restmoney.setText(balance); //余额
            tv_frozenMoney.setText("冻结金额:" + balance_freeze + "元"); //冻结
            tv_todayIncome.setText(todayProfit);
            tv_todayWithdraw.setText(todayFreeze);
        } catch (Exception e) {
            toggleShowError(true, e.toString(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //再次请求服务器
                    onRefresh();
                }
            });
            ToastUtils.showMessageShort("加载失败了");
        }
    }
}
