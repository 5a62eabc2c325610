/*
 * Stores one point: an int id, a place string, and its longitude and latitude as strings. It only
 * holds values and implements neither Parcelable nor Serializable.
 */
package cn.miritor.cheduidingding.dispatch.bean;

public class PathPointBean {


    /**
     * An int field, so an id that was never set reads as 0.
     */
    private int id;
    private String travel_from_place;
    private String travel_from_lng;
    private String travel_from_lat;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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


}
