/*
 * Callback that receives the home account money result as one bean.
 */
package cn.miritor.cheduidingding.bills.view;

import cn.miritor.cheduidingding.bills.bean.HomeAccountBean;

public interface IAccountView {
    void returnAccountMoney(HomeAccountBean homeAccountBean);
}
