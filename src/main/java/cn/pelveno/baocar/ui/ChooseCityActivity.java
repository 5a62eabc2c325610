/*
 * Shows a two-level city picker and returns the user's choice to the caller. At start it shows a
 * loading dialog and fetches city data through RetrofitClient. It then sorts the city list with
 * the IndexBar's data helper and renders it in a RecyclerView with a hot-city header grid, sticky
 * letter titles and a side index bar. Tapping a list city or a hot city opens a popup of its
 * children; tapping a child saves the names and ids through SPUtil, returns them in a result
 * Intent and finishes. chosenCity and hot_city hold the parent picked before each popup, and
 * mDisposable is disposed in onDestroy.
 */
package cn.pelveno.baocar.ui;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.MyAdapter1;
import cn.pelveno.baocar.adapter.MyAdapter2;
import cn.pelveno.baocar.adapter.OneCityTypeAdapter1;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.MeituanHeaderBean;
import cn.pelveno.baocar.bean.OneCityBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.HeaderRecyclerAndFooterWrapperAdapter;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.ViewHolder;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.miritor.cheduidingding.R;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The three listener interfaces let the adapters call back here: OneCityTypeAdapter1 for list
 * cities, MyAdapter1 for children in the list-city popup, and MyAdapter2 for children in the
 * hot-city popup.
 */
public class ChooseCityActivity extends BaseActivity implements OneCityTypeAdapter1.OnDataClickListener, MyAdapter1.OnChildItemClickListener, MyAdapter2.OnChildItemClickListener1 {
    private OneCityTypeAdapter1 oneCityTypeAdapter;
    @BindView(R.id.view11)
    View view;
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    //设置给IndexBar、HeaderRecyclerAndFooterWrapperAdapter、SuspensionDecoration的数据源
    private List<BaseIndexPinyinBean> mSourceDatas;
    //头部的数据源
    private List<MeituanHeaderBean> mHeaderDatas;

    //IndexBar
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    //HeaderRecyclerAndFooterWrapperAdapter   包裹原来的Adapter，增加Header
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    //IndexBar的Hint的TextView
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    //该类提供setHeaderViewCount让某些ItemDecoration不受HeaderView的影响
    //提供mDatas让ItemDecoration可以拿到数据
    //供我们使用的含有标签,也用RecycleView实现的ItemDecoration
    private SuspensionDecoration mDecoration;
    //真实的数据源
    private List<OneCityBean.City_list> mDatas;
    private List<OneCityBean.Hot_citys> hotCitys;
    LinearLayoutManager mManager;
    private CustomPopWindow mListPopWindow;
    private Disposable mDisposable;
    /**
     * Result code that both child-click handlers pass to setResult before finishing.
     */
    private int Result_Code = 2222;

    /**
     * Filled in initView; its widthPixels becomes the horizontal offset of both popups.
     */
    DisplayMetrics dm;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        setTheme(com.zaaach.citypicker.R.style.DefaultCityPickerTheme);
        mHeaderDatas = new ArrayList<>();
        mSourceDatas = new ArrayList<>();
        // One manager is shared by the RecyclerView and the IndexBar, so a tap on an index letter
        // scrolls this same list.
        mManager = new LinearLayoutManager(this);
        // The reply in onNext or a request error cancels this dialog.
        LoadingDialog.showDialogForLoading(this);
        sendData();
    }

    private void sendData() {
        HashMap<String, String> map = new HashMap<>();
        // The map is empty, so the request carries only the "sameCity" argument.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/").createBaseApi().getSameCity("sameCity", map)
                .map(new Function<OneCityBean, Object>() {

                    // Passes the bean through unchanged.
                    @Override
                    public OneCityBean apply(OneCityBean oneCityBean) throws Exception {

                        return oneCityBean;
                    }
                }).compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<OneCityBean>() {
                    @Override
                    public void onNext(OneCityBean oneCityBean) {
                        // Only status 200 builds the list; any other code just closes the dialog
                        // and shows a failure toast.
                        if (oneCityBean.getStatus_code() == 200) {
                            LoadingDialog.cancelDialogForLoading();
                            mRecycleView.setLayoutManager(mManager);
                            mDatas = oneCityBean.getData().getCity_list();

                            //先排序
                            indexBar.getDataHelper().sortSourceDatas(mDatas);

                            // The adapter gets the same mDatas list sorted above, and oncityClick
                            // uses its id argument as an index into that list, so both must see
                            // one order.
                            oneCityTypeAdapter = new OneCityTypeAdapter1(ChooseCityActivity.this, oneCityBean.getData().getHot_citys(), mDatas);
                            oneCityTypeAdapter.setOnDataClickListener(ChooseCityActivity.this);
                            //添加指定的城市列表头部
                            mHeaderDatas.add(new MeituanHeaderBean(oneCityBean.getData().getHot_citys(), "热门城市", "热"));
                            //先添加头部数据源
                            mSourceDatas.addAll(mHeaderDatas);
                            //再添加城市列表的数据源
                            mSourceDatas.addAll(mDatas);

                            //HeaderRecyclerAndFooterWrapperAdapter   包裹原来的Adapter，增加Header
                            mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(oneCityTypeAdapter) {
                                @Override
                                protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                                    // Only the header layout gets the three-column grid of hot
                                    // cities.
                                    if (layoutId == R.layout.meituan_item_header) {
                                        // The bound object is the bean passed to setHeaderView
                                        // below, mHeaderDatas.get(0), whose city list is the hot
                                        // cities.
                                        MeituanHeaderBean headerBean = (MeituanHeaderBean) o;
                                        RecyclerView cityRecycler = holder.getView(R.id.rvCity);
                                        CommonAdapter<OneCityBean.Hot_citys> adapter = new CommonAdapter<OneCityBean.Hot_citys>(ChooseCityActivity.this, R.layout.meituan_item_header_item, headerBean.getCityList()) {
                                            @Override
                                            protected void convert(cn.pelveno.baocar.widget.recyclerview.base.ViewHolder holder1, final OneCityBean.Hot_citys hot_citys, int position) {
                                                holder1.setText(R.id.tvName, hot_citys.getName());
                                                holder1.getConvertView().setOnClickListener(new View.OnClickListener() {
                                                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The tapped hot city is kept so onChildItemClick1
                                                        // can read its name and id after the popup closes.
                                                        hot_city = hot_citys;
                                                        showHotCityPopListView(hot_citys);
                                                    }
                                                });
                                            }
                                        };
                                        cityRecycler.setAdapter(adapter);
                                        cityRecycler.setLayoutManager(new GridLayoutManager(ChooseCityActivity.this, 3
                                        ));
                                    }
                                }
                            };
                            // Registers a single header at index 0, backed by the only hot-city
                            // bean.
                            mHeaderAdapter.setHeaderView(0, R.layout.meituan_item_header, mHeaderDatas.get(0));
                            mRecycleView.setAdapter(mHeaderAdapter);
                            mRecycleView.setHasFixedSize(true);
                            //添加悬停标题的ItemDecoration
                            mRecycleView.addItemDecoration(mDecoration = new SuspensionDecoration(ChooseCityActivity.this, mSourceDatas)
                                    .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                                    .setColorTitleBg(0xffefefef)
                                    .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                                    .setColorTitleFont(getResources().getColor(android.R.color.black))
                                    .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size()));

                            //如果add两个，那么按照先后顺序，依次渲染。
                            mRecycleView.addItemDecoration(new DividerItemDecoration(ChooseCityActivity.this, DividerItemDecoration.VERTICAL));

                            // Uses the same zero offset and the shared manager, so a tapped letter
                            // scrolls to the matching position in mSourceDatas.
                            indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                                    .setNeedRealIndex(true)//设置需要真实的索引
                                    .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                                    .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
                            indexBar.setmSourceDatas(mSourceDatas)//设置数据
                                    .invalidate();
                            mDecoration.setmDatas(mSourceDatas);
                        } else {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtils.showMessageLong("请求数据失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the dialog on any request failure. String.valueOf shows "null"
                        // when the exception has no message.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request if the screen closes before a
                        // reply arrives.
                        mDisposable = d;
                    }
                });


    }

    @Override
    public void initView() {
        getTv_title().setText("所有城市");
        dm = new DisplayMetrics();
        // Fills dm with the default display's metrics, which the popups use for their offset.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Set in oncityClick just before its popup opens, then read by onChildItemClick; hot_city
     * plays the same role for the hot-city path.
     */
    private OneCityBean.City_list chosenCity;
    private OneCityBean.Hot_citys hot_city;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void oncityClick(String cityname, int position, int id) {
        Log.i("sxsssss", "sssssss" + mDatas.get(id).getName() + "----" + mDatas.get(id).getId());
        // The id argument is used as a list index into mDatas, not as the city's own id field.
        chosenCity = mDatas.get(id);
        // A city without children opens no popup, so tapping that row selects nothing.
        if (mDatas.get(id).getChildren() != null) {
            showPopListView(mDatas.get(id).getChildren());

        }

    }

    //头部的点击事件
    // 城市列表显示框

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showHotCityPopListView(OneCityBean.Hot_citys hot_citys) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);

        handleHotCityListView(contentView, hot_citys);

        // The popup is anchored to view with x offset dm.widthPixels and y offset 20. Its width is
        // MATCH_PARENT, while the list-city popup uses WRAP_CONTENT. mListPopWindow holds
        // whichever popup was opened last.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(true)

                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(view, dm.widthPixels, 20);
    }

    //城市列表的点击事件
    private void handleHotCityListView(final View mRootView, OneCityBean.Hot_citys hotCitys) {
        RecyclerView rv = mRootView.findViewById(R.id.simple_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        MyAdapter2 adapter = new MyAdapter2();
        // MyAdapter2 receives the whole hot-city object, and its child clicks come back through
        // onChildItemClick1.
        adapter.setData(hotCitys);
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnChildItemClickListener1(this);
    }


    // 城市列表显示框

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopListView(List<OneCityBean.Children> oneCitys) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);

        handleListView(contentView, oneCitys);

        Log.i("popwidth11111", "" + dm.widthPixels);

        // Same builder setup as the hot-city popup, except both dimensions wrap content.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .enableOutsideTouchableDissmiss(true)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                .create()
                .showAsDropDown(view, dm.widthPixels, 20);
    }

    //城市列表的点击事件
    private void handleListView(final View mRootView, List<OneCityBean.Children> oneCitys) {
        RecyclerView rv = mRootView.findViewById(R.id.simple_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // MyAdapter1 gets the tapped city's children, and its clicks arrive at onChildItemClick.
        MyAdapter1 adapter = new MyAdapter1();
        adapter.setData(oneCitys);
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Clicks in this list go to onChildItemClick, which reads chosenCity.
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onChildItemClick(View view, int position, OneCityBean.Children children) {

        Intent intent = new Intent();
        // A child with id 0 stores a single space as the district, both in preferences and in the
        // Intent; any other id stores the child's name.
        if (children.getId() == 0) {
            SPUtil.put(AppApplication.getAppContext(), "hot_district", " ");
            intent.putExtra("hot_district", " ");
        } else {
            SPUtil.put(AppApplication.getAppContext(), "hot_district", children.getName());
            intent.putExtra("hot_district", children.getName());
        }
        // Relies on chosenCity being non-null, which holds because this handler is reached only
        // from the popup that oncityClick opens after setting it.
        SPUtil.put(AppApplication.getAppContext(), "hot_city", chosenCity.getName());
        // Ids are saved as strings by concatenation, so id 12 is stored as "12".
        SPUtil.put(AppApplication.getAppContext(), "hot_children_city_id", children.getId()+"");
        SPUtil.put(AppApplication.getAppContext(), "hot_city_id",chosenCity.getId()+"" );

        intent.putExtra("hot_city", chosenCity.getName());
        // The caller receives hot_city and hot_district in the Intent, and the preference keys
        // keep the same values for later reads.
        setResult(Result_Code, intent);
        finish();

    }

    @Override
    public void onChildItemClick1(View view, int position, OneCityBean.Children children) {

        Intent intent = new Intent();
        // Same steps as onChildItemClick, but the parent city comes from hot_city, which the
        // header grid set before opening this popup.
        if (children.getId() == 0) {
            SPUtil.put(AppApplication.getAppContext(), "hot_district", " ");
            intent.putExtra("hot_district", " ");
        } else {
            SPUtil.put(AppApplication.getAppContext(), "hot_district", children.getName());
            intent.putExtra("hot_district", children.getName());
        }
        SPUtil.put(AppApplication.getAppContext(), "hot_children_city_id", children.getId()+"");
        SPUtil.put(AppApplication.getAppContext(), "hot_city", hot_city.getName());
        SPUtil.put(AppApplication.getAppContext(), "hot_city_id", hot_city.getId()+"");
        intent.putExtra("hot_city", hot_city.getName());
        setResult(Result_Code, intent);
        finish();

    }

    @Override
    public int getLayoutId() {
        // Layout that the fields bound by ChooseCityActivity_ViewBinding are looked up in.
        return R.layout.activity_city_list;
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target view is given; loading on this screen is shown with LoadingDialog.
        return null;
    }

    @Override
    protected void onDestroy() {
        // mDisposable is null only if onSubscribe never ran. Disposing stops onNext and onError
        // from touching views after the activity is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }


}
