/*
 * Holds one record's values as private fields, with a plain getter and setter for each field and
 * no other behaviour. Nothing is validated, converted or derived: each setter stores its argument
 * as given, and each getter returns the stored value. A String that was never set reads back as
 * null, and a number that was never set reads back as 0. Field names mix snake_case and camelCase,
 * and the accessor names keep that mix (getGuard_status sits beside getGuardType). Any code that
 * maps outside keys onto these fields by name must therefore match each spelling exactly.
 */
package com.ixvavel.sixninexiu.bean;

/**
 * The class declares no constructor, so only the implicit no-argument one exists. Instances start
 * empty and are filled through the setters.
 */
public class GuardItem {

    private String gid;
    private String url;
    /**
     * guard_status is a String while guardType further down is an int. They are separate fields,
     * and setting one never changes the other.
     */
    private String guard_status;
    /**
     * is_over_exp, is_expire and is_fast_expiration are stored as int and read back unchanged, so
     * callers decide which values count. isactive, by contrast, is held as a String.
     */
    private int is_over_exp;
    private String rid;
    /**
     * starttime is a String but endtime is a long. Ordering or subtracting the two needs a
     * conversion that this class does not perform.
     */
    private String starttime;
    private int is_expire;
    /**
     * endtime is the only long field. A value above 2147483647 survives here, but it would be cut
     * if copied into an int field such as dueTime.
     */
    private long endtime;
    private int wealthLevel;
    private String anchor_nickname;
    private int anchor_level_show;
    private String anchor_isplay;
    private int day_incrby_exp;
    private int dueTime;

    private String uid;
    private String id;
    private String isactive;
    private int day_exp;
    /**
     * num, limit_exp and userExp hold text, while day_exp and day_incrby_exp are ints. Arithmetic
     * across them needs parsing first, and Integer.parseInt throws NumberFormatException on null
     * or non-numeric text.
     */
    private String num;
    private String limit_exp;
    private String stocktype;
    /**
     * userExpLevel and userExpNextLevel are independent ints. Nothing ties one to the other, so
     * setting one leaves the other as it was.
     */
    private int userExpLevel;
    private String userExp;
    private int is_fast_expiration;
    private int userExpNextLevel;

    private String room_type;
    private String headframe;
    private String headimage;
    private int creditlevel;
    private int guardType;


    public String getAnchor_isplay() {
        return anchor_isplay;
    }

    public int getAnchor_level_show() {
        return anchor_level_show;
    }

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    public int getCreditlevel() {
        return creditlevel;
    }

    public int getDay_exp() {
        return day_exp;
    }

    public int getDay_incrby_exp() {
        return day_incrby_exp;
    }

    public int getDueTime() {
        return dueTime;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getGid() {
        return gid;
    }

    public int getGuardType() {
        return guardType;
    }

    public String getGuard_status() {
        return guard_status;
    }

    public String getHeadframe() {
        return headframe;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getId() {
        return id;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public int getIs_fast_expiration() {
        return is_fast_expiration;
    }

    public int getIs_over_exp() {
        return is_over_exp;
    }

    public String getIsactive() {
        return isactive;
    }

    public String getLimit_exp() {
        return limit_exp;
    }

    public String getNum() {
        return num;
    }

    public String getRid() {
        return rid;
    }

    public String getRoom_type() {
        return room_type;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStocktype() {
        return stocktype;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getUserExp() {
        return userExp;
    }

    public int getUserExpLevel() {
        return userExpLevel;
    }

    public int getUserExpNextLevel() {
        return userExpNextLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setAnchor_isplay(String anchor_isplay) {
        this.anchor_isplay = anchor_isplay;
    }

    public void setAnchor_level_show(int anchor_level_show) {
        this.anchor_level_show = anchor_level_show;
    }

    public void setAnchor_nickname(String anchor_nickname) {
        this.anchor_nickname = anchor_nickname;
    }

    public void setCreditlevel(int creditlevel) {
        this.creditlevel = creditlevel;
    }

    public void setDay_exp(int day_exp) {
        this.day_exp = day_exp;
    }

    public void setDay_incrby_exp(int day_incrby_exp) {
        this.day_incrby_exp = day_incrby_exp;
    }

    public void setDueTime(int dueTime) {
        this.dueTime = dueTime;
    }

    /**
     * Takes a long, unlike setDueTime, so the full 64-bit range of the argument is kept.
     */
    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public void setGuard_status(String guard_status) {
        this.guard_status = guard_status;
    }

    public void setHeadframe(String headframe) {
        this.headframe = headframe;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }

    public void setIs_fast_expiration(int is_fast_expiration) {
        this.is_fast_expiration = is_fast_expiration;
    }

    public void setIs_over_exp(int is_over_exp) {
        this.is_over_exp = is_over_exp;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public void setLimit_exp(String limit_exp) {
        this.limit_exp = limit_exp;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStocktype(String stocktype) {
        this.stocktype = stocktype;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserExp(String userExp) {
        this.userExp = userExp;
    }

    public void setUserExpLevel(int userExpLevel) {
        this.userExpLevel = userExpLevel;
    }

    public void setUserExpNextLevel(int userExpNextLevel) {
        this.userExpNextLevel = userExpNextLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
