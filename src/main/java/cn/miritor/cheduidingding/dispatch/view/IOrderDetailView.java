package cn.miritor.cheduidingding.dispatch.view;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.dispatch.bean.TaskOrderInfoBean;

/**
 * Order detail: the order, and the results of cancelling and of finishing it.
 */
public interface IOrderDetailView {
    void returnOrderInfoBean(TaskOrderInfoBean taskOrderInfoBean);

    void returnDelOrderBean(BaseResult baseResult);

    void returnFinishDone(BaseResult baseResult);
}
