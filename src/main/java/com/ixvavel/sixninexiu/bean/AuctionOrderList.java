/*
 * Pairs an int code with a list of AuctionOrderData, whereas AuctionOrderBean holds just one.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AuctionOrderList {
    private int code;
    private List<AuctionOrderData> data;

    public int getCode() {
        return code;
    }

    public List<AuctionOrderData> getData() {
        return data;
    }
}
