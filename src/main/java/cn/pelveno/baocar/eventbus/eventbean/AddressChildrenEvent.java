/*
 * Event object carrying one child-level address choice: area and place text, a lnglat string, the
 * selected and parent level numbers, and a type code. The five data fields are public and also
 * have getters and setters, so readers may use either path to the same value.
 */
package cn.pelveno.baocar.eventbus.eventbean;

public class AddressChildrenEvent {

    public String travle_area_childern;
    public String travle_place_childern;
    public String travle_lnglat_children;
    public int select_number;
    public int parent_number; //第一层级

    public int getSelect_number() {
        return select_number;
    }

    public void setSelect_number(int select_number) {
        this.select_number = select_number;
    }

    public int getParent_number() {
        return parent_number;
    }

    public void setParent_number(int parent_number) {
        this.parent_number = parent_number;
    }

    public String getTravle_area_childern() {
        return travle_area_childern;
    }

    public void setTravle_area_childern(String travle_area_childern) {
        this.travle_area_childern = travle_area_childern;
    }

    public String getTravle_lnglat_children() {
        return travle_lnglat_children;
    }

    public void setTravle_lnglat_children(String travle_lnglat_children) {
        this.travle_lnglat_children = travle_lnglat_children;
    }

    public String getTravle_place_childern() {
        return travle_place_childern;
    }

    public void setTravle_place_childern(String travle_place_childern) {
        this.travle_place_childern = travle_place_childern;
    }

    /**
     * type is the only private field, so it is reached solely through getType and setType; like
     * the other ints it is 0 until set.
     */
    private int type;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
