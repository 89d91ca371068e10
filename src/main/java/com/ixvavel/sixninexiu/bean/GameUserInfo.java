/*
 * Holds one user's nickname and uid as strings, plus three long amounts, allPrice, money and
 * tokencoin, each 0 when never set.
 */
package com.ixvavel.sixninexiu.bean;

public class GameUserInfo {
    private long allPrice;
    private long money;
    private String nickname;
    private long tokencoin;
    private String uid;

    public long getAllPrice() {
        return allPrice;
    }

    public long getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public long getTokencoin() {
        return tokencoin;
    }

    public String getUid() {
        return uid;
    }
}
