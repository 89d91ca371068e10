package com.ixvavel.sixninexiu.bean;

public class NewUser100YiBanner {
    private String bag_type;
    private long lastTime;
    private String status;
    private int tomorowCount;

    public String getBag_type() {
        return bag_type;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getStatus() {
        return status;
    }

    public int getTomorowCount() {
        return tomorowCount;
    }
}
