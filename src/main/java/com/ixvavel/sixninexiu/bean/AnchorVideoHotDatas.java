package com.ixvavel.sixninexiu.bean;

public class AnchorVideoHotDatas {
    private String data;

    public String getData() {
        return data;
    }
}
