package com.ixvavel.sixninexiu.bean;

public class DoMainConfigResult {
    private String data;

    public String getData() {
        return data;
    }
}
