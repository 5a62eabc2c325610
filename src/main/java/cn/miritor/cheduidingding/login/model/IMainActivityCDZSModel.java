/*
 * Contract for the main screen: fetching update information and a timeout count, both from string
 * parameter maps and both returned as observables.
 */
package cn.miritor.cheduidingding.login.model;

import cn.miritor.cheduidingding.dispatch.bean.TimeOutCount;
import cn.miritor.cheduidingding.login.bean.UpdateBeanCDZS;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IMainActivityCDZSModel {

    Observable<UpdateBeanCDZS> loadUpdateBean(HashMap<String, String> params);

    Observable<TimeOutCount> getTimeOutCount(HashMap<String, String> params);
}
