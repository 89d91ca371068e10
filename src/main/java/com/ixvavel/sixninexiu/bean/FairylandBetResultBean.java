/*
 * Response wrapper for a bet result whose data is a CoinInfo.
 */
package com.ixvavel.sixninexiu.bean;

public class FairylandBetResultBean {
    private CoinInfo data;

    public CoinInfo getData() {
        return data;
    }
}
