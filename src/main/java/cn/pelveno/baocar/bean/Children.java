/*
 * A plain id and name pair used at every city level; getPickerViewText returns name, so a picker
 * shows the name.
 */
package cn.pelveno.baocar.bean;

/**
 * 城市列表 CityBean 的一项：区（第三级）；省、市在它之上另带下一级
 */
public class Children {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPickerViewText() {
        return name;
    }
}
