/*
 * Shows a scrollable list of report rows (date, revenue, payout, profit) fetched through
 * ReportFormPresenterImpl, with pull-to-refresh and reloads driven by search events. initView
 * registers on EventBus and sends the first request. The presenter answers through
 * returnReportFormBean, which refills the shared list mdatas and builds the adapter chain the
 * first time data arrives. The query time is shared state: a type-1 search event sets it, or
 * getParams takes it from the IGetSearchTime callback while it is empty. Tapping a row opens
 * ProfitActivity with a title and a time taken from that row.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.ReportFormBean;
import cn.miritor.cheduidingding.bills.bean.ReportSearchBean;
import cn.miritor.cheduidingding.bills.presenter.ReportFormPresenterImpl;
import cn.miritor.cheduidingding.bills.view.IReportView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DayNormalFormFragment extends BaseFragment implements IReportView, SwipeRefreshLayout.OnRefreshListener {


    /**
     * returnReportFormBean acts only on REQUEST_TYPE_REFRESH; any other value passes through its
     * switch without changing the list.
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;

    @BindView(R.id.rv_revenue)
    RecyclerView rvRevenue;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.ll_con_revenue)
    LinearLayout llConRevenue;

    private ReportFormPresenterImpl reportFormPresenter;
    /**
     * Empty means no time has been chosen yet, so getParams then asks the callback. The error
     * retry handlers reset it to empty.
     */
    private String time = "";
    /**
     * Created once and reused, so every request sends the same map instance with its "time" entry
     * overwritten.
     */
    private HashMap<String, String> mParams;
    private IGetSearchTime iGetSearchTime;

    /**
     * Handed to CommonAdapter by reference. Refreshes clear and refill it in place, so the adapter
     * sees the new rows without being rebuilt.
     */
    private List<ReportFormBean.DataBean> mdatas = new ArrayList<ReportFormBean.DataBean>();
    private CommonAdapter<ReportFormBean.DataBean> mCommonAdapter;
    /**
     * Stays null until the first successful response; initAdapter uses that null as its build-once
     * flag.
     */
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    private StateButton empty_btnEmpty;
    private TextView empty_tvEmpty;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRevenue.setLayoutManager(manager);
        reportFormPresenter = new ReportFormPresenterImpl(this);
        // Covers llConRevenue (see getLoadingTargetView) until returnReportFormBean hides it.
        toggleShowLoading(true, "加载中...");
        reportFormPresenter.getReportFormList(REQUEST_TYPE_REFRESH, getParams());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_reportforms;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReportSearchBean reportSearchBean) {
        // Only type 1 triggers a reload. The spinner is turned on so the response takes the branch
        // that also stops it.
        if (reportSearchBean.getType() == 1) {
            srlRefresh.setRefreshing(true);
            time = reportSearchBean.getDate();
            if (reportFormPresenter != null) {
                reportFormPresenter.getReportFormList(REQUEST_TYPE_REFRESH, getParams());
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接口请求需要的参数
     *
     * @return
     */
    private HashMap<String, String> getParams() {


        if (mParams == null) {
            mParams = new HashMap<>();
        }

        // The callback is consulted only while time is empty. Its value is kept only if it is
        // non-empty and contains "-"; otherwise "time" is sent as an empty string.
        if (TextUtils.isEmpty(time) && iGetSearchTime!=null) {
            String timestr = iGetSearchTime.returnTime();
            if (!TextUtils.isEmpty(timestr) && timestr.contains("-")) {
                time = timestr;
            }
        }

        mParams.put("time", time);
        return mParams;
    }

    @Override
    protected View getLoadingTargetView() {
        return llConRevenue;
    }

    @Override
    public void returnReportFormBean(int requestType, ReportFormBean reportFormBean) {
        // Any exception in handling lands in the catch below. For example, a null reportFormBean
        // throws at getStatus_code and ends in the generic "加载失败" error view.
        try {
            toggleShowLoading(false, "");
            LogUtil.e(TAG, GsonUtil.GsonString(reportFormBean));
            // Only status 200 counts as success; any other code shows the server's message with a
            // retry click.
            if (reportFormBean.getStatus_code() == 200) {
                List<ReportFormBean.DataBean> datas = reportFormBean.getData();
                // Null data leaves the list and the views unchanged.
                if (datas != null) {
                    switch (requestType) {
                        case REQUEST_TYPE_REFRESH:
                            // A swipe or a search event has set the spinner. Both branches replace
                            // the rows, but only this one stops the spinner.
                            if (srlRefresh.isRefreshing()) {
                                mdatas.clear();
                                mdatas.addAll(datas);
                                // Must run before notifyDataSetChanged, because mEmptyWrapper is
                                // null until initAdapter has created it.
                                initAdapter();
                                srlRefresh.setRefreshing(false);
                                mEmptyWrapper.notifyDataSetChanged();
                                // An empty result changes the empty-view text from its initial
                                // "还没有报表". empty_tvEmpty exists only after initAdapter.
                                if (datas == null || (datas != null && datas.size() == 0)) {
                                   empty_tvEmpty.setText("未查询到报表");
                                }
                                LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                            } else {
                                mdatas.clear();
                                mdatas.addAll(datas);
                                initAdapter();
                                mEmptyWrapper.notifyDataSetChanged();
                                if (datas == null || (datas != null && datas.size() == 0)) {
                                    empty_tvEmpty.setText("未查询到报表");
                                }
                            }
                            break;
                    }
                }
            } else {
                // restore clears the current state view before the error view replaces it.
                getmVaryViewHelperController().restore();
                getmVaryViewHelperController().showError(reportFormBean.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing time makes getParams read it from the callback again.
                        time  = "";
                        reportFormPresenter.getReportFormList(REQUEST_TYPE_REFRESH, getParams());
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.e(TAG, String.valueOf(e));
            // srlRefresh is null after the views are unbound, so the error UI is skipped for a
            // fragment whose views are gone.
            if (srlRefresh != null) {
                srlRefresh.setRefreshing(false);
                getmVaryViewHelperController().restore();
                getmVaryViewHelperController().showError("加载失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        time  = "";
                        reportFormPresenter.getReportFormList(REQUEST_TYPE_REFRESH, getParams());
                    }
                });
            }
        }
    }

    @Override
    public void onRefresh() {
        // Called on a swipe, with the spinner already showing, so the response takes the
        // refreshing branch.
        reportFormPresenter.getReportFormList(REQUEST_TYPE_REFRESH, getParams());
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * Attaches the adapter only once; later calls do nothing because mEmptyWrapper is already set.
     */
    private void initAdapter() {
        if (mEmptyWrapper == null) {
            rvRevenue.setAdapter(getEmptyWrapper(getCommonAdapter()));
        }
    }

    @NonNull
    private EmptyWrapper getEmptyWrapper(CommonAdapter commonAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper<>(commonAdapter);
            emptyView = LayoutInflater.from(getContext()).inflate(
                    R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            ImageView empty_imgEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_imgEmpty.setImageResource(R.drawable.empty_car);
            empty_tvEmpty.setText("还没有报表");
            // The empty-view button only shows a fixed toast.
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showMessageShort("ok会计法");
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    private CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<ReportFormBean.DataBean>(getContext(), R.layout.item_normalform, mdatas) {
                @Override
                protected void convert(ViewHolder holder, final ReportFormBean.DataBean data, final int position) {
                    // The first row is tinted gray and all others are set white. The white must be
                    // set explicitly because row views are recycled and may still carry the gray.
                    if (position == 0) {
                        holder.setBackgroundColor(R.id.ll_con_report, Color.parseColor("#F1F1F1"));
                    }else{
                        holder.setBackgroundColor(R.id.ll_con_report, Color.WHITE);
                    }
                    holder.setText(R.id.tv_date, data.getDate());
                    // Amounts are printed as returned, prefixed with a yen sign.
                    holder.setText(R.id.tv_revenue, String.format("¥%s", data.getGet_money()));
                    holder.setText(R.id.tv_payout, String.format("¥%s", data.getPay_money()));
                    holder.setText(R.id.tv_prifit, String.format("¥%s", data.getProfit_money()));
                    holder.setOnClickListener(R.id.ll_con_report, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", String.format("利润[%s]", data.getProfit_money()));
                            // The first row passes the current query time. Every other row passes
                            // the current calendar year, a "-", and the row's date string.
                            if(position == 0){
                                bundle.putString("time",time);
                            }else{
                                bundle.putString("time", String.format("%s-%s",  Calendar.getInstance().get(Calendar.YEAR),data.getDate()));
                            }

                            startActivity(ProfitActivity.class, bundle);
                        }
                    });
                }
            };
        }
        return mCommonAdapter;
    }

    /**
     * The host must set this before getParams finds time empty, or no time is sent.
     */
    public void setGetSearchTime(IGetSearchTime getSearchTime) {
        iGetSearchTime = getSearchTime;
    }

    /**
     * These IReportView callbacks do nothing here. Loading and errors are shown through
     * toggleShowLoading and the state view helper in returnReportFormBean.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void showNetError() {
    }

    /**
     * Supplies the search time string that getParams falls back to.
     */
    public interface IGetSearchTime {
        public String returnTime();
    }


}
