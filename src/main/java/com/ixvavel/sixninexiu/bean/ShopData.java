/*
 * Holds a list of Integer exchange counts and a list of FairylandShopGoods. The class does not tie
 * the entries of the two lists together.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class ShopData {
    private List<Integer> exchange_count;
    private List<FairylandShopGoods> lists;

    public List<Integer> getExchange_count() {
        return exchange_count;
    }

    public List<FairylandShopGoods> getLists() {
        return lists;
    }
}
