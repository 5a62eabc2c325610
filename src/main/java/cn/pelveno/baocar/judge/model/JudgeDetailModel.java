/*
 * Contract for loading judge detail data as an Observable, given an auth token and request
 * parameters.
 */
package cn.pelveno.baocar.judge.model;

import cn.pelveno.baocar.bean.JudgDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface JudgeDetailModel {

    Observable<JudgDetailBean> loadJudgeBeanList(String token, HashMap<String,String> map);
}
