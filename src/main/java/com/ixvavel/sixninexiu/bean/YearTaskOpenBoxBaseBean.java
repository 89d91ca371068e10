package com.ixvavel.sixninexiu.bean;

public class YearTaskOpenBoxBaseBean {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
