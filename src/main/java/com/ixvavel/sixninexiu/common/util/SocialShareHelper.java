/*
 * Sends live-room, advertisement, short-video, image and text shares through the Umeng ShareAction
 * builder, and optionally shows a bottom dialog to pick a channel first. The entry points store
 * the share kind in the static shareSource, along with currentRoomId or currentVideoId, before
 * calling share() or open(). When the SDK reports a result, ShareListenerAdapter reads those
 * statics to decide which statistics request to send: reportFollowShare for live rooms and
 * reportVideoShare for videos. Because that state is static and shared, each new share overwrites
 * it, and a late result is reported against whatever share set it last. Methods that take a
 * caller's UMShareListener skip this reporting path entirely.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ShareStyleAdapter;
import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.bean.SharePhoneLive;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class SocialShareHelper {

    /**
     * Read by ShareListenerAdapter when the result arrives, not when the share starts, so it must
     * be set before share() is called. A later share overwrites it.
     */
    public static int shareSource;
    /**
     * Advertisement, image and phone-live shares use this value. ShareListenerAdapter sends no
     * statistics request for it.
     */
    public static final int SOURCE_ADVERTISE = 0;
    // 直播间
    public static final int SOURCE_LIVE = 1;
    // 视频
    public static final int SOURCE_VIDEO = 2;

    /**
     * Room id (rid) of the latest live share; reportFollowShare sends nothing while it is empty.
     * The WeChat mini-program path also embeds it.
     */
    public static String currentRoomId = "";
    /**
     * Video id of the latest short-video share, sent by reportVideoShare.
     */
    public static String currentVideoId = "";


    /**
     * Integer channel codes accepted by shareLiveByType, shareVideoByType and
     * shareVideoWithListener. This code and any value not listed fall to the switch default, which
     * keeps each method's preset platform.
     */
    public static final int SHARE_TYPE_NONE = -1;

    public static final int SHARE_TYPE_QQ = 1;

    public static final int SHARE_TYPE_WECHAT = 2;

    public static final int SHARE_TYPE_WECHAT_CIRCLE = 3;

    public static final int SHARE_TYPE_QZONE = 4;

    public static final int SHARE_TYPE_WEIBO = 5;

    /**
     * String channel keys passed to ShareStyleAdapter for the chooser grid, and sent as the
     * shareType parameter by reportFollowShare.
     */
    public static final String WECHAT_FRIEND_TYPE = "wx_frend";

    public static final String WECHAT_CIRCLE_TYPE = "wx_circle";

    public static final String QQ_FRIEND_TYPE = "qq_frend";

    public static final String QQ_ZONE_TYPE = "qq_zone";

    public static final String WEIBO_TYPE = "wb";

    public static final String NS_FRIEND_TYPE = "ns_friend";

    public static final String DOWN_PHOTO_TYPE = "down_photo";

    /**
     * Platforms shown on the Umeng share board that shareAdvertiseWithCallback opens, in this
     * order.
     */
    static final SHARE_MEDIA[] SHARE_PLATFORMS = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
    };

    /**
     * Per-share notifications that ShareListenerAdapter forwards through a SoftReference. It
     * forwards onComplete and onError; it never calls onStart.
     */
    public interface ShareCallback {
        void onError();

        void onStart();

        void onComplete();
    }


    public interface UrlSource {
        void getUrl();
    }


    /**
     * Passes a null callback, so ShareListenerAdapter holds a reference to nothing and only shows
     * toasts.
     */
    public static void shareAdvertise(Activity activity, ShareAdvertise advertise) {
        shareAdvertiseWithCallback(activity, advertise, null);
    }


    /**
     * Called from ShareListenerAdapter when shareSource is SOURCE_VIDEO.
     */
    static void onVideoShared() {
        reportVideoShare();
    }

    /**
     * Shares a live room to one platform directly, without a chooser. Nothing is sent when
     * roomInfo.getShare() is null, but shareSource and currentRoomId are still updated. roomInfo
     * must be non-null because getRid() is read first.
     */
    public static void shareLiveRoom(Activity activity, SHARE_MEDIA meida, RoomInfo roomInfo) {
        // Sets the Tencent SDK permission flag only for the two QQ platforms, right before the
        // share is built.
        if (meida == SHARE_MEDIA.QQ || meida == SHARE_MEDIA.QZONE) {
            Tencent.setIsPermissionGranted(true);
        }

        // The listener reads shareSource when the result arrives; with SOURCE_LIVE it calls
        // reportFollowShare using the currentRoomId set here.
        shareSource = SOURCE_LIVE;
        currentRoomId = roomInfo.getRid() + "";
        // The title falls back to a fixed text and the content to the host's nickname plus a fixed
        // phrase. The server-provided share title and content replace these only when non-empty.
        String title = "示例美女直播 ";
        if (roomInfo.getShare() != null && !TextUtils.isEmpty(roomInfo.getShare().getTitle())) {
            title = roomInfo.getShare().getTitle();
        }
        String content = roomInfo.getNickname() + "正在直播，快来看看我吧！";
        if (roomInfo.getShare() != null && !TextUtils.isEmpty(roomInfo.getShare().getContent())) {
            content = roomInfo.getShare().getContent();
        }
        UMImage image;
        ShareListenerAdapter listener = new ShareListenerAdapter();
        // The cover image is picked in priority order: the phone-hall poster, then the share
        // image, then the host's head image. Only the URL string is passed to UMImage.
        if (roomInfo.getShare() != null) {
            if(!TextUtils.isEmpty(roomInfo.getPhonehallposter())){
                image = new UMImage(activity,roomInfo.getPhonehallposter());
            }else if (roomInfo.getShare() != null && !TextUtils.isEmpty(roomInfo.getShare().getImage())) {
                // 如果接口返回有分享图片，则使用接口返回的图片
                image = new UMImage(activity, roomInfo.getShare().getImage());
            } else {
                // 如果获取不到图片则使用用户头像
                image = new UMImage(activity, roomInfo.getHeadimage());
            }

            image.setTitle(title);
            // WeChat friends get a mini-program card, built with UMMin, instead of a web link. The
            // share URL is passed to the UMMin constructor, and the card opens the live page for
            // this rid.
            if (meida == SHARE_MEDIA.WEIXIN) {
                // The uid stays empty when no user is logged in, giving a path that ends in
                // "shareuid=".
                String uid = "";
                if (AppGlobals.currentUser != null) {
                    uid = AppGlobals.currentUser.getUid() + "";
                }
                // 微信小程序配置
                UMMin min = new UMMin(roomInfo.getShare().getUrl());
                min.setThumb(image);
                min.setTitle(title);
                min.setDescription(content);
                min.setPath("pages/live/live?share=1&rid=" + currentRoomId + "&shareuid=" + uid);//小程序卡片点击后的跳转地址
                min.setUserName("YOUR_MINI_PROGRAM_ID");// 小程序原始id
                new ShareAction(activity)
                        .setPlatform(meida)
                        .withMedia(min)
                        .setCallback(listener)
                        .share();
            } else if (meida == SHARE_MEDIA.WEIXIN_CIRCLE) {
                // For WeChat Moments the content string is used as both the title and the
                // description of the web card.
                new ShareAction(activity)
                        .setPlatform(meida)
                        .withMedia(buildWebMedia(roomInfo.getShare().getUrl(), content, content, image))
                        .setCallback(listener)
                        .share();
            } else {
                // QQ, Qzone, Weibo and any other platform get a web card with the separate title
                // and content.
                new ShareAction(activity)
                        .setPlatform(meida)
                        .withMedia(buildWebMedia(roomInfo.getShare().getUrl(), title, content, image))
                        .setCallback(listener)
                        .share();
            }
        }

    }

    /**
     * Offers five channels in the order WeChat, Moments, Weibo, QQ, Qzone, then opens the live
     * chooser dialog.
     */
    public static void showLiveShareChooser(RoomInfo room, Activity activity) {
        List<String> channelList = new ArrayList<>();
        channelList.add(WECHAT_FRIEND_TYPE); // 微信好友
        channelList.add(WECHAT_CIRCLE_TYPE); // 朋友圈
        channelList.add(WEIBO_TYPE); // 新浪微博
        channelList.add(QQ_FRIEND_TYPE); // QQ好友
        channelList.add(QQ_ZONE_TYPE); // QQ空间
        showLiveShareDialog(activity, room, channelList);
    }


    /**
     * Offers four channels (Weibo is left out), so showAdvertiseShareDialog sets the grid to 4
     * columns.
     */
    public static void showAdvertiseShareChooser(Activity activity, ShareAdvertise advertise) {
        List<String> channelList = new ArrayList<>();
        channelList.add(WECHAT_FRIEND_TYPE);
        channelList.add(WECHAT_CIRCLE_TYPE);
        channelList.add(QQ_FRIEND_TYPE);
        channelList.add(QQ_ZONE_TYPE);
        showAdvertiseShareDialog(activity, advertise, channelList);
    }

    /**
     * Builds a bottom-anchored dialog holding a grid of share channels. Each item tap is handled
     * by ShareItemClickListener, which receives the dialog, the channel list, the activity and the
     * advertise. The tv_share_cache view gets a ShareCancelClickListener for the same dialog.
     */
    private static void showAdvertiseShareDialog(final Activity activity, final ShareAdvertise advertise, final List<String> channelList) {
        // 创建Dialog并设置样式主题
        final ShareAlerDialog mCameraDialog = new ShareAlerDialog(activity, R.style.share_dialog);
        mCameraDialog.show();
        // The window is sized after show(): its width is the screen's short side and its height is
        // 190.5 dp converted to pixels.
        mCameraDialog.getWindow().setLayout(AppGlobals.getShortSide(activity), CommonUtil.dpToPx(activity, 190.5F));
        mCameraDialog.setCanceledOnTouchOutside(true);
        final Window win = mCameraDialog.getWindow();

        // The layout is inflated with a null parent and installed as the whole window content, so
        // the dialog's own layout is replaced.
        View shareView = LayoutInflater.from(activity).inflate(R.layout.ns_share_dialog, null);
        // 设置布局
        win.setGravity(Gravity.BOTTOM);
        win.setContentView(shareView);
        win.setWindowAnimations(R.style.bottomAnimation); // 添加动画

        GridView gridView = (GridView) shareView.findViewById(com.ixvavel.xjj.R.id.gv_share);

        // A null or empty list leaves the grid with no adapter and no click listeners, so the
        // dialog shows no items.
        if (channelList != null && channelList.size() > 0) {
            // Fewer than five channels sets one column per channel, so 4 channels give 4 columns.
            // Five or more keep the column count from the layout.
            if (channelList.size() < 5) {
                gridView.setNumColumns(channelList.size());
            }
            TextView shareCache = (TextView) shareView.findViewById(R.id.tv_share_cache);
            ShareStyleAdapter bottomItemAdapter = new ShareStyleAdapter(activity, channelList);
            gridView.setAdapter(bottomItemAdapter);
            gridView.setOnItemClickListener(new ShareItemClickListener(mCameraDialog, channelList, activity,
                    advertise));
            shareCache.setOnClickListener(new ShareCancelClickListener(mCameraDialog));
        }
    }


    /**
     * Shares an advertisement to one chosen platform. The image is always the bundled share_logo
     * drawable, and the title defaults to the app name.
     */
    public static void shareAdvertiseTo(Activity activity, SHARE_MEDIA meida, ShareAdvertise advertise) {
        shareSource = SOURCE_ADVERTISE;
        String title = activity.getString(R.string.app_name);
        if (advertise != null && !TextUtils.isEmpty(advertise.getShareTitle())) {
            title = advertise.getShareTitle();
        }
        // The content falls back in order: share content, then share title, then the title chosen
        // above. Empty content and title give the app name, for example.
        String content = title;
        if (!TextUtils.isEmpty(advertise.getShareContent())) {
            content = advertise.getShareContent();
        } else if (!TextUtils.isEmpty(advertise.getShareTitle())) {
            content = advertise.getShareTitle();
        }
        ShareListenerAdapter listener = new ShareListenerAdapter();
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo));
        if (meida == SHARE_MEDIA.WEIXIN_CIRCLE) {
            new ShareAction(activity)
                    .setPlatform(meida)
                    .setCallback(listener)
                    .withMedia(buildWebMedia(advertise.getShareUrl(), title, content, image))
                    .share();
        } else {
            // Platforms other than WeChat Moments also get the content as plain text, next to the
            // web card.
            new ShareAction(activity)
                    .setPlatform(meida)
                    .setCallback(listener)
                    .withText(content)
                    .withMedia(buildWebMedia(advertise.getShareUrl(), title, content, image))
                    .share();
        }
    }

    /**
     * Shares a raw bitmap, scale-compressed and encoded as PNG, using the caller's listener.
     * shareSource is not touched, and no statistics request is sent from here.
     */
    public static void shareBitmapImage(Activity activity, SHARE_MEDIA meida,
                                        Bitmap bitmap, UMShareListener shareListener) {
        // A null bitmap stops the share and shows a failure toast through the application context.
        // No listener call happens in that case.
        if (bitmap == null) {
            ToastUtils.showToastWithContext(AppGlobals.appContext, "分享失败");
            return;
        }
        final UMImage image = new UMImage(activity, bitmap);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressFormat = Bitmap.CompressFormat.PNG;

        new ShareAction(activity)
                .setPlatform(meida)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shares plain text to one platform with the caller's listener. Only null text is rejected; an
     * empty string is still shared.
     */
    public static void shareTextWithListener(Activity activity, SHARE_MEDIA meida,
                                             String shareText, UMShareListener shareListener) {
        if (shareText == null) {
            ToastUtils.showToastWithContext(AppGlobals.appContext, "分享失败");
            return;
        }

        new ShareAction(activity)
                .setPlatform(meida)
                .withText(shareText)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Opens the Umeng share board over SHARE_PLATFORMS instead of sharing to one fixed platform.
     * It fills missing title, content and URL directly into the given advertise object, so the
     * caller sees those defaults afterwards.
     */
    public static void shareAdvertiseWithCallback(final Activity activity, final ShareAdvertise advertise,
                                                  final ShareCallback callback) {
        shareSource = SOURCE_ADVERTISE;
        Bitmap defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo);
        Bitmap thumbBitmap = defaultBitmap;
        // With a non-empty thumb URL, loadThumbOrDefault runs on the calling thread before the
        // board opens. If it yields no bitmap, the bundled share_logo is used.
        if (!TextUtils.isEmpty(advertise.getThumbUrl())) {
            thumbBitmap = loadThumbOrDefault(activity, advertise.getThumbUrl(), defaultBitmap);
        }
        UMImage image = new UMImage(activity, thumbBitmap);
        ShareListenerAdapter listener = new ShareListenerAdapter(callback);
        // Defaults: the app name as title, a fixed invitation sentence as content, and the web URL
        // from DomainConfigManager's current config as the link.
        if (TextUtils.isEmpty(advertise.getShareTitle())) {
            advertise.setShareTitle(activity.getString(R.string.app_name));
        }
        if (TextUtils.isEmpty(advertise.getShareContent())) {
            advertise.setShareContent("一大波美女想要跟你视频，速来直播间相见。");
        }
        if (TextUtils.isEmpty(advertise.getShareUrl())) {
            advertise.setShareUrl(DomainConfigManager.Companion.getInstance().getConfig().getWebUrl());
        }
        // open() shows the board and lets the user pick the platform; the callback receives that
        // platform in onResult or onError.
        new ShareAction(activity)
                .setDisplayList(SHARE_PLATFORMS)
                .withMedia(buildWebMedia(advertise.getShareUrl(), advertise.getShareTitle(),
                        advertise.getShareContent(), image))
                .setCallback(listener)
                .open();
    }

    /**
     * Reports a live-room share as a GET with rid and shareType. It runs only after
     * ShareListenerAdapter sees SOURCE_LIVE, and the response goes to FollowShareResponseHandler.
     */
    private static void reportFollowShare(SHARE_MEDIA meida) {
        // With no room recorded, for example before any live share in this process, nothing is
        // sent.
        if (TextUtils.isEmpty(currentRoomId)) return;

        NSAsyncHttpClient mAsyncHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", currentRoomId);
        // Maps the platform to its string key. Any platform not matched below, such as a null
        // platform, reports as WeChat friend.
        String shareType = WECHAT_FRIEND_TYPE;
        if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(meida)) {
            shareType = WECHAT_CIRCLE_TYPE;
        } else if (SHARE_MEDIA.WEIXIN.equals(meida)) {
            shareType = WECHAT_FRIEND_TYPE;
        } else if (SHARE_MEDIA.SINA.equals(meida)) {
            shareType = WEIBO_TYPE;
        } else if (SHARE_MEDIA.QQ.equals(meida)) {
            shareType = QQ_FRIEND_TYPE;
        } else if (SHARE_MEDIA.QZONE.equals(meida)) {
            shareType = QQ_ZONE_TYPE;
        }
        params.put("shareType", shareType);
        // 分享统计接口
        mAsyncHttpClient.getWithParams("https://api.liveshare.example/channel/follow/shareSock", params,
                new FollowShareResponseHandler());
    }


    /**
     * Sends currentVideoId and AppGlobals.deviceId as the videoid and channel parameters. The
     * response goes to ShareSockResponseHandler.
     */
    private static void reportVideoShare() {
        NSAsyncHttpClient mAsyncHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("videoid", currentVideoId);
        params.put("channel", AppGlobals.deviceId);
        // 短视频分享统计
        String url = "https://api.liveshare.example/dynamic/videoshort/statisticShare";
        mAsyncHttpClient.getWithParams(url, params, new ShareSockResponseHandler());
    }

    /**
     * 构造网络分享内容
     */
    public static UMWeb buildWebMedia(String sharUrl, String shareTitle, String shareContent,
                                      UMImage icon) {
        // Wraps a link into a web card with a title, a description and a thumbnail. Every web-card
        // share in this class builds its card here.
        UMWeb mediaObj = new UMWeb(sharUrl);
        mediaObj.setTitle(shareTitle);
        mediaObj.setDescription(shareContent);
        mediaObj.setThumb(icon);
        return mediaObj;
    }


    /**
     * Adapts Umeng's UMShareListener to this class: it shows a toast, sends the statistics request
     * chosen by shareSource, and forwards to an optional ShareCallback.
     */
    static class ShareListenerAdapter implements UMShareListener {

        /**
         * Stays null when the no-arg constructor is used. When set, the garbage collector may
         * clear it under memory pressure, and then the callback is skipped.
         */
        private SoftReference<ShareCallback> callbackRef;

        public ShareListenerAdapter() {
        }

        public ShareListenerAdapter(ShareCallback callback) {
            callbackRef = new SoftReference<>(callback);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * Runs the report only for SOURCE_LIVE or SOURCE_VIDEO; for SOURCE_ADVERTISE only the
         * toast and the callback run.
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastHelper.showToast("分享成功啦");
            if (shareSource == SOURCE_LIVE) {
                reportFollowShare(platform);
            } else if (shareSource == SOURCE_VIDEO) {
                onVideoShared();
            }
            // get() is checked before use because the SoftReference can be empty or cleared.
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onComplete();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastHelper.showToast("分享失败啦，请重试");
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onError();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastHelper.showToast("分享成功啦");
            if (shareSource == SOURCE_LIVE) {
                reportFollowShare(platform);
            } else if (shareSource == SOURCE_VIDEO) {
                onVideoShared();
            }
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onComplete();
            }
        }
    }

    /**
     * Returns whatever ImageLoader.loadBitmapFromUrl gives, or defaultBitmap when that is null.
     * The result can be null only if defaultBitmap is null too.
     */
    public static Bitmap loadThumbOrDefault(Context context, String thumbUrl, Bitmap defaultBitmap) {
        Bitmap thumb = ImageLoader.loadBitmapFromUrl(context, thumbUrl);
        return thumb != null ? thumb : defaultBitmap;
    }

    /**
     * Same dialog as the advertise chooser, but it uses LiveShareItemClickListener with the room.
     * The column count is never adjusted here, so the grid keeps the layout's columns.
     */
    private static void showLiveShareDialog(final Activity activity, final RoomInfo room, final List<String> channelList) {
        // 创建Dialog并设置样式主题
        final ShareAlerDialog mCameraDialog = new ShareAlerDialog(activity, R.style.share_dialog);
        mCameraDialog.show();
        mCameraDialog.getWindow().setLayout(AppGlobals.getShortSide(activity), CommonUtil.dpToPx(activity, 190.5F));
        mCameraDialog.setCanceledOnTouchOutside(true);
        final Window win = mCameraDialog.getWindow();

        View shareView = LayoutInflater.from(activity).inflate(R.layout.ns_share_dialog, null);
        // 设置布局
        win.setGravity(Gravity.BOTTOM);
        win.setContentView(shareView);
        win.setWindowAnimations(R.style.bottomAnimation); // 添加动画
        GridView gridView = (GridView) shareView.findViewById(com.ixvavel.xjj.R.id.gv_share);
        TextView shareCache = (TextView) shareView.findViewById(R.id.tv_share_cache);
        ShareStyleAdapter bottomItemAdapter = new ShareStyleAdapter(activity, channelList);
        gridView.setAdapter(bottomItemAdapter);
        gridView.setOnItemClickListener(new LiveShareItemClickListener(mCameraDialog, channelList, activity, room));
        shareCache.setOnClickListener(new ShareCancelClickListener(mCameraDialog));
    }

    /**
     * Works like shareLiveRoom, except that Moments and the other non-WeChat platforms append "_"
     * plus the platform's lower-cased toString to the share URL. Those platforms also use content
     * as both title and description. It does not set the Tencent permission flag.
     */
    public static void shareLiveToPlatform(Activity activity, SHARE_MEDIA meida, RoomInfo roomInfo) {
        shareSource = SOURCE_LIVE;
        currentRoomId = roomInfo.getRid() + "";
        String title = "示例美女直播 ";
        if (roomInfo.getShare() != null && !TextUtils.isEmpty(roomInfo.getShare().getTitle())) {
            title = roomInfo.getShare().getTitle();
        }
        String content = roomInfo.getNickname() + "正在直播，快来看看我吧！";
        if (roomInfo.getShare() != null && !TextUtils.isEmpty(roomInfo.getShare().getContent())) {
            content = roomInfo.getShare().getContent();
        }
        UMImage image;
        ShareListenerAdapter listener = new ShareListenerAdapter();
        if (roomInfo.getShare() != null) {
            if(!TextUtils.isEmpty(roomInfo.getPhonehallposter())){
                image = new UMImage(activity,roomInfo.getPhonehallposter());
            }else if (roomInfo.getShare() != null && !TextUtils.isEmpty(roomInfo.getShare().getImage())) {
                // 如果接口返回有分享图片，则使用接口返回的图片
                image = new UMImage(activity, roomInfo.getShare().getImage());
            } else {
                // 如果获取不到图片则使用用户头像
                image = new UMImage(activity, roomInfo.getHeadimage());
            }

            image.setTitle(title);
            if (meida == SHARE_MEDIA.WEIXIN) {
                String uid = "";
                if (AppGlobals.currentUser != null) {
                    uid = AppGlobals.currentUser.getUid() + "";
                }
                // 微信小程序配置
                UMMin min = new UMMin(roomInfo.getShare().getUrl());
                min.setThumb(image);
                min.setTitle(title);
                min.setDescription(content);
                min.setPath("pages/live/live?share=1&rid=" + currentRoomId + "&shareuid=" + uid);//小程序卡片点击后的跳转地址
                min.setUserName("YOUR_MINI_PROGRAM_ID");// 小程序原始id
                new ShareAction(activity)
                        .setPlatform(meida)
                        .withMedia(min)
                        .setCallback(listener)
                        .share();
            } else if (meida == SHARE_MEDIA.WEIXIN_CIRCLE) {
                // The URL suffix makes each platform's link different, for example share URL + "_"
                // + lower-cased platform name.
                new ShareAction(activity)
                        .setPlatform(meida)
                        .withMedia(buildWebMedia(roomInfo.getShare().getUrl() + "_" + meida.toString().toLowerCase(),
                                content, content, image))
                        .setCallback(listener)
                        .share();
            } else {
                new ShareAction(activity)
                        .setPlatform(meida)
                        .setCallback(listener)
                        .withMedia(buildWebMedia(roomInfo.getShare().getUrl() + "_" + meida.toString().toLowerCase(),
                                content, content, image))
                        .share();
            }
        }
    }

    /**
     * Turns an integer channel code into a platform and shares through shareLiveToPlatform. An
     * unknown code such as 0 or SHARE_TYPE_NONE falls to default and keeps WeChat Moments.
     */
    public static void shareLiveByType(Activity activity, int type, RoomInfo roomInfo) {
        SHARE_MEDIA media = SHARE_MEDIA.WEIXIN_CIRCLE;

        switch (type) {
            case SHARE_TYPE_QQ:
                media = SHARE_MEDIA.QQ;
                break;
            case SHARE_TYPE_WECHAT:
                media = SHARE_MEDIA.WEIXIN;
                break;
            case SHARE_TYPE_WECHAT_CIRCLE:
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case SHARE_TYPE_QZONE:
                media = SHARE_MEDIA.QZONE;
                break;
            case SHARE_TYPE_WEIBO:
                media = SHARE_MEDIA.SINA;
                break;
            default:
                break;
        }
        shareLiveToPlatform(activity, media, roomInfo);
    }

    /**
     * The same image choice and card layout as shareLiveRoom, with the caller's ShareCallback kept
     * in the listener. currentRoomId is updated only for a non-null room, so an earlier room id
     * can stay recorded.
     */
    public static void shareLiveWithCallback(Activity activity, SHARE_MEDIA meida, RoomInfo roomInfo, ShareCallback callback) {
        shareSource = SOURCE_LIVE;
        if (roomInfo != null) {
            currentRoomId = roomInfo.getRid() + "";
        }
        String title = "示例美女直播 ";
        if (roomInfo.getShare() != null && !TextUtils.isEmpty(roomInfo.getShare().getTitle())) {
            title = roomInfo.getShare().getTitle();
        }
        String content = roomInfo.getNickname() + "正在直播，快来看看我吧！";
        if (roomInfo.getShare() != null && !TextUtils.isEmpty(roomInfo.getShare().getContent())) {
            content = roomInfo.getShare().getContent();
        }
        UMImage image;
        // The callback is held softly, so the caller must keep its own strong reference for
        // onComplete or onError to reach it.
        ShareListenerAdapter listener = new ShareListenerAdapter(callback);
        if (roomInfo.getShare() != null) {
            if(!TextUtils.isEmpty(roomInfo.getPhonehallposter())){
                image = new UMImage(activity,roomInfo.getPhonehallposter());
            }else if (roomInfo.getShare() != null && !TextUtils.isEmpty(roomInfo.getShare().getImage())) {
                // 如果接口返回有分享图片，则使用接口返回的图片
                image = new UMImage(activity, roomInfo.getShare().getImage());
            } else {
                // 如果获取不到图片则使用用户头像
                image = new UMImage(activity, roomInfo.getHeadimage());
            }

            image.setTitle(title);
            if (meida == SHARE_MEDIA.WEIXIN) {
                String uid = "";
                if (AppGlobals.currentUser != null) {
                    uid = AppGlobals.currentUser.getUid() + "";
                }
                // 微信小程序配置
                UMMin min = new UMMin(roomInfo.getShare().getUrl());
                min.setThumb(image);
                min.setTitle(title);
                min.setDescription(content);
                min.setPath("pages/live/live?share=1&rid=" + currentRoomId + "&shareuid=" + uid);//小程序卡片点击后的跳转地址
                min.setUserName("YOUR_MINI_PROGRAM_ID");// 小程序原始id
                new ShareAction(activity)
                        .setPlatform(meida)
                        .withMedia(min)
                        .setCallback(listener)
                        .share();
            } else if (meida == SHARE_MEDIA.WEIXIN_CIRCLE) {
                new ShareAction(activity)
                        .setPlatform(meida)
                        .withMedia(buildWebMedia(roomInfo.getShare().getUrl(), content, content, image))
                        .setCallback(listener)
                        .share();
            } else {
                new ShareAction(activity)
                        .setPlatform(meida)
                        .withMedia(buildWebMedia(roomInfo.getShare().getUrl(), title, content, image))
                        .setCallback(listener)
                        .share();
            }

        }
    }


    /**
     * Shares a phone-live page as a web card built from the SharePhoneLive fields, with the
     * caller's listener, so no report is sent. It still resets shareSource to SOURCE_ADVERTISE for
     * later ShareListenerAdapter results.
     */
    public static void sharePhoneLive(Activity activity, SHARE_MEDIA meida, SharePhoneLive phoneLive, final UMShareListener focusUmShareListener) {
        shareSource = SOURCE_ADVERTISE;
        UMImage image = new UMImage(activity, phoneLive.getThumbUrl());

        new ShareAction(activity)
                .setPlatform(meida)
                .withMedia(buildWebMedia(phoneLive.getShareUrl(), phoneLive.getShareTitle(),
                        phoneLive.getShareContent(), image))
                .setCallback(focusUmShareListener)
                .share();
    }

    /**
     * Shares a short video as a web card with fixed title and description texts. It records
     * SOURCE_VIDEO and the video id so that a successful result calls reportVideoShare.
     */
    public static void shareVideoByType(Activity activity, int type, NativeVideo video) {
        shareSource = SOURCE_VIDEO;
        currentVideoId = video.getVideoid() + "";
        // This is the platform for any code not in the switch, for example SHARE_TYPE_NONE gives
        // QQ.
        SHARE_MEDIA media = SHARE_MEDIA.QQ;
        //分享短视频任务
        switch (type) {
            case SHARE_TYPE_QQ:
                media = SHARE_MEDIA.QQ;
                break;
            case SHARE_TYPE_WECHAT:
                media = SHARE_MEDIA.WEIXIN;
                break;
            case SHARE_TYPE_WECHAT_CIRCLE:
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case SHARE_TYPE_QZONE:
                media = SHARE_MEDIA.QZONE;
                break;
            case SHARE_TYPE_WEIBO:
                media = SHARE_MEDIA.SINA;
                break;
            default:
                break;
        }
        UMImage image;
        // An empty image field gives a UMImage built from an empty string; no other fallback image
        // is used.
        image = new UMImage(activity,
                !TextUtils.isEmpty(video.getImage()) ? video.getImage() :
                        "");
        ShareListenerAdapter listener = new ShareListenerAdapter();
        new ShareAction(activity)
                .setPlatform(media)
                .withMedia(buildWebMedia(video.getUrl(), "我在示例发布了一个精彩短视频，快来围观吧！！！",
                        "精彩短视频，记录每一刻  你想看的，尽在示例语音！", image))
                .setCallback(listener)
                .share();
    }

    /**
     * Shares a bitmap encoded as PNG through a ShareListenerAdapter without a callback. It reports
     * according to whatever shareSource the previous share left behind.
     */
    public static void shareBitmapToPlatform(Activity activity, SHARE_MEDIA meida, Bitmap shareBitmap) {
        if (shareBitmap == null) {
            ToastUtils.showToastWithContext(AppGlobals.appContext, "分享失败");
            return;
        }
        final UMImage image = new UMImage(activity, shareBitmap);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.compressFormat = Bitmap.CompressFormat.PNG;
        final ShareListenerAdapter listener = new ShareListenerAdapter();
        new ShareAction(activity)
                .setPlatform(meida)
                .withMedia(image)
                .setCallback(listener)
                .share();
    }


    /**
     * Shares a remote image by URL with the caller's listener. Only null is rejected, so an empty
     * URL still reaches UMImage.
     */
    public static void shareImageUrlWithListener(Activity activity, SHARE_MEDIA meida,
                                                 String imageUrl, UMShareListener shareListener) {
        if (imageUrl == null) {
            ToastUtils.showToastWithContext(AppGlobals.appContext, "分享失败");
            return;
        }
        final UMImage image = new UMImage(activity, imageUrl);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction(activity)
                .setPlatform(meida)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Same as shareBitmapToPlatform except that the caller's listener replaces
     * ShareListenerAdapter, so no toast or statistics request comes from this class.
     */
    public static void shareBitmapWithListener(Activity activity, SHARE_MEDIA meida,
                                               Bitmap shareBitmap, UMShareListener shareListener) {
        if (shareBitmap == null) {
            ToastUtils.showToastWithContext(AppGlobals.appContext, "分享失败");
            return;
        }
        final UMImage image = new UMImage(activity, shareBitmap);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction(activity)
                .setPlatform(meida)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Uses the same code-to-platform mapping as shareVideoByType, with QQ as the default. It uses
     * the video's own title, content and image, and the caller's listener instead of the reporting
     * adapter.
     */
    public static void shareVideoWithListener(Activity activity, int type, NativeVideo video, UMShareListener shareListener) {
        // These statics are still updated, so a later ShareListenerAdapter result would report
        // against this video.
        shareSource = SOURCE_VIDEO;
        currentVideoId = video.getVideoid() + "";
        SHARE_MEDIA media = SHARE_MEDIA.QQ;
        //分享短视频任务
        switch (type) {
            case SHARE_TYPE_QQ:
                media = SHARE_MEDIA.QQ;
                break;
            case SHARE_TYPE_WECHAT:
                media = SHARE_MEDIA.WEIXIN;
                break;
            case SHARE_TYPE_WECHAT_CIRCLE:
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case SHARE_TYPE_QZONE:
                media = SHARE_MEDIA.QZONE;
                break;
            case SHARE_TYPE_WEIBO:
                media = SHARE_MEDIA.SINA;
                break;
            default:
                break;
        }
        new ShareAction(activity)
                .setPlatform(media)
                .withMedia(buildWebMedia(video.getUrl(), video.getTitle(), video.getContent(),
                        new UMImage(activity, video.getImage())))
                .setCallback(shareListener)
                .share();
    }


}
