/*
 * Keeps the app's persistent settings and one-time flags in a single key-value store named
 * "config", reached through one shared instance created up front. Each setting pairs a key
 * constant with a getter and a setter. The getter supplies a default when the key is absent, and
 * the setter writes through the helper's put*2 methods. Several setters return the helper's
 * boolean result. Date-keyed flags store today's date from CommonUtil.getTodayDate() and later
 * compare it with the current date, so a new day makes them read as not done. A few generic
 * methods read and write arbitrary keys in the same store.
 */
package com.ixvavel.sixninexiu.common;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ConfigPrefs {

	/**
	 * Built during class initialization, so the constructor runs and AppGlobals.appContext is read
	 * the first time any code touches ConfigPrefs. Every caller then shares this one helper.
	 */
	private static final ConfigPrefs INSTANCE = new ConfigPrefs();
	/**
	 * Assigned only in the constructor, and every getter and setter goes through it, so all reads
	 * and writes land in the same store.
	 */
	private SharedPrefsHelper prefs = null;

	/**
	 * Returns the same instance on every call; there is no lazy creation here because the static
	 * initializer already built it.
	 */
	public static ConfigPrefs getInstance() {
		return INSTANCE;
	}

	private static final String PREFS_NAME = "config";
	// 陪玩游戏音效开关
	private static final String KEY_MBPLAY_SOUND_EFFECT = "mbplay_sound_effect";
	// 陪玩游戏背景
	private static final String KEY_MBPLAY_BT_LEVEL = "mb_play_bt_level";
	// 语音房公告提醒，默认关闭
	private static final String KEY_VOICE_ROOM_ANNOUNCE_WARN = "voice_room_announce_warn";

    // 儿童模式
    private static final String KEY_CHILDREN_MODLE = "is_childrenmodle";
    // 儿童模式密码
    private static final String KEY_CHILDREN_PASSWORD = "teenagers_password";
    // 儿童模式日期
    private static final String KEY_CHILDREN_MODEL_DAY = "teens_model_day";
    // 儿童模式时长
    private static final String KEY_CHILDREN_STATISTICS = "children_statistics";
	private static final String KEY_CID = "cid";

	/**
	 * Private, so getInstance is the only way in; it opens the helper over the store named by
	 * PREFS_NAME.
	 */
	private ConfigPrefs() {
		prefs = new SharedPrefsHelper(AppGlobals.appContext, PREFS_NAME);
	}

    // 通知状态
    private static final String SP_Notification_Status = "SP_Notification_Status";
    public boolean isNotificationStatus(){
        return prefs.getBoolean(SP_Notification_Status, false);
    }

    /**
     * The value is stored unchanged and read back by isNotificationStatus, so passing true here
     * makes that getter return true; the getter defaults to false when nothing was written.
     */
    public void setNotificationStatus(boolean isClose) {
        prefs.putBoolean2(SP_Notification_Status, isClose);
    }

    // 广告类型
    private static final String SP_AD_Type = "sp_AD_Type";

    public int getAdType() {
        // Falls back to 1, not 0, when no type has been stored.
        return prefs.getInt(SP_AD_Type, 1);
    }

    public void setAdType(int type) {
        prefs.putInt2(SP_AD_Type, type);
    }

	/*
	 * 隐身模式
	 */
	private static final String SP_Stealth_State = "SP_Stealth_State";
	public int getStealthState(){
		return prefs.getInt(SP_Stealth_State,0);
	}

    public long getStealthStateLong(){
        return prefs.getLong(SP_Stealth_State,0);
    }

    public void setStealthState(int stealth) {
        prefs.putInt2(SP_Stealth_State, stealth);
    }

    public void setStealthDueTime(long currentTimeMillis) {
        prefs.putLong2("SP_Stealth_Due_Time", currentTimeMillis);
    }

    public boolean isYearGameRoleSet(long uid) {
        // The key is the prefix followed directly by the uid, so uid 1024 reads
        // "have_set_year_game_role1024". Each account therefore keeps its own flag in the shared
        // store.
        return prefs.getBoolean("have_set_year_game_role"+uid, false);
    }

    public void setYearGameRoleSet(long uid,boolean haveSet) {
        prefs.putBoolean2("have_set_year_game_role"+uid, haveSet);
    }

    public boolean isYearMengXinDialogShown(long uid) {
        // Per-uid key built the same way as in isYearGameRoleSet; it reads false until the
        // matching setter stores true for that uid.
        return prefs.getBoolean("year_meng_xin_dialog_is_show"+uid, false);
    }

    public void setYearMengXinDialogShown(long uid,boolean haveShow) {
        prefs.putBoolean2("year_meng_xin_dialog_is_show"+uid, haveShow);
    }

    public boolean isYearGameGuideShown(long uid) {
        // Per-uid key as above; it reads false until setYearGameGuideShown stores true for that
        // uid.
        return prefs.getBoolean("year_game_guide"+uid, false);
    }

    public void setYearGameGuideShown(long uid, boolean haveShow) {
        prefs.putBoolean2("year_game_guide"+uid, haveShow);
    }

    private static final String SP_Set_Live_EnterRoom_Address_Status = "live_enter_room_address_status_1";
    /**
     * Returns a boxed Boolean from the helper's boolean read; the default false applies when the
     * key is absent.
     */
    public Boolean isLiveEnterRoomAddressStatus1(){
        return prefs.getBoolean(SP_Set_Live_EnterRoom_Address_Status, false);
    }

    // 主播方位展现
    public void setLiveEnterRoomAddressStatus1(Boolean status) {
        prefs.putBoolean2(SP_Set_Live_EnterRoom_Address_Status, status);

    }

    /** The chat's name for the enter-room address flag of the account-hide page. */
    public boolean isHideLocation() {
        return isLiveEnterRoomAddressStatus1();
    }

	/**
	 * Three keys for the returning-user checks: a string value, a boolean flag, and a separately
	 * stored check date.
	 */
	private static final String SP_USER_RETURN_AUTHOR_STATUS = "user_return_author_status";
	private static final String SP_USER_RETURN_AUTHOR_STATUS_V4 = "user_return_author_status_v4";
	private static final String SP_USER_RETURN_AUTHOR_TIME_DAY = "user_return_author_time_day";

	/*
	 * 直播页直播状态开关
	 */
	private static final String SP_LIVE_USER_DURATION_STATUS = "live_user_duration_status";
	public int  getLiveUserDurationStatus(){
		// Defaults to 0 when the status was never written.
		return prefs.getInt(SP_LIVE_USER_DURATION_STATUS,0);
	}

	public void setLiveUserDurationStatus(int live_user_duration_status) {
		prefs.putInt2(SP_LIVE_USER_DURATION_STATUS, live_user_duration_status);

	}

	/*
	 * 用户当日 进入给主播
	 */
	public String getUserReturnAuthorStatus(){
		// Returns the stored string unchanged, or an empty string when there is none. Unlike
		// getSweetHandRemindedToday, nothing here compares it with the current date.
		return prefs.getString(SP_USER_RETURN_AUTHOR_STATUS,"");
	}

	public void setUserReturnAuthorStatus(String today) {
		prefs.putString2(SP_USER_RETURN_AUTHOR_STATUS, today);

	}
	/*
	 * 用户当日 进入直播间
	 */
	public Boolean getUserReturnAuthorStatusV4(){
		return prefs.getBoolean(SP_USER_RETURN_AUTHOR_STATUS_V4,false);
	}

	public void setUserReturnAuthorStatusV4(Boolean today) {
		prefs.putBoolean2(SP_USER_RETURN_AUTHOR_STATUS_V4, today);

	}

	/** The personal page shows the returning-user icon on the same flag as the hall. */
	public boolean isShowOldUserIcon() {
		return getUserReturnAuthorStatusV4();
	}

	/*
	 * 支付信息
	 */
	private static final String SP_USER_ZHIFUBAO_INFORMATION = "user_zhifu_information";

	public String getUserZhifuInformation(){
		// Stored and returned as an opaque string; empty when unset.
		return prefs.getString(SP_USER_ZHIFUBAO_INFORMATION,"");
	}

	public void setUserZhifuInformation(String information) {
		prefs.putString2(SP_USER_ZHIFUBAO_INFORMATION, information);

	}

	/*
	 * 用户进入给主播方案
	 */
	public String getUserReturnCheckDate(){
		return prefs.getString(SP_USER_RETURN_AUTHOR_TIME_DAY,"");
	}

	public void setUserReturnCheckDate(String today) {
		prefs.putString2(SP_USER_RETURN_AUTHOR_TIME_DAY, today);

	}

	/**
	 * 消息通知总开关
	 */
	private static final String SP_MsgNotice = "msg_notice";

	public boolean isMsgNotice(){
		// Message notifications count as enabled until a false is stored, because the default is
		// true.
		return prefs.getBoolean(SP_MsgNotice,true);
	}

	public boolean setMsgNotice(boolean b){
		// Returns the helper's result from the write, not the value now stored.
		return prefs.putBoolean2(SP_MsgNotice,b);
	}

	/**
	 * 好友消息通知开关
	 */
	private static final String SP_FRIENDS_MSG_NOTICE = "friends_msg_notice";

	public boolean isFriendsMsgNotice(){
		// Defaults to true like the other message switches in this group.
		return prefs.getBoolean(SP_FRIENDS_MSG_NOTICE,true);
	}

	/**
	 * 设置开关
	 */
	public boolean setFriendsMsgNotice(boolean isChecked){
		return prefs.putBoolean2(SP_FRIENDS_MSG_NOTICE,isChecked);
	}

	/**
	 * 好友设置提示
	 */
	private static final String SP_FRIEND_SETTING_TIPS = "friend_setting_tips";

	public boolean isFriendSettingTips() {
		return prefs.getBoolean(SP_FRIEND_SETTING_TIPS, true);
	}

	public boolean setFriendSettingTips(boolean isChecked) {
		return prefs.putBoolean2(SP_FRIEND_SETTING_TIPS, isChecked);
	}
	/**
	 * 陌生人接收消息
	 */
	private static final String KEY_RECIVE_STRANGER = "recive_stranger";

	public boolean isReceiveStranger() {
		// The getter and setter are spelled differently, but both use KEY_RECIVE_STRANGER, so they
		// read and write the same value.
		return prefs.getBoolean(KEY_RECIVE_STRANGER, true);
	}

	public void setReciveStranger(boolean isChecked){
		prefs.putBoolean2(KEY_RECIVE_STRANGER,isChecked);
	}

	/**
	 * 陌生人消息提示
	 */
	private static final String SP_STRANGER_MSG_NOTICE = "stranger_msg_notice";

	public boolean isStrangerMsgNotice() {
		return prefs.getBoolean(SP_STRANGER_MSG_NOTICE, true);
	}

	public boolean setStrangerMsgNotice(boolean isChecked) {
		return prefs.putBoolean2(SP_STRANGER_MSG_NOTICE, isChecked);
	}

	/**
	 * 消息页默认显示全部
	 */
	private static final String SP_MSG_SHOW_ALL = "msg_show_all";

	public boolean isMsgShowAll() {
		// Defaults to true, so the message page shows everything until a false is stored.
		return prefs.getBoolean(SP_MSG_SHOW_ALL, true);
	}

	public boolean setMsgShowAll(boolean isShowAll) {
		return prefs.putBoolean2(SP_MSG_SHOW_ALL, isShowAll);
	}

	/**
	 * 是否显示消息提示
	 */
	private static final String SP_MSG_TAB_TIPS = "msg_tab_tips";

	public boolean isMsgTabTips() {
		return prefs.getBoolean(SP_MSG_TAB_TIPS, true);
	}

	public boolean setMsgTabTips(boolean isTips) {
		return prefs.putBoolean2(SP_MSG_TAB_TIPS, isTips);
	}

    private static final String SP_MSG_NYCAT_LOVE_CARD = "nycat_love_miao_card";
	public String getNycatLoveMiaoCard() {
		// Empty string when nothing has been stored.
		return prefs.getString(SP_MSG_NYCAT_LOVE_CARD, "");
	}

	public void setNycatLoveMiaoCard(String pic_alert) {
		prefs.putString2(SP_MSG_NYCAT_LOVE_CARD, pic_alert);
	}


    private static final String SP_HOT_WORD_DATA = "hot_word_data";

    public String getHotWordData() {
        return prefs.getString(SP_HOT_WORD_DATA, "");
    }

    public void setHotWordData(String hot_list) {
        prefs.putString2(SP_HOT_WORD_DATA, hot_list);
    }

    // 今天是否已提醒
    private static final String KEY_SWEET_HAND_TODAY_REMIND = "sweet_hand_today_remind";

    /**
     * Writes today's date only when openPackage is 1. Any other value leaves the previous date in
     * place, so an earlier mark made today still counts.
     */
    public void markSweetHandRemindedToday(int openPackage) {
        if (openPackage == 1) {
            prefs.putString2(KEY_SWEET_HAND_TODAY_REMIND, CommonUtil.getTodayDate());
        }
    }
    /**
     * Returns 1 when the stored date equals today's date, and 0 otherwise, including when nothing
     * was stored. For example, a date written yesterday no longer matches, so the result falls
     * back to 0 on the next day.
     */
    public int getSweetHandRemindedToday() {
        String old = prefs.getString(KEY_SWEET_HAND_TODAY_REMIND, "");
        // TextUtils.equals tolerates nulls, and the isEmpty test rejects a missing value before
        // the comparison.
        if (!TextUtils.isEmpty(old) && TextUtils.equals(old, CommonUtil.getTodayDate())) {
            return 1;
        }
        return 0;
    }

	// 弹幕次数
	private static final String KEY_DANMU_COUNT = "danmu_count";

	public int getDanmuCount() {
		// Defaults to 0 when no count has been stored.
		return prefs.getInt(KEY_DANMU_COUNT, 0);
	}

	public void setDanmuCount(int count) {
		prefs.putInt2(KEY_DANMU_COUNT, count);
	}

	// 是否显示 showMagic 的 new 标记
	private static final String KEY_SHOWMAGIC_NEW = "showMagic_new";

	public int getShowMagicNew() {
		return prefs.getInt(KEY_SHOWMAGIC_NEW, 0);
	}

	public void setShowMagicNew(int sm) {
		prefs.putInt2(KEY_SHOWMAGIC_NEW, sm);
	}

	// 今天是否已提醒过消费限额
	private static final String KEY_USER_TODAY_SPENDING_LIMIT_REMIND = "user_today_spending_limit_remind";

	/**
	 * Uses the opposite encoding from getSweetHandRemindedToday: 0 means today's date is already
	 * stored and 1 means it is not. A fresh install or a new day therefore yields 1.
	 */
	public int getUserTodaySpendingLimitRemind() {
		String userTodaySpendingLimitRemind = prefs.getString(KEY_USER_TODAY_SPENDING_LIMIT_REMIND, "");
		if(!TextUtils.isEmpty(userTodaySpendingLimitRemind) && TextUtils.equals(userTodaySpendingLimitRemind, CommonUtil.getTodayDate())){
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Stores the caller's string as given, so the getter matches it only when it has the same form
	 * as CommonUtil.getTodayDate().
	 */
	public void setUserTodaySpendingLimitRemind(String today) {
		prefs.putString2(KEY_USER_TODAY_SPENDING_LIMIT_REMIND, today);
	}

	// 今天是否已进入过直播间
	private static final String KEY_USER_TODAY_ENTER_ROOM = "user_today_enter_room";

	/**
	 * Always stamps the current date, so a second call on the same day changes nothing the getter
	 * can see.
	 */
	public void setUserTodayEnterRoom() {
		prefs.putString2(KEY_USER_TODAY_ENTER_ROOM, CommonUtil.getTodayDate());
	}

	/**
	 * Same encoding as getUserTodaySpendingLimitRemind: 0 if today is stored, 1 otherwise.
	 */
	public int getUserTodayEnterRoom() {
		String userTodayEnterRoom = prefs.getString(KEY_USER_TODAY_ENTER_ROOM, "");
		if(!TextUtils.isEmpty(userTodayEnterRoom) && TextUtils.equals(userTodayEnterRoom, CommonUtil.getTodayDate())){
			return 0;
		} else {
			return 1;
		}
	}

	// 今天是否已抢过红包雨
	private static final String KEY_USER_TODAY_RAIN_RED_PACKET = "user_today_rain_red_packet";

	public void setUserTodayRainRedPacket() {
		prefs.putString2(KEY_USER_TODAY_RAIN_RED_PACKET, CommonUtil.getTodayDate());
	}

	/**
	 * Same 0/1 date check as getUserTodayEnterRoom, but under the red-packet key; only the local
	 * variable name is shared.
	 */
	public int getUserTodayRainRedPacket() {
		String userTodayEnterRoom = prefs.getString(KEY_USER_TODAY_RAIN_RED_PACKET, "");
		if(!TextUtils.isEmpty(userTodayEnterRoom) && TextUtils.equals(userTodayEnterRoom, CommonUtil.getTodayDate())){
			return 0;
		} else {
			return 1;
		}
	}

	// 儿童模式
	public boolean isChildrenModle(){
		// This class reads the children-mode keys but defines no setters for them.
		return prefs.getBoolean(KEY_CHILDREN_MODLE, false);
	}

	public String getTeenagersPassword() {
		// Returns null, not an empty string, when no password is stored, so callers must check for
		// null.
		return prefs.getString(KEY_CHILDREN_PASSWORD, null);
	}

	public String getTeensModelDay() {
		return prefs.getString(KEY_CHILDREN_MODEL_DAY, "");
	}

	public Long getChildrenStatistics() {
		// Returns the helper's value boxed as a Long, 0 when unset.
		return prefs.getLong(KEY_CHILDREN_STATISTICS, 0L);
	}

	private static final String KEY_NEW_AUTUMN_BUY_TIME = "new_autumn_buy_time";

	public String getNewAutumnBuyTime() {
		// Null default, unlike most string getters here, which fall back to an empty string.
		return prefs.getString(KEY_NEW_AUTUMN_BUY_TIME, null);
	}

	public void setNewAutumnBuyTime(String today) {
		prefs.putString2(KEY_NEW_AUTUMN_BUY_TIME, today);
	}

	public void clear() {
		// Delegates to the helper's clearAll for this store, which covers every key this class
		// uses, including the login flag and cid.
		prefs.clearAll();
	}

	public String getStringByKey(String key) {
		// Reads any key in this store and returns an empty string when it is absent.
		return prefs.getString(key,"");
	}

	// 按 key 读取列表
	public ArrayList getListByKey(String key) {
		// Raw ArrayList, so the compiler checks no element type and callers must cast the elements
		// themselves.
		return prefs.getList(key);
	}

	public void saveList(String key, ArrayList object) {
		// Pairs with getListByKey; both must be given the same key for the list to round-trip.
		prefs.putList(key, object);
	}

	// 直播间道具提示显示
	private static final String KEY_IS_SHOW_PROPS_PROMPT = "is_show_props_prompt";

	public int getIsShowPropsPrompt(){
		// Defaults to 0 when no mark has been stored.
		return prefs.getInt(KEY_IS_SHOW_PROPS_PROMPT, 0);
	}

	public void setIsShowPropsPrompt(int mark){
		prefs.putInt2(KEY_IS_SHOW_PROPS_PROMPT, mark);
	}

	// 新用户礼物活动
	private static final String KEY_IS_ACT_NEW_USER_GIFT = "is_act_new_user_gift";
	public int getIsActNewUserGift(){
		// Defaults to 0 when no value has been stored.
		return prefs.getInt(KEY_IS_ACT_NEW_USER_GIFT, 0);
	}
	public void setIsActNewUserGift(int showActNewUserGift){
		prefs.putInt2(KEY_IS_ACT_NEW_USER_GIFT, showActNewUserGift);
	}

	// 第三方数据
	private static final String KEY_THIRD_HIT_DATA = "ThirdHitData";
	public String getThirdHitData() {
		// Default is the string "none" rather than empty, so a missing value and a stored empty
		// string read differently.
		return prefs.getString(KEY_THIRD_HIT_DATA, "none");
	}
	public void setThirdHitData(String mData) {
		prefs.putString2(KEY_THIRD_HIT_DATA, mData);
	}

	// 相机特效配置
	private static final String KEY_CAMERA_EFFECT_CONFIG = "camera_effect_config";

	public String getCameraEffectConfig() {
		// Null when unset; the setter below returns the helper's write result.
		return prefs.getString(KEY_CAMERA_EFFECT_CONFIG, null);
	}


	public boolean setCameraEffectConfig(String config){
		return prefs.putString2(KEY_CAMERA_EFFECT_CONFIG, config);
	}

	// 滤镜特效配置
	private static final String KEY_FILTER_EFFECT_CONFIG = "filter_effect_config";

	public boolean setFilterEffectConfig(String config){
		return prefs.putString2(KEY_FILTER_EFFECT_CONFIG, config);
	}

	public String getFilterEffectConfig() {
		// Null when unset, like the camera effect config.
		return prefs.getString(KEY_FILTER_EFFECT_CONFIG, null);
	}

	public String getCid() {
		// Null default, so callers must handle the case where no cid has been saved yet.
		return prefs.getString(KEY_CID, null);
	}

	public void setCid(String cid) {
		prefs.putString2(KEY_CID, cid);
	}

	// 腾讯好友申请
	private static final String KEY_TENCENT_FRIENDAPPLY = "tencent_friendapply";

	public String getTencentFriendApply() {
		// Empty string when nothing has been stored.
		return prefs.getString(KEY_TENCENT_FRIENDAPPLY, "");
	}

	public void setTencentFriendApply(String msg){
		prefs.putString2(KEY_TENCENT_FRIENDAPPLY, msg);
	}

	private static final String KEY_SAVE_SERVICE_HELP = "saveServiceHelp";

	public String getSaveServiceHelp() {
		return prefs.getString(KEY_SAVE_SERVICE_HELP, "");
	}

	/**
	 * The setter and getSaveServiceHelp have different names, but both use KEY_SAVE_SERVICE_HELP.
	 */
	public void setServiceHelpJson(String proble){
		prefs.putString2(KEY_SAVE_SERVICE_HELP, proble);
	}

	private static final String KEY_TENCENT_INTERACTIVE = "tencent_interactive";

	public String getTencentInteractive() {
		return prefs.getString(KEY_TENCENT_INTERACTIVE, "");
	}

	public void setTencentInteractive(String interactive){
		prefs.putString2(KEY_TENCENT_INTERACTIVE, interactive);
	}

	private static final String KEY_START_REMINDER = "startreminder";


	public String getStartReminder() {
		return prefs.getString(KEY_START_REMINDER, "");
	}

	public void setStartReminder(String reminder) {
		prefs.putString2(KEY_START_REMINDER, reminder);
	}

	// 语音房公告时间
	private static final String KEY_ANNOUNCEMENT_TIME = "voice_annountment_time";

	public String getVoiceRoomAnnounceDateClicked() {
		// Empty string until a click date has been stored.
		return prefs.getString(KEY_ANNOUNCEMENT_TIME, "");
	}
	public void setVoiceRoomAnnounceDateClicked(String time) {
		prefs.putString2(KEY_ANNOUNCEMENT_TIME, time);
	}

	// 语音房公告  开启通知
	public boolean isVoiceRoomAnnounceWarn() {
		return prefs.getBoolean(KEY_VOICE_ROOM_ANNOUNCE_WARN, false);
	}

	public void setVoiceRoomAnnounceWarn(boolean announceWarn) {
		prefs.putBoolean2(KEY_VOICE_ROOM_ANNOUNCE_WARN, announceWarn);
	}

	public void setVoiceRoomAnnounceHasRead(boolean hasRead) {
		prefs.putBoolean2("voice_room_announce_has_read", hasRead);
	}

	// 陪玩游戏背景
	public float getMbPlayBtLevel() {
		// Float read with a default of 1 when no level has been stored.
		return prefs.getFloat(KEY_MBPLAY_BT_LEVEL, 1);
	}

	public void setMbPlayBtLevel(float balance) {
		prefs.putFloat2(KEY_MBPLAY_BT_LEVEL, balance);
	}

	// 陪玩游戏音效开关
	public int getMbPlaySoundEffect() {
		// Defaults to 0 when the switch was never written.
		return prefs.getInt(KEY_MBPLAY_SOUND_EFFECT, 0);
	}

	public void setMbplaySoundEffect(int soundEffect) {
		prefs.putInt2(KEY_MBPLAY_SOUND_EFFECT, soundEffect);
	}

	// 陪练游戏引导
	private static final String KEY_MBPLAY_GUIDE_SHOW = "mbplay_guide_show";

	public boolean isMbplayGuideShow() {
		// Guide flags default to true, so the guide counts as pending until its setter stores
		// false.
		return prefs.getBoolean(KEY_MBPLAY_GUIDE_SHOW, true);
	}

	public boolean setMbplayGuideShow(boolean isMbplayGuideShow) {
		return prefs.putBoolean2(KEY_MBPLAY_GUIDE_SHOW,isMbplayGuideShow);
	}

	// 陪练游戏PK玩法引导
	private static final String KEY_MBPLAY_PK_GUIDE_SHOW = "mbplay_pk_guide_show";

	public boolean isMbplayPkGuideShow() {
		// Defaults to true, like the other guide flags.
		return prefs.getBoolean(KEY_MBPLAY_PK_GUIDE_SHOW, true);
	}

	public void setMbplayPkGuideShow(boolean isMbplayPkGuideShow) {
		prefs.putBoolean2(KEY_MBPLAY_PK_GUIDE_SHOW, isMbplayPkGuideShow);
	}

	// 陪练首次发送逗图
	private static final String KEY_MB_IS_FIRST_DOUTU = "mb_is_first_doutu";


	public boolean isMbFirstDoutu() {
		// True until setMbIsFirstDoutu stores false.
		return prefs.getBoolean(KEY_MB_IS_FIRST_DOUTU, true);
	}

	public void setMbIsFirstDoutu(boolean isFirst) {
		prefs.putBoolean2(KEY_MB_IS_FIRST_DOUTU, isFirst);
	}

	// git_hot 是否首次显示
	private static final String KEY_GIT_HOT_FIRST_SHOW = "git_hot_first_show";

	public void setGitHotFirstShow(boolean fliish){
		prefs.putBoolean2(KEY_GIT_HOT_FIRST_SHOW, fliish);
	}

	public boolean isGitHotFirstShow() {
		// True until setGitHotFirstShow stores false.
		return prefs.getBoolean(KEY_GIT_HOT_FIRST_SHOW, true);
	}

	// 添加好友限制的状态
	private static final String KEY_CAN_ADD_FRIEND_STATUS = "can_add_friend_status";

	public boolean canAddFriendStatus(){
		// Defaults to true, so adding friends is allowed until a false is stored.
		return prefs.getBoolean(KEY_CAN_ADD_FRIEND_STATUS, true);

	}
	public boolean setCanAddFriendStatus(boolean status) {
		return prefs.putBoolean2(KEY_CAN_ADD_FRIEND_STATUS, status);
	}

	private static final String KEY_ADD_FRIEND_TYPE = "add_friend_type";

	public int getAddFriendType(){
		// Falls back to 1 when no type has been stored.
		return prefs.getInt(KEY_ADD_FRIEND_TYPE, 1);
	}
	public boolean setAddFriendType(int type) {
		return prefs.putInt2(KEY_ADD_FRIEND_TYPE, type);
	}

	private static final String KEY_DYNAMIC_RECORD_DATA = "dynamic_record_data";
	private static final String KEY_DYNAMIC_RECORD_TIME = "dynamic_record_time";

	/**
	 * The data and its time are kept under separate keys; both are empty when unset.
	 */
	public String getDynamicRecordData() {
		return prefs.getString(KEY_DYNAMIC_RECORD_DATA, "");
	}

	public void setDynamicRecordData(String data) {
		prefs.putString2(KEY_DYNAMIC_RECORD_DATA, data);
	}

	public String getDynamicRecordTime() {
		return prefs.getString(KEY_DYNAMIC_RECORD_TIME, "");
	}

	public void setDynamicRecordTime(String today) {
		prefs.putString2(KEY_DYNAMIC_RECORD_TIME, today);
	}

	public boolean isVideoCoverDotShown(String key) {
		// The key is the caller's key plus a fixed suffix, so "42" becomes
		// "42_is_need_show_video_cover_dot". Returns true until markVideoCoverDotShown has stored
		// false for that key.
		return prefs.getBoolean(key + "_is_need_show_video_cover_dot", true);
	}

	public void markVideoCoverDotShown(String key) {
		// Only ever writes false; nothing in this class sets the flag back to true.
		prefs.putBoolean2(key + "_is_need_show_video_cover_dot", false);
	}

	private static final String KEY_SAY_HI_WORD_SET = "say_hi_word_set";

	public Set<String> getSayHiWordSet() {
		// Null when no set is stored; addSayHiWord and removeSayHiWord both branch on that null.
		return prefs.getStringSet(KEY_SAY_HI_WORD_SET,null);

	}
	public void addSayHiWord(String hiWord) {
		// Read-modify-write: fetches the stored set, adds the word, then writes the whole set
		// back. A word that is already present leaves the set unchanged.
		Set<String> sayHiWordSet = getSayHiWordSet();
		if(sayHiWordSet == null){
			// This is the first word ever, so start an empty set because the getter returned null.
			sayHiWordSet = new HashSet<>();
		}
		sayHiWordSet.add(hiWord);
		prefs.putStringSet2(KEY_SAY_HI_WORD_SET, sayHiWordSet);
	}

	public void removeSayHiWord(String hiWord) {
		Set<String> sayHiWordSet = getSayHiWordSet();
		// With no stored set there is nothing to remove, so no write happens.
		if(sayHiWordSet != null){
			sayHiWordSet.remove(hiWord);
			prefs.putStringSet2(KEY_SAY_HI_WORD_SET, sayHiWordSet);
		}
	}

	public Boolean getPushRoomMsg(){
	    // Reads literal keys that have no setter in this class; the defaults are false and an
	    // empty string.
	    return prefs.getBoolean("push_room_msg", false);
    }
    public String getPushRoomRids(){
        return prefs.getString("push_room_rids", "");
    }

    private static final String KEY_IS_LOGIN = "is_login";

    /**
     * Defaults to false, so a fresh store reads as logged out.
     */
    public boolean isLogin() {
        return prefs.getBoolean(KEY_IS_LOGIN, false);
    }

    public void setLogin(boolean isLogin) {
        prefs.putBoolean2(KEY_IS_LOGIN, isLogin);
    }
	/**
	 * Writes any key in this store; it has the same effect as setStringValue.
	 */
	public void setStringForKey(String key,String value){
	    prefs.putString2(key,value);
    }

    public void setStringValue(String key,String value){
        prefs.putString2(key,value);
    }

    public String getStringOrZero(String key){
        // Returns the string "0" rather than an empty string when the key is absent.
        return prefs.getString(key,"0");
    }


}
