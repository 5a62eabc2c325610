/*
 * Connects OperatorListActivity to OperatroModelImpl by hand: the constructor creates its own
 * model, and each method subscribes to a model Observable and passes results straight back to the
 * activity. No schedulers are set here, so the threads that callbacks run on depend on the
 * Observables the model returns. Deleting wraps the request in a loading dialog that both onNext
 * and onError close. List loading shows no dialog and reports errors only as a toast.
 */
package cn.miritor.cheduidingding.customer.presenter;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.customer.bean.OperatorListBean;
import cn.miritor.cheduidingding.customer.model.OperatroModelImpl;
import cn.miritor.cheduidingding.customer.ui.OperatorListActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class OperatroPresentorImpl implements IOperatroPresentor {
    private OperatroModelImpl operatroModel;

    private OperatorListActivity operatorListActivity;
    public OperatroPresentorImpl(OperatorListActivity operatorListActivity) {
        this.operatorListActivity = operatorListActivity;
        operatroModel = new OperatroModelImpl();
    }


    /**
     * type is never sent to the model; it is final so the observer can capture it and echo it back
     * with the result.
     */
    @Override
    public void getOperatorList(final int type, HashMap<String, String> map) {
        operatroModel.getOperatorList(map).subscribe(new Observer<OperatorListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OperatorListBean operatorListBean) {

                operatorListActivity.returnOperatroList(type, operatorListBean);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void delOperator(HashMap<String, String> map) {
        // Shown before subscribing, so the dialog is already up if the model answers at once.
        LoadingDialog.showDialogForLoading(operatorListActivity);
        operatroModel.getDelOperatorResult(map)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Closed before the activity gets the result, so the activity's handling
                        // runs with the dialog gone.
                        LoadingDialog.cancelDialogForLoading();
                        operatorListActivity.returnDelOperatroResult(baseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path closes the same dialog, so it does not stay open after a
                        // failed delete.
                        ToastUtils.showMessageShort(e.toString());
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
