/*
 * Connects five order screens to one model: each constructor stores a single fragment and creates
 * the model, leaving the other four fragment fields null. Two send methods post the caller's map
 * through the model's loadOnePrice with the action "save" and return the bean or error message to
 * their fragment. Five history methods all run the model's loadOneSimpleHistoryInfo with the
 * caller's token and map, show a LoadingDialog first, dismiss it on result or error, and differ
 * only in which fragment receives the data. A presenter must only be asked for the methods tied to
 * its fragment.
 */
package cn.pelveno.baocar.wallet.presenter.impl;

import cn.pelveno.baocar.bean.OnePriceSendOrderBean;
import cn.pelveno.baocar.bean.OrderHistoryInfoBean;
import cn.pelveno.baocar.sendorder.bidding.PreciseFragment;
import cn.pelveno.baocar.sendorder.bidding.SimpleFragment;
import cn.pelveno.baocar.sendorder.price.OnePriceFragment;
import cn.pelveno.baocar.sendorder.price.OnePriceFragment_Update;
import cn.pelveno.baocar.sendorder.price.OneSimpleFragment;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.wallet.model.impl.OnPriceSendModelImpl;
import cn.pelveno.baocar.wallet.presenter.IOnePriceSendPresenter;
import cn.pelveno.baocar.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class OnePriceSendPresenterImpl implements IOnePriceSendPresenter {
    /**
     * Set by every constructor, so each presenter owns its own model instance.
     */
    private OnPriceSendModelImpl onPriceSendModel;
    /**
     * Only the field matching the constructor called is assigned; the other four stay null.
     */
    private OneSimpleFragment oneSimpleFragment;
    private SimpleFragment simpleFragment;
    private OnePriceFragment onePriceFragment;
    private OnePriceFragment_Update onePriceFragment_update;
    private PreciseFragment preciseFragment;
    private static final String TAG = OnePriceSendPresenterImpl.class.getSimpleName();

    /**
     * Use with OneSimpleFragment: it backs sendOrder and loadOneSimpleHistoryInfo.
     */
    public OnePriceSendPresenterImpl(OneSimpleFragment oneSimpleFragment) {
        this.oneSimpleFragment = oneSimpleFragment;
        this.onPriceSendModel = new OnPriceSendModelImpl();
    }

    /**
     * Use with SimpleFragment: it backs loadSimpleHistoryInfo and sendOrderBiddingSimple.
     */
    public OnePriceSendPresenterImpl(SimpleFragment simpleFragment) {
        this.simpleFragment = simpleFragment;
        this.onPriceSendModel = new OnPriceSendModelImpl();
    }

    /**
     * Use with OnePriceFragment: only loadOnePriceHistoryInfo targets it.
     */
    public OnePriceSendPresenterImpl(OnePriceFragment onePriceFragment) {
        this.onePriceFragment = onePriceFragment;
        this.onPriceSendModel = new OnPriceSendModelImpl();
    }

    /**
     * Use with OnePriceFragment_Update: only loadOnePriceUpdateHistoryInfo targets it.
     */
    public OnePriceSendPresenterImpl(OnePriceFragment_Update onePriceFragment_update) {
        this.onePriceFragment_update = onePriceFragment_update;
        this.onPriceSendModel = new OnPriceSendModelImpl();
    }

    /**
     * Use with PreciseFragment: only loadOnePreciseHistoryInfo targets it.
     */
    public OnePriceSendPresenterImpl(PreciseFragment preciseFragment) {
        this.preciseFragment = preciseFragment;
        this.onPriceSendModel = new OnPriceSendModelImpl();
    }

    @Override
    public void sendOrder(HashMap map) {
        // The raw map goes to the model unchanged under the action "save"; this method adds no
        // token of its own.
        onPriceSendModel.loadOnePrice("save", map).subscribe(new Observer<OnePriceSendOrderBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OnePriceSendOrderBean value) {
                LogUtil.e(TAG, "发单成功了");
                // Result goes to oneSimpleFragment, so this method needs the OneSimpleFragment
                // constructor.
                oneSimpleFragment.retrunSendOrderBean(value);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, e.toString());
                // Unlike the history queries, send errors reach the fragment's showError instead
                // of a fixed toast.
                oneSimpleFragment.showError(String.valueOf(e.getMessage()));
            }

            // Sending never touches LoadingDialog, so nothing needs closing here.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadOneSimpleHistoryInfo(String token, HashMap<String, String> map) {
        // Shown before subscribing, against the fragment's activity; onNext or onError dismisses
        // it.
        LoadingDialog.showDialogForLoading(oneSimpleFragment.getActivity(), "加载中...", false);
        // All five history methods call this same model query; only the receiving fragment
        // differs.
        onPriceSendModel.loadOneSimpleHistoryInfo(token, map).subscribe(new Observer<OrderHistoryInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderHistoryInfoBean value) {
                LogUtil.e(TAG, "onNext");
                // Dismissed before handing the bean over, so the fragment reacts with the dialog
                // already closed.
                LoadingDialog.cancelDialogForLoading();
                oneSimpleFragment.retrunOrderHistoryInfo(value);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, e.toString());
                // Failures show one fixed toast, and the fragment gets no callback on failure.
                ToastUtils.showMessageShort("查询失败");
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {
                // Only logs; the dialog was already closed in onNext or onError.
                LogUtil.e(TAG, "onComplete");
            }
        });
    }

    @Override
    public void loadSimpleHistoryInfo(String token, HashMap<String, String> map) {
        LoadingDialog.showDialogForLoading(simpleFragment.getActivity(), "加载中...", false);
        // Same query as loadOneSimpleHistoryInfo, with results for simpleFragment instead.
        onPriceSendModel.loadOneSimpleHistoryInfo(token, map).subscribe(new Observer<OrderHistoryInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderHistoryInfoBean value) {
                LogUtil.e(TAG, "onNext");
                LoadingDialog.cancelDialogForLoading();
                simpleFragment.retrunOrderHistoryInfo(value);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, e.toString());
                ToastUtils.showMessageShort("查询失败");
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {
                LogUtil.e(TAG, "onComplete");
            }
        });
    }

    @Override
    public void loadOnePriceHistoryInfo(String token, HashMap<String, String> map) {
        LoadingDialog.showDialogForLoading(onePriceFragment.getActivity(), "加载中...", false);
        // Same query again; results go to onePriceFragment.
        onPriceSendModel.loadOneSimpleHistoryInfo(token, map).subscribe(new Observer<OrderHistoryInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderHistoryInfoBean value) {
                LogUtil.e(TAG, "onNext");
                LoadingDialog.cancelDialogForLoading();
                onePriceFragment.retrunOrderHistoryInfo(value);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, e.toString());
                ToastUtils.showMessageShort("查询失败");
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {
                LogUtil.e(TAG, "onComplete");
            }
        });
    }

    @Override
    public void loadOnePriceUpdateHistoryInfo(String token, HashMap<String, String> map) {
        LoadingDialog.showDialogForLoading(onePriceFragment_update.getActivity(), "加载中...", false);
        // Same query again; results go to onePriceFragment_update.
        onPriceSendModel.loadOneSimpleHistoryInfo(token, map).subscribe(new Observer<OrderHistoryInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderHistoryInfoBean value) {
                LogUtil.e(TAG, "onNext");
                LoadingDialog.cancelDialogForLoading();
                onePriceFragment_update.retrunOrderHistoryInfo(value);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, e.toString());
                ToastUtils.showMessageShort("查询失败");
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {
                LogUtil.e(TAG, "onComplete");
            }
        });
    }

    @Override
    public void loadOnePreciseHistoryInfo(String token, HashMap<String, String> map) {
        // The dialog is opened with preciseFragment's activity, so this needs the PreciseFragment
        // constructor.
        LoadingDialog.showDialogForLoading(preciseFragment.getActivity(), "加载中...", false);
        // Same query again; results go to preciseFragment.
        onPriceSendModel.loadOneSimpleHistoryInfo(token, map).subscribe(new Observer<OrderHistoryInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderHistoryInfoBean value) {
                LogUtil.e(TAG, "onNext");
                LoadingDialog.cancelDialogForLoading();
                preciseFragment.retrunOrderHistoryInfo(value);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, e.toString());
                ToastUtils.showMessageShort("查询失败");
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {
                LogUtil.e(TAG, "onComplete");
            }
        });
    }

    @Override
    public void sendOrderBiddingSimple(HashMap map) {
        // Same save request as sendOrder; it differs only in reporting to simpleFragment.
        onPriceSendModel.loadOnePrice("save", map).subscribe(new Observer<OnePriceSendOrderBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OnePriceSendOrderBean value) {
                LogUtil.e(TAG, "发单成功了");
                simpleFragment.retrunSendOrderBean(value);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, e.toString());
                // String.valueOf makes a null message arrive as the text "null".
                simpleFragment.showError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
