/*
 * Holds one user's profile as a flat Serializable object. It contains plain strings and ints,
 * LabelBean lists, a string list for backimg, a list of the nested BadgeListBean, and single
 * CreditLevel, SeeDanBean, LabelBean and WealthBean values. Almost every private field is read
 * through a getter only, and isfollow alone has a setter. at_room, fm_badge, nameplate_frame,
 * nameplate_img and online_status are public and are read or written directly. Serializable
 * requires every non-transient field's type to be serializable too; otherwise writing an instance
 * throws NotSerializableException.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalInfoBean implements Serializable {
    /**
     * Public fields with no accessors; unlike the private ones below, any caller can change them
     * directly.
     */
    public int at_room;
    public String fm_badge;
    private String accountid;
    private int age;
    private int anchor_level_show;
    /**
     * A list of plain strings, unlike dynamicImg, interest and label, which hold LabelBean items.
     */
    private List<String> backimg;
    private List<BadgeListBean> badgeList;
    private String birthday;
    private String city;
    private String constellat;
    /**
     * Like seeDan, trade and wealth, creditLevel is one object rather than a list, and its getter
     * returns the stored reference.
     */
    private CreditLevel creditLevel;
    private String currentCity;
    private List<LabelBean> dynamicImg;
    private int dynamicNum;
    private String familyBadge;
    private String fansDesc;
    private String fansImg;
    private String fansNickname;
    private int fansNum;
    private int followNum;
    private String headframe;
    /**
     * Four head image strings are kept side by side: headimage, headimage0, headimage120 and
     * headimage200. Each has its own getter, and none is derived from another.
     */
    private String headimage;
    private String headimage0;
    private String headimage120;
    private String headimage200;
    private int headimgAuth;
    private String identity;
    private List<LabelBean> interest;
    private int isMic;
    private List<LabelBean> label;
    private int level;
    /**
     * Stored as its own int. Nothing here computes it from nickname, so the two can disagree.
     */
    private int name_len;
    private String nickname;
    private String province;
    private String remark_name;
    private String rid;
    private String room_channel;
    private String room_channel_tag;
    private String room_type;
    private SeeDanBean seeDan;
    private String sex;
    private int showStatus;
    private int showTag;
    private String signature;
    /**
     * An int, so any fractional part is not kept here.
     */
    private int spaceKm;
    private String toRid;
    private LabelBean trade;
    private String trueLoveCount;
    private String uid;
    private int userlevel;
    private int videoNum;
    private int vipLevel;
    /**
     * Kept as a String, so numeric use needs parsing and must handle a null or non-numeric value.
     */
    private String voice_duration;
    private String voice_signature_url;
    private int voice_status;
    private WealthBean wealth;
    /**
     * The only private field with a setter, so it can be changed after construction while the
     * other private fields cannot be changed through this class.
     */
    private boolean isfollow;
    /**
     * Public like at_room and fm_badge, with no getter or setter.
     */
    public String nameplate_frame;
    public String nameplate_img;
    public int online_status;

    public String getAccountid() {
        return accountid;
    }

    public int getAge() {
        return age;
    }

    public int getAnchor_level_show() {
        return anchor_level_show;
    }

    public List<String> getBackimg() {
        return backimg;
    }

    public List<BadgeListBean> getBadgeList() {
        return badgeList;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getConstellat() {
        return constellat;
    }

    public CreditLevel getCreditLevel() {
        return creditLevel;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public List<LabelBean> getDynamicImg() {
        return dynamicImg;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public String getFamilyBadge() {
        return familyBadge;
    }

    public String getFansDesc() {
        return fansDesc;
    }

    public String getFansImg() {
        return fansImg;
    }

    public String getFansNickname() {
        return fansNickname;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getHeadframe() {
        return headframe;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getHeadimage0() {
        return headimage0;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public String getHeadimage200() {
        return headimage200;
    }

    public int getHeadimgAuth() {
        return headimgAuth;
    }

    public String getIdentity() {
        return identity;
    }

    public List<LabelBean> getInterest() {
        return interest;
    }

    public int getIsMic() {
        return isMic;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public int getName_len() {
        return name_len;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public String getRid() {
        return rid;
    }

    public String getRoom_channel() {
        return room_channel;
    }

    public String getRoom_channel_tag() {
        return room_channel_tag;
    }

    public String getRoom_type() {
        return room_type;
    }

    public SeeDanBean getSeeDan() {
        return seeDan;
    }

    public String getSex() {
        return sex;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public int getShowTag() {
        return showTag;
    }

    public String getSignature() {
        return signature;
    }

    public int getSpaceKm() {
        return spaceKm;
    }

    public String getToRid() {
        return toRid;
    }

    public LabelBean getTrade() {
        return trade;
    }

    public String getTrueLoveCount() {
        return trueLoveCount;
    }

    public String getUid() {
        return uid;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getVoice_duration() {
        return voice_duration;
    }

    public String getVoice_signature_url() {
        return voice_signature_url;
    }

    public int getVoice_status() {
        return voice_status;
    }

    public WealthBean getWealth() {
        return wealth;
    }

    public boolean isIsfollow() {
        return isfollow;
    }

    /**
     * Replaces the follow flag directly, with no other side effect.
     */
    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    /**
     * A nested Serializable class for each badgeList entry, so serializing the outer list can
     * include these items. It holds a url string and an int user_status, both read-only.
     */
    public static class BadgeListBean implements Serializable {
        private String url;
        private int user_status;

        public String getUrl() {
            return url;
        }

        public int getUser_status() {
            return user_status;
        }
    }
}
