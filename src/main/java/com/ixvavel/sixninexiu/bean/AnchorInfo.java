/*
 * Carries one anchor or room entry as a data bean that can travel three ways: through an Android
 * Parcel, through Java serialization, and into a multi-type list adapter that reads getItemType.
 * Almost every field has a plain getter and setter, and the few derived accessors turn an int flag
 * into a boolean by comparing it with 1. writeToParcel, readFromParcel and the Parcel constructor
 * handle the same fields in one fixed order, so any change to one of them must be made in the
 * other two at the same position. Equality and hashing rest only on rid and uid.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主播信息类
 *
 */

public class AnchorInfo implements MultiItemEntity, Parcelable, Serializable {

	/**
	 * Fixes the Java serialization stream version, so serialized copies stay readable across field
	 * changes unless this value is changed.
	 */
	private static final long serialVersionUID = 1L;

	public static final int ITEM_ATTENTION = 0;//关注
	public static final int ITEM_NO_BROADCASTING = 1;//不在直播
	public static final int ITEM_GUESS_YOU_LIKE_IT = 2;//猜你喜欢
	public static final int ITEM_GUESS_YOU_LIKE_IT_TEXT = 3;//猜你喜欢左侧的文字
	public static final int ITEM_SEARCH_ANCHOR_INFO = 4;//搜索到的主播信息

	/**
	 * 僵尸的粉丝数
	 */
	public int count;


	/**
	 * 主播已安排节目时间，05:37
	 * */
	private String seeTime;
	/**
	 * Public and returned unchanged by getItemType. It is the first value in the parcel layout, so
	 * every parcel begins with this int.
	 */
	public int itemType;
	/**
	 * rid and uid together are the whole identity used by equals and hashCode. Other fields may
	 * differ between two instances that still compare equal.
	 */
	private String rid;
	private String uid;
	/**
	 * 用户头像挂
	 */
	private String headframe;
	/**
	 * 游戏标签
	 */
	private String gameTag;
	private String nickname;
	private String remark_name;
	private String ownernickname;
	private String headimage;
	private String guyu_url;
	private String image;
	private String phonehallposter;
	private String usercount;
	private String school_name;
	private int isplay;
	private int isfollow;
	private int creditLevel;
	private int roomType;
	/**
	 * 主播是否在房间的状态
	 * 1在，0不在
	 */
	public int online_status;
	/**
	 * Boxed, so it can hold null. It is parcelled with writeValue and read back with readValue,
	 * which keep that null, unlike the primitive int slots around it.
	 */
	public Long at_room;
	private int recommend;
	private String province;
	private int status;
	private int sort;
	private String enterFrom;
	private String fromSoucre;
	private String fromChannle;
	private int show_poster_video;
	private String dynamic_video;
	private String opentime;
	private long timeLength;
	private String credit;
	private long hotValue;
	private int label;
	/**
	 * 黑名单状态 1开启 0关闭
	 */
	private int isBlack = 0;
	private String publicnotice;
	private int fanscount;
	private String city;
	/**
	 * 水晶铭牌
	 */
	private String familyBadge;
	/**
	 * 是否是好友
	 */
	private int is_friend;
	private int follow_num;
	private int guardcount;
	private int dynamiccount;
	/**
	 * 主播群的群昵称
	 */
	private String groupnick;
	/**
	 * After a round trip through the Parcel constructor or readFromParcel, this list is a freshly
	 * allocated ArrayList filled by readList, not the instance that was written.
	 */
	private List<TaskBadge> taskBadge;
	/**
	 * 主播长房间号 可用于判断是否为主播记录中的主播
	 */
	private String accountid;
	private int tag;
	private int photocount;
	/**
	 * 主播头像120
	 */
	private String headimage120;
	private String mobilelivetitle;
	/**
	 * 直播间介绍
	 */
	private String slogan;
	/**
	 * 手机个人直播封面
	 */
	private String mobileliveimg;
	/**
	 * A separate field from isBlack. Each has its own accessors and its own parcel slot (isBlack
	 * right after label, is_black right after mobileliveimg), and setting one never changes the
	 * other.
	 */
	private int is_black;
	/**
	 * 开播提醒状态
	 */
	private int remindStatus;
	private String addtime;
	/**
	 * Written with writeList and rebuilt into a new ArrayList on read, like taskBadge. Its element
	 * class loader comes from GuardEntity.
	 */
	private List<GuardEntity> guardList;
	/**
	 * 中奖
	 */
	private int winnum;
	/**
	 * 一起看  如果是被邀请能看,1,0
	 */
	private String pktype;
	private String enterSource;
	/**
	 * 身份
	 * 31-新人/特工,32-资深/骑士,33-王牌/国王
	 */
	private String identity;
	/*
	* 是否国聘
	* */
	private String usertag;
	/**
	 * 段位
	 */
	private int dan;
	/**
	 * 等级
	 */
	private int grade;
	/**
	 * 星级0~5
	 */
	private int gradeStar;
	/**
	 * 粉丝数，聊吧用
	 */
	private long fans;
	/**
	 * 心动值
	 */
	private long score;
	/**
	 * 排名
	 */
	private int rank;
	/**
	 * 当前用户是否关注了。0:没关注。1:已关注。
	 */
	private int is_love;

	public int getRoomType() {
		return roomType;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public int getWinnum() {
		return winnum;
	}

	public String getSchool_name() {
		return school_name;
	}

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}

	//是否置顶     1:置顶。
	private int isTop;
	/**
	 * 多人聊天室用户的认证标识
	 * */
	private int card_type = 0;
	/**
	 * 聊聊直播间，主播高级宝箱倒计时使用。 0:当前直播间不是聊聊直播间。1:当前直播间是聊聊直播间。
	 * */
	private boolean isAnchorLiaoLiao = false;

	/**
	 *存放类型的标识
	 */
	private String from;

	/**
	 * todayHost goes into the parcel through writeSerializable, so TodayHost must implement
	 * Serializable for that call to compile. It comes back as a deserialized copy, not the same
	 * object.
	 */
	public TodayHost getTodayHost() {
		return todayHost;
	}

	public void setTodayHost(TodayHost todayHost) {
		this.todayHost = todayHost;
	}

	//今日送礼主播的信息
	private TodayHost todayHost;

	/*是否有红包*/
	private int exist_redpacks;
	/**
	 * 自定义标签图片
	 */
	private int tagImgId;
	/**
	 * 身份文字标签
	 */
	private String identity_label_name;
	/**
	 *当前主播的上次直播的具体时间
	 */
	private String seeDate;

	//房间类型，1、默认，则根据服务端返回字段解析。2、多人语音聊天室，服务端使用
	private int type = -1;

	/**
	 * 语音直播 麦序信息
	 */
	private VoiceMicInfo voiceMicInfo;

	/**
	 * VoiceMicInfo is parcelled with writeSerializable next to todayHost, so it must also be
	 * Serializable. The read side casts the result back to VoiceMicInfo.
	 */
	public VoiceMicInfo getVoiceMicInfo() {
		return voiceMicInfo;
	}

	public void setVoiceMicInfo(VoiceMicInfo voiceMicInfo) {
		this.voiceMicInfo = voiceMicInfo;
	}

	/**
	 * 主播等级
	 */
	private int anchor_level_show;

	public String getEnterSource() {
		return enterSource;
	}

	public void setEnterSource(String enterSource) {
		this.enterSource = enterSource;
	}

	/**
	 * Returns true only when exist_redpacks is exactly 1. For example, 1 gives true, while 0, 2 or
	 * -1 all give false, so any value other than 1 counts as no red packet.
	 */
	public boolean getExistRedpacks() {
		return exist_redpacks == 1;
	}

	/**
	 * Stores the raw int, and getExistRedpacks interprets it. Passing 2 is kept as 2 and still
	 * reads back as false.
	 */
	public void setExistRedpacks(int exist_redpacks) {
		this.exist_redpacks = exist_redpacks;
	}


	/*直播间三个标签*/
	private SubLabelsAnchor subTag;
	private SubLabelsAnchor mainTag;

	/*	专属id*/
	private int artistuid;

	/**
	 * artistuid is not written by writeToParcel or read by either parcel reader, so an instance
	 * rebuilt from a Parcel has 0 here. Java serialization still carries it.
	 */
	public int getArtistuid() {
		return artistuid;
	}

	/**
	 * This int tag is separate from subTag, mainTag and tagImgId. It has its own parcel slot right
	 * after accountid.
	 */
	public int getTag() {return tag;}

	public void setTag(int tag) {
		this.tag = tag;
	}

	/**
	 * anchor_level_show is left out of the parcel layout, so a parcelled copy reads back 0
	 * whatever the sender held.
	 */
	public int getAnchor_level_show() {
		return anchor_level_show;
	}

	public void setAnchor_level_show(int anchor_level_show) {
		this.anchor_level_show = anchor_level_show;
	}

	/**
	 * Not included in writeToParcel, so after unparcelling it is always false. It survives only
	 * Java serialization or direct use of the same instance.
	 */
	private boolean issubscribe;

	public int getRemindStatus() {
		return remindStatus;
	}

	public void setRemindStatus(int remindStatus) {
		this.remindStatus = remindStatus;
	}

	/**
	 * subTag and mainTag are written one after the other with writeSerializable and read back in
	 * that order. Swapping either the writes or the reads would swap the two labels.
	 */
	public SubLabelsAnchor getSubTag() {
		return subTag;
	}

	public SubLabelsAnchor getMainTag() {
		return mainTag;
	}

	public void setSubTag(SubLabelsAnchor subTag) {
		this.subTag = subTag;
	}

	public void setMainTag(SubLabelsAnchor mainTag) {
		this.mainTag = mainTag;
	}

	/**
	 * Exposes the tagImgId field under the name tagId. toString also prints it as tagId.
	 */
	public int getTagId() {
		return tagImgId;
	}

	public void setTagId(int tagId) {
		this.tagImgId = tagId;
	}

	/**
	 * isShowAd travels through the parcel as a single byte, 1 for true and 0 for false, and is
	 * read back as true for any nonzero byte.
	 */
	public boolean isShowAd() {
		return isShowAd;
	}

	public void setShowAd(boolean showAd) {
		isShowAd = showAd;
	}

	/**
	 * 是否显示广告条目
	 */
	private boolean isShowAd;

	public String getUsercount() {
		return usercount;
	}

	public int getPhotocount() {
		return photocount;
	}

	public long getHotValue() {
		return hotValue;
	}

	public int getIs_love() {
		return is_love;
	}

	public int getRank() {
		return rank;
	}

	public long getFans() {
		return fans;
	}

	public long getScore() {
		return score;
	}

	public void setIs_love(int is_love) {
		this.is_love = is_love;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setFans(long fans) {
		this.fans = fans;
	}

	public void setScore(long score) {
		this.score = score;
	}

	public int getDan() {
		return dan;
	}

	public int getGrade() {
		return grade;
	}

	public int getGradeStar() {
		return gradeStar;
	}

	public void setDan(int dan) {
		this.dan = dan;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public void setGradeStar(int gradeStar) {
		this.gradeStar = gradeStar;
	}

	public String getRid() {
		return rid;
	}

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRemark_name() {
		return remark_name;
	}

	public String getOwnernickname() {
		return ownernickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getGuyu_url() {
		return guyu_url;
	}

	public String getImage() {
		return image;
	}

	public String getPhonehallposter() {
		return phonehallposter;
	}

	public int getIsplay() {
		return isplay;
	}

	public int getIsfollow() {
		return isfollow;
	}

	public int getCreditLevel() {
		return creditLevel;
	}

	public int getRecommend() {
		return recommend;
	}

	public String getProvince() {
		return province;
	}

	public int getStatus() {
		return status;
	}

	public int getSort() {
		return sort;
	}

	/**
	 * True only when show_poster_video equals 1. The setter below takes the raw int, so 0, 2 or
	 * any other value reads here as false.
	 */
	public boolean isShowPosterVideo() {
		return show_poster_video == 1;
	}

	public String getDynamicVideo() {
		return dynamic_video;
	}

	public String getOpentime() {
		return opentime;
	}

	public long getTimeLength() {
		return timeLength;
	}

	public String getCredit() {
		return credit;
	}

	public int getLabel() {
		return label;
	}

	public String getPublicnotice() {
		return publicnotice;
	}

	public int getFanscount() {
		return fanscount;
	}

	public String getCity() {
		return city;
	}

	public int getIs_friend() {
		return is_friend;
	}

	public int getFollow_num() {
		return follow_num;
	}

	public int getGuardcount() {
		return guardcount;
	}

	public int getDynamiccount() {
		return dynamiccount;
	}

	public String getGroupnick() {
		return groupnick;
	}

	public List<TaskBadge> getTaskBadge() {
		return taskBadge;
	}

	public String getAccountid() {
		return accountid;
	}

	public String getHeadimage120() {
		return headimage120;
	}

	public String getMobilelivetitle() {
		return mobilelivetitle;
	}

	public String getSlogan() {
		return slogan;
	}

	public String getMobileliveimg() {
		return mobileliveimg;
	}

	public int getIs_black() {
		return is_black;
	}

	public String getAddtime() {
		return addtime;
	}

	public List<GuardEntity> getGuardList() {
		return guardList;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOwnernickname(String ownernickname) {
		this.ownernickname = ownernickname;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public void setGuyu_url(String guyu_url) {
		this.guyu_url = guyu_url;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setPhonehallposter(String phonehallposter) {
		this.phonehallposter = phonehallposter;
	}

	public void setUsercount(String usercount) {
		this.usercount = usercount;
	}

	public void setPhotocount(int photocount) {
		this.photocount = photocount;
	}

	public void setIsplay(int isplay) {
		this.isplay = isplay;
	}

	public void setIsfollow(int isfollow) {
		this.isfollow = isfollow;
	}

	public void setCreditLevel(int creditLevel) {
		this.creditLevel = creditLevel;
	}

	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	/**
	 * Takes an int rather than a boolean because the stored field is the raw flag, and
	 * isShowPosterVideo compares it with 1.
	 */
	public void setShowPosterVideo(int show_poster_video) {
		this.show_poster_video = show_poster_video;
	}

	public void setDynamicVideo(String dynamic_video) {
		this.dynamic_video = dynamic_video;
	}

	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}

	public void setTimeLength(long timeLength) {
		this.timeLength = timeLength;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public void setHotValue(long hotValue) {
		this.hotValue = hotValue;
	}

	public void setLabel(int label) {
		this.label = label;
	}

	public void setPublicnotice(String publicnotice) {
		this.publicnotice = publicnotice;
	}

	public void setFanscount(int fanscount) {
		this.fanscount = fanscount;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setIs_friend(int is_friend) {
		this.is_friend = is_friend;
	}

	public void setFollow_num(int follow_num) {
		this.follow_num = follow_num;
	}

	public void setGuardcount(int guardcount) {
		this.guardcount = guardcount;
	}

	public void setDynamiccount(int dynamiccount) {
		this.dynamiccount = dynamiccount;
	}

	public void setGroupnick(String groupnick) {
		this.groupnick = groupnick;
	}

	public void setTaskBadge(List<TaskBadge> taskBadge) {
		this.taskBadge = taskBadge;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public void setHeadimage120(String headimage120) {
		this.headimage120 = headimage120;
	}

	public void setMobilelivetitle(String mobilelivetitle) {
		this.mobilelivetitle = mobilelivetitle;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public void setMobileliveimg(String mobileliveimg) {
		this.mobileliveimg = mobileliveimg;
	}

	public void setIs_black(int is_black) {
		this.is_black = is_black;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setGuardList(List<GuardEntity> guardList) {
		this.guardList = guardList;
	}

	public void setWinnum(int winnum) {
		this.winnum = winnum;
	}

	/**
	 * @return the fromSoucre
	 */
	public String getFromSoucre() {
		return fromSoucre;
	}

	/**
	 * @param fromSoucre the fromSoucre to set
	 */
	public void setFromSoucre(String fromSoucre) {
		this.fromSoucre = fromSoucre;
	}

	/**
	 * @return the fromChannle
	 */
	public String getFromChannle() {
		return fromChannle;
	}

	/**
	 * @param fromChannle the fromChannle to set
	 */
	public void setFromChannle(String fromChannle) {
		this.fromChannle = fromChannle;
	}

	/**
	 *  即构推流参数  主播侧代表视频流名
	 */
	private String video_flow;

	public String getVideo_flow() {
		return video_flow;
	}

	public void setVideo_flow(String video_flow) {
		this.video_flow = video_flow;
	}

	/**
	 * 即构推流 中心key
	 */
	private String video_domain;

	public String getVideo_domain() {
		return video_domain;
	}

	public void setVideo_domain(String video_domain) {
		this.video_domain = video_domain;
	}

	/**
	 * 一起看  如果是被邀请能看,1,0
	 *
	 * @return
	 */
	public String getPktype() {
		return pktype;
	}

	public void setPktype(String pktype) {
		this.pktype = pktype;
	}

	/**
	 * 身份
	 * @return
	 */
	public String getIdentity() {
		return identity;
	}

	/**
	 * 设置身份
	 * @param identity
	 */
	public void setIdentity(String identity) {
		this.identity = identity;
	}

    public String getUsertag() {
        return usertag;
    }

    public void setUsertag(String usertag) {
        this.usertag = usertag;
    }

	/**
	 * 获取水晶铭牌
	 */
	public String getFamilyBadge() {
		return familyBadge;
	}

	/**
	 * 设置水晶铭牌
	 * @param familyBadge
	 */
	public void setFamilyBadge(String familyBadge) {
		this.familyBadge = familyBadge;
	}

	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public String getHeadframe() {
		return headframe;
	}

	public void setHeadframe(String headframe) {
		this.headframe = headframe;
	}

	public String getGameTag() {
		return gameTag;
	}

	public void setGameTag(String gameTag) {
		this.gameTag = gameTag;
	}

	public String getIdentityLabelName() {
		return identity_label_name;
	}

	public void setIdentityLabelName(String identity_label_name) {
		this.identity_label_name = identity_label_name;
	}

	public void setArtistuid(int artistuid) {
		this.artistuid = artistuid;
	}

	//语音相关

	public int getCard_type() {
		return card_type;
	}

	public void setCard_type(int card_type) {
		this.card_type = card_type;
	}

	/**
	 * This boolean is the last value in the parcel layout, written as a byte. Any field added
	 * after it must be appended after it in all three parcel methods.
	 */
	public boolean isAnchorLiaoLiao() {
		return isAnchorLiaoLiao;
	}

	public void setAnchorLiaoLiao(boolean anchorLiaoLiao) {
		isAnchorLiaoLiao = anchorLiaoLiao;
	}

	public int getIsBlack() {
		return isBlack;
	}

	public void setIsBlack(int isBlack) {
		this.isBlack = isBlack;
	}

	/**
	 * Starts at -1 rather than 0, so an instance built with the no-arg constructor reports -1
	 * until setType is called or a parcel supplies a value.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isIssubscribe() {
		return issubscribe;
	}

	public void setIssubscribe(boolean issubscribe) {
		this.issubscribe = issubscribe;
	}

	/**
	 * seeTime is not part of the parcel layout, so it is null on any instance rebuilt from a
	 * Parcel.
	 */
	public String getSeeTime() {
		return seeTime;
	}

	public void setSeeTime(String seeTime) {
		this.seeTime = seeTime;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getEnterFrom() {
		return enterFrom;
	}

	public void setEnterFrom(String enterFrom) {
		this.enterFrom = enterFrom;
	}

	/**
	 * seeDate, like seeTime, is not parcelled and reads back null after a Parcel round trip.
	 */
	public String getSeeDate() {
		return seeDate;
	}

	public void setSeeDate(String seeDate) {
		this.seeDate = seeDate;
	}

	/**
	 * Leaves every field at its declared default: type -1, card_type and isBlack 0,
	 * isAnchorLiaoLiao false, and all other fields zero, false or null, including the lists.
	 */
	public AnchorInfo() {
	}

	/**
	 * Returns the public itemType field as it stands. No check ties it to the ITEM_ constants, so
	 * any int set there is handed to the adapter.
	 */
	@Override
	public int getItemType() {
		return this.itemType;
	}

	/**
	 * Required by Parcelable. createFromParcel delegates to the protected Parcel constructor,
	 * which consumes the values in the order writeToParcel produced them.
	 */
	public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
		@Override
		public AnchorInfo createFromParcel(Parcel in) {
			return new AnchorInfo(in);
		}

		@Override
		public AnchorInfo[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null. The framework fills
			// them itself.
			return new AnchorInfo[size];
		}
	};

	/**
	 * Compares only rid and uid, so two entries for the same rid and uid match even if nickname,
	 * counts or lists differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
		// plain AnchorInfo, even with the same rid and uid.
		if (o == null || getClass() != o.getClass()) return false;

		AnchorInfo that = (AnchorInfo) o;

		// TextUtils.equals treats two nulls as equal. For example, two objects with rid null and
		// uid "7" are equal, while rid null and rid "" are not.
		if (!TextUtils.equals(rid, that.rid)) {
			return false;
		}

		return TextUtils.equals(uid, that.uid);
	}

	/**
	 * Kept consistent with equals by hashing the same two fields. Objects that are equal always
	 * share a hash.
	 */
	@Override
	public int hashCode() {
		// Null fields contribute 0. For example, rid "a" (hash 97) with uid null gives 97 * 31 + 0
		// = 3007, and with uid "b" (hash 98) it gives 3007 + 98 = 3105.
		int result = rid != null ? rid.hashCode() : 0;
		result = 31 * result + (uid != null ? uid.hashCode() : 0);
		return result;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in a fixed sequence that the Parcel constructor and readFromParcel read
	 * back positionally. No field names are stored, so inserting, removing or reordering a write
	 * without the matching read shifts every later value into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.itemType);
		dest.writeString(this.rid);
		dest.writeString(this.uid);
		dest.writeString(this.headframe);
		dest.writeInt(this.card_type);
		dest.writeString(this.gameTag);
		dest.writeString(this.nickname);
		dest.writeString(this.remark_name);
		dest.writeString(this.ownernickname);
		dest.writeString(this.headimage);
		dest.writeString(this.guyu_url);
		dest.writeString(this.image);
		dest.writeString(this.phonehallposter);
		dest.writeString(this.usercount);
		dest.writeString(this.school_name);
		dest.writeInt(this.isplay);
		dest.writeInt(this.isfollow);
		dest.writeInt(this.creditLevel);
		dest.writeInt(this.roomType);
		dest.writeInt(this.online_status);
		// writeValue tags the value with its type, so a null at_room is written as a null marker
		// and read back as null instead of failing.
		dest.writeValue(this.at_room);
		dest.writeInt(this.recommend);
		dest.writeString(this.province);
		dest.writeInt(this.status);
		dest.writeInt(this.sort);
		dest.writeString(this.enterFrom);
		dest.writeString(this.fromSoucre);
		dest.writeString(this.fromChannle);
		dest.writeInt(this.show_poster_video);
		dest.writeString(this.dynamic_video);
		dest.writeString(this.opentime);
		dest.writeLong(this.timeLength);
		dest.writeString(this.credit);
		dest.writeLong(this.hotValue);
		dest.writeInt(this.label);
		dest.writeInt(this.isBlack);
		dest.writeString(this.publicnotice);
		dest.writeInt(this.fanscount);
		dest.writeString(this.city);
		dest.writeString(this.familyBadge);
		dest.writeInt(this.is_friend);
		dest.writeInt(this.follow_num);
		dest.writeInt(this.guardcount);
		dest.writeInt(this.dynamiccount);
		dest.writeString(this.groupnick);
		// writeList stores each element with its type tag. The readers supply TaskBadge's class
		// loader so the elements can be resolved again.
		dest.writeList(this.taskBadge);
		dest.writeString(this.accountid);
		dest.writeInt(this.tag);
		dest.writeInt(this.photocount);
		dest.writeString(this.headimage120);
		dest.writeString(this.mobilelivetitle);
		dest.writeString(this.slogan);
		dest.writeString(this.mobileliveimg);
		dest.writeInt(this.is_black);
		dest.writeInt(this.remindStatus);
		dest.writeString(this.addtime);
		dest.writeList(this.guardList);
		dest.writeInt(this.winnum);
		dest.writeString(this.video_flow);
		dest.writeString(this.video_domain);
		dest.writeString(this.pktype);
		dest.writeString(this.enterSource);
		dest.writeString(this.identity);
		dest.writeString(this.usertag);
		dest.writeInt(this.dan);
		dest.writeInt(this.grade);
		dest.writeInt(this.gradeStar);
		dest.writeLong(this.fans);
		dest.writeLong(this.score);
		dest.writeInt(this.rank);
		dest.writeInt(this.is_love);
		dest.writeInt(this.isTop);
		// Parcel has no plain boolean write here, so the flag is encoded as byte 1 or 0. The
		// reader treats any nonzero byte as true.
		dest.writeByte(this.isShowAd ? (byte) 1 : (byte) 0);
		dest.writeInt(this.tagImgId);
		// Both label objects are written through Java serialization inside the parcel, so
		// SubLabelsAnchor must be Serializable.
		dest.writeSerializable(this.subTag);
		dest.writeSerializable(this.mainTag);
		dest.writeInt(this.exist_redpacks);
		dest.writeString(this.identity_label_name);
		// The three list writes that follow use two methods. advertiseInfo and
		// subscribeAnchorInfoList go through writeList, while dataBeanList goes through
		// writeTypedList, which requires HomeTagInfo.DataBean to be Parcelable.
		dest.writeList(this.advertiseInfo);
		dest.writeTypedList(this.dataBeanList);
		dest.writeList(this.subscribeAnchorInfoList);
		dest.writeInt(this.count);
		// guardInfo sits between count and type in the layout, written via writeSerializable, so
		// GuardInfo must be Serializable.
		dest.writeSerializable(this.guardInfo);
		dest.writeInt(this.type);
		dest.writeSerializable(this.todayHost);
		dest.writeSerializable(this.voiceMicInfo);
		dest.writeString(this.from);
		dest.writeByte((byte) (this.isAnchorLiaoLiao ? 1 : 0));
	}

	/**
	 * Refills an existing instance from a Parcel in exactly the order of writeToParcel, with the
	 * same steps as the Parcel constructor. Any change to the layout must be repeated here too.
	 * Every field in the layout is overwritten, but seeTime, seeDate, anchor_level_show, artistuid
	 * and issubscribe keep whatever they held before.
	 */
	public void readFromParcel(Parcel source) {
		this.itemType = source.readInt();
		this.rid = source.readString();
		this.uid = source.readString();
		this.headframe = source.readString();
		this.card_type = source.readInt();
		this.gameTag = source.readString();
		this.nickname = source.readString();
		this.remark_name = source.readString();
		this.ownernickname = source.readString();
		this.headimage = source.readString();
		this.guyu_url = source.readString();
		this.image = source.readString();
		this.phonehallposter = source.readString();
		this.usercount = source.readString();
		this.school_name = source.readString();
		this.isplay = source.readInt();
		this.isfollow = source.readInt();
		this.creditLevel = source.readInt();
		this.roomType = source.readInt();
		this.online_status = source.readInt();
		// The cast is needed because readValue returns Object. The Long class loader is passed so
		// the boxed value can be resolved.
		this.at_room = (Long) source.readValue(Long.class.getClassLoader());
		this.recommend = source.readInt();
		this.province = source.readString();
		this.status = source.readInt();
		this.sort = source.readInt();
		this.enterFrom = source.readString();
		this.fromSoucre = source.readString();
		this.fromChannle = source.readString();
		this.show_poster_video = source.readInt();
		this.dynamic_video = source.readString();
		this.opentime = source.readString();
		this.timeLength = source.readLong();
		this.credit = source.readString();
		this.hotValue = source.readLong();
		this.label = source.readInt();
		this.isBlack = source.readInt();
		this.publicnotice = source.readString();
		this.fanscount = source.readInt();
		this.city = source.readString();
		this.familyBadge = source.readString();
		this.is_friend = source.readInt();
		this.follow_num = source.readInt();
		this.guardcount = source.readInt();
		this.dynamiccount = source.readInt();
		this.groupnick = source.readString();
		// A new ArrayList is assigned first because readList only appends into a list it is given.
		// The list held before this call is dropped, not cleared.
		this.taskBadge = new ArrayList<TaskBadge>();
		source.readList(this.taskBadge, TaskBadge.class.getClassLoader());
		this.accountid = source.readString();
		this.tag = source.readInt();
		this.photocount = source.readInt();
		this.headimage120 = source.readString();
		this.mobilelivetitle = source.readString();
		this.slogan = source.readString();
		this.mobileliveimg = source.readString();
		this.is_black = source.readInt();
		this.remindStatus = source.readInt();
		this.addtime = source.readString();
		this.guardList = new ArrayList<GuardEntity>();
		source.readList(this.guardList, GuardEntity.class.getClassLoader());
		this.winnum = source.readInt();
		this.video_flow = source.readString();
		this.video_domain = source.readString();
		this.pktype = source.readString();
		this.enterSource = source.readString();
		this.identity = source.readString();
		this.usertag = source.readString();
		this.dan = source.readInt();
		this.grade = source.readInt();
		this.gradeStar = source.readInt();
		this.fans = source.readLong();
		this.score = source.readLong();
		this.rank = source.readInt();
		this.is_love = source.readInt();
		this.isTop = source.readInt();
		this.isShowAd = source.readByte() != 0;
		this.tagImgId = source.readInt();
		this.subTag = (SubLabelsAnchor) source.readSerializable();
		this.mainTag = (SubLabelsAnchor) source.readSerializable();
		this.exist_redpacks = source.readInt();
		this.identity_label_name = source.readString();
		this.advertiseInfo = new ArrayList<AdvertiseInfo>();
		source.readList(this.advertiseInfo, AdvertiseInfo.class.getClassLoader());
		// Unlike the other lists, this one is created by createTypedArrayList using the DataBean
		// CREATOR, matching the writeTypedList on the write side. Reading it with readList would
		// break the layout.
		this.dataBeanList = source.createTypedArrayList(HomeTagInfo.DataBean.CREATOR);
		this.subscribeAnchorInfoList = new ArrayList<SubscribeAnchorInfo>();
		source.readList(this.subscribeAnchorInfoList, SubscribeAnchorInfo.class.getClassLoader());
		this.count = source.readInt();
		this.guardInfo = (GuardInfo) source.readSerializable();
		this.type = source.readInt();
		this.todayHost = (TodayHost) source.readSerializable();
		this.voiceMicInfo = (VoiceMicInfo) source.readSerializable();
		this.from = source.readString();
		// Last read, mirroring the last byte written. If the reads and writes disagree in count,
		// this and the values before it come out wrong.
		this.isAnchorLiaoLiao = source.readByte() != 0;
	}

	/**
	 * Used by CREATOR to build a fresh instance from a Parcel. It repeats the reads of
	 * readFromParcel in the same order, so the two must be kept identical whenever the layout
	 * changes.
	 */
	protected AnchorInfo(Parcel in) {
		this.itemType = in.readInt();
		this.rid = in.readString();
		this.uid = in.readString();
		this.headframe = in.readString();
		this.card_type = in.readInt();
		this.gameTag = in.readString();
		this.nickname = in.readString();
		this.remark_name = in.readString();
		this.ownernickname = in.readString();
		this.headimage = in.readString();
		this.guyu_url = in.readString();
		this.image = in.readString();
		this.phonehallposter = in.readString();
		this.usercount = in.readString();
		this.school_name = in.readString();
		this.isplay = in.readInt();
		this.isfollow = in.readInt();
		this.creditLevel = in.readInt();
		this.roomType = in.readInt();
		this.online_status = in.readInt();
		// Mirrors writeValue on the write side, so a null at_room comes back null and a set value
		// comes back as a Long.
		this.at_room = (Long) in.readValue(Long.class.getClassLoader());
		this.recommend = in.readInt();
		this.province = in.readString();
		this.status = in.readInt();
		this.sort = in.readInt();
		this.enterFrom = in.readString();
		this.fromSoucre = in.readString();
		this.fromChannle = in.readString();
		this.show_poster_video = in.readInt();
		this.dynamic_video = in.readString();
		this.opentime = in.readString();
		this.timeLength = in.readLong();
		this.credit = in.readString();
		this.hotValue = in.readLong();
		this.label = in.readInt();
		this.isBlack = in.readInt();
		this.publicnotice = in.readString();
		this.fanscount = in.readInt();
		this.city = in.readString();
		this.familyBadge = in.readString();
		this.is_friend = in.readInt();
		this.follow_num = in.readInt();
		this.guardcount = in.readInt();
		this.dynamiccount = in.readInt();
		this.groupnick = in.readString();
		// Allocated here because the field is still null in a new instance, and readList needs a
		// list to fill.
		this.taskBadge = new ArrayList<TaskBadge>();
		in.readList(this.taskBadge, TaskBadge.class.getClassLoader());
		this.accountid = in.readString();
		this.tag = in.readInt();
		this.photocount = in.readInt();
		this.headimage120 = in.readString();
		this.mobilelivetitle = in.readString();
		this.slogan = in.readString();
		this.mobileliveimg = in.readString();
		this.is_black = in.readInt();
		this.remindStatus = in.readInt();
		this.addtime = in.readString();
		this.guardList = new ArrayList<GuardEntity>();
		in.readList(this.guardList, GuardEntity.class.getClassLoader());
		this.winnum = in.readInt();
		this.video_flow = in.readString();
		this.video_domain = in.readString();
		this.pktype = in.readString();
		this.enterSource = in.readString();
		this.identity = in.readString();
		this.usertag = in.readString();
		this.dan = in.readInt();
		this.grade = in.readInt();
		this.gradeStar = in.readInt();
		this.fans = in.readLong();
		this.score = in.readLong();
		this.rank = in.readInt();
		this.is_love = in.readInt();
		this.isTop = in.readInt();
		this.isShowAd = in.readByte() != 0;
		this.tagImgId = in.readInt();
		this.subTag = (SubLabelsAnchor) in.readSerializable();
		this.mainTag = (SubLabelsAnchor) in.readSerializable();
		this.exist_redpacks = in.readInt();
		this.identity_label_name = in.readString();
		this.advertiseInfo = new ArrayList<AdvertiseInfo>();
		in.readList(this.advertiseInfo, AdvertiseInfo.class.getClassLoader());
		// Matches writeTypedList, so the reader builds the list itself from DataBean.CREATOR
		// instead of filling a preallocated one.
		this.dataBeanList = in.createTypedArrayList(HomeTagInfo.DataBean.CREATOR);
		this.subscribeAnchorInfoList = new ArrayList<SubscribeAnchorInfo>();
		in.readList(this.subscribeAnchorInfoList, SubscribeAnchorInfo.class.getClassLoader());
		this.count = in.readInt();
		this.guardInfo = (GuardInfo) in.readSerializable();
		this.type = in.readInt();
		this.todayHost = (TodayHost) in.readSerializable();
		this.voiceMicInfo = (VoiceMicInfo) in.readSerializable();
		this.from = in.readString();
		this.isAnchorLiaoLiao = in.readByte() != 0;
	}

	/**
	 * Prints only part of the state. identity, usertag, mainTag, the ad and subscription lists,
	 * guardInfo and the voice and today-host objects do not appear, so two different objects can
	 * print the same text.
	 */
	@Override
	public String toString() {
		return "AnchorInfo{" +
				"rid='" + rid + '\'' +
				", uid='" + uid + '\'' +
				", nickname='" + nickname + '\'' +
				", ownernickname='" + ownernickname + '\'' +
				", headimage='" + headimage + '\'' +
				", image='" + image + '\'' +
				", phonehallposter='" + phonehallposter + '\'' +
				", usercount='" + usercount + '\'' +
				", isplay=" + isplay +
				", isfollow=" + isfollow +
				", creditLevel=" + creditLevel +
				", roomType=" + roomType +
				", recommend=" + recommend +
				", province='" + province + '\'' +
				", status=" + status +
				", sort=" + sort +
				", opentime='" + opentime + '\'' +
				", timeLength=" + timeLength +
				", credit=" + credit +
				", hotValue=" + hotValue +
				", label=" + label +
				", publicnotice='" + publicnotice + '\'' +
				", fanscount=" + fanscount +
				", city='" + city + '\'' +
				", familyBadge='" + familyBadge + '\'' +
				", is_friend=" + is_friend +
				", follow_num=" + follow_num +
				", guardcount=" + guardcount +
				", dynamiccount=" + dynamiccount +
				", groupnick='" + groupnick + '\'' +
				", taskBadge=" + taskBadge +
				", accountid='" + accountid + '\'' +
				", tag=" + tag +
				", photocount=" + photocount +
				", headimage120='" + headimage120 + '\'' +
				", mobilelivetitle='" + mobilelivetitle + '\'' +
				", slogan='" + slogan + '\'' +
				", mobileliveimg='" + mobileliveimg + '\'' +
				", is_black=" + is_black +
				", remindStatus=" + remindStatus +
				", addtime='" + addtime + '\'' +
				", guardList=" + guardList +
				", winnum=" + winnum +
				", video_flow='" + video_flow + '\'' +
				", video_domain='" + video_domain + '\'' +
				", pktype='" + pktype + '\'' +
				", enterSource='" + enterSource + '\'' +
				", dan=" + dan +
				", grade=" + grade +
				", gradeStar=" + gradeStar +
				", fans=" + fans +
				", score=" + score +
				", rank=" + rank +
				", is_love=" + is_love +
				", isTop=" + isTop +
				", school_name=" + school_name +
				", isShowAd=" + isShowAd +
				", tagId=" + tagImgId +
				", subTag=" + subTag +
				'}';
	}

	/**
	 * 热门推荐 广告数据
	 */
	public List<AdvertiseInfo> advertiseInfo;
	/**
	 * Parcelled with writeTypedList and read with createTypedArrayList, so its elements must be
	 * HomeTagInfo.DataBean instances with a CREATOR. It is public and has no accessor methods.
	 */
	public List<HomeTagInfo.DataBean> dataBeanList;

	/**
	 * 关注的主播
	 */
	public List<SubscribeAnchorInfo> subscribeAnchorInfoList;

	/**
	 * 主播守护相关保存信息
	 */
	private GuardInfo guardInfo;

	/**
	 * guardInfo is written and read through Java serialization inside the parcel, so callers get a
	 * deserialized copy after a Parcel round trip, not the original object.
	 */
	public GuardInfo getGuardInfo() {
		return guardInfo;
	}

	public void setGuardInfo(GuardInfo guardInfo) {
		this.guardInfo = guardInfo;
	}
}
