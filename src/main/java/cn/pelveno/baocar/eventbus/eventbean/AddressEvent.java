/*
 * Parcelable event describing a trip's start and end, each as area text, place text and a lnglat
 * string, plus a select_number and a type code. Because it is Parcelable it can travel inside an
 * Intent or Bundle: writeToParcel flattens the fields and CREATOR rebuilds an object through the
 * Parcel constructor. Both must handle the same fields in the same order, type and select_number
 * first and then the six strings from travle_from_area to travle_to_lnglat.
 */
package cn.pelveno.baocar.eventbus.eventbean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressEvent implements Parcelable {

    public String travle_from_area;
    public String travle_from_place;
    public String travle_from_lnglat;
    public String travle_to_area;
    public String travle_to_place;
    public String travle_to_lnglat;

    private int select_number;
    private int type;

    public int getSelect_number() {
        return select_number;
    }

    public void setSelect_number(int select_number) {
        this.select_number = select_number;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AddressEvent() {
    }


    /**
     * Reads in exactly the order writeToParcel writes; swapping two reads would silently put one
     * value in another field, for example select_number into type, since a Parcel holds no field
     * names.
     */
    protected AddressEvent(Parcel in) {
        type = in.readInt();
        select_number = in.readInt();
        travle_from_area = in.readString();
        travle_from_place = in.readString();
        travle_from_lnglat = in.readString();
        travle_to_area = in.readString();
        travle_to_place = in.readString();
        travle_to_lnglat = in.readString();
    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR field to rebuild objects;
     * newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<AddressEvent> CREATOR = new Creator<AddressEvent>() {
        @Override
        public AddressEvent createFromParcel(Parcel in) {
            return new AddressEvent(in);
        }

        @Override
        public AddressEvent[] newArray(int size) {
            return new AddressEvent[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors, only ints and strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order the Parcel constructor expects: two ints, then
        // the from strings, then the to strings.
        dest.writeInt(type);
        dest.writeInt(select_number);
        dest.writeString(travle_from_area);
        dest.writeString(travle_from_place);
        dest.writeString(travle_from_lnglat);
        dest.writeString(travle_to_area);
        dest.writeString(travle_to_place);
        dest.writeString(travle_to_lnglat);
    }
}
