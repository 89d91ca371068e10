/*
 * One row of the FRIEND table as a Java object; FriendDao writes its fields to same-named columns
 * and rebuilds it from a cursor through the constructor. Only portrait, remark name, black flag
 * and first_case have setters, so these are the values a caller can change before writing the
 * friend back with insertOrReplace, which replaces the row with the same uid.
 */
package com.ixvavel.sixninexiu.im.db;

/**
 * A friend cached on the device, keyed by uid.
 */
public class Friend {

    private String uid;
    private String nickname;
    private String portrait;
    private int wealthlevel;
    private String remark_name;
    private int is_black;
    private String first_case;
    private int is_anchor;
    private String accountid;
    private String familyBadge;
    private String fid;
    private int vipid;
    private String rid;

    /**
     * The argument order must match the column order of the FRIEND table, because
     * FriendDao.fromCursor passes cursor columns 0 to 12 straight into these parameters;
     * reordering either side shifts values into the wrong fields.
     */
    public Friend(String uid, String nickname, String portrait, int wealthlevel, String remark_name, int is_black,
                  String first_case, int is_anchor, String accountid, String familyBadge, String fid, int vipid,
                  String rid) {
        this.uid = uid;
        this.nickname = nickname;
        this.portrait = portrait;
        this.wealthlevel = wealthlevel;
        this.remark_name = remark_name;
        this.is_black = is_black;
        this.first_case = first_case;
        this.is_anchor = is_anchor;
        this.accountid = accountid;
        this.familyBadge = familyBadge;
        this.fid = fid;
        this.vipid = vipid;
        this.rid = rid;
    }

    /**
     * The uid is the row's primary key and the value FriendDao uses to delete this friend.
     */
    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getWealthlevel() {
        return wealthlevel;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public String getFirst_case() {
        return first_case;
    }

    public void setFirst_case(String first_case) {
        this.first_case = first_case;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public String getAccountid() {
        return accountid;
    }

    public String getFamilyBadge() {
        return familyBadge;
    }

    public String getFid() {
        return fid;
    }

    public int getVipid() {
        return vipid;
    }

    public String getRid() {
        return rid;
    }
}
