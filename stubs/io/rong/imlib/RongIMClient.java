// Stand-in for the RongCloud IM library (io.rong.imlib), which no registry here serves: the
// connect callback and its error codes.
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        /** The chat server cannot be reached. */
        RC_NET_UNAVAILABLE(-1);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
