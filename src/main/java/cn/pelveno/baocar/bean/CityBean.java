package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * 省、市、区三级城市列表：data{citys:[省{id, name, children:[市{id, name, children:[区]}]}]}。
 * 三级都用作城市选择器的条目（getPickerViewText）。
 */
public class CityBean extends BaseResult<CityBean> {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Citys> citys;

        public List<Citys> getCitys() {
            return citys;
        }
    }

    /**
     * 省
     */
    public static class Citys {
        private int id;
        private String name;
        private List<Children> children;

        public int getId() {
            return id;
        }

        public List<Children> getChildren() {
            return children;
        }

        public String getPickerViewText() {
            return name;
        }

        /**
         * 市；它的 children 是区（bean.Children）
         */
        public static class Children {
            private int id;
            private String name;
            private List<cn.pelveno.baocar.bean.Children> children;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<cn.pelveno.baocar.bean.Children> getChildren() {
                return children;
            }

            public String getPickerViewText() {
                return name;
            }
        }
    }
}
