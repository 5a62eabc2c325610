// Stand-in for the Baidu speech SDK (com.baidu.speech), which no registry here serves. There is no
// recognition service here, so recognition ends with no text. The events come on the main thread
// in the SDK's order: on "asr.start" asr.ready and asr.begin; on "asr.stop" asr.end, then a final
// asr.partial with an empty result
// ({"results_recognition":[""],"best_result":"","result_type":"final_result","error":0}),
// then asr.finish ({"error":0,"sub_error":0,"desc":"Speech Recognize success."}) and asr.exit.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {

    private EventManagerFactory() {
    }

    /** name is the engine kind; only "asr" (recognition) is used. */
    public static EventManager create(Context context, String name) {
        return new Recognizer();
    }

    private static final class Recognizer implements EventManager {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<EventListener> listeners = new ArrayList<>();
        private boolean listening;

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name) && !listening) {
                listening = true;
                post("asr.ready", "{}");
                post("asr.begin", "{}");
            } else if ("asr.stop".equals(name) && listening) {
                listening = false;
                post("asr.end", "{}");
                post("asr.partial", "{\"results_recognition\":[\"\"],\"best_result\":\"\","
                        + "\"result_type\":\"final_result\",\"error\":0}");
                post("asr.finish", "{\"error\":0,\"sub_error\":0,\"desc\":\"Speech Recognize success.\"}");
                post("asr.exit", "{}");
            }
        }

        private void post(final String event, final String json) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : new ArrayList<>(listeners)) {
                        listener.onEvent(event, json, null, 0, 0);
                    }
                }
            });
        }
    }
}
