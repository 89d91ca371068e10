/*
 * Shows a web page in a WebView and lets that page drive native features through a JavaScript
 * object registered as "myFun": sharing, image upload, rewarded ads, video playback, tab switching
 * and opening other screens. setContentView reads the launch extras, rewrites the URL (domain
 * resolution plus isInitSuccess and from parameters), may jump straight into a room instead,
 * records a notification click, and then calls initWebView, which loads the page. Several fields
 * carry state between calls: url is reloaded on restart and after a login broadcast, webViewPause
 * stops that reload when returning from a picker or share screen, and imgPath, photoUri and
 * uploadUri carry one image upload through the camera or gallery, crop and upload steps in
 * onActivityResult. The two file-chooser callbacks wait until handlerChoseMedia hands the page its
 * selected file.
 */
package com.ixvavel.sixninexiu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.ixvavel.sixninexiu.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.IRouter.TTADProvider;
import com.ixvavel.sixninexiu.adapter.PopupItemAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActivityNotification;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.ImageLoadBase;
import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppInitializer;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.ImageUtils;
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.WebAppBridge;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.common.util.MiitHelper;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.common.util.manager.ModuleRouter;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.SocialShareHelper;
import com.ixvavel.sixninexiu.common.util.ThreadUtil;
import com.ixvavel.sixninexiu.common.util.SingletonHttpHelper;
import com.ixvavel.sixninexiu.data.NotificationDbHelper;
import com.ixvavel.sixninexiu.fragment.EditUserInfoFragment;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.ExcitationVideoDialog;
import com.umeng.socialize.UMShareAPI;

import com.ixvavel.sixninexiu.common.util.StatusBarHelper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * Lifecycle work splits into setup (setContentView), broadcasts from other screens (onReceive),
 * and results from launched screens (onActivityResult), and all three touch the same WebView and
 * url field.
 */
@SuppressLint("NewApi")
public class AdvertiseActivity extends BaseActivity {
    /**
     * Message code that makes mHandler ask the ad provider to load an ad; it shares the handler
     * with the upload result codes from ImageUtils.
     */
    private static final int PLAYADVIDEO = 5;
    TextView titleTextView;
    public String advertiseMentTitle;
    /**
     * url starts from the launch extras and can later be replaced by the page through getUrl or
     * shareMessage; it is what onRestart, the login broadcast and the share fallback use. imgPath
     * is the upload endpoint the page passed to uploadImg.
     */
    private String url, title, desc, imgPath;
    private HtmlUserInfo info = null;
    private TTADProvider ttadProvider;
    private Uri uploadUri;
    private WebView webView;
    private WebViewInterface webViewInterface;
    private WebAppBridge webAppBridge;
    private ProgressBar mProgressBar;
    /**
     * First digit taken from a room-style URL in setContentView; it stays "0" when no room link
     * matched.
     */
    private String isPlay = "0";
    /**
     * True means onRestart reloads url. It is set to false just before launching a picker, camera,
     * crop or share screen so that coming back does not reload the page and lose its state, and
     * onRestart and onActivityResult set it back to true.
     */
    private boolean webViewPause = true;
    /**
     * Hides the share button in initTitleBar; it is only read from flat intent extras, so launches
     * that use the nested bundle keep the button.
     */
    private boolean noShareBtn = false;
    /**
     * Selects the dark title bar and status bar colours.
     */
    private boolean isBlack = false;
    private boolean isloginIn;

    private ImageView iv_share_button;
    /**
     * Request codes for the avatar flow: camera and gallery results both lead to the crop screen,
     * and the crop result (REQUEST_PICKED) starts the upload.
     */
    private int REQUEST_PHOTO = 1;
    private int REQUEST_CAMERA = 2;
    private int REQUEST_PICKED = 3;
    /**
     * When true, shouldOverrideUrlLoading hands a fixed list of app schemes to openBrowser before
     * any other rule runs.
     */
    private boolean isThirdBlue = false;

    /**
     * Creates an empty .jpg in the public Pictures directory, named img_ plus a yyyyMMdd_HHmmss
     * stamp, with a random suffix from createTempFile. An IOException is caught by
     * onShowFileChooser, which then offers no camera option.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File albumF = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", albumF);
    }

    /**
     * The crop screen writes its output into uploadUri and is told not to return the bitmap
     * itself, so the REQUEST_PICKED branch reads the file at uploadUri. uploadUri is assigned near
     * the end of setContentView, so it is set before any upload can start.
     */
    private Intent getCropImageIntent(Uri photoUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uploadUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    /**
     * Opens the gallery picker; the result comes back as REQUEST_PHOTO. If no picker app exists,
     * the exception is swallowed and nothing is shown.
     */
    protected void invokePhoto() {
        Intent picIntent = new Intent(Intent.ACTION_PICK, null);
        picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            webViewPause = false;
            startActivityForResult(picIntent, REQUEST_PHOTO);
        } catch (ActivityNotFoundException e) {

        }
    }


    /**
     * Runs on the main thread, so ImageUtils upload results posted here can touch the WebView and
     * dialogs directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PLAYADVIDEO:
                    if (ttadProvider != null) {
                        ttadProvider.loadAd(AdvertiseActivity.this);
                    }
                    break;
                case ImageUtils.MSG_UPLOAD_SUCCESS:
                    // A null result skips parsing but still closes the progress dialog below.
                    String result = (String) msg.obj;
                    if (null != result) {
                        JSONObject jo;
                        try {
                            jo = new JSONObject(result);
                            // Only code 200 counts as success. The image URL is wrapped as
                            // ImageLoadBase(200, imgurl), turned into JSON, and passed as one
                            // quoted string to the page function upLoadImgResult.
                            if (jo.optInt("code") == 200) {
                                String img = jo.optString("imgurl");
                                Gson gson = new Gson();
                                String imgUrl = gson.toJson(new ImageLoadBase(200, img));
                                ToastUtils.showToastInContext(AppGlobals.appContext, "照片上传成功!");
                                webView.loadUrl("javascript:upLoadImgResult('" + imgUrl.toString() + "')");
                            } else {
                                // getString throws JSONException when "message" is absent. That
                                // exception falls into the catch below, so the toast is skipped
                                // and the failure path still runs.
                                ToastUtils.showToastInContext(AppGlobals.appContext, "头像上传失败    code = " + jo.optInt("code") + " message = " + jo.getString("message"));
                                uploadExseption();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            uploadExseption();
                        }
                    }
                    dismissProgressDialog();
                    break;
                // Both failure codes share one path: toast, close the dialog, and run the failure
                // hook.
                case ImageUtils.MSG_UPLOAD_FAILED:
                case ImageUtils.MSG_UPLOAD_ERROR:
                    ToastUtils.showToastInContext(AppGlobals.appContext, "网络异常，请重试");
                    dismissProgressDialog();
                    uploadExseption();
                    break;
            }
        }

        ;
    };

    private void uploadExseption() {
    }

    /**
     * Builds the whole screen, and the order of steps matters: the window feature must be
     * requested before content is set, the user info must exist before initWebView builds the
     * bridge, and the URL must be fully rewritten before initWebView loads it.
     */
    @Override
    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast"})
    protected void setContentView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(com.ixvavel.sixninexiu.R.layout.ns_advertise_detail);

        // A nested "bundle" extra marks one launch style. The start() helpers put flat extras
        // instead, so they always take the else branch.
        Bundle bundle = getIntent().getExtras().getBundle("bundle");
        // info must be built before initWebView, because the bridge constructor reads
        // info.getRid().
        initHtmlInfo();
        webView = (WebView) findViewById(com.ixvavel.xjj.R.id.advertise_detail_content);
        mProgressBar = (ProgressBar) findViewById(com.ixvavel.sixninexiu.R.id.web_progressbar);
        int notificationType;
        // The bundle style does not read desc, noShare or thirdBlue and never calls
        // settingTitileBar, so those keep their defaults and the title bar keeps its layout
        // visibility.
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            isBlack = bundle.getBoolean("isBlack");
            notificationType = bundle.getInt("notificationtype");
            advertiseMentTitle = bundle.getString("advertiseMentTitle");
            isloginIn = bundle.getBoolean("isLoginIn");
            // Push launches report the sn value and pass the whole bundle to the statistics helper
            // before the page is shown.
            if (bundle.getBoolean("isPush")) {
                String sn = bundle.getString("sn");
                StatisticsUtil.getInstance().reportPush(1, sn);
                StatisticsUtil.getInstance().handlePushMessage(this, bundle, 90721);
            }
        } else {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            desc = getIntent().getStringExtra("desc");
            isBlack = getIntent().getBooleanExtra("isBlack", false);
            isThirdBlue = getIntent().getBooleanExtra("thirdBlue", false);
            advertiseMentTitle = getIntent().getStringExtra("advertiseMentTitle");
            noShareBtn = getIntent().getBooleanExtra("noShare", false);
            notificationType = getIntent().getIntExtra("notificationtype", -1);
            String isScree = getIntent().getStringExtra("isScree");
            boolean isFullScreen = getIntent().getBooleanExtra("isFullScreen", false);
            // && binds tighter than ||, so the screen goes full-screen when isScree parses to true
            // (case-insensitively, e.g. "TRUE") or when isFullScreen is true. isScree "yes" with
            // isFullScreen false keeps the title bar.
            if (!TextUtils.isEmpty(isScree) && Boolean.parseBoolean(isScree) || isFullScreen) {
                settingTitileBar(true);
            } else {
                settingTitileBar(false);
            }
            LogUtil2.print("打印是否隐藏" + isScree);
        }

        // The URL goes through the domain manager before any query parameters are appended below.
        url = DomainConfigManager.Companion.getInstance().resolveUrl(url);
        if (advertiseMentTitle != null && advertiseMentTitle.equals("每日任务")) {
            SvgaResourceManager.Companion.getInstance().getActiveSvgaFile("pass_check.svga");
            ttadProvider = ModuleRouter.INSTANCE.getTtadProvider(this);
            if (ttadProvider != null) {
                ttadProvider.init(this);
                boolean ready = ttadProvider.isReady(this);
                if (url.contains("?")) {
                    url = url + "&isInitSuccess=" + ready;
                } else {
                    url = url + "?isInitSuccess=" + ready;
                }
            } else {
                if (url.contains("?")) {
                    url = url + "&isInitSuccess=" + false;
                } else {
                    url = url + "?isInitSuccess=" + false;
                }
            }
        }

        initTitleBar();
        if (!TextUtils.isEmpty(url)) {
            // a URL ending in "<play><type>/<id>" opens that room directly
            Pattern p = Pattern.compile("[0-9]{2}/[0-9]+$");
            Matcher m = p.matcher(url);
            // Because find() takes the leftmost possible match, a URL ending in ".../2012/5"
            // matches "12/5": isPlay "1", type "2", id "5". Any match has at least four
            // characters, so the length check passes whenever find() succeeds.
            if (m.find()) {
                String match = m.group();
                if (match.length() > 2) {
                    String type = match.substring(1, 2);
                    isPlay = match.substring(0, 1);
                    String idTemp = match.substring(match.lastIndexOf("/") + 1);
                    // Opening the room and closing this screen, then returning, skips the
                    // notification handling, initWebView and the status bar setup below.
                    AppUtils.enterRoomWithInfo(this, Integer.parseInt(type), idTemp, Integer.parseInt(isPlay), "");
                    AppUtils.closeActivity(this);
                    return;
                }
            }

        }

        // notificationType is 1 only when the launcher set it; the defaults are 0 on the bundle
        // path and -1 on the intent path.
        ActivityNotification notification = null;
        if (1 == notificationType) {
            if (bundle != null) {
                notification = (ActivityNotification) bundle.getSerializable("notification");
            } else {
                notification = (ActivityNotification) this.getIntent().getSerializableExtra("notification");
            }
            // Bookkeeping happens only on the first click ("false"). The matching entries in the
            // shared in-memory list are marked, the unread count drops by one, and system
            // notification id 1 is cancelled. All of this happens only when that list exists.
            if (notification.getClicked().equals("false")) {
                List<ActivityNotification> notifications = ZalvoTiaApplication.activityNotifications;
                if (notifications != null) {
                    for (ActivityNotification activityNotification : notifications) {
                        if (activityNotification.equals(notification)) {
                            activityNotification.setClicked("true");
                        }
                    }
                    ZalvoTiaApplication.activityNotifyCount--;
                    NotificationManager notifacationManager = (NotificationManager) this
                            .getSystemService(NOTIFICATION_SERVICE);
                    notifacationManager.cancel(1);
                }
                // The database copy is marked clicked and then deleted only when a user is logged
                // in. The message-center refresh broadcast goes out either way.
                if (AppGlobals.currentUser != null) {
                    notification.setClicked("true");
                    NotificationDbHelper.getInstance(this).markActivityClicked(notification);
                    NotificationDbHelper.getInstance(this).deleteActivity(notification);
                }
                BroadcastHelper.getInstance().sendTypedBroadcast("action_refersh_message_center",
                        1048581, null);
            }
        }


        // Runs after the isInitSuccess step, so a daily-task URL ends up with both parameters,
        // e.g. "...?isInitSuccess=true&from=<id>".
        if (TextUtils.equals(advertiseMentTitle, "我的任务") || TextUtils.equals(advertiseMentTitle, "每日任务")) {
            url += (url.contains("?") ? "&" : "?") + "from=" + MiitHelper.getInstance().info.getId();
        }
        initWebView();
        File uploadF = AppUtils.getDynamicDir(this);
        uploadUri = Uri.parse("file://" + new File(uploadF, System.currentTimeMillis() + ".jpg").toString());

        // The status bar is styled here, after the content exists, which is why setStatusBar below
        // is left empty.
        if (isBlack) {
            StatusBarHelper.applyBlackStyle(this);
            StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, com.ixvavel.sixninexiu.R.color.color_27253b));
        } else {
            StatusBarHelper.applyDefaultStyle(this);
        }
    }

    /**
     * Returns true; setBroadcastFilter below supplies the actions this screen listens for.
     */
    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Left empty; setContentView styles the status bar from isBlack instead.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        //微页面登录状态变更通知
        intentFilter.addAction("action_web_login_success");
        //微页面支付成功通知
        intentFilter.addAction("action_web_pay_success");
        // Lets other code ask this screen to load a rewarded ad through ttadProvider.
        intentFilter.addAction("action_ad_dialog");
    }

    /**
     * Login success rebuilds info and reloads url. It then installs a new download listener and a
     * new "myFun" interface built from the fresh info, while reusing the existing webAppBridge.
     * Pay success only calls the page's paySuccess().
     */
    @Override
    public void onReceive(String aciton, int viewId, Bundle args) {
        super.onReceive(aciton,viewId,args);
        if (TextUtils.equals("action_web_login_success", aciton)) {
            if (webView == null) {
                return;
            }
            initHtmlInfo();
            webView.loadUrl(url);
            webView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mineType,
                                            long contentLenth) {

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            webView.addJavascriptInterface(new WebViewInterface(this, info, webAppBridge), "myFun");
        } else if (TextUtils.equals("action_web_pay_success", aciton)) {
            if (webView == null) {
                return;
            }
            webView.loadUrl("javascript:paySuccess()");
        } else if (TextUtils.equals("action_ad_dialog", aciton)) {
            if (ttadProvider != null) {
                ttadProvider.loadAd(AdvertiseActivity.this);
            }
        }
    }

    /**
     * Used only on the flat-extras launch path; hiding the bar also sets the window full-screen
     * flag.
     */
    private void settingTitileBar(Boolean isScree) {
        if (isScree) {
            findViewById(com.ixvavel.xjj.R.id.rl_titlebar).setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            findViewById(com.ixvavel.xjj.R.id.rl_titlebar).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The activity is started, and this screen finished, only when some app resolves the browsable
     * VIEW intent. Otherwise nothing happens, though the caller still reports the URL as handled.
     */
    private void openBrowser(String url) {
        Intent openBrowser = new Intent(Intent.ACTION_VIEW);
        openBrowser.setData(Uri.parse(url));
        openBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
        if (openBrowser.resolveActivity(getPackageManager()) != null) {
            startActivity(openBrowser);
            finish();
        }
    }

    /**
     * Inserts an empty MediaStore image row titled with the time, and the camera writes into it.
     * If no camera app exists, the row is deleted again so no empty entry is left behind.
     */
    protected void takePhoto() {
        Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String dateTimeStr = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, dateTimeStr);
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        webViewPause = false;
        try {
            startActivityForResult(takePicIntent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            if (photoUri != null) {
                getContentResolver().delete(photoUri, null, null);
                photoUri = null;
            }
            ToastUtils2.showToast("无法打开相机");
        }
    }

    // 裁剪头像
    protected void doCropPhoto(Uri photoUri) {
        // The crop result lands in uploadUri and comes back as REQUEST_PICKED. uri can be null
        // when the camera returned no data and no MediaStore row exists.
        Intent intent = getCropImageIntent(photoUri);
        try {
            webViewPause = false;
            startActivityForResult(intent, REQUEST_PICKED);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.showToast("无法裁剪图片");
        }
    }

    /**
     * MediaStore row created by takePhoto; the camera branch uses it when the result intent
     * carries no data URI.
     */
    private Uri photoUri;

    /**
     * Asks for storage permission and, once every permission is granted, runs the same choice the
     * user tapped.
     */
    private void applySDCardPermission(AdapterView<?> parent, View view, final int position, final long id) {
        AppPermissionManager.getInstance().requestStorage(this, new AppPermissionManager.AllGrantedCallback() {
            @Override
            public void allGranted() {
                setDialogClick(parent, view, position, id);
            }
        });
    }

    /**
     * Positions follow the item order built in uploadImg: 0 camera, 1 gallery. Position 2 (cancel)
     * does nothing here. Both real options require mounted external storage.
     */
    private void setDialogClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                ToastUtils2.showToast("未检测到sd卡");
                return;
            }
            takePhoto();
        } else if (position == 1) {
            String sdStatus = Environment.getExternalStorageState();
            if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                invokePhoto();
            } else {
                ToastUtils2.showToast("未检测到sd卡");
            }
        }
    }

    /**
     * Stops page audio, destroys the WebView, cancels HTTP calls registered under this class
     * (jump2Info registers one), and releases the ad provider. Any exception is swallowed so that
     * teardown never crashes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            webView.loadUrl("javascript:endAudio()");
            webView.destroy();
            SingletonHttpHelper.Companion.getInstance().cancelCalls(AdvertiseActivity.class);
            if (ttadProvider != null) {
                ttadProvider.onRelease();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The dialog is built once and then reused, so msg only takes effect on the first call. A
     * later call with "加载中..." still shows the first message.
     */
    public void showProgressDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = AppUtils.createLoadingDialog2(this, msg, true);
        }
        loadingDialog.show();
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * "file:" path of the camera temp file made by onShowFileChooser; used when the chooser
     * returns OK with no intent.
     */
    private String cameraFilePath;
    /**
     * uploadMessage serves the pre-API-21 single-file callback and uploadMessageAboveL the API 21+
     * array callback; both are answered under request code FCR in handlerChoseMedia.
     */
    private ValueCallback<Uri> uploadMessage;
    private static final int FCR = 98;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private Dialog loadingDialog;

    class FileUpWebChromeClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            webViewPause = false;
            uploadMessage = filePathCallback;
            Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
            imageIntent.addCategory(Intent.CATEGORY_OPENABLE);
            imageIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(imageIntent, "File Chooser"), FCR);
        }

        /**
         * Unlike the other overloads, this one accepts any MIME type, not only images.
         */
        public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
            webViewPause = false;
            uploadMessage = filePathCallback;
            Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
            imageIntent.addCategory(Intent.CATEGORY_OPENABLE);
            imageIntent.setType("*/*");
            startActivityForResult(Intent.createChooser(imageIntent, "File Browser"), FCR);
        }

        /**
         * A chooser still pending from an earlier request is answered with null before being
         * replaced, so the page is not left waiting on it. Returning true promises that the
         * callback will be invoked later from handlerChoseMedia.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams chooserParams) {
            webViewPause = false;
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
            }
            uploadMessageAboveL = filePathCallback;
            Intent contentIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (contentIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    // If creating the temp file fails, the camera intent is set to null below and
                    // the chooser offers only the gallery.
                    photoFile = createImageFile();
                    contentIntent.putExtra("PhotoPath", cameraFilePath);
                } catch (IOException ex) {

                }
                if (photoFile != null) {
                    cameraFilePath = "file:" + photoFile.getAbsolutePath();
                    contentIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.getFileUri(AdvertiseActivity.this, photoFile));
                    contentIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    contentIntent = null;
                }
            }
            Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
            imageIntent.addCategory(Intent.CATEGORY_OPENABLE);
            imageIntent.setType("image/*");
            Intent[] intentArray;
            if (contentIntent != null) {
                intentArray = new Intent[]{contentIntent};
            } else {
                intentArray = new Intent[0];
            }
            // The gallery intent is the main choice and the camera intent (when present) is added
            // as an extra option. Both report back under FCR.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, imageIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            startActivityForResult(chooserIntent, FCR);
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            webViewPause = false;
            uploadMessage = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), FCR);
        }

        /**
         * The bar stays visible while progress is below 100 and is hidden only at exactly 100.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
            mProgressBar.setProgress(newProgress);
            if (newProgress != 100) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtil.pageStartByClass(this);
        StatisticsUtil.pageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.pageEndByClass(this);
        StatisticsUtil.pagePause(this);
    }

    /**
     * Each shorter overload fills in defaults (noShare false, title "", isBlack false) and ends in
     * the six-argument version.
     */
    public static void start(Context context, boolean isClose, String url) {
        start(context, isClose, false, url);
    }

    public static void start(Context context, boolean isClose, boolean noShare, String url) {
        start(context, isClose, noShare, url, "");
    }

    public static void start(Context context, boolean isClose, String url, String title) {
        start(context, isClose, false, url, title);
    }

    public static void start(Context context, boolean isClose, boolean noShare, String url, String title) {
        start(context, isClose, noShare, url, title, false);
    }

    /**
     * Extras are put flat, with no nested "bundle", so setContentView reads them from the intent.
     * When isClose is true, context is cast to Activity, so the caller must be an Activity.
     */
    public static void start(Context context, boolean isClose, boolean noShare, String url, String title, Boolean isBlack) {
        Intent intent = new Intent(context, AdvertiseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("noShare", noShare);
        intent.putExtra("isBlack", isBlack);
        context.startActivity(intent);
        if (isClose)
            ((Activity) context).finish();
    }

    /**
     * The platform calls onActivityResult after onRestart, so the false set before a launch has
     * already done its job. Resetting to true here re-arms reloading for the next ordinary
     * restart.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        webViewPause = true;
        Uri uri = null;
        // Result code 20 with request code 30 is deliberately consumed with no action. Result code
        // 20 with the bridge's payment request code opens the payment screen.
        if (resultCode == 20 && requestCode == 30) {
        } else if (resultCode == 20 && requestCode == WebAppBridge.ZHIFU_REQUEST_CODE) {
            ZhiFuActivity.Companion.start(this);
        } else if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                    uri = imageReturnedIntent.getData();
                }
                // Some camera apps return no data URI when EXTRA_OUTPUT was given, so the
                // MediaStore row made in takePhoto is used instead.
                if (uri == null) {
                    if (photoUri != null) {
                        uri = photoUri;
                    }
                }
                doCropPhoto(uri);
            }
            return;
        } else if (requestCode == REQUEST_PHOTO) {
            if (resultCode == RESULT_OK) {
                if (imageReturnedIntent != null) {
                    uri = imageReturnedIntent.getData();
                    doCropPhoto(uri);
                }
            }
        } else if (requestCode == REQUEST_PICKED) {
            if (resultCode == RESULT_OK) {
                if (uploadUri != null) {
                    File photoFile = new File(uploadUri.getPath());
                    // An upload starts only if the crop file exists and the page supplied an
                    // endpoint through uploadImg. The result reaches mHandler as MSG_UPLOAD_*.
                    if (photoFile.exists() && !TextUtils.isEmpty(imgPath)) {
                        String url = uploadImageMakePostURLNew(imgPath);
                        ImageUtils.runInBackground(url, uploadUri.getPath(), mHandler);
                        showProgressDialog("正在上传中...请稍候");
                    } else {
                        AppUtils.logMessage("图片存储异常");
                    }
                }
            }
        } else if (requestCode == AppPermissionManager.settingsRequestCode) {
            if (AppPermissionManager.getInstance().hasPhoneStateGranted(this)) {
                AppConfig.getInstance().setPhoneStateGranted(true);
                AppInitializer.onAppLaunched();
                goMain();
            }
        }
        // Every result except the camera branch also reaches the file-chooser handling and the
        // share SDK.
        handlerChoseMedia(requestCode, resultCode, imageReturnedIntent);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * On API 21+, a pending array callback is always answered and cleared. For example, a
     * REQUEST_PHOTO result while a page chooser is pending delivers null, because only an OK
     * result under FCR builds a URI. Before API 21, only FCR results answer the single callback,
     * after converting content URIs to file URIs.
     */
    public void handlerChoseMedia(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (uploadMessageAboveL == null)
                return;
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == FCR) {
                    if (null == uploadMessageAboveL)
                        return;
                    // A null intent with OK means the camera option was used, and the camera's
                    // file path becomes the result.
                    if (intent == null) {
                        //Capture Photo if no image available
                        if (cameraFilePath != null) {
                            results = new Uri[]{Uri.parse(cameraFilePath)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
            }
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        } else {
            if (requestCode == FCR) {
                if (null == uploadMessage)
                    return;
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                if (result != null) {
                    result = getFilePathFromContentUri(result, getContentResolver());
                }
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    public static Uri getFilePathFromContentUri(Uri selectedVideoUri, ContentResolver contentResolver) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);
        if (cursor == null) {
            return selectedVideoUri;
        }
        try {
            if (!cursor.moveToFirst()) {
                return selectedVideoUri;
            }

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
        if (filePath == null) {
            return selectedVideoUri;
        }
        return Uri.fromFile(new File(filePath));
    }

    /**
     * Returns its argument unchanged.
     */
    public String uploadImageMakePostURL(String url) {
        return url;
    }

    public String uploadImageMakePostURLNew(String url) {
        String requestTime = AppUtils.getTimestampString();
        StringBuffer newUrl = new StringBuffer(url);
        if (url.indexOf("?") == -1) {
            newUrl.append("?os=1&imei=" + AppGlobals.packageSuffix + "");
        } else {
            newUrl.append("&os=1&imei=" + AppGlobals.packageSuffix + "");
        }
        newUrl.append("&reqtime=" + requestTime);

        if (null != AppGlobals.currentUser && !TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
            newUrl.append("&token=" + AppGlobals.currentUser.getToken() + "&ncode=" + AppUtils
                    .makeEncryptKey(AppGlobals.currentUser.getToken() + AppGlobals.packageSuffix + "1" + requestTime));
        } else {
            newUrl.append("&ncode=" + AppUtils.makeEncryptKey(AppGlobals.packageSuffix + "1" + requestTime));
        }
        return newUrl.toString();
    }

    /**
     * The title comes from the first non-empty of title and advertiseMentTitle, or else the
     * default string. The back button walks the web history before finishing.
     */
    private void initTitleBar() {
        titleTextView = (TextView) findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        } else if (!TextUtils.isEmpty(advertiseMentTitle)) {
            titleTextView.setText(advertiseMentTitle);
        } else {
            titleTextView.setText(com.ixvavel.sixninexiu.R.string.title_activity_detail);
        }

        ImageView leftButton = (ImageView) findViewById(com.ixvavel.xjj.R.id.left_btn);
        iv_share_button = (ImageView) findViewById(com.ixvavel.sixninexiu.R.id.iv_share_button);

        if (noShareBtn) {
            iv_share_button.setVisibility(View.GONE);
        } else {
            iv_share_button.setVisibility(View.VISIBLE);
        }

        if (isBlack) {
            leftButton.setImageResource(com.ixvavel.sixninexiu.R.drawable.tab_back_second_white);
            findViewById(com.ixvavel.xjj.R.id.rl_titlebar).setBackgroundColor(ContextCompat.getColor(this, com.ixvavel.sixninexiu.R.color.color_27253b));
            titleTextView.setTextColor(ContextCompat.getColor(this, com.ixvavel.sixninexiu.R.color.white));
        }
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        iv_share_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A share payload the page supplied through getShareParams wins, and the literal
                // "undefined" counts as unset. The fallback shares this screen's own title, url
                // and desc, and it writes the default title into the title field, where it stays
                // for later shares.
                if (!TextUtils.isEmpty(shareJson) && !TextUtils.equals(shareJson, "undefined")) {
                    shareAdvertise(shareJson);
                } else {
                    StatisticsUtil.recordEventWithLog("95000");

                    //首先配置分享平台出现
                    ShareAdvertise shareInfo = new ShareAdvertise();
                    if (TextUtils.isEmpty(title)) {
                        title = "九秀活动";
                    }
                    shareInfo.setShareTitle(title);
                    shareInfo.setShareUrl(url);
                    shareInfo.setShareContent(desc);
                    SocialShareHelper.showAdvertiseShareChooser(AdvertiseActivity.this, shareInfo);
                }
            }
        });
    }

    /**
     * 分享
     */
    private String shareJson = "";
    /**
     * Malformed JSON only prints a stack trace and shows nothing. The share UI is always posted to
     * the UI thread, because bridge callbacks do not arrive there.
     */
    private void shareAdvertise(String shareJson) {
        webViewPause = false;
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        try {
            final ShareAdvertise shareInfo = gson.fromJson(shareJson, ShareAdvertise.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SocialShareHelper.shareAdvertise(AdvertiseActivity.this, shareInfo);
                }
            });
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilt on creation and after a login broadcast so the bridge gets current user data.
     */
    private void initHtmlInfo() {
        info = AppUtils.buildUserInfo(this, "");
    }

    /**
     * Decides which links stay inside the WebView and which go to other apps.
     */
    public class MyWebViewClent extends WebViewClient {

        @SuppressLint("NewApi")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            ToastUtils2.showToast("Failed loading app!");
        }

        /**
         * Every certificate error cancels the load; there is no path that proceeds.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isThirdBlue) {
                if (url.startsWith("weixin://") || url.startsWith("mailto://") || url.startsWith("tel://")
                        || url.startsWith("dianping://") || url.startsWith("openapp.jdmobile://") || url.startsWith("alipays://")) {
                    openBrowser(url);
                    return true;
                }
            }

            if (url.startsWith("alipays://")) {
                if (!checkAliPayInstalled()) {
                    ToastUtils.showToastInContext(AppGlobals.appContext, "支付失败!支付宝未安装!");
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                return true;
            }
            // Any remaining scheme other than http, blob, data or about is handed to the system. A
            // missing handler is only logged, and returning true keeps the WebView from trying to
            // load it. Returning false lets the WebView load the URL itself.
            if (!url.startsWith("http") && !url.startsWith("blob:") && !url.startsWith("data") && !url.startsWith("about:")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    AppUtils.logMessage("暂未安装相关应用");
                }
                return true;
            }
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // http and https go to the default handling. The listed local schemes, and anything
            // else, return null, which also leaves the load to the WebView.
            if (url.startsWith("http") || url.startsWith("https")) {
                return super.shouldInterceptRequest(view, url);
            }else{
                try {
                    if (url.startsWith("blob:") || url.startsWith("data") || url.startsWith("about:")) {
                        return null;
                    }
                } catch (Exception e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.logMessage("暂未安装相关应用");
                        }
                    });
                }
                return null;
            }
        }
    }

    public boolean checkAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(AppGlobals.appContext.getPackageManager());
        return componentName != null;
    }

    /**
     * Configures the WebView, installs the clients, the back-key and download handling and the
     * bridge, and then loads url. addJavascriptInterface takes effect on the next page load, so it
     * must come before loadUrl for the first page to see "myFun".
     */
    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);

        // API 21+ allows mixed content in compatibility mode and uses hardware layers. API 19–20
        // uses hardware layers. API 11–18 falls back to software rendering.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else if (android.os.Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else if (android.os.Build.VERSION.SDK_INT >= 11 && android.os.Build.VERSION.SDK_INT < 19) {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new MyWebViewClent());
        webView.setWebChromeClient(new FileUpWebChromeClient());
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A back press inside the WebView goes back in history first, and if the title
                // shows "钻石商城" it is switched back to "我的任务". At the first page the key is not
                // consumed, and the activity handles it.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        if (TextUtils.equals("钻石商城", titleTextView.getText())) {
                            titleTextView.setText("我的任务");
                        }
                        return true;
                    }
                }
                return false;
            }

        });

        // Downloads are handed to whichever app handles a VIEW intent for the URL, and nothing is
        // downloaded inside the WebView.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mineType,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // The bridge is stored in webAppBridge as it is created so that onReceive can reuse it.
        // Bridge callbacks arrive off the main thread, which is why most overrides post their UI
        // work.
        webViewInterface = new WebViewInterface(this, info, webAppBridge = new WebAppBridge(this, String.valueOf(info.getRid()), WebAppBridge.AD_PAGE) {

            @Override
            public void dismissFullScreenDialog() {
                super.dismissFullScreenDialog();
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void getUploadImg(String uploadImgCallBackName) {
                uploadImg(uploadImgCallBackName);
            }

            @Override
            public void closeWebViewPage() {
                super.closeWebViewPage();
                AdvertiseActivity.this.finish();
            }

            @Override
            public void doShareavascript(final String shareJson) {
                AdvertiseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareAdvertise(shareJson);
                    }
                });
            }

            @Override
            public void getAdVideo() {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (AppGlobals.currentUser != null && ttadProvider != null && AppGlobals.currentUser != null) {
                                ttadProvider.showAd(AdvertiseActivity.this, webView, AppGlobals.currentUser.getUid());
                            }
                        }
                    });
                }
            }

            @Override
            public void playVideo(String url) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_play", false);
                        BroadcastHelper.getInstance().sendBroadcast("act_mb_play_state",bundle);
                        Intent intent = new Intent(AdvertiseActivity.this, MediaPlayerActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void getShareParams(String shareInfo) {
                shareJson = shareInfo;
            }

            @Override
            public void getGiftNum(int number) {
                LogUtil2.print("getGiftNum : " + number);
                showGiftDialog(number);
            }

            @Override
            public void startAdvertise(String title, String url) {
                try {
                    AdvertiseActivity.start(AdvertiseActivity.this, false, noShareBtn, url, title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void backLoadUrl(String backurl) {
                Log.e("backLoadUrl", "backLoadUrl: " + backurl);
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(backurl);
                    }
                });
            }

            @Override
            public void jump2Info() {
                if (AppGlobals.currentUser == null) return;
                LogUtil2.print("AdvertiseActivity:jump2Info");
                final long uid = AppGlobals.currentUser.getUid();
                if (uid == 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("参数错误!");
                        }
                    });
                    return;
                }

                showProgressDialog("加载中...");
                Call userIndex = ZalvoTiaRequestApi.getInstance().getUserIndex(0, uid, new SoftReference<Callbacks.PersonalInfoCallback>(new Callbacks.PersonalInfoCallback() {
                    @Override
                    public void getData(PersonalInfoResult info) {
                        dismissProgressDialog();
                        if (info == null || info.getData() == null) {
                            return;
                        }
                        Bundle data = new Bundle();
                        data.putSerializable("personalInfo", info.getData());
                        SubPageActivity.start(AdvertiseActivity.this, data, EditUserInfoFragment.class);

                    }
                }));
                SingletonHttpHelper.Companion.getInstance().addCall(AdvertiseActivity.class, userIndex);
            }

            @Override
            public void jump2Video() {
                LogUtil2.print("AdvertiseActivity:jump2Video");
                Bundle bundle = new Bundle();
                bundle.putInt("position", 1);
                bundle.putInt("index", 2);
                BroadcastHelper.getInstance().sendBroadcast("act_set_main_tab_position", bundle);
                finish();
            }

            @Override
            public void jump2Square() {
                LogUtil2.print("AdvertiseActivity:jump2Square");
                Bundle bundle = new Bundle();
                bundle.putInt("position", 1);
                bundle.putInt("index", 1);
                bundle.putInt("item", 0);
                BroadcastHelper.getInstance().sendBroadcast("act_set_main_tab_position", bundle);
                finish();
            }

            @Override
            public void jump2Mv() {
                LogUtil2.print("AdvertiseActivity:jump2Mv");
                Bundle bundle = new Bundle();
                bundle.putInt("position", 1);
                bundle.putInt("index", 1);
                BroadcastHelper.getInstance().sendBroadcast("act_set_main_tab_position", bundle);
                finish();
            }

            @Override
            public void jump2Main() {
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                BroadcastHelper.getInstance().sendBroadcast("act_set_main_tab_position", bundle);
                finish();
            }

            @Override
            public void getShareBtnShowState(final int show) {
                super.getShareBtnShowState(show);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (show == 0) {
                            ViewUtils.setGone(iv_share_button);
                        } else {
                            ViewUtils.setVisible(iv_share_button);
                        }
                    }
                });
            }

            @Override
            public void getUrl(final String url) {
                AdvertiseActivity.this.url = url;
            }

            @Override
            public void setNavTitle(String title) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(title)) {
                            titleTextView.setText(title);
                        } else if (!TextUtils.isEmpty(AdvertiseActivity.this.title)) {
                            titleTextView.setText(AdvertiseActivity.this.title);
                        } else if (!TextUtils.isEmpty(advertiseMentTitle)) {
                            titleTextView.setText(advertiseMentTitle);
                        } else {
                            titleTextView.setText(com.ixvavel.sixninexiu.R.string.title_activity_detail);
                        }
                    }
                });
            }

            @Override
            public void shareMessage(String title) {
                AdvertiseActivity.this.url = title;
            }

            @Override
            public void showFullScreenDialog(String url) {
                super.showFullScreenDialog(url);
                if (!isDestroyed()) {
                    Intent intent = new Intent(AdvertiseActivity.this, LiveRoomWebCenterDialogActivity.class);
                    intent.putExtra("roomId", "");
                    intent.putExtra("url",url);
                    intent.putExtra("show_type",2);
                    intent.putExtra("isLoading",false);
                    startActivity(intent);
                }
            }
        });
        webView.addJavascriptInterface(webViewInterface, "myFun");
        webView.loadUrl(url);
        LogUtil2.printWithTag("http","url = "+url);
    }

    /**
     * A positive count shows the dialog with a click callback. Click type 2 closes the loading
     * dialog, and any other click, when a user is logged in, shows the loading dialog and a
     * rewarded ad. A count of zero or less shows the dialog without a callback.
     */
    private void showGiftDialog(final int giftNum) {
        if (giftNum > 0) {
            ExcitationVideoDialog dialog = new ExcitationVideoDialog(this, true);
            dialog.show();
            dialog.setOnClickCallback(new BaseDialog.OnClickCallback() {
                @Override
                public void onClickType(int clickType) {
                    if (clickType == 2) {
                        dismissProgressDialog();
                    } else {
                        if (AppGlobals.currentUser == null) return;
                        showProgressDialog("加载中...请稍候");
                        if (ttadProvider != null) {
                            if (AppGlobals.currentUser != null) {
                                ttadProvider.showAd(AdvertiseActivity.this, webView, AppGlobals.currentUser.getUid());
                            }
                        }
                    }
                }
            });
        } else {
            ExcitationVideoDialog dialog = new ExcitationVideoDialog(this, false);
            dialog.show();
        }
    }

    /**
     * Saves the upload endpoint in imgPath and offers camera, gallery and cancel, in the positions
     * setDialogClick expects. Without storage permission, the permission is requested first and
     * the choice runs once it is granted.
     */
    public void uploadImg(String uploadImgCallBackName) {
        this.imgPath = uploadImgCallBackName;
        String[] items = null;
        items = new String[]{getString(com.ixvavel.sixninexiu.R.string.update_icon_camera), getString(com.ixvavel.sixninexiu.R.string.update_icon_gallery), getString(com.ixvavel.sixninexiu.R.string.cancel)};
        final AlertDialog dialog = new AlertDialog.Builder(this, com.ixvavel.sixninexiu.R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window win = dialog.getWindow();

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(com.ixvavel.sixninexiu.R.layout.shop_poplayout, null);
        win.setContentView(layout);
        TextView title = (TextView) layout.findViewById(com.ixvavel.sixninexiu.R.id.vipName);
        title.setText("上传照片");
        ListView infoListView = (ListView) layout.findViewById(com.ixvavel.sixninexiu.R.id.shop_pop_listview);
        infoListView.setAdapter(new PopupItemAdapter(this, items));
        infoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!AppPermissionManager.getInstance().hasStoragePermission(AdvertiseActivity.this)){
                    applySDCardPermission(parent,view,position,id);
                }else{
                    setDialogClick(parent,view,position,id);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Reloads url only when the user comes back from somewhere this screen did not launch for a
     * picker or share. For example, after the crop screen webViewPause is false, so the page keeps
     * its state while the upload runs. The flag is then re-armed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (null != webView && webViewPause) {
            webView.loadUrl(url);
        }
        webViewPause = true;
    }

    /**
     * Asks the page to stop audio whenever the screen is no longer visible; failures are ignored.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            // 停止播放
            webView.loadUrl("javascript:endAudio()");
        } catch (Exception e) {

        }
    }

    /**
     * Reached only from the settings result once phone-state permission is granted. It opens the
     * main tab screen and closes this one with an animation.
     */
    private void goMain() {
        startActivity(new Intent(this, MainTabActivity.class));
        AppUtils.finishWithAnimation(this, true);
    }
}
