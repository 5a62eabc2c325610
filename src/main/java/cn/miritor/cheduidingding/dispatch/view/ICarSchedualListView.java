package cn.miritor.cheduidingding.dispatch.view;

import cn.miritor.cheduidingding.dispatch.bean.CarSchedualListBean;

/**
 * One car's task list, a page at a time.
 */
public interface ICarSchedualListView {
    void returnCarSchedualListBean(int requestType, CarSchedualListBean carSchedualListBean);
}
