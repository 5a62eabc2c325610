// Stand-in for the Baidu speech SDK (com.baidu.speech), which no registry here serves: the engine
// that takes commands ("asr.start", "asr.stop", ...) and answers with events.
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
