package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GiftLightBaseBean {
    private int code;
    private String data;
    private List<Object> list;
    private String total;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public List<Object> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
