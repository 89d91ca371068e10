package com.ixvavel.sixninexiu.bean;

public class AccountSeeMeResponse {
    private String data;

    public String getData() {
        return data;
    }
}
