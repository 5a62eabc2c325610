/*
 * Callbacks that give an operator list screen a loaded list, tagged with a caller-chosen type, and
 * a delete result.
 */
package cn.miritor.cheduidingding.customer.mvp;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.customer.bean.OperatorListBean;

public interface IOperatorView {
    void returnOperatroList(int type, OperatorListBean operatorListBean);
    void returnDelOperatroResult(BaseResult baseResult);
}
