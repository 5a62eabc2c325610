// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: registers a target
// (an Activity or a View) so that its content can be swapped for a state page. Each registered
// target gets its own instance of a state class (through its no-argument constructor) when the
// state is first shown; beginBuilder()...commit() sets the state shown first.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {
    private static volatile LoadSir defaultInstance;

    Class<? extends Callback> defaultCallback;

    private LoadSir() {
    }

    public static LoadSir getDefault() {
        if (defaultInstance == null) {
            synchronized (LoadSir.class) {
                if (defaultInstance == null) {
                    defaultInstance = new LoadSir();
                }
            }
        }
        return defaultInstance;
    }

    /** Wraps the target's content; the returned service shows the states. */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(this, target, onReloadListener);
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public static class Builder {
        private Class<? extends Callback> defaultCallback;

        /** Accepted for the setup code's sake: states are created per target when shown. */
        public Builder addCallback(Callback callback) {
            return this;
        }

        /** The state every registered target shows first (the content otherwise). */
        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        /** Makes this the setup of LoadSir.getDefault(). */
        public void commit() {
            getDefault().defaultCallback = defaultCallback;
        }
    }
}
