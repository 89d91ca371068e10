package com.ixvavel.sixninexiu.bean;

/** A friend in the new-year cat list: nickname, the remark the user gave, and avatar. */
public class NewYearCatClassifyUserBean {
    private String nickname;
    private String remark_name;
    private String portrait;

    public String getNickname() {
        return nickname;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public String getPortrait() {
        return portrait;
    }
}
