package com.ixvavel.sixninexiu.bean;

public class AnchorVideoDatas {
    private String data;

    public String getData() {
        return data;
    }
}
