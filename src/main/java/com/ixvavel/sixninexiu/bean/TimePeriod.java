package com.ixvavel.sixninexiu.bean;

public class TimePeriod {
    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
