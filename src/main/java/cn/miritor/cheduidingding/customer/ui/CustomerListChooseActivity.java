/*
 * Shows a menu screen with four rows, each opening a different list screen: drivers, customers,
 * operators or salesmen. The views come from field bindings against the activity_addresslist
 * layout. initData sets the toolbar and a fixed title, and registers this activity as the one
 * click listener for all four rows. onClick then routes by the id of the clicked view.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.driver.ui.CDXMDriverListActivity;

public class CustomerListChooseActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_driver)
    LinearLayout ll_driver;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.ll_operator)
    LinearLayout ll_operator;
    @BindView(R.id.ll_salesman)
    LinearLayout ll_salesman;
    @Override
    protected int getLayoutId() {
        // The layout must hold every id bound above, because each of those bindings is required.
        return R.layout.activity_addresslist;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolBar(mToolbar);
        toolbar_title.setText("客户管理");
        ll_driver.setOnClickListener(this);
        ll_customer.setOnClickListener(this);
        ll_operator.setOnClickListener(this);
        ll_salesman.setOnClickListener(this);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onClick(View v) {
        // Ids other than the four rows fall through the switch with no action. Each target screen
        // is started without extras.
        switch (v.getId()){
            case R.id.ll_driver:
                startActivity(new Intent(getBaseContext(), CDXMDriverListActivity.class));
                break;
            case R.id.ll_customer:
                startActivity(new Intent(getBaseContext(), CustomerListActivity.class));
                break;
            case R.id.ll_operator:
                startActivity(new Intent(getBaseContext(), OperatorListActivity.class));
                break;
            case R.id.ll_salesman:
                startActivity(new Intent(getBaseContext(), SalesmanActivity.class));
                break;
        }
    }
}
