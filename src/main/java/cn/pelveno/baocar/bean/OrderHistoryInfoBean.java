/*
 * Holds one past order's details as plain mutable data: an outer envelope of message, status and
 * status_code wraps a DataBean with the order's own fields. That DataBean holds a list of
 * TravlesBean legs, and each leg holds its own list of TravlePathwayBean points. No method does
 * more than store or return a field, so nothing here validates, converts or links values, and an
 * unset int reads 0 while an unset String, Object or list reads null. The nested classes are
 * static, so each can be built on its own and set into its parent in any order.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * 历史订单详情数据
 */

public class OrderHistoryInfoBean {

    /**
     * message and status are both free Strings; nothing here checks status against status_code, so
     * a caller that relies on one must not assume the other agrees with it.
     */
    private String message;
    private String status;
    /**
     * status_code is a primitive int, so when never set it reads 0 rather than null, and a caller
     * cannot tell a missing code from an explicit 0.
     */
    private int status_code;
    /**
     * data stays null until setData is called, so any chained read such as getData().getTravles()
     * must allow for that or it throws NullPointerException.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is static, so it needs no enclosing OrderHistoryInfoBean instance to be created.
     * Its fields mix Strings and ints for similar kinds of value, amounts as Strings and counts
     * and ids as ints, and none of its accessors converts between them.
     */
    public static class DataBean {

        private int id;
        private String order_num;
        private int order_type;
        private int order_method;
        /**
         * money and init_money, like the margin, raise, final and tip amounts below, are Strings,
         * so any arithmetic on them needs parsing by the caller, and an empty or non-numeric value
         * is stored as is.
         */
        private String money;
        private String init_money;
        private int user_id;
        private int driver_id;
        /**
         * car_seats is a String here while car_num and car_age are ints; SendOrderBean keeps
         * car_seats as an int, so copying between the two beans needs a conversion in each
         * direction.
         */
        private String car_seats;
        private int car_num;
        /**
         * This order-level travle_at is a separate field from travle_at on each TravlesBean;
         * setting one does not change the other.
         */
        private String travle_at;
        private String simple_content;
        private int bidding_num;
        /**
         * is_tailwind and the other is_ or need_ fields are plain ints, so any integer value is
         * kept as given; nothing here limits them to 0 and 1.
         */
        private int is_tailwind;
        /**
         * biz_contact_name and biz_contact_mobile are free Strings; no format or length check is
         * made on the mobile value.
         */
        private String biz_contact_name;
        private String biz_contact_mobile;
        private String comment;
        private int car_age;
        private String car_type;
        private int firstday_need_return;
        /**
         * need_invoice and invoice_title are independent fields; invoice_title may be set or null
         * whatever need_invoice holds.
         */
        private int need_invoice;
        private String invoice_title;
        /**
         * order_status and operate_status are bare ints with no constants or checks in this class,
         * so whatever value is set is returned unchanged by the getters.
         */
        private int order_status;
        private int operate_status;
        private int user_comment_status;
        private int biz_comment_status;
        private String biz_pay_margin;
        private String driver_pay_margin;
        private String driver_raise_money;
        private String biz_pay_final;
        private String biz_tip_money;
        private String driver_tip_money;
        /**
         * choice_driver_at, order_confirm_at and order_finish_at are ints while created_at,
         * updated_at and travle_at are Strings; comparing or ordering these times needs the caller
         * to bring both kinds to one form first.
         */
        private int choice_driver_at;
        /**
         * travle_city_ids is typed Object, so it accepts any value, including null, a String or a
         * collection; a reader must check its runtime type with instanceof before casting, or the
         * cast can throw ClassCastException.
         */
        private Object travle_city_ids;
        /**
         * travle_total_distance is a String, not a number, and this class does not parse it.
         */
        private String travle_total_distance;
        /**
         * order_province_id, order_city_id and order_area_id are ints here, while SendOrderBean
         * carries order_city_id as a String, so moving the id between the two beans needs a
         * conversion.
         */
        private int order_province_id;
        private int order_city_id;
        private int order_area_id;
        /**
         * pay_type, order_display and client are bare ints with no mapping in this class from
         * number to meaning.
         */
        private int pay_type;
        private int order_display;
        private int is_anonymous;
        private int order_confirm_at;
        private int order_finish_at;
        private int client;
        /**
         * created_at and updated_at are stored exactly as given; the class does not set or refresh
         * them when other fields change.
         */
        private String created_at;
        private String updated_at;
        /**
         * travles holds the order's legs in list order; it is null until set, and an empty list
         * stays empty rather than becoming null.
         */
        private List<TravlesBean> travles;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public int getOrder_method() {
            return order_method;
        }

        public void setOrder_method(int order_method) {
            this.order_method = order_method;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getInit_money() {
            return init_money;
        }

        public void setInit_money(String init_money) {
            this.init_money = init_money;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id = driver_id;
        }

        public String getCar_seats() {
            return car_seats;
        }

        public void setCar_seats(String car_seats) {
            this.car_seats = car_seats;
        }

        public int getCar_num() {
            return car_num;
        }

        public void setCar_num(int car_num) {
            this.car_num = car_num;
        }

        public String getTravle_at() {
            return travle_at;
        }

        public void setTravle_at(String travle_at) {
            this.travle_at = travle_at;
        }

        public String getSimple_content() {
            return simple_content;
        }

        public void setSimple_content(String simple_content) {
            this.simple_content = simple_content;
        }

        public int getBidding_num() {
            return bidding_num;
        }

        public void setBidding_num(int bidding_num) {
            this.bidding_num = bidding_num;
        }

        public int getIs_tailwind() {
            return is_tailwind;
        }

        public void setIs_tailwind(int is_tailwind) {
            this.is_tailwind = is_tailwind;
        }

        public String getBiz_contact_name() {
            return biz_contact_name;
        }

        public void setBiz_contact_name(String biz_contact_name) {
            this.biz_contact_name = biz_contact_name;
        }

        public String getBiz_contact_mobile() {
            return biz_contact_mobile;
        }

        public void setBiz_contact_mobile(String biz_contact_mobile) {
            this.biz_contact_mobile = biz_contact_mobile;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getCar_age() {
            return car_age;
        }

        public void setCar_age(int car_age) {
            this.car_age = car_age;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public int getFirstday_need_return() {
            return firstday_need_return;
        }

        public void setFirstday_need_return(int firstday_need_return) {
            this.firstday_need_return = firstday_need_return;
        }

        public int getNeed_invoice() {
            return need_invoice;
        }

        public void setNeed_invoice(int need_invoice) {
            this.need_invoice = need_invoice;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getOperate_status() {
            return operate_status;
        }

        public void setOperate_status(int operate_status) {
            this.operate_status = operate_status;
        }

        public int getUser_comment_status() {
            return user_comment_status;
        }

        public void setUser_comment_status(int user_comment_status) {
            this.user_comment_status = user_comment_status;
        }

        public int getBiz_comment_status() {
            return biz_comment_status;
        }

        public void setBiz_comment_status(int biz_comment_status) {
            this.biz_comment_status = biz_comment_status;
        }

        public String getBiz_pay_margin() {
            return biz_pay_margin;
        }

        public void setBiz_pay_margin(String biz_pay_margin) {
            this.biz_pay_margin = biz_pay_margin;
        }

        public String getDriver_pay_margin() {
            return driver_pay_margin;
        }

        public void setDriver_pay_margin(String driver_pay_margin) {
            this.driver_pay_margin = driver_pay_margin;
        }

        public String getDriver_raise_money() {
            return driver_raise_money;
        }

        public void setDriver_raise_money(String driver_raise_money) {
            this.driver_raise_money = driver_raise_money;
        }

        public String getBiz_pay_final() {
            return biz_pay_final;
        }

        public void setBiz_pay_final(String biz_pay_final) {
            this.biz_pay_final = biz_pay_final;
        }

        public String getBiz_tip_money() {
            return biz_tip_money;
        }

        public void setBiz_tip_money(String biz_tip_money) {
            this.biz_tip_money = biz_tip_money;
        }

        public String getDriver_tip_money() {
            return driver_tip_money;
        }

        public void setDriver_tip_money(String driver_tip_money) {
            this.driver_tip_money = driver_tip_money;
        }

        public int getChoice_driver_at() {
            return choice_driver_at;
        }

        public void setChoice_driver_at(int choice_driver_at) {
            this.choice_driver_at = choice_driver_at;
        }

        public Object getTravle_city_ids() {
            return travle_city_ids;
        }

        public void setTravle_city_ids(Object travle_city_ids) {
            this.travle_city_ids = travle_city_ids;
        }

        public String getTravle_total_distance() {
            return travle_total_distance;
        }

        public void setTravle_total_distance(String travle_total_distance) {
            this.travle_total_distance = travle_total_distance;
        }

        public int getOrder_province_id() {
            return order_province_id;
        }

        public void setOrder_province_id(int order_province_id) {
            this.order_province_id = order_province_id;
        }

        public int getOrder_city_id() {
            return order_city_id;
        }

        public void setOrder_city_id(int order_city_id) {
            this.order_city_id = order_city_id;
        }

        public int getOrder_area_id() {
            return order_area_id;
        }

        public void setOrder_area_id(int order_area_id) {
            this.order_area_id = order_area_id;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getOrder_display() {
            return order_display;
        }

        public void setOrder_display(int order_display) {
            this.order_display = order_display;
        }

        public int getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(int is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public int getOrder_confirm_at() {
            return order_confirm_at;
        }

        public void setOrder_confirm_at(int order_confirm_at) {
            this.order_confirm_at = order_confirm_at;
        }

        public int getOrder_finish_at() {
            return order_finish_at;
        }

        public void setOrder_finish_at(int order_finish_at) {
            this.order_finish_at = order_finish_at;
        }

        public int getClient() {
            return client;
        }

        public void setClient(int client) {
            this.client = client;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this bean's legs.
         */
        public List<TravlesBean> getTravles() {
            return travles;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getTravles.
         */
        public void setTravles(List<TravlesBean> travles) {
            this.travles = travles;
        }

        /**
         * TravlesBean is one leg of the order, holding its start and end as separate province,
         * city, area, place and lnglat Strings plus its own departure and return fields. Being
         * static, it can be built and filled before it is added to a DataBean's list.
         */
        public static class TravlesBean {

            private int id;
            private String travle_from_province;
            private String travle_from_city;
            private String travle_from_area;
            private String travle_from_place;
            /**
             * travle_from_lnglat and travle_to_lnglat are single Strings; nothing here splits them
             * into separate numbers or checks their format.
             */
            private String travle_from_lnglat;
            private String travle_to_province;
            private String travle_to_city;
            private String travle_to_area;
            private String travle_to_place;
            private String travle_to_lnglat;
            /**
             * This leg's travle_at is independent of DataBean.travle_at, so a reader wanting a
             * departure time must choose which of the two to use.
             */
            private String travle_at;
            /**
             * need_return is an int kept beside return_at; the class does not tie them together,
             * so return_at can be set whatever need_return holds, and the other way round.
             */
            private int need_return;
            private String return_at;
            /**
             * travle_pathway lists this leg's intermediate points in list order; it is null when
             * never set and is stored and returned by reference, not copied.
             */
            private List<TravlePathwayBean> travle_pathway;

            /**
             * This id belongs to the leg and is separate from DataBean.id.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTravle_from_province() {
                return travle_from_province;
            }

            public void setTravle_from_province(String travle_from_province) {
                this.travle_from_province = travle_from_province;
            }

            public String getTravle_from_city() {
                return travle_from_city;
            }

            public void setTravle_from_city(String travle_from_city) {
                this.travle_from_city = travle_from_city;
            }

            public String getTravle_from_area() {
                return travle_from_area;
            }

            public void setTravle_from_area(String travle_from_area) {
                this.travle_from_area = travle_from_area;
            }

            public String getTravle_from_place() {
                return travle_from_place;
            }

            public void setTravle_from_place(String travle_from_place) {
                this.travle_from_place = travle_from_place;
            }

            public String getTravle_from_lnglat() {
                return travle_from_lnglat;
            }

            public void setTravle_from_lnglat(String travle_from_lnglat) {
                this.travle_from_lnglat = travle_from_lnglat;
            }

            public String getTravle_to_province() {
                return travle_to_province;
            }

            public void setTravle_to_province(String travle_to_province) {
                this.travle_to_province = travle_to_province;
            }

            public String getTravle_to_city() {
                return travle_to_city;
            }

            public void setTravle_to_city(String travle_to_city) {
                this.travle_to_city = travle_to_city;
            }

            public String getTravle_to_area() {
                return travle_to_area;
            }

            public void setTravle_to_area(String travle_to_area) {
                this.travle_to_area = travle_to_area;
            }

            public String getTravle_to_place() {
                return travle_to_place;
            }

            public void setTravle_to_place(String travle_to_place) {
                this.travle_to_place = travle_to_place;
            }

            public String getTravle_to_lnglat() {
                return travle_to_lnglat;
            }

            public void setTravle_to_lnglat(String travle_to_lnglat) {
                this.travle_to_lnglat = travle_to_lnglat;
            }

            public String getTravle_at() {
                return travle_at;
            }

            public void setTravle_at(String travle_at) {
                this.travle_at = travle_at;
            }

            public int getNeed_return() {
                return need_return;
            }

            public void setNeed_return(int need_return) {
                this.need_return = need_return;
            }

            public String getReturn_at() {
                return return_at;
            }

            public void setReturn_at(String return_at) {
                this.return_at = return_at;
            }

            public List<TravlePathwayBean> getTravle_pathway() {
                return travle_pathway;
            }

            public void setTravle_pathway(List<TravlePathwayBean> travle_pathway) {
                this.travle_pathway = travle_pathway;
            }

            /**
             * TravlePathwayBean carries only from-side location fields, so each intermediate point
             * is described by its province, city, area, place and lnglat, with no to-side fields
             * or time.
             */
            public static class TravlePathwayBean {

                private String travle_from_province;
                private String travle_from_city;
                private String travle_from_area;
                private String travle_from_place;
                private String travle_from_lnglat;

                public String getTravle_from_province() {
                    return travle_from_province;
                }

                public void setTravle_from_province(String travle_from_province) {
                    this.travle_from_province = travle_from_province;
                }

                public String getTravle_from_city() {
                    return travle_from_city;
                }

                public void setTravle_from_city(String travle_from_city) {
                    this.travle_from_city = travle_from_city;
                }

                public String getTravle_from_area() {
                    return travle_from_area;
                }

                public void setTravle_from_area(String travle_from_area) {
                    this.travle_from_area = travle_from_area;
                }

                public String getTravle_from_place() {
                    return travle_from_place;
                }

                public void setTravle_from_place(String travle_from_place) {
                    this.travle_from_place = travle_from_place;
                }

                public String getTravle_from_lnglat() {
                    return travle_from_lnglat;
                }

                /**
                 * Stores the string as given, with no parsing, and getTravle_from_lnglat reads it
                 * back unchanged.
                 */
                public void setTravle_from_lnglat(String travle_from_lnglat) {
                    this.travle_from_lnglat = travle_from_lnglat;
                }
            }
        }
    }
}
