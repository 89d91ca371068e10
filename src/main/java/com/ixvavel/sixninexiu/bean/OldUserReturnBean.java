/*
 * Holds a nickname, an int type and an int wealthlevel. wealthlevel can be set but has no getter
 * in this class, so it cannot be read back here.
 */
package com.ixvavel.sixninexiu.bean;

public class OldUserReturnBean {
    private String nickname;
    private int type;
    private int wealthlevel;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWealthlevel(int wealthlevel) {
        this.wealthlevel = wealthlevel;
    }
}
