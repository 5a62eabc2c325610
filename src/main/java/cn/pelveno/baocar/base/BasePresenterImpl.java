/*
 * Keeps the attached view in mView, cast unchecked to the subclass's view type T.
 */
package cn.pelveno.baocar.base;

import android.support.annotation.NonNull;

public class BasePresenterImpl<T extends BaseView> implements BasePresenter{
    public T mView;
    public void attachView(@NonNull BaseView view) {
        mView = (T) view;
    }
}
