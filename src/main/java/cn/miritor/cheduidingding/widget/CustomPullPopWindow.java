/*
 * Popup list of strings with an arrow, shown above or below an anchor depending on which half of
 * the screen the anchor sits in. initView builds the RecyclerView and its adapter over
 * adapterList, a private copy of the list. setDataSource swaps both the list used for callbacks
 * and that copy. A click dismisses the popup and reports the list, position and text through
 * OnItemListener. The overloads that take a background view make it visible, and the dismiss
 * listener hides it again.
 */
package cn.miritor.cheduidingding.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.MultiItemTypeAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomPullPopWindow extends PopupWindow {


    private static final String TAG = CustomPullPopWindow.class.getSimpleName() ;
    private Context context ;
    /** 展示的内容 */
    private View conentView;
    /** 列表 */
    private RecyclerView listView;
    /** 数据选择列表 */
    List<String> typeSelectlist = new ArrayList<>() ;
    /** 列表显示的数据（setDataSource 不改动调用方的列表） */
    private final List<String> adapterList = new ArrayList<>() ;
    /** 选择adapter */
    private  CommonAdapter selectAdapter ;
    /** 点击事件 */
    private AdapterView.OnItemClickListener onItemClickListener;
    /** 点击回调 */
    private OnItemListener onItemListener ;
    /** 屏幕位置 */
    int[] location = new int[2];
    /** 上下箭头 */
    ImageView arrow_up ,arrow_down ;
    /** 背景图层 */
    private View backgroundView;

    /**
     * 初始化
     * @param context
     * @param mList
     */
   public CustomPullPopWindow(Context context , List<String> mList ){
        this.context = context ;
       // Keeps the caller's list by reference for click callbacks. initView copies its elements
       // into adapterList, so later changes to mList are not shown until setDataSource.
       this.typeSelectlist = mList ;
        initView() ;
    }

    /**
     * 默认构造函数
     * @param context
     */
    public CustomPullPopWindow(Context context){
        this.context = context ;
        // Without a list, typeSelectlist stays the empty initial list, so the popup shows no rows
        // until setDataSource is called.
        initView() ;
    }
    /**
     * 自定义回调接口
     *
     */
     public interface OnItemListener{
        /**
         * Receives the list that was shown, the clicked position and the text at that position.
         */
        void OnItemListener(List<String> mList ,int item, String text);
    }
     // 回调参数
     public void setOnItemMyListener(OnItemListener onItemListener){
       this.onItemListener = onItemListener ;
     }

    /**
     * 初始化view
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_schedual, null);
        // 设置SelectPicPopupWindow的View
        this.setContentView(conentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Together with focus and the background drawable set below, a touch outside dismisses the
        // popup, which runs the dismiss listener.
        this.setOutsideTouchable(true);
        this.update();

        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0));
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.operation_popwindow_anim_style_up);
        listView = conentView.findViewById(R.id.lv_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.addItemDecoration(new DividerItemDecoration(context,LinearLayout.HORIZONTAL ,1 , Color.parseColor("#DDDDDD") , false));
        /** 初始化上下类型 */
        arrow_up = conentView.findViewById(R.id.arrow_up) ;
        arrow_down = conentView.findViewById(R.id.arrow_down) ;
        // 实例化选择框的数据
        adapterList.addAll(typeSelectlist) ;
        // The adapter holds adapterList itself. setDataSource must therefore change that same list
        // in place for notifyDataSetChanged to show new rows.
        selectAdapter = new CommonAdapter<String>( context ,  R.layout.text_pop_schedual , adapterList) {
            @Override
            protected void convert(ViewHolder holder, final String item, int position) {
                holder.setText(R.id.tv_item , item) ;

            }
        } ;
        listView.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Dismissing first also hides the background view through the dismiss listener,
                // before the caller's callback runs.
                if (isShowing()){
                    dismiss();
                }

                if (onItemListener != null){
                    // Reads the text from typeSelectlist, which the constructor and setDataSource
                    // fill with the same elements as adapterList, so the position indexes both
                    // alike.
                    onItemListener.OnItemListener(typeSelectlist ,position , typeSelectlist.get(position) );
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // backgroundView is set only by the showPopupWindow overloads that take a
                // background, and it stays null until one of them is used.
                if (backgroundView != null){
                    backgroundView.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * 刷新数据
     * @param mList
     */
    public void setDataSource(List<String> mList ){
        this.typeSelectlist = mList ;
        // Clears and refills the adapter's own list so the adapter keeps its reference. For
        // example, passing ["A","B"] leaves two rows, and a click at position 1 reports "B".
        adapterList.clear();
        adapterList.addAll(mList) ;
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * 显示popWindow
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Fills location with the anchor's screen x and y. location[1] decides which side the
        // popup opens on.
        parent.getLocationOnScreen(location);
        // Measuring with UNSPECIFIED gives the content's natural size. The centring and the upward
        // offset below need it before the window is shown.
        conentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = parent.getWidth();
        int pop_width = conentView.getMeasuredWidth();


        Log.e(TAG , "屏幕高度："+String.valueOf(ScreenUtils.getScreenHeight(context)/2)) ;
        Log.e(TAG , "点击的高度："+String.valueOf(location[1])) ;

        // Anchors in the lower half open upward. For example, with a screen height of 1920 the
        // threshold is 960, so an anchor at y=1200 shows above it with the down arrow.
        if( location[1] > ScreenUtils.getScreenHeight(context)/2  ){

            setAnimationStyle(R.style.operation_popwindow_anim_style_up);
            arrow_up.setVisibility(View.INVISIBLE);
            arrow_down.setVisibility(View.VISIBLE);

            // x centres the popup on the anchor: an anchor at x=100 with width 300 and a popup
            // width of 200 gives 100 + (300-200)/2 = 150. y puts the popup's bottom at the
            // anchor's top.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + (width- pop_width)/2  ,
                    location[1] - conentView.getMeasuredHeight() );
        }else {
            setAnimationStyle(R.style.operation_popwindow_anim_style_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.INVISIBLE);
            // The drop-down uses the same centring, as an x offset relative to the anchor.
            showAsDropDown(parent, (width - pop_width)/2, 0);
        }

    }

    /**
     * 显示popWindow
     * @param parent
     */
    public void showPopupWindow(View parent , View background ) {
        this.backgroundView = background  ;
        parent.getLocationOnScreen(location);
        conentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);


        // The background stays visible until the popup is dismissed, when the dismiss listener
        // hides it.
        background.setVisibility(View.VISIBLE);

        if( location[1] > ScreenUtils.getScreenHeight(context)/2  ){
            setAnimationStyle(R.style.operation_popwindow_anim_style_up);
            // Unlike the one-argument overload, the unused arrow is GONE rather than INVISIBLE,
            // and the popup lines up with the anchor's left edge instead of being centred.
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0] ,
                    location[1] - conentView.getMeasuredHeight() );
        }else {
            setAnimationStyle(R.style.operation_popwindow_anim_style_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            showAsDropDown(parent, 0, 0);
        }

    }

    /**
     * 显示popWindow 如果列表已选中
     * @param parent
     * @param background
     * @param itemHeight
     */
    public void showPopupWindow(View parent , View background  , int itemHeight) {
        this.backgroundView = background  ;
        parent.getLocationOnScreen(location);
        conentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);


        background.setVisibility(View.VISIBLE);

        if( location[1] > ScreenUtils.getScreenHeight(context)/2  ){
            setAnimationStyle(R.style.operation_popwindow_anim_style_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            // Lifts the popup a further itemHeight above the anchor. For example, anchor y=1200,
            // content height 400 and itemHeight 80 give y=720.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0] ,
                    location[1] - conentView.getMeasuredHeight() - itemHeight);
        }else {
            setAnimationStyle(R.style.operation_popwindow_anim_style_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            // Below the anchor, itemHeight has no effect.
            showAsDropDown(parent, 0, 0);


        }

    }
}
