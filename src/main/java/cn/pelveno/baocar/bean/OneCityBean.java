/*
 * Holds a city listing response. Data carries two lists, all cities and hot cities, and each entry
 * may carry a list of Children as a second level. Unlike the other beans, it does not extend
 * BaseResult and keeps status and status_code itself. City_list entries extend BaseIndexPinyinBean
 * from the indexlib library and pass their name to it through getTarget, while Hot_citys and
 * Children only hold values. All nested classes are non-static inner classes, so they need an
 * enclosing OneCityBean instance to be created.
 */
package cn.pelveno.baocar.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class OneCityBean {

    private Data data;
    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * status is a String while status_code is an int. The two are set separately, and nothing
     * checks that they agree.
     */
    private String status;
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    private int status_code;
    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public int getStatus_code() {
        return status_code;
    }

    /**
     * The only class here that plugs into the index library; unlike Hot_citys and Children, it has
     * no is_hot field.
     */
    public  class City_list  extends BaseIndexPinyinBean{

        private int is_open;
        private String first_char;
        private String name;
        private int pid;
        private int id;
        /**
         * code is long here, in Hot_citys and in Children, so a code beyond int range fits in
         * each of them.
         */
        private long code;
        private int sort_num;
        /**
         * Children declares no children list of its own, so the tree stops at two levels.
         */
        private List<Children> children;

        public void setChildren(List<Children> children) {
            this.children = children;
        }

        public List<Children> getChildren() {
            return children;
        }

        public void setCode(long code) {
            this.code = code;
        }

        public long getCode() {
            return code;
        }

        public void setFirst_char(String first_char) {
            this.first_char = first_char;
        }
        public String getFirst_char() {
            return first_char;
        }

        public void setId(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }
        public int getIs_open() {
            return is_open;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }
        public int getPid() {
            return pid;
        }

        public void setSort_num(int sort_num) {
            this.sort_num = sort_num;
        }
        public int getSort_num() {
            return sort_num;
        }

        /**
         * Returns name unchanged, so a City_list whose name was never set returns null here.
         */
        @Override
        public String getTarget() {
            return name;//根据这个字段索引以及排序
        }

    }

    /**
     * Has the same fields as City_list plus is_hot, but it is not an index bean, so hot cities
     * have no getTarget.
     */
    public  class Hot_citys {

        /**
         * is_hot and is_open are raw int flags with no checks on their values.
         */
        private int is_hot;
        private int is_open;
        private String first_char;
        private String name;
        private int pid;
        private int id;
        /**
         * A long, like the code in City_list and Children.
         */
        private long code;
        private int sort_num;
        /*
        * 第二层
        * */
        private List<Children> children;
        public void setCode(long code) {
            this.code = code;
        }
        public long getCode() {
            return code;
        }

        public void setFirst_char(String first_char) {
            this.first_char = first_char;
        }
        public String getFirst_char() {
            return first_char;
        }

        public void setId(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }
        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }
        public int getIs_open() {
            return is_open;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }
        public int getPid() {
            return pid;
        }

        public void setSort_num(int sort_num) {
            this.sort_num = sort_num;
        }
        public int getSort_num() {
            return sort_num;
        }

        public List<Children> getChildren() {
            return children;
        }

        public void setChildren(List<Children> children) {
            this.children = children;
        }

    }

    /**
     * Leaf entry shared by City_list and Hot_citys. Its pid is stored separately from the parent's
     * id, and nothing here checks that they match.
     */
    public  class Children {

        private int is_hot;
        private int is_open;
        private String first_char;
        private String name;
        private int pid;
        private int id;
        private long code;
        private int sort_num;

        public void setCode(long code) {
            this.code = code;
        }
        public long getCode() {
            return code;
        }

        public void setFirst_char(String first_char) {
            this.first_char = first_char;
        }
        public String getFirst_char() {
            return first_char;
        }

        public void setId(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }
        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }
        public int getIs_open() {
            return is_open;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }
        public int getPid() {
            return pid;
        }

        public void setSort_num(int sort_num) {
            this.sort_num = sort_num;
        }
        public int getSort_num() {
            return sort_num;
        }

    }

    /**
     * Both lists stay null until set. They are independent, so nothing prevents the same city from
     * appearing in both city_list and hot_citys.
     */
    public  class Data {

        //所有城市
        private List<City_list> city_list;
        public void setCity_list(List<City_list> city_list) {
            this.city_list = city_list;
        }
        public List<City_list> getCity_list() {
            return city_list;
        }
        //热门城市
        private List<Hot_citys> hot_citys;
        public void setHot_citys(List<Hot_citys> hot_citys) {
            this.hot_citys= hot_citys;
        }
        public List<Hot_citys> getHot_citys() {
            return hot_citys;
        }

    }
}
