/*
 * Shows a list of car types fetched from the server for the fragment's "type" argument, and lets
 * the user raise or lower a count for each seat size. Counts for cars chosen earlier arrive in the
 * arguments and are copied onto matching rows once the load succeeds; then one lazily built
 * adapter renders the list. Plus and minus clicks change the row's bean and report the new count
 * to WaitDealChooseCarActivity. SelecteCarSeatBean events posted on the EventBus push counts back
 * into the rows.
 */
package cn.miritor.cheduidingding.voice.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.voice.bean.ChooseCarBean;
import cn.miritor.cheduidingding.voice.bean.SelecteCarSeatBean;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitDealChooseCarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ll_con)
    LinearLayout ll_con;
    private CommonAdapter<ChooseCarBean.DataBean> mAdapter;
    /**
     * Rows from the last successful load; null until then, which is why onMessageEvent ignores
     * earlier events and why the adapter must not be built before it is set.
     */
    private List<ChooseCarBean.DataBean> mCarsList;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    private HashMap<String, String> params;
    private int type;
    /**
     * Host activity, cast once in initView; the click handlers report counts to it, so hosting
     * this fragment in any other activity fails that cast with ClassCastException.
     */
    private WaitDealChooseCarActivity waitDealChooseCarActivity;
    /**
     * Cars chosen earlier, taken from the "data" argument; kept only when the list is non-empty,
     * otherwise it stays null and no counts are pre-filled.
     */
    private List<SelecteCarSeatBean> mSelectedCars;
    /**
     * Handle of the in-flight list request, kept so onDestroyView can cancel it.
     */
    private Disposable mLoadDisposable;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_waitdeal_car;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the subscription lasts for the fragment's
        // whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
        srlRefresh.setColorSchemeResources(R.color.color_theme_cdzs);
        srlRefresh.setOnRefreshListener(this);
        // Pull-to-refresh is switched off, so the gesture never reaches onRefresh.
        srlRefresh.setEnabled(false);


        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so the request then sends type "0".
            type = arguments.getInt("type");
            //已经选择的车
            Serializable data = arguments.getSerializable("data");
            if (data != null) {
                // Unchecked cast: any Serializable that is not a List fails here with
                // ClassCastException.
                List<SelecteCarSeatBean> selectecCar = (List<SelecteCarSeatBean>) data;
                if (selectecCar != null && selectecCar.size() > 0) {
                    mSelectedCars = selectecCar;
                }
            }
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvWaitdeal.setLayoutManager(layoutManager);

        // The loading view covers ll_con (see getLoadingTargetView) until onNext hides it or
        // onError replaces it with the error view.
        toggleShowLoading(true, "加载中...");
        waitDealChooseCarActivity = (WaitDealChooseCarActivity) getActivity();
        loadData(getParams());

    }

    /**
     * An event with an empty seat_num resets every row to 0. Otherwise every row whose seat_num
     * matches takes the event's car_num, not just the first one. Events that arrive before
     * mCarsList is loaded are ignored, and each row's seat_num must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelecteCarSeatBean event) {
        if (mCarsList == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getSeat_num())) {
            for (ChooseCarBean.DataBean data : mCarsList) {
                data.setCount(0);
            }
        } else {
            for (ChooseCarBean.DataBean data : mCarsList) {
                if (data.getSeat_num().equals(event.getSeat_num())) {
                    data.setCount(event.getCar_num());
                }
            }
        }
        // Rebinds every row so that minus-button visibility, icons and count text follow the new
        // counts.
        getAdapter().notifyDataSetChanged();


    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps onNext from touching the loading view and the RecyclerView after they
        // are gone; clearing the field makes a repeated call do nothing.
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
            mLoadDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void showError(String msg) {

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

    @Override
    public void showException(String msg) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Reuses one map and clears it on each call, so the result only ever holds the "type" key; for
     * example, type 2 gives {type=2}.
     */
    public HashMap<String, String> getParams() {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.clear();
        params.put("type", String.valueOf(type));
        return params;
    }

    @Override
    protected View getLoadingTargetView() {
        return ll_con;
    }

    private void loadData(HashMap<String, String> params) {
        // Builds a client for the fixed base URL, requests the list with params, applies the
        // shared threading transformer and hands the single response to initData.
        new RetrofitClient(AppApplication.getContext(), "http://api.fleet-service.example/", false)
                .create(Api_XCMS.class).getCarListWaitDeal(params)
                .map(new Function<ChooseCarBean, Object>() {
                    @Override
                    public Object apply(ChooseCarBean chooseCarBean) throws Exception {
                        return chooseCarBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<ChooseCarBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mLoadDisposable = d;
                    }

                    @Override
                    public void onNext(ChooseCarBean chooseCarBean) {
                        toggleShowLoading(false, "");
                        initData(chooseCarBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure shows the exception text in the error view
                        // with no retry listener.
                        toggleShowError(true, e.toString(), null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void initData(ChooseCarBean bean) {
        // Only status 200 counts as success; any other code shows the server's message, and the
        // click listener passed with it does nothing.
        if (bean.getStatus_code() == 200) {
            mCarsList = bean.getData();
            fillDataToList();
        } else {
            toggleShowError(true, bean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    private void fillDataToList() {
        // Pre-fills counts before the adapter is attached. Because of the break, each chosen car
        // sets only the first row with the same seat_num; for example, chosen {seat 7, cars 2}
        // with rows for seats 5 and 7 sets the seat-7 row to 2.
        if (mSelectedCars != null && mSelectedCars.size() > 0) {
            for (SelecteCarSeatBean data : mSelectedCars) {
                for (ChooseCarBean.DataBean chooseCarBean : mCarsList) {
                    if (data.getSeat_num().equals(chooseCarBean.getSeat_num())) {
                        chooseCarBean.setCount(data.getCar_num());
                        break;
                    }

                }
            }
        }
        // The first call creates the adapter around mCarsList, so this must run after mCarsList is
        // assigned.
        rvWaitdeal.setAdapter(getAdapter());
    }


    @BindView(R.id.rv_waitdeal)
    RecyclerView rvWaitdeal;

    /**
     * Built once and then reused; it wraps the mCarsList object that exists at the moment of
     * creation.
     */
    private CommonAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<ChooseCarBean.DataBean>(getContext(), R.layout.item_car_waitdeal_choose, mCarsList) {


                @Override
                protected void convert(ViewHolder holder, final ChooseCarBean.DataBean dataBean, int position) {
                    //加载图片
                    ImageView imageView = holder.getView(R.id.iv_car_img);
                    // Loads the image asynchronously into the recycled ImageView, scaled with
                    // fitCenter.
                    Glide.with(getContext()).load(dataBean.getImage()).fitCenter().into(imageView);

                    //座位数
                    holder.setText(R.id.tv_car_seat, String.format("%s座", dataBean.getSeat_num()));

                    //减号按钮
                    final ImageButton ibSub = holder.getView(R.id.view_sub);
                    //加号按钮
                    final ImageButton ibAdd = holder.getView(R.id.view_add);

                    final EditText etCarCount=holder.getView(R.id.et_car_count);


                    // A count of 0 shows only the outline add icon. Any other value, e.g. 3, shows
                    // the minus button, the filled add icon and "3" in the field.
                    final int count = dataBean.getCount();

                    if (count == 0) {
                        ibSub.setVisibility(View.GONE);
                        etCarCount.setVisibility(View.GONE);
                        etCarCount.setText("");
                        ibAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
                    } else {
                        ibSub.setVisibility(View.VISIBLE);
                        ibAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_fill));
                        etCarCount.setVisibility(View.VISIBLE);
                        etCarCount.setText(String.valueOf(count));
                    }

                    //减号按钮点击事件
                    holder.setOnClickListener(R.id.view_sub, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the bean's live count rather than the value captured at bind
                            // time; going from 1 to 0 makes the next bind hide the minus button
                            // and the field.
                            int count = dataBean.getCount() - 1;
                            dataBean.setCount(count);
                            notifyDataSetChanged();
                            //传递车辆数量和座位
                            waitDealChooseCarActivity.addOrSubCar(false, dataBean.getSeat_num(), count);

                        }
                    });

                    holder.setOnClickListener(R.id.view_add, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first tap takes the count from 0 to 1, so the next bind shows
                            // the minus button and the field; the row's EditText goes to the
                            // activity before the new count is reported.
                            int count = dataBean.getCount() + 1;
                            dataBean.setCount(count);
                            notifyDataSetChanged();
                            waitDealChooseCarActivity.add(etCarCount);
                            waitDealChooseCarActivity.addOrSubCar(false, dataBean.getSeat_num(), count);


                        }
                    });
                }
            };
        }
        return mAdapter;
    }


}
