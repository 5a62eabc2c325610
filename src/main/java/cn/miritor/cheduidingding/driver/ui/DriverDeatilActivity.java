/*
 * Shows one driver's details. It reads driver_id from the launching intent, fetches that driver's
 * record over the network, and fills the text views, a three-column grid of the driver's cars and
 * a custom-field fragment. The loaded bean is kept so the modify button can pass it to
 * DriverAddActivity, and when that screen returns ResultCode the record is fetched again. The
 * delete button opens a confirmation dialog whose confirm action sends a delete request and, on
 * success, closes this screen with ResultCode. Detail-fetch subscriptions are collected so
 * onDestroy can dispose them.
 */
package cn.miritor.cheduidingding.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.result.ActResultRequest;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildDetailFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.driver.adapter.DriverCarAdapter;
import cn.miritor.cheduidingding.driver.bean.DriverDeatilBean;

import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class DriverDeatilActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_driver_name)
    TextView tv_driver_name;
    @BindView(R.id.tv_driver_phone)
    TextView tv_driver_phone;
    @BindView(R.id.tv_driver_jointime)
    TextView tv_driver_jointime;
    @BindView(R.id.tv_connect_people)
    TextView tv_connect_people;
    @BindView(R.id.tv_connect_phone)
    TextView tv_connect_phone;
    @BindView(R.id.tv_driver_car_licence)
    TextView tv_driver_car_licence;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.btn_modify)
    StateButton btn_modify;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    /**
     * Rebuilt on every successful load, so a refetch after editing replaces the old car list
     * instead of updating it.
     */
    private DriverCarAdapter driverCarAdapter;

    /**
     * Created once in initData with three spans and reused by every updateView call.
     */
    private GridLayoutManager gridLayoutManager;
    LinearLayout ll_fapiaotaitou;

    /**
     * Stays null until the first status-200 response, and the modify button does nothing while it
     * is null.
     */
    private DriverDeatilBean mDriverDeatilBean;
    /**
     * Holds the detail-fetch subscriptions; clearing it disposes them so their callbacks stop
     * running.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Looked up by its layout id, not created here; updateView hands it the definable fields.
     */
    private CustomFeildDetailFragment feildDetailFragment;
    private int driver_id;
    /**
     * Used in both directions: it is the code that triggers a refetch when the edit screen
     * returns, and the code this screen sends back after a delete.
     */
    private int ResultCode = 111;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolBar(toolbar);
        toolbar_title.setText("司机详情");

        // This lookup must come before sendData, because updateView calls init on the fragment.
        feildDetailFragment = (CustomFeildDetailFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);

        // Falls back to 0 when the launching intent carries no driver_id extra.
        driver_id = getIntent().getIntExtra("driver_id",0);
        gridLayoutManager = new GridLayoutManager(this,3);
        btn_delete.setOnClickListener(this);
        btn_modify.setOnClickListener(this);

        // The request is sent last, so the layout manager and click listeners exist before any
        // response can reach updateView.
        sendData();
    }

    /**
     * Sends driver_id under the single key driver_id with the action "info" and runs the result
     * through RetrofitClient.schedulersTransformer. A status of 200 stores and renders the bean,
     * any other status shows the server's message, and a transport error shows the exception text.
     */
    private void sendData() {

        //访问网络
        HashMap<String,Object> hashMap = new HashMap<String,Object>();
        hashMap.put("driver_id",driver_id);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-service.example/").create(Api_XCMS.class)
                .getDriverDeatil("info",(HashMap) hashMap)
                .map(new Function<DriverDeatilBean, DriverDeatilBean>() {
                    @Override
                    public DriverDeatilBean apply(DriverDeatilBean driverDeatilBean) throws Exception {
                        return driverDeatilBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<DriverDeatilBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy can dispose this request if the screen
                        // closes before the response arrives.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(final DriverDeatilBean driverDeatilBean) {
                        // Only 200 counts as success; updateView checks the same code again.
                        if (driverDeatilBean.getStatus_code() == 200) {
                            mDriverDeatilBean = driverDeatilBean;
                            updateView(driverDeatilBean);
                        } else {
                            ToastUtils.showMessageLong(driverDeatilBean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The empty-string concatenation turns a null message into the text "null"
                        // instead of passing null to the toast.
                        ToastUtils.showMessageLong(""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a late response from writing to views of a
        // destroyed screen.
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * Writes the driver's fields into the views, swaps in a fresh car adapter and initialises the
     * custom-field fragment. It is called again after each refetch, so every step overwrites what
     * the previous load set.
     */
    private void updateView(DriverDeatilBean driverDeatilBean) {

        if (driverDeatilBean.getStatus_code() == 200) {
            mDriverDeatilBean = driverDeatilBean;
            LogUtil.e("aaqww",new Gson().toJson(driverDeatilBean));
            tv_driver_name.setText(driverDeatilBean.getData().getName());
            tv_driver_phone.setText(driverDeatilBean.getData().getMobile());
            tv_driver_car_licence.setText(driverDeatilBean.getData().getDriving_licence());
            // A null or empty join_at leaves the view with whatever text it already had.
            if (!TextUtils.isEmpty(driverDeatilBean.getData().getJoin_at())){
                // Splits on "-" and joins the first three parts with the year, month and day
                // characters, so a value of the form A-B-C is shown as A年B月C日.
                tv_driver_jointime.setText(driverDeatilBean.getData().getJoin_at().split("-")[0]+"年"+driverDeatilBean.getData().getJoin_at().split("-")[1]+"月"+driverDeatilBean.getData().getJoin_at().split("-")[2] + "日");
            }

            tv_connect_people.setText(driverDeatilBean.getData().getUrgent_name());
            tv_connect_phone.setText(driverDeatilBean.getData().getUrgent_mobile());

            // Builds the adapter from the car_info list of the response, using item_driver_car for
            // each cell.
            driverCarAdapter = new DriverCarAdapter(DriverDeatilActivity.this,R.layout.item_driver_car,driverDeatilBean.getData().getCar_info());
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(driverCarAdapter);

            // Passes the definable_fields part of the response to the fragment.
            feildDetailFragment.init(driverDeatilBean.getData().getDefinable_fields());

        } else {
            ToastUtils.showMessageLong(""+driverDeatilBean.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound in the view binding, plus feild_fragment.
        return R.layout.activity_driver_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Delete works before any data has loaded, because it only needs driver_id.
            case R.id.btn_delete:
                showPopwindow();
                break;
            case R.id.btn_modify:
                // Editing is offered only after a successful load, since the edit screen receives
                // the loaded bean.
                if (mDriverDeatilBean != null){
                    Intent intent = new Intent(this, DriverAddActivity.class);
                    intent.putExtra("type","modify");

                    Bundle bundle = new Bundle();
                    // The edit screen receives type "modify" and the whole bean as a Parcelable
                    // under driverDetailBean.
                    bundle.putParcelable("driverDetailBean",mDriverDeatilBean);
                    intent.putExtras(bundle);
                    // ActResultRequest delivers the edit screen's result to this callback.
                    new ActResultRequest(this).startForResult(intent, new ActResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            // Any result other than ResultCode, such as the user backing out,
                            // leaves the shown data as it is.
                            if (resultCode == ResultCode) {
                                sendData();
                            }
                        }
                    });

                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so only its cancel or confirm views close it.
     */
    public void showPopwindow() {
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.popviewconfirm))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();

        dialog.show();

        TextView tv_title = (TextView) dialog.findViewById(R.id.pop_content);
        TextView tv_content = (TextView) dialog.findViewById(R.id.pop_content1);
        tv_title.setText("是否确认删除该客户");
        tv_content.setText("删除后不可恢复");
        tv_content.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The delete request starts before the dialog closes, and its result arrives later
                // in deleteDriver's observer.
                deleteDriver(driver_id);
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends driver_id with the action "delete". On status 200 it shows the message, sets
     * ResultCode and finishes; on any other status or on an error it only shows a message and the
     * screen stays open.
     */
    private void deleteDriver(int driver_id) {
        //访问网络
        HashMap<String,Object> hashMap = new HashMap<String,Object>();
        hashMap.put("driver_id",driver_id);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-service.example/").create(Api_XCMS.class)
                .deleteDriver("delete",(HashMap) hashMap)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageLong(baseResult.getMessage().toString());
                            Intent intent = new Intent();
                            // ResultCode is the same code this screen waits for from the edit
                            // screen, and it is sent back to whoever opened this one.
                            setResult(ResultCode,intent);
                            // Finishing returns ResultCode to the screen that opened this one.
                            finish();
                        } else {
                            ToastUtils.showMessageLong(baseResult.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
