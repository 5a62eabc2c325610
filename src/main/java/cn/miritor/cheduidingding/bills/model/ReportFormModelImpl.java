/*
 * Loads the report form list as an Observable of ReportFormBean. Each call builds a new
 * RetrofitClient with CDXMAPPApplication's context, the base address and false, sends the map to
 * getReportForm and applies RetrofitClient.schedulersTransformer after a pass-through map. The
 * class holds no fields.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.bills.bean.ReportFormBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class ReportFormModelImpl implements IReportFormModel {

    @Override
    public Observable<ReportFormBean> getReportFormList(HashMap<String, String> map) {
        return new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet-service.example/",false)
                .create(Api_XCMS.class)
                .getReportForm(map)
                .map(new Function<ReportFormBean, ReportFormBean>() {
                    @Override
                    public ReportFormBean apply(ReportFormBean reportFormBean) throws Exception {
                        return reportFormBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
