package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class MicroVideoRecommendBean {
    private List<Object> data;
    private int code;

    public List<Object> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
