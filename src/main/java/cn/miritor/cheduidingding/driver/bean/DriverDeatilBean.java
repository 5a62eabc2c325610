/*
 * Holds a driver's detail payload (identity, contact, licence, join time, emergency contact, a
 * list of cars and a list of custom fields) and lets it travel between Android components as a
 * Parcelable. The outer object parcels only its data field, which in turn writes its scalar fields
 * and then both lists. Each nested type pairs a writeToParcel with a Parcel constructor and a
 * CREATOR that calls it. Correctness depends on every reader consuming values in exactly the order
 * its writer produced them.
 */
package cn.miritor.cheduidingding.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;

import java.util.List;

/**
 * 司机详情
 */

public class DriverDeatilBean extends BaseResult<DriverDeatilBean> implements Parcelable {


    private DataBean data;

    /**
     * Reads back what writeToParcel wrote, a nested Parcelable found through DataBean's class
     * loader so its CREATOR can be located; a null data written by writeParcelable comes back as
     * null.
     */
    protected DriverDeatilBean(Parcel in) {
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract: Android calls createFromParcel to rebuild the bean and
     * newArray to size arrays whose slots start as null.
     */
    public static final Creator<DriverDeatilBean> CREATOR = new Creator<DriverDeatilBean>() {
        @Override
        public DriverDeatilBean createFromParcel(Parcel in) {
            return new DriverDeatilBean(in);
        }

        @Override
        public DriverDeatilBean[] newArray(int size) {
            return new DriverDeatilBean[size];
        }
    };

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean implements Parcelable {
        /**
         * driver_id : 10
         * name :
         * mobile :
         * driver_type : 1
         * driving_licence :
         * join_at : 2018-10-30 00:00:00
         * urgent_name :
         * urgent_mobile :
         * car_info : []
         */

        private int driver_id;
        private String name;
        private String mobile;
        private int driver_type;
        private String driving_licence;
        private String join_at;
        private String urgent_name;
        private String urgent_mobile;
        private List<CarInfoBean> car_info;
        /**
         * 自定义字段
         */
        private List<CustomFeildListBean.DataBean.ListBean> definable_fields;

        public List<CustomFeildListBean.DataBean.ListBean> getDefinable_fields() {
            return definable_fields;
        }

        public void setDefinable_fields(List<CustomFeildListBean.DataBean.ListBean> definable_fields) {
            this.definable_fields = definable_fields;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id = driver_id;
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

        public int getDriver_type() {
            return driver_type;
        }

        public void setDriver_type(int driver_type) {
            this.driver_type = driver_type;
        }

        public String getDriving_licence() {
            return driving_licence;
        }

        public void setDriving_licence(String driving_licence) {
            this.driving_licence = driving_licence;
        }

        public String getJoin_at() {
            return join_at;
        }

        public void setJoin_at(String join_at) {
            this.join_at = join_at;
        }

        public String getUrgent_name() {
            return urgent_name;
        }

        public void setUrgent_name(String urgent_name) {
            this.urgent_name = urgent_name;
        }

        public String getUrgent_mobile() {
            return urgent_mobile;
        }

        public void setUrgent_mobile(String urgent_mobile) {
            this.urgent_mobile = urgent_mobile;
        }

        public List<CarInfoBean> getCar_info() {
            return car_info;
        }

        public void setCar_info(List<CarInfoBean> car_info) {
            this.car_info = car_info;
        }

        /**
         * One car of the driver; it parcels car_number and then id, and its Parcel constructor
         * reads them in that same order.
         */
        public static class CarInfoBean implements Parcelable {
            /**
             * car_number : 音A10000
             */

            private String car_number;
            private int id;

            public String getCar_number() {
                return car_number;
            }

            public void setCar_number(String car_number) {
                this.car_number = car_number;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.car_number);
                dest.writeInt(this.id);
            }

            public CarInfoBean() {
            }

            /**
             * Reading id before car_number would misplace both values, because a Parcel stores
             * them by position, not by name.
             */
            protected CarInfoBean(Parcel in) {
                this.car_number = in.readString();
                this.id = in.readInt();
            }

            /**
             * 0 means the flattened data holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<CarInfoBean> CREATOR = new Creator<CarInfoBean>() {
                @Override
                public CarInfoBean createFromParcel(Parcel source) {
                    return new CarInfoBean(source);
                }

                @Override
                public CarInfoBean[] newArray(int size) {
                    return new CarInfoBean[size];
                }
            };
        }

        /**
         * The order here is the wire format: driver_id, name, mobile, driver_type,
         * driving_licence, join_at, urgent_name, urgent_mobile, car_info, definable_fields; a new
         * field has to go in at the same place in DataBean(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.driver_id);
            dest.writeString(this.name);
            dest.writeString(this.mobile);
            dest.writeInt(this.driver_type);
            dest.writeString(this.driving_licence);
            dest.writeString(this.join_at);
            dest.writeString(this.urgent_name);
            dest.writeString(this.urgent_mobile);
            // writeTypedList writes the element count and then each element through its own
            // writeToParcel; a null list is written as -1 and read back as null, and an empty list
            // stays empty.
            dest.writeTypedList(this.car_info);
            // Needs CustomFeildListBean.DataBean.ListBean to be Parcelable, with the matching
            // CREATOR used when reading.
            dest.writeTypedList(this.definable_fields);
        }

        public DataBean() {
        }

        /**
         * Example: driver_id 10 with an empty car_info is written as int 10 first and then, after
         * the seven values between them, a count of 0, so this constructor restores driver_id 10
         * and an empty ArrayList.
         */
        protected DataBean(Parcel in) {
            this.driver_id = in.readInt();
            this.name = in.readString();
            this.mobile = in.readString();
            this.driver_type = in.readInt();
            this.driving_licence = in.readString();
            this.join_at = in.readString();
            this.urgent_name = in.readString();
            this.urgent_mobile = in.readString();
            // createTypedArrayList builds an ArrayList through each element's CREATOR, or returns
            // null when -1 was written.
            this.car_info = in.createTypedArrayList(CarInfoBean.CREATOR);
            this.definable_fields = in.createTypedArrayList(CustomFeildListBean.DataBean.ListBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, which readParcelable needs in order to find
        // DataBean.CREATOR.
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
