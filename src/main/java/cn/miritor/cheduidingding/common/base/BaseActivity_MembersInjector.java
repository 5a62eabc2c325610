package cn.miritor.cheduidingding.common.base;

/**
 * Dagger member injection of BaseActivity.mPresenter (the generated page injectors call it).
 */
public final class BaseActivity_MembersInjector {

  public static <P extends BasePresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
