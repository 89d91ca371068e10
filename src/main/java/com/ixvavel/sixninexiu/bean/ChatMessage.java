/*
 * Decodes one room socket message into a flat bean that extends UserBase, so the sender's
 * inherited user data (nickname, avatar, badges, wealth, levels) sits beside a large set of
 * message-specific fields. parseJson takes the raw text, copies msgid, rid and uid from the
 * "msghead" object, then runs at most one msgId branch, which fills only the fields it reads and
 * returns. parseChatJson fills chat fields from a body that is already parsed and sets msgId to 3,
 * and the private tempTalentTicket reuses the msgId 8 field layout for one sub-type of msgId 523.
 * Fields that no branch touched keep their declared defaults, so readers must check msgId before
 * relying on any field. A few branches also change state outside the message:
 * AppGlobals.currentUser, static RoomUtils fields, AppConfig flags and one broadcast.
 */
package com.ixvavel.sixninexiu.bean;
import android.text.Html;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONException;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.GsonUtils;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil3;
import com.ixvavel.sixninexiu.common.util.RoomUtils;

@SuppressWarnings("unused")
public class ChatMessage extends UserBase {
    /**
     * Boxed, so it stays null until the msgId 135 branch stores the body's time multiplied by
     * 1000; for example a time of 45 is kept as 45000.
     */
    private Long AnchoruseCardDownTime;
    /**
     * Filled by the msgId 529 branch only when its type is 2, from the body's time with 0 as the
     * fallback.
     */
    private long accept_cake_time;
    private String act_desc;
    private ActiveGuildGameResult activeGuildGameResult;
    /**
     * Holds the text form of the msgId 41 body's activity array, not a parsed structure, so
     * readers parse it again themselves.
     */
    private String activity;
    /**
     * Set by the msgId 34 branch when the body's url contains "http:" or "https:"; in that case
     * rid is set to null instead of a room id.
     */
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
    /**
     * parseChatJson and the msgId 3 and -33 branch, when they get that far, store a list here that
     * is empty when chat_path is missing; other message types leave it null.
     */
    private List<String> chat_path;
    private String city;
    /**
     * Carries the body's result value for msgIds 3001, 4001 and 19; no other branch writes it.
     */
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
    /**
     * Assigned only when the body's giftArr has at least one entry, so an empty array leaves it
     * null rather than an empty list.
     */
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
    /**
     * Set only for runwayType "32" with a non-empty highlight array; each element is stored
     * through its toString form, so numbers arrive as text.
     */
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
    /**
     * Raw msgbody array kept for msgId 51, whose body is an array rather than an object.
     */
    private JSONArray jsonArray;
    /**
     * Raw msgbody object kept unparsed for msgIds 2, 1101 and 56, so readers pull its keys out
     * themselves.
     */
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
    /**
     * Selects which parseJson branch filled this object; tempTalentTicket overwrites it with 8 and
     * parseChatJson with 3, replacing the header value.
     */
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
    /**
     * Copied from the msgId 1001 body's repeat value; other message types leave it 0.
     */
    private int repeat;
    private int resType;
    private String resource;
    private int result;
    /**
     * Parsed from the text robotoffset under userinfo in msgId 1001, for example "12" becomes 12;
     * empty text leaves it at 0.
     */
    private int robotoffset;
    private int roomType;
    /**
     * Only overwritten when the received roomcount is positive, so a body with 0 or no roomcount
     * keeps the current value.
     */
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
    /**
     * Filled from the body's "minutes" key for msgIds 34 and 35 and from "time" for msgId 40, so
     * which key it came from depends on msgId.
     */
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
    /**
     * Display time text; several gift and reward branches store the body's numeric time as decimal
     * text, and getGoodTime stamps the current "HH:mm" here when it is empty.
     */
    private String time;
    private int totalGeneration;
    private TrueLoveGroupBean trueLoveGroupBean;
    private String truelove_numberone;
    /**
     * Sub-type text whose meaning depends on msgId; msgId 25 stores its runwayType here, msgIds
     * 21, 94, 201 and others store the body's type, and msgId 408 forces "-19".
     */
    private String type;
    /**
     * This class's own user id, returned by the overridden getUid; parseJson first writes the
     * header uid and many branches then replace it with a sender id from the body.
     */
    private long uid;
    /**
     * Filled for msgId 24 with one UserBase per array element, each holding only uid, money and
     * tokencoin.
     */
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
     * -1 matches the optInt fallback used for missing level keys in chat parsing, so an untouched
     * field and a message without the key read the same.
     */
    private int dstlevel = -1;
    /**
     * Same -1 convention as dstlevel; msgId 1001 and the msgId 34 userinfo path fill it from
     * wealthlevel, and msgId 212 from srcWealthLevel.
     */
    private int srclevel = -1;
    /**
     * Starts as "" rather than null; msgId 1001 and the msgId 34 userinfo path also store "" when
     * the key is absent, because optString falls back to "".
     */
    private String intoRoomIdentity = "";
    private int sendType = 0;
    /**
     * Stays -1 until a msgId 1006 body supplies playTime.
     */
    private int playTime = -1;
    /**
     * Stays -1 until a msgId 25 body supplies roomheader; a value of 518 there triggers the extra
     * reads of specialId, content and room_type.
     */
    private int roomheader = -1;
    /**
     * Public, so it can be written directly as well as through setSource_type; the gift-style
     * branch and tempTalentTicket fill it with 0 as fallback.
     */
    public int source_type = 0;
    private int tickets = 0;
    /**
     * Set only for msgId 94 results with is_pk 2 and type "31" or "32"; otherwise it keeps 0.
     */
    private long failPunishId = 0L;
    private String welcome = null;
    /**
     * -1 is also the optInt fallback for emotionId in chat parsing, so a missing key and an
     * untouched field agree.
     */
    private int emotionId = -1;
    private int childType = 0;
    private int robotLevelHidden = 0;
    private int hit_time = 0;
    private int hit_count = 0;
    private int loveLeaderState = -1;
    private int valentinesType = -1;
    private int fool_flag = 0;
    /**
     * Declared -1, but chat parsing falls back to 0, so a chat message without the key reads 0
     * while other messages read -1.
     */
    private int emotionType = -1;
    /**
     * 0 until a branch reads gid from a body; tempTalentTicket writes a fixed value instead of
     * reading one.
     */
    private int gid = 0;
    private int hideSmallAnimation = 0;
    /**
     * "1" matches the optString fallback that the gift and entry branches use for srcidentity and
     * identity.
     */
    private String srcidentity = "1";
    private String dstidentity = "1";
    /**
     * BigInteger, so wealth text beyond the long range still parses, e.g. "98765432109876543210";
     * -1 is also the fallback the gift branches use when the key is absent.
     */
    private BigInteger srcwealth = BigInteger.valueOf(-1L);
    /**
     * Defaults to 0, while the gift branches and msgId 23 fall back to -1 when dstwealth is
     * missing, so an untouched message reads 0 and a gift body without the key reads -1.
     */
    private BigInteger dstwealth = BigInteger.valueOf(0L);
    public boolean isShowCollectBtn = false;
    private int number = 0;
    private int timer_num = 0;
    private int emojiId = 0;
    /**
     * Defaults to 2, but a msgId 79 body whose first activity lacks activity_type overwrites it
     * with 0, the optInt fallback.
     */
    private int activity_type = 2;
    private int openType = 0;

    /**
     * Strips HTML from a nickname; a blank result becomes a single space.
     */
    private String parseNickName(String html) {
        // Html.fromHtml drops markup and decodes entities, so "<b>Ann</b>" becomes "Ann" and
        // "&amp;" becomes "&".
        String text = Html.fromHtml(html).toString();
        // Whitespace-only results are replaced too, so "   " or a lone "<br>" yield " "; since
        // optString returns "" for a missing key, an absent nickname also ends up as " ", and the
        // result is never empty.
        return text == null || text.trim().equals("") ? " " : text;
    }

    /**
     * Private; reached from the msgId 523 branch when its type is 50.
     */
    private void setMusicOfYearData(MusicOfYearData musicOfYearData) {
        this.musicOfYearData = musicOfYearData;
    }

    /**
     * Private; reached from the msgId 523 branch when its type is 56.
     */
    private void setMusicOfYearGiftUserDetail(MusicOfYearGiftUserDetail musicOfYearGiftUserDetail) {
        this.musicOfYearGiftUserDetail = musicOfYearGiftUserDetail;
    }

    /**
     * Private; reached from the msgId 500 branch.
     */
    private void setSummerUnionContestLiveBean(SummerUnionContestLiveBean summerUnionContestLiveBean) {
        this.summerUnionContestLiveBean = summerUnionContestLiveBean;
    }

    /**
     * Private; reached from the msgId 520 branch.
     */
    private void setTrueLoveGroupBean(TrueLoveGroupBean trueLoveGroupBean) {
        this.trueLoveGroupBean = trueLoveGroupBean;
    }

    /**
     * Private; reached from the msgId 526 branch.
     */
    private void setValentinesDay(SocketValentinesDay valentinesDay) {
        this.valentinesDay = valentinesDay;
    }

    /**
     * Fills this message as a gift message (msgId 8) from a talent ticket broadcast.
     * Parsing errors are swallowed.
     */
    private void tempTalentTicket(JSONObject object) {
        try {
            // Rewriting msgId to 8 replaces the 523 read from the header, so consumers that route
            // on msgId handle this body together with the msgId 8 messages.
            setMsgId(8);
            setBox_status(object.optInt("box_status"));
            setStatus(object.optInt("status"));
            setThestarnum(object.optInt("thestarnum"));
            setNickname(parseNickName(object.optString("srcnickname")));
            setHeadimage120(object.optString("srcheadimage"));
            setIsShowHead(object.optInt("isShowHead"));
            setUid(object.optLong("srcuid"));
            setDstuid(object.optLong("dstuid"));
            setDstusername(parseNickName(object.optString("dstnickname")));
            setGiftName(object.optString("giftname"));
            setGiftCount(object.optInt("giftcount"));
            setGiftPrice(object.optInt("giftprice"));
            // A fixed gid is stored here, where the msgId 8 branch of parseJson reads gid from the
            // body; the number is used as given.
            setGid(-2000765);
            setResType(object.optInt("restype"));
            setDstcredit(object.optString("dstcredit"));
            setGroup(object.optInt("group"));
            setIsGroup(object.optInt("isGroup"));
            setStreamerId(object.optInt("streamerId"));
            setStreamerNum(object.optInt("streamerNum"));
            setHotprice(object.optLong("hotprice"));
            setSrcidentity(object.optString("srcidentity", "1"));
            setDstidentity(object.optString("dstidentity", "1"));
            // optString falls back to "-1" only when the key is absent; an empty value is skipped
            // because new BigInteger("") would throw, which keeps the field default.
            String srcWealthText = object.optString("srcwealth", "-1");
            if (!TextUtils.isEmpty(srcWealthText)) {
                setSrcwealth(new BigInteger(srcWealthText));
            }
            String dstWealthText = object.optString("dstwealth", "-1");
            if (!TextUtils.isEmpty(dstWealthText)) {
                setDstwealth(new BigInteger(dstWealthText));
            }
            // Parsing the text accepts either a JSON number or a quoted one, so 7 and "7" both
            // give 7; non-numeric text throws into the catch below and ends the method there.
            setVipId(Integer.parseInt(object.optString("srcVipId", "0")));
            setGuardId(Integer.parseInt(object.optString("srcGuardId", "0")));
            setGuardLevel(Integer.parseInt(object.optString("srcGuardLevel", "0")));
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
            // A missing "src" makes optJSONObject return null and the chained call throw; the
            // catch absorbs it after every field above is already set.
            JSONObject user = object.optJSONObject("src").optJSONObject("user");
            if (user != null) {
                setManagerLevel(user.optInt("managerlevel"));
                setAccountid(user.optString("accountid"));
                // A user object without a badge array throws at badgeArray.length(), so setBadge
                // is skipped while managerLevel and accountid stay set.
                JSONArray badgeArray = user.optJSONArray("badge");
                ArrayList<Badge> list = new ArrayList<>();
                for (int i = 0; i < badgeArray.length(); i++) {
                    JSONObject jsonObject = badgeArray.getJSONObject(i);
                    Badge badge = new Badge();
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

    /**
     * Boxed and null unless a msgId 135 message arrived; unboxing the result into a long throws
     * NullPointerException in that case.
     */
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

    /**
     * Overrides UserBase, so the city parsed by msgId 1001 and the msgId 34 userinfo path is what
     * callers see through either type.
     */
    @Override
    public String getCity() {
        return city;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the ConnectmicMsgData converted from a msgId 225 body; null for other messages.
     */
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

    /**
     * The accessor is spelled with a lower-case f while the field is enterFrom; setEnterfrom is
     * its setter, called by msgId 1001 and the msgId 34 userinfo path.
     */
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

    /**
     * Filled from msgId 433, the same bean type that getNewHeadLineBean gets from msgId 432, so
     * the two are told apart only by which accessor holds a value.
     */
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
     * Returns the stored time when present; otherwise stamps the current "HH:mm" into the field,
     * so repeated calls on one message keep the first stamp, e.g. "21:05", even minutes later.
     * Branches that stored a numeric body time through setTime get that text back unchanged, e.g.
     * "123456".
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

    /**
     * Overrides UserBase like the other seat and love accessors here; chat parsing and msgId 1001
     * fill it with 0 as fallback.
     */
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

    public String getMessage() {
        return message;
    }

    public String getMicIndex() {
        return micIndex;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public int getMsgId() {
        return msgId;
    }

    public MusicOfYearData getMusicOfYearData() {
        return musicOfYearData;
    }

    public MusicOfYearGiftUserDetail getMusicOfYearGiftUserDetail() {
        return musicOfYearGiftUserDetail;
    }

    public String getMvpuid() {
        return mvpuid;
    }

    public int getNatureType() {
        return natureType;
    }

    public NewHeadLineBean getNewHeadLineBean() {
        return mNewHeadLineBean;
    }

    public int getNum() {
        return num;
    }


    public int getNumber() {
        return number;
    }


    public OldUserReturnBean getOldUserReturnBean() {
        return oldUserReturnBean;
    }

    public int getOn_off() {
        return on_off;
    }

    public int getOpenType() {
        return openType;
    }

    @Override
    public int getOs() {
        return os;
    }

    public String getPkPrice() {
        return pkPrice;
    }

    public long getPkPriceAnchorUid() {
        return pkPriceAnchorUid;
    }

    public String getPkType() {
        return pkType;
    }

    public String getPkid() {
        return pkid;
    }

    public PKResult getPkresult() {
        return pkresult;
    }

    public int getPlayTime() {
        return playTime;
    }

    public String getPosterbg() {
        return posterbg;
    }

    public String getPosterurl() {
        return posterurl;
    }

    public long getPrice() {
        return price;
    }

    public QiXiBloodArticleBean getQiXiBloodArticleBean() {
        return qiXiBloodArticleBean;
    }

    public QiXiConfessionWallBean getQiXiConfessionWallBean() {
        return qiXiConfessionWallBean;
    }

    @Override
    public int getRank() {
        return rank;
    }

    public JSONArray getRankingList() {
        return rankingList;
    }

    public int getRedbag_count() {
        return redbag_count;
    }

    public int getRedbag_downtime() {
        return redbag_downtime;
    }

    public String getRedbag_key() {
        return redbag_key;
    }

    public int getRedbag_status() {
        return redbag_status;
    }

    public int getRepeat() {
        return repeat;
    }

    public int getResType() {
        return resType;
    }

    public String getResource() {
        return resource;
    }

    public int getResult() {
        return result;
    }

    public int getRobotLevelHidden() {
        return robotLevelHidden;
    }

    public int getRobotoffset() {
        return robotoffset;
    }

    @Override
    public int getRoomType() {
        return roomType;
    }

    public int getRoomcount() {
        return roomcount;
    }

    public int getRoomheader() {
        return roomheader;
    }

    public MBLiveS12ResultBean getS12ResultBean() {
        return s12ResultBean;
    }

    public S13RankUpBean getS13RankUpBean() {
        return s13RankUpBean;
    }

    public S13UpdateUserBean getS13UpdateUserBean() {
        return s13UpdateUserBean;
    }

    public int getS9Cardtime() {
        return s9Cardtime;
    }

    public S9PKAwardBean getS9PKAwardBean() {
        return s9PKAwardBean;
    }

    /**
     * Holds the data object unwrapped from an S9PKCardDataBean for msgId 132 type 18, not the
     * wrapper itself.
     */
    public S9PKCardBean getS9PKCardBean() {
        return s9PKCardBean;
    }

    public S9PKDataBean getS9PKDataBean() {
        return s9PKDataBean;
    }

    public S9PKPropsBean getS9PKPropsBean() {
        return s9PKPropsBean;
    }

    public S9PKResultsBean getS9PKResultsBean() {
        return s9PKResultsBean;
    }

    public int getS9PKTime() {
        return s9PKTime;
    }

    public int getS9Type() {
        return s9Type;
    }

    public String getSaveRid() {
        return saveRid;
    }

    public int getSaveType() {
        return saveType;
    }

    public MbLiveScoreDataBean getScoreBean() {
        return scoreBean;
    }

    public long getSeconds() {
        return seconds;
    }

    public int getSendType() {
        return sendType;
    }

    public String getSend_gift_background_url() {
        return send_gift_background_url;
    }

    public int getShow_type() {
        return show_type;
    }

    public int getSource_type() {
        return source_type;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getSpecialPath() {
        return specialPath;
    }

    public String getSpecialPathIcon() {
        return specialPathIcon;
    }

    public String getSpecialPathSao() {
        return specialPathSao;
    }

    public SprintCardData getSprintCardData() {
        return mSprintCardData;
    }

    @Override
    public int getSrcLoveBadge() {
        return srcLoveBadge;
    }

    /**
     * Gift and chat branches fill this from the key srcLoveLevel, while msgId 1001 and the msgId
     * 34 userinfo path read loveLevel.
     */
    @Override
    public int getSrcLoveLevel() {
        return srcLoveLevel;
    }

    @Override
    public String getSrcLoveTitle() {
        return srcLoveTitle;
    }

    public int getSrcPictureCard() {
        return srcPictureCard;
    }

    public String getSrcheadimage() {
        return srcheadimage;
    }

    public String getSrcidentity() {
        return srcidentity;
    }

    public int getSrclevel() {
        return srclevel;
    }

    public String getSrcname() {
        return srcname;
    }

    public String getSrcnickname() {
        return srcnickname;
    }

    public BigInteger getSrcwealth() {
        return srcwealth;
    }

    @Override
    public int getStar() {
        return star;
    }

    public String getStarKey() {
        return starKey;
    }

    public StarWishBannerBean.DataBean getStarWishBannerBean() {
        return starWishBannerBean;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int getStealthCard() {
        return stealthCard;
    }

    public long getStickerId() {
        return stickerId;
    }

    public int getStreamerId() {
        return streamerId;
    }

    public int getStreamerNum() {
        return streamerNum;
    }

    public int getSubType() {
        return subType;
    }

    public SummerGameData getSummerGameData() {
        return mSummerGameData;
    }

    public SummerUnionContestLiveBean getSummerUnionContestLiveBean() {
        return summerUnionContestLiveBean;
    }

    public List<SvgResBean> getSvgRes() {
        return svgRes;
    }

    public int getSwitchPk() {
        return switchPk;
    }

    public int getThestarnum() {
        return thestarnum;
    }

    public int getTickets() {
        return tickets;
    }


    @SuppressLint("SimpleDateFormat")
    public String getTime() {
        if (time == null || time == "") {
            time = getTimeByDate();
        }

        return "";
    }

    @SuppressLint("SimpleDateFormat")
    public String getTimeByDate() {
        // Hours in 24-hour form and minutes, in the device's default time zone, so 9:05 PM gives
        // "21:05"; a new formatter per call avoids sharing a SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        return format.format(date);
    }

    public int getTimer_num() {
        return timer_num;
    }

    public int getTotalGeneration() {
        return totalGeneration;
    }

    public TrueLoveGroupBean getTrueLoveGroupBean() {
        return trueLoveGroupBean;
    }

    public String getTruelove_numberone() {
        return truelove_numberone;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns this class's uid field; within parseJson it starts as the header uid and most
     * branches replace it with the sender id read from the body.
     */
    @Override
    public long getUid() {
        return uid;
    }

    public List<UserBase> getUpdateUsers() {
        return updateUsers;
    }

    public String getUrl() {
        return url;
    }

    public String getUserImg() {
        return userImg;
    }

    public UserRewardBean getUserReward() {
        return userReward;
    }

    public String getUser_svg() {
        return user_svg;
    }

    public String getUserid() {
        return userid;
    }

    public SocketValentinesDay getValentinesDay() {
        return valentinesDay;
    }

    public int getValentinesType() {
        return valentinesType;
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

    public String getVideo_linedown() {
        return video_linedown;
    }

    public VoiceChaosPkReportResult getVoiceChaosPkReportResult() {
        return voiceChaosPkReportResult;
    }

    public VoiceChaosResult getVoiceChaosResult() {
        return voiceChaosResult;
    }

    public ConnectVoiceInfo getVoiceLianMaiInfo() {
        return voiceLianMaiInfo;
    }

    public int getVoiceStar() {
        return voiceStar;
    }

    public WealthGradeResult getWealthGradeResult() {
        return wealthGradeResult;
    }

    public String getWelcome() {
        return welcome;
    }

    public int getWin_beishu() {
        return win_beishu;
    }

    public int getWin_num() {
        return win_num;
    }

    public long getWin_price() {
        return win_price;
    }

    public String getWish_gift_tag() {
        return wish_gift_tag;
    }

    public int getYearBossType() {
        return yearBossType;
    }

    public YearRoomPkChatMessage getYearRoomPkChatMessage() {
        return yearRoomPkChatMessage;
    }

    public int getYear_2021race() {
        return year_2021race;
    }

    public MBLive3V3ResultBean getmBLive3V3ResultBean() {
        return mBLive3V3ResultBean;
    }

    public MBLive3V3StageBean getmBLive3V3StageBean() {
        return mBLive3V3StageBean;
    }

    public LongLinksConfessionBean getmLinksConfessionBean() {
        return mLinksConfessionBean;
    }

    public LoveLetterBean getmLoveLetterBean() {
        return mLoveLetterBean;
    }

    public LoveQiangDataBean.LoveGBQBean getmLoveQiangbean() {
        return mLoveQiangbean;
    }

    public PKData getmPkData() {
        return mPkData;
    }

    public RainLongLinksData getmRainDatas() {
        return mRainDatas;
    }

    /**
     * Fills the chat fields from a body object that is already parsed and forces msgId 3. Compared
     * with the msgId 3 branch of parseJson, it reads no msghead, does not trim the receiver name,
     * takes creditlevel only from src.user, reads identities with getString, skips hot_word_id and
     * never stops early for the current user's own messages.
     */
    public void parseChatJson(JSONObject data) {
        try {
            setUid(data.optLong("srcuid"));
            // A missing dstuid reads as -1 here, while most parseJson branches fall back to 0.
            setDstuid(data.optLong("dstuid",-1));
            setMsgId(3);
            // Same fallbacks as the msgId 3 branch: emotionId -1, emotionType 0, emotionResult -1,
            // so a body without emotion keys reads emotionType 0 although the field default is -1.
            setEmotionId(data.optInt("emotionId",-1));
            setEmotionType(data.optInt("emotionType",0));
            setEmotionResult(data.optInt("emotionResult",-1));
            setIsFly(data.optInt("isFly",0));
            // optString turns a missing content into "" rather than null, so readers get an empty
            // string for emotion-only messages.
            setContent(data.optString("content"));
            setNickname(parseNickName(data.optString("srcnickname")));
            setOs(data.optInt("os"));
            setUid(data.optLong("srcuid"));
            // The receiver name is cleaned by parseNickName but not cut to 11 characters, unlike
            // the msgId 3 branch of parseJson.
            setDstusername(parseNickName(data.optString("dstnickname")));
            setDstlevel(data.optInt("dstlevel", -1));
            setSrclevel(data.optInt("srclevel", -1));

            // Guard, VIP and love values are read directly as numbers here, whereas the gift
            // branches read them as text and parse it.
            setVipId(data.optInt("srcVipId", 0));
            setGuardId(data.optInt("srcGuardId", 0));
            setGuardLevel(data.optInt("srcGuardLevel", 0));
            setLoveLevel(data.optInt("srcLoveLevel", 0));
            setLoveFansPointsRank(data.optInt("srcloveFansPointsRank", 0));
            setLoveRep(data.optInt("srcloveRep", 0));
            setLoveTagStyle(data.optInt("loveTagStyle", 0));

            // Receiver-side love values all fall back to 0, and the love title to "".
            setDstLoveFansPointsRank(data.optInt("dstloveFansPointsRank", 0));
            setDstLoveRep(data.optInt("dstloveRep", 0));
            setDstLoveBadge(data.optInt("dstLoveBadge", 0));
            setDstLoveLevel(data.optInt("dstLoveLevel", 0));
            setDstLoveTitle(data.optString("dstLoveTitle", ""));
            //图鉴卡数量
            setSrcPictureCard(data.optInt("srcPictureCard", 0));

            //段位 和星级 dstDan  dstGrade  dstGradeStar srcDan  srcGradeStar
            setDstDan(data.optInt("dstDan", 0));
            // Camel-case keys dstDan, dstGrade and dstGradeStar are read here, while the gift
            // branches read lower-case dstdan and dstgrade.
            setDstGrade(data.optInt("dstGrade", 0));
            setDstGradeStar(data.optInt("dstGradeStar", 0));

            // The sender's rank values go into the inherited dan, grade and gradeStar through the
            // UserBase setters.
            setDan(data.optInt("srcDan", 0));
            setGrade(data.optInt("srcGrade", 0));
            setGradeStar(data.optInt("srcGradeStar", 0));

            // -1 fallback, which differs from the field default 0, so a parsed chat body without
            // emojiId reads -1.
            setEmojiId(data.optInt("emojiId", -1));

            setSrcLoveTitle(data.optString("srcLoveTitle"));
            setSrcLoveBadge(data.optInt("srcLoveBadge", 0));
            setSrcLoveLevel(data.optInt("srcLoveLevel", 0));
            setAccountid(data.optString("accountid"));
            setIsVipSeat(data.optInt("isVipSeat"));

            // The list is built even when chat_path is missing, so this path stores an empty list
            // instead of leaving null.
            JSONArray path = data.optJSONArray("chat_path");
            List<String> list = new ArrayList<String>();
            if (path != null) {
                for (int i = 0; i < path.length(); i++) {
                    list.add(path.getString(i));
                }
            }
            setChat_path(list);

            JSONObject src = data.optJSONObject("src");
            // Both src and src.user are optional; when either is missing, identity, manager level,
            // wealth and badges keep their previous values.
            if(src != null){
                JSONObject user = src.optJSONObject("user");
                if(user != null){
                    // getString and getInt throw when identity or managerlevel is missing; the
                    // JSONException handler below then logs it, and everything after that point,
                    // including the receiver identity, stays unset.
                    setSrcidentity(user.getString("identity"));
                    setManagerLevel(user.getInt("managerlevel"));
                    // creditlevel is read only from src.user on this path; the msgId 3 branch also
                    // reads it from the body first.
                    setCreditlevel(user.optInt("creditlevel"));
                    setStealthCard(user.optInt("stealthCard", 0));

                    // Reading wealth as text and then parsing it accepts either a JSON number or a
                    // quoted number, e.g. 5000 or "5000".
                    setWealth(Long.parseLong(user.optString("wealth")));

                    ArrayList<Badge> badges = new ArrayList<Badge>();
                    // Badges are rebuilt as Badge objects carrying only their id; a missing array
                    // gives an empty list and setBadge is still called with it.
                    JSONArray badgeArry = user.optJSONArray("badge");
                    if(badgeArry!=null){
                        for (int i = 0; i < badgeArry.length(); i++) {
                            JSONObject badgeJson = badgeArry.getJSONObject(i);
                            Badge badge = new Badge();
                            badge.setId(badgeJson.optString("id"));
                            badges.add(badge);
                        }
                    }
                    setBadge(badges);
                }
            }
            
            // The receiver identity comes from dst.user; getString throws when identity is missing
            // inside a present user object.
            JSONObject dst = data.optJSONObject("dst");
            if (dst != null) {
                JSONObject user = dst.optJSONObject("user");
                if (user != null) {
                    setDstidentity(user.getString("identity"));
                }
            }
        } catch (JSONException e) {
            // Only JSONException, NullPointerException and IllegalStateException are handled; each
            // is logged and parsing stops with earlier fields kept, while any other exception,
            // such as a NumberFormatException from the wealth parse, reaches the caller.
            LogUtil2.log("json  ->-------JSONException-------" + e.toString());
            e.printStackTrace();
        } catch (NullPointerException e) {
            LogUtil2.log("json  ->-------NullPointerException-------" + e.toString());
        } catch (IllegalStateException e) {
            LogUtil2.log("json  ->-------IllegalStateException-------" + e.toString());
        }
    }

    /**
     * Null or empty text returns before anything is set. Otherwise the header values are written
     * before any branch, so even a msgId with no branch below leaves msgId, rid and uid filled.
     * Each branch is a plain if block ending in return; the array-bodied msgIds 24 and 51 come
     * before msgbody is read as an object.
     */
    public void parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            // The whole raw text is logged at debug level before parsing.
            LogUtil2.debug("json ChatMessage ->   " + json);
            JSONObject obj;

            // Malformed text throws JSONException here; the final handler logs it with the text
            // and every field keeps its default.
            obj = new JSONObject(json);


            // A missing msghead yields null and the next line throws NullPointerException, which
            // the final handler logs; msgId then stays 0.
            JSONObject msghead = obj.optJSONObject("msghead");
            setMsgId(msghead.optInt("msgid"));
            LogUtil2.debug("msgid:" + msgId);
            setRid(msghead.optString("rid"));
            setUid(msghead.optLong("uid"));

            // For msgId 24 each array element becomes a fresh UserBase with uid, money and
            // tokencoin; the sender fields of this message are left as the header set them.
            if (msgId == 24) {
                JSONArray msgBodyArr = obj.optJSONArray("msgbody");
                List<UserBase> userBaseList = new ArrayList<UserBase>();
                // A missing array throws at length(), which the NullPointerException handler logs,
                // so updateUsers stays null.
                for (int i = 0; i < msgBodyArr.length(); i++) {
                    JSONObject jo = msgBodyArr.getJSONObject(i);
                    UserBase userBase = new UserBase();
                    userBase.setUid(jo.optLong("uid"));
                    userBase.setMoney(jo.optLong("money"));
                    userBase.setTokencoin(jo.optLong("tokencoin"));
                    userBaseList.add(userBase);
                }
                setUpdateUsers(userBaseList);

                return;
            }

            // msgId 51 keeps the body as an array and reads nothing from it.
            if(msgId == 51){
                setJsonArray(obj.optJSONArray("msgbody"));
                return;
            }

            // Null for array bodies and when msgbody is missing; most branches below dereference
            // it at once, so a missing body ends in the NullPointerException handler with only
            // header fields set, while msgIds 521, 529, 530 and 534 test for null first.
            JSONObject msgbody = obj.optJSONObject("msgbody");

            // msgIds 3001 and 4001 both store only the body's result, in code.
            if (msgId == 3001) {
                setCode(msgbody.optInt("result"));
                return;
            }
            if (msgId == 4001) {
                setCode(msgbody.optInt("result"));
                return;
            }

            // msgId 1100 replaces the header uid with the body's uid and fills sender profile
            // values directly from the body.
            if (msgId == 1100) {
                setUid(msgbody.optLong("uid"));
                // The account id is prefixed with "00", so "4567" becomes "004567" and a missing
                // accountid becomes "00".
                setAccountid("00" + msgbody.optString("accountid"));
                setCarId(msgbody.optInt("carId"));
                setNickname(parseNickName(msgbody.optString("nickname")));
                // The same headimage goes into both avatarUrl120 and headimage120.
                setAvatarUrl120(msgbody.optString("headimage"));
                setHeadimage120(msgbody.optString("headimage"));
                setCarName(msgbody.optString("carName"));
                setWealth(msgbody.optLong("wealth"));
                setWealthlevel(msgbody.optInt("wealthlevel"));
                setCreditlevel(msgbody.optInt("creditlevel"));
                setRobotLevelHidden(msgbody.optInt("robotLevelHidden"));
                setOs(msgbody.optInt("os"));

                // Only a positive roomcount replaces the current value; 0 or a missing key leaves
                // it alone.
                int roomCount = msgbody.optInt("roomcount");
                if (roomCount > 0) {
                    setRoomcount(roomCount);
                }
                return;
            }
            // msgId 1001 reads user data nested at userinfo.user; a missing userinfo makes this
            // chained call throw, ending the branch with only repeat set.
            if (msgId == 1001) {
                setRepeat(msgbody.optInt("repeat"));
                JSONObject json1 = msgbody.optJSONObject("userinfo").optJSONObject("user");
                if (json1 != null) {
                    // weight comes from userinfo, one level above user, and goes through the
                    // UserBase setter.
                    super.setWeight(msgbody.optJSONObject("userinfo").optInt("weight"));
                    setAccountid(json1.optString("accountid"));
                    setCarId(json1.optInt("carId"));
                    setNickname(parseNickName(json1.optString("nickname")));
                    setAvatarUrl120(json1.optString("headimage120"));
                    setHeadimage120(json1.optString("headimage120"));
                    setCarName(json1.optString("carName"));
                    setVipId(json1.optInt("vipId"));
                    setViplevel(json1.optInt("viplevel"));
                    setWealthlevel(json1.optInt("wealthlevel"));
                    setCreditlevel(json1.optInt("creditlevel"));
                    setWealth(json1.optLong("wealth"));
                    setOs(json1.optInt("os"));
                    setManagerLevel(json1.optInt("managerlevel"));
                    setGuardId(json1.optInt("guardId"));
                    setGuardLevel(json1.optInt("guardLevel"));
                    setDan(json1.optInt("dan", 0));
                    setGrade(json1.optInt("grade", 0));
                    setGradeStar(json1.optInt("gradeStar", 0));
                    setLoveLevel(json1.optInt("loveLevel"));
                    setScore(json1.optLong("score"));
                    setStealthCard(json1.optInt("stealthCard", 0));
                    setIntoRoomIdentity(json1.optString("intoRoomIdentity"));
                    // srclevel mirrors wealthlevel with a -1 fallback, so a missing key matches
                    // the field default.
                    setSrclevel(json1.optInt("wealthlevel", -1));
                    setStar(json1.optInt("star", 0));
                    // The body's user uid replaces the header uid, but only after identity and
                    // picture card are read; setUid follows two lines below.
                    long srcUid = json1.optLong("uid");
                    setSrcidentity(json1.optString("identity","1"));
                    setSrcPictureCard(json1.optInt("pictureCard"));
                    setUid(srcUid);
                    setSrcLoveTitle(json1.optString("loveTitle"));
                    setSrcLoveBadge(json1.optInt("loveBadge", 0));
                    // The same loveLevel key feeds both setLoveLevel and setSrcLoveLevel, so the
                    // two agree for this message.
                    setSrcLoveLevel(json1.optInt("loveLevel", 0));
                    setLoveTagStyle(json1.optInt("loveTagStyle", 0));
                    setIsVipSeat(json1.optInt("isVipSeat", 0));
                    setSpecialId(json1.optString("specialId"));
                    setRoomType(json1.optInt("roomType"));
                    setLoveFansPointsRank(json1.optInt("loveFansPointsRank"));
                    setLoveRep(json1.optInt("loveRep"));
                    setEnterMsg(json1.optString("enterMsg"));
                    setIplocation(json1.optString("iplocation"));
                    setCity(json1.optString("city"));
                    setEnterfrom(json1.optString("enterFrom"));
                    setIsnew(json1.optInt("isnew"));
                    setIsfollow(json1.optInt("isfollow"));
                    setSpecialPath(json1.optString("specialPath"));
                    setSpecialPathSao(json1.optString("specialPathSao"));
                    setSpecialPathIcon(json1.optString("specialPathIcon"));

                    // robotLevelHidden is read from msgbody itself, not from user, unlike the
                    // other values in this block.
                    setRobotLevelHidden(msgbody.optInt("robotLevelHidden"));
                    JSONArray badgeJA = json1.optJSONArray("badge");
                    ArrayList<Badge> badgeList = new ArrayList<Badge>();
                    if (badgeJA != null) {
                        for (int j = 0; j < badgeJA.length(); j++) {
                            JSONObject badgeJO = badgeJA.getJSONObject(j);
                            Badge badge = new Badge();
                            badge.setId(badgeJO.optString("id"));
                            badgeList.add(badge);
                        }
                    }
                    setBadge(badgeList);
                    // When the user in the message is the logged-in user, love title, badge,
                    // level, stealth state and badges are also pushed into AppGlobals.currentUser,
                    // so state shared across the app changes during parsing.
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == srcUid) {
                        AppGlobals.currentUser.setSrcLoveTitle(json1.optString("loveTitle"));
                        AppGlobals.currentUser.setSrcLoveBadge(json1.optInt("loveBadge", 0));
                        AppGlobals.currentUser.setSrcLoveLevel(json1.optInt("loveLevel", 0));
                        AppGlobals.currentUser.setStealthState(json1.optInt("stealthCard", 0));
                        AppGlobals.currentUser.setBadge(badgeList);

                        // badgeNew must be present here: a missing array throws at length(), which
                        // the final handler logs, and roomcount and robotoffset below are then
                        // left unset.
                        JSONArray badgeNewJA = json1.optJSONArray("badgeNew");
                        ArrayList<BadgeNewBean> badgeNewList = new ArrayList<>();
                        for (int j = 0; j < badgeNewJA.length(); j++) {
                            JSONObject badgeNewJO = badgeNewJA.getJSONObject(j);
                            BadgeNewBean badge = new BadgeNewBean();
                            badge.setId(badgeNewJO.optString("id"));
                            badgeNewList.add(badge);
                        }
                        AppGlobals.currentUser.setBadgeNew(badgeNewList);
                    }
                }
                // Only a positive roomcount from userinfo replaces the current value.
                int roomCount = msgbody.optJSONObject("userinfo").optInt("roomcount");
                if (roomCount > 0) {
                    setRoomcount(roomCount);
                }
                // robotoffset arrives as text; empty text is skipped, otherwise "12" becomes 12.
                String robotof = msgbody.optJSONObject("userinfo").optString("robotoffset");
                if (!TextUtils.isEmpty(robotof)) {
                    setRobotoffset(Integer.valueOf(robotof));
                }
                return;
            }

            // msgId 1011 stores the body's uid as text in truelove_numberone and touches nothing
            // else.
            if (msgId == 1011) {
                setTruelove_numberone(msgbody.optString("uid"));
                return;
            }

            // msgId 1009 keeps only the header values.
            if (msgId == 1009) {
                return;
            }

            // msgIds 1008, 1010, 8, 11 and 61 share one sender, receiver and gift field set;
            // tempTalentTicket copies most of this layout for msgId 523 type 57.
            if (msgId == 1008 || msgId == 1010
                    || msgId == 8
                    || msgId == 11
                    || msgId == 61) {
                setBox_status(msgbody.optInt("box_status"));
                setStatus(msgbody.optInt("status"));
                setThestarnum(msgbody.optInt("thestarnum"));
                // hit_count and hit_time fall back to 0 here; tempTalentTicket does not read them.
                setHit_count(msgbody.optInt("hit_count", 0));
                setHit_time(msgbody.optInt("hit_time", 0));
                // Sender and receiver names are cleaned by parseNickName; the receiver name is not
                // cut to 11 characters here.
                setNickname(parseNickName(msgbody.optString("srcnickname")));
                setHeadimage120(msgbody.optString("srcheadimage"));
                setIsShowHead(msgbody.optInt("isShowHead"));
                setUid(msgbody.optLong("srcuid"));
                setDstuid(msgbody.optLong("dstuid"));

                setDstusername(parseNickName(msgbody.optString("dstnickname")));
                setGiftName(msgbody.optString("giftname"));
                setGiftCount(msgbody.optInt("giftcount"));
                setGiftPrice(msgbody.optInt("giftprice"));
                // gid is read from the body here, while tempTalentTicket writes a fixed one.
                setGid(msgbody.optInt("gid"));
                setResType(msgbody.optInt("restype"));
                setDstcredit(msgbody.optString("dstcredit"));
                setHideSmallAnimation(msgbody.optInt("hideSmallAnimation"));
                setGroup(msgbody.optInt("group"));
                setIsGroup(msgbody.optInt("isGroup"));
                setStreamerId(msgbody.optInt("streamerId"));
                setStreamerNum(msgbody.optInt("streamerNum"));
                setHotprice(msgbody.optLong("hotprice"));

                // Both identities fall back to "1", matching the field defaults.
                setSrcidentity(msgbody.optString("srcidentity","1"));
                setDstidentity(msgbody.optString("dstidentity","1"));

                // An absent key gives "-1"; empty text is skipped because BigInteger rejects it,
                // keeping the current value, which for a fresh object is -1.
                String srcwealth = msgbody.optString("srcwealth", "-1");   //消费者的财富
                if (!TextUtils.isEmpty(srcwealth)) {
                    setSrcwealth(new BigInteger(srcwealth));
                }

                // For the receiver an absent key gives -1 but empty text keeps the field default
                // 0, so the two cases read differently.
                String dstwealth = msgbody.optString("dstwealth", "-1");   //收礼者的财富
                if (!TextUtils.isEmpty(dstwealth)) {
                    setDstwealth(new BigInteger(dstwealth));
                }

                // Parsing text accepts both a number and a quoted number, so 12 and "12" both give
                // 12.
                setVipId(Integer.parseInt(msgbody.optString("srcVipId","0")));
                setGuardId(Integer.parseInt(msgbody.optString("srcGuardId","0")));
                setGuardLevel(Integer.parseInt(msgbody.optString("srcGuardLevel","0")));
                setLoveLevel(Integer.parseInt(msgbody.optString("srcLoveLevel","0")));
                setLoveFansPointsRank(msgbody.optInt("srcloveFansPointsRank",0));
                setLoveRep(msgbody.optInt("srcloveRep",0));
                // Lower-case dstdan, dstgrade, srcdan and srcgrade keys are read here, unlike the
                // camel-case keys in the chat branches.
                setDstDan(msgbody.optInt("dstdan", 0));
                setDstGrade(msgbody.optInt("dstgrade", 0));
                setDstGradeStar(msgbody.optInt("dstGradeStar", 0));
                setDan(msgbody.optInt("srcdan", 0));
                setGrade(msgbody.optInt("srcgrade", 0));
                setGradeStar(msgbody.optInt("srcGradeStar", 0));
                setSrcLoveTitle(msgbody.optString("srcLoveTitle"));
                setSrcLoveBadge(msgbody.optInt("srcLoveBadge",0));
                setSrcLoveLevel(msgbody.optInt("srcLoveLevel",0));
                setSrcPictureCard(msgbody.optInt("srcPictureCard",0));

                // source_type falls back to 0, the same as its declared default.
                setSource_type(msgbody.optInt("source_type",0));
                // The key is creditLevel with a capital L here, where the chat and entry branches
                // read creditlevel.
                setCreditlevel(msgbody.optInt("creditLevel"));
                setAct_desc(msgbody.optString("act_desc"));
                setIs_hide_chat(msgbody.optInt("is_hide_chat"));
                setSend_gift_background_url(msgbody.optString("send_gift_background_url"));
                setWish_gift_tag(msgbody.optString("wish_gift_tag"));
                // A non-empty user_svg overwrites the background url set just above from
                // send_gift_background_url, and is also kept in user_svg.
                String user_svg = msgbody.optString("user_svg");
                if(!TextUtils.isEmpty(user_svg)){
                    setUser_svg(user_svg);
                    setSend_gift_background_url(user_svg);
                }


                // src must be present: a missing src throws here, skipping badges and svgRes; a
                // present user without a badge array also throws at length().
                JSONObject src_user = msgbody.optJSONObject("src").optJSONObject("user");
                if (src_user != null) {
                    setManagerLevel(src_user.optInt("managerlevel"));
                    setAccountid(src_user.optString("accountid"));
                    JSONArray badgeJA = src_user.optJSONArray("badge");
                    ArrayList<Badge> badgeList = new ArrayList<Badge>();
                    for (int j = 0; j < badgeJA.length(); j++) {
                        JSONObject badgeJO = badgeJA.getJSONObject(j);
                        Badge badge = new Badge();
                        badge.setId(badgeJO.optString("id"));
                        badgeList.add(badge);
                    }
                    setBadge(badgeList);
                }

                // svgRes is optional; each entry keeps key and resUrl, and a non-object entry
                // makes optJSONObject return null so the next call throws.
                JSONArray svgResArr = msgbody.optJSONArray("svgRes");
                if(svgResArr != null){

                    ArrayList<SvgResBean> unusbatchList = new ArrayList<SvgResBean>();

                    for (int i = 0; i < svgResArr.length(); i++) {
                        JSONObject jsonObject = svgResArr.optJSONObject(i);
                        SvgResBean stickerClearBean = new SvgResBean();
                        stickerClearBean.setKey(jsonObject.optString("key"));
                        stickerClearBean.setResUrl(jsonObject.optString("resUrl"));


                        unusbatchList.add(stickerClearBean);
                    }

                    setSvgRes(unusbatchList);
                }

                return;
            }

            // msgId 4 fills content, both names, both ids, os, picture card and emojiId, with -1
            // as the emojiId fallback.
            if (msgId == 4) {
                setContent(msgbody.optString("content"));
                setNickname(parseNickName(msgbody.optString("srcnickname")));
                setDstuid(msgbody.optLong("dstuid"));
                setOs(msgbody.optInt("os"));
                setUid(msgbody.optLong("srcuid"));
                setDstusername(parseNickName(msgbody.optString("dstnickname")));

                setSrcPictureCard(msgbody.optInt("srcPictureCard",0));
                setEmojiId(msgbody.optInt("emojiId", -1));
                return;
            }

            // msgIds 3 and -33 share this chat parse; uid and the emotion values are set first
            // because the early exit below depends on them.
            if (msgId == 3 || msgId == -33) {
                setUid(msgbody.optLong("srcuid"));
                setEmotionId(msgbody.optInt("emotionId",-1));
                setEmotionType(msgbody.optInt("emotionType",0));
                setEmotionResult(msgbody.optInt("emotionResult",-1));
                setIsFly(msgbody.optInt("isFly", 0));
                // When the current user sent a msgId 3 message, the branch stops here unless
                // emotionType is 1 or 2; e.g. own plain text with emotionType 0 returns with only
                // uid and the emotion values filled and content still null. msgId -33 never stops
                // here.
                if(AppGlobals.currentUser != null&&getUid()==AppGlobals.currentUser.getUid()){
                    if((msgId == 3)&&(emotionType !=1 && emotionType !=2))
                        return;
                }
                setContent(msgbody.optString("content"));
                setNickname(parseNickName(msgbody.optString("srcnickname")));
                // A missing dstuid reads as -1 here, as in parseChatJson.
                setDstuid(msgbody.optLong("dstuid",-1));
                setOs(msgbody.optInt("os"));
                setUid(msgbody.optLong("srcuid"));
                String dstnickname = parseNickName(msgbody.optString("dstnickname"));
                // The receiver name is cut to its first 11 characters, so a 15-character name
                // keeps the first 11; parseNickName never returns an empty string, so the isEmpty
                // test does not block the cut.
                if(!TextUtils.isEmpty(dstnickname)&&dstnickname.length()>11){
                    dstnickname = dstnickname.substring(0,11);
                }
                setDstusername(dstnickname);
                setDstlevel(msgbody.optInt("dstlevel", -1));
                setSrclevel(msgbody.optInt("srclevel", -1));
                // creditlevel is first read from the body and then replaced from src.user when
                // that object is present.
                setCreditlevel(msgbody.optInt("creditlevel"));

                setVipId(msgbody.optInt("srcVipId", 0));
                setGuardId(msgbody.optInt("srcGuardId", 0));
                setGuardLevel(msgbody.optInt("srcGuardLevel", 0));
                setLoveLevel(msgbody.optInt("srcLoveLevel", 0));
                setLoveFansPointsRank(msgbody.optInt("srcloveFansPointsRank",0));
                setLoveRep(msgbody.optInt("srcloveRep",0));
                setLoveTagStyle(msgbody.optInt("loveTagStyle", 0));
                setDstLoveFansPointsRank(msgbody.optInt("dstloveFansPointsRank",0));
                setDstLoveRep(msgbody.optInt("dstloveRep",0));
                setDstLoveBadge(msgbody.optInt("dstLoveBadge", 0));
                setDstLoveLevel(msgbody.optInt("dstLoveLevel",0));
                setDstLoveTitle(msgbody.optString("dstLoveTitle", ""));
                setSrcPictureCard(msgbody.optInt("srcPictureCard",0));
                setDstDan(msgbody.optInt("dstDan", 0));
                setDstGrade(msgbody.optInt("dstGrade", 0));
                setDstGradeStar(msgbody.optInt("dstGradeStar", 0));
                setDan(msgbody.optInt("srcDan", 0));
                setGrade(msgbody.optInt("srcGrade", 0));
                setGradeStar(msgbody.optInt("srcGradeStar", 0));
                setEmojiId(msgbody.optInt("emojiId", -1));
                setSrcLoveTitle(msgbody.optString("srcLoveTitle"));
                setSrcLoveBadge(msgbody.optInt("srcLoveBadge",0));
                setSrcLoveLevel(msgbody.optInt("srcLoveLevel",0));
                setIsVipSeat(msgbody.optInt("isVipSeat"));

                // chat_path is always stored on this path, as an empty list when the key is
                // missing.
                JSONArray arr = msgbody.optJSONArray("chat_path");
                List<String> unusbatchList = new ArrayList<String>();
                if (arr != null) {

                    for (int i = 0; i < arr.length(); i++) {
                        unusbatchList.add(arr.getString(i));
                    }
                }
                setChat_path(unusbatchList);
                // hot_word_id is read only on this path, not by parseChatJson.
                setHotWordId(msgbody.optString("hot_word_id"));

                JSONObject json2 = msgbody.optJSONObject("src");
                if (json2 != null) {
                    JSONObject json3 = json2.optJSONObject("user");
                    if (json3 != null) {
                        // getInt throws when managerlevel is missing; the JSONException handler
                        // logs it with the full text, and identity, accountid, wealth and badges
                        // then stay unset.
                        setManagerLevel(json3.getInt("managerlevel"));
                        setCreditlevel(json3.optInt("creditlevel"));
                        // identity is read with optString and no "1" fallback here, so a missing
                        // key stores "" over the default "1".
                        setSrcidentity(json3.optString("identity"));
                        setAccountid(json3.optString("accountid"));
                        setStealthCard(json3.optInt("stealthCard", 0));
                        // Wealth is read as text and parsed, so a JSON number and a quoted number
                        // both work, e.g. 5000 and "5000".
                        setWealth(Long.parseLong(json3.optString("wealth")));

                        ArrayList<Badge> badgeList = new ArrayList<Badge>();
                        JSONArray badgeJA = json3.optJSONArray("badge");
                        if (badgeJA != null) {
                            for (int j = 0; j < badgeJA.length(); j++) {
                                JSONObject badgeJO = badgeJA.getJSONObject(j);
                                Badge badge = new Badge();
                                badge.setId(badgeJO.optString("id"));
                                badgeList.add(badge);
                            }
                        }
                        setBadge(badgeList);
                    }
                }

                JSONObject json4 = msgbody.optJSONObject("dst");
                if (json4 != null) {
                    JSONObject json5 = json4.optJSONObject("user");
                    if (json5 != null) {
                        // getString throws when a present dst.user has no identity, which the
                        // JSONException handler logs.
                        setDstidentity(json5.getString("identity"));
                    }
                }
                return;
            }

            // msgId 9 stores the body's numeric time as decimal text, so getGoodTime returns that
            // text, and reads count, win_totalprice, win_beishu and win_nums into the gift and win
            // fields.
            if (msgId == 9) {
                setNickname(parseNickName(msgbody.optString("srcnickname")));
                setUid(msgbody.optLong("srcuid"));
                setDstuid(msgbody.optLong("dstuid"));
                setDstusername(parseNickName(msgbody.optString("dstnickname")));
                setGiftName(msgbody.optString("giftname"));
                setGiftCount(msgbody.optInt("count"));
                setTime("" + msgbody.optLong("time"));
                setGid(msgbody.optInt("gid"));
                setWin_price(msgbody.optLong("win_totalprice"));
                setWin_beishu(msgbody.optInt("win_beishu"));
                setWin_num(msgbody.optInt("win_nums"));
                return;
            }

            // msgId 431 uses its own keys user_name, anchor_name and gname for the sender name,
            // receiver name and gift name.
            if (msgId == 431) {
                setNickname(parseNickName(msgbody.optString("user_name")));
                setDstusername(parseNickName(msgbody.optString("anchor_name")));
                setGiftName(msgbody.optString("gname"));
                return;
            }

            // msgIds 18, 16, 17, 14 and 15 carry only both names and both ids.
            if (msgId == 18 || msgId == 16 || msgId == 17 || msgId == 14 || msgId == 15) {
                setNickname(parseNickName(msgbody.optString("srcnickname")));
                setDstuid(msgbody.optLong("dstuid"));
                setUid(msgbody.optLong("srcuid"));
                setDstusername(parseNickName(msgbody.optString("dstnickname")));
                return;
            }
            // msgIds 2 and 1101 keep the raw body and update roomcount only when it is positive.
            if (msgId == 2 || msgId == 1101) {
                setJsonObj(msgbody);
                int roomCount = msgbody.optInt("roomcount");
                if (roomCount > 0) {
                    setRoomcount(roomCount);
                }
                return;
            }
            // msgIds 12 and 13 store the sender nickname raw, without parseNickName; only msgId 13
            // reads srcheadimage120.
            if (msgId == 12 || msgId == 13) {
                setNickname(msgbody.optString("srcnickname"));
                setContent(msgbody.optString("content"));
                setRid(msgbody.optString("rid"));
                setDstusername(parseNickName(msgbody.optString("dstnickname")));
                setRoomType(msgbody.optInt("roomtype"));
                if (msgId == 13) {
                    setAvatarUrl120(msgbody.optString("srcheadimage120"));
                }
                // getLong throws when srcwealth is missing; the JSONException handler logs it, so
                // uid, dstuid and hotprice below stay unset. Otherwise the wealth is turned into a
                // level with DialogUtils.getUserLevel.
                setSrclevel(DialogUtils.getUserLevel(msgbody.getLong("srcwealth")));
                setUid(msgbody.optLong("srcuid"));
                setDstuid(msgbody.optLong("dstuid"));
                setHotprice(msgbody.optLong("hotprice"));
                return;
            }

            // msgId 25 is keyed by the text in its type field (runwayType), which picks the name
            // key and any extra fields.
            if (msgId == 25) {
                LogUtil2.debug("跑道 == " + msgbody.toString());
                String runwayType = msgbody.optString("type");
                // roomheader falls back to -1, the field default, and is also kept in a local for
                // the 518 test at the end.
                int roomHeader = msgbody.optInt("roomheader", -1);
                setRoomheader(roomHeader);
                setLink(msgbody.optString("link"));
                // gameid is stored first, then the "and" entry of a game_id object replaces it
                // when non-empty, e.g. {"gameid":"7","game_id":{"and":"9"}} gives "9".
                setGame_id(msgbody.optString("gameid"));
                JSONObject gameIdObj = msgbody.optJSONObject("game_id");
                if (gameIdObj != null) {
                    String androidGameId = gameIdObj.optString("and");
                    if (!TextUtils.isEmpty(androidGameId)) {
                        setGame_id(androidGameId);
                    }
                }
                // runwayType "19" reads only the names, result as resType, type and rid, then
                // returns before uid is replaced; a missing type is "" from optString, so equals
                // is never called on null.
                if (runwayType.equals("19")) {
                    setNickname(parseNickName(msgbody.optString("srcnickname")));
                    setDstusername(parseNickName(msgbody.optString("dstnickname")));
                    setResType(msgbody.optInt("result"));
                    setType(runwayType);
                    setRid(msgbody.optString("rid"));
                    return;
                }
                setUid(msgbody.optLong("srcuid"));
                // runwayTypes "1", "6", "13" and "9" take the name from srcnickname and every
                // other type from nickname; the type-specific blocks below can overwrite that
                // choice.
                if (!runwayType.equals("1") && !runwayType.equals("6")
                        && !runwayType.equals("13") && !runwayType.equals("9")) {
                    setNickname(parseNickName(msgbody.optString("nickname")));
                } else {
                    setNickname(parseNickName(msgbody.optString("srcnickname")));
                }
                // Type "32" adds content and the highlight list; the blocks for "37", "34", "36"
                // and "10100" below add or replace name, content, game or message fields.
                if (TextUtils.equals("32", runwayType)) {
                    setContent(msgbody.optString("content"));
                    JSONArray highlightArr = msgbody.optJSONArray("highlight");
                    if (highlightArr != null && highlightArr.length() > 0) {
                        ArrayList<String> highlightList = new ArrayList<>();
                        for (int i = 0; i < highlightArr.length(); i++) {
                            highlightList.add(highlightArr.get(i).toString());
                        }
                        setHighlight(highlightList);
                    }
                }
                if (TextUtils.equals("37", runwayType)) {
                    setNickname(parseNickName(msgbody.optString("srcnickname")));
                    setContent(msgbody.optString("content"));
                }
                if (TextUtils.equals("34", runwayType)) {
                    setNickname(parseNickName(msgbody.optString("nickname")));
                    setContent(msgbody.optString("content"));
                    setGameType(msgbody.optInt("gameType"));
                }
                if (TextUtils.equals("36", runwayType)) {
                    setGm_name(msgbody.optString("gm_name"));
                    setGm_award_day(msgbody.optString("gm_award_day"));
                }
                if (TextUtils.equals("10100", runwayType)) {
                    setNickname(parseNickName(msgbody.optString("srcnickname")));
                    setMessage(msgbody.optString("message"));
                }
                // These common fields are read for every runwayType except "19", after the
                // type-specific blocks, so for example roomtype here is replaced only by the 518
                // block.
                setDstuid(msgbody.optLong("dstuid"));
                setDstusername(parseNickName(msgbody.optString("dstnickname")));
                setGiftName(msgbody.optString("giftname"));
                setGiftCount(msgbody.optInt("count"));
                setGid(msgbody.optInt("gid"));
                setType(runwayType);
                setSubType(msgbody.optInt("subType"));
                setPrice(msgbody.optLong("price"));
                setRid(msgbody.optString("rid"));
                setRoomType(msgbody.optInt("roomtype"));
                setWin_price(msgbody.optLong("win_totalprice"));
                setWin_beishu(msgbody.optInt("win_beishu"));
                setNumber(msgbody.optInt("number"));
                setHit_count(msgbody.optInt("hit_count"));
                setGameName(msgbody.optString("gamename"));
                // roomheader 518 reads specialId with getString, which throws when it is missing
                // and is logged by the JSONException handler; room_type then replaces roomtype
                // read above.
                if (roomHeader == 518) {
                    setSpecialId(msgbody.getString("specialId"));
                    setContent(msgbody.optString("content"));
                    setRoomType(msgbody.optInt("room_type"));
                }
                return;
            }

            // msgId 31 stores only the body's count, in attCount.
            if (msgId == 31) {
                setAttCount(msgbody.optInt("count"));
                return;
            }

            // msgId 23 stores a fixed gift name literal instead of reading one from the body, and
            // falls back to -1 for wealth.
            if (msgId == 23) {
                setNickname(parseNickName(msgbody.optString("srcnickname")));
                setHeadimage120(msgbody.optString("srcheadimage"));
                setUid(msgbody.optLong("srcuid"));
                setDstuid(msgbody.optLong("dstuid"));
                setDstusername(parseNickName(msgbody.optString("dstnickname")));
                setGiftCount(msgbody.optInt("giftcount"));
                setGid(msgbody.optInt("gid"));
                setDstcredit(msgbody.optString("dstcredit"));
                setHeadframe(msgbody.optString("headframe"));
                setGiftName("沙发");
                setStealthState(msgbody.optInt("stealthState"));
                setAvatarUrl120(msgbody.optString("srcheadimage120"));
                setWealth(msgbody.optLong("wealth", -1L));
                // Both wealth values fall back to "-1" when absent, so dstwealth reads -1 here
                // rather than its default 0.
                setSrcwealth(new BigInteger(msgbody.optString("srcwealth", "-1")));
                setDstwealth(new BigInteger(msgbody.optString("dstwealth", "-1")));
                setVipId(Integer.parseInt(msgbody.optString("srcVipId", "0")));
                setGuardId(Integer.parseInt(msgbody.optString("srcGuardId", "0")));
                setGuardLevel(Integer.parseInt(msgbody.optString("srcGuardLevel", "0")));
                setLoveLevel(Integer.parseInt(msgbody.optString("srcLoveLevel", "0")));
                setDstDan(msgbody.optInt("dstdan", 0));
                setDstGrade(msgbody.optInt("dstgrade", 0));
                setDstGradeStar(msgbody.optInt("dstGradeStar", 0));
                setDan(msgbody.optInt("srcdan", 0));
                setGrade(msgbody.optInt("srcgrade", 0));
                setGradeStar(msgbody.optInt("srcGradeStar", 0));
                setSrcPictureCard(msgbody.optInt("srcPictureCard", 0));
                return;
            }

            // A missing activity array throws at toString(), which the NullPointerException
            // handler logs, leaving activity null.
            if (msgId == 41) {
                setActivity(msgbody.optJSONArray("activity").toString());
                return;
            }

            // msgId 210 converts the whole body with Gson into VoiceData and logs the body text.
            if (msgId == 210) {
                setAudoData(new Gson().fromJson(msgbody.toString(), VoiceData.class));
                LogUtil2.error("打印语音直播间广播" + msgbody.toString());
                return;
            }

            // msgId 21 stores type and content first; the type tests below use the type field just
            // set.
            if (msgId == 21) {
                setType(msgbody.optString("type"));
                setContent(msgbody.optString("content"));
                if ("2".equals(type)) {
                    msgbody.optJSONObject("asset");
                    return;
                }
                // Type "3" reads dstcredit from the nested bill object; a missing bill throws and
                // the NullPointerException handler logs it.
                if ("3".equals(type)) {
                    setDstcredit(msgbody.optJSONObject("bill").optString("dstcredit"));
                }
                return;
            }

            // msgId 39 reads less_singleman into less and rank_singleman into rank.
            if (msgId == 39) {
                setLess(msgbody.optInt("less_singleman"));
                setRank(msgbody.optInt("rank_singleman"));
                return;
            }

            // msgId 34 builds content, chooses the room from url and rid, and may update the
            // current user and its own sender fields from userinfo.
            if (msgId == 34) {
                StringBuffer buffer = new StringBuffer();
                // When srcuser is present, content is built by concatenation: srcuser, a fixed
                // joining word, dstuser, a fixed word, a suffix chosen by mictype "1" or "2" (none
                // for other values), then mic; otherwise content is copied from the body.
                if (!TextUtils.isEmpty(msgbody.optString("srcuser"))) {
                    buffer.append(msgbody.optString("srcuser") + " 把 ");
                    buffer.append(msgbody.optString("dstuser") + " 抱");
                    if ("1".equals(msgbody.optString("mictype"))) {
                        buffer.append("上了");
                    } else if ("2".equals(msgbody.optString("mictype"))) {
                        buffer.append("下了");
                    }
                    setContent(buffer.append(msgbody.optString("mic")).toString());
                } else {
                    setContent(msgbody.optString("content"));
                }
                // A content equal to one fixed text sends "action_update_redpacket_banner" through
                // BroadcastHelper during parsing, an effect outside this object.
                if (TextUtils.equals(getContent(),
                        "\u606d\u559c\u4f60\u5b8c\u6210\u65b0\u4eba\u767e\u4ebf\u8865\u8d34\u4e92\u52a8\u4efb\u52a1\uff0c\u660e\u65e5\u53ef\u9886\u53d6\u7684\u7ea2\u5305\u6570\u91cf\u589e\u52a0")) {
                    BroadcastHelper.getInstance().sendBroadcast("action_update_redpacket_banner");
                }
                // The url decides the room: an http or https url is kept as activityUrl with
                // fool_flag, rid set to null and an early return; otherwise the room id comes from
                // the url or falls back to "0".
                String url = msgbody.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("http:") || url.contains("https:")) {
                        setFool_flag(msgbody.optInt("fool_flag", 0));
                        setRid(null);
                        setActivityUrl(url);
                        return;
                    }
                    // replace removes every slash, so "/12345" gives "12345" and "/a/1" gives
                    // "a1"; a url with no slash gives "0".
                    if (url.contains("/")) {
                        setRid(url.replace("/", ""));
                    } else {
                        setRid("0");
                    }
                } else {
                    setRid("0");
                }
                // A non-empty body rid overrides whatever the url produced.
                String roomId = msgbody.optString("rid");
                if (!TextUtils.isEmpty(roomId)) {
                    setRid(roomId);
                }
                setAnchorImg(msgbody.optString("anchorImg"));
                setUserImg(msgbody.optString("userImg"));
                setSrcname(msgbody.optString("srcname"));
                setGame_id(msgbody.optString("game_id"));
                // The nickname is first taken raw from srcname and is replaced by the cleaned
                // userinfo nickname when that object is present.
                setNickname(msgbody.optString("srcname"));
                setGid(msgbody.optInt("gid"));
                setType(msgbody.optString("type"));
                setGiftName(msgbody.optString("giftname"));
                setDstusername(msgbody.optString("dstname"));
                setRoomType(msgbody.optInt("room_type"));
                // wealthlevel is read from the key "wealth", as in msgIds 35 and 335.
                setWealthlevel(msgbody.optInt("wealth"));
                setGiftCount(msgbody.optInt("count"));
                setIsplay(msgbody.optString("is_play"));
                // seconds takes the body's "minutes" value.
                setSeconds(msgbody.optInt("minutes"));
                setDstlevel(msgbody.optInt("dstlevel"));
                // Both levels fall back to 0 here, not -1 as in the chat branches.
                setSrclevel(msgbody.optInt("srclevel"));
                // uid still holds the header uid at this point, since this branch has not replaced
                // it; only srcLoveLevel is pushed to the current user here.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uid) {
                    AppGlobals.currentUser.setSrcLoveLevel(msgbody.optInt("srcLoveLevel", 0));
                }
                JSONObject userJson = null;
                // userinfo is optional here, unlike msgId 1001; when userinfo.user is present the
                // same profile set as msgId 1001 is read.
                if (msgbody.optJSONObject("userinfo") != null) {
                    userJson = msgbody.optJSONObject("userinfo").optJSONObject("user");
                }
                if (userJson != null) {
                    super.setWeight(msgbody.optJSONObject("userinfo").optInt("weight"));
                    setAccountid(userJson.optString("accountid"));
                    setCarId(userJson.optInt("carId"));
                    setNickname(parseNickName(userJson.optString("nickname")));
                    setAvatarUrl120(userJson.optString("headimage120"));
                    setHeadimage120(userJson.optString("headimage120"));
                    setCarName(userJson.optString("carName"));
                    setVipId(userJson.optInt("vipId"));
                    setViplevel(userJson.optInt("viplevel"));
                    setWealthlevel(userJson.optInt("wealthlevel"));
                    setCreditlevel(userJson.optInt("creditlevel"));
                    setWealth(userJson.optLong("wealth"));
                    setOs(userJson.optInt("os"));
                    setManagerLevel(userJson.optInt("managerlevel"));
                    setGuardId(userJson.optInt("guardId"));
                    setGuardLevel(userJson.optInt("guardLevel"));
                    setDan(userJson.optInt("dan", 0));
                    setGrade(userJson.optInt("grade", 0));
                    setGradeStar(userJson.optInt("gradeStar", 0));
                    setLoveLevel(userJson.optInt("loveLevel"));
                    setScore(userJson.optLong("score"));
                    setStealthCard(userJson.optInt("stealthCard", 0));
                    setIntoRoomIdentity(userJson.optString("intoRoomIdentity"));
                    setSrclevel(userJson.optInt("wealthlevel", -1));
                    setStar(userJson.optInt("star", 0));
                    long userUid = userJson.optLong("uid");
                    setSrcidentity(userJson.optString("identity", "1"));
                    setSrcPictureCard(userJson.optInt("pictureCard", 0));
                    setUid(userUid);
                    setSrcLoveTitle(userJson.optString("loveTitle"));
                    setSrcLoveBadge(userJson.optInt("loveBadge", 0));
                    setSrcLoveLevel(userJson.optInt("loveLevel", 0));
                    setIsVipSeat(userJson.optInt("isVipSeat", 0));
                    setSpecialId(userJson.optString("specialId"));
                    setRoomType(userJson.optInt("roomType"));
                    setLoveFansPointsRank(userJson.optInt("loveFansPointsRank"));
                    setLoveRep(userJson.optInt("loveRep"));
                    setEnterMsg(userJson.optString("enterMsg"));
                    setIplocation(userJson.optString("iplocation"));
                    setCity(userJson.optString("city"));
                    setEnterfrom(userJson.optString("enterFrom"));
                    setIsnew(userJson.optInt("isnew"));
                    // anchorNickname is also copied into dstusername, and a non-empty anchorUid is
                    // parsed into dstuid, e.g. "8821" gives 8821.
                    setAnchorNickname(userJson.optString("anchorNickname"));
                    setDstusername(anchorNickname);
                    setAnchorUid(userJson.optString("anchorUid"));
                    if (!TextUtils.isEmpty(anchorUid)) {
                        setDstuid(Long.parseLong(anchorUid));
                    }
                    // Once userinfo.user is present, the badge array is required: a missing one
                    // throws at length(), skipping setBadge and the current-user update.
                    JSONArray badgeJA = userJson.optJSONArray("badge");
                    ArrayList<Badge> badgeList = new ArrayList<Badge>();
                    for (int j = 0; j < badgeJA.length(); j++) {
                        JSONObject badgeJO = badgeJA.getJSONObject(j);
                        Badge badge = new Badge();
                        badge.setId(badgeJO.optString("id"));
                        badgeList.add(badge);
                    }
                    setBadge(badgeList);
                    // As in msgId 1001, a matching current user gets love, stealth and badge
                    // values, and badgeNew must be present or the update stops with a logged
                    // exception.
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == userUid) {
                        AppGlobals.currentUser.setSrcLoveTitle(userJson.optString("loveTitle"));
                        AppGlobals.currentUser.setSrcLoveBadge(userJson.optInt("loveBadge", 0));
                        AppGlobals.currentUser.setSrcLoveLevel(userJson.optInt("loveLevel", 0));
                        AppGlobals.currentUser.setStealthState(userJson.optInt("stealthCard", 0));
                        AppGlobals.currentUser.setBadge(badgeList);
                        JSONArray badgeNewJA = userJson.optJSONArray("badgeNew");
                        ArrayList<BadgeNewBean> badgeNewList = new ArrayList<>();
                        for (int j = 0; j < badgeNewJA.length(); j++) {
                            JSONObject badgeNewJO = badgeNewJA.getJSONObject(j);
                            BadgeNewBean badge = new BadgeNewBean();
                            badge.setId(badgeNewJO.optString("id"));
                            badgeNewList.add(badge);
                        }
                        AppGlobals.currentUser.setBadgeNew(badgeNewList);
                        return;
                    }
                }
                return;
            }

            // msgId 35 stores raw names and levels; rid is the url with every slash removed, ""
            // when url is missing, and less comes from the key "zhu".
            if (msgId == 35) {
                setContent(msgbody.optString("content"));
                setNickname(msgbody.optString("srcname"));
                setType(msgbody.optString("type"));
                setGiftName(msgbody.optString("giftname"));
                setDstusername(msgbody.optString("dstname"));
                setWealthlevel(msgbody.optInt("wealth"));
                setCreditlevel(msgbody.optInt("creditlevel"));
                Log.i("ChatMessage", "财富等级" + msgbody.optInt("wealth"));
                setGiftCount(msgbody.optInt("count"));
                setRid(msgbody.optString("url").replace("/", ""));
                setIsplay(msgbody.optString("is_play"));
                setSeconds(msgbody.optInt("minutes"));
                setDstlevel(msgbody.optInt("dstlevel"));
                setSrclevel(msgbody.optInt("srclevel"));
                setLess(msgbody.optInt("zhu"));
                return;
            }
            // msgIds 26, 78, 1013, 1016 and 1017 require giftArr through getJSONArray; a missing
            // array throws, the handler logs it with the text, and the award and show_type fields
            // stay unset.
            if (msgId == 26
                    || msgId == 78
                    || msgId == 1013
                    || msgId == 1016
                    || msgId == 1017) {
                setGid(msgbody.optInt("gid"));
                setContent(msgbody.optString("content"));
                setNickname(parseNickName(msgbody.optString("nickname")));
                setGiftName(msgbody.optString("giftname"));
                setGiftCount(msgbody.optInt("count"));
                setTime(""+msgbody.optLong("time"));
                setUid(msgbody.optLong("srcuid"));

                JSONArray jarr = msgbody.getJSONArray("giftArr");
                // An empty giftArr leaves eggRewardList null.
                if (jarr.length() > 0) {
                    List<GiftInfo> unusbatchList = new ArrayList<GiftInfo>();

                    for (int i = 0; i < jarr.length(); i++) {
                        GiftInfo giftInfo = new GiftInfo();
                        JSONObject jsonO = (JSONObject) jarr.get(i);
                        // Each entry keeps giftgid, giftname and giftcount as the GiftInfo gid,
                        // name and num.
                        giftInfo.setGid(jsonO.optInt("giftgid"));
                        giftInfo.setName(jsonO.optString("giftname"));
                        giftInfo.setNum(jsonO.optInt("giftcount"));

                        unusbatchList.add(giftInfo);
                    }

                    setEggRewardList(unusbatchList);
                }

                setAwardGiftName(msgbody.optString("awardGiftName"));
                setAwardCount(msgbody.optInt("awardCount"));
                setGm_name(msgbody.optString("gm_name"));
                setGm_award_day(msgbody.optString("gm_award_day"));
                setShow_type(msgbody.optInt("show_type"));
                return;
            }
            // msgId 1014 reads the same gift and reward fields plus dstuid, roomtype, wealth,
            // identity, star and gameType, and also requires giftArr.
            if (msgId == 1014) {
                setGid(msgbody.optInt("gid"));
                setNickname(parseNickName(msgbody.optString("nickname")));
                setGiftName(msgbody.optString("giftname"));
                setGiftCount(msgbody.optInt("count"));
                setTime("" + msgbody.optLong("time"));
                setUid(msgbody.optLong("srcuid"));
                setDstuid(msgbody.optLong("dstuid"));
                setRoomType(msgbody.optInt("roomtype"));
                setWealthlevel(msgbody.optInt("wealth"));
                // identity has no "1" fallback here, so a missing key stores "" over the default.
                setSrcidentity(msgbody.optString("identity"));
                setStar(msgbody.optInt("star"));
                JSONArray jarr = msgbody.getJSONArray("giftArr");
                if (jarr.length() > 0) {
                    List<GiftInfo> giftInfoList = new ArrayList<GiftInfo>();
                    for (int i = 0; i < jarr.length(); i++) {
                        GiftInfo giftInfo = new GiftInfo();
                        JSONObject jsonO = (JSONObject) jarr.get(i);
                        giftInfo.setGid(jsonO.optInt("giftgid"));
                        giftInfo.setName(jsonO.optString("giftname"));
                        giftInfo.setNum(jsonO.optInt("giftcount"));
                        giftInfoList.add(giftInfo);
                    }
                    setEggRewardList(giftInfoList);
                }
                setAwardGiftName(msgbody.optString("awardGiftName"));
                setAwardCount(msgbody.optInt("awardCount"));
                setGameType(msgbody.optInt("gameType"));
                return;
            }
            // msgId 90 reads gift, award, show_type and time fields, with count arriving as text.
            if (msgId == 90) {
                setGid(msgbody.optInt("gid"));
                setNickname(parseNickName(msgbody.optString("nickname")));
                setGiftName(msgbody.optString("giftname"));
                String count = msgbody.optString("count");
                // optString renders a JSON null as the text "null"; this test skips that case so
                // Integer.parseInt is not given it, and giftCount keeps its value.
                if(!TextUtils.equals("null",count))
                setGiftCount(Integer.parseInt(count));
                setAwardGiftName(msgbody.optString("awardGiftName"));
                setGm_name(msgbody.optString("gm_name"));
                setShow_type(msgbody.optInt("show_type"));
                setTime(""+msgbody.optLong("time"));
                setAwardCount(msgbody.optInt("awardCount"));
                return;
            }
            // msgId 40 stores the body's time in seconds.
            if (msgId == 40) {
                setSeconds(msgbody.optLong("time"));
                return;
            }
            // msgId 36 reads gid and the count from "nums".
            if (msgId == 36) {
                setGid(msgbody.optInt("gid"));
                setGiftCount(msgbody.optInt("nums"));
                return;
            }
            // msgId 19 stores the body's result in code, like 3001 and 4001.
            if (msgId == 19) {
                setCode(msgbody.optInt("result"));
                return;
            }

            // msgId 48 keeps the mic index as text and parses status text into an int, e.g. "1"
            // gives 1.
            if (msgId == 48) {
                setMicIndex(msgbody.optString("mic"));
                setMicStatus(Integer.valueOf(msgbody.optString("status")));
                return;
            }
            // msgId 46 reads uid, mic, anchorRid, a raw nickname and the three video strings.
            if (msgId == 46) {
                setUid(msgbody.optLong("uid"));
                setMicIndex(msgbody.optString("mic"));
                setAnchorRid(msgbody.optInt("anchorRid"));
                setNickname(msgbody.optString("nickname"));
                setVideo_linedown(msgbody.optString("video_linedown"));
                setVideo_flow(msgbody.optString("video_flow"));
                setVideo_line(msgbody.optString("video_line"));
                return;
            }
            // msgId 47 reads uid, mic and rid.
            if (msgId == 47) {
                setUid(msgbody.optLong("uid"));
                setMicIndex(msgbody.optString("mic"));
                setRid(msgbody.optString("rid"));
                return;
            }
            // msgId 45 reads only uid.
            if (msgId == 45) {
                setUid(msgbody.optLong("uid"));
                return;
            }

            // msgId 49 reads only on_off.
            if (msgId == 49) {
                setOn_off(msgbody.optInt("on_off"));
                return;
            }

            if (msgId == 56) {
                setJsonObj(msgbody);
                return;
            }
            // The body's video_line is stored in video_domain here, whereas msgId 46 fills
            // video_line itself.
            if (msgId == 57) {
                setVideo_domain(msgbody.optString("video_line"));
                setVideo_flow(msgbody.optString("video_flow"));
                return;
            }
            // msgId 38 stores pkSwitch in switchPk.
            if (msgId == 38) {
                setSwitchPk(msgbody.optInt("pkSwitch"));
                return;
            }
            if (msgId == 93) {
                setType(msgbody.optString("type"));
                return;
            }

            // msgId 92 keeps the sender name raw in srcnickname, not in the inherited nickname,
            // and the body's type in pkType.
            if (msgId == 92) {
                setGepktype(msgbody.optInt("gepktype"));
                setPkType(msgbody.optString("type"));
                setSrcnickname(msgbody.optString("srcnickname"));
                setPkid(msgbody.optString("pkid"));
                setSrcheadimage(msgbody.optString("srcheadimage"));
                return;
            }
            // msgId 59 stores only sendType.
            if (msgId == 59) {
                setSendType(msgbody.optInt("sendType"));
                return;
            }

            // msgId 79 reads only the first activity entry; a missing or empty array leaves all
            // these fields at their defaults, activity_type 2 included.
            if (msgId == 79) {
                JSONArray json2 = msgbody.optJSONArray("activity");
                if (json2 != null && json2.length() > 0) {
                    JSONObject actJSON = (JSONObject) json2.get(0);
                    setId(actJSON.optInt("id"));
                    setGid(actJSON.optInt("gid"));
                    setCurGeneration(actJSON.optInt("curGeneration"));
                    setPosterurl(actJSON.optString("posterurl"));
                    setPosterbg(actJSON.optString("posterbg"));
                    setActivity_type(actJSON.optInt("activity_type"));
                    setOpenType(actJSON.optInt("openType"));
                    setTotalGeneration(actJSON.optInt("totalGeneration"));
                }
                return;
            }
            // msgId 71 copies the four red bag values straight from the body.
            if(msgId == 71){
                setRedbag_count(msgbody.optInt("redbag_count"));
                setRedbag_downtime(msgbody.optInt("redbag_downtime"));
                setRedbag_status(msgbody.optInt("redbag_status"));
                setRedbag_key(msgbody.optString("redbag_key"));
                return;
            }

            // msgId 95 stores time in timer_num, the same field msgId 451 fills.
            if (msgId == 95) {
                setTimer_num(msgbody.optInt("time"));
                return;
            }
            // msgId 201 uses getString and getLong, so a missing type or stickerId throws and the
            // JSONException handler logs it.
            if (msgId == 201) {

                setType(msgbody.getString("type"));
                setStickerId(msgbody.getLong("stickerId"));
                return;
            }
            // msgId 96 always stores totalprice as text and the body's uid as pkPriceAnchorUid;
            // the reward depends on type.
            if (msgId == 96) {
                setPkPrice(msgbody.optString("totalprice"));
                setPkPriceAnchorUid(msgbody.optLong("uid"));
                String userRewardJson = msgbody.optString("userReward");
                // Types 31 and 32 convert the userReward text with Gson, type 6 builds the reward
                // from processbar and equip instead, and no value can match both tests.
                if(msgbody.optInt("type") == 31||msgbody.optInt("type") == 32){
                    setUserReward(new Gson().fromJson(userRewardJson,UserRewardBean.class));
                }if(msgbody.optInt("type") ==6 ){

                        LogUtil2.error(msgbody.toString()+"打印排位赛更新数据");

                        Gson gson = new Gson();
                        UserRewardBean userRewardBean = new UserRewardBean();
                        String processbar = msgbody.optString("processbar");
                        String equips = msgbody.optString("equip");

                        // processbar becomes one PKAnchorInfo and equip a list through the
                        // TypeToken; both go into a PKRankBean inside a fresh UserRewardBean.
                        PKAnchorInfo pkAnchorInfo = gson.fromJson(processbar, PKAnchorInfo.class);
                        ArrayList<PKAnchorInfo> pkAnchorInfoList = gson.fromJson(equips, new TypeToken<ArrayList<PKAnchorInfo>>() {
                        }.getType());

                        PKRankBean pkRankBean = new PKRankBean();
                        pkRankBean.setProcessbar(pkAnchorInfo);
                        pkRankBean.setEquip(pkAnchorInfoList);
                        userRewardBean.setRankbean(pkRankBean);
                        setUserReward(userRewardBean);

                }
                return;
            }
            if(msgId == 83){
                setmPkData(new Gson().fromJson(msgbody.toString(), PKData.class));
                return;
            }
            // msgId 94 reads is_pk with getInt and type with getString, so either missing throws
            // and the JSONException handler logs it.
            if (msgId == 94) {
                setIs_pk(msgbody.getInt("is_pk"));
                setType(msgbody.getString("type"));
                setPkid(msgbody.optString("pkid"));
                // is_pk 1 stores only the PKData converted from the whole body.
                if (msgbody.getInt("is_pk") == 1) {
                    Gson gson = new Gson();
                    setIs_pk(1);
                    setmPkData(gson.fromJson(msgbody.toString(), PKData.class));
                    LogUtil3.log("1-->结束打印PK" + this.des);
                } else if (msgbody.getInt("is_pk") == 2) {
                    // is_pk 2 converts the same body into both PKResult and PKData; types "32" and
                    // "31" also copy failPunishId and mvpuid.
                    Gson gson = new Gson();
                    PKResult pkResult = gson.fromJson(msgbody.toString(), PKResult.class);
                    LogUtil2.debug("结束打印PK" + pkResult.getPkresult().size());
                    // getType returns the type stored at the top of this branch.
                    if (getType().equals("32")||getType().equals("31")){
                        setFailPunishId(msgbody.optLong("failPunishId"));
                        pkResult.setMvpuid(msgbody.optString("mvpuid"));
                    }
                    setmPkData(gson.fromJson(msgbody.toString(), PKData.class));
                    setPkresult(pkResult);
                    LogUtil3.log("2-->结束打印PK" + this.des);
                    LogUtil3.log("2-->结束打印PK----pkResult" + pkResult.toString());
                } else if (msgbody.getInt("is_pk") == 3) {
                    // is_pk 3 copies des onto the PKData explicitly and also stores a PKResult
                    // from the same body; other is_pk values store nothing beyond type and pkid.
                    Gson gson = new Gson();
                    PKData pkData = gson.fromJson(msgbody.toString(), PKData.class);
                    pkData.setDes(msgbody.optString("des"));
                    setmPkData(pkData);
                    String output = getmPkData().getDes();
                    PKResult pkResult = gson.fromJson(msgbody.toString(), PKResult.class);
                    setPkresult(pkResult);
                    LogUtil2.error("3-->结束打印PK" + output);
                    LogUtil2.error("3-->结束打印PK----pkResult" + gson.fromJson(msgbody.toString(), PKResult.class));
                }
                LogUtil2.error("结束打印PK" + msgbody.toString());
                return;
            }

            // msgId 200 stores type and applyuid, the latter in userid; both use getString and
            // throw when missing.
            if(msgId==200){
                setType(msgbody.getString("type"));
                setUserid(msgbody.getString("applyuid"));
                return;
            }

            // msgId 97 reads rid only for types 1 and 2 and converts the bhouse text only for
            // types 3 and 4.
            if (msgId == 97) {
                setSaveType(msgbody.optInt("type"));
                if (getSaveType() == 1 || getSaveType() == 2) {
                    setSaveRid(msgbody.optString("rid"));
                }
                if (getSaveType() == 3 || getSaveType() == 4) {
                    setBhouse(new Gson().fromJson(msgbody.optString("bhouse"),
                            PKBlackHouse.class));
                }
                return;
            }

            // msgId 98 reads resource, hotprice and content.
            if (msgId == 98) {
                setResource(msgbody.optString("resource"));
                setHotprice(msgbody.optLong("hotprice"));
                setContent(msgbody.optString("content"));
                return;
            }

            // msgId 99 requires the user object and both keys: a missing user throws
            // NullPointerException, a missing score or loveLevel throws JSONException.
            if (msgId == 99) {
                JSONObject userObj = msgbody.optJSONObject("user");
                setScore(userObj.getLong("score"));// 用户积分
                setLoveLevel(userObj.getInt("loveLevel"));
                return;
            }

            // msgId 219 converts the whole body with GsonUtils.fromJson2.
            if (msgId == 219) {
                setScoreBean(GsonUtils.fromJson2(msgbody.toString(),
                        MbLiveScoreDataBean.class));
                return;
            }

            // msgId 63 stores key in starKey, voiceStar, and type in natureType.
            if (msgId == 63) {
                setStarKey(msgbody.optString("key"));
                setVoiceStar(msgbody.optInt("voiceStar"));
                setNatureType(msgbody.optInt("type"));
                return;
            }

            // msgId 62 writes inVoiceLive and the rid through UserBase setters.
            if (msgId == 62) {
                setInVoiceLive(msgbody.optInt("inVoiceLive"));
                setInRid(msgbody.optString("rid"));
                return;
            }

            // msgId 1006 reads gid and playTime, the latter replacing the -1 default.
            if (msgId == 1006) {
                setGid(msgbody.optInt("gid"));
                setPlayTime(msgbody.optInt("playTime"));
                return;
            }

            // msgId 80 reads anchorData.anchorDan.dan into the inherited dan; a missing object on
            // the way throws and the handler logs it.
            if (msgId == 80) {
                JSONObject anchorData = msgbody.optJSONObject("anchorData");
                JSONObject danObj = anchorData.optJSONObject("anchorDan");
                setDan(danObj.optInt("dan"));

                return;
            }

            // msgId 81 reads userData.userDan.dan into the same inherited dan as msgId 80.
            if (msgId == 81) {
                JSONObject userData = msgbody.optJSONObject("userData");
                JSONObject danObj = userData.optJSONObject("userDan");
                setDan(danObj.optInt("dan"));
                return;
            }

            // msgId 212 builds a ConnectVoiceInfo: type-specific reads first, then a common block
            // that runs for every type.
            if (msgId == 212) {
                ConnectVoiceInfo messageInfo = new ConnectVoiceInfo();
                messageInfo.type = msgbody.optInt("type");
                messageInfo.rid = msgbody.optInt("rid");

                // Type 14 reads the sender uid, mic number and speakType; 11, 12 and 19 read the
                // sender uid from uid, vipUid and uid respectively.
                if (messageInfo.type == 14) {

                    messageInfo.srcuid = msgbody.optLong("uid");
                    messageInfo.srcMicNum = msgbody.optInt("micNum");
                    messageInfo.speakType = msgbody.optInt("speakType");

                } else if (messageInfo.type == 11) {
                    messageInfo.srcuid = msgbody.optLong("uid");
                } else if (messageInfo.type == 12) {
                    messageInfo.srcuid = msgbody.optLong("vipUid");
                } else if (messageInfo.type == 19) {
                    messageInfo.srcuid = msgbody.optLong("uid");
                    messageInfo.srcMicNum = msgbody.optInt("micNum");
                } else if (messageInfo.type == 16
                        || messageInfo.type == 17
                        || messageInfo.type == 18) {

                    // micUid text is preferred, e.g. "5566" gives 5566; when it is empty the
                    // numeric srcuid is used instead.
                    String micUid = msgbody.optString("micUid");
                    if (!TextUtils.isEmpty(micUid)) {
                        messageInfo.srcuid = Long.valueOf(micUid);
                    } else {
                        messageInfo.srcuid = msgbody.optLong("srcuid");
                    }

                    messageInfo.srcMicNum = msgbody.optInt("micNum");
                } else if(messageInfo.type == 6 ||messageInfo.type ==7){
                    // Types 6 and 7 read uid, dstuid, micNum, actRes and actType; dstuid and
                    // actRes are read again with the same keys in the common block below.
                    messageInfo.srcuid = msgbody.optLong("uid");
                    messageInfo.dstuid = msgbody.optInt("dstuid");
                    messageInfo.srcMicNum = msgbody.optInt("micNum");
                    messageInfo.actRes= msgbody.optInt("actRes");
                    messageInfo.actType = msgbody.optInt("actType");
                }else if(messageInfo.type==21){
                    messageInfo.srcuid = msgbody.optLong("srcuid");
                    messageInfo.dstuid = msgbody.optInt("dstuid");
                }else if(messageInfo.type==15){
                    messageInfo.srcuid = msgbody.optLong("srcuid");
                    // Type 15 reads name, wealth level and content; the common block then rereads
                    // srcNickname and srcWealthLevel, the latter with -1 instead of 0 as fallback.
                    messageInfo.srcNickname = msgbody.optString("srcNickname");
                    messageInfo.srcWealthLevel = msgbody.optInt("srcWealthLevel");
                    messageInfo.content = msgbody.optString("content");
                }else if (messageInfo.type == 30) {
                    // Types 30 and 42 convert the whole body into GrapHatInfoBean; 31 and 32
                    // convert heartResult only when present, and 31 and 41 read gameStatus.
                    messageInfo.grapHatInfo = GsonUtils.fromJson2(msgbody.toString(), GrapHatInfoBean.class);
                }else if (messageInfo.type == 31) {
                    messageInfo.gameStatus = msgbody.optInt("gameStatus");
                    JSONObject heartObj = msgbody.optJSONObject("heartResult");
                    if (heartObj != null)
                        messageInfo.heartResult = GsonUtils.fromJson2(heartObj.toString(), HeartResultBean.class);
                }else if (messageInfo.type == 32) {
                    JSONObject heartObj = msgbody.optJSONObject("heartResult");
                    if (heartObj != null)
                        messageInfo.heartResult = GsonUtils.fromJson2(heartObj.toString(), HeartResultBean.class);
                }else if (messageInfo.type == 41) {
                    messageInfo.gameStatus = msgbody.optInt("gameStatus");
                    messageInfo.pkResult = msgbody.optInt("pkResult");
                    messageInfo.topic = msgbody.optString("topic");
                    messageInfo.overTime = msgbody.optLong("overTime");
                    messageInfo.currentTime = msgbody.optLong("currentTime");
                }
                else if (messageInfo.type == 42) {
                    messageInfo.grapHatInfo = GsonUtils.fromJson2(msgbody.toString(), GrapHatInfoBean.class);
                }
                else {
                    // Any type not named above reads srcuid and srcMicNum.
                    messageInfo.srcuid = msgbody.optLong("srcuid");
                    messageInfo.srcMicNum = msgbody.optInt("srcMicNum");
                }

                // These common reads run for every type and overwrite dstuid, srcNickname,
                // srcWealthLevel and actRes set above with the same keys read again.
                messageInfo.dstuid = msgbody.optInt("dstuid");
                messageInfo.srcNickname = msgbody.optString("srcNickname");
                messageInfo.dstNickname = msgbody.optString("dstNickname");
                messageInfo.setQuietUid = msgbody.optString("setQuietUid");
                messageInfo.srcOldMicNum = msgbody.optInt("srcOldMicNum");
                messageInfo.srcNewMicNum = msgbody.optInt("srcNewMicNum");
                messageInfo.srcWealthLevel = msgbody.optInt("srcWealthLevel", -1);
                // srcWealthLevel and dstMoney fall back to -1 when their keys are missing.
                messageInfo.dstMoney = msgbody.optInt("dstMoney", -1);
                messageInfo.actRes= msgbody.optInt("actRes");

                // srclevel mirrors srcWealthLevel, so a missing key gives -1, matching the field
                // default; the nickname is stored raw.
                setSrclevel(messageInfo.srcWealthLevel);
                setNickname(messageInfo.srcNickname);
                LogUtil2.debugTag("MessageUtil.MESSAGE_VOICE_CONNECT----", msgbody.toString());
                setVoiceLianMaiInfo(messageInfo);
                return;
            }

            // msgId 74 reads nickname and time and requires giftArr; a missing array throws and
            // the JSONException handler logs it.
            if (msgId == 74) {
                setNickname(parseNickName(msgbody.optString("nickname")));
                setTime(""+msgbody.optLong("time"));
                JSONArray jarr = msgbody.getJSONArray("giftArr");
                if (jarr.length() > 0) {
                    List<GiftInfo> unusbatchList = new ArrayList<GiftInfo>();

                    for (int i = 0; i < jarr.length(); i++) {
                        GiftInfo giftInfo = new GiftInfo();
                        JSONObject jsonO = (JSONObject) jarr.get(i);
                        giftInfo.setGid(jsonO.optInt("giftgid"));
                        giftInfo.setName(jsonO.optString("giftname"));
                        giftInfo.setNum(jsonO.optInt("giftcount"));

                        unusbatchList.add(giftInfo);
                    }

                    setEggRewardList(unusbatchList);
                }
                return;
            }
            // msgId 86 reads isluck, lucktime and gameid.
            if (msgId == 86) {
                setIsluck(msgbody.optInt("isluck"));
                setLucktime(msgbody.optInt("lucktime"));
                setGame_id(msgbody.optString("gameid"));
                return;
            }

            // The time is multiplied by 1000 before being stored, so 30 becomes 30000.
            if (msgId == 135) {
                setAnchoruseCardDownTime(msgbody.optLong("time") * 1000);
                setCard_type(msgbody.optInt("card_type"));
                setCard_text(msgbody.optString("card_text"));
                LogUtil2.verboseTag("svsdvsdvs",""+msgbody.optLong("time"));
                return;
            }

            // msgId 132 has its own catch, so a failed sub-type conversion only prints a stack
            // trace and the branch still returns normally.
            if (msgId == 132) {
                try {
                    int s9Type = msgbody.optInt("type");
                    setS9Type(s9Type);
                    // The tests mix getS9Type() and the local s9Type, which hold the same value;
                    // types with no block here keep only s9Type.
                    if (getS9Type() == 1 || getS9Type() == 3) {
                        setS9PKDataBean(GsonUtils.fromJson2(msgbody.toString(), S9PKDataBean.class));
                    }else if (getS9Type() == 2) {
                        setS9PKResultsBean(GsonUtils.fromJson2(msgbody.toString(), S9PKResultsBean.class));
                    }else if (getS9Type() == 4) {
                        setS9PKTime(msgbody.optInt("time"));
                    }else if (getS9Type() == 18) {
                        // Type 18 unwraps the data object from the converted S9PKCardDataBean
                        // before storing it.
                        setS9PKCardBean(GsonUtils.fromJson2(msgbody.toString(), S9PKCardDataBean.class).getData());
                    }
                    else if (getS9Type() == 19) {
                        setS9PKAwardBean(GsonUtils.fromJson2(msgbody.toString(), S9PKAwardBean.class));
                    }else if (getS9Type() == 20) {
                        setS9PKPropsBean(GsonUtils.fromJson2(msgbody.toString(), S9PKPropsBean.class));
                    }
                    else if (getS9Type() == 21) {
                        // Type 21 converts data only when it is present; otherwise
                        // S13UpdateUserBean stays null.
                        JSONObject jsonObject = msgbody.optJSONObject("data");
                        if (jsonObject != null)
                            setS13UpdateUserBean(GsonUtils.fromJson2(jsonObject.toString(), S13UpdateUserBean.class));
                    }
                    else if (getS9Type() == 25) {
                        setS9Cardtime(msgbody.optInt("cardtime"));
                    } else if (getS9Type() == 27) {
                        setIs_claim(msgbody.optInt("is_claim"));
                    } else if (s9Type == 23) {
                        setBox_tm(msgbody.optInt("box_tm"));
                    }else if (s9Type == 24) {
                        setS12ResultBean(GsonUtils.fromJson2(msgbody.toString(), MBLiveS12ResultBean.class));
                    }else if (s9Type == 5) {
                        setIs_claim(msgbody.optInt("is_claim"));
                    }else if (s9Type == 6) {
                        setYear_2021race(msgbody.optInt("year_2021race"));
                    }else if (s9Type == 50) {
                        // Type 50 requires data through getJSONObject; a missing one throws into
                        // the inner catch and the rank-up bean stays null.
                        JSONObject jsonObject = msgbody.getJSONObject("data");
                        S13RankUpBean s13RankUpBean = new S13RankUpBean();

                        s13RankUpBean.setMsg(jsonObject.optString("msg"));
                        s13RankUpBean.setType(jsonObject.optInt("type"));
                        s13RankUpBean.setName(jsonObject.optString("name"));
                        s13RankUpBean.setUid(jsonObject.optLong("uid"));
                        setS13RankUpBean(s13RankUpBean);

                    }else if (s9Type == 51) {
                        // Type 51 requires data: a missing one throws into the inner catch;
                        // otherwise tally, total and type become a RoomBossData.
                        JSONObject jsonObject = msgbody.optJSONObject("data");
                        setBossData(new RoomBossData(jsonObject.optLong("tally"), jsonObject.optLong("total"), jsonObject.optInt("type")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // msgId 221 also has its own catch; types 1 and 3 convert the whole body, 4 reads
            // remainTime and status, 6 and 9 convert stage and result beans.
            if (msgId == 221) {
                try {
                    setM3v3Type(msgbody.optInt("type"));
                    if (getM3v3Type() == 1|| getM3v3Type() == 3) {
                        setMbLive3V3DataBean(GsonUtils.fromJson2(msgbody.toString(), MBLive3V3DataBean.class));
                    } else if (getM3v3Type() == 4) {
                        setM3v3Time(msgbody.optInt("remainTime"));
                        setM3v3Status(msgbody.optInt("status"));
                    }else if (getM3v3Type() == 6) {
                        setmBLive3V3StageBean(GsonUtils.fromJson2(msgbody.toString(), MBLive3V3StageBean.class));
                    }else if (getM3v3Type() == 9) {
                        setmBLive3V3ResultBean(GsonUtils.fromJson2(msgbody.toString(), MBLive3V3ResultBean.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }

            // msgId 222 stores only its type, in m3v3ResultType.
            if (msgId == 222) {
                setM3v3ResultType(msgbody.optInt("type"));
                return;
            }

            // msgId 240 builds a LiveTaskBean with a fixed code of 200 and data holding the body's
            // status and tm.
            if (msgId == 240) {
                LiveTaskBean liveTaskBean = new LiveTaskBean();
                liveTaskBean.setCode(200);
                LiveTaskBean.DataBean dataBean = new LiveTaskBean.DataBean();
                dataBean.setStatus(msgbody.optInt("status"));
                dataBean.setTm(msgbody.optInt("tm"));
                liveTaskBean.setData(dataBean);
                setLiveTaskBean(liveTaskBean);
                return;
            }

            // msgId 335 cleans gamename and nickname with parseNickName and falls back to "1" for
            // identity.
            if (335 == msgId) {
                setGameName(parseNickName(msgbody.optString("gamename")));
                setNickname(parseNickName(msgbody.optString("nickname")));
                setUid(msgbody.optLong("srcuid"));
                setGiftName(msgbody.optString("giftname"));
                setGid(msgbody.optInt("gid"));
                setGiftCount(msgbody.optInt("count"));
                setWealthlevel(msgbody.optInt("wealth"));
                setCreditlevel(msgbody.optInt("creditlevel"));
                setSrcidentity(msgbody.optString("identity","1"));
                return;
            }

            // msgId 501 copies six numbers into a new ActiveGuildGameResult.
            if (501 == msgId) {
                ActiveGuildGameResult activeGuildGameResult = new ActiveGuildGameResult();
                activeGuildGameResult.setType(msgbody.optInt("type"));
                activeGuildGameResult.setTotalPrice(msgbody.optInt("totalPrice"));
                activeGuildGameResult.setNum(msgbody.optInt("num"));
                activeGuildGameResult.setTopNum(msgbody.optInt("topNum"));
                activeGuildGameResult.setMoonNum(msgbody.optInt("moonNum"));
                activeGuildGameResult.setMoonCardNum(msgbody.optInt("moonCardNum"));
                setActiveGuildGameResult(activeGuildGameResult);
                return;
            }

            // msgId 421 copies the grade values into a new WealthGradeResult, then ranks it
            // against the current user.
            if (msgId == 421) {
                WealthGradeResult wealthGradeResult = new WealthGradeResult();
                wealthGradeResult.setType(msgbody.optInt("type"));
                wealthGradeResult.setGardeName(msgbody.optString("gardeName"));
                wealthGradeResult.setGrade(msgbody.optInt("grade"));
                wealthGradeResult.setNickname(msgbody.optString("nickname"));
                wealthGradeResult.setIsStealth(msgbody.optInt("isStealth"));
                wealthGradeResult.setUid(msgbody.optString("uid"));
                wealthGradeResult.setGardeName(msgbody.optString("gardeName"));
                wealthGradeResult.setGradeDesc(msgbody.optString("gradeDesc"));
                wealthGradeResult.setHeadimg(msgbody.optString("headimg"));
                wealthGradeResult.setRid(msgbody.optString("rid"));
                // -1 without a logged-in user; higher values when the current user is the one named
                int priority = -1;
                if (AppGlobals.currentUser != null) {
                    // With a logged-in user of uid 123: type 2 naming "123" gives 4, type 2 naming
                    // anyone else gives 2, another type naming "123" gives 3, otherwise 1; the uid
                    // is compared as text, so "0123" would not match.
                    if (wealthGradeResult.getType() == 2) {
                        priority = TextUtils.equals(AppGlobals.currentUser.getUid() + "", wealthGradeResult.getUid()) ? 4 : 2;
                    } else {
                        priority = TextUtils.equals(AppGlobals.currentUser.getUid() + "", wealthGradeResult.getUid()) ? 3 : 1;
                    }
                }
                wealthGradeResult.setPriority(priority);
                setWealthGradeResult(wealthGradeResult);
                return;
            }

            // msgId 27 reads nickname, uid, wealth, identity and credit (both with "" fallback),
            // the upgrade values and isStealth as stealth state.
            if (msgId == 27) {
                setNickname(parseNickName(msgbody.optString("nickname")));
                setUid(msgbody.optLong("uid"));
                setWealth(msgbody.optLong("wealth"));
                setIdentity(msgbody.optString("identity", ""));
                setCredit(msgbody.optString("credit", ""));
                setIsUpWealthLevel(msgbody.optInt("isUpWealthLevel"));
                setUpgrade(msgbody.optInt("upgrade"));
                setStealthState(msgbody.optInt("isStealth"));
                return;
            }

            // msgId 336 stores only url.
            if (msgId == 336) {
                setUrl(msgbody.optString("url"));
                return;
            }

            // msgId 505 copies type, nickname and wealthlevel into a new OldUserReturnBean.
            if (msgId == 505) {
                OldUserReturnBean oldUserReturnBean = new OldUserReturnBean();
                oldUserReturnBean.setType(msgbody.optInt("type"));
                oldUserReturnBean.setNickname(msgbody.optString("nickname"));
                oldUserReturnBean.setWealthlevel(msgbody.optInt("wealthlevel"));
                setOldUserReturnBean(oldUserReturnBean);
                return;
            }

            // msgId 405 converts the whole body with GsonUtils.fromJson2.
            if (405 == msgId) {
                BiddingCommodityBean biddingCommodityBean = GsonUtils.fromJson2(msgbody.toString(), BiddingCommodityBean.class);
                setBiddingCommodityBean(biddingCommodityBean);
                return;
            }

            // For type "2" no conversion runs: a list built from the constants 2, 0 and null is
            // stored; other types convert the whole body.
            if (406 == msgId) {
                if (TextUtils.equals(msgbody.optString("type"),"2")){
                    //代表空数据
                    setContributionTopUserList(new ContributionTopUserList(2,0,null));
                    return;
                }

                ContributionTopUserList contributionTopUserList = GsonUtils.fromJson2(msgbody.toString(), ContributionTopUserList.class);
                setContributionTopUserList(contributionTopUserList);
                return;
            }

            // msgId 407 stores only type.
            if(407 == msgId){
                setType(msgbody.optString("type"));

                return;
            }

            // msgId 408 stores rid, a raw nickname, content and room_type, and sets type to "-19"
            // regardless of the body.
            if (408 == msgId) {
                setRid(msgbody.optString("rid"));
                setNickname(msgbody.optString("nickname"));
                setContent(msgbody.optString("content"));
                setRoomType(msgbody.optInt("room_type"));
                setType("-19");
                return;
            }

            // msgId 452 fills no message fields; it writes static RoomUtils fields and AppConfig
            // singleton flags, so its effect lasts beyond this message.
            if (452 == msgId) {

                // send_chat_status goes to RoomUtils.pageSize and send_gift_status to
                // RoomUtils.pageIndex, as assigned below.
                int pageskin = msgbody.optInt("send_chat_status");
                int pagesize = msgbody.optInt("send_gift_status");
                RoomUtils.pageSize = pageskin;
                RoomUtils.pageIndex = pagesize;
                AppConfig.getInstance().setLimit2021LevelOneStatus(msgbody.optInt("common_status"));
                AppConfig.getInstance().setActivity20217_1Status(msgbody.optInt("skin_71_status"));
                return;
            }

            // msgId 450 reads is_all_kick, rid and message.
            if (450 == msgId) {
                setIs_all_kick(msgbody.optInt("is_all_kick"));
                setRid(msgbody.optString("rid"));
                setMessage(msgbody.optString("message"));
                return;
            }

            // msgId 451 reads is_force, rid, message and time, the last into timer_num.
            if (451 == msgId) {
                setIs_force(msgbody.optInt("is_force"));
                setRid(msgbody.optString("rid"));
                setMessage(msgbody.optString("message"));
                setTimer_num(msgbody.optInt("time"));
                return;
            }

            // Clearing first means that a conversion that throws leaves null rather than any
            // earlier value on a reused object.
            if (516 == msgId) {

                setQiXiConfessionWallBean(null);
                setQiXiConfessionWallBean(GsonUtils.fromJson2(msgbody.toString(), QiXiConfessionWallBean.class));
                return;
            }

            // Same clear-then-convert order as msgId 516.
            if (515 == msgId) {
                setQiXiBloodArticleBean(null);
                setQiXiBloodArticleBean(GsonUtils.fromJson2(msgbody.toString(), QiXiBloodArticleBean.class));
                return;
            }

            // msgId 500 converts the whole body through the private setter.
            if (500 == msgId) {
                setSummerUnionContestLiveBean(GsonUtils.fromJson2(msgbody.toString(), SummerUnionContestLiveBean.class));
                return;
            }

            // msgId 518 keeps only the header values.
            if (518 == msgId) {
                return;
            }

            // msgId 520 converts the whole body through the private setter.
            if (520 == msgId) {
                setTrueLoveGroupBean(GsonUtils.fromJson2(msgbody.toString(), TrueLoveGroupBean.class));
                return;
            }

            // msgId 521 tests the body for null and dispatches on its type; 1, 2 and 3 store a
            // VoiceChaosResult and 4 stores a report instead.
            if (msgId == 521) {
                if (msgbody == null) {
                    return;
                }
                // A missing type gives -1, which reaches the default case and returns without
                // storing anything.
                int type = msgbody.optInt("type", -1);
                VoiceChaosResult voiceChaosResult = null;
                switch (type) {
                    // Type 1 carries timing and both side profiles, with a null content part.
                    case 1:
                        voiceChaosResult = new VoiceChaosResult(type, msgbody.optString("next_time", ""), msgbody.optInt("over_second", 0), null,
                                msgbody.optString("leftuid", ""), msgbody.optString("leftnickname", ""), msgbody.optString("leftheadimage", ""),
                                msgbody.optString("rightuid", ""), msgbody.optString("rightnickname", ""), msgbody.optString("rightheadimage", ""));
                        break;
                    case 2:
                    case 3:
                        // Types 2 and 3 require data: without it the switch breaks with a null
                        // result, which is then stored.
                        JSONObject dataJsonObj = msgbody.optJSONObject("data");
                        if (dataJsonObj == null) {
                            voiceChaosResult = null;
                            break;
                        }
                        String typeId = dataJsonObj.optString("type", "");
                        String stateId = dataJsonObj.optString("state", "");
                        int isPk = dataJsonObj.optInt("is_pk", -1);
                        String pkid = dataJsonObj.optString("pkid", "");
                        String starTime = dataJsonObj.optString("startime", "");
                        long nowTime = dataJsonObj.optLong("nowtime", -1);
                        int reMainTime = dataJsonObj.optInt("remaintime", 0);
                        int restTime = dataJsonObj.optInt("rest_time", 0);
                        int rewardTime = dataJsonObj.optInt("reward_time", 0);
                        String successPath = dataJsonObj.optString("success_path", "");
                        String failUid = dataJsonObj.optString("failUid", "");
                        String failRid = dataJsonObj.optString("failRid", "");


                        // A missing user array likewise stores a null result.
                        JSONArray userJsonArec = dataJsonObj.optJSONArray("user");
                        if (userJsonArec == null) {
                            voiceChaosResult = null;
                            break;
                        }
                        List<VoiceChaosUserResult> userResults = new ArrayList<>();
                        for (int i = 0; i < userJsonArec.length(); i++) {
                            // Each user has its own catch, so a bad element is logged together
                            // with the whole message text and skipped while the others are kept.
                            try {
                                JSONObject userJsonObj = userJsonArec.getJSONObject(i);
                                if (userJsonObj != null) {
                                    String mvpUid = userJsonObj.optString("uid", "");
                                    String headimage = userJsonObj.optString("headimage", "");
                                    String nickName = userJsonObj.optString("nickname", "");
                                    String level = userJsonObj.optString("level", "");
                                    String rid = userJsonObj.optString("rid", "");
                                    String roomType = userJsonObj.optString("roomtype", "");
                                    String totalPrice = userJsonObj.optString("totalprice", "0");
                                    String mvpuid = userJsonObj.optString("mvpuid", "");
                                    String mvpNickName = userJsonObj.optString("mvp_nickname", "");
                                    String mvpHeadimage = userJsonObj.optString("mvp_headimage", "");
                                    // Missing per-user values fall back to box_level 1, result
                                    // "1", totalprice "0", win_box_level 1 and jinzhu_over_second
                                    // 1.
                                    int boxLevel = userJsonObj.optInt("box_level", 1);
                                    long limitScore = userJsonObj.optLong("limit_over_score", 0);
                                    String result = userJsonObj.optString("result", "1");
                                    int winBoxLevel = userJsonObj.optInt("win_box_level", 1);
                                    int jinzhuOverSecond = userJsonObj.optInt("jinzhu_over_second", 1);
                                    // Constructor order puts the mvp fields first, then the user's
                                    // own uid, head image, name and the rest.
                                    VoiceChaosUserResult voiceChaosUserResult = new VoiceChaosUserResult(mvpuid, mvpNickName, mvpHeadimage, mvpUid, headimage, nickName, level, rid
                                            , roomType, totalPrice, boxLevel, limitScore, result, winBoxLevel, jinzhuOverSecond);
                                    userResults.add(voiceChaosUserResult);

                                }
                            } catch (JSONException e) {
                                LogUtil2.error("-------JSONException-------" + e.toString() + "json = " + json);
                                e.printStackTrace();
                            }

                        }
                        VoiceChaosContentResult voiceChaosContentResult = new VoiceChaosContentResult(typeId, stateId, isPk, pkid, starTime, nowTime, reMainTime,
                                restTime, rewardTime, successPath, failUid, failRid, userResults);

                        // The content result is wrapped with an empty next_time and 0 over_second,
                        // unlike type 1.
                        voiceChaosResult = new VoiceChaosResult(type, "", 0, voiceChaosContentResult,
                                msgbody.optString("leftuid", ""), msgbody.optString("leftnickname", ""), msgbody.optString("leftheadimage", ""),
                                msgbody.optString("rightuid", ""), msgbody.optString("rightnickname", ""), msgbody.optString("rightheadimage", ""));

                        break;
                    case 4:
                        // Type 4 stores a VoiceChaosPkReportResult and returns, leaving
                        // voiceChaosResult untouched; sign_up_result falls back to 2.
                        String uid = msgbody.optString("uid", "");
                        int signUpResult = msgbody.optInt("sign_up_result", 2);
                        String message = msgbody.optString("message", "");
                        VoiceChaosPkReportResult voiceChaosPkReportResult = new VoiceChaosPkReportResult(type, uid, signUpResult, message);
                        setVoiceChaosPkReportResult(voiceChaosPkReportResult);
                        return;
                    default:
                        return;
                }
                // Reached only for types 1, 2 and 3, and may store null.
                setVoiceChaosResult(voiceChaosResult);
                return;
            }

            // msgId 1015 builds a FairylandGameInfo, with the win data and top data only for the
            // types that carry them.
            if(msgId == 1015 ){
                int type = msgbody.optInt("type");
                Windata fairylandGameJson = null;
                TopData topDataJoson = null;
                // Types 3 and 10 convert windata with Gson; any failure is ignored and leaves it
                // null.
                if(type==3||type==10){
                    try {
                        String data = msgbody.optString("windata");
                        Gson gson = new Gson();
                        fairylandGameJson = gson.fromJson(data, Windata.class);
                    }catch (Exception e){

                    }
                }

                // Type 11 builds TopData from five body values; failures are ignored and leave it
                // null.
                if(type==11){
                    try {
                         topDataJoson=new TopData(msgbody.optString("gift_name"),msgbody.optString("nickname"),msgbody.optInt("top1_user_count"),msgbody.optInt("win_amount")
                                ,msgbody.optInt("win_user_count"));
                    }catch (Exception e){

                    }

                }
                // Assigned to the field directly rather than through setFairylandGameInfo; the
                // body's type is passed twice, and the first and fifth arguments are null and the
                // last true for every type.
                fairylandGameInfo = new FairylandGameInfo(null, msgbody.optInt("countdown", 0),
                        msgbody.optString("money"), msgbody.optString("order_id"),
                        null, msgbody.optString("seashell_count"),
                        msgbody.optInt("type"), msgbody.optInt("type"), msgbody.optInt("role_id"), fairylandGameJson,
                        topDataJoson, true);
                return;
            }

            // msgId 523 stores its type in yearBossType and dispatches on it; types with no block
            // here store nothing else.
            if (msgId == 523) {
                int yearBossType = msgbody.optInt("type");
                setYearBossType(yearBossType);
                if (yearBossType == 5) {
                    setIs_claim(msgbody.optInt("is_claim"));
                    return;
                }
                if (yearBossType == 6) {
                    setYear_2021race(msgbody.optInt("year_2021race"));
                    return;
                }
                // Type 21 requires data: a missing one throws and the final handler logs it.
                if (yearBossType == 21) {
                    JSONObject dataObj = msgbody.optJSONObject("data");
                    setBossData(new RoomBossData(dataObj.optLong("tally"), dataObj.optLong("total"), dataObj.optInt("type")));
                    return;
                }
                if (yearBossType == 50) {
                    setMusicOfYearData(GsonUtils.fromJson2(msgbody.toString(), MusicOfYearData.class));
                    return;
                }
                if (yearBossType == 51) {
                    setContent(msgbody.optString("content"));
                    return;
                }
                if (yearBossType == 53) {
                    // Type 53 carries only tm, with -1 as fallback, and no PK bean.
                    setYearRoomPkChatMessage(new YearRoomPkChatMessage(yearBossType, msgbody.optInt("tm", -1), null));
                    return;
                }
                // Types 54 and 55 build a YearRoomPkBean, with percent falling back to 50 and the
                // counts and ids to 0.
                if (yearBossType == 54 || yearBossType == 55) {
                    YearRoomPkBean yearRoomPkBean = new YearRoomPkBean(msgbody.optInt("thread", 0),
                            msgbody.optString("nickname", ""),
                            msgbody.optString("headimage", ""),
                            msgbody.optString("score", ""),
                            msgbody.optInt("time_lenth", 0),
                            msgbody.optInt("percent", 50),
                            msgbody.optString("pk_nickname", ""),
                            msgbody.optString("pk_headimage", ""),
                            msgbody.optString("pk_score", ""),
                            msgbody.optInt("pk_uid", 0),
                            msgbody.optInt("pk_rid", 0),
                            msgbody.optString("pk_room_type", ""));
                    setYearRoomPkChatMessage(new YearRoomPkChatMessage(yearBossType, msgbody.optInt("tm", -1), yearRoomPkBean));
                    return;
                }
                if (yearBossType == 56) {
                    setMusicOfYearGiftUserDetail(GsonUtils.fromJson2(msgbody.toString(), MusicOfYearGiftUserDetail.class));
                    return;
                }
                // Type 57 hands the body to tempTalentTicket, which also changes msgId to 8.
                if (yearBossType == 57) {
                    tempTalentTicket(msgbody);
                }
                return;
            }

            // msgId 526 converts the whole body through the private setter.
            if (msgId == 526) {
                setValentinesDay(GsonUtils.fromJson2(msgbody.toString(), SocketValentinesDay.class));
                return;
            }

            // msgId 527 converts the body to ConfessionMsgBodyBean and wraps it in a
            // LongLinksConfessionBean.
            if (msgId == 527) {
                ConfessionMsgBodyBean confessionMsgBodyBean = GsonUtils.fromJson2(msgbody.toString(), ConfessionMsgBodyBean.class);
                setmLinksConfessionBean(new LongLinksConfessionBean(confessionMsgBodyBean));
                return;
            }

            // The field is assigned directly and then the same value is passed to the setter, so
            // both steps store the same bean.
            if (msgId == 223) {
                anchorWishBean = GsonUtils.fromJson2(msgbody.toString(), AnchorWishInfoBean.class);
                setAnchorWishBean(anchorWishBean);
                return;
            }

            // msgId 529 tests the body for null and records its type in childType.
            if(msgId == 529){
                if (msgbody == null) {
                    return;
                }
                int type = msgbody.optInt("type");
                setChildType(type);
                // Type 2 stores time with 0 as fallback; type 5 converts the body and ignores any
                // failure, leaving the bean null.
                if(type==2){
                    setAccept_cake_time(msgbody.optLong("time", 0));
                }else if(type==5){
                    try {
                        FoolFestivalRankChangeBean foolFestivalRankChangeBean = GsonUtils.fromJson2(msgbody.toString(), FoolFestivalRankChangeBean.class);
                        setFoolFestivalRankChangeBean(foolFestivalRankChangeBean);
                    }catch (Exception  e){

                    }

                }
                return;
            }

            // msgId 530 records type in childType and fills a StarWishBannerBean.DataBean in one
            // of two shapes.
            if (msgId == 530) {
                if (msgbody != null) {
                    int wishType = msgbody.optInt("type");
                    setChildType(wishType);
                    // Type 1 fills the banner image, count, diff and url, then returns.
                    if (wishType == 1) {
                        StarWishBannerBean.DataBean bannerBean = new StarWishBannerBean.DataBean();
                        bannerBean.setImage(msgbody.optString("image"));
                        bannerBean.setCount(msgbody.optString("count"));
                        bannerBean.setDiff(msgbody.optString("diff"));
                        bannerBean.setUrl(msgbody.optString("url"));
                        bannerBean.setType(wishType);
                        setStarWishBannerBean(bannerBean);
                        return;
                    }
                    // Every other type fills the VIP fields, name, count, gid and the show_gift
                    // list.
                    StarWishBannerBean.DataBean bannerBean = new StarWishBannerBean.DataBean();
                    bannerBean.setIs_show_vip(msgbody.optInt("is_show_vip"));
                    bannerBean.setVip_gid(msgbody.optString("vip_gid"));
                    bannerBean.setName(msgbody.optString("name"));
                    bannerBean.setVipCount(msgbody.optString("count"));
                    bannerBean.setGid(msgbody.optLong("gid"));
                    bannerBean.setType(wishType);
                    // Null entries are skipped; an element that is not an object makes
                    // getJSONObject throw, and the JSONException handler logs it.
                    JSONArray showGiftArr = msgbody.optJSONArray("show_gift");
                    if (showGiftArr != null && showGiftArr.length() > 0) {
                        List<StarWishBannerBean.GiftBean> giftBeans = new ArrayList<>();
                        for (int i = 0; i < showGiftArr.length(); i++) {
                            JSONObject giftObj = showGiftArr.getJSONObject(i);
                            if (giftObj != null) {
                                StarWishBannerBean.GiftBean giftBean = new StarWishBannerBean.GiftBean();
                                giftBean.setGid(giftObj.optLong("gid"));
                                giftBean.setName(giftObj.optString("name"));
                                giftBean.setCount(giftObj.optInt("count"));
                                giftBeans.add(giftBean);
                            }
                        }
                        bannerBean.setShow_gift(giftBeans);
                    }
                    setStarWishBannerBean(bannerBean);
                }
                return;
            }

            // msgId 532 converts the whole body into RainLongLinksData.
            if (msgId == 532) {
                setmRainDatas(GsonUtils.fromJson2(msgbody.toString(), RainLongLinksData.class));
                return;
            }

            // msgId 531 stores type, and head image and a raw nickname through UserBase setters.
            if (msgId == 531) {
                setType(msgbody.optString("type"));
                setHeadimage(msgbody.optString("headimage"));
                setNickname(msgbody.optString("nickname"));
                return;
            }

            // msgId 534 records type in childType; type 1 converts the body to LoveGBQBean and any
            // other type to LoveLetterBean.
            if (msgId == 534) {
                if (msgbody != null) {
                    int loveType = msgbody.optInt("type");
                    setChildType(loveType);
                    if (loveType == 1) {
                        setmLoveQiangbean(GsonUtils.fromJson2(msgbody.toString(), LoveQiangDataBean.LoveGBQBean.class));
                        return;
                    }
                    setmLoveLetterBean(GsonUtils.fromJson2(msgbody.toString(), LoveLetterBean.class));
                }
                return;
            }

            // msgId 432 converts to NewHeadLineBean, the same type msgId 433 stores in the game
            // headline field.
            if (msgId == 432) {
                setNewHeadLineBean(GsonUtils.fromJson2(msgbody.toString(), NewHeadLineBean.class));
                return;
            }

            // msgId 433 stores its NewHeadLineBean in the game headline field, separate from msgId
            // 432.
            if (msgId == 433) {
                setGameHeadLineBean(GsonUtils.fromJson2(msgbody.toString(), NewHeadLineBean.class));
                return;
            }

            // msgId 533 converts the whole body into SprintCardData.
            if (msgId == 533) {
                setSprintCardData(GsonUtils.fromJson2(msgbody.toString(), SprintCardData.class));
                return;
            }

            // msgId 537 converts the whole body into SummerGameData.
            if (msgId == 537) {
                setSummerGameData(GsonUtils.fromJson2(msgbody.toString(), SummerGameData.class));
                return;
            }

            // msgId 1018 stores content and type.
            if (msgId == 1018) {
                setContent(msgbody.optString("content"));
                setType(msgbody.optString("type"));
                return;
            }

            // msgId 225 converts the whole body into ConnectmicMsgData.
            if (msgId == 225) {
                setConnectmicMsgData(GsonUtils.fromJson2(msgbody.toString(), ConnectmicMsgData.class));
                return;
            }

            // msgId 536 stores type and message.
            if (msgId == 536) {
                setType(msgbody.optString("type"));
                setMessage(msgbody.optString("message"));
                return;
            }

            // msgId 535 converts the whole body into CelebrationBean.
            if (msgId == 535) {
                setCelebrationBean(GsonUtils.fromJson2(msgbody.toString(), CelebrationBean.class));
                return;
            }

            // msgId 539 writes the public field directly with Gson, since this class has no setter
            // for it.
            if (msgId == 539) {
                firstRechangeNewGetBean = new Gson().fromJson(msgbody.toString(), FirstRechangeNewGetBean.class);
                return;
            }

            // msgId 413 stores only type; any msgId not matched above ends here with only header
            // values set.
            if (msgId == 413) {
                setType(msgbody.optString("type"));
                return;
            }
        } catch (JSONException jsonEx) {
            // Only these three exception types are caught; each is logged and parsing stops with
            // earlier fields kept, while other runtime exceptions, such as a NumberFormatException
            // from a text-to-number parse, reach the caller.
            LogUtil2.error("-------JSONException-------" + jsonEx.toString() + "json = " + json);
            jsonEx.printStackTrace();
        } catch (NullPointerException nullPointerException) {
            LogUtil2.error("-------NullPointerException-------" + nullPointerException.toString());
        } catch (IllegalStateException illegalStateException) {
            LogUtil2.error("-------IllegalStateException-------" + illegalStateException.toString());
        }
    }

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

    public void setAnchoruseCardDownTime(Long anchoruseCardDownTime) {
        // Takes a boxed Long; the msgId 135 branch passes a long product, which Java boxes.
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

    public void setChat_path(List<String> chat_path) {
        this.chat_path = chat_path;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    /**
     * Overrides UserBase so city is written to this class's field, the one getCity reads.
     */
    @Override
    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(int code) {
        this.code = code;
    }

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

    public void setDstwealth(BigInteger dstwealth) {
        this.dstwealth = dstwealth;
    }

    public void setEggRewardList(List<GiftInfo> eggRewardList) {
        this.eggRewardList = eggRewardList;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public void setEmotionId(int emotionId) {
        this.emotionId = emotionId;
    }

    public void setEmotionResult(int emotionResult) {
        this.emotionResult = emotionResult;
    }

    public void setEmotionType(int emotionType) {
        this.emotionType = emotionType;
    }

    public void setEnterMsg(String enterMsg) {
        this.enterMsg = enterMsg;
    }

    /**
     * Writes the enterFrom field; note the lower-case f in the method name.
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

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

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

    @Override
    public void setLoveFansPointsRank(int loveFansPointsRank) {
        this.loveFansPointsRank = loveFansPointsRank;
    }

    public void setLoveLeaderState(int loveLeaderState) {
        this.loveLeaderState = loveLeaderState;
    }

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

    /**
     * parseJson calls this first from the header, and tempTalentTicket and parseChatJson call it
     * again to force 8 and 3.
     */
    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMvpuid(String mvpuid) {
        this.mvpuid = mvpuid;
    }

    public void setNatureType(int natureType) {
        this.natureType = natureType;
    }

    public void setNewHeadLineBean(NewHeadLineBean mNewHeadLineBean) {
        this.mNewHeadLineBean = mNewHeadLineBean;
    }

    public void setNum(int num) {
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
        this.playTime = playTime;
    }

    public void setPosterbg(String posterbg) {
        this.posterbg = posterbg;
    }

    public void setPosterurl(String posterurl) {
        this.posterurl = posterurl;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setQiXiBloodArticleBean(QiXiBloodArticleBean qiXiBloodArticleBean) {
        this.qiXiBloodArticleBean = qiXiBloodArticleBean;
    }

    public void setQiXiConfessionWallBean(QiXiConfessionWallBean qiXiConfessionWallBean) {
        this.qiXiConfessionWallBean = qiXiConfessionWallBean;
    }

    @Override
    public void setRank(int rank) {
        this.rank = rank;
    }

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

    @Override
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomcount(int roomcount) {
        this.roomcount = roomcount;
    }

    public void setRoomheader(int roomheader) {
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
	
	public void setS9Cardtime(int s9Cardtime) {
		this.s9Cardtime = s9Cardtime;
	}

	public void setS9PKAwardBean(S9PKAwardBean s9PKAwardBean) {
		this.s9PKAwardBean = s9PKAwardBean;
	}

	public void setS9PKCardBean(S9PKCardBean s9PKCardBean) {
		this.s9PKCardBean = s9PKCardBean;
	}

	public void setS9PKDataBean(S9PKDataBean s9PKDataBean) {
		this.s9PKDataBean = s9PKDataBean;
	}

	public void setS9PKPropsBean(S9PKPropsBean s9PKPropsBean) {
		this.s9PKPropsBean = s9PKPropsBean;
	}

	public void setS9PKResultsBean(S9PKResultsBean s9PKResultsBean) {
		this.s9PKResultsBean = s9PKResultsBean;
	}

	public void setS9PKTime(int s9PKTime) {
		this.s9PKTime = s9PKTime;
	}

	public void setS9Type(int s9Type) {
		this.s9Type = s9Type;
	}

	public void setSaveRid(String saveRid) {
		this.saveRid = saveRid;
	}

	public void setSaveType(int saveType) {
		this.saveType = saveType;
	}

	public void setScoreBean(MbLiveScoreDataBean scoreBean) {
		this.scoreBean = scoreBean;
	}

	public void setSeconds(long seconds) {
		this.seconds = seconds;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public void setSend_gift_background_url(String send_gift_background_url) {
		this.send_gift_background_url = send_gift_background_url;
	}

	public void setShow_type(int show_type) {
		this.show_type = show_type;
	}

	public void setSource_type(int source_type) {
		this.source_type = source_type;
	}

	public void setSpecialId(String specialId) {
		this.specialId = specialId;
	}

	public void setSpecialPath(String specialPath) {
		this.specialPath = specialPath;
	}

	public void setSpecialPathIcon(String specialPathIcon) {
		this.specialPathIcon = specialPathIcon;
	}

	public void setSpecialPathSao(String specialPathSao) {
		this.specialPathSao = specialPathSao;
	}

	/**
	 * Stores into mSprintCardData, the field read by getSprintCardData.
	 */
	public void setSprintCardData(SprintCardData sprintCardData) {
		mSprintCardData = sprintCardData;
	}

	@Override
	public void setSrcLoveBadge(int srcLoveBadge) {
		this.srcLoveBadge = srcLoveBadge;
	}

	@Override
	public void setSrcLoveLevel(int srcLoveLevel) {
		this.srcLoveLevel = srcLoveLevel;
	}

	@Override
	public void setSrcLoveTitle(String srcLoveTitle) {
		this.srcLoveTitle = srcLoveTitle;
	}

	public void setSrcPictureCard(int srcPictureCard) {
		this.srcPictureCard = srcPictureCard;
	}

	public void setSrcheadimage(String srcheadimage) {
		this.srcheadimage = srcheadimage;
	}

	public void setSrcidentity(String srcidentity) {
		this.srcidentity = srcidentity;
	}

	public void setSrclevel(int srclevel) {
		this.srclevel = srclevel;
	}

	public void setSrcname(String srcname) {
		this.srcname = srcname;
	}

	public void setSrcnickname(String srcnickname) {
		this.srcnickname = srcnickname;
	}

	/**
	 * Accepts any BigInteger; the gift branches pass values parsed from text, which may exceed the
	 * long range.
	 */
	public void setSrcwealth(BigInteger srcwealth) {
		this.srcwealth = srcwealth;
	}

	@Override
	public void setStar(int star) {
		this.star = star;
	}

	public void setStarKey(String starKey) {
		this.starKey = starKey;
	}

	public void setStarWishBannerBean(StarWishBannerBean.DataBean starWishBannerBean) {
		this.starWishBannerBean = starWishBannerBean;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public void setStealthCard(int stealthCard) {
		this.stealthCard = stealthCard;
	}

	public void setStickerId(long stickerId) {
		this.stickerId = stickerId;
	}

	public void setStreamerId(int streamerId) {
		this.streamerId = streamerId;
	}

	public void setStreamerNum(int streamerNum) {
		this.streamerNum = streamerNum;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	public void setSummerGameData(SummerGameData summerGameData) {
		mSummerGameData = summerGameData;
	}

	public void setSvgRes(List<SvgResBean> svgRes) {
		this.svgRes = svgRes;
	}

	public void setSwitchPk(int switchPk) {
		this.switchPk = switchPk;
	}

	public void setThestarnum(int thestarnum) {
		this.thestarnum = thestarnum;
	}

	public void setTickets(int tickets) {
		this.tickets = tickets;
	}

	/**
	 * Branches pass decimal text of a numeric body time, which getGoodTime then returns unchanged
	 * instead of stamping "HH:mm".
	 */
	public void setTime(String time) {
		this.time = time;
	}

	public void setTimer_num(int timer_num) {
		this.timer_num = timer_num;
	}

	public void setTotalGeneration(int totalGeneration) {
		this.totalGeneration = totalGeneration;
	}

	public void setTruelove_numberone(String truelove_numberone) {
		this.truelove_numberone = truelove_numberone;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Overrides UserBase so every setUid call in parsing writes this class's uid, the field getUid
	 * reads.
	 */
	@Override
	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setUpdateUsers(List<UserBase> updateUsers) {
		this.updateUsers = updateUsers;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public void setUserReward(UserRewardBean userReward) {
		this.userReward = userReward;
	}

	public void setUser_svg(String user_svg) {
		this.user_svg = user_svg;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setValentinesType(int valentinesType) {
		this.valentinesType = valentinesType;
	}

	public void setVideo_domain(String video_domain) {
		this.video_domain = video_domain;
	}

	public void setVideo_flow(String video_flow) {
		this.video_flow = video_flow;
	}

	public void setVideo_line(String video_line) {
		this.video_line = video_line;
	}

	public void setVideo_linedown(String video_linedown) {
		this.video_linedown = video_linedown;
	}

	public void setVoiceChaosPkReportResult(VoiceChaosPkReportResult voiceChaosPkReportResult) {
		this.voiceChaosPkReportResult = voiceChaosPkReportResult;
	}

	public void setVoiceChaosResult(VoiceChaosResult voiceChaosResult) {
		this.voiceChaosResult = voiceChaosResult;
	}

	public void setVoiceLianMaiInfo(ConnectVoiceInfo voiceLianMaiInfo) {
		this.voiceLianMaiInfo = voiceLianMaiInfo;
	}

	public void setVoiceStar(int voiceStar) {
		this.voiceStar = voiceStar;
	}

	public void setWealthGradeResult(WealthGradeResult wealthGradeResult) {
		this.wealthGradeResult = wealthGradeResult;
	}

	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}

	public void setWin_beishu(int win_beishu) {
		this.win_beishu = win_beishu;
	}

	public void setWin_num(int win_num) {
		this.win_num = win_num;
	}

	public void setWin_price(long win_price) {
		this.win_price = win_price;
	}

	public void setWish_gift_tag(String wish_gift_tag) {
		this.wish_gift_tag = wish_gift_tag;
	}

	public void setYearBossType(int yearBossType) {
		this.yearBossType = yearBossType;
	}

	public void setYearRoomPkChatMessage(YearRoomPkChatMessage yearRoomPkChatMessage) {
		this.yearRoomPkChatMessage = yearRoomPkChatMessage;
	}

	public void setYear_2021race(int year_2021race) {
		this.year_2021race = year_2021race;
	}

	public void setmBLive3V3ResultBean(MBLive3V3ResultBean mBLive3V3ResultBean) {
		this.mBLive3V3ResultBean = mBLive3V3ResultBean;
	}

	public void setmBLive3V3StageBean(MBLive3V3StageBean mBLive3V3StageBean) {
		this.mBLive3V3StageBean = mBLive3V3StageBean;
	}

	public void setmLinksConfessionBean(LongLinksConfessionBean mLinksConfessionBean) {
		this.mLinksConfessionBean = mLinksConfessionBean;
	}

	public void setmLoveLetterBean(LoveLetterBean loveLetterBean) {
		this.mLoveLetterBean = loveLetterBean;
	}

	public void setmLoveQiangbean(LoveQiangDataBean.LoveGBQBean loveQiangbean) {
		this.mLoveQiangbean = loveQiangbean;
	}

	public void setmPkData(PKData mPkData) {
		this.mPkData = mPkData;
	}

	public void setmRainDatas(RainLongLinksData mRainDatas) {
		this.mRainDatas = mRainDatas;
	}

	@Override
	public String toString() {
		// Builds a debug string from a fixed selection of fields rather than all of them; nested
		// objects print through their own toString and null references print as "null".
		return "ChatMessage{" +
				"content='" + content + '\'' +
				", msgId=" + msgId +
				", os=" + os +
				", dstusername='" + dstusername + '\'' +
				", dstuid=" + dstuid +
				", dstmoney=" + dstmoney +
				", dsttokencoin=" + dsttokencoin +
				", code=" + code +
				", isplay='" + isplay + '\'' +
				", dstlevel=" + dstlevel +
				", srclevel=" + srclevel +
				", micIndex='" + micIndex + '\'' +
				", micStatus=" + micStatus +
				", on_off=" + on_off +
				", intoRoomIdentity='" + intoRoomIdentity + '\'' +
				", sendType=" + sendType +
				", isGroup=" + isGroup +
				", group=" + group +
				", streamerId=" + streamerId +
				", streamerNum=" + streamerNum +
				", hotprice=" + hotprice +
				", result=" + result +
				", gepktype=" + gepktype +
				", video_linedown='" + video_linedown + '\'' +
				", anchorRid=" + anchorRid +
				", srcLoveLevel=" + srcLoveLevel +
				", srcLoveTitle='" + srcLoveTitle + '\'' +
				", srcLoveBadge=" + srcLoveBadge +
				", srcPictureCard=" + srcPictureCard +
				", dstPictureCard=" + dstPictureCard +
				", game_id='" + game_id + '\'' +
				", star=" + star +
				", playTime=" + playTime +
				", roomheader=" + roomheader +
				", box_status=" + box_status +
				", status=" + status +
				", thestarnum=" + thestarnum +
				", gifttype='" + gifttype + '\'' +
				", num=" + num +
				", source_type=" + source_type +
				", tickets=" + tickets +
				", failPunishId=" + failPunishId +
				", welcome='" + welcome + '\'' +
				", isluck=" + isluck +
				", lucktime=" + lucktime +
				", emotionId='" + emotionId + '\'' +
				", emotionType='" + emotionType + '\'' +
				", emotionResult='" + emotionResult + '\'' +
				", stickerId=" + stickerId +
				", userReward=" + userReward +
				", mvpuid='" + mvpuid + '\'' +
				", des='" + des + '\'' +
				", srcnickname='" + srcnickname + '\'' +
				", srcheadimage='" + srcheadimage + '\'' +
				", dstcredit='" + dstcredit + '\'' +
				", price=" + price +
				", resType=" + resType +
				", giftCount=" + giftCount +
				", giftPrice=" + giftPrice +
				", giftName='" + giftName + '\'' +
				", gid=" + gid +
				", time='" + time + '\'' +
				", roomcount=" + roomcount +
				", stealthCard=" + stealthCard +
				", audoData=" + audoData +
				", gameName='" + gameName + '\'' +
				", redbag_key='" + redbag_key + '\'' +
				", redbag_downtime=" + redbag_downtime +
				", redbag_status=" + redbag_status +
				", redbag_count=" + redbag_count +
				", srcidentity='" + srcidentity + '\'' +
				", dstidentity='" + dstidentity + '\'' +
				", srcwealth=" + srcwealth +
				", dstwealth=" + dstwealth +
				", eggRewardList=" + eggRewardList +
				", awardCount=" + awardCount +
				", awardGiftName='" + awardGiftName + '\'' +
				", activityUrl='" + activityUrl + '\'' +
				", robotoffset=" + robotoffset +
				", win_price=" + win_price +
				", win_beishu=" + win_beishu +
				", win_num=" + win_num +
				", attCount=" + attCount +
				", isShowCollectBtn=" + isShowCollectBtn +
				", pkType='" + pkType + '\'' +
				", less=" + less +
				", rank=" + rank +
				", type='" + type + '\'' +
				", subType=" + subType +
				", seconds=" + seconds +
				", switchPk=" + switchPk +
				", number=" + number +
				", mPkData=" + mPkData +
				", timer_num=" + timer_num +
				", pkPriceAnchorUid=" + pkPriceAnchorUid +
				", pkPrice='" + pkPrice + '\'' +
				", saveRid='" + saveRid + '\'' +
				", saveType=" + saveType +
				", pkresult=" + pkresult +
				", is_pk=" + is_pk +
				", bhouse=" + bhouse +
				", pkid='" + pkid + '\'' +
				", resource='" + resource + '\'' +
				", emojiId=" + emojiId +
				", video_domain='" + video_domain + '\'' +
				", video_line='" + video_line + '\'' +
				", video_flow='" + video_flow + '\'' +
				", uid=" + uid +
				", updateUsers=" + updateUsers +
				", jsonArray=" + jsonArray +
				", jsonObj=" + jsonObj +
				", roomType=" + roomType +
				", activity='" + activity + '\'' +
				", id=" + id +
				", posterurl='" + posterurl + '\'' +
				", posterbg='" + posterbg + '\'' +
				", activity_type=" + activity_type +
				", curGeneration=" + curGeneration +
				", totalGeneration=" + totalGeneration +
				", openType=" + openType +
				", starKey='" + starKey + '\'' +
				", voiceStar=" + voiceStar +
				", natureType=" + natureType +
				", voiceLianMaiInfo=" + voiceLianMaiInfo +
				", specialId=" + specialId +
				", mPkData=" + mPkData +
				'}';
	}
}
