/*
 * Models a paged order-list reply as a tree of plain holders. OrderBean carries one Data, and Data
 * carries paging counters and a list of entries. Each entry groups an order's details, the related
 * user's profile, a pair of display items and the order's trips, and each trip has its own list of
 * Center records. Every class only stores and returns values through setters and getters, with no
 * checks or conversions, so amounts, scores, dates and distances stay the strings they were set
 * with. All nested types are non-static inner classes of OrderBean, so code that builds one with
 * new needs an enclosing OrderBean instance, as in outer.new Trip().
 */
package cn.pelveno.baocar.bean;

/**
 * Extends BaseResult, parameterised with this class itself. Only the data member is added here;
 * any other reply fields come from BaseResult.
 */
public class OrderBean extends BaseResult<OrderBean> {

    /**
     * Root of the payload. It stays null until setData is called, so callers chaining
     * getData().getList() must handle a missing Data.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns the same Data instance that was set, not a copy, so changes made through it affect
     * this bean.
     */
    public Data getData() {
        return data;
    }



    /**
     * Profile of the user tied to one order entry. It is split into a renter side (biz_ fields)
     * and a driver side (driver_ fields), each with its own order count, deposit and four scores.
     */
    public class User_info {
        private int user_id;//用户ID
        private String name; //名字
        private String mobile; //手机号
        private int user_type; //用户类型
        /**
         * Plain int, so values outside the listed 0, 1 and 2 are stored without complaint. A field
         * never set reads 0, the same as the first listed option, so an unset value cannot be told
         * apart from that option.
         */
        private int biz_type_id; //租车方式 0=省心租车 1=商务租车 2=自负盈亏租车
        /**
         * Balance and frozen amount are separate strings and nothing here relates them. Any check
         * that the frozen part fits within the balance belongs to the caller.
         */
        private String balance; //租客账户余额
        private String balance_freeze; //租客账户冻结金额
        private int status; //租客账户状态 0=未激活 1=激活 99=删除
        private int idcard_status; //租客身份证状态 0=待审核 1=审核成功 2=拒绝
        private String avatar;
        /**
         * None of the listed stage codes is 0, so 0 here means the field was never set or an
         * unlisted code was stored.
         */
        private int biz_status; //租客租车状态 3=已提交租客信息 4=待押金 5=待审核 6=已审核 99=已拉黑
        private int biz_times; //租客接单总计
        /**
         * Scores are strings, so compareTo orders them by characters, not by value:
         * "10".compareTo("9") is negative, putting 10 before 9. Parse them before ranking.
         */
        private String biz_score1; //租客诚信分
        private String biz_score2; //租客服务分
        private String biz_score3; //租客配合分
        private String biz_score_avg; //租客用车分
        private String biz_name; //租客名称
        /**
         * Both deposit amounts are strings as well. Adding two of them with + joins the text, so
         * "100" + "50" gives "10050"; parse them before any arithmetic.
         */
        private String biz_money; //租客押金
        private int driver_times; //司机接单总计
        private String driver_money; //司机押金
        private String driver_score1; //司机诚信分
        private String driver_score2; //司机服务分
        private String driver_score3; //司机配合分
        private String driver_score_avg; //司机用车分
        /**
         * Held as one string even though the example shows a bracketed list of city names.
         * Splitting it into separate cities is left to the caller.
         */
        private String driver_citys; //司机跑的区域 ["昆明","曲靖","玉溪"]

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setBiz_type_id(int biz_type_id) {
            this.biz_type_id = biz_type_id;
        }

        public int getBiz_type_id() {
            return biz_type_id;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance_freeze(String balance_freeze) {
            this.balance_freeze = balance_freeze;
        }

        public String getBalance_freeze() {
            return balance_freeze;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setIdcard_status(int idcard_status) {
            this.idcard_status = idcard_status;
        }

        public int getIdcard_status() {
            return idcard_status;
        }

        public void setBiz_status(int biz_status) {
            this.biz_status = biz_status;
        }

        public int getBiz_status() {
            return biz_status;
        }

        public void setBiz_times(int biz_times) {
            this.biz_times = biz_times;
        }

        public int getBiz_times() {
            return biz_times;
        }

        public void setBiz_score1(String biz_score1) {
            this.biz_score1 = biz_score1;
        }

        public String getBiz_score1() {
            return biz_score1;
        }

        public void setBiz_score2(String biz_score2) {
            this.biz_score2 = biz_score2;
        }

        public String getBiz_score2() {
            return biz_score2;
        }

        public void setBiz_score3(String biz_score3) {
            this.biz_score3 = biz_score3;
        }

        public String getBiz_score3() {
            return biz_score3;
        }

        public void setBiz_score_avg(String biz_score_avg) {
            this.biz_score_avg = biz_score_avg;
        }

        public String getBiz_score_avg() {
            return biz_score_avg;
        }

        public void setBiz_money(String biz_money) {
            this.biz_money = biz_money;
        }

        public String getBiz_money() {
            return biz_money;
        }

        public void setDriver_times(int driver_times) {
            this.driver_times = driver_times;
        }

        public int getDriver_times() {
            return driver_times;
        }

        public void setDriver_money(String driver_money) {
            this.driver_money = driver_money;
        }

        public String getDriver_money() {
            return driver_money;
        }

        public void setDriver_score1(String driver_score1) {
            this.driver_score1 = driver_score1;
        }

        public String getDriver_score1() {
            return driver_score1;
        }

        public void setDriver_score2(String driver_score2) {
            this.driver_score2 = driver_score2;
        }

        public String getDriver_score2() {
            return driver_score2;
        }

        public void setDriver_score3(String driver_score3) {
            this.driver_score3 = driver_score3;
        }

        public String getDriver_score3() {
            return driver_score3;
        }

        public void setDriver_score_avg(String driver_score_avg) {
            this.driver_score_avg = driver_score_avg;
        }

        public String getDriver_score_avg() {
            return driver_score_avg;
        }

        public void setDriver_citys(String driver_citys) {
            this.driver_citys = driver_citys;
        }

        public String getDriver_citys() {
            return driver_citys;
        }

        /**
         * The accessors for avatar and biz_name sit after the others but behave the same way, as
         * plain field reads and writes.
         */
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }


        public String getBiz_name() {
            return biz_name;
        }

        public void setBiz_name(String biz_name) {
            this.biz_name = biz_name;
        }


    }

    /**
     * One row of Data.list. Inside OrderBean the bare name List means this class, not the
     * collection interface, which is why collection fields here spell out java.util.List in full.
     * Importing java.util.List would not change that, because the member class shadows the import
     * within OrderBean.
     */
    public class List {
        private Order_info order_info;
        private User_info user_info;
        private Status_operation status_operation;
        /**
         * Trips are kept in the order they were set. setTrip stores the given reference itself, so
         * later changes to that list show up through getTrip.
         */
        private java.util.List<Trip> trip;

        public void setOrder_info(Order_info order_info) {
            this.order_info = order_info;
        }

        public Order_info getOrder_info() {
            return order_info;
        }

        public void setUser_info(User_info user_info) {
            this.user_info = user_info;
        }

        public User_info getUser_info() {
            return user_info;
        }

        public void setTrip(java.util.List<Trip> trip) {
            this.trip = trip;
        }

        public java.util.List<Trip> getTrip() {
            return trip;
        }

        public void setStatus_operation(Status_operation status_operation) {
            this.status_operation = status_operation;
        }

        public Status_operation getStatus_operation() {
            return status_operation;
        }
    }


    /**
     * Pair of items shown with an entry. left is only a text value, while right carries text plus
     * a display flag and a clickable flag in a Right object.
     */
    public class Status_operation {
        private String left;
        /**
         * Stays null if never set, so readers should check it before calling getStatus or
         * getIs_show.
         */
        private Right right;

        public void setLeft(String left) {
            this.left = left;
        }

        public String getLeft() {
            return left;
        }

        public Right getRight() {
            return right;
        }

        public void setRight(Right right) {
            this.right = right;
        }


    }

    public class Right {
        /**
         * Kept as an int, so values other than 0 and 1 pass through unchanged. status and is_show
         * are separate fields, so an item can be shown yet not clickable.
         */
        private int status;//是否可点击 0不可点击 1可点击
        private String value;
        private int is_show;//是否展示--hide 0 show1

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }


    }

    /**
     * One leg of an order's journey. from, to, from_city and to_city are separate strings that
     * nothing here keeps consistent, and center holds a list of Center records, each with its own
     * area, distance and city.
     */
    public class Trip {
        private String from_city; //出发城市
        /**
         * Date kept as a raw string with no format check. Order_info has a field of the same name,
         * and nothing here keeps the two equal.
         */
        private String travle_at;//用车日期
        private String from; //出发地
        private String to; //目的地
        private String to_city; //到达城市
        /**
         * Distance is a string here, in each Center and in Order_info's travle_total_distance.
         * Nothing sums the legs to match the total, and summing them needs parsing first.
         */
        private String distance; //距离
        /**
         * Plain int with no range check, and nothing links it to Order_info.order_type, which has
         * its own return-trip code.
         */
        private int is_return; // 是否往返,0单程,1往返
        private int day;//天数
        private java.util.List<Center> center;

        public void setTravle_at(String travle_at) {
            this.travle_at = travle_at;
        }

        public String getTravle_at() {
            return travle_at;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getDay() {
            return day;
        }

        public void setIs_return(int is_return) {
            this.is_return = is_return;
        }

        public int getIs_return() {
            return is_return;
        }

        public void setFrom_city(String from_city) {
            this.from_city = from_city;
        }

        public String getFrom_city() {
            return from_city;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getFrom() {
            return from;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getTo() {
            return to;
        }

        public void setTo_city(String to_city) {
            this.to_city = to_city;
        }

        public String getTo_city() {
            return to_city;
        }

        /**
         * Stores the given list reference itself. A null list stays null and getCenter then
         * returns null rather than an empty list.
         */
        public void setCenter(java.util.List<Center> center) {
            this.center = center;
        }

        public java.util.List<Center> getCenter() {
            return center;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }

    //[{area,distance,from_city}]
    public class Center {
        /**
         * Each field is a plain string. This distance belongs to the record itself and is
         * independent of the enclosing Trip's distance.
         */
        private String area;
        private String distance;
        private String from_city;

        public void setArea(String area) {
            this.area = area;
        }

        public String getArea() {
            return area;
        }

        public void setFrom_city(String from_city) {
            this.from_city = from_city;
        }

        public String getFrom_city() {
            return from_city;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDistance() {
            return distance;
        }
    }


    /**
     * Core details for one order. Its money values (money, both margins, biz_pay_final and
     * driver_raise_money) are strings, while ids, counts and codes are ints.
     */
    public class Order_info {
        private String order_num; //订单号
        private String simple_content; //订单详情
        /**
         * Like the other amounts, this is text, so a total such as money plus driver_raise_money
         * must be parsed into numbers before adding.
         */
        private String money; //金额
        private String travle_at; //日期
        private String invoice_title;
        private String car_type;  //车型
        private String car_seats;
        private String comment;
        private String travle_total_distance;//总距离
        private String biz_pay_margin;   //商家保证金
        private String driver_pay_margin;  //司机保证金
        private String biz_pay_final;  //商家尾款
        private String driver_raise_money;//租客加价
        /**
         * Ids are ints, and an unset id reads 0, so a caller cannot tell a missing id from an id
         * of 0.
         */
        private int driver_car_id;
        private int user_id;
        private int car_age;
        private int bidding_num; //投标数
        /**
         * order_method and order_type store any int they are given. Neither list includes 0, so 0
         * in either one signals an unset field or an unlisted code.
         */
        private int order_method; //1=点租车 2=约租车 3=旅游租车
        private int order_type; //1=单程 2=往返 3=拼车 4=顺风车 6=后续租客加价
        /**
         * setOrder_status accepts any int, so nothing here stops a jump from 10 back to 1 or from
         * 99 to 7. Keeping to the listed flow is the caller's job.
         */
        private int order_status;
        //  1 新订单 2 接单 3 修改租车订单 4 提交租车信息 5 确认租车信息(待支付)
        // 6 支付成功(待出租) 7 出租中 8 待结算 9 到达目的地 10 本单结束
        // 98 后台删除订单 99 取消订单
        private int user_comment_status;
        /**
         * Neither comment-status field has listed codes here; both are stored as given.
         */
        private int biz_comment_status;
        /**
         * These three are plain ints with no range check. invoice_title is stored independently of
         * need_invoice, so a title can be set whatever need_invoice holds.
         */
        private int firstday_need_return; //当天是否往返
        private int need_invoice; //发票
        private int is_tailwind; //顺风车
        private int driver_id;//司机ID

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getSimple_content() {
            return simple_content;
        }

        public void setSimple_content(String simple_content) {
            this.simple_content = simple_content;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_method(int order_method) {
            this.order_method = order_method;
        }

        public int getOrder_method() {
            return order_method;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney() {
            return money;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id = driver_id;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public void setCar_seats(String car_seats) {
            this.car_seats = car_seats;
        }

        public String getCar_seats() {
            return car_seats;
        }

        public void setTravle_at(String travle_at) {
            this.travle_at = travle_at;
        }

        public String getTravle_at() {
            return travle_at;
        }

        public void setBidding_num(int bidding_num) {
            this.bidding_num = bidding_num;
        }

        public int getBidding_num() {
            return bidding_num;
        }

        public void setIs_tailwind(int is_tailwind) {
            this.is_tailwind = is_tailwind;
        }

        public int getIs_tailwind() {
            return is_tailwind;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment() {
            return comment;
        }

        public void setCar_age(int car_age) {
            this.car_age = car_age;
        }

        public int getCar_age() {
            return car_age;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setFirstday_need_return(int firstday_need_return) {
            this.firstday_need_return = firstday_need_return;
        }

        public int getFirstday_need_return() {
            return firstday_need_return;
        }

        public void setNeed_invoice(int need_invoice) {
            this.need_invoice = need_invoice;
        }

        public int getNeed_invoice() {
            return need_invoice;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setUser_comment_status(int user_comment_status) {
            this.user_comment_status = user_comment_status;
        }

        public int getUser_comment_status() {
            return user_comment_status;
        }

        public void setBiz_comment_status(int biz_comment_status) {
            this.biz_comment_status = biz_comment_status;
        }

        public int getBiz_comment_status() {
            return biz_comment_status;
        }

        public void setDriver_car_id(int driver_car_id) {
            this.driver_car_id = driver_car_id;
        }

        public int getDriver_car_id() {
            return driver_car_id;
        }

        public void setBiz_pay_margin(String biz_pay_margin) {
            this.biz_pay_margin = biz_pay_margin;
        }

        public String getBiz_pay_margin() {
            return biz_pay_margin;
        }

        public void setDriver_pay_margin(String driver_pay_margin) {
            this.driver_pay_margin = driver_pay_margin;
        }

        public String getDriver_pay_margin() {
            return driver_pay_margin;
        }

        public void setDriver_raise_money(String driver_raise_money) {
            this.driver_raise_money = driver_raise_money;
        }

        public String getDriver_raise_money() {
            return driver_raise_money;
        }

        public void setBiz_pay_final(String biz_pay_final) {
            this.biz_pay_final = biz_pay_final;
        }

        public String getBiz_pay_final() {
            return biz_pay_final;
        }

        public void setTravle_total_distance(String travle_total_distance) {
            this.travle_total_distance = travle_total_distance;
        }

        public String getTravle_total_distance() {
            return travle_total_distance;
        }

    }

    /**
     * Paging wrapper returned by OrderBean.getData. page, pages and count are copied as given, and
     * nothing checks that page lies within 1..pages or that count matches the size of list.
     */
    public class Data {
        private int page;
        private int pages;
        private int count;
        /**
         * Stays null until setList is called, so an absent result can show up as null rather than
         * as an empty list. Callers should check both cases.
         */
        private java.util.List<List> list;
        /**
         * finished and city_is_open are plain ints with no listed codes in this class; a field
         * never set reads 0.
         */
        private int finished;
        private int city_is_open;

        /**
         * Stores the caller's list reference, not a copy, so later changes to that list are seen
         * through getList.
         */
        public void setList(java.util.List<List> list) {
            this.list = list;
        }

        public java.util.List<List> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage() {
            return page;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPages() {
            return pages;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public int getCity_is_open() {
            return city_is_open;
        }

        public void setCity_is_open(int city_is_open) {
            this.city_is_open = city_is_open;
        }
    }


}
