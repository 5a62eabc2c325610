/*
 * Shows a form for requesting that a city be opened, prefilled from the logged-in user and from
 * stored preferences, and posts it as a feedback entry. initView fills the name, industry, city
 * and contact fields and wires the submit button. sendData collects the non-empty fields into a
 * JSON string and sends it under "content" with type "4", then closes the screen on a 200 status.
 * No presenter is used; the request is built directly with RetrofitClient.
 */
package cn.pelveno.baocar.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 开通城市活动
 */
public class OpenCityActivity extends BaseActivity {
    private static final String TAG = "OpenCityActivity";
    @BindView(R.id.iv_into)
    ImageView ivInto;
    @BindView(R.id.tv_open_city)
    TextView tvOpenCity;
    @BindView(R.id.rl_open_city)
    RelativeLayout rlOpenCity;
    @BindView(R.id.iv_into1)
    ImageView ivInto1;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.rl_realname)
    RelativeLayout rlRealname;
    @BindView(R.id.iv_into2)
    ImageView ivInto2;
    @BindView(R.id.et_belong_trade)
    TextView etBelongTrade;
    @BindView(R.id.rl_belong_trade)
    RelativeLayout rlBelongTrade;
    @BindView(R.id.iv_into3)
    ImageView ivInto3;
    @BindView(R.id.et_connect_way)
    TextView etConnectWay;
    @BindView(R.id.rl_connect)
    RelativeLayout rlConnect;
    @BindView(R.id.btn_offer)
    StateButton btnOffer;
    /**
     * Set in initView; sendData reads its nickname when the name field is not empty.
     */
    private User currentUser;
    /**
     * Read in initView; values 1, 2 and 3 pick the industry label, and sendData sends the number
     * itself.
     */
    private int user_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_opencity;
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target view; the only request here shows LoadingDialog instead.
        return null;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        getTv_title().setText("开通城市");
        currentUser = LoginManager.getInstance().getCurrentUser(AppApplication.getAppContext());
        if (currentUser != null) {
            user_type = currentUser.getUser_type();
            // A type other than 1, 2 or 3, or no logged-in user, leaves the industry text as the
            // layout set it.
            if (user_type == 1) {
                etBelongTrade.setText("未选择");
            } else if (user_type == 2) {
                etBelongTrade.setText("司机");
            } else if (user_type == 3) {
                etBelongTrade.setText("行业用户");
            }
        }
        // Both values default to "", and then the city line reads just "-"; with stored values it
        // shows city-district.
        String hot_city = (String) SPUtil.get(AppApplication.getAppContext(), "hot_city", "");
        String hot_district = (String) SPUtil.get(AppApplication.getAppContext(), "hot_district", "");
        tvOpenCity.setText(hot_city + "-" + hot_district);
        if (currentUser != null) {
            tvRealname.setText(currentUser.getUser_nickname());
            etConnectWay.setText(currentUser.getUser_mobile());
        }

        btnOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendData();
            }
        });
    }

    /**
     * Adds a key only for fields whose trimmed text is non-empty, so an empty contact field is
     * left out of the JSON; because HashMap has no fixed order, the key order in the JSON can
     * vary.
     */
    private void sendData() {
        Map<String, String> strMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(tvRealname.getText().toString().trim())) {
            strMap.put("真实姓名", currentUser.getUser_nickname());
        }
        if (!TextUtils.isEmpty(etBelongTrade.getText().toString().trim())) {
            // Sends the numeric type, for example "2", not the label shown on screen.
            strMap.put("所在行业", user_type + "");
        }
        if (!TextUtils.isEmpty(tvOpenCity.getText().toString().trim())) {
            strMap.put("开通城市", tvOpenCity.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etConnectWay.getText().toString().trim())) {
            strMap.put("联系方式", etConnectWay.getText().toString().trim());
        }

        JSONObject JSONObjectparam = new JSONObject(strMap);
        System.out.println(JSONObjectparam.toString());
        String json = JSONObjectparam.toString();

        LogUtil.e("aaaaaaaaaa", json);

        HashMap<String, String> map = new HashMap<>();
        // The whole form JSON travels as one string field, together with type "4" and the "fillin"
        // argument to submitFeedBack.
        map.put("content", json);
        map.put("type", "4");

        LoadingDialog.showDialogForLoading(OpenCityActivity.this, "提交中", false);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/").createBaseApi()
                .submitFeedBack("fillin", map).map(new Function<BaseResult, BaseResult>() {
            @Override
            public BaseResult apply(BaseResult baseResult) throws Exception {
                return baseResult;
            }
        }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LogUtil.e(TAG, GsonUtil.GsonString(baseResult));
                // Only status code 200 counts as success; a null result or any other code
                // dismisses the dialog and shows a failure toast, and the screen stays open.
                if (baseResult != null && baseResult.getStatus_code() == 200) {
                    //提交成功
                    LoadingDialog.cancelDialogForLoading();
                    finish();
                    ToastUtils.showMessageShort("上传成功！谢谢您的建议");
                } else {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.showMessageShort("上传失败");
                }
            }

            // Dismisses the dialog and shows the throwable's message; String.valueOf turns a null
            // message into "null".
            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }
}
