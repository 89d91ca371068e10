package com.ixvavel.sixninexiu.bean;

import android.annotation.SuppressLint;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the fields of one chat or socket message, most of them exposed through plain getters.
 * parseChatJson fills only the chat subset; the other fields keep their defaults. roomheader,
 * playTime, srclevel, valentinesType and srcwealth start at -1 and srcidentity at "1", so an unset
 * value is not read as zero.
 */
public class ChatMessage extends UserBase {
    private String message;
    private int msgId;
    private String pkid;
    private String pkType;
    private String userid;
    private String redbag_key ;
    private String userImg;
    private int resType;
    private String url;
    private String video_line;
    private String video_domain ;
    private String srcnickname;
    private String srcname;
    private String srcheadimage ;
    private String video_linedown;
    private String video_flow;
    private int redbag_count ;
    private int redbag_downtime;
    private int redbag_status ;
    private int result;
    private String resource;
    private  long seconds;
    private String saveRid;
    private int saveType;
    private SprintCardData mSprintCardData ;
    private int thestarnum;
    private String send_gift_background_url;
    private MBLive3V3ResultBean mBLive3V3ResultBean;
    private NewHeadLineBean mNewHeadLineBean;
    private S13RankUpBean s13RankUpBean;
    private S9PKResultsBean s9PKResultsBean;
    private String type;
    private MbLiveScoreDataBean scoreBean;
    private S13UpdateUserBean s13UpdateUserBean;
    private  MBLive3V3StageBean mBLive3V3StageBean ;
    private LoveQiangDataBean.LoveGBQBean mLoveQiangbean;
    private LoveLetterBean mLoveLetterBean;
    private List<SvgResBean> svgRes;
    private UserRewardBean userReward;
    private int show_type ;
    private int streamerNum ;
    private String mvpuid ;
    private RainLongLinksData mRainDatas ;
    private LongLinksConfessionBean mLinksConfessionBean;
    private int repeat;
    private int num;
    private ConnectVoiceInfo  voiceLianMaiInfo;
    private int subType;
    private int win_num;
    private int win_beishu;
    private long win_price;
    private String wish_gift_tag;
    private StarWishBannerBean.DataBean starWishBannerBean;
    private TrueLoveGroupBean trueLoveGroupBean;
    private String truelove_numberone;
    private int micStatus;
    private int switchPk;
    private int status;
    private S9PKAwardBean s9PKAwardBean;
    private S9PKPropsBean s9PKPropsBean;
    private S9PKDataBean s9PKDataBean;
    private S9PKCardBean s9PKCardBean;
    private String micIndex ;
    private int s9PKTime ;
    private int star;
    private int s9Type;
    private int s9Cardtime;
    private String starKey;
    private VoiceChaosPkReportResult voiceChaosPkReportResult;
    private VoiceChaosResult voiceChaosResult;
    private WealthGradeResult wealthGradeResult;
    private int rank;
    private int totalGeneration;
    private int roomType;
    private int roomcount;
    private int voiceStar;
    private OldUserReturnBean oldUserReturnBean;
    private int openType = 0;
    private int robotoffset;
    private int natureType;
    private int streamerId;
    private int year_2021race;
    private YearRoomPkChatMessage yearRoomPkChatMessage ;
    private String pkPrice;
    private long pkPriceAnchorUid;
    private String specialId;
    private String specialPath;
    private String specialPathIcon;
    private PKData mPkData ;
    private String specialPathSao;
    private int stealthCard;
    private MusicOfYearData musicOfYearData;
    private MusicOfYearGiftUserDetail musicOfYearGiftUserDetail ;
    private QiXiBloodArticleBean qiXiBloodArticleBean;
    private QiXiConfessionWallBean qiXiConfessionWallBean;
    private PKResult pkresult ;
    private int on_off;
    private int os;
    private long price;
    private int yearBossType;
    private int srcPictureCard;
    private long stickerId;
    private int roomheader = -1;
    private String welcome = null;
    private JSONArray rankingList;
    private int playTime = -1;
    private int srcLoveLevel;
    private MBLiveS12ResultBean s12ResultBean;
    private String user_svg;
    private int srcLoveBadge;
    private String srcLoveTitle;
    private int srclevel = -1 ;
    private int valentinesType = -1;
    private int sendType = 0;
    public int source_type = 0  ;
    private int tickets = 0;
    private int robotLevelHidden = 0;
    private int number = 0;
    private int timer_num = 0;
    private String posterurl;
    private String posterbg;
    private String time;
    private long uid;
    private List<UserBase> updateUsers;
    private String srcidentity = "1";
    /**
     * BigInteger, so this getter can return values beyond the long range. Nothing shown here
     * writes it after construction.
     */
    private BigInteger srcwealth = BigInteger.valueOf(-1L);
    private SummerGameData mSummerGameData;
    private SummerUnionContestLiveBean summerUnionContestLiveBean;
    private SocketValentinesDay valentinesDay;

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

    /**
     * Overrides the UserBase getter, so code holding this object as a UserBase reads this class's
     * own os field.
     */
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

    /**
     * A new SimpleDateFormat per call, because instances are not thread-safe and must not be
     * shared. Uses the device's local zone in 24-hour form, e.g. 9:05 PM gives "21:05".
     */
    @SuppressLint("SimpleDateFormat")
    public String getTimeByDate() {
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
     * Fills this object from one chat payload. Everything runs inside one try, so a failure
     * partway keeps the fields set before it and leaves the later ones untouched. JSONException,
     * NullPointerException (for example a null data) and IllegalStateException are only logged, so
     * the caller gets no signal that parsing stopped early.
     */
    public void parseChatJson(JSONObject data) {
        try {
            setUid(data.optLong("srcuid"));
            // -1 marks a missing target user, so it stays distinct from a real uid of 0.
            setDstuid(data.optLong("dstuid",-1));
            // Every message parsed here gets msgId 3, whatever the payload carries.
            setMsgId(3);
            setEmotionId(data.optInt("emotionId",-1));
            setEmotionType(data.optInt("emotionType",0));
            setEmotionResult(data.optInt("emotionResult",-1));
            setIsFly(data.optInt("isFly",0));
            // optString returns "" for a missing key, so content is never null after this line.
            setContent(data.optString("content"));
            setNickname(parseNickName(data.optString("srcnickname")));
            setOs(data.optInt("os"));
            setUid(data.optLong("srcuid"));
            setDstusername(parseNickName(data.optString("dstnickname")));
            // Both levels default to -1 rather than 0, matching the srclevel field default, so
            // "absent" differs from level 0.
            setDstlevel(data.optInt("dstlevel", -1));
            setSrclevel(data.optInt("srclevel", -1));

            // Source-side ranks, badges and love fields default to 0 when absent.
            setVipId(data.optInt("srcVipId", 0));
            setGuardId(data.optInt("srcGuardId", 0));
            setGuardLevel(data.optInt("srcGuardLevel", 0));
            setLoveLevel(data.optInt("srcLoveLevel", 0));
            setLoveFansPointsRank(data.optInt("srcloveFansPointsRank", 0));
            setLoveRep(data.optInt("srcloveRep", 0));
            setLoveTagStyle(data.optInt("loveTagStyle", 0));

            setDstLoveFansPointsRank(data.optInt("dstloveFansPointsRank", 0));
            setDstLoveRep(data.optInt("dstloveRep", 0));
            setDstLoveBadge(data.optInt("dstLoveBadge", 0));
            setDstLoveLevel(data.optInt("dstLoveLevel", 0));
            setDstLoveTitle(data.optString("dstLoveTitle", ""));
            //图鉴卡数量
            setSrcPictureCard(data.optInt("srcPictureCard", 0));

            //段位 和星级 dstDan  dstGrade  dstGradeStar srcDan  srcGradeStar
            setDstDan(data.optInt("dstDan", 0));
            setDstGrade(data.optInt("dstGrade", 0));
            setDstGradeStar(data.optInt("dstGradeStar", 0));

            setDan(data.optInt("srcDan", 0));
            setGrade(data.optInt("srcGrade", 0));
            setGradeStar(data.optInt("srcGradeStar", 0));

            setEmojiId(data.optInt("emojiId", -1));

            // srcLoveLevel is read twice: setLoveLevel above and setSrcLoveLevel here both get the
            // same value from the same key.
            setSrcLoveTitle(data.optString("srcLoveTitle"));
            setSrcLoveBadge(data.optInt("srcLoveBadge", 0));
            setSrcLoveLevel(data.optInt("srcLoveLevel", 0));
            setAccountid(data.optString("accountid"));
            setIsVipSeat(data.optInt("isVipSeat"));

            // A missing chat_path still yields an empty list, never null. Each element is read
            // with getString, so a failing element throws and skips every field after this point.
            JSONArray path = data.optJSONArray("chat_path");
            List<String> list = new ArrayList<String>();
            if (path != null) {
                for (int i = 0; i < path.length(); i++) {
                    list.add(path.getString(i));
                }
            }
            setChat_path(list);

            JSONObject src = data.optJSONObject("src");
            // src and src.user are optional. When either is absent, none of the user fields below
            // are set, including the badge list.
            if(src != null){
                JSONObject user = src.optJSONObject("user");
                if(user != null){
                    // identity and managerlevel use get rather than opt, so they are required. If
                    // either is missing, a JSONException skips creditlevel, stealthCard, wealth,
                    // badges and the whole dst block. Keep these two lines first so the optional
                    // fields are never set without them.
                    setSrcidentity(user.getString("identity"));
                    setManagerLevel(user.getInt("managerlevel"));
                    setCreditlevel(user.optInt("creditlevel"));
                    setStealthCard(user.optInt("stealthCard", 0));

                    // wealth must be a decimal string that fits in a long, e.g. "1234567". A
                    // missing key gives "", and that or a non-numeric value makes parseLong throw
                    // NumberFormatException. That exception is not among the caught types, so it
                    // reaches the caller.
                    setWealth(Long.parseLong(user.optString("wealth")));

                    // When a badge array is present, the list is built fresh, so badges from a
                    // previous parse are replaced rather than merged. When src.user has no badge
                    // array, an empty list is still set.
                    ArrayList<Badge> badges = new ArrayList<Badge>();
                    JSONArray badgeArry = user.optJSONArray("badge");
                    if(badgeArry!=null){
                        for (int i = 0; i < badgeArry.length(); i++) {
                            // Each element must be a JSON object. A non-object element throws,
                            // which stops the loop and skips the dst block. Only the badge id is
                            // copied.
                            JSONObject badgeJson = badgeArry.getJSONObject(i);
                            Badge badge = new Badge();
                            badge.setId(badgeJson.optString("id"));
                            badges.add(badge);
                        }
                    }
                    setBadge(badges);
                }
            }
            
            JSONObject dst = data.optJSONObject("dst");
            // dst and dst.user are optional, but when dst.user is present its identity is
            // required. A missing identity throws a JSONException, which is then logged.
            if (dst != null) {
                JSONObject user = dst.optJSONObject("user");
                if (user != null) {
                    setDstidentity(user.getString("identity"));
                }
            }
        } catch (JSONException e) {
            LogUtil2.log("json  ->-------JSONException-------" + e.toString());
            e.printStackTrace();
        } catch (NullPointerException e) {
            LogUtil2.log("json  ->-------NullPointerException-------" + e.toString());
        } catch (IllegalStateException e) {
            LogUtil2.log("json  ->-------IllegalStateException-------" + e.toString());
        }
    }

}
