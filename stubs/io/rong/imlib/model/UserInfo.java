// Stand-in for the RongCloud IM library (io.rong.imlib), which no registry here serves: a chat
// user's id, name and avatar (there is no chat service to show them).
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
