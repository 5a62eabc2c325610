/*
 * Describes the my-cars reply as reply, Data, then a list of car items; Data, each item and
 * BaseResult all implement Serializable, so the whole graph can be written as one object. The item
 * class is named List, so inside this file a bare List means the car item and the collection must
 * be written java.util.List. CarDetailBean.Data extends the item, so a field added to it also
 * shows up in the detail reply.
 */
package cn.pelveno.baocar.bean;

import java.io.Serializable;

/**
 * 我的车辆：data{list:[车辆]}。Data 可放进 Bundle（选车弹窗），所以可序列化。
 * 内部类名 List 与 java.util.List 同名，本文件里集合用全名。
 */
public class CarListBean extends BaseResult<CarListBean> {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * The element type is the nested car class, not a collection.
         */
        private java.util.List<List> list;

        public java.util.List<List> getList() {
            return list;
        }
    }

    /**
     * 一辆车；audit_status 审核状态（1 待审核，2 已通过，-1 未通过）
     */
    public static class List implements Serializable {
        /**
         * Items have getters only, so after construction their values can change only inside the
         * class or reflectively.
         */
        private int id;
        private int user_id;
        private String name;
        private String title;
        private String car_number;
        private int seat_num;
        private int car_type_id;
        private String buy_at;
        /**
         * An unset int reads 0, which matches none of the codes in the class comment.
         */
        private int audit_status;
        private int audit_admin_id;
        private String car_head_img;
        private String car_left_img;
        private String car_interior_img;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getCar_number() {
            return car_number;
        }

        public int getSeat_num() {
            return seat_num;
        }

        public int getCar_type_id() {
            return car_type_id;
        }

        public String getBuy_at() {
            return buy_at;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public int getAudit_admin_id() {
            return audit_admin_id;
        }

        public String getCar_head_img() {
            return car_head_img;
        }

        public String getCar_left_img() {
            return car_left_img;
        }

        public String getCar_interior_img() {
            return car_interior_img;
        }
    }
}
