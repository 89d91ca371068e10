/*
 * Wraps one GiftInfoData payload behind the read-only getData.
 */
package com.ixvavel.sixninexiu.bean;

public class GiftInfoResultNew {
    private GiftInfoData data;

    public GiftInfoData getData() {
        return data;
    }
}
