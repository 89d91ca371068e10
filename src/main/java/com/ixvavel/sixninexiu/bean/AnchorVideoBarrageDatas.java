package com.ixvavel.sixninexiu.bean;

public class AnchorVideoBarrageDatas {
    private String data;

    public String getData() {
        return data;
    }
}
