/*
 * Mixes process-wide state with per-message data: the static fields are shared by every instance,
 * while the public instance fields describe a single event and have no accessors.
 */
package com.ixvavel.sixninexiu.bean;

public class ConnectVoiceInfo {
    /**
     * These seven statics exist once per class loader, so a value written while handling one
     * message stays visible to later ones until something overwrites it.
     */
    public static String agoia_token;
    public static int currentOptMicNum;
    public static boolean isHostMicUser;
    public static int isRepeatConnect;
    public static int myMicVoiceStutus;
    public static int myRequsetLianMaiNumber;
    public static int myRequsetStatus;
    public int actRes;
    public int actType;
    public String content;
    public long currentTime;
    public int dstMoney;
    public String dstNickname;
    public int dstuid;
    public int gameStatus;
    public GrapHatInfoBean grapHatInfo;
    public HeartResultBean heartResult;
    public long overTime;
    public int pkResult;
    public int rid;
    public String setQuietUid;
    public int speakType;
    public int srcMicNum;
    public int srcNewMicNum;
    public String srcNickname;
    public int srcOldMicNum;
    public int srcWealthLevel;
    public long srcuid;
    public String topic;
    public int type;
}
