/*
 * Looks up each view of the comment dialog's layout by id in source and stores it in the matching
 * field of the CommentDialog; unbind sets those fields back to null. The binding holds its target
 * only between these two calls, so unbind can run once. RatingBar and StateButton here are this
 * package's own widget classes, because neither name is imported from android.widget.
 */
package cn.pelveno.baocar.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class CommentDialog_ViewBinding implements Unbinder {
    private CommentDialog target;

    @UiThread
    public CommentDialog_ViewBinding(CommentDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type, and the quoted field name goes into that error's message. So the dialog's layout
        // must contain all thirteen ids.
        target.root_comment = Utils.findRequiredViewAsType(source, R.id.root_comment, "field 'root_comment'", LinearLayout.class);
        target.custom_ratingbar1 = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar1, "field 'custom_ratingbar1'", RatingBar.class);
        target.custom_ratingbar2 = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar2, "field 'custom_ratingbar2'", RatingBar.class);
        target.custom_ratingbar3 = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar3, "field 'custom_ratingbar3'", RatingBar.class);
        target.et_comment_con = Utils.findRequiredViewAsType(source, R.id.et_comment_con, "field 'et_comment_con'", EditText.class);
        target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
        target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", StateButton.class);
        target.ll_comment_3 = Utils.findRequiredViewAsType(source, R.id.ll_comment_3, "field 'll_comment_3'", LinearLayout.class);
        target.tv_comment1_des = Utils.findRequiredViewAsType(source, R.id.tv_comment1_des, "field 'tv_comment1_des'", TextView.class);
        target.tv_comment2_des = Utils.findRequiredViewAsType(source, R.id.tv_comment2_des, "field 'tv_comment2_des'", TextView.class);
        target.tv_comment3_des = Utils.findRequiredViewAsType(source, R.id.tv_comment3_des, "field 'tv_comment3_des'", TextView.class);
        target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
        target.rv_con1 = Utils.findRequiredViewAsType(source, R.id.rv_con1, "field 'rv_con1'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDialog target = this.target;
        // A second unbind finds target already null and throws, because the reference is cleared
        // before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the dialog's fields are null, so code in CommentDialog that touches them
        // after unbind gets a null reference.
        target.root_comment = null;
        target.custom_ratingbar1 = null;
        target.custom_ratingbar2 = null;
        target.custom_ratingbar3 = null;
        target.et_comment_con = null;
        target.iv_upload = null;
        target.btn_commit = null;
        target.ll_comment_3 = null;
        target.tv_comment1_des = null;
        target.tv_comment2_des = null;
        target.tv_comment3_des = null;
        target.tv_close = null;
        target.rv_con1 = null;
    }
}
