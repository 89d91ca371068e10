/*
 * Four string fields (credit, host image, nickname and room id) exposed through getters only;
 * nothing in this class sets them.
 */
package com.ixvavel.sixninexiu.bean;

public class Anchor {
    private String credit;
    private String hostImage;
    private String nickName;
    private String roomId;

    public String getCredit() {
        return credit;
    }

    public String getHostImage() {
        return hostImage;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoomId() {
        return roomId;
    }
}
