package cn.miritor.cheduidingding.dispatch.bean;

/**
 * Posted when a car was added (type 1) or changed/removed (type 2), so car lists reload.
 */
public class CarAddMotifyEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
