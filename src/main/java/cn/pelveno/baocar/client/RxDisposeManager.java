/*
 * Keeps a process-wide map from caller-chosen tags to Rx Disposables so requests can be cancelled
 * by tag or all at once. Callers add a Disposable under a tag when subscribing; cancel disposes it
 * and drops the entry, while remove only drops it.
 */
package cn.pelveno.baocar.client;

import android.support.v4.util.ArrayMap;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 功能：Rx相关依赖类的MAP管理类
 */
public class RxDisposeManager {

    /**
     * volatile lets the double-checked locking in get() publish a fully built instance.
     */
    private static volatile RxDisposeManager sInstance;

    public static RxDisposeManager get(){

        if (sInstance == null) {
            synchronized (RxDisposeManager.class) {
                if (sInstance == null) {
                    sInstance = new RxDisposeManager();
                }
            }
        }
        return sInstance;
    }


    private ArrayMap<Object, Disposable> maps;

    private RxDisposeManager() {

        maps = new ArrayMap<>();
    }


    /**
     * 绑定Rx请求Disposable实例至MAP
     * @param tag 标记
     * @param disposable Disposable实例
     */
    public void add(Object tag, Disposable disposable) {
        // Adding under an existing tag replaces the old Disposable without disposing it.
        maps.put(tag, disposable);
    }

    public void remove(Object object) {
        if (!maps.isEmpty()) {
            maps.remove(object);
        }
    }

    public void removeAll() {
        if (!maps.isEmpty()) {
            maps.clear();
        }
    }


    /**
     * 根据requestCode取消某一个请求
     */
    public void cancel(Object requestCode) {
        if (maps.isEmpty()) return;
        if (maps.get(requestCode) == null) return;
        // An entry that is already disposed is neither disposed again nor removed here.
        if (!maps.get(requestCode).isDisposed()) {
            maps.get(requestCode).dispose();
            maps.remove(requestCode);
        }
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        if (maps.isEmpty()) return;
        // cancel() removes entries, so iterate over a copy of the keys
        for (Object object : new ArrayList<>(maps.keySet())) {
            cancel(object);
        }
    }

}
