/*
 * A mutable pair of an id string and a long time, each with a getter and a setter.
 */
package com.ixvavel.sixninexiu.bean;

public class ServiceHelpBean {
    private String id;
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
