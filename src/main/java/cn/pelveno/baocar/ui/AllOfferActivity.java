/*
 * Shows every driver quote for one order in a vertical list. initPresenter reads the order details
 * from the launching intent and calls getData. getData requests the quote records for that order
 * number through RetrofitClient while a loading view is shown. On success, the response, order
 * number, type and status go into a new OfferRecodeAdapter on the RecyclerView. On failure, the
 * error view and a toast with the message are shown.
 */
package cn.pelveno.baocar.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.OfferRecodeAdapter;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.OfferRecodeBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * 全部报价
 */

public class AllOfferActivity extends BaseActivity {


    /**
     * The id comes from the picture library's R class, not the app's, so the layout must use that
     * library's id.
     */
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    private String order_number;
    private String userid;
    private String name;
    private OfferRecodeBean mOfferRecodeBean;
    @BindView(cn.miritor.cheduidingding.R.id.ll_offer_con)
    LinearLayout ll_offer_con;
    @Override
    protected void leftImgClick() {

        finish();
    }

    @Override
    public void initPresenter() {
        order_number = getIntent().getStringExtra("order_number");
        userid = getIntent().getStringExtra("userid");
        name = getIntent().getStringExtra("name");
        // Defaults when the extra is missing are status 0 and type 2011; both are passed on to the
        // adapter.
        order_status = getIntent().getIntExtra("order_status", 0);
        order_type = getIntent().getIntExtra("order_type",2011);
        // Runs the request right away, so the extras above must be read before this call.
        getData();
    }

    private void getData() {
        toggleShowLoading(true,"加载中...");
        //设置需要传递的参数
        HashMap<String, String> params = new HashMap<String, String>();
        // The only parameter sent is the order number under the key order_num; a missing extra
        // puts null here.
        params.put("order_num", order_number);

        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/")
                .createBaseApi()
                .getDriverOfferRecode("list", params)
                .map(new Function<OfferRecodeBean, Object>() {
                    @Override
                    public OfferRecodeBean apply(OfferRecodeBean bean) throws Exception {
                        return bean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<OfferRecodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OfferRecodeBean offerRecodeBean) {
                        LogUtil.e("ssaaaaaa");
                        // Hides the loading view before the list is filled.
                        toggleShowLoading(false,"加载中...");
                    mOfferRecodeBean = offerRecodeBean;
                        // A new adapter and layout manager are created for each response,
                        // replacing any earlier list content.
                        offerRecodeAdapter = new OfferRecodeAdapter(AllOfferActivity.this, offerRecodeBean, order_number, order_type, order_status);
                        linearLayoutManager = new LinearLayoutManager(AllOfferActivity.this, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(offerRecodeAdapter);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error state and toasts the message; String.valueOf turns a
                        // null message into the text "null".
                        toggleShowError(true,"查询失败",null);

                        LogUtil.e(e.getMessage());
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    protected View getLoadingTargetView() {
        // Returned to the base class as the view that the loading and error states are shown over.
        return ll_offer_con;
    }

    @Override
    public void initView() {
        getTv_title().setText("全部报价");
    }

    @Override
    public int getLayoutId() {
        return cn.miritor.cheduidingding.R.layout.activity_alloffer;
    }

    private LinearLayoutManager linearLayoutManager;
    private OfferRecodeAdapter offerRecodeAdapter;
    private int order_status;
    private int order_type;

}
