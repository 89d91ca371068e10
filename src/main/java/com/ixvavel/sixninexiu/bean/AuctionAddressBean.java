/*
 * Pairs an int code with one AuctionAddressData, each exposed through a getter.
 */
package com.ixvavel.sixninexiu.bean;

public class AuctionAddressBean {
    private int code;
    private AuctionAddressData data;

    public int getCode() {
        return code;
    }

    public AuctionAddressData getData() {
        return data;
    }
}
