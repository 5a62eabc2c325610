/*
 * Carries a paged list of ride orders and lets it travel through an Android Parcel.
 * FreeRideOrderBean wraps one Data; Data holds the List rows plus count, page and pages; each List
 * row groups an Order_info with a User_info and a Status_operation. Writing and reading walk the
 * same chain in the same order: the outer bean writes Data, Data writes its rows and three ints,
 * each row writes only its Order_info, and Order_info writes its fields one by one. Rows compare
 * and hash through their Order_info, which compares and hashes by tailwind_num alone.
 */
package cn.pelveno.baocar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 顺风车订单列表bean
 */
public class FreeRideOrderBean extends BaseResult<FreeRideOrderBean> implements Parcelable {

    /**
     * Null after the no-argument constructor until setData runs; the Parcel constructor sets it to
     * whatever readParcelable returns.
     */
    private Data data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes data as a nested Parcelable, together with its class name, so the protected
        // constructor can read it back with Data's class loader; this single write is all the
        // outer bean puts into the Parcel.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Leaves data null; callers fill it through setData.
     */
    public FreeRideOrderBean() {
    }

    /**
     * Must read exactly what writeToParcel wrote, one nested Parcelable, or the Parcel is read out
     * of step.
     */
    protected FreeRideOrderBean(Parcel in) {
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the bean;
     * createFromParcel hands off to the protected constructor and newArray only allocates an empty
     * typed array.
     */
    public static final Parcelable.Creator<FreeRideOrderBean> CREATOR = new Parcelable.Creator<FreeRideOrderBean>() {
        @Override
        public FreeRideOrderBean createFromParcel(Parcel source) {
            return new FreeRideOrderBean(source);
        }

        @Override
        public FreeRideOrderBean[] newArray(int size) {
            return new FreeRideOrderBean[size];
        }
    };

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor or another special object that
     * would need a flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Its only constructor reads from a Parcel, so a Data instance comes either from CREATOR or
     * from code that builds it some other way outside this class.
     */
    public static class Data implements Parcelable {

        /**
         * Written as java.util.List because the nested class List in this file shadows the plain
         * name. It starts as an empty ArrayList, but setList and the Parcel constructor both
         * replace it, so it can still be null later.
         */
        private java.util.List<List> list = new ArrayList<>();
        private int count;
        /**
         * page and pages are stored as given; nothing checks that page stays within 1 to pages or
         * that count matches the size of list.
         */
        private int page;
        private int pages;

        protected Data(Parcel in) {
            // The read order must match writeToParcel exactly: the row list first, then count,
            // page and pages as ints. Swapping two ints, for example, would turn page 2 of 5 into
            // page 5 of 2.
            this.list = in.createTypedArrayList(List.CREATOR);
            this.count = in.readInt();
            this.page = in.readInt();
            this.pages = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes each row through List.writeToParcel without class names, which
            // is why the reader needs List.CREATOR passed in explicitly.
            dest.writeTypedList(this.list);
            dest.writeInt(this.count);
            dest.writeInt(this.page);
            dest.writeInt(this.pages);
        }

        /**
         * Used by FreeRideOrderBean's own Parcel constructor through readParcelable, which looks
         * up this field by name.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * Replaces the reference outright, so the list passed in is shared with the caller rather
         * than copied here.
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

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One row of the order list. Its name shadows java.util.List in this file, so any code here
     * that needs the collection type has to spell it out in full.
     */
    public static class List implements Parcelable {

        private Order_info order_info;
        private User_info user_info;
        /**
         * user_info and status_operation are not Parcelable, so they are left null in any row
         * rebuilt from a Parcel and must be set again if the row is to show them.
         */
        private Status_operation status_operation;

        // only order_info travels through the parcel
        protected List(Parcel in) {
            this.order_info = in.readParcelable(Order_info.class.getClassLoader());
        }

        /**
         * Passed to createTypedArrayList in Data, which calls createFromParcel once for each row
         * that writeTypedList wrote.
         */
        public static final Parcelable.Creator<List> CREATOR = new Parcelable.Creator<List>() {
            @Override
            public List createFromParcel(Parcel source) {
                return new List(source);
            }

            @Override
            public List[] newArray(int size) {
                return new List[size];
            }
        };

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

        public void setStatus_operation(Status_operation status_operation) {
            this.status_operation = status_operation;
        }

        public Status_operation getStatus_operation() {
            return status_operation;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass comparison means an instance of a subclass is never equal to a plain
            // List row, even with the same Order_info.
            if (o == null || getClass() != o.getClass()) return false;

            List list = (List) o;

            // Two rows are equal when their Order_info objects are equal, or both are null. A row
            // rebuilt from a Parcel gets a new Order_info that still equals its source.
            return order_info == null ? list.order_info == null : order_info.equals(list.order_info);
        }

        @Override
        public int hashCode() {
            // Hashes through Order_info, which hashes tailwind_num, so equal rows fall in the same
            // bucket. The call reads order_info without a null check, so it needs a row whose
            // order_info is set.
            return order_info.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only order_info, with its class name, which matches the single readParcelable
            // in the Parcel constructor.
            dest.writeParcelable(this.order_info, flags);
        }
    }

    /**
     * The trip data for one order. Every field crosses the Parcel in a fixed order shared by the
     * Parcel constructor and writeToParcel.
     */
    public static class Order_info implements Parcelable {

        private String tailwind_num;
        private int driver_id;
        private int driver_car_id;
        private String money;
        private int tailwind_status;
        private int tailwind_type;
        private String car_seats;
        private String travle_at;
        private String travle_from_province;
        private String travle_from_city;
        private String travle_from_area;
        private int travle_from_province_id;
        private int travle_from_city_id;
        private int travle_from_area_id;
        private String travle_from_place;
        private String travle_from_lnglat;
        private String travle_to_province;
        private String travle_to_city;
        private String travle_to_area;
        private int travle_to_province_id;
        private int travle_to_city_id;
        private int travle_to_area_id;
        private String travle_to_place;
        private String travle_to_lnglat;
        private String distance;
        private int car_id;
        private String car_type_name;

        /**
         * Each read must mirror writeToParcel slot for slot: strings with readString and ints with
         * readInt, in the same order. Adding or moving a field on only one side shifts every later
         * value into the wrong slot, for example sending the bytes of car_type_name into car_id.
         */
        protected Order_info(Parcel in) {
            this.tailwind_num = in.readString();
            this.driver_id = in.readInt();
            this.driver_car_id = in.readInt();
            this.money = in.readString();
            this.tailwind_status = in.readInt();
            this.tailwind_type = in.readInt();
            this.car_seats = in.readString();
            this.travle_at = in.readString();
            this.travle_from_province = in.readString();
            this.travle_from_city = in.readString();
            this.travle_from_area = in.readString();
            this.travle_from_province_id = in.readInt();
            this.travle_from_city_id = in.readInt();
            this.travle_from_area_id = in.readInt();
            this.travle_from_place = in.readString();
            this.travle_from_lnglat = in.readString();
            this.travle_to_province = in.readString();
            this.travle_to_city = in.readString();
            this.travle_to_area = in.readString();
            this.travle_to_province_id = in.readInt();
            this.travle_to_city_id = in.readInt();
            this.travle_to_area_id = in.readInt();
            this.travle_to_place = in.readString();
            this.travle_to_lnglat = in.readString();
            this.distance = in.readString();
            this.car_id = in.readInt();
            this.car_type_name = in.readString();
        }

        /**
         * Called both by readParcelable in List's constructor and by Android whenever an
         * Order_info is rebuilt on its own.
         */
        public static final Parcelable.Creator<Order_info> CREATOR = new Parcelable.Creator<Order_info>() {
            @Override
            public Order_info createFromParcel(Parcel source) {
                return new Order_info(source);
            }

            @Override
            public Order_info[] newArray(int size) {
                return new Order_info[size];
            }
        };

        public void setTailwind_num(String tailwind_num) {
            this.tailwind_num = tailwind_num;
        }

        public String getTailwind_num() {
            return tailwind_num;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id = driver_id;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public void setDriver_car_id(int driver_car_id) {
            this.driver_car_id = driver_car_id;
        }

        public int getDriver_car_id() {
            return driver_car_id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney() {
            return money;
        }

        public void setTailwind_status(int tailwind_status) {
            this.tailwind_status = tailwind_status;
        }

        public int getTailwind_status() {
            return tailwind_status;
        }

        public void setTailwind_type(int tailwind_type) {
            this.tailwind_type = tailwind_type;
        }

        public int getTailwind_type() {
            return tailwind_type;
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

        public void setTravle_from_province(String travle_from_province) {
            this.travle_from_province = travle_from_province;
        }

        public String getTravle_from_province() {
            return travle_from_province;
        }

        public void setTravle_from_city(String travle_from_city) {
            this.travle_from_city = travle_from_city;
        }

        public String getTravle_from_city() {
            return travle_from_city;
        }

        public void setTravle_from_area(String travle_from_area) {
            this.travle_from_area = travle_from_area;
        }

        public String getTravle_from_area() {
            return travle_from_area;
        }

        public void setTravle_from_province_id(int travle_from_province_id) {
            this.travle_from_province_id = travle_from_province_id;
        }

        public int getTravle_from_province_id() {
            return travle_from_province_id;
        }

        public void setTravle_from_city_id(int travle_from_city_id) {
            this.travle_from_city_id = travle_from_city_id;
        }

        public int getTravle_from_city_id() {
            return travle_from_city_id;
        }

        public void setTravle_from_area_id(int travle_from_area_id) {
            this.travle_from_area_id = travle_from_area_id;
        }

        public int getTravle_from_area_id() {
            return travle_from_area_id;
        }

        public void setTravle_from_place(String travle_from_place) {
            this.travle_from_place = travle_from_place;
        }

        public String getTravle_from_place() {
            return travle_from_place;
        }

        public void setTravle_from_lnglat(String travle_from_lnglat) {
            this.travle_from_lnglat = travle_from_lnglat;
        }

        public String getTravle_from_lnglat() {
            return travle_from_lnglat;
        }

        public void setTravle_to_province(String travle_to_province) {
            this.travle_to_province = travle_to_province;
        }

        public String getTravle_to_province() {
            return travle_to_province;
        }

        public void setTravle_to_city(String travle_to_city) {
            this.travle_to_city = travle_to_city;
        }

        public String getTravle_to_city() {
            return travle_to_city;
        }

        public void setTravle_to_area(String travle_to_area) {
            this.travle_to_area = travle_to_area;
        }

        public String getTravle_to_area() {
            return travle_to_area;
        }

        public void setTravle_to_province_id(int travle_to_province_id) {
            this.travle_to_province_id = travle_to_province_id;
        }

        public int getTravle_to_province_id() {
            return travle_to_province_id;
        }

        public void setTravle_to_city_id(int travle_to_city_id) {
            this.travle_to_city_id = travle_to_city_id;
        }

        public int getTravle_to_city_id() {
            return travle_to_city_id;
        }

        public void setTravle_to_area_id(int travle_to_area_id) {
            this.travle_to_area_id = travle_to_area_id;
        }

        public int getTravle_to_area_id() {
            return travle_to_area_id;
        }

        public void setTravle_to_place(String travle_to_place) {
            this.travle_to_place = travle_to_place;
        }

        public String getTravle_to_place() {
            return travle_to_place;
        }

        public void setTravle_to_lnglat(String travle_to_lnglat) {
            this.travle_to_lnglat = travle_to_lnglat;
        }

        public String getTravle_to_lnglat() {
            return travle_to_lnglat;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDistance() {
            return distance;
        }

        public void setCar_id(int car_id) {
            this.car_id = car_id;
        }

        public int getCar_id() {
            return car_id;
        }

        public void setCar_type_name(String car_type_name) {
            this.car_type_name = car_type_name;
        }

        public String getCar_type_name() {
            return car_type_name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Order_info that = (Order_info) o;

            // Compares tailwind_num only, so two orders that share a tailwind_num but differ in
            // money or route are still equal, and two orders whose tailwind_num is null are equal
            // as well.
            return tailwind_num == null ? that.tailwind_num == null : tailwind_num.equals(that.tailwind_num);
        }

        @Override
        public int hashCode() {
            // Uses the same single field as equals, which keeps equal orders on the same hash; it
            // reads tailwind_num without a null check, so it needs that field set.
            return tailwind_num.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the contract for the Parcel constructor above; keep the two
            // lists in the same order whenever a field is added.
            dest.writeString(this.tailwind_num);
            dest.writeInt(this.driver_id);
            dest.writeInt(this.driver_car_id);
            dest.writeString(this.money);
            dest.writeInt(this.tailwind_status);
            dest.writeInt(this.tailwind_type);
            dest.writeString(this.car_seats);
            dest.writeString(this.travle_at);
            dest.writeString(this.travle_from_province);
            dest.writeString(this.travle_from_city);
            dest.writeString(this.travle_from_area);
            dest.writeInt(this.travle_from_province_id);
            dest.writeInt(this.travle_from_city_id);
            dest.writeInt(this.travle_from_area_id);
            dest.writeString(this.travle_from_place);
            dest.writeString(this.travle_from_lnglat);
            dest.writeString(this.travle_to_province);
            dest.writeString(this.travle_to_city);
            dest.writeString(this.travle_to_area);
            dest.writeInt(this.travle_to_province_id);
            dest.writeInt(this.travle_to_city_id);
            dest.writeInt(this.travle_to_area_id);
            dest.writeString(this.travle_to_place);
            dest.writeString(this.travle_to_lnglat);
            dest.writeString(this.distance);
            dest.writeInt(this.car_id);
            dest.writeString(this.car_type_name);
        }
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing FreeRideOrderBean and
     * needs one in order to be created. It is not Parcelable, so its data is lost when a row
     * crosses a Parcel.
     */
    public class User_info {

        private int user_id;
        private String name;
        private String mobile;
        /**
         * user_type, biz_type_id, biz_times and driver_times are stored as raw ints with no
         * checks, and they default to 0 when never set.
         */
        private int user_type;
        private int biz_type_id;
        private String biz_name;
        private int biz_times;
        private int driver_times;
        private String avatar;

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

        public void setBiz_name(String biz_name) {
            this.biz_name = biz_name;
        }

        public String getBiz_name() {
            return biz_name;
        }

        public void setBiz_times(int biz_times) {
            this.biz_times = biz_times;
        }

        public int getBiz_times() {
            return biz_times;
        }

        public void setDriver_times(int driver_times) {
            this.driver_times = driver_times;
        }

        public int getDriver_times() {
            return driver_times;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Also an inner class that is not Parcelable; it pairs a single text value, left, with a list
     * of Right entries.
     */
    public class Status_operation {

        private String left;
        /**
         * Null until setRight runs; getRight returns the stored list itself, so callers must check
         * for null and should not assume it was copied.
         */
        private java.util.List<Right> right;

        public void setLeft(String left) {
            this.left = left;
        }

        public String getLeft() {
            return left;
        }

        public void setRight(java.util.List<Right> right) {
            this.right = right;
        }

        public java.util.List<Right> getRight() {
            return right;
        }
    }

    /**
     * An inner class that holds one entry of the right-hand list. is_show and status are plain
     * ints that this class stores as given and never reads or checks itself.
     */
    public class Right {

        private int is_show;
        private String value;
        private int status;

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

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
