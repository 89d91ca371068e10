package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class HeartRankBean {
    private int code;
    private List<UserBase> data;

    public int getCode() {
        return code;
    }

    public List<UserBase> getData() {
        return data;
    }
}
