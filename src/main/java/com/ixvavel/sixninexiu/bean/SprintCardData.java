package com.ixvavel.sixninexiu.bean;

public class SprintCardData {
    private String multiple;
    private int time;

    public String getMultiple() {
        return multiple;
    }

    public int getTime() {
        return time;
    }
}
