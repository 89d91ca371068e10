package com.ixvavel.sixninexiu.bean;

public class PKResponse {
    private String data;

    public String getData() {
        return data;
    }
}
