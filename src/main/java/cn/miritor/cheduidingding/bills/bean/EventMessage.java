/*
 * Pairs an int success code with a message string; both are set through the constructor and can be
 * replaced later through setters.
 */
package cn.miritor.cheduidingding.bills.bean;

public class EventMessage {
    private int success_code;
    private String messgae;

    /**
     * There is no no-argument constructor, so callers must supply both values up front.
     */
    public EventMessage(int success_code, String messgae) {
        this.success_code = success_code;
        this.messgae = messgae;
    }

    public int getSuccess_code() {
        return success_code;
    }

    public void setSuccess_code(int success_code) {
        this.success_code = success_code;
    }

    public String getMessgae() {
        return messgae;
    }

    public void setMessgae(String messgae) {
        this.messgae = messgae;
    }
}
