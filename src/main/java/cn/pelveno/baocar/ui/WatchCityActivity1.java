/*
 * Opens the CityPicker library's picker to edit the user's followed cities and sends the edited
 * selection to the server. onCreate runs initPresenter, which requests "focusCitys" and applies
 * the picker theme, and then initView, which makes the window background transparent.
 * returnWatchCityBean turns the reply's hot, followed and full city lists into HotCity, SelectCity
 * and City objects and shows the picker. This activity is registered as the picker's
 * OnDataChangeListener, so sendData receives the edited SelectCity list and posts its codes
 * through addFocusCitys. A failed or non-200 reply closes the activity.
 */
package cn.pelveno.baocar.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.pelveno.baocar.adapter.CityBeanAdapter;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.CityBean;
import cn.pelveno.baocar.bean.OneCityBean;
import cn.pelveno.baocar.bean.WatchCityBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.watchcity.presenter.impl.CityBeanPresenterImpl;
import cn.pelveno.baocar.watchcity.view.CityBeanView;
import cn.pelveno.baocar.widget.CustomPopWindow;

import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnDataChangeListener;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;
import com.zaaach.citypicker.model.SelectCity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WatchCityActivity1 extends AppCompatActivity implements CityBeanView, OnDataChangeListener {
    private static final String TAG = "WatchCityActivity";
    RecyclerView rv_hot_city;
    private CityBeanPresenterImpl cityBeanPresenter;
    private boolean isFirst=true;

    CityBeanAdapter cityBean_rv_hot_adapter;
    CityBeanAdapter cityBean_select_adapter;
    public CustomPopWindow mCustomPopWindow;

    /**
     * Followed cities in the picker's SelectCity form, rebuilt on each successful reply.
     */
    private List<SelectCity> selectCities;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        initView();
    }

    public void initPresenter() {
        cityBeanPresenter = new CityBeanPresenterImpl();
        cityBeanPresenter.attachView(this);
        cityBeanPresenter.requestWatchCitys("focusCitys");
        // Applies the CityPicker library's default style to this activity, whose fragment manager
        // hosts the picker.
        setTheme(com.zaaach.citypicker.R.style.DefaultCityPickerTheme);
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void initView() {
        // ColorDrawable(0) is fully transparent, so the activity window draws nothing behind the
        // picker.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    protected View getLoadingTargetView() {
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
         // Closes the screen after the error toast, because nothing can be shown without the city
         // data.
         finish();
    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showLoading(String title) {

    }
    @Override
    public void hideLoading() {

    }
    @Override
    public void showNetError() {

    }
    /**
     * 选中城市
     * @param watchCityBean
     */
    public void returnSelectCityBean(WatchCityBean watchCityBean) {

    }
    /**
     * Filled from the reply and passed to the picker together with hotCities.
     */
    private List<City> cities;
    private List<HotCity>hotCities;
    /**
     * 获取可关注城市
     * @param watchCityBean
     */
    @Override
    public void returnWatchCityBean(WatchCityBean watchCityBean) {
        // Only status 200 builds and shows the picker. Any other status reaches finish() below.
        if (watchCityBean.getStatus_code() == 200){
            cityBean_rv_hot_adapter = new CityBeanAdapter(this,watchCityBean.getData(),"hot");
            hotCities = new ArrayList<>();
            for (int i = 0; i < watchCityBean.getData().getHot_citys().size(); i++) {
                // Each HotCity gets the name, an empty second argument and the numeric id turned
                // into a string by appending "".
                hotCities.add(new HotCity(watchCityBean.getData().getHot_citys().get(i).getName(),"",watchCityBean.getData().getHot_citys().get(i).getId()+""));
            }
            selectCities = new ArrayList<>();
            for (int i = 0; i < watchCityBean.getData().getFocus_citys().size(); i++) {
                // Followed cities are converted the same way, into the SelectCity list handed to
                // setmSelectCities.
                selectCities.add(new SelectCity(watchCityBean.getData().getFocus_citys().get(i).getName(),"",watchCityBean.getData().getFocus_citys().get(i).getId()+""));
            }
            cities = new ArrayList<>();
            for (int i = 0; i < watchCityBean.getData().getCity_list().size(); i++) {
                // City also takes getFirst_char as its third argument, next to the empty second
                // argument and the string id.
                cities.add(new City(watchCityBean.getData().getCity_list().get(i).getName(),"",watchCityBean.getData().getCity_list().get(i).getFirst_char(),watchCityBean.getData().getCity_list().get(i).getId()+""));
            }
            // Reads the app's stored city, or "" if none is stored, and uses it as the picker's
            // located city.
            String city = (String) SPUtil.get(AppApplication.getAppContext(), "city", "");

            // The chain first passes null to setLocatedCity and later passes a LocatedCity built
            // from the stored city. It wires this activity as the data listener before show() is
            // called.
            CityPicker.getInstance()
                    .setFragmentManager(getSupportFragmentManager())
                    .enableAnimation(true)
                    .setLocatedCity(null)
                    .setHotCities(hotCities)
                    .setmSelectCities(selectCities)
                    .setCities(cities)
                    .setLocatedCity(new LocatedCity(city, "","")) //APP自身已定位的城市
                    .setOnDataChangeListener(this)
                    .setOnPickListener(new OnPickListener() {
                        @Override
                        public void onPick(int position, City data) {
                        }

                        @Override
                        public void onLocate() {
                            //重新定位操作
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String city = (String) SPUtil.get(AppApplication.getAppContext(),"city","");
                                    // If the stored city still equals the prompt text "请选择城市", a
                                    // toast asks for location permission and the picker is left
                                    // unchanged.
                                    if (city.equals("请选择城市")) {
                                        ToastUtils.showMessageLong("请打开定位权限");
                                        return;
                                    }
                                    //定位完成之后更新数据
                                    CityPicker.getInstance()
                                            .locateComplete(new LocatedCity(city, "广东","101280601"), 132);
                                }
                            }, 2000);
                        }
                    })
                    .show();

        }else{
            // Any non-200 status closes the activity without showing the picker.
            finish();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void sendData(List<SelectCity> data) {
        //更新数据
        StringBuilder stringBuilder = new StringBuilder();

        // Joins the codes with commas and adds no comma after the last one. For example, codes 12,
        // 34 and 56 become "12,34,56", and an empty list gives an empty string.
        for (int i = 0; i < data.size(); i++) {
            if (i == data.size() - 1) {
                stringBuilder.append(data.get(i).getCode());
            } else {
                stringBuilder.append(data.get(i).getCode());
                stringBuilder.append(",");
            }
        }
        HashMap<String, Object> cityHashMap = new HashMap<>();
        cityHashMap.put("citys",stringBuilder);

        // Posts the joined codes under the key "citys". The map step passes the result through
        // unchanged, and schedulersTransformer sets the threads before the observer runs.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.carfleet.example/")
                .createBaseApi()
                .addFocusCitys("addFocusCitys",cityHashMap)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult baseData) throws Exception {
                        return baseData;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseData) {
                        // Only a 200 status shows the server's message. Other statuses are ignored
                        // without feedback.
                        if (baseData.getStatus_code() == 200) {
                            ToastUtils.showMessageShort(baseData.getMessage());
                            LogUtil.e("success");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of passing null to the toast.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
