/*
 * Carries one filter request from the filter form to the list it reloads: the type picks the list,
 * and the content and time range narrow it.
 */
package cn.miritor.cheduidingding.dispatch.bean;

/**
 * Filter event: fliterType 1 reloads the fleet board, 2 the task list; empty values clear the filter.
 */
public class FliterBean {
    /**
     * Defaults to 0, which is neither of the two types named above, so a sender has to set it.
     */
    private int fliterType;
    private String fliterContent;
    private String startTime;
    private String endTime;

    public int getFliterType() {
        return fliterType;
    }

    public void setFliterType(int fliterType) {
        this.fliterType = fliterType;
    }

    public String getFliterContent() {
        return fliterContent;
    }

    public void setFliterContent(String fliterContent) {
        this.fliterContent = fliterContent;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
