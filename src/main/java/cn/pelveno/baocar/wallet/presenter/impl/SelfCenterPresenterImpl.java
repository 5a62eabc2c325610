/*
 * Fetches the same profile data for one of two screens: each constructor stores either a
 * CenterSetActivity or a PublicFragment, and the two request methods run the identical model call
 * but report to different targets. Neither method touches a loading dialog, and onComplete does
 * nothing, so the result and errors are the only signals.
 */
package cn.pelveno.baocar.wallet.presenter.impl;

import cn.pelveno.baocar.bean.SelfCenterBean;
import cn.pelveno.baocar.ui.CenterSetActivity;
import cn.pelveno.baocar.ui.home.fragment.PublicFragment;
import cn.pelveno.baocar.wallet.model.impl.SelfCenterModelImpl;
import cn.pelveno.baocar.wallet.presenter.ISelfCenterPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SelfCenterPresenterImpl implements ISelfCenterPresenter {
    /**
     * Initialized at declaration, so both constructors get a model.
     */
    private SelfCenterModelImpl selfCenterModel = new SelfCenterModelImpl();
    private CenterSetActivity centerSetActivity ;
    private PublicFragment publicFragment ;
    /**
     * Leaves publicFragment null; pair with requestSelfCenterInfo only.
     */
    public SelfCenterPresenterImpl(CenterSetActivity centerSetActivity) {
        this.centerSetActivity = centerSetActivity;
    }

    /**
     * Leaves centerSetActivity null; pair with requestSelfCenterInfo1 only.
     */
    public SelfCenterPresenterImpl(PublicFragment publicFragment) {
      this.publicFragment = publicFragment;
    }

    @Override
    public void requestSelfCenterInfo(String token) {
        selfCenterModel.getSelfCenterInfo(token)
        .subscribe(new Observer<SelfCenterBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SelfCenterBean value) {
                centerSetActivity.returnUserInfo(value);
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() is passed as is, so a throwable without a message reaches showError
                // as null, not the text "null".
                centerSetActivity.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestSelfCenterInfo1(String token) {
        selfCenterModel.getSelfCenterInfo(token)
                .subscribe(new Observer<SelfCenterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SelfCenterBean value) {
                        publicFragment.returnUserInfo(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        publicFragment.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
