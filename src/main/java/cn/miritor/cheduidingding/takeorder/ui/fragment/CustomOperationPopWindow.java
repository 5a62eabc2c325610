/*
 * Shows a popup menu of strings in a RecyclerView, placed above or below an anchor view depending
 * on where the anchor sits on screen. The constructor builds the view once through initView, and
 * setDataSource can replace the list later. A tap dismisses the popup and reports the tapped
 * position and text to the OnItemListener set by setOnItemMyListener. An optional dimming
 * background view is shown while the popup is open and hidden again when it is dismissed.
 */
package cn.miritor.cheduidingding.takeorder.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.MultiItemTypeAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作菜单
 */
public class CustomOperationPopWindow extends PopupWindow {
    private static final String TAG = CustomOperationPopWindow.class.getSimpleName();
    private Context context;
    private View conentView;
    private View backgroundView;
    private RecyclerView listView;
    private CommonAdapter selectAdapter;
    /**
     * This is the list handed to the item listener, and setDataSource replaces it. The adapter
     * reads from adapterList instead.
     */
    List<String> typeSelectlist=new ArrayList<>();
    /**
     * This final copy backs the adapter, so the adapter keeps one list reference and is updated by
     * clearing and refilling it.
     */
    private final List<String> adapterList = new ArrayList<>();
    ImageView arrow_up;
    ImageView arrow_down;
    /**
     * Reused buffer for the anchor's on-screen x and y, filled by getLocationOnScreen.
     */
    int[] location = new int[2];
    private AdapterView.OnItemClickListener onItemClickListener;

    public CustomOperationPopWindow(Context context) {
        this.context = context;
        initView();
    }

    /**
     * typeSelectlist must be assigned before initView, because initView copies it into the
     * adapter's list. The one-argument constructor leaves the menu empty until setDataSource is
     * called.
     */
    public CustomOperationPopWindow(Context context, List<String> typeSelectlist) {
        this.context = context;
        this.typeSelectlist = typeSelectlist;
        initView();
    }

    private OnItemListener onItemListener;

    /**
     * Receives the current list, the tapped position and the text at that position.
     */
    public interface OnItemListener{
        void OnItemListener(List<String> typeSelectlist,int postion, String name);
    }
    public void setOnItemMyListener(OnItemListener onItemListener) {
        this.onItemListener=onItemListener;
    }



    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_schedual, null);
        setContentView(conentView);

        setWidth(ScreenUtils.dp2px(context, 150));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他地方使其消失
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.operation_popwindow_anim_style_up);
        listView = conentView.findViewById(R.id.lv_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        arrow_up = conentView.findViewById(R.id.arrow_up);
        arrow_down = conentView.findViewById(R.id.arrow_down);

        adapterList.addAll(typeSelectlist);
        selectAdapter = new CommonAdapter<String>(context, R.layout.text_pop_schedual, adapterList) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_item,item);
            }
        };
        listView.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The popup is dismissed before the listener runs, which also hides the background
                // view through the dismiss listener.
                if(isShowing()){
                    dismiss();
                }
                onItemListener.OnItemListener(typeSelectlist,position,typeSelectlist.get(position));



            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Hides the dimming view only when one was given to the two- or three-argument
        // showPopupWindow. The reference is kept after dismissal.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (backgroundView != null)
                    backgroundView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces the listener's list, refills the adapter's copy from it, then refreshes the
     * RecyclerView.
     */
    public void setDataSource(List<String> list) {
        this.typeSelectlist = list;
        adapterList.clear();
        adapterList.addAll(list);
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        parent.getLocationOnScreen(location);
        // Measures the content with no constraints so getMeasuredHeight is valid before the popup
        // is on screen. That height is needed to place the popup above the anchor.
        conentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        Log.e(TAG, "屏幕高度：" + String.valueOf(ScreenUtils.getScreenHeight(context) / 2));
        Log.e(TAG, "点击的高度：" + String.valueOf(location[1]));

        // If the anchor's top is in the lower half of the screen, the popup is placed so its
        // bottom meets the anchor's top. For example, on a 1920 px screen (half is 960) with the
        // anchor at y 1200 and content 300 px tall, the popup appears at y 900. Otherwise it drops
        // down below the anchor.
        if (location[1] > ScreenUtils.getScreenHeight(context) / 2) {
            setAnimationStyle(R.style.operation_popwindow_anim_style_up);
            this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] -conentView.getMeasuredHeight());
        } else {
            setAnimationStyle(R.style.operation_popwindow_anim_style_down);
            this.showAsDropDown(parent, 0, 0);
        }
    }
    /**
     * Places the popup the same way as the one-argument form and also shows the given background
     * view. It shows the down arrow when the popup is above the anchor and the up arrow when it is
     * below.
     */
    public void showPopupWindow(View parent,View backgroundView) {
        this.backgroundView= backgroundView;
        parent.getLocationOnScreen(location);
        conentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        backgroundView.setVisibility(View.VISIBLE);

        if (location[1] > ScreenUtils.getScreenHeight(context) / 2) {
            setAnimationStyle(R.style.operation_popwindow_anim_style_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] -conentView.getMeasuredHeight());
        } else {
            setAnimationStyle(R.style.operation_popwindow_anim_style_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            this.showAsDropDown(parent, 0, 0);
        }
    }

    /**
     * Raises the above-anchor position by a further offset: with the numbers above and an offset
     * of 20, the popup appears at y 880. The below-anchor case ignores offset.
     */
    public void showPopupWindow(View parent,View backgroundView,int offset) {
        this.backgroundView= backgroundView;
        parent.getLocationOnScreen(location);
        conentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        backgroundView.setVisibility(View.VISIBLE);

        if (location[1] > ScreenUtils.getScreenHeight(context) / 2) {
            setAnimationStyle(R.style.operation_popwindow_anim_style_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] -conentView.getMeasuredHeight() - offset);
        } else {
            setAnimationStyle(R.style.operation_popwindow_anim_style_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            this.showAsDropDown(parent, 0, 0);
        }
    }

}
