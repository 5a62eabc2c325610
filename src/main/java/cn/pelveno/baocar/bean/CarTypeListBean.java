/*
 * Models the car-type reply as Data holding top-level types, each with its own child types. Each
 * top-level type extends the index library's pinyin bean and returns its title from getTarget,
 * which the library indexes and sorts on; its setters let an item be built or changed locally.
 * Child types are plain id and title pairs.
 */
package cn.pelveno.baocar.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * 车型列表：data{list:[车型{id, title, children:[子车型]}]}。车型按 title 的拼音索引、排序。
 * 内部类名 List 与 java.util.List 同名，本文件里集合用全名。
 */
public class CarTypeListBean extends BaseResult<CarTypeListBean> {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private java.util.List<List> list;

        public java.util.List<List> getList() {
            return list;
        }
    }

    /**
     * Inherits the pinyin state from BaseIndexPinyinBean; getTarget is the only method it
     * overrides.
     */
    public static class List extends BaseIndexPinyinBean {
        private int id;
        private String title;
        private java.util.List<Car_type_children> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public java.util.List<Car_type_children> getChildren() {
            return children;
        }

        public void setChildren(java.util.List<Car_type_children> children) {
            this.children = children;
        }

        @Override
        public String getTarget() {
            return title;//根据这个字段索引以及排序
        }
    }

    /**
     * Child types have no getTarget, so they take no part in the pinyin index.
     */
    public static class Car_type_children {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
