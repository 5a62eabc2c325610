/*
 * Loads report form data for the daily form screen. getReportFormList subscribes to the model's
 * report form observable and forwards each ReportFormBean, with the caller's request type, to the
 * fragment's returnReportFormBean.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.miritor.cheduidingding.bills.bean.ReportFormBean;
import cn.miritor.cheduidingding.bills.model.ReportFormModelImpl;
import cn.miritor.cheduidingding.bills.ui.DayNormalFormFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Presenter for DayNormalFormFragment. It fetches report forms through a ReportFormModelImpl held
 * in the field named reportFormModel.
 */
public class ReportFormPresenterImpl implements IReportFormPresenter {

    /**
     * Kept for the presenter's whole life; every emitted result is delivered to it.
     */
    private DayNormalFormFragment reportFragment;
    private ReportFormModelImpl reportFormModel;

    public ReportFormPresenterImpl(DayNormalFormFragment reportFragment) {
        this.reportFragment = reportFragment;
        this.reportFormModel = new ReportFormModelImpl();
    }

    @Override
    public void getReportFormList(final int requestType, HashMap<String, String> map) {
        reportFormModel.getReportFormList(map).subscribe(new Observer<ReportFormBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ReportFormBean reportFormBean) {

                reportFragment.returnReportFormBean(requestType,reportFormBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
