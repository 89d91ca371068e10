/*
 * Three strings (nickname, uid and head image) exposed through getters only, with no way to set
 * them in this class.
 */
package com.ixvavel.sixninexiu.bean;

public class BeSayHiBean {
    private String nickname;
    private String uid;
    private String headimage;

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public String getHeadimage() {
        return headimage;
    }
}
