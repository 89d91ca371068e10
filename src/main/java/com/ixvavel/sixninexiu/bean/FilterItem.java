package com.ixvavel.sixninexiu.bean;

public class FilterItem {
    public String drawableID;
    public String name;
}
