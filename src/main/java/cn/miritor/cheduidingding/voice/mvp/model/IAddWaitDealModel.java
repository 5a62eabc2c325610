/*
 * Contract for the add/modify request and the detail request behind the add screen, each returning
 * an Observable of the server response.
 */
package cn.miritor.cheduidingding.voice.mvp.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.voice.bean.WaitDealDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IAddWaitDealModel {
    Observable<BaseResult> getAddMotify(HashMap<String, Object> map);

    Observable<WaitDealDetailBean> getWaitDealDetail(HashMap<String, Integer> map);
}
