/*
 * Holds the fields of one PK as plain values, with the nested StickerData and TypeData types and a
 * list of PKAnchorInfo entries under user. Only des, is_pk, is_sticker and anchor have setters.
 * Every other field is read-only here, so an object made with new keeps Java defaults for them:
 * null, 0 or false. Callers read the values through the getters and may overwrite the four
 * settable ones afterwards.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class PKData {
    private String des;
    private String friend_invite_wait_time;
    private TypeData invite_data;
    private int isMic;
    /**
     * A boxed Integer, unlike the int flags beside it, so it is null when never assigned. Unboxing
     * it into an int then throws NullPointerException, so check it for null first.
     */
    private Integer is_bhouse;
    private String is_invite;
    private String is_match;
    /**
     * Public as well as reachable through getIs_pk and setIs_pk, so it can change without going
     * through the setter.
     */
    public int is_pk;
    private String is_rankpk;
    private int is_sticker;
    private TypeData match_data;
    private int mvpsettime;
    private String mvpuid;
    /**
     * A long, so it holds values past the int range. Its getter is spelled getNowTime, not after
     * the field name.
     */
    private long nowtime;
    private String pkid;
    private int preparetime;
    private int punishtime;
    private int remaintime;
    private String startime;
    private String state;
    private StickerData sticker_data;
    private int type;
    private List<PKAnchorInfo> user;
    private boolean anchor;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getFriend_invite_wait_time() {
        return friend_invite_wait_time;
    }

    public TypeData getInvite_data() {
        return invite_data;
    }

    public int getIsMic() {
        return isMic;
    }

    public Integer getIs_bhouse() {
        return is_bhouse;
    }

    public String getIs_invite() {
        return is_invite;
    }

    public String getIs_match() {
        return is_match;
    }

    public int getIs_pk() {
        return is_pk;
    }

    public void setIs_pk(int is_pk) {
        this.is_pk = is_pk;
    }

    public String getIs_rankpk() {
        return is_rankpk;
    }

    public int getIs_sticker() {
        return is_sticker;
    }

    public void setIs_sticker(int is_sticker) {
        this.is_sticker = is_sticker;
    }

    public TypeData getMatch_data() {
        return match_data;
    }

    public int getMvpsettime() {
        return mvpsettime;
    }

    public String getMvpuid() {
        return mvpuid;
    }

    public long getNowTime() {
        return nowtime;
    }

    public String getPkid() {
        return pkid;
    }

    public int getPreparetime() {
        return preparetime;
    }

    public int getPunishtime() {
        return punishtime;
    }

    public int getRemaintime() {
        return remaintime;
    }

    public String getStartime() {
        return startime;
    }

    public String getState() {
        return state;
    }

    public StickerData getSticker_data() {
        return sticker_data;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * holder of this PKData.
     */
    public List<PKAnchorInfo> getUser() {
        return user;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public static class StickerData {
        private String status;
        private String endTime;
        private String stickerId;

        public String getStatus() {
            return status;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStickerId() {
            return stickerId;
        }
    }

    public static class TypeData {
        private int type;

        public int getType() {
            return type;
        }
    }
}
