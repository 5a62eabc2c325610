/*
 * Finds or adds a headless Fragment under a fixed tag in the activity and forwards each
 * startForResult to it. The Fragment hands out rising request codes and stores each callback by
 * its code; onActivityResult removes and calls the matching callback. Several ActResultRequest
 * objects for one activity share the same Fragment and its code counter.
 */
package cn.pelveno.baocar.result;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.util.SparseArray;

/**
 * 用回调代替 onActivityResult：在 Activity 里挂一个不可见的 Fragment，由它发起请求并接收结果。
 */
public class ActResultRequest {

    private static final String TAG = "ActResultRequest";

    private OnActResultEventDispatcherFragment fragment;

    public ActResultRequest(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        fragment = (OnActResultEventDispatcherFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new OnActResultEventDispatcherFragment();
            // commitAllowingStateLoss lets the add run even after the activity has saved its
            // state, at the risk of the add being lost.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Attaches the Fragment at once; startActivityForResult on a Fragment that is not yet
            // attached throws IllegalStateException.
            fragmentManager.executePendingTransactions();
        }
    }

    public void startForResult(Intent intent, Callback callback) {
        fragment.startForResult(intent, callback);
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    public static class OnActResultEventDispatcherFragment extends Fragment {

        private SparseArray<Callback> mCallbacks = new SparseArray<>();
        private int mNextRequestCode = 1;

        public void startForResult(Intent intent, Callback callback) {
            // Codes start at 1 and rise by one per call, so the third request on this Fragment
            // uses 3.
            int requestCode = mNextRequestCode++;
            mCallbacks.put(requestCode, callback);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Callback callback = mCallbacks.get(requestCode);
            // Removing before calling means a repeated or unknown code finds null and is ignored.
            mCallbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
        }
    }
}
