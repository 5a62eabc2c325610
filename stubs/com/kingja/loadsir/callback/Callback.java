// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: one page state
// (empty, error, loading...) whose layout a LoadService shows in place of the content.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    /** Called with the state's view when the user taps it (e.g. to retry). */
    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;

    /** The layout resource of this state's page. */
    protected abstract int onCreateView();

    /** The state's page, inflated once into the given parent; a tap on it calls the reload listener. */
    public View getRootView(Context context, ViewGroup parent, final OnReloadListener listener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReload(v);
                    }
                }
            });
        }
        return rootView;
    }
}
