/*
 * Shows one salesman's name, mobile number and custom fields, loaded from the server by id, and
 * lets the user edit or delete that salesman. initView reads the id from the intent, registers
 * with EventBus and runs the first detail query. Each RefreshSalesmanListEvent repeats that query,
 * so the screen reloads when other code posts the event. Delete first asks for confirmation, then
 * sends the delete request. On a 200 status the activity finishes and posts the same refresh
 * event. Registration in initView is paired with unregistering in onDestroy.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.customer.bean.RefreshSalesmanListEvent;
import cn.miritor.cheduidingding.customer.bean.SalesmanDetailBean;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildDetailFragment;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildFragment;
import cn.miritor.cheduidingding.widget.DialogBuilder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SalesmanDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_motify)
    TextView btnMotify;
    /**
     * Read from the "salesman_id" extra and sent as the only parameter of both the detail and the
     * delete requests.
     */
    private String salesman_id;//业务员id
    private CustomFeildFragment feildFragment;//自定义字段界面
    /**
     * Found by its container id in initView, and refilled with the custom fields on every
     * successful detail query.
     */
    private CustomFeildDetailFragment feildDetailFragment;
    /**
     * Holds the last response with status 200, and is replaced on each one; failed or non-200
     * responses leave it as it was.
     */
    private SalesmanDetailBean mData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_salesman_detail;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void initView() {
        isShowMSGCount(false);
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to the
        // finished activity and keeps calling onMessageEvent on it.
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        getTv_title().setText("业务员详情");
        // Looked up before the first query starts, because a 200 response calls init on this
        // fragment.
        feildDetailFragment = (CustomFeildDetailFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        salesman_id = extras.getString("salesman_id");
        // With an empty or missing id no request is sent and only a toast appears, but both
        // buttons still get their listeners below.
        if (!TextUtils.isEmpty(salesman_id)) {
            findSalesmanInfo();
        } else {
            ToastUtils.showMessageShort("无业务员id，查询失败");
        }
        btnDelete.setOnClickListener(this);
        btnMotify.setOnClickListener(this);
    }

    //收到刷新事件后，重新查询业务员详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshSalesmanListEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the success path can set text views
        // directly; delNetSaleman posts this same event after a delete.
        findSalesmanInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 查询业务员详情
     */
    private void findSalesmanInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("salesman_id", salesman_id);

        // Builds a new client for each query, while delNetSaleman reuses
        // RetrofitClient.getInstance with the application context.
        Api_XCMS client = new RetrofitClient(this, "http://api.fleet-service.example/", false)
                .create(Api_XCMS.class);
        Observable<SalesmanDetailBean> observable = client.getSalesmanDetail(map)
                .map(new Function<SalesmanDetailBean, SalesmanDetailBean>() {
                    @Override
                    public SalesmanDetailBean apply(SalesmanDetailBean baseResult) throws Exception {
                        return baseResult;
                    }
                });

        observable.compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<SalesmanDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SalesmanDetailBean value) {
                        // Only 200 counts as success; any other code shows the server's message
                        // and keeps the views and mData as they were.
                        if (value.getStatus_code() == 200) {
                            mData = value;
                            tvName.setText(value.getData().getName());
                            tvMobile.setText(value.getData().getMobile());
                            feildDetailFragment.init(value.getData().getDefinable_fields());

                        } else {
                            ToastUtils.showMessageShort(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No loading dialog is shown before this query, so here the cancel only
                        // covers a dialog opened elsewhere.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Only the delete and modify buttons are given this listener, so these two cases cover
        // every click.
        switch (v.getId()) {
            case R.id.btn_delete:
                deleteSalesman();
                break;
            case R.id.btn_motify:
                Bundle bundle = new Bundle();
                // Passes the id on under the same key that initView reads.
                bundle.putString("salesman_id", salesman_id);
                startActivity(AddMotifySalesmanActivity.class, bundle);
                break;
        }

    }

    private void deleteSalesman() {
        // Builds a confirmation dialog; the request is sent only from commit(), and the cancel
        // choice sends nothing.
        DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
        builder.setTitle("温馨提示")
                .setMessage("确定删除该业务员？")
                .setDeleteDes("取消").setCommitDes("确定")
                .isCancle(true)
                .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                    @Override
                    public void commit() {
                        HashMap<String, String> map = new HashMap<>();
                        // Reads the field when the user confirms, not when the dialog was built.
                        map.put("salesman_id", SalesmanDetailActivity.this.salesman_id);
                        delNetSaleman(map);
                    }
                })
                .build();
    }

    private void delNetSaleman(HashMap<String, String> map) {
        // Stays visible until onNext or onError cancels it.
        LoadingDialog.showDialogForLoading(SalesmanDetailActivity.this);
        Observable<BaseResult> observable = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/").create(Api_XCMS.class).delSalesman(map)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                });
        observable.compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResult value) {
                        // The dialog is dismissed and the server message shown whatever the status
                        // code.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageShort(value.getMessage());
                        if (value.getStatus_code() == 200) {
                            // Finish comes before the post, so any subscriber, including this
                            // activity's own onMessageEvent if it is still registered, can reload
                            // the list.
                            finish();
                            EventBus.getDefault().post(new RefreshSalesmanListEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
