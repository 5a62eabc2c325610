/*
 * Contract for uploading a voice file as a multipart part and for saving an entry from a map.
 */
package cn.miritor.cheduidingding.voice.mvp.presenter;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface IWaitDetalPesenter {
    void uploadVoice(RequestBody body, MultipartBody.Part file);
    void uploadWaitTransation(HashMap<String, Object> map);
}
