package com.ixvavel.sixninexiu.bean;

public class FairylandRecord {
    private String lists;

    public String getLists() {
        return lists;
    }
}
