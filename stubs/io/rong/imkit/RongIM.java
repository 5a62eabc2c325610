// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry here serves. There is no
// chat server here: connect() reports an error to its callback, and no conversation screen opens.
package io.rong.imkit;

import android.content.Context;
import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();

    /** Supplies the name and avatar for a chat user id. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private RongIM() {
    }

    public static void init(Context context) {
        Log.i(TAG, "no chat server here; chat is off");
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Always fails: there is no chat server to connect to. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (callback != null) {
            callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
        }
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Log.i(TAG, "no chat server here: conversation with " + targetId + " not opened");
    }

    public void logout() {
    }
}
