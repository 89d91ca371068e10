/*
 * Carries a room's system-level settings as plain data: feature and event switches held as ints or
 * a boolean, several URLs and tip texts, and lists of messages, chat words, pay-type entries and
 * user levels. Every getter returns its field unchanged and every setter overwrites it, with no
 * validation or derived values. The meaning of each switch therefore lives with the code that
 * reads it. Some accessor names differ from their fields, and one field has two accessor pairs, so
 * callers should go by the field each method touches.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class RoomSystemMsgResult implements Serializable {

	/**
	 * Fixed version id, so serialized instances keep the same id when fields are added or removed;
	 * getSerialVersionUID exposes it statically.
	 */
	private static final long serialVersionUID = 1L;

	private String facedetection_url;

	private int common_status;

	private int yearRace_status;
	
	private int party_day_status;

	//特惠礼包
	private int activity_2022_single_pack;
	//2021元旦活动
	private int activity_2021newyear_status;
   //2022春节活动
	private int show_new_2022_year;
	private int jubilee;

	/**
	 * Explicitly set to 0, which is also the Java default for an int field, as with the other
	 * fields below that are initialized to 0.
	 */
	private int show_brill = 0;

	/**
	 * Null until set; getPriv returns the stored list itself, so changes made through it show up
	 * in this object.
	 */
	private List<RoomSystemMessage> priv;
	//精准人脸
	private KwLibBin faceTrack;
	//小视频URL
	private String short_video_url;

	private int is_show_liaoliao;
	private int showwwj;

	private int show_guide_tag = 0;

	/**
	 * Same reference handling as priv: the list passed to setChatWord is stored as given, not
	 * copied.
	 */
	private List<String> chatWord;

	private int show_audo_tag = 0;

	private int gdt_ad_ratio=0;
	private int show_game_sdk=0;
	//支付渠道展示
	private List<PayTypeShowBean> payTypeShow;

	/**
	 * These accessors sit ahead of the field they use; Java allows a method to refer to a field
	 * declared later in the class.
	 */
	public int getYear_2021race_status() {
		return year_2021race_status;
	}

	public void setYear_2021race_status(int year_2021race_status) {
		this.year_2021race_status = year_2021race_status;
	}

	/**
	 * Backing field for the two accessors just above.
	 */
	private int year_2021race_status=0;

	private YearCelebrationImgBean yearCelebration;

	/**
	 * Single pay-type object, separate from the payTypeShow list; the two are set independently
	 * and never checked against each other.
	 */
	private PayTypeBean payType;
	/**
	 * Plain int switches; only the commented fields document 1 as the value that shows the
	 * feature, and nothing here limits any of them to 0 or 1.
	 */
	private int isShowSign=0;
	private int isShowGashapon = 0;
	private int isShowFool = 0;  //愚人节活动显示   1为显示
	private int isShowHostRank = 0;  //显示主攻擂台   1为显示
	private int isShowClientRank = 0;//显示守擂台   1为显示
	/**
	 * Boolean, unlike the neighbouring int switches, so it is read through isDoupic.
	 */
	private boolean doupic;
	private String wearGuideTip;  //穿戴插件的tips
	private String placeholder;
	private String oneArAnchorImgMp4;  //一键美化图，是个传mp4地址，包含两张图片
	private List<UserCustomLevel> topUserLevel;

	public List<PayTypeShowBean> getPayTypeShow() {
		return payTypeShow;
	}

	public void setPayTypeShow(List<PayTypeShowBean> payTypeShow) {
		this.payTypeShow = payTypeShow;
	}

	public PayTypeBean getPayType() {
		return payType;
	}

	public void setPayType(PayTypeBean payType) {
		this.payType = payType;
	}

	public YearCelebrationImgBean getYearCelebration() {
		return yearCelebration;
	}

	public void setYearCelebration(YearCelebrationImgBean yearCelebration) {
		this.yearCelebration = yearCelebration;
	}

	public int getIsShowHostRank() {
		return isShowHostRank;
	}

	public void setIsShowHostRank(int isShowHostRank) {
		this.isShowHostRank = isShowHostRank;
	}

	public int getIsShowClientRank() {
		return isShowClientRank;
	}

	public void setIsShowClientRank(int isShowClientRank) {
		this.isShowClientRank = isShowClientRank;
	}

	public int getIsShowGashapon() {
		return isShowGashapon;
	}

	public void setIsShowGashapon(int isShowGashapon) {
		this.isShowGashapon = isShowGashapon;
	}

	public int getIsShowSign() {
		return isShowSign;
	}

	public void setIsShowSign(int isShowSign) {
		this.isShowSign = isShowSign;
	}

	public int getShow_game_sdk() {
		return show_game_sdk;
	}

	public void setShow_game_sdk(int show_game_sdk) {
		this.show_game_sdk = show_game_sdk;
	}

	public int getGdt_ad_ratio() {
		return gdt_ad_ratio;
	}

	public void setGdt_ad_ratio(int gdt_ad_ratio) {
		this.gdt_ad_ratio = gdt_ad_ratio;
	}

	public int getShow_audo_tag() {
		return show_audo_tag;
	}

	public void setShow_audo_tag(int show_audo_tag) {
		this.show_audo_tag = show_audo_tag;
	}

	public List<String> getChatWord() {
		return chatWord;
	}

	public void setChatWord(List<String> chatWord) {
		this.chatWord = chatWord;
	}

	public int getShow_guide_tag() {
		return show_guide_tag;
	}

	public void setShow_guide_tag(int show_guide_tag) {
		this.show_guide_tag = show_guide_tag;
	}

	public int getIs_show_liaoliao() {
		return is_show_liaoliao;
	}

	public void setIs_show_liaoliao(int is_show_liaoliao) {
		this.is_show_liaoliao = is_show_liaoliao;
	}

	/**
	 * Its setter, setShowwwj, sits further down after the faceTrack accessors.
	 */
	public int getShowwwj() {
		return showwwj;
	}

	public String getShort_video_url() {
		return short_video_url;
	}

	public void setShort_video_url(String short_video_url) {
		this.short_video_url = short_video_url;
	}

	public KwLibBin getFaceTrack() {
		return faceTrack;
	}

	public void setFaceTrack(KwLibBin faceTrack) {
		this.faceTrack = faceTrack;
	}

	public void setShowwwj(int showwwj) {
		this.showwwj = showwwj;
	}

	public List<RoomSystemMessage> getPriv() {
		return priv;
	}

	public void setPriv(List<RoomSystemMessage> priv) {
		this.priv = priv;
	}

	public int getJubilee() {
		return jubilee;
	}

	public void setJubilee(int jubilee) {
		this.jubilee = jubilee;
	}

	public int getYearRace_status() {
		return yearRace_status;
	}

	public void setYearRace_status(int yearRace_status) {
		this.yearRace_status = yearRace_status;
	}
	
	public int getParty_day_status() {
		return party_day_status;
	}

	public void setParty_day_status(int party_day_status) {
		this.party_day_status = party_day_status;
	}

	public String getFacedetection_url() {
		return facedetection_url;
	}

	public void setFacedetection_url(String facedetection_url) {
		this.facedetection_url = facedetection_url;
	}

	public int getCommon_status() {
		return common_status;
	}

	public void setCommon_status(int common_status) {
		this.common_status = common_status;
	}

	public int getActivity_2022_single_pack() {
		return activity_2022_single_pack;
	}

	public void setActivity_2022_single_pack(int activity_2022_single_pack) {
		this.activity_2022_single_pack = activity_2022_single_pack;
	}
	public int getActivity_2021newyear_status() {
		return activity_2021newyear_status;
	}

	public void setActivity_2021newyear_status(int activity_2021newyear_status) {
		this.activity_2021newyear_status = activity_2021newyear_status;
	}
	/**
	 * Reads the show_new_2022_year field despite the method name; setSpring_2022festival_status
	 * writes that same field.
	 */
	public int getSpring_2022festival_status() {
		return show_new_2022_year;
	}

	public void setSpring_2022festival_status(int show_new_2022_year) {
		this.show_new_2022_year = show_new_2022_year;
	}
	/**
	 * Returns the int isShowFool switch even though the is prefix usually marks a boolean getter;
	 * setShowFool writes the same field.
	 */
	public int isShowFool() {
		return isShowFool;
	}

	public void setShowFool(int showFool) {
		isShowFool = showFool;
	}
	public int getShow_brill() {
		return show_brill;
	}

	public void setShow_brill(int show_brill) {
		this.show_brill = show_brill;
	}
	public boolean isDoupic() {
		return doupic;
	}

	public void setDoupic(boolean doupic) {
		this.doupic = doupic;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getWearGuideTip() {
		return wearGuideTip;
	}

	public void setWearGuideTip(String wearGuideTip) {
		this.wearGuideTip = wearGuideTip;
	}

	public String getPlaceholder() {
		return placeholder;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	/**
	 * Reads oneArAnchorImgMp4, the same field as getOneArAnchorImgMp4, so either of the two
	 * setters changes the value both getters return.
	 */
	public String getOneArAnchorImg() {
		return oneArAnchorImgMp4;
	}

	public void setOneArAnchorImg(String oneArAnchorImgMp4) {
		this.oneArAnchorImgMp4 = oneArAnchorImgMp4;
	}

	public String getOneArAnchorImgMp4() {
		return oneArAnchorImgMp4;
	}

	public void setOneArAnchorImgMp4(String oneArAnchorImgMp4) {
		this.oneArAnchorImgMp4 = oneArAnchorImgMp4;
	}

	/**
	 * Null until set; this list is stored and returned by reference, like the other list fields.
	 */
	public List<UserCustomLevel> getTopUserLevel() {
		return topUserLevel;
	}

	public void setTopUserLevel(List<UserCustomLevel> topUserLevel) {
		this.topUserLevel = topUserLevel;
	}
}
