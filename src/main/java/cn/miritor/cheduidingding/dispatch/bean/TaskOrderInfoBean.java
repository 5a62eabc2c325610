/*
 * Models a task order wrapped in a status envelope: the outer object carries message, status and
 * status_code, plus a DataBean with the order itself. The order links to its trip records (travels
 * and real_travels), per-car dispatch rows (order_cars), two shuttle legs that share the
 * PickOrderCarsBean shape (send_order_cars and pick_order_cars), and bus bookings
 * (bus_order_cars), each of which nests date schedules and driver-car rows. Every class here holds
 * data through getters and setters that store and return references unchanged. Nothing checks,
 * copies or defaults a value, so unset object fields are null, unset numbers 0 and the one unset
 * boolean false. Only BusOrderCarsBean.DriverCarsBean adds behaviour: it implements Parcelable, so
 * its rows can be written to an Android Parcel and rebuilt from it in a fixed field order.
 */
package cn.miritor.cheduidingding.dispatch.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope object with no constructor logic: data stays null and status_code stays 0 until set. A
 * caller must check getData() for null before reaching into any order field, and must not read
 * status_code 0 as a real status without knowing the envelope was filled.
 */
public class TaskOrderInfoBean {

    private String message;
    private String status;
    /**
     * Numeric status kept beside the textual status field; the two are stored independently, and
     * nothing here keeps them consistent with each other or with message.
     */
    private int status_code;
    /**
     * The only link from the envelope to the order and every nested bean below; replacing it with
     * setData swaps the whole order graph at once.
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
     * One order. Its travels and real_travels lists use TaskOrderInfoBean.TravelsBean and
     * TaskOrderInfoBean.RealTravelsBean, declared after this class. The TravelsBean classes nested
     * inside PickOrderCarsBean and DateTravelsBean are only in scope within those classes, so they
     * are not the element type here.
     */
    public static class DataBean {

        private int id;
        private int company_id;
        private String company_name;
        /**
         * Order number as text, separate from the numeric id above; the two are not derived from
         * one another anywhere in this class.
         */
        private String order_num;
        /**
         * need_invoice is a String, not a boolean or int, so any check on it compares text and
         * must allow for null when it was never set.
         */
        private String need_invoice;
        /**
         * The amounts from here through money, and rebate, salesman_rebate, receivable and
         * deposit, are all Strings. Arithmetic on them needs parsing by the caller and must handle
         * null, empty or non-numeric text; for example, adding "100" and "50" as Strings gives
         * "10050", not 150.
         */
        private String invoice_money;
        private String imprest;
        private String money;
        /**
         * Order-wide start and end as text. Each OrderCarsBean and PickOrderCarsBean carries its
         * own begin and end values, and nothing here keeps those inside this span.
         */
        private String travel_begin_at;
        private String travel_end_at;
        /**
         * The starting point is held twice: as place text here and as String coordinates in
         * travel_from_lat and travel_from_lng. The three are set separately and can disagree.
         */
        private String travel_from_place;
        private String travel_content;
        /**
         * Rebate amount as a String; salesman_rebate below is a separate field, and neither is
         * computed from money here.
         */
        private String rebate;
        private String salesman_rebate;
        /**
         * pay_type and notify_type are raw ints, and no constant in this class names their codes.
         * Both read as 0 when unset, which a caller cannot tell apart from a real code 0.
         */
        private int pay_type;
        private int notify_type;
        private int customer_id;
        /**
         * Billing state as a plain int code, with the same 0-when-unset caveat as the type codes
         * above.
         */
        private int bill_status;
        private String customer_name;
        private String customer_company;
        private String customer_mobile;
        /**
         * An int rather than a boolean, so any meaning of its values is decided by callers; 0 when
         * unset.
         */
        private int finished;
        private String remark;
        private String receivable;
        private String deposit;
        /**
         * Coordinates kept as Strings. PickOrderCarsBean's pathway points use doubles, so code
         * moving values between the two must parse or format them and handle null here.
         */
        private String travel_from_lat;
        private String travel_from_lng;
        /**
         * can_edit and can_cancel are ints, not booleans; callers decide which values allow the
         * action, and an unset field reads 0.
         */
        private int can_edit;
        private int can_cancel;
        private String team_num;
        private int customer_yardman_id;
        /**
         * May be null when never set; nothing substitutes an empty list, so callers iterating
         * travels, real_travels or order_cars must check for null first.
         */
        private List<TravelsBean> travels;
        /**
         * Recorded trips as RealTravelsBean, a different shape from the travels list above; the
         * two lists are not linked by index or id here.
         */
        private List<RealTravelsBean> real_travels;
        /**
         * Per-car rows for the order; each OrderCarsBean carries its own driver, times and money
         * strings.
         */
        private List<OrderCarsBean> order_cars;
        private String customer_driver_see;
        private String tour_driver_see;
        private String tour_guide_name;
        private String tour_guide_mobile;
        /**
         * salesman_id is a String, while the other id fields of this class (id, company_id,
         * customer_id, customer_yardman_id) are ints.
         */
        private String salesman_id;
        /**
         * An int code. Nothing in this class ties order_type to which of order_cars,
         * send_order_cars, pick_order_cars or bus_order_cars is filled; all can be set at once or
         * all left null.
         */
        private int order_type;
        /**
         * send_order_cars and pick_order_cars share the PickOrderCarsBean type, so any change to
         * that class changes both legs. Each leg is a single object, not a list, and is null when
         * unset.
         */
        private PickOrderCarsBean send_order_cars;
        private PickOrderCarsBean pick_order_cars;
        private String salesman_name;
        /**
         * Elements are CustomFeildListBean.DataBean.ListBean, the same element type
         * RealTravelsBean.definable_fields uses, so both lists take the same field shape.
         */
        private List<CustomFeildListBean.DataBean.ListBean> definable_fields;
        /**
         * Bus bookings, each a BusOrderCarsBean with its own schedules and Parcelable driver-car
         * rows.
         */
        private List<BusOrderCarsBean> bus_order_cars;
        /**
         * Image reference kept beside travel_content; DateTravelsBean.TravelsBean holds its own
         * pair of fields with the same names, set independently.
         */
        private String travel_content_image;

        public String getTravel_content_image() {
            return travel_content_image;
        }

        public void setTravel_content_image(String travel_content_image) {
            this.travel_content_image = travel_content_image;
        }

        /**
         * This getter and getSalseman_rebate read one field, so a write through either setter is
         * seen by both getters, and the later write wins.
         */
        public String getSalesman_rebate() {
            return salesman_rebate;
        }

        public void setSalesman_rebate(String salesman_rebate) {
            this.salesman_rebate = salesman_rebate;
        }

        /**
         * Returns the stored list itself, not a copy; the list getters in this file behave the
         * same, so editing a returned list changes the bean's contents.
         */
        public List<CustomFeildListBean.DataBean.ListBean> getDefinable_fields() {
            return definable_fields;
        }

        public void setDefinable_fields(List<CustomFeildListBean.DataBean.ListBean> definable_fields) {
            this.definable_fields = definable_fields;
        }

        public List<BusOrderCarsBean> getBus_order_cars() {
            return bus_order_cars;
        }

        // Misspelled accessor pair backed by the same salesman_rebate field
        public String getSalseman_rebate() {
            return salesman_rebate;
        }

        public void setSalseman_rebate(String salesman_rebate) {
            this.salesman_rebate = salesman_rebate;
        }

        public void setBus_order_cars(List<BusOrderCarsBean> bus_order_cars) {
            this.bus_order_cars = bus_order_cars;
        }

        public PickOrderCarsBean getSend_order_cars() {
            return send_order_cars;
        }

        public void setSend_order_cars(PickOrderCarsBean send_order_cars) {
            this.send_order_cars = send_order_cars;
        }

        public PickOrderCarsBean getPick_order_cars() {
            return pick_order_cars;
        }

        public void setPick_order_cars(PickOrderCarsBean pick_order_cars) {
            this.pick_order_cars = pick_order_cars;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getTravel_from_lat() {
            return travel_from_lat;
        }

        public void setTravel_from_lat(String travel_from_lat) {
            this.travel_from_lat = travel_from_lat;
        }

        public String getTravel_from_lng() {
            return travel_from_lng;
        }

        public void setTravel_from_lng(String travel_from_lng) {
            this.travel_from_lng = travel_from_lng;
        }

        public String getRebate() {
            return rebate;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public String getCustomer_driver_see() {
            return customer_driver_see;
        }

        public void setCustomer_driver_see(String customer_driver_see) {
            this.customer_driver_see = customer_driver_see;
        }

        public String getTour_driver_see() {
            return tour_driver_see;
        }

        public void setTour_driver_see(String tour_driver_see) {
            this.tour_driver_see = tour_driver_see;
        }

        public List<RealTravelsBean> getReal_travels() {
            return real_travels;
        }

        public void setReal_travels(List<RealTravelsBean> real_travels) {
            this.real_travels = real_travels;
        }

        public String getSalesman_id() {
            return salesman_id;
        }

        public void setSalesman_id(String salesman_id) {
            this.salesman_id = salesman_id;
        }

        public String getSalesman_name() {
            return salesman_name;
        }

        public void setSalesman_name(String salesman_name) {
            this.salesman_name = salesman_name;
        }

        public String getNeed_invoice() {
            return need_invoice;
        }

        public void setNeed_invoice(String need_invoice) {
            this.need_invoice = need_invoice;
        }

        public String getInvoice_money() {
            return invoice_money;
        }

        public void setInvoice_money(String invoice_money) {
            this.invoice_money = invoice_money;
        }

        public String getImprest() {
            return imprest;
        }

        public void setImprest(String imprest) {
            this.imprest = imprest;
        }

        public List<TravelsBean> getTravels() {
            return travels;
        }

        public void setTravels(List<TravelsBean> travels) {
            this.travels = travels;
        }

        public String getReceivable() {
            return receivable;
        }

        public void setReceivable(String receivable) {
            this.receivable = receivable;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getCustomer_company() {
            return customer_company;
        }

        public void setCustomer_company(String customer_company) {
            this.customer_company = customer_company;
        }

        public String getCustomer_mobile() {
            return customer_mobile;
        }

        public void setCustomer_mobile(String customer_mobile) {
            this.customer_mobile = customer_mobile;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public int getCustomer_yardman_id() {
            return customer_yardman_id;
        }

        public void setCustomer_yardman_id(int customer_yardman_id) {
            this.customer_yardman_id = customer_yardman_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getTeam_num() {
            return team_num;
        }

        public void setTeam_num(String team_num) {
            this.team_num = team_num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTravel_begin_at() {
            return travel_begin_at;
        }

        public void setTravel_begin_at(String travel_begin_at) {
            this.travel_begin_at = travel_begin_at;
        }

        public String getTravel_end_at() {
            return travel_end_at;
        }

        public void setTravel_end_at(String travel_end_at) {
            this.travel_end_at = travel_end_at;
        }

        public String getTravel_content() {
            return travel_content;
        }

        public void setTravel_content(String travel_content) {
            this.travel_content = travel_content;
        }

        public String getTravel_from_place() {
            return travel_from_place;
        }

        public void setTravel_from_place(String travel_from_place) {
            this.travel_from_place = travel_from_place;
        }

        public String getTour_guide_name() {
            return tour_guide_name;
        }

        public void setTour_guide_name(String tour_guide_name) {
            this.tour_guide_name = tour_guide_name;
        }

        public String getTour_guide_mobile() {
            return tour_guide_mobile;
        }

        public void setTour_guide_mobile(String tour_guide_mobile) {
            this.tour_guide_mobile = tour_guide_mobile;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getNotify_type() {
            return notify_type;
        }

        public void setNotify_type(int notify_type) {
            this.notify_type = notify_type;
        }

        public int getBill_status() {
            return bill_status;
        }

        public void setBill_status(int bill_status) {
            this.bill_status = bill_status;
        }

        public int getCan_edit() {
            return can_edit;
        }

        public void setCan_edit(int can_edit) {
            this.can_edit = can_edit;
        }

        public int getCan_cancel() {
            return can_cancel;
        }

        public void setCan_cancel(int can_cancel) {
            this.can_cancel = can_cancel;
        }

        /**
         * The live list is returned, so adding or removing rows through it changes this order
         * directly; null if the list was never set.
         */
        public List<OrderCarsBean> getOrder_cars() {
            return order_cars;
        }

        public void setOrder_cars(List<OrderCarsBean> order_cars) {
            this.order_cars = order_cars;
        }

        /**
         * One car assigned to the order, with its driver. Times are held both as full
         * travel_begin_at and travel_end_at strings and as split date and time strings. Nothing
         * here derives one form from the other, so both must be filled if callers read both.
         */
        public static class OrderCarsBean {

            private int id;
            private String driver_name;
            private String driver_mobile;
            /**
             * driver_id is an int here, while the Drivers entries in vice_drivers hold driver_id
             * as a String, so matching a vice driver against this driver needs a conversion.
             */
            private int driver_id;
            private String travel_begin_at;
            private String travel_end_at;
            /**
             * The split date and time strings below are independent fields; joining them into one
             * timestamp is left to callers.
             */
            private String begin_at_date;
            private String begin_at_time;
            private String end_at_date;
            private String end_at_time;
            private int user_car_id;
            private String remark_to_driver;
            /**
             * foreign_money, collection_money and my_collection_money are Strings, with the same
             * parsing and null caveats as the order-level amounts.
             */
            private String foreign_money;
            private String collection_money;
            /**
             * The numeric status and its display text are separate fields; setting one does not
             * update the other.
             */
            private int driver_status;
            private String driver_status_text;
            private String car_number;
            /**
             * Int code for where the car comes from; 0 when unset, and no constant here names its
             * values.
             */
            private int car_source;
            private String my_collection_money;
            private String imei;
            /**
             * An int flag, not a boolean; start_at and finish_at below are separate text fields
             * and are not checked against it.
             */
            private int started;
            private String out_company;
            /**
             * finish_at and start_at are plain Strings, so ordering or comparing them as times
             * needs parsing by the caller.
             */
            private String finish_at;
            private String start_at;
            /**
             * The simple name Drivers resolves to OrderCarsBean.Drivers, declared just below,
             * which hides the top-level TaskOrderInfoBean.Drivers inside this class. Both have the
             * same three String fields but are distinct types.
             */
            private List<Drivers> vice_drivers;

            public String getStart_at() {
                return start_at;
            }

            public void setStart_at(String start_at) {
                this.start_at = start_at;
            }

            public String getFinish_at() {
                return finish_at;
            }

            public void setFinish_at(String finish_at) {
                this.finish_at = finish_at;
            }

            public String getOut_company() {
                return out_company;
            }

            public void setOut_company(String out_company) {
                this.out_company = out_company;
            }

            public int getStarted() {
                return started;
            }

            public void setStarted(int started) {
                this.started = started;
            }

            public String getImei() {
                return imei;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public String getMy_collection_money() {
                return my_collection_money;
            }

            public void setMy_collection_money(String my_collection_money) {
                this.my_collection_money = my_collection_money;
            }

            public List<Drivers> getVice_drivers() {
                return vice_drivers;
            }

            public void setVice_drivers(List<Drivers> vice_drivers) {
                this.vice_drivers = vice_drivers;
            }

            /**
             * Extra driver for one car row. Its driver_id is a String, unlike the int driver_id of
             * the enclosing row.
             */
            public static class Drivers {
                private String driver_id;
                private String driver_name;
                private String driver_mobile;

                public String getDriver_id() {
                    return driver_id;
                }

                public void setDriver_id(String driver_id) {
                    this.driver_id = driver_id;
                }

                public String getDriver_name() {
                    return driver_name;
                }

                public void setDriver_name(String driver_name) {
                    this.driver_name = driver_name;
                }

                public String getDriver_mobile() {
                    return driver_mobile;
                }

                public void setDriver_mobile(String driver_mobile) {
                    this.driver_mobile = driver_mobile;
                }
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDriver_name() {
                return driver_name;
            }

            public void setDriver_name(String driver_name) {
                this.driver_name = driver_name;
            }

            public String getDriver_mobile() {
                return driver_mobile;
            }

            public void setDriver_mobile(String driver_mobile) {
                this.driver_mobile = driver_mobile;
            }

            /**
             * Returns the int driver_id, which reads 0 when never set.
             */
            public int getDriver_id() {
                return driver_id;
            }

            public void setDriver_id(int driver_id) {
                this.driver_id = driver_id;
            }

            public String getTravel_begin_at() {
                return travel_begin_at;
            }

            public void setTravel_begin_at(String travel_begin_at) {
                this.travel_begin_at = travel_begin_at;
            }

            public String getTravel_end_at() {
                return travel_end_at;
            }

            public void setTravel_end_at(String travel_end_at) {
                this.travel_end_at = travel_end_at;
            }

            public String getBegin_at_date() {
                return begin_at_date;
            }

            public void setBegin_at_date(String begin_at_date) {
                this.begin_at_date = begin_at_date;
            }

            public String getBegin_at_time() {
                return begin_at_time;
            }

            public void setBegin_at_time(String begin_at_time) {
                this.begin_at_time = begin_at_time;
            }

            public String getEnd_at_date() {
                return end_at_date;
            }

            public void setEnd_at_date(String end_at_date) {
                this.end_at_date = end_at_date;
            }

            public String getEnd_at_time() {
                return end_at_time;
            }

            public void setEnd_at_time(String end_at_time) {
                this.end_at_time = end_at_time;
            }

            public int getUser_car_id() {
                return user_car_id;
            }

            public void setUser_car_id(int user_car_id) {
                this.user_car_id = user_car_id;
            }

            public String getRemark_to_driver() {
                return remark_to_driver;
            }

            public void setRemark_to_driver(String remark_to_driver) {
                this.remark_to_driver = remark_to_driver;
            }

            public String getForeign_money() {
                return foreign_money;
            }

            public void setForeign_money(String foreign_money) {
                this.foreign_money = foreign_money;
            }

            public String getCollection_money() {
                return collection_money;
            }

            public void setCollection_money(String collection_money) {
                this.collection_money = collection_money;
            }

            public int getDriver_status() {
                return driver_status;
            }

            public void setDriver_status(int driver_status) {
                this.driver_status = driver_status;
            }

            public String getDriver_status_text() {
                return driver_status_text;
            }

            public void setDriver_status_text(String driver_status_text) {
                this.driver_status_text = driver_status_text;
            }

            public String getCar_number() {
                return car_number;
            }

            public void setCar_number(String car_number) {
                this.car_number = car_number;
            }

            public int getCar_source() {
                return car_source;
            }

            public void setCar_source(int car_source) {
                this.car_source = car_source;
            }
        }

        /**
         * One shuttle leg, used for both send_order_cars and pick_order_cars. It holds the leg's
         * time window as full and split strings, a shuttle_type code, the cars serving it, and a
         * single route in travels, which is one object rather than a list.
         */
        public static class PickOrderCarsBean {

            private String travel_end_at;
            private String travel_begin_at;
            private String end_at_time;
            private String begin_at_time;
            private String end_at_date;
            private String begin_at_date;
            /**
             * The leg's shuttle_type is stored apart from the shuttle_type inside its TravelsBean;
             * nothing keeps the two values equal.
             */
            private int shuttle_type;
            /**
             * Elements are PickOrderCarsBean.DriverCarsBean, not the Parcelable
             * BusOrderCarsBean.DriverCarsBean, so rows cannot be moved between the two lists
             * without copying fields.
             */
            private List<DriverCarsBean> driver_cars;
            /**
             * Resolves to PickOrderCarsBean.TravelsBean declared below, not the top-level
             * TravelsBean, because the nested name is found first inside this class.
             */
            private TravelsBean travels;

            public String getBegin_at_date() {
                return begin_at_date;
            }

            public void setBegin_at_date(String begin_at_date) {
                this.begin_at_date = begin_at_date;
            }

            public String getBegin_at_time() {
                return begin_at_time;
            }

            public void setBegin_at_time(String begin_at_time) {
                this.begin_at_time = begin_at_time;
            }

            public String getEnd_at_date() {
                return end_at_date;
            }

            public void setEnd_at_date(String end_at_date) {
                this.end_at_date = end_at_date;
            }

            public String getEnd_at_time() {
                return end_at_time;
            }

            public void setEnd_at_time(String end_at_time) {
                this.end_at_time = end_at_time;
            }

            public int getShuttle_type() {
                return shuttle_type;
            }

            public void setShuttle_type(int shuttle_type) {
                this.shuttle_type = shuttle_type;
            }

            public String getTravel_begin_at() {
                return travel_begin_at;
            }

            public void setTravel_begin_at(String travel_begin_at) {
                this.travel_begin_at = travel_begin_at;
            }

            public String getTravel_end_at() {
                return travel_end_at;
            }

            public void setTravel_end_at(String travel_end_at) {
                this.travel_end_at = travel_end_at;
            }

            public TravelsBean getTravels() {
                return travels;
            }

            public void setTravels(TravelsBean travels) {
                this.travels = travels;
            }

            public List<DriverCarsBean> getDriver_cars() {
                return driver_cars;
            }

            public void setDriver_cars(List<DriverCarsBean> driver_cars) {
                this.driver_cars = driver_cars;
            }

            /**
             * Route for one leg: from and to points as String lat and lng plus place text, and a
             * list of pathway points. Endpoint coordinates are Strings while pathway coordinates
             * are doubles.
             */
            public static class TravelsBean {

                private int id;
                private int shuttle_type;
                private String travel_from_lat;
                private String travel_from_lng;
                private String travel_from_place;
                private String travel_to_lat;
                private String travel_to_lng;
                private String travel_to_place;
                /**
                 * Null when unset; elements keep whatever order the list was given in, and nothing
                 * here sorts or validates them.
                 */
                private List<TravelPathwayBean> travel_pathway;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getShuttle_type() {
                    return shuttle_type;
                }

                public void setShuttle_type(int shuttle_type) {
                    this.shuttle_type = shuttle_type;
                }

                public String getTravel_from_lat() {
                    return travel_from_lat;
                }

                public void setTravel_from_lat(String travel_from_lat) {
                    this.travel_from_lat = travel_from_lat;
                }

                public String getTravel_from_lng() {
                    return travel_from_lng;
                }

                public void setTravel_from_lng(String travel_from_lng) {
                    this.travel_from_lng = travel_from_lng;
                }

                public String getTravel_from_place() {
                    return travel_from_place;
                }

                public void setTravel_from_place(String travel_from_place) {
                    this.travel_from_place = travel_from_place;
                }

                public String getTravel_to_lat() {
                    return travel_to_lat;
                }

                public void setTravel_to_lat(String travel_to_lat) {
                    this.travel_to_lat = travel_to_lat;
                }

                public String getTravel_to_lng() {
                    return travel_to_lng;
                }

                public void setTravel_to_lng(String travel_to_lng) {
                    this.travel_to_lng = travel_to_lng;
                }

                public String getTravel_to_place() {
                    return travel_to_place;
                }

                public void setTravel_to_place(String travel_to_place) {
                    this.travel_to_place = travel_to_place;
                }

                public List<TravelPathwayBean> getTravel_pathway() {
                    return travel_pathway;
                }

                public void setTravel_pathway(List<TravelPathwayBean> travel_pathway) {
                    this.travel_pathway = travel_pathway;
                }

                /**
                 * Pathway point whose lat and lng are doubles, unlike the String endpoints of the
                 * enclosing route. A missing coordinate therefore reads as 0.0 rather than null,
                 * which a caller cannot tell apart from a real zero.
                 */
                public static class TravelPathwayBean {

                    private int id;
                    private double travel_from_lat;
                    private double travel_from_lng;
                    private String travel_from_place;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public double getTravel_from_lat() {
                        return travel_from_lat;
                    }

                    public void setTravel_from_lat(double travel_from_lat) {
                        this.travel_from_lat = travel_from_lat;
                    }

                    public double getTravel_from_lng() {
                        return travel_from_lng;
                    }

                    public void setTravel_from_lng(double travel_from_lng) {
                        this.travel_from_lng = travel_from_lng;
                    }

                    public String getTravel_from_place() {
                        return travel_from_place;
                    }

                    public void setTravel_from_place(String travel_from_place) {
                        this.travel_from_place = travel_from_place;
                    }
                }
            }

            /**
             * Car row for a shuttle leg, with the same fields as OrderCarsBean except
             * travel_begin_at, travel_end_at, begin_at_time and end_at_time. driver_id is an int
             * here. Unlike BusOrderCarsBean.DriverCarsBean, this class does not implement
             * Parcelable.
             */
            public static class DriverCarsBean {

                private int id;
                private String driver_name;
                private String driver_mobile;
                private int driver_id;
                private String begin_at_date;
                private String end_at_date;
                private int user_car_id;
                private String remark_to_driver;
                private String foreign_money;
                private String collection_money;
                private int driver_status;
                private String driver_status_text;
                private String car_number;
                private int car_source;
                private String my_collection_money;
                private String imei;
                private int started;
                private String out_company;
                private String finish_at;
                private String start_at;
                /**
                 * Drivers here resolves to the top-level TaskOrderInfoBean.Drivers, because
                 * OrderCarsBean.Drivers is a member of OrderCarsBean and is not in scope in this
                 * class.
                 */
                private List<Drivers> vice_drivers;

                public String getBegin_at_date() {
                    return begin_at_date;
                }

                public void setBegin_at_date(String begin_at_date) {
                    this.begin_at_date = begin_at_date;
                }

                public String getEnd_at_date() {
                    return end_at_date;
                }

                public void setEnd_at_date(String end_at_date) {
                    this.end_at_date = end_at_date;
                }

                public String getCar_number() {
                    return car_number;
                }

                public void setCar_number(String car_number) {
                    this.car_number = car_number;
                }

                public int getCar_source() {
                    return car_source;
                }

                public void setCar_source(int car_source) {
                    this.car_source = car_source;
                }

                public String getCollection_money() {
                    return collection_money;
                }

                public void setCollection_money(String collection_money) {
                    this.collection_money = collection_money;
                }

                public int getDriver_id() {
                    return driver_id;
                }

                public void setDriver_id(int driver_id) {
                    this.driver_id = driver_id;
                }

                public String getDriver_mobile() {
                    return driver_mobile;
                }

                public void setDriver_mobile(String driver_mobile) {
                    this.driver_mobile = driver_mobile;
                }

                public String getDriver_name() {
                    return driver_name;
                }

                public void setDriver_name(String driver_name) {
                    this.driver_name = driver_name;
                }

                public int getDriver_status() {
                    return driver_status;
                }

                public void setDriver_status(int driver_status) {
                    this.driver_status = driver_status;
                }

                public String getDriver_status_text() {
                    return driver_status_text;
                }

                public void setDriver_status_text(String driver_status_text) {
                    this.driver_status_text = driver_status_text;
                }

                public String getFinish_at() {
                    return finish_at;
                }

                public void setFinish_at(String finish_at) {
                    this.finish_at = finish_at;
                }

                public String getForeign_money() {
                    return foreign_money;
                }

                public void setForeign_money(String foreign_money) {
                    this.foreign_money = foreign_money;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getImei() {
                    return imei;
                }

                public void setImei(String imei) {
                    this.imei = imei;
                }

                public String getMy_collection_money() {
                    return my_collection_money;
                }

                public void setMy_collection_money(String my_collection_money) {
                    this.my_collection_money = my_collection_money;
                }

                public String getOut_company() {
                    return out_company;
                }

                public void setOut_company(String out_company) {
                    this.out_company = out_company;
                }

                public String getRemark_to_driver() {
                    return remark_to_driver;
                }

                public void setRemark_to_driver(String remark_to_driver) {
                    this.remark_to_driver = remark_to_driver;
                }

                public String getStart_at() {
                    return start_at;
                }

                public void setStart_at(String start_at) {
                    this.start_at = start_at;
                }

                public int getStarted() {
                    return started;
                }

                public void setStarted(int started) {
                    this.started = started;
                }

                public int getUser_car_id() {
                    return user_car_id;
                }

                public void setUser_car_id(int user_car_id) {
                    this.user_car_id = user_car_id;
                }

                public List<Drivers> getVice_drivers() {
                    return vice_drivers;
                }

                public void setVice_drivers(List<Drivers> vice_drivers) {
                    this.vice_drivers = vice_drivers;
                }

            }
        }

        /**
         * One bus booking: a show flag, a list of dated schedules and the cars assigned.
         * driver_cars is typed as ArrayList rather than List, so its setter accepts only that
         * concrete type.
         */
        public static class BusOrderCarsBean {

            /**
             * The only boolean field in this file; it is false until set.
             */
            private boolean show;
            /**
             * Each DateTravelsBean pairs a time window and route with the dates it applies to;
             * null when unset.
             */
            private List<DateTravelsBean> date_travels;
            /**
             * Elements are the nested Parcelable BusOrderCarsBean.DriverCarsBean below, so each
             * row can be written to a Parcel on its own.
             */
            private ArrayList<DriverCarsBean> driver_cars;

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public List<DateTravelsBean> getDate_travels() {
                return date_travels;
            }

            public void setDate_travels(List<DateTravelsBean> date_travels) {
                this.date_travels = date_travels;
            }

            public ArrayList<DriverCarsBean> getDriver_cars() {
                return driver_cars;
            }

            public void setDriver_cars(ArrayList<DriverCarsBean> driver_cars) {
                this.driver_cars = driver_cars;
            }


            /**
             * Bus car row that can cross a Parcel. Compared with the other car rows it has no id,
             * dates, started, start_at or finish_at, and its driver_id is a String. Every one of
             * its 15 fields is written by writeToParcel and read back by the Parcel constructor.
             */
            public static class DriverCarsBean implements Parcelable {

                private String car_number;
                private int car_source;
                private String collection_money;
                /**
                 * A String, whereas OrderCarsBean and PickOrderCarsBean.DriverCarsBean hold
                 * driver_id as int; comparing ids across row types needs a conversion.
                 */
                private String driver_id;
                private String driver_mobile;
                private String driver_name;
                private int driver_status;
                private String driver_status_text;
                private String foreign_money;
                private String imei;
                private String my_collection_money;
                private String out_company;
                private String remark_to_driver;
                private int user_car_id;
                // Refers to the package-level BusOrderCarsBean, which the nested class of the same name hides
                private List<cn.miritor.cheduidingding.dispatch.bean.BusOrderCarsBean.Drivers> vice_drivers;

                public String getCar_number() {
                    return car_number;
                }

                public void setCar_number(String car_number) {
                    this.car_number = car_number;
                }

                public int getCar_source() {
                    return car_source;
                }

                public void setCar_source(int car_source) {
                    this.car_source = car_source;
                }

                public String getCollection_money() {
                    return collection_money;
                }

                public void setCollection_money(String collection_money) {
                    this.collection_money = collection_money;
                }

                public String getDriver_id() {
                    return driver_id;
                }

                public void setDriver_id(String driver_id) {
                    this.driver_id = driver_id;
                }

                public String getDriver_mobile() {
                    return driver_mobile;
                }

                public void setDriver_mobile(String driver_mobile) {
                    this.driver_mobile = driver_mobile;
                }

                public String getDriver_name() {
                    return driver_name;
                }

                public void setDriver_name(String driver_name) {
                    this.driver_name = driver_name;
                }

                public int getDriver_status() {
                    return driver_status;
                }

                public void setDriver_status(int driver_status) {
                    this.driver_status = driver_status;
                }

                public String getDriver_status_text() {
                    return driver_status_text;
                }

                public void setDriver_status_text(String driver_status_text) {
                    this.driver_status_text = driver_status_text;
                }

                public String getForeign_money() {
                    return foreign_money;
                }

                public void setForeign_money(String foreign_money) {
                    this.foreign_money = foreign_money;
                }

                public String getImei() {
                    return imei;
                }

                public void setImei(String imei) {
                    this.imei = imei;
                }

                public String getMy_collection_money() {
                    return my_collection_money;
                }

                public void setMy_collection_money(String my_collection_money) {
                    this.my_collection_money = my_collection_money;
                }

                public String getOut_company() {
                    return out_company;
                }

                public void setOut_company(String out_company) {
                    this.out_company = out_company;
                }

                public String getRemark_to_driver() {
                    return remark_to_driver;
                }

                public void setRemark_to_driver(String remark_to_driver) {
                    this.remark_to_driver = remark_to_driver;
                }

                public int getUser_car_id() {
                    return user_car_id;
                }

                public void setUser_car_id(int user_car_id) {
                    this.user_car_id = user_car_id;
                }

                public List<cn.miritor.cheduidingding.dispatch.bean.BusOrderCarsBean.Drivers> getVice_drivers() {
                    return vice_drivers;
                }

                public void setVice_drivers(List<cn.miritor.cheduidingding.dispatch.bean.BusOrderCarsBean.Drivers> vice_drivers) {
                    this.vice_drivers = vice_drivers;
                }

                /**
                 * Declaring the Parcel constructor removes Java's implicit no-argument
                 * constructor, so this explicit one is what allows new DriverCarsBean() followed
                 * by setter calls.
                 */
                public DriverCarsBean() {
                }


                /**
                 * Returns 0 to signal that the written data holds no special objects such as file
                 * descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the 15 fields in declaration order: Strings with writeString, ints with
                 * writeInt, and the helper list with writeList; flags is not consulted. Parcel
                 * data is positional, so the constructor below must read the same types in exactly
                 * this sequence. For example, inserting a new writeString after car_number here
                 * but not there would make readInt for car_source consume the new string's slot
                 * and shift every later field.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.car_number);
                    dest.writeInt(this.car_source);
                    dest.writeString(this.collection_money);
                    dest.writeString(this.driver_id);
                    dest.writeString(this.driver_mobile);
                    dest.writeString(this.driver_name);
                    dest.writeInt(this.driver_status);
                    dest.writeString(this.driver_status_text);
                    dest.writeString(this.foreign_money);
                    dest.writeString(this.imei);
                    dest.writeString(this.my_collection_money);
                    dest.writeString(this.out_company);
                    dest.writeString(this.remark_to_driver);
                    dest.writeInt(this.user_car_id);
                    // Written last, so the constructor's readList is also the final read; any new
                    // field should be placed at the same position in both methods.
                    dest.writeList(this.vice_drivers);
                }

                /**
                 * Rebuilds a row from a Parcel filled by writeToParcel, reading the same 15 values
                 * in the same order. Reads are positional, so field names play no part, only
                 * sequence and type.
                 */
                protected DriverCarsBean(Parcel in) {
                    this.car_number = in.readString();
                    this.car_source = in.readInt();
                    this.collection_money = in.readString();
                    this.driver_id = in.readString();
                    this.driver_mobile = in.readString();
                    this.driver_name = in.readString();
                    this.driver_status = in.readInt();
                    this.driver_status_text = in.readString();
                    this.foreign_money = in.readString();
                    this.imei = in.readString();
                    this.my_collection_money = in.readString();
                    this.out_company = in.readString();
                    this.remark_to_driver = in.readString();
                    this.user_car_id = in.readInt();
                    // readList appends into the list it is given, so a fresh ArrayList is created
                    // first. vice_drivers is therefore a non-null list after unparceling, even
                    // when no entries were written.
                    this.vice_drivers = new ArrayList<cn.miritor.cheduidingding.dispatch.bean.BusOrderCarsBean.Drivers>();
                    // The class loader of the package-level BusOrderCarsBean.Drivers type is
                    // passed so readList can resolve the element classes it finds in the stream.
                    in.readList(this.vice_drivers,
                            cn.miritor.cheduidingding.dispatch.bean.BusOrderCarsBean.Drivers.class.getClassLoader());
                }

                /**
                 * Android finds this public static final field by the name CREATOR when
                 * unparceling. Renaming it or narrowing its access stops DriverCarsBean from being
                 * read back, including as elements of a parcelled list.
                 */
                public static final Creator<DriverCarsBean> CREATOR = new Creator<DriverCarsBean>() {
                    // Delegates to the protected constructor, so all read logic stays in one place
                    // that mirrors writeToParcel.
                    @Override
                    public DriverCarsBean createFromParcel(Parcel source) {
                        return new DriverCarsBean(source);
                    }

                    // Returns an array of size nulls; the framework fills the slots as it reads
                    // elements.
                    @Override
                    public DriverCarsBean[] newArray(int size) {
                        return new DriverCarsBean[size];
                    }
                };
            }


            /**
             * One schedule within a bus booking: begin_at_time and end_at_time strings, one route
             * in travels, and the dates it applies to in cycle_date. cycle_date_pc is a wildcard
             * list whose element type is not fixed here.
             */
            public static class DateTravelsBean {
                private String begin_at_time;
                private String end_at_time;
                /**
                 * Resolves to DateTravelsBean.TravelsBean declared below, not to the top-level or
                 * PickOrderCarsBean route classes.
                 */
                private TravelsBean travels;
                /**
                 * Typed as ArrayList<String>, so the setter requires that concrete class, and the
                 * getter returns the stored list for direct editing.
                 */
                private ArrayList<String> cycle_date;
                /**
                 * Declared as List<?>, so readers get elements only as Object and cannot add to it
                 * through this type except null; any cast of its elements is the caller's
                 * responsibility.
                 */
                private List<?> cycle_date_pc;

                public String getBegin_at_time() {
                    return begin_at_time;
                }

                public void setBegin_at_time(String begin_at_time) {
                    this.begin_at_time = begin_at_time;
                }

                public String getEnd_at_time() {
                    return end_at_time;
                }

                public void setEnd_at_time(String end_at_time) {
                    this.end_at_time = end_at_time;
                }

                public TravelsBean getTravels() {
                    return travels;
                }

                public void setTravels(TravelsBean travels) {
                    this.travels = travels;
                }

                public ArrayList<String> getCycle_date() {
                    return cycle_date;
                }

                public void setCycle_date(ArrayList<String> cycle_date) {
                    this.cycle_date = cycle_date;
                }

                public List<?> getCycle_date_pc() {
                    return cycle_date_pc;
                }

                public void setCycle_date_pc(List<?> cycle_date_pc) {
                    this.cycle_date_pc = cycle_date_pc;
                }

                /**
                 * Route for a bus schedule. It matches PickOrderCarsBean.TravelsBean except that
                 * shuttle_type is a double, it adds travel_content and travel_content_image, and
                 * travel_pathway holds PathPointBean elements rather than the TravelPathwayBean
                 * nested below.
                 */
                public static class TravelsBean {

                    private int id;
                    /**
                     * A double here, while PickOrderCarsBean's shuttle_type fields are ints.
                     * Comparing with int codes widens the int, so a stored 2.0 == 2 is true, but
                     * an unset field reads as 0.0.
                     */
                    private double shuttle_type;
                    private String travel_from_lat;
                    private String travel_from_lng;
                    private String travel_from_place;
                    private String travel_to_lat;
                    private String travel_to_lng;
                    private String travel_to_place;
                    /**
                     * Elements are PathPointBean; null when unset, and kept in the order given.
                     */
                    private List<PathPointBean> travel_pathway;
                    private String travel_content;
                    private String travel_content_image;

                    public String getTravel_content_image() {
                        return travel_content_image;
                    }

                    public void setTravel_content_image(String travel_content_image) {
                        this.travel_content_image = travel_content_image;
                    }

                    public String getTravel_content() {
                        return travel_content;
                    }

                    public void setTravel_content(String travel_content) {
                        this.travel_content = travel_content;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public double getShuttle_type() {
                        return shuttle_type;
                    }

                    public void setShuttle_type(double shuttle_type) {
                        this.shuttle_type = shuttle_type;
                    }

                    public String getTravel_from_lat() {
                        return travel_from_lat;
                    }

                    public void setTravel_from_lat(String travel_from_lat) {
                        this.travel_from_lat = travel_from_lat;
                    }

                    public String getTravel_from_lng() {
                        return travel_from_lng;
                    }

                    public void setTravel_from_lng(String travel_from_lng) {
                        this.travel_from_lng = travel_from_lng;
                    }

                    public String getTravel_from_place() {
                        return travel_from_place;
                    }

                    public void setTravel_from_place(String travel_from_place) {
                        this.travel_from_place = travel_from_place;
                    }

                    public String getTravel_to_lat() {
                        return travel_to_lat;
                    }

                    public void setTravel_to_lat(String travel_to_lat) {
                        this.travel_to_lat = travel_to_lat;
                    }

                    public String getTravel_to_lng() {
                        return travel_to_lng;
                    }

                    public void setTravel_to_lng(String travel_to_lng) {
                        this.travel_to_lng = travel_to_lng;
                    }

                    public String getTravel_to_place() {
                        return travel_to_place;
                    }

                    public void setTravel_to_place(String travel_to_place) {
                        this.travel_to_place = travel_to_place;
                    }

                    public List<PathPointBean> getTravel_pathway() {
                        return travel_pathway;
                    }

                    public void setTravel_pathway(List<PathPointBean> travel_pathway) {
                        this.travel_pathway = travel_pathway;
                    }

                    /**
                     * Pathway point with String lat and lng, unlike the double coordinates in
                     * PickOrderCarsBean.TravelsBean.TravelPathwayBean; values must be parsed
                     * before any numeric use.
                     */
                    public static class TravelPathwayBean {

                        private int id;
                        private String travel_from_lat;
                        private String travel_from_lng;
                        private String travel_from_place;

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public String getTravel_from_lat() {
                            return travel_from_lat;
                        }

                        public void setTravel_from_lat(String travel_from_lat) {
                            this.travel_from_lat = travel_from_lat;
                        }

                        public String getTravel_from_lng() {
                            return travel_from_lng;
                        }

                        public void setTravel_from_lng(String travel_from_lng) {
                            this.travel_from_lng = travel_from_lng;
                        }

                        public String getTravel_from_place() {
                            return travel_from_place;
                        }

                        public void setTravel_from_place(String travel_from_place) {
                            this.travel_from_place = travel_from_place;
                        }
                    }
                }

            }
        }
    }

    /**
     * Trip record listed by DataBean.real_travels. Compared with TravelsBean it adds start_km,
     * end_km and its own definable_fields list, and lacks score, image and practical_km.
     */
    public static class RealTravelsBean {

        private int travel_id;
        private String travel_at;
        /**
         * start_km and end_km are Strings, so a caller computing a distance must parse both:
         * "1200" and "1350" parse to 1200 and 1350, a difference of 150. Null or non-numeric text
         * fails to parse and has to be handled first.
         */
        private String start_km;
        private String end_km;
        private String practical_travel_at;
        private String travel_content;
        private String name;
        private String mobile;
        private String car_number;
        /**
         * Same element type as DataBean.definable_fields; the two lists are stored separately and
         * are not merged or compared here.
         */
        private List<CustomFeildListBean.DataBean.ListBean> definable_fields;

        public List<CustomFeildListBean.DataBean.ListBean> getDefinable_fields() {
            return definable_fields;
        }

        public void setDefinable_fields(List<CustomFeildListBean.DataBean.ListBean> definable_fields) {
            this.definable_fields = definable_fields;
        }

        public int getTravel_id() {
            return travel_id;
        }

        public void setTravel_id(int travel_id) {
            this.travel_id = travel_id;
        }

        public String getTravel_at() {
            return travel_at;
        }

        public void setTravel_at(String travel_at) {
            this.travel_at = travel_at;
        }

        public String getStart_km() {
            return start_km;
        }

        public void setStart_km(String start_km) {
            this.start_km = start_km;
        }

        public String getEnd_km() {
            return end_km;
        }

        public void setEnd_km(String end_km) {
            this.end_km = end_km;
        }

        public String getPractical_travel_at() {
            return practical_travel_at;
        }

        public void setPractical_travel_at(String practical_travel_at) {
            this.practical_travel_at = practical_travel_at;
        }

        public String getTravel_content() {
            return travel_content;
        }

        public void setTravel_content(String travel_content) {
            this.travel_content = travel_content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }
    }

    /**
     * Trip record listed by DataBean.travels, holding score, image and practical_km along with the
     * shared trip fields. It is distinct from the route classes named TravelsBean nested inside
     * PickOrderCarsBean and DateTravelsBean.
     */
    public static class TravelsBean {

        private int travel_id;
        private String travel_at;
        private String practical_travel_at;
        private String travel_content;
        private String name;
        private String mobile;
        private String car_number;
        /**
         * score and image are Strings; any numeric use of score needs parsing and a null check.
         */
        private String score;
        private String image;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns practical_km, whose field is declared further down among the methods; placement
         * does not affect the field.
         */
        public String getPractical_km() {
            return practical_km;
        }

        public void setPractical_km(String practical_km) {
            this.practical_km = practical_km;
        }

        public String getPractical_travel_at() {
            return practical_travel_at;
        }

        public void setPractical_travel_at(String practical_travel_at) {
            this.practical_travel_at = practical_travel_at;
        }

        /**
         * An ordinary instance field like the others despite sitting between methods; its
         * accessors are above.
         */
        private String practical_km;

        public String getTravel_at() {
            return travel_at;
        }

        public void setTravel_at(String travel_at) {
            this.travel_at = travel_at;
        }

        public String getTravel_content() {
            return travel_content;
        }

        public void setTravel_content(String travel_content) {
            this.travel_content = travel_content;
        }

        public int getTravel_id() {
            return travel_id;
        }

        public void setTravel_id(int travel_id) {
            this.travel_id = travel_id;
        }
    }

    /**
     * Helper-driver entry with three String fields, used as the element type of
     * PickOrderCarsBean.DriverCarsBean.vice_drivers. OrderCarsBean has its own nested Drivers with
     * the same fields, and BusOrderCarsBean.DriverCarsBean uses the package-level
     * BusOrderCarsBean.Drivers. The three are distinct types, so a list of one cannot be assigned
     * to a field of another.
     */
    public static class Drivers {

        private String driver_id;
        private String driver_name;
        private String driver_mobile;

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getDriver_mobile() {
            return driver_mobile;
        }

        public void setDriver_mobile(String driver_mobile) {
            this.driver_mobile = driver_mobile;
        }
    }
}
