package com.ixvavel.sixninexiu.bean;

public class GuardItemInfo {
    private String data;

    public String getData() {
        return data;
    }

    public static class Collection {
    }
}
