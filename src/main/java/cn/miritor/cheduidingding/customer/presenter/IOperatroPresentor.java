/*
 * Loads an operator list under a caller-chosen type tag, and deletes an operator.
 */
package cn.miritor.cheduidingding.customer.presenter;

import java.util.HashMap;

public interface IOperatroPresentor {
    void getOperatorList(int type, HashMap<String, String> map);
    void delOperator(HashMap<String, String> hashMap);
}
