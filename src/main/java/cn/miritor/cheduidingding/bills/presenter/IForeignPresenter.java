/*
 * Contract for loading the foreign money list, given a request type.
 */
package cn.miritor.cheduidingding.bills.presenter;

import java.util.HashMap;

public interface IForeignPresenter {

     void getForeignList(int requestType,HashMap<String, String> map);

}
