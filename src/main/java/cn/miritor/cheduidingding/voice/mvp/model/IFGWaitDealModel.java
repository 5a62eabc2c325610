/*
 * Contract for the list screen's requests: fetch pending items, delete one, and modify one, each
 * returning an Observable of the server response.
 */
package cn.miritor.cheduidingding.voice.mvp.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.voice.bean.WaitDealBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IFGWaitDealModel {
    Observable<WaitDealBean> getWaitDealList(HashMap<String, String> map);

    Observable<BaseResult> deleteWaitDeal(HashMap<String, String> map);

    Observable<BaseResult> motifyWaitDeal(HashMap<String, Object> map);
}
