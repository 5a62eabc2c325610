package cn.pelveno.baocar.bean;

/**
 * 区（城市列表 CityBean 的第三级）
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
