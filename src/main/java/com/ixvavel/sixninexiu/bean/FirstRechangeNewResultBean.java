package com.ixvavel.sixninexiu.bean;

public class FirstRechangeNewResultBean {
    private String data;

    public String getData() {
        return data;
    }
}
