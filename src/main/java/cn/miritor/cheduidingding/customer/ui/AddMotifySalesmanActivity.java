/*
 * Screen for adding or editing a salesman. The "salesman_id" intent extra picks the mode: a
 * non-empty id fetches the existing record to prefill name, mobile and custom fields, while an
 * empty one asks the embedded CustomFeildFragment to load its fields. On commit, name and mobile
 * must be non-empty and every required custom field must have a value before the map goes to
 * addOrMotifySalesman. A save with status 200 closes the screen and posts RefreshSalesmanListEvent
 * so other screens can reload. The title is set to the add text in both modes.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.customer.bean.RefreshSalesmanListEvent;
import cn.miritor.cheduidingding.customer.bean.SalesmanDetailBean;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddMotifySalesmanActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_salesman_name)
    ClearEditText etSalesmanName;
    @BindView(R.id.et_salesman_mobile)
    ClearEditText etSalesmanMobile;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    /**
     * Empty or null means add mode; when set it is also sent with the save so the server edits
     * that salesman.
     */
    private String salesman_id;
    private CustomFeildFragment feildFragment;

    /**
     * Holds the last detail response whose status was 200.
     */
    private SalesmanDetailBean mData;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_salesman;
    }

    @Override
    protected void leftImgClick() {
        finish();

    }

    @Override
    public void initView() {
        isShowMSGCount(false);
        btnCommit.setOnClickListener(this);
       // Looked up from the inflated layout, so this must run after the content view is set; the
       // result is null if no fragment has that id.
       feildFragment= (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        Bundle extras = getIntent().getExtras();
        getTv_title().setText("添加业务员");

        // TextUtils.isEmpty treats null and "" alike, so a missing extra also leads to add mode.
        salesman_id = extras.getString("salesman_id");
        if (!TextUtils.isEmpty(salesman_id))
        {

            findSalesmanInfo();
        }else
        {
            feildFragment.requestNet("10");
        }
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void findSalesmanInfo()
    {


        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("salesman_id",salesman_id);
        // The detail request uses a new client, while the save uses the shared getInstance client;
        // both pass through schedulersTransformer.
        new RetrofitClient(AddMotifySalesmanActivity.this,"https://api.fleet-service.example/",false).create(Api_XCMS.class)
                .getSalesmanDetail(hashMap)
                .map(new Function<SalesmanDetailBean, SalesmanDetailBean>() {
                    @Override
                    public SalesmanDetailBean apply(SalesmanDetailBean salesmanDetailBean) throws Exception {
                        return salesmanDetailBean;
                    }
                }).
                compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<SalesmanDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SalesmanDetailBean salesmanDetailBean) {
                // Only status 200 fills the form; any other code shows the server message and
                // leaves the fields empty.
                if (salesmanDetailBean.getStatus_code()==200)
                {
                    mData = salesmanDetailBean;
                    etSalesmanName.setText(salesmanDetailBean.getData().getName());
                    etSalesmanMobile.setText(salesmanDetailBean.getData().getMobile());
                     List<CustomFeildListBean.DataBean.ListBean> definable_fields = salesmanDetailBean.getData().getDefinable_fields();
                   // A null or empty custom-field list hides the fragment's top area; otherwise
                   // the fragment is filled with the record's fields and the flag true.
                   if (definable_fields!=null&&definable_fields.size()>0)
                   {
                       if (feildFragment != null) {
                           feildFragment.init(definable_fields,true);
                       }
                   }else
                   {
                       feildFragment.setTopVisiable(View.GONE);
                   }

                }else {
                    ToastUtils.showMessageShort(salesmanDetailBean.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Closes any loading dialog still showing, then shows the exception text.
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
        // Only the commit button is handled; clicks from other views fall through.
        switch (v.getId())
        {
            case R.id.btn_commit:
                addSalesman();
                break;
        }
    }

    private void addSalesman() {
        String s = etSalesmanName.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            // The field's hint text doubles as the validation message.
            ToastUtils.showMessageShort(etSalesmanName.getHint().toString());
            return;
        }
        String s1 = etSalesmanMobile.getText().toString().trim();
        if (TextUtils.isEmpty(s1)) {
            ToastUtils.showMessageShort(etSalesmanMobile.getHint().toString());
            return;
        }

        HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("name",s);
        hashMap.put("mobile",s1);
       // salesman_id is added only in edit mode, which is what tells the two save requests apart.
       if (!TextUtils.isEmpty(salesman_id))
       {
           hashMap.put("salesman_id",salesman_id);
       }

        // Custom fields are checked and attached only when the fragment exists and returns a
        // non-empty list.
        if (feildFragment != null&&feildFragment.getCustomDefinedList()!=null&&feildFragment.getCustomDefinedList().size()>0) {
           List customDefinedList = feildFragment.getCustomDefinedList();
           for (int i=0;i<customDefinedList.size();i++)
           {
               // is_required equal to 1 marks a required field. The first such field with an empty
               // value stops the save: with fields A (required, value "") and B, the toast reads
               // "请填写自定义字段:A" and no request is sent.
               if (((CustomFeildListBean.DataBean.ListBean)customDefinedList.get(i)).getIs_required()==1)
               {

                      if (TextUtils.isEmpty(((CustomFeildListBean.DataBean.ListBean)customDefinedList.get(i)).getValue()))
                      {
                          ToastUtils.showMessageShort("请填写自定义字段:"+((CustomFeildListBean.DataBean.ListBean)customDefinedList.get(i)).getName());
                          return;
                      }
               }

           }
               // The whole list of field beans goes under "definable_fields", not one entry per
               // field.
               hashMap.put("definable_fields",customDefinedList);


        }
        // The dialog opens only after every check has passed, so an early return never leaves it
        // showing.
        LoadingDialog.showDialogForLoading(AddMotifySalesmanActivity.this);
        RetrofitClient.getInstance(AppApplication.getAppContext(),"https://api.fleet-service.example/").create(Api_XCMS.class).addOrMotifySalesman(hashMap)
               .map(new Function<BaseResult, BaseResult>() {
                   @Override
                   public BaseResult apply(BaseResult baseResult) throws Exception {
                       // Logs each save response before it reaches the observer.
                       Log.i("aaaa",baseResult.toString());
                       return baseResult;
                   }
               }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<BaseResult>() {
           @Override
           public void onSubscribe(Disposable d) {

           }

           @Override
           public void onNext(BaseResult baseResult) {
               // The dialog is closed and the server message shown whatever the status; only 200
               // goes on to close the screen.
               LoadingDialog.cancelDialogForLoading();
              ToastUtils.showMessageShort(baseResult.getMessage());
                if (baseResult.getStatus_code()==200)
                {
                    // Posted after finish() was called, for subscribers registered elsewhere, such
                    // as a salesman list.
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
