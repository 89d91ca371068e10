/*
 * Runs the anchor's own broadcast screen: it reads the room from its arguments, gets the push
 * module, starts the camera preview and drives the live through timed server requests. One
 * main-thread HeartHandler carries the timed and incoming work: the 30 s heartbeat, room
 * refreshes, the channel notice and room socket messages. Clearing its queue therefore drops every
 * pending item at once. Mic and heartbeat requests share a double MD5 signature built from the
 * user id and roomId, so roomId must hold the current room before either runs. Views are bound in
 * onCreateView before the start panel, preview and chat are built on them. When the live ends, the
 * end-of-live layout takes the place of the live layer.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.IRouter.IAliLivePush;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveRoomChatAdapter;
import com.ixvavel.sixninexiu.adapter.ShareGridAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SharePhoneLive;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.broadcast.DataBroadcast;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.CountdownViewController;
import com.ixvavel.sixninexiu.common.httphelp.MBPlayLiveHttpHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ChatSendController;
import com.ixvavel.sixninexiu.common.util.LiveChatClientManager;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageUploadHelper;
import com.ixvavel.sixninexiu.common.util.LiveStartPanel;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.PkAnchorView;
import com.ixvavel.sixninexiu.common.util.RoomViewDefaults;
import com.ixvavel.sixninexiu.common.util.PkPanel;
import com.ixvavel.sixninexiu.common.util.SocialShareHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.manager.ModuleRouter;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.banner.live.BannerItem;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreCommenDialog;
import com.ixvavel.sixninexiu.view.dialog.MoreDataBean;
import com.ixvavel.sixninexiu.view.dialog.PlayPicLiveOptDialog;
import com.ixvavel.sixninexiu.view.popwindow.HotWordPopWindow;
import com.welretia.picture.entity.Photo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The anchor's phone live screen. The start panel is shown over the camera preview; starting the
 * live publishes the stream, puts the anchor on the mic (exitLive(0)) and keeps a heartbeat until
 * the anchor ends the live (exitLive(1), or 3 for a banned room), after which the end-of-live
 * figures are shown. PK panels reach the PK video through the PkAnchorView methods.
 */
public class MbPlayLiveRoomFragment extends Fragment implements View.OnClickListener, PkAnchorView, RoomViewDefaults,
        DataBroadcast.BroadcastReceiverListener {

    static final String TAG = "MbPlayLiveRoom";

    /** heartHandler messages. */
    private static final int MSG_HEARTBEAT = 5002;
    /**
     * HeartHandler treats this as a toggle. Posted while the notice is hidden, it shows the notice
     * and re-posts itself 5 s later, and that second delivery hides it.
     */
    static final int MSG_CHANNEL_NOTICE = 5005;
    /**
     * Re-posts itself with a 240000 ms delay each time it is handled. One post therefore starts a
     * loop that runs until bindPkCloseView, clearList or onDestroy removes it.
     */
    static final int MSG_ROOM_LIVE_INFO = 2399;
    /**
     * A single refresh. delayRefresh removes any pending copy before posting, so calls close
     * together give one refresh 3 s after the last call.
     */
    private static final int MSG_REFRESH_ROOM = 8194;
    /**
     * msg.obj must be the message JSON as a String, because HeartHandler casts it without a type
     * check.
     */
    private static final int MSG_CHAT = 80000;
    /**
     * Handling it only calls the chat client's login.
     */
    private static final int MSG_SOCKET_OPEN = 80001;

    /**
     * Base address; each request appends its own path, which starts with a slash.
     */
    private static final String API = "https://api.live.example";

    // ---- room and live state -------------------------------------------------------------
    RoomInfo roomInfo = new RoomInfo();
    /**
     * Replaced by the current user's rid in onCreateView and by the loaded room's rid in
     * onRoomInfoLoaded. The mic request, the heartbeat and the signature all read it.
     */
    String roomId = "";
    /**
     * Default when the arguments carry no roomType. handleStartReady overwrites it with
     * selectedType, and it is sent with the mic and room-info requests.
     */
    int roomType = 6;
    /**
     * Read only by handleStartReady, which copies it into roomType.
     */
    int selectedType;
    AnchorInfo anchorInfo;
    Bundle playExtra;
    /**
     * Set by setTitle and sent as the slogan of the next exitLive request.
     */
    String slogan;
    /**
     * location, province, latitude and longitude are sent as they are with each exitLive request.
     */
    String location;
    String province;
    double latitude;
    double longitude;
    /**
     * Sent under the key tag with exitLive.
     */
    int tagId;
    /**
     * Placed inside the channel notice text that HeartHandler builds.
     */
    String tagName;
    int signed;
    int firstSign;
    String zegoRoomId;
    String streamId;
    /**
     * Stored picture-live address. When it is non-empty and no bitmap is loaded yet, turning the
     * picture-live switch on loads it with Glide first.
     */
    String picLiveUrl;
    /**
     * Built in onRoomInfoLoaded from the room's push domain and stream part; it keeps its earlier
     * value when either part is empty.
     */
    String publishUrl;
    String bannedUid;
    int robotMode;
    int retryCount;
    boolean isInputLayoutShown;
    boolean isCardTypeFour;
    boolean countdownFinished;
    boolean permissionGranted;
    /**
     * Set true after a successful upload. After that, picture-live switch changes only store the
     * choice and pause or resume the push.
     */
    boolean bitmapLoaded;
    /**
     * A Boolean object so it can be null before any choice. Readers use Boolean.TRUE.equals, so
     * null counts as picture live off.
     */
    Boolean bitmapFlag;
    /**
     * Index of the current room-guide step; showRoomGuide resets it to 0, the PK step.
     */
    int guideIndex;

    // ---- push and helpers ----------------------------------------------------------------
    IAliLivePush pushManager;
    PushStatusCallback pushStatusCallback;
    StateHolder playerHelper;
    /**
     * Final, and its flag is never reset, so within one fragment instance shouldShowGuide answers
     * true only on its first call.
     */
    final NoticeCheck checkHelper = new NoticeCheck();
    /**
     * Made in onCreateView, before onActivityCreated posts the delayed preview start onto it. Its
     * queue holds that runnable plus the heartbeat, refreshes, notice and socket messages, so
     * removeCallbacksAndMessages(null) drops all of them.
     */
    Handler heartHandler;
    /**
     * Registered in onCreateView and unregistered in onDestroyView; both calls must use this same
     * object.
     */
    BroadcastReceiver dataReceiver;
    /**
     * Built on placeholderView, so bindViews has to run first.
     */
    LiveStartPanel startPanel;
    MBInputDialogHelper inputDialogHelper;
    /**
     * Exists only after initData; room updates and chat messages check it for null before use.
     */
    LiveRoomChatAdapter chatAdapter;
    /**
     * Created in initChat and released in onDestroy.
     */
    ChatSendController chatPanel;
    SharePhoneLive phoneLive = new SharePhoneLive();
    SocialShareHelper.ShareCallback shareData = new ListStateCallback(this);

    // ---- PK --------------------------------------------------------------------------------
    PkPanel pkPanel;
    /**
     * Copied into PkPanel when the panel is built. Because it is an int, later changes here don't
     * reach a panel that already exists.
     */
    int pkStatus;
    /**
     * True while no PK runs; setPkRunning stores the inverse of its argument.
     */
    boolean pkIdle = true;
    View pkContainer;
    View pkData;
    /**
     * The opponent for the PK video. switchPkAnchorStream sets it even when no stream can play,
     * and closePkVideo clears it.
     */
    private PKAnchorInfo pkAnchorInfo;
    /**
     * Survives stream switches. switchPkAnchorStream applies it to each new stream, and the volume
     * button passes it to setPkVideoMute to flip it.
     */
    private boolean pkVolumeOn = true;

    // ---- banners and card ------------------------------------------------------------------
    final LinkedList<BannerItem> bannerQueue = new LinkedList<>();
    BannerView bannerView;
    /**
     * Cancelled in onDestroy when it was started.
     */
    android.os.CountDownTimer cardTimer;

    // ---- dialogs ---------------------------------------------------------------------------
    AlertDialog closeDialog;
    /**
     * Built on first use with its item list, then reused.
     */
    MBLiveMoreCommenDialog moreDialog;
    /**
     * Built once, so its initial switch state comes from bitmapFlag at the first open.
     */
    PlayPicLiveOptDialog picLiveDialog;
    /**
     * Made in initData. The clip menu item reads it, so initData has to run before that item is
     * used.
     */
    RecordVideoController recordController;
    /**
     * showLoading replaces it with a new dialog each time, so dismissDialog only reaches the
     * latest one.
     */
    Dialog loadingDialog;
    Dialog screenshotDialog;
    View guideView;

    // ---- share poster and screenshot -----------------------------------------------------
    Bitmap screenshot;
    Bitmap posterBackground;
    Bitmap posterIcon;
    Bitmap qrCodeBitmap;
    /**
     * When set, showScreenshot swaps it in for the raw screenshot.
     */
    Bitmap posterBitmap;

    // ---- views -----------------------------------------------------------------------------
    View liveContainer;
    /**
     * The start panel. While it is visible the live has not started, and showCloseDialog then
     * closes without asking.
     */
    View placeholderView;
    /**
     * The footer; setFooterVisible, setVisible and setEnabled act on it.
     */
    View controlsView;
    /**
     * Points to the same view as controlsView, assigned in bindViews.
     */
    View emptyStateView;
    ViewStub beautyStub;
    View effectBoardHost;
    private FrameLayout pushContainer;
    private RecyclerView chatList;
    private TextView systemMessageView;
    private FrameLayout recordPanel;
    private ViewStub countdownStub;
    /**
     * Hidden until bindPkCloseView shows the end-of-live figures. While it is visible, closing
     * needs no confirmation.
     */
    private View endLiveLayout;
    TextView tvTimer;
    TextView tvLookNumber;
    TextView tvFansNumber;
    ImageView ivTitle;
    String timerText;
    String lookNumber;
    String fansNumber;
    String titleImageUrl;
    private FrameLayout pkVideoContainer;
    private ZalvoTiaVideoView pkVideoView;
    private ImageView pkVolumeView;

    /** Told whether the stream is being pushed right after publishing starts. */
    interface PushStatusCallback {
        void onPushStateChanged(boolean pushing);
    }

    /** Receives the state RetryCounterTask sets. */
    interface StateHolder {
        void setState(int state);
    }

    /** Lets the channel notice (message 5005) show once per live. */
    static final class NoticeCheck {
        /**
         * Starts false and is only ever set to true.
         */
        private boolean shown;

        /**
         * Example: the first call sees shown false, sets it and returns true; every later call
         * returns false.
         */
        boolean shouldShowGuide() {
            if (shown) {
                return false;
            }
            shown = true;
            return true;
        }
    }

    /**
     * Order matters. The arguments and roomId come first, then heartHandler, the receiver and the
     * views. The start panel comes last because it needs placeholderView from bindViews.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mb_fragment_playliveroom, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // instanceof also rejects a null or non-RoomInfo value, which leaves the default new
            // RoomInfo in place.
            if (args.getSerializable("roominfo") instanceof RoomInfo) {
                roomInfo = (RoomInfo) args.getSerializable("roominfo");
            }
            // getInt's default keeps the current roomType when the key is absent.
            roomType = args.getInt("roomType", roomType);
        }
        // Without a user or rid, roomId keeps its earlier value until onRoomInfoLoaded sets it.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getRid() != null) {
            roomId = AppGlobals.currentUser.getRid();
        }
        heartHandler = new HeartHandler(this);
        // onReceive matches both actions by name.
        IntentFilter filter = new IntentFilter("live_open_camera");
        filter.addAction("mbplay_open_pk_pannel");
        dataReceiver = BroadcastHelper.getInstance().getDataBroadcast().createReceiver(this);
        BroadcastHelper.getInstance().getDataBroadcast().registerReceiver(dataReceiver, filter);
        bindViews(root);
        startPanel = new LiveStartPanel(placeholderView, getActivity(), new LivePlayCallback(this), roomType);
        startPanel.setTypeListener(new SelectionListener(this));
        startPanel.setStartListener(new RefreshDoneCallback(this));
        return root;
    }

    private void bindViews(View root) {
        pushContainer = root.findViewById(R.id.push_container_layout);
        beautyStub = root.findViewById(R.id.beauty_layout);
        effectBoardHost = root.findViewById(R.id.effectBoardLayout);
        liveContainer = root.findViewById(R.id.rl_mb_liveroom_top_layer);
        placeholderView = root.findViewById(R.id.rl_play_start_panel);
        controlsView = root.findViewById(R.id.ll_mb_liveroom_footer);
        // emptyStateView shares the footer view, so a change through either field changes the same
        // view.
        emptyStateView = controlsView;
        chatList = root.findViewById(R.id.lv_chat_list);
        bannerView = root.findViewById(R.id.bv_banner);
        systemMessageView = root.findViewById(R.id.tv_system_messages);
        recordPanel = root.findViewById(R.id.fl_liveroom_shootmv);
        countdownStub = root.findViewById(R.id.vs_play_live_countdown);
        endLiveLayout = root.findViewById(R.id.mb_play_pk_close);
        // pkContainer is the whole root view, and PkPanel is built on it.
        pkContainer = root;
        pkData = root.findViewById(R.id.rl_pk_beging);
        pkVideoContainer = root.findViewById(R.id.fl_pk_videoview);
        pkVideoView = root.findViewById(R.id.ijk_pk_videoview);
        pkVolumeView = root.findViewById(R.id.iv_pk_close_voide);
        // These click targets all go to onClick, which switches on the view id.
        pkVolumeView.setOnClickListener(this);
        root.findViewById(R.id.iv_pkvideo_close).setOnClickListener(this);
        root.findViewById(R.id.iv_mb_liveroom_chat).setOnClickListener(this);
        root.findViewById(R.id.iv_mb_liveroom_chat).setOnLongClickListener(new VideoLongClickListener(this));
        root.findViewById(R.id.iv_mb_liveroom_pk).setOnClickListener(this);
        root.findViewById(R.id.iv_mb_playroom_more).setOnClickListener(this);
        root.findViewById(R.id.iv_mblive_close).setOnClickListener(this);
        // The PK video stays hidden until switchPkAnchorStream has a stream to play.
        pkVideoContainer.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The push module is an ARouter provider (ModuleRouter starts ARouter when it is not yet);
        // a missing route asks the anchor to update.
        pushManager = ModuleRouter.INSTANCE.getAliLivePush(getActivity());
        // With no push module, preview and pushing are skipped, and the pushManager null checks
        // elsewhere turn those actions into no-ops.
        if (pushManager != null) {
            // initPreview runs before attachToContainer; both use pushContainer.
            pushManager.initPreview(getActivity(), pushContainer, beautyStub);
            pushManager.attachToContainer(pushContainer, getActivity());
            // The lambda checks pushManager again because onDestroy can release and null it within
            // the 1500 ms delay. onDestroy also clears heartHandler, which drops this runnable if
            // it has not run yet.
            heartHandler.postDelayed(() -> {
                if (pushManager != null) {
                    pushManager.startPreview();
                }
            }, 1500L);
        }
        // false marks this as the first load rather than a refresh of a stored room.
        requestRoomLiveInfo(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the start panel first, whatever its request code.
        if (startPanel != null) {
            startPanel.onActivityResult(requestCode, resultCode, data);
        }
        // 1013: the picture for picture live (PickPictureOnGrant); the first one picked is uploaded.
        if (requestCode == 1013 && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first picked photo is uploaded; an empty or missing list does nothing.
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos != null && !photos.isEmpty()) {
                uploadPicLive(photos.get(0).getPath());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pushManager != null) {
            // onResume and onPause pass the fragment lifecycle to the push module. onResume2 and
            // onPause2 pause or resume the stream itself.
            pushManager.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pushManager != null) {
            pushManager.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView.
        BroadcastHelper.getInstance().getDataBroadcast().unregisterReceiver(dataReceiver);
        if (pkVideoView != null) {
            // The PK player is released with the view; onDestroy later releases the push module
            // and nulls it.
            pkVideoView.release();
        }
        if (pushManager != null) {
            pushManager.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending message and posted runnable, which ends the heartbeat and refresh
        // loops.
        heartHandler.removeCallbacksAndMessages(null);
        if (cardTimer != null) {
            cardTimer.cancel();
        }
        if (chatPanel != null) {
            chatPanel.release();
        }
        // The chat client is a shared instance, so it is exited explicitly here.
        LiveChatClientManager.getInstance().exit();
        if (pkPanel != null) {
            pkPanel.release();
        }
        if (pushManager != null) {
            // Nulling pushManager turns later guarded calls, such as the delayed preview start,
            // into no-ops.
            pushManager.release();
            pushManager = null;
        }
    }

    /** The start panel's camera grant opens the preview; the PK guide's 进入 opens the PK panel. */
    @Override
    public void onReceive(String action, int code, Bundle extra) {
        // The camera action is ignored while there is no push module.
        if ("live_open_camera".equals(action) && pushManager != null) {
            pushManager.startPreview();
        } else if ("mbplay_open_pk_pannel".equals(action)) {
            pkPanel.showPkPopup();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_mblive_close) {
            // false keeps the confirm button. showCloseDialog may also close at once when there is
            // no live to end.
            showCloseDialog("确定结束直播吗？", false);
        } else if (id == R.id.iv_mb_liveroom_chat) {
            if (inputDialogHelper != null) {
                // The footer hides while typing; the input dismiss path shows it again through
                // moreButton.
                setFooterVisible(false);
                inputDialogHelper.show(true, false);
            }
        } else if (id == R.id.iv_mb_liveroom_pk) {
            // The PK panel is built on first use, either here or when a PK invite arrives.
            if (pkPanel == null) {
                initPkComponents();
            }
            // While the guide preference is set, the guide dialog opens instead of the PK popup.
            if (ConfigPrefs.getInstance().isMbplayPkGuideShow()) {
                pkPanel.showGuideDialog();
            } else {
                pkPanel.showPkPopup();
            }
        } else if (id == R.id.iv_mb_playroom_more) {
            showMoreDialog();
        } else if (id == R.id.iv_pkvideo_close) {
            closePkVideo();
        } else if (id == R.id.iv_pk_close_voide) {
            // Passes the current state as the mute flag, so each tap flips it. If pkVolumeOn is
            // true, setPkVideoMute(true) runs and sets pkVolumeOn to false.
            setPkVideoMute(pkVolumeOn);
        }
    }

    // =====================================================================
    // Start, mic up/down and heartbeat
    // =====================================================================

    /** The start panel's type has been chosen: the room is started with it. */
    void handleStartReady() {
        // Only copies the type; the next mic or room-info request sends it.
        roomType = selectedType;
    }

    /** Camera switch asked by the start panel. */
    void pausePushSwitch() {
        if (pushManager != null) {
            pushManager.switchCamera();
        }
    }

    /**
     * Puts the anchor on the mic (0) or takes them off (1 ends the live, 3 ends a banned room).
     * MicUpResponseHandler starts the heartbeat for 0 and tears the push down otherwise.
     */
    void exitLive(int type) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        // Leaving the mic removes a pending heartbeat before the request goes out, so no heartbeat
        // fires even if the request fails.
        if (type != 0) {
            heartHandler.removeMessages(MSG_HEARTBEAT);
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("type", type);
        params.put("slogan", slogan);
        params.put("location", location);
        params.put("province", province);
        params.put("latitude", Double.valueOf(latitude));
        params.put("longitude", Double.valueOf(longitude));
        params.put("roomType", roomType);
        params.put("tag", tagId);
        // The same signature the heartbeat sends, made from the current user id and roomId.
        params.put("str", liveSign());
        NSAsyncHttpClient.getInstance().postParams(API + "/live/usermic/live", params, new MicUpResponseHandler(this, type));
    }

    /** md5(md5(uid + room id) + salt), the signature of the mic and heartbeat requests. */
    private String liveSign() {
        // Example: uid 12 and roomId "34" give the text "1234". Its hex MD5 is joined with the
        // fixed salt and hashed again. Callers check currentUser for null first, because this
        // method reads it directly.
        return CommonUtil.getMd5Hex(CommonUtil.getMd5Hex(AppGlobals.currentUser.getUid() + roomId) + "live#$%time@.list");
    }

    /** One heartbeat now and the next one in 30 s, for as long as the anchor is on the mic. */
    void keepHeartBeating() {
        // With no user nothing is sent, and the loop stops because no next heartbeat is scheduled.
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("str", liveSign());
        NSAsyncHttpClient.getInstance().getWithParams(API + "/live/usermic/heartLive", params, new RoomHeartbeatHandler(this));
        // Removing first keeps at most one pending heartbeat: calls at 0 s and 10 s leave only the
        // one due at 40 s.
        heartHandler.removeMessages(MSG_HEARTBEAT);
        heartHandler.sendEmptyMessageDelayed(MSG_HEARTBEAT, 30000L);
    }

    /** Loads the anchor's room; isRefresh only updates the stored room. */
    void requestRoomLiveInfo(boolean isRefresh) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        // The rid comes from the current user, not from roomId, so the request works before any
        // room is loaded.
        params.put("rid", AppGlobals.currentUser.getRid());
        params.put("roomType", roomType);
        NSAsyncHttpClient.getInstance().getWithParams(API + "/live/roomlive/getRoomLiveInfo", params, new RoomLiveInfoResponseHandler(this, isRefresh));
    }

    /** Stores the room and its push address (domain followed by the stream part). */
    void onRoomInfoLoaded(RoomInfo info, boolean isRefresh) {
        // info must be non-null. Its rid replaces roomId, which the signature then uses.
        roomInfo = info;
        roomId = String.valueOf(info.getRid());
        // Example: a domain D and a stream part S give D followed directly by S, with nothing
        // added between. If either part is empty, publishUrl keeps its earlier value.
        if (!TextUtils.isEmpty(info.getLiveup_domain()) && !TextUtils.isEmpty(info.getM_s())) {
            publishUrl = info.getLiveup_domain() + info.getM_s();
        }
        // There is no adapter before initData, which passes roomInfo to the adapter itself.
        if (chatAdapter != null) {
            chatAdapter.setRoomInfo(info);
        }
    }

    /** The room is refreshed once more 3 s after the stream started. */
    void delayRefresh() {
        // Removing first means repeated calls give one refresh, 3 s after the last call.
        heartHandler.removeMessages(MSG_REFRESH_ROOM);
        heartHandler.sendEmptyMessageDelayed(MSG_REFRESH_ROOM, 3000L);
    }

    void refreshAnchorInfo() {
        NSRequestParams params = new NSRequestParams();
        // Uses roomId, so it asks about the last loaded room.
        params.put("rid", roomId);
        NSAsyncHttpClient.getInstance().getWithParams(API + "/v2/room_userlist/getAnchorInfo", params, new AnchorInfoResponseHandler(this));
    }

    /** Chat list, input, robot words, banners, card time and PK state of the started room. */
    void initData() {
        // Without an activity nothing is set up, and later null-checked uses of chatAdapter or
        // inputDialogHelper do nothing.
        if (getActivity() == null) {
            return;
        }
        inputDialogHelper = new MBInputDialogHelper(getActivity(), this, true, new EmptyStateCallback(this));
        inputDialogHelper.setInputLayoutDismissListener(new DelayedCallbackAdapter(this));
        chatAdapter = new LiveRoomChatAdapter(getActivity(), this, false, roomType, true);
        chatAdapter.setRoomInfo(roomInfo);
        chatList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        chatList.setAdapter(chatAdapter);
        bannerView.setData(bannerQueue);
        // The countdown controller is built on the countdown stub and handed to the clip
        // controller.
        recordController = new RecordVideoController(getActivity(), recordPanel, roomInfo,
                new CountdownViewController(getActivity(), countdownStub));

        // The robot, card-time and two PK requests go out one after another. Their handlers run in
        // whatever order the answers arrive.
        NSRequestParams robotParams = new NSRequestParams();
        robotParams.put("roomType", roomType);
        NSAsyncHttpClient.getInstance().getWithParams(API + "/common/getRobotConfig", robotParams, new RobotManagerResponseHandler(this));

        NSRequestParams cardParams = new NSRequestParams();
        cardParams.put("rid", roomId);
        NSAsyncHttpClient.getInstance().getWithParams(API + "/api/useCard/getCardHaveTime", cardParams, new CardCountdownResponseHandler(this));

        // The match-status request sends no parameters; the PK data request sends the room id.
        NSAsyncHttpClient.getInstance().getWithParams(API + "/live/roompk/getPkMatchStatus", new NSRequestParams(), new PkStatusResponseHandler(this));
        NSRequestParams pkParams = new NSRequestParams();
        pkParams.put("rid", roomId);
        NSAsyncHttpClient.getInstance().getWithParams(API + "/live/roompk/getPkingData", pkParams, new PkResponseHandler(this));

        // showRoomGuide clears this flag first, so the guide shows only once.
        if (ConfigPrefs.getInstance().isMbplayGuideShow()) {
            showRoomGuide();
        }
    }

    /** Joins the room's chat; its messages arrive on heartHandler. */
    void initChat() {
        LiveChatClientManager client = LiveChatClientManager.getInstance();
        // init runs before connect and receives the current user, heartHandler and roomInfo.
        // HeartHandler's socket-open case then calls login.
        client.init(AppGlobals.currentUser, heartHandler, roomInfo);
        client.connect();
        // The send panel wraps the same shared client.
        chatPanel = new ChatSendController(getActivity(), client, this, true);
    }

    void initPkComponents() {
        // Takes pkStatus, pkContainer and pkData as they are now. Both callers check for null
        // first, so only one panel is built.
        pkPanel = new PkPanel(getActivity(), pkContainer, pkStatus, pkData);
    }

    // =====================================================================
    // End of live
    // =====================================================================

    /** Shows the end-of-live figures and loads them. */
    void bindPkCloseView() {
        // The heartbeat and the four-minute refresh stop before the end-of-live layout appears.
        heartHandler.removeMessages(MSG_HEARTBEAT);
        heartHandler.removeMessages(MSG_ROOM_LIVE_INFO);
        closePkVideo();
        // These visibilities make later close taps finish at once through showCloseDialog.
        liveContainer.setVisibility(View.GONE);
        endLiveLayout.setVisibility(View.VISIBLE);
        // The figure views are looked up inside the end-of-live layout on each call.
        tvTimer = endLiveLayout.findViewById(R.id.tv_timer);
        tvLookNumber = endLiveLayout.findViewById(R.id.tv_look_number);
        tvFansNumber = endLiveLayout.findViewById(R.id.tv_fans_number);
        ivTitle = endLiveLayout.findViewById(R.id.iv_title);
        endLiveLayout.findViewById(R.id.bt_close).setOnClickListener(new ViewClickForwarder(this));
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        NSAsyncHttpClient.getInstance().getWithParams(API + "/v2/room_live/getEndLiveData", params, new AnchorPkLevelHandler(this));
    }

    /** Leaves the screen: chat and push are released and the host activity finishes. */
    @Override
    public void clearList() {
        // Local teardown only. It sends no mic request; it drops every pending message, leaves the
        // chat, stops publishing and finishes the activity.
        heartHandler.removeCallbacksAndMessages(null);
        LiveChatClientManager.getInstance().exit();
        if (pushManager != null) {
            pushManager.stopPublish();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Asks before ending the live; hideAffirm leaves only the cancel button. */
    void showCloseDialog(String tip, boolean hideAffirm) {
        // Returns when the fragment is detached or a close dialog already shows, so repeated taps
        // can't stack dialogs.
        if (getActivity() == null || (closeDialog != null && closeDialog.isShowing())) {
            return;
        }
        // Before the live started, or after it ended, there is nothing to confirm.
        if (endLiveLayout.getVisibility() == View.VISIBLE || placeholderView.getVisibility() == View.VISIBLE) {
            clearList();
            return;
        }
        // show() runs before window.setContentView, because AlertDialog installs its own layout
        // when first shown and would otherwise replace the custom view.
        closeDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        closeDialog.show();
        // Neither back nor an outside tap closes it, so one of the two buttons must be chosen.
        closeDialog.setCancelable(false);
        closeDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.close_play, null);
        Window window = closeDialog.getWindow();
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        ((TextView) view.findViewById(R.id.tv_user_token)).setText(tip);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new DialogCancelListener(this));
        View affirm = view.findViewById(R.id.tv_affirm);
        if (hideAffirm) {
            // The confirm listener is still attached below, but the button is gone.
            affirm.setVisibility(View.GONE);
        }
        affirm.setOnClickListener(new StopLiveClickListener(this, tip));
    }

    /** A failed start: either answer ends the live. */
    void showTipDialog(String title, String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            AppUtils.showConfirmDialog(getActivity(), title, message, new ExitDialogCallback(this));
        }
    }

    // =====================================================================
    // Chat, footer and guide
    // =====================================================================

    void setFooterVisible(boolean visible) {
        if (controlsView != null) {
            // INVISIBLE, not GONE, so the footer keeps its space and the layout does not shift.
            controlsView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Shows the chat list again once the input layout is gone. */
    void chatListContainer() {
        if (chatList != null) {
            chatList.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the footer buttons again once the input layout is gone. */
    void moreButton() {
        setFooterVisible(true);
    }

    /** Long press on the chat button: the hot words, a chosen one is sent at once. */
    void showContextMenu(View view) {
        if (getActivity() == null) {
            return;
        }
        // A new popup is made on every long press.
        HotWordPopWindow popup = new HotWordPopWindow();
        popup.initPopup(getActivity());
        popup.setCallback(new ChatInputSendListener(this));
        popup.showAt(view);
    }

    /** The guide over the PK and more buttons, shown once. */
    private void showRoomGuide() {
        // Cleared before the guide is built, so the guide appears once even if the screen is left
        // before the guide is tapped through.
        ConfigPrefs.getInstance().setMbplayGuideShow(false);
        guideView = LayoutInflater.from(getActivity()).inflate(R.layout.mbplay_room_guide_pic, null);
        View pkView = guideView.findViewById(R.id.iv_mb_liveroom_pk);
        View pkGuide = guideView.findViewById(R.id.iv_guide_1);
        View moreView = guideView.findViewById(R.id.iv_mb_playroom_more);
        View moreGuide = guideView.findViewById(R.id.iv_guide_2);
        // steps is ordered PK first, then more; guideIndex 0 points at the PK step.
        List<View> steps = new ArrayList<>();
        steps.add(pkView);
        steps.add(moreView);
        // Only the first step and its hint start visible. GuideNextClickListener receives both
        // steps and both hints.
        pkView.setVisibility(View.VISIBLE);
        pkGuide.setVisibility(View.VISIBLE);
        moreView.setVisibility(View.GONE);
        moreGuide.setVisibility(View.GONE);
        guideIndex = 0;
        WindowManager windowManager = getActivity().getWindowManager();
        // A full-screen translucent window over the activity. The listener is given windowManager,
        // which is needed to remove this view again.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        params.format = android.graphics.PixelFormat.TRANSLUCENT;
        guideView.setOnClickListener(new GuideNextClickListener(this, steps, pkView, pkGuide, moreView, moreGuide, windowManager));
        windowManager.addView(guideView, params);
    }

    // =====================================================================
    // Anchor menu: share, MV clip, camera, beauty, music and picture live
    // =====================================================================

    private void showMoreDialog() {
        // Built once. The ids, not the list order, choose the action in onMoreItemClick, and id 5
        // is not used.
        if (moreDialog == null) {
            List<MoreDataBean> list = new ArrayList<>();
            // The names and icons of share (1), clip (2) and picture live (7) are not in the code: guesses.
            list.add(new MoreDataBean("分享", R.drawable.icon_opt_share, 1));
            list.add(new MoreDataBean("录制MV", R.drawable.ic_audio_record, 2));
            list.add(new MoreDataBean("翻转", R.drawable.ic_more_camera_reverse, 3));
            list.add(new MoreDataBean("美颜", R.drawable.ic_more_meiyan, 4));
            list.add(new MoreDataBean("音乐", R.drawable.ic_more_music, 6));
            list.add(new MoreDataBean("图片直播", R.drawable.ic_dynamic_pic_enable, 7));
            moreDialog = new MBLiveMoreCommenDialog(getActivity(), list, itemId -> {
                onMoreItemClick(itemId);
                return null;
            });
        }
        moreDialog.show();
    }

    /** Camera and beauty are refused during picture live; the clip panel can't be toggled while recording. */
    void onMoreItemClick(int itemId) {
        // Boolean.TRUE.equals makes a null bitmapFlag read as false.
        boolean picLive = Boolean.TRUE.equals(bitmapFlag);
        if (itemId == 1 && getActivity() != null) {
            showShareDialog(getActivity());
        } else if (itemId == 2) {
            // While recording, the panel can be neither shown nor hidden.
            if (recordController.recording) {
                ToastUtils.showCenter(getActivity(), "正在录制状态!");
            } else if (recordController.isShown()) {
                recordController.hide();
            } else {
                recordController.show();
            }
        } else if (itemId == 3) {
            // The toast shows in both cases; the camera switches only when picture live is off.
            ToastUtils.showCenter(getActivity(), picLive ? "图片直播不可切换摄像头！" : "切换成功!");
            if (!picLive) {
                pausePushSwitch();
            }
        } else if (itemId == 4 && pushManager != null) {
            // With no push module, this item and items 6 and 7 do nothing.
            if (picLive) {
                ToastUtils.showToast("图片直播不可开启美颜！");
            } else {
                pushManager.showEffectPanel(this, effectBoardHost, R.id.fl_effect_board, "EffectFragment");
            }
        } else if (itemId == 6 && pushManager != null) {
            // The activity is bound before the music panel opens.
            pushManager.bindActivity(getActivity());
            pushManager.openMusicPanel();
            StatisticsUtil.onEvent("500032");
        } else if (itemId == 7 && pushManager != null) {
            showPicLiveDialog();
        }
    }

    /**
     * Picture live: a picture is picked and uploaded (PickPictureOnGrant, onActivityResult), then the
     * switch pushes it instead of the camera. With no local picture, the room's stored one is loaded.
     */
    private void showPicLiveDialog() {
        // Created once, so the bitmapFlag passed here is its value at the first open.
        if (picLiveDialog == null) {
            picLiveDialog = PlayPicLiveOptDialog.Companion.create(getActivity(), Boolean.TRUE.equals(bitmapFlag));
        }
        picLiveDialog.show();
        // Passes true when no picture address is stored.
        picLiveDialog.setSwitchStatus(TextUtils.isEmpty(picLiveUrl));
        // Storage permission is asked first. The picked picture comes back through
        // onActivityResult under request code 1013.
        picLiveDialog.setChangePicClick(() -> {
            AppPermissionManager.getInstance().requestStorageForFragment(this, new PickPictureOnGrant(this));
            return null;
        });
        picLiveDialog.setPicLiveChange(checked -> {
            // Three cases. A stored address with no loaded bitmap loads it behind a loading
            // dialog. A loaded bitmap stores the choice, pausing the push when on and resuming it
            // when off. With neither, turning on is refused and the switch is reset, and turning
            // off does nothing.
            if (!bitmapLoaded && !TextUtils.isEmpty(picLiveUrl)) {
                Dialog loading = AppUtils.createLoadingDialog(getActivity(), "正在处理...", false);
                loading.show();
                // BitmapDialogTarget gets the checked state and the loading dialog, so it can
                // finish the switch once the bitmap arrives.
                Glide.with(this).asBitmap().load(picLiveUrl).into(new BitmapDialogTarget(this, checked, loading));
            } else if (bitmapLoaded) {
                bitmapFlag = checked;
                if (checked) {
                    pushManager.pausePush();
                } else {
                    pushManager.resumePush();
                }
            } else if (checked) {
                ToastUtils.showToast("请先设置直播图片再开启！");
                picLiveDialog.setSwitchCheck(false);
            }
            return null;
        });
    }

    /** Uploads the picked picture; its url is stored on the room and the picture is pushed. */
    private void uploadPicLive(String path) {
        Dialog loading = AppUtils.createLoadingDialog(getActivity(), "正在处理...", false);
        loading.show();
        // The loading dialog closes on every callback, success or not.
        ImageUploadHelper.getInstance().compressImage(path, (code, url) -> {
            loading.dismiss();
            // Only code 1000 with a non-empty url counts as uploaded; any other result changes no
            // state.
            if (code == 1000 && !TextUtils.isEmpty(url)) {
                // The uploaded url is saved for the room through the helper; picLiveUrl itself is
                // not changed here.
                MBPlayLiveHttpHelper.Companion.getInstance().setPicLiveUrl(MbPlayLiveRoomFragment.class, roomId, url, null);
                // Both flags are set before the push check, so picture live reads as on even
                // without a push module.
                bitmapFlag = true;
                bitmapLoaded = true;
                if (pushManager != null) {
                    // The push gets the decoded local file, not the uploaded copy.
                    pushManager.setPushImage(BitmapFactory.decodeFile(path));
                    if (picLiveDialog != null) {
                        picLiveDialog.setSwitchStatus(false);
                        picLiveDialog.setSwitchCheck(true);
                    }
                }
            }
            return null;
        });
    }

    // =====================================================================
    // Sharing and screenshot
    // =====================================================================

    private void showShareDialog(Activity activity) {
        // The key order is the grid order. The click listener gets the same list, so it can map a
        // position back to its key.
        List<String> keys = new ArrayList<>();
        keys.add(SocialShareHelper.WECHAT_FRIEND_TYPE);
        keys.add(SocialShareHelper.WECHAT_CIRCLE_TYPE);
        keys.add(SocialShareHelper.WEIBO_TYPE);
        keys.add(SocialShareHelper.QQ_FRIEND_TYPE);
        keys.add(SocialShareHelper.QQ_ZONE_TYPE);
        ShareAlerDialog dialog = new ShareAlerDialog(activity, R.style.share_dialog);
        // Shown before setContentView, as in showCloseDialog.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.ns_share_dialog, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        GridView grid = view.findViewById(R.id.gv_share);
        grid.setAdapter(new ShareGridAdapter(activity, keys));
        grid.setOnItemClickListener(new MbPlayShareItemClickListener(this, dialog, keys, activity));
        view.findViewById(R.id.tv_share_cache).setOnClickListener(new ShareDialogDismissListener(this, dialog));
    }

    /** The screenshot with its share buttons; the bitmap is recycled when the dialog closes. */
    void showScreenshotDialog(Bitmap bitmap) {
        if (getActivity() == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        screenshotDialog = dialog;
        dialog.show();
        // The bitmap is recycled on dismiss, so nothing may draw it after the dialog closes.
        dialog.setOnDismissListener(new BitmapRecycleOnDismissListener(this, bitmap));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.screenshot_pop, null);
        dialog.getWindow().setContentView(view);
        ((ImageView) view.findViewById(R.id.iv_screenshot)).setImageBitmap(bitmap);
        view.findViewById(R.id.screenshot_pop_del).setOnClickListener(new DismissIfShowingListener(this));
        view.findViewById(R.id.share_wx).setOnClickListener(new WeixinShareClickListener(this, null));
        view.findViewById(R.id.share_wxc).setOnClickListener(new WeixinCircleShareClickListener(this, null));
        view.findViewById(R.id.share_qq).setOnClickListener(new QqShareClickListener(this, null));
        view.findViewById(R.id.share_qqzone).setOnClickListener(new QzoneShareClickListener(this, null));
        view.findViewById(R.id.share_sina).setOnClickListener(new SinaShareClickListener(this, null));
    }

    /** Shares the screenshot; once the poster with the room's QR code is made, that is shared. */
    void showScreenshot(Bitmap bitmap) {
        // screenshot holds the raw bitmap at once and may be replaced by the poster later.
        screenshot = bitmap;
        new Thread(() -> {
            // run() is called directly, so QrCodeRunnable runs on this new thread. posterBitmap
            // replaces screenshot only if it is non-null afterwards.
            new QrCodeRunnable(this, bitmap).run();
            if (posterBitmap != null) {
                screenshot = posterBitmap;
            }
        }).start();
    }

    // =====================================================================
    // PK video
    // =====================================================================

    public void closePkVideo() {
        if (pkVideoContainer != null) {
            pkVideoContainer.setVisibility(View.GONE);
        }
        if (pkVideoView != null && pkVideoView.isPlaying()) {
            // pause, not release, so the same view can take a new stream; switchPkAnchorStream
            // releases it if it is still playing.
            pkVideoView.pause();
        }
        pkAnchorInfo = null;
    }

    /** true mutes the opponent's video; the choice carries into the next stream. */
    public void setPkVideoMute(boolean muted) {
        // Stored first, so the next stream gets the choice even when the view is missing.
        pkVolumeOn = !muted;
        if (pkVideoView != null) {
            pkVideoView.setVolume(muted ? 0.0F : 1.0F);
        }
        if (pkVolumeView != null) {
            pkVolumeView.setImageResource(muted ? R.drawable.pkvideo_close : R.drawable.pkvideo_open);
        }
    }

    /** Plays the given PK anchor's stream in the PK video. */
    public void switchPkAnchorStream(PKAnchorInfo anchor, String streamUrl) {
        // The opponent is recorded even when the stream can't play.
        pkAnchorInfo = anchor;
        if (TextUtils.isEmpty(streamUrl) || pkVideoView == null) {
            return;
        }
        pkVideoContainer.setVisibility(View.VISIBLE);
        // A playing stream is released before the new path is set.
        if (pkVideoView.isPlaying()) {
            pkVideoView.release();
        }
        pkVideoView.setVideoPath(streamUrl);
        // The saved mute choice is applied before the stream starts.
        pkVideoView.setVolume(pkVolumeOn ? 1.0F : 0.0F);
        pkVideoView.setAutoPlay(true);
        pkVideoView.start();
    }

    // =====================================================================
    // PkAnchorView
    // =====================================================================

    @Override
    public void showAnchorView(View anchorView) {
        closePkVideo();
    }

    /** Follows the PK anchor; the follow button is hidden on success. */
    @Override
    public void showAnchorInfo(View anchorView, PKAnchorInfo pkInfo) {
        if (AppGlobals.currentUser == null || pkInfo == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", pkInfo.getUid());
        params.put("identify", 1);
        params.put("token", AppGlobals.currentUser.getToken());
        NSAsyncHttpClient.getInstance().getWithParams(API + "/user/subscribeFollow", params, new FollowResponseHandler(this, anchorView));
    }

    @Override
    public void setAnchorVisible(boolean result) {
        if (!result) {
            closePkVideo();
        }
    }

    @Override
    public void showPkInfo(PKAnchorInfo pkInfo) {
        // A uid of 0 counts as no anchor, so no card opens.
        if (pkInfo == null || pkInfo.getUid() == 0 || getActivity() == null) {
            return;
        }
        UserCardManager.getInstance().showUserCard(getActivity(), this, new UserBean(roomInfo, pkInfo.getUid()));
    }

    @Override
    public void showPkInfoWithMessage(PKAnchorInfo pkInfo, String content) {
        // content is used as the opponent's stream url.
        switchPkAnchorStream(pkInfo, content);
    }

    @Override
    public void onPkEnd() {
        closePkVideo();
        // Ending a PK closes the video and sets pkIdle back to true.
        setPkRunning(false);
    }

    @Override
    public void setPkRunning(boolean state) {
        pkIdle = !state;
    }

    @Override
    public void resetPkView() {
        closePkVideo();
    }

    @Override
    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    // =====================================================================
    // LiveRoomView
    // =====================================================================

    @Override
    public boolean isRoomActive() {
        // The room counts as active when the fragment is attached and the stream is being pushed.
        return isAdded() && isPlaying();
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public View getLayoutView() {
        return getView();
    }

    @Override
    public void hidePanel() {
        if (inputDialogHelper != null) {
            inputDialogHelper.goneInputLayout();
        }
    }

    @Override
    public void refreshUi() {
        // refreshUi, loadData and reloadRoom all send the same refresh request.
        requestRoomLiveInfo(true);
    }

    /** The anchor does not follow their own room. */
    @Override
    public void showFollowButton() {
    }

    @Override
    public UserBase getAnchorUser() {
        // The anchor on this screen is always the signed-in user.
        return AppGlobals.currentUser;
    }

    @Override
    public void loadData() {
        requestRoomLiveInfo(true);
    }

    @Override
    public void onPause2() {
        if (pushManager != null) {
            // Pauses or resumes the stream itself, unlike onPause and onResume, which pass the
            // fragment lifecycle to the push module.
            pushManager.pausePush();
        }
    }

    @Override
    public void onResume2() {
        if (pushManager != null) {
            pushManager.resumePush();
        }
    }

    @Override
    public void setTitle(String title) {
        // Only stored; the title goes out with the next exitLive.
        slogan = title;
    }

    /** The anchor screen keeps no audience list of its own. */
    @Override
    public void addUser(UserBase user) {
    }

    @Override
    public void setVisible(boolean visible) {
        setFooterVisible(visible);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (controlsView != null) {
            // setEnabled on a ViewGroup does not change its children, so only the footer view
            // itself is affected.
            controlsView.setEnabled(enabled);
        }
    }

    @Override
    public void showUserCard(UserBase user) {
        if (user != null && getActivity() != null) {
            // Cards open with the room and the user's uid only.
            UserCardManager.getInstance().showUserCard(getActivity(), this, new UserBean(roomInfo, user.getUid()));
        }
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void reloadRoom() {
        requestRoomLiveInfo(true);
    }

    @Override
    public ChatSendController getChatPanel() {
        return chatPanel;
    }

    @Override
    public ViewPager getViewPager() {
        // This screen has no pager, so callers get null.
        return null;
    }

    @Override
    public void showLoading() {
        if (getActivity() != null) {
            // Each call makes a new dialog; an earlier one that is still showing is not dismissed.
            loadingDialog = AppUtils.createLoadingDialog(getActivity(), "", true);
            loadingDialog.show();
        }
    }

    @Override
    public boolean isPlaying() {
        // Pushing, not previewing, counts as playing.
        return pushManager != null && pushManager.isPushing();
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public void updateState() {
    }

    /** The anchor screen has no room pager, so it is always on its first page. */
    @Override
    public int getCurrentTab() {
        return 0;
    }

    @Override
    public ViewStub getViewStub() {
        return beautyStub;
    }

    /**
     * 5002 heartbeat, 5005 channel notice (shown 5 s, then hidden), 2399 room refresh every 4
     * minutes, 8194 one room refresh, 80000 a message from the room socket (a PK invite goes to
     * the PK panel, the rest to the chat list), 80001 the room socket open (it logs in).
     */
    static class HeartHandler extends Handler {
        /**
         * Weak, so messages queued for up to four minutes don't keep a destroyed fragment in
         * memory.
         */
        private final WeakReference<MbPlayLiveRoomFragment> ref;

        HeartHandler(MbPlayLiveRoomFragment fragment) {
            // Bound to the main looper, so each case runs on the UI thread and may touch views.
            super(Looper.getMainLooper());
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            MbPlayLiveRoomFragment f = ref.get();
            // A gone or detached fragment drops the message. The heartbeat, notice and four-minute
            // loops re-post only while they are handled, so they end here.
            if (f == null || f.getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_HEARTBEAT:
                    f.keepHeartBeating();
                    break;
                case MSG_CHANNEL_NOTICE:
                    // Toggle: a hidden notice is shown and the message re-posted in 5 s. That
                    // delivery finds the notice visible and hides it without re-posting.
                    if (f.systemMessageView.getVisibility() == View.VISIBLE) {
                        f.systemMessageView.setVisibility(View.INVISIBLE);
                    } else {
                        f.systemMessageView.setText("平台官方：您当前正在【" + f.tagName + "】频道，直播更符合频道的内容，将得到更多粉丝哦！");
                        f.systemMessageView.setVisibility(View.VISIBLE);
                        sendEmptyMessageDelayed(MSG_CHANNEL_NOTICE, 5000L);
                    }
                    break;
                case MSG_ROOM_LIVE_INFO:
                    // The refresh runs first, then the next one is set 240000 ms later.
                    f.requestRoomLiveInfo(true);
                    sendEmptyMessageDelayed(MSG_ROOM_LIVE_INFO, 240000L);
                    break;
                case MSG_REFRESH_ROOM:
                    f.requestRoomLiveInfo(true);
                    break;
                case MSG_CHAT:
                    String json = (String) msg.obj;
                    // Messages that arrive before initData has made the adapter are dropped.
                    if (TextUtils.isEmpty(json) || f.chatAdapter == null) {
                        return;
                    }
                    ChatMessage message = new ChatMessage();
                    message.parseJson(json);
                    // 92, a PK invite to this anchor: 1 shows it, 2 (cancelled) and 3 (timed out) close it by pkid.
                    if (message.getMsgId() == 92) {
                        // An invite can arrive before the PK button was ever tapped, so the panel
                        // is built here when needed.
                        if (f.pkPanel == null) {
                            f.initPkComponents();
                        }
                        if (message.getGepktype() == 1) {
                            f.pkPanel.addInviteRecord(message.getPkType(), message.getPkid(), message.getSrcnickname(), message.getSrcheadimage());
                        } else if (message.getGepktype() == 2 || message.getGepktype() == 3) {
                            f.pkPanel.handleInviteTimeout(message.getPkid());
                        }
                        // Invites never reach the chat list.
                        break;
                    }
                    f.chatAdapter.addMessage(message);
                    // Scrolls to the last item: with 5 messages, position 4.
                    f.chatList.scrollToPosition(f.chatAdapter.getItemCount() - 1);
                    break;
                case MSG_SOCKET_OPEN:
                    LiveChatClientManager.getInstance().login();
                    break;
                default:
                    break;
            }
        }
    }
}
