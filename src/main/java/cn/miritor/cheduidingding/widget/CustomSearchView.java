/*
 * Search bar with a keyword field, a clear icon, a search button and an optional time-filter row,
 * all reporting to one IClickListener. init inflates the layout, reads the SearchView attributes
 * for time visibility, time clearing and hint, then wires the listeners. Time text containing 年 or
 * - counts as a chosen time and is drawn in the theme colour. Any other text counts as a
 * placeholder and is drawn in grey. Callbacks are skipped while no listener is set.
 */
package cn.miritor.cheduidingding.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper;
import cn.miritor.cheduidingding.utils.KeyboardUtils;

/**
 * 搜索栏view
 */

public class CustomSearchView extends LinearLayout {

    private View  view ;
    private EditText etSearchKey ;
    private ImageView ivClose ;
    private View tvStartSearch ;
    private LinearLayout llSearchTime ;
    /** 时间选择 */
    private TextView tvTime ;
    /** 是否存在时间选择 */
    private boolean isSearchTime ;
    /** 清空时间 */
    private ImageView ivTimeClose ;
    /** 时间是否清除 */
    private boolean isClearTime ;
    /** 内容提示文字 */
    private String hintText ;

    /**
     * Set through setClickListener. Each handler checks it for null before calling it.
     */
    private IClickListener iClickListener ;


    public void setClickListener(IClickListener clickListener){
        this.iClickListener = clickListener ;
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs) ;
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        this(context, attrs , 0 );
    }

    /**
     * 初始化view
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        // Attaching to this makes the layout this view's children, so the findViewById calls below
        // search it.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_search , this , true) ;
        etSearchKey = findViewById(R.id.et_search_key) ;
        ivClose = findViewById(R.id.iv_close) ;
        tvStartSearch = findViewById(R.id.tv_sure_search) ;
        llSearchTime = findViewById(R.id.ll_search_time) ;
        tvTime = findViewById(R.id.tv_time);
        ivTimeClose = findViewById(R.id.iv_time_clear) ;

        /** 自定义参数 默认不带时间选择,清除按钮 */
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SearchView);
        // Read by name: R.styleable.SearchView also holds appcompat's SearchView attributes, so
        // fixed positions would read those. Without the attributes, time selection and clearing
        // are off and the default hint is used.
        isSearchTime = typedArray.getBoolean(R.styleable.SearchView_searchTimeShow , false) ;
        isClearTime = typedArray.getBoolean(R.styleable.SearchView_searchTimeClear , false);
        hintText = typedArray.getString(R.styleable.SearchView_searchTextHint);

        searchTime(isSearchTime);
        setIsClearTime(isClearTime);
        setHintText(hintText);

        // Recycled only after all three attribute reads, since the TypedArray must not be used
        // afterwards.
        typedArray.recycle();

        // 根据输入内容显示或隐藏清除按钮
        etSearchKey.addTextChangedListener(new EditTextTextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field, whether by typing or by setText(""), hides the clear icon
                // and reports clearSearch.
                if (TextUtils.isEmpty(s.toString())){
                    ivClose.setVisibility(View.GONE);
                    if (iClickListener != null){
                        iClickListener.clearSearch();
                    }

                }else {
                    ivClose.setVisibility(View.VISIBLE);
                }

            }
        });

        /** 清空搜索 */
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null ){
                    // setText("") also runs the text watcher above, which calls clearSearch once
                    // the field becomes empty; the next line then calls it again.
                    etSearchKey.setText(""); /** 这个只是清除内容             */
                    iClickListener.clearSearch();
                }
            }
        });

        /** 搜索 */
       etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
           @Override
           public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               // Only the keyboard's search action is consumed. Returning false for other actions
               // leaves them to default handling.
               if (actionId == EditorInfo.IME_ACTION_SEARCH){
                   String keyWords = etSearchKey.getText().toString().trim() ;
                   if (TextUtils.isEmpty(keyWords)){
                       // On blank input the hint text is used as the toast, so the hint doubles as
                       // the prompt.
                       ToastUtils.showMessageShort(etSearchKey.getHint().toString());
                   }else {
                       if (iClickListener != null){
                           iClickListener.searchKeyWords(keyWords);
                       }

                   }
                   return  true;
               }

               return false;
           }
       });


        tvStartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the keyboard search: input is trimmed, so "  123 " searches "123",
                // and blank input only shows a toast.
                String keyWords = etSearchKey.getText().toString().trim() ;
                if (TextUtils.isEmpty(keyWords)){
                    ToastUtils.showMessageShort(etSearchKey.getHint().toString());
                }else {
                    if (iClickListener != null){
                        iClickListener.searchKeyWords(keyWords);
                    }
                }
            }
        });

        ivTimeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = tvTime.getText().toString().trim() ;
                // Acts only when a time has been chosen and clearing is allowed. setTime with the
                // placeholder takes its grey branch and fires no searchTime, then clearTime is
                // reported.
                if (time.contains("年") || time.contains("-")){
                    if (isClearTime ){
                        setTime("时间筛选");
                    }
                    if (iClickListener != null && isClearTime){
                        iClickListener.clearTime();
                    }
                }
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null ){
                    // The cast requires this view to sit in an Activity context.
                    KeyboardUtils.hideIme((Activity) getContext());
                    iClickListener.timeclick();
                }
            }
        });
    }

    private void setHintText(String hintText) {
        // A null or empty hint from the attributes falls back to the default prompt.
        if (TextUtils.isEmpty(hintText)){
            hintText = "请输入订单号等" ;
        }

        etSearchKey.setHint(hintText);
    }

    /**
     * 设置是否显示时间选择
     * @param isSearchTime
     */
    private void searchTime(boolean isSearchTime ){
        llSearchTime.setVisibility(isSearchTime ? View.VISIBLE : View.GONE);
    }


    /**
     * 设置时间是否可以被清除
     * @param isClear
     */
    public  void setIsClearTime(boolean isClear ){
        this.isClearTime = isClear ;
        if (this.isClearTime ){
            ivTimeClose.setImageResource(R.drawable.ic_schdual);
        }else {
            ivTimeClose.setImageResource(R.drawable.ic_schdual);
        }
    };

    /**
     * 设置时间颜色
     * @param colorId
     */
    public void setTimeColor(int colorId){
        // setTextColor(int) treats its argument as a colour value, so pass a resolved colour, not
        // a resource id.
        tvTime.setTextColor(colorId);
    }

    /**
     * 设置时间大小
     * @param size
     */
    public void setTimeSize( float size ){
        tvTime.setTextSize(size);
    }

    /**
     * 清空 按钮的隐藏显示
     * @param value
     */
    public void setRightIconIsVisiable( int value ){
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        ivTimeClose.setVisibility(value);
    }
    /**
     * 设置时间选择器
     * @param time
     */
    public void setTime(String time  ){

        // A text counts as a chosen time when it contains 年 or -. Anything else is shown as a grey
        // placeholder.
        if (time.contains("年") || time.contains("-")){
            tvTime.setText(time);
            tvTime.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
            // When clearing is allowed, the icon becomes the close icon for the chosen time.
            if (isClearTime){
                ivTimeClose.setImageResource(R.drawable.ic_close);
            }else {
                ivTimeClose.setImageResource(R.drawable.ic_schdual);
            }
            // 回调其他执行
            if (iClickListener != null ){
                // Only a chosen time triggers searchTime. Setting the placeholder does not.
                iClickListener.searchTime(time);
            }
        }else {
            tvTime.setText(time);
            tvTime.setTextColor(Color.parseColor("#999999"));

            if (isClearTime){
                ivTimeClose.setImageResource(R.drawable.ic_schdual);
            }else {
                ivTimeClose.setImageResource(R.drawable.ic_schdual);
            }
        }
    }

    /**
     * 设置时间不需要进行搜索
     * @param time
     */
    public void setTimeNoSearch( String time){
        // Styles the text like setTime but never calls searchTime. It shows the close icon for a
        // chosen time whether or not isClearTime is set.
        if (time.contains("年") || time.contains("-")){
            tvTime.setText(time);
            tvTime.setTextColor(getResources().getColor(R.color.color_theme_cdzs));

            ivTimeClose.setImageResource(R.drawable.ic_close);
        }else {
            tvTime.setText(time);
            tvTime.setTextColor(Color.parseColor("#999999"));

            ivTimeClose.setImageResource(R.drawable.ic_schdual);
        }
    }

    /**
     *  获取关键字
     */
    public String  getKeyWords(){
        return  etSearchKey.getText().toString().trim() ;

    }

    /**
     * 获取时间
     * @return
     */
    public String getTime(){
        // Returns the trimmed label, which is the placeholder text while no time is chosen.
        return tvTime.getText().toString().trim() ;
    }

    /**
     *  输入值
     * @param value
     */
    public void setKeyWorksNoSearch(String value ){
        // Null and empty both become an empty field. setText still runs the text watcher, so an
        // empty value hides the clear icon and reports clearSearch here too.
        if (!TextUtils.isEmpty(value)){
                etSearchKey.setText(value);
        }else {
            etSearchKey.setText("");
        }


    }

    /**
     * 相关回调接口
     */
    public interface IClickListener{
        /**
         * 清除时间
         */
        void clearTime();

        /** 清空 */
        void clearSearch() ;

        /**
         * 搜索关键字
         * @param keyWords
         */
        void searchKeyWords(String keyWords) ;
        //时间点击
        void timeclick( );

        /** 时间 */
        void searchTime(String datetime ) ;
    }
}
