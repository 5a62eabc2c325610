/*
 * Builds and immediately shows a two-button confirmation dialog from the popview_del layout.
 * Callers chain setters on the nested Builder, which writes each value into a private
 * DialogBuilder held as target. build() inflates the layout, applies the stored text, sizes and
 * colors with fallbacks for unset values, wires both buttons to optional listeners and shows the
 * dialog. It returns a copy of target, so setters called later on the returned object do not
 * change the dialog already on screen.
 */
package cn.miritor.cheduidingding.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.pelveno.baocar.widget.CustomDialog;
import cn.miritor.cheduidingding.R;

public class DialogBuilder {

    /**
     * Private so instances come only from Builder, which starts from all-default fields: null
     * strings, zero sizes and colors, and outside-touch cancelling off.
     */
    private DialogBuilder() {
    }


    /**
     * Copies every styling field from the builder's target; the listeners live on Builder and are
     * not part of the copy.
     */
    private DialogBuilder(DialogBuilder mBuilder) {
        title = mBuilder.title;
        message = mBuilder.message;
        deleteDes = mBuilder.deleteDes;
        commitDes = mBuilder.commitDes;
        titleSize = mBuilder.titleSize;
        titleColor = mBuilder.titleColor;
        messageSize = mBuilder.messageSize;
        messageColor = mBuilder.messageColor;
        deleteDesSize = mBuilder.deleteDesSize;
        deleteDesColor = mBuilder.deleteDesColor;
        commitDesSize = mBuilder.commitDesSize;
        commitDesColor = mBuilder.commitDesColor;
        isCancle = mBuilder.isCancle;
    }

    public int getDeleteDesColor() {
        return deleteDesColor;
    }

    public void setDeleteDesColor(int deleteDesColor) {
        this.deleteDesColor = deleteDesColor;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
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

    /**
     * For the four strings, null means unset, but build() substitutes a default only for the two
     * button labels; a null title or message is passed to setText unchanged.
     */
    private String title;//标题
    private String message;//文字提示
    private String deleteDes;//left
    private String commitDes;//right

    /**
     * Zero in any size or color field means unset and build() replaces it with a default, so a
     * color value of 0 can never be chosen explicitly.
     */
    private int titleSize;//标题
    private int titleColor;//标题
    private int messageSize;//文字提示
    private int messageColor;//文字提示
    private int deleteDesSize;//left
    private int deleteDesColor;//left
    private int commitDesSize;//right
    private int commitDesColor;//right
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

    public int getMessageSize() {
        return messageSize;
    }

    public void setMessageSize(int messageSize) {
        this.messageSize = messageSize;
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
     * Fluent builder: each setter returns this so calls chain, and build() reads target once to
     * style the views, so styling setters must come before it.
     */
    public static class Builder {
        private Context mContext;
        private DialogBuilder target;

        /**
         * The Context is used by build() for inflating the layout, creating the CustomDialog and
         * resolving the theme color resource.
         */
        public Builder(Context mContext) {
            this.mContext = mContext;
            target = new DialogBuilder();
        }

        public Builder setTitle(String title) {
            target.setTitle(title);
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

        public Builder setMessageSize(int size) {
            target.setMessageSize(size);
            return this;
        }

        public Builder setMessageColor(int color) {
            target.setMessageColor(color);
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

        /**
         * Writes the field directly instead of through a setter; the effect is the same as the
         * other color setters.
         */
        public Builder setCommitDesColor(int color) {
            target.commitDesColor = color;
            return this;
        }

        public Builder isCancle(boolean cancle) {
            target.setCancle(cancle);//点击外部是否允许取消
            return this;
        }

        /**
         * Each call inflates a fresh view and shows a new dialog, so calling build() twice on one
         * Builder shows two dialogs with the same settings.
         */
        public DialogBuilder build() {

            View popView = View.inflate(mContext, R.layout.popview_del, null);
            final CustomDialog customDialog = new CustomDialog(mContext, popView, Gravity.CENTER);
            // Outside-touch cancelling follows isCancle, which stays false unless isCancle(true)
            // was called.
            customDialog.getBottomDialog().setCanceledOnTouchOutside(target.isCancle());

            TextView tv_title = popView.findViewById(R.id.tv_title);
            TextView tv_content_des = popView.findViewById(R.id.tv_content_des);
            TextView tv_sure = popView.findViewById(R.id.tv_sure);
            TextView tv_cancel = popView.findViewById(R.id.tv_cancel);

            tv_title.setText(target.getTitle());
            // Sizes go through TextView.setTextSize(float), so they are scaled pixels; no call or
            // setTitleSize(0) gives 18, while setTitleSize(22) gives 22.
            tv_title.setTextSize(target.getTitleSize() == 0 ? 18 : target.getTitleSize());
            // An unset title color falls back to the color parsed from the hex string here.
            tv_title.setTextColor(target.getTitleColor() == 0 ? Color.parseColor("#222222") : target.getTitleColor());

            tv_content_des.setText(target.getMessage());
            tv_content_des.setTextSize(target.getMessageSize() == 0 ? 15 : target.getMessageSize());
            tv_content_des.setTextColor(target.getMessageColor() == 0 ? Color.parseColor("#666666") : target.getMessageColor());

            // The right button is tv_sure and uses the commitDes fields; a null label falls back
            // to the built-in confirm text, while an empty string is kept and shows a blank
            // button.
            tv_sure.setText(target.getCommitDes() == null ? "确定" : target.getCommitDes());
            tv_sure.setTextSize(target.getCommitDesSize() == 0 ? 16 : target.getCommitDesSize());
            // The default confirm color comes from the app's color_theme_cdzs resource rather than
            // a literal.
            tv_sure.setTextColor(target.commitDesColor == 0 ? mContext.getResources().getColor(R.color.color_theme_cdzs) : target.commitDesColor);

            // The left button is tv_cancel, driven by the deleteDes fields; its size and color
            // follow the same zero-means-default rule, written with the comparison reversed.
            tv_cancel.setText(target.getDeleteDes() == null ? "取消" : target.getDeleteDes());
            tv_cancel.setTextSize(target.getDeleteDesSize() != 0 ? target.getDeleteDesSize() : 16);
            tv_cancel.setTextColor(target.getDeleteDesColor() != 0 ? target.getDeleteDesColor() : Color.parseColor("#222222"));

            // The listener field is read when the button is clicked, not when build() runs, so
            // setCancleListener called after build() still takes effect on the shown dialog.
            tv_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback runs before the dialog is dismissed; with no listener a tap
                    // only dismisses.
                    if (mICancleListener != null) {
                        mICancleListener.cancle();
                        customDialog.dismissDialog();
                    } else {
                        customDialog.dismissDialog();
                    }
                }
            });


            // Same click-time lookup as the cancel button: the commit callback, if set, runs first
            // and the dialog is dismissed in both branches.
            tv_sure.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mICommitListener != null) {
                        mICommitListener.commit();
                        customDialog.dismissDialog();
                    } else {
                        customDialog.dismissDialog();
                    }

                }
            });


            customDialog.show();
            // The returned object is a snapshot of the settings; the live dialog and its buttons
            // cannot be reached through it.
            return new DialogBuilder(target);
        }


        private ICancleListener mICancleListener;

        /**
         * Optional; when null or never set, the left button only dismisses.
         */
        public Builder setCancleListener(ICancleListener cancleListener) {
            mICancleListener = cancleListener;
            return this;
        }

        public interface ICancleListener {//dialog里面的取消
            void cancle();
        }

        private ICommitListener mICommitListener;

        /**
         * Optional; when null or never set, the right button only dismisses.
         */
        public Builder setCommitListener(ICommitListener commitListener) {
            mICommitListener = commitListener;
            return this;
        }

        public interface ICommitListener {//dialog里面的确定
            void commit();
        }
    }


}
