/*
 * A form row with a left title (color from the leftKeyColor attribute), an optional red dot and,
 * on the right, one of three panels: an EditText for text or numbers, a ClearTextView for values
 * picked by tapping (dates, times, single or multiple choice), or a four-column image grid. The
 * owner calls setType to choose the panel. It then fills the panel with setEditContent,
 * setTextValue or setImgs, and reads or observes it through getClearTv and setListener. The grid's
 * adapter and item delegates are built inside setType, so setFragmentInstance must be called
 * before setType with type_img.
 */
package cn.miritor.cheduidingding.customfeild.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelveno.baocar.widget.recyclerview.MultiItemTypeAdapter;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.wrapper.EditTextTextWatcherWrapper;
import cn.miritor.cheduidingding.customfeild.adapter.FirstItemDelagate;
import cn.miritor.cheduidingding.customfeild.adapter.OtherItemDelagate;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildFragment;

import java.util.ArrayList;

/**
 * 可定制的整体布局view
 */

public class CustomFieldView extends RelativeLayout{

    private LinearLayout llConLeft;//左边布局
    private RelativeLayout rlConTxt;//文本布局
    private TextView tvLeftKey;//左边标题
    private View redPoint;//小红点
    private ClearTextView tvTextValue;//文本域，
    private LinearLayout llConImgs;
    private RecyclerView rvImgs;//放图片的
    private RelativeLayout rlConEdit;//放edittext的
    private EditText etContent;//输入的文本

    //type:设置是edittext  文本 还是 img type 的变量
    private int CURRENT_TYPE = type_txt;

    /**
     * Codes passed to setType: 1 and 2 show the edit box, 3, 4, 5, 7 and 8 show the tap-to-select
     * text, and 6 shows the image grid.
     */
    public static final int type_txt=1;//文本
    public static final int type_number=2;//数字
    public static final int type_date_ymd=3;//年月日
    public static final int type_time=4;//时分
    public static final int type_ymd_time=5;//年月日时分
    public static final int type_img=6;//图片类型
    public static final int type_list_singlechoice=7;//单选
    public static final int type_list_multichoice=8;//多选

    /**
     * Backing list for the image grid; init puts the marker string "first" at index 0 and setImgs
     * appends after it, so the grid starts with that one item.
     */
    private ArrayList<String> imgs=new ArrayList<String>();

    /**
     * Stays null until setType runs with type_img; setImgs checks for this before notifying.
     */
    private MultiItemTypeAdapter multiItemTypeAdapter;

    /**
     * Handed to both item delegates when the grid is built, so the delegates receive whatever
     * value it holds at that moment.
     */
    private CustomFeildFragment mCustomFeildFragment;


    public CustomFieldView(Context context) {
        super(context);
    }

    /**
     * Only the constructors that take attributes inflate the layout and look up the child views.
     */
    public CustomFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        // Inflating with this view as root attaches the row's children directly to it, which is
        // why the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_field,this);
        llConLeft= findViewById(R.id.ll_con_left);
        rlConTxt= findViewById(R.id.rl_con_txt);
        tvLeftKey= findViewById(R.id.tv_key);
        redPoint=  findViewById(R.id.point_red);
        tvTextValue= findViewById(R.id.tv_txt_value);
        llConImgs=findViewById(R.id.ll_con_imgs);
        rvImgs= findViewById(R.id.rv_imgs);
        rlConEdit= findViewById(R.id.rl_con_edit);
        etContent= findViewById(R.id.et_edit_content);


        // The leftKeyColor attribute is the left title color, defaulting to #333333 when the XML
        // does not set it.
        TypedArray ta= getContext().obtainStyledAttributes(attrs,R.styleable.CustomField);
        int leftkeyColor=ta.getColor(R.styleable.CustomField_leftKeyColor, Color.parseColor("#333333"));
        ta.getDimensionPixelSize(R.styleable.CustomField_leftKeyWidth,50);
        tvLeftKey.setTextColor(leftkeyColor);
        ta.recycle();


        imgs.add("first");


    }


    /**
     * 设置是哪一种输入（text，type，select）
     * @param type
     */
    public void setType(int type,int delegateFlag) {

        // The code is stored first; a value outside 1 to 8 matches no branch below and leaves the
        // panels and hints as they were.
        CURRENT_TYPE = type;

        // Text and number differ only in the input type given to the EditText; both hide the text
        // panel and the image grid.
        if (CURRENT_TYPE == type_txt) {
            rlConTxt.setVisibility(GONE);
            rlConEdit.setVisibility(VISIBLE);
            llConImgs.setVisibility(GONE);
            setEditInputType(InputType.TYPE_CLASS_TEXT);
            setEditHint("请输入");
        } else if (CURRENT_TYPE == type_number){
            rlConEdit.setVisibility(VISIBLE);
            rlConTxt.setVisibility(GONE);
            llConImgs.setVisibility(GONE);
            setEditInputType(InputType.TYPE_CLASS_NUMBER);
            setEditHint("请输入");

        }else if (CURRENT_TYPE == type_date_ymd){
            rlConTxt.setVisibility(VISIBLE);
            rlConEdit.setVisibility(GONE);
            llConImgs.setVisibility(GONE);
            tvTextValue.setHint("请点击选择");
        }else if (CURRENT_TYPE == type_time){
            tvTextValue.setHint("请点击选择");
            rlConEdit.setVisibility(GONE);
            rlConTxt.setVisibility(VISIBLE);
            llConImgs.setVisibility(GONE);
        }else if (CURRENT_TYPE == type_ymd_time){

            tvTextValue.setHint("请点击选择");
            rlConEdit.setVisibility(GONE);
            rlConTxt.setVisibility(VISIBLE);
            llConImgs.setVisibility(GONE);
        }else if (CURRENT_TYPE == type_img){
            rlConEdit.setVisibility(GONE);
            rlConTxt.setVisibility(GONE);
            llConImgs.setVisibility(VISIBLE);
            // Four columns, so for example five entries in imgs fill one full row and one cell of
            // a second row.
            rvImgs.setLayoutManager(new GridLayoutManager(getContext(),4));
            multiItemTypeAdapter=new MultiItemTypeAdapter(getContext(),imgs);
            multiItemTypeAdapter.addItemViewDelegate(new FirstItemDelagate(mCustomFeildFragment,delegateFlag,imgs));
            multiItemTypeAdapter.addItemViewDelegate(new OtherItemDelagate(mCustomFeildFragment,delegateFlag));
            rvImgs.setAdapter(multiItemTypeAdapter);
        }else if (CURRENT_TYPE == type_list_singlechoice){
            rlConEdit.setVisibility(GONE);
            rlConTxt.setVisibility(VISIBLE);
            llConImgs.setVisibility(GONE);
            tvTextValue.setHint("点击选择");
        }else if (CURRENT_TYPE == type_list_multichoice){
            rlConEdit.setVisibility(GONE);
            rlConTxt.setVisibility(VISIBLE);
            llConImgs.setVisibility(GONE);
            tvTextValue.setHint("点击选择");
        }

    }

    /**
     * Changes only the top padding and keeps the other three sides at their current values.
     */
    public void setPaddingTop(int top){
        setPadding(getPaddingLeft(),top,getPaddingRight(),getPaddingBottom());
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setRedPointVisiable(int visiable){
        redPoint.setVisibility(visiable);
    }

    /**
     * 设置左边标题的文字
     * @param keyTxt
     */
    public void setTvLeftKeyTxt(String keyTxt){
        tvLeftKey.setText(keyTxt);
    }

    /**
     * 设置左边标题的颜色
     * @param color
     */
    public void setTvLeftKeyTxtColor(int color){
        tvLeftKey.setTextColor(color);
    }

    /**
     * 设置edittext的输入类型
     * @param inputType
     */
    public void setEditInputType(int inputType){
        etContent.setInputType(inputType);
    }

    /**
     * 设置edittext的提示语
     * @param hint
     */
    public void setEditHint(String hint){
        etContent.setHint(hint);
    }

    /**
     * 设置edittext的值
     * @param content
     */
    public void setEditContent(String content){
        // Null and empty content both become an empty string before setText.
        etContent.setText(TextUtils.isEmpty(content)?"":content);
    }

    /**
     * 获取到编辑框的提示语
     * @return
     */
    public String getEditHint(){
        // The hint comes from setEditHint or from setType, which sets one for the text and number
        // types.
        return etContent.getHint().toString();
    }

    public void setEditMaxLength(int maxLength){
        // Replaces every filter on the EditText with this single length limit; with maxLength 10,
        // an eleventh character is rejected.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 设置文本域的值
     * @param text
     */
    public void setTextValue(String text){
        tvTextValue.setText(TextUtils.isEmpty(text)?"":text);
    }

    public void setTextValueHint(String text){
        tvTextValue.setHint(TextUtils.isEmpty(text)?"":text);
    }

    public void setImgs(ArrayList<String> imgs1){
        // Null or empty input is ignored; otherwise each entry is appended after what imgs already
        // holds, with no duplicate check, so two calls with the same list add its entries twice.
        if (imgs1!=null&&imgs1.size()>0){
            for (int i=0;i<imgs1.size();i++){
                imgs.add(imgs1.get(i));
            }

            // Before setType(type_img) there is no adapter to notify; the entries are already in
            // imgs when the adapter is later created from it.
            if (multiItemTypeAdapter!=null){
                multiItemTypeAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     *  获取到tv
      * @return
     */
    public ClearTextView getClearTv(){
        return  tvTextValue;
    }

    public void setListener(EditTextTextWatcherWrapper editTextTextWatcherWrapper) {
        // Adds a watcher rather than replacing one, so each call registers one more.
        etContent.addTextChangedListener(editTextTextWatcherWrapper);
    }

    public void setFragmentInstance(CustomFeildFragment instance){
        this.mCustomFeildFragment=instance;
    }
}
