package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class RobotManegerInfo {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
