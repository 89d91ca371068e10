/*
 * Describes one live room as the room screen sees it: the anchor, the viewer's own standing in the
 * room, stream, chat and game addresses, share content and many activity switches. Most fields are
 * read-only and keep the Java defaults (0, false or null) unless filled from outside this class. A
 * smaller set, such as status, usercount, isfollow, rid, score and the guard and credit values,
 * also have setters, so a loaded room can be updated in place. The class is Serializable, but the
 * static isCompere flag is shared by every instance and is not written with any of them.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class RoomInfo implements Serializable {
    /**
     * Static, so one value is shared by all RoomInfo objects, and Java serialization leaves it
     * out. Setting it while handling one room changes what every other reader sees.
     */
    public static boolean isCompere;
    private long artistuid;
    /**
     * A long with a setter, so it can be changed on a room that is already loaded. It reads 0 when
     * it was never filled.
     */
    private long accept_cake_time;
    /**
     * Holds the list reference itself, so it is null when absent. Edits that a caller makes
     * through getActivity show up in this room.
     */
    private List<ActivityInformation> activity;
    private int agoraSoundQuality;
    private int anchor_level_show;
    private int audio_pk_status;
    private VoiceData audoData;
    private String backGround;
    /**
     * bhouse is an object and blackHouse below is a separate int. Setting one of them never
     * changes the other.
     */
    private PKBlackHouse bhouse;
    private int blackHouse;
    private String chat_path;
    /**
     * An int code of the response that filled this room, 0 when absent.
     */
    private int code;
    /**
     * Holds the agoraToken wrapper, read as getConnectData().getAgoraToken(). It is null if no
     * connect data was filled.
     */
    private ConnectDataBean connectData;
    /**
     * credit is text and creditlevel is an int. Each has its own setter, and neither is computed
     * from the other.
     */
    private String credit;
    private int creditlevel;
    /**
     * The anchor's details. Because the field is named data, getData returns an AnchorInfo and not
     * the room itself.
     */
    private AnchorInfo data;
    /**
     * A boolean read through getDiamond_shop_notice rather than an is-style getter. It is false
     * when absent.
     */
    private boolean diamond_shop_notice;
    private int fans_count;
    private int fbdChat;
    private int firstSign;
    private int five_one_act_2022;
    private FoolDressUpInfo fool_dress_up_info;
    /**
     * The host and port are both kept as strings. A caller has to parse g_port before it can use
     * it as a number.
     */
    private String g_ip;
    private String g_port;
    /**
     * A second host and port pair, also kept as text. Unlike g_ip and g_port, these two have no
     * setters.
     */
    private String game12ip;
    private String game12port;
    private int gashapon_notice;
    /**
     * guardId and guardLevel can be set on a loaded room, while guard_count is read-only here.
     */
    private int guardId;
    private int guardLevel;
    private int guard_count;
    private String headframe;
    private String headimage;
    /**
     * A long, so values beyond the int range fit. It can be replaced through setHotprice.
     */
    private long hotprice;
    private int inVoiceLive;
    /**
     * inrid is a String and is separate from the int rid. getRoomId reads only rid.
     */
    private String inrid;
    private int isBlack;
    private int is_anchor;
    private int is_audio_pk;
    private int is_gaobai;
    private int is_love_status;
    private int is_seventh_festival;
    private int is_shop_mall;
    private int is_star_wish;
    private int is_summer_status;
    private String liveup_domain;
    private int loveLevel;
    private int love_2022_day;
    private String m_s;
    private String mobileliveimg;
    private String mobilelivetitle;
    private int needLocation;
    private String nickname;
    private String opentime;
    private String phonehallposter;
    private String picLiveUrl;
    private RedPacket redbag;
    /**
     * The room id as an int. getRoomId turns it into text on every call.
     */
    private int rid;
    private int roomType;
    private String roomtoken;
    /**
     * A long score that can be replaced through setScore.
     */
    private long score;
    private int sendType;
    private int send_chat_status;
    private int send_gift_status;
    /**
     * The share object and the flat shareContent, shareImage, shareTitle and shareUrl fields are
     * held independently. Only share has a setter.
     */
    private ShareInfo share;
    private String shareContent;
    private String shareImage;
    private String shareTitle;
    private String shareUrl;
    private int showType;
    private int signed;
    private int status;
    /** 0 while the 2021 race skill is unused in this room. */
    private int year_2021race_skill;
    /** Badge picture of the year's anchor rank. */
    private String yearAnchorBadge;
    /** Page of the room's positive-energy programme. */
    private String positive_room_url;
    /** 1 while the room holds a celebration party. */
    private int is_celebrate_party_status;
    private String streamId;
    private int tag;
    private String tagName;
    private int ten_billion_act_2021;
    private String truelove_numberone;
    private int twelve_star_notice;
    /**
     * The long uid is read through getUid. It is not linked to artistuid or to the anchor held in
     * data.
     */
    private long uid;
    /**
     * The audience count, and the only count field here that has a setter. It is 0 when absent.
     */
    private int usercount;
    /**
     * video_domain, video_flow, video_line and videoline are four separate strings with their own
     * getters. None is derived from another.
     */
    private String video_domain;
    private String video_flow;
    private String video_line;
    private String videoline;
    private String voiceKey;
    private VoiceMicInfo voiceMicInfo;
    /**
     * wealth is text here, while SendInfoBean keeps wealth as a long.
     */
    private String wealth;
    /**
     * The booleans from here on read false when absent, but is_energy below is an int and not a
     * boolean.
     */
    private boolean celebration_party_game_show;
    private boolean is_block;
    private boolean is_kicked;
    private boolean openTrueLoves;
    private boolean payGuard;
    private int is_energy;
    private boolean isbanspeek;
    private boolean isfollow;
    /**
     * Unlike the fields above, these five have setters and no getters in this class.
     */
    private String city;
    private String guyu_url;
    private String province;
    private boolean trueLove;
    private boolean trueLoveRelationship;

    public long getArtistuid() {
        return artistuid;
    }

    public long getAccept_cake_time() {
        return accept_cake_time;
    }

    public void setAccept_cake_time(long accept_cake_time) {
        this.accept_cake_time = accept_cake_time;
    }

    /**
     * Returns the stored list reference and not a copy, so it is null when absent.
     */
    public List<ActivityInformation> getActivity() {
        return activity;
    }

    public int getAgoraSoundQuality() {
        return agoraSoundQuality;
    }

    public int getAnchor_level_show() {
        return anchor_level_show;
    }

    public int getAudio_pk_status() {
        return audio_pk_status;
    }

    public VoiceData getAudoData() {
        return audoData;
    }

    public String getBackGround() {
        return backGround;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public PKBlackHouse getBhouse() {
        return bhouse;
    }

    /**
     * Stores the caller's PKBlackHouse reference itself. Later changes to that object show through
     * getBhouse.
     */
    public void setBhouse(PKBlackHouse bhouse) {
        this.bhouse = bhouse;
    }

    public int getBlackHouse() {
        return blackHouse;
    }

    /**
     * Changes only the int flag and leaves the bhouse object as it is.
     */
    public void setBlackHouse(int blackHouse) {
        this.blackHouse = blackHouse;
    }

    public String getChat_path() {
        return chat_path;
    }

    public int getCode() {
        return code;
    }

    public ConnectDataBean getConnectData() {
        return connectData;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public int getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(int creditlevel) {
        this.creditlevel = creditlevel;
    }

    public AnchorInfo getData() {
        return data;
    }

    public boolean getDiamond_shop_notice() {
        return diamond_shop_notice;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getFbdChat() {
        return fbdChat;
    }

    public int getFirstSign() {
        return firstSign;
    }

    public int getFive_one_act_2022() {
        return five_one_act_2022;
    }

    public FoolDressUpInfo getFool_dress_up_info() {
        return fool_dress_up_info;
    }

    public String getG_ip() {
        return g_ip;
    }

    /**
     * Stores the host text exactly as given, with no format check. setG_port below does the same
     * for the port.
     */
    public void setG_ip(String g_ip) {
        this.g_ip = g_ip;
    }

    public String getG_port() {
        return g_port;
    }

    public void setG_port(String g_port) {
        this.g_port = g_port;
    }

    public String getGame12ip() {
        return game12ip;
    }

    public String getGame12port() {
        return game12port;
    }

    public int getGashapon_notice() {
        return gashapon_notice;
    }

    public int getGuardId() {
        return guardId;
    }

    /**
     * Sets only guardId. guardLevel has its own setter, so updating both takes two calls.
     */
    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public int getGuard_count() {
        return guard_count;
    }

    public String getHeadframe() {
        return headframe;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public long getHotprice() {
        return hotprice;
    }

    /**
     * Replaces the stored value with a long, so a large total keeps its full range.
     */
    public void setHotprice(long hotprice) {
        this.hotprice = hotprice;
    }

    public int getInVoiceLive() {
        return inVoiceLive;
    }

    public String getInrid() {
        return inrid;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public int getIs_audio_pk() {
        return is_audio_pk;
    }

    public int getIs_gaobai() {
        return is_gaobai;
    }

    public int getIs_love_status() {
        return is_love_status;
    }

    public int getIs_seventh_festival() {
        return is_seventh_festival;
    }

    public int getIs_shop_mall() {
        return is_shop_mall;
    }

    public int getIs_star_wish() {
        return is_star_wish;
    }

    public int getIs_summer_status() {
        return is_summer_status;
    }

    public String getLiveup_domain() {
        return liveup_domain;
    }

    public int getLoveLevel() {
        return loveLevel;
    }

    public void setLoveLevel(int loveLevel) {
        this.loveLevel = loveLevel;
    }

    public int getLove_2022_day() {
        return love_2022_day;
    }

    public String getM_s() {
        return m_s;
    }

    public String getMobileliveimg() {
        return mobileliveimg;
    }

    public String getMobilelivetitle() {
        return mobilelivetitle;
    }

    public int getNeedLocation() {
        return needLocation;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Stores the argument as is, so a null is kept and getNickname then returns null.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public String getPicLiveUrl() {
        return picLiveUrl;
    }

    public RedPacket getRedbag() {
        return redbag;
    }

    /**
     * Stores the given RedPacket reference and does not copy it.
     */
    public void setRedbag(RedPacket redbag) {
        this.redbag = redbag;
    }

    public int getRid() {
        return rid;
    }

    /**
     * Because getRoomId is computed from rid, it returns the new value at once. For example, after
     * setRid(88) it returns "88".
     */
    public void setRid(int rid) {
        this.rid = rid;
    }

    /** The room's rid as text, as the room's requests send it. */
    public String getRoomId() {
        // String.valueOf on an int never returns null. For rid 1234 it gives "1234", and for an
        // unset rid it gives "0".
        return String.valueOf(rid);
    }

    public int getRoomType() {
        return roomType;
    }

    public String getRoomtoken() {
        return roomtoken;
    }

    /**
     * Replaces the stored token, and later calls to getRoomtoken return the new string.
     */
    public void setRoomtoken(String roomtoken) {
        this.roomtoken = roomtoken;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getSend_chat_status() {
        return send_chat_status;
    }

    public int getSend_gift_status() {
        return send_gift_status;
    }

    public ShareInfo getShare() {
        return share;
    }

    /**
     * Replaces only the share object. The flat share fields keep their old values.
     */
    public void setShare(ShareInfo share) {
        this.share = share;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShowType() {
        return showType;
    }

    public int getSigned() {
        return signed;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Sets the room status in place, and getStatus returns it from then on.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getYear_2021race_skill() {
        return year_2021race_skill;
    }

    public String getYearAnchorBadge() {
        return yearAnchorBadge;
    }

    public String getPositive_room_url() {
        return positive_room_url;
    }

    public int getIs_celebrate_party_status() {
        return is_celebrate_party_status;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getTag() {
        return tag;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTen_billion_act_2021() {
        return ten_billion_act_2021;
    }

    public String getTruelove_numberone() {
        return truelove_numberone;
    }

    public int getTwelve_star_notice() {
        return twelve_star_notice;
    }

    public long getUid() {
        return uid;
    }

    public int getUsercount() {
        return usercount;
    }

    /**
     * Overwrites the viewer count. It is an int, so the value is stored exactly as passed.
     */
    public void setUsercount(int usercount) {
        this.usercount = usercount;
    }

    public String getVideo_domain() {
        return video_domain;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public String getVideo_line() {
        return video_line;
    }

    public String getVideoline() {
        return videoline;
    }

    public String getVoiceKey() {
        return voiceKey;
    }

    public VoiceMicInfo getVoiceMicInfo() {
        return voiceMicInfo;
    }

    public String getWealth() {
        return wealth;
    }

    public boolean isCelebration_party_game_show() {
        return celebration_party_game_show;
    }

    /**
     * Named after the field, so the "is" prefix appears twice. It returns false when the value was
     * never set.
     */
    public boolean isIs_block() {
        return is_block;
    }

    public boolean isIs_kicked() {
        return is_kicked;
    }

    public boolean isOpenTrueLoves() {
        return openTrueLoves;
    }

    public boolean isPayGuard() {
        return payGuard;
    }

    public void setPayGuard(boolean payGuard) {
        this.payGuard = payGuard;
    }

    public int getIs_energy() {
        return is_energy;
    }

    /**
     * Named exactly like the field instead of isIsbanspeek, and it returns false when unset.
     */
    public boolean isbanspeek() {
        return isbanspeek;
    }

    public boolean isfollow() {
        return isfollow;
    }

    /**
     * Flips the follow state in place, and isfollow() then returns the new value.
     */
    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    /**
     * city, guyu_url and province are plain strings, stored as given, null included.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setGuyu_url(String guyu_url) {
        this.guyu_url = guyu_url;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTrueLove(boolean trueLove) {
        this.trueLove = trueLove;
    }

    public void setTrueLoveRelationship(boolean trueLoveRelationship) {
        this.trueLoveRelationship = trueLoveRelationship;
    }

    /**
     * Holds a single int flag and is Serializable, so it is written along with its RoomInfo.
     */
    public static class FoolDressUpInfo implements Serializable {
        private int flag;

        public int getFlag() {
            return flag;
        }
    }

    /**
     * Holds the token string read through getConnectData. It is Serializable like the outer class,
     * so it is written with the room.
     */
    public static class ConnectDataBean implements Serializable {
        private String agoraToken;

        public String getAgoraToken() {
            return agoraToken;
        }
    }
}
