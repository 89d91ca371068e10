package com.ixvavel.sixninexiu.bean;

public class QuickData {
    private String name;
    private String pinyin;

    public QuickData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
