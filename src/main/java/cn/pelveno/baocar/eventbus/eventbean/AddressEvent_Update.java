/*
 * Event describing a trip's start and end, each as area text, place text and a lnglat string, plus
 * a selection number, a type code and the parent and child positions of the entry being changed.
 * Unlike AddressEvent it is not Parcelable, so it can only be handed over as an in-memory object.
 * The six location strings are public and have accessors as well, while the four ints are private
 * and reachable only through getters and setters.
 */
package cn.pelveno.baocar.eventbus.eventbean;

public class AddressEvent_Update {

    public String travle_from_area;
    public String travle_from_place;
    public String travle_from_lnglat;
    public String travle_to_area;
    public String travle_to_place;
    public String travle_to_lnglat;

    private int select_number;
    /**
     * Both positions default to 0 when not set, which reads the same as an explicit position 0;
     * receivers cannot tell the two apart.
     */
    private int parent_position;
    private int child_position;
    private int type;

    public int getParent_position() {
        return parent_position;
    }

    public void setParent_position(int parent_position) {
        this.parent_position = parent_position;
    }

    public int getChild_position() {
        return child_position;
    }

    public void setChild_position(int child_position) {
        this.child_position = child_position;
    }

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

    public AddressEvent_Update() {
    }

}
