/*
 * Shows a paged list of members fetched through a presenter, with pull-to-refresh, load-more
 * paging and a delete action on each row. initView sends a refresh-type request for page 1, and
 * the presenter answers in returnOperatroList with the request type. That type decides whether the
 * shared mdatas list is replaced or appended to. The RecyclerView adapter is a chain
 * (CommonAdapter inside EmptyWrapper inside LoadMoreWrapper) built lazily on the first successful
 * refresh or search, so the load-more listener only exists after that. When the screen is opened
 * with the is_choose extra, tapping a row posts an OperatorChooseEvent on EventBus and closes the
 * screen.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.customer.bean.OperatorListBean;
import cn.miritor.cheduidingding.customer.mvp.IOperatorView;
import cn.miritor.cheduidingding.customer.presenter.OperatroPresentorImpl;
import cn.miritor.cheduidingding.voice.bean.OperatorChooseEvent;
import cn.miritor.cheduidingding.widget.DialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OperatorListActivity extends BaseActivity implements IOperatorView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swf_refresh)
    SwipeRefreshLayout swfRefresh;
    @BindView(R.id.rv_operator)
    RecyclerView rvOperator;
    @BindView(R.id.ll_con)
    LinearLayout llCon;
    private OperatroPresentorImpl operatroPresentor;
    /**
     * Adapter chain, each wrapping the one before: row adapter, empty-state wrapper, load-more
     * wrapper. All three stay null until initAdapter first runs.
     */
    private CommonAdapter mCommonAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;
    /**
     * These request types come back to returnOperatroList.
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    /**
     * Appends the next page to mdatas instead of replacing it.
     */
    private static final int REQUEST_TYPE_LOADMORE = 2;
    /**
     * Replaces the list, stops and disables pull-to-refresh, and shows a not-found message without
     * the add button when the result is empty.
     */
    private static final int REQUEST_TYPE_SEARCH = 3;
    /**
     * Views inside the empty-state layout. They exist only after getEmptyAdapter has inflated it,
     * and returnOperatroList changes their text and button visibility on empty results.
     */
    private View emptyView;
    private TextView empty_tvEmpty;
    private ImageView empty_ivEmpty;
    private StateButton empty_btnEmpty;

    /**
     * 1-based page number sent as the page parameter; it is reset to 1 before each refresh and
     * incremented before each load-more request.
     */
    private int page = 1;
    /**
     * Total page count from the last successful response; load more stops once page equals it.
     */
    private int maxPages = 1;

    /**
     * Passed to the CommonAdapter when the adapter is built, then cleared and refilled in place
     * and never reassigned; the outer wrapper is notified after each change.
     */
    private List<OperatorListBean.DataBean.ListBean> mdatas = new ArrayList();
    /**
     * True when the caller opened this screen to pick a member; it stays false when the extra or
     * the whole extras bundle is absent.
     */
    private boolean is_choose;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        return llCon;
    }

    @Override
    public void initView() {
        // The right-hand title text acts as an add-member button that opens the invite dialog.
        isShowMSGCount(false);
        getTv_title().setText("成员列表");
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setText("添加成员");
        getRightTextView().setTextColor(getResources().getColor(R.color.color_text));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            is_choose = extras.getBoolean("is_choose", false);
        }

        swfRefresh.setOnRefreshListener(this);
        swfRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOperator.setLayoutManager(linearLayoutManager);

        // The presenter receives this activity as its view, so list and delete results come back
        // through returnOperatroList and returnDelOperatroResult.
        operatroPresentor = new OperatroPresentorImpl(this);
        // The first load uses the refresh type, which also builds the adapter chain on the first
        // success.
        operatroPresentor.getOperatorList(REQUEST_TYPE_REFRESH, getParams_2());

        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //生成邀请司机弹窗

                InviteOperatorDialog dialog = new InviteOperatorDialog();
                // The empty view's add button opens the same dialog under the same tag.
                dialog.show(getSupportFragmentManager(), "ff");
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_operatorlist;
    }

    /**
     * Left empty; the presenter is created in initView instead.
     */
    @Override
    public void initPresenter() {

    }

    /**
     * Handles every list response. On status code 200 it hides the loading state, records the page
     * count and, by requestType, replaces or appends mdatas. A 200 with null data shows the
     * generic empty state. Any other code shows a toast and an error view whose retry reloads page
     * 1.
     */
    @Override
    public void returnOperatroList(int requestType, OperatorListBean listBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(listBean));
        if (listBean.getStatus_code() == 200) {
            toggleShowLoading(false, "");
            OperatorListBean.DataBean data = listBean.getData();
            if (data != null) {
                // Updated on every response type; for example, a response with pages 3 lets load
                // more fetch pages 2 and 3 and then stop.
                maxPages = data.getPages();
                List<OperatorListBean.DataBean.ListBean> list = data.getList();
                if (requestType == REQUEST_TYPE_REFRESH) {
                    // Only a refresh started by the swipe gesture needs the spinner turned off;
                    // the first load and the reloads after an error retry or a delete take the
                    // else branch.
                    if (swfRefresh.isRefreshing()) {
                        mdatas.clear();
                        if (list != null) {
                            mdatas.addAll(list);
                        }
                        // initAdapter builds and attaches the chain only on its first call and
                        // does nothing later, so notifying the existing wrapper is what redraws
                        // the new data.
                        initAdapter();
                        swfRefresh.setRefreshing(false);
                        mLoadMoreWrapper.notifyDataSetChanged();
                        // An empty first page shows the add-member message and button and marks
                        // load more as done, so the footer does not ask for page 2.
                        if (list == null || (list != null && list.size() == 0)) {
                            empty_tvEmpty.setText("您还没有添加成员哦");
                            empty_btnEmpty.setVisibility(View.VISIBLE);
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
                            empty_tvEmpty.setText("您还没有添加成员哦");
                            empty_btnEmpty.setVisibility(View.VISIBLE);
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                    }
                } else if (requestType == REQUEST_TYPE_LOADMORE) {
                    if (list != null) {
                        // Inserting at mdatas.size() appends the new page after the rows already
                        // shown.
                        mdatas.addAll(mdatas.size(), list);
                    }
                    // The wrapper exists here because load-more requests are only sent from the
                    // wrapper's own listener.
                    mLoadMoreWrapper.notifyDataSetChanged();
                } else if (requestType == REQUEST_TYPE_SEARCH) {
                    swfRefresh.setRefreshing(false);
                    // Pull-to-refresh stays disabled after a search result, so a swipe cannot
                    // start a refresh over it.
                    swfRefresh.setEnabled(false);
                    mdatas.clear();
                    if (list != null) {
                        mdatas.addAll(list);
                    }
                    initAdapter();
                    if (list == null || list.size() == 0) {
                        mLoadMoreWrapper.setLoadMoreDone(true, false);
                        empty_tvEmpty.setText("没有搜索到");
                        // INVISIBLE hides the add button but keeps its layout space.
                        empty_btnEmpty.setVisibility(View.INVISIBLE);
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            } else {
                //没有查询到数据
                toggleShowEmpty(true, "没有查询到内容", new View.OnClickListener() {
                    // The click handler is empty, so this empty state offers no retry.
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else {
            ToastUtils.showMessageShort(listBean.getMessage());
            // Retry resets to page 1 and re-enables load more when the wrapper exists; the wrapper
            // can still be null if no response has succeeded yet. It then resends a refresh
            // request.
            toggleShowError(true, listBean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.setLoadMoreDone(false, true);
                    }
                    operatroPresentor.getOperatorList(REQUEST_TYPE_REFRESH, getParams_2());
                }
            });
        }


    }

    /**
     * The server message is toasted on success and on failure alike; on 200 the list is reloaded
     * from page 1 so the deleted row drops out.
     */
    @Override
    public void returnDelOperatroResult(BaseResult baseResult) {
        ToastUtils.showMessageShort(baseResult.getMessage());
        if (baseResult.getStatus_code() == 200) {
            //删除成功
            page = 1;
            // The wrapper exists here because the delete action can only be reached from a row
            // that the adapter chain has already drawn.
            mLoadMoreWrapper.setLoadMoreDone(false, true);
            operatroPresentor.getOperatorList(REQUEST_TYPE_REFRESH, getParams_2());
        }

    }



    /**
     * Called by the swipe gesture. The wrapper check covers a swipe made before the first response
     * has built the adapters.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        operatroPresentor.getOperatorList(REQUEST_TYPE_REFRESH, getParams_2());
    }

    /**
     * Builds request parameters holding only the current page, read when this is called, so page
     * must be updated before the call.
     */
    private HashMap<String, String> getParams_2() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        return map;
    }

    /**
     * mLoadMoreWrapper serves as the built flag, so repeat calls do nothing. Only the outermost
     * wrapper is set on the RecyclerView, and it reaches the rows through the empty wrapper.
     */
    private void initAdapter() {
        if (mLoadMoreWrapper == null) {
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            rvOperator.setAdapter(mLoadMoreWrapper);
        }
    }

    /**
     * Returns the cached wrapper and creates it and its listener only on first use; later calls
     * ignore the adapter argument.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper adapter) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(adapter);
            mLoadMoreWrapper.setLoadMoreView(this, null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // With maxPages 3 and page 3, no request is sent and load more is marked done.
                    // On page 2, page moves to 3 before getParams_2 reads it. The equality test
                    // depends on page never passing maxPages.
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        page++;
                        operatroPresentor.getOperatorList(REQUEST_TYPE_LOADMORE, getParams_2());
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    /**
     * Inflates the empty-state layout once and keeps its image, text and button in fields so
     * returnOperatroList can change them later; later calls return the cached wrapper.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter adapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(adapter);
            // The view is inflated without a parent, so its layout params are set explicitly to
            // fill the list area.
            emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_ivEmpty.setImageResource(R.drawable.empty_task);
            empty_tvEmpty.setText("您还没有添加成员哦");
            empty_btnEmpty.setText("添加成员");
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new InviteOperatorDialog().show(getSupportFragmentManager(), "ff");
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    /**
     * Binds each row to its member: the name, a dial action, a choose action for choose mode, and
     * a delete action behind a confirmation dialog.
     */
    private CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<OperatorListBean.DataBean.ListBean>(this, R.layout.item_operator_listl, mdatas) {
                @Override
                protected void convert(ViewHolder viewHolder, final OperatorListBean.DataBean.ListBean listBean, int i) {
                    viewHolder.setText(R.id.tv_operator_name, listBean.getName());
                    viewHolder.setOnClickListener(R.id.view_operator_call, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.getMobile()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    viewHolder.setOnClickListener(R.id.ll_con_operator, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Outside choose mode a row tap does nothing. In choose mode the
                            // yardman id and name are posted to OperatorChooseEvent subscribers
                            // and the screen closes.
                            if (is_choose) {
                                OperatorChooseEvent event = new OperatorChooseEvent();
                                event.setId(String.valueOf(listBean.getYardman_id()));
                                event.setName(listBean.getName());
                                EventBus.getDefault().post(event);
                                finish();
                            }
                        }
                    });


                    viewHolder.setOnClickListener(R.id.tv_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The delete request is sent only when the dialog is confirmed, and
                            // its result arrives in returnDelOperatroResult.
                            new DialogBuilder.Builder(OperatorListActivity.this).setTitle("温馨提示").setMessage("确定删除该计调？")
                                    .setDeleteDes("取消").setCommitDes("确定").isCancle(true).setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                @Override
                                public void commit() {
                                    //删除计调
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("yardman_id", String.valueOf(listBean.getYardman_id()));
                                    operatroPresentor.delOperator(map);
                                }
                            }).build();
                        }
                    });

                }
            };
        }
        return mCommonAdapter;
    }
}
