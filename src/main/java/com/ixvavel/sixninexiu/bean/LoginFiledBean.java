package com.ixvavel.sixninexiu.bean;

public class LoginFiledBean {
    private String data;

    public String getData() {
        return data;
    }
}
