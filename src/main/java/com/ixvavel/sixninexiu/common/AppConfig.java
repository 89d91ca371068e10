/*
 * Keeps the app's small persistent settings in one preference file named app_config, reached
 * through a single eagerly created instance. Most methods are getter and setter pairs over
 * SharedPrefsHelper keys, and most getters pass their own default for a key that was never
 * written. Some keys get a suffix: today's date from CommonUtil.getTodayDate for once-per-day
 * records, a guid, anchor uid or the current user's uid for per-account values, or a URL. Every
 * method that reads AppGlobals.currentUser writes nothing, or returns false or 0, when no user is
 * set. A few fields and setInLiveRoom hold state only in memory, and clearConfig empties the whole
 * preference file.
 */
package com.ixvavel.sixninexiu.common;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.MiitHelper;
import com.ixvavel.sixninexiu.common.util.SharedPrefsHelper;
import com.tencent.qcloud.tim.uikit.PushContants;

import java.util.HashSet;
import java.util.Set;

public class AppConfig {
    /**
     * Built during class initialization, so the constructor, and with it the read of
     * AppGlobals.appContext, runs on the first touch of AppConfig; getInstance then always hands
     * back this one object.
     */
    private static final AppConfig INSTANCE=new AppConfig();
    private SharedPrefsHelper prefs=null;
    private static final String CONFIG_NAME="app_config";
    //弹窗种类
    private final String giftType="GIFT";
    /**
     * These strings double as preference keys: getGiftFlag reads GIFT, getPrizeFlag PRIZE,
     * getEnterRoomFlag ENTER_ROOM, getGiftVibratorEffectFlag GIFT_VIBRATOR_EFFECT and
     * getInitEffectFlag INIT_EFFECT, so changing a value cuts off whatever is already stored under
     * the old key.
     */
    private final String prizeType="PRIZE";
    private final String enterRoomType="ENTER_ROOM";
    private final String giftVibratorEffectType="GIFT_VIBRATOR_EFFECT";
    private final String initEffectType="INIT_EFFECT";
    private AppConfig(){
        // AppGlobals.appContext is read once here; every later call goes through this one helper
        // bound to the app_config file.
        prefs=new SharedPrefsHelper(AppGlobals.appContext,CONFIG_NAME);
    }
    public static AppConfig getInstance(){
        return INSTANCE;
    }

    public String getChannel(){
        return prefs.getString("channel","");
    }

    public void setChannel(String channel){
        prefs.putString2("channel",channel);
    }

    /**
     * Returns the boolean reported by putString2; the JSON is stored as given and is not parsed
     * here.
     */
    public boolean saveSplashAdJson(String json){
        return prefs.putString2("splash_ad_json",json);
    }

    public String getSplashAdJson(){
        return prefs.getString("splash_ad_json","");
    }

    /**
     * Keyed by today's date, so the first read each day returns null until addSplashAdShowed
     * writes; ids added yesterday sit under yesterday's key and are not seen today.
     */
    public Set<String> getSplashAdShowed(){
        return prefs.getStringSet("splash_ad_showed"+ CommonUtil.getTodayDate(),null);
    }

    public void addSplashAdShowed(String id){
        Set<String> ids=getSplashAdShowed();
        if (ids==null){
            ids=new HashSet<>();
        }
        // Adding an id already present leaves the set unchanged, but the set is still written back
        // under today's key.
        ids.add(id);
        prefs. putStringSet2("splash_ad_showed"+CommonUtil.getTodayDate(),ids);
    }

    /**
     * Per day like the shown-ids set: a new day reads 0 until setSplashAdShowIndex writes.
     */
    public int getSplashAdShowIndex(){
        return prefs.getInt("splash_ad_show_index"+CommonUtil.getTodayDate(),0);
    }

    public void setSplashAdShowIndex(int index){
        prefs.putInt2("splash_ad_show_index"+CommonUtil.getTodayDate(),index);
    }

    public boolean isStoreGuide(){
        return prefs.getBoolean("store_guide",false);
    }

    public void setStoreGuide(boolean storeGuide){
        prefs.putBoolean2("store_guide",storeGuide);
    }

    public boolean setUpdataFlag(boolean flag){
       return prefs.putBoolean2("updataflag",flag);
    }

    /**
     * Both update-flag methods use the key updataflag; before any write the getter reports true.
     */
    public boolean getUpdataFlag(){
        return prefs.getBoolean("updataflag",true);
    }

    public boolean setInappFlag(boolean flag){
       return prefs.putBoolean2("inappflag",flag);
    }

    /**
     * Defaults to true, like the update flag, so it reads as on until a false is stored.
     */
    public boolean getInappFlag(){
        return prefs.getBoolean("inappflag",true);
    }

    /**
     * The key is spelled neary; setNearby and setRegionName both write it, and before any write
     * the fixed default label is returned.
     */
    public String getNearby(){
        return prefs.getString("neary","附近");
    }

    public void setNearby(String nearby){
        prefs.putString2("neary",nearby);
    }

    /** The city page's name for the stored nearby region. */
    public String getRegionName(){
        return getNearby();
    }

    public void setRegionName(String name){
        setNearby(name);
    }

    /**
     * Defaults to false; setInitEffectFlag can only move it to true, and only clearConfig brings
     * the default back.
     */
    public boolean getInitEffectFlag(){
        return prefs.getBoolean(initEffectType,false);
    }

    public void setInitEffectFlag(){
        prefs.putBoolean2(initEffectType,true);

    }

    /**
     * Defaults to true until setEnterRoomFlag stores false.
     */
    public boolean getEnterRoomFlag(){
        return prefs.getBoolean(enterRoomType,true);
    }

    public void setEnterRoomFlag(boolean string){
        prefs.putBoolean2(enterRoomType,string);

    }

    public void saveNothing(int zero){}
    public int getZero(){return 0;}
    /**
     * One key per guid, e.g. guid 42 gives near_live_42; a guid never written reads false.
     */
    public void setNearLive(long guid, boolean isNearLive) {
        prefs.putBoolean2("near_live_" + guid, isNearLive);
    }

    public boolean isNearLive(long guid) {
        return prefs.getBoolean("near_live_" + guid, false);
    }

    public void setPersonalRecommend(long guid, boolean isPersonalRecommend) {
        prefs.putBoolean2("personal_recommend_" + guid, isPersonalRecommend);
    }

    /**
     * Unlike the near-live flag, this and the friend-chat flag default to true for a guid never
     * written.
     */
    public boolean isPersonalRecommend(long guid) {
        return prefs.getBoolean("personal_recommend_" + guid, true);
    }

    public void setFriendChat(long guid, boolean isFriendChat) {
        prefs.putBoolean2("friend_chat_" + guid, isFriendChat);
    }

    public boolean isFriendChat(long guid) {
        return prefs.getBoolean("friend_chat_" + guid, true);
    }

    public void setTencentSystemLast(String tencentSystemLast) {
        prefs.putString2("tencent_systemLast", tencentSystemLast);
    }

    public String getTencentSystemLast() {
        return prefs.getString("tencent_systemLast", "");
    }

    /**
     * Shares the namespace with the named keys, so getStringByKey("channel") returns the same
     * value as getChannel; getTextByKey does the same read and saveStringByKey the same write as
     * setStringByKey.
     */
    public String getStringByKey(String k) {
        return prefs.getString(k, "");
    }

    public void setStringByKey(String k, String data) {
        prefs.putString2(k, data);
    }

    /** Raw JSON of the last domain config response, applied at start-up before the fetch answers. */
    public String getDomainConfigApi() {
        return prefs.getString("domain_config_api", "");
    }

    public void setDomainConfigApi(String json) {
        prefs.putString2("domain_config_api", json);
    }

    /** Notification switch last reported to the server: 0 none yet, 1 on, 2 off. */
    public int getNoticeSwitch() {
        return prefs.getInt("notice_switch", 0);
    }

    public void setNoticeSwitch(int state) {
        prefs.putInt2("notice_switch", state);
    }

    /**
     * Reads false for an absent key; setBooleanByKey writes into the same namespace.
     */
    public boolean getBooleanByKey(String k) {
        return prefs.getBoolean(k, false);
    }

    public String getTextByKey(String k) {
        return prefs.getString(k, "");
    }

    public void saveStringByKey(String k, String data) {
        prefs.putString2(k, data);
    }

    /**
     * An absent key reads 0 here; getFloatByKey lets the caller choose the default instead.
     */
    public float getFloatValue(String k){return prefs.getFloat(k, 0);}

    /**
     * setFloatByKey and saveFloatByKey perform the same write.
     */
    public void setFloatByKey(String k, float data) {
        prefs.putFloat2(k, data);
    }

    public void saveFloatByKey(String k, float data) {
        prefs.putFloat2(k, data);
    }

    public float getFloatByKey(String k, float data){return prefs.getFloat(k, data);}

    /**
     * One entry per anchor uid with no separator, e.g. anchor 9 gives connectmicpay_infos9.
     */
    public void setConnectMicPayInfos(long anchorUid, String infoStr) {
        prefs.putString2("connectmicpay_infos" + anchorUid, infoStr);
    }

    public String getConnectMicPayInfos(long anchorUid) {
       // Returns null, not an empty string, when nothing is stored for that anchor, so callers
       // must check for null.
       return prefs.getString("connectmicpay_infos" + anchorUid,null);
    }

    public void setLiveCarList(String str) {
        prefs.putString2("live_car_list", str);
    }

    public String getLiveCarList() {
        return prefs.getString("live_car_list", "");
    }

    public void setLivePushDownResVersion(String str) {
        prefs.putString2("live_push_down_res_version", str);
    }

    public String getLivePushDownResVersion() {
        return prefs.getString("live_push_down_res_version", "");
    }

    public void setIsShowClientRank(int i) {
        prefs.putInt2("is_show_client_rank", i);
    }

    /**
     * Both rank switches read 0 until a value is stored.
     */
    public int getIsShowClientRank() {
        return prefs.getInt("is_show_client_rank", 0);
    }

    public void setIsShowHostRank(int i) {
        prefs.putInt2("is_show_host_rank", i);
    }

    public int getIsShowHostRank() {
        return prefs.getInt("is_show_host_rank", 0);
    }

    public void setTeensModelDay(String day) {
        prefs.putString2("teens_model_day", day);
    }

    public String getTeensModelDay() {
        return prefs.getString("teens_model_day", "");
    }

    public boolean saveTeenagersPassword(String password) {
        return prefs.putString2("teenagers_password", password);
    }

    /**
     * A null result means no password was ever saved, which differs from a saved empty string
     * returned as is.
     */
    public String getTeenagersPassword() {
        return prefs.getString("teenagers_password", null);
    }

    public void setPrivicyEnable(boolean privicyEnable) {
        prefs.putBoolean2("privicy_enable", privicyEnable);
    }

    public boolean getPrivicyEnable() {
        return prefs.getBoolean("privicy_enable", false);
    }

    public void setLoginDialogCheckState(boolean isCheck) {
        prefs.putBoolean2("login_dialog_check_state", isCheck);
    }

    public boolean getLoginDialogCheckState() {
        return prefs.getBoolean("login_dialog_check_state", false);
    }

    public void setPrivacyProtoclAgree(boolean s) {
        prefs.putBoolean2("privacy_protocl_agree", s);
    }

    public Boolean getPrivacyProtoclAgree() {
        return prefs.getBoolean("privacy_protocl_agree", false);
    }

    /**
     * Only state 1 writes, storing today's date; any other state leaves the stored date as it was.
     */
    public void saveSweetHandRemind(int state) {
        if (state == 1) {
            prefs.putString2("sweet_hand_today_remind", CommonUtil.getTodayDate());
        }
    }

    public int getSweetHandRemindState() {
        String date = prefs.getString("sweet_hand_today_remind", "");
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        // Example: saved with state 1 today, this returns 1; the same stored date read on a later
        // day returns 0.
        return TextUtils.equals(date, CommonUtil.getTodayDate()) ? 1 : 0;
    }

    public int getFirstSweetHand() {
        return prefs.getInt("first_sweet_hand", 0);
    }

    /**
     * Only 1 is stored, so once set the flag cannot be cleared here; any other value is ignored.
     */
    public void setFirstSweetHand(int i) {
        if (i == 1) {
            prefs.putInt2("first_sweet_hand", i);
        }
    }

    public int getFirstSweetHandRank() {
        return prefs.getInt("first_sweet_hand_rank", 0);
    }

    /**
     * Same one-way rule as setFirstSweetHand: only 1 is written.
     */
    public void setFirstSweetHandRank(int i) {
        if (i == 1) {
            prefs.putInt2("first_sweet_hand_rank", i);
        }
    }

    public boolean getIsChildrenMode() {
        return prefs.getBoolean("is_childrenmodle", false);
    }

    public void setIsChildrenMode(boolean s) {
        prefs.putBoolean2("is_childrenmodle", s);
    }

    public void setChildrenStatistics(Long l) {
        prefs.putLong2("children_statistics", l);
    }

    public Long getChildrenStatistics() {
        return prefs.getLong("children_statistics", 0L);
    }

    public Long getLastShowTime() {
        return prefs.getLong("last_show_time", 0L);
    }

    public void setLastShowTime(Long lastShowTime) {
        prefs.putLong2("last_show_time", lastShowTime);
    }

    public void setPushRoomMsg(boolean i) {
        prefs.putBoolean2("push_room_msg", i);
    }

    public Boolean getPushRoomMsg() {
        return prefs.getBoolean("push_room_msg", false);
    }

    public void setPushRoomRids(String json) {
        prefs.putString2("push_room_rids", json);
    }

    public String getPushRoomRids() {
        return prefs.getString("push_room_rids", "");
    }

    /**
     * Reads 0 until setPushNotify stores a value.
     */
    public int getPushNotify() {
        return prefs.getInt("is_push_notify", 0);
    }

    public void setPushNotify(int i) {
        prefs.putInt2("is_push_notify", i);
    }

    public void setChAn(String chAn) {
        prefs.putString2("ch_an", chAn);
    }

    public String getChAn() {
        return prefs.getString("ch_an", "");
    }

    public Boolean getFirstSaveData() {
        return prefs.getBoolean("first_save_data", false);
    }

    public void setFirstSaveData(boolean s) {
        prefs.putBoolean2("first_save_data", s);
    }

    public boolean getVipScrollGuide() {
        return prefs.getBoolean("vip_scroll_guide", false);
    }

    public void setVipScrollGuide(boolean vipScrollGuide) {
        prefs.putBoolean2("vip_scroll_guide", vipScrollGuide);
    }

    public boolean getIsFirstPersonalDialog() {
        return prefs.getBoolean("is_first_personal_dialog", true);
    }

    public void setIsFirstPersonalDialog(boolean s) {
        prefs.putBoolean2("is_first_personal_dialog", s);
    }

    /**
     * Writes the given value and returns putBoolean2's result; it does not read the previous
     * value, and isFirstOpen reads false until a true is stored.
     */
    public boolean checkFirstOpen(boolean s) {
        return prefs.putBoolean2("is_first_open", s);
    }

    public boolean isFirstOpen() {
        return prefs.getBoolean("is_first_open", false);
    }

    public boolean getSkipTimeCheck() {
        return prefs.getBoolean("skip_time_check", false);
    }

    public boolean saveSkipTimeCheck(boolean skipTimeCheck) {
        return prefs.putBoolean2("skip_time_check", skipTimeCheck);
    }

    public Boolean getIsShowSpot() {
        return prefs.getBoolean("is_show_spot", false);
    }

    public void setIsShowSpot(boolean s) {
        prefs.putBoolean2("is_show_spot", s);
    }

    public void setShortVideoUrl(String url) {
        prefs.putString2("short_video_url", url);
    }

    public String getShortVideoUrl() {
        return prefs.getString("short_video_url", "");
    }

    public boolean setIsFirstShortVideo(boolean s) {
        return prefs.putBoolean2("is_first_short_video", s);
    }

    /**
     * Defaults to true until setIsFirstShortVideo stores false.
     */
    public boolean getIsFirstShortVideo() {
        return prefs.getBoolean("is_first_short_video", true);
    }

    /**
     * Writes is_back_show_window, the key read by getIsBackShowWindow; isFloatWindowEnabled reads
     * is_show_window, which only setShowWindow writes.
     */
    public void setFloatWindowEnabled(boolean s) {
        prefs.putBoolean2("is_back_show_window", s);
    }

    public boolean getIsBackShowWindow() {
        return prefs.getBoolean("is_back_show_window", false);
    }

    public void setIsClickChat(boolean chat) {
        prefs.putBoolean2("is_click_chat", chat);
    }

    public Boolean isClickChat() {
        return prefs.getBoolean("is_click_chat", false);
    }

    /**
     * The int is stored as given under is_show_liao_liao; before any write getIsShowLiaoLiao reads
     * 1.
     */
    public void setIsShowLiaoLiao(int liveidAsLong) {
        prefs.putInt2("is_show_liao_liao", liveidAsLong);
    }

    public int getIsShowLiaoLiao() {
        return prefs.getInt("is_show_liao_liao", 1);
    }

    public void setIsClickDiscover(boolean s) {
        prefs.putBoolean2("is_click_discover", s);
    }

    public boolean getIsClickDiscover() {
        return prefs.getBoolean("is_click_discover", false);
    }

    public void setFriendsAddMessage(boolean isAdd) {
        prefs.putBoolean2("is_friends_add_message", isAdd);
    }

    public Boolean getFriendsAddMessage() {
        return prefs.getBoolean("is_friends_add_message", false);
    }

    public boolean isFirstRealloveGuide() {
        return prefs.getBoolean("is_first_reallove_guide", true);
    }

    public void setIsFirstRealloveGuide(boolean s) {
        prefs.putBoolean2("is_first_reallove_guide", s);
    }

    /**
     * Defaults to true until setShowWindow stores false.
     */
    public boolean isFloatWindowEnabled() {
        return prefs.getBoolean("is_show_window", true);
    }

    public void setShowWindow(boolean s) {
        prefs.putBoolean2("is_show_window", s);
    }

    public boolean shouldShowGameClickIcon() {
        // Only a stored 1 shows the icon; any exception thrown by the read is printed and reported
        // as false.
        try {
            return (prefs.getInt("game_click_status", 0) == 1);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only a stored 1 counts; 0, 2 or an absent key give false.
     */
    public boolean isNewYear2022Shown() {
        return (prefs.getInt("show_new_2022_year", 0) == 1);
    }

    public boolean isTodayFirstInLiveRoom() {
        String date = prefs.getString("today_first_in_liveroom", "");
        // Example: marked yesterday, the first call today returns true, and keeps returning true
        // until markTodayFirstInLiveRoom(true) stores today's date.
        return TextUtils.isEmpty(date) || !TextUtils.equals(date, CommonUtil.getTodayDate());
    }

    public void markTodayFirstInLiveRoom(boolean markFirst) {
        // A false argument writes nothing, so it cannot undo today's mark.
        if (markFirst) {
            prefs.putString2("today_first_in_liveroom", CommonUtil.getTodayDate());
        }
    }

    /**
     * Defaults to 1, while the gashapon and sign states default to 0.
     */
    public int getShowGameCenter() { return prefs.getInt("show_game_center", 1); }

    public void setShowGameCenter(int state) { prefs.putInt2("show_game_center", state); }

    public int getShowGashaponState() { return prefs.getInt("show_gashapon_state", 0); }

    public void setShowSignState(int state) { prefs.putInt2("show_sign_state", state); }

    public int getShowSignState() { return prefs.getInt("show_sign_state", 0); }

    /** 0 shows the sign entry, as getShowSignState 0 opens sign-in. */
    public int getHideSignEntry() { return getShowSignState(); }

    public void setDialogWidth(int width) { prefs.putInt2("dialog_width", width); }

    /**
     * 0 means no width has been stored.
     */
    public int getDialogWidth() { return prefs.getInt("dialog_width", 0); }

    public void setShowGashaponState(int cs) { prefs.putInt2("show_gashapon_state", cs); }

    public void setShowNew2022Year(int isShowNew2022Year) { prefs.putInt2("show_new_2022_year", isShowNew2022Year); }

    public void setNewAdInfo(String adInfo) { prefs.putString2("newAdInfo", adInfo); }

    public String getNewAdInfo() { return prefs.getString("newAdInfo", ""); }

    public String getSvgDownloadStatus() {
        return prefs.getString("svg_download_status", "");
    }

    public void setSvgDownloadStatus(String s) {
        prefs.putString2("svg_download_status", s);
    }

    public String getSvgGiftList() {
        return prefs.getString("svg_gift_list", "");
    }

    public void setSvgGiftList(String list) {
        prefs.putString2("svg_gift_list", list);
    }

    public String getGiftDownloadStatus() {
        return prefs.getString("gift_download_status", "");
    }

    public void setGiftDownloadStatus(String s) {
        prefs.putString2("gift_download_status", s);
    }

    public String getGiftListResult() {
        return prefs.getString("Gift_List_Result", "");
    }

    public void setGiftListResult(String result) {
        prefs.putString2("Gift_List_Result", result);
    }

    public String getFaceDetectionPluginUrl() {
        return prefs.getString("face_detection_plugin_url", "");
    }

    public void setFaceDetectionPluginUrl(String url) {
        prefs.putString2("face_detection_plugin_url", url);
    }

    /**
     * Both first-enter flags default to true until a false is stored.
     */
    public boolean isFirstEnterService() {
        return prefs.getBoolean("first_enter_service", true);
    }

    public void setFirstEnterService(boolean s) {
        prefs.putBoolean2("first_enter_service", s);
    }

    public boolean isFirstEnterMain() {
        return prefs.getBoolean("first_enter_main", true);
    }

    public void setFirstEnterMain(boolean isFirst) {
        prefs.putBoolean2("first_enter_main", isFirst);
    }

    public boolean getSplashIsPlayEnd() {
        return prefs.getBoolean("splash_is_play_end", false);
    }

    public void setSplashIsPlayEnd(boolean s) {
        prefs.putBoolean2("splash_is_play_end", s);
    }

    /**
     * Keyed by the full URL, so each distinct video URL has its own played flag and a changed URL
     * reads false again.
     */
    public void markSplashVideoPlayed(String videoUrl) {
        prefs.putBoolean2("splash_video_state" + videoUrl, true);
    }

    public boolean isSplashVideoPlayed(String videoUrl) {
        return prefs.getBoolean("splash_video_state" + videoUrl, false);
    }

    public void addFlowerUid(String uid) {
        // With a stored set lacking the uid, the uid is added and the set written; with the uid
        // already present nothing is written; with no set stored, a new set holding only this uid
        // is created.
        Set<String> arrays = getFlowerUids();
        if (arrays!=null && !arrays.contains(uid)) {
            arrays.add(uid);
            prefs.putStringSet2("flower_uids", arrays);
        } else if (arrays==null) {
            Set<String> arrayList = new HashSet<>();
            arrayList.add(uid);
            prefs.putStringSet2("flower_uids", arrayList);
        }
    }

    public Set<String> getFlowerUids() {
        return prefs.getStringSet("flower_uids", null);
    }

    public void addFlowerCount(int count) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        // Replaces the stored count for the current user rather than adding to it, e.g. uid 12 and
        // count 5 store 5 under flower_count12.
        prefs.putInt2("flower_count" + AppGlobals.currentUser.getUid(), count);
        // The uid is also recorded in flower_uids, which addFlowerUid keeps free of duplicates.
        addFlowerUid(String.valueOf(AppGlobals.currentUser.getUid()));
    }

    public int getFlowerCount() {
        if (AppGlobals.currentUser == null) {
            return 0;
        }
        // Returns 0 both when no user is set and when that user has no stored count.
        return prefs.getInt("flower_count" + AppGlobals.currentUser.getUid(), 0);
    }

    /**
     * Returns putString2's result; the getter gives an empty string before any save.
     */
    public boolean saveSmDeviceId(String id) {
        return prefs.putString2("sm_device_id", id);
    }

    public String getSmDeviceId() {
        return prefs.getString("sm_device_id", "");
    }

    public void setWorshipStatus(boolean status) {
        prefs.putBoolean2("worship_status", status);
    }

    public boolean getWorshipStatus() {
        return prefs.getBoolean("worship_status", false);
    }

    public void setActivity20217_1Status(int status) {
        prefs.putInt2("activity_2021_7_1_status", status);
    }

    public int getActivity20217_1Status() {
        return prefs.getInt("activity_2021_7_1_status", 0);
    }

    public boolean getDenyReqLoc() {
        return prefs.getBoolean("deny_req_loc", false);
    }

    public boolean setDenyReqLoc(boolean denyReqLoc) {
        return prefs.putBoolean2("deny_req_loc", denyReqLoc);
    }

    public String getArEffectDts() {
        return prefs.getString("ar_effect_dts", "");
    }

    public void setArEffectDts(String s) {
        prefs.putString2("ar_effect_dts", s);
    }

    /**
     * Reads the key GIFT, defaulting to true; the prize flag behaves the same under PRIZE.
     */
    public boolean getGiftFlag(){
        return prefs.getBoolean(giftType, true);
    }

    public void setGiftFlag(boolean s){
        prefs.putBoolean2(giftType, s);
    }

    public boolean getPrizeFlag() {
        return prefs.getBoolean(prizeType, true);
    }

    public void setPrizeFlag(boolean s) { prefs.putBoolean2(prizeType, s); }

    public int getLimit2021LevelOneStatus(){return prefs.getInt("limit_2021_level_one_status",0);}

    public void setLimit2021LevelOneStatus(int status){prefs.putInt2("limit_2021_level_one_status",status);}

    public boolean getHaveGrantedPermission() {
        return prefs.getBoolean("have_granted_permission", false);
    }

    public void setHaveGrantedPermission(boolean s) {
        prefs.putBoolean2("have_granted_permission", s);
    }

    /**
     * Returns null, not an empty string, when nothing has been stored.
     */
    public String getHotAllCategoryData() {
        return prefs.getString("hot_all_category_data", null);
    }

    public void setHotAllCategoryData(String data) {
        prefs.putString2("hot_all_category_data", data);
    }

    public boolean getHaveOpenRedpacket() {
        return prefs.getBoolean("have_open_redpacket", false);
    }

    public void setHaveOpenRedpacket(boolean s) {
        prefs.putBoolean2("have_open_redpacket", s);
    }

    public String getHaveOpenGame() {
        return prefs.getString("have_open_game", "");
    }

    // 以 "|" 分隔追加已打开的游戏
    public void appendHaveOpenGame(String gameName) {
        // Each call appends the name and a trailing |, e.g. empty, then a, then b gives a|b|; a
        // repeated name is appended again.
        StringBuilder builder = new StringBuilder(getHaveOpenGame());

        prefs.putString2("have_open_game", builder.append(gameName).append("|").toString());
    }

    public void markHaveOpenChat(String id) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        // The key joins uid and id with no separator, e.g. uid 7 and id 30 give have_open_chat730;
        // isHaveOpenChat builds the same key.
        prefs.putBoolean2("have_open_chat" + AppGlobals.currentUser.getUid() + id, true);
    }

    public boolean isHaveOpenChat(String id) {
        if (AppGlobals.currentUser == null) {
            return false;
        }
        return prefs.getBoolean("have_open_chat" + AppGlobals.currentUser.getUid() + id, false);
    }

    // 今天已进入返回0，否则返回1
    public int getUserEnterFairylandState(Long uid) {
        // A null uid is concatenated as the text null, so it still gets its own key.
        String date = prefs.getString("user_today_enter_fairyland_" + uid, "");
        if (TextUtils.isEmpty(date)) {
            return 1;
        }
        return TextUtils.equals(date, CommonUtil.getTodayDate()) ? 0 : 1;
    }

    public void saveUserEnterFairyland(Long uid) {
        // Stores today's date, which makes getUserEnterFairylandState return 0 for the rest of the
        // day.
        prefs.putString2("user_today_enter_fairyland_" + uid, CommonUtil.getTodayDate());
    }

    public void setMineSignLoadTime(String time) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        // The value is the current uid with the time appended, e.g. uid 7 and time 1200 give
        // 71200; getMineSignLoadTime returns this combined text.
        prefs.putString2("mine_sign_load_time", AppGlobals.currentUser.getUid() + time);
    }

    public String getMineSignLoadTime() {
        return prefs.getString("mine_sign_load_time", "");
    }

    public void setNewUserVersionState(int isViewChange) {
        // The stored text is the id from MiitHelper's info followed by the int, e.g. id abc and 1
        // give abc1; getMineUpdateStatus and getSettingRemindVersion both return it.
        prefs.putString2("mine_update_status", MiitHelper.getInstance().info.getId() + isViewChange);
    }

    public String getMineUpdateStatus() {
        return prefs.getString("mine_update_status", "");
    }

    /** The personal page reads the same stored status to decide the setting dot. */
    public String getSettingRemindVersion() {
        return getMineUpdateStatus();
    }

    public boolean getUseThird() {
        return prefs.getBoolean("useThird", false);
    }

    public void setUseThird(boolean s){
        prefs.putBoolean2("useThird", s);
    }

    public boolean isNewUserCheck() {
        return prefs.getBoolean("is_new_user_check", false);
    }

    public void setNewUserCheck(boolean isNewUser) {
        prefs.putBoolean2("is_new_user_check", isNewUser);
    }

    public boolean getShowBrill() { return prefs.getInt("show_brill", 0) == 1; }

    public void setShowBrill(int state) { prefs.putInt2("show_brill", state); }

    // 状态为2后不再更改
    public void set8YearsState(int state) {
        // Example: writes of 1 and then 2 both apply, but a later 1 is dropped once 2 is stored;
        // only clearConfig resets it.
        if (prefs.getInt("8_years_state", 0) == 2) {
            return;
        }
        prefs.putInt2("8_years_state", state);
    }
    public boolean is8YearsStateOne() {
        // Only a stored 1 gives true, so state 2 reads false here.
        return (prefs.getInt("8_years_state", 0) == 1);
    }

    /** The personal page's white header goes with the jubilee state 1. */
    public boolean isWhiteHeaderTheme() {
        return is8YearsStateOne();
    }

    public String getActivity2022SinglePack() {
        // Defaults to the text android until another pack name is stored.
        return prefs.getString("activity_2022_single_pack", "android");
    }

    public void setActivity2022SinglePack(String pack) {
        prefs.putString2("activity_2022_single_pack", pack);
    }

    public boolean getBidingBidFirst() {
        return prefs.getBoolean("biding_bid_first", false);
    }

    public void setBidingBidFirst(boolean s) {
        prefs.putBoolean2("biding_bid_first", s);
    }

    /** The live room's name for the bidding-description flag above. */
    public boolean isBiddingDescShown() {
        return getBidingBidFirst();
    }

    public void setBiddingDescShown(boolean s) {
        setBidingBidFirst(s);
    }

    public int getNyCatRainStatus() {
        return prefs.getInt("NY_cat_rain_status", 0);
    }

    public void setNyCatRainStatus(int status) {
        prefs.putInt2("NY_cat_rain_status", status);
    }

    /**
     * Reads the key GIFT_VIBRATOR_EFFECT, defaulting to true.
     */
    public boolean getGiftVibratorEffectFlag(){
        return prefs.getBoolean(giftVibratorEffectType, true);
    }

    public void setGiftVibratorEffectFlag(boolean s){
        prefs.putBoolean2(giftVibratorEffectType, s);
    }

    public String getNyCatRuleContent() {
        return prefs.getString("NY_cat_rule_content", "");
    }

    public void setNyCatRuleContent(String content) {
        prefs.putString2("NY_cat_rule_content", content);
    }

    public boolean isNyCatActivityOpen() {
        // Only a stored 1 counts as open.
        return (prefs.getInt("NY_cat_activity_open", 0) == 1);
    }

    public void setNyCatActivityOpen(int status) {
        prefs.putInt2("NY_cat_activity_open", status);
    }

    /**
     * Defaults to -1, which is distinct from a stored 0.
     */
    public int getFollowFromType() { return prefs.getInt("follow_from_type", -1); }

    public void setFollowFromType(int followFromType) { prefs.putInt2("follow_from_type", followFromType); }

    public boolean isYear2021RaceOne() {
        // Only a stored 1 gives true.
        return (prefs.getInt("year_2021race_status", 0) == 1);
    }

    public void setYear2021RaceStatus(int status) {
        prefs.putInt2("year_2021race_status", status);
    }

    public void setTouristModeStatus(int status) {
        prefs.putInt2("tourist_mode_status", status);
    }

    public int getTouristModeStatus() { return prefs.getInt("tourist_mode_status", 0); }

    public void setTrueLoveGroupStatus(int status) {
        prefs.putInt2("true_love_group_status", status);
    }

    public int getTrueLoveGroupStatus() { return prefs.getInt("true_love_group_status", 0); }

    public void markAttentionTipShown(String level) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        // Stores the current time in milliseconds per level and user, e.g. level a and uid 7 give
        // attention_guide_a_7.
        prefs.putLong2("attention_guide_" + level + "_" + AppGlobals.currentUser.getUid(), System.currentTimeMillis());
    }

    // 距上次引导超过7天
    public boolean shouldShowAttentionTip(String level) {
        if (AppGlobals.currentUser == null) {
            return false;
        }
       // With no mark the time is 0L, so the span is measured from the epoch; the test is strictly
       // greater than 7, so a span of exactly 7 days still returns false.
       long time = prefs.getLong("attention_guide_" + level + "_" + AppGlobals.currentUser.getUid(), 0L);
        return CommonUtil.daysBetween(time, System.currentTimeMillis()) > 7;
    }

    public boolean isShowFool() { return prefs.getInt("is_show_fool", 0) == 1; }

    public void setShowFool(int state) { prefs.putInt2("is_show_fool", state); }

    public void addInsertDialogShown(String type) {
        // The set lives under today's date, so each day starts with no types recorded.
        Set<String> arrays = prefs.getStringSet("insert_dialog_show_state_" + CommonUtil.getTodayDate(), null);
        if (arrays == null) {
            arrays = new HashSet<>();
        }
        arrays.add(type);
        prefs.putStringSet2("insert_dialog_show_state_" + CommonUtil.getTodayDate(), arrays);
    }

    // 今天尚未展示过时返回true
    public boolean isInsertDialogShown(String type) {
        Set<String> arrays = prefs.getStringSet("insert_dialog_show_state_" + CommonUtil.getTodayDate(), null);
        if (arrays != null) {
            // Example: after addInsertDialogShown("a"), type a gives false and type b gives true;
            // on the next day both give true again.
            return arrays.contains(type) == false;
        }
        return true;
    }

    public String getDoMainConfigApi() {
        return prefs.getString("do_main_config_api", "");
    }

    public void setDoMainConfigApi(String api) {
        prefs.putString2("do_main_config_api", api);
    }

    public String getDynamicTitle() {
        return prefs.getString("dynamic_title", "");
    }

    public void setDynamicTitle(String title) {
        prefs.putString2("dynamic_title", title);
    }

    public void clearConfig() {
        // Removes every key in the file, including per-user and date-keyed entries; mainTabAlive,
        // launchingActivity and PushContants.ISINLIVEROOM live in memory and are not touched.
        prefs.clearAll();
    }

    public void setKeyboardHeight(int height) {
        prefs.putInt2("keyboard_height", height);
    }

    /**
     * Reads 0 until a height is stored.
     */
    public int getKeyboardHeight() {
        return prefs.getInt("keyboard_height", 0);
    }

    public void setLastPushTime(long time) {
        prefs.putLong2("last_push_time", time);
    }

    /**
     * Reads 0L until a push time is stored.
     */
    public long getLastPushTime() {
        return prefs.getLong("last_push_time", 0L);
    }

    public int getStockNewCount() {
        if (AppGlobals.currentUser == null) {
            return 0;
        }
        return prefs.getInt("stock_new_count" + AppGlobals.currentUser.getUid(), 0);
    }

    // 传0清零，否则累加
    public void setStockNewCount(int stockCount) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        // Example: with 3 stored, a call with 2 stores 5 and a call with 0 stores 0; a negative
        // value lowers the total, and the sum uses int arithmetic that wraps past
        // Integer.MAX_VALUE.
        if (stockCount == 0) {
            prefs.putInt2("stock_new_count" + AppGlobals.currentUser.getUid(), 0);
        } else {
            prefs.putInt2("stock_new_count" + AppGlobals.currentUser.getUid(), getStockNewCount() + stockCount);
        }
    }

    public void setActivity2021newyearStatus(int status) {
        prefs.putInt2("activity_2021newyear_status", status);
    }

    /**
     * Returns putInt2's result; the getter reads 0 before any write.
     */
    public boolean setGdtAdRatio(int value) {
        return prefs.putInt2("gdt_ad_ratio", value);
    }

    public int getGdtAdRatio() {
        return prefs.getInt("gdt_ad_ratio", 0);
    }

    public void setVivoPushRegister(boolean status) {
        prefs.putBoolean2("vivo_push_register", status);
    }

    public boolean getVivoPushRegister() {
        return prefs.getBoolean("vivo_push_register", false);
    }

    public void setNewUserVersion(String value) {
        prefs.putString2("new_user_verison", value);
    }

    /**
     * Returns null, not an empty string, when nothing has been stored.
     */
    public String getNewUserVersion() {
        return prefs.getString("new_user_verison", null);
    }

    public void setBooleanByKey(String key, boolean state) {
        prefs.putBoolean2(key, state);
    }

    public void setVf(boolean flag) {
        prefs.putBoolean2("vf", flag);
    }

    public boolean getVf() {
        return prefs.getBoolean("vf", false);
    }

    public void setInLiveRoom(boolean flag) {
        // Sets a static field of PushContants; nothing goes to the preference file, so the value
        // is gone when the process ends.
        PushContants.ISINLIVEROOM =flag;
    }

    public void setNewUserDialogShowTime(String time) {
        prefs.putString2("new_user_dialog_show_time", time);
    }

    /**
     * Returns null until a show time has been stored.
     */
    public String getNewUserDialogShowTime() {
        return prefs.getString("new_user_dialog_show_time", null);
    }

    public void setUrlGameName(int name) {
        prefs.putInt2("url_game_name", name);
    }

    public int getUrlGameName() {
        return prefs.getInt("url_game_name", 0);
    }

    public boolean setVoiceBgmPlayMode(int mode) {
        return prefs.putInt2("voiceBGMPlayMode", mode);
    }

    /**
     * Reads 0 until a play mode is stored.
     */
    public int getVoiceBgmPlayMode() {
        return prefs.getInt("voiceBGMPlayMode", 0);
    }

    /** Whether the main tab page is alive; not persisted, like setInLiveRoom. */
    private boolean mainTabAlive;
    /**
     * Held in memory only and starts false in each new process, like mainTabAlive.
     */
    private boolean launchingActivity;

    public void setMainTabAlive(boolean alive) {
        mainTabAlive = alive;
    }

    public void setLaunchingActivity(boolean launching) {
        launchingActivity = launching;
    }

    /** How the last update check was started (About page: 2). */
    public void setCheckUpdateType(int type) {
        prefs.putInt2("check_update_type", type);
    }

    public void setPhoneStateGranted(boolean granted) {
        prefs.putBoolean2("phone_state_granted", granted);
    }

    /** Stored state of the dress-up badge; 1 lets a badge in state 3 be bought again. */
    /** Whether the gift list is read for the first time; defaults to true. */
    public boolean getIsFirstTime() {
        return prefs.getBoolean("is_first_time", true);
    }

    /**
     * Reads 0 until a dress-up state is stored.
     */
    public int getDressUpState() {
        return prefs.getInt("dress_up_state", 0);
    }
}
