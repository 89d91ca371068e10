package com.ixvavel.sixninexiu.bean;

public class CheckTokenResult {
    private String data;

    public String getData() {
        return data;
    }
}
