package com.ixvavel.sixninexiu.bean;

public class SearchRecommendResult {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public static class Collection {
    }
}
