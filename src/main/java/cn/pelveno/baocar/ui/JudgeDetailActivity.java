/*
 * Shows a paged list of comments fetched by the judge-detail presenter for the driver id passed in
 * the intent, with a profile row built from the response's user_info kept at index 0 once page 1
 * arrives. initPresenter requests page 1, and onRefresh and onLoadMore reset or advance mStartPage
 * and request again. Every response comes back through retrunJudgeDetailList, which uses
 * mStartPage to decide whether to build, replace or append rows. mJudgDetailList is the one list
 * handed to JudgeDetailAdapter, so it is changed in place and then followed by a notify. The
 * footer view set in initView must exist before any response is handled.
 */
package cn.pelveno.baocar.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.JudgeDetailAdapter;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.JudgDetailBean;
import cn.pelveno.baocar.judge.presenter.impl.JudgeDetailPresenterImpl;
import cn.pelveno.baocar.judge.view.JudgeDetailView;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.widget.LoadMoreFooterView;
import cn.miritor.cheduidingding.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class JudgeDetailActivity extends BaseActivity implements JudgeDetailView, OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = JudgeDetailActivity.class.getSimpleName();
    private JudgeDetailPresenterImpl mJudgeDetailPresenterImpl;

    @BindView(R.id.irecyclerview_judge)
    IRecyclerView mIRecyclerView;
    @BindView(R.id.ll_con_judge)
    LinearLayout ll_con_judge;

    private LoadMoreFooterView mFooterView;
    /**
     * The adapter holds this exact instance, so it is only cleared and appended to, never
     * reassigned; assigning a new list would leave the adapter showing the old one.
     */
    private List<JudgDetailBean.DataBean.ListBean> mJudgDetailList = new ArrayList<>();
    private JudgeDetailAdapter mJudgeDetailAdapter;
    /**
     * One-based number of the last requested page; onLoadMore raises it before asking, and an
     * empty later page lowers it back.
     */
    private int mStartPage = 1;
    /**
     * initPresenter overwrites this with the "driver_id" extra, which is null when the extra is
     * absent; only the first request maps an empty or null id to "".
     */
    private String driver_id = "";

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        driver_id = getIntent().getStringExtra("driver_id");
        getIntent().getStringExtra("page");
        mJudgeDetailPresenterImpl = new JudgeDetailPresenterImpl(this);
        // Both branches show the loading view and ask for page 1; they differ only in sending ""
        // when the id is empty or missing.
        if(!TextUtils.isEmpty(driver_id)){
            toggleShowLoading(true,"加载中...");
            mJudgeDetailPresenterImpl.getJudgeDetailList("comment",driver_id,String.valueOf(mStartPage));
        }else {
            toggleShowLoading(true,"加载中...");
            mJudgeDetailPresenterImpl.getJudgeDetailList("comment","",String.valueOf(mStartPage));
        }

    }

    @Override
    protected View getLoadingTargetView() {
        return ll_con_judge;
    }


    @Override
    public void initView() {
        getTv_title().setText("评价详情");
        mFooterView = (LoadMoreFooterView) mIRecyclerView.getLoadMoreFooterView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mIRecyclerView.setOnRefreshListener(this);
        mIRecyclerView.setOnLoadMoreListener(this);
        mIRecyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void retrunJudgeDetailList(JudgDetailBean judgDetailBean) {
        // A null response or a response with null data is ignored, so the rows and the footer
        // state stay as they were.
        if(judgDetailBean != null&&judgDetailBean.getData() != null){
            // A page-1 response builds the list when no adapter exists yet. On a
            // pull-to-refresh it replaces the rows already shown with the new page and stops the
            // spinner.
            if(mStartPage == 1){
                if(mJudgeDetailAdapter == null){
                    //第一次进入
                    mJudgDetailList.clear();
                    addHeader(judgDetailBean.getData());
                    List<JudgDetailBean.DataBean.ListBean> list = judgDetailBean.getData().getList();
                    LogUtil.e(TAG,"第一个："+GsonUtil.GsonString(list));
                    // addHeader has already put the profile row at index 0, so the page is
                    // appended after it; a page of 10 comments gives 11 rows.
                    mJudgDetailList.addAll(mJudgDetailList.size(),list);
                    LogUtil.e(TAG,"第二个："+GsonUtil.GsonString(mJudgDetailList));
                    mJudgeDetailAdapter = new JudgeDetailAdapter(this,mJudgDetailList);
                    mIRecyclerView.setIAdapter(mJudgeDetailAdapter);
                    // The footer starts hidden; onLoadMore switches it to LOADING.
                    mFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                }else {
                    //下拉刷新
                    mJudgDetailList.clear();
                    addHeader(judgDetailBean.getData());
                    // Cleared then rebuilt as header plus fresh page 1, so rows from later pages
                    // disappear until they are loaded again.
                    mJudgDetailList.addAll(mJudgDetailList.size(),judgDetailBean.getData().getList());
                    mJudgeDetailAdapter.notifyDataSetChanged();
                    // Stops the spinner that onRefresh started.
                    mIRecyclerView.setRefreshing(false);
                }
            }else {
                //上拉加载
                if(judgDetailBean.getData().getList() != null&&judgDetailBean.getData().getList().size() > 0){
                    List<JudgDetailBean.DataBean.ListBean> list = judgDetailBean.getData().getList();
                    // Appends after the existing rows, leaving the header at index 0.
                    mJudgDetailList.addAll(mJudgDetailList.size(),list);
                    mJudgeDetailAdapter.notifyDataSetChanged();
                }else {
                    //加载更多没有数据时
                    mStartPage--;
                    // The decrement above undoes onLoadMore's increment; if page 3 comes back
                    // empty, mStartPage returns to 2 and the next load-more asks for page 3 again.
                    mFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    /**
     * Turns data.user_info into a ListBean with an empty CommentBean and inserts it at index 0, so
     * it must run right after the list is cleared. It also overwrites the two score averages in
     * SharedPreferences under the same keys LoginActivity writes at login.
     */
    private void addHeader(JudgDetailBean.DataBean data) {
        int id = data.getUser_info().getId();
        String name = data.getUser_info().getName();
        int biz_times = data.getUser_info().getBiz_times();
        int driver_times = data.getUser_info().getDriver_times();
        String biz_score_avg = data.getUser_info().getBiz_score_avg();
        String driver_score_avg = data.getUser_info().getDriver_score_avg();
        String avatar= data.getUser_info().getAvatar();
        LogUtil.e(TAG,"driver_score__avg"+driver_score_avg);
        LogUtil.e(TAG,"biz_score_avg"+biz_score_avg);
        SPUtil.put(AppApplication.getContext(), "driver_score__avg", driver_score_avg);
        SPUtil.put(AppApplication.getContext(), "biz_score_avg",biz_score_avg);
        JudgDetailBean.DataBean.ListBean listBean = new JudgDetailBean.DataBean.ListBean();
        JudgDetailBean.DataBean.ListBean.ObserverBean observer=new JudgDetailBean.DataBean.ListBean.ObserverBean();
        observer.setId(id);
        observer.setName(name);
        observer.setBiz_times(biz_times);
        // driver_times is stored in the observer's biz_type_id field, and the chosen average goes
        // into both biz_score_avg and biz_name; the adapter reads the header row from these
        // fields.
        observer.setBiz_type_id(driver_times);
        // user_type is the value LoginActivity saved at login, with -1 when it is absent. A value
        // of 2 selects the driver average and 3 the biz average; any other value leaves both
        // observer fields unset.
        int user_type = (int) SPUtil.get(this, "user_type", -1);//用户类型
        if(user_type == 2){
            observer.setBiz_score_avg(driver_score_avg);
            observer.setBiz_name(driver_score_avg);
        }else if(user_type == 3){
            observer.setBiz_score_avg(biz_score_avg);
            observer.setBiz_name(biz_score_avg);
        }
        observer.setAvatar(avatar);
        listBean.setObserver(observer);
        listBean.setComment(new JudgDetailBean.DataBean.ListBean.CommentBean());

        mJudgDetailList.add(0,listBean);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request; retrunJudgeDetailList rolls it back if the
        // page is empty.
        mStartPage++;
        mJudgeDetailPresenterImpl.getJudgeDetailList("comment",driver_id,String.valueOf(mStartPage));
        mFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
    }

    @Override
    public void onRefresh() {
        mIRecyclerView.setRefreshing(true);
        // Resetting to 1 makes the response take the replace branch instead of appending.
        mStartPage = 1;
        mJudgeDetailPresenterImpl.getJudgeDetailList("comment",driver_id,String.valueOf(mStartPage));
        // Also clears a THE_END footer left by an earlier exhausted load-more.
        mFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_judge_detail;
    }


}
