/*
 * Shows a sorted, indexed list of car types and returns the one the user picks to the calling
 * screen. initPresenter attaches a CarTypePresenterImpl and requests the type list. The presenter
 * answers through returnCarTypeList, which copies the response into mDatas and calls setAdapter to
 * wire the list, the side index bar and the floating-title decoration. A tap on a type with no
 * children sends its id and title back with result code 111 and closes the screen. A type with
 * children opens a popup list instead; taps in that popup come back through onChildItemClick,
 * which returns the child's id and title.
 */
package cn.pelveno.baocar.ui;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.CarTypeAdapter;
import cn.pelveno.baocar.adapter.MyAdapter;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.CarTypeListBean;
import cn.pelveno.baocar.car.presenter.impl.CarTypePresenterImpl;
import cn.pelveno.baocar.car.view.CarTypeView;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.CustomPopWindow;
import cn.pelveno.baocar.widget.HeaderRecyclerAndFooterWrapperAdapter;
import cn.pelveno.baocar.widget.ViewHolder;
import cn.miritor.cheduidingding.R;

import com.google.gson.Gson;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class CarTypeListActivity extends BaseActivity implements CarTypeView, CarTypeAdapter.OnItemClickListener, MyAdapter.OnChildItemClickListener {

    /**
     * Result code sent with every returned pick, whether it is a top-level type or a child.
     */
    private int Result_Code=111;
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView mRecycleView;

    /**
     * Working copy of the response's types, each holding its own child list. The adapter, index
     * bar, decoration and click handlers all index into this list.
     */
    private List<CarTypeListBean.List> mDatas;
    private CarTypeAdapter carTypeAdapter;
    private LinearLayoutManager mManager;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private SuspensionDecoration mDecoration;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;//HintTextView
    @BindView(R.id.view11)
    View view;
    /**
     * Screen metrics filled in by initView. showPopListView reads widthPixels from them, so
     * initView must have run before any popup is shown.
     */
    DisplayMetrics dm;
    private CustomPopWindow mListPopWindow;
    private CarTypePresenterImpl carTypePresenter;
    private CarTypeListBean carTypeListBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cartype_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        carTypePresenter = new CarTypePresenterImpl();
        carTypePresenter.attachView(this);
        // The response arrives later through returnCarTypeList, which builds the list and the
        // adapter.
        carTypePresenter.requestCarList("typeList", "0");
    }

    @Override
    public void initView() {
        getTv_title().setText("所有车型");
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(mManager);
        // Builds the list only when a response is already stored; otherwise nothing is shown until
        // returnCarTypeList runs.
        if (carTypeListBean != null) {
            mDatas = new ArrayList<>();
            for (int i = 0; i < carTypeListBean.getData().getList().size(); i++) {

                List<CarTypeListBean.Car_type_children> list = new ArrayList<CarTypeListBean.Car_type_children>();
                for (int j = 0; j < carTypeListBean.getData().getList().get(i).getChildren().size(); j++) {
                    list.add(carTypeListBean.getData().getList().get(i).getChildren().get(j));
                }
                CarTypeListBean.List list_ = new CarTypeListBean.List();
                list_.setTitle(carTypeListBean.getData().getList().get(i).getTitle());
                list_.setId(carTypeListBean.getData().getList().get(i).getId());
                list_.setChildren(list);
                mDatas.add(list_);
            }
            setAdapter();
        }
    }

    @Override
    public void returnCarTypeList(CarTypeListBean carTypeListBean) {
        // Any status other than 200 leaves the previous list untouched and only shows a failure
        // toast.
        if (carTypeListBean.getStatus_code() == 200) {
            this.carTypeListBean = carTypeListBean;
            Log.e("aass", new Gson().toJson(carTypeListBean));
            mDatas = new ArrayList<>();
            for (int i = 0; i < carTypeListBean.getData().getList().size(); i++) {

                List<CarTypeListBean.Car_type_children> list = new ArrayList<CarTypeListBean.Car_type_children>();
                // A type whose children are null still gets an empty list. For example, a response
                // with two types, one with three children and one with null children, yields two
                // entries holding 3 and 0 children.
                if (carTypeListBean.getData().getList().get(i).getChildren() != null) {
                    for (int j = 0; j < carTypeListBean.getData().getList().get(i).getChildren().size(); j++) {
                        list.add(carTypeListBean.getData().getList().get(i).getChildren().get(j));
                    }
                }
                CarTypeListBean.List list_ = new CarTypeListBean.List();
                list_.setTitle(carTypeListBean.getData().getList().get(i).getTitle());
                list_.setId(carTypeListBean.getData().getList().get(i).getId());
                list_.setChildren(list);
                mDatas.add(list_);
            }
            setAdapter();
        } else {
            ToastUtils.showMessageLong("获取数据失败");
        }
    }

    private void setAdapter() {
        // The index bar sort below runs after the adapter is created but before setDatas hands it
        // the list again.
        carTypeAdapter = new CarTypeAdapter(this, mDatas);
        carTypeAdapter.setOnItemClickListener(this);
        indexBar.getDataHelper().sortSourceDatas(mDatas);
        // Looks the hint view up again by id and gives it to the index bar, which shows the
        // pressed letter there and scrolls the list through mManager.
        tvSideBarHint = findViewById(R.id.tvSideBarHint);
        indexBar.setmPressedShowTextView(tvSideBarHint) //设置HintTextView
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);                  //设置 RecyclerView 的 LayoutManager
        indexBar.setmSourceDatas(mDatas)//设置数据
                .invalidate();
        carTypeAdapter.setDatas(mDatas);
        // Wraps the type adapter so that headers and footers can be added; no header content is
        // bound here.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(carTypeAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
            }
        };
        // Draws the floating section titles over the list from the same mDatas.
        mDecoration = new SuspensionDecoration(this, mDatas);
        mRecycleView.addItemDecoration(mDecoration);
        mDecoration.setmDatas(mDatas);
        mRecycleView.setAdapter(mHeaderAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.i("sxsssss","sssssss"+carTypeListBean.getData().getList().get(position).getTitle()+"----"+carTypeListBean.getData().getList().get(position).getId());
        // A type counts as a leaf when its child list is null or empty, and only leaves are
        // returned directly.
        if (mDatas.get(position).getChildren()==null||mDatas.get(position).getChildren().size()==0){
            Intent intent=new Intent();
            intent.putExtra("carTypeId",mDatas.get(position).getId());
            intent.putExtra("title",mDatas.get(position).getTitle());
            setResult(Result_Code,intent);
            finish();
        }else {
            showPopListView(mDatas.get(position).getChildren());
        }

    }

    /**
     * Builds the child popup and keeps it in mListPopWindow, so that the background click and
     * onChildItemClick can dismiss it. Tapping the ll_fl_con container or outside the window
     * closes it. The window spans the full width, wraps its height and dims the screen to 0.7
     * alpha. It drops down from the view11 anchor with an x offset equal to the screen width and a
     * y offset of 20.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopListView(List<CarTypeListBean.Car_type_children> adapterDatas) {

        //处理popWindow 显示内容
        View contentView = handleListView(adapterDatas);

        // 点击弹窗背景区域时关闭弹窗
        contentView.findViewById(R.id.ll_fl_con).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPopWindow.dissmiss();
            }
        });


        // 创建并显示popWindow
        mListPopWindow =
                new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .setOutsideTouchable(true)
                        .enableBackgroundDark(true)
                        .setBgDarkAlpha(0.7f)
                        .enableOutsideTouchableDissmiss(true)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create()
                        .showAsDropDown(view, dm.widthPixels, 20);

    }

    /**
     * Inflates the popup layout and fills its vertical list with the given children through a
     * MyAdapter. Item taps in that list call back onChildItemClick on this activity.
     */
    @NonNull
    private View handleListView(List<CarTypeListBean.Car_type_children> adapterDatas) {
        // 设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);

        RecyclerView recyclerView = contentView.findViewById(R.id.simple_recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        MyAdapter adapter = new MyAdapter();
        adapter.setData(adapterDatas);
        recyclerView.setAdapter(adapter);//给recyclerView添加适配器
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(this);
        return contentView;
    }

    private List<String> mockData() {
        List<String> mDatas = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            mDatas.add("Item:" + i);
        }
        return mDatas;
    }


    /**
     * Returns the tapped child's id and title with the same result code, closes the popup and
     * finishes. It relies on showPopListView having set mListPopWindow.
     */
    @Override
    public void onChildItemClick(View parent, int position, CarTypeListBean.Car_type_children car_type_children) {
        Intent intent=new Intent();
        intent.putExtra("carTypeId",car_type_children.getId());
        intent.putExtra("title",car_type_children.getTitle());

        setResult(Result_Code,intent);
        mListPopWindow.dissmiss();
        finish();
    }
}
