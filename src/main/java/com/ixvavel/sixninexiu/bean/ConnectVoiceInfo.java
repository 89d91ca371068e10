package com.ixvavel.sixninexiu.bean;

public class ConnectVoiceInfo {
    public int actRes;
    public int actType;
    public String agoia_token;
    public String content;
    public String currentOptMicNum;
    public long currentTime;
    public int dstMoney;
    public String dstNickname;
    public int dstuid;
    public int gameStatus;
    public String grapHatInfo;
    public String heartResult;
    public String isHostMicUser;
    public String isRepeatConnect;
    public String myMicVoiceStutus;
    public String myRequsetLianMaiNumber;
    public String myRequsetStatus;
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
