/*
 * Declares the car-list load with string parameters and the idle-time load with Object parameters.
 */
package cn.miritor.cheduidingding.car.presenter;

import java.util.HashMap;

public interface ICarChoosePresenter
{

    void loadChooseCarCDMSList(HashMap<String, String> hashMap);

    void loadIdelCarTimeList(HashMap<String, Object> hashMap);
}
