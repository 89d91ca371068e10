package com.ixvavel.sixninexiu.bean;

public class NewUser100YiBanner {
    private String bag_type;
    private String lastTime;
    private String status;
    private String tomorowCount;

    public String getBag_type() {
        return bag_type;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTomorowCount() {
        return tomorowCount;
    }
}
