package com.ixvavel.sixninexiu.bean;

import java.math.BigInteger;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Flat holder for the fields a room chat message can carry, on top of what it inherits from
 * UserBase. A field with no initializer starts at the Java default (0, 0L, false or null), so a
 * message that never sets it reports that default.
 */
public class ChatMessage extends UserBase {
	private String content;//聊天内容
	private String userid; //用户ID
	private String gifttype;//礼物类型
	private int status;
	private int sendType = 0;
	private VoiceChaosResult voiceChaosResult;
	private VoiceChaosPkReportResult voiceChaosPkReportResult;
	private int gid=0;
	private String time;
	private int os;
	private int num;
	private String isplay; //上下麦标志	
	private String type;  //消息类型
	private String srcname;//说话人用户名
	private int id;
	private int group;
	private String specialPath;
	private String specialId;
	private int awardCount;//中奖数量
	/**
	 * Starts at -1, not 0, so a wealth value that was never set can be told apart from a real
	 * zero. It is a BigInteger, so unlike the long money fields it has no fixed upper bound.
	 */
	private BigInteger srcwealth = BigInteger.valueOf(-1);//消息发送人财富等级
	private String des;
	
	private WealthGradeResult wealthGradeResult;

	private String activity;
	private String activityUrl;
	private int anchorRid;
	private int attCount;
	private VoiceData audoData;
	private String awardGiftName;
	private PKBlackHouse bhouse;
	private int box_status;
	private int code;
	private int curGeneration;
	private int dstPictureCard;
	private String dstcredit;
	private long dstmoney;
	private long dsttokencoin;
	private long dstuid;
	private String dstusername;
	private List<GiftInfo> eggRewardList;
	private int emotionResult;
	private String gameName;
	private String game_id;
	private int gepktype;
	private int giftCount;
	private String giftName;
	private long giftPrice;
	private long hotprice;
	private int isGroup;
	private int is_pk;
	private int isluck;
	private JSONArray jsonArray;
	private JSONObject jsonObj;
	private int less;
	private int lucktime;
	private MBLive3V3ResultBean mBLive3V3ResultBean;
	private MBLive3V3StageBean mBLive3V3StageBean;
	private LongLinksConfessionBean mLinksConfessionBean;
	private LoveLetterBean mLoveLetterBean;
	private LoveQiangDataBean.LoveGBQBean mLoveQiangbean;
	private PKData mPkData;
	private RainLongLinksData mRainDatas;
	private SprintCardData mSprintCardData;
	private SummerGameData mSummerGameData;
	private String micIndex;
	private int micStatus;
	private int msgId;
	private String mvpuid;
	private int natureType;
	private int on_off;
	private String pkPrice;
	private long pkPriceAnchorUid;
	private String pkType;
	private String pkid;
	private PKResult pkresult;
	private String posterbg;
	private String posterurl;
	private long price;
	private int rank;
	private int redbag_count;
	private int redbag_downtime;
	private String redbag_key;
	private int redbag_status;
	private int resType;
	private String resource;
	private int result;
	private int robotoffset;
	private int roomType;
	private int roomcount;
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
	private String specialPathIcon;
	private String specialPathSao;
	private int srcLoveBadge;
	private int srcLoveLevel;
	private String srcLoveTitle;
	private int srcPictureCard;
	private String srcheadimage;
	private String srcnickname;
	private int star;
	private StarWishBannerBean.DataBean starWishBannerBean;
	private int stealthCard;
	private long stickerId;
	private int streamerId;
	private int streamerNum;
	private int subType;
	private List<SvgResBean> svgRes;
	private int switchPk;
	private int thestarnum;
	private int totalGeneration;
	private String truelove_numberone;
	private long uid;
	private List<UserBase> updateUsers;
	private String url;
	private String userImg;
	private UserRewardBean userReward;
	private String user_svg;
	private String video_domain;
	private String video_flow;
	private String video_line;
	private String video_linedown;
	private ConnectVoiceInfo voiceLianMaiInfo;
	private int win_beishu;
	private int win_num;
	private long win_price;
	private String wish_gift_tag;
	private int yearBossType;
	private YearRoomPkChatMessage yearRoomPkChatMessage;
	private int year_2021race;
	/**
	 * dstlevel and srclevel start at -1, so a check for 0 will not treat an unset level as
	 * missing.
	 */
	private int dstlevel = -1;
	private int srclevel = -1;
	private String intoRoomIdentity = "";
	/**
	 * playTime, roomheader, emotionId, valentinesType and emotionType also start at -1, not 0. Any
	 * code that takes 0 to mean unset must be changed if these defaults change.
	 */
	private int playTime = -1;
	private int roomheader = -1;
	/**
	 * This is public, so it can be written directly as well as through setSource_type. Both paths
	 * change the same field.
	 */
	public int source_type = 0;
	private int tickets = 0;
	private long failPunishId = 0L;
	/**
	 * Setting this to null is the same as the Java default. toString prints an unset welcome as
	 * 'null'.
	 */
	private String welcome = null;
	private int emotionId = -1;
	private int valentinesType = -1;
	private int emotionType = -1;
	/**
	 * srcidentity and dstidentity start as "1", not null, so toString never shows null for them
	 * unless a setter passes null.
	 */
	private String srcidentity = "1";
	private String dstidentity = "1";
	/**
	 * This starts at 0, unlike srcwealth, so an unset receiver wealth cannot be told apart from a
	 * received zero.
	 */
	private BigInteger dstwealth = BigInteger.valueOf(0L);
	/**
	 * This is public and has no setter here; callers write it directly.
	 */
	public boolean isShowCollectBtn = false;
	private int number = 0;
	private int timer_num = 0;
	private int emojiId = 0;
	private int activity_type = 2;
	private int openType = 0;
	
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

	/**
	 * This overrides the explicit 0 the field starts with. toString reports whatever value was set
	 * last.
	 */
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
	 * The field uses the m prefix, so the bare name needs no this qualifier. The setter name drops
	 * the prefix, while setmPkData and the similar setters keep it.
	 */
	public void setSprintCardData(SprintCardData sprintCardData) {
		mSprintCardData = sprintCardData;
	}

	/**
	 * This overrides the UserBase setter and writes only this class's own field. super is not
	 * called, so whatever UserBase holds for the same name stays as it was. The same applies to
	 * setSrcLoveLevel, setSrcLoveTitle, setStar and setStealthCard.
	 */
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
	 * This replaces the -1 default as given. Passing null is accepted, and toString then prints
	 * srcwealth=null.
	 */
	public void setSrcwealth(BigInteger srcwealth) {
		this.srcwealth = srcwealth;
	}

	@Override
	public void setStar(int star) {
		this.star = star;
	}

	/**
	 * starKey is declared below this method. Java resolves fields across the whole class body, so
	 * the order does not matter here.
	 */
	public void setStarKey(String starKey) {
		this.starKey = starKey;
	}

	/**
	 * These two fields are declared away from the others but behave like every other field. Both
	 * are printed in toString.
	 */
	private int voiceStar;
	private String starKey;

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

	/**
	 * This stores the caller's list reference itself, so later changes the caller makes to that
	 * list show up in this message. setUpdateUsers behaves the same way.
	 */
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
	 * This overrides the UserBase setter and stores only into the uid declared in this class.
	 * Reads that go through UserBase's own field will not see this value.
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

	/**
	 * This builds a debug string from a subset of the fields. Nested beans, lists and JSON values
	 * are rendered through their own toString, and null references print as null. Strings are
	 * wrapped in single quotes. Adding a field to the class does not add it here.
	 */
	@Override
	public String toString() {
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
