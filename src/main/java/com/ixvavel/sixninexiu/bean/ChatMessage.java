package com.ixvavel.sixninexiu.bean;
import android.text.Html;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One flat bean for many kinds of room broadcast. A parser fills only the fields its kind uses,
 * and the rest keep the defaults declared below.
 */
@SuppressWarnings("unused")
public class ChatMessage extends UserBase {
    /**
     * Boxed Long, so it stays null until assigned. Unboxing the getter's result before then throws
     * NullPointerException.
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
    private long dstuid;
    private String dstusername;
    private List<GiftInfo> eggRewardList;
    private int emotionResult;
    private String enterFrom;
    private String enterMsg;
    private FairylandGameInfo fairylandGameInfo;
    public FirstRechangeNewGetBean firstRechangeNewGetBean;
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
    private MBLive3V3ResultBean mBLive3V3ResultBean;
    private MBLive3V3StageBean mBLive3V3StageBean;
    private ConnectmicMsgData mConnectmicMsgData;
    private NewHeadLineBean mGameHeadLineBean;
    private LongLinksConfessionBean mLinksConfessionBean;
    private LoveLetterBean mLoveLetterBean;
    private LoveQiangDataBean.LoveGBQBean mLoveQiangbean;
    private NewHeadLineBean mNewHeadLineBean;
    private PKData mPkData;
    private RainLongLinksData mRainDatas;
    private SprintCardData mSprintCardData;
    private SummerGameData mSummerGameData;
    private MBLive3V3DataBean mbLive3V3DataBean;
    private String message;
    private String micIndex;
    private int micStatus;
    private int msgId;
    private MusicOfYearData musicOfYearData;
    private MusicOfYearGiftUserDetail musicOfYearGiftUserDetail;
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
    private int s9Cardtime;
    private S9PKAwardBean s9PKAwardBean;
    private S9PKCardBean s9PKCardBean;
    private S9PKDataBean s9PKDataBean;
    private S9PKPropsBean s9PKPropsBean;
    private S9PKResultsBean s9PKResultsBean;
    private int s9PKTime;
    private int s9Type;
    private String saveRid;
    private int saveType;
    private MbLiveScoreDataBean scoreBean;
    private long seconds;
    private String send_gift_background_url;
    private int show_type;
    private String specialId;
    private String specialPath;
    private String specialPathIcon;
    private String specialPathSao;
    private int srcLoveBadge;
    private int srcLoveLevel;
    private String srcLoveTitle;
    private int srcPictureCard;
    private String srcheadimage;
    private String srcname;
    private String srcnickname;
    private int star;
    private String starKey;
    private StarWishBannerBean.DataBean starWishBannerBean;
    private int status;
    private int stealthCard;
    private long stickerId;
    private int streamerId;
    private int streamerNum;
    private int subType;
    private SummerUnionContestLiveBean summerUnionContestLiveBean;
    private List<SvgResBean> svgRes;
    private int switchPk;
    private int thestarnum;
    private String time;
    private int totalGeneration;
    private TrueLoveGroupBean trueLoveGroupBean;
    private String truelove_numberone;
    private String type;
    private long uid;
    private List<UserBase> updateUsers;
    private String url;
    private String userImg;
    private UserRewardBean userReward;
    private String user_svg;
    private String userid;
    private SocketValentinesDay valentinesDay;
    private String video_domain;
    private String video_flow;
    private String video_line;
    private String video_linedown;
    private VoiceChaosPkReportResult voiceChaosPkReportResult;
    private VoiceChaosResult voiceChaosResult;
    private ConnectVoiceInfo voiceLianMaiInfo;
    private int voiceStar;
    private WealthGradeResult wealthGradeResult;
    private int win_beishu;
    private int win_num;
    private long win_price;
    private String wish_gift_tag;
    private int yearBossType;
    private YearRoomPkChatMessage yearRoomPkChatMessage;
    private int year_2021race;
    /**
     * These start at -1 rather than Java's default of 0, so a check for 0 will not detect an unset
     * value.
     */
    private int dstlevel = -1;
    private int srclevel = -1;
    private String intoRoomIdentity = "";
    private int sendType = 0;
    private int playTime = -1;
    private int roomheader = -1;
    public int source_type = 0;
    private int tickets = 0;
    private long failPunishId = 0L;
    private String welcome = null;
    private int emotionId = -1;
    private int childType = 0;
    private int robotLevelHidden = 0;
    private int hit_time = 0;
    private int hit_count = 0;
    private int loveLeaderState = -1;
    private int valentinesType = -1;
    private int fool_flag = 0;
    private int emotionType = -1;
    private int gid = 0;
    private int hideSmallAnimation = 0;
    private String srcidentity = "1";
    private String dstidentity = "1";
    /**
     * The wealth defaults differ: the source starts at -1 and the destination at 0.
     */
    private BigInteger srcwealth = BigInteger.valueOf(-1L);
    private BigInteger dstwealth = BigInteger.valueOf(0L);
    public boolean isShowCollectBtn = false;
    private int number = 0;
    private int timer_num = 0;
    private int emojiId = 0;
    private int activity_type = 2;
    private int openType = 0;

    /**
     * Strips HTML from a nickname; a blank result becomes a single space.
     */
    private String parseNickName(String html) {
        String text = Html.fromHtml(html).toString();
        // Whitespace-only results count as blank too, while a non-blank name comes back untrimmed:
        // "   " gives " ", and " Ann " stays " Ann ".
        return text == null || text.trim().equals("") ? " " : text;
    }

    private void setMusicOfYearData(MusicOfYearData musicOfYearData) {
        this.musicOfYearData = musicOfYearData;
    }

    private void setMusicOfYearGiftUserDetail(MusicOfYearGiftUserDetail musicOfYearGiftUserDetail) {
        this.musicOfYearGiftUserDetail = musicOfYearGiftUserDetail;
    }

    private void setSummerUnionContestLiveBean(SummerUnionContestLiveBean summerUnionContestLiveBean) {
        this.summerUnionContestLiveBean = summerUnionContestLiveBean;
    }

    private void setTrueLoveGroupBean(TrueLoveGroupBean trueLoveGroupBean) {
        this.trueLoveGroupBean = trueLoveGroupBean;
    }

    private void setValentinesDay(SocketValentinesDay valentinesDay) {
        this.valentinesDay = valentinesDay;
    }

    /**
     * Fills this message as a gift message (msgId 8) from a talent ticket broadcast.
     * Parsing errors are swallowed.
     */
    private void tempTalentTicket(JSONObject object) {
        // Any exception aborts the rest of this block, so a field gets set only if every step
        // above it succeeded. Moving a step earlier or later changes which fields survive a bad
        // payload.
        try {
            setMsgId(8);
            setBox_status(object.optInt("box_status"));
            setStatus(object.optInt("status"));
            setThestarnum(object.optInt("thestarnum"));
            // optString returns "" for a missing key, so an absent nickname ends up as a single
            // space after parseNickName.
            setNickname(parseNickName(object.optString("srcnickname")));
            setHeadimage120(object.optString("srcheadimage"));
            setIsShowHead(object.optInt("isShowHead"));
            setUid(object.optLong("srcuid"));
            setDstuid(object.optLong("dstuid"));
            setDstusername(parseNickName(object.optString("dstnickname")));
            setGiftName(object.optString("giftname"));
            setGiftCount(object.optInt("giftcount"));
            setGiftPrice(object.optInt("giftprice"));
            // gid is fixed here rather than read from the payload, so every message built by this
            // method carries the same gid.
            setGid(-2000765);
            setResType(object.optInt("restype"));
            setDstcredit(object.optString("dstcredit"));
            setGroup(object.optInt("group"));
            setIsGroup(object.optInt("isGroup"));
            setStreamerId(object.optInt("streamerId"));
            setStreamerNum(object.optInt("streamerNum"));
            setHotprice(object.optLong("hotprice"));
            // The "1" fallback matches the fields' declared defaults, so a missing identity leaves
            // them unchanged.
            setSrcidentity(object.optString("srcidentity", "1"));
            setDstidentity(object.optString("dstidentity", "1"));
            // A missing "srcwealth" falls back to "-1". A key present with an empty string leaves
            // the field at its prior value, since new BigInteger("") would throw. A non-numeric
            // value throws NumberFormatException and ends parsing.
            String srcWealthText = object.optString("srcwealth", "-1");
            if (!TextUtils.isEmpty(srcWealthText)) {
                setSrcwealth(new BigInteger(srcWealthText));
            }
            // Same rule as srcwealth, so a missing "dstwealth" becomes -1 here even though the
            // field itself starts at 0.
            String dstWealthText = object.optString("dstwealth", "-1");
            if (!TextUtils.isEmpty(dstWealthText)) {
                setDstwealth(new BigInteger(dstWealthText));
            }
            // These four read the value as a string and parse it. A present key whose text is not
            // a plain integer (for example "" or "1.5") throws NumberFormatException and skips
            // everything below.
            setVipId(Integer.parseInt(object.optString("srcVipId", "0")));
            setGuardId(Integer.parseInt(object.optString("srcGuardId", "0")));
            setGuardLevel(Integer.parseInt(object.optString("srcGuardLevel", "0")));
            // srcLoveLevel is read twice: here into the base love level and again below into
            // srcLoveLevel, so both end up holding the same number.
            setLoveLevel(Integer.parseInt(object.optString("srcLoveLevel", "0")));
            setLoveFansPointsRank(object.optInt("srcloveFansPointsRank", 0));
            setLoveRep(object.optInt("srcloveRep", 0));
            setDstDan(object.optInt("dstdan", 0));
            setDstGrade(object.optInt("dstgrade", 0));
            setDstGradeStar(object.optInt("dstGradeStar", 0));
            setDan(object.optInt("srcdan", 0));
            setGrade(object.optInt("srcgrade", 0));
            setGradeStar(object.optInt("srcGradeStar", 0));
            setSrcLoveTitle(object.optString("srcLoveTitle"));
            setSrcLoveBadge(object.optInt("srcLoveBadge", 0));
            setSrcLoveLevel(object.optInt("srcLoveLevel", 0));
            setSrcPictureCard(object.optInt("srcPictureCard", 0));
            setSource_type(object.optInt("source_type", 0));
            setCreditlevel(object.optInt("creditLevel"));
            setAct_desc(object.optString("act_desc"));
            setIs_hide_chat(object.optInt("is_hide_chat"));
            setUrl(object.optString("url"));
            // If "src" is absent, the chained call throws before the null check runs and parsing
            // ends. Every field above is already set by then. A missing "user" inside "src" is
            // simply skipped.
            JSONObject user = object.optJSONObject("src").optJSONObject("user");
            if (user != null) {
                setManagerLevel(user.optInt("managerlevel"));
                setAccountid(user.optString("accountid"));
                // A user without a "badge" array throws on length(). By then manager level and
                // account id are set, but no badge list is stored.
                JSONArray badgeArray = user.optJSONArray("badge");
                ArrayList<Badge> list = new ArrayList<>();
                for (int i = 0; i < badgeArray.length(); i++) {
                    JSONObject jsonObject = badgeArray.getJSONObject(i);
                    Badge badge = new Badge();
                    // Only the badge id is copied, so any other badge fields in the payload are
                    // dropped.
                    badge.setId(jsonObject.optString("id"));
                    list.add(badge);
                }
                setBadge(list);
            }
        } catch (Exception e) {}
    }

    public long getAccept_cake_time() {
        return accept_cake_time;
    }

    public String getAct_desc() {
        return act_desc;
    }

    public ActiveGuildGameResult getActiveGuildGameResult() {
        return activeGuildGameResult;
    }

    public String getActivity() {
        return activity;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public String getAnchorImg() {
        return anchorImg;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public int getAnchorRid() {
        return anchorRid;
    }

    public String getAnchorUid() {
        return anchorUid;
    }

    public AnchorWishInfoBean getAnchorWishBean() {
        return anchorWishBean;
    }

    public String getAnchorid() {
        return anchorid;
    }

    public Long getAnchoruseCardDownTime() {
        return AnchoruseCardDownTime;
    }

    public int getAttCount() {
        return attCount;
    }

    public VoiceData getAudoData() {
        return audoData;
    }

    public int getAwardCount() {
        return awardCount;
    }

    public String getAwardGiftName() {
        return awardGiftName;
    }

    public PKBlackHouse getBhouse() {
        return bhouse;
    }

    public BiddingCommodityBean getBiddingCommodityBean() {
        return biddingCommodityBean;
    }

    public RoomBossData getBossData() {
        return bossData;
    }

    public int getBox_status() {
        return box_status;
    }

    public int getBox_tm() {
        return box_tm;
    }

    public String getCard_text() {
        return card_text;
    }

    public int getCard_type() {
        return card_type;
    }

    public CelebrationBean getCelebrationBean() {
        return celebrationBean;
    }

    public String getChatBgSuffix() {
        return chatBgSuffix;
    }

    public List<String> getChat_path() {
        return chat_path;
    }

    public int getChildType() {
        return childType;
    }

    @Override
    public String getCity() {
        return city;
    }

    public int getCode() {
        return code;
    }

    public ConnectmicMsgData getConnectmicMsgData() {
        return mConnectmicMsgData;
    }

    public String getContent() {
        return content;
    }

    public ContributionTopUserList getContributionTopUserList() {
        return contributionTopUserList;
    }

    public int getCurGeneration() {
        return curGeneration;
    }

    public String getDes() {
        return des;
    }

    public int getDstLoveBadge() {
        return dstLoveBadge;
    }

    public int getDstLoveFansPointsRank() {
        return dstLoveFansPointsRank;
    }

    public int getDstLoveLevel() {
        return dstLoveLevel;
    }

    public int getDstLoveRep() {
        return dstLoveRep;
    }

    public String getDstLoveTitle() {
        return dstLoveTitle;
    }

    public int getDstPictureCard() {
        return dstPictureCard;
    }

    public String getDstcredit() {
        return dstcredit;
    }

    public String getDstidentity() {
        return dstidentity;
    }

    public int getDstlevel() {
        return dstlevel;
    }

    public long getDstmoney() {
        return dstmoney;
    }

    public long getDsttokencoin() {
        return dsttokencoin;
    }

    public long getDstuid() {
        return dstuid;
    }

    public String getDstusername() {
        return dstusername;
    }

    public BigInteger getDstwealth() {
        return dstwealth;
    }

    public List<GiftInfo> getEggRewardList() {
        return eggRewardList;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public int getEmotionId() {
        return emotionId;
    }

    public int getEmotionResult() {
        return emotionResult;
    }

    public int getEmotionType() {
        return emotionType;
    }

    public String getEnterMsg() {
        return enterMsg;
    }

    public String getEnterfrom() {return enterFrom;}

    public long getFailPunishId() {
        return failPunishId;
    }

    public FairylandGameInfo getFairylandGameInfo() {
        return fairylandGameInfo;
    }

    public FoolFestivalPlayBean getFoolFestivalPlayBean() {
        return foolFestivalPlayBean;
    }

    public FoolFestivalRankChangeBean getFoolFestivalRankChangeBean() {
        return foolFestivalRankChangeBean;
    }

    public int getFool_flag() {
        return fool_flag;
    }

    public NewHeadLineBean getGameHeadLineBean() {
        return mGameHeadLineBean;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGameType() {
        return gameType;
    }

    public String getGame_id() {
        return game_id;
    }

    public int getGepktype() {
        return gepktype;
    }

    public int getGid() {
        return gid;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public long getGiftPrice() {
        return giftPrice;
    }

    public String getGifttype() {
        return gifttype;
    }

    public String getGm_award_day() {
        return gm_award_day;
    }

    public String getGm_name() {
        return gm_name;
    }

    /**
     * The first call with an empty time stores the result of getTimeByDate(). Later calls return
     * that same stamp instead of a new one.
     */
    public String getGoodTime() {
        if (TextUtils.isEmpty(this.time))
            this.time = getTimeByDate();
        return time;
    }

    public int getGroup() {
        return group;
    }

    public int getGuideType() {
        return guideType;
    }

    public int getHideSmallAnimation() {
        return hideSmallAnimation;
    }

    public ArrayList<String> getHighlight() {
        return highlight;
    }

    public int getHit_count() {
        return hit_count;
    }

    public int getHit_time() {
        return hit_time;
    }

    public String getHotWordId() {
        return hotWordId;
    }

    public long getHotprice() {
        return hotprice;
    }

    public int getId() {
        return id;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getIntoRoomIdentity() {
        return intoRoomIdentity;
    }

    public String getIplocation() {
        return iplocation;
    }

    public int getIsFly() {
        return isFly;
    }

    public int getIsGroup() {
        return isGroup;
    }

    @Override
    public int getIsVipSeat() {
        return isVipSeat;
    }

    public int getIs_all_kick() {
        return is_all_kick;
    }

    public int getIs_claim() {
        return is_claim;
    }

    public int getIs_force() {
        return is_force;
    }

    public int getIs_hide_chat() {
        return is_hide_chat;
    }

    public int getIs_pk() {
        return is_pk;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public int getIsluck() {
        return isluck;
    }

    public int getIsnew() {
        return isnew;
    }

    public String getIsplay() {
        return isplay;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public JSONObject getJsonObj() {
        return jsonObj;
    }

    public int getLess() {
        return less;
    }

    public String getLink() {
        return link;
    }

    public LiveTaskBean getLiveTaskBean() {
        return liveTaskBean;
    }

    @Override
    public int getLoveFansPointsRank() {
        return loveFansPointsRank;
    }

    public int getLoveLeaderState() {
        return loveLeaderState;
    }

    @Override
    public int getLoveRep() {
        return loveRep;
    }

    public int getLucktime() {
        return lucktime;
    }

    public int getM3v3ResultType() {
        return m3v3ResultType;
    }

    public int getM3v3Status() {
        return m3v3Status;
    }

    public int getM3v3Time() {
        return m3v3Time;
    }

    public int getM3v3Type() {
        return m3v3Type;
    }

    public MBLive3V3DataBean getMbLive3V3DataBean() {
        return mbLive3V3DataBean;
    }
}
