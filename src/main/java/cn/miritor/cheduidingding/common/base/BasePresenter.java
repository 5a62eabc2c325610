/*
 * Holds one model and one view for a presenter. The constructor runs the onStart hook, and
 * onDestroy destroys the model before clearing both references.
 */
package cn.miritor.cheduidingding.common.base;

/**
 * 类描述：业务层基类，持有数据模型和视图
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {

    protected M mModel;
    protected V mView;

    public BasePresenter(M model, V view) {
        this.mModel = model;
        this.mView = view;
        // This is called from the constructor, so a subclass override runs before the subclass's
        // own field initializers and constructor body.
        onStart();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
        mView = null;
    }
}
