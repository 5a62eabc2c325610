/*
 * Shows a paged, pull-to-refresh list of per-company money summaries, with keyword search, a dial
 * action and links to a detail screen. Every fetch goes through
 * ForeignPresenterImpl.getForeignList with a request kind and the map from getParams. The
 * presenter answers through returnForeignBean, which replaces or appends to mdatas depending on
 * that kind. The adapter chain CommonAdapter, EmptyWrapper, LoadMoreWrapper is built lazily on the
 * first successful response, so mLoadMoreWrapper stays null until then and callers check it first.
 * page, maxPages and mKeywords are shared by the search view, the EventBus subscriber, swipe
 * refresh and the load-more listener.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.ForeignMoneyListBean;
import cn.miritor.cheduidingding.bills.bean.RevenueOperatorEvent;
import cn.miritor.cheduidingding.bills.presenter.ForeignPresenterImpl;
import cn.miritor.cheduidingding.bills.view.IForeignView;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.widget.CustomSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外调
 */

public class ForeignMoneyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,IForeignView {
    /**
     * Request kinds passed back to returnForeignBean.
     */
    private static final int REQUEST_TYPE_LOADMORE = 2;
    /**
     * REFRESH replaces mdatas with the response and LOADMORE appends to it. SEARCH also replaces
     * it, but always stops the spinner first.
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_SEARCH = 3;
    /**
     * Read from the "type" fragment argument; stays -1 only when the fragment has no arguments
     * bundle at all.
     */
    private int mType = -1;
    /**
     * Sent as "keywords" by getParams; starts empty and is set back to empty by clearSearch.
     */
    private String mKeywords = "";
    /**
     * Holds the time carried by the last RevenueOperatorEvent.
     */
    private String mTime = "";
    /**
     * 1-based page sent with each request; every refresh path resets it to 1, and the load-more
     * listener increments it.
     */
    private int page = 1;
    /**
     * Total page count from the last successful response; the load-more listener stops fetching
     * once page equals it.
     */
    private int maxPages;
    /**
     * One map reused for every request: getParams clears and refills it, so a map already handed
     * to the presenter changes on the next call.
     */
    private HashMap<String, String> params;

    /**
     * These four fields are assigned by ForeignMoneyFragment_ViewBinding and nulled on unbind, so
     * they are usable only between those points.
     */
    @BindView(R.id.rv_revenue)
    RecyclerView rvRevenue;
    @BindView(R.id.search_view)
    CustomSearchView searchView;
    @BindView(R.id.ll_con_revenue)
    LinearLayout ll_con_revenue;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    /**
     * Backing list handed to CommonAdapter by reference; edits here show on screen only after
     * notifyDataSetChanged on mLoadMoreWrapper.
     */
    private List<ForeignMoneyListBean.DataBean.ListBean> mdatas = new ArrayList<>();
    /**
     * Each wrapper holds the adapter built before it: mLoadMoreWrapper wraps mEmptyWrapper, which
     * wraps mCommonAdapter. All three are set once, in initAdapter.
     */
    private CommonAdapter mCommonAdapter;
    private EmptyWrapper mEmptyWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Created near the end of initView; onRefresh recreates it if it is still null.
     */
    private ForeignPresenterImpl foreignPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        srlRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        srlRefresh.setOnRefreshListener(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the bundle exists but lacks "type", getInt yields 0, not -1.
            mType = arguments.getInt("type");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRevenue.setLayoutManager(layoutManager);

        // Only clearSearch and searchKeyWords do anything. Both reset to page 1, show the spinner
        // and issue a REFRESH, so returnForeignBean takes its isRefreshing branch and replaces the
        // list.
        searchView.setClickListener(new CustomSearchView.IClickListener() {
            @Override
            public void clearTime() {

            }

            @Override
            public void clearSearch() {//刷新数据
                page = 1;
                // The spinner must be on before the request, because returnForeignBean uses
                // isRefreshing to choose its branch and to know it must turn the spinner off.
                srlRefresh.setRefreshing(true);
                mKeywords = "";
                if (mLoadMoreWrapper != null) {
                    // Reopens load-more in case an earlier empty result or the last page closed it
                    // with setLoadMoreDone(true, ...).
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                foreignPresenter.getForeignList(REQUEST_TYPE_REFRESH, getParams());

            }

            @Override
            public void searchTime(String s) {


            }

            @Override
            public void timeclick() {

            }

            @Override
            public void searchKeyWords(String keyword) {
                mKeywords = keyword;
                // page is reset before getParams, so the new keyword is fetched from the first
                // page.
                page = 1;
                srlRefresh.setRefreshing(true);
                if (mLoadMoreWrapper != null) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                foreignPresenter.getForeignList(REQUEST_TYPE_REFRESH, getParams());
            }
        });

        foreignPresenter = new ForeignPresenterImpl(this);
        // The overlay is hidden at the start of returnForeignBean, whatever the outcome.
        toggleShowLoading(true, "加载中...");
        // The spinner is not on for this first load, so its response takes the non-refreshing
        // REFRESH branch.
        foreignPresenter.getForeignList(REQUEST_TYPE_REFRESH, getParams());
    }


    /**
     * Delivered on the main thread, so it may touch views directly. It adopts the event's keywords
     * and time, then refetches page 1 the same way a search does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RevenueOperatorEvent revenueOperatorEvent) {
        LogUtil.e(TAG, "onMessageEvent:" + GsonUtil.GsonString(revenueOperatorEvent));
        if (revenueOperatorEvent != null) {
            page = 1;
            mKeywords = revenueOperatorEvent.getKeywords();
            mTime = revenueOperatorEvent.getTime();
            srlRefresh.setRefreshing(true);
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            foreignPresenter.getForeignList(REQUEST_TYPE_REFRESH, getParams());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching the fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds the request from the current mKeywords and page; for example, keyword "abc" on page 3
     * gives {keywords=abc, page=3}. Callers must update page before calling it.
     */
    public HashMap<String, String> getParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        params.clear();

        params.put("keywords", mKeywords);
        params.put("page", String.valueOf(page));

        return params;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_foreign_money;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void showLoading(String loadText) {

    }

    /**
     * Gives the base class the container that its loading and error states cover.
     */
    @Override
    protected View getLoadingTargetView() {
        return ll_con_revenue;
    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onRefresh() {
        if (foreignPresenter == null) {
            foreignPresenter = new ForeignPresenterImpl(this);
        }

        page = 1;
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }

        foreignPresenter.getForeignList(REQUEST_TYPE_REFRESH, getParams());
    }

    /**
     * Created in getEmptyAdapter. empty_tvEmpty stays null until initAdapter has run, which is why
     * returnForeignBean writes to it only after calling initAdapter.
     */
    private View emptyView;

    private TextView empty_tvEmpty;
    private ImageView empty_ivEmpty;
    private StateButton empty_btnEmpty;

    /**
     * Returns early once the chain exists, so every later response reuses the same adapters. The
     * build order matters because each wrapper takes the one created on the line before it.
     */
    private void initAdapter() {
        if (mLoadMoreWrapper != null){
            return;
        }

        mCommonAdapter = getCommonAdapter();
        mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
        mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
        rvRevenue.setAdapter(mLoadMoreWrapper);
    }

    @Override
    public void returnForeignBean(int requestType, ForeignMoneyListBean foreignMoneyListBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(foreignMoneyListBean));
        try {
            toggleShowLoading(false, "加载中...");
            getmVaryViewHelperController().restore();
            // Only status 200 updates the list. Any other code shows the server message with a
            // retry action.
            if (foreignMoneyListBean.getStatus_code() == 200) {
                ForeignMoneyListBean.DataBean data = foreignMoneyListBean.getData();
                if (data != null) {
                    // Updated on every successful response, load-more pages included.
                    maxPages = data.getPages();
                    List<ForeignMoneyListBean.DataBean.ListBean> list = data.getList();

                    if (requestType == REQUEST_TYPE_REFRESH) {
                        // A refresh started by the user or an event arrives with the spinner on,
                        // so this branch also turns it off. The initial load from initView arrives
                        // without it and takes the else branch.
                        if (srlRefresh.isRefreshing()) {
                            mdatas.clear();
                            if (list != null) {
                                mdatas.addAll(list);
                            }
                            initAdapter();
                            srlRefresh.setRefreshing(false);
                            // Notify through the outermost adapter, since that is the one attached
                            // to the RecyclerView.
                            mLoadMoreWrapper.notifyDataSetChanged();
                            // On an empty page, show the server's empty message or the fallback
                            // text, and close load-more so no further page is requested.
                            if (list == null || (list != null && list.size() == 0)) {

                                String empty_list_message = data.getEmpty_list_message();
                                if (TextUtils.isEmpty(empty_list_message)) {
                                    empty_list_message = "没有相关的支出";
                                }
                                empty_tvEmpty.setText(empty_list_message);

                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                            LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                        } else {
                            mdatas.clear();
                            if (list != null) {
                                mdatas.addAll(list);
                            }
                            initAdapter();
                            mLoadMoreWrapper.notifyDataSetChanged();
                            if (list == null || (list != null && list.size() == 0)) {

                                String empty_list_message = data.getEmpty_list_message();
                                if (TextUtils.isEmpty(empty_list_message)) {
                                    empty_list_message = "没有相关的支出";
                                }
                                empty_tvEmpty.setText(empty_list_message);

                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                        }
                    } else if (requestType == REQUEST_TYPE_LOADMORE) {
                        // mLoadMoreWrapper is non-null here, because LOADMORE requests are issued
                        // only from its own listener.
                        if (list != null) {
                            mdatas.addAll(mdatas.size(), list);
                        }
                        mLoadMoreWrapper.notifyDataSetChanged();
                    } else if (requestType == REQUEST_TYPE_SEARCH) {
                        // Like a refresh, but it stops the spinner unconditionally and closes
                        // load-more before notifying.
                        srlRefresh.setRefreshing(false);
                        mdatas.clear();
                        if (list != null) {
                            mdatas.addAll(list);
                        }
                        initAdapter();
                        if (list == null || list.size() == 0) {
                            mLoadMoreWrapper.setLoadMoreDone(true, false);

                            String empty_list_message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(empty_list_message)) {
                                empty_list_message = "没有相关的支出";
                            }
                            empty_tvEmpty.setText(empty_list_message);
                        }
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                }
            } else {
                // The retry resets to page 1 without turning the spinner on, so its response takes
                // the non-refreshing REFRESH branch.
                getmVaryViewHelperController().restore();
                getmVaryViewHelperController().showError(foreignMoneyListBean.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showMessageShort("重新加载吧！");
                        page = 1;
                        foreignPresenter.getForeignList(REQUEST_TYPE_REFRESH, getParams());
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "returnForeignBean: " + e.getMessage());
            srlRefresh.setRefreshing(false);
        }
    }

    /**
     * Lazily creates the row adapter over mdatas. Each row fills eleven text fields from one
     * ListBean and wires six click targets.
     */
    public CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<ForeignMoneyListBean.DataBean.ListBean>(getContext(), R.layout.item_foreign, mdatas) {
                @Override
                protected void convert(ViewHolder holder, final ForeignMoneyListBean.DataBean.ListBean listBean, int position) {
                    holder.setText(R.id.tv_cargroup_name, listBean.getCompany());
                    // Amounts get a "¥" prefix and counts a "单" suffix; for example, "120.50"
                    // renders as "¥120.50" and 3 as "3单".
                    holder.setText(R.id.tv_foreign_money, String.format("¥%s", listBean.getYes_get_money()));
                    holder.setText(R.id.tv_foreign_times, String.format("%s单", listBean.getYes_get_count()));
                    holder.setText(R.id.tv_foreign_nopay, String.format("¥%s", listBean.getNot_get_money()));
                    holder.setText(R.id.tv_foreign_nopay_times, String.format("%s单", listBean.getNot_get_count()));

                    holder.setText(R.id.tv_borrow_money, String.format("¥%s", listBean.getYes_pay_money()));
                    holder.setText(R.id.tv_borrow_money_times, String.format("%s单", listBean.getYes_pay_count()));
                    holder.setText(R.id.tv_borrow_nopay, String.format("¥%s", listBean.getNot_pay_money()));
                    holder.setText(R.id.tv_borrow_nopay_times, String.format("%s单", listBean.getNot_pay_count()));

                    holder.setText(R.id.tv_hedging_money, String.format("¥%s", listBean.getYes_hedging()));
                    holder.setText(R.id.tv_result_money, String.format("¥%s", listBean.getNot_hedging()));

                    holder.setOnClickListener(R.id.ll_connect, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rows with an empty mobile do nothing when tapped.
                            String mobile = listBean.getMobile();
                            if (!TextUtils.isEmpty(mobile)){
                                // ACTION_DIAL only opens the dialer with the number filled in; it
                                // does not place the call.
                                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mobile));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    });

                    // The five detail targets differ only in the "type" string sent to
                    // ForeignDetailActivity: "2,4", "2,5", "3,4", "3,5" or "1". The other extras
                    // all come from the same row.
                    holder.setOnClickListener(R.id.ll_foreign_end, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "2,4");
                            bundle.putString("customer_id", listBean.getCustomer_id());
                            bundle.putString("title", listBean.getCompany());
                            bundle.putString("mobile", listBean.getMobile());
                            bundle.putString("name", listBean.getName());

                            startActivity(ForeignDetailActivity.class, bundle);
                        }
                    });
                    holder.setOnClickListener(R.id.ll_foreign_unend, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "2,5");
                            bundle.putString("customer_id", listBean.getCustomer_id());
                            bundle.putString("title", listBean.getCompany());
                            bundle.putString("mobile", listBean.getMobile());
                            bundle.putString("name", listBean.getName());

                            startActivity(ForeignDetailActivity.class, bundle);
                        }
                    });
                    holder.setOnClickListener(R.id.ll_borrow_end, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "3,4");
                            bundle.putString("customer_id", listBean.getCustomer_id());
                            bundle.putString("title", listBean.getCompany());
                            bundle.putString("mobile", listBean.getMobile());
                            bundle.putString("name", listBean.getName());

                            startActivity(ForeignDetailActivity.class, bundle);
                        }
                    });
                    holder.setOnClickListener(R.id.ll_borrow_unend, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "3,5");
                            bundle.putString("customer_id", listBean.getCustomer_id());
                            bundle.putString("title", listBean.getCompany());
                            bundle.putString("mobile", listBean.getMobile());
                            bundle.putString("name", listBean.getName());

                            startActivity(ForeignDetailActivity.class, bundle);
                        }
                    });
                    holder.setOnClickListener(R.id.ll_hedging_unend, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "1");
                            bundle.putString("customer_id", listBean.getCustomer_id());
                            bundle.putString("title", listBean.getCompany());
                            bundle.putString("mobile", listBean.getMobile());
                            bundle.putString("name", listBean.getName());

                            startActivity(ForeignDetailActivity.class, bundle);
                        }
                    });
                }
            };
        }
        return mCommonAdapter;
    }

    /**
     * Builds the empty view once and keeps its child views in fields, so returnForeignBean can
     * change the message later.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter commonAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(commonAdapter);
            // Inflated without a parent, so the root's XML layout params are not applied;
            // full-size params are set explicitly on the next line.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_ivEmpty.setImageResource(R.drawable.empty_car);
            empty_tvEmpty.setText("您还没有支出哦");
            empty_btnEmpty.setText("新增支出");
            // INVISIBLE hides the button but keeps its space in the layout; its click handler can
            // fire only if it is made visible.
            empty_btnEmpty.setVisibility(View.INVISIBLE);
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), AddCarCDMSActivity.class));
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    /**
     * Lazily creates the footer wrapper, whose listener either fetches the next page or closes
     * load-more.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // stop loading once the last page has been reached
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        // page is raised before getParams, so the request asks for the next page.
                        page++;
                        // As REQUEST_TYPE_LOADMORE, the response is appended.
                        foreignPresenter.getForeignList(REQUEST_TYPE_LOADMORE, getParams());
                    }
                }
            });
        }

        return mLoadMoreWrapper;
    }

}
