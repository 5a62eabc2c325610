/*
 * Callback that receives a report form bean together with its int type.
 */
package cn.miritor.cheduidingding.bills.view;

import cn.miritor.cheduidingding.bills.bean.ReportFormBean;

public interface IReportView {
    void returnReportFormBean(int type, ReportFormBean reportFormBean);
}
