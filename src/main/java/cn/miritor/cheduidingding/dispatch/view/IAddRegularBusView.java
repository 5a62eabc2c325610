package cn.miritor.cheduidingding.dispatch.view;

import cn.miritor.cheduidingding.dispatch.bean.SendOrderResultBean;
import cn.miritor.cheduidingding.dispatch.bean.TaskOrderInfoBean;

/**
 * The form that creates or edits a shuttle (班车) task: the save result, and the order loaded for editing.
 */
public interface IAddRegularBusView {
    void returnSendOrMotifyBean(SendOrderResultBean sendOrderResultBean);

    void returnOrderInfoBean(TaskOrderInfoBean taskOrderInfoBean);
}
