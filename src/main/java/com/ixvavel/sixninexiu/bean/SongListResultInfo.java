package com.ixvavel.sixninexiu.bean;

public class SongListResultInfo {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
