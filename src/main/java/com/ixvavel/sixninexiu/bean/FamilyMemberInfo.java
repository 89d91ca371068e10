/*
 * Holds one member's display fields as strings; only mtype and mTypeName have setters.
 * FamilyMemberResult.DataBean.handlerResult parses mtype as a 1-based index into its honor list
 * and stores the matching name through setmTypeName, so "2" takes honor.get(1).
 */
package com.ixvavel.sixninexiu.bean;

public class FamilyMemberInfo {
    private String headimage;
    private String mtype;
    private String nickname;
    private String uid;
    private String wealth;
    private String mTypeName;

    public String getHeadimage() {
        return headimage;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public String getWealth() {
        return wealth;
    }

    public String getmTypeName() {
        return mTypeName;
    }

    public void setmTypeName(String mTypeName) {
        this.mTypeName = mTypeName;
    }
}
