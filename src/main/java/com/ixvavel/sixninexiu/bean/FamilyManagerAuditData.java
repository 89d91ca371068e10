/*
 * One applicant entry for family management review: uid, nickname, headimage, level, identity,
 * family name and a preformatted application time, all strings with getters only.
 */
package com.ixvavel.sixninexiu.bean;

public class FamilyManagerAuditData {
    /**
     * Already formatted text, so sorting by it compares strings, not times.
     */
    private String applytime_formate;
    private String fname;
    private String headimage;
    private String identity;
    private String level;
    private String nickname;
    private String uid;

    public String getApplytime_formate() {
        return applytime_formate;
    }

    public String getFname() {
        return fname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getIdentity() {
        return identity;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}
