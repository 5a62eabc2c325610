/*
 * Defines the driver-list contract: the presenter asks the Model for an observable of DriverList
 * and hands each result to the View's returnDriverList, with the loading and error display it also
 * calls coming from IView.
 */
package cn.miritor.cheduidingding.driver.mvp;

import cn.miritor.cheduidingding.common.base.IModel;
import cn.miritor.cheduidingding.common.base.IView;
import cn.miritor.cheduidingding.driver.bean.DriverList;

import io.reactivex.Observable;

import java.util.HashMap;

public interface DriverConstract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView{
       void returnDriverList(DriverList driverList);
    }
    //Model层定义接口,外部只需关心model返回的数据
    interface Model extends IModel{
        Observable<DriverList> getDriverList(String action, HashMap map);
    }
}
