/*
 * Declares one load call that takes an Object-valued parameter map.
 */
package cn.miritor.cheduidingding.car.presenter;

import java.util.HashMap;

public interface IBanCarChoosePresenter
{
    void loadBanCarList(HashMap<String, Object> hashMap);
}
