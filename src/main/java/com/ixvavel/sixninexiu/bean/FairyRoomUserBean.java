/*
 * One user in a room list, with headimage and nickname strings.
 */
package com.ixvavel.sixninexiu.bean;

public class FairyRoomUserBean {
    private String headimage;
    private String nickname;

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }
}
