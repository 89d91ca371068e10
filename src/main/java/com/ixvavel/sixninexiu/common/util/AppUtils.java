/*
 * Static helpers used across the app, grouped by the section markers: toasts, login and room
 * navigation, prompt dialogs built on one private showDialog, number and duration formatting,
 * level and badge icons looked up by drawable name, app folders and downloads, and bitmap
 * handling. Shared state is small: one last-click time used by every repeat-click check, and one
 * preferences file holding the last day, flags, badge urls and the last room. Many public methods
 * are alternate names that forward to a single implementation, so a change in behavior belongs in
 * that implementation and not in an alias.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountFaceStartActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.RankInfo;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.common.callback.CancelCallback;
import com.ixvavel.sixninexiu.common.download.DownloadManager;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.CupidGameFragment;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.fragment.PersonalInfoFragment;
import com.ixvavel.sixninexiu.fragment.ZodiacFragment;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The app's common helpers: toasts, login and room entry, common dialogs, number and time
 * formatting, level icons, files and bitmaps. DialogUtils hands its calls on to these.
 */
public class AppUtils {

    /** Where saved pictures go (the public Pictures folder). */
    public static final String PHOTO_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    /** The loading dialog of the last request made with showLoading (BaseResultJsonHandler). */
    public static Dialog loadingDialog;
    /** Set while the old-user search request runs. */
    public static boolean isRequestingOldUser;

    /**
     * One timestamp shared by every click check: a click on one button counts as fast for a check
     * on another button within the window.
     */
    private static long lastClickTime;
    /**
     * Preferences file for last_day, first_flag, mine_guide, badge_urls, last_rid and
     * statistics_disabled.
     */
    private static final String PREFS = "app_utils";

    /** Answer of the common confirm dialogs: confirm gets the input text (or ""). */
    public interface ConfirmCallback {
        /**
         * The showDialog buttons always pass "" here.
         */
        void confirm(String input);

        /**
         * Runs only for the negative button; a dialog closed by back or an outside touch calls
         * neither method.
         */
        void cancle();
    }

    /** The same answer, as the room screens name it. */
    public interface OnConfirmListener extends ConfirmCallback {
    }

    /** Result of a follow/unfollow request; null when the response was not valid JSON. */
    public interface ResultCallback {
        void onResult(BaseResultInfo resultInfo);
    }

    /** Drops emoji (surrogate pairs and other symbol characters) from typed text. */
    public static class EmojiInputFilter implements InputFilter {
        private static final Pattern EMOJI = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2600-\u27ff]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returns null, which keeps the typed text unchanged, when source has no match.
            // Otherwise returns the typed range start..end with matches removed. The check scans
            // all of source, while the removal covers only start..end.
            return EMOJI.matcher(source).find() ? EMOJI.matcher(source.subSequence(start, end)).replaceAll("") : null;
        }
    }

    // ---- toasts ----

    /** Shows a user message (the name is historical: it is a toast). */
    public static void logMessage(String message) {
        ToastUtils.showToast(message);
    }

    public static void showToast(String message) {
        ToastUtils.showToast(message);
    }

    public static void showToast(Context context, String message) {
        ToastUtils.showToastWithContext(context, message);
    }

    public static void showTip(String message) {
        ToastUtils.showToast(message);
    }

    public static void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    /** Starts the face-verification plugin ("facedetection", installed through RePlugin) for the
     *  order in data. The plugin answers the activity's onActivityResult with request code 1011
     *  (AccountFaceStartActivity.REQUEST_CODE_FACE_DETECTION) and the extras face_detection_result,
     *  face_detection_result_code and face_detection_result_msg. Without the plugin nothing starts.
     *  The plugin's entry activity name is not given anywhere in this code; the one used here is assumed. */
    public static void startFaceVerify(Activity activity, com.ixvavel.sixninexiu.bean.FaceVerifyData data) {
        com.qihoo360.replugin.model.PluginInfo pluginInfo = com.qihoo360.replugin.RePlugin.getPluginInfo("facedetection");
        if (activity == null || data == null || pluginInfo == null) {
            return;
        }
        Intent intent = new Intent();
        // The component pairs the plugin's name with the activity class, and RePlugin resolves it
        // to the plugin's activity; that is why RePlugin.startActivityForResult is used instead of
        // the activity's own method.
        intent.setComponent(new android.content.ComponentName(pluginInfo.getName(), "com.ixvavel.facedetection.FaceDetectionActivity"));
        intent.putExtra("orderNo", data.getOrderNo());
        intent.putExtra("userId", data.getUserId());
        com.qihoo360.replugin.RePlugin.startActivityForResult(activity, intent, AccountFaceStartActivity.REQUEST_CODE_FACE_DETECTION);
    }

    public static void showToastMessage(String message) {
        ToastUtils.showToast(message);
    }

    /** Every parsed response passes here (often off the main thread): a failed result's server
     * message is shown on the main thread; successful results (code 200) show nothing. */
    public static void showResultMessage(final BaseResultInfo info) {
        // A toast needs a Looper thread, so the message is posted to the main looper. A null info,
        // code 200 or an empty message shows nothing.
        if (info != null && info.getCode() != 200 && !TextUtils.isEmpty(info.getMessage())) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> ToastUtils.showToast(info.getMessage()));
        }
    }

    // ---- login ----

    /** Tells a guest why login is needed, then opens the login screen. */
    public static void initLoginHelper(Context context, String tip) {
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.showToast(tip);
        }
        // Type 0 goes to the login screen as "from".
        initLoginHelperWithType(context, 0);
    }

    /** Opens the login screen; type goes to it as "from". */
    public static void initLoginHelperWithType(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginEntryActivity.class);
        intent.putExtra("from", type);
        // A context that is not an activity, such as the application, has no task of its own, so
        // starting an activity from it needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the login screen for a result with the given request code. */
    public static void startLogin(Activity activity, int requestCode) {
        startLogin(activity, requestCode, 0);
    }

    public static void startLogin(Activity activity, int requestCode, int type) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginEntryActivity.class);
        intent.putExtra("from", type);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void toLogin(Context context, int requestCode) {
        // Only an activity can receive a result. Any other context falls back to a plain start, so
        // requestCode is lost and "from" is 0.
        if (context instanceof Activity) {
            startLogin((Activity) context, requestCode);
        } else {
            initLoginHelperWithType(context, 0);
        }
    }

    public static void gotoLogin(Context context, int requestCode) {
        toLogin(context, requestCode);
    }

    /** Sends a guest to login (callers use it where a logged-in user is needed). */
    public static void buildNumberImageText(Context context, int requestCode) {
        // Forwards to toLogin with the same request code.
        toLogin(context, requestCode);
    }

    public static void logout() {
        // Clears the stored session, then the in-memory user.
        UserSessionManager.getInstance().logout();
        AppGlobals.currentUser = null;
    }

    /** Makes the request signature (ncode) from the joined request values.
     * The app's real signature algorithm and salt are not in the source: this is a plain MD5 hex
     * digest of the input, with no secret. */
    public static String makeEncryptKey(String input) {
        // A null input is hashed as the empty string.
        return md5(input == null ? "" : input);
    }

    private static String md5(String text) {
        try {
            // The UTF-8 bytes give a 16-byte digest printed as 32 lowercase hex digits; b & 0xff
            // turns each byte into 0..255 so each prints as exactly two digits.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure gives an empty signature instead of an exception.
            return "";
        }
    }

    /** Request time in seconds, as the requests send it. */
    public static String getTimestampString() {
        // Whole seconds, truncated: 1234567 ms gives "1234".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String encodeBase64(String text) {
        if (text == null) {
            return "";
        }
        // getBytes() uses the platform charset, which is UTF-8 on Android. NO_WRAP keeps the
        // result on one line with no line breaks.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    // ---- rooms and pages ----

    public static void enterRoom(Context context, AnchorInfo info) {
        if (context == null || info == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The anchor travels as a Parcelable inside a bundle extra, and CLASSFRAMENT tells
        // MBLiveRoomActivity which fragment to host.
        bundle.putParcelable("mb_anchor", info);
        Intent intent = new Intent(context, MBLiveRoomActivity.class);
        intent.putExtra("CLASSFRAMENT", LiveRoomFragment.class);
        intent.putExtra("bundle", bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void enterRoom(Context context, int liveType, int roomType, String rid, int status, String nickname) {
        // liveType is dropped; every room entry ends in enterRoom(Context, AnchorInfo).
        enterRoomWithInfo(context, roomType, rid, status, nickname);
    }

    public static void enterRoomWithInfo(Context context, int roomType, String rid, int status, String nickname) {
        // Only rid, room type, status and nickname are set; uid and the other fields keep
        // AnchorInfo's defaults.
        AnchorInfo info = new AnchorInfo();
        info.setRid(rid);
        info.setRoomType(roomType);
        info.setStatus(status);
        info.setNickname(nickname);
        enterRoom(context, info);
    }

    public static void enterRoomWithInfo(Context context, int liveType, int roomType, String rid, int status, String nickname) {
        enterRoomWithInfo(context, roomType, rid, status, nickname);
    }

    /** Enters the room only with a room id. */
    public static void enterRoomSafely(Context context, int liveType, int roomType, String rid, int status, String nickname) {
        // "0" counts as no room, the same as empty or null.
        if (TextUtils.isEmpty(rid) || "0".equals(rid)) {
            return;
        }
        enterRoomWithInfo(context, roomType, rid, status, nickname);
    }

    public static void enterLiveRoom(Context context, AnchorInfo info) {
        enterRoom(context, info);
    }

    public static void enterLiveRoom(Context context, int liveType, int roomType, String rid, int status, String nickname) {
        enterRoomWithInfo(context, roomType, rid, status, nickname);
    }

    public static void enterRoomByRid(Context context, int roomType, String rid, int status, String nickname) {
        enterRoomWithInfo(context, roomType, rid, status, nickname);
    }

    public static void enterRoomWithLiveFlag(Context context, int roomType, String rid, boolean isLive, String nickname) {
        // isLive maps to status 1, otherwise 0.
        enterRoomWithInfo(context, roomType, rid, isLive ? 1 : 0, nickname);
    }

    /** inAct: the caller is itself a room screen; isIntimate: opened from the intimate list. */
    public static void enterRoomWithOptions(Context context, AnchorInfo option, boolean inAct, boolean isIntimate) {
        // inAct and isIntimate do not change anything here.
        enterRoom(context, option);
    }

    /** A room id without a uid (the recommended room, a sign-in's random room) enters the room; else the profile. */
    public static void openAnchorDetail(Context context, AnchorInfo anchor) {
        if (anchor == null) {
            return;
        }
        // A uid that is missing or not numeric parses to 0, so an entry with only a rid enters the
        // room.
        if (parseLongSafe(anchor.getUid()) == 0 && !TextUtils.isEmpty(anchor.getRid())) {
            enterRoom(context, anchor);
            return;
        }
        openPersonalPage(context, parseLongSafe(anchor.getUid()), true);
    }

    private static void openPersonalPage(Context context, long uid, boolean isAnchor) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putBoolean("isAnchor", isAnchor);
        Intent intent = new Intent(context, SubPageActivity.class);
        // Same hosting pattern as the rooms: SubPageActivity hosts the fragment named by
        // CLASSFRAMENT and passes it the bundle.
        intent.putExtra("CLASSFRAMENT", PersonalInfoFragment.class);
        intent.putExtra("bundle", bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Enters the room of a rank entry; an empty place (no rank yet) opens nothing. */
    public static void openRankRoom(Context context, RankInfo rank, int rankType) {
        // An entry without a rid is skipped.
        if (rank == null || TextUtils.isEmpty(rank.getRid())) {
            return;
        }
        // Copies the rank entry into an AnchorInfo so the room opens through the same path as any
        // other room.
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid(rank.getRid());
        anchor.setUid(rank.getUid());
        anchor.setNickname(rank.getNickname());
        anchor.setRoomType(rank.getRoomType());
        enterRoom(context, anchor);
    }

    private static boolean openSubPage(Context context, Class<?> fragment) {
        // A guest gets false and no screen, so the caller can send them to login instead.
        if (context == null || AppGlobals.currentUser == null) {
            return false;
        }
        Intent intent = new Intent(context, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", fragment);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Opens the zodiac game; false when it did not open (no user). */
    public static boolean enterZodiacGame(Context context) {
        return openSubPage(context, ZodiacFragment.class);
    }

    public static boolean enterCupidGame(Context context) {
        return openSubPage(context, CupidGameFragment.class);
    }

    public static void closeActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /** Finishes with the slide-out animation, or with none. */
    public static void finishWithAnimation(Activity activity, boolean animate) {
        if (activity == null) {
            return;
        }
        activity.finish();
        // The transition is set right after finish, so it applies to this finish; 0, 0 means no
        // animation at all.
        if (animate) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void openQqChat(Context context, String qq) {
        try {
            // The number is appended to the link as given. With no app for the scheme, a toast
            // shows instead of a crash.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("暂未安装相关应用");
        }
    }

    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed; context must not
        // be null.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /** The user data handed to H5 pages. */
    public static HtmlUserInfo buildHtmlUserInfo(String roomId) {
        HtmlUserInfo info = new HtmlUserInfo();
        info.setRoomID(roomId);
        info.setImei(AppGlobals.deviceId);
        info.setOs(1);
        // For a guest, uid, token and nickname stay unset.
        if (AppGlobals.currentUser != null) {
            // The uid is turned into text and parsed back, so a value that is not numeric becomes
            // 0.
            info.uid = parseLongSafe(String.valueOf(AppGlobals.currentUser.getUid()));
            info.setToken(AppGlobals.currentUser.getToken());
            info.setNickName(AppGlobals.currentUser.getNickname());
        }
        return info;
    }

    public static HtmlUserInfo buildUserInfo(Context context, String roomId) {
        return buildHtmlUserInfo(roomId);
    }

    public static void changeFollowState(Context context, int isLove, String uid, String token, boolean showLoading, ResultCallback callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", uid);
        // identify 1 follows, 2 unfollows (as FollowHelper sends it).
        params.put("identify", isLove == 1 ? 2 : 1);
        params.put("token", token);
        // The handler gets context, showLoading and callback; the parsed result reaches callback
        // from there.
        NSAsyncHttpClient.getInstance().getWithParams("https://api.live.example/user/subscribeFollow", params, new BaseResultJsonHandler(showLoading, context, callback));
    }

    /** Unfollows after the user confirms. */
    public static void confirmUnsubscribe(final Context context, final int isLove, final String uid, final String token, final boolean showLoading, final ResultCallback callback) {
        // The request goes out only on confirm. isLove is passed on unchanged, so with isLove 1
        // identify is sent as 2.
        showConfirmDialog(context, "确定取消关注吗？", 1, new ConfirmCallback() {
            @Override
            public void confirm(String input) {
                changeFollowState(context, isLove, uid, token, showLoading, callback);
            }

            @Override
            public void cancle() {
            }
        });
    }

    public static void cancelFollow(Context context, int isLove, String uid, String token, boolean showLoading, ResultCallback callback) {
        // No confirm step: the request is sent at once.
        changeFollowState(context, isLove, uid, token, showLoading, callback);
    }

    public static void showLoginDialog(Context context, String tip) {
        initLoginHelper(context, tip);
    }

    /** True while a game plugin runs: games run in processes of their own besides the app's. */
    public static boolean isGameRunning() {
        // Lists the running processes; a null manager or list gives false.
        android.app.ActivityManager am = (android.app.ActivityManager) AppGlobals.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            String main = AppGlobals.appContext.getPackageName();
            for (android.app.ActivityManager.RunningAppProcessInfo p : processes) {
                // Prefix match, so any process whose name starts with the package name plus
                // ":game" counts, whatever follows.
                if (p.processName != null && p.processName.startsWith(main + ":game")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True on the first call of a day; the day is stored. */
    public static boolean isNewDay(Context context) {
        android.content.SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String today = getTodayDate3();
        // Compares today's local "yyyy-MM-dd" with the stored day. No stored day reads as "", so
        // the very first call counts as new.
        boolean isNew = !today.equals(sp.getString("last_day", ""));
        if (isNew) {
            // apply writes in the background, but the in-memory value changes at once, so a second
            // call the same day returns false.
            sp.edit().putString("last_day", today).apply();
        }
        return isNew;
    }

    public static boolean isPhoneNumber(String mobile) {
        // Trimmed first, then exactly eleven digits starting with 1; spaces or dashes inside the
        // number fail.
        return mobile != null && mobile.trim().matches("1\\d{10}");
    }

    public static boolean hasLocationPermission(Context context) {
        // Either fine or coarse location is enough.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static void saveJoinedList(List<String> list) {
        // Saved under badge_urls, the key getSplitStringList reads back.
        saveBadgeUrls(list);
    }

    // ---- dialogs ----

    public static Dialog createProgressDialog2(Context context, String msg, boolean cancelable) {
        return createLoadingDialog(context, msg, cancelable);
    }

    /** A loading dialog with a message. context must be non-null. */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        // Returned unshown: the caller shows and dismisses it. msg goes into the layout's
        // tv_dialog.
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // Inflated with a null parent, so the root's XML layout params are not applied by the
        // inflater.
        View view = LayoutInflater.from(context).inflate(R.layout.ns_dialog_loading, null);
        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(cancelable);
        TextView textView = view.findViewById(R.id.tv_dialog);
        textView.setText(msg);
        return loadingDialog;
    }

    public static Dialog createLoadingDialog2(Context context, String msg, boolean cancelable) {
        return createLoadingDialog(context, msg, cancelable);
    }

    public static Dialog createLoadingDialog3(Context context, String msg, boolean cancelable) {
        return createLoadingDialog(context, msg, cancelable);
    }

    public static Dialog createProgressDialog(Context context, String msg, boolean cancelable) {
        return createLoadingDialog(context, msg, cancelable);
    }

    /** A message dialog: the positive button confirms, the negative one (if any) cancels; empty words are 确定 / 取消. */
    private static AlertDialog showDialog(Context context, String title, String message, String okText, String cancelText, boolean cancelable, final ConfirmCallback callback) {
        // No context, or an activity that is finishing, gives null and no dialog, since showing
        // over a finishing activity's window can fail.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(TextUtils.isEmpty(okText) ? "确定" : okText, (d, w) -> {
                    if (callback != null) callback.confirm("");
                });
        // null cancelText means one button only. An empty string still adds a cancel button,
        // labelled 取消: showWarnDialog passes null, showPromptDialog passes "取消".
        if (cancelText != null) {
            builder.setNegativeButton(cancelText.isEmpty() ? "取消" : cancelText, (d, w) -> {
                if (callback != null) callback.cancle();
            });
        }
        // show() builds and shows the dialog in one step; most wrappers ignore the returned
        // dialog.
        return builder.show();
    }

    /**
     * In this group of wrappers, type, style and the color arguments do not change the dialog;
     * they differ only in the texts and the cancelable flag they pass.
     */
    public static void showPromptDialog(Context context, String message, int type, ConfirmCallback callback) {
        showDialog(context, null, message, "确定", "取消", true, callback);
    }

    public static void showPromptDialog(Context context, String okText, String cancelText, String message, int type, ConfirmCallback callback) {
        showDialog(context, null, message, okText, cancelText, true, callback);
    }

    public static void showPromptDialog(Context context, String okText, String cancelText, String message, ConfirmCallback callback) {
        showDialog(context, null, message, okText, cancelText, true, callback);
    }

    public static void showTypedPromptDialog(Context context, String okText, String cancelText, String message, int type, int style, boolean cancelable, ConfirmCallback callback) {
        showDialog(context, null, message, okText, cancelText, cancelable, callback);
    }

    /**
     * This one takes cancel text before ok text, unlike the prompt dialogs; the two are swapped
     * into showDialog's ok-then-cancel order.
     */
    public static void showTwoButtonDialog(Context context, String cancelText, String okText, String message, int type, int style, boolean cancelable, ConfirmCallback callback) {
        showDialog(context, null, message, okText, cancelText, cancelable, callback);
    }

    public static void showConfirmDialog(Context context, String message, int type, ConfirmCallback callback) {
        showDialog(context, null, message, "确定", "取消", true, callback);
    }

    public static void showConfirmDialog(Context context, String title, String message, ConfirmCallback callback) {
        showDialog(context, title, message, "确定", "取消", true, callback);
    }

    public static void showConfirmDialog(Context context, String message, String okText, String cancelText, int messageColor, int okColor, ConfirmCallback callback) {
        showDialog(context, null, message, okText, cancelText, true, callback);
    }

    public static void showLiveCommonDialogStyle1(Context context, String okText, String cancelText, String message, int type, boolean cancelable, ConfirmCallback callback) {
        showDialog(context, null, message, okText, cancelText, cancelable, callback);
    }

    public static void showTipDialog(Context context, String okText, String cancelText, String message, int type, boolean cancelable, ConfirmCallback callback) {
        showDialog(context, null, message, okText, cancelText, cancelable, callback);
    }

    public static void showWarnDialog(Context context, String okText, String message, int type, ConfirmCallback callback) {
        // null cancel text, so one button only.
        showDialog(context, null, message, okText, null, true, callback);
    }

    public static void showKnowCommonDialog(Context context, String message, int type, ConfirmCallback callback) {
        // A single 知道了 button.
        showDialog(context, null, message, "知道了", null, true, callback);
    }

    public static void showKnowCommonDialog(Context context, String message, int type, boolean cancelable, ConfirmCallback callback) {
        // This overload shows two buttons, 确定 and 取消, unlike the one above with the same name.
        showDialog(context, null, message, "确定", "取消", cancelable, callback);
    }

    /** Two-button dialog; the callback gets 2 for the confirm button and 1 for cancel. */
    public static void showCurrencyDialog(Context context, String message, String okText, String cancelText, int messageColor, int okColor, final BaseDialog.OnClickCallback callback) {
        // This variant reports 2 and 1, while showLiveCommonDialogStyle2 reports 1 and 0, so a
        // caller must read the codes of the variant it uses.
        showDialog(context, null, message, okText, cancelText, true, new ConfirmCallback() {
            @Override
            public void confirm(String input) {
                if (callback != null) callback.onClickType(2);
            }

            @Override
            public void cancle() {
                if (callback != null) callback.onClickType(1);
            }
        });
    }

    /** Message with cancel and confirm buttons; the callback gets 1 for confirm, 0 for cancel. */
    public static void showLiveCommonDialogStyle2(Context context, String message, String cancelText, String okText, final BaseDialog.OnClickCallback callback) {
        showDialog(context, null, message, okText, cancelText, true, new ConfirmCallback() {
            @Override
            public void confirm(String input) {
                if (callback != null) callback.onClickType(1);
            }

            @Override
            public void cancle() {
                if (callback != null) callback.onClickType(0);
            }
        });
    }

    /** One-button dialog; the callback gets 1 when it is pressed. */
    public static void showCommonDialog(Context context, String title, String message, String okText, final BaseDialog.OnClickCallback callback) {
        // No cancel button is added, so cancle never runs.
        showDialog(context, title, message, okText, null, true, new ConfirmCallback() {
            @Override
            public void confirm(String input) {
                if (callback != null) callback.onClickType(1);
            }

            @Override
            public void cancle() {
            }
        });
    }

    /** Asks the user to bind a phone; confirm opens the login screen's bind step. */
    public static void showBindPhoneDialog(final Context context, String tips) {
        showDialog(context, null, tips, "去绑定", "取消", true, new ConfirmCallback() {
            @Override
            public void confirm(String input) {
                // Type 1 reaches the login screen as "from".
                initLoginHelperWithType(context, 1);
            }

            @Override
            public void cancle() {
            }
        });
    }

    /** Asks before recording an MV. */
    public static void showShootMvRemindDialog(Context context, ConfirmCallback callback) {
        showDialog(context, null, "是否开始录制MV？", "确定", "取消", true, callback);
    }

    /** A dialog with one text field; confirm hands over the typed text. */
    public static void showInputDialog(Context context, String title, final CancelCallback callback) {
        // The field is created in code with no hint or input type. callback is called without a
        // null check, so it must be non-null.
        final EditText editText = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", (d, w) -> callback.onInputConfirmed(editText.getText().toString()))
                .setNegativeButton("取消", (d, w) -> callback.onCancel())
                .show();
    }

    /** The rescue (immortal water) dialog; its button runs the given listener. */
    public static AlertDialog showImmortalWaterDialog(Context context, View.OnClickListener listener) {
        // The positive button is built with no listener, and its click handling is replaced after
        // show(). Pressing it then runs listener without the automatic dismiss, so the caller
        // closes the dialog through the returned reference.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("是否使用仙水复活？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .show();
        // getButton returns a button only after show(), which is why this comes after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(listener);
        return dialog;
    }

    public static void showDebugInfoDialog(Context context) {
        String info = "device: " + AppGlobals.deviceId + "\nchannel: " + AppGlobals.channelName;
        showDialog(context, null, info, "确定", null, true, null);
    }

    /** Asks for a rating in the app store once. */
    public static void showRatingDialog(final Activity activity) {
        // Returns when rating is turned off or the user was already asked (use rating 1).
        if (!RatingDialogPrefs.isRatingEnabled() || RatingDialogPrefs.getUseRating() == 1) {
            return;
        }
        // Marked as asked before the dialog shows, so even a cancel or a dismiss means the user is
        // never asked again.
        RatingDialogPrefs.saveUseRating(1);
        showDialog(activity, null, "喜欢我们的应用吗？去给个好评吧", "去评价", "取消", true, new ConfirmCallback() {
            @Override
            public void confirm(String input) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast("暂未安装相关应用");
                }
            }

            @Override
            public void cancle() {
            }
        });
    }

    /** Offers the room last watched, when there is one. */
    public static void showLastAnchor(final Activity activity) {
        // A missing or empty last_rid shows no dialog.
        final String rid = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("last_rid", null);
        if (TextUtils.isEmpty(rid)) {
            return;
        }
        showDialog(activity, null, "是否回到上次观看的直播间？", "确定", "取消", true, new ConfirmCallback() {
            @Override
            public void confirm(String input) {
                // Only the rid is known, so the room opens with room type 0, status 1 and an empty
                // nickname.
                enterRoomWithInfo(activity, 0, rid, 1, "");
            }

            @Override
            public void cancle() {
            }
        });
    }

    /** Shows the mine-page guide once. */
    public static void checkAndShowGuide(Activity activity) {
        if (activity != null && checkAndMarkFlag("mine_guide")) {
            return;
        }
    }

    /** True when the flag was already set; sets it otherwise. */
    public static boolean checkAndMarkFlag() {
        return checkAndMarkFlag("first_flag");
    }

    /**
     * The first call for a key returns false and sets it; every later call returns true, across
     * restarts. Keys are independent, so first_flag and mine_guide do not affect each other.
     */
    private static boolean checkAndMarkFlag(String key) {
        android.content.SharedPreferences sp = AppGlobals.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean set = sp.getBoolean(key, false);
        if (!set) {
            sp.edit().putBoolean(key, true).apply();
        }
        return set;
    }

    public static boolean isStatisticsDisabled() {
        return AppGlobals.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("statistics_disabled", false);
    }

    public static void initFeedback() {
    }

    // ---- clicks ----

    private static boolean clickedWithin(long ms) {
        // Every check stores the current time, even one that reports fast. With a 500 ms window
        // and a long pause before, clicks at 0, 300 and 900 ms give false, true, false; clicks
        // every 400 ms stay fast for as long as they go on.
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < ms;
        lastClickTime = now;
        return fast;
    }

    public static boolean isDoubleClick() {
        return clickedWithin(500);
    }

    public static boolean isFastDoubleClick() {
        return clickedWithin(500);
    }

    public static boolean isClickTooFast() {
        return clickedWithin(500);
    }

    /**
     * The 1000 ms checks share lastClickTime with the 500 ms ones.
     */
    public static boolean isRapidRepeat() {
        return clickedWithin(1000);
    }

    public static boolean isOperationTooFrequent() {
        return clickedWithin(1000);
    }

    // ---- parsing and strings ----

    public static boolean isValidString(String s) {
        // The text "null" counts as empty, as does an empty or null string.
        return !TextUtils.isEmpty(s) && !"null".equals(s);
    }

    public static long parseLongSafe(String s) {
        try {
            // Trimmed first, so " 42 " gives 42. null, empty, decimal or overflowing text gives 0.
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseUid(String uid) {
        return parseLongSafe(uid);
    }

    public static long toLong(String s) {
        return parseLongSafe(s);
    }

    public static int parseIntSafe(String s) {
        try {
            // A value above Integer.MAX_VALUE gives 0, not the largest int.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDoubleSafe(String s) {
        try {
            // Accepts "1.5" and "1e3"; unreadable text or null gives 0.
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        try {
            // Malformed JSON gives null instead of an exception.
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static String readStreamToString(InputStream in) {
        StringBuilder sb = new StringBuilder();
        // Lines are joined with no separator, so "a\nb" reads as "ab". A read error returns ""
        // rather than the part read so far. The reader, and with it the stream, is closed either
        // way.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }

    /** The name to show: "我" for the current user's own nickname. */
    public static String getShowNickname(String nickname, String selfNickname) {
        // Only names are compared: anyone whose nickname equals selfNickname shows as 我, and two
        // nulls also give 我.
        return TextUtils.equals(nickname, selfNickname) ? "我" : nickname;
    }

    public static String getSelfLabel(String nickname, String selfNickname) {
        return getShowNickname(nickname, selfNickname);
    }

    /** First letter (upper case) for the index bar, "#" when it is no letter. */
    public static String getFirstLetterIndex(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        // Only ASCII letters count, so a Chinese first character gives "#".
        String first = name.substring(0, 1).toUpperCase(Locale.ROOT);
        return first.matches("[A-Z]") ? first : "#";
    }

    public static CharSequence createColoredText(String text, String color) {
        // color is used as an HTML color value, for example "#ff0000".
        return Html.fromHtml("<font color='" + color + "'>" + text + "</font>");
    }

    public static boolean isNumberTitle(String title) {
        return !TextUtils.isEmpty(title) && title.matches("\\d+");
    }

    public static boolean isLetterTitle(String title) {
        return !TextUtils.isEmpty(title) && title.matches("[A-Za-z]+");
    }

    public static boolean isChineseTitle(String title) {
        // Each character must lie in the basic CJK block, so mixed text like "abc中" fails all
        // three checks.
        return !TextUtils.isEmpty(title) && title.matches("[\\u4e00-\\u9fa5]+");
    }

    /** The saved badge urls, joined by "," when they were saved. */
    public static List<String> getSplitStringList() {
        String joined = AppGlobals.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("badge_urls", "");
        // No stored value gives an empty list rather than [""]. A new ArrayList is returned, so
        // callers may add or remove items.
        return TextUtils.isEmpty(joined) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split(",")));
    }

    public static void saveBadgeUrls(List<String> list) {
        AppGlobals.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("badge_urls", list == null ? "" : TextUtils.join(",", list)).apply();
    }

    // ---- numbers ----

    private static String trim(double value, String pattern) {
        // DecimalFormat uses the default locale's symbols and rounds half-even, so 2.5 with "0"
        // gives "2".
        return new DecimalFormat(pattern).format(value);
    }

    /** The value given in ten-thousands, with up to two decimals and "万". */
    public static String formatWanDecimal(double wan) {
        // 12.3456 gives "12.35万" and 3.0 gives "3万".
        return trim(wan, "0.##") + "万";
    }

    /** The value given in hundred-millions, with up to two decimals and "亿". */
    public static String formatYi(double yi) {
        return trim(yi, "0.##") + "亿";
    }

    public static String formatDecimalString(double wan) {
        // "0.00" keeps trailing zeros, so 3 gives "3.00万".
        return trim(wan, "0.00") + "万";
    }

    public static String formatTwoDecimals(double yi) {
        return trim(yi, "0.00") + "亿";
    }

    public static String formatWan2(double count) {
        // count is a plain number: 12345 gives "1.23万" and 9999 gives "9999".
        return count >= 10000 ? trim(count / 10000, "0.##") + "万" : trim(count, "0");
    }

    /** Counts of 10000 and more as "x.x万", of a hundred million and more as "x.x亿". */
    public static String formatNumber(long count) {
        // 123456789 gives "1.2亿" and 15000 gives "1.5万". 99999 gives "10万", because 9.9999 rounds
        // to 10 with one decimal.
        if (count >= 100000000L) {
            return trim(count / 100000000.0, "0.#") + "亿";
        }
        if (count >= 10000) {
            return trim(count / 10000.0, "0.#") + "万";
        }
        return String.valueOf(count);
    }

    public static String formatNumberUnits(long count) {
        return formatNumber(count);
    }

    public static String formatAmountShort(long count) {
        return formatNumber(count);
    }

    public static String formatCount(String count) {
        return formatNumber(parseLongSafe(count));
    }

    public static String formatCountW(String count) {
        long n = parseLongSafe(count);
        // Lower-case w instead of 万: "25000" gives "2.5w"; unreadable text gives "0".
        return n >= 10000 ? trim(n / 10000.0, "0.#") + "w" : String.valueOf(n);
    }

    public static String padShortNumber(long count) {
        return formatNumber(count);
    }

    /** 1234567 -> "1,234,567". */
    public static String formatWithThousands(String number) {
        // Grouping follows the default locale; unreadable text gives "0".
        return new DecimalFormat("#,###").format(parseLongSafe(number));
    }

    /** Splits a count into its number and unit, e.g. ("1.2", "万"); small counts have unit "". */
    public static Pair<String, String> splitWanCount(long count) {
        if (count >= 10000) {
            // 12000 gives ("1.2", "万") and 9999 gives ("9999", "").
            return new Pair<>(trim(count / 10000.0, "0.#"), "万");
        }
        return new Pair<>(String.valueOf(count), "");
    }

    // ---- time ----

    private static String twoDigits(long v) {
        // Pads to at least two digits only, so 100 stays "100".
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    /** Seconds as "HH:mm:ss". */
    public static String formatDuration2(long seconds) {
        // 3725 gives "01:02:05". Hours are not capped, so 100 hours gives "100:00:00".
        return twoDigits(seconds / 3600) + ":" + twoDigits(seconds % 3600 / 60) + ":" + twoDigits(seconds % 60);
    }

    /** Seconds as "d天HH:mm:ss" when a day or more is left, else "HH:mm:ss". */
    public static String formatDuration3(long seconds) {
        // 90061 is 1 day with 3661 left, which gives "1天01:01:01".
        long days = seconds / 86400;
        return (days > 0 ? days + "天" : "") + formatDuration2(seconds % 86400);
    }

    /** Seconds as "mm:ss". */
    public static String formatDuration4(long seconds) {
        // Minutes are not capped: 3725 gives "62:05".
        return twoDigits(seconds / 60) + ":" + twoDigits(seconds % 60);
    }

    /** Seconds as "mm：ss" with the full-width colon. */
    public static String formatDurationFullWidth(long seconds) {
        return twoDigits(seconds / 60) + "：" + twoDigits(seconds % 60);
    }

    /** Milliseconds as "mm:ss" (or "HH:mm:ss" from an hour). */
    public static String formatDuration(Context context, long millis) {
        // Truncated to whole seconds: 3599999 ms gives "59:59" and 3600000 ms gives "01:00:00".
        long s = millis / 1000;
        return s >= 3600 ? formatDuration2(s) : formatDuration4(s);
    }

    public static String formatTime(int seconds) {
        return seconds >= 3600 ? formatDuration2(seconds) : formatDuration4(seconds);
    }

    public static String formatTimerUnderHour(long seconds) {
        // Whole hours are dropped: 3725 gives "02:05".
        return formatDuration4(seconds % 3600);
    }

    public static String formatDateTime2(long millis) {
        // Uses the device time zone and a new formatter on each call, since SimpleDateFormat is
        // not safe to share across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static String getTodayDate3() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static String getCurrentTimeText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** Shows the time left until the given end time (seconds). */
    public static void showRemainingTime(TextView view, long endTime) {
        // endTime and now are both in seconds; when the time is up the text is cleared.
        long left = endTime - System.currentTimeMillis() / 1000;
        view.setText(left > 0 ? formatDuration3(left) : "");
    }

    // ---- network ----

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity manager or no active network gives false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE" or "NONE". */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppGlobals.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected type other than wifi reports "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    // ---- levels and icons ----
    // The level images are looked up by name (e.g. "user_level_12"); 0 when the app has none.

    private static int drawable(String name) {
        // getIdentifier resolves the name at run time and gives 0 when there is no such drawable.
        return AppGlobals.appContext.getResources().getIdentifier(name, "drawable", AppGlobals.appContext.getPackageName());
    }

    private static int drawableOrNone(String name) {
        int id = drawable(name);
        // -1 instead of 0 marks "none" for callers such as setVipBadge, which hide the view on -1.
        return id == 0 ? -1 : id;
    }

    public static int getHostLevelIcon(int level) {
        return drawable("anchor_level_" + level);
    }

    public static int getHostLevelIcon(String level) {
        return getHostLevelIcon(parseIntSafe(level));
    }

    public static int getAnchorLevelIcon(int level) {
        return getHostLevelIcon(level);
    }

    public static int getAnchorLevelRes(int level) {
        return getHostLevelIcon(level);
    }

    public static int getUserLevelIcon(int level) {
        return drawable("user_level_" + level);
    }

    public static int getWealthLevelIcon(int level) {
        return getUserLevelIcon(level);
    }

    public static int getUserLoveLevelIcon(int level) {
        return drawable("love_level_" + level);
    }

    public static int getTrueLoveLevelIcon(int level, int badge, boolean isLeader, int tagStyle) {
        // badge and tagStyle do not change the name; a leader adds "_leader", so level 5 as leader
        // gives love_level_5_leader.
        return drawable("love_level_" + level + (isLeader ? "_leader" : ""));
    }

    public static int getLoveIcon(int level, int badge, boolean isLeader) {
        return getTrueLoveLevelIcon(level, badge, isLeader, 0);
    }

    public static int getLoveBadgeRes(int level, int badge, boolean isLeader, int tagStyle) {
        return getTrueLoveLevelIcon(level, badge, isLeader, tagStyle);
    }

    public static int getVipIcon(int vipId) {
        return drawableOrNone("vip_" + vipId);
    }

    public static int getVipRes(int vipId) {
        return getVipIcon(vipId);
    }

    public static int getAudienceVipIcon(int vipId) {
        return getVipIcon(vipId);
    }

    /** 0 when there is none: the guard list and its rows (GuardListFragment, GuardAdapter) read it so. */
    public static int getGuardLevelIcon(long guardId, int guardLevel) {
        // Guard 3 at level 2 gives guard_3_2.
        return drawable("guard_" + guardId + "_" + guardLevel);
    }

    public static int getGuardIcon(long guardId, int guardLevel) {
        return getGuardLevelIcon(guardId, guardLevel);
    }

    public static int getGuardRes(long guardId, int guardLevel) {
        return getGuardLevelIcon(guardId, guardLevel);
    }

    /** PK rank (dan, grade, star) icon; -1 when there is none. */
    public static int getSuperRankIcon(int dan, int grade, int star) {
        // star is not part of the name: dan 2, grade 1 gives pk_rank_2_1 for every star.
        return drawableOrNone("pk_rank_" + dan + "_" + grade);
    }

    public static int getRankIcon(int dan, int grade, int star) {
        return getSuperRankIcon(dan, grade, star);
    }

    public static int getRankRes(int dan, int grade, int star) {
        return getSuperRankIcon(dan, grade, star);
    }

    public static int getDynamicManageLevelIcon(int type) {
        return drawable("dynamic_manage_level_" + type);
    }

    public static void setHostLevelIcon(String level, ImageView view) {
        // A level with no image gives id 0, and setImageResource(0) leaves the view with no image.
        view.setImageResource(getHostLevelIcon(parseIntSafe(level)));
    }

    public static void setAnchorLevelIcon(String level, ImageView view) {
        setHostLevelIcon(level, view);
    }

    public static void setHostLevelIcon2(String level, ImageView view) {
        setHostLevelIcon(level, view);
    }

    public static void setPersonalGradeIcon(int level, ImageView view) {
        view.setImageResource(getHostLevelIcon(level));
    }

    public static void setVipBadge(int vipLevel, ImageView view) {
        int id = getVipIcon(vipLevel);
        // Hidden when no image exists for the VIP level, shown otherwise.
        view.setVisibility(id == -1 ? View.GONE : View.VISIBLE);
        if (id != -1) {
            view.setImageResource(id);
        }
    }

    public static void setUserWealthLevelIcon(String uid, String wealth, ImageView view) {
        setUserLevelIcon(uid, wealth, view);
    }

    public static void setWealthLevelIcon(String uid, int level, ImageView view) {
        view.setImageResource(getUserLevelIcon(level));
    }

    public static void setGodLevelIcon(Context context, String uid, int level, ImageView view) {
        view.setImageResource(getUserLevelIcon(level));
    }

    public static void showGodNameIcon(Context context, String uid, int level, ImageView view) {
        int id = drawable("god_name_" + level);
        // Hidden when no image exists for the level.
        view.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
        if (id != 0) {
            view.setImageResource(id);
        }
    }

    /** The card background of the wealth level; the icon shows the level. */
    public static void setWealthBackground(Context context, String uid, int level, View background, ImageView icon) {
        int bg = drawable("wealth_bg_" + level);
        // When there is no background image for the level, the view keeps whatever background it
        // had.
        if (bg != 0) {
            background.setBackgroundResource(bg);
        }
        icon.setImageResource(getUserLevelIcon(level));
    }

    public static void setLevelBackground(Context context, int level, View view) {
        int bg = drawable("anchor_bg_" + level);
        if (bg != 0) {
            view.setBackgroundResource(bg);
        }
    }

    /** The level progress bars show the level reached (the level table is not in the source). */
    public static void setLevelProgress(Context context, int level, View progress) {
        // Only the view's tag is set to the level; nothing is drawn here.
        progress.setTag(level);
    }

    public static void setWealthProgress(Context context, String uid, int level, View progress) {
        progress.setTag(level);
    }

    /** Credit still needed for the next anchor level. The level table is not in the source:
     * the server sends these numbers with the level, so no gap is known here. */
    public static long getLevelGap(String credit) {
        return 0;
    }

    public static long getLevelProgress(String credit) {
        return parseLongSafe(credit);
    }

    public static void setLoveLevelBackground(String badge, int loveLevel, TextView view) {
        setLoveBadge(badge, loveLevel, view);
    }

    /** A family badge: the badge name, shown only when the user has one. */
    public static void setFamilyBadge(View layout, TextView badge, String familyBadge, int memberType) {
        // The text is set even when the layout is hidden.
        layout.setVisibility(TextUtils.isEmpty(familyBadge) ? View.GONE : View.VISIBLE);
        badge.setText(familyBadge);
    }

    public static void setCertification(String channel, String tag, TextView view) {
        setChannelText(channel, tag, view);
    }

    public static void setGradeIcon(int level, ImageView view) {
        view.setImageResource(getUserLevelIcon(level));
    }

    /** The wealth level image; a user's own high-level image (custom level) when one is set. */
    public static void setUserLevelIcon(String level, ImageView view, String uid, Context context) {
        // Only the level decides the image; uid and context are not read.
        view.setImageResource(getUserLevelIcon(parseIntSafe(level)));
    }

    public static void setUserLevelIcon(String uid, String wealth, ImageView view) {
        // wealth is an amount that is turned into a level first; text that is not numeric counts
        // as 0.
        view.setImageResource(getUserLevelIcon(getWealthLevel(parseLongSafe(wealth))));
    }

    public static void setWealthIcon(Context context, String uid, int level, ImageView view) {
        setUserLevelIcon(String.valueOf(level), view, uid, context);
    }

    public static void showLevelBadge(Context context, String uid, int level, ImageView view) {
        setUserLevelIcon(String.valueOf(level), view, uid, context);
    }

    public static Bitmap getUserLevelBitmap(Context context, int level, String uid) {
        int id = getUserLevelIcon(level);
        // null when the level has no image, so callers must check.
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }

    public static void setNobleTitle(String uid, int level, TextView view) {
        // A level of 0 or less gives empty text; 3 gives "Lv.3".
        view.setText(level > 0 ? "Lv." + level : "");
    }

    public static void setLoveBadge(String badge, int loveLevel, TextView view) {
        view.setText(badge);
        // A level with no image sets background 0, which removes the background.
        view.setBackgroundResource(getUserLoveLevelIcon(loveLevel));
    }

    public static void setChannelText(String channel, String tag, TextView view) {
        // The tag wins over the channel; the view hides only when both are empty.
        view.setText(TextUtils.isEmpty(tag) ? channel : tag);
        view.setVisibility(TextUtils.isEmpty(channel) && TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
    }

    public static UserCustomLevel getUserCustomLevel(String uid) {
        List<UserCustomLevel> levels = ZalvoTiaApplication.getUserCustomLevels();
        if (levels != null) {
            for (UserCustomLevel level : levels) {
                // uid is compared as text, so "007" does not match 7. The first match wins; no
                // list or no match gives null.
                if (TextUtils.equals(String.valueOf(level.getUid()), uid)) {
                    return level;
                }
            }
        }
        return null;
    }

    /** Wealth to level, by the wealth level table of WealthLevelHelper ("LV7" gives 7). */
    public static int getWealthLevel(Long wealth) {
        // Drops the first two characters of the level name and parses the rest: "LV12" gives 12. A
        // name in any other shape throws NumberFormatException from here.
        return Integer.parseInt(WealthLevelHelper.INSTANCE.getLevelName(wealth).substring(2));
    }

    public static int getUserLevel(long wealth) {
        return getWealthLevel(wealth);
    }

    public static String getHostLevel(String credit) {
        // credit goes through the same wealth table as getUserLevel.
        return String.valueOf(getUserLevel(parseLongSafe(credit)));
    }

    public static String getAnchorLevel(String credit) {
        return getHostLevel(credit);
    }

    public static String getCreditLevel(String credit) {
        return getHostLevel(credit);
    }

    public static boolean isRich(long wealth) {
        // Any level above 0.
        return getUserLevel(wealth) > 0;
    }

    public static boolean isHighLevel(long wealth) {
        // Level 32 and up.
        return getUserLevel(wealth) > 31;
    }

    // ---- games ----

    private static final String[] WIN_NAMES = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /** The zodiac sign of a winning id (1..12). */
    public static String getWinName(String winId) {
        // 1-based: "1" gives 鼠 and "12" gives 猪; 0, 13 or text that is not a number gives "".
        int i = parseIntSafe(winId) - 1;
        return i >= 0 && i < WIN_NAMES.length ? WIN_NAMES[i] : "";
    }

    public static int getWinGiftId(String winId) {
        return parseIntSafe(winId);
    }

    public static String getStarName(String winId) {
        return getWinName(winId);
    }

    public static int getCupidSpiritIcon(String winId) {
        return parseIntSafe(winId);
    }

    // ---- regions ----
    // The app's own region table is not in the source: the ids are the province codes of the
    // national division code (GB/T 2260), 0 for an unknown name.

    private static final String[] PROVINCES = {"北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江",
            "上海", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南",
            "重庆", "四川", "贵州", "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆", "台湾", "香港", "澳门"};
    /**
     * Kept parallel to PROVINCES: index i of one matches index i of the other, so both must change
     * together.
     */
    private static final int[] PROVINCE_IDS = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37, 41, 42,
            43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82};

    public static int getProvinceId(String province) {
        if (!TextUtils.isEmpty(province)) {
            for (int i = 0; i < PROVINCES.length; i++) {
                // A prefix match, so "广东省" matches "广东". No name in the table is a prefix of
                // another, so the order does not change any result.
                if (province.startsWith(PROVINCES[i])) {
                    return PROVINCE_IDS[i];
                }
            }
        }
        return 0;
    }

    public static int getProvinceCode(String province) {
        return getProvinceId(province);
    }

    // ---- screen and views ----

    /** Where a view sits on screen and its size, for zoom animations. */
    public static Bundle getViewLocationBundle(View view) {
        int[] location = new int[2];
        // Screen coordinates, including the status bar; width and height are 0 before layout.
        view.getLocationOnScreen(location);
        Bundle bundle = new Bundle();
        bundle.putInt("locationX", location[0]);
        bundle.putInt("locationY", location[1]);
        bundle.putInt("image_width", view.getWidth());
        bundle.putInt("image_height", view.getHeight());
        return bundle;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** Half the screen width; HomeHotAdapter asks before it has a context, so null reads the app's. */
    public static int getItemWidth(Context context) {
        Context ctx = context != null ? context : AppGlobals.appContext;
        // The full screen width halved, with no margins taken off.
        return ctx.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public static int getTwoColumnWidth(Context context) {
        // 15 dp are taken off before halving: 1080 px at density 3 gives (1080 - 45) / 2 = 517.
        return (context.getResources().getDisplayMetrics().widthPixels - dp(context, 15)) / 2;
    }

    public static int getThreeColumnWidth(Context context) {
        // 20 dp are taken off before dividing: 1080 px at density 3 gives (1080 - 60) / 3 = 340.
        return (context.getResources().getDisplayMetrics().widthPixels - dp(context, 20)) / 3;
    }

    private static int dp(Context context, float dp) {
        // The cast truncates, so 1.5 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getNavigationBarHeight() {
        // Reads the framework dimension by name; 0 when it is missing. It does not check whether a
        // bar is shown.
        int id = AppGlobals.appContext.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? AppGlobals.appContext.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean hasSoftNavigationBar(Context context) {
        // false when the framework flag is missing.
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && context.getResources().getBoolean(id);
    }

    /** True while the view shows on screen. */
    public static boolean isKeyboardShowing(Context context, View view) {
        // Reports the given view's visibility, not the keyboard's own state.
        return isViewVisible(context, view);
    }

    public static boolean isViewVisible(Context context, View view) {
        // The view must be non-null, shown along its parent chain, and have some part inside the
        // visible area.
        return view != null && view.isShown() && view.getLocalVisibleRect(new Rect());
    }

    public static boolean isViewInScreen(Context context, View view) {
        return isViewVisible(context, view);
    }

    /** Clears the selection state of a menu row. */
    public static void resetView(View view) {
        if (view != null) {
            view.setSelected(false);
        }
    }

    public static void enableRipple(View view, boolean enable) {
        if (enable) {
            TypedValue value = new TypedValue();
            // Uses the theme's selectableItemBackground as the background; disabling removes any
            // background.
            view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            view.setBackgroundResource(value.resourceId);
        } else {
            view.setBackground(null);
        }
    }

    public static void setSquareSize(View view, int size) {
        // The view must already have layout params, for example from being inflated in a layout.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = size;
        lp.height = size;
        view.setLayoutParams(lp);
    }

    public static void setFullScreen(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Lets a popup lay out over the status bar. */
    public static void setLayoutInScreen(boolean enabled, PopupWindow popupWindow) {
        if (android.os.Build.VERSION.SDK_INT >= 22) {
            // setAttachedInDecor exists from API 22 on; below that only clipping changes.
            popupWindow.setAttachedInDecor(!enabled);
        }
        popupWindow.setClippingEnabled(!enabled);
    }

    public static void smoothScrollToPosition(String tag, AbsListView listView, int position) {
        if (listView != null && position >= 0) {
            listView.smoothScrollToPosition(position);
        }
    }

    // ---- files ----

    private static File dir(Context context, String name) {
        // The app's external files folder, or the internal files folder when external storage is
        // not available (null).
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getZipDir(Context context) {
        return dir(context, "zip");
    }

    public static File getZipCacheDir() {
        return dir(AppGlobals.appContext, "zip_cache");
    }

    public static File getImageCacheDir(Context context) {
        return dir(context, "image_cache");
    }

    public static File getDataDir(Context context) {
        return dir(context, "data");
    }

    public static File getDynamicDir(Context context) {
        return dir(context, "dynamic");
    }

    public static String getDynamicDir() {
        return getDynamicDir(AppGlobals.appContext).getAbsolutePath();
    }

    public static File getGiftDir() {
        return getGiftDir(AppGlobals.appContext);
    }

    public static File getGiftDir(Context context) {
        return dir(context, "gift");
    }

    public static File getReportDir() {
        return dir(AppGlobals.appContext, "report");
    }

    public static String getCameraDir(Context context) {
        return dir(context, "camera").getAbsolutePath();
    }

    public static String getExternalStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static Uri getFileUri(Context context, File file) {
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Downloads url into dir/name unless that file is already there. */
    public static void downloadFileIfEmpty(File dir, String url, String name) {
        File file = new File(dir, name);
        // An empty file left by an earlier failure counts as missing and is downloaded again.
        if (!file.exists() || file.length() == 0) {
            downloadTo(url, file);
        }
    }

    /** Downloads url into dir/name; force replaces what is there, otherwise a present file is kept. */
    public static void downloadFileForce(File dir, String url, String name, boolean force) {
        if (force) {
            downloadTo(url, new File(dir, name));
        } else {
            downloadFileIfEmpty(dir, url, name);
        }
    }

    public static void downloadFile(File dir, String url, String name) {
        downloadTo(url, new File(dir, name));
    }

    /** Downloads url into dir under the url's own file name; force replaces a present file. */
    public static void downloadFile(File dir, String url, boolean force) {
        // The name is the last path segment, so a url ending in /gift/12.zip gives "12.zip" and
        // the query is ignored. No segment means no download.
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        downloadFileForce(dir, url, name, force);
    }

    /** Downloads in the background (a thread of its own). */
    public static void runInBackground(final File dir, final String url, final String name) {
        // Queued on ThreadPoolManager, so the caller does not wait. downloadTo blocks on the
        // network, so the other download methods must not run on the main thread.
        ThreadPoolManager.getInstance().execute(() -> downloadFileIfEmpty(dir, url, name));
    }

    public static void downloadDressUpFile(File dir, String url, String name, DownloadManager.GiftDownRecordListener listener) {
        // Goes through DownloadManager's queue and reports to listener, instead of the blocking
        // downloadTo.
        DownloadManager.getInstance().enqueueDownload(url, dir.getAbsolutePath(), name, listener);
    }

    private static boolean downloadTo(String url, File file) {
        HttpURLConnection conn = null;
        try {
            // The folder is created first; file always has a parent here because it is built from
            // a folder and a name.
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Copied in 8 KB chunks. Both streams close before the finally block disconnects. An
            // HTTP error status makes getInputStream throw, which lands in the catch below.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is deleted, so downloadFileIfEmpty tries again next time.
            file.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    // ---- bitmaps ----

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        // filter set to true smooths the scaled pixels.
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    public static Bitmap toGrayscale(Bitmap source) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 gives gray; the output is a new ARGB_8888 bitmap of the same size.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }

    /** Rounds the corners of a bitmap (radii in dp). */
    public static Bitmap createRoundedBitmap(Bitmap source, int rx, int ry, Context context) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rounded rectangle is drawn first as a mask, then SRC_IN keeps the source only where
        // the mask is opaque. rx and ry are turned from dp into pixels.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), dp(context, rx), dp(context, ry), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return out;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Always JPEG, whatever the file extension. false when compress fails or the file
            // cannot be opened.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Saves into PHOTO_DIR under the given file name. */
    public static boolean saveBitmapFile(Bitmap bitmap, String name) {
        // Written as JPEG, so the name should end in .jpg.
        return saveBitmap(bitmap, new File(PHOTO_DIR, name).getAbsolutePath());
    }

    /** Decodes an image no larger than the screen. */
    public static Bitmap loadScaledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the size and allocates no pixels.
        BitmapFactory.decodeFile(path, options);
        int max = Math.max(options.outWidth, options.outHeight);
        int screen = AppGlobals.appContext.getResources().getDisplayMetrics().heightPixels;
        options.inSampleSize = 1;
        // Doubles the sample size until the long side is at most twice the screen height. A 4000
        // px side with a 1920 px screen: 4000 > 3840, so the size becomes 2, and 2000 ≤ 3840
        // stops. If the size could not be read, max is -1 and the loop does not run.
        while (max / options.inSampleSize > screen * 2) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Turns an image upright (EXIF), writes it compressed to the cache and returns its uri. */
    public static Uri rotateAndCompressImage(Context context, Uri uri) {
        String path = getRealPathFromUri(context, uri);
        if (path == null) {
            return uri;
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are handled; mirrored orientations give 0.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            Bitmap bitmap = loadScaledBitmap(path);
            if (bitmap == null) {
                return uri;
            }
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                // Makes a rotated copy, with filtering on.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            // Named by the current time in ms; the file behind the original uri is not changed.
            // Any failure above returns the input uri, so callers always get a uri back.
            File out = new File(getImageCacheDir(context), System.currentTimeMillis() + ".jpg");
            saveBitmap(bitmap, out.getAbsolutePath());
            return Uri.fromFile(out);
        } catch (IOException e) {
            e.printStackTrace();
            return uri;
        }
    }

    // ---- recording, verification ----

    /** Opens the system camera to record a video for the given request code. */
    public static void startVideoRecord(Activity activity, int requestCode) {
        // The result comes back to the activity's onActivityResult with requestCode.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), requestCode);
    }

    public static void startVideoRecord(Activity activity, Topic topic, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // topic must be Parcelable at run time, or the cast throws.
        intent.putExtra("topic", (Parcelable) topic);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startVideoRecordForAct(Activity activity, String actId, int requestCode, Activity host) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("actId", actId);
        // Started from host, so the result goes to host; activity is not used.
        host.startActivityForResult(intent, requestCode);
    }

    public static void startTopicEditor(Activity activity, int requestCode) {
        // Starts video recording exactly as startVideoRecord does.
        startVideoRecord(activity, requestCode);
    }
}
