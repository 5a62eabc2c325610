/*
 * Models the three-level city reply: province, city and district all extend bean.Children for id
 * and name, and province and city each add a list of the next level down.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * 省、市、区三级城市列表：data{citys:[省{id, name, children:[市{id, name, children:[区]}]}]}。
 * 三级都是 bean.Children 那样的一项（用作城市选择器的条目），省、市另带下一级。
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
    public static class Citys extends cn.pelveno.baocar.bean.Children {
        /**
         * Here Children means the nested city class Citys.Children, which shadows bean.Children
         * inside Citys.
         */
        private List<Children> children;

        public List<Children> getChildren() {
            return children;
        }

        /**
         * 市；它的 children 是区（bean.Children）
         */
        public static class Children extends cn.pelveno.baocar.bean.Children {
            /**
             * The full name is needed because the simple name Children means this nested class
             * here; districts have no further level.
             */
            private List<cn.pelveno.baocar.bean.Children> children;

            public List<cn.pelveno.baocar.bean.Children> getChildren() {
                return children;
            }
        }
    }
}
