/*
 * One entry of TimePeriodResult: a time string and an int status.
 */
package com.ixvavel.sixninexiu.bean;

public class TimePeriod {
    private int status;
    private String time;

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
