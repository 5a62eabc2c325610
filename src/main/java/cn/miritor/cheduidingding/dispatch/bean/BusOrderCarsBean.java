/*
 * Holds two lists and moves them between Android components through Parcel: one list of driver and
 * car records and one list of dated travel records. Each list element writes its own fields. A
 * DateTravelBean also embeds a TravelsBean, which embeds a list of PathPointBean. A Parcel carries
 * no field names, only a sequence of values, so every reading constructor must pull values in
 * exactly the order its writeToParcel pushed them. A new field therefore has to go at the same
 * position in both methods of its class.
 */
package cn.miritor.cheduidingding.dispatch.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BusOrderCarsBean implements Parcelable {


    /**
     * Written and read with typed-list calls that use DriverCarsBean.CREATOR. A null list is
     * written as a count of -1 and comes back as null, not as an empty list.
     */
    private ArrayList<DriverCarsBean> driver_cars;
    /**
     * Declared as List, but after unparceling it holds the ArrayList built by
     * createTypedArrayList, or null if a null list was written.
     */
    private List<DateTravelBean> date_travels;

    public ArrayList<DriverCarsBean> getDriver_cars() {
        return driver_cars;
    }

    public void setDriver_cars(ArrayList<DriverCarsBean> driver_cars) {
        this.driver_cars = driver_cars;
    }

    public List<DateTravelBean> getDate_travels() {
        return date_travels;
    }

    public void setDate_travels(List<DateTravelBean> date_travels) {
        this.date_travels = date_travels;
    }


    /**
     * Builds the bean through setters instead of a Parcel. Both lists start null, so unless they
     * are set, writeToParcel sends null markers for them.
     */
    public BusOrderCarsBean() {
    }


    /**
     * One dated travel entry: a begin time string, an end time string, a list of date strings and
     * a nested TravelsBean, parcelled in that order.
     */
    public static class DateTravelBean implements Parcelable {
        private String begin_at_time;
        private String end_at_time;
        private ArrayList<String> cycle_date;
        private TravelsBean travels;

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

        public ArrayList<String> getCycle_date() {
            return cycle_date;
        }

        public void setCycle_date(ArrayList<String> cycle_date) {
            this.cycle_date = cycle_date;
        }

        public TravelsBean getTravels() {
            return travels;
        }

        public void setTravels(TravelsBean travels) {
            this.travels = travels;
        }


        /**
         * Returns 0 because no field holds a file descriptor. Every describeContents in this file
         * returns 0 for the same reason.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.begin_at_time);
            dest.writeString(this.end_at_time);
            // writeStringList writes the count and then each string. A null cycle_date is sent as
            // -1, and createStringArrayList in the reading constructor rebuilds it as null.
            dest.writeStringList(this.cycle_date);
            // writeParcelable records the concrete class name before the TravelsBean fields, so
            // readParcelable can find the matching CREATOR. A null travels is written as a null
            // name and read back as null.
            dest.writeParcelable(this.travels, flags);
        }

        public DateTravelBean() {
        }

        /**
         * Reads begin time, end time, the date list and then travels, the order writeToParcel
         * used. Swapping the two string reads would not fail; it would silently exchange
         * begin_at_time and end_at_time.
         */
        protected DateTravelBean(Parcel in) {
            this.begin_at_time = in.readString();
            this.end_at_time = in.readString();
            this.cycle_date = in.createStringArrayList();
            // Passes TravelsBean's class loader so the class name recorded in the parcel can be
            // resolved to its CREATOR.
            this.travels = in.readParcelable(TravelsBean.class.getClassLoader());
        }

        /**
         * Factory Parcel uses to rebuild DateTravelBean elements, for example inside
         * createTypedArrayList in the top-level constructor.
         */
        public static final Creator<DateTravelBean> CREATOR = new Creator<DateTravelBean>() {
            @Override
            public DateTravelBean createFromParcel(Parcel source) {
                return new DateTravelBean(source);
            }

            @Override
            public DateTravelBean[] newArray(int size) {
                return new DateTravelBean[size];
            }
        };
    }


    /**
     * Route details: start and end place strings, their coordinates kept as strings, a list of
     * PathPointBean points and two content strings.
     */
    public static class TravelsBean implements Parcelable {
        private String travel_from_place;
        private String travel_from_lng;
        private String travel_from_lat;
        private String travel_to_place;
        private String travel_to_lng;
        private String travel_to_lat;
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

        public String getTravel_from_place() {
            return travel_from_place;
        }

        public void setTravel_from_place(String travel_from_place) {
            this.travel_from_place = travel_from_place;
        }

        public String getTravel_from_lng() {
            return travel_from_lng;
        }

        public void setTravel_from_lng(String travel_from_lng) {
            this.travel_from_lng = travel_from_lng;
        }

        public String getTravel_from_lat() {
            return travel_from_lat;
        }

        public void setTravel_from_lat(String travel_from_lat) {
            this.travel_from_lat = travel_from_lat;
        }

        public String getTravel_to_place() {
            return travel_to_place;
        }

        public void setTravel_to_place(String travel_to_place) {
            this.travel_to_place = travel_to_place;
        }

        public String getTravel_to_lng() {
            return travel_to_lng;
        }

        public void setTravel_to_lng(String travel_to_lng) {
            this.travel_to_lng = travel_to_lng;
        }

        public String getTravel_to_lat() {
            return travel_to_lat;
        }

        public void setTravel_to_lat(String travel_to_lat) {
            this.travel_to_lat = travel_to_lat;
        }

        public List<PathPointBean> getTravel_pathway() {
            return travel_pathway;
        }

        public void setTravel_pathway(List<PathPointBean> travel_pathway) {
            this.travel_pathway = travel_pathway;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes six strings, the pathway list and then the two content strings. The reading
         * constructor mirrors this sequence of nine values one for one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.travel_from_place);
            dest.writeString(this.travel_from_lng);
            dest.writeString(this.travel_from_lat);
            dest.writeString(this.travel_to_place);
            dest.writeString(this.travel_to_lng);
            dest.writeString(this.travel_to_lat);
            dest.writeList(this.travel_pathway);
            dest.writeString(this.travel_content);
            dest.writeString(this.travel_content_image);
        }

        public TravelsBean() {
        }

        protected TravelsBean(Parcel in) {
            this.travel_from_place = in.readString();
            this.travel_from_lng = in.readString();
            this.travel_from_lat = in.readString();
            this.travel_to_place = in.readString();
            this.travel_to_lng = in.readString();
            this.travel_to_lat = in.readString();
            // A new list is created before readList fills it, and readList only adds to it. So
            // travel_pathway is never null after unparceling, even though writeToParcel may have
            // received null.
            this.travel_pathway = new ArrayList<PathPointBean>();
            // Hands the PathPointBean class loader to readList for resolving the element classes
            // recorded in the parcel.
            in.readList(this.travel_pathway, PathPointBean.class.getClassLoader());
            this.travel_content = in.readString();
            this.travel_content_image = in.readString();
        }

        public static final Creator<TravelsBean> CREATOR = new Creator<TravelsBean>() {
            @Override
            public TravelsBean createFromParcel(Parcel source) {
                return new TravelsBean(source);
            }

            @Override
            public TravelsBean[] newArray(int size) {
                return new TravelsBean[size];
            }
        };
    }


    /**
     * One driver and car record: ten scalar fields (two ints, the rest strings) and a typed list
     * of Drivers.
     */
    public static class DriverCarsBean implements Parcelable {
        private String driver_id;
        private String driver_name;
        private String driver_mobile;
        private String remark_to_driver;
        /**
         * An int here, while OrderCarsBean stores user_car_id as a String, so copying a value
         * between the two needs a conversion.
         */
        private int user_car_id;
        private String car_num;
        private int car_source;
        /**
         * The three money fields are strings, so any arithmetic needs parsing first, and nothing
         * here checks their format.
         */
        private String foreign_money;
        private String collection_money;
        private String my_collection_money;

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

        /**
         * Declared among the getters, but its position in the class does not matter. It is written
         * last in writeToParcel and must stay last in the reading constructor.
         */
        private List<Drivers> vice_drivers;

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

        public String getCar_num() {
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }

        public int getCar_source() {
            return car_source;
        }

        public void setCar_source(int car_source) {
            this.car_source = car_source;
        }


        public List<Drivers> getVice_drivers() {
            return vice_drivers;
        }

        public void setVice_drivers(List<Drivers> vice_drivers) {
            this.vice_drivers = vice_drivers;
        }

        public String getMy_collection_money() {
            return my_collection_money;
        }

        public void setMy_collection_money(String my_collection_money) {
            this.my_collection_money = my_collection_money;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is four strings, user_car_id as int, car_num, car_source as int, three money
         * strings, then vice_drivers. For example, if car_source were written before car_num, the
         * reader's readString would consume the int's bytes, and every later field would be
         * misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.driver_id);
            dest.writeString(this.driver_name);
            dest.writeString(this.driver_mobile);
            dest.writeString(this.remark_to_driver);
            dest.writeInt(this.user_car_id);
            dest.writeString(this.car_num);
            dest.writeInt(this.car_source);
            dest.writeString(this.foreign_money);
            dest.writeString(this.collection_money);
            dest.writeString(this.my_collection_money);
            // writeTypedList writes the count and then each Drivers element through its own
            // writeToParcel, without a class name. The reader therefore has to name the element
            // type, which it does with Drivers.CREATOR.
            dest.writeTypedList(this.vice_drivers);
        }

        public DriverCarsBean() {
        }

        /**
         * Mirrors writeToParcel value for value. The two readInt calls sit exactly where the two
         * writeInt calls were.
         */
        protected DriverCarsBean(Parcel in) {
            this.driver_id = in.readString();
            this.driver_name = in.readString();
            this.driver_mobile = in.readString();
            this.remark_to_driver = in.readString();
            this.user_car_id = in.readInt();
            this.car_num = in.readString();
            this.car_source = in.readInt();
            this.foreign_money = in.readString();
            this.collection_money = in.readString();
            this.my_collection_money = in.readString();
            // Rebuilds each element with Drivers.CREATOR. A null list that was written comes back
            // as null.
            this.vice_drivers = in.createTypedArrayList(Drivers.CREATOR);
        }

        public static final Creator<DriverCarsBean> CREATOR = new Creator<DriverCarsBean>() {
            @Override
            public DriverCarsBean createFromParcel(Parcel source) {
                return new DriverCarsBean(source);
            }

            @Override
            public DriverCarsBean[] newArray(int size) {
                return new DriverCarsBean[size];
            }
        };
    }

    /**
     * Minimal driver record of three strings, parcelled in id, name, mobile order. It is the
     * element type of vice_drivers.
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.driver_id);
            dest.writeString(this.driver_name);
            dest.writeString(this.driver_mobile);
        }

        public Drivers() {
        }

        /**
         * Reads id, name and mobile in the order writeToParcel wrote them.
         */
        protected Drivers(Parcel in) {
            this.driver_id = in.readString();
            this.driver_name = in.readString();
            this.driver_mobile = in.readString();
        }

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
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes driver_cars before date_travels. The reading constructor must create the lists in the
     * same order, or each list would be parsed with the other list's CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.driver_cars);
        dest.writeTypedList(this.date_travels);
    }

    /**
     * Rebuilds both lists. Each element is built by its nested class's reading constructor,
     * reached through that class's CREATOR.
     */
    protected BusOrderCarsBean(Parcel in) {
        this.driver_cars = in.createTypedArrayList(DriverCarsBean.CREATOR);
        this.date_travels = in.createTypedArrayList(DateTravelBean.CREATOR);
    }

    /**
     * Lets Bundles and Intent extras recreate this bean when they read it back as a Parcelable.
     */
    public static final Creator<BusOrderCarsBean> CREATOR = new Creator<BusOrderCarsBean>() {
        @Override
        public BusOrderCarsBean createFromParcel(Parcel source) {
            return new BusOrderCarsBean(source);
        }

        @Override
        public BusOrderCarsBean[] newArray(int size) {
            return new BusOrderCarsBean[size];
        }
    };
}
