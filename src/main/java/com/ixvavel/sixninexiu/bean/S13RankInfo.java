package com.ixvavel.sixninexiu.bean;

public class S13RankInfo {
    private String data;

    public String getData() {
        return data;
    }
}
