package com.ixvavel.sixninexiu.bean;

public class FirstRechargeBean {
    private String data;

    public String getData() {
        return data;
    }
}
