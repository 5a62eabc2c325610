/*
 * BaseFragment that also requires each subclass to supply a getLaber string.
 */
package cn.pelveno.baocar.base;

public abstract class TabBaseFragment extends BaseFragment{

    public abstract String getLaber();
}
