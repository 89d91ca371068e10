/*
 * Pairs a WishInfo with a WishHelpInfo; either may be null.
 */
package com.ixvavel.sixninexiu.bean;

public class WishData {
    private WishInfo wishInfo;
    private WishHelpInfo helpInfo;

    public WishInfo getWishInfo() {
        return wishInfo;
    }

    public WishHelpInfo getHelpInfo() {
        return helpInfo;
    }
}
