/*
 * Contract for loading the report form list from a map of string parameters.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.miritor.cheduidingding.bills.bean.ReportFormBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IReportFormModel {
    Observable<ReportFormBean> getReportFormList(HashMap<String, String> map);
}
