/*
 * Callbacks for the entry screen: the result of the voice upload and the result of saving the
 * entry.
 */
package cn.miritor.cheduidingding.voice.mvp.view;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.voice.bean.VoiceUploadBean;

public interface  IWaitDeal {
    void returnUloadResult(VoiceUploadBean voiceUploadBean);
    void returnWaitDealResult(BaseResult baseResult);

}
