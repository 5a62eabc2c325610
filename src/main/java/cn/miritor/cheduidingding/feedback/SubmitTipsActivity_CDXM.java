/*
 * Screen that fetches the feedback types from the server, lists their titles and returns the
 * tapped one to its caller. initData sets up the toolbar and a vertical list, then calls
 * requestData, which shows a loading dialog and subscribes to the API call. The result reaches
 * updateView only if it is non-null and its status code is 200. Tapping a title sets result code 4
 * with the extras type_id and type, then finishes. The subscription's Disposable is kept so
 * onDestroy can cancel a request that is still running.
 */
package cn.miritor.cheduidingding.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.FeedbackTypeBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.ui.SubmitTipsActivity;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.di.component.AppComponent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * 意见反馈
 *
 */

public class SubmitTipsActivity_CDXM extends BaseActivity {
    @BindView(R.id.rv_tips_list)
    RecyclerView rvTipsList;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private static final String TAG = SubmitTipsActivity.class.getSimpleName();
    /**
     * Set in onSubscribe, so it stays null until the request has started.
     */
    private Disposable mDisposable;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolBar(toolbar);
        toolbar_title.setText("反馈类型");
        //RecyclerView与ListView的定制方式不同，你需要在RecyclerView中设置布局管理器，LinearLayoutManager表示的是使用ListView样式的布局管理器。
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rvTipsList.setLayoutManager(manager);
        requestData();
    }

    private void requestData() {
        LoadingDialog.showDialogForLoading(this);
        // The chain maps the response, applies RetrofitClient.schedulersTransformer and
        // subscribes; the observer below handles each outcome.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/").create
                (Api_XCMS.class)
                .getFeedBackType("type")
                .map(new Function<FeedbackTypeBean, FeedbackTypeBean>() {
                    @Override
                    public FeedbackTypeBean apply(FeedbackTypeBean
                                                          feedbackTypeBean) throws Exception {
                        // Identity mapping: the bean passes through unchanged.
                        return feedbackTypeBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<FeedbackTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(FeedbackTypeBean feedbackTypeBean) {
                        LogUtil.e(TAG, GsonUtil.GsonString(feedbackTypeBean));
                        // The dialog is closed for every emitted value, even when the status is
                        // not 200 and nothing is shown.
                        LoadingDialog.cancelDialogForLoading();
                        if (feedbackTypeBean != null) {
                            // A null bean or any other status code leaves the list empty and shows
                            // no message.
                            if (feedbackTypeBean.getStatus_code() == 200) {

                                updateView(feedbackTypeBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateView(FeedbackTypeBean.DataBean data) {
        // A null or empty list returns early and leaves the adapter unset. data itself must not be
        // null, or this line throws.
        if (data.getList() == null || data.getList().size() <= 0) {
            return;
        }
        rvTipsList.setAdapter(new CommonAdapter<FeedbackTypeBean.DataBean.ListBean>(this, R.layout
                .item_feedback_type, data.getList()) {
            @Override
            protected void convert(ViewHolder holder, final FeedbackTypeBean.DataBean
                    .ListBean listBean, int position) {
                holder.setText(R.id.tv_tip_type, listBean.getTitle());
                holder.setOnClickListener(R.id.tv_tip_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The caller receives result code 4 with two extras: tapping a row titled
                        // X sends type "X" together with that row's id as type_id.
                        intent.putExtra("type_id", listBean.getId());
                        intent.putExtra("type", listBean.getTitle());
                        setResult(4, intent);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only a request that is still active is cancelled, and its loading dialog is closed here
        // because no callback will run to close it.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            LoadingDialog.cancelDialogForLoading();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cdxm_activity_tips;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
