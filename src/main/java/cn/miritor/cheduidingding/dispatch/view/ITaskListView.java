package cn.miritor.cheduidingding.dispatch.view;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;
import cn.miritor.cheduidingding.dispatch.bean.CarSchedualListBean;

/**
 * The task list: a page of tasks, the fleet's own cars (checked before adding a task) and the
 * result of finishing a task.
 */
public interface ITaskListView {
    void returnCarSchedualListBean(int requestType, CarSchedualListBean carSchedualListBean);

    void returnAllCarListBean(CarListCDMSBean carListCDMSBean);

    void returnFinishDone(BaseResult baseResult);
}
