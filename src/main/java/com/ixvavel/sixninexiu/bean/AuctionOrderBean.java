/*
 * Pairs an int code with a single AuctionOrderData, read through getters only.
 */
package com.ixvavel.sixninexiu.bean;

public class AuctionOrderBean {
    private int code;
    private AuctionOrderData data;

    public int getCode() {
        return code;
    }

    public AuctionOrderData getData() {
        return data;
    }
}
