/*
 * Keeps the catalogue of games the app can offer and turns a tap on one into the right launch: an
 * in-app web page, a web game screen, a built-in feature, an installed game app or a third-party
 * game center. The catalogue is fetched through RoomApiHelper and saved as raw JSON in shared
 * preferences. It is held in static lists, from which room and discovery lists are split and
 * sorted by show_sort. Launches go through onClick, which checks login and wealth level and then
 * branches on the game's type. App-based games first pass the install check, which may show a
 * download or update dialog, and then fetch a per-game token before the external activity starts.
 * All state is static and shared by every caller.
 */
package com.ixvavel.sixninexiu.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.FileHelper;
import com.ixvavel.sixninexiu.service.UpdateService;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VersionResultInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.NewUserGiftAnimManager;
import com.ixvavel.sixninexiu.view.dialog.NewUserEggDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public class GameCenterHelper {
    /**
     * Full game list as last received from the server or restored from preferences; the room and
     * discovery lists are built from it by initSperateVersionList and hold the same Version
     * objects.
     */
    private static List<Version> versionList = new ArrayList<Version>();
    private static List<Version> roomVersionList = new ArrayList<Version>();
    private static List<Version> discoveryVersionList = new ArrayList<Version>();
    /**
     * Preferences store holding the raw version-list JSON under the key versionGame; whichever of
     * setVersionGameSpf or getVersionListData runs first creates it, in private mode 0.
     */
    public static SharedPreferences versionGameSpf;
    /**
     * Set when the last successful server response carried an empty list, so getVersionListData
     * stops firing reloads for a catalogue the server reports as empty; a null data list clears it
     * again.
     */
    private static boolean mResResultNull = false;
    /**
     * Entry-point codes passed as from or gameForm; they pick the LIVE or FIND prefix and category
     * for click statistics, and any other value, such as the 0 used for updates, records nothing.
     */
    public static int GAME_TYPE_LIVE = 1001;
    public static int GAME_TYPE_FIND = 1002;
    /**
     * Orders games by ascending show_sort, so sorts 3, 1, 2 become 1, 2, 3; if either side is null
     * the pair counts as equal, so nulls get no defined place.
     */
    private  static Comparator sortComparator = new Comparator<Version>() {

        @Override
        public int compare(Version lhs, Version rhs) {
            if(lhs != null && rhs != null) {
                if (lhs.getShow_sort() > rhs.getShow_sort()) {
                    return 1;
                }
                else if (lhs.getShow_sort() <  rhs.getShow_sort()) {
                    return -1;
                }
            }
            return 0;
        }
    };
    private static long lastReqTime = 0L;

    /**
     * Opens a type-5 web game once its token is known. The URL carries the token and room id.
     * show_type 3 opens the general in-app web page, with sharing turned off when isShare is
     * false; any other show_type opens the game screen.
     */
    public static void startThirdH5(Activity act, Version version, String userToken, int roomId) {
        if (version == null) {
            ToastUtils.showToastWithContext(act, "游戏数据异常！请重新打开APP。");
            return;
        }
        String url = getThirdH5Url(version.getGame_url(), version.getGameId(), userToken, roomId);
        if (version.getShow_type() == 3) {
            // A second tap that comes too quickly is dropped, so the page does not open twice.
            if(AppUtils.isRapidRepeat()){
                return;
            }
            //打开内部WEB
            Intent intent = new Intent(act, AdvertiseActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", version.getGame_name());
            intent.putExtra("desc", version.getVersion_info());
            intent.putExtra("noShare", !version.isShare());
            act.startActivity(intent);
        } else {
            //打开游戏WEB
            Intent intent = new Intent(act, LiveRoomGamesActivity.class);
            intent.putExtra("roomId", roomId);
            intent.putExtra("url", url);
            intent.putExtra("gameName", version.getGame_name());
            act.startActivity(intent);
            // The slide-up transition must be set right after startActivity to apply to this
            // launch.
            act.overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
        }
    }

    public static String getThirdH5Url(String gameUrl, String gameId, String userToken, int roomId) {
        StringBuffer urlBuffer = new StringBuffer(gameUrl);
        // A URL that already has a query gets "&", otherwise "?". For example, g.html?x=1 becomes
        // g.html?x=1&gameId=..., while g.html becomes g.html?gameId=.... AppGlobals.currentUser must
        // not be null here.
        if(gameUrl.contains("?")) {
            urlBuffer.append("&");
        } else {
            urlBuffer.append("?");
        }
        // Example: gameId 5, uid 77, token t and room 9 on g.html give
        // g.html?gameId=5&openid=77&accessToken=t&rid=9&imei=<packageSuffix>&os=1; os is always 1
        // from this client.
        urlBuffer.append("gameId=").append(gameId)
                .append("&openid=").append(AppGlobals.currentUser.getUid())
                .append("&accessToken=").append(userToken)
                .append("&rid=").append(roomId)
                .append("&imei=").append(AppGlobals.packageSuffix)
                .append("&os=").append(1);
        return urlBuffer.toString();
    }

    /**
     * Saves the raw server JSON so getVersionListData can rebuild the catalogue after a restart;
     * commit writes synchronously, so a read right after sees the new value.
     */
    public static void setVersionGameSpf(String s){
        if(versionGameSpf == null){
            versionGameSpf = AppGlobals.appContext.getSharedPreferences("GAMEVERSION", 0);
        }
        SharedPreferences.Editor editor = versionGameSpf.edit();
        editor.putString("versionGame", s);
        editor.commit();
    }

    /**
     * Rebuilds the room and discovery lists from the full list. Both are cleared first, so with no
     * logged-in user they stay empty. A game is kept when its support_version is at most 353 and
     * the user's wealth level reaches its limit level. show_position 2 puts it in the room list
     * only, 3 in the discovery list only, and any other value in both.
     */
    public static void initSperateVersionList() {
        if(getVersionListData() == null)
            return;
        roomVersionList.clear();
        discoveryVersionList.clear();
        UserBase mUserBase = AppGlobals.currentUser;
        if(mUserBase == null)
            return;
        // getVersionListData is called on every pass; once versionList is non-empty it returns the
        // same list each time.
        for (int i = 0; i < getVersionListData().size(); i++) {
            Version Version = getVersionListData().get(i);
            int gameVersion = 0;
            // A support_version that does not parse leaves gameVersion at 0, which passes the 353
            // test, so such games are kept; for example "360" is left out and "300" is kept.
            try {
                gameVersion = Integer.parseInt(Version.getsupport_version());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (353 >= gameVersion && mUserBase.getWealthlevel() >= Version.getLimitlevel()) {
                if(Version.getShow_position() == 2){
                    // The game named here gets the wealth-level test again, against
                    // AppGlobals.currentUser; other games are added without it.
                    if(TextUtils.equals(Version.getGame_name(), "爱神之箭")){
                        if(AppGlobals.currentUser != null && AppGlobals.currentUser.getWealthlevel() >= Version.getLimitlevel()){
                            roomVersionList.add(Version);
                        }
                    }else {
                        roomVersionList.add(Version);
                    }
                }else  if(Version.getShow_position() == 3){
                    if(TextUtils.equals(Version.getGame_name(), "爱神之箭")){
                        if(AppGlobals.currentUser != null && AppGlobals.currentUser.getWealthlevel() >= Version.getLimitlevel()){
                            discoveryVersionList.add(Version);
                        }
                    }else {
                        discoveryVersionList.add(Version);
                    }
                }else {
                    if(TextUtils.equals(Version.getGame_name(), "爱神之箭")){
                        if(AppGlobals.currentUser != null && AppGlobals.currentUser.getWealthlevel() >= Version.getLimitlevel()){
                            roomVersionList.add(Version);
                            discoveryVersionList.add(Version);
                        }
                    }else {
                        roomVersionList.add(Version);
                        discoveryVersionList.add(Version);
                    }
                }
            }
        }

        // This inline comparator gives the same ascending show_sort order as sortComparator.
        Collections.sort(roomVersionList, new Comparator<Version>() {

            @Override
            public int compare(Version lhs, Version rhs)
            {
                if(lhs != null && rhs != null) {
                    if (lhs.getShow_sort() > rhs.getShow_sort())
                    {
                        return 1;
                    } else if (lhs.getShow_sort() < rhs.getShow_sort())
                    {
                        return -1;
                    }
                }
                return 0;
            }

        });

        // Collections.sort is stable, so games with equal show_sort keep the order they had in the
        // server list.
        Collections.sort(discoveryVersionList,sortComparator);
        Collections.sort(roomVersionList,sortComparator);
    }

    public static void loadVersionList(final OnLoadVersionCallBack loadVersionCallBack) {
    }

    public static void loadVersionListRoom(final OnLoadVersionCallBack loadVersionCallBack) {
        // Fetches the catalogue asynchronously, tagged with the chat fragment class. Only a
        // non-null result with code 200 changes state: the list is replaced, the raw string s2
        // saved, the split lists rebuilt and then the callback, if any, told. Any other result
        // leaves everything as it was, and the callback is not called.
        RoomApiHelper.Companion.getInstance().loadGameVersionList(LiveRoomChatFragment.class,new Function2<VersionResultInfo, String, Unit>() {
            @Override
            public Unit invoke(VersionResultInfo s, String s2) {
                if(s!= null){
                    if(s.getCode() == 200){
                        versionList = s.getData();
                        // Example: data [] sets the flag, a non-empty list clears it, and null
                        // data also clears it, so a later empty read may reload again.
                        if(versionList != null && versionList.size() == 0) {
                            mResResultNull = true;
                        } else {
                            mResResultNull = false;
                        }
                        setVersionGameSpf(s2);
                        initSperateVersionList();
                        if(loadVersionCallBack != null)
                            loadVersionCallBack.onLoadSuccess();
                    }
                }
                return null;
            }
        });
    }

    /**
     * Click entry that records statistics first: GAME_TYPE_FIND logs FIND-<gameId> with ad-click
     * kind 4, and GAME_TYPE_LIVE logs LIVE-<gameId> with kind 3; other values log nothing. It then
     * calls the overload whose last two arguments come in the other order.
     */
    public static void onClick(Activity act,final Version version,final RoomInfo roomInfo,int from, boolean finish){

        if(from == GAME_TYPE_FIND){
            StatisticsUtil.recordEventWithLog("FIND-" + version.getGameId());
            StatisticsUtil.recordAdClick(4,version.getGameId(),1);
        }else if(from == GAME_TYPE_LIVE){
            StatisticsUtil.recordEventWithLog("LIVE-" + version.getGameId());
            StatisticsUtil.recordAdClick(3,version.getGameId(),1);
        }
        onClick(act,version,roomInfo,finish,from);
    }

    /**
     * Returns the catalogue from memory, else from the saved JSON. A missing entry, bad JSON or a
     * code other than 200 leaves versionList as it was. If the result is still an empty list and
     * the server has not reported an empty catalogue, a background reload starts with no callback.
     * The caller gets the empty list now, and later calls see the new data. A null list is
     * returned as it is and starts no reload.
     */
    public static List<Version> getVersionListData() {
        if (versionList != null && versionList.size() > 0) {
            return versionList;
        } else {
            if(versionGameSpf == null){
                versionGameSpf = AppGlobals.appContext.getSharedPreferences("GAMEVERSION", 0);
            }
            String versionGameSpfString = versionGameSpf.getString("versionGame", "");

            Gson gson = new GsonBuilder().create();
            VersionResultInfo messageInfo = null;
            try {
                messageInfo = gson.fromJson(versionGameSpfString, VersionResultInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (messageInfo != null && messageInfo.getCode() == 200) {
                versionList = messageInfo.getData();
            }
            if (versionList != null && versionList.size() == 0 && !mResResultNull) {
                loadVersionListRoom(null);
            }
            return versionList;
        }
    }

    /**
     * Returns the room list, rebuilding it only when it is empty; an empty result can mean no
     * matching games, no user or no data yet.
     */
    public static List<Version> getRoomVersionListData() {
        if (roomVersionList != null && roomVersionList.size() > 0) {
            return roomVersionList;
        } else {
            initSperateVersionList();
            return roomVersionList;
        }
    }

    /**
     * Works like the room getter, but the list is cleared whenever no user is logged in, so a
     * logged-out caller gets an empty list even if it was filled earlier.
     */
    public static List<Version> getDiscoveryVersionListData() {
        if (discoveryVersionList != null && discoveryVersionList.size() > 0) {
            if (AppGlobals.currentUser == null) {
                discoveryVersionList.clear();
            }
            return discoveryVersionList;
        } else {
            initSperateVersionList();
            if (AppGlobals.currentUser == null) {
                discoveryVersionList.clear();
            }
            return discoveryVersionList;
        }
    }

    /**
     * Called after loadVersionListRoom has stored and split a successful catalogue.
     */
    public interface OnLoadVersionCallBack {
        void onLoadSuccess();
    }

    /**
     * Receives a game token; thirdGameAuthorize may call it before its request finishes, using a
     * token cached from an earlier run.
     */
    public interface GetTokenCallBack {
        void getTokenSuccess(String token);
    }

    /**
     * Set once the user dismisses an optional update dialog. From then on installApk returns at
     * once, and isPluginApkInstalled reports true for an outdated install. Nothing in this class
     * clears it, so it lasts for the rest of the process.
     */
    private static boolean isUpdate = false;

    /**
     * Shows the install or update dialog for an app-based game; confirming starts UpdateService to
     * download the app. act must be an Activity, since it is cast to read the display size. The
     * dialog does not block, so a caller learns the user's choice only through isUpdate on a later
     * call.
     */
    public static void installApk(final Context act, final Version version, String tips, final boolean mIsUpdate, final int installpattern,final int gameForm) {
        if(isUpdate){
            return;
        }
        StatisticsUtil.recordEventWithContext(act,"90112");
        // Resets the flag that isPluginApkInstalled checks before it hands a downloaded file
        // straight to the installer.
        GameFileUtil.isApkDownload = false;
        Display defaultDisplay = ((Activity) act).getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        // The window is changed after show() because AlertDialog builds its own content when first
        // shown; a custom view set afterwards is kept.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(act, R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog width is three quarters of the screen; for example 1080 px gives 810, and
        // integer math drops any fraction.
        p.width = width * 3 / 4;
        window.setAttributes(p);
        View layout = null;
        layout = LayoutInflater.from(act).inflate(
                R.layout.ns_checkupdate_util, null);
        window.setContentView(layout);
        LinearLayout check_up = (LinearLayout) layout.findViewById(R.id.ll_updata_content);
        // The content area is fixed at 250 by 180 dp, converted to pixels for this device.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CommonUtil.dpToPx(AppGlobals.appContext, 250.0F), CommonUtil.dpToPx(AppGlobals.appContext, 180.0F));
        check_up.setLayoutParams(layoutParams);
        TextView title = (TextView) layout.findViewById(androidx.work.R.id.title);
        title.setText(version.getGame_name());
        TextView update_content = (TextView) layout.findViewById(R.id.update_content);
        layout.findViewById(R.id.rl_version).setVisibility(View.GONE);
        layout.findViewById(R.id.ll_ignore_view).setVisibility(View.GONE);
        // For an update, the game's own version_info replaces the given tips when it is present.
        if(mIsUpdate && !TextUtils.isEmpty(version.getVersion_info())){
            tips = version.getVersion_info();
        }
        update_content.setText(tips);
        TextView update = (TextView) layout.findViewById(R.id.update);
        update.setText(R.string.dialog_positive);
        TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        cancel.setText(R.string.dialog_negative);
        update.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                StatisticsUtil.recordEventWithContext(act,"90113");
                hasGameFromByConfirm(gameForm, version);
                // Download extras are the game name, URL, install pattern, id and entry code; the
                // service gets gameForm as KeyGameFrom.
                Intent intent = new Intent(act, UpdateService.class);
                if (version != null) {
                    intent.putExtra("KeyGameName", version.getGame_name());
                    intent.putExtra("KeyDownUrl", version.getApp_download_url());
                    intent.putExtra("installpattern", installpattern);
                    intent.putExtra("KeyGameId", version.getGameId());
                    intent.putExtra("KeyGameFrom", gameForm);
                    act.startService(intent);
                } else {
                    ToastUtils2.showToast("请检查当前网络是否畅通");
                }
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hasGameFromByCancel(gameForm, version);
                // Only a declined optional update (is_force_update 0) sets isUpdate. A forced
                // update, or a declined first install, leaves it false, so the dialog appears
                // again next time.
                if(mIsUpdate && version.getIs_force_update() == 0){
                    isUpdate = true;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Logs a cancel under the entry category; a gameForm of 0 or any other code logs nothing.
     */
    private static void hasGameFromByCancel(int gameForm, Version version) {
        if(gameForm == GAME_TYPE_FIND){
            StatisticsUtil.recordEventWithLog("FIND-CANCEL-" + version.getGameId());
        }else if(gameForm == GAME_TYPE_LIVE){
            StatisticsUtil.recordEventWithLog("LIVE-CANCEL-" + version.getGameId());
        }
    }

    /**
     * Logs a confirm under the entry category, with the same rule for unknown codes as the cancel
     * logger.
     */
    private static void hasGameFromByConfirm(int gameForm, Version version){
        if(gameForm == GAME_TYPE_FIND){
            StatisticsUtil.recordEventWithLog("FIND-CONFIRM-" + version.getGameId());
        }else if(gameForm == GAME_TYPE_LIVE){
            StatisticsUtil.recordEventWithLog("LIVE-CONFIRM-" + version.getGameId());
        }
    }

    /**
     * 检测当前插件是否已经安装
     */
    public static boolean isPluginApkInstalled(Context act, Version version, int installpattern,int gameForm) {
        // Decides whether the game app can start now. The checks run in order. Installed at this
        // version code returns true. A finished download over 10000 bytes goes to the installer.
        // Not installed and no download running shows the install dialog. Installed but older and
        // no download running shows the update dialog. While a download runs, only a toast is
        // shown. Apart from the installed case and an earlier declined update, each path returns
        // false.
        int local_version_code = 0;
        if (version != null) {
            local_version_code = version.getVersion_code();
        }
        String mapkpath = GameFileUtil.getApkLocalPath(version.getApp_download_url());
        File apkFile = new File(mapkpath);
        int type = GameFileUtil.doType(act.getPackageManager(), version.getPackage_name(), local_version_code);
        if (type == GameFileUtil.INSTALLED) {
            return true;
        }
        // A file of 10000 bytes or less is not installed; for example a 9000-byte file falls
        // through to the checks below.
        if (GameFileUtil.isApkDownload && apkFile.exists() && apkFile.length() > 10000) {
            UpdateService.installApk(act, apkFile);
            return false;
        }
        if (type == GameFileUtil.UNINSTALLED && !FileHelper.isDownloading) {
            // 如果没有此插件,则开始下载
            installApk(act, version, act.getString(R.string.dialog_title_install, version.getGame_name()), false, installpattern, gameForm);
            return false;
        }
        if (type == GameFileUtil.INSTALLED_UPDATE && !FileHelper.isDownloading) {
            // Updates pass gameForm 0, so their confirm and cancel events are not logged, and the
            // force-update rule applies when the user cancels.
            installApk(act, version, act.getString(R.string.dialog_title_update), true, installpattern,0);
            // isUpdate can only be true from an earlier declined optional update; in that case
            // installApk returned at once, and the installed copy is allowed to start.
            if(isUpdate){
                return true;
            }
            return false;
        }
        if (FileHelper.isDownloading) {
            // 当前已经在更新下载中
            ToastUtils2.showToast("正在下载中，请稍等");
        }
        return false;
    }

    /**
     * Fetches a fresh token for the game chosen by the name check in startDZPKGame, with a new
     * client on each call. A 200 response passes the data string to the callback; other codes, bad
     * JSON or a null body are only logged. context must be an Activity for the loading dialog.
     */
    public static void DZPKGameAuthorize(final Context context,final String gameId, final GetTokenCallBack getTokenCallBack) {
        UserBase userBase = AppGlobals.currentUser;
        // With no user there is no request, no dialog and no callback.
        if (userBase == null) return;
        AsyncHttpClient ahc = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new NSRequestParams();
        params.put("game_id", gameId);//game_id 全局的
        params.put("os", "android");
        final Dialog mDialog = AppUtils.createLoadingDialog((Activity)context, "加载游戏中……", true);
        ahc.get("https://api.liveshow.example/game/gameEnter/createToken" + "?token=" +userBase.getToken(), params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog opens only when the request starts, and it is closed in both
                // onSuccess and onFailure.
                mDialog.show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                if(mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                if (s == null) return;
                try {
                    JSONObject obj = new JSONObject(s);
                    if(obj.optInt("code") == 200){
                        String token = obj.optString("data");
                        getTokenCallBack.getTokenSuccess(token);
                    }else {
                        AppUtils.logMessage("获取游戏token失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if(mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                AppUtils.logMessage("服务器连接超时");
            }
        });
    }

    /**
     * Gets a token for a game. A token cached for this user and game is handed over at once and
     * the dialog is closed, but the request is still sent to refresh it. The server token is saved
     * when it differs, and it is passed to the callback only when nothing was cached, so the
     * callback runs at most once per call. context must be an Activity.
     */
    public static void thirdGameAuthorize(final Context context, final String gameId, String generateTokenUrl, final GetTokenCallBack getTokenCallBack) {
        UserBase userBase = AppGlobals.currentUser;
        if (userBase == null) return;
        // The dialog is shown before the cache check and closed again right away when a cached
        // token is used.
        final Dialog mDialog = AppUtils.createLoadingDialog((Activity)context, "加载游戏中……", true);
        mDialog.show();
        final String localGMToken = MySharedPrefs.read(context, AppGlobals.currentUser.getUid() + "", gameId);
        if(!TextUtils.isEmpty(localGMToken)){
                getTokenCallBack.getTokenSuccess(localGMToken);
                if(mDialog != null){
                    mDialog.dismiss();
                }
        }
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("game_id", gameId);//game_id 全局的
        params.put("os", "android");
        client.getWithParams(generateTokenUrl+"?token="+userBase.getToken(), params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {

                if (s == null) return;
                try {
                    JSONObject obj = new JSONObject(s);
                    if(obj.optInt("code") == 200){
                        // Here data is an object holding token, unlike the plain string in
                        // DZPKGameAuthorize; a missing key throws and is caught below.
                        JSONObject data = obj.getJSONObject("data");

                        String token = data.getString("token");
                        // The cache is keyed by user id and game id, so switching users never
                        // reuses another user's token.
                        if(!TextUtils.equals(localGMToken, token)){
                            MySharedPrefs.write(context, AppGlobals.currentUser.getUid()+"", gameId, token);
                            Log.i("GameCenterHelper","获取游戏数据，保存到本地");
                        }
                        if(TextUtils.isEmpty(localGMToken)){
                            getTokenCallBack.getTokenSuccess(token);
                        }

                    }else {
                        AppUtils.logMessage("获取游戏token失败 code="+obj.optInt("code"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    if ((mDialog!= null) && mDialog.isShowing())
                        mDialog.dismiss();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if ((mDialog!= null) && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                AppUtils.logMessage("服务器连接超时");
            }
        });
    }

    /**
     * Hands type-3 games to the app's APK operator; rid is null when the launch is not from a
     * room.
     */
    public static void startGame(Activity act,Version version,String rid, int gameForm) {
        ZalvoTiaApplication.getApkOperator().openApk(act, version, rid, gameForm);
    }

    /**
     * Launch path for type-4 games. The install check runs before the login check, so a logged-out
     * user can still be offered the install. After login, the name test picks the token source and
     * the enterGame overload; outside a room the rid sent is 0.
     */
    public static void startDZPKGame(final Context act, final Version version, final int installpattern, RoomInfo roomInfo, final int gameForm) {
        if (version != null) {
            if (!isPluginApkInstalled(act, version, installpattern, gameForm)) return;
        } else {
            Log.i("GameCenterHelper", "version 为空");
            return;
        }
        if (AppGlobals.currentUser == null) {
            if (act != null) {
                if (act instanceof Activity)
                    AppUtils.initLoginHelperWithType((Activity) act, 0);//徳州
            }
            return;
        }

        if(TextUtils.equals(version.getGame_name(),"德州扑克")){
            DZPKGameAuthorize(act,version.getGameId(), new GetTokenCallBack() {
                @Override
                public void getTokenSuccess(String token) {
                    enterGame(AppGlobals.currentUser.getToken(), token, act, version);
                }


            });
        }else {
            thirdGameAuthorize(act, version.getGameId(), "https://api.liveshow.example/game/common/genToken", new GetTokenCallBack() {
                @Override
                public void getTokenSuccess(String token) {
                    enterGame(AppGlobals.currentUser.getToken(), token, act, version, roomInfo == null ? 0 : roomInfo.getRid());
                }


            });
        }

    }

    /**
     * 获取九机游戏的token
     */
    public static String getNextJoyGameToken(String gameId) {
        // Returns the cached token for this user and game at once, or an empty string when there
        // is none. The refresh below runs in the background, and only later calls see its result.
        // When logged out, it returns empty and sends no request.
        if (AppGlobals.currentUser == null) {
            LogUtil2.warn("GameCenterHelper", "getNextJoyGameToken mUserBase = null ");
            return "";
        }
        final String localGMToken = MySharedPrefs.read(AppGlobals.appContext, AppGlobals.currentUser.getUid() + "", gameId);
        Log.i("GameCenterHelper","localGMToken empty = "+TextUtils.isEmpty(localGMToken));
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("game_id", gameId);//game_id 全局的
        params.put("os", "android");
        client.getWithParams("https://api.liveshow.example/game/common/genToken" + "?token=" + AppGlobals.currentUser.getToken(), params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                if (s == null) return;
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.optInt("code") == 200) {
                        JSONObject data = obj.getJSONObject("data");
                        String token = data.getString("token");
                        if (!android.text.TextUtils.equals(localGMToken, token)) {
                            MySharedPrefs.write(AppGlobals.appContext, AppGlobals.currentUser.getUid() + "", gameId, token);
                            Log.i("GameCenterHelper", "获取游戏数据，保存到本地");
                        }
                        //启动等待打开的游戏
                        if(!TextUtils.isEmpty(com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter.pendingGameId)) {
                            final String pendingUrl = com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter.pendingGameId;
                            com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter.pendingGameId = null;
                            //发广播启动游戏
                            Bundle b=new Bundle();
                            b.putString("gameUrl",pendingUrl);
                            BroadcastHelper.getInstance().sendBroadcast("start_nj_game_in_maintab",b);
                        }
                    }else {
                        LogUtil2.log("获取游戏token失败 code=" + obj.optInt("code"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, and the cached token returned below stays in use.
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }
        });
        if (!TextUtils.isEmpty(localGMToken)) {
            return localGMToken;
        }
        return "";
    }

    /**
     * Starts the game app's launch activity with a login extra written as single-quoted JSON-like
     * text. Example: uid 77, token t, game 5, rid 0 give
     * {'openid':'77','session':'t','gameid':'5','rid':'0'}. FLAG_ACTIVITY_NEW_TASK lets a Context
     * that is not an Activity start it.
     */
    private static void enterGame(String mLocalToken, String token, Context act, Version version,int rid){
        StatisticsUtil.recordEventWithContext(act,"90114");
        ToastUtils.showToastWithContext(AppGlobals.appContext,"正在启动游戏，请稍等...");
        Intent intent = new Intent();
        String gameName = version.getPackage_name();
        String launchActivityName = version.getLaunch_activity_name();
        ComponentName cn = new ComponentName(gameName, launchActivityName);
        intent.setComponent(cn);
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra("login", "{'openid':'"+AppGlobals.currentUser.getUid()+"','session':'"+token+"','gameid':'"+version.getGameId()+"','rid':'"+rid+"'}");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }
    /**
     * Variant for the name-matched game: it passes the user's login token, the game token and the
     * game id as separate extras, with no action, toast or statistics event.
     */
    private static void enterGame(String mLocalToken, String token, Context act, Version version){
        Intent intent  = new Intent();
        String gameName = version.getPackage_name();
        String launchActivityName = version.getLaunch_activity_name();
        ComponentName cn = new ComponentName(gameName, launchActivityName);
        intent.putExtra("userToken", mLocalToken);
        intent.putExtra("token", token);
        intent.putExtra("gameId", version.getGameId());
        intent.setComponent(cn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }

    /**
     * Main launch dispatch. Logged-out users get the login prompt, and a wealth level below
     * limitlevel gets a toast. Some game ids are handled first: one is only logged and then goes
     * on, and three send a broadcast and stop. After that, game_type picks the launch, and a type
     * outside 1 to 6 does nothing.
     */
    public static void onClick(Activity act, final Version version, final RoomInfo roomInfo, boolean finish, int gameForm) {

        if (version == null) return;
        if (!(AppGlobals.currentUser != null)) {
            AppUtils.initLoginHelper(act, act.getResources().getString(R.string.live_login_game));
            return;
        }
        if(AppGlobals.currentUser.getWealthlevel() < version.getLimitlevel()){
            ToastUtils2.showToast("等级不足，" +version.getLimitlevel()+"富以下不允许进行该游戏！");
            return;
        }
        if(TextUtils.equals(version.getGameId(),"9998")){
            LogUtil2.info("WeekActivity : ",version.toString());
        }
        if(TextUtils.equals(version.getGameId(),"9997")){
            BroadcastHelper.getInstance().sendBroadcast("show_true_love");
            return;
        }
        if(TextUtils.equals(version.getGameId(), "30004")) {
            BroadcastHelper.getInstance().sendBroadcast("action_faityland_treasure_hunt");
            return;
        }
        if(TextUtils.equals(version.getGameId(),"9996")){
            BroadcastHelper.getInstance().sendBroadcast("show_guard");
            return;
        }
        switch (version.getGame_type()) {
            case 1:

                // show_type 3 and 5 both open the in-app web page with the raw game URL; they
                // differ in isScree and in the repeat-tap guard, which only 3 has.
                if (version.getShow_type() == 3) {
                    //打开内部WEB
                    if(AppUtils.isRapidRepeat()){
                        return;
                    }
                    Intent intent = new Intent(act, AdvertiseActivity.class);
                    intent.putExtra("url", version.getGame_url());
                    intent.putExtra("title", version.getGame_name());
                    intent.putExtra("desc", version.getVersion_info());
                    intent.putExtra("noShare", !version.isShare());
                    intent.putExtra("isScree", "false");
                    intent.putExtra("isIntercept", version.getIsIntercept());
                    act.startActivity(intent);
                } else if (version.getShow_type() == 5) {
                    Intent intent = new Intent(act, AdvertiseActivity.class);
                    intent.putExtra("url", version.getGame_url());
                    intent.putExtra("title", version.getGame_name());
                    intent.putExtra("desc", version.getVersion_info());
                    intent.putExtra("noShare", !version.isShare());
                    intent.putExtra("isScree", "true");
                    intent.putExtra("isIntercept", version.getIsIntercept());
                    act.startActivity(intent);
                } else {
                    //打开游戏WEB
                    StatisticsUtil.recordEventWithContext(act,"90110");
                    // ncode is made from token + packageSuffix + "1" + timestamp, the same values
                    // that are appended below as token, imei, os and reqtime.
                    String timeStamp = AppUtils.getTimestampString();
                    String plainText = AppGlobals.currentUser.getToken() + AppGlobals.packageSuffix + "1" + timeStamp;// timeStamp 请求时间
                    String ncode = AppUtils.makeEncryptKey(plainText);
                    Intent intent = new Intent(act, LiveRoomGamesActivity.class);
                    // Room extras are set only when the launch comes from a room.
                    if (roomInfo != null) {
                        intent.putExtra("roomId", roomInfo.getRid());
                        intent.putExtra("anchorUid", roomInfo.getArtistuid());
                        intent.putExtra("roomType", roomInfo.getRoomType());
                    }
                    StringBuilder sb = new StringBuilder(version.getGame_url());
                    // Parameters are added only when the URL already has a query; a URL without ?
                    // goes through unchanged, with no token. Example: g.html?a=1 becomes
                    // g.html?a=1&token=...&imei=...&os=1&reqtime=...&ncode=....
                    if (!TextUtils.isEmpty(sb.toString()) && sb.indexOf("?") != -1) {
                        sb.append("&");
                        sb.append("token=");
                        sb.append(AppGlobals.currentUser.getToken());//token 登录token
                        sb.append("&");
                        sb.append("imei=");
                        sb.append(AppGlobals.packageSuffix);//imei 手机设备编号
                        sb.append("&");
                        sb.append("os=");
                        sb.append(1);//os 标识该客户端为android
                        sb.append("&");
                        sb.append("reqtime=");
                        sb.append(timeStamp);//reqtime 请求时间
                        sb.append("&");
                        sb.append("ncode=");
                        sb.append(ncode);
                    }
                    intent.putExtra("url", sb.toString());
                    intent.putExtra("show_type",version.getShow_type());
                    intent.putExtra("gameName", version.getGame_name());
                    intent.putExtra("isIntercept", version.getIsIntercept());
                    act.startActivity(intent);
                    act.overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
                }
                break;
            case 2:
                // Built-in games are found by name; the caller's activity finishes only if the
                // game opened and finish was requested.
                if (TextUtils.equals(version.getGame_name(), "十二生肖")) {
                    StatisticsUtil.recordEventWithLog("90108");
                    boolean isOpen = AppUtils.enterZodiacGame(act);
                    isOpen = isOpen && finish;
                    if (isOpen)
                        act.finish();
                    StatisticsUtil.recordEventWithLog("90035");
                }else if(TextUtils.equals(version.getGame_name(), "爱神之箭")){
                    StatisticsUtil.recordEventWithLog("901081");
                    boolean isOpen = AppUtils.enterCupidGame(act);
                    isOpen = isOpen && finish;
                    if (isOpen)
                        act.finish();
                }else if(TextUtils.equals(version.getGameId(),"10001")){
                    showNewUserEggDialog(act);
                }
                break;
            case 3:
                if(AppUtils.isRapidRepeat()){
                    return;
                }
                // Outside a room the rid is null rather than a number.
                String roomID = null;
                if (roomInfo != null) {
                    roomID = roomInfo.getRid() + "";
                }
                startGame(act, version, roomID, gameForm);
                break;
            case 4:
                if(AppUtils.isRapidRepeat()){
                    return;
                }
                // Launches from here always use install pattern 0.
                startDZPKGame(act, version, 0, roomInfo, gameForm);
                break;
            case 5:
                //缓存游戏固定token
                thirdGameAuthorize(act, version.getGameId(), "https://api.liveshow.example/game/common/genToken", new GetTokenCallBack() {
                    @Override
                    public void getTokenSuccess(String token) {
                        startThirdH5(act, version, token, roomInfo == null ? 1 : roomInfo.getRid());
                    }
                });
                break;
            case 6: //九机游戏
                // The center id opens the game center at game_url when one is set, else with an
                // empty URL; other ids enter their game directly at game_url.
                if (version.getGameId().equals("7999")) {
                    if (TextUtils.isEmpty(version.getGame_url())) {
                        com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter.enterGameCenter(act,"");
                    } else {
                        com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter.enterGameCenter(act,version.getGame_url());
                    }

                } else {
                    com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter.enterGame(act, version.getGame_url());
                }
                break;
        }
    }
    /**
     * Shows the new-user dialog. Its fast-pay action opens the pay dialog, whose close callback
     * resumes the gift animation and shows this dialog again, so the loop can repeat. A null or
     * finishing activity shows nothing.
     */
    private static void showNewUserEggDialog(Activity activity) {
        if(activity==null){
            return;
        }
        if(activity.isFinishing()){
            return;
        }
        NewUserEggDialog dialog = new NewUserEggDialog(activity);
        dialog.setShowZhiFuFast(() -> {
            ZhiFuFastCDialog.Companion.show(activity, () -> {
                NewUserGiftAnimManager.INSTANCE.setAnimPaused(false);
                showNewUserEggDialog(activity);
            });
            return null;
        });
        dialog.show();
    }
    /**
     * Linear search of the full list for the first exact name match; it returns null for an empty
     * name or no match. Reading the list may start a background reload.
     */
    public static Version getVersion(String gameName) {
        if (TextUtils.isEmpty(gameName)) return null;
        List<Version> versions = getVersionListData();
        if (versions != null && versions.size() > 0) {
            for (Version version : versions) {
                if (TextUtils.equals(version.getGame_name(), gameName))
                    return version;
            }
        }
        return null;
    }
    /**
     * Sets the red-point flag on the first room game with this id. The same Version objects are in
     * the discovery and full lists, so they see the change too. An id not in the room list changes
     * nothing.
     */
    public static void updateGameRedPointDate(String gameId,boolean isShow) {

        for (Version version : roomVersionList) {
            if (TextUtils.equals(version.getGameId(), gameId)) {
                version.setRedPointNotice(isShow);
                break;
            }
        }
    }

    /**
     * True if any room game is marked new (gm_isnew 1) and its id does not appear in the
     * opened-games string from AppConfig; an empty room list gives false. Reading the room list
     * may rebuild it first.
     */
    public static boolean haveNewGame(){
        List<Version> gamesData = getRoomVersionListData();
        String openedGames = AppConfig.getInstance().getHaveOpenGame();
        if(gamesData != null && !gamesData.isEmpty()){
            for(Version version:gamesData){
                if(version.getGm_isnew() == 1 && !openedGames.contains(version.getGameId())){
                    return true;
                }
            }
        }
        return false;
    }
}
