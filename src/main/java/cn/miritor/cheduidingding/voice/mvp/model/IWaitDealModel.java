/*
 * Contract for sending a recording as a multipart part with a request body, and for posting the
 * recognized text fields of a pending item as a map.
 */
package cn.miritor.cheduidingding.voice.mvp.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.voice.bean.VoiceUploadBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface IWaitDealModel {
    /**
     * 上传音频
     */
    Observable<VoiceUploadBean> uploadVoice(RequestBody body, MultipartBody.Part file);

    /**
     * 上传文本待办文字信息
     */
    Observable<BaseResult> uploadWaitDealTransation(HashMap<String, Object> map);
}
