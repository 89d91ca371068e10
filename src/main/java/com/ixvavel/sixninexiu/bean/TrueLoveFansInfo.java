package com.ixvavel.sixninexiu.bean;

public class TrueLoveFansInfo {
    private String data;

    public String getData() {
        return data;
    }
}
