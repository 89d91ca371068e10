package com.ixvavel.sixninexiu.fragment.livechat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.AppData;
import com.ixvavel.sixninexiu.activity.BlindBoxActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.adapter.LiveChatAdapter;
import com.ixvavel.sixninexiu.adapter.contribution.ContributionUserAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.audio.AudioRoomPlayer;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorWishInfoBean;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.FirstRechangeNewGetBean;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.LongLinksConfessionBean;
import com.ixvavel.sixninexiu.bean.LoveLetterBean;
import com.ixvavel.sixninexiu.bean.LoveQiangDataBean;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.NewHeadLineBean;
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean;
import com.ixvavel.sixninexiu.bean.RedPacket;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.bean.SocketValentinesDay;
import com.ixvavel.sixninexiu.bean.SprintCardData;
import com.ixvavel.sixninexiu.bean.StarWishBannerBean;
import com.ixvavel.sixninexiu.bean.SummerGameData;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppSharedPreferences;
import com.ixvavel.sixninexiu.common.LiveBannerManager;
import com.ixvavel.sixninexiu.common.LiveStatusWatcher;
import com.ixvavel.sixninexiu.common.LiveSwitchConfig;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.SprintCardManager;
import com.ixvavel.sixninexiu.common.SummerActivityManager;
import com.ixvavel.sixninexiu.common.callback.InputLayoutDismissListener;
import com.ixvavel.sixninexiu.common.httphelp.LiveRoomRequest;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.common.loveletter.EdgeOnJuniorView;
import com.ixvavel.sixninexiu.common.loveletter.LoveLetterDialog;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.ActivityInfoHelper;
import com.ixvavel.sixninexiu.common.util.BiddingManager;
import com.ixvavel.sixninexiu.common.util.BroadcastBubbleManager;
import com.ixvavel.sixninexiu.common.util.CarEffectManager;
import com.ixvavel.sixninexiu.common.util.CenterToast;
import com.ixvavel.sixninexiu.common.util.ChatManager;
import com.ixvavel.sixninexiu.common.util.ChatPathHelper;
import com.ixvavel.sixninexiu.common.util.ChatSocketManager;
import com.ixvavel.sixninexiu.common.util.ConfessionManager;
import com.ixvavel.sixninexiu.common.util.ContentFloatManager;
import com.ixvavel.sixninexiu.common.util.DensityUtils;
import com.ixvavel.sixninexiu.common.util.EnterSpecialEffectManager;
import com.ixvavel.sixninexiu.common.util.FloatChatManager;
import com.ixvavel.sixninexiu.common.util.GiftMarqueeManager;
import com.ixvavel.sixninexiu.common.util.GiftPanelManager;
import com.ixvavel.sixninexiu.common.util.GiftVersionHelper;
import com.ixvavel.sixninexiu.common.util.GuideHelper;
import com.ixvavel.sixninexiu.common.util.ImLoginHelper;
import com.ixvavel.sixninexiu.common.util.LiveChatCallback;
import com.ixvavel.sixninexiu.common.util.LiveDialogScheduler;
import com.ixvavel.sixninexiu.common.util.LiveFloatProvider;
import com.ixvavel.sixninexiu.common.util.LiveGiftEffectManager;
import com.ixvavel.sixninexiu.common.util.LiveHeaderManager;
import com.ixvavel.sixninexiu.common.util.LiveRemindHelper;
import com.ixvavel.sixninexiu.common.util.LiveRoomApi;
import com.ixvavel.sixninexiu.common.util.LiveRoomState;
import com.ixvavel.sixninexiu.common.util.LiveUtils;
import com.ixvavel.sixninexiu.common.util.LogUtils;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.MicDelegate;
import com.ixvavel.sixninexiu.common.util.NavigationUtils;
import com.ixvavel.sixninexiu.common.util.OldUserReturnManager;
import com.ixvavel.sixninexiu.common.util.RedPacketManager;
import com.ixvavel.sixninexiu.common.util.ResourceUrlHelper;
import com.ixvavel.sixninexiu.common.util.ScreenUtils;
import com.ixvavel.sixninexiu.common.util.SharedPrefsHelper;
import com.ixvavel.sixninexiu.common.util.SpecialGiftManager;
import com.ixvavel.sixninexiu.common.util.SvgaPreloader;
import com.ixvavel.sixninexiu.common.util.TeensModeHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.UrlParamsHelper;
import com.ixvavel.sixninexiu.common.util.UserCardHelper;
import com.ixvavel.sixninexiu.common.util.ViewHelper;
import com.ixvavel.sixninexiu.common.util.VoiceRoomManager;
import com.ixvavel.sixninexiu.common.util.WealthGradeManager;
import com.ixvavel.sixninexiu.common.util.WishAnimManager;
import com.ixvavel.sixninexiu.common.util.gift.EnterRoomAnimManager;
import com.ixvavel.sixninexiu.common.util.gift.GiftEffectQueue;
import com.ixvavel.sixninexiu.common.util.gift.GiftFileDownloader;
import com.ixvavel.sixninexiu.common.util.gift.GiftSvgaQueue;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.GiftDistributionManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.GiftDistributionParentView;
import com.ixvavel.sixninexiu.common.util.manager.LiveTaskCallbacks;
import com.ixvavel.sixninexiu.common.util.manager.LiveTaskManager;
import com.ixvavel.sixninexiu.common.util.manager.LiveTimeRecorder;
import com.ixvavel.sixninexiu.common.util.manager.MicPermissionHelper;
import com.ixvavel.sixninexiu.common.util.manager.ValentinesManager;
import com.ixvavel.sixninexiu.common.wish.AnchorWishManager;
import com.ixvavel.sixninexiu.fragment.LiveGameFragment;
import com.ixvavel.sixninexiu.fragment.LiveRoomParentFragment;
import com.ixvavel.sixninexiu.fragment.share.ShareInfoLoader;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.settings.LiveEffectSettings;
import com.ixvavel.sixninexiu.tencentim.ImUnreadManager;
import com.ixvavel.sixninexiu.thirdfunc.mic.MicLinkManager;
import com.ixvavel.sixninexiu.view.AstrologyView;
import com.ixvavel.sixninexiu.view.ChatListTracker;
import com.ixvavel.sixninexiu.view.ConstraintDragLayout;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomContributionUsersView;
import com.ixvavel.sixninexiu.view.LiveRoomStatus;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.QixiBloodArticleView;
import com.ixvavel.sixninexiu.view.QixiConfessionWallView;
import com.ixvavel.sixninexiu.view.RedDotHelper;
import com.ixvavel.sixninexiu.view.RunwayTextView;
import com.ixvavel.sixninexiu.view.TipPopup;
import com.ixvavel.sixninexiu.view.VoiceLoveDayView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.dialog.BiddingServiceDescriptionDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeGetDialog;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeNewDialog;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeNewGetDialog;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeRefreshEvent;
import com.ixvavel.sixninexiu.view.dialog.MBLiveBackgroundSettingDialog;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserEggDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserPayResultDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserTreasureChestDialog;
import com.ixvavel.sixninexiu.view.dialog.NiuEggLiveRemindDialog;
import com.ixvavel.sixninexiu.view.dialog.PokeDialog;
import com.ixvavel.sixninexiu.view.dialog.ShareDialog;
import com.ixvavel.sixninexiu.view.dialog.SpendingLimitLiveRemindDialog;
import com.ixvavel.sixninexiu.view.dialog.TeensModelDialog;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import com.ixvavel.sixninexiu.view.dialog.WebTaskDialog;
import com.ixvavel.sixninexiu.view.popwindow.FollowGuidePopup;
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.bean.SysAndAnchorBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class MBLiveChatBaseFragment extends BaseReceiverFragment implements LiveChatCallback, View.OnClickListener, LiveBannerManager.Callback, ActivityInfoHelper.Callback {
    private static final String TAG = "oa";
    /**
     * Codes for messageHandler's what field. Besides these, the handler treats 80000 as socket
     * text to parse and 80001 as a request to reconnect, ignores 80002, and passes codes without a
     * branch of their own, MSG_CHAT_FEED among them, to handleChatMessage with a null ChatMessage.
     * MSG_NEW_USER_CHAT (111) and MSG_CHAT_FEED (111000) are distinct values, so removeMessages on
     * one leaves the other queued.
     */
    public static final int MSG_FOOTER_HIDE = 80;
    public static final int MSG_CHAT_TIP = 109;
    public static final int MSG_SHARE = 2;
    public static final int MSG_HEARTBEAT = 16;
    public static final int MSG_TEENS = 2000;
    public static final int MSG_INIT_TIMERS = 108;
    public static final int MSG_GUIDE_FOLLOW = 110;
    public static final int MSG_ROOM_REFRESH = 5;
    public static final int MSG_PROFILE = 3;
    public static final int MSG_CUPID = 11;
    public static final int MSG_FOOTER_REFRESH = 12;
    public static final int MSG_EXTRA = 2001;
    /**
     * The handler returns at once for this code without touching the fragment.
     */
    private static final int MSG_NOOP = 6;
    public static final int MSG_NEW_USER_CHAT = 111;
    public static final int MSG_NEW_USER_GIFT = 112;
    /**
     * handleSocketMessage posts this three seconds after every msg id 2 message, with that
     * ChatMessage as obj. The handler has no branch of its own for it, so the message falls to the
     * default branch, which calls handleChatMessage(message, null); a subclass can read the parsed
     * message from obj there.
     */
    public static final int MSG_CHAT_FEED = 111000;
    // Key of the per-user, per-day "live remind ordered" flag
    public static final String ROOM_KEY;
    /**
     * Obtained lazily from MBLiveRoomActivity when an action_hide_mblive_chat broadcast asks for
     * chat type 3 or 4, then told the current orientation. rebuildViews and onDestroy set it to
     * null, so the next request fetches a manager that matches the new layout.
     */
    protected FloatChatManager floatChatManager;
    /**
     * Created lazily by ensureContentManager and used to show content pages by integer id: 2 guard
     * list, 3 contribution list, 5 true love, 7 private chat, 8 bidding, 10 guard pay, 11 cupid
     * game, 12 greeting settings, 13 treasure hunt. onDestroy releases it and sets it to null.
     */
    protected ContentFloatManager contentManager;
    protected QixiBloodArticleView qixiBloodArticleView;
    /**
     * Stub handed to ContentFloatManager when ensureContentManager builds it. initView reassigns
     * it from the layout that was just inflated, which is why rebuildViews drops the old manager
     * before initView runs.
     */
    protected ViewStub contentFloatStub;
    /**
     * Created by initActivityViews only when the room reports getIs_gaobai() == 1. Socket msg id
     * 527 forwards confession beans to it, and onDestroyView releases it and clears the field.
     */
    protected ConfessionManager gaobaiManager;
    /**
     * Built in initView over the giftDistriParent view. Socket gift messages 8, 1010 and 1008 are
     * shown through it before onGiftMessage runs the big-gift handling.
     */
    protected GiftDistributionManager giftDistributionManager;
    private VerticalBannerView guardGatewayBanner;
    protected ImageView chatHeightImage;
    private View floatClickView;
    /**
     * Guide card for a new user that asks them to chat (current type 0) or to send a gift (type
     * 1). MSG_NEW_USER_CHAT and MSG_NEW_USER_GIFT fill and animate it, and the gone listener set
     * in initView rearms the prompt timers when it disappears.
     */
    protected NewUserInteractionChatView newUserInteractionView;
    private RunwayTextView giftMarqueeView;
    /**
     * Hint that stays visible for five seconds after the new-user treasure chest is dismissed
     * unopened. It is hidden whenever the gift panel is shown.
     */
    protected TextView giftInBagText;
    protected GiftMarqueeManager marqueeManager;
    protected AstrologyView astrologyView;
    private View enterAnimLayout;
    /**
     * Created in initActivityViews unless the room is type 5 or has id 999 or 666. Socket msg id
     * 223 feeds it wish updates.
     */
    public AnchorWishManager anchorWishManager;
    /**
     * Set by setEnterRoom. Several socket branches (msg ids 13, 79 and 99, among others) read it
     * without a null check, so those messages are handled on the basis that setEnterRoom has
     * already run.
     */
    public RoomInfo roomInfo;
    private View broadcastContainer;
    WishAnimManager animManager;
    /**
     * Read from the "roomId" argument in initRoomData, or taken from RoomInfo.getRid() in
     * setEnterRoom when still empty. The ids "999" and "666" are compared against throughout to
     * switch features off, and many calls use roomId.equals, so it is expected to be non-null once
     * the room is entered.
     */
    protected String roomId;
    NewHeadLineView headLineView;
    private VoiceLoveDayView voiceLoveDayView;
    /**
     * First read from the "roomType" argument, then overwritten by RoomInfo.getRoomType() in
     * setEnterRoom. Types 18 and 19 select the second set of statistic ids and voice layouts,
     * types 8 and 10 take the anchor from voice mic info, and type 5 is excluded from most event
     * features.
     */
    public int roomType;
    NewHeadLineView gameHeadLineView;
    private EdgeOnJuniorView edgeOnJuniorView;
    protected int videoHeight;
    private SprintCardManager sprintCardManager;
    private SpendingLimitLiveRemindDialog spendingLimitDialog;
    /**
     * Filled by loadAnchorInfo and by AnchorInfoRunnable. showGuardPay and showGuardList request
     * it first when it is null and continue from the request's callback.
     */
    public AnchorInfo anchorInfo;
    private SummerActivityManager summerManager;
    /**
     * Default target for gifts and chat. setEnterRoom builds it from the artist uid and nickname,
     * or from the mic holder in types 8 and 10 when the mic rid is non-zero.
     */
    protected UserBase anchorUser;
    protected CarEffectManager carEffectManager;
    LiveRemindHelper remindManager;
    public SVGAImageView flyingSvgaView;
    public LiveHeaderManager headerManager;
    protected BroadcastBubbleManager chatBubbleManager;
    public GiftPanelManager giftPanelManager;
    public LiveRoomContributionUsersView contributionUsersView;
    /**
     * Created once, in setEnterRoom, and passed to every giftPanelManager.show call.
     */
    public PopupWindow.OnDismissListener giftDismissListener;
    public MBLiveRoomFooterView footerView;
    protected String liveTag;
    protected FrameLayout footerLayoutTemp;
    protected ViewStub luckDrawStub;
    /**
     * Set only when enterRoom is called with connect true. closeRoom disconnects it and sets it to
     * null, so disconnectChat and reconnectChat do nothing after that.
     */
    protected ChatSocketManager roomDataManager;
    public ChatManager chatManager;
    protected MBInputDialogHelper inputDialogHelper;
    protected HotWordRoomView hotWordView;
    protected InputLayoutDismissListener inputDismissListener;
    protected BiddingManager biddingManager;
    /**
     * When true, a tap on the float-click overlay only dismisses the input and leaves the footer
     * hidden.
     */
    public boolean chatHidden;
    protected View attentionButton;
    /**
     * Purchase dialog kept across calls to showFirstRechargeDialog, so later requests reuse the
     * instance instead of stacking dialogs. onDestroyView dismisses it, releases it and clears it.
     */
    private FirstRechargeNewDialog firstRechangeDialog;
    private FrameLayout groupGiftView;
    protected FrameLayout redPacketLayout;
    protected LiveGiftEffectManager giftAnimationManager;
    protected RedPacketManager redPacketManager;
    /**
     * Set through setLiveFragment. setEnterRoom does nothing while this is null, and isGameMode
     * and showMoreDialog depend on it.
     */
    public LiveRoomParentFragment liveFragment;
    protected View voiceRootView;
    protected EnterSpecialEffectManager specialEffectManager;
    public RelativeLayout videoLayout;
    protected SpecialGiftManager specialGiftManager;
    protected ImageView screenModeButton;
    protected SVGAImageView giftFlyScreenView;
    public XCDanmuView danmuView;
    protected WealthGradeManager wealthGradeManager;
    public LiveBannerManager bannerManager;
    /**
     * Recreated in initView on every layout build with a StatusWatcherListener, and released in
     * onDestroyView.
     */
    private LiveStatusWatcher statusManager;
    protected BannerView bannerView;
    private SVGAImageView oldUserReturnView;
    protected BiddingServiceDescriptionDialog biddingServiceDialog;
    protected OldUserReturnManager oldUserReturnManager;
    /**
     * Kept so a second showMoreDialog call while it is showing does nothing, so
     * onConfigurationChanged can rebuild it, and so updateGameRedPoint can update its view
     * directly.
     */
    protected MBLiveMoreDialog moreDialog;
    protected boolean publicChatOpened;
    /**
     * Popup that MSG_CUPID closes and that onDestroyView dismisses when still showing.
     */
    public TipPopup cupidGameManager;
    private ConstraintDragLayout sprintCardLayout;
    private ConstraintDragLayout summerTreasureLayout;
    private ConstraintDragLayout summerBuffLayout;
    protected ValentinesManager valentinesManager;
    private NewUserEggDialog newUserEggDialog;
    protected LiveEffectSettings settingsManager;
    private boolean openEggFromArgs;
    protected EnterRoomAnimManager enterRoomAnimManager;
    protected QixiConfessionWallView qixiConfessionWallView;
    /**
     * Preferences file "nslive". The MSG_CHAT_TIP branch reads ROOM_KEY from it to skip the remind
     * panel once the flag is set.
     */
    public final SharedPrefsHelper prefs = new SharedPrefsHelper(AppData.appContext, "nslive");
    /**
     * Set when MSG_NEW_USER_GIFT shows the gift guide; the treasure-chest dismiss callback reads
     * it to tell whether the gift guide has been shown yet.
     */
    private boolean giftPopShown = false;
    /**
     * True while the float chat page is up. The back key, action_mblive_back and
     * action_hide_mblive_chat type 2 clear it and hide the float chat.
     */
    protected boolean floatChatShown = false;
    public boolean isStarted = false;
    public boolean isInForeground = false;
    public boolean isHidden = false;
    /**
     * Mirrors onResume and onPause. onFirstRechargeGift shows its dialog at once only when this is
     * true, otherwise it parks the bean for onResume.
     */
    public boolean resumed = false;
    /**
     * Bean parked by onFirstRechargeGift while the fragment is paused; onResume shows it once when
     * showPendingFirstRecharge is set and then clears that flag.
     */
    public FirstRechangeNewGetBean pendingFirstRechargeBean = null;
    public boolean showPendingFirstRecharge = false;
    public String voiceKey = "";
    /**
     * Orientation of the inflated layout, switched in onConfigurationChanged for room type 5.
     * Portrait-only features check it: content float height, big gift effects, red packets,
     * jump-room dialogs and the prompt dialogs.
     */
    protected boolean isLandscape = false;
    /**
     * Last visibility of videoLayout, captured by saveVideoVisibility before every login redirect,
     * on pause and before switching to landscape.
     */
    protected int videoVisibility = 0;
    /**
     * Height of the root layout, read in a posted runnable after layout. Until that runnable runs,
     * initView falls back to the screen height, and updateContentFloatHeight subtracts the video
     * height from it.
     */
    protected int navigationHeight = 0;
    /**
     * This flag, GameCenterHelper.haveNewGame() and hasDiamondShopNotice are the three inputs of
     * updateMoreRedPoint; any one being true shows the red dot on the footer's more button.
     */
    protected boolean hasLiveTask = false;
    protected boolean hasDiamondShopNotice = false;
    /**
     * False while requestShareInfo is in flight and reset by its callback whether or not share
     * info came back, so showShare does not start a second request.
     */
    protected boolean canRequestShare = true;
    /**
     * Pending-action flags. Handlers set one, then click screenModeButton to leave landscape. This
     * class clears pendingBidding in initActivityViews and pendingLogin in setEnterRoom; the other
     * flags are only set here.
     */
    protected boolean pendingGuardPay = false;
    protected boolean pendingGuardList = false;
    protected boolean pendingOpenGame = false;
    protected String pendingGameId = "";
    protected boolean pendingOpenWeb = false;
    protected String pendingWebUrl = "";
    protected String pendingWebTitle = "";
    protected int pendingWebShowType = 0;
    protected boolean contentFloatShown = false;
    protected boolean pendingAction = false;
    protected boolean pendingBidding = false;
    protected boolean pendingPrivateChat = false;
    protected boolean pendingMore = false;
    protected boolean pendingTrueLove = false;
    protected boolean pendingFirstRecharge = false;
    protected boolean pendingGiftPanel = false;
    protected boolean pendingLogin = false;
    /**
     * Set in onDestroy and cleared in initView. Socket msg id 71 skips creating a red packet
     * manager when true, and MSG_PROFILE passes it to the header.
     */
    protected boolean destroyed = false;
    /**
     * True from the moment the treasure-chest dialog is shown until its dismiss callback runs. The
     * new-user guide's gone listener does not rearm the chat tip while it is true.
     */
    private boolean treasureChestShowing = false;
    /**
     * Makes the MSG_CHAT_TIP branch raise the scheduler's show count at most once per fragment
     * instance, and only when the scheduler has not counted today.
     */
    private boolean countedOnce = false;
    /**
     * Set when scheduleFollowGuide queues MSG_GUIDE_FOLLOW, so later calls (login broadcast,
     * re-entering the room) do not queue it again.
     */
    private boolean followGuideScheduled = false;
    protected boolean followGuideDisabled = false;
    /**
     * Cached chat-list height for portrait mode. -1 means not yet computed: switchChatListHeight
     * computes it when the value is below 1, and onDestroy resets it.
     */
    protected int halfModeChatHeight = -1;
    /**
     * Handler for socket messages and timers. It holds the fragment through a SoftReference;
     * onDestroy, onDestroyView and closeRoom clear all of its messages and callbacks.
     */
    public final MessageHandler messageHandler = new MessageHandler(this);

    static {
        // ROOM_KEY is built once, when the class is loaded, from the uid of the user logged in at
        // that moment and the string LiveUtils.getTodayString() returns. With uid 123 it is "123-"
        // followed by that string; with no user the uid part is empty and the key starts with "-".
        UserBase user = AppData.user;
        ROOM_KEY = (user == null ? "" : String.valueOf(user.getUid())) + "-" + LiveUtils.getTodayString();
    }

    private void requestChatGuideFollow() {
        // The request is tagged with this class, so LiveRoomRequest.cancel in onDestroyView can
        // drop it; AttentionGuideCallback receives the result.
        LiveRoomRequest.Companion.getInstance().requestChatGuideFollow(MBLiveChatBaseFragment.class, roomId, new AttentionGuideCallback(this));
    }

    private void startTimers() {
        // Requeues MSG_INIT_TIMERS ten minutes (600000 ms) ahead. The handler answers
        // MSG_INIT_TIMERS by calling this method again, so after the first trigger (120 s after
        // onCreate or login) the chat-guide check repeats every ten minutes.
        messageHandler.sendEmptyMessageDelayed(MSG_INIT_TIMERS, 600000L);
        LiveTaskManager.getInstance().checkChatGuide(roomId, (LiveTaskCallbacks.GuideCallback) state -> {
            // A state of 1 puts a synthetic chat entry with msg id -34 into the list through the
            // subclass's showChatMessage. The adapter check skips it when the chat list is not
            // ready.
            if (getChatAdapter() != null && messageHandler != null && state == 1) {
                ChatMessage message = new ChatMessage();
                message.setMsgId(-34);
                showChatMessage(message);
            }
        });
    }

    private void registerTaskListener() {
        // Any change in live task state updates hasLiveTask and the more-button red dot at once.
        LiveTaskManager.getInstance().observeTaskState(roomId, (LiveTaskCallbacks.TaskStateCallback) hasTask -> {
            this.hasLiveTask = hasTask;
            updateMoreRedPoint();
        });
    }

    private void requestShareInfo() {
        FragmentActivity activity = getActivity();
        RoomInfo info = roomInfo;
        if (info != null && activity != null) {
            // Cleared before the load starts and set back to true in the callback, so showShare
            // will not fire a second request while this one runs.
            canRequestShare = false;
            ShareInfoLoader.Companion.loadShareInfo(activity, info.getRid(), shareInfo -> {
                canRequestShare = true;
                if (shareInfo != null) {
                    // The callback writes the new share info into the current roomInfo field
                    // rather than the captured info, then also posts it as MSG_SHARE in a Bundle
                    // under "shareinfo"; the handler sets it on roomInfo again from the main
                    // thread.
                    roomInfo.setShare(shareInfo);
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shareinfo", shareInfo);
                    message.setData(bundle);
                    message.what = MSG_SHARE;
                    messageHandler.sendMessage(message);
                }
                // The loader's callback expects a return value; null is returned after the share
                // info has been handled.
                return null;
            });
        }
    }

    private void hideBackgroundViews() {
        // Changes only VISIBLE views to INVISIBLE, and showBackgroundViews changes only INVISIBLE
        // views back, so a view that was GONE stays GONE through a hide/show round trip.
        hideIfVisible(danmuView);
        hideIfVisible(groupGiftView);
    }

    private void hideFooter() {
        // INVISIBLE rather than GONE is used because showFooter restores only INVISIBLE views;
        // showInput(false) restores GONE ones instead.
        if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
            footerView.setVisibility(View.INVISIBLE);
        }
        if (footerLayoutTemp != null && footerLayoutTemp.getVisibility() == View.VISIBLE) {
            footerLayoutTemp.setVisibility(View.INVISIBLE);
        }
    }

    private void resetNewUserGiftGuide() {
        // When the card on screen is the gift guide (type 1), a gift has just been sent: the card
        // is hidden and the chat tip is restarted after the scheduler's first delay, for example
        // 30 s gives 30000 ms. Clearing hasSendGiftPop afterwards stops MSG_NEW_USER_GIFT and the
        // chest callback from showing the gift guide again.
        NewUserInteractionChatView view = newUserInteractionView;
        if (view != null && view.getCurrentType() == 1) {
            ViewHelper.gone(newUserInteractionView);
            Handler handler = messageHandler;
            if (handler != null) {
                handler.removeMessages(MSG_CHAT_TIP);
                messageHandler.sendEmptyMessageDelayed(MSG_CHAT_TIP, LiveDialogScheduler.INSTANCE.getFirstDelaySeconds() * 1000);
            }
        }
        UserBase user = AppData.user;
        if (user != null && user.getRegNewUserInfo() != null) {
            AppData.user.getRegNewUserInfo().setHasSendGiftPop(false);
        }
    }

    private void initChatTipTimers() {
        // Starts a new round in the dialog scheduler, then queues the first chat tip after its
        // first delay.
        LiveDialogScheduler.INSTANCE.resetRoundState();
        Handler handler = messageHandler;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_CHAT_TIP, LiveDialogScheduler.INSTANCE.getFirstDelaySeconds() * 1000);
        }
        if (AppData.user != null) {
            Handler handler1 = messageHandler;
            if (handler1 != null) {
                // For logged-in users the chat-guide check starts two minutes (120000 ms) after
                // creation, and startTimers then repeats it every ten minutes.
                handler1.sendEmptyMessageDelayed(MSG_INIT_TIMERS, 120000L);
                int type = roomType;
                // New-user guides apply only outside room types 19, 18, 8 and 5 and outside rooms
                // 999 and 666. An unfinished chat task queues the chat guide in 5 s; otherwise a
                // pending gift pop queues the gift guide in 5 s. Either way the chat tip is
                // removed, because MSG_CHAT_TIP also stands down while a guide message is queued.
                if (type != 19 && type != 18 && type != 8 && type != 5 && !TextUtils.equals(roomId, "999") && !TextUtils.equals(roomId, "666")
                        && AppData.user.getRegNewUserInfo() != null
                        && AppData.user.getRegNewUserInfo().getNew_user_flag()) {
                    if (!AppData.user.getRegNewUserInfo().getFinishChatTask()) {
                        messageHandler.sendEmptyMessageDelayed(MSG_NEW_USER_CHAT, 5000L);
                        messageHandler.removeMessages(MSG_CHAT_TIP);
                    } else if (AppData.user.getRegNewUserInfo().getHasSendGiftPop()) {
                        messageHandler.sendEmptyMessageDelayed(MSG_NEW_USER_GIFT, 5000L);
                        messageHandler.removeMessages(MSG_CHAT_TIP);
                    }
                }
            }
        }
    }

    private void onSendGift() {
        // The subclass hook runs before the new-user gift guide is reset.
        onSendGiftAction();
        resetNewUserGiftGuide();
    }

    private void showBackgroundViews() {
        showIfInvisible(danmuView);
        showIfInvisible(groupGiftView);
    }

    private void openTreasureHunt() {
        if (getActivity() != null) {
            ensureContentManager();
            // Content page 13 with no arguments. ensureContentManager needs an activity, which the
            // check above provides.
            contentManager.show(13, null);
        }
    }

    private void openSayHelloSettings() {
        // Marked as a content float so the back key and action_mblive_back close it. Page 12 is
        // opened with type 2 and isContentFloat true.
        contentFloatShown = true;
        ensureContentManager();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putBoolean("isContentFloat", true);
        contentManager.show(12, bundle);
    }

    private void showShare() {
        RoomInfo info = roomInfo;
        // Nothing happens unless the room already has share info with a non-empty URL, so the
        // first share needs roomInfo to carry that info.
        if (info != null && info.getShare() != null && !TextUtils.isEmpty(roomInfo.getShare().getUrl())
                && getActivity() != null) {
            if (AppData.user == null) {
                saveVideoVisibility();
                NavigationUtils.toLogin(getActivity(), 12);
                return;
            }
            // The dialog opens with the share info already held, and a refresh is started in the
            // background when none is in flight.
            showShareDialog(getActivity());
            if (canRequestShare) {
                requestShareInfo();
            }
            int type = roomType;
            // Voice room types 18 and 19 report "51002"; all other types report "90018".
            if (type != 18 && type != 19) {
                StatisticsUtil.onEvent("90018");
            } else {
                StatisticsUtil.onEvent("51002");
            }
        }
    }

    private void showWebTask() {
        // A guest is sent to login with request code 12 after the video visibility is saved; a
        // logged-in user gets the web task dialog with the soft keyboard hidden first.
        if (getActivity() == null) {
            return;
        }
        if (AppData.user == null) {
            saveVideoVisibility();
            NavigationUtils.toLogin(getActivity(), 12);
            return;
        }
        LiveUtils.hideSoftInput(getActivity());
        WebTaskDialog.create(getActivity(), roomInfo, roomId).setOnClickCallback(new WebTaskClickCallback(this));
    }

    private void updatePrivateChatUnread() {
        // Shows the total unread IM count on the footer: 5 shows "5", 150 shows "99+", and 0 or
        // below hides the badge.
        MBLiveRoomFooterView view = footerView;
        if (view != null && view.getPrivateChatUnread() != null) {
            int unread = ImUnreadManager.Companion.getInstance().getTotalUnreadCount();
            if (unread > 0 && unread <= 99) {
                footerView.getPrivateChatUnread().setText(String.valueOf(unread));
                footerView.getPrivateChatUnread().setVisibility(View.VISIBLE);
            } else if (unread > 99) {
                footerView.getPrivateChatUnread().setText("99+");
                footerView.getPrivateChatUnread().setVisibility(View.VISIBLE);
            } else {
                footerView.getPrivateChatUnread().setVisibility(View.GONE);
            }
        }
    }

    private void showNiuEggRemind(boolean fromUser) {
        // Only runs while the remote switch equals 1 and an activity is attached.
        if (AppSharedPreferences.getInstance().getNiuEggSwitch() != 1) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        UserBase user = AppData.user;
        if (user == null) {
            // Once per day per device for guests, keyed "live-" plus today's string. The flag is
            // written before the dialog is shown, so a failed show still counts as shown for the
            // day.
            if (!AppSharedPreferences.getInstance().getBoolean("live-" + LiveUtils.getTodayString())) {
                AppSharedPreferences.getInstance().putBoolean("live-" + LiveUtils.getTodayString(), true);
                if (getActivity() != null) {
                    NiuEggLiveRemindDialog.Companion.create(getActivity(), fromUser).show();
                    LiveDialogScheduler.INSTANCE.setNiuEggShown(true);
                }
            }
        } else if (user.getIsShowGashapon() == 1 && !AppSharedPreferences.getInstance().getBoolean(AppData.user.getUid() + "-live-" + LiveUtils.getTodayString())) {
            AppSharedPreferences.getInstance().putBoolean(AppData.user.getUid() + "-live-" + LiveUtils.getTodayString(), true);
            if (getActivity() != null) {
                NiuEggLiveRemindDialog.Companion.create(getActivity(), fromUser).show();
                LiveDialogScheduler.INSTANCE.setNiuEggShown(true);
            }
        }
    }

    private void showChatGuide(int height) {
        // Shown once per install: the preference is set before the guide is inflated. The bottom
        // text is sized to the given height less 10 dp so the guide picture lines up above it.
        if (!AppSharedPreferences.getInstance().isChatGuideShown() && getActivity() != null) {
            AppSharedPreferences.getInstance().setChatGuideShown(true);
            View view = LayoutInflater.from(getActivity())
                    .inflate(com.ixvavel.sixninexiu.R.layout.mblive_room_chat_guide_pic, null);
            LinearLayout layout = (LinearLayout) view.findViewById(com.ixvavel.sixninexiu.R.id.ll_guide);
            ((TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.tv_bottom))
                    .setHeight(height - DensityUtils.dip2px(getActivity(), 10.0F));
            GuideHelper.showGuide(getActivity(), view, layout);
        }
    }

    private void setFloatClickVisible(boolean visible) {
        View view = floatClickView;
        if (view == null) {
            return;
        }
        // The overlay catches taps outside the input. Hiding it also dismisses the input dialog,
        // so both leave together.
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            if (inputDialogHelper != null) {
                inputDialogHelper.dismiss();
            }
            floatClickView.setVisibility(View.GONE);
        }
    }

    public void updateContentFloatHeight() {
        RelativeLayout layout = videoLayout;
        // Only measured in portrait. Voice room type 19 gives the content float half the screen
        // height; other types get navigationHeight minus the video height minus the top margin
        // dimen, for example 2000 - 810 - 60 = 1130 px.
        if (layout != null && !isLandscape) {
            int height = layout.getHeight();
            if (roomType == 19) {
                ChatPathHelper.INSTANCE.setContentHeight(ScreenUtils.getScreenHeight(getContext()) / 2);
            } else {
                int contentHeight = navigationHeight - height - (int) getContext().getResources()
                        .getDimension(com.ixvavel.sixninexiu.R.dimen.mb_live_video_margin_top);
                ChatPathHelper.INSTANCE.setContentHeight(contentHeight);
            }
        }
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void showAnchorCard() {
        if (roomInfo != null && AppData.user != null) {
            // Room 666 and types 8 and 10 open the card with source value 6, other rooms with 4.
            // Users with a manager level above 0 pass 2, others 3. A missing roomInfo or a guest
            // user both lead to the login page.
            if (!roomId.equals("666") && roomInfo.getRoomType() != 8 && roomInfo.getRoomType() != 10) {
                UserCardHelper helper = UserCardHelper.getInstance();
                FragmentActivity activity = getActivity();
                UserBean bean = new UserBean(anchorInfo, null, roomInfo, 1, 4, AppData.user.getManagerLevel() > 0 ? 2 : 3);
                helper.showUserCard(activity, this, bean);
            } else {
                UserCardHelper helper = UserCardHelper.getInstance();
                FragmentActivity activity = getActivity();
                UserBean bean = new UserBean(anchorInfo, null, roomInfo, 1, 6, AppData.user.getManagerLevel() > 0 ? 2 : 3);
                helper.showUserCard(activity, this, bean);
            }
        } else {
            saveVideoVisibility();
            NavigationUtils.toLogin(getActivity(), 12);
        }
    }

    @Override
    public View getContentView() {
        return getView();
    }

    protected void openBidding() {
        ensureContentManager();
        // Content page 8; also reached from initActivityViews when pendingBidding was set before a
        // rotation.
        contentManager.show(8, null);
    }

    protected void showFooter() {
        // Restores only INVISIBLE views, the state hideFooter leaves. Hiding the float-click
        // overlay also dismisses any open input dialog.
        if (footerView != null && footerView.getVisibility() == View.INVISIBLE) {
            footerView.setVisibility(View.VISIBLE);
            setFloatClickVisible(false);
        }
        if (footerLayoutTemp != null && footerLayoutTemp.getVisibility() == View.INVISIBLE) {
            footerLayoutTemp.setVisibility(View.VISIBLE);
        }
    }

    public void showGuardPay() {
        // Checks run in order: activity, login, anchor info, orientation. Missing anchor info
        // triggers loadAnchorInfo with openGuard true, whose callback reopens this page or the
        // guard list depending on whether the anchor has guard info. In landscape the request is
        // parked in pendingGuardPay and the screen is rotated.
        if (getActivity() == null) {
            return;
        }
        if (AppData.user == null) {
            saveVideoVisibility();
            NavigationUtils.toLogin(getActivity(), 12);
            return;
        }
        if (anchorInfo == null) {
            loadAnchorInfo(roomId, true);
            return;
        }
        if (isLandscape) {
            pendingGuardPay = true;
            screenModeButton.performClick();
            return;
        }
        contentFloatShown = true;
        ensureContentManager();
        Bundle bundle = new Bundle();
        bundle.putString("anchorHeadUrl", anchorInfo.getHeadimage());
        bundle.putString("anchorUid", anchorInfo.getUid());
        bundle.putInt("fromPage", 0);
        // Page 10 is opened with showPage and false rather than show, with the anchor head URL,
        // uid and fromPage 0.
        contentManager.showPage(10, bundle, false);
    }

    @Override
    public ArrayList<UserBase> getOnlineUsers() {
        // Null when no ChatManager exists yet or after onDestroyView cleared it.
        ChatManager manager = chatManager;
        if (manager == null) {
            return null;
        }
        return manager.getOnlineUsers();
    }

    protected void showGuardList() {
        // Same gating as showGuardPay. The content float height is recalculated before page 2
        // opens with the anchor's guard list, guard info and uid.
        if (getActivity() == null) {
            return;
        }
        if (AppData.user == null) {
            saveVideoVisibility();
            NavigationUtils.toLogin(getActivity(), 12);
            return;
        }
        if (anchorInfo == null) {
            loadAnchorInfo(roomId, true);
            return;
        }
        if (isLandscape) {
            pendingGuardList = true;
            screenModeButton.performClick();
            return;
        }
        updateContentFloatHeight();
        contentFloatShown = true;
        ensureContentManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("guardList", (ArrayList) anchorInfo.getGuardList());
        AnchorInfo info = anchorInfo;
        if (info != null) {
            bundle.putSerializable("guardInfo", info.getGuardInfo());
            bundle.putString("anchorUid", anchorInfo.getUid());
        }
        contentManager.showPage(2, bundle, false);
        StatisticsUtil.onEvent("90034");
    }

    @Override
    public void onShareClick() {
        if (getActivity() != null) {
            showShareDialog(getActivity());
        }
    }

    public void showMoreDialog() {
        // A second call while the dialog shows returns at once. Each call otherwise builds a fresh
        // dialog, and any exception during setup is printed and swallowed.
        if (getActivity() != null && liveFragment != null) {
            try {
                if (moreDialog != null && moreDialog.isShowing()) {
                    return;
                }
                if (roomType != 18 && roomType != 19) {
                    StatisticsUtil.onEvent("90020");
                } else {
                    StatisticsUtil.onEvent("51003");
                }
                // The diamond shop red-dot state is written before the dialog is built so the
                // dialog reads the current value.
                GameCenterHelper.updateGameRedPointDate("9999", hasDiamondShopNotice);
                moreDialog = MBLiveMoreDialog.create(getActivity(), roomInfo, liveFragment);
                moreDialog.setOnClickCallback(item -> {
                    // Item codes map to actions: 16 share, 4 apply for the mic after the mic
                    // permission is granted, 1001 mic management, 5 mic settings, 6 mic
                    // invitations, 7 clear heart values after confirmation, 8 refresh the
                    // more-button dot, 18 background settings, 19 web task, 21 wish setup. Unknown
                    // codes do nothing.
                    if (item == 16) {
                        showShare();
                    } else if (item == 4) {
                        MicPermissionHelper.getInstance().requestMicPermission(this, () -> {
                            if (getVoiceRoomManager() != null) {
                                getVoiceRoomManager().applyMic();
                            }
                        });
                    } else if (item == 1001) {
                        if (getVoiceRoomManager() != null) {
                            getVoiceRoomManager().showMicManage();
                        }
                    } else if (item == 5) {
                        if (getVoiceRoomManager() != null) {
                            getVoiceRoomManager().showMicSetting();
                        }
                    } else if (item == 6) {
                        if (getVoiceRoomManager() != null) {
                            getVoiceRoomManager().showMicInvite();
                        }
                    } else if (item == 7) {
                        CurrencyDialog.create(getActivity())
                                .setTitleText("\u5c06\u6e05\u7a7a\u5168\u573a\u5fc3\u52a8\u503c\uff0c\u662f\u5426\u6e05\u7a7a\uff1f")
                                .setOnClickCallback(button -> {
                            // Button 2 is the branch that acts here; other buttons leave heart
                            // values untouched.
                            if (button == 2) {
                                LiveRoomApi.clearHeartValue(roomId);
                            }
                        });
                    } else if (item == 8) {
                        updateMoreRedPoint();
                    } else if (item == 18) {
                        MBLiveBackgroundSettingDialog.create(getContext(), roomInfo);
                    } else if (item == 19) {
                        showWebTask();
                    } else if (item == 21) {
                        // Only the mic at index 0 may open the wish setup page; any other index
                        // gets a toast.
                        if (MicLinkManager.getInstance().getMicIndex() == 0) {
                            LiveBannerManager manager = bannerManager;
                            if (manager != null) {
                                manager.showWebPage(roomInfo, UrlParamsHelper.Companion.getInstance().appendParams("https://www.live-site.example/activity/ac2022/2022xinyuan/add.html?"), "",
                                        1, 0, "");
                            }
                        } else {
                            CenterToast.show("\u4ec5\u4e3b\u6301\u4eba\u53ef\u8bbe\u7f6e\u5fc3\u613f");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showRemindDialog() {
        // Portrait only, and skipped once the scheduler records that the remind dialog was shown.
        // The helper is created on first use and released in onDestroyView.
        if (getActivity() != null && !isLandscape && !LiveDialogScheduler.INSTANCE.isRemindShown()) {
            if (remindManager == null) {
                remindManager = new LiveRemindHelper();
            }
            remindManager.showRemindDialog(getActivity(), roomId, true);
        }
    }

    protected void openPrivateChat() {
        // The float height is updated and the statistic sent before the login check. If the IM SDK
        // is not initialised yet, the call starts an IM login instead of opening page 7.
        updateContentFloatHeight();
        StatisticsUtil.onEvent("999043");
        if (AppData.user == null) {
            saveVideoVisibility();
            NavigationUtils.toLogin(getActivity(), 12);
            return;
        }
        contentFloatShown = true;
        ensureContentManager();
        if (TUIKitImpl.isInitTimSDK) {
            contentManager.show(7, null);
        } else {
            ImLoginHelper.login(getActivity(), String.valueOf(AppData.user.getUid()));
        }
    }

    @Override
    public UserBase getSelectedUser() {
        // Null when no ChatManager exists.
        ChatManager manager = chatManager;
        if (manager == null) {
            return null;
        }
        return manager.getSelectedUser();
    }

    protected void showTrueLove() {
        // Landscape parks the request in pendingTrueLove and rotates; portrait opens content page
        // 5.
        if (isLandscape) {
            pendingTrueLove = true;
            screenModeButton.performClick();
            return;
        }
        ensureContentManager();
        contentManager.show(5, null);
    }

    @Override
    public void hideKeyboard() {
        // Any failure while hiding the keyboard, such as a detached activity, is ignored; chat and
        // footer are made visible in every case.
        try {
            ((InputMethodManager) getActivity().getSystemService("input_method"))
                    .hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        } catch (Exception e) {}
        setChatAndFooterVisible(true);
    }

    public void updateMoreRedPoint() {
        if (footerView != null) {
            // The dot is hidden only when all three sources are clear: no live task, no new game
            // and no diamond shop notice.
            if (!hasLiveTask && !GameCenterHelper.haveNewGame() && !hasDiamondShopNotice) {
                ViewHelper.gone(footerView.getMoreRedPoint());
            } else {
                ViewHelper.visible(footerView.getMoreRedPoint());
            }
        }
    }

    protected void startHeartbeat() {
        // Sends one heartbeat and queues the next 30 s later, but only for a logged-in user while
        // the heartbeat switch is not 1. The MSG_HEARTBEAT handler removes duplicates and calls
        // back in, and in link-mic rooms it continues only while MicLinkManager reports a link.
        if (AppData.user != null && LiveSwitchConfig.getInstance().getHeartbeatSwitch() != 1) {
            LiveRoomRequest.Companion.getInstance().sendHeartbeat(MBLiveChatBaseFragment.class, Long.valueOf(AppData.user.getUid()), roomId);
            messageHandler.sendEmptyMessageDelayed(MSG_HEARTBEAT, 30000L);
        }
    }

    @Override
    public void onLoginRequired() {
        saveVideoVisibility();
        NavigationUtils.toLogin(getActivity(), 12);
    }

    @Override
    public void delayChatTip() {
        Handler handler = messageHandler;
        if (handler != null) {
            handler.removeMessages(MSG_CHAT_TIP);
            // Pushes the next chat tip to the first delay plus 15 s; with a first delay of 30 s it
            // fires after 45000 ms.
            messageHandler.sendEmptyMessageDelayed(MSG_CHAT_TIP, (LiveDialogScheduler.INSTANCE.getFirstDelaySeconds() + 15) * 1000L);
        }
    }

    @Override
    public void initRoomData() {
        Bundle arguments = getArguments();
        // Without arguments the three fields keep their defaults; setEnterRoom later replaces
        // roomType and, when empty, roomId.
        if (arguments != null) {
            roomId = arguments.getString("roomId");
            roomType = arguments.getInt("roomType");
            videoHeight = arguments.getInt("video_height");
        }
    }

    public void disconnectChat() {
        ChatSocketManager manager = roomDataManager;
        // No-op once closeRoom has cleared the manager or when enterRoom never connected.
        if (manager != null) {
            manager.disconnect();
        }
    }

    protected void ensureContentManager() {
        // The orientation is captured when the manager is built. rebuildViews nulls the manager so
        // the next call builds one for the new layout and stub. getActivity() must be non-null.
        if (contentManager == null) {
            contentManager = new ContentFloatManager(getActivity(), contentFloatStub, this, getActivity().getSupportFragmentManager(), isLandscape);
        }
    }

    public void refreshTaskState() {
        // The red dot updates from the current flags at once; the task refresh then reports
        // through registerTaskListener's observer.
        updateMoreRedPoint();
        LiveTaskManager.getInstance().refreshTask();
    }

    @Override
    public void initData() {
        // These managers take views found in initView (marquee, enter animation layout, broadcast
        // container), so initView must run first, as rebuildViews does.
        super.initData();
        settingsManager = new LiveEffectSettings();
        marqueeManager = new GiftMarqueeManager(giftMarqueeView, getActivity(), this, roomType);
        carEffectManager = new CarEffectManager(getActivity().getApplicationContext(), enterAnimLayout);
        chatBubbleManager = new BroadcastBubbleManager(getActivity(), broadcastContainer, this, roomType);
        registerTaskListener();
        // Teens-mode check three seconds after setup; heartbeats start only for logged-in users
        // who are not anchors.
        messageHandler.sendEmptyMessageDelayed(MSG_TEENS, 3000L);
        UserBase user = AppData.user;
        if (user != null && user.getIs_anchor() != 1) {
            startHeartbeat();
        }
        ChatListTracker.getInstance().register(getChatListView());
    }

    protected void initGiftPanel() {
        // Called from setEnterRoom only while no gift panel exists.
        giftPanelManager = new GiftPanelManager(getActivity(), rootView, roomInfo, this);
    }

    protected void initActivityViews() {
        // The wish animation host needs both a context and the root view.
        if (getContext() != null && this.rootView != null) {
            animManager = new WishAnimManager(getContext(), this.rootView);
        }
        if (getContext() != null && anchorWishManager == null && roomType != 5 && !TextUtils.equals(roomId, "999") && !TextUtils.equals(roomId, "666")) {
            anchorWishManager = new AnchorWishManager(getContext(), animManager, new WishClickCallback(this), new WishStateCallback(this));
        }
        // roomInfo is read without a null check, so this method runs only after setEnterRoom has
        // set it. Shop-mall rooms get the bidding manager bound to the chat list; other rooms load
        // hot words instead.
        int isShopMall = roomInfo.getIs_shop_mall();
        if (isShopMall == 1 && getActivity() != null && this.rootView != null) {
            biddingManager = BiddingManager.Companion.getInstance();
            biddingManager.init(getActivity(), roomId, this.rootView);
            if (getChatListView() != null) {
                biddingManager.bindChatList(getChatListView());
            }
            biddingManager.setCallback(new BiddingCallback(this));
            MBLiveRoomFooterView view = footerView;
            if (view != null) {
                ViewHelper.visible(view.getBiddingView());
            }
            // A bidding request parked during landscape is served now that the bidding views
            // exist.
            if (pendingBidding) {
                openBidding();
                pendingBidding = false;
            }
        } else {
            HotWordRoomView view = hotWordView;
            if (view != null) {
                view.loadHotWords(1, this);
            }
        }
        if (this.valentinesManager == null && roomType != 5 && !TextUtils.equals(roomId, "666") && !TextUtils.equals(roomId, "999")) {
            this.valentinesManager = new ValentinesManager();
        }
        // Portrait only. The confession wall goes below the voice root in type 19 and below the
        // video otherwise; the blood article view is also shown outside type 19. Rooms 999 and 666
        // are excluded by rid.
        if (!isLandscape) {
            RoomInfo info = roomInfo;
            if (info != null && info.getIs_seventh_festival() == 1 && qixiConfessionWallView != null && qixiBloodArticleView != null && getActivity() != null
                    && roomInfo.getRid() != 999 && roomInfo.getRid() != 666) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qixiConfessionWallView.getLayoutParams();
                if (roomInfo.getRoomType() == 19) {
                    layoutParams.addRule(RelativeLayout.BELOW, com.ixvavel.sixninexiu.R.id.rl_voice_root);
                } else {
                    layoutParams.addRule(RelativeLayout.BELOW, com.ixvavel.sixninexiu.R.id.ns_live_video);
                }
                qixiConfessionWallView.setLayoutParams(layoutParams);
                qixiConfessionWallView.setVisibility(View.VISIBLE);
                qixiConfessionWallView.init(getActivity(), roomInfo, this);
                if (roomInfo.getRoomType() != 19) {
                    qixiBloodArticleView.setVisibility(View.VISIBLE);
                    qixiBloodArticleView.init(getActivity(), "" + roomInfo.getRid(), this);
                }
            }
        }
        if (roomInfo != null && getActivity() != null && roomInfo.getLove_2022_day() == 1) {
            ValentinesManager manager = this.valentinesManager;
            if (manager != null) {
                manager.showLoveDay();
            }
        }
        // The confession manager is built at most once. The fool dress-up flag is refreshed on
        // every call so a later RoomInfo can change it.
        if (gaobaiManager == null && roomInfo != null && this.rootView != null && getActivity() != null && roomInfo.getIs_gaobai() == 1) {
            gaobaiManager = new ConfessionManager(getActivity(), this.rootView, roomInfo, animManager);
        }
        ConfessionManager confessionManager = gaobaiManager;
        if (confessionManager != null) {
            confessionManager.setFoolDressUp(roomInfo.getFool_dress_up_info() != null && roomInfo.getFool_dress_up_info().getFlag() == 1);
        }
        LiveBannerManager banner = bannerManager;
        if (banner != null) {
            banner.bindRoomInfo(roomInfo);
        }
        // Sprint cards apply outside type 5 and rooms 666 and 999, when the room reports
        // getFive_one_act_2022() == 1; the anchor uid is passed to the manager.
        if (roomType != 5 && !TextUtils.equals(roomId, "666") && !TextUtils.equals(roomId, "999")) {
            RoomInfo info = roomInfo;
            if (info != null && info.getFive_one_act_2022() == 1) {
                sprintCardManager = new SprintCardManager(sprintCardLayout);
            }
        }
        SprintCardManager sprintCard = sprintCardManager;
        if (sprintCard != null) {
            RoomInfo info = roomInfo;
            if (info != null) {
                sprintCard.setAnchorUid(Integer.valueOf(info.getArtistuid()));
            }
        }
        RoomInfo info = roomInfo;
        // Summer event managers are created whenever the flag is 1, replacing any earlier instance
        // without releasing it first.
        if (info != null && info.getIs_summer_status() == 1) {
            summerManager = new SummerActivityManager(summerTreasureLayout, summerBuffLayout);
        }
        SummerActivityManager summer = summerManager;
        if (summer != null) {
            RoomInfo info1 = roomInfo;
            if (info1 != null) {
                summer.setRoomId(info1.getRoomId());
            }
        }
        if (roomInfo != null) {
            View root = this.rootView;
            if (root != null && anchorWishManager != null) {
                VerticalBannerView view = (VerticalBannerView) root.findViewById(com.ixvavel.sixninexiu.R.id.vsAnchorWish);
                anchorWishManager.bind(roomInfo.getRid(), roomInfo.getUid(), view);
            }
        }
        RoomInfo info2 = roomInfo;
        // Love-event views need is_love_status 1. The edge-on-junior view gets the rid; voice
        // types 18 and 19 also get the love-day view with LoveDayCallback.
        if (info2 != null && this.rootView != null && info2.getIs_love_status() == 1) {
            edgeOnJuniorView = (EdgeOnJuniorView) this.rootView.findViewById(com.ixvavel.sixninexiu.R.id.edge_on_junior_view);
            edgeOnJuniorView.setRoomId(roomInfo.getRid());
            if (getActivity() != null && (roomInfo.getRoomType() == 18 || roomInfo.getRoomType() == 19)) {
                voiceLoveDayView = (VoiceLoveDayView) this.rootView.findViewById(com.ixvavel.sixninexiu.R.id.vlv_loveday_view);
                voiceLoveDayView.init(getActivity(), String.valueOf(roomInfo.getRid()), roomInfo);
                voiceLoveDayView.setSoftReference(new LoveDayCallback(this));
            }
        }
    }

    public void reconnectChat() {
        // Asks the socket manager to reconnect; does nothing once closeRoom has cleared it.
        ChatSocketManager manager = roomDataManager;
        if (manager != null) {
            manager.reconnect();
        }
    }

    protected void showContributionList(int showType) {
        // Asks the server whether the contribution list is enabled. showType 1 (anchor name or
        // coin tap) respects the switch and returns when disabled; showType 0 (contribution users
        // view) opens regardless. The bundle maps showType 0 to show_type 1 and any other value to
        // 2.
        LiveRoomRequest.Companion.getInstance().checkContributionSwitch(MBLiveChatBaseFragment.class, enabled -> {
            if (getActivity() != null && !getActivity().isFinishing() && roomInfo != null) {
                if (showType == 1 && !enabled) {
                    return null;
                }
                updateContentFloatHeight();
                contentFloatShown = true;
                ensureContentManager();
                Bundle bundle = new Bundle();
                bundle.putSerializable("room_info", roomInfo);
                if (showType == 0) {
                    bundle.putInt("show_type", 1);
                } else {
                    bundle.putInt("show_type", 2);
                }
                contentManager.show(3, bundle);
            }
            // The failure lambda returns null, so a failed switch check leaves the list closed.
            return null;
        }, () -> null);
    }

    @Override
    public void onClick(View view) {
        // Most cases share one pattern: in landscape a guest is parked in pendingLogin and the
        // screen rotated, a guest in portrait is sent to login after the video visibility is
        // saved, and statistic ids differ for voice types 18 and 19.
        switch (view.getId()) {
            case com.ixvavel.xjj.R.id.constraintFirstRecharge1:
            case com.ixvavel.xjj.R.id.constraintFirstRecharge2:
                // The landscape check runs before the login check, so a guest in landscape rotates
                // first and can tap again in portrait.
                if (isLandscape) {
                    pendingFirstRecharge = true;
                    screenModeButton.performClick();
                    break;
                }
                if (AppData.user == null && getActivity() != null) {
                    saveVideoVisibility();
                    NavigationUtils.toLogin(getActivity(), 12);
                    return;
                }
                // The footer dot is cleared only when the status flag reports it, then the
                // scheduler is told the user opened the first recharge dialog so its prompt is not
                // repeated.
                if (AppData.user != null && footerView != null && LiveRoomStatus.INSTANCE.getFirstRechargeDot() == 1) {
                    footerView.hideFirstRechargeDot();
                }
                StatisticsUtil.onEvent("999164");
                LiveDialogScheduler.INSTANCE.setFirstRechargeClicked(true);
                showFirstRechargeDialog(true);
                break;
            case com.ixvavel.sixninexiu.R.id.iv_add_attention:
                {
                    if (isLandscape && AppData.user == null) {
                        pendingLogin = true;
                        screenModeButton.performClick();
                        break;
                    }
                    if (AppData.user == null) {
                        saveVideoVisibility();
                        NavigationUtils.toLogin(getActivity(), 12);
                        return;
                    }
                    // Blocked users (getIsBlack() == 1) get a toast and no follow request.
                    if (roomInfo.getIsBlack() == 1) {
                        NavigationUtils.showToast(AppData.appContext.getResources()
                                .getString(com.ixvavel.sixninexiu.R.string.blacktips_success));
                        return;
                    }
                    // The button is disabled before the request so repeated taps cannot send
                    // another follow.
                    attentionButton.setEnabled(false);
                    attentionButton.setClickable(false);
                    followAnchor(roomInfo, AppData.user.getToken());
                    int type = roomType;
                    if (type != 18 && type != 19) {
                        StatisticsUtil.onEvent("90021");
                        break;
                    }
                    StatisticsUtil.onEvent("51004");
                    break;
                }
            case com.ixvavel.xjj.R.id.iv_liveroom_more:
                if (isLandscape) {
                    pendingMore = true;
                    screenModeButton.performClick();
                    break;
                }
                showMoreDialog();
                break;
            case com.ixvavel.xjj.R.id.iv_liveroom_private_chat:
                // Fast repeated taps are ignored before any other check.
                if (LiveUtils.isFastClick()) {
                    return;
                }
                if (isLandscape) {
                    pendingPrivateChat = true;
                    screenModeButton.performClick();
                    break;
                }
                openPrivateChat();
                break;
            case com.ixvavel.sixninexiu.R.id.iv_lovefans:
            case com.ixvavel.sixninexiu.R.id.ll_lovefans_hint:
                {
                    if (isLandscape && AppData.user == null) {
                        pendingLogin = true;
                        screenModeButton.performClick();
                        break;
                    }
                    if (AppData.user == null) {
                        saveVideoVisibility();
                        NavigationUtils.toLogin(getActivity(), 12);
                        return;
                    }
                    LiveHeaderManager header = headerManager;
                    if (header != null) {
                        header.hideLoveFansHint();
                    }
                    showTrueLove();
                    break;
                }
            case com.ixvavel.sixninexiu.R.id.iv_sounds_attention:
                if (isLandscape && AppData.user == null) {
                    pendingLogin = true;
                    screenModeButton.performClick();
                    break;
                }
                if (AppData.user == null) {
                    saveVideoVisibility();
                    NavigationUtils.toLogin(getActivity(), 12);
                    return;
                }
                if (roomInfo.getIsBlack() == 1) {
                    NavigationUtils.showToast(AppData.appContext.getResources()
                            .getString(com.ixvavel.sixninexiu.R.string.blacktips_success));
                    return;
                }
                followAnchor(roomInfo, AppData.user.getToken());
                break;
            case com.ixvavel.xjj.R.id.iv_voiceroom_public_chat:
            case com.ixvavel.xjj.R.id.tv_liveroom_public_chat:
                {
                    if (isLandscape && AppData.user == null) {
                        pendingLogin = true;
                        screenModeButton.performClick();
                        break;
                    }
                    if (AppData.user == null) {
                        saveVideoVisibility();
                        NavigationUtils.toLogin(getActivity(), 12);
                        return;
                    }
                    // While the public chat switch is disabled, a toast is shown and nothing
                    // opens.
                    if (LiveRoomState.publicChatDisabled == 1) {
                        ToastUtils.show(AppData.appContext.getString(com.ixvavel.sixninexiu.R.string.system_update_not_use));
                        break;
                    }
                    HotWordRoomView hotWords = hotWordView;
                    if (hotWords != null) {
                        hotWords.setViewShowState(false);
                        hotWordView.setStop(true);
                    }
                    publicChatOpened = true;
                    // In portrait non-voice rooms the chat list loses its BELOW rule so it can
                    // move with the input; hot words are stopped and hidden first.
                    if (!isLandscape && getChatListView() != null && roomType != 19) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getChatListView().getLayoutParams();
                        layoutParams.removeRule(RelativeLayout.BELOW);
                        getChatListView().setLayoutParams(layoutParams);
                    }
                    ViewHelper.gone(hotWordView);
                    // The subclass hook runs before the input opens; showInput(true, false) then
                    // sets the target to everyone.
                    onPublicChatOpen();
                    showInput(true, false);
                    int type = roomType;
                    if (type != 18 && type != 19) {
                        StatisticsUtil.onEvent("90022");
                        break;
                    }
                    StatisticsUtil.onEvent("51005");
                    break;
                }
            case com.ixvavel.xjj.R.id.liveroom_svga_rl:
                if (isLandscape && AppData.user == null) {
                    pendingLogin = true;
                    screenModeButton.performClick();
                    break;
                }
                // showGiftPanel repeats the login and landscape checks for a logged-in user.
                showGiftPanel();
                break;
            case com.ixvavel.sixninexiu.R.id.tvAnchorCoinNew:
            case com.ixvavel.xjj.R.id.tv_anchor_name:
                {
                    if (LiveUtils.isFastClick()) {
                        return;
                    }
                    if (isLandscape && AppData.user == null) {
                        pendingLogin = true;
                        screenModeButton.performClick();
                        break;
                    }
                    if (AppData.user == null) {
                        saveVideoVisibility();
                        NavigationUtils.toLogin(getActivity(), 12);
                        return;
                    }
                    // Type 1 respects the server switch, unlike the contribution users view below.
                    showContributionList(1);
                    int type = roomType;
                    if (type != 18 && type != 19) {
                        StatisticsUtil.onEvent("90025");
                        break;
                    }
                    StatisticsUtil.onEvent("51008");
                    break;
                }
            case com.ixvavel.sixninexiu.R.id.tv_guard_gateway:
                if (LiveUtils.isFastClick()) {
                    return;
                }
                if (isLandscape && AppData.user == null) {
                    pendingLogin = true;
                    screenModeButton.performClick();
                    break;
                }
                if (AppData.user == null) {
                    saveVideoVisibility();
                    NavigationUtils.toLogin(getActivity(), 12);
                    return;
                }
                // Loads anchor info and, through openGuard true, continues to the guard list when
                // the anchor has guard info or to guard pay when not.
                loadAnchorInfo(roomId, true);
                break;
            case com.ixvavel.sixninexiu.R.id.tv_liveroom_anchor_name:
                if (LiveUtils.isFastClick()) {
                    return;
                }
                if (isLandscape && AppData.user == null) {
                    pendingLogin = true;
                    screenModeButton.performClick();
                    break;
                }
                // showAnchorCard sends guests to login itself.
                showAnchorCard();
                break;
            case com.ixvavel.sixninexiu.R.id.view_contribution_users:
                {
                    if (LiveUtils.isFastClick()) {
                        return;
                    }
                    if (isLandscape && AppData.user == null) {
                        pendingLogin = true;
                        screenModeButton.performClick();
                        break;
                    }
                    if (AppData.user == null) {
                        saveVideoVisibility();
                        NavigationUtils.toLogin(getActivity(), 12);
                        return;
                    }
                    // The input is dismissed first so the list does not open under the keyboard.
                    if (inputDialogHelper != null) {
                        inputDialogHelper.dismiss();
                    }
                    if (AppData.user != null) {
                        showContributionList(0);
                    }
                    int type = roomType;
                    if (type != 18 && type != 19) {
                        StatisticsUtil.onEvent("90028");
                        break;
                    }
                    StatisticsUtil.onEvent("51009");
                    break;
                }
            case com.ixvavel.sixninexiu.R.id.vv_float_click:
                {
                    if (inputDialogHelper != null) {
                        inputDialogHelper.dismiss();
                    }
                    // While chatHidden is true only the input is dismissed; otherwise the
                    // input-hidden hook runs and the footer returns.
                    if (!chatHidden) {
                        onInputHidden();
                        showFooter();
                    }
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // An open more dialog is closed and rebuilt so its layout follows the new orientation.
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
            moreDialog = null;
            showMoreDialog();
        }
        UserCardHelper.getInstance().onConfigurationChanged();
        if (getVoiceRoomManager() != null) {
            getVoiceRoomManager().onConfigurationChanged();
        }
        // Only room type 5 rebuilds its layout on rotation; other types post ConfigChangeRunnable
        // three seconds later and stop here.
        if (roomType != 5) {
            messageHandler.postDelayed(new ConfigChangeRunnable(this), 3000L);
            return;
        }
        // A portrait configuration while already in portrait needs no rebuild.
        if (!isLandscape && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        ViewGroup view = (ViewGroup) getView();
        // The matching layout is inflated into rootView and rebuildViews re-runs setup on it. The
        // fragment's own view then swaps its children for the new root. Portrait shows the banner
        // and calls onSwitchToPortrait; landscape saves the video visibility first and hides the
        // banner.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rootView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.mb_liveroom_chat_layout, null);
            isLandscape = false;
            rebuildViews(isLandscape);
            initOrientationViews();
            ViewHelper.visible(bannerView);
            onSwitchToPortrait();
        } else {
            saveVideoVisibility();
            isLandscape = true;
            rootView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.mb_liveroom_chat_layout_land, null);
            rebuildViews(isLandscape);
            initOrientationViews();
            ViewHelper.gone(bannerView);
        }
        if (view != null) {
            view.removeAllViews();
            view.addView(rootView);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Prompt timers start here, before any room data is bound.
        initChatTipTimers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached chat height is reset so a new instance recomputes it. Removing every handler
        // message and callback stops timers and socket messages from reaching a destroyed
        // fragment.
        halfModeChatHeight = -1;
        AudioRoomPlayer.INSTANCE.stop();
        destroyed = true;
        Handler handler = messageHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (floatChatManager != null) {
            floatChatManager = null;
        }
        GiftPanelManager panel = giftPanelManager;
        if (panel != null) {
            panel.destroy();
        }
        ContentFloatManager content = contentManager;
        if (content != null) {
            content.release();
            contentManager = null;
        }
        RedPacketManager redPacket = this.redPacketManager;
        if (redPacket != null) {
            redPacket.release();
            this.redPacketManager = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the chat list registered in initData; the remaining steps release view-bound
        // managers and clear most of their fields so a rebuilt view starts fresh.
        ChatListTracker.getInstance().unregister(getChatListView());
        UserCardHelper.getInstance().release();
        WishAnimManager wishAnim = animManager;
        if (wishAnim != null) {
            wishAnim.release();
        }
        LiveRemindHelper remind = remindManager;
        if (remind != null) {
            remind.release();
            remindManager = null;
        }
        AnchorWishManager wish = anchorWishManager;
        if (wish != null) {
            wish.release();
        }
        ConfessionManager confession = gaobaiManager;
        if (confession != null) {
            confession.release();
            gaobaiManager = null;
        }
        QixiConfessionWallView wall = this.qixiConfessionWallView;
        if (wall != null) {
            wall.cancelCountdown();
            this.qixiConfessionWallView = null;
        }
        TipPopup popup = this.cupidGameManager;
        if (popup != null && popup.isShowing()) {
            this.cupidGameManager.dismiss();
        }
        ValentinesManager valentines = this.valentinesManager;
        if (valentines != null) {
            valentines.release();
            this.valentinesManager = null;
        }
        BiddingManager bidding = this.biddingManager;
        if (bidding != null) {
            bidding.release();
            this.biddingManager = null;
        }
        SprintCardManager sprintCard = sprintCardManager;
        if (sprintCard != null) {
            sprintCard.release();
            sprintCardManager = null;
        }
        SummerActivityManager summer = summerManager;
        if (summer != null) {
            summer.release();
            summerManager = null;
        }
        WealthGradeManager wealthGrade = this.wealthGradeManager;
        if (wealthGrade != null) {
            wealthGrade.release();
            this.wealthGradeManager = null;
        }
        EnterSpecialEffectManager specialEffect = this.specialEffectManager;
        if (specialEffect != null) {
            specialEffect.release();
            this.specialEffectManager = null;
        }
        SpecialGiftManager specialGift = this.specialGiftManager;
        if (specialGift != null) {
            specialGift.release();
        }
        OldUserReturnManager oldUserReturn = this.oldUserReturnManager;
        if (oldUserReturn != null) {
            oldUserReturn.release();
            this.oldUserReturnManager = null;
        }
        LiveStatusWatcher watcher = this.statusManager;
        if (watcher != null) {
            watcher.release();
        }
        LiveHeaderManager header = headerManager;
        if (header != null) {
            header.stopAnim();
        }
        LiveHeaderManager header1 = headerManager;
        if (header1 != null) {
            header1.release();
            headerManager = null;
        }
        FirstRechargeNewDialog firstRecharge = this.firstRechangeDialog;
        if (firstRecharge != null) {
            if (firstRecharge.isShowing()) {
                this.firstRechangeDialog.dismiss();
            }
            this.firstRechangeDialog.release();
            this.firstRechangeDialog = null;
        }
        BiddingServiceDescriptionDialog biddingDialog = biddingServiceDialog;
        if (biddingDialog != null && biddingDialog.isShowing()) {
            biddingServiceDialog.dismiss();
        }
        LiveGiftEffectManager giftEffect = this.giftAnimationManager;
        if (giftEffect != null) {
            giftEffect.release();
            this.giftAnimationManager = null;
        }
        GiftMarqueeManager marquee = marqueeManager;
        if (marquee != null) {
            marquee.release();
        }
        NewHeadLineView headLine = headLineView;
        if (headLine != null) {
            headLine.release();
        }
        NewHeadLineView gameHeadLine = gameHeadLineView;
        if (gameHeadLine != null) {
            gameHeadLine.release();
        }
        EnterRoomAnimManager enterAnim = this.enterRoomAnimManager;
        if (enterAnim != null) {
            enterAnim.release();
            this.enterRoomAnimManager = null;
        }
        GiftMarqueeManager marquee1 = marqueeManager;
        if (marquee1 != null) {
            marquee1.release();
        }
        BroadcastBubbleManager bubble = chatBubbleManager;
        if (bubble != null) {
            bubble.release();
            chatBubbleManager = null;
        }
        GiftPanelManager panel = giftPanelManager;
        if (panel != null) {
            panel.release();
            giftPanelManager = null;
        }
        // Global room flags are reset as the room's views go away.
        AppData.liveRoomFlag = 0;
        ZalvoTiaApplication.liveRoomExited = true;
        LiveBannerManager banner = bannerManager;
        if (banner != null) {
            banner.release();
            bannerManager = null;
        }
        Handler handler = messageHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Queued gift effects and SVGA jobs are cleared, and requests tagged with this class are
        // cancelled so their callbacks do not touch released views.
        GiftEffectQueue.Companion.getInstance().clear();
        GiftSvgaQueue.Companion.getInstance().clear();
        LiveRoomRequest.Companion.getInstance().cancel(MBLiveChatBaseFragment.class);
        if (chatManager != null) {
            chatManager = null;
        }
        // Any open room games activity is closed together with the room.
        ZalvoTiaApplication.getInstance().finishActivity(LiveRoomGamesActivity.class);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in layers: an open input layout closes first and restores the footer,
        // then restoreChatView may consume the key, an open float chat is hidden without consuming
        // it, and an open content float is hidden and consumes it. Returning false lets the
        // activity handle back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MBInputDialogHelper helper = inputDialogHelper;
            if (helper != null && helper.goneInputLayout()) {
                ViewHelper.visible(footerView);
                ViewHelper.visible(footerLayoutTemp);
                onInputHidden();
                return true;
            }
            boolean handled = restoreChatView();
            if (handled) {
                return handled;
            }
            boolean floatChat = floatChatShown;
            if (floatChat) {
                floatChatShown = !floatChat;
                FloatChatManager manager = floatChatManager;
                if (manager != null) {
                    manager.hide();
                }
            }
            boolean contentFloat = this.contentFloatShown;
            if (contentFloat) {
                this.contentFloatShown = !contentFloat;
                ContentFloatManager content = contentManager;
                if (content != null) {
                    content.hide();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video visibility is saved on every pause.
        saveVideoVisibility();
        resumed = false;
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // Actions reach this method only if setBroadcastFilter added them. Filtered actions
        // without a case fall to default.
        super.onReceive(action, type, bundle);
        switch (action) {
            // Closes whichever floats are open without consuming anything else.
            case "action_mblive_back":
                if (floatChatShown) {
                    floatChatShown = false;
                    FloatChatManager manager = floatChatManager;
                    if (manager != null) {
                        manager.hide();
                    }
                }
                if (contentFloatShown) {
                    contentFloatShown = false;
                    ContentFloatManager content = contentManager;
                    if (content != null) {
                        content.hide();
                    }
                }
                break;
            case "show_true_love":
                showTrueLove();
                break;
            case "action_show_chat_and_footer_view":
                setChatAndFooterVisible(true);
                break;
            case "action_hide_chat_and_footer_view":
                setChatAndFooterVisible(false);
                break;
            case "action_hide_background_view":
                setChatAndFooterVisible(false);
                hideBackgroundViews();
                break;
            case "action_show_background_view":
                contentFloatShown = false;
                setChatAndFooterVisible(true);
                showBackgroundViews();
                break;
            case "action_hide_audience_view":
                {
                    ContentFloatManager content = contentManager;
                    if (content != null) {
                        content.hide();
                    }
                    break;
                }
            case "action_hide_footer_and_show_clickbg":
                hideFooter();
                setFloatClickVisible(true);
                break;
            case "action_attention_success":
                // An event for another anchor is ignored when followuid is present, and events
                // sent by the live room itself return early. Otherwise the follow state is set on
                // both beans and the header. A true-love payment additionally marks the true-love
                // relationship and updates the gift panel instead of calling onFollowSuccess.
                if (roomInfo != null && bundle != null) {
                    if (bundle.getString("followuid") != null
                            && !TextUtils.equals(bundle.getString("followuid"), String.valueOf(roomInfo.getArtistuid()))) {
                        return;
                    }
                    if (bundle.getBoolean("is_from_live_room")) {
                        return;
                    }
                    AnchorInfo info = anchorInfo;
                    if (info != null) {
                        info.setIsfollow(1);
                    }
                    roomInfo.setIsfollow(true);
                    LiveHeaderManager header = headerManager;
                    if (header != null) {
                        header.updateFollowState(roomInfo);
                    }
                    if (!bundle.getBoolean("isTrueLovePaySuccess", false)) {
                        onFollowSuccess();
                        break;
                    }
                    RoomInfo info1 = roomInfo;
                    if (info1 != null) {
                        info1.setTrueLove(true);
                        roomInfo.setTrueLoveRelationship(true);
                        giftPanelManager.updateRoomInfo(roomInfo);
                    }
                }
                break;
            case "action_attention_cancel":
                // The same followuid filter applies; the follow state is cleared on both beans and
                // the header.
                if (roomInfo != null && bundle != null) {
                    if (bundle.getString("followuid") != null
                            && !TextUtils.equals(bundle.getString("followuid"), String.valueOf(roomInfo.getArtistuid()))) {
                        return;
                    }
                    roomInfo.setIsfollow(false);
                    AnchorInfo info = anchorInfo;
                    if (info != null) {
                        info.setIsfollow(0);
                    }
                    LiveHeaderManager header = headerManager;
                    if (header != null) {
                        header.updateFollowState(roomInfo);
                    }
                }
                break;
            case "action_refersh":
                // Room 666 passes directly. Other rooms continue only when roomInfo is type 8 or
                // 10, then mark the mic holder as followed and refresh the header.
                if (!roomId.equals("666")) {
                    RoomInfo info = roomInfo;
                    if (info == null || info.getRoomType() != 8 && roomInfo.getRoomType() != 10) {
                        break;
                    }
                }
                roomInfo.getVoiceMicInfo().setIsFollow(1);
                headerManager.updateMicFollowState(roomInfo);
                break;
            case "action_faityland_treasure_hunt":
                openTreasureHunt();
                break;
            case "action_web_pay_success":
                {
                    LiveBannerManager banner = bannerManager;
                    if (banner != null) {
                        banner.updateFirstRechargeState(AppSharedPreferences.getInstance().getRechargeType());
                    }
                    break;
                }
            case "com.zalvotia.login":
                {
                    // After login the chat-guide timer starts again in two minutes, the follow
                    // guide is scheduled and the banners refresh for the logged-in user.
                    Handler handler = messageHandler;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_INIT_TIMERS, 120000L);
                        scheduleFollowGuide();
                    }
                    LiveBannerManager banner = bannerManager;
                    if (banner != null) {
                        banner.refreshBanners(roomInfo);
                    }
                    break;
                }
            case "act_guard_list_dialog":
                showGuardList();
                break;
            case "act_guard_pay_dialog":
                showGuardPay();
                break;
            case "act_guard_pay_success":
                {
                    // Guard payment marks the room as guarded for the gift panel, then reloads
                    // anchor info and reopens the guard list through openGuard true.
                    RoomInfo info = roomInfo;
                    if (info != null) {
                        info.setPayGuard(true);
                        GiftPanelManager panel = giftPanelManager;
                        if (panel != null) {
                            panel.updateRoomInfo(roomInfo);
                        }
                    }
                    loadAnchorInfo(roomId, true);
                    break;
                }
            case "show_guard":
                // Guests are sent to login and the method returns.
                if (AppData.user != null) {
                    loadAnchorInfo(roomId, true);
                    StatisticsUtil.onEvent("90034");
                    break;
                }
                NavigationUtils.openLogin(getActivity(), 12);
                return;
            case "click_home_anchor":
                onClick(rootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_liveroom_liveinfo));
                break;
            case "action_red_package_hint":
                {
                    // isShow true hides the banner's red packet hint; false shows it except in
                    // room type 8. A null bundle is not checked here.
                    if (bundle.getBoolean("isShow")) {
                        LiveBannerManager banner = bannerManager;
                        if (banner != null) {
                            banner.setRedPacketHintVisible(false);
                        }
                        break;
                    }
                    LiveBannerManager banner = bannerManager;
                    if (banner != null && roomType != 8) {
                        banner.setRedPacketHintVisible(true);
                    }
                    break;
                }
            case "action_hide_mblive_chat":
                {
                    // chat_type 1 hides the content float, 2 hides the float chat, 3 opens a
                    // conversation page (page 1, type 1) with the ChatInfo from the bundle, and 4
                    // opens page 2 with type 2. Types 3 and 4 fetch the float chat manager on
                    // first use.
                    int chatType = bundle.getInt("chat_type");
                    if (chatType == 1) {
                        if (contentFloatShown) {
                            contentFloatShown = false;
                            ContentFloatManager content = contentManager;
                            if (content != null) {
                                content.hide();
                            }
                        }
                        break;
                    }
                    if (chatType == 2) {
                        if (floatChatShown) {
                            floatChatShown = false;
                            FloatChatManager manager = floatChatManager;
                            if (manager != null) {
                                manager.hide();
                            }
                        }
                        break;
                    }
                    if (chatType == 3) {
                        floatChatShown = true;
                        if (floatChatManager == null) {
                            floatChatManager = ((MBLiveRoomActivity) getActivity()).getContentFloatChatManager(this);
                            floatChatManager.setLandscape(isLandscape);
                        }
                        ChatInfo chatInfo = (ChatInfo) bundle.getSerializable(BundleKeys.Companion.getChatInfoKey());
                        Bundle chatBundle = new Bundle();
                        chatBundle.putInt("type", 1);
                        chatBundle.putSerializable(BundleKeys.Companion.getChatInfoKey(), chatInfo);
                        floatChatManager.show(1, chatBundle);
                        break;
                    }
                    if (chatType == 4) {
                        floatChatShown = true;
                        if (floatChatManager == null) {
                            floatChatManager = ((MBLiveRoomActivity) getActivity()).getContentFloatChatManager(this);
                            floatChatManager.setLandscape(isLandscape);
                        }
                        Bundle chatBundle = new Bundle();
                        chatBundle.putInt("type", 2);
                        floatChatManager.show(2, chatBundle);
                    }
                    break;
                }
            case "action_systemmessage_refresh":
            case "action_dynamic_message_unread":
            case "action_chat_message_unread":
                // Any of the three unread broadcasts refreshes the footer badge from the IM unread
                // total.
                updatePrivateChatUnread();
                break;
            case "action_paygame_off":
                {
                    // The rotation is requested and the gift panel closed, then shown again
                    // through showGiftPanelView.
                    screenModeButton.performClick();
                    GiftPanelManager panel = giftPanelManager;
                    if (panel != null) {
                        panel.dismiss();
                    }
                    showGiftPanelView();
                    break;
                }
            case "ACTION_REFRESH_NEW_GIFT_COUNT":
                {
                    GiftPanelManager panel = giftPanelManager;
                    if (panel != null) {
                        // Refreshes the gift list when a new gift count update arrives.
                        panel.refreshGiftList("pushType == 1", false);
                    }
                    break;
                }
            case "navice_pay_succeed":
                {
                    LiveBannerManager banner = bannerManager;
                    if (banner != null) {
                        // Novice payment sets the banner state to 4 and shows the gift-claim
                        // dialog for this room.
                        banner.updateFirstRechargeState(4);
                    }
                    if (getActivity() != null && !TextUtils.isEmpty(roomId)) {
                        new FirstRechargeGetDialog(getActivity(), roomId).show();
                    }
                    break;
                }
            case "first_pay_succeed":
                {
                    LiveBannerManager banner = bannerManager;
                    if (banner != null) {
                        banner.updateFirstRechargeState(2);
                    }
                    break;
                }
            case "action_im_gift_tab_update":
                {
                    GiftPanelManager panel = giftPanelManager;
                    if (panel != null) {
                        panel.refreshTab(bundle.getString("giftUpdateTabIndex"),
                                "im : \u66f4\u65b0\u793c\u7269\u9762\u677f\u5176\u4ed6 tab");
                    }
                    break;
                }
            case "action_im_gift_tab_bag_update":
                {
                    GiftPanelManager panel = giftPanelManager;
                    if (panel != null) {
                        panel.refreshGiftList("im : \u66f4\u65b0\u5305\u88f9\u6570\u636e pushType = 9", true);
                    }
                    break;
                }
            case "action_show_gift_and_selected_tab":
                // Voice room type 19 refreshes the mic users first, then the requested tab is
                // selected and the panel shown with the shared dismiss listener.
                if (bundle != null && giftPanelManager != null) {
                    String tab = bundle.getString("gift_tab_selected");
                    if (roomType == 19 && getVoiceRoomManager() != null) {
                        List<MoreVoiceUserInfo> list = getVoiceRoomManager().getMicUsers();
                        giftPanelManager.setMicUsers(list);
                    }
                    giftPanelManager.selectTab(tab);
                    ViewHelper.gone(giftInBagText);
                    GiftPanelManager panel = giftPanelManager;
                    if (panel != null) {
                        panel.show(giftDismissListener);
                    }
                }
                break;
            case "ACTION_LIVE_ROOM_SEND_CHAT":
                {
                    Handler handler = messageHandler;
                    if (handler != null) {
                        // The click on the public chat icon is delayed by 500 ms.
                        handler.postDelayed(() -> {
                            MBLiveRoomFooterView footer = footerView;
                            if (footer != null && footer.getPublicChatIv() != null) {
                                footerView.getPublicChatIv().performClick();
                            }
                        }, 500L);
                    }
                    break;
                }
            case "action_unlock_gift_notify_money":
                {
                    GiftPanelManager panel = giftPanelManager;
                    if (panel != null) {
                        panel.refreshBalance();
                    }
                    break;
                }
            case "action_open_cupid_game":
                ensureContentManager();
                contentManager.show(11, null);
                break;
            case "action_close_cupid_game":
                {
                    ContentFloatManager content = contentManager;
                    if (content != null) {
                        content.hideCupidGame();
                    }
                    break;
                }
            case "action_new_user_pay_success_event":
                {
                    // The user is marked as charged before the popup switch is checked, so the
                    // charge flag updates even when no dialog follows.
                    UserBase user = AppData.user;
                    if (user != null) {
                        user.setIsCharge(1);
                    }
                    if (LiveRoomStatus.INSTANCE.getNewUserPayPopup() != 1) {
                        return;
                    }
                    if (getContext() != null && bundle != null) {
                        NewUserPaySuccessBean payResult = (NewUserPaySuccessBean) bundle.getSerializable("new_user_pay_result_data");
                        String rid = null;
                        RoomInfo info = roomInfo;
                        if (info != null) {
                            rid = String.valueOf(info.getRid());
                        }
                        if (payResult != null) {
                            onNewUserPaySuccess(payResult);
                            NewUserPayResultDialog dialog = new NewUserPayResultDialog(getActivity(), payResult, rid);
                            // The dialog's gift callback parses the gift id as an int; a
                            // non-numeric id throws, and the exception is logged instead of sent.
                            dialog.setSendGiftToUser((targetUid, giftId) -> {
                                try {
                                    if (giftPanelManager != null && !TextUtils.isEmpty(targetUid) && !TextUtils.isEmpty(giftId)) {
                                        GiftInfo giftInfo = new GiftInfo();
                                        giftInfo.setGid(Integer.parseInt(giftId));
                                        giftPanelManager.sendGift(giftInfo, "1", targetUid, false);
                                    }
                                } catch (Exception e) {
                                    LogUtils.logTag("\u9996\u5145\u8d60\u9001\u5931\u8d25 : ", e.getMessage());
                                }
                                return null;
                            });
                            dialog.show();
                        }
                    }
                    break;
                }
            case "action_show_share":
                showShare();
                break;
            case "action_show_privatechat":
                if (isLandscape) {
                    pendingPrivateChat = true;
                    screenModeButton.performClick();
                    break;
                }
                openPrivateChat();
                break;
            case "action_say_hello_to_settings":
                if (bundle != null && bundle.getBoolean("isInLiveRoom", false)) {
                    openSayHelloSettings();
                }
                break;
            case "action_remove_dialog_msg":
                {
                    Handler handler = messageHandler;
                    if (handler != null) {
                        // Cancels only the pending chat tip; the new-user guides stay queued.
                        handler.removeMessages(MSG_CHAT_TIP);
                    }
                    break;
                }
            case "action_restart_dialog_msg":
                // Restarts the loop after the scheduler's loop delay, unless it has stopped or a
                // chat tip is already queued.
                if (messageHandler != null && !LiveDialogScheduler.INSTANCE.isStopped() && !messageHandler.hasMessages(MSG_CHAT_TIP)) {
                    messageHandler.sendEmptyMessageDelayed(MSG_CHAT_TIP, LiveDialogScheduler.INSTANCE.getLoopDelaySeconds() * 1000);
                }
                break;
            case "action_update_redpacket_banner":
                {
                    LiveBannerManager banner = bannerManager;
                    if (banner != null) {
                        banner.refreshBanners(roomInfo);
                    }
                    break;
                }
            case "action_call_redpacket_rain":
                {
                    LiveBannerManager banner = bannerManager;
                    // Starts the rain again with the bag type of the rain info already held, and
                    // only when that info exists.
                    if (banner != null && banner.getRedPacketRain() != null && bannerManager.getRedPacketRain().getRainInfo() != null) {
                        LiveBannerManager banner1 = bannerManager;
                        banner1.startRedPacketRain(roomInfo, banner1.getRedPacketRain().getRainInfo().getBag_type(), 1);
                    }
                    break;
                }
            case "action_year_game_task_unread":
                {
                    MBLiveRoomFooterView footer = footerView;
                    if (footer != null) {
                        RedDotHelper.setVisible(footer.getYearGameEntrancePoint(), false);
                    }
                    break;
                }
            case "act_mb_video_default":
                ViewHelper.resetVisibility(videoLayout);
                break;
            case "action_chat_guide_attention":
                requestChatGuideFollow();
                break;
            case "action_live_show_gift_pop":
                {
                    ContentFloatManager content = contentManager;
                    if (content != null) {
                        content.hide();
                    }
                    showGiftPanel();
                    ViewHelper.gone(giftInBagText);
                    break;
                }
            case "action_live_room_send_chat_msg":
                {
                    ChatManager manager = chatManager;
                    if (manager != null && bundle != null) {
                        manager.sendMessage(bundle.getString("chatMsgContent"), AppData.user);
                    }
                    break;
                }
            case "action_live_room_send_gift":
                onSendGift();
                break;
            case "action_open_live_room_than_more":
                showMoreDialog();
                break;
            case "action_open_live_room_web":
                // Both URL and title must be non-empty. In portrait the page opens through the
                // banner manager; in landscape the URL, title and show type are parked in the
                // pending fields and the screen is rotated.
                if (bundle != null) {
                    String url = bundle.getString("url");
                    String title = bundle.getString("title", "");
                    int showType = bundle.getInt("show_type", 0);
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                        if (!isLandscape) {
                            LiveBannerManager banner = bannerManager;
                            if (banner != null) {
                                banner.showWebPage(roomInfo, url, title, showType, 0, "");
                            }
                            break;
                        }
                        pendingOpenWeb = true;
                        pendingWebUrl = url;
                        pendingWebShowType = showType;
                        pendingWebTitle = title;
                        screenModeButton.performClick();
                    }
                }
                break;
            case "action_open_live_room_game":
                {
                    // The bundle is not null-checked here. An empty game id is ignored; landscape
                    // parks the id in pendingGameId.
                    String gameId = bundle.getString("gameId");
                    if (!TextUtils.isEmpty(gameId)) {
                        if (!isLandscape) {
                            openGame(gameId);
                            break;
                        }
                        pendingOpenGame = true;
                        pendingGameId = gameId;
                        screenModeButton.performClick();
                    }
                    break;
                }
            case "action_gift_up":
                if (getContext() != null) {
                    RoomInfo info = roomInfo;
                    if (info != null && info.getIs_love_status() == 1) {
                        // When the gift panel rises and the visible love-event view would reach
                        // past the screen bottom, the view gets bottom padding equal to the
                        // overflow plus 30 dp. For example, a top of 1500 px with 328 dp giving
                        // 984 px reaches 2484; on a 2340 px screen that overflows by 144 px, plus
                        // 30 dp.
                        EdgeOnJuniorView juniorView = edgeOnJuniorView;
                        if (juniorView != null && juniorView.getVisibility() == View.VISIBLE) {
                            int[] location = new int[2];
                            edgeOnJuniorView.getLocationInWindow(location);
                            edgeOnJuniorView.getLocationOnScreen(location);
                            int bottom = location[1] + LiveUtils.dp2px(getContext(), 328.0F);
                            if (bottom > AppData.getScreenHeight(getContext())) {
                                int padding = bottom - AppData.getScreenHeight(getContext())
                                        + LiveUtils.dp2px(getContext(), 30.0F);
                                edgeOnJuniorView.setPadding(0, 0, 0, padding);
                            }
                        }
                    }
                }
                break;
            case "action_gift_down":
                // Padding is cleared when the gift panel goes down.
                if (getContext() != null) {
                    RoomInfo info = roomInfo;
                    if (info != null && info.getIs_love_status() == 1) {
                        EdgeOnJuniorView juniorView = edgeOnJuniorView;
                        if (juniorView != null) {
                            juniorView.setPadding(0, 0, 0, 0);
                        }
                    }
                }
                break;
            case "action_open_orientation_portrait_login_dialog":
                if (isLandscape) {
                    // pendingLogin is set only when no user is logged in, so the rotation leads to
                    // login only for guests.
                    pendingLogin = AppData.user == null;
                    screenModeButton.performClick();
                }
                break;
            case "action_open_live_dialog":
                if (bundle != null) {
                    // goDialogType 1 shows the remind dialog, 2 the first recharge dialog, 3 the
                    // remind panel and 4 the egg remind dialog; other values do nothing.
                    int dialogType = bundle.getInt("goDialogType");
                    if (dialogType != 1) {
                        if (dialogType != 2) {
                            if (dialogType != 3) {
                                if (dialogType != 4 || getActivity() == null) {
                                    break;
                                }
                                NiuEggLiveRemindDialog.Companion.create(getActivity(), true).show();
                                LiveDialogScheduler.INSTANCE.setNiuEggShown(true);
                                break;
                            }
                            showRemindPanel(true);
                            break;
                        }
                        StatisticsUtil.onEvent("999164");
                        showFirstRechargeDialog(true);
                        break;
                    }
                    showRemindDialog();
                    StatisticsUtil.onEvent("999155");
                }
                break;
            case "navice_layout_dismiss":
            case "action_ad_dialog":
            case "action_gift_wall_send_box":
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // A first-recharge bean parked while paused is shown now, once.
        if (showPendingFirstRecharge && pendingFirstRechargeBean != null && roomInfo != null && getActivity() != null && !getActivity().isFinishing()) {
            new FirstRechargeNewGetDialog(getActivity(), pendingFirstRechargeBean, roomInfo).show();
            showPendingFirstRecharge = false;
        }
        LiveRoomStatus.INSTANCE.setLiveState(1);
        Handler handler = messageHandler;
        if (handler != null) {
            // Task state refreshes three seconds after resume.
            handler.postDelayed(() -> refreshTaskState(), 3000L);
        }
        if (ImLoginHelper.needRefresh) {
            NavigationUtils.refreshIm();
        }
        RoomInfo info = roomInfo;
        if (info != null && info.getRid() != 0) {
            AudioRoomPlayer.INSTANCE.setRoomId(String.valueOf(roomInfo.getRid()));
        }
        UserBase user = AppData.user;
        // A user who has charged and has recharge_day 0 sees no first-recharge entry: the footer
        // views are hidden and the banner state is set to 2.
        if (user != null && user.getIsCharge() == 1 && user.getNewRecharge() != null
                && user.getNewRecharge().getRecharge_day() == 0) {
            MBLiveRoomFooterView footer = footerView;
            if (footer != null) {
                footer.hideFirstRechargeViews();
            }
            LiveBannerManager banner = bannerManager;
            if (banner != null) {
                banner.updateFirstRechargeState(2);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the shared room info; setEnterRoom sets it again.
        LiveRoomStatus.INSTANCE.setRoomInfo((RoomInfo) null);
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // Only actions added here reach onReceive; filtered actions such as
        // action_chat_emojy_animation have no case and fall to default.
        super.setBroadcastFilter(filter);
        filter.addAction("action_mblive_back");
        filter.addAction("show_true_love");
        filter.addAction("action_hide_background_view");
        filter.addAction("action_show_background_view");
        filter.addAction("action_show_chat_and_footer_view");
        filter.addAction("action_hide_audience_view");
        filter.addAction("action_hide_footer_and_show_clickbg");
        filter.addAction("action_hide_chat_and_footer_view");
        filter.addAction("action_attention_success");
        filter.addAction("action_attention_cancel");
        filter.addAction("action_refersh");
        filter.addAction("navice_layout_dismiss");
        filter.addAction("act_guard_pay_dialog");
        filter.addAction("act_guard_pay_success");
        filter.addAction("act_guard_list_dialog");
        filter.addAction("click_home_anchor");
        filter.addAction("action_chat_emojy_animation");
        filter.addAction("action_red_package_hint");
        filter.addAction("action_hide_mblive_chat");
        filter.addAction("action_paygame_off");
        filter.addAction("ACTION_REFRESH_NEW_GIFT_COUNT");
        filter.addAction("action_systemmessage_refresh");
        filter.addAction("action_dynamic_message_unread");
        filter.addAction("action_chat_message_unread");
        filter.addAction("navice_pay_succeed");
        filter.addAction("action_im_gift_tab_update");
        filter.addAction("action_im_gift_tab_bag_update");
        filter.addAction("action_live_show_gift_pop");
        filter.addAction("action_show_gift_and_selected_tab");
        filter.addAction("ACTION_LIVE_ROOM_SEND_CHAT");
        filter.addAction("action_unlock_gift_notify_money");
        filter.addAction("show_guard");
        filter.addAction("action_open_cupid_game");
        filter.addAction("action_close_cupid_game");
        filter.addAction("action_show_share");
        filter.addAction("action_show_privatechat");
        filter.addAction("action_new_user_pay_success_event");
        filter.addAction("action_ad_dialog");
        filter.addAction("action_say_hello_to_settings");
        filter.addAction("action_remove_dialog_msg");
        filter.addAction("action_restart_dialog_msg");
        filter.addAction("action_update_redpacket_banner");
        filter.addAction("action_call_redpacket_rain");
        filter.addAction("action_year_game_task_unread");
        filter.addAction("action_gift_wall_send_box");
        filter.addAction("act_mb_video_default");
        filter.addAction("action_faityland_treasure_hunt");
        filter.addAction("action_chat_guide_attention");
        filter.addAction("action_web_pay_success");
        filter.addAction("com.zalvotia.login");
        filter.addAction("action_live_room_send_chat_msg");
        filter.addAction("action_live_room_send_gift");
        filter.addAction("action_open_live_room_than_more");
        filter.addAction("action_open_live_room_game");
        filter.addAction("action_open_live_room_web");
        filter.addAction("action_gift_up");
        filter.addAction("action_gift_down");
        filter.addAction("action_open_orientation_portrait_login_dialog");
        filter.addAction("action_open_live_dialog");
    }

    @Override
    public boolean isGameMode() {
        // liveFragment must already be set.
        return liveFragment.isGameMode();
    }

    @Override
    public boolean restoreChatView() {
        // Returns false so onKeyDown goes on to the float checks after showing chat and footer.
        setChatAndFooterVisible(true);
        return false;
    }

    public void showNewUserEgg() {
        // The dialog is created only while the field is null, so once an egg dialog exists this
        // method does not show it again.
        if (newUserEggDialog == null && getActivity() != null) {
            newUserEggDialog = new NewUserEggDialog(getActivity());
            if (!newUserEggDialog.isShowing()) {
                newUserEggDialog.show();
            }
        }
    }

    public void showGiftPanel() {
        // Without a gift panel nothing happens, not even the login check.
        if (giftPanelManager == null) {
            return;
        }
        if (AppData.user == null) {
            saveVideoVisibility();
            NavigationUtils.toLogin(getActivity(), 12);
            return;
        }
        // While gifting is switched off a toast replaces the panel.
        if (LiveRoomState.giftDisabled == 1) {
            ToastUtils.show(AppData.appContext.getString(com.ixvavel.sixninexiu.R.string.system_update_not_use));
            return;
        }
        if (isLandscape) {
            pendingGiftPanel = true;
            screenModeButton.performClick();
        } else {
            // Opening the panel clears the new-gift flag and its footer dot.
            if (LiveSwitchConfig.getInstance().hasNewGift()) {
                LiveSwitchConfig.getInstance().setHasNewGift(false);
                updateGiftUnread(0);
            }
            if (roomInfo != null) {
                GiftPanelManager panel = giftPanelManager;
                if (panel != null) {
                    int type = roomType;
                    // Type 18 targets the anchor user, type 19 lets the user pick from current mic
                    // users, and other types clear the mic target and target the anchor.
                    if (type == 18) {
                        panel.setTargetUser(anchorUser);
                        StatisticsUtil.onEvent("51001");
                    } else if (type == 19) {
                        if (getVoiceRoomManager() != null) {
                            List<MoreVoiceUserInfo> list = getVoiceRoomManager().getMicUsers();
                            giftPanelManager.setMicUsers(list);
                        }
                        StatisticsUtil.onEvent("51001");
                    } else {
                        panel.setMicTarget((MoreVoiceUserInfo) null);
                        giftPanelManager.setTargetUser(anchorUser);
                        StatisticsUtil.onEvent("90019");
                    }
                    showGiftPanelView();
                }
            }
        }
    }

    public void saveVideoVisibility() {
        RelativeLayout layout = videoLayout;
        // Read by other code through videoVisibility; act_mb_video_default resets the layout
        // instead.
        if (layout != null) {
            videoVisibility = layout.getVisibility();
        }
    }

    @Override
    public UserBase getCurrentUser() {
        return AppData.user;
    }

    @Override
    public ViewStub getLuckDrawStub() {
        return luckDrawStub;
    }

    protected void scheduleFollowGuide() {
        // Scheduled once per instance. Only logged-in non-anchor users in unfollowed rooms outside
        // 666 and 999 get it, after two minutes for wealth levels 3 and below and after five
        // minutes above, for example level 2 gives 120000 ms.
        if (!followGuideScheduled && !followGuideDisabled) {
            UserBase user = AppData.user;
            if (user != null && messageHandler != null && user.getIs_anchor() == 0) {
                RoomInfo info = roomInfo;
                if (info != null && !info.isfollow() && !roomId.equals("666") && !roomId.equals("999")) {
                    long delay = AppData.user.getWealthlevel() <= 3 ? 120000L : 300000L;
                    messageHandler.sendEmptyMessageDelayed(MSG_GUIDE_FOLLOW, delay);
                    followGuideScheduled = true;
                    StatisticsUtil.onEvent("999228");
                }
            }
        }
    }

    private void showFollowGuidePopup(View anchor) {
        // Shows the popup at the anchor view; FollowGuideListener handles its result.
        FollowGuidePopup popup = new FollowGuidePopup();
        popup.setActivity(getActivity());
        popup.showAt(anchor);
        popup.setListener(new FollowGuideListener(this));
    }

    private void showIfInvisible(View view) {
        if (view != null && view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void rebuildViews(boolean landscape) {
        // Managers are dropped so they are rebuilt for the new stub and orientation. Setup then
        // runs in the required order: views, data, room binding without reconnecting the socket,
        // and chat height.
        contentManager = null;
        floatChatManager = null;
        initView(rootView);
        initData();
        enterRoom(roomInfo, 0, false);
        switchChatListHeight(landscape, false, true);
    }

    @Override
    public Activity getContext() {
        // Returns the hosting activity, which can be null while detached.
        return getActivity();
    }

    public void showFirstRechargeDialog(boolean fromUser) {
        StatisticsUtil.onEvent("95111");
        try {
            if (getActivity() != null) {
                // Guests and users with recharge_day 0 get the purchase dialog, built once and
                // reused. Other users with recharge data request their gift data and see the claim
                // dialog when it arrives. A logged-in user without recharge data gets nothing, and
                // exceptions are swallowed.
                if (AppData.user == null) {
                    if (firstRechangeDialog == null && roomInfo != null) {
                        firstRechangeDialog = new FirstRechargeNewDialog(getActivity(), roomInfo, Boolean.valueOf(fromUser), () -> null);
                    }
                    if (firstRechangeDialog != null && !firstRechangeDialog.isShowing()) {
                        firstRechangeDialog.show();
                    }
                } else if (AppData.user.getNewRecharge() != null) {
                    if (AppData.user.getNewRecharge().getRecharge_day() == 0) {
                        if (firstRechangeDialog == null && roomInfo != null) {
                            firstRechangeDialog = new FirstRechargeNewDialog(getActivity(), roomInfo, Boolean.valueOf(fromUser), () -> null);
                        }
                        if (firstRechangeDialog != null && !firstRechangeDialog.isShowing()) {
                            firstRechangeDialog.show();
                        }
                    } else {
                        LiveRoomRequest.Companion.getInstance().requestFirstRechargeGift(MBLiveChatBaseFragment.class, result -> {
                            if (getActivity() != null && result != null && result.getData() != null && roomInfo != null) {
                                new FirstRechargeNewGetDialog(getActivity(), result.getData(), roomInfo).show();
                            }
                            return null;
                        });
                    }
                }
            }
        } catch (Exception e) {}
    }

    private void setEnterRoom(RoomInfo info, int eggFlag) {
        LogUtils.log("---LiveChatFragment  void setEnterRoom--");
        // Requires both the room info and the parent live fragment; otherwise it logs and returns.
        if (info != null && liveFragment != null) {
            roomType = info.getRoomType();
            roomInfo = info;
            // The argument's room id takes precedence; the rid is used only when it is empty.
            if (TextUtils.isEmpty(roomId)) {
                roomId = "" + roomInfo.getRid();
            }
            LiveRoomStatus.INSTANCE.setRoomInfo(roomInfo);
            LogUtils.verbose("roomType ------" + roomInfo.getRoomType());
            RoomInfo info1 = roomInfo;
            // A positive gashapon notice lights the red dot for game "10001"; the diamond shop
            // notice sets game "9999".
            if (info1 != null && info1.getGashapon_notice() > 0) {
                updateGameRedPoint("10001", true);
            }
            hasDiamondShopNotice = roomInfo.getDiamond_shop_notice() == 1;
            updateGameRedPoint("9999", hasDiamondShopNotice);
            MBLiveRoomFooterView footer = footerView;
            if (footer != null) {
                footer.bindRoomInfo(roomInfo, isLandscape);
            }
            LiveRoomContributionUsersView contribution = contributionUsersView;
            if (contribution != null) {
                contribution.bindRoom(roomInfo, this);
            }
            RoomInfo info2 = roomInfo;
            if (info2 != null && info2.getRid() != 0) {
                AudioRoomPlayer.INSTANCE.setRoomId(String.valueOf(roomInfo.getRid()));
            }
            if (getChatAdapter() != null) {
                getChatAdapter().setRoomInfo(roomInfo);
            }
            // Danmu from a previous room are cleared.
            XCDanmuView danmu = this.danmuView;
            if (danmu != null) {
                danmu.clear();
            }
            LiveBannerManager banner = bannerManager;
            if (banner != null) {
                BannerView bannerView1 = bannerView;
                if (bannerView1 != null) {
                    // Banners bind only when both the manager and its view exist.
                    banner.init(roomInfo, footerView, bannerView1);
                    bannerManager.refreshBanners(roomInfo);
                }
            }
            // An egg dialog is shown when the arguments carry isOpenEgg or eggFlag is 1, and at
            // most once per instance.
            openEggFromArgs = getArguments() != null && getArguments().getBoolean("isOpenEgg", false);
            if ((openEggFromArgs || eggFlag == 1) && newUserEggDialog == null) {
                newUserEggDialog = new NewUserEggDialog(getActivity());
                if (!newUserEggDialog.isShowing()) {
                    newUserEggDialog.show();
                }
            }
            if (chatManager == null) {
                chatManager = new ChatManager(getActivity(), ChatSocketManager.getInstance(), this, true);
            }
            // A room that reports the user as muted marks the chat manager forbidden at entry;
            // socket msg ids 16 and 17 toggle this later.
            if (roomInfo.isbanspeek()) {
                ChatManager manager = chatManager;
                if (manager != null) {
                    manager.isForbidden = true;
                }
            }
            // Types 8 and 10 use the mic holder as anchor when the mic rid is non-zero and keep
            // the voice key; other types use the artist.
            if (roomInfo.getRoomType() != 8 && roomInfo.getRoomType() != 10) {
                anchorUser = new UserBase(Long.valueOf(roomInfo.getArtistuid()).longValue(), roomInfo.getNickname());
            } else {
                if (roomInfo.getVoiceMicInfo().getMicRid() == 0) {
                    anchorUser = new UserBase(Long.valueOf(roomInfo.getArtistuid()).longValue(), roomInfo.getNickname());
                } else {
                    anchorUser = new UserBase(Long.valueOf(roomInfo.getVoiceMicInfo().getMicUid()).longValue(),
                            roomInfo.getVoiceMicInfo().getMicNickname());
                }
                voiceKey = roomInfo.getVoiceKey();
            }
            ChatManager manager = chatManager;
            if (manager != null) {
                manager.setAnchor(anchorUser);
            }
            // The header manager is rebuilt for the current root view. Without a root view
            // MSG_ROOM_REFRESH retries in one second, but that branch only rebinds an existing
            // header manager.
            if (rootView != null) {
                headerManager = new LiveHeaderManager(this, getActivity(), rootView, roomType);
                headerManager.bindRoomInfo(roomInfo);
            } else {
                messageHandler.removeMessages(MSG_ROOM_REFRESH);
                messageHandler.sendEmptyMessageDelayed(MSG_ROOM_REFRESH, 1000L);
            }
            // The gift panel is created once and then reloads its gift data on every room binding.
            if (giftPanelManager == null) {
                initGiftPanel();
                giftPanelManager.setTargetUser(anchorUser);
                giftPanelManager.init();
            }
            giftPanelManager.loadGiftData();
            if (giftDismissListener == null) {
                giftDismissListener = new GiftPanelDismissListener(this);
            }
            RoomInfo info3 = roomInfo;
            // A red packet manager is created when the room already carries a red bag; otherwise
            // socket msg id 71 may create one later.
            if (info3 != null && info3.getRedbag() != null && redPacketManager == null) {
                redPacketManager = new RedPacketManager(getActivity(), redPacketLayout, roomInfo);
            }
            updateContentFloatHeight();
            ChatPathHelper.INSTANCE.setChatPath(info.getChat_path());
            // Anchor chat rooms publish a conversation entry for the anchor to the IM layer; other
            // rooms clear it.
            if (LiveRoomState.isAnchorChatRoom(roomType)) {
                SysAndAnchorBean bean = new SysAndAnchorBean();
                bean.setContent("\u559c\u6b22\u4e3b\u64ad\uff0c\u5c31\u53bb\u6253\u58f0\u62db\u547c\u5427~");
                bean.setTitle(roomInfo.getNickname());
                bean.setMessagType(2);
                bean.setUnReadCount(0);
                bean.setLastMessageTime(0L);
                bean.setConversationId("" + roomInfo.getArtistuid());
                bean.setMessageIcon(roomInfo.getHeadimage());
                PushContants.anchorBean = bean;
            } else {
                PushContants.anchorBean = null;
            }
            scheduleFollowGuide();
            SvgaPreloader.Companion.getInstance().preload("valentines_day.svga");
            onEnterRoom(info, 0);
            // Login parked during landscape is served here, after the rotation rebuilt the views,
            // and only if the user is still a guest.
            if (pendingLogin) {
                pendingLogin = false;
                if (AppData.user == null && getActivity() != null) {
                    saveVideoVisibility();
                    NavigationUtils.toLogin(getActivity(), 12);
                }
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                RoomInfo info4 = roomInfo;
                if (info4 != null && info4.getActivity() != null) {
                    AstrologyView astrology = astrologyView;
                    if (astrology != null) {
                        astrology.bindActivity(activity, roomInfo.getActivity());
                    }
                }
            }
            RoomInfo info4 = roomInfo;
            if (info4 != null) {
                // Twelve-star notice 1 shows the "30023" dot and 2 hides it; other values leave it
                // as it is.
                if (info4.getTwelve_star_notice() == 1) {
                    updateGameRedPoint("30023", true);
                } else if (roomInfo.getTwelve_star_notice() == 2) {
                    updateGameRedPoint("30023", false);
                }
            }
            // Runs last because it reads fields set above: roomInfo, footerView and the managers.
            initActivityViews();
            return;
        }
        LogUtils.log("---LiveChatFragment  void error--");
    }

    private void hideIfVisible(View view) {
        if (ViewHelper.isVisible(view)) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // A rebuilt view clears the flag set by onDestroy.
        destroyed = false;
        RelativeLayout layout = (RelativeLayout) view.findViewById(com.ixvavel.sixninexiu.R.id.rszl_root);
        if (layout != null) {
            // The posted runnable reads the height after layout; until then navigationHeight keeps
            // its old value, and the check below falls back to the screen height.
            layout.post(() -> navigationHeight = layout.getHeight());
            try {
                layout.addOnAttachStateChangeListener(new RootAttachListener(this, layout));
            } catch (Exception e) {}
        }
        LogUtils.verbose("heightNavigation-->" + navigationHeight);
        if (navigationHeight == 0) {
            navigationHeight = AppData.getScreenHeight(getActivity());
        }
        LogUtils.verbose("heightNavigation--->" + navigationHeight);
        chatHeightImage = (ImageView) view.findViewById(com.ixvavel.sixninexiu.R.id.mb_liveroom_chat_img_chatheight);
        hotWordView = (HotWordRoomView) view.findViewById(com.ixvavel.sixninexiu.R.id.hotword_view);
        luckDrawStub = (ViewStub) view.findViewById(com.ixvavel.sixninexiu.R.id.mblive_luckdraw_stub);
        if (wealthGradeManager == null) {
            wealthGradeManager = WealthGradeManager.create(getActivity());
        }
        qixiConfessionWallView = (QixiConfessionWallView) view.findViewById(com.ixvavel.sixninexiu.R.id.view_qi_confession_wall);
        qixiBloodArticleView = (QixiBloodArticleView) view.findViewById(com.ixvavel.sixninexiu.R.id.view_qi_blood_article);
        giftFlyScreenView = (SVGAImageView) view.findViewById(com.ixvavel.sixninexiu.R.id.svg_gift_fly_screen);
        oldUserReturnView = (SVGAImageView) view.findViewById(com.ixvavel.sixninexiu.R.id.svg_old_user_return_flying);
        newUserInteractionView = (NewUserInteractionChatView) view.findViewById(com.ixvavel.sixninexiu.R.id.newUserInteractionView);
        giftInBagText = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.new_user_interaction_gift_in_bag);
        if (oldUserReturnManager == null && getActivity() != null) {
            oldUserReturnManager = OldUserReturnManager.create(oldUserReturnView);
        }
        statusManager = LiveStatusWatcher.create(getActivity());
        statusManager.setListener(new StatusWatcherListener(this));
        voiceRootView = view.findViewById(com.ixvavel.sixninexiu.R.id.rl_voice_root);
        videoLayout = (RelativeLayout) view.findViewById(com.ixvavel.sixninexiu.R.id.ns_live_video);
        redPacketLayout = (FrameLayout) view.findViewById(com.ixvavel.sixninexiu.R.id.fl_redpacket);
        astrologyView = (AstrologyView) view.findViewById(com.ixvavel.sixninexiu.R.id.view_astrology);
        if (headerManager == null) {
            headerManager = new LiveHeaderManager(this, getActivity(), view, roomType);
        }
        headLineView = (NewHeadLineView) view.findViewById(com.ixvavel.sixninexiu.R.id.layout_headline);
        gameHeadLineView = (NewHeadLineView) view.findViewById(com.ixvavel.sixninexiu.R.id.game_layout_headline);
        ImageView blindBoxView = (SVGAImageView) view.findViewById(com.ixvavel.sixninexiu.R.id.svga_blind_box);
        // The blind box SVGA sits one third of the screen height above the bottom.
        if (blindBoxView != null) {
            ((ViewGroup.MarginLayoutParams) blindBoxView.getLayoutParams())
                    .setMargins(0, 0, 0, AppData.getScreenHeight(getContext()) / 3);
        }
        contentFloatStub = (ViewStub) view.findViewById(com.ixvavel.sixninexiu.R.id.vs_content_float);
        screenModeButton = (ImageView) view.findViewById(com.ixvavel.sixninexiu.R.id.iv_mb_liveroom_screenmod);
        // The screen-mode button uses this fragment as listener, and the pending-action paths
        // click it to rotate.
        screenModeButton.setOnClickListener(this);
        bannerView = (BannerView) view.findViewById(com.ixvavel.sixninexiu.R.id.bv_banner);
        if (bannerManager == null) {
            bannerManager = new LiveBannerManager(getActivity());
            bannerManager.setCallback(this);
        }
        danmuView = (XCDanmuView) view.findViewById(com.ixvavel.sixninexiu.R.id.rl_liveroom_danmu);
        flyingSvgaView = (SVGAImageView) view.findViewById(com.ixvavel.sixninexiu.R.id.svg_enterlocaltycoon_flying);
        groupGiftView = (FrameLayout) view.findViewById(com.ixvavel.sixninexiu.R.id.ns_groupgiftview);
        giftAnimationManager = new LiveGiftEffectManager(layout, groupGiftView);
        ViewStub effectStub = (ViewStub) view.findViewById(com.ixvavel.sixninexiu.R.id.ns_root);
        giftAnimationManager.setEffectStub(effectStub);
        footerView = (MBLiveRoomFooterView) view.findViewById(com.ixvavel.sixninexiu.R.id.footer_view);
        footerLayoutTemp = (FrameLayout) view.findViewById(com.ixvavel.sixninexiu.R.id.footer_layout_temp);
        // Footer clicks go through the same onClick switch as the overlay's own views.
        footerView.setOnFooterClick(clicked -> {
            onClick(clicked);
            return null;
        });
        footerView.getPublicChatIv().setOnLongClickListener(new PublicChatIvLongClickListener(this));
        footerView.getPublicChatTv().setOnLongClickListener(new PublicChatTvLongClickListener(this));
        updatePrivateChatUnread();
        ViewStub enterAnimStub = (ViewStub) view.findViewById(com.ixvavel.sixninexiu.R.id.mblive_video_gift_enter_room_anim);
        enterRoomAnimManager = EnterRoomAnimManager.Companion.getInstance();
        enterRoomAnimManager.setStub(enterAnimStub);
        GiftDistributionParentView distributionParent = (GiftDistributionParentView) view.findViewById(com.ixvavel.sixninexiu.R.id.giftDistriParent);
        giftDistributionManager = new GiftDistributionManager(distributionParent);
        sprintCardLayout = (ConstraintDragLayout) view.findViewById(com.ixvavel.sixninexiu.R.id.ic_sprint_card);
        summerTreasureLayout = (ConstraintDragLayout) view.findViewById(com.ixvavel.sixninexiu.R.id.ic_summer_treasure);
        summerBuffLayout = (ConstraintDragLayout) view.findViewById(com.ixvavel.sixninexiu.R.id.ic_summer_buff);
        giftMarqueeView = (RunwayTextView) view.findViewById(com.ixvavel.sixninexiu.R.id.ns_live_gift_marquee);
        guardGatewayBanner = (VerticalBannerView) view.findViewById(com.ixvavel.sixninexiu.R.id.tv_guard_gateway);
        guardGatewayBanner.setOnBulletinItemClickListener(new GuardBannerClickListener(this));
        giftMarqueeView.setLandState(isLandscape);
        floatClickView = view.findViewById(com.ixvavel.sixninexiu.R.id.vv_float_click);
        floatClickView.setOnClickListener(this);
        broadcastContainer = view.findViewById(com.ixvavel.sixninexiu.R.id.ll_broadcast_container);
        enterAnimLayout = view.findViewById(com.ixvavel.sixninexiu.R.id.ll_enter_anim_layout);
        inputDialogHelper = new MBInputDialogHelper(getActivity(), this, false, new InputDialogCallback(this));
        // The cake acceptance time is passed only when the cake feature is enabled and room info
        // exists.
        if (AppSharedPreferences.getInstance().isCakeEnabled()) {
            RoomInfo info = roomInfo;
            if (info != null) {
                MBInputDialogHelper helper = inputDialogHelper;
                if (helper != null) {
                    helper.setAccept_cake_time(info.getAccept_cake_time());
                }
            }
        }
        // Input height changes move footerLayoutTemp above the keyboard through
        // onInputHeightChange.
        inputDialogHelper.setInputDialogHeightChange((shown, height) -> {
            onInputHeightChange(shown.booleanValue(), height.intValue());
            return null;
        });
        inputDismissListener = new InputDismissListener(this);
        inputDialogHelper.setInputLayoutDismissListener(inputDismissListener);
        contributionUsersView = (LiveRoomContributionUsersView) view.findViewById(com.ixvavel.sixninexiu.R.id.view_contribution_users);
        contributionUsersView.setOnClickListener(this);
        ContributionUserAdapter contributionUserAdapter = contributionUsersView.getContributionUserAdapter();
        if (contributionUserAdapter != null) {
            contributionUserAdapter.setOnItemClickListener(new ContributionItemClickListener(this));
        }
        int type = roomType;
        // New-user guide listeners apply only where initChatTipTimers can schedule the guides.
        if (type != 19 && type != 18 && type != 8 && type != 5 && !TextUtils.equals(roomId, "999") && !TextUtils.equals(roomId, "666")) {
            newUserInteractionView.setViewGoneListener((interactionType, sendMessage) -> {
                UserBase user = AppData.user;
                if (user != null && user.getRegNewUserInfo() != null
                        && AppData.user.getRegNewUserInfo().getNew_user_flag()) {
                    if (messageHandler == null) {
                        return null;
                    }
                    // Chat guide (type 0) hidden: a pending gift pop queues the gift guide in 5 s,
                    // otherwise the chat tip restarts after the first delay. Gift guide hidden:
                    // the chat tip restarts unless the treasure chest is showing.
                    if (interactionType.intValue() == 0) {
                        if (AppData.user.getRegNewUserInfo().getHasSendGiftPop()) {
                            messageHandler.sendEmptyMessageDelayed(MSG_NEW_USER_GIFT, 5000L);
                        } else {
                            messageHandler.removeMessages(MSG_CHAT_TIP);
                            messageHandler.sendEmptyMessageDelayed(MSG_CHAT_TIP, LiveDialogScheduler.INSTANCE.getFirstDelaySeconds() * 1000);
                        }
                    } else if (!treasureChestShowing) {
                        messageHandler.removeMessages(MSG_CHAT_TIP);
                        messageHandler.sendEmptyMessageDelayed(MSG_CHAT_TIP, LiveDialogScheduler.INSTANCE.getFirstDelaySeconds() * 1000);
                    }
                    if (sendMessage) {
                        // A gift guide with no gift pop pending posts nothing. Otherwise a
                        // synthetic chat entry with msg id -36 and the interaction type is added.
                        if (interactionType.intValue() == 1
                                && !AppData.user.getRegNewUserInfo().getHasSendGiftPop()) {
                            return null;
                        }
                        ChatMessage message = new ChatMessage();
                        message.setMsgId(-36);
                        message.setInteractionType(interactionType);
                        showChatMessage(message);
                    }
                }
                return null;
            });
            newUserInteractionView.setViewCLickListener(interactionType -> {
                // Tapping the chat guide cancels the queued gift guide and chat tip.
                if (interactionType.intValue() == 0) {
                    Handler handler = messageHandler;
                    if (handler != null) {
                        handler.removeMessages(MSG_NEW_USER_GIFT);
                        messageHandler.removeMessages(MSG_CHAT_TIP);
                    }
                }
                return null;
            });
        }
        attentionButton = view.findViewById(com.ixvavel.sixninexiu.R.id.ll_liveroom_liveinfo);
        // The enter time is reset on every layout build, including rotations.
        LiveTimeRecorder.INSTANCE.setEnterTime(System.currentTimeMillis());
        // Footer time-task refresh starts in 5 s and then repeats every 65 s through
        // MSG_FOOTER_REFRESH.
        messageHandler.sendEmptyMessageDelayed(MSG_FOOTER_REFRESH, 5000L);
    }

    @Override
    public void updateGiftUnread(int count) {
        // The footer must exist; a positive count shows the gift dot.
        RedDotHelper.setVisible(footerView.getGiftUnread(), count > 0);
    }

    @Override
    public void closeRoom() {
        // The socket is disconnected and forgotten before the activity finishes; the global flags,
        // chat views and handler are then reset and two broadcasts announce the exit.
        ChatSocketManager manager = roomDataManager;
        if (manager != null) {
            manager.disconnect();
            roomDataManager = null;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
        LiveRoomState.inLiveRoom = false;
        PushContants.ISINLIVEROOM = false;
        restoreChatView();
        hideKeyboard();
        XCDanmuView danmu = this.danmuView;
        if (danmu != null) {
            danmu.stop();
        }
        Handler handler = messageHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        BroadcastHelper.getInstance().sendBroadcast("action_closeing_liveroom", 1048581, null);
        BroadcastHelper.getInstance().sendBroadcast("action_refersh_badge", 1048581, null);
    }

    public void loadAnchorInfoAsync(String rid) {
        // Unlike loadAnchorInfo, the result is handed to AnchorInfoRunnable on the UI thread, and
        // only when the code is 200 with data.
        LiveRoomRequest.Companion.getInstance().requestAnchorInfo(MBLiveChatBaseFragment.class, rid, info -> {
            if (info != null && info.getCode() == 200 && info.getData() != null && getActivity() != null) {
                getActivity().runOnUiThread(new AnchorInfoRunnable(this, info, rid));
            }
            return null;
        });
    }

    @Override
    public void onPrivateChatOpen(UserBase user) {
        // Opening a private chat hides chat and footer, clears the user's unread count and asks
        // for the close button to hide.
        setChatAndFooterVisible(false);
        user.setUnRead(0);
        BroadcastHelper.getInstance().sendBroadcast("action_hide_mblive_close_btn", 1048581, null);
    }

    @Override
    public ChatManager getChatManager() {
        return chatManager;
    }

    public void setGiftTarget(UserBase user) {
        GiftPanelManager panel = giftPanelManager;
        if (panel != null) {
            panel.setTargetUser(user);
        }
    }

    @Override
    public void openPublicChat() {
        MBLiveRoomFooterView footer = footerView;
        if (footer != null) {
            footer.getPublicChatIv().performClick();
        }
    }

    private void showNiuEggRemindIfIdle(boolean fromUser) {
        // Skipped when the egg was opened from the arguments, and deferred while a new-user egg
        // dialog is showing.
        if (openEggFromArgs) {
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            NewUserEggDialog eggDialog = this.newUserEggDialog;
            if (eggDialog != null) {
                if (!eggDialog.isShowing()) {
                    showNiuEggRemind(fromUser);
                }
            } else {
                showNiuEggRemind(fromUser);
            }
        }
    }

    private void goToRoom(String rid) {
        // In a link-mic room the user leaves the mic before jumping when MicLinkManager reports an
        // index other than -1.
        if (LiveRoomState.isLinkMicRoom(roomType) && getMicLinkManager() != null && getMicLinkManager().getMicIndex() != -1) {
            LiveRoomApi.leaveMic(roomId);
        }
        NavigationUtils.enterLiveRoom(getActivity(), 0, rid, 0, "");
    }

    @Override
    public void hideChatAndFooter() {
        setChatAndFooterVisible(false);
    }

    @Override
    public void showGiftPanelView() {
        // Shows the panel and hides chat and footer even when no panel exists.
        if (giftPanelManager != null) {
            ViewHelper.gone(giftInBagText);
            giftPanelManager.prepareShow();
            giftPanelManager.show(giftDismissListener);
        }
        setChatAndFooterVisible(false);
    }

    public void enterRoom(RoomInfo info, int eggFlag, boolean connect) {
        // Only the first entry connects the socket with messageHandler as sink; rebuildViews
        // passes false so the connection survives rotation.
        if (connect) {
            roomDataManager = ChatSocketManager.getInstance();
            roomDataManager.init(AppData.user, messageHandler, info);
            roomDataManager.connect();
        }
        setEnterRoom(info, eggFlag);
    }

    public void setLiveFragment(LiveRoomParentFragment fragment) {
        liveFragment = fragment;
    }

    public void switchChatListHeight(boolean landscape, boolean halfHeight, boolean fromConfigChange) {
        // Skipped for type 5 and before the footer placeholder exists. The video area is three
        // quarters of the screen width, for example 1080 px wide gives 810.
        if (getActivity() != null && roomType != 5 && footerLayoutTemp != null) {
            MBLiveRoomActivity activity = (MBLiveRoomActivity) getActivity();
            int videoAreaHeight = AppData.getScreenWidth(getActivity()) * 3 / 4;
            if (roomType == 5) {
                videoAreaHeight = AppData.getScreenWidth(getActivity()) * 9 / 16;
            }
            float chatHeight = AppData.appContext.getResources()
                    .getDimension(com.ixvavel.sixninexiu.R.dimen.mb_live_chat_height);
            int screenHeight = AppData.getScreenHeight(getActivity());
            if (getChatListView() != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getChatListView().getLayoutParams();
                int videoViewYPos = activity.getVideoViewYPos();
                if (landscape) {
                    // Landscape uses one third of the screen height.
                    layoutParams.height = screenHeight / 3;
                } else if (activity != null) {
                    // The portrait height is computed once and cached. With a known video top it
                    // is the footer top minus the video area minus that top, for example 2100 -
                    // 810 - 200 = 1090; voice types add 120 px and subtract 5 dp. Otherwise the
                    // height is the screen height minus the margin, video area and footer height.
                    if (halfModeChatHeight < 1) {
                        float chatMarginTop = AppData.appContext.getResources()
                                .getDimension(com.ixvavel.sixninexiu.R.dimen.mb_live_chat_margin_top);
                        if (videoViewYPos > 1) {
                            int[] location = new int[2];
                            footerLayoutTemp.getLocationOnScreen(location);
                            int type = roomType;
                            if (type != 18 && type != 19) {
                                halfModeChatHeight = location[1] - videoAreaHeight - videoViewYPos - LiveUtils.dp2px(getActivity(), 0.0F);
                                LogUtils.info("RRRRRR", "switchChatListHeight halfModeChatLvHeight" + halfModeChatHeight);
                            } else {
                                halfModeChatHeight = location[1] - videoAreaHeight - videoViewYPos + 120 - LiveUtils.dp2px(getActivity(), 5.0F);
                            }
                        } else {
                            layoutParams.height = (int) (AppData.appContext.getResources()
                                    .getDimension(com.ixvavel.sixninexiu.R.dimen.mb_live_video_margin_top) + videoAreaHeight
                                    + chatMarginTop + footerLayoutTemp.getHeight());
                            halfModeChatHeight = ViewHelper.getScreenHeight(getActivity()) - layoutParams.height - 0 - LiveUtils.dp2px(getActivity(), 0.0F);
                        }
                    }
                    int type = roomType;
                    // Type 6 fits between the video and the footer when both are known. Voice
                    // types 18 and 19 place the list below the voice root and hide it while
                    // VoiceChatHeightRunnable sizes it after layout.
                    if (type == 6) {
                        if (videoViewYPos != 0 && videoAreaHeight != 0) {
                            layoutParams.height = screenHeight - videoViewYPos - videoAreaHeight - footerLayoutTemp.getHeight() - LiveUtils.dp2px(getActivity(), 0.0F);
                        } else {
                            layoutParams.height = (int) (halfModeChatHeight - chatHeight / 1.8F);
                        }
                    } else if (type != 18 && type != 19) {
                        layoutParams.height = halfModeChatHeight - LiveUtils.dp2px(getActivity(), 0.0F);
                    } else {
                        layoutParams.addRule(RelativeLayout.BELOW, com.ixvavel.sixninexiu.R.id.rl_voice_root);
                        RedDotHelper.setViewVisible(getChatListView(), false);
                        LiveBannerManager banner = bannerManager;
                        if (banner != null) {
                            banner.setRedPacketHintVisible(false);
                        }
                        voiceRootView.post(new VoiceChatHeightRunnable(this, layoutParams));
                    }
                    // Half mode subtracts the chat height dimen divided by 1.8, for example 1090 -
                    // 360 / 1.8 = 890.
                    if (halfHeight) {
                        layoutParams.height = (int) (halfModeChatHeight - chatHeight / 1.8F);
                    }
                }
                if (getChatListView() != null) {
                    getChatListView().setLayoutParams(layoutParams);
                }
            }
        }
    }

    public void loadAnchorInfo(String rid, boolean openGuard) {
        LiveRoomRequest.Companion.getInstance().requestAnchorInfo(MBLiveChatBaseFragment.class, rid, info -> {
            // Only a code 200 response with data replaces anchorInfo. With openGuard the flow
            // continues to guard pay when the anchor has no guard info, otherwise to the guard
            // list.
            if (info != null && info.getCode() == 200 && info.getData() != null) {
                anchorInfo = info.getData();
                if (openGuard) {
                    AnchorInfo anchor = anchorInfo;
                    if (anchor != null) {
                        if (anchor.getGuardInfo() == null) {
                            showGuardPay();
                        } else {
                            showGuardList();
                        }
                    }
                }
            }
            return null;
        });
    }

    public void followAnchor(RoomInfo info, String token) {
        // A plain follow without a guide flag or view.
        requestFollow(info, token, false, null);
    }

    public void requestFollow(RoomInfo info, String token, boolean fromGuide, View view) {
        // FollowCallback receives the room and the view that triggered the follow.
        LiveTaskManager.getInstance().follow(info, token, fromGuide, new FollowCallback(this, info, view));
    }

    protected void onNewUserPaySuccess(NewUserPaySuccessBean bean) {
        // The follow flag is set only when the payment's owner is this room's anchor and the
        // result reports a follow. First-recharge entries are hidden in every case.
        if (roomInfo != null && bean.getOwner() != null && bean.getOwner() > 0L && roomInfo.getArtistuid() > 0
                && TextUtils.equals(bean.getOwner().toString(), String.valueOf(roomInfo.getArtistuid()))
                && bean.isFollow() == 1) {
            RoomInfo info = roomInfo;
            if (info != null) {
                info.setIsfollow(true);
            }
            LiveHeaderManager header = headerManager;
            if (header != null) {
                header.setFollowed(true);
            }
        }
        MBLiveRoomFooterView footer = footerView;
        if (footer != null) {
            footer.hideFirstRechargeViews();
        }
        LiveBannerManager banner = bannerManager;
        if (banner != null) {
            banner.updateFirstRechargeState(2);
        }
    }

    @Override
    public void onGiftTargetSelected(UserBase user) {
        setGiftTarget(user);
    }

    public void showWebActivity(ActivityInformation information) {
        // Hides the keyboard and updates the float height before the web dialog opens.
        if (getActivity() != null && information != null) {
            LiveUtils.hideSoftInput(getActivity());
            updateContentFloatHeight();
            WebActivityDialog.create(getActivity(), information, roomInfo, roomId, isLandscape);
        }
    }

    private void onInputHeightChange(boolean shown, int bottomMargin) {
        if (footerView != null) {
            FrameLayout layout = footerLayoutTemp;
            if (layout != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                // The subclass is told first, then the footer placeholder's bottom margin follows
                // the input height, or returns to 0 when it closes.
                onInputVisibilityChanged(shown);
                if (shown) {
                    layoutParams.bottomMargin = bottomMargin;
                } else {
                    layoutParams.bottomMargin = 0;
                }
                footerLayoutTemp.setLayoutParams(layoutParams);
            }
        }
    }

    protected void openGame(String gameId) {
        Activity context = getContext();
        if (bannerManager != null && context != null) {
            if (AppData.user != null) {
                // Looks up the game by id in the room's version list; an unknown id does nothing.
                // Guests get a login dialog instead.
                List<Version> roomVersionListData = GameCenterHelper.getRoomVersionListData();
                Version version = null;
                for (int index = 0; index < roomVersionListData.size(); index++) {
                    Version item = roomVersionListData.get(index);
                    if (TextUtils.equals(item.getGameId(), gameId)) {
                        version = item;
                        break;
                    }
                }
                if (version != null) {
                    GameCenterHelper.onClick(context, version, roomInfo, GameCenterHelper.GAME_TYPE_LIVE, true);
                }
                return;
            }
            NavigationUtils.showLoginDialog(context, context.getResources().getString(com.ixvavel.sixninexiu.R.string.live_login_game));
        }
    }

    public void addDanmu(ChatMessage message) {
        if (danmuView == null) {
            return;
        }
        DanmuItem item = new DanmuItem();
        // The key is the current time in milliseconds; the other fields come from the chat
        // message.
        item.key = "" + System.currentTimeMillis();
        item.postContent = message.getContent();
        item.posterName = message.getNickname();
        item.posterAvatarUrl = message.getAvatarUrl120();
        item.wealthlevel = message.getSrclevel();
        danmuView.addDanmu(item);
    }

    public void showInput(boolean show, boolean fromLongClick) {
        if (show) {
            // Opening hides the footer behind the float-click overlay, targets everyone with a
            // UserBase of uid 0 and sets the input hint. Closing restores footer views left GONE.
            setFloatClickVisible(true);
            hideFooter();
            MBInputDialogHelper helper = inputDialogHelper;
            if (helper != null) {
                helper.show(false, fromLongClick);
                onChatTargetSelected(new UserBase(0L, "\u6240\u6709\u4eba"));
                inputDialogHelper.setInputViewHint("\u4e3b\u64ad");
            }
        } else {
            MBInputDialogHelper helper = inputDialogHelper;
            if (helper != null) {
                helper.goneInputLayout();
            }
            if (footerView != null && footerView.getVisibility() == View.GONE) {
                footerView.setVisibility(View.VISIBLE);
            }
            if (footerLayoutTemp != null && footerLayoutTemp.getVisibility() == View.GONE) {
                footerLayoutTemp.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUserClick(UserBase user) {
        ChatManager manager = chatManager;
        if (manager != null) {
            // The clicked user becomes both chat selection and gift target.
            manager.selectUser(user);
        }
        setGiftTarget(user);
    }

    public void exitToMain(String message) {
        // Main tab opens and the exit message is broadcast before the room closes.
        startActivity(new Intent(getContext(), MainTabActivity.class));
        BroadcastUtils.sendBroadcast(getContext(), "receiver_get_exit_live_room", message);
        closeRoom();
    }

    @Override
    public void showInputWithHint(String hint) {
        // Guests are sent to login. The hint is replaced only when a non-empty one is given.
        if (AppData.user == null) {
            saveVideoVisibility();
            NavigationUtils.toLogin(getActivity(), 12);
            return;
        }
        MBInputDialogHelper helper = inputDialogHelper;
        if (helper != null) {
            helper.show(false, false);
            if (!TextUtils.isEmpty(hint)) {
                inputDialogHelper.setInputViewHint(hint);
            }
        }
    }

    @Override
    public void onChatTargetSelected(UserBase user) {
        ChatManager manager = chatManager;
        if (manager != null) {
            manager.setChatTarget(user);
        }
    }

    @Override
    public void onActivityClick(ActivityInformation information) {
        showWebActivity(information);
    }

    protected void updateGameRedPoint(String gameId, boolean show) {
        MBLiveMoreDialog dialog = moreDialog;
        // With the more dialog open its view updates along with the stored date; otherwise only
        // the stored state changes. The footer dot refreshes in both cases.
        if (dialog != null) {
            dialog.updateGameRedPointDateAndView(gameId, show);
        } else {
            GameCenterHelper.updateGameRedPointDate(gameId, show);
        }
        updateMoreRedPoint();
    }

    public void showShareDialog(Activity activity) {
        // Fast double taps are ignored.
        if (!LiveUtils.isFastDoubleClick()) {
            ShareDialog.create(activity, roomInfo, roomId);
        }
    }

    protected void showJumpRoomDialog(String message, int isForce, String rid, int seconds) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                CurrencyDialog dialog = CurrencyDialog.create(getActivity());
                // Forced jumps hide the cancel button and start a countdown of seconds times 1000
                // ms in 1 s ticks, for example 5 gives 5000 ms. Button 2 jumps at once; exceptions
                // are printed and swallowed.
                if (isForce == 1) {
                    dialog.setTitleText(message + "\uff0c" + seconds + "\u79d2\u540e\u81ea\u52a8\u524d\u5f80");
                    dialog.goneCancelBt();
                    dialog.setCurrencyText("\u7acb\u5373\u524d\u5f80");
                    new JumpRoomCountDownTimer(this, seconds * 1000, 1000L, dialog, message, rid).start();
                } else {
                    dialog.setTitleText(message);
                }
                dialog.setOnDismiss();
                dialog.setOnClickCallback(button -> {
                    if (button == 2) {
                        goToRoom(rid);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityShow(ActivityInformation information) {
        showWebActivity(information);
    }

    private void showHeadLine(NewHeadLineBean bean, int bannerId, NewHeadLineView view) {
        FragmentActivity activity = getActivity();
        // Both headline views must exist even though only the one passed is used; the banner id
        // stored on the bean is the socket msg id.
        if (gameHeadLineView != null && headLineView != null && bean != null && activity != null && roomId != null) {
            bean.setMyBannerId(bannerId);
            view.showHeadLine(bean, roomId, activity);
        }
    }

    @Override
    public boolean isAnchorSide() {
        return false;
    }

    @Override
    public LiveFloatProvider getFloatProvider() {
        return null;
    }

    /**
     * Called by onSendGift before the new-user gift guide resets.
     */
    public abstract void onSendGiftAction();

    @Override
    public UserBase getTargetUser() {
        return null;
    }

    @Override
    public void onMicChanged() {}

    @Override
    public void onRoomRefresh() {}

    @Override
    public void onGuideShow() {}

    protected void refreshExtraViews() {}

    @Override
    public void onGuideHide() {}

    /**
     * Called after a type-5 room rebuilds its views in portrait.
     */
    public abstract void onSwitchToPortrait();

    @Override
    public void onRoomRelease() {}

    /**
     * Called after rebuildViews in both orientations.
     */
    public abstract void initOrientationViews();

    /**
     * Receives every handler message that reaches the socket paths: parsed ChatMessage for code
     * 80000, null for 80001 and the default branch.
     */
    public abstract void handleChatMessage(Message message, ChatMessage chatMessage);

    /**
     * Also receives synthetic entries: -34 chat guide, -35 follow guide, -36 new-user interaction.
     */
    public abstract void showChatMessage(ChatMessage chatMessage);

    /**
     * Called near the end of setEnterRoom, before initActivityViews.
     */
    public abstract void onEnterRoom(RoomInfo info, int type);

    @Override
    public void setPlayState(boolean playing) {}

    @Override
    public int getLayoutId() {
        return com.ixvavel.sixninexiu.R.layout.mb_liveroom_chat_layout;
    }

    @Override
    public void setSoundEnabled(boolean enabled) {}

    @Override
    public void onGiftCountChanged(int count) {}

    @Override
    public void onUserLeave(UserBase user) {}

    @Override
    public void onTabChanged(int index) {}

    /**
     * May return null; callers check before use.
     */
    public abstract RecyclerView getChatListView();

    public abstract LiveChatAdapter getChatAdapter();

    public abstract VoiceRoomManager getVoiceRoomManager();

    public abstract MicLinkManager getMicLinkManager();

    @Override
    public void onInputClosed() {}

    public abstract void onInputVisibilityChanged(boolean shown);

    @Override
    public void onInputOpened() {}

    /**
     * Central switch for chat and footer visibility used by broadcasts, the back key and panels.
     */
    public abstract void setChatAndFooterVisible(boolean visible);

    // Gifts that are not shown in the chat list
    public boolean isSpecialGift(int gid) {
        // Matches gift ids 2000838 and 2000839; socket msg ids 8, 1010 and 25 stop early for them.
        return gid == 2000838 || gid == 2000839;
    }

    @Override
    public MicDelegate getMicDelegate() {
        return null;
    }

    public abstract void showRemindPanel(boolean fromUser);

    @Override
    public ViewPager getViewPager() {
        return null;
    }

    @Override
    public boolean isVoiceRoom() {
        return false;
    }

    @Override
    public boolean registerReceiver() {
        // Returning true makes the base receiver register with the filter from setBroadcastFilter.
        return true;
    }

    @Override
    public void onRoomStopped() {}

    public void onPublicChatOpen() {}

    public void onInputHidden() {}

    @Override
    public LiveGameFragment getGameFragment() {
        return null;
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    public abstract void resetChatViews();

    /**
     * Called when a follow broadcast arrives that is not a true-love payment.
     */
    public abstract void onFollowSuccess();

    /**
     * Single handler for socket messages and the fragment's timers.
     */
    public static class MessageHandler extends Handler {
        /**
         * Created on the first teens-mode check and reused afterwards.
         */
        private TeensModelDialog teensDialog;
        /**
         * A cleared reference makes handleMessage return without acting.
         */
        private final SoftReference<MBLiveChatBaseFragment> fragmentRef;

        public MessageHandler(MBLiveChatBaseFragment fragment) {
            fragmentRef = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            MBLiveChatBaseFragment fragment;
            // Any exception in dispatch is reported to the crash reporter instead of crashing.
            try {
                fragment = fragmentRef.get();
                if (fragment == null) {
                    return;
                }
                int what = message.what;
                if (what == 0) {
                    if (fragment.isInForeground) {
                        boolean hidden = fragment.isHidden;
                    }
                    return;
                }
                if (what == MSG_HEARTBEAT) {
                    // Duplicate heartbeats are removed before the next one is sent. Link-mic rooms
                    // keep beating only while linked.
                    fragment.messageHandler.removeMessages(MSG_HEARTBEAT);
                    if (!LiveRoomState.isLinkMicRoom(fragment.roomType)) {
                        fragment.startHeartbeat();
                        return;
                    }
                    if (MicLinkManager.getInstance().isLinked) {
                        fragment.startHeartbeat();
                    }
                    return;
                }
                if (what == MSG_FOOTER_HIDE) {
                    if (fragment.footerView != null) {
                        fragment.footerView.setTimeTaskAnim(false);
                    }
                    return;
                }
                if (what == MSG_TEENS) {
                    // The dialog is shown only when teens mode is on and it is not already
                    // showing.
                    if (TeensModeHelper.INSTANCE.isTeensModeOn()) {
                        if (teensDialog == null && fragment.getActivity() != null) {
                            teensDialog = new TeensModelDialog(fragment.getActivity());
                        }
                        if (teensDialog != null && !teensDialog.isShowing()) {
                            teensDialog.show();
                            return;
                        }
                    }
                    return;
                }
                if (what == MSG_SHARE) {
                    ShareInfo shareInfo = (ShareInfo) message.getData().getSerializable("shareinfo");
                    // Posted by requestShareInfo; roomInfo must be set.
                    fragment.roomInfo.setShare(shareInfo);
                    return;
                }
                if (what == MSG_PROFILE) {
                    if (fragment.headerManager != null && fragment.getActivity() != null) {
                        // Scheduled by msg id 99 five seconds after a love score of 20 at level 0.
                        fragment.headerManager.showLoveTag(fragment.getActivity(), fragment.destroyed);
                    }
                    return;
                }
                if (what == MSG_ROOM_REFRESH) {
                    if (fragment.headerManager != null) {
                        fragment.headerManager.bindRoomInfo(fragment.roomInfo);
                    }
                    return;
                }
                if (what == MSG_NOOP) {
                    return;
                }
                if (what == MSG_CUPID) {
                    if (fragment.cupidGameManager != null) {
                        fragment.cupidGameManager.dismiss();
                    }
                    return;
                }
                if (what == MSG_FOOTER_REFRESH) {
                    if (fragment.footerView != null) {
                        fragment.footerView.refreshTimeTask();
                    }
                    // Reschedules itself every 65 s.
                    fragment.messageHandler.sendEmptyMessageDelayed(MSG_FOOTER_REFRESH, 65000L);
                    return;
                }
                switch (what) {
                    case MSG_INIT_TIMERS:
                        fragment.startTimers();
                        return;
                    case MSG_CHAT_TIP:
                        // Chat tips are skipped in rooms 999 and 666, while a new-user guide is
                        // queued or its card is visible.
                        if (!TextUtils.equals(fragment.roomId, "999") && !TextUtils.equals(fragment.roomId, "666") && !hasMessages(MSG_NEW_USER_CHAT)
                                && !hasMessages(MSG_NEW_USER_GIFT)) {
                            if (fragment.newUserInteractionView != null && fragment.newUserInteractionView.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            if (!fragment.countedOnce && !LiveDialogScheduler.INSTANCE.isCountedToday()) {
                                LiveDialogScheduler.INSTANCE.setShowCount(LiveDialogScheduler.INSTANCE.getShowCount() + 1);
                                fragment.countedOnce = true;
                            }
                            // Next dialog type 1 is the remind dialog, 2 first recharge, 3 remind
                            // panel, 4 egg remind. Types 1 and 2 always requeue the loop; type 3
                            // requeues only after showing; type 4 and others end the loop.
                            int dialogType = LiveDialogScheduler.INSTANCE.getNextDialogType();
                            if (dialogType != 1) {
                                if (dialogType != 2) {
                                    if (dialogType != 3) {
                                        if (dialogType != 4) {
                                            return;
                                        }
                                        if (fragment.roomInfo != null && !fragment.isLandscape) {
                                            fragment.showNiuEggRemindIfIdle(false);
                                            return;
                                        }
                                        return;
                                    }
                                    if (fragment.roomInfo != null && !fragment.isLandscape && fragment.roomInfo.getRoomType() != 19
                                            && fragment.roomInfo.getRoomType() != 18) {
                                        // Once the per-day ROOM_KEY flag is set, the remind panel
                                        // is not shown and the loop stops.
                                        if (fragment.prefs.getBoolean(ROOM_KEY, false)) {
                                            return;
                                        }
                                        fragment.showRemindPanel(false);
                                        sendEmptyMessageDelayed(MSG_CHAT_TIP, LiveDialogScheduler.INSTANCE.getLoopDelaySeconds() * 1000);
                                        return;
                                    }
                                    return;
                                }
                                if (!fragment.isLandscape && !LiveDialogScheduler.INSTANCE.isFirstRechargeShown()) {
                                    StatisticsUtil.onEvent("999163");
                                    fragment.showFirstRechargeDialog(false);
                                }
                                sendEmptyMessageDelayed(MSG_CHAT_TIP, LiveDialogScheduler.INSTANCE.getLoopDelaySeconds() * 1000);
                                return;
                            }
                            if (!fragment.isLandscape && !LiveDialogScheduler.INSTANCE.isRemindShown()) {
                                fragment.showRemindDialog();
                                StatisticsUtil.onEvent("999154");
                            }
                            sendEmptyMessageDelayed(MSG_CHAT_TIP, LiveDialogScheduler.INSTANCE.getLoopDelaySeconds() * 1000);
                            return;
                        }
                        return;
                    case MSG_GUIDE_FOLLOW:
                        // The follow guide is added only if the room is still unfollowed: guide
                        // type 1 for voice types 18 and 19, 0 otherwise.
                        if (fragment != null && fragment.roomInfo != null && !fragment.roomInfo.isfollow()) {
                            ChatMessage guideMessage = new ChatMessage();
                            guideMessage.setMsgId(-35);
                            if (fragment.roomInfo.getRoomType() != 19 && fragment.roomInfo.getRoomType() != 18) {
                                guideMessage.setGuideType(0);
                            } else {
                                guideMessage.setGuideType(1);
                            }
                            fragment.showChatMessage(guideMessage);
                        }
                        return;
                    case MSG_NEW_USER_CHAT:
                        // Conditions are rechecked at fire time because login or the task state
                        // may have changed.
                        if (fragment != null && fragment.newUserInteractionView != null && fragment.roomType != 19 && fragment.roomType != 18 && fragment.roomType != 8
                                && fragment.roomType != 5 && !TextUtils.equals(fragment.roomId, "999")
                                && !TextUtils.equals(fragment.roomId, "666") && AppData.user != null
                                && AppData.user.getRegNewUserInfo() != null
                                && AppData.user.getRegNewUserInfo().getNew_user_flag()
                                && !AppData.user.getRegNewUserInfo().getFinishChatTask()) {
                            fragment.newUserInteractionView.setData(fragment.roomInfo, false, 0);
                            fragment.newUserInteractionView.showWithAnimation();
                        }
                        removeMessages(MSG_NEW_USER_CHAT);
                        return;
                    case MSG_NEW_USER_GIFT:
                        if (fragment != null && fragment.newUserInteractionView != null && fragment.roomType != 19 && fragment.roomType != 18 && fragment.roomType != 8
                                && fragment.roomType != 5 && !TextUtils.equals(fragment.roomId, "999")
                                && !TextUtils.equals(fragment.roomId, "666")) {
                            // Without a pending gift pop the chat tip is rearmed instead, unless
                            // one is queued.
                            if (AppData.user != null
                                    && AppData.user.getRegNewUserInfo() != null
                                    && AppData.user.getRegNewUserInfo().getNew_user_flag()
                                    && AppData.user.getRegNewUserInfo().getHasSendGiftPop()) {
                                fragment.newUserInteractionView.setData(fragment.roomInfo, false, 1);
                                fragment.newUserInteractionView.showWithAnimation();
                                fragment.giftPopShown = true;
                            } else if (!hasMessages(MSG_CHAT_TIP)) {
                                sendEmptyMessageDelayed(MSG_CHAT_TIP, LiveDialogScheduler.INSTANCE.getFirstDelaySeconds() * 1000);
                            }
                        }
                        removeMessages(MSG_NEW_USER_GIFT);
                        return;
                    case 80000:
                        handleSocketMessage(fragment, message);
                        return;
                    case 80001:
                        fragment.reconnectChat();
                        fragment.handleChatMessage(message, null);
                        return;
                    case 80002:
                        return;
                    default:
                        fragment.handleChatMessage(message, null);
                        return;
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(new Exception("\u76f4\u64ad\u95f4handleMessage\u5f02\u5e38\u6355\u83b7_______e="
                        + e));
            }
        }

        private void handleSocketMessage(MBLiveChatBaseFragment fragment, Message message) {
            // Empty JSON is dropped. The subclass sees every parsed message before the branches
            // below.
            ChatMessage chatMessage = new ChatMessage();
            String json = (String) message.obj;
            if ("".equals(json)) {
                return;
            }
            chatMessage.parseJson(json);
            LogUtils.log("chat=" + json);
            fragment.handleChatMessage(message, chatMessage);
            switch (chatMessage.getMsgId()) {
                case 2:
                    {
                        // Msg id 2 forwards room counts to the parent, updates positive counts in
                        // the header and queues MSG_CHAT_FEED.
                        if (fragment.getParentFragment() != null) {
                            ((LiveRoomParentFragment) fragment.getParentFragment()).onRoomCountMessage(chatMessage);
                        }
                        JSONObject jsonObj = chatMessage.getJsonObj();
                        if (jsonObj != null) {
                            int roomCount = jsonObj.optInt("roomcount");
                            if (roomCount > 0 && fragment.headerManager != null && fragment.getActivity() != null
                                    && !fragment.getActivity().isFinishing()) {
                                fragment.roomInfo.setUsercount(roomCount);
                                fragment.headerManager.updateUserCount(fragment.roomInfo.getUsercount(), fragment.roomInfo.getRoomType());
                            }
                        }
                        if (fragment.messageHandler != null) {
                            Message feed = Message.obtain();
                            feed.what = MSG_CHAT_FEED;
                            feed.obj = chatMessage;
                            fragment.messageHandler.sendMessageDelayed(feed, 3000L);
                        }
                        return;
                    }
                case 8:
                case 1010:
                    LogUtils.info("gift", "\u9001\u793c\u6d88\u606f---------------");
                    // Special gifts stop here. The small animation is skipped when hidden or for
                    // gid 2000764 and -2000765.
                    if (fragment.isSpecialGift(chatMessage.getGid())) {
                        return;
                    }
                    if (fragment.giftDistributionManager != null && chatMessage.getHideSmallAnimation() == 0
                            && chatMessage.getGid() != 2000764 && chatMessage.getGid() != -2000765) {
                        fragment.giftDistributionManager.show(chatMessage);
                    }
                    onGiftMessage(fragment, chatMessage);
                    return;
                case 9:
                    // Win effects play for multipliers of 500 and above with the effect setting
                    // on.
                    if (chatMessage.getWin_beishu() >= 500 && fragment.settingsManager.isWinEffectOn() && fragment.giftAnimationManager != null) {
                        ChatMessage winMessage = new ChatMessage();
                        winMessage.setGid(chatMessage.getWin_beishu());
                        winMessage.setSource_type(1);
                        fragment.giftAnimationManager.playWinEffect(winMessage);
                    }
                    return;
                case 11:
                    if (!fragment.isLandscape) {
                        // Gift counts update only in portrait.
                        fragment.onGiftCountChanged(chatMessage.getGiftCount());
                    }
                    return;
                case 12:
                    if (fragment.chatBubbleManager != null) {
                        fragment.chatBubbleManager.addBroadcast(chatMessage);
                    }
                    return;
                case 13:
                    fragment.addDanmu(chatMessage);
                    if (fragment.headerManager != null) {
                        fragment.headerManager.updateHotPrice(fragment.roomInfo.getHotprice());
                    }
                    return;
                case 14:
                    // Manager level changes apply only when the target uid is the current user.
                    if (AppData.user != null
                            && AppData.user.getUid() == chatMessage.getDstuid()) {
                        AppData.user.setManagerLevel(1);
                    }
                    return;
                case 15:
                    if (AppData.user != null
                            && AppData.user.getUid() == chatMessage.getDstuid()) {
                        AppData.user.setManagerLevel(0);
                    }
                    return;
                case 16:
                    // Mute and unmute apply only to the current user's chat manager, with a toast.
                    if (AppData.user != null
                            && AppData.user.getUid() == chatMessage.getDstuid()
                            && fragment.chatManager != null) {
                        NavigationUtils.showToast("\u60a8\u88ab\u7981\u8a00");
                        fragment.chatManager.isForbidden = true;
                    }
                    return;
                case 17:
                    if (AppData.user != null
                            && AppData.user.getUid() == chatMessage.getDstuid()
                            && fragment.chatManager != null) {
                        NavigationUtils.showToast("\u60a8\u88ab\u89e3\u9664\u7981\u8a00");
                        fragment.chatManager.isForbidden = false;
                    }
                    return;
                case 19:
                    {
                        int code = chatMessage.getCode();
                        // Any code other than 200 closes the room; code 2 picks a different toast.
                        if (code != 200) {
                            if (code == 2) {
                                ToastUtils.showLong(fragment.getActivity(),
                                        "\u60a8\u7684\u5e10\u53f7\u5728\u5176\u4ed6\u5730\u65b9\u767b\u5f55\u4e86\uff0c\u76f4\u64ad\u95f4\u8fde\u63a5\u5df2\u65ad\u5f00\u3002");
                            } else {
                                ToastUtils.showLong(fragment.getActivity(),
                                        "\u8d26\u53f7\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55   code = "
                                        + code);
                            }
                            fragment.closeRoom();
                        }
                        return;
                    }
                case 24:
                    // Balances update only for the current user.
                    if (AppData.user != null
                            && chatMessage.getUpdateUsers() != null && fragment.giftPanelManager != null) {
                        for (UserBase user : chatMessage.getUpdateUsers()) {
                            if (AppData.user.getUid() == user.getUid()
                                    && fragment.giftPanelManager != null) {
                                AppData.user.setMoney(user.getMoney());
                                AppData.user.setTokencoin(user.getTokencoin());
                                fragment.giftPanelManager.refreshBalance();
                            }
                        }
                    }
                    return;
                case 25:
                    if (fragment.isSpecialGift(chatMessage.getGid())) {
                        return;
                    }
                    // Type "10100" needs the header switch. Roomheader 1 is ignored, 518 plays a
                    // fly-screen in portrait, and other values go to the marquee.
                    if (TextUtils.equals(chatMessage.getType(), "10100") && !LiveSwitchConfig.getInstance().isRoomHeaderEnabled()) {
                        return;
                    }
                    if (chatMessage.getRoomheader() != 1) {
                        if (chatMessage.getRoomheader() == 518) {
                            if (!TextUtils.isEmpty(chatMessage.getSpecialId()) && !fragment.isLandscape
                                    && fragment.getActivity() != null && fragment.giftFlyScreenView != null
                                    && !fragment.getActivity().isFinishing() && fragment.roomInfo != null) {
                                fragment.specialGiftManager = SpecialGiftManager.create(fragment.getActivity(), fragment.giftFlyScreenView, fragment.roomInfo);
                                fragment.specialGiftManager.play(chatMessage);
                            }
                            return;
                        }
                        if (fragment.marqueeManager != null) {
                            fragment.marqueeManager.addMarquee(chatMessage);
                            return;
                        }
                    }
                    return;
                case 31:
                    // Fans count is stored; the header refreshes when it is positive.
                    if (fragment.roomInfo != null) {
                        fragment.roomInfo.setFans_count(chatMessage.getAttCount());
                    }
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()
                            && chatMessage.getAttCount() > 0 && fragment.headerManager != null) {
                        fragment.headerManager.updateUserCount(fragment.roomInfo.getUsercount(), fragment.roomInfo.getRoomType());
                    }
                    return;
                case 36:
                    if (fragment.giftPanelManager != null) {
                        fragment.giftPanelManager.updateGiftCount(chatMessage.getGid(), chatMessage.getGiftCount());
                    }
                    return;
                case 45:
                case 50:
                    BroadcastHelper.getInstance().sendSimpleBroadcast("action_sounds_room_list");
                    return;
                case 49:
                    // on_off 0 closes the room.
                    if (chatMessage.getOn_off() == 0) {
                        ToastUtils.showLong(fragment.getActivity(), "\u623f\u95f4\u5df2\u5173\u95ed");
                        BroadcastHelper.getInstance()
                                .sendSimpleBroadcast("action_sounds_room_list");
                        fragment.closeRoom();
                    }
                    return;
                case 51:
                    {
                        Log.e("chat=", "  initProgressViewData =  ");
                        if (TextUtils.isEmpty(fragment.roomId)) {
                            return;
                        }
                        try {
                            if (chatMessage.getJsonArray() != null && chatMessage.getJsonArray().length() >= 1) {
                                JsonObject object = (JsonObject) chatMessage.getJsonArray().get(0);
                                object.get("uid").getAsInt();
                                object.get("nickname").getAsString();
                            }
                        } catch (Exception e) {}
                        return;
                    }
                case 57:
                    if (fragment.getParentFragment() != null) {
                        ((LiveRoomParentFragment) fragment.getParentFragment()).onRoomNotice(chatMessage);
                    }
                    return;
                case 59:
                    if (fragment.roomInfo != null) {
                        fragment.roomInfo.setSendType(chatMessage.getSendType());
                    }
                    return;
                case 71:
                    // Portrait only. A missing manager is created with the packet unless
                    // destroyed; an existing one updates.
                    if (!fragment.isLandscape) {
                        RedPacket packet = new RedPacket();
                        packet.setRedbag_downtime(chatMessage.getRedbag_downtime());
                        packet.setRedbag_key(chatMessage.getRedbag_key());
                        packet.setRedbag_count(chatMessage.getRedbag_count());
                        packet.setRedbag_status(chatMessage.getRedbag_status());
                        if (fragment.redPacketManager == null) {
                            if (!fragment.destroyed) {
                                fragment.roomInfo.setRedbag(packet);
                                fragment.redPacketManager = new RedPacketManager(fragment.getActivity(), fragment.redPacketLayout, fragment.roomInfo);
                            }
                            return;
                        }
                        if (fragment.redPacketManager != null) {
                            fragment.redPacketManager.updateRedPacket(packet);
                            return;
                        }
                    }
                    return;
                case 79:
                    // Auction messages are ignored in types 8 and 10.
                    if (fragment.roomInfo.getRoomType() != 8 && fragment.roomInfo.getRoomType() != 10
                            && fragment.bannerManager != null) {
                        fragment.bannerManager.onAuctionMessage(chatMessage);
                    }
                    return;
                case 86:
                    if (fragment.getParentFragment() != null) {
                        ((LiveRoomParentFragment) fragment.getParentFragment()).onActivityMessage(chatMessage);
                    }
                    return;
                case 98:
                    // giftAnimationManager is read without a null check here.
                    if (chatMessage.getWin_beishu() >= 500 && fragment.settingsManager.isWinEffectOn()) {
                        fragment.giftAnimationManager.playLuckyWinEffect(chatMessage);
                    }
                    if (chatMessage.getHotprice() > 0L && fragment.headerManager != null) {
                        fragment.headerManager.updateHotPrice(chatMessage.getHotprice());
                    }
                    return;
                case 99:
                    // Signed rooms only. Score 20 at level 0 schedules the love tag when the
                    // header allows; a positive level is stored.
                    if (fragment.roomInfo.getSigned() == 1) {
                        if (chatMessage.getScore() == 20L && chatMessage.getLoveLevel() == 0) {
                            if (fragment.headerManager != null && fragment.headerManager.shouldShowLoveTag(fragment.destroyed)) {
                                fragment.messageHandler.sendEmptyMessageDelayed(MSG_PROFILE, 5000L);
                            }
                            return;
                        }
                        if (chatMessage.getLoveLevel() > 0) {
                            fragment.roomInfo.setLoveLevel(chatMessage.getLoveLevel());
                            return;
                        }
                    }
                    return;
                case 135:
                    {
                        Long downTime = chatMessage.getAnchoruseCardDownTime();
                        int cardType = chatMessage.getCard_type();
                        // Milliseconds become seconds, for example 90000 gives 90; non-positive
                        // values do nothing.
                        Long downTimeSeconds = downTime / 1000L;
                        if (downTimeSeconds > 0L && fragment.bannerManager != null) {
                            fragment.bannerManager.showStarCard(cardType, downTimeSeconds, chatMessage.getCard_text());
                        }
                        return;
                    }
                case 223:
                    {
                        AnchorWishInfoBean anchorWishBean = chatMessage.getAnchorWishBean();
                        if (anchorWishBean != null && fragment.anchorWishManager != null) {
                            // Wish types 2 and 4 also appear in chat.
                            if (chatMessage.getAnchorWishBean().getType() == 2
                                    || chatMessage.getAnchorWishBean().getType() == 4) {
                                fragment.showChatMessage(chatMessage);
                            }
                            fragment.anchorWishManager.onWishUpdate(anchorWishBean);
                        }
                        return;
                    }
                case 240:
                    if (chatMessage.getLiveTaskBean() != null
                            && chatMessage.getLiveTaskBean().getCode() == 200
                            && chatMessage.getLiveTaskBean().getData() != null) {
                        // Status 2 means an open task and lights the dot.
                        fragment.hasLiveTask = chatMessage.getLiveTaskBean().getData().getStatus() == 2;
                        fragment.updateMoreRedPoint();
                    }
                    if (fragment.moreDialog != null) {
                        fragment.moreDialog.refreshTaskState(chatMessage.getLiveTaskBean());
                    }
                    return;
                case 336:
                    if (fragment.getActivity() != null) {
                        try {
                            ((MBLiveRoomActivity) fragment.getActivity())
                                    .setLiveRoomBg(-1, chatMessage.getUrl());
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                case 405:
                    if (fragment.biddingManager != null) {
                        fragment.biddingManager.onBiddingMessage(chatMessage.getBiddingCommodityBean());
                    }
                    return;
                case 406:
                    if (chatMessage.getContributionTopUserList() != null && fragment.contributionUsersView != null) {
                        if (chatMessage.getContributionTopUserList().getType() == 1
                                && chatMessage.getContributionTopUserList().getData() != null
                                && !chatMessage.getContributionTopUserList().getData()
                                .isEmpty()) {
                            // Type 1 with data updates directly; otherwise the list refreshes in 2
                            // s.
                            fragment.contributionUsersView.updateTopUsers(chatMessage.getContributionTopUserList());
                            return;
                        }
                        fragment.contributionUsersView.postDelayed(() -> fragment.contributionUsersView.refreshTopUsers((long) fragment.roomInfo.getRid()), 2000L);
                    }
                    return;
                case 407:
                    // Type "1" sets the diamond shop dot; 410 and 413 set games "10001" and
                    // "30023".
                    fragment.hasDiamondShopNotice = TextUtils.equals(chatMessage.getType(), "1");
                    fragment.updateGameRedPoint("9999", fragment.hasDiamondShopNotice);
                    return;
                case 410:
                    fragment.updateGameRedPoint("10001", true);
                    return;
                case 413:
                    fragment.updateGameRedPoint("30023", TextUtils.equals(chatMessage.getType(), "1"));
                    return;
                case 421:
                    if (chatMessage.getWealthGradeResult() != null && fragment.getActivity() != null
                            && !fragment.getActivity().isFinishing()) {
                        // The wealth manager is created and attached on demand.
                        if (fragment.wealthGradeManager == null) {
                            fragment.wealthGradeManager = WealthGradeManager.create(fragment.getActivity());
                        }
                        if (fragment.rootView != null && fragment.wealthGradeManager.getParentView() == null) {
                            fragment.wealthGradeManager.attachTo(fragment.rootView);
                        }
                        if (!TextUtils.isEmpty(fragment.roomId)) {
                            fragment.wealthGradeManager.setRoomId(fragment.roomId);
                        }
                        fragment.wealthGradeManager.show(chatMessage.getWealthGradeResult());
                    }
                    return;
                case 432:
                    fragment.showHeadLine(chatMessage.getNewHeadLineBean(), chatMessage.getMsgId(), fragment.headLineView);
                    return;
                case 433:
                    fragment.showHeadLine(chatMessage.getGameHeadLineBean(), chatMessage.getMsgId(), fragment.gameHeadLineView);
                    return;
                case 451:
                    // Only in portrait and when the target room differs.
                    if (!fragment.isLandscape && !TextUtils.equals(chatMessage.getRid(), fragment.roomId)) {
                        fragment.showJumpRoomDialog(chatMessage.getMessage(), chatMessage.getIs_force(),
                                chatMessage.getRid(), chatMessage.getTimer_num());
                    }
                    return;
                case 505:
                    if (fragment.oldUserReturnManager != null && chatMessage.getOldUserReturnBean() != null) {
                        fragment.oldUserReturnManager.show(chatMessage.getOldUserReturnBean());
                    }
                    return;
                case 515:
                    if (chatMessage.getQiXiBloodArticleBean() == null) {
                        return;
                    }
                    if (fragment.roomType != 5 && !TextUtils.equals(fragment.roomId, "999")
                            && !TextUtils.equals(fragment.roomId, "666")) {
                        if (fragment.qixiBloodArticleView != null && fragment.roomType != 19) {
                            fragment.qixiBloodArticleView.updateBlood(chatMessage.getQiXiBloodArticleBean());
                        }
                        return;
                    }
                    return;
                case 516:
                    if (fragment.roomType != 5 && !TextUtils.equals(fragment.roomId, "999")
                            && !TextUtils.equals(fragment.roomId, "666")) {
                        if (fragment.qixiConfessionWallView != null) {
                            fragment.qixiConfessionWallView.setWallBean(chatMessage.getQiXiConfessionWallBean());
                        }
                        return;
                    }
                    return;
                case 518:
                    if (fragment.roomType != 5 && !TextUtils.equals(fragment.roomId, "999")
                            && !TextUtils.equals(fragment.roomId, "666")) {
                        return;
                    }
                    return;
                case 526:
                    if (fragment.valentinesManager != null) {
                        SocketValentinesDay valentinesDay = chatMessage.getValentinesDay();
                        // Expiry is set to 180 before forwarding.
                        valentinesDay.setExpTime(180L);
                        fragment.valentinesManager.onValentinesMessage(valentinesDay, false);
                    }
                    return;
                case 527:
                    {
                        LongLinksConfessionBean bean = chatMessage.getmLinksConfessionBean();
                        if (bean != null && fragment.gaobaiManager != null) {
                            fragment.gaobaiManager.onConfession(bean);
                        }
                        return;
                    }
                case 530:
                    {
                        int childType = chatMessage.getChildType();
                        // Child type 1 shows the star wish banner, flagged audio for voice types;
                        // 2 opens BlindBoxActivity with the bean.
                        if (1 == childType) {
                            StarWishBannerBean.DataBean starWishBannerBean = chatMessage.getStarWishBannerBean();
                            if (fragment.roomType != 18 && fragment.roomType != 19) {
                                starWishBannerBean.setIsAudioRoom(0);
                            } else {
                                starWishBannerBean.setIsAudioRoom(1);
                            }
                            if (fragment.bannerManager != null) {
                                fragment.bannerManager.showStarWish(starWishBannerBean);
                            }
                            return;
                        }
                        if (2 == childType && fragment.getActivity() != null
                                && !fragment.getActivity().isFinishing()) {
                            Intent intent = new Intent();
                            intent.setClass(fragment.getActivity(), BlindBoxActivity.class);
                            StarWishBannerBean.DataBean starWishBannerBean = chatMessage.getStarWishBannerBean();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("star_wish_bean", starWishBannerBean);
                            intent.putExtras(bundle);
                            fragment.getActivity().startActivity(intent);
                        }
                        return;
                    }
                case 531:
                    if (fragment.roomType != 19 && fragment.roomType != 18 && fragment.roomType != 8 && fragment.roomType != 5
                            && !TextUtils.equals(fragment.roomId, "999")
                            && !TextUtils.equals(fragment.roomId, "666")) {
                        // Type "1" shows the treasure chest; "3" shows the poke dialog and
                        // vibrates for 3000 ms.
                        if (TextUtils.equals(chatMessage.getType(), "1")) {
                            if (fragment.getActivity() != null) {
                                showTreasureChest(fragment);
                            }
                            return;
                        }
                        if (TextUtils.equals(chatMessage.getType(), "3")
                                && fragment.getActivity() != null) {
                            new PokeDialog(fragment.getActivity(), fragment.roomInfo,
                                    chatMessage.getHeadimage(), chatMessage.getNickname()).show();
                            StatisticsUtil.onEvent("999257");
                            try {
                                ((Vibrator) fragment.getActivity().getSystemService("vibrator")).vibrate(3000L);
                            } catch (Exception e) {}
                            return;
                        }
                    }
                    return;
                case 533:
                    {
                        SprintCardData sprintCardData = chatMessage.getSprintCardData();
                        if (sprintCardData != null && fragment.sprintCardManager != null) {
                            fragment.sprintCardManager.onSprintCard(sprintCardData);
                        }
                        return;
                    }
                case 534:
                    {
                        int childType = chatMessage.getChildType();
                        LoveLetterBean bean = chatMessage.getmLoveLetterBean();
                        if (fragment.roomInfo != null && childType != 0
                                && fragment.roomInfo.getIs_love_status() == 1) {
                            // Child type 1 updates the love wall, 2 shows gifts for the given
                            // time, 3 shows the letter dialog.
                            if (childType != 1) {
                                if (childType != 2) {
                                    if (childType != 3 || fragment.getContext() == null
                                            || bean == null || bean.getName() == null
                                            || bean.getCount() == null
                                            || bean.getImage() == null) {
                                        return;
                                    }
                                    new LoveLetterDialog(fragment.getContext(), bean.getName(),
                                            bean.getImage(), bean.getCount()).show();
                                    return;
                                }
                                if (fragment.edgeOnJuniorView != null && bean != null
                                        && bean.getGidArr() != null
                                        && bean.getTime() != null) {
                                    fragment.edgeOnJuniorView.showGifts(bean.getGidArr(), bean.getTime().intValue());
                                }
                                return;
                            }
                            LoveQiangDataBean.LoveGBQBean loveWallBean = chatMessage.getmLoveQiangbean();
                            if (fragment.voiceLoveDayView != null && fragment.getActivity() != null && loveWallBean != null) {
                                fragment.voiceLoveDayView.updateLoveWall(loveWallBean);
                                return;
                            }
                        }
                        return;
                    }
                case 536:
                    if (TextUtils.equals(chatMessage.getType(), "1")) {
                        fragment.showChatMessage(chatMessage);
                    }
                    return;
                case 537:
                    {
                        SummerGameData summerGameData = chatMessage.getSummerGameData();
                        if (summerGameData != null && fragment.summerManager != null) {
                            fragment.summerManager.onSummerGame(summerGameData);
                        }
                        return;
                    }
                case 538:
                    if (fragment.giftPanelManager != null) {
                        fragment.giftPanelManager.refreshBackpack(true);
                    }
                    return;
                case 539:
                    onFirstRechargeGift(fragment, chatMessage);
                    return;
                case 1001:
                    onUserEnter(fragment, chatMessage);
                    return;
                case 1006:
                    if (fragment.roomInfo != null) {
                        LogUtils.verbose("MESSAGE_ACHIEVE_EFFECT----- show");
                        fragment.giftAnimationManager.playAchieveEffect(chatMessage);
                    }
                    return;
                case 1008:
                    if (fragment.giftDistributionManager != null) {
                        fragment.giftDistributionManager.show(chatMessage);
                    }
                    onGiftMessage(fragment, chatMessage);
                    return;
                // No hideSmallAnimation check, unlike ids 8 and 1010.
                case 1018:
                    // Shown only when the switch is 1 and no such dialog is open.
                    if (fragment.getActivity() != null
                            && TextUtils.equals(chatMessage.getType(), "1") && LiveSwitchConfig.getInstance().getSpendingLimitSwitch() == 1
                            && (fragment.spendingLimitDialog == null || !fragment.spendingLimitDialog.isShowing())) {
                        fragment.spendingLimitDialog = new SpendingLimitLiveRemindDialog(fragment.getActivity(),
                                chatMessage.getContent());
                        fragment.spendingLimitDialog.show();
                    }
                    return;
                case 1100:
                    if (chatMessage.getRoomcount() > 0 && fragment.headerManager != null
                            && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        fragment.roomInfo.setUsercount(chatMessage.getRoomcount());
                        fragment.headerManager.updateUserCount(fragment.roomInfo.getUsercount(), fragment.roomInfo.getRoomType());
                    }
                    return;
                case 1101:
                    {
                        JSONObject jsonObj = chatMessage.getJsonObj();
                        if (jsonObj == null) {
                            return;
                        }
                        int roomCount = jsonObj.optInt("roomcount");
                        if (roomCount > 0 && fragment.headerManager != null && fragment.getActivity() != null
                                && !fragment.getActivity().isFinishing()) {
                            fragment.roomInfo.setUsercount(roomCount);
                            fragment.headerManager.updateUserCount(fragment.roomInfo.getUsercount(), fragment.roomInfo.getRoomType());
                        }
                        return;
                    }
                case 3001:
                    // Only codes 8 and 1 show the mute toast.
                    if (chatMessage.getCode() != 8 && chatMessage.getCode() != 1) {
                        return;
                    }
                    ToastUtils.showLong(fragment.getActivity(),
                            "\u60a8\u5df2\u7ecf\u88ab\u7981\u8a00\u4e86\u3002");
                    return;
                case 4001:
                    {
                        // Codes 1, 2, 4 and 8 and unknown codes pick fixed toasts; code 3 opens a
                        // confirm dialog with UnblockUserCallback.
                        int code = chatMessage.getCode();
                        if (code != 1) {
                            if (code != 2) {
                                if (code != 3) {
                                    if (code != 4) {
                                        if (code != 8) {
                                            ToastUtils.showLong(fragment.getActivity(),
                                                    "\u804a\u5929\u4fe1\u606f\u5f02\u5e38\uff01code = "
                                                    + chatMessage.getCode());
                                            return;
                                        }
                                        ToastUtils.showLong(fragment.getActivity(),
                                                "\u53d1\u9001\u5931\u8d25\uff0c\u53d1\u9001\u5185\u5bb9\u5305\u542b\u654f\u611f\u8bcd\uff01");
                                        return;
                                    }
                                    ToastUtils.showLong(fragment.getActivity(),
                                            "\u4f60\u5df2\u88ab\u5bf9\u65b9\u62c9\u9ed1\uff01");
                                    return;
                                }
                                NavigationUtils.showConfirmDialog(fragment.getActivity(), "\u786e\u5b9a", "\u53d6\u6d88",
                                        "\u5bf9\u65b9\u5df2\u88ab\u60a8\u62c9\u9ed1\uff0c\u662f\u5426\u5c06\u5176\u4ece\u9ed1\u540d\u5355\u5185\u79fb\u51fa\uff1f",
                                        1, new UnblockUserCallback(this, fragment));
                                return;
                            }
                            ToastUtils.showLong(fragment.getActivity(),
                                    "\u53d1\u9001\u5931\u8d25\uff0c\u53d1\u9001\u5185\u5bb9\u7591\u4f3c\u5e7f\u544a!");
                            return;
                        }
                        ToastUtils.showLong(fragment.getActivity(), "\u60a8\u5df2\u88ab\u7981\u8a00!");
                        return;
                    }
                default:
                    return;
            }
        }

        // Shared handling of gift messages (msg ids 8, 1010 and 1008) after the small gift animation
        private void onGiftMessage(MBLiveChatBaseFragment fragment, ChatMessage chatMessage) {
            // Big effects play in portrait with the setting on, outside types 8 and 10, sized
            // screen width by three quarters width.
            if (fragment.settingsManager.isGiftEffectOn() && fragment.roomInfo != null && fragment.giftAnimationManager != null
                    && fragment.roomInfo.getRoomType() != 8 && fragment.roomInfo.getRoomType() != 10
                    && !fragment.isLandscape) {
                fragment.giftAnimationManager.playBigGift(chatMessage,
                        AppData.getScreenWidth(fragment.getActivity()),
                        AppData.getScreenWidth(fragment.getActivity()) * 3 / 4);
            }
            if (fragment.roomInfo != null) {
                fragment.roomInfo.setHotprice(chatMessage.getHotprice());
            }
            if (fragment.roomInfo != null && (fragment.roomInfo.getRoomType() == 8
                    || fragment.roomInfo.getRoomType() == 10 || fragment.roomInfo.getRoomType() == 19)
                    && fragment.headerManager != null) {
                fragment.headerManager.updateHotPrice(fragment.roomInfo.getHotprice());
            }
            // Gifts to the anchor, except gids 2000084 to 2000086, refresh the hot price.
            if (chatMessage.getDstuid() == fragment.roomInfo.getArtistuid()
                    && chatMessage.getGid() != 2000084 && chatMessage.getGid() != 2000085
                    && chatMessage.getGid() != 2000086 && fragment.headerManager != null) {
                fragment.headerManager.updateHotPrice(fragment.roomInfo.getHotprice());
            }
            // Non-zero gifts download to "mgift" plus gid, an underscore and the version, for
            // example gid 123 version 5 gives mgift123_5.
            if (chatMessage.getGid() != 0) {
                String version = GiftVersionHelper.Companion.getInstance().getGiftVersion("" + chatMessage.getGid());
                File giftDir = NavigationUtils.getGiftDir();
                File giftFile = new File(giftDir, "/mgift" + chatMessage.getGid() + "_" + version);
                GiftFileDownloader.Companion.getInstance().download(giftFile, "" + chatMessage.getGid(), version);
            }
        }

        private void showTreasureChest(MBLiveChatBaseFragment fragment) {
            // Queued guides are cancelled so they cannot overlap the chest.
            if (fragment.messageHandler != null) {
                fragment.messageHandler.removeMessages(MSG_NEW_USER_GIFT);
                fragment.messageHandler.removeMessages(MSG_CHAT_TIP);
            }
            NewUserTreasureChestDialog dialog = new NewUserTreasureChestDialog(fragment.getActivity(),
                    fragment.roomInfo);
            dialog.setOnDismisscallback(opened -> {
                fragment.treasureChestShowing = false;
                if (fragment.newUserInteractionView != null && fragment.giftInBagText != null) {
                    if (fragment.messageHandler == null) {
                        return null;
                    }
                    UserBase user = AppData.user;
                    if (user != null && user.getRegNewUserInfo() != null) {
                        // After the gift guide has been shown, an unopened chest only shows the
                        // bag hint.
                        if (fragment.newUserInteractionView.getVisibility() == View.VISIBLE
                                && fragment.newUserInteractionView.getCurrentType() == 1 && fragment.giftPopShown) {
                            if (!opened) {
                                TextView view = fragment.giftInBagText;
                                if (view != null) {
                                    ViewHelper.visible(view);
                                    fragment.giftInBagText.postDelayed(() -> ViewHelper.gone(fragment.giftInBagText), 5000L);
                                }
                            }
                            return null;
                        }
                        // With a pending gift pop that has not been shown, the gift guide is
                        // queued in 5 s; otherwise the chat tip restarts.
                        if (AppData.user.getRegNewUserInfo()
                                .getNew_user_flag()
                                && AppData.user.getRegNewUserInfo()
                                .getHasSendGiftPop() && !fragment.giftPopShown) {
                            fragment.messageHandler.sendEmptyMessageDelayed(MSG_NEW_USER_GIFT, 5000L);
                            if (!opened) {
                                TextView view = fragment.giftInBagText;
                                if (view != null) {
                                    ViewHelper.visible(view);
                                    fragment.giftInBagText.postDelayed(() -> ViewHelper.gone(fragment.giftInBagText), 5000L);
                                }
                            }
                        } else {
                            if (!opened) {
                                TextView view = fragment.giftInBagText;
                                if (view != null) {
                                    ViewHelper.visible(view);
                                    fragment.giftInBagText.postDelayed(() -> ViewHelper.gone(fragment.giftInBagText), 5000L);
                                }
                            }
                            fragment.messageHandler.removeMessages(MSG_CHAT_TIP);
                            fragment.messageHandler.sendEmptyMessageDelayed(MSG_CHAT_TIP,
                                    LiveDialogScheduler.INSTANCE.getFirstDelaySeconds() * 1000);
                        }
                    }
                }
                return null;
            });
            fragment.treasureChestShowing = true;
            dialog.show();
        }

        private void onFirstRechargeGift(MBLiveChatBaseFragment fragment, ChatMessage chatMessage) {
            if (fragment != null && fragment.roomInfo != null
                    && chatMessage.firstRechangeNewGetBean != null) {
                // Type 1 notifies the default EventBus through c with a FirstRechargeRefreshEvent.
                if (chatMessage.firstRechangeNewGetBean.getType() == 1) {
                    org.greenrobot.eventbus.EventBus.getDefault().c(new FirstRechargeRefreshEvent());
                }
                // Non-empty gifts update the recharge day and show the claim dialog now or after
                // resume; bannerManager is read without a null check.
                if (chatMessage.firstRechangeNewGetBean.getGifts() != null
                        && chatMessage.firstRechangeNewGetBean.getGifts().size() != 0) {
                    if (AppData.user != null
                            && AppData.user.getNewRecharge() != null) {
                        AppData.user.getNewRecharge()
                                .setRecharge_day(chatMessage.firstRechangeNewGetBean.getDay());
                        AppData.user.getNewRecharge()
                                .setGet_gift_last_time(0);
                    }
                    if (fragment.getActivity() != null) {
                        if (chatMessage.firstRechangeNewGetBean.getType() == 1) {
                            if (fragment.resumed) {
                                new FirstRechargeNewGetDialog(fragment.getActivity(),
                                        chatMessage.firstRechangeNewGetBean, fragment.roomInfo)
                                        .show();
                            } else {
                                fragment.pendingFirstRechargeBean = chatMessage.firstRechangeNewGetBean;
                                fragment.showPendingFirstRecharge = true;
                            }
                        } else if (fragment.bannerManager != null && fragment.bannerManager.firstRechargeView != null) {
                            fragment.bannerManager.firstRechargeView.setDataBean(chatMessage.firstRechangeNewGetBean);
                            fragment.bannerManager.firstRechargeView.rotationXAnim();
                        }
                    }
                    fragment.bannerManager.refreshFirstRechargeView();
                    return;
                }
                // Empty gifts mean everything is claimed: state resets to 2 and the view is
                // dismissed.
                if (AppData.user != null
                        && AppData.user.getNewRecharge() != null) {
                    AppData.user.getNewRecharge().setRecharge_day(0);
                }
                if (fragment.bannerManager != null) {
                    fragment.bannerManager.updateFirstRechargeState(2);
                }
                if (fragment.bannerManager != null && fragment.bannerManager.firstRechargeView != null) {
                    fragment.bannerManager.firstRechargeView.dismiss();
                }
                CenterToast.showSuccess("\u606d\u559c\u4f60\uff0c\u5df2\u6210\u529f\u9886\u53d6\u5168\u90e8\u9996\u5145\u5956\u52b1~");
            }
        }

        private void onUserEnter(MBLiveChatBaseFragment fragment, ChatMessage chatMessage) {
            // The parent is notified even when roomInfo is null.
            if (fragment.getParentFragment() != null) {
                ((LiveRoomParentFragment) fragment.getParentFragment()).onUserEnter(chatMessage);
            }
            if (fragment.roomInfo == null) {
                return;
            }
            // The user's own entry syncs profile levels and room love and guard state.
            if (AppData.user != null
                    && AppData.user.getUid() == chatMessage.getUid()) {
                AppData.user.setWealthlevel(chatMessage.getWealthlevel());
                AppData.user.setWealth(chatMessage.getWealth());
                AppData.user.setManagerLevel(chatMessage.getManagerLevel());
                AppData.user.setDan(chatMessage.getDan());
                AppData.user.setGrade(chatMessage.getGrade());
                AppData.user.setStar(chatMessage.getStar());
                AppData.user.setIdentity(chatMessage.getSrcidentity());
                fragment.roomInfo.setLoveLevel(chatMessage.getLoveLevel());
                fragment.roomInfo.setScore(chatMessage.getScore());
                fragment.roomInfo.setGuardId(chatMessage.getGuardId());
                fragment.roomInfo.setGuardLevel(chatMessage.getGuardLevel());
                if (fragment.roomInfo.getScore() == 20L && fragment.roomInfo.getLoveLevel() == 0
                        && fragment.headerManager != null) {
                    fragment.headerManager.onLoveTagUnlocked();
                }
            }
            // Effects need the setting; the enter animation also needs a car resource URL, no
            // stealth card, and a logged-in user.
            if (fragment.settingsManager != null && fragment.settingsManager.isEnterEffectOn()) {
                if (!TextUtils.isEmpty(chatMessage.getSpecialId()) && !fragment.isLandscape
                        && fragment.getActivity() != null
                        && !fragment.getActivity().isFinishing()) {
                    fragment.specialEffectManager = EnterSpecialEffectManager.create(fragment.flyingSvgaView);
                    fragment.specialEffectManager.play(chatMessage);
                }
                if (fragment.carEffectManager != null && !fragment.isLandscape) {
                    fragment.carEffectManager.playCarEffect(chatMessage);
                }
                String carUrl = ResourceUrlHelper.INSTANCE.getResourceUrl("" + chatMessage.getCarId(), 3);
                if (!fragment.isLandscape && chatMessage.getStealthCard() != 1
                        && !TextUtils.isEmpty(carUrl)
                        && AppData.user != null && fragment.enterRoomAnimManager != null) {
                    fragment.enterRoomAnimManager.playEnterAnim(chatMessage);
                }
            }
            if (chatMessage.getRoomcount() > 0 && fragment.headerManager != null
                    && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.roomInfo.setUsercount(chatMessage.getRoomcount());
                fragment.headerManager.updateUserCount(fragment.roomInfo.getUsercount(), fragment.roomInfo.getRoomType());
            }
            if (chatMessage.getUid() < 10000000L) {
                return;
            }
        }
    }
}
