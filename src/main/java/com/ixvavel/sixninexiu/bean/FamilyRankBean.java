package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FamilyRankBean {
    private int code;
    private List<Object> data;

    public int getCode() {
        return code;
    }

    public List<Object> getData() {
        return data;
    }
}
