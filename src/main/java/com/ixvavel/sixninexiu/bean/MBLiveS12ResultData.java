/*
 * Holds a cardname with the nickname and string uid it belongs to, all read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class MBLiveS12ResultData {
    private String cardname;
    private String nickname;
    private String uid;

    public String getCardname() {
        return cardname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}
