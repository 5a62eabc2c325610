/*
 * Event carrying a single int, statusPlace, exposed both as a public field and through accessors.
 */
package cn.pelveno.baocar.eventbus.eventbean;

public class RefreshBean {
    public int statusPlace;

    public RefreshBean(int statusPlace) {
        this.statusPlace = statusPlace;
    }

    public int getStatusPlace() {
        return statusPlace;
    }

    public void setStatusPlace(int statusPlace) {
        this.statusPlace = statusPlace;
    }

}
