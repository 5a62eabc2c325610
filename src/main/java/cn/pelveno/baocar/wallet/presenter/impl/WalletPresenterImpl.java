/*
 * Fetches wallet list data for two different screens through one model call, loadWalletBeanList,
 * with the token and a map holding type and page. Each constructor stores only its own screen, so
 * the other view field stays null. requestWalletList delivers results to the wallet activity and
 * needs the activity constructor. getWalletBalance delivers to the reward dialog and needs the
 * dialog constructor. Both close the shared loading dialog on error and on completion, but only
 * the wallet list path also shows the error text.
 */
package cn.pelveno.baocar.wallet.presenter.impl;

import cn.pelveno.baocar.bean.WalletListBean;
import cn.pelveno.baocar.ui.MyWalletActivity;
import cn.pelveno.baocar.ui.RewardDialogFragment;
import cn.pelveno.baocar.wallet.model.impl.WallectBeanModelImpl;
import cn.pelveno.baocar.wallet.presenter.WalletPresenter;
import cn.pelveno.baocar.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class WalletPresenterImpl implements WalletPresenter {

    /**
     * Created with the presenter and used by both requests; each call builds a fresh request map,
     * so no request state carries over between calls.
     */
    private WallectBeanModelImpl mWallectBeanModel =new WallectBeanModelImpl();
    private MyWalletActivity myWalletActivity;
    /**
     * Package-private and set only by the dialog constructor; it stays null when the presenter was
     * built for the wallet activity.
     */
    RewardDialogFragment rewardDialogFragment;

    public WalletPresenterImpl(MyWalletActivity myWalletActivity) {
        this.myWalletActivity = myWalletActivity;
    }

    public WalletPresenterImpl(RewardDialogFragment rewardDialogFragment) {
        this.rewardDialogFragment=rewardDialogFragment;
    }

    @Override
    public void requestWalletList(String token, String type, String page) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("page", page);
        // onSubscribe ignores the Disposable, so the presenter keeps no handle to stop the request
        // once it starts.
        mWallectBeanModel.loadWalletBeanList(token,map)
                .subscribe(new Observer<WalletListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WalletListBean walletListBean) {
                        myWalletActivity.returnWallectListBean(walletListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        myWalletActivity.toggleShowLoading(false,"");
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of throwing.
                        myWalletActivity.showError(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.cancelDialogForLoading();
                        myWalletActivity.toggleShowLoading(false,"");


                    }
                });
    }

    @Override
    public void getWalletBalance(String token, String type, String page) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("page", page);
        mWallectBeanModel.loadWalletBeanList(token,map)
                .subscribe(new Observer<WalletListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WalletListBean walletListBean) {
                        rewardDialogFragment.returnWallectListBean(walletListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Unlike the wallet list path, a failure here shows no message; only the
                        // loading indicators are cleared.
                        LoadingDialog.cancelDialogForLoading();
                        // Not set when created from the reward dialog
                        if (myWalletActivity != null) {
                            myWalletActivity.toggleShowLoading(false,"");
                        }

                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.cancelDialogForLoading();


                    }
                });
    }
}
