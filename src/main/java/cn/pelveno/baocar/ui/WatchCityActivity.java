/*
 * Shows the user's followed cities and a grid of hot cities, and shows a confirmation popup once.
 * initPresenter attaches this activity to a CityBeanPresenterImpl and requests "focusCitys". The
 * reply arrives in returnWatchCityBean, which builds two four-column grids over the same
 * WatchCityBean data. The "select" grid can be reordered by dragging, and tapping a city removes
 * it. Tapping a city in the "hot" grid moves it into the followed grid. The two RecyclerView
 * fields are filled by WatchCityActivity_ViewBinding through the @BindView ids.
 */
package cn.pelveno.baocar.ui;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.CityBeanAdapter;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.CityBean;
import cn.pelveno.baocar.bean.OneCityBean;
import cn.pelveno.baocar.bean.WatchCityBean;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.watchcity.presenter.impl.CityBeanPresenterImpl;
import cn.pelveno.baocar.watchcity.view.CityBeanView;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.ItemDragHelperCallback;
import cn.miritor.cheduidingding.R;

public class WatchCityActivity extends BaseActivity implements CityBeanView {
    private static final String TAG = "WatchCityActivity";

    @BindView(R.id.rv_select_city)
    RecyclerView rv_select_city;
    @BindView(R.id.rv_hot_city)
    RecyclerView rv_hot_city;
    private CityBeanPresenterImpl cityBeanPresenter;
    /**
     * Set to true at start and cleared after the first popup, so later focus changes do not show
     * the popup again.
     */
    private boolean isFirst=true;

    CityBeanAdapter cityBean_rv_hot_adapter;
    CityBeanAdapter cityBean_select_adapter;
    /**
     * Assigned at the end of showPopwindow. The button listeners read it only when clicked, after
     * the builder has returned.
     */
    public CustomPopWindow mCustomPopWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    protected void leftImgClick() {

        finish();
    }

    @Override
    public void initPresenter() {
        cityBeanPresenter = new CityBeanPresenterImpl();
        // attachView runs before requestWatchCitys so the presenter already has this activity as
        // its view when the request is made.
        cityBeanPresenter.attachView(this);
        cityBeanPresenter.requestWatchCitys("focusCitys");
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isFirst) {
            showPopwindow();
            // Cleared after the first show. Without this, every later focus gain would stack
            // another popup.
            isFirst=false;
        }
    }

    @Override
    public void initView() {
        getTv_title().setText("关注城市");
    }
    public void showPopwindow() {
        // Inflating with a null root ignores the layout's own root parameters. The size comes from
        // the builder's size call below.
        View contentView = LayoutInflater.from(WatchCityActivity.this).inflate(R.layout.popview_confirm_driver, null);
        TextView cancelText = contentView.findViewById(R.id.tv_cancel);
        TextView selectText = contentView.findViewById(R.id.tv_select);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel and select both only dismiss the popup. Neither button changes any city
                // data.
                mCustomPopWindow.dissmiss();
            }
        });
        selectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomPopWindow.dissmiss();
            }
        });
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(false)//点击外部不消失
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so this screen supplies no view to BaseActivity as its loading target.
        return null;
    }

    @Override
    public void returnAllCityBean(CityBean cityBean) {

    }

    @Override
    public void returnAllCityBeanWithlogin(OneCityBean oneCityBean) {

    }

    @Override
    public void showError(String errorMsg) {
         ToastUtils.showMessageLong(errorMsg);
    }

    /**
     * 选中城市
     * @param watchCityBean
     */
    public void returnSelectCityBean(WatchCityBean watchCityBean) {
        cityBean_select_adapter = new CityBeanAdapter(this,watchCityBean.getData(),"select");
        rv_select_city.setItemAnimator(new DefaultItemAnimator());
        // GridLayoutManager arguments are 4 columns, orientation 1 (vertical) and not reversed.
        rv_select_city.setLayoutManager(new GridLayoutManager(WatchCityActivity.this,4,1,false));
        rv_select_city.setAdapter(cityBean_select_adapter);
        // The same callback goes to the ItemTouchHelper and to the adapter, so both work with one
        // drag handler bound to this adapter.
        ItemDragHelperCallback callback = new ItemDragHelperCallback(cityBean_select_adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rv_select_city);
        cityBean_select_adapter.setItemDragHelperCallback(callback);
        cityBean_select_adapter.setOnItemClickListener(new CityBeanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WatchCityBean.Data.Focus_citys focus_citys = cityBean_select_adapter.getFoucsCityBeanList().get(position);
                    // Removes the tapped city from the adapter's followed list, then rebinds the
                    // whole grid. For example, tapping position 2 of [A, B, C, D] leaves [A, B,
                    // D].
                    cityBean_select_adapter.getFoucsCityBeanList().remove(position);
                    cityBean_select_adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 获取可关注城市
     * @param watchCityBean
     */
    @Override
    public void returnWatchCityBean(WatchCityBean watchCityBean) {
        // Each reply replaces the followed adapter and attaches a new ItemTouchHelper to
        // rv_select_city.
        cityBean_select_adapter = new CityBeanAdapter(this,watchCityBean.getData(),"select");
        rv_select_city.setItemAnimator(new DefaultItemAnimator());
        rv_select_city.setLayoutManager(new GridLayoutManager(WatchCityActivity.this,4,1,false));
        rv_select_city.setAdapter(cityBean_select_adapter);
        ItemDragHelperCallback callback = new ItemDragHelperCallback(cityBean_select_adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rv_select_city);
        cityBean_select_adapter.setItemDragHelperCallback(callback);
        cityBean_select_adapter.setOnItemClickListener(new CityBeanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WatchCityBean.Data.Focus_citys focus_citys = cityBean_select_adapter.getFoucsCityBeanList().get(position);
                    cityBean_select_adapter.getFoucsCityBeanList().remove(position);
                    cityBean_select_adapter.notifyDataSetChanged();
            }
        });

        // The hot grid is built from the same data object in "hot" mode and reads its items
        // through getHotCityBeanList.
        cityBean_rv_hot_adapter = new CityBeanAdapter(this,watchCityBean.getData(),"hot");
        rv_hot_city.setItemAnimator(new DefaultItemAnimator());
        rv_hot_city.setLayoutManager(new GridLayoutManager(WatchCityActivity.this,4,1,false));
        rv_hot_city.setAdapter(cityBean_rv_hot_adapter);
        cityBean_rv_hot_adapter.setOnItemClickListener(new CityBeanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WatchCityBean.Data.Hot_citys hot_citys = cityBean_rv_hot_adapter.getHotCityBeanList().get(position);
                // Hot and followed entries are different types, so the tapped hot city's name and
                // id are copied into a new Focus_citys.
                WatchCityBean.Data.Focus_citys focus_citys = new WatchCityBean.Data.Focus_citys();
                focus_citys.setName(hot_citys.getName());
                focus_citys.setId(hot_citys.getId());
                // The city is added to the followed grid and then removed from the hot list. After
                // a tap it therefore sits only in the followed grid.
                cityBean_select_adapter.addFocusCity(focus_citys);
                cityBean_select_adapter.notifyDataSetChanged();
                cityBean_rv_hot_adapter.getHotCityBeanList().remove(position);
                cityBean_rv_hot_adapter.notifyDataSetChanged();
                Log.i("sssss",""+cityBean_rv_hot_adapter.getHotCityBeanList());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
