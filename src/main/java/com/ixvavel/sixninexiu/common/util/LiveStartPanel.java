/*
 * Runs the setup panel shown before a live broadcast starts. It binds the panel's views and reacts
 * to their clicks. It collects a title, a cover image, a location, a tag and one share target,
 * then hands a Bundle to the host through LivePanelCallback. The constructor binds views first and
 * then calls initListeners, which creates the LocationClient and starts the first room-info
 * request, so later methods expect those fields to be set. Cover images go from gallery pick, to
 * crop into one fixed temp file, to a background upload that reports to uploadHandler. Context is
 * cast to Activity and FragmentActivity throughout, so the panel needs an Activity context.
 */
package com.ixvavel.sixninexiu.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SharePhoneLive;
import com.ixvavel.sixninexiu.bean.StartPlayTabBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VoiceData;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;

public class LiveStartPanel implements View.OnClickListener {

    static final String TAG = "Uj";

    /**
     * Request codes 0 and 1 are matched in onActivityResult after every result has also gone to
     * the share SDK, so another request in the host that uses 0 or 1 would be handled as a pick or
     * a crop.
     */
    private static final String IMAGE_TYPE = "image/*";
    private static final int REQUEST_PICK_IMAGE = 0;
    private static final int REQUEST_CROP = 1;
    /**
     * On a start click for roomType 6, while this is null and the user has a rid other than "0",
     * the click reloads live info with a loading dialog instead of requesting permissions.
     */
    RoomInfo roomInfo = null;
    private ImageButton closeButton;
    EditText titleEditText;
    private LinearLayout locationLayout;
    private ImageView weiboView;
    private ImageView weixinView;
    private ImageView friendView;
    private ImageView qqView;
    private ImageView qqFriendView;
    private ImageView shareIconView;
    /**
     * Created lazily by showLoading on first use and then reused, so the dialog keeps the text it
     * was built with.
     */
    private  Dialog loadingDialog = null;
    private TextView locationText;
    /**
     * city, province, latitude and longitude are filled only by CityLocationListener on a GPS or
     * network fix. Until then they stay "" and 0.0, and goLive sends them as they are.
     */
    private String city = "";
    private String province = "";
    private double latitude;
    private double longitude;
    private Button startButton;
    private View rootView;
    private UMShareAPI shareApi = null;
    /**
     * Fixed file URI for temp.jpg in the dynamic dir, set in bindViews. Crop writes its output
     * here and the upload reads it back, so each new cover overwrites the last one.
     */
    private Uri photoUri;
    private ImageView weiboTokenView;
    private ImageView weixinTokenView;
    private ImageView friendTokenView;
    private ImageView qqTokenView;
    private UMShareListener shareListener = new ShareListener(this);

    /**
     * At most one of these five flags is set after a share-icon click, because turning one on
     * clears the other four. getSharePlatform reads them in a fixed order.
     */
    private boolean isWeixinSelected;
    private boolean isFriendCircleSelected;
    private boolean isQqSelected;
    private boolean isWeiboSelected;
    private boolean isQzoneSelected;
    ImageView coverView;
    /**
     * openClassifyTab treats -1 as live info not yet received (it shows a toast and reloads), and
     * treats 1 as a reason to refuse the tag list. goLive sends the value as "signed".
     */
    int signedStatus = -1;
    String streamId;
    String zegoRoomId;
    String tagName;
    /**
     * 0 until the user taps the location row, which sets 1. The value decides which permissions
     * and which message are used, and whether location failures are logged.
     */
    int locationMode = 0;
    //语音直播信息
    VoiceData voiceData;
    private String shareContent = "";

    private static final int REQUEST_CAMERA = 110;
    private static final int REQUEST_RECORD_AUDIO = 111;

    /**
     * Sent unchanged in the goLive Bundle under "firstSign".
     */
    int firstSign = 1;

    @SuppressLint("HandlerLeak")
    private Handler uploadHandler = new UploadResultHandler(this);
    private String slogan;
    TextView classifyTitleView;
    Context context;
    private int roomType;
    private LocationClient locationClient;
    /**
     * Set to true only when a fix gives a non-empty city. Error results set it back to false, and
     * the location-row click and the roomType 6 start click check it.
     */
    private boolean isLocationReady;
    private CityLocationListener locationListener;
    private View selectTabView;
    private View backButton;
    private TextView tabTitleView;
    private ListView tabListView;
    private BaseAdapter tabAdapter;
    private TypeSelectedListener typeListener;
    private LivePanelCallback callback;
    String picLiveUrl;
    PopupWindow sharePopup;
    SharePhoneLive shareInfo;

    /**
     * Camera and microphone only. livePermissions below adds the two location permissions.
     */
    private String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    //静默定位 申请相机权限
    private void requestCameraPermission() {
        // Both branches ask only for camera and microphone. locationMode picks the explanation
        // text, a variant without location in mode 0, and the listener that receives the outcome.
        if (locationMode == 0) {
            AppPermissionManager.getInstance().requestPermissions((FragmentActivity) context, cameraPermissions, context.getString(R.string.tips_miss_play_live_permisson_notlocation), new PermissionResultListener(this));
        } else {
            AppPermissionManager.getInstance().requestPermissions((FragmentActivity) context, cameraPermissions, context.getString(R.string.tips_miss_play_live_permisson), new CameraPermissionListener(this));
        }

    }

    /**
     * Used only when locationMode is 1, so location access is requested only after the user has
     * tapped the location row.
     */
    private String[] livePermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    final void requestLivePermissions() {
        // In mode 0 this requests the same pair as requestCameraPermission but with a different
        // listener. In mode 1 it asks for all four permissions.
        if (locationMode == 0) {
            AppPermissionManager.getInstance().requestPermissions((FragmentActivity) context, cameraPermissions, context.getString(R.string.tips_miss_play_live_permisson_notlocation), new CameraPermissionCallback(this));
        } else {
            AppPermissionManager.getInstance().requestPermissions((FragmentActivity) context, livePermissions, context.getString(R.string.tips_miss_play_live_permisson), new LivePermissionListener(this));
        }

    }

    @Override
    public void onClick(View v) {
        // Every branch below is throttled: a click that CommonUtil judges too quick after the last
        // one is dropped.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_show_cover:
                pickCover();
                StatisticsUtil.recordEventWithLog("500010");
                break;
            case R.id.btn_start_live:
                // For roomType 18 a toast is shown and nothing else happens.
                if (roomType == 18) {
                    ToastUtils.showToast("暂停使用");
                    return;
                }
                if (roomType == 6){
                    // Both typeListener and startListener are called with no null check, so
                    // setTypeListener and setStartListener must have been called before this
                    // click.
                    typeListener.onTypeSelected(roomType);
                    startListener.onStartReady();
                    if ((roomInfo == null) && (AppGlobals.currentUser.getRid() != null && !AppGlobals.currentUser.getRid().equals("0"))){
                        loadLiveInfo(true);
                    }else {

                        // In mode 1 with no fix yet, location permissions are requested here and
                        // the camera request below still runs, so one click can make two
                        // permission requests.
                        if ((!isLocationReady) && (locationMode == 1)){
                            //没获取到位置,需要定位
                            requestLivePermissions();
                        }

                        // The title is read only at this point. Edits made after the click do not
                        // reach the "slogan" Bundle entry unless the start button is clicked
                        // again.
                        if (titleEditText.getEditableText() != null) {
                            slogan = titleEditText.getEditableText().toString();
                        }
                        requestCameraPermission();
                    }

                    // Share flags and icons are reset on every roomType 6 start click, whichever
                    // branch above ran.
                    resetShareSelection();
                    return;
                }
                // The assignment keeps the value 19. This path opens the translucent page for that
                // type and notifies callback.onGoLive, without the permission or Bundle flow.
                if (roomType == 19) {
                    roomType = 19;
                    //点击开播后，开启开播页
                    if (AppGlobals.currentUser != null) {
                        ActivityLauncher.instance.openTranslucentPage(context, roomType);
                        if (callback != null){
                            callback.onGoLive();
                        }
                    } else {
                        ToastUtils.showToastWithContext(context, "用户信息异常，请退出重试！");
                    }
                    return;
                }
                // For any other room type the field is switched to 18 and nothing starts, so the
                // next start click takes the 18 branch.
                roomType = 18;
                return;
            case R.id.ll_start_loaction:
                // With no fix and the client idle, this enters mode 1 and asks for location
                // permission. Otherwise it stops the client and reruns initListeners, which builds
                // a new SharePhoneLive, reloads live info and creates a new LocationClient that is
                // not started until startLocating is called.
                if ((!isLocationReady) && (!locationClient.isStarted())) {
                    locationMode = 1;
                    requestLivePermissions();
                } else {
                    locationClient.stop();
                    this.initListeners();
                }
                break;
            case R.id.iv_exit:
                // finish is skipped when the Activity is already finishing.
                if (!((Activity) this.context).isFinishing()) {
                    ((Activity) this.context).finish();
                }
                break;
            // Each share icon toggles its own flag. Turning one on clears the other four, shows
            // the bubble above the icon, and sets all five icons so only the chosen one uses its
            // selected drawable. Turning it off restores its own drawable and rebuilds the bubble
            // with the image hidden.
            case R.id.iv_weibo:
                isWeiboSelected = !isWeiboSelected;
                if (isWeiboSelected) {
                    isFriendCircleSelected = false;
                    isQqSelected = false;
                    isWeixinSelected = false;
                    isQzoneSelected = false;
                    showSharePopup(weiboView, 1, true);
                    weiboView.setImageResource(R.drawable.mb_live_weibo_normal_1);
                    weixinView.setImageResource(R.drawable.mb_live_weixin_normal);
                    friendView.setImageResource(R.drawable.mb_live_friend_normal);
                    qqView.setImageResource(R.drawable.mb_live_qq_normal);
                    qqFriendView.setImageResource(R.drawable.mb_qq_friend_normal);
                } else {
                    weiboView.setImageResource(R.drawable.mb_live_weibo_normal);
                    showSharePopup(weiboView, 1, false);
                }
                break;
            case R.id.iv_weixin:
                isWeixinSelected = !isWeixinSelected;
                if (isWeixinSelected) {
                    isFriendCircleSelected = false;
                    isQqSelected = false;
                    isWeiboSelected = false;
                    isQzoneSelected = false;
                    showSharePopup(weixinView, 2, true);
                    weiboView.setImageResource(R.drawable.mb_live_weibo_normal);
                    weixinView.setImageResource(R.drawable.mb_live_weixin_normal_1);
                    friendView.setImageResource(R.drawable.mb_live_friend_normal);
                    qqView.setImageResource(R.drawable.mb_live_qq_normal);
                    qqFriendView.setImageResource(R.drawable.mb_qq_friend_normal);
                } else {
                    weixinView.setImageResource(R.drawable.mb_live_weixin_normal);
                    showSharePopup(weixinView, 2, false);
                }
                break;
            case R.id.iv_friend:
                isFriendCircleSelected = !isFriendCircleSelected;
                if (isFriendCircleSelected) {
                    isWeixinSelected = false;
                    isQqSelected = false;
                    isWeiboSelected = false;
                    isQzoneSelected = false;
                    showSharePopup(friendView, 3, true);
                    weiboView.setImageResource(R.drawable.mb_live_weibo_normal);
                    weixinView.setImageResource(R.drawable.mb_live_weixin_normal);
                    friendView.setImageResource(R.drawable.mb_live_friend_normal_1);
                    qqView.setImageResource(R.drawable.mb_live_qq_normal);
                    qqFriendView.setImageResource(R.drawable.mb_qq_friend_normal);
                } else {
                    friendView.setImageResource(R.drawable.mb_live_friend_normal);
                    showSharePopup(friendView, 3, false);
                }
                break;
            // This icon drives isQzoneSelected and bubble type 5, which getSharePlatform maps to
            // SHARE_MEDIA.QZONE.
            case R.id.iv_qq_friend:
                isQzoneSelected = !isQzoneSelected;
                if (isQzoneSelected) {
                    isWeixinSelected = false;
                    isWeiboSelected = false;
                    isFriendCircleSelected = false;
                    isQqSelected = false;
                    showSharePopup(qqFriendView, 5, true);
                    weiboView.setImageResource(R.drawable.mb_live_weibo_normal);
                    weixinView.setImageResource(R.drawable.mb_live_weixin_normal);
                    friendView.setImageResource(R.drawable.mb_live_friend_normal);
                    qqView.setImageResource(R.drawable.mb_live_qq_normal);
                    qqFriendView.setImageResource(R.drawable.mb_qq_friend_norma_1);
                } else {
                    qqFriendView.setImageResource(R.drawable.mb_qq_friend_normal);
                    showSharePopup(qqFriendView, 5, false);
                }
                break;
            case R.id.iv_qq:
                isQqSelected = !isQqSelected;
                if (isQqSelected) {
                    isWeixinSelected = false;
                    isWeiboSelected = false;
                    isFriendCircleSelected = false;
                    isQzoneSelected = false;
                    showSharePopup(qqView, 4, true);
                    weiboView.setImageResource(R.drawable.mb_live_weibo_normal);
                    weixinView.setImageResource(R.drawable.mb_live_weixin_normal);
                    friendView.setImageResource(R.drawable.mb_live_friend_normal);
                    qqView.setImageResource(R.drawable.mb_live_qq_normal_1);
                    qqFriendView.setImageResource(R.drawable.mb_qq_friend_normal);
                } else {
                    qqView.setImageResource(R.drawable.mb_live_qq_normal);
                    showSharePopup(qqView, 4, false);
                }
                break;
            case R.id.ll_overturn:
                // Camera switch and beauty are forwarded to the host callback set in the
                // constructor.
                callback.onSwitchCamera();
                break;
            case R.id.ll_beauty:
                callback.onBeauty();
                break;
            case R.id.classsifty_title:
                openClassifyTab();
                break;
            // The back button inside the tab overlay takes its id from a different R class than
            // the rest of the panel.
            case com.ixvavel.xjj.R.id.left_btn:
                closeTabList();
                break;
        }
    }

    /**
     * Puts back the fullscreen flag that showTabList cleared, then fades the tab overlay out.
     */
    private void closeTabList() {
        setFullScreen(true);
        ViewAnimations.fadeOutAndHide(selectTabView);
    }

    public String buildUploadUrl() {
        String uploadTimestamp = AppUtils.getTimestampString();
        // The base address goes through DomainConfigManager first, so the host used at runtime can
        // differ from the literal.
        StringBuffer urlBuffer = new StringBuffer(DomainConfigManager.Companion.getInstance().toUploadUrl("https://upload.showlive.example/uploadImage.php"));
        urlBuffer.append("?os=1&imei=" + AppGlobals.packageSuffix);
        urlBuffer.append("&reqtime=" + uploadTimestamp);
        // ncode is makeEncryptKey over token + packageSuffix + "1" + timestamp when a token
        // exists, and over packageSuffix + "1" + timestamp otherwise. For example, token "t",
        // suffix "s" and timestamp "100" give the key input "ts1100".
        if ((AppGlobals.currentUser != null) && (!TextUtils.isEmpty(AppGlobals.currentUser.getToken()))) {
            urlBuffer.append("&token=" + AppGlobals.currentUser.getToken()
                    + "&ncode="
                    + AppUtils.makeEncryptKey(AppGlobals.currentUser.getToken() + AppGlobals.packageSuffix + "1" + uploadTimestamp));
        } else {
            urlBuffer.append("&ncode=" + AppUtils.makeEncryptKey(AppGlobals.packageSuffix + "1" + uploadTimestamp));
        }
        urlBuffer.append("&img_path=mobileliveimg");
        urlBuffer.append("&way=1");
        return urlBuffer.toString();
    }
    private void pickCover() {
        // Only a user with a non-null rid other than "0" can pick a cover. Others get the
        // real-name dialog. The picked image comes back through onActivityResult as
        // REQUEST_PICK_IMAGE.
        if ((AppGlobals.currentUser.getRid() != null) && (!AppGlobals.currentUser.getRid().equals("0"))) {
            Intent intent = new Intent("android.intent.action.PICK", null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_TYPE);
            try {
                ((Activity) context).startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } catch (ActivityNotFoundException e) {
                // With no gallery app, the failure is only logged and the user gets no other
                // feedback.
                AppUtils.logMessage("无法进入图库……");
            }
        } else {
            showRealNameTip();
            return;
        }
    }

    private SHARE_MEDIA getSharePlatform(){
        // Checked in order: friend circle, QQ, Weixin, Sina, Qzone. It returns null when no flag
        // is set, and shareOrGoLive then starts the room directly.
        SHARE_MEDIA platform = null;
        if (isFriendCircleSelected) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (isQqSelected) {
            platform = SHARE_MEDIA.QQ;
        } else if (isWeixinSelected) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (isWeiboSelected){
            platform = SHARE_MEDIA.SINA;
        }else if (isQzoneSelected){
            platform = SHARE_MEDIA.QZONE;
        }
        return platform;
    }

    final void goLive(){
        // An empty or "0" rid stops here with the real-name dialog, so the host receives no
        // Bundle.
        if (TextUtils.isEmpty(AppGlobals.currentUser.getRid()) || AppGlobals.currentUser.getRid().equals("0")) {
            showRealNameTip();
        }else {
            // The city is stored under "location". tagId defaults to 1 and signed defaults to -1
            // until other code changes them.
            Bundle data = new Bundle();
            data.putString("location", city);
            data.putString("province", province);
            data.putDouble("latitude", latitude);
            data.putDouble("longitude", longitude);
            data.putString("slogan", slogan);
            data.putInt("tagId", tagId);
            data.putString("tagname", tagName);
            data.putInt("signed", signedStatus);
            data.putInt("firstSign", firstSign);
            data.putSerializable("mVoiceData", voiceData);
            data.putString("zegoRoomID", zegoRoomId);
            data.putString("streamID", streamId);
            data.putString("pic_live_url", picLiveUrl);
            Log.e("RRRRRR", "startLiveRoomActivity  zegoRoomId =" + zegoRoomId + "  streamID=" + streamId);
            callback.startLiveRoom(data);
        }
    }

    public void shareOrGoLive(){
        //分享到平台
        SHARE_MEDIA mPlatformType = getSharePlatform();
        // With no share target chosen, the room starts at once.
        if (mPlatformType == null){
            goLive();
            return;
        }
        // On the share path, shareInfo, which initListeners creates, gets a title and text built
        // from the nickname and city. city can still be "" if no fix arrived. goLive is not called
        // on this path.
        shareInfo.setShareTitle(AppGlobals.currentUser.getNickname()+"正在直播");
        shareInfo.setShareContent("#手机现场直播#"+AppGlobals.currentUser.getNickname()+"正在"+city+"直播，快来看看我吧！");
        SocialShareHelper.sharePhoneLive((Activity) context,mPlatformType,shareInfo,shareListener);
    }

    public void showRealNameTip() {
        // The dialog result goes to LiveContractListener.
        AppUtils.showTwoButtonDialog(context, "暂不认证", "现在认证", "亲，需实名认证后才可以开播哦~", 1, 1, false, new LiveContractListener(this));
    }

    public void showLoading(){
        // Both branches show the dialog. The only difference is whether it has to be built first.
        if (loadingDialog == null){
            loadingDialog = AppUtils.createLoadingDialog2(context, "初始化开播信息中...",true);
            loadingDialog.show();
        }else {
            loadingDialog.show();
        }
    }

    private void setupLocationOption() {
        LocationClientOption options = new LocationClientOption();
        // Asks for high-accuracy bd09ll coordinates with address data, so getCity and getProvince
        // can be filled. The 5000 ms scan span repeats fixes while the client runs, but
        // CityLocationListener stops it after any non-null result. This method only configures the
        // client and does not start it.
        options.setOpenGps(true);
        options.setCoorType("bd09ll");
        options.setScanSpan(5000);
        options.setIsNeedAddress(true);
        options.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClient.setLocOption(options);
        locationText.setText("正在定位...");
    }

    private void initListeners() {
        // Each call makes a new SharePhoneLive and sends a silent live-info request, with no
        // loading dialog because click is false.
        shareInfo = new SharePhoneLive();
        loadLiveInfo(false);
        closeButton.setOnClickListener(this);
        locationLayout.setOnClickListener(this);

        // Only the share icons, close, location and start buttons get their listeners here. The
        // cover, overturn, beauty, classify title and back listeners are set in bindViews.
        weiboView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        friendView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        qqFriendView.setOnClickListener(this);

        startButton.setOnClickListener(this);

        // The client is built on the application context, and the listener writes its results into
        // locationText and this panel's location fields.
        locationClient = new LocationClient(AppGlobals.appContext);
        locationListener = new CityLocationListener(locationText);
        locationClient.registerLocationListener(locationListener);
        this.setupLocationOption();
    }

    private void openClassifyTab() {
        // signedStatus 1 stops with a toast. A missing user returns silently. A missing rid gets
        // the real-name dialog. -1 reloads live info and stops. For example, signedStatus 0 with
        // rid "123" goes on to the request.
        if (signedStatus == 1) {
            ToastUtils.showToastInContext(context, "请联系公会进行更换频道!");
            return;
        } else {
            UserBase user = AppGlobals.currentUser;
            if (user == null)
                return;
            if ((user.getRid() != null) && (!AppGlobals.currentUser.getRid().equals("0"))) {
                if (signedStatus == -1) {
                    ToastUtils.showToastInContext(context, "正在获取开播信息，请稍候");
                    loadLiveInfo(false);
                    return;
                }
            } else {
                showRealNameTip();
                return;
            }

            NSRequestParams params = new NSRequestParams();
            params.put("rid", AppGlobals.currentUser.getRid());
            // The tag response is handled by StartPlayTabResponseHandler.
            NSAsyncHttpClient.getInstance().getWithParams("https://api.showlive.example/live/roomlive/getLiveTagInfo", params, new StartPlayTabResponseHandler(this));
            return;
        }
    }

    public void dismissLoading() {
        // Does nothing when the dialog was never built or is already hidden.
        if ((loadingDialog != null) && (loadingDialog.isShowing())) {
            loadingDialog.dismiss();
        }
    }

    public void startLocating() {
        // Starting is skipped when the client is missing or already running, so repeated calls do
        // not restart a scan in progress.
        if ((locationClient != null) && (!locationClient.isStarted())) {
            if (locationText != null) {
                locationText.setText("正在定位...");
            }
            locationClient.start();
        }
    }

    private void setFullScreen(boolean fullEnabled) {
        // Only the FLAG_FULLSCREEN bit is changed and the other window flags are kept. Writing the
        // attributes back with setAttributes is what applies the change.
        if (fullEnabled) {
            WindowManager.LayoutParams l = ((Activity) context).getWindow().getAttributes();
            l.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) context).getWindow().setAttributes(l);
        } else {
            WindowManager.LayoutParams attr = ((Activity) context).getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity) context).getWindow().setAttributes(attr);
        }
    }

    public LiveStartPanel(View view, Context context, LivePanelCallback cb, int roomType) {
        // The order matters: roomType must be set before bindViews decides which buttons to hide,
        // and initListeners needs the views that bindViews finds, including locationText.
        this.rootView = view;
        this.context = context;
        callback = cb;
        this.roomType = roomType;
        bindViews(view);
        initListeners();
    }

    private void bindViews(View root) {
        closeButton = (ImageButton) root.findViewById(R.id.iv_exit);
        titleEditText = (EditText) root.findViewById(R.id.et_title);
        locationLayout = (LinearLayout) root.findViewById(R.id.ll_start_loaction);
        weiboView = (ImageView) root.findViewById(R.id.iv_weibo);
        weixinView = (ImageView) root.findViewById(R.id.iv_weixin);
        friendView = (ImageView) root.findViewById(R.id.iv_friend);
        qqView = (ImageView) root.findViewById(R.id.iv_qq);
        qqFriendView = (ImageView) root.findViewById(R.id.iv_qq_friend);
        weiboTokenView = (ImageView) root.findViewById(R.id.iv_weibo_token);
        weixinTokenView = (ImageView) root.findViewById(R.id.iv_weixin_token);
        friendTokenView = (ImageView) root.findViewById(R.id.iv_friend_token);
        qqTokenView = (ImageView) root.findViewById(R.id.iv_qq_token);
        startButton = (Button) root.findViewById(R.id.btn_start_live);
        locationText = (TextView) root.findViewById(R.id.tv_location);
        coverView = (ImageView) root.findViewById(R.id.iv_show_cover);
        coverView.setOnClickListener(this);
        View overturnBtn = root.findViewById(R.id.ll_overturn);
        overturnBtn.setOnClickListener(this);
        View beautyBtn = root.findViewById(R.id.ll_beauty);
        beautyBtn.setOnClickListener(this);

        // Types 18 and 19 hide both camera controls. Other types only make the overturn button
        // visible, and beauty keeps its layout visibility.
        if (roomType == 18 || roomType == 19) {
            beautyBtn.setVisibility(View.GONE);
            overturnBtn.setVisibility(View.GONE);
        } else {
            overturnBtn.setVisibility(View.VISIBLE);
        }
        // The cover is a square with side 9/16 of the screen's short side, using integer math. For
        // example, 1080 gives 1080 * 9 / 16 = 607.
        AppUtils.setSquareSize(coverView, AppGlobals.getShortSide(AppGlobals.appContext) * 9 / 16);

        // A null context is replaced with the application context before the share SDK and the
        // dynamic dir use it.
        if (context == null) {
            context = AppGlobals.appContext;
        }
        shareApi = UMShareAPI.get(context);
        File photoDir = AppUtils.getDynamicDir(context);
        photoUri = Uri.parse("file://" + new File(photoDir, "temp.jpg").toString());
        classifyTitleView = (TextView) root.findViewById(R.id.classsifty_title);
        classifyTitleView.setOnClickListener(this);
        selectTabView = root.findViewById(R.id.in_select_tab);
        // The back button, title and list are looked up inside the included tab overlay, not in
        // the root.
        backButton = selectTabView.findViewById(com.ixvavel.xjj.R.id.left_btn);
        tabTitleView = (TextView) selectTabView.findViewById(R.id.tv_title);
        tabListView = (ListView) selectTabView.findViewById(R.id.lv_tab);
        backButton.setOnClickListener(this);
        titleEditText.setOnClickListener(new FocusClickListener(this));
    }

    public void loadLiveInfo(boolean click) {
        // Returns silently when there is no user or the rid is null or "0", so no loading dialog
        // is shown then. Otherwise it sends the rid and roomType, and StartLiveRoomInfoHandler
        // handles the response.
        UserBase user = AppGlobals.currentUser;
        if (user == null)
            return;
        if ((user.getRid() != null) && (!AppGlobals.currentUser.getRid().equals("0"))) {
            if (click) {
                showLoading();
            }

            NSRequestParams params = new NSRequestParams();
            params.put("rid", AppGlobals.currentUser.getRid());
            params.put("roomType", roomType);

            NSAsyncHttpClient.getInstance().getWithParams("https://api.showlive.example/live/roomlive/getRoomLiveInfo", params, new StartLiveRoomInfoHandler(this));
        }
    }

    class TabItemHolder {
        ImageView iv_tab_image;
        TextView title;
        TextView tokenTitle;
        ImageView ivIco;
    }

    void showTabList(final String tabTitle, final ArrayList<StartPlayTabBean> liveTabItems) {
        // Full screen is turned off while the overlay shows, and closeTabList turns it back on.
        StatisticsUtil.recordEventWithLog("93206");
        tabTitleView.setText(tabTitle);
        this.setFullScreen(false);
        ViewAnimations.fadeInAndShow(selectTabView);
        // The adapter and item listener are built once, with the list from the first call. Later
        // calls only notify the adapter, so a different list passed later is not displayed. New
        // tabs must go into that first list object.
        if (tabAdapter == null) {
            tabAdapter = new LiveTabAdapter(this, liveTabItems);
            tabListView.setAdapter(tabAdapter);

            tabListView.setOnItemClickListener(new TabClickListener(this, liveTabItems));
        } else {
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sent as "tagId" in the goLive Bundle and starts at 1.
     */
    int tagId = 1;

    ArrayList<TabItemHolder> tabItems = new ArrayList<TabItemHolder>();

    public class CityLocationListener implements BDLocationListener {

        private TextView cityText;

        public CityLocationListener(TextView locationTextView) {
            cityText = locationTextView;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result sets the failure text but does not stop the client, so with the 5000
            // ms scan span it keeps trying.
            if (location == null) {
                cityText.setText("定位失败！");
                if (locationMode == 1) {
                    AppUtils.logMessage(" 定位失败，请您检查网络或者位置权限是否打开！");
                }
                return;
            }
            int locType = location.getLocType();
            // For a GPS or network fix, a null province falls back to the city. For example, city
            // "X" with no province stores "X" in both. The coordinates are always stored, but
            // isLocationReady is set only when the city text is non-empty.
            if ((locType == BDLocation.TypeGpsLocation) || (locType == BDLocation.TypeNetWorkLocation)) {
                StringBuffer locationBuf = new StringBuffer();
                if (location.getCity() != null) {
                    city = location.getCity();
                    locationBuf.append(location.getCity());
                }
                if (location.getProvince() != null) {
                    province = location.getProvince();
                } else {
                    province = city;
                }
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                if (!TextUtils.isEmpty(locationBuf.toString())) {
                    isLocationReady = true;
                    cityText.setText(locationBuf.toString());
                } else {
                    cityText.setText("定位失败！");
                }
                // The client stops after one usable fix, so the location is not refreshed unless
                // locating is started again.
                locationClient.stop();
            } else if (locType == BDLocation.TypeServerError) {
                isLocationReady = false;
                cityText.setText("定位失败！");
                locationClient.stop();
                if (locationMode == 1) {
                    AppUtils.logMessage(" 定位失败，请您检查是否禁用获取位置信息权限，尝试重新请求定位");
                }
            } else {
                isLocationReady = false;
                cityText.setText("定位失败！");
                locationClient.stop();
                if (locationMode == 1) {
                    AppUtils.logMessage(" 定位失败，请确认当前手机网络是否通畅，尝试重新请求定位");
                }
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host Activity must forward its results here. The share SDK sees every result before
        // the pick and crop codes are checked.
        shareApi.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // A cancelled pick is detected only by null data, and resultCode is not checked
                // for this code.
                if (data == null)
                    return;
                cropImage(data.getData());
                break;
            case REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // The crop output is read from photoUri, not from the intent, because
                    // cropImage asks for return-data false. A missing file is only logged.
                    if (photoUri != null) {
                        File f = new File(photoUri.getPath());
                        if (f.exists()) {
                            LogUtil2.print("path  = " + f.getPath() + "size = " + f.length());
                            ImageLoader.loadUrlFullCache(context, photoUri.toString(), coverView);
                            // The cover is shown from the local file first and then uploaded in
                            // the background to the URL from buildUploadUrl.
                            ImageUtils.runInBackground(buildUploadUrl(), photoUri.getPath(), uploadHandler);
                        } else {
                            AppUtils.logMessage("图片存储异常");
                        }

                    }
                }
                break;
        }
    }

    private void cropImage(Uri imageUri) {

        // The crop activity is asked for a 1:1 JPEG of 1280x1280 written to photoUri. A device
        // without the crop action gets a toast.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, IMAGE_TYPE);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 1280);
        intent.putExtra("outputY", 1280);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        try {
            ((Activity) context).startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("无法裁剪图片");
        }

    }

    private void showSharePopup(View v, int type, boolean isShow) {
        // Any bubble already showing is dismissed, and a new one is inflated on every call.
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        View popupRootView = LayoutInflater.from(context).inflate(R.layout.pk_share_popup_item, null);
        shareIconView = (ImageView) popupRootView.findViewById(R.id.iv_item);

        // The x offset is a quarter of the icon width plus a per-type dp tweak. For example, a 120
        // px icon of type 2, where 7 dp converts to 21 px, gives 30 + 21 = 51, so the bubble sits
        // 51 px left of the icon.
        int xPos = v.getWidth() / 4;

        // When isShow is false, the popup is still shown, but with its image invisible.
        if (!isShow) {
            shareIconView.setVisibility(View.INVISIBLE);
        }

        switch (type) {
            case 1:
                shareIconView.setImageResource(R.drawable.share_wb);
                break;
            case 2:
                xPos += CommonUtil.dpToPx(context, 7);
                shareIconView.setImageResource(R.drawable.share_wx);
                break;
            case 3:
                xPos += CommonUtil.dpToPx(context, 1);
                shareIconView.setImageResource(R.drawable.share_pyq);
                break;
            case 4:

                xPos += CommonUtil.dpToPx(context, -1);
                shareIconView.setImageResource(R.drawable.share_qq);
                break;
            case 5:
                xPos += CommonUtil.dpToPx(context, 9);
                shareIconView.setImageResource(R.drawable.share_qq_z);
                break;
        }
        sharePopup = new PopupWindow(popupRootView, LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
        // The bubble ignores touches and has a transparent background. It is placed 40 dp above
        // the icon's top edge.
        sharePopup.setOutsideTouchable(false);
        sharePopup.setTouchable(false);
        sharePopup.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        sharePopup.setBackgroundDrawable(cd);
        int mScreenY = CommonUtil.dpToPx(context, 40);
        sharePopup.showAtLocation(shareIconView, Gravity.START | Gravity.TOP, location[0] - xPos, location[1] - mScreenY);
    }

    public void resetShareSelection() {
        // Acts only once a bubble has been built. It hides the bubble image but leaves the popup
        // itself open.
        if (shareIconView!=null){
            shareIconView.setVisibility(View.INVISIBLE);
            isWeiboSelected = false;
            isFriendCircleSelected = false;
            isQqSelected = false;
            isWeixinSelected = false;
            isQzoneSelected=false;
            weiboView.setImageResource(R.drawable.mb_live_weibo_normal);
            weixinView.setImageResource(R.drawable.mb_live_weixin_normal);
            friendView.setImageResource(R.drawable.mb_live_friend_normal);
            qqView.setImageResource(R.drawable.mb_live_qq_normal);
            qqFriendView.setImageResource(R.drawable.mb_qq_friend_normal);
        }

    }

    public boolean handleKey(int keyCode, KeyEvent event) {
        // Back closes the tab overlay when it is visible and otherwise finishes the Activity.
        // Quick repeats are ignored. The method returns false in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!CommonUtil.isQuickClick() && selectTabView.getVisibility() == View.VISIBLE) {
                closeTabList();
            } else {
                if (!CommonUtil.isQuickClick()) {
                    ((Activity) context).finish();
                }
            }
        }
        return false;

    }


    public void setTypeListener(TypeSelectedListener listener) {
        typeListener = listener;
    }

    /**
     * Must be called before a roomType 6 start click, which calls onStartReady with no null check.
     */
    public void setStartListener(StartReadyListener startListener) {
        this.startListener = startListener;
    }

    private StartReadyListener startListener;

    public interface StartReadyListener {
        void onStartReady();
    }

    public interface TypeSelectedListener {
        void onTypeSelected(int type);
    }

    /**
     * Implemented by the host. startLiveRoom receives the Bundle built in goLive, and onGoLive is
     * used by the roomType 19 path.
     */
    public interface LivePanelCallback {
        void startLiveRoom(Bundle data);
        void onSwitchCamera();
        void onBeauty();
        void onGoLive();
    }
}
