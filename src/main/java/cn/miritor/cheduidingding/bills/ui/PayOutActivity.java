/*
 * Hosts a PayOutFragment in the fl_container frame and sets the title bar to the expenses title.
 * It copies the launching intent's extras onto the fragment as its arguments. If the container
 * already holds a fragment, that one is reused; otherwise a new one is created. The fragment is
 * added if it is not yet attached, and only shown if it is.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.os.Bundle;
import android.view.View;

import cn.pelveno.baocar.base.BaseActivity;
import cn.miritor.cheduidingding.R;

public class PayOutActivity extends BaseActivity  {

    private PayOutFragment payOutFragment;
    private String time;
    private String title;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void initPresenter() {
        // The fragment set-up runs from this hook; initView is left empty.
        initFragment();
    }
    private void initFragment(){
        // Without extras, time and title stay null.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            //取出传递过来的参数
            time = bundle.getString("time");
            title = bundle.getString("title");
        }
        // After a restore the fragment manager already holds the earlier fragment; it is reused.
        payOutFragment = (PayOutFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // A new fragment is created only when the container holds none.
        if(payOutFragment==null){
            payOutFragment = new PayOutFragment();
        }

        Bundle bundle_income = new Bundle();
        bundle_income.putString("time",time);
        bundle_income.putString("title",title);
        getTv_title().setText("支出");
        isShowMSGCount(false);
        payOutFragment.setArguments(bundle);
        // Adding an already attached fragment a second time is avoided by only showing it in that
        // case.
        if(!payOutFragment.isAdded()){
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,payOutFragment).show(payOutFragment).commit();
        }else{
            getSupportFragmentManager().beginTransaction().show(payOutFragment).commit();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payout;
    }

}
