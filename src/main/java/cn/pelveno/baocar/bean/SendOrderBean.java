/*
 * Collects the parameters for submitting an order as mutable data: top-level order fields, a list
 * of Travles legs, and under each leg a list of Travle_pathway points. It only stores and returns
 * values, so the caller fills it through the setters, and a reader gets exactly what was set, with
 * unset ints as 0 and unset Strings and lists as null. Several fields share names with
 * OrderHistoryInfoBean but differ in type, notably money, car_seats and order_city_id.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * 请求上传订单的参数
 */

public class SendOrderBean {

    /**
     * order_method, is_tailwind and order_type are plain ints; an unset one reads 0, which cannot
     * be told apart from an explicit 0.
     */
    private int order_method;
    private String order_num;
    private int is_tailwind;
    private int order_type;
    /**
     * money is an int here, while OrderHistoryInfoBean keeps money as a String, so only whole
     * values fit; a fractional amount must be rounded or scaled by the caller before setMoney.
     */
    private int money;
    private int car_num;
    private int car_age;
    private String car_type;
    private String comment;
    /**
     * car_seats is an int in this bean but a String in OrderHistoryInfoBean.DataBean, so values
     * passed between the two need conversion.
     */
    private int car_seats;
    /**
     * biz_contact is an int kept beside biz_contact_name and biz_contact_mobile; the class does
     * not link the three, so each must be set on its own.
     */
    private int biz_contact;
    private String biz_contact_name;
    private String biz_contact_mobile;
    /**
     * need_invoice and invoice_title are set independently; nothing here clears invoice_title when
     * need_invoice changes.
     */
    private int need_invoice;
    private String invoice_title;
    /**
     * travles is null until setTravles is called, and the setter keeps the caller's list
     * reference, so later changes to that list are seen by anything that reads this bean.
     */
    private List<Travles> travles;
    private int pay_type;
    private int is_anonymous;
    /**
     * order_city_id is a String here but an int in OrderHistoryInfoBean.DataBean.
     */
    private String order_city_id;
    private int order_display;


    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public int getOrder_method() {
        return order_method;
    }

    public void setOrder_method(int order_method) {
        this.order_method = order_method;
    }

    public int getIs_tailwind() {
        return is_tailwind;
    }

    public void setIs_tailwind(int is_tailwind) {
        this.is_tailwind = is_tailwind;
    }

    public int getCar_seats() {
        return car_seats;
    }

    public void setCar_seats(int car_seats) {
        this.car_seats = car_seats;
    }

    public int getCar_num() {
        return car_num;
    }

    public void setCar_num(int car_num) {
        this.car_num = car_num;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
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

    public int getBiz_contact() {
        return biz_contact;
    }

    public void setBiz_contact(int biz_contact) {
        this.biz_contact = biz_contact;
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

    public List<Travles> getTravles() {
        return travles;
    }

    public void setTravles(List<Travles> travles) {
        this.travles = travles;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(int is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public String getOrder_city_id() {
        return order_city_id;
    }

    public void setOrder_city_id(String order_city_id) {
        this.order_city_id = order_city_id;
    }

    public int getOrder_display() {
        return order_display;
    }

    public void setOrder_display(int order_display) {
        this.order_display = order_display;
    }

    /**
     * Travle_pathway is static and carries only area, place and lnglat, fewer fields than
     * OrderHistoryInfoBean's TravlePathwayBean, which also has province and city.
     */
    public static class Travle_pathway {
        private String travle_from_area;
        private String travle_from_place;
        private String travle_from_lnglat;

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
    }

    /**
     * Travles describes one leg to submit: its start and end as area, place and lnglat Strings, a
     * departure time, return fields and a list of pathway points. It is static, so a leg can be
     * built on its own before it is added to the outer list.
     */
    public static class Travles {

        /**
         * dayNumber is an int with no counterpart in OrderHistoryInfoBean's TravlesBean; the class
         * places no range on it, and it reads 0 when unset.
         */
        private int dayNumber;
        private String travle_from_area;
        private String travle_at;
        private String travle_from_place;
        private String travle_from_lnglat;
        private String travle_to_area;
        private String travle_to_place;
        private String travle_to_lnglat;
        /**
         * need_return and return_at are not tied together here, so return_at may be null or filled
         * whatever need_return holds.
         */
        private int need_return;
        private String return_at;
        /**
         * travle_pathway is null until set and is stored and returned by reference, so an empty
         * list and a null list stay distinct.
         */
        private List<Travle_pathway> travle_pathway;

        public String getTravle_from_area() {
            return travle_from_area;
        }

        public void setTravle_from_area(String travle_from_area) {
            this.travle_from_area = travle_from_area;
        }

        public String getTravle_at() {
            return travle_at;
        }

        public void setTravle_at(String travle_at) {
            this.travle_at = travle_at;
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

        public int getNeed_return() {
            return need_return;
        }

        public void setNeed_return(int need_return) {
            this.need_return = need_return;
        }

        public List<Travle_pathway> getTravle_pathway() {
            return travle_pathway;
        }

        public void setTravle_pathway(List<Travle_pathway> travle_pathway) {
            this.travle_pathway = travle_pathway;
        }

        public int getDayNumber() {
            return dayNumber;
        }

        public void setDayNumber(int dayNumber) {
            this.dayNumber = dayNumber;
        }

        public String getReturn_at() {
            return return_at;
        }

        public void setReturn_at(String return_at) {
            this.return_at = return_at;
        }
    }
}
