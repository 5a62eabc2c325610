/*
 * Declares two load calls for the full car list, each taking a string parameter map.
 */
package cn.miritor.cheduidingding.car.presenter;

import java.util.HashMap;

public interface ICarAllListPresenter
{
    void loadCarCDMSList(HashMap<String, String> hashMap);

    void loadCarCDMSListBill(HashMap<String, String> hashMap);
}
