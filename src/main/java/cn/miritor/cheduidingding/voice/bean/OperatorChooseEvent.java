/*
 * Carries the picked dispatcher's id and name; both stay null until they are set.
 */
package cn.miritor.cheduidingding.voice.bean;

/**
 * The dispatcher (计调) picked for a to-do.
 */
public class OperatorChooseEvent {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
