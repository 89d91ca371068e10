/*
 * Holds the MVP's nickname and an int totalPrice.
 */
package com.ixvavel.sixninexiu.bean;

public class MBLive3V3UserMvpBean {
    private String nickname;
    private int totalPrice;

    public String getNickname() {
        return nickname;
    }

    public int getTotalPrice() {
        return totalPrice;
    }
}
