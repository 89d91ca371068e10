/*
 * Holds the gift list of a wish, as parsed from a response.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class WishInfo {
    private List<Gift> giftList;

    public List<Gift> getGiftList() {
        return giftList;
    }
}
