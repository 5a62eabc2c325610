/*
 * Response model for the driver list. data.list is a list of maps, each keyed by an initial letter
 * with that letter's drivers as the value. ListChar wraps one driver as a row, and its getTarget
 * gives the index base class the driver name to index by.
 */
package cn.miritor.cheduidingding.driver.bean;

import cn.pelveno.baocar.bean.BaseResult;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;
import java.util.Map;

/**
 * 司机列表（saas/driver/list），按首字母分组：list 的每项是 {首字母: [司机...]}
 */
public class DriverList extends BaseResult<DriverList> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Nested shape: each list element is a map, and one map may hold several letter keys, each
         * paired with the ObjBean list for that letter.
         */
        private List<Map<String, List<ListChar.ObjBean>>> list;
        private String empty_list_message;

        public List<Map<String, List<ListChar.ObjBean>>> getList() {
            return list;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        /**
         * 列表的一行：分组的第一行带首字母，其余为空；侧边索引的数据；选择司机时作为事件发出
         */
        public static class ListChar extends BaseIndexPinyinBean {
            /**
             * Only the group's first row carries a letter; rows built later rely on this to decide
             * where a group header goes.
             */
            private String firstName;
            private ObjBean objBean;

            public String getFirstName() {
                return firstName;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public ObjBean getObjBean() {
                return objBean;
            }

            public void setObjBean(ObjBean objBean) {
                this.objBean = objBean;
            }

            /**
             * 侧边索引按司机姓名的拼音首字母，与服务端分组的首字母一致
             */
            @Override
            public String getTarget() {
                // Throws NullPointerException when objBean was never set, so setObjBean must be
                // called before the index reads the target.
                return objBean.getDriver_name();
            }

            public static class ObjBean {
                /**
                 * Primitive int, so an id absent from the response reads as 0.
                 */
                private int driver_id;
                private String driver_name;
                private String driver_mobile;
                /**
                 * 司机的车牌号，多辆车以逗号分隔
                 */
                private String car_numbers;

                public int getDriver_id() {
                    return driver_id;
                }

                public String getDriver_name() {
                    return driver_name;
                }

                public String getDriver_mobile() {
                    return driver_mobile;
                }

                public String getCar_numbers() {
                    return car_numbers;
                }
            }
        }
    }
}
