/*
 * IModel implementation whose onDestroy releases nothing; subclasses holding resources need their
 * own.
 */
package cn.miritor.cheduidingding.common.base;

public class BaseModel implements IModel {

    @Override
    public void onDestroy() {

    }
}
