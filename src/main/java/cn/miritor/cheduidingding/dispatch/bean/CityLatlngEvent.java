/*
 * Carries three strings about a starting place and three ints, storing and returning them without
 * checks or conversion.
 */
package cn.miritor.cheduidingding.dispatch.bean;

public class CityLatlngEvent {
    private String travel_from_place;
    private String travel_from_place_name;
    private String travel_from_lnglat;
    /**
     * type starts at 0 if setType is never called. position and positionInner also default to 0 as
     * int fields, so an unset position cannot be told apart from position 0.
     */
    private int type=0;
    private int position;
    private int positionInner;

    public int getPositionInner() {
        return positionInner;
    }

    public void setPositionInner(int positionInner) {
        this.positionInner = positionInner;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTravel_from_place_name() {
        return travel_from_place_name;
    }

    public void setTravel_from_place_name(String travel_from_place_name) {
        this.travel_from_place_name = travel_from_place_name;
    }

    public String getTravel_from_place() {
        return travel_from_place;
    }

    public void setTravel_from_place(String travel_from_place) {
        this.travel_from_place = travel_from_place;
    }

    /**
     * Returns the string exactly as stored; nothing here splits or validates it.
     */
    public String getTravel_from_lnglat() {
        return travel_from_lnglat;
    }

    public void setTravel_from_lnglat(String travel_from_lnglat) {
        this.travel_from_lnglat = travel_from_lnglat;
    }

}
