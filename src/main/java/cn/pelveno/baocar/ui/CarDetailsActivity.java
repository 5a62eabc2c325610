/*
 * Shows one vehicle's details, fetched by id, and offers delete and edit actions when launched
 * from the car list. initPresenter reads car_id and the "from" extra, shows or hides the bottom
 * bar, then calls sendData. sendData requests the detail via RetrofitClient and passes a
 * status-200 response to updateView, which fills four text fields and a RecyclerView adapter.
 * Delete asks for confirmation, calls the delete endpoint and on success returns result code 333
 * to the caller. Edit opens AddCarActivity in modify mode with the id as a string.
 */
package cn.pelveno.baocar.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.CarDetailAdapter;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.CarDetailBean;
import cn.pelveno.baocar.bean.CarListBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 *@note 车辆详情
 */
public class CarDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final java.lang.String TAG = "CarDetailsActivity";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ordernumber_)
    TextView tv_ordernumber_;
    @BindView(R.id.tv_ordertype)
    TextView tv_ordertype;
    @BindView(R.id.tv_ordernumber_2)
    TextView tv_ordernumber_2;
    @BindView(R.id.tv_ordertype1)
    TextView tv_ordertype1;
    @BindView(R.id.ll_car_bottom)
    LinearLayout ll_car_bottom;
    @BindView(R.id.btn_left)
    StateButton btn_left;
    @BindView(R.id.btn_right)
    StateButton btn_right;
    @BindView(R.id.cl_4)
    LinearLayout cl_4;

    private CarDetailAdapter carDetailAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read from the launch extras, defaulting to 0, and used as the id for both the detail request
     * and the delete request.
     */
    private int car_id;
    private CarListBean carListBean;
    /**
     * Only the exact value "carlist" shows the delete/edit bar; null or any other value hides it.
     */
    private String mForm;

    public CarDetailsActivity() {
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        // cl_4 is handed to BaseActivity as the view for its loading display.
        return cl_4;
    }

    @Override
    public void initPresenter() {
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        car_id = bundle.getInt("car_id", 0);
        mForm = getIntent().getStringExtra("from");
        LogUtil.e(TAG, "car_id:" + car_id);
        if ("carlist".equals(mForm)){
            ll_car_bottom.setVisibility(View.VISIBLE);
        }else ll_car_bottom.setVisibility(View.GONE);
        // Details are requested once here, after car_id has been read from the extras.
        sendData();
    }

    private void sendData() {
        HashMap<String, Object> map = new HashMap<>();
        // The id is the only entry in the parameter map, keyed "id", and "detail" is passed as the
        // action argument.
        map.put("id", car_id);
        RetrofitClient.getInstance(AppApplication.getAppContext(),"http://api.fleet-service.example/").createBaseApi().getCarDeatil("detail", map)
                .map(new Function<CarDetailBean, Object>() {
                    @Override
                    public CarDetailBean apply(CarDetailBean s) throws Exception {
                        return s;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<CarDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarDetailBean s) {
                        LogUtil.e(TAG,GsonUtil.GsonString(s));
                        // Only status 200 updates the screen; other codes show a generic failure
                        // toast. In onError, String.valueOf turns a null exception message into
                        // the text "null" rather than failing.
                        if (s.getStatus_code() == 200) {
                            updateView(s);
                        } else
                            ToastUtils.showMessageLong("获取信息失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateView(CarDetailBean s) {
        String updated_at = s.getData().getUpdated_at();
        // Keeps the part of updated_at before the first space, so a "date time" value shows only
        // its date part under the purchase-time label.
        tv_ordernumber_.setText("购买时间:" + updated_at.substring(0, updated_at.indexOf(" ")));
        tv_ordertype.setText("座位数:" + s.getData().getSeat_num());
        tv_ordernumber_2.setText("车牌号:" + s.getData().getCar_number());
        tv_ordertype1.setText("车型:" + s.getData().getTitle());
        // A new adapter and layout manager are built for each response. Nested scrolling is turned
        // off so the list does not handle nested scroll events itself.
        carDetailAdapter = new CarDetailAdapter(CarDetailsActivity.this, s);
        linearLayoutManager = new LinearLayoutManager(CarDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(carDetailAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initView() {
        getTv_title().setText("车辆详情");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cardetails;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {//删除车
            case R.id.btn_left:
                // Deletion runs only from the dialog's confirm button; cancel just closes the
                // dialog.
                new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("确定删除车辆吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCar();
                    }
                }).setNegativeButton("取消", null).create().show();
                break;
            case R.id.btn_right://编辑车辆
                Intent intent = new Intent(this, AddCarActivity.class);
                // Edit mode is signalled by type "motify", and the id is sent as a string under
                // "carid" rather than as the int extra this screen reads.
                intent.putExtra("type", "motify");
                intent.putExtra("carid", String.valueOf(car_id));
                startActivity(intent);
                break;
        }
    }

    /**
     * 接口删除车
     */
    private void deleteCar() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", car_id);
        // Same request shape as sendData, but it calls deleteCar with the "delete" action.
        RetrofitClient.getInstance(AppApplication.getAppContext(),"http://api.fleet-service.example/").createBaseApi().deleteCar("delete", map)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult s) throws Exception {
                        return s;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult s) {
                        // The server message is toasted for any status code.
                        ToastUtils.showMessageLong(s.getMessage().toString());
                        if (s.getStatus_code() == 200) {
                            // On success, result code 333 with an empty intent is set before
                            // finishing, so the launching activity can tell the car was deleted.
                            // On other codes the screen stays open.
                            setResult(333, new Intent());
                            finish();//删除后带结果码返回
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
