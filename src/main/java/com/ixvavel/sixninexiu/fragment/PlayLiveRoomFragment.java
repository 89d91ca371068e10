/*
 * Runs a phone live room in which this device pushes a camera stream under chat, gift, PK, banner
 * and panel overlays. onActivityCreated reads the RoomInfo argument, binds views, gets the push
 * service through ARouter and starts its preview, then setupPlayers resolves the push address and
 * builds the voice, activity and magic helpers. initData binds the room socket to mainHandler,
 * whose 80000 case parses JSON messages and routes them to the chat list, PK helpers, black-house
 * state, banners and counters. Lifecycle callbacks forward pause, resume and release to the push
 * service, and a 30-second heartbeat loop reports the session as live.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.projection.MediaProjectionManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.iflytek.cloud.util.Accelerometer;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.IRouter.IAliLivePush;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.UserReturnPayActivity;
import com.ixvavel.sixninexiu.adapter.AudienceAdapter;
import com.ixvavel.sixninexiu.adapter.PublicChatAdapter;
import com.ixvavel.sixninexiu.adapter.ShareGridAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.FoolFestivalRankChangeBean;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKBlackHouse;
import com.ixvavel.sixninexiu.bean.RedPacket;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SummerGameData;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.broadcast.LocalBroadcastHelper;
import com.ixvavel.sixninexiu.common.AppSettings;
import com.ixvavel.sixninexiu.common.LiveCountdownHelper;
import com.ixvavel.sixninexiu.common.SharedConfig;
import com.ixvavel.sixninexiu.common.SummerActivityHelper;
import com.ixvavel.sixninexiu.common.callback.LiveCallback;
import com.ixvavel.sixninexiu.common.constant.IntentKeys;
import com.ixvavel.sixninexiu.common.httphelp.LiveImageRequest;
import com.ixvavel.sixninexiu.common.httphelp.LiveRoomRequest;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NetHttpClient;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.ChatSendHelper;
import com.ixvavel.sixninexiu.common.util.ChatUserCallback;
import com.ixvavel.sixninexiu.common.util.DeviceUtils;
import com.ixvavel.sixninexiu.common.util.EnterEffectHelper;
import com.ixvavel.sixninexiu.common.util.GiftEffectHelper;
import com.ixvavel.sixninexiu.common.util.GiftListHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoaderUtils;
import com.ixvavel.sixninexiu.common.util.ImageUploadManager;
import com.ixvavel.sixninexiu.common.util.LiveDialogHelper;
import com.ixvavel.sixninexiu.common.util.LiveGameHelper;
import com.ixvavel.sixninexiu.common.util.LiveGiftHelper;
import com.ixvavel.sixninexiu.common.util.LivePlayState;
import com.ixvavel.sixninexiu.common.util.LiveRoomCallback;
import com.ixvavel.sixninexiu.common.util.LiveShareHelper;
import com.ixvavel.sixninexiu.common.util.LiveUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.MagicPanelHelper;
import com.ixvavel.sixninexiu.common.util.OldUserReturnHelper;
import com.ixvavel.sixninexiu.common.util.PhoneLiveActivityHelper;
import com.ixvavel.sixninexiu.common.util.PkAnchorHelper;
import com.ixvavel.sixninexiu.common.util.PkLiveHelper;
import com.ixvavel.sixninexiu.common.util.PkMatchHelper;
import com.ixvavel.sixninexiu.common.util.PkResultHelper;
import com.ixvavel.sixninexiu.common.util.PrivateChatDialogHelper;
import com.ixvavel.sixninexiu.common.util.RedPacketHelper;
import com.ixvavel.sixninexiu.common.util.RoomMessageHelper;
import com.ixvavel.sixninexiu.common.util.RoomSocketManager;
import com.ixvavel.sixninexiu.common.util.ScreenCaptureHelper;
import com.ixvavel.sixninexiu.common.util.ThreadPoolManager;
import com.ixvavel.sixninexiu.common.util.TipUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.UserCardDialogHelper;
import com.ixvavel.sixninexiu.common.util.ViewHelper;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.VoiceRoomHelper;
import com.ixvavel.sixninexiu.common.util.WealthUpgradeHelper;
import com.ixvavel.sixninexiu.common.util.gift.GiftEnterRoomAnimManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.GiftDistributionController;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.GiftDistributionParentView;
import com.ixvavel.sixninexiu.common.util.manager.PhotoSelectManager;
import com.ixvavel.sixninexiu.helper.EffectSettings;
import com.ixvavel.sixninexiu.helper.SystemMessageHelper;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.tencentim.ImUnreadManager;
import com.ixvavel.sixninexiu.view.ConstraintDragLayout;
import com.ixvavel.sixninexiu.view.HeadBoxView;
import com.ixvavel.sixninexiu.view.LiveRoomContributionUsersView;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.ixvavel.sixninexiu.view.SpaceItemDecoration;
import com.ixvavel.sixninexiu.view.TextViewRunway;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.banner.live.BannerItem;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.banner.live.FoolFestivalBannerItem;
import com.ixvavel.sixninexiu.view.dialog.BlackHousePunishmentDialog;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreCommenDialog;
import com.ixvavel.sixninexiu.view.dialog.MoreDataBean;
import com.ixvavel.sixninexiu.view.dialog.PlayPicLiveOptDialog;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import com.ixvavel.sixninexiu.view.effect.EffectPaths;
import com.ixvavel.sixninexiu.view.mblive.LiveAuditoriumView;
import com.ixvavel.sixninexiu.view.olduser.OldUserReturnState;
import com.ixvavel.sixninexiu.view.photowings.PhtotoWingsActivity;
import com.ixvavel.sixninexiu.view.popuwindo.MorePopupWindow;
import com.ixvavel.sixninexiu.view.popwindow.ContentTalentPopWindow;
import com.ixvavel.sixninexiu.view.popwindow.TipPopupWindow;
import com.opensource.svgaplayer.SVGAImageView;
import com.welretia.picture.entity.Photo;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import panel.keyboard.util.KeyboardUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * The fragment is its own click listener, room callback, chat-user callback, PK anchor listener
 * and sensor listener, so the helpers built here receive `this` and call back into it. The empty
 * or constant-returning overrides near the end satisfy those interfaces and add no room behaviour.
 */
public class PlayLiveRoomFragment extends BaseBroadcastFragment implements View.OnClickListener, LiveRoomCallback,
        ChatUserCallback, PkAnchorHelper.Listener, SensorEventListener {
    /**
     * Request code for the media-projection consent screen. startScreenCapture and
     * onActivityResult both use the literal 14, so all three must change together.
     */
    private static final int REQUEST_SCREEN_CAPTURE = 14;
    /**
     * Message codes handled by MainHandler. MSG_PK_STATE (5001) has a case there, but that case
     * does nothing.
     */
    private static final int MSG_PK_STATE = 5001;
    /**
     * Drives the heartbeat loop. keepHeartBeating posts this code 30 seconds ahead, and
     * MainHandler then either beats again or reports a stream break.
     */
    private static final int MSG_KEEP_HEART = 5002;
    /**
     * MSG_NETWORK_GOOD and MSG_NETWORK_LAG swap the background of wifiBgView and the text of
     * wifiTokenView.
     */
    private static final int MSG_NETWORK_GOOD = 10001;
    private static final int MSG_NETWORK_LAG = 10002;
    /**
     * WifiStateReceiver posts this code 5 seconds after each check that finds no BSSID.
     * MainHandler runs the check again, so the check keeps repeating until a BSSID appears.
     */
    private static final int MSG_CHECK_WIFI = 5004;
    /**
     * Public so that other classes can post it. MainHandler toggles the system-message bar with
     * it: showing the bar schedules the same code 5 seconds later, and that second message hides
     * the bar.
     */
    public static final int MSG_SYSTEM_MESSAGE = 5005;
    /**
     * Photo-picker request code. onActivityResult compares the literal 1013, not this constant.
     */
    private static final int REQUEST_SELECT_PHOTO = 1013;
    /**
     * Self-rescheduling poll. Each time this code is handled, MainHandler calls
     * requestRoomLiveInfo(false) and posts the code again 240 seconds later.
     */
    private static final int MSG_ROOM_LIVE_INFO = 2399;
    /**
     * MainHandler makes pkFlagView visible on this code, and tapping the PK entry hides it again.
     */
    private static final int MSG_SHOW_PK_FLAG = 993;
    /**
     * Codes for refreshHandler. sendDelayedRefresh clears that handler's queue and posts
     * MSG_REFRESH_DELAYED (8194) 50 ms later.
     */
    protected static final int MSG_REFRESH_START = 8193;
    protected static final int MSG_REFRESH_DELAYED = 8194;
    private static final int MSG_REFRESH_GIFT = 8195;
    private static final int MSG_REFRESH_GUIDE = 8196;
    private static final int MSG_REFRESH_END = 8197;
    public static final int LIVE_WIDTH = 560;
    static final String TAG = "tm";
    public static final int LIVE_HEIGHT = 780;
    private static final String LIANMAI_TAG = "chatMessage_lianmai_tag";
    /**
     * Each MSG_TICK increments tickCount and calls the empty emptyRefreshHook.
     */
    private static final int MSG_TICK = 7004;
    public static final String ROUTER_TAG = "rounterTag";
    /**
     * Process-wide socket singleton. initData initialises it with the current user, mainHandler
     * and the room, then connects it. onDestroy disconnects it, and MainHandler message 80001 asks
     * it to reconnect.
     */
    private RoomSocketManager roomManager;
    private View liveInfoLayout;
    private GiftEffectHelper giftAnimController;
    /**
     * Copy of AppGlobals.currentUser taken in initData. Socket message 1001 updates its wealth,
     * manager level, dan, grade and identity when the sender is this user. Messages 16 and 17
     * compare its uid with the target uid of a ban or unban.
     */
    private UserBase currentUser;
    private TextView attentionTextView;
    private ImageView privateChatIcon;
    /**
     * Holds the dan of the first roomInfo activity named "pks8" that has one. initBanner fills it
     * only for room types other than 18 and 19.
     */
    private ActivityInformation danActivityInfo;
    private TextView coinCountView;
    private TextView msgCountView;
    private SVGAImageView enterAnimView;
    /**
     * Registered for Wi-Fi state changes in onActivityCreated and unregistered in onDestroy.
     * MainHandler also calls its checkNetwork directly for MSG_CHECK_WIFI.
     */
    private PlayLiveRoomFragment.WifiStateReceiver wifiReceiver;
    private View pkEntryView;
    private ImageView pkFlagView;
    private EnterEffectHelper flyingEffectHelper;
    private View wifiBgView;
    private View chatEntryView;
    private ViewStub magicStub;
    /**
     * Set true when the private chat, coin or contribution panel opens. The
     * action_show_background_view broadcast clears it.
     */
    private boolean privateChatActive;
    private TextView wifiTokenView;
    private View stageEntryView;
    /**
     * Goes into the anchor user card built in onClick, the coin panel bundle and getAnchorInfo. It
     * starts as null.
     */
    AnchorInfo anchorInfo;
    private WealthUpgradeHelper wealthGradeHelper;
    private RelativeLayout pkRankLayout;
    private View teamPkEntryView;
    private MagicPanelHelper magicHelper;
    private SVGAImageView oldUserReturnAnimView;
    private View moreEntryView;
    private View pkAnchorInfoLayout;
    private OldUserReturnHelper oldUserReturnHelper;
    private HeadBoxView anchorHeadView;
    private FrameLayout pushContainer;
    /**
     * Hashed with roomId to sign updateLiveStatus calls of type 3. Type 3 is the only type that
     * runs without a logged-in user; every other type signs with the user's uid.
     */
    String tokenPrefix;
    private View footerLayout;
    View effectBoardLayout;
    private GiftEnterRoomAnimManager giftEnterAnimHelper;
    /**
     * Built in initData over countdownStub and shared with ShootMvHelper, so both use the same
     * countdown view.
     */
    LiveCountdownHelper countdownHelper;
    private TextureView localTextureView;
    private SummerActivityHelper summerHelper;
    private ShootMvHelper shootMvHelper;
    private TextureView remoteTextureView;
    private Random random;
    private NetHttpClient httpClient;
    private View pkMaskView;
    /**
     * Push service obtained through ARouter in onActivityCreated. The lifecycle callbacks forward
     * to it, and onDestroy releases it and clears the field.
     */
    IAliLivePush livePush;
    String slogan;
    /**
     * Users that MainHandler message 0 appends to userList, but only when hasPendingUsers is set
     * and usersShown is not.
     */
    private ArrayList<UserBase> pendingUsers;
    String location;
    private LiveDialogHelper audienceDialogHelper;
    String province;
    View clickLayout;
    /**
     * Activity-overlay helper built in setupPlayers. While activityLayout is visible, it receives
     * every key press in onKeyDown, and it also gets every onActivityResult.
     */
    private PhoneLiveActivityHelper keyEventHandler;
    private PrivateChatDialogHelper chatListHelper;
    double latitude;
    View activityLayout;
    private PkLiveHelper pkHelper;
    double longitude;
    Bundle savedBundle;
    private VoiceRoomHelper voiceHelper;
    /**
     * Created in initData. MainHandler asks it whether the win, enter and gift effects should
     * play.
     */
    private EffectSettings featureFlags;
    View headLayout;
    PlayPicLiveOptDialog picLiveDialog;
    private FrameLayout pkVideoContainer;
    private ImageView pkResultIcon;
    ViewStub beautyStub;
    private ZalvoTiaVideoView pkVideoView;
    private ImageView pkLeftHeadIcon;
    private ViewStub stickerStub;
    private View pkVideoClickView;
    private ImageView pkRightHeadIcon;
    private BlackHousePunishmentDialog blackHouseDialog;
    private XCDanmuView danmuView;
    private ImageView pkCloseVideoView;
    private TextView pkLeftNameView;
    private ImageView pkCloseButton;
    private TextView pkRightNameView;
    String channelName;
    AlertDialog closeDialog;
    private PKAnchorInfo pkAnchorInfo;
    private PopupWindow popupWindow;
    private TextView systemMessageView;
    Dialog loadingDialog;
    private ImageView pkPunishmentIcon;
    private ViewStub guardListStub;
    private View systemMessageLayout;
    TextView lookNumberView;
    private LinearLayout coinLayout;
    int pkRound;
    TextView fansNumberView;
    private View endLiveLayout;
    private View clickOverlay;
    int pkTime;
    TextView timerView;
    private ImageView liveCoverIcon;
    SystemMessageHelper noticeHelper;
    ImageView titleImageView;
    private TextView pkRecordView;
    private ImageView liveShareIcon;
    private View pkButtonLayout;
    /**
     * Texts shown on the end-live layout. showEndLiveLayout fills its four views only when
     * endTimer is non-empty.
     */
    String endTimer;
    private TextView anchorIdView;
    /**
     * Play type taken from roomInfo.getShare(). Types 18 and 19 show the voice layout, hide the PK
     * button, show the lianmai entry, and limit the first-run guide to the more button.
     */
    int roomType;
    String endLookNumber;
    private TextView anchorLevelView;
    private View voiceRootLayout;
    String endFansNumber;
    View pkBeginLayout;
    private TextView anchorFansView;
    private View pictureIconLayout;
    String endTitleImage;
    private ConstraintDragLayout summerTreasureLayout;
    private TextView anchorCityView;
    private GiftListHelper giftListHelper;
    private ConstraintDragLayout summerBuffLayout;
    private LinearLayout anchorTagLayout;
    TextViewRunway giftMarquee;
    View slideView;
    private String screenshotName;
    private TextView pkTimeView;
    private ListView audienceListView;
    private TextView pkScoreView;
    private ImageView lianmaiEntryView;
    private GiftDistributionController giftDistributionController;
    private PopupWindow morePopup;
    private ImageView lianmaiTagView;
    private GiftDistributionParentView giftDistributionView;
    LiveGiftHelper chatHelper;
    private FrameLayout lianmaiLayout;
    private ViewStub inputStub;
    private PopupWindow.OnDismissListener dismissListener;
    private MorePopupWindow morePopupWindow;
    Dialog screenshotDialog;
    private ViewStub countdownStub;
    private ViewStub occupySeatStub;
    Bitmap shareBitmap;
    private ViewStub floatStub;
    ViewStub pkCompetitionStub;
    String shareTitle;
    Bitmap screenshotBitmap;
    private ViewStub floatTopStub;
    /**
     * Created lazily on the first PK entry tap or on socket message 92, 93 or 95. Each time it is
     * built over pkCompetitionStub, bannerTag and pkBeginLayout.
     */
    PkMatchHelper pkControlHelper;
    String shareContent;
    Bitmap anchorBitmap;
    MBInputDialogHelper inputDialogHelper;
    View guideView;
    Bitmap coverBitmap;
    private FrameLayout chatLayout;
    private TextView anchorNameView;
    private String shareUrl;
    private RecyclerView chatRecyclerView;
    private TextView addAttentionView;
    private LiveShareHelper shareHelper;
    /**
     * Shared UserCardDialogHelper singleton fetched in onCreate. It opens the anchor's own card
     * and PK opponents' cards. Its pushing flag follows livePush while cards open, and onDestroy
     * clears that flag.
     */
    UserCardDialogHelper pkInviteHelper;
    PublicChatAdapter chatAdapter;
    private FrameLayout rightButtonLayout;
    private ImageView loveFansIcon;
    String picLiveUrl;
    private RelativeLayout topLayer;
    BannerView bannerView;
    private FrameLayout groupGiftLayout;
    private ImageView contentTalentIcon;
    private AudienceAdapter userListAdapter;
    private FrameLayout shootMvLayout;
    private ImageView rankIcon;
    RoomInfo roomInfo;
    private LiveAuditoriumView auditoriumView;
    private FrameLayout redPacketLayout;
    CountDownTimer countdownTimer;
    private LiveRoomContributionUsersView contributionView;
    private RedPacketHelper redPacketHelper;
    /**
     * ChatSendHelper built in initData with roomManager. It holds the ban flag, the chat target,
     * the anchor, the accept-cake time and the server time offset.
     */
    private ChatSendHelper userListHelper = null;
    private List<UserBase> userList = new ArrayList<>();
    /**
     * Default push host. resolvePushDomain overwrites it when roomInfo carries a liveup domain.
     */
    String pushDomain = "videoupws.stream.example";
    String roomId = "";
    String streamName = "";
    /**
     * Default RTMP address. updatePushUrl and updateLiveDomain replace it with liveup_domain
     * followed by m_s.
     */
    String rtmpUrl = "rtmp://videouptx.livezb.example/liveapp/";
    String appName = "liveapp";
    /**
     * Together with usersShown, this flag decides whether MainHandler message 0 merges
     * pendingUsers into the audience list.
     */
    private boolean hasPendingUsers = false;
    private boolean usersShown = false;
    int bannerTag = 1;
    /**
     * Wall-clock milliseconds of the last keepHeartBeating call. MainHandler treats the stream as
     * alive while now minus this value is under 170000 ms.
     */
    private long lastHeartBeatTime = 0L;
    /**
     * Set to 170000 ms in the constructor. MainHandler's heartbeat check repeats the same number
     * as a literal, so both must change together.
     */
    private final int validHeartDuration;
    boolean screenshotRequested;
    /**
     * isPicLive means a still picture is pushed instead of the camera. hasPicLiveImage means such
     * a picture has been handed to the push service. While isPicLive is set, the camera switch and
     * the beauty panel are refused with a tip.
     */
    boolean isPicLive;
    boolean hasPicLiveImage;
    /**
     * When true, a back press goes to onFullScreenBack and is consumed before any other back
     * handling.
     */
    private boolean pkFullscreenShown;
    private boolean lianmaiConnected;
    private boolean lianmaiRequested;
    int liveTag;
    private boolean firstLoad;
    private boolean guideShown;
    private int tickCount;
    public Handler mainHandler;
    /**
     * True while no PK runs. Socket message 94 with is_pk 1 clears it and is_pk 2 sets it. Its
     * value is passed to ContentTalentPopWindow.
     */
    boolean pkIdle;
    /**
     * When false, the PK entry shows a toast instead of opening the PK panel.
     */
    boolean canUsePkFeature;
    private Handler refreshHandler;
    /**
     * Read by the background tap. When true, the input panel and keyboard close and the chat list
     * stays hidden. When false, the input layout is removed and the chat list and footer come
     * back.
     */
    boolean inputPanelShown;
    /**
     * Items shown by bannerView. initBanner fills it from roomInfo activities, and the
     * fool-festival request inserts a type-7 item. Socket messages 79 and 529 edit items in place
     * and then refresh the banner.
     */
    LinkedList<BannerItem> bannerQueue;
    private MBLiveMoreCommenDialog moreDialog;
    /**
     * When set, onPause and onResume leave the accelerometer alone and onResume skips the PK data
     * request. onResume then clears the flag, so it covers a single resume.
     */
    boolean skipResumeFlag;
    int effectLevel;
    /**
     * The heartbeat failure path shows the stream-break close dialog only while this is false.
     */
    boolean isStreamBreak;
    int guideStep;
    protected boolean playing;
    /**
     * Volume choice for the PK video. playPkVideo applies it to each new stream, so a mute
     * survives a switch to another stream.
     */
    private boolean volumeOn;
    PkResultHelper.Listener pkResultListener;
    /**
     * Null unless assigned elsewhere. onPause and onResume start and stop it only when it is
     * non-null.
     */
    private Accelerometer accelerometer;
    private LiveCallback liveCallback;

    /**
     * Sets the defaults. Both handlers are bound to the main looper, so their messages run on the
     * UI thread. The listener objects created here hold this fragment.
     */
    public PlayLiveRoomFragment() {
        validHeartDuration = 170000;
        screenshotRequested = false;
        isPicLive = false;
        hasPicLiveImage = false;
        pkFullscreenShown = false;
        lianmaiConnected = false;
        lianmaiRequested = false;
        liveTag = -1;
        firstLoad = true;
        guideShown = false;
        tickCount = 0;
        mainHandler = new PlayLiveRoomFragment.MainHandler(this);
        pkIdle = true;
        canUsePkFeature = true;
        refreshHandler = new RefreshHandler(this, Looper.getMainLooper());
        inputPanelShown = false;
        bannerQueue = new LinkedList<>();
        moreDialog = null;
        skipResumeFlag = false;
        effectLevel = 0;
        isStreamBreak = false;
        guideStep = 0;
        playing = false;
        volumeOn = true;
        pkResultListener = new RoomPkResultListener(this);
        accelerometer = null;
        liveCallback = new RoomLiveCallback(this);
    }

    final void showEndLiveLayout() {
        // Reveals the end-of-live overlay and binds its views on every call. With an empty
        // endTimer the four stat views keep the layout's own texts.
        endLiveLayout.setVisibility(0);
        endLiveLayout.findViewById(R.id.play_close_ll_bg).setOnClickListener(this);
        timerView = (TextView) endLiveLayout.findViewById(R.id.tv_timer);
        lookNumberView = (TextView) endLiveLayout.findViewById(R.id.tv_look_number);
        fansNumberView = (TextView) endLiveLayout.findViewById(R.id.tv_fans_number);
        titleImageView = (ImageView) endLiveLayout.findViewById(R.id.iv_title);
        endLiveLayout.findViewById(R.id.bt_close).setOnClickListener(new EndLiveCloseClickListener(this));
        if (!TextUtils.isEmpty(endTimer)) {
            timerView.setText(endTimer);
            lookNumberView.setText(endLookNumber);
            fansNumberView.setText(endFansNumber);
            ZalvoTiaApplication.displayImage(getActivity(), titleImageView, endTitleImage);
        }
    }

    private void openLoveFansPanel() {
        // Creates the shared audience dialog helper on first use over floatStub. The same helper
        // instance later shows panel types 3, 4 and 7.
        if (audienceDialogHelper == null) {
            audienceDialogHelper = new LiveDialogHelper(getActivity(), floatStub, this,
                    getActivity().getSupportFragmentManager());
        }
        // Panel type 5 with no extra bundle.
        audienceDialogHelper.show(5, null);
    }

    final void scheduleDelayedCheck() {
        // Posts DelayedCheckRunnable one second later on the fragment's root view, so it needs
        // getView() to be non-null when called.
        getView().postDelayed(new DelayedCheckRunnable(this), 1000L);
    }

    final void switchCamera() {
        IAliLivePush push = livePush;
        if (push != null) {
            push.switchCamera();
        }
    }

    private void updateMsgCount() {
        // Badge rule: a count of 0 or less hides the badge, 1 to 99 shows the number, and anything
        // higher shows "99+". For example, 42 shows "42" and 150 shows "99+".
        if (msgCountView != null) {
            int count = ImUnreadManager.Companion.getInstance().getUnreadCount();
            if (count > 0 && count <= 99) {
                msgCountView.setText(String.valueOf(count));
                msgCountView.setVisibility(0);
            } else if (count > 99) {
                msgCountView.setText("99+");
                msgCountView.setVisibility(0);
            } else {
                msgCountView.setVisibility(8);
            }
        }
    }

    /**
     * Wires the room once roomInfo exists: PK data, danmu, input dialog, chat list, robot config,
     * socket, chat sender, red packet, ban state, gift panel and PK helper. ChatSendHelper
     * receives roomManager, so the socket block must run first. PkLiveHelper receives
     * giftAnimController from initView, so initView must run before this. checkCardTime runs even
     * when roomInfo is null.
     */
    final void initData() {
        if (this.roomInfo != null) {
            requestPkingData();
            danmuView.start();
            currentUser = AppGlobals.currentUser;
            this.inputDialogHelper = new MBInputDialogHelper(getActivity(), this, true, new InputSendCallback(this));
            // With the cake activity enabled, the input dialog learns the room's accept-cake time.
            // requestFoolFestivalData sets the same value on both chat helpers whenever they
            // exist.
            if (AppSettings.getInstance().isCakeActivityEnabled()) {
                RoomInfo roomInfo = this.roomInfo;
                if (roomInfo != null) {
                    MBInputDialogHelper inputDialogHelper = this.inputDialogHelper;
                    if (inputDialogHelper != null) {
                        inputDialogHelper.setAccept_cake_time(roomInfo.getAccept_cake_time());
                    }
                }
            }
            this.inputDialogHelper.setInputLayoutDismissListener(new InputLayoutDismissListener(this));
            // Vertical, non-reversed list with 4dp spacing between chat rows.
            chatRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
            chatRecyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(4.0F)));
            // initChatAdapter replaces chatAdapter, so it must run before setRoomInfo and
            // setAdapter below.
            initChatAdapter();
            requestRobotConfig();
            RoomInfo info = this.roomInfo;
            if (info != null) {
                PublicChatAdapter chatAdapter = this.chatAdapter;
                if (chatAdapter != null) {
                    chatAdapter.setRoomInfo(info);
                }
            }
            chatRecyclerView.setAdapter(this.chatAdapter);
            countdownHelper = new LiveCountdownHelper(getActivity(), countdownStub);
            if (this.roomInfo != null) {
                shootMvHelper = new ShootMvHelper(getActivity(), shootMvLayout, this.roomInfo, countdownHelper);
                // The singleton receives mainHandler, whose 80000 and 80001 cases process and
                // reconnect socket traffic.
                roomManager = RoomSocketManager.getInstance();
                roomManager.init(currentUser, mainHandler, this.roomInfo);
                roomManager.connect();
            }
            this.userListHelper = new ChatSendHelper(getActivity(), roomManager, this, true);
            RoomInfo info1 = this.roomInfo;
            if (info1 != null) {
                ChatSendHelper userListHelper = this.userListHelper;
                if (userListHelper != null) {
                    userListHelper.setAcceptCakeTime(info1.getAccept_cake_time());
                }
            }
            RoomInfo info2 = this.roomInfo;
            // A red-packet helper is built here only if the room already carries a red packet.
            // Otherwise socket message 71 builds it when the first packet arrives.
            if (info2 != null && info2.getRedbag() != null && redPacketHelper == null) {
                redPacketHelper = new RedPacketHelper(getActivity(), redPacketLayout, this.roomInfo);
            }
            RoomInfo info3 = this.roomInfo;
            // Starting ban state comes from roomInfo. Socket messages 16 and 17 later flip
            // isBanned for the current user.
            if (info3 != null && info3.isbanspeek()) {
                this.userListHelper.isBanned = true;
            }
            // By default both the chat sender and the gift panel target the anchor, whose uid
            // comes from artistuid. onUserClick and onUserChosen later retarget them through
            // updateUserInfo.
            UserBase base = new UserBase(Long.valueOf(this.roomInfo.getArtistuid()).longValue(), this.roomInfo.getNickname());
            this.userListHelper.setAnchor(base);
            chatHelper = new LiveGiftHelper(getActivity(), rootView, this.roomInfo, this);
            chatHelper.setTargetUser(base);
            // Attached to the gift panel each time showGiftPanel opens it.
            dismissListener = new GiftPanelDismissListener(this);
            pkHelper = new PkLiveHelper(getActivity(), pkRankLayout, pkAnchorInfoLayout, this, this.roomInfo, clickLayout,
                    giftAnimController);
            LogUtil.d("\u8fdb\u5165\u8bed\u97f3\u76f4\u64ad\u9875\u9762");
            random = new Random();
            featureFlags = new EffectSettings();
            // Effect level comes from the saved config and is read once per initData call.
            effectLevel = SharedConfig.getInstance().getEffectLevel();
            rightButtonLayout.setVisibility(0);
            loveFansIcon.setVisibility(0);
            LiveRoomContributionUsersView contributionView = this.contributionView;
            if (contributionView != null) {
                contributionView.bind(this.roomInfo, this);
            }
        }
        checkCardTime(roomId);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        pushContainer = (FrameLayout) rootView.findViewById(R.id.push_container_layout);
        effectBoardLayout = rootView.findViewById(R.id.effectBoardLayout);
        chatLayout = (FrameLayout) rootView.findViewById(R.id.fl_chat);
        chatRecyclerView = (RecyclerView) rootView.findViewById(R.id.lv_chat_list);
        contributionView = (LiveRoomContributionUsersView) rootView.findViewById(R.id.view_contribution_users);
        contributionView.setOnClickListener(this);
        anchorHeadView = new HeadBoxView(getActivity());
        // HeadBoxView wraps the avatar ImageView, and clicks on it go to onClick.
        anchorHeadView.setHeadImage((ImageView) rootView.findViewById(com.ixvavel.xjj.R.id.iv_anchor_avatar));
        anchorHeadView.setOnClickListener(this);
        pkPunishmentIcon = (ImageView) rootView.findViewById(R.id.iv_pk_punishment);
        pkPunishmentIcon.setOnClickListener(this);
        pkRecordView = (TextView) rootView.findViewById(R.id.tv_pk_record);
        liveInfoLayout = rootView.findViewById(R.id.ll_liveroom_liveinfo);
        liveInfoLayout.setOnClickListener(this);
        attentionTextView = (TextView) rootView.findViewById(R.id.tv_anchor_fans);
        coinLayout = (LinearLayout) rootView.findViewById(R.id.ll_liveroom_coin);
        endLiveLayout = rootView.findViewById(R.id.mb_play_pk_close);
        coinLayout.setOnClickListener(this);
        coinCountView = (TextView) rootView.findViewById(R.id.tv_anchor_coin);
        anchorNameView = (TextView) rootView.findViewById(com.ixvavel.xjj.R.id.tv_anchor_name);
        rightButtonLayout = (FrameLayout) rootView.findViewById(R.id.fl_right_button);
        addAttentionView = (TextView) rootView.findViewById(R.id.tv_add_attention);
        loveFansIcon = (ImageView) rootView.findViewById(R.id.iv_lovefans);
        wifiBgView = rootView.findViewById(R.id.wifi_bg);
        wifiTokenView = (TextView) rootView.findViewById(R.id.wifi_token);
        pkRankLayout = (RelativeLayout) rootView.findViewById(R.id.vs_pk_rank);
        // Follow button and love-fans icon start hidden; initData shows the love-fans icon again.
        addAttentionView.setVisibility(8);
        loveFansIcon.setVisibility(8);
        loveFansIcon.setOnClickListener(this);
        shootMvLayout = (FrameLayout) rootView.findViewById(R.id.fl_liveroom_shootmv);
        redPacketLayout = (FrameLayout) rootView.findViewById(R.id.fl_redpacket);
        pkEntryView = rootView.findViewById(R.id.iv_mb_liveroom_pk);
        privateChatIcon = (ImageView) rootView.findViewById(R.id.iv_mb_liveroom_privatechat);
        msgCountView = (TextView) rootView.findViewById(R.id.mb_msg_count);
        pkFlagView = (ImageView) rootView.findViewById(R.id.mb_pk_flag);
        // PK flag stays hidden until MSG_SHOW_PK_FLAG.
        pkFlagView.setVisibility(8);
        moreEntryView = rootView.findViewById(R.id.iv_mb_playroom_more);
        stageEntryView = rootView.findViewById(R.id.iv_mb_liveroom_stage);
        teamPkEntryView = rootView.findViewById(R.id.iv_mb_liveroom_teampk);
        chatEntryView = rootView.findViewById(R.id.iv_mb_liveroom_chat);
        chatEntryView.setOnClickListener(this);
        privateChatIcon.setOnClickListener(this);
        pkEntryView.setOnClickListener(this);
        moreEntryView.setOnClickListener(this);
        rootView.findViewById(R.id.iv_mblive_close).setOnClickListener(this);
        topLayer = (RelativeLayout) rootView.findViewById(R.id.rl_mb_liveroom_top_layer);
        topLayer.setOnClickListener(this);
        clickOverlay = rootView.findViewById(R.id.click);
        clickOverlay.setOnClickListener(this);
        // Starts gone. showInput makes it visible so that a tap outside the input reaches onClick
        // and closes the input.
        clickOverlay.setVisibility(8);
        floatStub = (ViewStub) rootView.findViewById(R.id.vs_content_float);
        floatTopStub = (ViewStub) rootView.findViewById(R.id.vs_content_float_top);
        inputStub = (ViewStub) rootView.findViewById(R.id.vs_input_layout);
        pkCompetitionStub = (ViewStub) rootView.findViewById(R.id.live_pk_competition_stub);
        pkBeginLayout = rootView.findViewById(R.id.rl_pk_beging);
        summerTreasureLayout = (ConstraintDragLayout) rootView.findViewById(R.id.ic_summer_treasure);
        summerBuffLayout = (ConstraintDragLayout) rootView.findViewById(R.id.ic_summer_buff);
        occupySeatStub = (ViewStub) rootView.findViewById(R.id.live_occupyseat_stub);
        countdownStub = (ViewStub) rootView.findViewById(R.id.vs_play_live_countdown);
        magicStub = (ViewStub) rootView.findViewById(R.id.vs_magic_layout);
        groupGiftLayout = (FrameLayout) rootView.findViewById(R.id.ns_groupgiftview);
        // Must exist before initData builds PkLiveHelper, which receives it.
        giftAnimController = new GiftEffectHelper(topLayer, groupGiftLayout);
        giftDistributionView = (GiftDistributionParentView) rootView.findViewById(R.id.giftDistriParent);
        giftDistributionController = new GiftDistributionController(giftDistributionView);
        ViewStub stub = (ViewStub) rootView.findViewById(R.id.ns_root);
        giftAnimController.initStub(stub);
        ViewStub enterAnimStub = (ViewStub) rootView.findViewById(R.id.mblive_video_gift_enter_room_anim);
        // Process-wide enter-room animation manager bound to this room's stub and released in
        // onDestroyView.
        giftEnterAnimHelper = GiftEnterRoomAnimManager.Companion.getInstance();
        giftEnterAnimHelper.init(enterAnimStub);
        guardListStub = (ViewStub) rootView.findViewById(R.id.vs_guard_list_layout);
        footerLayout = rootView.findViewById(R.id.ll_mb_liveroom_footer);
        pkAnchorInfoLayout = rootView.findViewById(R.id.mb_play_pk_anchorinfo);
        ViewGroup.LayoutParams layoutParams = pkAnchorInfoLayout.getLayoutParams();
        // Height is three quarters of the screen's short side minus 25dp. On a 1080-px-wide screen
        // at 3x density: 1080 × 3 / 4 = 810, and 810 − 75 = 735 px.
        layoutParams.height = AppGlobals.getShortSide(getActivity()) * 3 / 4
                - DeviceUtils.dip2px(getContext(), 25.0F);
        pkAnchorInfoLayout.setLayoutParams(layoutParams);
        danmuView = (XCDanmuView) rootView.findViewById(R.id.rl_liveroom_danmu);
        initVideoPk();
        clickLayout = rootView.findViewById(R.id.click_layout);
        activityLayout = rootView.findViewById(R.id.mb_phone_live_activity);
        headLayout = rootView.findViewById(R.id.ll_mblive_head);
        beautyStub = (ViewStub) rootView.findViewById(R.id.beauty_layout);
        // Moves the beauty stub above its siblings so its panel draws over the other overlays.
        beautyStub.bringToFront();
        stickerStub = (ViewStub) rootView.findViewById(R.id.sticker_layout);
        systemMessageView = (TextView) rootView.findViewById(R.id.tv_system_messages);
        systemMessageLayout = rootView.findViewById(R.id.cd_system_messages);
        voiceRootLayout = rootView.findViewById(R.id.rl_voice_root);
        int roomType = this.roomType;
        // Voice layout is shown only for room types 18 and 19.
        if (roomType != 19 && roomType != 18) {
            voiceRootLayout.setVisibility(8);
        } else {
            voiceRootLayout.setVisibility(0);
        }
        pictureIconLayout = rootView.findViewById(R.id.fl_play_pictore_ico);
        pkButtonLayout = rootView.findViewById(R.id.fl_pk_bt);
        View voiceBgView = rootView.findViewById(R.id.iv_voice_bg);
        giftMarquee = (TextViewRunway) rootView.findViewById(R.id.ns_live_gift_marquee);
        lianmaiEntryView = (ImageView) rootView.findViewById(R.id.iv_mb_liveroom_lianmai);
        lianmaiTagView = (ImageView) rootView.findViewById(R.id.mb_lianmai_tag);
        lianmaiLayout = (FrameLayout) rootView.findViewById(R.id.fl_play_liveroom_lianmai);
        contentTalentIcon = (ImageView) rootView.findViewById(R.id.iv_mb_liveroom_contenttalent);
        contentTalentIcon.setOnClickListener(this);
        bannerView = (BannerView) rootView.findViewById(R.id.bv_banner);
        rankIcon = (ImageView) rootView.findViewById(R.id.iv_rank);
        int roomType1 = this.roomType;
        // For room types 18 and 19: voice background, no PK button, and a visible lianmai entry
        // and layout that route clicks to onClick.
        if (roomType1 == 18 || roomType1 == 19) {
            ViewHelper.setVisibility(voiceBgView, 0);
            pkButtonLayout.setVisibility(8);
            lianmaiEntryView.setVisibility(0);
            int roomType2 = this.roomType;
            lianmaiLayout.setVisibility(0);
            pictureIconLayout.setOnClickListener(this);
            lianmaiLayout.setOnClickListener(this);
        }
        enterAnimView = (SVGAImageView) rootView.findViewById(R.id.svg_enterlocaltycoon_flying);
        // The wealth-upgrade helper is fetched only once per fragment. MainHandler message 421
        // fetches it again if it is still null.
        if (wealthGradeHelper == null) {
            wealthGradeHelper = WealthUpgradeHelper.getInstance(getActivity());
        }
        oldUserReturnAnimView = (SVGAImageView) rootView.findViewById(R.id.svg_old_user_return_flying);
        if (oldUserReturnHelper == null && getActivity() != null) {
            oldUserReturnHelper = OldUserReturnHelper.create(oldUserReturnAnimView);
        }
        giftMarquee = (TextViewRunway) rootView.findViewById(R.id.ns_live_gift_marquee);
        // Banner is hidden in the rooms with ids "666" and "999".
        if (bannerView != null && (TextUtils.equals(roomId, "666") || TextUtils.equals(roomId, "999"))) {
            bannerView.setVisibility(8);
        }
        RoomInfo roomInfo = this.roomInfo;
        // Summer helper exists only while is_summer_status is 1, and only then does it get the
        // room id.
        if (roomInfo != null && roomInfo.getIs_summer_status() == 1) {
            summerHelper = new SummerActivityHelper(summerTreasureLayout, summerBuffLayout);
        }
        SummerActivityHelper summerHelper1 = summerHelper;
        if (summerHelper1 != null && this.roomInfo != null) {
            summerHelper1.setRoomId(roomId);
        }
        updateMsgCount();
        // Long-press on the chat entry has its own listener, separate from the tap handled in
        // onClick.
        chatEntryView.setOnLongClickListener(new ChatEntryLongClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        readArguments();
        initView();
        // ARouter resolves the push provider by path, and PushNavigationCallback receives the
        // routing outcome.
        livePush = (IAliLivePush) ARouter.getInstance().build("/alipush/manager").navigation(getContext(),
                new PushNavigationCallback(this));
        // When a provider was found, it is initialised, given the beauty stub and the click
        // layout, and attached to pushContainer. The preview then starts 1.5 seconds after
        // attachment.
        IProvider provider = livePush;
        if (provider != null) {
            provider.init(getContext());
            livePush.initView(getActivity(), clickLayout, beautyStub);
            livePush.attachPreview(pushContainer, getActivity());
            Handler mainHandler = this.mainHandler;
            if (mainHandler != null) {
                mainHandler.postDelayed(() -> livePush.startPreview(), 1500L);
            }
        }
        setupPlayers();
        // Keeps the screen awake for the whole broadcast.
        LiveUtils.keepScreenOn(getActivity());
        // Listens for Wi-Fi state changes; onDestroy unregisters the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        wifiReceiver = new PlayLiveRoomFragment.WifiStateReceiver();
        getActivity().registerReceiver(wifiReceiver, filter);
        // initBanner clears and refills bannerQueue, so it runs before the fool-festival request
        // that inserts into that queue.
        initBanner();
        requestFoolFestivalData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        PhoneLiveActivityHelper helper = keyEventHandler;
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, intent);
        }
        if (requestCode != 14) {
            if (requestCode == 1013) {
                // RESULT_OK is -1; a cancelled pick returns without changes.
                if (resultCode != -1) {
                    return;
                }
                // Only the first picked photo is used; an empty or missing list stops here.
                ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (parcelableArrayListExtra == null || parcelableArrayListExtra.size() <= 0) {
                    return;
                }
                String path = ((Photo) parcelableArrayListExtra.get(0)).getPath();
                // The upload starts only while the activity is alive, and a non-cancellable
                // loading dialog covers it.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Dialog dialog = LiveUtils.createLoadingDialog(getActivity(),
                            "\u6b63\u5728\u5904\u7406...", false);
                    dialog.show();
                    ImageUploadManager.getInstance().upload(path, (code, url) -> {
                        // Result code 1000 with a non-empty URL counts as success. Any other
                        // outcome only dismisses the loading dialog.
                        if (code.intValue() == 1000 && !TextUtils.isEmpty(url)) {
                            try {
                                // Stores the uploaded URL as the room's live image, then decodes
                                // the local file and hands the bitmap to the push service as the
                                // still frame.
                                LiveImageRequest.Companion.getInstance().setLiveImage(PlayLiveRoomFragment.class, roomId, url, null);
                                isPicLive = true;
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                hasPicLiveImage = true;
                                livePush.setPushImage(bitmap);
                                if (picLiveDialog != null) {
                                    // With no earlier picLiveUrl, the dialog's switch status is
                                    // set to false. In both cases the switch is then checked.
                                    if (picLiveUrl == null || picLiveUrl.isEmpty()) {
                                        picLiveDialog.setSwitchStatus(false);
                                    }
                                    picLiveDialog.setSwitchCheck(true);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                isPicLive = false;
                                hasPicLiveImage = false;
                                if (picLiveDialog != null) {
                                    picLiveDialog.setSwitchCheck(false);
                                }
                                ToastUtils.show("\u56fe\u7247\u5904\u7406\u5931\u8d25");
                            }
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                        return null;
                    });
                }
            }
        } else if (resultCode == -1 && intent != null) {
            // Consent granted: the capture is saved under screenshotName, which requestScreenshot
            // chose just before.
            new ScreenCaptureHelper(getActivity(), intent).capture(new ScreenCaptureCallback(this), screenshotName);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click:
            // Background or top-layer tap: closes the magic panel, then either hides the input
            // panel with its keyboard or removes the input layout. When no input panel was shown,
            // the chat list and footer come back.
            case R.id.rl_mb_liveroom_top_layer:
                {
                    MagicPanelHelper magicPanelHelper = magicHelper;
                    if (magicPanelHelper != null && magicPanelHelper.isShowing()) {
                        magicHelper.hide();
                    }
                    MBInputDialogHelper inputDialogHelper = this.inputDialogHelper;
                    if (inputDialogHelper != null) {
                        if (inputPanelShown) {
                            inputDialogHelper.hidePanelAndKeyboard();
                            if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                                KeyboardUtil.hideKeyboard(getActivity().getCurrentFocus());
                            }
                        } else {
                            inputDialogHelper.goneInputLayout();
                        }
                    }
                    if (!inputPanelShown) {
                        showChatList();
                        showFooter();
                    }
                    View clickOverlay = this.clickOverlay;
                    if (clickOverlay != null) {
                        clickOverlay.setVisibility(8);
                    }
                    break;
                }
            case R.id.fl_play_pictore_ico:
                {
                    // FLAG_ACTIVITY_NEW_TASK (268435456) opens the photo activity in carousel
                    // mode, and a statistics event records the tap.
                    Intent intent = new Intent(getActivity(), PhtotoWingsActivity.class);
                    intent.putExtra("potoType", PhtotoWingsActivity.PLAY_POTOTYPE_CARSUL);
                    intent.setFlags(268435456);
                    getActivity().startActivity(intent);
                    StatisticsUtil.onEvent("500031");
                    break;
                }
            case com.ixvavel.xjj.R.id.iv_anchor_avatar:
            case R.id.iv_pk_punishment:
            // Avatar, punishment icon and live-info bar. Outside the black house (0) they open the
            // anchor's own user card. Inside it, a bhouse of type 1 loads the punishment dialog
            // here; any other bhouse is shown by the PK helper.
            case R.id.ll_liveroom_liveinfo:
                {
                    if (DeviceUtils.isFastClick()) {
                        return;
                    }
                    RoomInfo roomInfo = this.roomInfo;
                    if (roomInfo == null) {
                        return;
                    }
                    if (roomInfo.getBlackHouse() == 0) {
                        if (this.roomInfo != null && getActivity() != null) {
                            IAliLivePush push = livePush;
                            if (push != null && pkInviteHelper != null) {
                                // The card's pushing flag is only ever set to true here, never
                                // cleared.
                                if (push.isPushing()) {
                                    pkInviteHelper.setPushing(livePush.isPushing());
                                }
                                RoomInfo info = this.roomInfo;
                                pkInviteHelper.show(getActivity(), this,
                                        new UserBean(anchorInfo, null, info, info.getRoomType(), 4, 1));
                            }
                        }
                        break;
                    }
                    if (this.roomInfo.getBhouse() != null && this.roomInfo.getBhouse().getType() == 1) {
                        showBlackHouse();
                        break;
                    }
                    PkLiveHelper helper = pkHelper;
                    if (helper != null) {
                        helper.showBlackHouse();
                    }
                    break;
                }
            case R.id.iv_lovefans:
                openLoveFansPanel();
                break;
            case R.id.iv_mb_liveroom_chat:
                {
                    // Public chat: hides the chat list, opens the input with its keyboard, targets
                    // uid 0 under a fixed name, sets the hint and hides the footer.
                    hideChatList();
                    MBInputDialogHelper inputDialogHelper = this.inputDialogHelper;
                    if (inputDialogHelper != null) {
                        inputDialogHelper.show(true, false);
                        setChatTarget(new UserBase(0L, "\u6240\u6709\u4eba"));
                        this.inputDialogHelper.setInputViewHint("\u5927\u5bb6");
                        setFooterVisible(false);
                    }
                    break;
                }
            case R.id.iv_mb_liveroom_contenttalent:
                new ContentTalentPopWindow(getActivity(), pkIdle).show();
                break;
            // PK entry needs a logged-in signed anchor (is_anchor not 0) and canUsePkFeature.
            // Otherwise a toast explains the refusal and nothing opens.
            case R.id.iv_mb_liveroom_pk:
                {
                    if (DeviceUtils.isFastClick()) {
                        return;
                    }
                    UserBase user = AppGlobals.currentUser;
                    if (user == null) {
                        return;
                    }
                    if (user.getIs_anchor() == 0) {
                        ToastUtils.show(AppGlobals.appContext,
                                "\u6210\u4e3a\u7b7e\u7ea6\u4e3b\u64ad\u624d\u80fd\u4f7f\u7528\u8be5\u529f\u80fd\u54e6~");
                        return;
                    }
                    if (!canUsePkFeature) {
                        ToastUtils.show(AppGlobals.appContext,
                                "\u60a8\u6b63\u5728\u4f7f\u7528\u529f\u80fd\u5361\uff0c\u65e0\u6cd5\u4f7f\u7528PK\u529f\u80fd~");
                        return;
                    }
                    pkFlagView.setVisibility(8);
                    if (pkControlHelper == null) {
                        pkControlHelper = new PkMatchHelper(getContext(), pkCompetitionStub, bannerTag, pkBeginLayout);
                    }
                    // A saved preference decides whether the team PK panel or the regular PK panel
                    // opens.
                    if (SharedConfig.getInstance().isTeamPkDefault()) {
                        pkControlHelper.showTeamPkPanel();
                        break;
                    }
                    pkControlHelper.showPkPanel();
                    break;
                }
            case R.id.iv_mb_liveroom_privatechat:
                // Private chat needs a logged-in user. It refreshes the unread count, opens panel
                // type 7 and updates the badge.
                if (AppGlobals.currentUser == null) {
                    if (getActivity() != null) {
                        LiveUtils.showLoginDialog(getActivity(),
                                AppGlobals.appContext.getResources().getString(R.string.live_login_more));
                    }
                    return;
                }
                ImUnreadManager.Companion.getInstance().refreshUnread();
                privateChatActive = true;
                if (audienceDialogHelper == null) {
                    audienceDialogHelper = new LiveDialogHelper(getActivity(), floatStub, this,
                            getActivity().getSupportFragmentManager());
                }
                audienceDialogHelper.show(7, null);
                updateMsgCount();
                break;
            case R.id.iv_mb_playroom_more:
                showMoreDialog();
                break;
            case R.id.iv_mblive_close:
                // Close button asks for confirmation, with the confirm button shown (hideAffirm
                // false).
                showCloseDialog(AppGlobals.appContext.getResources().getString(R.string.mb_exit_play_live), false);
                break;
            case R.id.iv_pkvideo_close:
                {
                    // Closes the local PK video views first, then lets the PK helper close its
                    // side.
                    closePkVideo();
                    PkLiveHelper helper = pkHelper;
                    if (helper != null) {
                        helper.closePkVideo();
                    }
                    break;
                }
            case R.id.ll_liveroom_coin:
                if (DeviceUtils.isFastClick()) {
                    return;
                }
                // Coin panel needs a logged-in user, otherwise a login dialog opens.
                if (AppGlobals.currentUser == null) {
                    LiveUtils.showLoginDialog(getActivity(),
                            AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                    return;
                }
                showCoinPanel();
                break;
            case R.id.view_contribution_users:
                {
                    if (DeviceUtils.isFastClick()) {
                        return;
                    }
                    // Contribution list needs a logged-in user. The statistics event fires only
                    // after the list request starts.
                    UserBase user = AppGlobals.currentUser;
                    if (user != null) {
                        showContributionList();
                    } else if (user == null) {
                        LiveUtils.showLoginDialog(getActivity(),
                                AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                        return;
                    }
                    StatisticsUtil.onEvent("90028");
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        noticeHelper = new SystemMessageHelper(getActivity());
        PushContants.ISINLIVEROOM = true;
        ZalvoTiaApplication.isInLiveRoom = true;
        if (TUIKit.getAppContext() != null) {
            AudioManager audioManager = TUIKit.getAudioManager();
            audioManager.setMode(0);
            audioManager.setSpeakerphoneOn(true);
        }
        AppSettings.getInstance().setInLiveRoom(true);
        // The card helper is a singleton, so this fragment shares its state with other screens.
        pkInviteHelper = UserCardDialogHelper.getInstance();
    }

    @Override
    public void onDestroy() {
        // Room-wide flags set in onCreate are cleared here. ZalvoTiaApplication.isInLiveRoom is
        // cleared in onDestroyView instead.
        super.onDestroy();
        AppSettings.getInstance().setInLiveRoom(false);
        // Cancels and clears the countdown so it cannot tick into a destroyed fragment.
        CountDownTimer countdownTimer = this.countdownTimer;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            this.countdownTimer = null;
        }
        if (getActivity() != null && wifiReceiver != null) {
            getActivity().unregisterReceiver(wifiReceiver);
        }
        // Drops every pending heartbeat, poll, Wi-Fi, system-message and PK-flag post.
        Handler handler = this.mainHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (giftListHelper != null) {
            giftListHelper = null;
        }
        PushContants.ISINLIVEROOM = false;
        // Closes the socket connection opened in initData.
        RoomSocketManager manager = roomManager;
        if (manager != null) {
            manager.disconnect();
        }
        LiveGiftHelper chatHelper = this.chatHelper;
        if (chatHelper != null) {
            chatHelper.release();
        }
        ChatSendHelper userListHelper = this.userListHelper;
        if (userListHelper != null) {
            userListHelper.release();
        }
        super.onDestroy();
        PkMatchHelper pkControlHelper = this.pkControlHelper;
        if (pkControlHelper != null) {
            pkControlHelper.release();
        }
        // Resets the lianmai flags.
        lianmaiConnected = false;
        lianmaiRequested = false;
        int roomType = this.roomType;
        IAliLivePush push = livePush;
        // Releases the push engine and clears the field, so later null checks skip it.
        if (push != null) {
            push.release();
            livePush = null;
        }
        // Clears the shared card helper's pushing flag so the next screen does not inherit it.
        if (UserCardDialogHelper.getInstance() != null) {
            UserCardDialogHelper.getInstance().setPushing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IAliLivePush push = livePush;
        if (push != null) {
            push.onDestroy();
        }
        ZalvoTiaVideoView videoView = pkVideoView;
        if (videoView != null) {
            videoView.release();
        }
        bannerView.releaseResources();
        EnterEffectHelper effectHelper = flyingEffectHelper;
        if (effectHelper != null) {
            effectHelper.release();
        }
        ZalvoTiaApplication.isInLiveRoom = false;
        WealthUpgradeHelper wealthHelper = wealthGradeHelper;
        if (wealthHelper != null) {
            wealthHelper.release();
        }
        OldUserReturnHelper returnHelper = oldUserReturnHelper;
        if (returnHelper != null) {
            returnHelper.release();
        }
        SummerActivityHelper summerHelper1 = summerHelper;
        if (summerHelper1 != null) {
            summerHelper1.release();
            summerHelper = null;
        }
        GiftEnterRoomAnimManager animManager = giftEnterAnimHelper;
        if (animManager != null) {
            animManager.release();
        }
        LiveRoomRequest.Companion.getInstance().cancel(PlayLiveRoomFragment.class);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A visible activity overlay takes every key and reports it as consumed.
        if (keyEventHandler != null && activityLayout.getVisibility() == 0) {
            keyEventHandler.onKeyDown(keyCode, event);
            return true;
        }
        // Back-key priority: open input dialog, PK fullscreen, handleBackPressed, slide view,
        // magic panel, then the exit dialog. The last three branches still return false.
        if (keyCode == 4) {
            // MBInputDialogHelper is a Dialog, so isShowing reports whether the input is open.
            // Closing it restores the footer and the chat list.
            Dialog inputDialog = this.inputDialogHelper;
            if (inputDialog != null && inputDialog.isShowing()) {
                this.inputDialogHelper.goneInputLayout();
                footerLayout.setVisibility(0);
                showChatList();
                return true;
            }
            if (pkFullscreenShown) {
                onFullScreenBack();
                return true;
            }
            // handleBackPressed here shows the footer and returns false, so the chain continues
            // below.
            boolean handled = handleBackPressed();
            if (handled) {
                return handled;
            }
            if (ViewUtils.isVisible(slideView)) {
                closeSlideView((Context) getActivity());
            } else {
                MagicPanelHelper magicPanelHelper = magicHelper;
                if (magicPanelHelper != null && magicPanelHelper.isShowing()) {
                    magicHelper.hide();
                } else {
                    showCloseDialog(getString(R.string.mb_exit_play_live), false);
                }
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        IAliLivePush push = livePush;
        if (push != null) {
            push.onPause();
        }
        playing = false;
        LivePlayState.state = 0;
        Accelerometer accelerometer = this.accelerometer;
        if (accelerometer != null && !skipResumeFlag) {
            accelerometer.stop();
        }
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        if ("action_gotoclose_liveroom".equals(action)) {
            // Ends the live session with type 1, which also requests the end-live data.
            updateLiveStatus(1);
        } else if ("action_show_chat_and_footer_view".equals(action)) {
            setFooterVisible(true);
        } else if ("action_hide_chat_and_footer_view".equals(action)) {
            setFooterVisible(false);
        } else if ("action_hide_background_view".equals(action)) {
            setFooterVisible(false);
        } else if ("action_show_background_view".equals(action)) {
            // Background shown again means the float panels are closed, so privateChatActive is
            // cleared too.
            privateChatActive = false;
            setFooterVisible(true);
        } else if ("action_hide_audience_view".equals(action)) {
            LiveDialogHelper dialogHelper = audienceDialogHelper;
            if (dialogHelper != null) {
                dialogHelper.hide();
            }
        } else if ("action_push_open_message".equals(action)) {
            ImageView imageView = privateChatIcon;
            // Opening a pushed message simulates a tap on the private-chat icon, but only while
            // that icon is visible.
            if (imageView != null && imageView.getVisibility() == 0) {
                privateChatIcon.performClick();
            }
        } else if ("ar_special_effects".equals(action)) {
            // Only logs whether the sticker archive exists at stickerDir/<stickerid>.zip; for
            // example, sticker id 12 gives ".../12.zip". The end time is read and ignored.
            String string = bundle.getString("status");
            bundle.getString("endtime");
            String string2 = bundle.getString("stickerid");
            String stickerPath = EffectPaths.stickerDir + "/" + string2 + ".zip";
            LogUtil.i("pk", "pkInitBroadcast  recv " + string + "exit = " + new File(stickerPath).exists());
        } else if ("click_home_anchor".equals(action)) {
            // Behaves exactly like tapping the live-info bar.
            onClick(liveInfoLayout);
        } else if ("select_image_return".equals(action)) {
            String string = bundle.getString("Imagelinks");
            voiceHelper.setBackgroundImage(string);
        } else if ("mbplay_open_pk_pannel".equals(action)) {
            PkMatchHelper pkControlHelper = this.pkControlHelper;
            if (pkControlHelper != null) {
                pkControlHelper.showPkPanel();
            }
        } else if (TextUtils.equals(action, "action_teens_contenttalent_usecardinformation")) {
            checkCardTime(roomId);
        } else if (TextUtils.equals("action_gift_switch_chat", action)) {
            hideChatList();
        } else if (TextUtils.equals("action_hide_mblive_chat", action)) {
            // chat_type 1 hides the audience panel and 2 hides the private-chat panel. 3 opens a
            // conversation from the passed ChatInfo (type 1). 4 opens the conversation list (type
            // 2); autoDismiss is turned off only when the helper is created here.
            int chatType = bundle.getInt("chat_type");
            if (chatType == 1) {
                LiveDialogHelper dialogHelper = audienceDialogHelper;
                if (dialogHelper != null) {
                    dialogHelper.hide();
                }
            } else if (chatType == 2) {
                PrivateChatDialogHelper chatDialogHelper = chatListHelper;
                if (chatDialogHelper != null) {
                    chatDialogHelper.hide();
                }
            } else if (chatType == 3) {
                if (chatListHelper == null) {
                    chatListHelper = new PrivateChatDialogHelper(getActivity(), floatTopStub, roomInfo,
                            getActivity().getSupportFragmentManager());
                }
                ChatInfo chatInfo = (ChatInfo) bundle.getSerializable(IntentKeys.CHAT_INFO.getValue());
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                bundle1.putSerializable(IntentKeys.CHAT_INFO.getValue(), chatInfo);
                chatListHelper.show(1, bundle1);
            } else if (chatType == 4) {
                if (chatListHelper == null) {
                    chatListHelper = new PrivateChatDialogHelper(getActivity(), floatTopStub, roomInfo,
                            getActivity().getSupportFragmentManager());
                    chatListHelper.setAutoDismiss(false);
                }
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 2);
                chatListHelper.show(2, bundle1);
            }
        } else if (TextUtils.equals(action, "action_systemmessage_refresh")
                || TextUtils.equals(action, "action_dynamic_message_unread")
                || TextUtils.equals(action, "action_chat_message_unread")) {
            // Any of the three unread-related broadcasts refreshes the badge.
            updateMsgCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IAliLivePush push = livePush;
        if (push != null) {
            push.onResume();
        }
        Accelerometer accelerometer = this.accelerometer;
        if (accelerometer != null && !skipResumeFlag) {
            accelerometer.start();
        }
        UserBase user = AppGlobals.currentUser;
        if (user != null && !skipResumeFlag && !TextUtils.isEmpty(user.getRid())
                && !TextUtils.equals(AppGlobals.currentUser.getRid(), "0")) {
            requestPkingData();
        }
        skipResumeFlag = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        IAliLivePush push = livePush;
        if (push != null && isPicLive) {
            push.pausePush();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        IAliLivePush push = livePush;
        if (push != null && !isPicLive) {
            push.onStart();
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("action_gotoclose_liveroom");
        intentFilter.addAction("action_show_chat_and_footer_view");
        intentFilter.addAction("action_hide_background_view");
        intentFilter.addAction("action_show_background_view");
        intentFilter.addAction("action_hide_mblive_close_btn");
        intentFilter.addAction("action_hide_audience_view");
        intentFilter.addAction("pk_video_screen_control");
        intentFilter.addAction("ar_special_effects");
        intentFilter.addAction("click_home_anchor");
        intentFilter.addAction("select_image_return");
        intentFilter.addAction("live_open_camera");
        intentFilter.addAction("mbplay_open_pk_pannel");
        intentFilter.addAction("action_teens_contenttalent_usecardinformation");
        intentFilter.addAction("action_gift_switch_chat");
        intentFilter.addAction("end_the_pk");
        intentFilter.addAction("action_hide_mblive_chat");
        intentFilter.addAction("action_systemmessage_refresh");
        intentFilter.addAction("action_dynamic_message_unread");
        intentFilter.addAction("action_chat_message_unread");
        intentFilter.addAction("action_push_open_message");
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        IAliLivePush push = livePush;
        if (push != null) {
            if (z) {
                push.onResume();
            } else {
                push.onPause();
            }
        }
    }

    final void showChatList() {
        ViewGroup viewGroup = this.chatRecyclerView;
        if (viewGroup != null) {
            viewGroup.setVisibility(0);
        }
    }

    final void requestPkActivityShare() {
        // PkActivityShareCallback receives the share data for the PK activity.
        NetHttpClient.getInstance().request("https://api.live.example/activity/activity_pk_s4/share", null,
                new PkActivityShareCallback(this));
    }

    private void requestEndLiveData() {
        // Requests the end-live statistics for this room id; EndLiveDataCallback handles the
        // reply.
        NetHttpClient client = NetHttpClient.getInstance();
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("rid", roomInfo.getRid());
        client.request("https://api.live.example/v2/room_live/getEndLiveData", nSRequestParams, new EndLiveDataCallback(this));
    }

    /**
     * One-time guide: the SharedConfig flag is cleared before the overlay is built, so it never
     * shows twice. The guide's copies of the PK and more buttons take the real buttons' left
     * offsets, 12dp above the bottom. GuideClickListener steps through the list on each tap.
     */
    final void showRoomGuide() {
        if (getActivity() != null && SharedConfig.getInstance().isShowPlayGuide()) {
            SharedConfig.getInstance().setShowPlayGuide(false);
            guideView = LayoutInflater.from(getActivity()).inflate(R.layout.mbplay_room_guide_pic, null);
            View pkView = guideView.findViewById(R.id.iv_mb_liveroom_pk);
            View pkGuideView = guideView.findViewById(R.id.iv_guide_1);
            View moreView = guideView.findViewById(R.id.iv_mb_playroom_more);
            View moreGuideView = guideView.findViewById(R.id.iv_guide_2);
            ((ViewGroup.MarginLayoutParams) pkView.getLayoutParams()).setMargins(pkButtonLayout.getLeft(), 0, 0, SizeUtils.dp2px(12.0F));
            ((ViewGroup.MarginLayoutParams) moreView.getLayoutParams()).setMargins(moreEntryView.getLeft(), 0, 0, SizeUtils.dp2px(12.0F));
            // Rooms other than types 18 and 19 list the PK step then the more step, with only the
            // PK step visible at first. Room types 18 and 19 get only the more step.
            List list = new ArrayList<>();
            int roomType = this.roomType;
            if (roomType != 18 && roomType != 19) {
                list.add(pkView);
                pkView.setVisibility(0);
                pkGuideView.setVisibility(0);
                list.add(moreView);
            } else {
                list.add(moreView);
                moreView.setVisibility(0);
                moreGuideView.setVisibility(0);
            }
            guideStep = 0;
            WindowManager windowManager = getActivity().getWindowManager();
            // Full-screen guide window. format is set to TRANSLUCENT and then OPAQUE, and the
            // second value is the one used. The gravity is CENTER, and FLAG_FULLSCREEN plus
            // FLAG_NOT_FOCUSABLE (0x400 | 0x8) let it cover the screen without taking key focus.
            guideView.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.format = -3;
            params.format = 1;
            params.gravity = 17;
            params.flags |= 0x408;
            windowManager.addView(guideView, params);
            guideView.setOnClickListener(new GuideClickListener(this, list, pkView, pkGuideView, moreGuideView, moreView,
                    windowManager));
        }
    }

    private void showContributionList() {
        // The server's rank switch decides the list mode: showAll true sends show_type 0, false
        // sends 1. Panel type 3 opens only if the activity is alive and roomInfo is set.
        LiveRoomRequest.Companion.getInstance().getRankSwitch(PlayLiveRoomFragment.class, showAll -> {
            if (getActivity() != null && !getActivity().isFinishing() && roomInfo != null) {
                privateChatActive = true;
                if (audienceDialogHelper == null) {
                    audienceDialogHelper = new LiveDialogHelper(getActivity(), floatStub, this,
                            getActivity().getSupportFragmentManager());
                    // autoDismiss is turned off only when the helper is first created on this
                    // path.
                    audienceDialogHelper.setAutoDismiss(false);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("room_info", roomInfo);
                bundle.putInt("show_type", !showAll ? 1 : 0);
                audienceDialogHelper.show(3, bundle);
            }
            return null;
        }, () -> null);
    }

    private void showCoinPanel() {
        // Coin panel is type 4 and receives both the room and the anchor info.
        if (getActivity() != null && !getActivity().isFinishing()) {
            privateChatActive = true;
            if (audienceDialogHelper == null) {
                audienceDialogHelper = new LiveDialogHelper(getActivity(), floatStub, this,
                        getActivity().getSupportFragmentManager());
                audienceDialogHelper.setAutoDismiss(false);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("roomInfo", roomInfo);
            bundle.putParcelable("anchorInfo", anchorInfo);
            audienceDialogHelper.show(4, bundle);
        }
    }

    final void showFooter() {
        View view = footerLayout;
        if (view != null) {
            view.setVisibility(0);
        }
        View clickOverlay = this.clickOverlay;
        // The click overlay is hidden together with the footer being shown.
        if (clickOverlay != null) {
            clickOverlay.setVisibility(8);
        }
    }

    private void showMoreDialog() {
        // Builds the dialog once. Its items have ids 3, 4 and 6, which onMoreItemClick maps to
        // camera switch, effect panel and music panel.
        if (moreDialog == null) {
            ArrayList list = new ArrayList<>();
            list.add(new MoreDataBean("\u7ffb\u8f6c", R.drawable.ic_more_camera_reverse, 3));
            list.add(new MoreDataBean("\u7f8e\u989c", R.drawable.ic_more_meiyan, 4));
            list.add(new MoreDataBean("\u97f3\u4e50", R.drawable.ic_more_music, 6));
            moreDialog = new MBLiveMoreCommenDialog(getContext(), list, itemId -> {
                onMoreItemClick(itemId.intValue());
                return null;
            });
        }
        moreDialog.show();
    }

    private void showPicLiveDialog() {
        // The dialog is created once with the current isPicLive. Its switch status is true only
        // when the room has no picLiveUrl. The change-picture action opens the photo selector.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (picLiveDialog == null) {
                picLiveDialog = PlayPicLiveOptDialog.Companion.create(getActivity(), isPicLive);
            }
            picLiveDialog.show();
            PlayPicLiveOptDialog dialog = picLiveDialog;
            String url = picLiveUrl;
            dialog.setSwitchStatus(url == null || url.isEmpty());
            picLiveDialog.setChangePicClick(() -> {
                if (getContext() != null) {
                    PhotoSelectManager.getInstance().selectPhoto(this, new PicLiveSelectCallback(this));
                }
                return null;
            });
            // Switch logic: without a local image but with a server URL, Glide loads that URL and
            // PicLiveBitmapTarget finishes the toggle. With a local image, checked pauses the push
            // and unchecked resumes it. Checked with no image at all is rejected with a toast and
            // the switch is unchecked.
            picLiveDialog.setPicLiveChange(checked -> {
                if (getContext() != null) {
                    if (!hasPicLiveImage) {
                        String liveUrl = picLiveUrl;
                        if (liveUrl != null && !TextUtils.isEmpty(liveUrl)) {
                            Dialog loading = LiveUtils.createLoadingDialog(getActivity(),
                                    "\u6b63\u5728\u5904\u7406...", false);
                            loading.show();
                            Glide.with(getContext()).asBitmap().load(picLiveUrl)
                                    .into(new PicLiveBitmapTarget(this, checked, loading));
                            return null;
                        }
                    }
                    if (hasPicLiveImage) {
                        isPicLive = checked;
                        if (checked) {
                            livePush.pausePush();
                        } else {
                            livePush.resumePush();
                        }
                    } else if (checked) {
                        isPicLive = false;
                        ToastUtils.show("\u8bf7\u5148\u8bbe\u7f6e\u76f4\u64ad\u56fe\u7247\u518d\u5f00\u542f\uff01");
                        picLiveDialog.setSwitchCheck(false);
                    }
                }
                return null;
            });
        }
    }

    private void removeStealthUsers() {
        // Removes users with a stealth card or stealth state in place. Decrementing i after a
        // removal rechecks the element that shifted down; for example, with [A*, B*, C] both A and
        // B are removed.
        if (userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                UserBase base = userList.get(i);
                if (base.getStealthCard() == 1 || base.getStealthState() == 1) {
                    userList.remove(i);
                    i--;
                }
            }
        }
    }

    private void initBanner() {
        // Clears the queue first so a second call does not duplicate items. Only rooms other than
        // types 18 and 19 show the room's activities.
        bannerQueue.clear();
        if (roomInfo.getActivity() != null) {
            int roomType = this.roomType;
            if (roomType != 18 && roomType != 19) {
                danActivityInfo = new ActivityInformation();
                for (int i = 0; i < roomInfo.getActivity().size(); i++) {
                    if (TextUtils.equals(((ActivityInformation) roomInfo.getActivity().get(i)).getActivity_name(), "pks8")
                            && ((ActivityInformation) roomInfo.getActivity().get(i)).getDan() != null) {
                        danActivityInfo.setDan(((ActivityInformation) roomInfo.getActivity().get(i)).getDan());
                        break;
                    }
                }
                bannerQueue.addAll(roomInfo.getActivity());
            }
        }
        bannerView.setData(bannerQueue);
        bannerView.buildIndicators(R.drawable.select, R.drawable.default_select);
        // Auto-scroll every 5 seconds, using the given indicator drawables.
        bannerView.startAutoScroll(5000L);
        bannerView.setOnItemClickLinstener((position, view) -> {
            BannerItem item = bannerQueue.get(position);
            // Type 7 is the fool-festival item, which opens a web dialog built here. The page gets
            // the user's token when one exists.
            if (item.getType() == 7) {
                ActivityInformation information = new ActivityInformation();
                information.setActivity_type(2);
                information.setOpenType(0);
                information.setNewOpenType(0);
                information.setCurGeneration(0);
                information.setTotalGeneration(0);
                information.setPosterurl(AppGlobals.currentUser != null
                        ? "https://www.live.example/activity/ac2022/foolFestival/live.html?token="
                        + AppGlobals.currentUser.getToken()
                        : "https://www.live.example/activity/ac2022/foolFestival/live.html");
                openActivityDialog(information);
            } else {
                if (DeviceUtils.isFastClick()) {
                    return;
                }
                if (item != null && item instanceof ActivityInformation) {
                    LogUtil.i(TAG, "getBannerData: " + item.getType());
                    ActivityInformation information = (ActivityInformation) item;
                    if (information == null) {
                        return;
                    }
                    int newOpenType = information.getNewOpenType();
                    LogUtil.i(TAG, "newOpenType: " + newOpenType);
                    // newOpenType 0: old-user banners open the return-pay page unless expired, in
                    // which case a toast shows; other banners open the web activity dialog. 1
                    // opens AdvertiseActivity with the poster URL. 3 enters the linked room when a
                    // rid is present.
                    if (newOpenType == 0) {
                        if (information.getOld_user() == 1) {
                            if (!OldUserReturnState.isExpired()) {
                                UserReturnPayActivity.Companion.startActivity(getContext());
                            } else {
                                ToastUtils.showCenter("\u5f53\u524d\u6d3b\u52a8\u5df2\u8fc7\u671f");
                            }
                            return;
                        }
                        openActivityDialog(information);
                        return;
                    }
                    if (newOpenType == 1) {
                        Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                        intent.putExtra("url", information.getPosterurl());
                        startActivity(intent);
                        return;
                    }
                    if (newOpenType == 3 && !TextUtils.isEmpty(information.getRid())) {
                        LiveUtils.enterRoom(getContext(), 0, information.getRid(), 0, "");
                    }
                }
            }
        });
    }

    private void showBlackHouse() {
        // Without a room id, no request is made.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // On success the punishment dialog opens with its salvation view gone (8). Errors go to
        // TipUtils.
        LiveRoomRequest.Companion.getInstance().getBlackHouseInfo(PlayLiveRoomFragment.class, roomId, bean -> {
            if (getActivity() != null && bean != null) {
                blackHouseDialog = new BlackHousePunishmentDialog(getActivity(), bean.getData());
                blackHouseDialog.show();
                blackHouseDialog.setSalvationView(8);
            }
            return null;
        }, error -> {
            TipUtils.showTip(error);
            return null;
        });
    }

    private void readArguments() {
        // Needs a serialized "roominfo" argument with share data. The room id doubles as the
        // stream name.
        roomInfo = (RoomInfo) getArguments().getSerializable("roominfo");
        roomId = "" + roomInfo.getRid();
        roomType = roomInfo.getShare().getPlayType();
        streamName = roomId;
        httpClient = NetHttpClient.getInstance();
    }

    private void resolvePushDomain() {
        RoomInfo roomInfo = this.roomInfo;
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getLiveup_domain())) {
            if (TextUtils.equals(this.roomInfo.getVideo_line(), "1")) {
                pushDomain = "pushzego.qn.live.example";
            } else if (TextUtils.equals(this.roomInfo.getVideo_line(), "2")) {
                pushDomain = "pushuptx.live.example";
            } else {
                String liveupDomain = this.roomInfo.getLiveup_domain();
                pushDomain = liveupDomain.substring(7, liveupDomain.indexOf(":1935"));
            }
        } else if (AppGlobals.currentUser.getRid() != null && !AppGlobals.currentUser.getRid().equals("0")) {
            TipUtils.showTip("\u5f00\u64ad\u5931\u8d25\uff0c\u6d41\u5730\u5740\u5f02\u5e38");
        }
    }

    private void openLoginEntry() {
        Intent intent = new Intent(getActivity(), LoginEntryActivity.class);
        // "from" value 12 tells the login screen where it was opened from.
        intent.putExtra("from", 12);
        getActivity().startActivity(intent);
    }

    final void initVoiceRoom() {
        // Type 18 only sets the play type. Type 19 also sets the room id and enters the voice
        // room. Both receive the room's audio data.
        VoiceRoomHelper helper = voiceHelper;
        if (helper != null) {
            int roomType = this.roomType;
            if (roomType == 18) {
                helper.setPlayType(18);
            } else if (roomType == 19) {
                helper.setPlayType(19);
                voiceHelper.setRoomId("" + roomInfo.getRid(), false);
                voiceHelper.enterRoom("" + roomInfo.getRid(), "", 0);
            }
            voiceHelper.setAudioData(roomInfo.getAudoData());
        }
    }

    private void initChatAdapter() {
        // Replaces the adapter on every call, which onChatMessage uses to rebuild it when it is
        // missing.
        LogUtil.d("MBLiveChatFragment", "publicChatAdapter \u88ab\u9500\u6bc1");
        chatAdapter = new PublicChatAdapter(getActivity(), this, true, 0, false);
    }

    private void requestFoolFestivalData() {
        // Runs only while the cake activity is enabled: it copies the accept-cake time to both
        // chat helpers, then fetches the festival rank and the server time.
        if (AppSettings.getInstance().isCakeActivityEnabled()) {
            RoomInfo roomInfo = this.roomInfo;
            if (roomInfo != null) {
                MBInputDialogHelper inputDialogHelper = this.inputDialogHelper;
                if (inputDialogHelper != null) {
                    inputDialogHelper.setAccept_cake_time(roomInfo.getAccept_cake_time());
                }
            }
            RoomInfo info = this.roomInfo;
            if (info != null) {
                ChatSendHelper userListHelper = this.userListHelper;
                if (userListHelper != null) {
                    userListHelper.setAcceptCakeTime(info.getAccept_cake_time());
                }
            }
            LiveRoomRequest.Companion.getInstance().getFoolFestivalRank(LiveRoomHostFragment.class, roomId, (bean, msg) -> {
                if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                    ViewFitterUtilKt.setVisibleOrGone(bannerView, true);
                    FoolFestivalBannerItem bannerItem = new FoolFestivalBannerItem(7);
                    bannerItem.setData(bean.getData());
                    UserBase user = AppGlobals.currentUser;
                    // For a returning user with a non-empty queue, the festival item goes second,
                    // at index 1. Otherwise it goes first.
                    if (user != null && user.getIs_old_user() > 0 && bannerQueue.size() > 0) {
                        bannerQueue.add(1, bannerItem);
                    } else {
                        bannerQueue.addFirst(bannerItem);
                    }
                    bannerView.refresh();
                }
                return null;
            });
            LiveRoomRequest.Companion.getInstance().getFoolFestivalTime(LiveRoomHostFragment.class, (bean, msg) -> {
                try {
                    if (bean != null && bean.getCode() == 200 && bean.getData() != null
                            && bean.getData().getData() != null) {
                        // Offset is server seconds minus local seconds; for example, server 5000
                        // and local 4990 give +10. A server time of 0 or less leaves both helpers
                        // unchanged.
                        long serverTime = bean.getData().getData().getTime();
                        long localTime = System.currentTimeMillis() / 1000L;
                        if (serverTime > 0L) {
                            if (this.userListHelper != null) {
                                this.userListHelper.setServerTimeOffset(serverTime - localTime);
                            }
                            if (this.inputDialogHelper != null) {
                                this.inputDialogHelper.setToServerTime(serverTime - localTime);
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return null;
            });
        }
    }

    private void initVideoPk() {
        // The PK video starts hidden with scale mode 0, and its three controls route clicks to
        // onClick.
        pkVideoContainer = (FrameLayout) rootView.findViewById(R.id.fl_pk_videoview);
        pkVideoView = (ZalvoTiaVideoView) rootView.findViewById(R.id.ijk_pk_videoview);
        pkVideoView.setScaleMode(0, false);
        pkVideoClickView = rootView.findViewById(R.id.view_video_click);
        pkCloseVideoView = (ImageView) rootView.findViewById(R.id.iv_pk_close_voide);
        pkCloseButton = (ImageView) rootView.findViewById(R.id.iv_pkvideo_close);
        pkCloseVideoView.setOnClickListener(this);
        pkCloseButton.setOnClickListener(this);
        pkVideoClickView.setOnClickListener(this);
        pkVideoContainer.setVisibility(8);
    }

    final void setupPlayers() {
        // The push domain is resolved before the RTMP URL. The voice helper is built once, the
        // activity helper on every call, and the magic panel last. The PK match status and anchor
        // info are requested only when the user owns a room (rid not "0").
        resolvePushDomain();
        updatePushUrl();
        if (roomInfo != null && voiceHelper == null) {
            voiceHelper = new VoiceRoomHelper(getActivity(), voiceRootLayout, null, null, stageEntryView, teamPkEntryView,
                    roomInfo, true);
            voiceHelper.setListener(new VoiceRoomListener(this));
        }
        keyEventHandler = new PhoneLiveActivityHelper(activityLayout, getActivity(), new PhoneLiveCallback(this), roomType);
        keyEventHandler.setStateListener(new PhoneLiveStateListener(this));
        keyEventHandler.setResultListener(new PhoneLiveResultListener(this));
        UserBase user = AppGlobals.currentUser;
        if (user != null && user.getRid() != null && !AppGlobals.currentUser.getRid().equals("0")) {
            requestPkMatchStatus();
            requestAnchorInfo(roomId);
        }
        magicHelper = new MagicPanelHelper(getActivity(), magicStub);
        magicHelper.setListener(new MagicPanelListener(this));
    }

    private void hideChatList() {
        ViewGroup viewGroup = this.chatRecyclerView;
        if (viewGroup != null) {
            viewGroup.setVisibility(8);
        }
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public View getFragmentView() {
        return getView();
    }

    @Override
    public ArrayList<UserBase> getUserList() {
        return userListHelper.getUserList();
    }

    @Override
    public void onLoveFansClick() {
        openLoveFansPanel();
    }

    @Override
    public void refreshPkState() {
        PkLiveHelper helper = pkHelper;
        // Asks the PK helper to reload its PK info.
        if (helper != null) {
            helper.refreshPkInfo();
        }
    }

    public void resetPkVideo() {
        PkLiveHelper helper = pkHelper;
        if (helper != null) {
            helper.resetVideo();
        }
    }

    public void requestPkMatchStatus() {
        NetHttpClient.getInstance().request("https://api.live.example/live/roompk/getPkMatchStatus", null,
                new PkMatchStatusCallback(this));
    }

    public void updatePushUrl() {
        RoomInfo roomInfo = this.roomInfo;
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getLiveup_domain()) && !TextUtils.isEmpty(this.roomInfo.getM_s())) {
            rtmpUrl = this.roomInfo.getLiveup_domain() + this.roomInfo.getM_s();
        } else if (AppGlobals.currentUser.getRid() != null && !AppGlobals.currentUser.getRid().equals("0")) {
            TipUtils.showTip("\u670d\u52a1\u5668\u6d41\u5730\u5740\u8fd4\u56de\u9519\u8bef\uff01");
        }
    }

    public void closePkVideo() {
        // Dismisses the PK panel, hides the video, pauses it if it is playing, and resets the
        // helper's video state.
        PkMatchHelper pkControlHelper = this.pkControlHelper;
        if (pkControlHelper != null) {
            pkControlHelper.dismiss();
        }
        pkVideoContainer.setVisibility(8);
        ZalvoTiaVideoView videoView = pkVideoView;
        if (videoView != null && videoView.isPlaying()) {
            pkVideoView.pause();
        }
        resetPkVideo();
    }

    public void refreshBlackHouseState() {
        // Outside the black house, the punishment icon is hidden and is_bhouse becomes "0". The
        // record badge shows succnum when it is 3 or more: "12" shows as "12", "3" shows as " 3",
        // and "2" stays hidden. Inside the black house, the icon shows and is_bhouse becomes "1".
        if (roomInfo.getBlackHouse() == 0) {
            pkPunishmentIcon.setVisibility(8);
            PkMatchHelper pkControlHelper = this.pkControlHelper;
            if (pkControlHelper != null && pkControlHelper.getPkInfo() != null) {
                this.pkControlHelper.getPkInfo().setIs_bhouse("0");
            }
            pkRecordView.setVisibility(8);
            if (roomInfo.getBhouse() != null && !TextUtils.isEmpty(roomInfo.getBhouse().getSuccnum())
                    && Integer.valueOf(roomInfo.getBhouse().getSuccnum()).intValue() >= 3) {
                pkRecordView.setVisibility(0);
                if (Integer.valueOf(roomInfo.getBhouse().getSuccnum()).intValue() >= 10) {
                    pkRecordView.setText(roomInfo.getBhouse().getSuccnum());
                } else {
                    pkRecordView.setText(" " + roomInfo.getBhouse().getSuccnum());
                }
            }
        } else {
            pkPunishmentIcon.setVisibility(0);
            PkMatchHelper pkControlHelper = this.pkControlHelper;
            if (pkControlHelper != null && pkControlHelper.getPkInfo() != null) {
                this.pkControlHelper.getPkInfo().setIs_bhouse("1");
            }
        }
        // The head frame loads only when the record badge is hidden. The coin, viewer-count and
        // name texts are always refreshed from roomInfo.
        ImageLoaderUtils.loadCircleImage(getActivity(), roomInfo.getHeadimage(), anchorHeadView.getIv_head());
        if (pkRecordView.getVisibility() != 0) {
            anchorHeadView.loadBoxImage(roomInfo.getHeadframe());
        }
        coinCountView.setText("" + roomInfo.getHotprice());
        attentionTextView.setText(AppGlobals.appContext.getResources()
                .getString(R.string.mb_liveroom_anchorinfo, "" + roomInfo.getUsercount()));
        anchorNameView.setText(roomInfo.getNickname());
    }

    public void keepHeartBeating() {
        // The timestamp is stamped before the login check. Without a user the method returns
        // without posting MSG_KEEP_HEART, which ends the loop.
        lastHeartBeatTime = System.currentTimeMillis();
        Log.e("RRRRRR", "keepHeartBeating mCurrentDuration =" + lastHeartBeatTime);
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("rid", roomId);
        // The signature is md5(md5(uid + roomId) + a fixed suffix); updateLiveStatus signs the
        // same way.
        nSRequestParams.put("str",
                DeviceUtils.md5(DeviceUtils.md5(AppGlobals.currentUser.getUid() + roomId) + "live#$%time@.list"));
        httpClient.request("https://api.live.example/live/usermic/heartLive", nSRequestParams, new HeartLiveCallback(this));
        // Schedules the next heartbeat check 30 seconds later.
        mainHandler.sendEmptyMessageDelayed(5002, 30000L);
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @SuppressLint("WrongConstant")
    public void startScreenCapture() {
        // Asks for media-projection consent (API 21 and above) with request code 14. A failure to
        // start shows a toast instead.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                getActivity()
                        .startActivityForResult(((MediaProjectionManager) getActivity()
                        .getSystemService("media_projection")).createScreenCaptureIntent(), 14);
            } catch (Exception e1) {
                ToastUtils.showCenter(AppGlobals.appContext,
                        "\u5f53\u524d\u8bbe\u5907\u4e0d\u652f\u6301\u8be5\u884c\u4e3a\u3002");
            }
        } else {
            ToastUtils.showCenter(AppGlobals.appContext,
                    "\u7cfb\u7edf\u7248\u672c\u8fc7\u4f4e,\u65e0\u6cd5\u622a\u5c4f");
        }
    }

    @Override
    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void requestRobotConfig() {
        // Without roomInfo no request is made. RobotConfigCallback handles the reply for this room
        // type.
        if (roomInfo == null) {
            return;
        }
        NetHttpClient client = NetHttpClient.getInstance();
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("roomType", roomInfo.getRoomType());
        client.request("https://api.live.example/common/getRobotConfig", nSRequestParams, new RobotConfigCallback(this));
    }

    protected void sendDelayedRefresh() {
        // Drops every pending refresh before posting one, so calls within 50 ms of each other end
        // up as a single MSG_REFRESH_DELAYED.
        Handler handler = refreshHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            Handler handler1 = refreshHandler;
            handler1.sendMessageDelayed(handler1.obtainMessage(8194), 50L);
        }
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public boolean handleBackPressed() {
        // Shows the footer and never consumes the back press.
        setFooterVisible(true);
        return false;
    }

    @Override
    public void requestPkingData() {
        NetHttpClient client = NetHttpClient.getInstance();
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("rid", roomInfo.getRid());
        client.request("https://api.live.example/live/roompk/getPkingData", nSRequestParams, new PkingDataCallback(this));
    }

    @Override
    public UserBase getCurrentUser() {
        return currentUser;
    }

    @Override
    public void closeRoom() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            updateLiveStatus(1);
            IAliLivePush push = livePush;
            if (push != null) {
                push.exitRoom();
            }
            if (getActivity() != null && getActivity() != null) {
                getActivity().finish();
            }
            Handler handler = this.mainHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                this.mainHandler = null;
            }
            danmuView.stop();
            LocalBroadcastHelper.getInstance().sendBroadcast("action_closeing_liveroom", 1048581, null);
            sendDelayedRefresh();
        }
    }

    @Override
    public void showGiftPanel() {
        if (AppGlobals.currentUser == null) {
            if (getActivity() != null) {
                LiveUtils.showLoginDialog(getActivity(),
                        AppGlobals.appContext.getResources().getString(R.string.live_login_more));
            }
            return;
        }
        setFooterVisible(false);
        chatHelper.show();
        chatHelper.setOnDismissListener(dismissListener);
        if (AppGlobals.currentUser == null && getActivity() != null) {
            LiveUtils.showLoginDialog(getActivity(),
                    AppGlobals.appContext.getResources().getString(R.string.live_login_more));
        }
    }

    public void requestScreenshot(boolean screenshotRequested) {
        // The file name comes from the current time, for example "screenshot_1700.png" at millis
        // 1700.
        this.screenshotRequested = screenshotRequested;
        screenshotName = "screenshot_" + System.currentTimeMillis() + ".png";
        startScreenCapture();
    }

    @Override
    public void onFullScreenBack() {
        boolean fullscreenShown = this.pkFullscreenShown;
    }

    public void setFooterVisible(boolean z) {
        // Hiding uses INVISIBLE (4), so the footer keeps its space in the layout.
        View view = footerLayout;
        if (view != null) {
            if (z) {
                view.setVisibility(0);
            } else {
                view.setVisibility(4);
            }
        }
    }

    @Override
    public void takeScreenshot(boolean z) {
        requestScreenshot(z);
    }

    public void updateUserInfo(UserBase userBase) {
        ChatSendHelper userListHelper = this.userListHelper;
        if (userListHelper != null) {
            userListHelper.setSelectedUser(userBase);
        }
        LiveGiftHelper chatHelper = this.chatHelper;
        if (chatHelper != null) {
            chatHelper.setTargetUser(userBase);
        }
    }

    public void updateLiveStatus(int type) {
        // Only type 3 may run without a user. Type 1 also requests the end-live data. Every
        // accepted call stops the push before reporting the status with location, room type and
        // tag.
        if (AppGlobals.currentUser == null && type != 3) {
            return;
        }
        if (type == 1) {
            requestEndLiveData();
        }
        IAliLivePush push = livePush;
        if (push != null) {
            push.stopPush();
        }
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("rid", roomId);
        nSRequestParams.put("type", type);
        nSRequestParams.put("slogan", slogan);
        nSRequestParams.put("location", location);
        nSRequestParams.put("province", province);
        nSRequestParams.put("latitude", Double.valueOf(latitude));
        nSRequestParams.put("longitude", Double.valueOf(longitude));
        nSRequestParams.put("roomType", roomType);
        nSRequestParams.put("tag", liveTag);
        // Type 3 signs with tokenPrefix; every other type signs with the current user's uid.
        if (type == 3) {
            nSRequestParams.put("str",
                    DeviceUtils.md5(DeviceUtils.md5(tokenPrefix + roomId) + "live#$%time@.list"));
        } else {
            nSRequestParams.put("str",
                    DeviceUtils.md5(DeviceUtils.md5(AppGlobals.currentUser.getUid() + roomId) + "live#$%time@.list"));
        }
        httpClient.request("https://api.live.example/live/usermic/live", nSRequestParams, new LiveStatusCallback(this, type));
    }

    private void showTipPopup(View view) {
        // Shows a tip popup anchored at the given view; TipPopupListener handles its events.
        TipPopupWindow popup = new TipPopupWindow();
        popup.init(getActivity());
        popup.showAt(view);
        popup.setListener(new TipPopupListener(this));
    }

    private void checkCardTime(String rid) {
        // Asks the server how long this room's function card has left; CardHaveTimeCallback
        // applies the reply.
        NetHttpClient client = NetHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("rid", rid);
        client.request("https://api.live.example/api/useCard/getCardHaveTime", nSRequestParams, new CardHaveTimeCallback(this));
    }

    private void playPkVideo(String url) {
        // An empty URL shows a toast instead of playing. A stream already playing is released
        // before the new path is set.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showCenter(getActivity(), "\u64ad\u653e\u5730\u5740\u6570\u636e\u5f02\u5e38!");
            return;
        }
        ZalvoTiaVideoView videoView = pkVideoView;
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            pkVideoView.release();
        }
        pkVideoView.setVideoPath(url);
        // The new stream takes the volume last chosen by setPkVideoMute.
        if (volumeOn) {
            pkVideoView.setVolume(1.0F);
        } else {
            pkVideoView.setVolume(0.0F);
        }
        pkVideoView.setAutoPlay(true);
        // Auto-play is enabled, and play also runs once the stream is prepared.
        pkVideoView.setOnPreparedListener(() -> pkVideoView.play());
        pkVideoView.start();
    }

    private void onMoreItemClick(int itemId) {
        // Item ids: 7 picture-live dialog, 1 share (only with a share URL), 2 toggles the shoot-MV
        // panel unless recording, 3 camera switch, 4 effect panel, 5 sticker panel, 6 music panel.
        // Items 3 and 4 are refused during picture live.
        LogUtil.e("MBLiveMoreCommenDialog >> ", "" + itemId);
        if (livePush != null && itemId == 7) {
            showPicLiveDialog();
            return;
        }
        if (itemId == 1) {
            RoomInfo roomInfo = this.roomInfo;
            if (roomInfo != null && (roomInfo.getShare() != null && !TextUtils.isEmpty(this.roomInfo.getShare().getUrl()))
                    && getActivity() != null) {
                showShareDialog(getActivity());
            }
            return;
        }
        if (itemId == 2) {
            ShootMvHelper mvHelper = shootMvHelper;
            if (!mvHelper.isRecording) {
                if (mvHelper.isShowing()) {
                    shootMvHelper.hide();
                } else {
                    shootMvHelper.show();
                }
            } else {
                ToastUtils.showCenter(getActivity(), "\u6b63\u5728\u5f55\u5236\u72b6\u6001!");
            }
            return;
        }
        if (itemId == 3) {
            if (isPicLive) {
                TipUtils.showTip("\u56fe\u7247\u76f4\u64ad\u4e0d\u53ef\u5207\u6362\u6444\u50cf\u5934\uff01");
                return;
            }
            switchCamera();
            ToastUtils.showCenter(getActivity(), "\u5207\u6362\u6210\u529f!");
            return;
        }
        IAliLivePush push = livePush;
        if (push != null && itemId == 4) {
            if (isPicLive) {
                TipUtils.showTip("\u56fe\u7247\u76f4\u64ad\u4e0d\u53ef\u5f00\u542f\u7f8e\u989c\uff01");
                return;
            }
            push.showEffectPanel(this, effectBoardLayout, R.id.fl_effect_board, "EffectFragment");
            return;
        }
        IAliLivePush push1 = livePush;
        if (push1 != null && itemId == 5) {
            push1.bindActivity(getActivity());
            livePush.openStickerPanel();
            return;
        }
        IAliLivePush push2 = livePush;
        if (push2 != null && itemId == 6) {
            push2.bindActivity(getActivity());
            livePush.openMusicPanel();
            StatisticsUtil.onEvent("500032");
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.mb_fragment_playliveroom, null);
    }

    @Override
    public void onUserClick(UserBase userBase) {
        updateUserInfo(userBase);
    }

    private void requestAnchorInfo(String rid) {
        // No request is made for an empty room id; AnchorInfoCallback applies the reply.
        if (TextUtils.isEmpty(rid)) {
            return;
        }
        NetHttpClient client = NetHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("rid", rid);
        client.request("https://api.live.example/v2/room_userlist/getAnchorInfo", nSRequestParams, new AnchorInfoCallback(this));
    }

    public void setPkVideoMute(boolean z) {
        // Muting sets volume 0 and the closed icon; unmuting sets volume 1 and the open icon.
        // volumeOn records the choice for later streams.
        ZalvoTiaVideoView videoView = pkVideoView;
        if (videoView != null) {
            if (z) {
                videoView.setVolume(0.0F);
                volumeOn = false;
                pkCloseVideoView.setImageResource(R.drawable.pkvideo_close);
            } else {
                videoView.setVolume(1.0F);
                volumeOn = true;
                pkCloseVideoView.setImageResource(R.drawable.pkvideo_open);
            }
        }
    }

    private void openActivityDialog(ActivityInformation information) {
        // Needs a logged-in user. The soft keyboard is hidden before the web activity dialog
        // opens.
        if (getActivity() != null && information != null) {
            if (AppGlobals.currentUser == null) {
                LiveUtils.showLoginDialog(getActivity(),
                        AppGlobals.appContext.getResources().getString(R.string.live_login_more));
                return;
            }
            DeviceUtils.hideInputMethod(getActivity());
            WebActivityDialog.create(getActivity(), information, roomInfo, roomId, false);
        }
    }

    private void updateLiveDomain(RoomInfo info, boolean z) {
        // Rebuilds the RTMP URL from the given room. Passing true also calls emptyRefreshHook,
        // which has no body.
        if (info != null && !TextUtils.isEmpty(info.getLiveup_domain()) && !TextUtils.isEmpty(info.getM_s())) {
            rtmpUrl = info.getLiveup_domain() + info.getM_s();
            if (z) {
                emptyRefreshHook();
            }
        }
    }

    @Override
    public void setChatTarget(UserBase userBase) {
        userListHelper.setChatTarget(userBase);
    }

    final void showConfirmDialog(String title, String content) {
        // ConfirmDialogCallback handles the user's choice.
        LiveUtils.showConfirmDialog(getActivity(), title, content, new ConfirmDialogCallback(this));
    }

    public void addDanmu(ChatMessage message) {
        // The key is the current millis, so two danmu added in the same millisecond share a key.
        DanmuItem item = new DanmuItem();
        item.key = "" + System.currentTimeMillis();
        item.postContent = message.getContent();
        item.posterName = message.getNickname();
        item.posterAvatarUrl = message.getAvatarUrl120();
        danmuView.addDanmu(item);
    }

    public void requestRoomLiveInfo(boolean z) {
        // The request uses the current user's own room id, not roomId; RoomLiveInfoCallback gets
        // the flag.
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("rid", AppGlobals.currentUser.getRid());
        nSRequestParams.put("roomType", roomType);
        NetHttpClient.getInstance().request("https://api.live.example/live/roomlive/getRoomLiveInfo", nSRequestParams,
                new RoomLiveInfoCallback(this, z));
    }

    private void showScreenshotDialog(Bitmap bitmap) {
        // Dialog that cannot be cancelled and shows the captured bitmap. Clearing
        // FLAG_ALT_FOCUSABLE_IM (131072) lets the window use the keyboard normally. The dismiss
        // listener holds the bitmap, and the five share targets share one ScreenshotShareCallback.
        screenshotDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        if (!screenshotDialog.isShowing()) {
            screenshotDialog.show();
        }
        Window window = screenshotDialog.getWindow();
        screenshotDialog.setCancelable(false);
        screenshotDialog.setCanceledOnTouchOutside(false);
        screenshotDialog.setOnDismissListener(new ScreenshotDismissListener(this, bitmap));
        window.setWindowAnimations(R.style.dialogWindowAnim);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.screenshot_pop, null);
        window.setContentView(view);
        window.clearFlags(131072);
        ImageView deleteView = (ImageView) view.findViewById(R.id.screenshot_pop_del);
        ImageView screenshotView = (ImageView) view.findViewById(R.id.iv_screenshot);
        LinearLayout wechatLayout = (LinearLayout) view.findViewById(R.id.share_wx);
        LinearLayout momentsLayout = (LinearLayout) view.findViewById(R.id.share_wxc);
        LinearLayout qqLayout = (LinearLayout) view.findViewById(R.id.share_qq);
        LinearLayout qzoneLayout = (LinearLayout) view.findViewById(R.id.share_qqzone);
        LinearLayout weiboLayout = (LinearLayout) view.findViewById(R.id.share_sina);
        screenshotView.setImageBitmap(bitmap);
        deleteView.setOnClickListener(new ScreenshotCloseClickListener(this));
        ScreenshotShareCallback shareCallback = new ScreenshotShareCallback(this);
        wechatLayout.setOnClickListener(new ShareWechatClickListener(this, shareCallback));
        momentsLayout.setOnClickListener(new ShareMomentsClickListener(this, shareCallback));
        qqLayout.setOnClickListener(new ShareQqClickListener(this, shareCallback));
        qzoneLayout.setOnClickListener(new ShareQzoneClickListener(this, shareCallback));
        weiboLayout.setOnClickListener(new ShareWeiboClickListener(this, shareCallback));
    }

    @Override
    public ChatSendHelper getChatSendHelper() {
        return userListHelper;
    }

    @Override
    public void onUserChosen(UserBase userBase) {
        updateUserInfo(userBase);
    }

    @Override
    public void showInput(String hint) {
        MBInputDialogHelper inputDialogHelper = this.inputDialogHelper;
        if (inputDialogHelper != null) {
            inputDialogHelper.show(true, false);
            if (!TextUtils.isEmpty(hint)) {
                this.inputDialogHelper.setInputViewHint(hint);
            }
        }
        View clickOverlay = this.clickOverlay;
        if (clickOverlay != null) {
            clickOverlay.setVisibility(0);
        }
    }

    public synchronized void onChatMessage(ChatMessage message) {
        int msgId = message.getMsgId();
        // Exiting `filters` skips every filter below. Exiting `stealthCheck` runs only the
        // stealth-card check. Exiting `giftCheck` runs the group filter and then the stealth
        // check.
        filters: {
            stealthCheck: {
                giftCheck: {
                    // msgId 3 skips the block below and goes straight to the own-message check,
                    // then the group filter, then the stealth check, which never drops a msgId 3
                    // message.
                    if (msgId != 3) {
                        if (msgId == 4) {
                            return;
                        }
                        if (msgId == 8) {
                            break giftCheck;
                        }
                        if (msgId == 9 || msgId == 26) {
                            break filters;
                        }
                        // Wealth-level upgrade notices (upgrade not 2) go straight into the list.
                        // Another user's stealth upgrade is dropped. A missing adapter is rebuilt
                        // and this message is dropped.
                        if (msgId == 27) {
                            if (message.getIsUpWealthLevel() == 1 && message.getUpgrade() != 2) {
                                if (message.getStealthState() == 1 && AppGlobals.currentUser != null
                                        && !TextUtils.equals("" + AppGlobals.currentUser.getUid(),
                                        "" + message.getUid())) {
                                    return;
                                }
                                if (chatAdapter == null) {
                                    LogUtil.d("ChatFragment", "publicChatAdapter \u88ab\u9500\u6bc1");
                                    initChatAdapter();
                                    if (chatAdapter != null) {
                                        chatAdapter.setRoomInfo(roomInfo);
                                    }
                                    return;
                                }
                                chatAdapter.addMessage(message);
                                chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                                return;
                            }
                            return;
                        }
                        if (msgId == 34) {
                            break filters;
                        }
                        if (msgId == 35) {
                            return;
                        }
                        // -33 adds the message with a smooth scroll. If the adapter is missing it
                        // falls out of the switch to the own-message check.
                        switch (msgId) {
                            case -33:
                                if (chatAdapter != null) {
                                    LogUtil.d("\u6211\u53d1\u51fa\u7684");
                                    chatAdapter.addMessage(message);
                                    chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                                    return;
                                }
                                break;
                            case 11:
                            case 23:
                            case 74:
                            case 78:
                            case 90:
                            case 212:
                            case 335:
                            case 1008:
                            case 1010:
                            case 1100:
                                break filters;
                            // 1001 only has to pass the stealth-card check.
                            case 1001:
                                break stealthCheck;
                            // Listed negative ids and 14 to 18 skip every filter. -6, -3 and -2
                            // are dropped, as is every id not listed here.
                            default:
                                switch (msgId) {
                                    case -7:
                                    case -5:
                                    case -4:
                                    case -1:
                                        break filters;
                                    case -6:
                                    case -3:
                                    case -2:
                                        return;
                                    default:
                                        switch (msgId) {
                                            case 14:
                                            case 15:
                                            case 16:
                                            case 17:
                                            case 18:
                                                break filters;
                                            default:
                                                return;
                                        }
                                }
                        }
                    }
                    // Messages that this user sent are not shown a second time.
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == message.getUid()) {
                        return;
                    }
                }
                // Gifts from the filtered groups never reach the chat list.
                if (isFilteredGroup(message.getGid())) {
                    return;
                }
            }
            // Stealth-card senders are hidden for every msgId except 3.
            if (message.getStealthCard() == 1 && message.getMsgId() != 3) {
                return;
            }
        }
        // A lianmai message (212) without info, or with type 2, 3, 6, 7 or 9, is dropped.
        if (message.getMsgId() == 212 && (message.getVoiceLianMaiInfo() == null
                || message.getVoiceLianMaiInfo().type == 2 || message.getVoiceLianMaiInfo().type == 3
                || message.getVoiceLianMaiInfo().type == 6 || message.getVoiceLianMaiInfo().type == 7
                || message.getVoiceLianMaiInfo().type == 9)) {
            return;
        }
        // Gift messages with any of these four gids are dropped.
        if (message.getMsgId() == 8 && (message.getGid() == 2000084 || message.getGid() == 2000085
                || message.getGid() == 2000086 || message.getGid() == 2000240)) {
            return;
        }
        // A non-empty type must parse to 1 through 6 to be shown.
        if (!TextUtils.isEmpty(message.getType())) {
            switch (Integer.valueOf(message.getType())) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                default:
                    return;
            }
        }
        // When the adapter is missing it is rebuilt and this message is dropped; otherwise the
        // message is added and the list scrolls to the end.
        if (chatAdapter == null) {
            LogUtil.d("ChatFragment", "publicChatAdapter \u88ab\u9500\u6bc1");
            initChatAdapter();
            if (chatAdapter != null) {
                chatAdapter.setRoomInfo(roomInfo);
            }
        } else {
            chatAdapter.addMessage(message);
            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    public void showCloseDialog(String tip, boolean hideAffirm) {
        // Opens only if no close dialog is already showing. If the end-live or activity layout is
        // visible, the activity finishes instead of showing the dialog, but the dialog is still
        // set up. The dialog is as wide as the screen's short side.
        if (getActivity() != null) {
            AlertDialog dialog = closeDialog;
            if (dialog == null || !dialog.isShowing()) {
                closeDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog)
                        .create();
                if (!ViewUtils.isVisible(endLiveLayout) && !ViewUtils.isVisible(activityLayout)) {
                    closeDialog.show();
                } else {
                    getActivity().finish();
                }
                closeDialog.setCancelable(false);
                closeDialog.setCanceledOnTouchOutside(false);
                Window window = closeDialog.getWindow();
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.close_play, null);
                WindowManager.LayoutParams attributes = closeDialog.getWindow().getAttributes();
                attributes.width = AppGlobals.getShortSide(getActivity());
                closeDialog.getWindow().setAttributes(attributes);
                window.setContentView(view);
                window.setGravity(17);
                window.clearFlags(131072);
                ((TextView) view.findViewById(R.id.tv_user_token)).setText(tip);
                view.findViewById(com.ixvavel.xjj.R.id.tv_cancel).setOnClickListener(new CloseDialogCancelListener(this, tip));
                // hideAffirm removes the confirm button, which the stream-break path uses.
                if (hideAffirm) {
                    view.findViewById(R.id.tv_affirm).setVisibility(8);
                }
                view.findViewById(R.id.tv_affirm).setOnClickListener(new CloseDialogAffirmListener(this));
            }
        }
    }

    public void setCoinCount(long count) {
        // Shows the given value as plain text.
        coinCountView.setText("" + count);
    }

    private void closeSlideView(Context context) {
        // Plays the bottom-out animation; SlideOutAnimationListener handles the end.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.activity_games_bottom_out);
        animation.setAnimationListener(new SlideOutAnimationListener(this));
        slideView.startAnimation(animation);
    }

    @Override
    public void onPkVideoClose(View view) {
        closePkVideo();
    }

    @Override
    public void onPkAnchorClick(PKAnchorInfo info) {
        // A null info or uid 0 is ignored. The card opens only when a push engine exists, with its
        // pushing flag taken from it.
        if (info != null && info.getUid() != 0L) {
            UserCardDialogHelper cardHelper = this.pkInviteHelper;
            if (cardHelper != null) {
                IAliLivePush push = livePush;
                if (push != null) {
                    cardHelper.setPushing(push.isPushing());
                    this.pkInviteHelper.show(getActivity(), this, new UserBean(roomInfo, info.getUid()));
                }
            }
        }
    }

    @Override
    public void followPkAnchor(View view, PKAnchorInfo info) {
        // Needs a login. Follows the PK opponent with identify 1 and the user's token, and
        // FollowAnchorCallback gets the tapped view.
        if (AppGlobals.currentUser == null) {
            LiveUtils.showLoginDialog(getActivity(),
                    AppGlobals.appContext.getResources().getString(R.string.live_login_sub));
            return;
        }
        NetHttpClient client = NetHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("followuid", info.getUid());
        nSRequestParams.put("identify", 1);
        nSRequestParams.put("token", AppGlobals.currentUser.getToken());
        client.request("https://api.live.example/user/subscribeFollow", nSRequestParams, new FollowAnchorCallback(this, view));
    }

    @Override
    public void showPkVideo(PKAnchorInfo info, String url) {
        LogUtil.d("\u5c55\u793aPK\u89c6\u9891");
        // Stores the opponent, shows the container, then plays the URL, which may be rejected if
        // empty.
        pkAnchorInfo = info;
        pkVideoContainer.setVisibility(0);
        playPkVideo(url);
    }

    private void showShareDialog(Activity activity) {
        // Keys of the five share targets, in grid order. The dialog sits at the bottom (gravity
        // 80) at screen short side × 190.5dp.
        List list = new ArrayList<>();
        list.add("wx_frend");
        list.add("wx_circle");
        list.add("wb");
        list.add("qq_frend");
        list.add("qq_zone");
        ShareAlerDialog dialog = new ShareAlerDialog(activity, R.style.share_dialog);
        dialog.show();
        dialog.getWindow()
                .setLayout(AppGlobals.getShortSide(activity), DeviceUtils.dip2px(activity, 190.5F));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.ns_share_dialog, null);
        window.setGravity(80);
        window.setContentView(view);
        window.setWindowAnimations(R.style.bottomAnimation);
        GridView shareGrid = (GridView) view.findViewById(com.ixvavel.xjj.R.id.gv_share);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_share_cache);
        shareGrid.setAdapter(new ShareGridAdapter(activity, list));
        shareGrid.setOnItemClickListener(new ShareItemClickListener(this, dialog, list, activity));
        cancelView.setOnClickListener(new ShareCancelClickListener(this, dialog));
    }

    public void processScreenshot(Bitmap bitmap) {
        // Saving runs on the shared thread pool, off the main thread.
        ThreadPoolManager.getInstance().execute(new ScreenshotSaveTask(this, bitmap));
    }

    /**
     * Has no body, so the tick message and updateLiveDomain's flag do nothing beyond incrementing
     * tickCount.
     */
    private void emptyRefreshHook() {}

    private boolean isFilteredGroup(int gid) {
        // Gids 2000731 and 2000732 are excluded from chat, gift and gift-list handling; every
        // other gid passes.
        return gid == 2000731 || gid == 2000732;
    }

    /**
     * Interface overrides from here on return fixed values (false, null, 0) or do nothing.
     */
    @Override
    public boolean isPlaybackMode() {
        return false;
    }

    @Override
    public LiveGameHelper getGameHelper() {
        return null;
    }

    @Override
    public UserBase getSelectedUser() {
        return null;
    }

    @Override
    public void onRoomReady() {}

    @Override
    public void onInputOpened() {}

    @Override
    public void onInputClosed() {}

    @Override
    public UserBase getPrivateChatUser() {
        return null;
    }

    @Override
    public void onAnchorFollowed() {}

    @Override
    public void onGiftPanelClosed() {}

    @Override
    public void onGuardOpened() {}

    @Override
    public void setLandscape(boolean z) {}

    @Override
    public void setMicEnabled(boolean z) {}

    @Override
    public void onPkStateChanged(int state) {}

    @Override
    public void setVoiceMuted(boolean z) {}

    @Override
    public void onCameraSwitched(int camera) {}

    @Override
    public void onUserEnter(UserBase userBase) {}

    @Override
    public void setFullScreen(boolean z) {}

    @Override
    public void setMicVolume(int volume) {}

    @Override
    public void onUserLeave(UserBase userBase) {}

    @Override
    public String getFragmentTag() {
        // Tag under which this fragment identifies itself to callers.
        return "\u624b\u673a\u76f4\u64adMBPlayLive";
    }

    @Override
    public void onStreamStopped() {}

    @Override
    public RoomMessageHelper getRoomMessageHelper() {
        return null;
    }

    @Override
    public ViewPager getViewPager() {
        return null;
    }

    @Override
    public void onGuardListClosed() {}

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onSensorChanged(SensorEvent event) {}

    @Override
    public void onShareClicked() {}

    @Override
    public boolean isAudience() {
        return false;
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onStreamStarted() {}

    @Override
    public boolean isAnchorSide() {
        return false;
    }

    @Override
    public LiveChildFragment getParentLiveFragment() {
        return null;
    }

    @Override
    public int getPlayState() {
        return 0;
    }

    @Override
    public ViewStub getGameViewStub() {
        return null;
    }

    /**
     * cnt counts consecutive checks with no BSSID, so each toast shows only when the network kind
     * changes.
     */
    class WifiStateReceiver extends BroadcastReceiver {
        int cnt = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetwork();
        }

        private void checkNetwork() {
            // A null BSSID is taken as no Wi-Fi link. The SSID, signal level and link speed are
            // read but not used.
            Context applicationContext = PlayLiveRoomFragment.this.getActivity().getApplicationContext();
            PlayLiveRoomFragment.this.getActivity();
            WifiInfo connectionInfo = ((WifiManager) applicationContext.getSystemService("wifi")).getConnectionInfo();
            if (connectionInfo.getBSSID() != null) {
                connectionInfo.getSSID();
                WifiManager.calculateSignalLevel(connectionInfo.getRssi(), 5);
                connectionInfo.getLinkSpeed();
                // Trace: the first check with no BSSID shows the mobile-network toast and sets cnt
                // to 1, and later checks stay quiet. When a BSSID returns with cnt 1, the Wi-Fi
                // toast shows and cnt resets to 0.
                if (cnt != 0) {
                    ToastUtils.show(PlayLiveRoomFragment.this.getActivity(),
                            "\u5f53\u524d\u4f7f\u7528WIFI\u7f51\u7edc");
                }
                cnt = 0;
            } else {
                if (cnt == 0) {
                    ToastUtils.show(PlayLiveRoomFragment.this.getActivity(),
                            "\u5f53\u524d\u4f7f\u7528\u624b\u673a\u7f51\u7edc");
                }
                cnt++;
                Handler handler = PlayLiveRoomFragment.this.mainHandler;
                if (handler != null) {
                    // While no BSSID is present, the same check runs again 5 seconds later through
                    // MSG_CHECK_WIFI.
                    handler.sendEmptyMessageDelayed(5004, 5000L);
                }
            }
        }
    }

    /**
     * Main-looper handler for every timed and socket message. It holds the fragment through a
     * SoftReference and drops messages while that fragment is detached or has no activity.
     */
    class MainHandler extends Handler {
        private final SoftReference<PlayLiveRoomFragment> ref;

        MainHandler(PlayLiveRoomFragment fragment) {
            super(Looper.getMainLooper());
            ref = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            PlayLiveRoomFragment fragment = ref.get();
            if (fragment != null && (fragment.getActivity() == null || !fragment.isAdded())) {
                return;
            }
            switch (message.what) {
                case 0:
                    // Appends pendingUsers to userList and refreshes the audience adapter,
                    // building it on first use.
                    if (PlayLiveRoomFragment.this.hasPendingUsers && !PlayLiveRoomFragment.this.usersShown) {
                        PlayLiveRoomFragment.this.userList.addAll(PlayLiveRoomFragment.this.pendingUsers);
                        if (PlayLiveRoomFragment.this.userListAdapter == null) {
                            PlayLiveRoomFragment.this.userListAdapter = new AudienceAdapter(
                                    PlayLiveRoomFragment.this.getContext(), PlayLiveRoomFragment.this.userList);
                        }
                        PlayLiveRoomFragment.this.userListAdapter.notifyDataSetChanged();
                    }
                    break;
                case 993:
                    PlayLiveRoomFragment.this.pkFlagView.setVisibility(0);
                    break;
                case 2399:
                    PlayLiveRoomFragment.this.requestRoomLiveInfo(false);
                    // Reschedules itself every 240 seconds.
                    PlayLiveRoomFragment.this.mainHandler.sendEmptyMessageDelayed(2399, 240000L);
                    break;
                case 7004:
                    PlayLiveRoomFragment.this.emptyRefreshHook();
                    PlayLiveRoomFragment.this.tickCount++;
                    break;
                case 5001:
                    break;
                case 5002:
                    {
                        boolean isValid = false;
                        long diffDuration = System.currentTimeMillis() - PlayLiveRoomFragment.this.lastHeartBeatTime;
                        // Valid means the last beat was under 170 s ago; for example, a beat 30 s
                        // ago gives 30000 < 170000. While pushing and valid, it beats again, and
                        // keepHeartBeating schedules the next check.
                        if (diffDuration < 170000L) {
                            isValid = true;
                        }
                        Log.e("RRRRRR",
                                "MSG_KEEP_HEART t=" + System.currentTimeMillis() + " mCurrentDuration="
                                + PlayLiveRoomFragment.this.lastHeartBeatTime + " mValidHeartDuration=170000 diffDuration= "
                                + diffDuration + " isValid= " + isValid);
                        if (PlayLiveRoomFragment.this.livePush.isPushing() && isValid) {
                            PlayLiveRoomFragment.this.keepHeartBeating();
                            Log.e("RRRRRR", "MSG_KEEP_HEART keepHeartBeating");
                        } else {
                            // A stale beat, for example 200 s old, shows the stream-break dialog
                            // without a confirm button if the fragment is visible and
                            // isStreamBreak is false. A toast always follows.
                            if (!isValid) {
                                if (PlayLiveRoomFragment.this.isAdded() && PlayLiveRoomFragment.this.isVisible()) {
                                    if (!PlayLiveRoomFragment.this.isStreamBreak) {
                                        PlayLiveRoomFragment.this.showCloseDialog(AppGlobals.appContext.getResources()
                                                .getString(R.string.mb_stream_break), true);
                                        Log.e("RRRRRR",
                                                "MSG_KEEP_HEART keepHeartBeating  !isValid diffDuration  ="
                                                + diffDuration + "  mValidHeartDuration=170000");
                                    }
                                }
                                Context context = AppGlobals.appContext;
                                ToastUtils.showCenter(context,
                                        context.getResources().getString(R.string.mb_stream_break));
                            }
                            // Every path that does not beat rechecks after 30 seconds, so the loop
                            // also survives a paused push.
                            PlayLiveRoomFragment.this.mainHandler.sendEmptyMessageDelayed(5002, 30000L);
                        }
                        break;
                    }
                case 5004:
                    PlayLiveRoomFragment.this.wifiReceiver.checkNetwork();
                    break;
                case 5005:
                    if (PlayLiveRoomFragment.this.systemMessageLayout.getVisibility() == 0) {
                        PlayLiveRoomFragment.this.systemMessageLayout.setVisibility(4);
                    } else {
                        PlayLiveRoomFragment.this.noticeHelper.onShow();
                        PlayLiveRoomFragment.this.systemMessageLayout.setVisibility(0);
                        String text = "<font color='#ff638a'>\u5e73\u53f0\u5b98\u65b9\uff1a</font>\u60a8\u5f53\u524d\u6b63\u5728\u3010"
                                + PlayLiveRoomFragment.this.channelName
                                + "\u3011\u9891\u9053,\u76f4\u64ad\u66f4\u7b26\u5408\u9891\u9053\u7684\u5185\u5bb9\uff0c\u5c06\u5f97\u5230\u66f4\u591a\u7c89\u4e1d\u5594\uff01";
                        PlayLiveRoomFragment.this.systemMessageView.setText(Html.fromHtml(text));
                        Handler handler = PlayLiveRoomFragment.this.mainHandler;
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(5005, 5000L);
                        }
                    }
                    break;
                case 10001:
                    PlayLiveRoomFragment.this.wifiBgView.setBackgroundResource(R.drawable.wifi_bg_yes);
                    PlayLiveRoomFragment.this.wifiTokenView.setText("\u6b63\u5e38");
                    break;
                case 10002:
                    PlayLiveRoomFragment.this.wifiBgView.setBackgroundResource(R.drawable.wifi_bg_not);
                    PlayLiveRoomFragment.this.wifiTokenView.setText("\u5361\u987f");
                    break;
                case 80000:
                    {
                        ChatMessage chatMessage = new ChatMessage();
                        String json = (String) message.obj;
                        // An empty payload is ignored.
                        if ("".equals(json)) {
                            return;
                        }
                        chatMessage.parseJson(json);
                        // Enter messages (1001) from uids below 10,000,000 skip the chat list. The
                        // same threshold keeps them out of the audience list further down.
                        if (chatMessage.getMsgId() != 1001 || chatMessage.getUid() >= 10000000L) {
                            PlayLiveRoomFragment.this.onChatMessage(chatMessage);
                        }
                        int msgId = chatMessage.getMsgId();
                        if (msgId == 9) {
                            // A win multiple of 500 or more plays the win effect, with the
                            // multiple passed in as the gid.
                            if (chatMessage.getWin_beishu() >= 500
                                    && PlayLiveRoomFragment.this.featureFlags.isWinEffectEnabled()
                                    && PlayLiveRoomFragment.this.giftAnimController != null) {
                                ChatMessage winMessage = new ChatMessage();
                                winMessage.setGid(chatMessage.getWin_beishu());
                                winMessage.setSource_type(1);
                                PlayLiveRoomFragment.this.giftAnimController.showWinEffect(winMessage);
                            }
                            break;
                        }
                        if (msgId == 35) {
                            break;
                        }
                        if (msgId == 36) {
                            if (PlayLiveRoomFragment.this.chatHelper != null) {
                                PlayLiveRoomFragment.this.chatHelper.updateGiftCount(chatMessage.getGid(),
                                        chatMessage.getGiftCount());
                            }
                            break;
                        }
                        if (msgId == 56 || msgId == 57) {
                            break;
                        }
                        if (msgId == 79) {
                            // Updates the activity banner (type -1) with the matching id from the
                            // message, then refreshes the banner.
                            for (BannerItem item : PlayLiveRoomFragment.this.bannerQueue) {
                                if (item.getType() == -1) {
                                    ActivityInformation information = (ActivityInformation) item;
                                    if (information.getId() == chatMessage.getId()) {
                                        information.setId(chatMessage.getId());
                                        information.setActivity_type(chatMessage.getActivity_type());
                                        information.setCurGeneration(chatMessage.getCurGeneration());
                                        information.setOpenType(chatMessage.getOpenType());
                                        information.setPosterbg(chatMessage.getPosterbg());
                                        information.setPosterurl(chatMessage.getPosterurl());
                                        information.setTotalGeneration(chatMessage.getTotalGeneration());
                                        PlayLiveRoomFragment.this.bannerView.refresh();
                                    }
                                }
                            }
                            break;
                        }
                        if (msgId == 80) {
                            // Records the new dan for the PK helper when this user's dan rises.
                            if (AppGlobals.currentUser != null
                                    && chatMessage.getUid() == AppGlobals.currentUser.getUid()
                                    && AppGlobals.currentUser.getDan() < chatMessage.getDan()
                                    && PlayLiveRoomFragment.this.pkHelper != null) {
                                PlayLiveRoomFragment.this.pkHelper.upgradeDan = chatMessage.getDan();
                                PlayLiveRoomFragment.this.pkHelper.danUpgraded = true;
                            }
                            break;
                        }
                        if (msgId == 200) {
                            // PK request timed out: the panel closes and a toast shows.
                            PlayLiveRoomFragment.this.pkControlHelper.dismiss();
                            ToastUtils.showCenter(AppGlobals.appContext, "PK\u53d1\u8d77\u8d85\u65f6");
                            break;
                        }
                        if (msgId == 201) {
                            // Type "1" shows a toast, and the PK info's sticker flag is always
                            // cleared.
                            if (chatMessage.getType().equals("1")) {
                                ToastUtils.show(PlayLiveRoomFragment.this.getActivity(), "\u89e3\u6551\u6210\u529f");
                            }
                            if (PlayLiveRoomFragment.this.pkControlHelper != null
                                    && PlayLiveRoomFragment.this.pkControlHelper.getPkInfo() != null) {
                                PlayLiveRoomFragment.this.pkControlHelper.getPkInfo().setIs_sticker(0);
                            }
                            break;
                        }
                        if (msgId == 1011) {
                            PlayLiveRoomFragment.this.chatAdapter.setTrueLoveNumberOne(chatMessage.getTruelove_numberone());
                            break;
                        }
                        // Viewer-count updates are applied only when the count is above 0 and the
                        // activity is alive.
                        if (msgId == 1100) {
                            LogUtil.i("robot", "--------------bobot-------------------");
                            if (chatMessage.getRoomcount() > 0
                                    && PlayLiveRoomFragment.this.attentionTextView != null
                                    && PlayLiveRoomFragment.this.getActivity() != null
                                    && !PlayLiveRoomFragment.this.getActivity().isFinishing()) {
                                PlayLiveRoomFragment.this.roomInfo.setUsercount(chatMessage.getRoomcount());
                                PlayLiveRoomFragment.this.attentionTextView.setText(AppGlobals.appContext.getResources()
                                        .getString(R.string.mb_liveroom_anchorinfo,
                                        "" + PlayLiveRoomFragment.this.roomInfo.getUsercount()));
                            }
                            break;
                        }
                        if (msgId == 1101) {
                            int roomcount = chatMessage.getJsonObj().optInt("roomcount");
                            if (roomcount > 0 && PlayLiveRoomFragment.this.attentionTextView != null
                                    && PlayLiveRoomFragment.this.getActivity() != null
                                    && !PlayLiveRoomFragment.this.getActivity().isFinishing()) {
                                PlayLiveRoomFragment.this.roomInfo.setUsercount(roomcount);
                                PlayLiveRoomFragment.this.attentionTextView.setText(AppGlobals.appContext.getResources()
                                        .getString(R.string.mb_liveroom_anchorinfo,
                                        "" + PlayLiveRoomFragment.this.roomInfo.getUsercount()));
                            }
                            break;
                        }
                        // All other ids go through this switch; 8 and 1010 skip it and reach the
                        // gift handling at the end.
                        if (msgId != 8 && msgId != 1010) {
                            switch (msgId) {
                                case 2:
                                    {
                                        // Updates the viewer count when it is positive and
                                        // refreshes that user's row in the audience list.
                                        int roomcount = chatMessage.getJsonObj().optInt("roomcount");
                                        if (roomcount > 0 && PlayLiveRoomFragment.this.attentionTextView != null) {
                                            PlayLiveRoomFragment.this.roomInfo.setUsercount(roomcount);
                                            if (PlayLiveRoomFragment.this.isAdded()) {
                                                PlayLiveRoomFragment.this.attentionTextView.setText(AppGlobals.appContext.getResources()
                                                        .getString(R.string.mb_liveroom_anchorinfo,
                                                        "" + PlayLiveRoomFragment.this.roomInfo.getUsercount()));
                                            }
                                        }
                                        if (PlayLiveRoomFragment.this.userListAdapter != null) {
                                            PlayLiveRoomFragment.this.userListAdapter.refreshUser(chatMessage.getUid());
                                        }
                                        break;
                                    }
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 21:
                                case 41:
                                case 59:
                                    break;
                                case 13:
                                    // A message with msgId 13 becomes danmu, and its hot price
                                    // updates the coin count.
                                    PlayLiveRoomFragment.this.addDanmu(chatMessage);
                                    PlayLiveRoomFragment.this.roomInfo.setHotprice(chatMessage.getHotprice());
                                    PlayLiveRoomFragment.this.setCoinCount(PlayLiveRoomFragment.this.roomInfo.getHotprice());
                                    break;
                                case 16:
                                    // Ban (16) and unban (17) change the send ability only when
                                    // the target is the current user.
                                    if (PlayLiveRoomFragment.this.currentUser != null
                                            && PlayLiveRoomFragment.this.currentUser.getUid() == chatMessage.getDstuid()) {
                                        LiveUtils.showToast("\u60a8\u88ab\u7981\u8a00");
                                        PlayLiveRoomFragment.this.userListHelper.isBanned = true;
                                    }
                                    break;
                                case 17:
                                    if (PlayLiveRoomFragment.this.currentUser != null
                                            && PlayLiveRoomFragment.this.currentUser.getUid() == chatMessage.getDstuid()) {
                                        LiveUtils.showToast("\u60a8\u88ab\u89e3\u9664\u7981\u8a00");
                                        PlayLiveRoomFragment.this.userListHelper.isBanned = false;
                                    }
                                    break;
                                case 18:
                                    if (PlayLiveRoomFragment.this.userListAdapter != null) {
                                        PlayLiveRoomFragment.this.userListAdapter.refreshUser(chatMessage.getUid());
                                    }
                                    break;
                                case 19:
                                    {
                                        // Code 200 and code 7 are ignored. Every other code shows
                                        // a toast and ends the live session with type 1.
                                        int code = chatMessage.getCode();
                                        if (code != 200) {
                                            if (code == 2) {
                                                ToastUtils.showCenter(PlayLiveRoomFragment.this.getActivity(),
                                                        "\u60a8\u7684\u5e10\u53f7\u5728\u5176\u4ed6\u5730\u65b9\u767b\u5f55\u4e86\uff0c\u76f4\u64ad\u95f4\u8fde\u63a5\u5df2\u65ad\u5f00\u3002");
                                                PlayLiveRoomFragment.this.updateLiveStatus(1);
                                            } else if (code == 3) {
                                                ToastUtils.showCenter(PlayLiveRoomFragment.this.getActivity(),
                                                        "\u8d26\u53f7\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                                                PlayLiveRoomFragment.this.updateLiveStatus(1);
                                            } else if (code != 7) {
                                                ToastUtils.showCenter(PlayLiveRoomFragment.this.getActivity(),
                                                        "\u8d26\u53f7\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u5f00\u64ad  code = "
                                                        + code);
                                                PlayLiveRoomFragment.this.updateLiveStatus(1);
                                            }
                                        }
                                        break;
                                    }
                                case 20:
                                    // Forced off the air: ends the live session and shows a toast.
                                    PlayLiveRoomFragment.this.updateLiveStatus(1);
                                    ToastUtils.showCenter(PlayLiveRoomFragment.this.getActivity(),
                                            "\u60a8\u5df2\u88ab\u7f51\u7ad9\u7ba1\u7406\u8005\u5f3a\u5236\u4e0b\u64ad\u3002");
                                    break;
                                case 31:
                                    // Stores the fan count and refreshes the fans and viewer
                                    // texts.
                                    if (PlayLiveRoomFragment.this.roomInfo != null) {
                                        PlayLiveRoomFragment.this.roomInfo.setFans_count(chatMessage.getAttCount());
                                    }
                                    if (PlayLiveRoomFragment.this.anchorFansView != null) {
                                        PlayLiveRoomFragment.this.anchorFansView.setText(AppGlobals.appContext.getResources()
                                                .getString(R.string.mb_live_anchor_fans,
                                                "" + PlayLiveRoomFragment.this.roomInfo.getFans_count()));
                                    }
                                    if (chatMessage.getAttCount() > 0 && PlayLiveRoomFragment.this.attentionTextView != null) {
                                        PlayLiveRoomFragment.this.attentionTextView.setText(AppGlobals.appContext.getResources()
                                                .getString(R.string.mb_liveroom_anchorinfo,
                                                "" + PlayLiveRoomFragment.this.roomInfo.getUsercount()));
                                    }
                                    break;
                                case 71:
                                    {
                                        // The first red packet builds the helper with the packet
                                        // stored on roomInfo; later packets only update it.
                                        RedPacket redPacket = new RedPacket();
                                        redPacket.setRedbag_downtime(chatMessage.getRedbag_downtime());
                                        redPacket.setRedbag_key(chatMessage.getRedbag_key());
                                        redPacket.setRedbag_count(chatMessage.getRedbag_count());
                                        redPacket.setRedbag_status(chatMessage.getRedbag_status());
                                        if (PlayLiveRoomFragment.this.redPacketHelper == null) {
                                            PlayLiveRoomFragment.this.roomInfo.setRedbag(redPacket);
                                            PlayLiveRoomFragment.this.redPacketHelper = new RedPacketHelper(
                                                    PlayLiveRoomFragment.this.getActivity(),
                                                    PlayLiveRoomFragment.this.redPacketLayout, PlayLiveRoomFragment.this.roomInfo);
                                            break;
                                        }
                                        PlayLiveRoomFragment.this.redPacketHelper.update(redPacket);
                                        break;
                                    }
                                case 83:
                                    // State "11" starts the PK as the anchor after closing the
                                    // panel; any other state stops and clears the PK. Both helpers
                                    // must exist.
                                    if (PlayLiveRoomFragment.this.pkHelper != null && PlayLiveRoomFragment.this.pkControlHelper != null) {
                                        if (chatMessage.getmPkData() != null
                                                && TextUtils.equals(chatMessage.getmPkData().getState(), "11")) {
                                            chatMessage.getmPkData().setAnchor(true);
                                            PlayLiveRoomFragment.this.pkControlHelper.dismiss();
                                            PlayLiveRoomFragment.this.pkHelper.startPk(chatMessage.getmPkData());
                                        } else {
                                            PlayLiveRoomFragment.this.pkHelper.stopPk();
                                            PlayLiveRoomFragment.this.pkHelper.clearPk();
                                        }
                                    }
                                    break;
                                case 210:
                                    LogUtil.d("\u6253\u5370\u66f4\u65b0\u5185\u5bb91111");
                                    break;
                                case 406:
                                    if (chatMessage.getContributionTopUserList() != null
                                            && PlayLiveRoomFragment.this.contributionView != null) {
                                        // Non-empty type-1 data is shown directly. Otherwise the
                                        // view reloads after a random 0–1999 ms delay, so rooms
                                        // receiving the same message do not all request at once.
                                        if (chatMessage.getContributionTopUserList().getType() == 1
                                                && chatMessage.getContributionTopUserList().getData() != null
                                                && !chatMessage.getContributionTopUserList().getData().isEmpty()) {
                                            PlayLiveRoomFragment.this.contributionView.setData(chatMessage.getContributionTopUserList());
                                        } else {
                                            PlayLiveRoomFragment.this.contributionView.postDelayed(
                                                    () -> PlayLiveRoomFragment.this.contributionView.refresh(
                                                            (long) PlayLiveRoomFragment.this.roomInfo.getRid()),
                                                    PlayLiveRoomFragment.this.random.nextInt(2000));
                                        }
                                    }
                                    break;
                                case 421:
                                    // Attaches the wealth-upgrade helper to rootView once, sets
                                    // the room id and shows the result.
                                    if (chatMessage.getWealthGradeResult() != null
                                            && PlayLiveRoomFragment.this.getActivity() != null
                                            && !PlayLiveRoomFragment.this.getActivity().isFinishing()) {
                                        if (PlayLiveRoomFragment.this.wealthGradeHelper == null) {
                                            PlayLiveRoomFragment.this.wealthGradeHelper = WealthUpgradeHelper.getInstance(
                                                    PlayLiveRoomFragment.this.getActivity());
                                        }
                                        if (PlayLiveRoomFragment.this.rootView != null
                                                && PlayLiveRoomFragment.this.wealthGradeHelper.getParentView() == null) {
                                            PlayLiveRoomFragment.this.wealthGradeHelper.attach(PlayLiveRoomFragment.this.rootView);
                                        }
                                        if (!TextUtils.isEmpty(PlayLiveRoomFragment.this.roomId)) {
                                            PlayLiveRoomFragment.this.wealthGradeHelper.setRoomId(PlayLiveRoomFragment.this.roomId);
                                        }
                                        PlayLiveRoomFragment.this.wealthGradeHelper.show(chatMessage.getWealthGradeResult());
                                    }
                                    break;
                                case 505:
                                    if (PlayLiveRoomFragment.this.oldUserReturnHelper != null
                                            && chatMessage.getOldUserReturnBean() != null) {
                                        PlayLiveRoomFragment.this.oldUserReturnHelper.show(chatMessage.getOldUserReturnBean());
                                    }
                                    break;
                                case 529:
                                    // Child type 2 spreads a positive accept-cake time to roomInfo
                                    // and both chat helpers. Child type 5 updates the first
                                    // festival banner item's rank and refreshes the banner.
                                    if (chatMessage.getChildType() == 2) {
                                        long acceptCakeTime = chatMessage.getAccept_cake_time();
                                        if (PlayLiveRoomFragment.this.roomInfo != null && acceptCakeTime > 0L) {
                                            PlayLiveRoomFragment.this.roomInfo.setAccept_cake_time(acceptCakeTime);
                                        }
                                        if (PlayLiveRoomFragment.this.userListHelper != null && acceptCakeTime > 0L) {
                                            PlayLiveRoomFragment.this.userListHelper.setAcceptCakeTime(acceptCakeTime);
                                        }
                                        if (PlayLiveRoomFragment.this.inputDialogHelper != null && acceptCakeTime > 0L) {
                                            PlayLiveRoomFragment.this.inputDialogHelper.setAccept_cake_time(acceptCakeTime);
                                        }
                                        break;
                                    }
                                    if (chatMessage.getChildType() == 5) {
                                        FoolFestivalRankChangeBean foolFestivalRankChangeBean = chatMessage.getFoolFestivalRankChangeBean();
                                        if (foolFestivalRankChangeBean != null
                                                && PlayLiveRoomFragment.this.bannerView != null
                                                && PlayLiveRoomFragment.this.bannerQueue != null
                                                && PlayLiveRoomFragment.this.bannerQueue != null
                                                && PlayLiveRoomFragment.this.bannerView != null
                                                && PlayLiveRoomFragment.this.bannerQueue.size() > 0) {
                                            for (BannerItem item : PlayLiveRoomFragment.this.bannerQueue) {
                                                if (item != null && item.getType() == 7
                                                        && item instanceof FoolFestivalBannerItem) {
                                                    ((FoolFestivalBannerItem) item).updateRank(foolFestivalRankChangeBean);
                                                    break;
                                                }
                                            }
                                            PlayLiveRoomFragment.this.bannerView.refresh();
                                        }
                                    }
                                    break;
                                case 537:
                                    {
                                        SummerGameData summerGameData = chatMessage.getSummerGameData();
                                        // Summer game data is forwarded only when the summer
                                        // helper exists.
                                        if (summerGameData != null && PlayLiveRoomFragment.this.summerHelper != null) {
                                            PlayLiveRoomFragment.this.summerHelper.update(summerGameData);
                                        }
                                        break;
                                    }
                                case 1001:
                                    // User entered: refreshes this user's levels if it is them,
                                    // updates the viewer count, adds non-stealth users to the
                                    // audience list, and plays the enter effects if enabled.
                                    if (PlayLiveRoomFragment.this.currentUser != null
                                            && PlayLiveRoomFragment.this.currentUser.getUid() == chatMessage.getUid()) {
                                        PlayLiveRoomFragment.this.currentUser.setWealthlevel(
                                                LiveUtils.getWealthLevel(Long.valueOf(chatMessage.getWealth())));
                                        PlayLiveRoomFragment.this.currentUser.setManagerLevel(chatMessage.getManagerLevel());
                                        PlayLiveRoomFragment.this.currentUser.setDan(chatMessage.getDan());
                                        PlayLiveRoomFragment.this.currentUser.setGrade(chatMessage.getGrade());
                                        PlayLiveRoomFragment.this.currentUser.setIdentity(chatMessage.getSrcidentity());
                                    }
                                    if (chatMessage.getRoomcount() > 0
                                            && PlayLiveRoomFragment.this.attentionTextView != null
                                            && PlayLiveRoomFragment.this.getActivity() != null
                                            && !PlayLiveRoomFragment.this.getActivity().isFinishing()) {
                                        PlayLiveRoomFragment.this.roomInfo.setUsercount(chatMessage.getRoomcount());
                                        PlayLiveRoomFragment.this.attentionTextView.setText(AppGlobals.appContext.getResources()
                                                .getString(R.string.mb_liveroom_anchorinfo,
                                                "" + PlayLiveRoomFragment.this.roomInfo.getUsercount()));
                                    }
                                    if (chatMessage.getUid() < 10000000L) {
                                        return;
                                    }
                                    if (chatMessage.getStealthCard() != 1
                                            && !PlayLiveRoomFragment.this.userList.contains(chatMessage)
                                            && PlayLiveRoomFragment.this.userListAdapter != null) {
                                        PlayLiveRoomFragment.this.userListAdapter.addUser(chatMessage);
                                    }
                                    if (PlayLiveRoomFragment.this.featureFlags.isEnterEffectEnabled()) {
                                        if (!TextUtils.isEmpty(chatMessage.getSpecialId())
                                                && PlayLiveRoomFragment.this.getActivity() != null
                                                && !PlayLiveRoomFragment.this.getActivity().isFinishing()) {
                                            // A new flying-effect helper is created for each
                                            // special entrance.
                                            PlayLiveRoomFragment.this.flyingEffectHelper = EnterEffectHelper.create(
                                                    PlayLiveRoomFragment.this.enterAnimView);
                                            PlayLiveRoomFragment.this.flyingEffectHelper.play(chatMessage);
                                        }
                                        // The gift-enter animation plays only for repeat entries
                                        // by non-stealth users while someone is logged in.
                                        if (chatMessage.getRepeat() == 1
                                                && chatMessage.getStealthCard() != 1
                                                && AppGlobals.currentUser != null
                                                && PlayLiveRoomFragment.this.giftEnterAnimHelper != null) {
                                            PlayLiveRoomFragment.this.giftEnterAnimHelper.show(chatMessage);
                                        }
                                    }
                                    break;
                                case 3001:
                                    ToastUtils.showCenter(PlayLiveRoomFragment.this.getActivity(),
                                            "\u60a8\u5df2\u7ecf\u89e6\u53d1\u4e86\u7f51\u7ad9\u7684\u5e95\u7ebf\uff0c\u804a\u5929\u5931\u8d25\u3002");
                                    break;
                                case 24:
                                    // Updates the current user's money and token coins from the
                                    // matching entry and refreshes the gift panel balance.
                                    if (AppGlobals.currentUser != null && chatMessage.getUpdateUsers() != null) {
                                        for (UserBase base : chatMessage.getUpdateUsers()) {
                                            if (AppGlobals.currentUser.getUid() == base.getUid()) {
                                                AppGlobals.currentUser.setMoney(base.getMoney());
                                                AppGlobals.currentUser.setTokencoin(base.getTokencoin());
                                                PlayLiveRoomFragment.this.chatHelper.refreshBalance();
                                            }
                                        }
                                    }
                                    break;
                                case 25:
                                    // Gift-list messages from the filtered groups are dropped; the
                                    // rest go to giftListHelper when it exists.
                                    if (PlayLiveRoomFragment.this.isFilteredGroup(chatMessage.getGid())) {
                                        return;
                                    }
                                    if (PlayLiveRoomFragment.this.giftListHelper != null) {
                                        PlayLiveRoomFragment.this.giftListHelper.onMessage(chatMessage);
                                    }
                                    break;
                                case 26:
                                    break;
                                case 92:
                                    if (PlayLiveRoomFragment.this.pkControlHelper == null) {
                                        PlayLiveRoomFragment.this.pkControlHelper = new PkMatchHelper(
                                                PlayLiveRoomFragment.this.getContext(), PlayLiveRoomFragment.this.pkCompetitionStub,
                                                PlayLiveRoomFragment.this.bannerTag, PlayLiveRoomFragment.this.pkBeginLayout);
                                    }
                                    LogUtil.d("");
                                    // gepktype 1 shows an incoming PK invite. 2 and 3 show a toast
                                    // and cancel that pkid.
                                    if (chatMessage.getGepktype() == 1) {
                                        PlayLiveRoomFragment.this.pkControlHelper.showInvite(chatMessage.getPkType(),
                                                chatMessage.getPkid(), chatMessage.getSrcheadimage(), chatMessage.getSrcnickname());
                                        break;
                                    }
                                    if (chatMessage.getGepktype() == 2) {
                                        ToastUtils.show(PlayLiveRoomFragment.this.getActivity(),
                                                "PK\u9080\u8bf7\u5df2\u7ecf\u53d6\u6d88\uff1b");
                                        PlayLiveRoomFragment.this.pkControlHelper.cancelInvite(chatMessage.getPkid());
                                        break;
                                    }
                                    if (chatMessage.getGepktype() == 3) {
                                        ToastUtils.show(PlayLiveRoomFragment.this.getActivity(),
                                                "PK\u9080\u8bf7\u5df2\u7ecf\u8d85\u65f6\uff1b");
                                        PlayLiveRoomFragment.this.pkControlHelper.cancelInvite(chatMessage.getPkid());
                                    }
                                    break;
                                case 93:
                                    if (PlayLiveRoomFragment.this.pkControlHelper == null) {
                                        PlayLiveRoomFragment.this.pkControlHelper = new PkMatchHelper(
                                                PlayLiveRoomFragment.this.getContext(), PlayLiveRoomFragment.this.pkCompetitionStub,
                                                PlayLiveRoomFragment.this.bannerTag, PlayLiveRoomFragment.this.pkBeginLayout);
                                    }
                                    // Reply to this anchor's PK request: type 1, 2 or 3 each close
                                    // the panel and show a matching toast.
                                    if (Integer.parseInt(chatMessage.getType()) == 1) {
                                        ToastUtils.showCenter(AppGlobals.appContext, "PK\u7533\u8bf7\u88ab\u63a5\u53d7");
                                        PlayLiveRoomFragment.this.pkControlHelper.dismiss();
                                        break;
                                    }
                                    if (Integer.parseInt(chatMessage.getType()) == 2) {
                                        PlayLiveRoomFragment.this.pkControlHelper.dismiss();
                                        ToastUtils.showCenter(AppGlobals.appContext, "PK\u7533\u8bf7\u88ab\u62d2\u7edd");
                                        break;
                                    }
                                    if (Integer.parseInt(chatMessage.getType()) == 3) {
                                        PlayLiveRoomFragment.this.pkControlHelper.dismiss();
                                        ToastUtils.showCenter(AppGlobals.appContext, "PK\u7533\u8bf7\u8d85\u65f6,\u8bf7\u91cd\u8bd5");
                                    }
                                    break;
                                case 94:
                                    // is_pk 1 starts the PK (type "3" restores a running one),
                                    // closes the panel, sets state 101 and clears pkIdle. is_pk 2
                                    // stops it, shows the result and refreshes the black house,
                                    // then sets pkIdle. is_pk 3 starts it again.
                                    if (chatMessage.getIs_pk() == 1) {
                                        if (TextUtils.equals("3", chatMessage.getType())) {
                                            PlayLiveRoomFragment.this.pkHelper.restorePk(chatMessage.getmPkData(), null);
                                        } else {
                                            PlayLiveRoomFragment.this.pkHelper.startPk(chatMessage.getmPkData());
                                        }
                                        PlayLiveRoomFragment.this.pkControlHelper.dismiss();
                                        PlayLiveRoomFragment.this.pkControlHelper.setState(101);
                                        PlayLiveRoomFragment.this.pkIdle = false;
                                    } else if (chatMessage.getIs_pk() == 2) {
                                        PlayLiveRoomFragment.this.pkHelper.stopPk();
                                        PlayLiveRoomFragment.this.pkHelper.showResult(chatMessage.getPkresult());
                                        PlayLiveRoomFragment.this.pkHelper.showResultAnim(chatMessage, PlayLiveRoomFragment.this);
                                        PlayLiveRoomFragment.this.refreshBlackHouseState();
                                        PlayLiveRoomFragment.this.pkIdle = true;
                                    } else if (chatMessage.getIs_pk() == 3) {
                                        PlayLiveRoomFragment.this.pkHelper.startPk(chatMessage.getmPkData());
                                    }
                                    LogUtil.e("ascacascascsa", "" + chatMessage.getIs_pk());
                                    break;
                                case 95:
                                    // Sets the PK timer, then makes sure a match helper exists.
                                    PlayLiveRoomFragment.this.pkHelper.setTimer(chatMessage.getTimer_num());
                                    if (PlayLiveRoomFragment.this.pkControlHelper == null) {
                                        PlayLiveRoomFragment.this.pkControlHelper = new PkMatchHelper(
                                                PlayLiveRoomFragment.this.getContext(), PlayLiveRoomFragment.this.pkCompetitionStub,
                                                PlayLiveRoomFragment.this.bannerTag, PlayLiveRoomFragment.this.pkBeginLayout);
                                    }
                                    break;
                                case 96:
                                    // Updates one anchor's PK score and the user reward.
                                    PlayLiveRoomFragment.this.pkHelper.updatePkPrice("" + chatMessage.getPkPriceAnchorUid(),
                                            chatMessage.getPkPrice(), chatMessage.getUserReward());
                                    break;
                                case 97:
                                    if (PlayLiveRoomFragment.this.roomInfo == null) {
                                        return;
                                    }
                                    // saveType 1 or 2 is a rescue: it clears the black house if
                                    // the rescued rid is this room and tells the PK helper. 3 or 4
                                    // stores the new bhouse, in the black house only when status
                                    // is "1". 5 clears it. Any other value is ignored.
                                    if (chatMessage.getSaveType() != 1 && chatMessage.getSaveType() != 2) {
                                        if (chatMessage.getSaveType() != 3 && chatMessage.getSaveType() != 4) {
                                            if (chatMessage.getSaveType() == 5) {
                                                PlayLiveRoomFragment.this.roomInfo.setBlackHouse(0);
                                                PlayLiveRoomFragment.this.roomInfo.setBhouse(null);
                                                if (PlayLiveRoomFragment.this.blackHouseDialog != null
                                                        && PlayLiveRoomFragment.this.blackHouseDialog.isShowing()) {
                                                    PlayLiveRoomFragment.this.blackHouseDialog.dismiss();
                                                }
                                                PlayLiveRoomFragment.this.refreshBlackHouseState();
                                            }
                                            break;
                                        }
                                        PKBlackHouse bhouse = chatMessage.getBhouse();
                                        if ("1".equals(bhouse.getStatus())) {
                                            PlayLiveRoomFragment.this.roomInfo.setBlackHouse(1);
                                        } else {
                                            PlayLiveRoomFragment.this.roomInfo.setBlackHouse(0);
                                            if (PlayLiveRoomFragment.this.blackHouseDialog != null
                                                    && PlayLiveRoomFragment.this.blackHouseDialog.isShowing()) {
                                                PlayLiveRoomFragment.this.blackHouseDialog.dismiss();
                                            }
                                        }
                                        PlayLiveRoomFragment.this.roomInfo.setBhouse(bhouse);
                                        PlayLiveRoomFragment.this.refreshBlackHouseState();
                                        break;
                                    }
                                    if (TextUtils.isEmpty(chatMessage.getSaveRid())) {
                                        return;
                                    }
                                    if (chatMessage.getSaveRid().equals("" + PlayLiveRoomFragment.this.roomInfo.getRid())) {
                                        PlayLiveRoomFragment.this.roomInfo.setBlackHouse(0);
                                        PlayLiveRoomFragment.this.roomInfo.setBhouse(null);
                                        if (PlayLiveRoomFragment.this.blackHouseDialog != null
                                                && PlayLiveRoomFragment.this.blackHouseDialog.isShowing()) {
                                            PlayLiveRoomFragment.this.blackHouseDialog.dismiss();
                                        }
                                    }
                                    PlayLiveRoomFragment.this.pkHelper.onRescued("" + chatMessage.getSaveRid());
                                    PlayLiveRoomFragment.this.refreshBlackHouseState();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        // Gift messages (msgId 8 and 1010)
                        if (PlayLiveRoomFragment.this.isFilteredGroup(chatMessage.getGid())) {
                            break;
                        }
                        LogUtil.i("gift", "\u9001\u793c\u5566------");
                        PlayLiveRoomFragment.this.giftDistributionController.addGift(chatMessage);
                        if (PlayLiveRoomFragment.this.featureFlags.isGiftEffectEnabled()) {
                            PlayLiveRoomFragment.this.giftAnimController.showGiftEffect(chatMessage,
                                    AppGlobals.getShortSide(PlayLiveRoomFragment.this.getActivity()),
                                    AppGlobals.getShortSide(PlayLiveRoomFragment.this.getActivity()) * 3 / 4);
                        }
                        if (PlayLiveRoomFragment.this.roomInfo != null) {
                            PlayLiveRoomFragment.this.roomInfo.setHotprice(chatMessage.getHotprice());
                        }
                        // The coin count follows only gifts to this anchor, minus the three
                        // excluded gids.
                        if (chatMessage.getDstuid() == PlayLiveRoomFragment.this.roomInfo.getArtistuid()
                                && chatMessage.getGid() != 2000084
                                && chatMessage.getGid() != 2000085
                                && chatMessage.getGid() != 2000086) {
                            PlayLiveRoomFragment.this.setCoinCount(chatMessage.getHotprice());
                        }
                        break;
                    }
                case 80001:
                    // Asks the socket manager to reconnect.
                    fragment.roomManager.reconnect();
                    break;
                default:
                    break;
            }
        }
    }
}
