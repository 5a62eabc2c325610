/*
 * Builds and shows a single-input dialog from the popview_eidt layout with a title, a
 * ClearEditText and two buttons. The nested Builder collects settings into a private target
 * instance; build() applies them with fallbacks for unset values, wires the buttons and shows the
 * dialog. The right button hands the trimmed input to an ICommitListener and, unless empty input
 * is allowed, keeps the dialog open while the field is blank, showing the hint as a toast. build()
 * returns a copy of the settings that is detached from the shown dialog.
 */
package cn.miritor.cheduidingding.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.miritor.cheduidingding.R;

public class DialogEditBuilder {

    /**
     * Private so instances come only from Builder; a fresh one has null strings, zero numbers and
     * both flags false, so blank input is rejected by default.
     */
    private DialogEditBuilder() {
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Copies every settings field into the returned snapshot; the two listeners belong to Builder
     * and are not copied.
     */
    private DialogEditBuilder(DialogEditBuilder mBuilder) {
        title = mBuilder.title;
        message = mBuilder.message;
        hint = mBuilder.hint;
        deleteDes = mBuilder.deleteDes;
        commitDes = mBuilder.commitDes;
        titleSize = mBuilder.titleSize;
        titleColor = mBuilder.titleColor;
        inputType = mBuilder.inputType;
        deleteDesSize = mBuilder.deleteDesSize;
        deleteDesColor = mBuilder.deleteDesColor;
        commitDesSize = mBuilder.commitDesSize;
        commitDesColor = mBuilder.commitDesColor;
        isEmptyEditText1 = mBuilder.isEmptyEditText1;
        isCancle = mBuilder.isCancle;
    }

    public boolean isEmptyEditText1() {
        return isEmptyEditText1;
    }

    public void setEmptyEditText1(boolean emptyEditText1) {
        isEmptyEditText1 = emptyEditText1;
    }

    public int getDeleteDesColor() {
        return deleteDesColor;
    }

    public void setDeleteDesColor(int deleteDesColor) {
        this.deleteDesColor = deleteDesColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public boolean isCancle() {
        return isCancle;
    }

    public void setCancle(boolean cancle) {
        isCancle = cancle;
    }

    private String title;//标题
    private String message;//文字提示
    private String deleteDes;//left
    private String commitDes;//right
    /**
     * The hint doubles as the validation message: when required input is blank, the confirm
     * handler toasts this text.
     */
    private String hint;//第一个EditText提示语

    /**
     * Sizes and colors use zero as unset and receive defaults in build(), so 0 cannot be set on
     * purpose.
     */
    private int titleSize;//标题
    private int titleColor;//标题
    /**
     * Zero means unset and build() uses InputType.TYPE_CLASS_TEXT; any other value goes straight
     * to setInputType, for example InputType.TYPE_CLASS_NUMBER for digits only.
     */
    private int inputType;//第一个EditText输入类型
    private int deleteDesSize;//left
    private int deleteDesColor;//left
    private int commitDesSize;//right
    private int commitDesColor;//right
    private boolean isEmptyEditText1;//第一个EditText 是否允许为空
    private boolean isCancle;//点击外部是否允许取消


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDeleteDes() {
        return deleteDes;
    }

    public void setDeleteDes(String deleteDes) {
        this.deleteDes = deleteDes;
    }

    public String getCommitDes() {
        return commitDes;
    }

    public void setCommitDes(String commitDes) {
        this.commitDes = commitDes;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }


    public int getDeleteDesSize() {
        return deleteDesSize;
    }

    public void setDeleteDesSize(int deleteDesSize) {
        this.deleteDesSize = deleteDesSize;
    }

    public int getCommitDesSize() {
        return commitDesSize;
    }

    public void setCommitDesSize(int commitDesSize) {
        this.commitDesSize = commitDesSize;
    }


    /**
     * Fluent builder; setters can be called in any order before build(), and the two listeners may
     * also be set afterwards because the click handlers read them when tapped.
     */
    public static class Builder {
        private Context mContext;
        private DialogEditBuilder target;

        public Builder(Context mContext) {
            this.mContext = mContext;
            target = new DialogEditBuilder();
        }

        public Builder setTitle(String title) {
            target.setTitle(title);
            return this;
        }

        public Builder setHint(String hint) {
            target.setHint(hint);
            return this;
        }

        public Builder setInputType(int inputType) {
            target.setInputType(inputType);
            return this;
        }

        public Context getmContext() {
            return mContext;
        }

        public void setmContext(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setMessage(String message) {
            target.setMessage(message);
            return this;
        }

        public Builder setDeleteDes(String deleteDes) {
            target.setDeleteDes(deleteDes);
            return this;
        }

        public Builder setCommitDes(String commitDes) {
            target.setCommitDes(commitDes);
            return this;
        }

        public Builder setTitleSize(int size) {
            target.setTitleSize(size);
            return this;
        }

        public Builder setTitleColor(int color) {
            target.setTitleColor(color);
            return this;
        }


        public Builder setDeleteDesSize(int size) {
            target.setDeleteDesSize(size);
            return this;
        }

        public Builder setDeleteDesColor(int color) {
            target.setDeleteDesColor(color);
            return this;
        }

        public Builder setCommitDesSize(int size) {
            target.setCommitDesSize(size);
            return this;
        }

        public Builder setCommitDesColor(int color) {
            target.commitDesColor = color;
            return this;
        }

        /**
         * Passing true lets the confirm button accept blank input; left false, the dialog stays
         * open until text is entered.
         */
        public Builder setIsEmptyEditText1(boolean emptyEditText1) {
            target.setEmptyEditText1(emptyEditText1);//第一个EditText 是否允许为空
            return this;
        }

        public Builder isCancle(boolean cancle) {
            target.setCancle(cancle);//点击外部是否允许取消
            return this;
        }

        /**
         * Each call inflates a new view and shows a new dialog, even on the same Builder.
         */
        public DialogEditBuilder build() {

            View popView = View.inflate(mContext, R.layout.popview_eidt, null);
            final CustomDialog customDialog = new CustomDialog(mContext, popView, Gravity.CENTER);
            // Outside-touch cancelling follows isCancle, false unless isCancle(true) was called.
            customDialog.getBottomDialog().setCanceledOnTouchOutside(target.isCancle());

            TextView tv_title = popView.findViewById(R.id.tv_title);
            // Final so the confirm click handler can read the field's text and hint later.
            final ClearEditText et_content = popView.findViewById(R.id.et_content);
            TextView tv_sure = popView.findViewById(R.id.tv_sure);
            TextView tv_cancel = popView.findViewById(R.id.tv_cancel);

            et_content.setHint(target.getHint());
            // An unset type gives plain text; a nonzero value replaces the field's input type
            // entirely.
            et_content.setInputType(target.getInputType() == 0 ? InputType.TYPE_CLASS_TEXT : target.getInputType());

            tv_title.setText(target.getTitle());
            // Title size and color use the same fallbacks as the confirmation dialog: 18 sp and
            // the color parsed from the hex string.
            tv_title.setTextSize(target.getTitleSize() == 0 ? 18 : target.getTitleSize());
            tv_title.setTextColor(target.getTitleColor() == 0 ? Color.parseColor("#222222") : target.getTitleColor());


            // Null button labels fall back to the built-in confirm and cancel texts; empty strings
            // are kept as they are.
            tv_sure.setText(target.getCommitDes() == null ? "确定" : target.getCommitDes());
            tv_sure.setTextSize(target.getCommitDesSize() == 0 ? 16 : target.getCommitDesSize());
            tv_sure.setTextColor(target.commitDesColor == 0 ? mContext.getResources().getColor(R.color.color_theme_cdzs) : target.commitDesColor);

            tv_cancel.setText(target.getDeleteDes() == null ? "取消" : target.getDeleteDes());
            tv_cancel.setTextSize(target.getDeleteDesSize() != 0 ? target.getDeleteDesSize() : 16);
            tv_cancel.setTextColor(target.getDeleteDesColor() != 0 ? target.getDeleteDesColor() : Color.parseColor("#222222"));

            // The cancel listener is looked up at click time and runs before dismissal; without it
            // the tap only dismisses.
            tv_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mICancleListener != null) {
                        mICancleListener.cancle();
                        customDialog.dismissDialog();
                    } else {
                        customDialog.dismissDialog();
                    }
                }
            });


            tv_sure.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Without a commit listener the typed text is discarded and no validation
                    // runs; the dialog simply closes.
                    if (mICommitListener != null) {
                        // Leading and trailing whitespace is removed, so "  42 " becomes "42" and
                        // a field holding only spaces becomes empty.
                        String firstContent = et_content.getText().toString().trim();//第一个EditText内容

                        if (TextUtils.isEmpty(firstContent)) {
                            firstContent = "";
                        }


                        // Optional input: the listener receives the trimmed text, possibly empty,
                        // and then the dialog closes.
                        if (target.isEmptyEditText1) {//第一个EditText可以不写
                            mICommitListener.commit(firstContent);
                            customDialog.dismissDialog();
                        } else {// 第一个EditText 不能不写
                            // Required input that is blank returns without dismissing; the toast
                            // appears only if a hint was set, otherwise the tap gives no feedback.
                            if (TextUtils.isEmpty(firstContent)) {
                                if (!TextUtils.isEmpty(et_content.getHint())) {
                                    ToastUtils.showMessageShort(et_content.getHint().toString());
                                }
                                return;
                            } else {
                                // Non-blank text reaches the listener first, then the dialog is
                                // dismissed.
                                mICommitListener.commit(firstContent);
                                customDialog.dismissDialog();
                            }
                        }
                    } else {
                        customDialog.dismissDialog();
                    }
                }
            });


            customDialog.show();
            return new DialogEditBuilder(target);
        }


        private ICancleListener mICancleListener;

        public Builder setCancleListener(ICancleListener cancleListener) {
            mICancleListener = cancleListener;
            return this;
        }

        public interface ICancleListener {//dialog里面的取消
            void cancle();
        }

        private ICommitListener mICommitListener;

        public Builder setCommitListener(ICommitListener commitListener) {
            mICommitListener = commitListener;
            return this;
        }

        /**
         * The content argument is the trimmed text, and it is non-empty unless
         * setIsEmptyEditText1(true) was used.
         */
        public interface ICommitListener {
            void commit(String content);//dialog里面的确定
        }
    }


}
