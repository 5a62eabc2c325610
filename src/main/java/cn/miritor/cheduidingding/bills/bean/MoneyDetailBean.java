/*
 * Carries one money-detail response (message, status, status code and a DataBean holding an
 * order's fee record) and lets it travel between Android components as a Parcelable. Each
 * Parcelable class writes its fields in writeToParcel and reads them back in a Parcel constructor
 * in exactly the same sequence, and its CREATOR calls that constructor. The nesting runs from
 * MoneyDetailBean to DataBean to a list of Drivers, and DataBean also holds
 * CustomFeildListBean.DataBean.ListBean entries rebuilt through that type's CREATOR. Amounts,
 * times and most ids are strings that pass through without parsing.
 */
package cn.miritor.cheduidingding.bills.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;

import java.util.List;

/**
 * The protected Parcel constructor is the only constructor, so code outside this package and its
 * subclasses gets instances through CREATOR.createFromParcel.
 */
public class MoneyDetailBean implements Parcelable {

    private String message;
    private String status;
    private int status_code;
    /**
     * Stays null unless set; writeParcelable stores a null marker for it and readParcelable
     * returns null again, so an absent data block survives a round trip.
     */
    private DataBean data;


    /**
     * Reads status, status_code, message and data in that order, which differs from the field
     * declarations but must match writeToParcel; moving one read shifts every later value into the
     * wrong field.
     */
    protected MoneyDetailBean(Parcel in) {
        status = in.readString();
        status_code = in.readInt();
        message = in.readString();
        // readParcelable needs DataBean's class loader to find DataBean.CREATOR from the class
        // name that writeParcelable stored.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Writes the same four values in the order the Parcel constructor reads them, so a new field
     * must be added at the same point in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeInt(status_code);
        dest.writeString(message);
        // Passes flags through so the nested DataBean sees the same write flags as its parent.
        dest.writeParcelable(data, flags);
    }

    /**
     * Rebuilds instances when a Parcel is read back; newArray only allocates, so newArray(3) gives
     * three null slots.
     */
    public static final Creator<MoneyDetailBean> CREATOR = new Creator<MoneyDetailBean>() {
        @Override
        public MoneyDetailBean createFromParcel(Parcel in) {
            return new MoneyDetailBean(in);
        }

        @Override
        public MoneyDetailBean[] newArray(int size) {
            return new MoneyDetailBean[size];
        }
    };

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
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fee record for one order and car, holding ids, begin and end times, per-category amounts,
     * audit state, images, custom fields and drivers. Its Parcel format is a fixed sequence of 32
     * values, and the field declarations are scattered, so follow the writeToParcel and
     * constructor order rather than the declaration order.
     */
    public static class DataBean implements Parcelable {

        /**
         * paid_money is the last value in the Parcel sequence, written and read right after
         * fee_type.
         */
        private String paid_money;//已支付金额
        private String fee_type;
        private String rebate;
        private String driver_salary;
        private String washing_money;
        /**
         * The driver list is written with writeTypedList and rebuilt through Drivers.CREATOR; a
         * null list comes back null and an empty list comes back empty.
         */
        private List<Drivers> driver;

        /**
         * saas_order_id, saas_order_car_id, audit_status and fee_id are the only ints here. They
         * default to 0 and go through writeInt and readInt, so a read that treats one of them as a
         * string corrupts every later value.
         */
        private int saas_order_id;
        private int saas_order_car_id;
        /**
         * Times are kept as strings in whatever form they were set; nothing here parses them or
         * checks begin_at against end_at.
         */
        private String begin_at;
        private String end_at;
        private String saas_car_id;
        private String car_number;
        private String order_num;
        /**
         * Each *_money value, like current_km, is a string that is never parsed here, so empty or
         * non-numeric text passes through unchanged.
         */
        private String park_money;
        private String toll_money;
        private String oil_money;
        private String current_km;
        private String meal_money;
        private String hotel_money;
        private String water_money;
        private String maintain_money;
        private String repair_money;
        /**
         * Stored as given; no method sums the category amounts, so total_money can differ from
         * their sum.
         */
        private String total_money;
        private String remark;
        private int audit_status;
        private String audit_remark;
        private String audit_at;
        private String created_at;
        private int fee_id;

        public String getPaid_money() {
            return paid_money;
        }

        public void setPaid_money(String paid_money) {
            this.paid_money = paid_money;
        }

        public String getFee_type() {
            return fee_type;
        }

        public void setFee_type(String fee_type) {
            this.fee_type = fee_type;
        }

        public String getRebate() {
            return rebate;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public String getDriver_salary() {
            return driver_salary;
        }

        public void setDriver_salary(String driver_salary) {
            this.driver_salary = driver_salary;
        }

        public String getWashing_money() {
            return washing_money;
        }

        public void setWashing_money(String washing_money) {
            this.washing_money = washing_money;
        }

        public List<Drivers> getDriver() {
            return driver;
        }

        public void setDriver(List<Drivers> driver) {
            this.driver = driver;
        }

        public String getAudit_at() {
            return audit_at;
        }

        public void setAudit_at(String audit_at) {
            this.audit_at = audit_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * Custom-field entries reuse CustomFeildListBean.DataBean.ListBean, which must stay
         * Parcelable with a CREATOR because writeTypedList and createTypedArrayList depend on it.
         */
        public List<CustomFeildListBean.DataBean.ListBean> getDefinable_fields() {
            return definable_fields;
        }

        public void setDefinable_fields(List<CustomFeildListBean.DataBean.ListBean> definable_fields) {
            this.definable_fields = definable_fields;
        }

        private List<CustomFeildListBean.DataBean.ListBean> definable_fields;

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public int getSaas_order_id() {
            return saas_order_id;
        }

        public void setSaas_order_id(int saas_order_id) {
            this.saas_order_id = saas_order_id;
        }

        public int getSaas_order_car_id() {
            return saas_order_car_id;
        }

        public void setSaas_order_car_id(int saas_order_car_id) {
            this.saas_order_car_id = saas_order_car_id;
        }

        public String getBegin_at() {
            return begin_at;
        }

        public void setBegin_at(String begin_at) {
            this.begin_at = begin_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public String getSaas_car_id() {
            return saas_car_id;
        }

        public void setSaas_car_id(String saas_car_id) {
            this.saas_car_id = saas_car_id;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getPark_money() {
            return park_money;
        }

        public void setPark_money(String park_money) {
            this.park_money = park_money;
        }

        public String getToll_money() {
            return toll_money;
        }

        public void setToll_money(String toll_money) {
            this.toll_money = toll_money;
        }

        public String getOil_money() {
            return oil_money;
        }

        public void setOil_money(String oil_money) {
            this.oil_money = oil_money;
        }

        public String getCurrent_km() {
            return current_km;
        }

        public void setCurrent_km(String current_km) {
            this.current_km = current_km;
        }

        public String getMeal_money() {
            return meal_money;
        }

        public void setMeal_money(String meal_money) {
            this.meal_money = meal_money;
        }

        public String getHotel_money() {
            return hotel_money;
        }

        public void setHotel_money(String hotel_money) {
            this.hotel_money = hotel_money;
        }

        public String getWater_money() {
            return water_money;
        }

        public void setWater_money(String water_money) {
            this.water_money = water_money;
        }

        public String getMaintain_money() {
            return maintain_money;
        }

        public void setMaintain_money(String maintain_money) {
            this.maintain_money = maintain_money;
        }

        public String getRepair_money() {
            return repair_money;
        }

        public void setRepair_money(String repair_money) {
            this.repair_money = repair_money;
        }

        public String getOther_money() {
            return other_money;
        }

        public void setOther_money(String other_money) {
            this.other_money = other_money;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

        public String getAudit_remark() {
            return audit_remark;
        }

        public void setAudit_remark(String audit_remark) {
            this.audit_remark = audit_remark;
        }

        /**
         * Declared apart from the other amounts but serialized between washing_money and
         * total_money.
         */
        private String other_money;

        public int getFee_id() {
            return fee_id;
        }

        public void setFee_id(int fee_id) {
            this.fee_id = fee_id;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * Image strings are written with writeStringList and rebuilt with createStringArrayList,
         * which gives a new ArrayList of the same strings, or null if the list was null.
         */
        private List<String> images;

        /**
         * Writes all 32 values in a fixed order that the Parcel constructor mirrors one for one;
         * the three lists sit near the end, followed by fee_type and paid_money.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.saas_order_id);
            dest.writeInt(this.saas_order_car_id);
            dest.writeString(this.begin_at);
            dest.writeString(this.end_at);
            dest.writeString(this.saas_car_id);
            dest.writeString(this.car_number);
            dest.writeString(this.order_num);
            dest.writeString(this.park_money);
            dest.writeString(this.toll_money);
            dest.writeString(this.oil_money);
            dest.writeString(this.current_km);
            dest.writeString(this.meal_money);
            dest.writeString(this.hotel_money);
            dest.writeString(this.water_money);
            dest.writeString(this.maintain_money);
            dest.writeString(this.repair_money);
            dest.writeString(this.driver_salary);
            dest.writeString(this.washing_money);
            dest.writeString(this.other_money);
            dest.writeString(this.total_money);
            dest.writeString(this.remark);
            dest.writeInt(this.audit_status);
            dest.writeString(this.audit_remark);
            dest.writeString(this.audit_at);
            dest.writeString(this.created_at);
            dest.writeInt(this.fee_id);
            dest.writeString(this.rebate);
            // The lists follow fee_id and rebate; each list write starts with its size (or -1 for
            // null), which the matching create call reads back.
            dest.writeStringList(this.images);
            dest.writeTypedList(this.definable_fields);
            dest.writeTypedList(this.driver);
            // fee_type and paid_money are appended after the lists, so the constructor reads them
            // only once all three lists are consumed.
            dest.writeString(this.fee_type);
            dest.writeString(this.paid_money);


        }

        /**
         * Lets code build a record directly and set its fields one at a time; every field starts
         * null or 0.
         */
        public DataBean() {
        }

        /**
         * Reads the 32 values in writeToParcel order; each readInt must meet a writeInt and each
         * readString a writeString, or later fields get shifted values or the read fails.
         */
        protected DataBean(Parcel in) {
            this.saas_order_id = in.readInt();
            this.saas_order_car_id = in.readInt();
            this.begin_at = in.readString();
            this.end_at = in.readString();
            this.saas_car_id = in.readString();
            this.car_number = in.readString();
            this.order_num = in.readString();
            this.park_money = in.readString();
            this.toll_money = in.readString();
            this.oil_money = in.readString();
            this.current_km = in.readString();
            this.meal_money = in.readString();
            this.hotel_money = in.readString();
            this.water_money = in.readString();
            this.maintain_money = in.readString();
            this.repair_money = in.readString();
            this.driver_salary = in.readString();
            this.washing_money = in.readString();
            this.other_money = in.readString();
            this.total_money = in.readString();
            this.remark = in.readString();
            this.audit_status = in.readInt();
            this.audit_remark = in.readString();
            this.audit_at = in.readString();
            this.created_at = in.readString();
            this.fee_id = in.readInt();
            this.rebate = in.readString();
            this.images = in.createStringArrayList();
            // createTypedArrayList calls ListBean.CREATOR once per entry, so ListBean's own write
            // and read order must also match.
            this.definable_fields = in.createTypedArrayList(CustomFeildListBean.DataBean.ListBean.CREATOR);
            // Each entry is rebuilt through Drivers.CREATOR, which reads driver_id, driver_name
            // and driver_mobile in turn.
            this.driver = in.createTypedArrayList(MoneyDetailBean.DataBean.Drivers.CREATOR);
            this.fee_type=in.readString();
            this.paid_money=in.readString();

        }

        /**
         * Rebuilds a DataBean from a Parcel; MoneyDetailBean's readParcelable reaches it through
         * the class name stored in the Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Returns 0 because no field carries a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One driver's id, name and mobile, all strings; it is Parcelable so that DataBean can
         * store its driver list as a typed list.
         */
        public static class Drivers implements Parcelable {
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

            /**
             * Writes id, name and mobile in the order the Parcel constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.driver_id);
                dest.writeString(this.driver_name);
                dest.writeString(this.driver_mobile);
            }

            /**
             * Needed to create drivers in code, because declaring the Parcel constructor removes
             * the implicit no-argument one.
             */
            public Drivers() {
            }

            protected Drivers(Parcel in) {
                this.driver_id = in.readString();
                this.driver_name = in.readString();
                this.driver_mobile = in.readString();
            }

            /**
             * DataBean's createTypedArrayList uses this to rebuild each driver entry.
             */
            public static final Creator<Drivers> CREATOR = new Creator<Drivers>() {
                @Override
                public Drivers createFromParcel(Parcel source) {
                    return new Drivers(source);
                }

                @Override
                public Drivers[] newArray(int size) {
                    return new Drivers[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
