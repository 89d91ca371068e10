package com.ixvavel.sixninexiu.bean;

public class FairylandBetRecord {
    private String lists;

    public String getLists() {
        return lists;
    }
}
