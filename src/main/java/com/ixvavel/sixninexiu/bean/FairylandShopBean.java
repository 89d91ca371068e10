/*
 * Response wrapper whose data is a ShopData object.
 */
package com.ixvavel.sixninexiu.bean;

public class FairylandShopBean {
    private ShopData data;

    public ShopData getData() {
        return data;
    }
}
