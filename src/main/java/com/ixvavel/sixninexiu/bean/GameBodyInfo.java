package com.ixvavel.sixninexiu.bean;

public class GameBodyInfo {
    private int money;
    private String nid;
    private int result;

    public int getMoney() {
        return money;
    }

    public String getNid() {
        return nid;
    }

    public int getResult() {
        return result;
    }
}
