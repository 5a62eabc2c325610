// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: shows the
// registered target's content (showSuccess) or one state page (showCallback) in its place.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {
    private final LoadLayout loadLayout;
    private final View content;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, Transport> transports = new HashMap<>();

    LoadService(Object target, Callback.OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
        View view;
        if (target instanceof Activity) {
            ViewGroup frame = ((Activity) target).findViewById(android.R.id.content);
            view = frame.getChildAt(0);
        } else if (target instanceof View) {
            view = (View) target;
        } else {
            throw new IllegalArgumentException("target must be an Activity or a View");
        }
        content = view;
        Context context = view.getContext();
        loadLayout = new LoadLayout(context);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(loadLayout, index, lp);
        }
        loadLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The frame standing in the target's place. */
    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    /** Shows the target's own content. */
    public void showSuccess() {
        for (int i = 0; i < loadLayout.getChildCount(); i++) {
            View child = loadLayout.getChildAt(i);
            child.setVisibility(child == content ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the given state in place of the content (its Transport, if set, runs first). */
    public void showCallback(Class<? extends Callback> state) {
        View page = pageOf(state);
        Transport transport = transports.get(state);
        if (transport != null) {
            transport.order(loadLayout.getContext(), page);
        }
        for (int i = 0; i < loadLayout.getChildCount(); i++) {
            View child = loadLayout.getChildAt(i);
            child.setVisibility(child == page ? View.VISIBLE : View.GONE);
        }
    }

    /** Lets the caller fill in the state's view now and whenever it is shown again. */
    public LoadService setCallBack(Class<? extends Callback> state, Transport transport) {
        transports.put(state, transport);
        transport.order(loadLayout.getContext(), pageOf(state));
        return this;
    }

    private View pageOf(Class<? extends Callback> state) {
        Callback callback = callbacks.get(state);
        if (callback == null) {
            try {
                callback = state.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("cannot create " + state.getName(), e);
            }
            callbacks.put(state, callback);
        }
        View page = callback.getRootView(loadLayout.getContext(), loadLayout, onReloadListener);
        if (page.getParent() == null) {
            page.setVisibility(View.GONE);
            loadLayout.addView(page);
        }
        return page;
    }
}
