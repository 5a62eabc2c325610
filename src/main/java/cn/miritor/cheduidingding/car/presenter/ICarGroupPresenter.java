/*
 * Declares two group-list loads with identical signatures: an int and a string parameter map.
 */
package cn.miritor.cheduidingding.car.presenter;

import java.util.HashMap;

public interface ICarGroupPresenter
{
    void loadCarGroupList(int i,HashMap<String, String> hashMap);

    void loadCarGroupList1(int i,HashMap<String, String> hashMap);
}
