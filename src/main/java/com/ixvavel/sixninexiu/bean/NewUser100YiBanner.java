/*
 * Read-only banner state: a bag_type string, a long lastTime, an int status and tomorowCount, each
 * null or 0 when absent.
 */
package com.ixvavel.sixninexiu.bean;

public class NewUser100YiBanner {
    private String bag_type;
    private long lastTime;
    private int status;
    private int tomorowCount;

    public String getBag_type() {
        return bag_type;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getStatus() {
        return status;
    }

    public int getTomorowCount() {
        return tomorowCount;
    }
}
