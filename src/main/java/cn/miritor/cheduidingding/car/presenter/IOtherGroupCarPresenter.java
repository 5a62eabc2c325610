/*
 * Contract for asking a presenter to load a car list, tagged by request code.
 */
package cn.miritor.cheduidingding.car.presenter;

import java.util.HashMap;

public interface IOtherGroupCarPresenter {

    /**
     * 加载车辆列表
     */
    void loadOtherGroupCarList(int requestCode, HashMap<String,String> params);
}
