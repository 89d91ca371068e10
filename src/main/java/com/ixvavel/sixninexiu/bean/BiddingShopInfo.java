package com.ixvavel.sixninexiu.bean;

public class BiddingShopInfo {
    private String goods_id;

    public String getGoods_id() {
        return goods_id;
    }
}
