/*
 * Assigns and releases the recycler view field of NotEvaluatedOrderFragment. The constructor finds
 * the view by id in the supplied root and stores it on the fragment, and unbind nulls that field.
 */
package cn.pelveno.baocar.ui.journey.getOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.luck.picture.lib.R;

public class NotEvaluatedOrderFragment_ViewBinding implements Unbinder {
    private NotEvaluatedOrderFragment target;

    @UiThread
    public NotEvaluatedOrderFragment_ViewBinding(NotEvaluatedOrderFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotEvaluatedOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that any repeated unbind call fails with
        // IllegalStateException.
        this.target = null;

        target.mRecyclerView = null;
    }
}
