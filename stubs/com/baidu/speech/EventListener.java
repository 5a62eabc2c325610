// Stand-in for the Baidu speech SDK (com.baidu.speech), which no registry here serves: the event
// callback (name, JSON params, optional binary data).
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
