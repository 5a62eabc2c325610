// Stand-in for the RongCloud IM library (io.rong.imlib), which no registry here serves: the
// conversation kinds.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE
    }
}
