/*
 * Shows a scrollable city list and returns the chosen city to the caller as an activity result.
 * initPresenter shows a loading dialog and asks the presenter for all cities. When the response
 * reaches returnAllCityBeanWithlogin, the list is built from two header rows followed by the city
 * rows. The first header holds the city preselected by the launching intent and the second holds
 * the hot cities. A sticky letter decoration and a side index bar read the same combined data
 * list. A tap on a city row, on a header cell or on the reset button puts "city" and "city_id"
 * extras into a result Intent with code 3333 and finishes the activity.
 */
package cn.pelveno.baocar.ui;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.FilterCityTypeAdapter;
import cn.pelveno.baocar.adapter.OneCityTypeAdapter1;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.CityBean;
import cn.pelveno.baocar.bean.FilterHeaderHotCityBean;
import cn.pelveno.baocar.bean.FilterHeaderSelectCityBean;
import cn.pelveno.baocar.bean.OneCityBean;
import cn.pelveno.baocar.bean.WatchCityBean;
import cn.pelveno.baocar.watchcity.presenter.impl.CityBeanPresenterImpl;
import cn.pelveno.baocar.watchcity.view.CityBeanView;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.HeaderRecyclerAndFooterWrapperAdapter;
import cn.pelveno.baocar.widget.IndexBar;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.miritor.cheduidingding.R;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class FilterCityActivity extends BaseActivity implements  CityBeanView,
        OneCityTypeAdapter1.OnDataClickListener,FilterCityTypeAdapter.OnDataClickListener,View.OnClickListener{

    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.myIndexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.view11)
    View view;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.btn_reset)
    StateButton btn_reset;
    /**
     * City rows from the response; passed to the index bar helper for sorting, then appended after
     * the two header beans in mSourceDatas.
     */
    private List<OneCityBean.City_list> mDatas; //儲存全部數据
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;//頭部裝飾Adapter
    private SuspensionDecoration mDecoration;   //城市選擇頭部懸着title
    private LinearLayoutManager mManager;
    private CustomPopWindow mListPopWindow;
    private CityBeanPresenterImpl cityBeanPresenter;
    private FilterCityTypeAdapter filterCityTypeAdapter;
    /**
     * Receives exactly one bean per successful response; its first element is bound as header row
     * 0.
     */
    private List<FilterHeaderSelectCityBean> mHeaderSelectCityBean;
    /**
     * Receives exactly one bean per successful response; its first element is bound as header row
     * 1.
     */
    private List<FilterHeaderHotCityBean> mHeaderHotCityBean;
    private String selectcity;
    /**
     * Backs the selected-city header grid: it holds select_city when the intent carried one, and
     * otherwise stays empty so that header shows no cells.
     */
    private List<WatchCityBean.Data.Focus_citys> selectCitys = new ArrayList<>();
    /**
     * Built in initView only when both intent extras are usable; returnAllCityBeanWithlogin reads
     * it, so initView must run before the response is handled.
     */
    private WatchCityBean.Data.Focus_citys select_city;
    private WatchCityBean.Data.Hot_citys hot_city;
    private WatchCityBean.Data.City_list oneCityBean;
    /**
     * 0 means no preselected city, the same id the reset button returns.
     */
    private int select_city_id;
    /**
     * Combined list read by both the decoration and the index bar: the selected-city bean, the
     * hot-city bean, then every city, in the same order as the adapter rows.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    DisplayMetrics dm;
    private List<OneCityBean.Hot_citys> hotCitys = new ArrayList<>();
    /**
     * Result code used for every city choice and for reset alike.
     */
    private int Result_Code = 3333;
    private int Result_Code1 = 4444;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        setTheme(com.zaaach.citypicker.R.style.DefaultCityPickerTheme);
        mHeaderSelectCityBean = new ArrayList<>();
        mHeaderHotCityBean = new ArrayList<>();
        mSourceDatas = new ArrayList<>();
        mManager = new LinearLayoutManager(this);
        // Closed again in returnAllCityBeanWithlogin whatever status the response carries.
        LoadingDialog.showDialogForLoading(this);
        cityBeanPresenter = new CityBeanPresenterImpl();
        cityBeanPresenter.attachView(this);
        //請求所有城市
        cityBeanPresenter.requestAllCitysWithotLogin("sameCity");
    }

    @Override
    public void initView() {
        getTv_title().setText("所有城市");
        btn_reset.setOnClickListener(this);
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        selectcity = getIntent().getStringExtra("select_city");
        select_city_id = getIntent().getIntExtra("selectcity_id", 0);
        // Both extras are needed. An id of 0 (the default when the extra is missing) or an empty
        // name leaves select_city null, and the selected-city header then stays empty.
        if (select_city_id != 0&&!TextUtils.isEmpty(selectcity)) {
            select_city = new WatchCityBean.Data.Focus_citys();
            select_city.setId(select_city_id);
            select_city.setName(selectcity);
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    //選擇城市返回
    public void oncityClick(String city,int cityId,int cityIndex) {
        // Callback from the city adapter; it sends the same extras and result code as the header
        // cells and the reset button.
        Intent intent = new Intent();
        intent.putExtra("city", city);
        intent.putExtra("city_id", cityId);
        setResult(Result_Code,intent);
        finish();
    }


    /**
     * Builds the whole list when the city response arrives. A status other than 200 only closes
     * the loading dialog.
     */
    @Override
    public void returnAllCityBeanWithlogin(OneCityBean allCityBeanWithlogin) {
        int status_code = allCityBeanWithlogin.getStatus_code();
        LoadingDialog.cancelDialogForLoading();
        if (status_code == 200) {
            mRecycleView.setLayoutManager(mManager);
            mDatas = allCityBeanWithlogin.getData().getCity_list();
            // Sorting happens before the adapter and mSourceDatas take the list, so rows, section
            // titles and index letters share one order.
            indexBar.getDataHelper().sortSourceDatas(mDatas);
            filterCityTypeAdapter = new FilterCityTypeAdapter(FilterCityActivity.this, allCityBeanWithlogin.getData().getHot_citys(), mDatas);
            filterCityTypeAdapter.setOnDataClickListener(this);
            // These lists are only appended to here and never cleared.
            if(select_city!=null){
                selectCitys.add(select_city);
            }
            // The header bean is added even when selectCitys is empty, so header row 0 is always
            // present.
            mHeaderSelectCityBean.add(new FilterHeaderSelectCityBean(selectCitys, "已选择城市", "已"));
            hotCitys = allCityBeanWithlogin.getData().getHot_citys();
            // Walks backwards so that removing an entry never shifts an index still to be checked.
            // For ids [5, -1, -1, 7]: i=3 keeps 7, i=2 removes, giving [5, -1, 7], i=1 removes,
            // giving [5, 7], and i=0 keeps 5. A forward walk with i++ would skip the second -1.
            for (int i = hotCitys.size() - 1; i >= 0; i--) {
                if (hotCitys.get(i).getId() == -1) {
                    hotCitys.remove(i);
                }
            }
           mHeaderHotCityBean.add(new FilterHeaderHotCityBean(hotCitys, "热门城市", "热"));
            // The order of these three addAll calls must match the header positions 0 and 1 set
            // below, followed by the adapter rows.
            mSourceDatas.addAll(mHeaderSelectCityBean);
            mSourceDatas.addAll(mHeaderHotCityBean);
            mSourceDatas.addAll(mDatas);
            mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(filterCityTypeAdapter) {
                @Override
                protected void onBindHeaderHolder(ViewHolder holder, int position, int layoutId, Object o) {
                    // layoutId tells which header is being bound; each case casts o to the bean
                    // type registered with that layout in setHeaderView.
                    switch (layoutId) {
                        case R.layout.meituan_item_header:
                            final FilterHeaderSelectCityBean bean = (FilterHeaderSelectCityBean) o;
                            RecyclerView rvCity = holder.getView(R.id.rvCity);
                            // Four city cells per grid row.
                            rvCity.setLayoutManager(new GridLayoutManager(FilterCityActivity.this, 4));
                            rvCity.setAdapter(new CommonAdapter<WatchCityBean.Data.Focus_citys>(FilterCityActivity.this, R.layout.item_city_select, bean.getCityList()) {
                                @Override
                                protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, final  WatchCityBean.Data.Focus_citys focus_citys, int position) {
                                    holder.setText(R.id.tv_city, focus_citys.getName());
                                    // A tap returns this city at once, without going through
                                    // oncityClick, but with the same extras and result code.
                                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.putExtra("city",focus_citys.getName());
                                            intent.putExtra("city_id",focus_citys.getId());
                                            setResult(Result_Code,intent);
                                            finish();
                                        }
                                    });
                                }
                            });
                            break;
                        case R.layout.meituan_item_header1:
                            final FilterHeaderHotCityBean bean1 = (FilterHeaderHotCityBean) o;
                            RecyclerView rvCity1 = holder.getView(R.id.rvCity);
                            rvCity1.setLayoutManager(new GridLayoutManager(FilterCityActivity.this, 4));
                            rvCity1.setAdapter(new CommonAdapter<OneCityBean.Hot_citys>(FilterCityActivity.this, R.layout.item_hot_city, bean1.getCityList()) {
                                @Override
                                protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder, final OneCityBean.Hot_citys hot_citys, int position) {
                                    holder.setText(R.id.tv_city, hot_citys.getName());
                                    // Hot cities with id -1 were removed earlier, so each cell
                                    // here returns a real id.
                                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.putExtra("city",hot_citys.getName());
                                            intent.putExtra("city_id",hot_citys.getId());
                                            setResult(Result_Code,intent);
                                            finish();
                                        }
                                    });
                                }
                            });
                            break;
                    }
                }
            };
            // Positions 0 and 1 put the selected-city header above the hot-city header, matching
            // the order of their beans in mSourceDatas.
            mHeaderAdapter.setHeaderView(0, R.layout.meituan_item_header, mHeaderSelectCityBean.get(0));
            mHeaderAdapter.setHeaderView(1, R.layout.meituan_item_header1, mHeaderHotCityBean.get(0));
            mRecycleView.setAdapter(mHeaderAdapter);
            mRecycleView.setHasFixedSize(true);
            // 35 dp and 16 sp are converted to pixels for the current density; at density 2.0 the
            // titles are 70 px tall. The header count is getHeaderViewCount() minus one per header
            // bean, which gives 2 - 1 - 1 = 0 for the two headers set above. The header rows are
            // covered instead by their own beans at the front of mSourceDatas.
            mRecycleView.addItemDecoration(mDecoration = new SuspensionDecoration(this, mSourceDatas).setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                    .setColorTitleBg(0xffefefef)
                    .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                    .setColorTitleFont(getResources().getColor(android.R.color.black))
                    .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderSelectCityBean.size()-mHeaderHotCityBean.size()));
            mRecycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            // The index bar gets the same header count as the decoration and the list's own layout
            // manager, so its letters line up with the same positions.
            indexBar.setmPressedShowTextView(tvSideBarHint)
                    .setNeedRealIndex(true)
                    .setmLayoutManager(mManager)
                    .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderSelectCityBean.size()-mHeaderHotCityBean.size());
            indexBar.setmSourceDatas(mSourceDatas)
                    .invalidate();
            mDecoration.setmDatas(mSourceDatas);
        }
    }


    /**
     * Left empty: this screen acts only on returnAllCityBeanWithlogin.
     */
    @Override
    public void returnAllCityBean(CityBean allCityBean) {
    }

    @Override
    public void returnWatchCityBean(WatchCityBean watchCityBean) {

    }

    @Override
    public void onClick(View v) {
        // Reset returns an empty name and id 0, the same pair that initView treats as no
        // selection.
        switch (v.getId()) {
            case R.id.btn_reset:
                Intent intent = new Intent();
                intent.putExtra("city", "");
                intent.putExtra("city_id",0);
                setResult(Result_Code,intent);
                finish();
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // null, because this screen shows loading through LoadingDialog rather than over a target
        // view.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_filter_list;
    }
}
