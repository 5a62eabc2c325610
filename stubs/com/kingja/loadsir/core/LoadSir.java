// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: registers a target
// (an Activity or a View) so that its content can be swapped for a state page. Each registered
// target gets its own instance of a state class (through its no-argument constructor) when the
// state is first shown; the content shows until then.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    private LoadSir() {
    }

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /** Wraps the target's content; the returned service shows the states. */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, onReloadListener);
    }
}
