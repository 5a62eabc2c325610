/*
 * Models the watched-cities reply as three lists of city entries, each with its own class although
 * all hold an id and a name. Only Focus_citys has setters, so watched entries can be changed
 * locally, while hot and full-list entries are read-only. City_list also carries a first
 * character, by which the full list can be grouped.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * 关注城市：data{focus_citys 已关注, hot_citys 热门, city_list 全部（带首字母）}
 */
public class WatchCityBean extends BaseResult<WatchCityBean> {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Focus_citys> focus_citys;
        private List<Hot_citys> hot_citys;
        private List<City_list> city_list;

        public List<Focus_citys> getFocus_citys() {
            return focus_citys;
        }

        public List<Hot_citys> getHot_citys() {
            return hot_citys;
        }

        public List<City_list> getCity_list() {
            return city_list;
        }

        /**
         * Same fields as Hot_citys but a separate type, so a list of one cannot be passed where
         * the other is expected.
         */
        public static class Focus_citys {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class Hot_citys {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class City_list {
            private int id;
            private String name;
            /**
             * Kept as a String rather than a char, so compare it with equals.
             */
            private String first_char;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFirst_char() {
                return first_char;
            }
        }
    }
}
