/*
 * Four read-only strings, including score, which is text rather than a number, so sorting or
 * adding scores needs parsing first.
 */
package com.ixvavel.sixninexiu.bean;

public class PkUserThmeBean {
    private String headimage;
    private String nickname;
    private String score;
    private String uid;

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getScore() {
        return score;
    }

    public String getUid() {
        return uid;
    }
}
