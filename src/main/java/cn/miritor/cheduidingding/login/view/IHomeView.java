/*
 * Callback contract for a home screen that receives version-update information and a countdown
 * value, each as its own bean.
 */
package cn.miritor.cheduidingding.login.view;

import cn.miritor.cheduidingding.dispatch.bean.TimeOutCount;
import cn.miritor.cheduidingding.login.bean.UpdateBeanCDZS;

public interface IHomeView {


    /**
     * 获取版本升级信息
     * @param updateBean
     */
    void returnUpdateBean(UpdateBeanCDZS updateBean);


    /**
     * 倒计时
     * @param timeOutBean
     */
    void returnTimeOutBean(TimeOutCount timeOutBean);


}
