/*
 * Holds one trip's two endpoints, each as a place name plus longitude and latitude, and an untyped
 * pathway value. The class exposes them only through paired getters and setters, with no checks or
 * derived values.
 */
package cn.miritor.cheduidingding.dispatch.bean;

public class TravelsBean {

    private String travel_from_place;
    /**
     * Coordinates are kept as strings, so nothing here parses or range-checks them. Any text or
     * null that is set comes back unchanged from the getter.
     */
    private String travel_from_lng;
    private String travel_from_lat;
    private String travel_to_place;
    private String travel_to_lng;
    private String travel_to_lat;
    /**
     * Typed as Object, so a reader must check or cast it before use. The setter stores whatever
     * reference it receives.
     */
    private Object travel_pathway;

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

    public Object getTravel_pathway() {
        return travel_pathway;
    }

    public void setTravel_pathway(Object travel_pathway) {
        this.travel_pathway = travel_pathway;
    }
}
