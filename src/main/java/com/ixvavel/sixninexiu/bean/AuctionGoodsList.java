/*
 * Pairs an int code with a list of BiddingShopInfo entries, both read through getters.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AuctionGoodsList {
    private int code;
    private List<BiddingShopInfo> data;

    public int getCode() {
        return code;
    }

    public List<BiddingShopInfo> getData() {
        return data;
    }
}
