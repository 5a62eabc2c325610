// Stand-in for the JPush SDK (cn.jpush), which no registry here serves: the alias result callback.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** code 0 means success. */
    void gotResult(int code, String alias, Set<String> tags);
}
