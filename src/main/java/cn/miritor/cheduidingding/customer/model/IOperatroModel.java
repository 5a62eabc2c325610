/*
 * Contract for two requests, getOperatorList and getDelOperatorResult, each taking a
 * String-to-String parameter map and returning an RxJava Observable of the response.
 */
package cn.miritor.cheduidingding.customer.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.customer.bean.OperatorListBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IOperatroModel {
    Observable<OperatorListBean> getOperatorList(HashMap<String,String> map);
    Observable<BaseResult> getDelOperatorResult(HashMap<String,String> map);
}
