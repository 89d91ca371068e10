/*
 * A user taking part in a wish, identified by uid and shown by nickname.
 */
package com.ixvavel.sixninexiu.bean;

public class WishUserInfo {
    private String nickname;
    private String uid;

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}
