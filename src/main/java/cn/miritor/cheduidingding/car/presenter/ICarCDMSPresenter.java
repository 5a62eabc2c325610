/*
 * Declares three car-list loads, each taking an int and a string parameter map; the implementation
 * sends each one's result to a different view.
 */
package cn.miritor.cheduidingding.car.presenter;

import java.util.HashMap;

public interface ICarCDMSPresenter
{
    void loadCarCDMSList(int i,HashMap<String, String> hashMap);


    void loadChooseCarCDMSList(int i,HashMap<String, String> hashMap);

    void loadOtherCarCDMSList(int i,HashMap<String, String> hashMap);
}
