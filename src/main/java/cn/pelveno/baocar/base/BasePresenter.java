/*
 * Contract through which a presenter receives the view it reports to.
 */
package cn.pelveno.baocar.base;

import android.support.annotation.NonNull;

public interface BasePresenter {

    void attachView(@NonNull BaseView view);

}
