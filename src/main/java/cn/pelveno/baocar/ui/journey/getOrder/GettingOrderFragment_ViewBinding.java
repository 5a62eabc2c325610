/*
 * Butter Knife binding that finds the required IRecyclerView with id recyclerView in the source
 * view and assigns it to the fragment's mRecyclerView. Construction is marked for the UI thread.
 * unbind nulls both that field and the stored target, so calling it twice throws
 * IllegalStateException.
 */
package cn.pelveno.baocar.ui.journey.getOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.luck.picture.lib.R;

public class GettingOrderFragment_ViewBinding implements Unbinder {
    private GettingOrderFragment target;

    @UiThread
    public GettingOrderFragment_ViewBinding(GettingOrderFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GettingOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
