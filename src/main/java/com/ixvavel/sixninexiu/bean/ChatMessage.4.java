package com.ixvavel.sixninexiu.bean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mutable holder for the fields of one chat or room message. Only setters are defined here, and
 * each stores its argument as given with no check or conversion. Several setters override UserBase
 * and keep their value in this class's own field.
 */
public class ChatMessage extends UserBase {
    /**
     * Boxed Long, unlike the other numeric fields, so it starts as null and can be set back to
     * null. Unboxing it into a long while null throws NullPointerException.
     */
    private Long AnchoruseCardDownTime;
    private long accept_cake_time;
    private String act_desc;
    private ActiveGuildGameResult activeGuildGameResult;
    private String activity;
    private String activityUrl;
    private String anchorImg;
    private String anchorNickname;
    private int anchorRid;
    private String anchorUid;
    private AnchorWishInfoBean anchorWishBean;
    private String anchorid;
    private int attCount;
    private VoiceData audoData;
    private int awardCount;
    private String awardGiftName;
    private PKBlackHouse bhouse;
    private BiddingCommodityBean biddingCommodityBean;
    private RoomBossData bossData;
    private int box_status;
    private int box_tm;
    private String card_text;
    private int card_type;
    private CelebrationBean celebrationBean;
    private String chatBgSuffix;
    private List<String> chat_path;
    private String city;
    private int code;
    private String content;
    private ContributionTopUserList contributionTopUserList;
    private int curGeneration;
    private String des;
    private int dstLoveBadge;
    private int dstLoveFansPointsRank;
    private int dstLoveLevel;
    private int dstLoveRep;
    private String dstLoveTitle;
    private int dstPictureCard;
    private String dstcredit;
    private long dstmoney;
    private long dsttokencoin;
    private long dstuid; // 目标用户ID
    private String dstusername; // 目标用户名
    private List<GiftInfo> eggRewardList;
    private int emotionResult;
    private String enterFrom;
    private String enterMsg;
    private FairylandGameInfo fairylandGameInfo;
    private FoolFestivalPlayBean foolFestivalPlayBean;
    private FoolFestivalRankChangeBean foolFestivalRankChangeBean;
    private String gameName;
    private int gameType;
    private String game_id;
    private int gepktype;
    private int giftCount;
    private String giftName;
    private long giftPrice;
    private String gifttype;
    private String gm_award_day;
    private String gm_name;
    private int group;
    private int guideType;
    private ArrayList<String> highlight;
    private String hotWordId;
    private long hotprice;
    private int id;
    private int interactionType;
    private String iplocation;
    private int isFly;
    private int isGroup;
    private int isVipSeat;
    private int is_all_kick;
    private int is_claim;
    private int is_force;
    private int is_hide_chat;
    private int is_pk;
    private int isfollow;
    private int isluck;
    private int isnew;
    private String isplay;
    private JSONArray jsonArray;
    private JSONObject jsonObj;
    private int less;
    private String link;
    private LiveTaskBean liveTaskBean;
    private int loveFansPointsRank;
    private int loveRep;
    private int lucktime;
    private int m3v3ResultType;
    private int m3v3Status;
    private int m3v3Time;
    private int m3v3Type;
    private ConnectmicMsgData mConnectmicMsgData;
    private NewHeadLineBean mGameHeadLineBean;
    private NewHeadLineBean mNewHeadLineBean;
    private MBLive3V3DataBean mbLive3V3DataBean;
    private String message;
    private String micIndex;
    private int micStatus;
    private int msgId;
    private String mvpuid;
    private int natureType;
    private int num;
    private OldUserReturnBean oldUserReturnBean;
    private int on_off;
    private int os;
    private String pkPrice;
    private long pkPriceAnchorUid;
    private String pkType;
    private String pkid;
    private PKResult pkresult;
    private String posterbg;
    private String posterurl;
    private long price;
    private QiXiBloodArticleBean qiXiBloodArticleBean;
    private QiXiConfessionWallBean qiXiConfessionWallBean;
    private int rank;
    private JSONArray rankingList;
    private int redbag_count;
    private int redbag_downtime;
    private String redbag_key;
    private int redbag_status;
    private int repeat;
    private int resType;
    private String resource;
    private int result;
    private int robotoffset;
    private int roomType;
    private int roomcount;
    private MBLiveS12ResultBean s12ResultBean;
    private S13RankUpBean s13RankUpBean;
    private S13UpdateUserBean s13UpdateUserBean;
    /**
     * These fields start at non-zero values, unlike the fields above, which get Java's defaults
     * (0, 0L or null). A 0 from the data can therefore be told apart from a value that was never
     * assigned. Changing any of these initial values changes what an unset instance reports.
     */
    private int dstlevel = -1;
    /**
     * Starts as an empty string rather than null, so reading it before setIntoRoomIdentity does
     * not yield null.
     */
    private String intoRoomIdentity = "";
    private int playTime = -1;
    private int roomheader = -1;
    /**
     * 0L is the same value a long field gets by default. It is written out only for clarity.
     */
    private long failPunishId = 0L;
    private int emotionId = -1;
    private int childType = 0;
    private int robotLevelHidden = 0;
    private int hit_time = 0;
    private int hit_count = 0;
    private int loveLeaderState = -1;
    private int fool_flag = 0;
    private int emotionType = -1;
    private int gid = 0;
    private int hideSmallAnimation = 0;
    /**
     * A String, not an int, with "1" as its starting value. setDstidentity can replace it with
     * null.
     */
    private String dstidentity = "1";
    /**
     * Starts as BigInteger zero, so reading it before setDstwealth does not yield null. The setter
     * does not guard against null, so setDstwealth(null) drops this zero.
     */
    private BigInteger dstwealth = BigInteger.valueOf(0L);
    private int number = 0;
    private int emojiId = 0;
    /**
     * Starts at 2, not 0. An instance that never calls setActivity_type reports 2.
     */
    private int activity_type = 2;
    private int openType = 0;

    public void setAccept_cake_time(long accept_cake_time) {
        this.accept_cake_time = accept_cake_time;
    }

    public void setAct_desc(String act_desc) {
        this.act_desc = act_desc;
    }

    public void setActiveGuildGameResult(ActiveGuildGameResult activeGuildGameResult) {
        this.activeGuildGameResult = activeGuildGameResult;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public void setAnchorImg(String anchorImg) {
        this.anchorImg = anchorImg;
    }

    public void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public void setAnchorRid(int anchorRid) {
        this.anchorRid = anchorRid;
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public void setAnchorWishBean(AnchorWishInfoBean anchorWishBean) {
        this.anchorWishBean = anchorWishBean;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    /**
     * The field name begins with a capital letter, but the parameter does not. The assignment uses
     * this. to reach the field. Null is accepted and stored.
     */
    public void setAnchoruseCardDownTime(Long anchoruseCardDownTime) {
        this.AnchoruseCardDownTime = anchoruseCardDownTime;
    }

    public void setAttCount(int attCount) {
        this.attCount = attCount;
    }

    public void setAudoData(VoiceData audoData) {
        this.audoData = audoData;
    }

    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
    }

    public void setAwardGiftName(String awardGiftName) {
        this.awardGiftName = awardGiftName;
    }

    public void setBhouse(PKBlackHouse bhouse) {
        this.bhouse = bhouse;
    }

    public void setBiddingCommodityBean(BiddingCommodityBean biddingCommodityBean) {
        this.biddingCommodityBean = biddingCommodityBean;
    }

    public void setBossData(RoomBossData bossData) {
        this.bossData = bossData;
    }

    public void setBox_status(int box_status) {
        this.box_status = box_status;
    }

    public void setBox_tm(int box_tm) {
        this.box_tm = box_tm;
    }

    public void setCard_text(String card_text) {
        this.card_text = card_text;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public void setCelebrationBean(CelebrationBean celebrationBean) {
        this.celebrationBean = celebrationBean;
    }

    public void setChatBgSuffix(String chatBgSuffix) {
        this.chatBgSuffix = chatBgSuffix;
    }

    /**
     * The list is kept by reference, not copied. Later changes the caller makes to it show up
     * through this object, and the reverse is also true.
     */
    public void setChat_path(List<String> chat_path) {
        this.chat_path = chat_path;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The parameter keeps the m prefix of the field it fills. The setter name drops it.
     */
    public void setConnectmicMsgData(ConnectmicMsgData mConnectmicMsgData) {
        this.mConnectmicMsgData = mConnectmicMsgData;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContributionTopUserList(ContributionTopUserList contributionTopUserList) {
        this.contributionTopUserList = contributionTopUserList;
    }

    public void setCurGeneration(int curGeneration) {
        this.curGeneration = curGeneration;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDstLoveBadge(int dstLoveBadge) {
        this.dstLoveBadge = dstLoveBadge;
    }

    public void setDstLoveFansPointsRank(int dstLoveFansPointsRank) {
        this.dstLoveFansPointsRank = dstLoveFansPointsRank;
    }

    public void setDstLoveLevel(int dstLoveLevel) {
        this.dstLoveLevel = dstLoveLevel;
    }

    public void setDstLoveRep(int dstLoveRep) {
        this.dstLoveRep = dstLoveRep;
    }

    public void setDstLoveTitle(String dstLoveTitle) {
        this.dstLoveTitle = dstLoveTitle;
    }

    public void setDstPictureCard(int dstPictureCard) {
        this.dstPictureCard = dstPictureCard;
    }

    public void setDstcredit(String dstcredit) {
        this.dstcredit = dstcredit;
    }

    public void setDstidentity(String dstidentity) {
        this.dstidentity = dstidentity;
    }

    public void setDstlevel(int dstlevel) {
        // Replaces the -1 starting value. Passing -1 makes the field look unset again.
        this.dstlevel = dstlevel;
    }

    public void setDstmoney(long dstmoney) {
        this.dstmoney = dstmoney;
    }

    public void setDsttokencoin(long dsttokencoin) {
        this.dsttokencoin = dsttokencoin;
    }

    public void setDstuid(long dstuid) {
        this.dstuid = dstuid;
    }

    public void setDstusername(String dstusername) {
        this.dstusername = dstusername;
    }

    /**
     * Null is accepted and stored, replacing the BigInteger zero default.
     */
    public void setDstwealth(BigInteger dstwealth) {
        this.dstwealth = dstwealth;
    }

    /**
     * The list is stored by reference. The GiftInfo elements are shared with the caller.
     */
    public void setEggRewardList(List<GiftInfo> eggRewardList) {
        this.eggRewardList = eggRewardList;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public void setEmotionId(int emotionId) {
        // Replaces the -1 starting value. Passing -1 makes the field look unset again.
        this.emotionId = emotionId;
    }

    public void setEmotionResult(int emotionResult) {
        this.emotionResult = emotionResult;
    }

    public void setEmotionType(int emotionType) {
        // Replaces the -1 starting value. Passing -1 makes the field look unset again.
        this.emotionType = emotionType;
    }

    public void setEnterMsg(String enterMsg) {
        this.enterMsg = enterMsg;
    }

    /**
     * The method name uses a lower-case "f", but the field is enterFrom. Code that finds setters
     * by property name must use the "enterfrom" spelling.
     */
    public void setEnterfrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public void setFailPunishId(long failPunishId) {
        this.failPunishId = failPunishId;
    }

    public void setFairylandGameInfo(FairylandGameInfo fairylandGameInfo) {
        this.fairylandGameInfo = fairylandGameInfo;
    }

    public void setFoolFestivalPlayBean(FoolFestivalPlayBean foolFestivalPlayBean) {
        this.foolFestivalPlayBean = foolFestivalPlayBean;
    }

    public void setFoolFestivalRankChangeBean(FoolFestivalRankChangeBean foolFestivalRankChangeBean) {
        this.foolFestivalRankChangeBean = foolFestivalRankChangeBean;
    }

    public void setFool_flag(int fool_flag) {
        this.fool_flag = fool_flag;
    }

    /**
     * Fills mGameHeadLineBean. It shares the NewHeadLineBean type with mNewHeadLineBean but is a
     * separate field. Setting one never changes the other.
     */
    public void setGameHeadLineBean(NewHeadLineBean mGameHeadLineBean) {
        this.mGameHeadLineBean = mGameHeadLineBean;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGepktype(int gepktype) {
        this.gepktype = gepktype;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPrice(long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGifttype(String gifttype) {
        this.gifttype = gifttype;
    }

    public void setGm_award_day(String gm_award_day) {
        this.gm_award_day = gm_award_day;
    }

    public void setGm_name(String gm_name) {
        this.gm_name = gm_name;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setGuideType(int guideType) {
        this.guideType = guideType;
    }

    public void setHideSmallAnimation(int hideSmallAnimation) {
        this.hideSmallAnimation = hideSmallAnimation;
    }

    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList or a subclass of
     * it. The instance is kept, not copied.
     */
    public void setHighlight(ArrayList<String> highlight) {
        this.highlight = highlight;
    }

    public void setHit_count(int hit_count) {
        this.hit_count = hit_count;
    }

    public void setHit_time(int hit_time) {
        this.hit_time = hit_time;
    }

    public void setHotWordId(String hotWordId) {
        this.hotWordId = hotWordId;
    }

    public void setHotprice(long hotprice) {
        this.hotprice = hotprice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setIntoRoomIdentity(String intoRoomIdentity) {
        this.intoRoomIdentity = intoRoomIdentity;
    }

    public void setIplocation(String iplocation) {
        this.iplocation = iplocation;
    }

    public void setIsFly(int isFly) {
        this.isFly = isFly;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * Overrides UserBase without calling super. The value is stored only in this class's isVipSeat
     * field.
     */
    @Override
    public void setIsVipSeat(int isVipSeat) {
        this.isVipSeat = isVipSeat;
    }

    public void setIs_all_kick(int is_all_kick) {
        this.is_all_kick = is_all_kick;
    }

    public void setIs_claim(int is_claim) {
        this.is_claim = is_claim;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public void setIs_hide_chat(int is_hide_chat) {
        this.is_hide_chat = is_hide_chat;
    }

    public void setIs_pk(int is_pk) {
        this.is_pk = is_pk;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public void setIsluck(int isluck) {
        this.isluck = isluck;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public void setIsplay(String isplay) {
        this.isplay = isplay;
    }

    /**
     * The JSONArray is kept by reference. Later puts or removes on it through another holder are
     * visible here.
     */
    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    /**
     * The JSONObject is kept by reference, so changes made elsewhere after this call are visible
     * here.
     */
    public void setJsonObj(JSONObject jsonObj) {
        this.jsonObj = jsonObj;
    }

    public void setLess(int less) {
        this.less = less;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLiveTaskBean(LiveTaskBean liveTaskBean) {
        this.liveTaskBean = liveTaskBean;
    }

    /**
     * Overrides UserBase without calling super. Only this class's loveFansPointsRank changes.
     */
    @Override
    public void setLoveFansPointsRank(int loveFansPointsRank) {
        this.loveFansPointsRank = loveFansPointsRank;
    }

    public void setLoveLeaderState(int loveLeaderState) {
        // Replaces the -1 starting value. Passing -1 makes the field look unset again.
        this.loveLeaderState = loveLeaderState;
    }

    /**
     * Overrides UserBase without calling super. Only this class's loveRep changes.
     */
    @Override
    public void setLoveRep(int loveRep) {
        this.loveRep = loveRep;
    }

    public void setLucktime(int lucktime) {
        this.lucktime = lucktime;
    }

    public void setM3v3ResultType(int m3v3ResultType) {
        this.m3v3ResultType = m3v3ResultType;
    }

    public void setM3v3Status(int m3v3Status) {
        this.m3v3Status = m3v3Status;
    }

    public void setM3v3Time(int m3v3Time) {
        this.m3v3Time = m3v3Time;
    }

    public void setM3v3Type(int m3v3Type) {
        this.m3v3Type = m3v3Type;
    }

    public void setMbLive3V3DataBean(MBLive3V3DataBean mbLive3V3DataBean) {
        this.mbLive3V3DataBean = mbLive3V3DataBean;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMicIndex(String micIndex) {
        this.micIndex = micIndex;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMvpuid(String mvpuid) {
        this.mvpuid = mvpuid;
    }

    public void setNatureType(int natureType) {
        this.natureType = natureType;
    }

    /**
     * Fills mNewHeadLineBean only. mGameHeadLineBean is set through setGameHeadLineBean.
     */
    public void setNewHeadLineBean(NewHeadLineBean mNewHeadLineBean) {
        this.mNewHeadLineBean = mNewHeadLineBean;
    }

    public void setNum(int num) {
        // num and number are separate int fields with separate setters. num starts at the default
        // 0, and number is explicitly initialised to 0.
        this.num = num;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOldUserReturnBean(OldUserReturnBean oldUserReturnBean) {
        this.oldUserReturnBean = oldUserReturnBean;
    }

    public void setOn_off(int on_off) {
        this.on_off = on_off;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    /**
     * Overrides UserBase without calling super. Only this class's os changes.
     */
    @Override
    public void setOs(int os) {
        this.os = os;
    }

    public void setPkPrice(String pkPrice) {
        this.pkPrice = pkPrice;
    }

    public void setPkPriceAnchorUid(long pkPriceAnchorUid) {
        this.pkPriceAnchorUid = pkPriceAnchorUid;
    }

    public void setPkType(String pkType) {
        this.pkType = pkType;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public void setPkresult(PKResult pkresult) {
        this.pkresult = pkresult;
    }

    public void setPlayTime(int playTime) {
        // Replaces the -1 starting value. Passing -1 makes the field look unset again.
        this.playTime = playTime;
    }

    public void setPosterbg(String posterbg) {
        this.posterbg = posterbg;
    }

    public void setPosterurl(String posterurl) {
        this.posterurl = posterurl;
    }

    /**
     * price and giftPrice and hotprice are separate long fields. pkPrice, by contrast, is held as
     * a String.
     */
    public void setPrice(long price) {
        this.price = price;
    }

    public void setQiXiBloodArticleBean(QiXiBloodArticleBean qiXiBloodArticleBean) {
        this.qiXiBloodArticleBean = qiXiBloodArticleBean;
    }

    public void setQiXiConfessionWallBean(QiXiConfessionWallBean qiXiConfessionWallBean) {
        this.qiXiConfessionWallBean = qiXiConfessionWallBean;
    }

    /**
     * Overrides UserBase without calling super. Only this class's rank changes.
     */
    @Override
    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Stored by reference, like jsonArray. The two fields are independent and may point to the
     * same array if the caller passes the same one.
     */
    public void setRankingList(JSONArray rankingList) {
        this.rankingList = rankingList;
    }

    public void setRedbag_count(int redbag_count) {
        this.redbag_count = redbag_count;
    }

    public void setRedbag_downtime(int redbag_downtime) {
        this.redbag_downtime = redbag_downtime;
    }

    public void setRedbag_key(String redbag_key) {
        this.redbag_key = redbag_key;
    }

    public void setRedbag_status(int redbag_status) {
        this.redbag_status = redbag_status;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRobotLevelHidden(int robotLevelHidden) {
        this.robotLevelHidden = robotLevelHidden;
    }

    public void setRobotoffset(int robotoffset) {
        this.robotoffset = robotoffset;
    }

    /**
     * Overrides UserBase without calling super. Only this class's roomType changes.
     */
    @Override
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomcount(int roomcount) {
        this.roomcount = roomcount;
    }

    public void setRoomheader(int roomheader) {
        // Replaces the -1 starting value. Passing -1 makes the field look unset again.
        this.roomheader = roomheader;
    }

    public void setS12ResultBean(MBLiveS12ResultBean s12ResultBean) {
        this.s12ResultBean = s12ResultBean;
    }

    public void setS13RankUpBean(S13RankUpBean s13RankUpBean) {
        this.s13RankUpBean = s13RankUpBean;
    }

    public void setS13UpdateUserBean(S13UpdateUserBean s13UpdateUserBean) {
        this.s13UpdateUserBean = s13UpdateUserBean;
    }
}
