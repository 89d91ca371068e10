package com.ixvavel.sixninexiu.bean;

public class ShopData {
    private String exchange_count;
    private String lists;

    public String getExchange_count() {
        return exchange_count;
    }

    public String getLists() {
        return lists;
    }
}
