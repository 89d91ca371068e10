package com.ixvavel.sixninexiu.fragment.liveroom2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveRoomChatAdapter;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RedPacket;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VoiceData;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.LiveBannerController;
import com.ixvavel.sixninexiu.common.loveletter.LoveLetterDialog;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ChatSendController;
import com.ixvavel.sixninexiu.common.util.LiveChatClientManager;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.BiddingCommodityPanel;
import com.ixvavel.sixninexiu.common.util.FloatChatController;
import com.ixvavel.sixninexiu.common.util.LiveFloatContentManager;
import com.ixvavel.sixninexiu.common.util.BlessingsController;
import com.ixvavel.sixninexiu.common.util.DanmakuManager;
import com.ixvavel.sixninexiu.common.util.HeadlineViewController;
import com.ixvavel.sixninexiu.common.util.LiveOccupySeatManager;
import com.ixvavel.sixninexiu.common.util.LiveRoomAnchorView;
import com.ixvavel.sixninexiu.common.util.RedPacketController;
import com.ixvavel.sixninexiu.common.util.RoomConnectApi;
import com.ixvavel.sixninexiu.common.util.RunwayBroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.UrlParamsHelper;
import com.ixvavel.sixninexiu.common.util.RoomViewDefaults;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.RoomGiftManager;
import com.ixvavel.sixninexiu.common.util.RoomWidgetController;
import com.ixvavel.sixninexiu.common.util.SharedPrefsHelper;
import com.ixvavel.sixninexiu.common.util.SummerUnionContestManager;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.VoiceConnectManager;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.manager.ValentinesDayManager;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.fragment.CupidGameFragment;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.fragment.liveroom.LiveRoomUserPagerFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.thirdfunc.micconnect.MicConnectManager;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomContributionUsersView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.popwindow.HotWordPopWindow;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.MBLiveBackgroundSettingDialog;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserEggDialog;
import com.ixvavel.sixninexiu.view.dialog.PokeDialog;
import com.ixvavel.sixninexiu.view.dialog.SpendingLimitLiveRemindDialog;
import com.ixvavel.sixninexiu.view.dialog.ShareDialog;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import com.ixvavel.sixninexiu.view.dialog.WebTaskDialog;

import org.json.JSONArray;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import kotlin.Unit;

/**
 * Base of the viewer's live-room chat screens: LiveRoomChatFragment (video rooms) and
 * VoiceRoomFragment (voice rooms 18 and 19). It is the room page that LiveRoomFragment puts in its
 * pager and hands itself to through setLiveRoomCallback. It inflates the chat layout for the
 * current orientation, binds the views the two screens share, takes the room from the parent once
 * the view exists, joins the room's chat socket and feeds every chat message to both screens'
 * hooks. Landscape actions that need the portrait layout or a login are parked in the pending
 * flags and replayed by the screens when the room is entered again.
 * The two screens name some hooks differently; the base calls each of them at the same point.
 */
public abstract class BaseLiveChatFragment extends BaseLiveFragment implements View.OnClickListener, RoomViewDefaults,
        LiveBannerController.BannerActionListener {

    /** A chat message from the room socket: obj is its JSON string (see LiveChatClientManager). */
    public static final int MSG_CHAT = 80000;
    /** The room socket is open (see ChannelInit): the room logs in to its chat. */
    public static final int MSG_SOCKET_OPEN = 80001;
    /** Hides the voice prompt that a single tap on the voice button shows for 3 s. */
    public static final int MSG_VOICE_PROMPT_HIDE = 80;
    /** The delayed AR guide after the user data is refreshed. */
    public static final int MSG_AR_GUIDE = 109;

    /** Key of the per-user flag set once the one-yuan AR video has been played to its end. */
    public static final String oneArPlayedKey = "one_ar_played_"
            + (AppGlobals.currentUser == null ? "" : String.valueOf(AppGlobals.currentUser.getUid()));

    public RoomInfo roomInfo;
    public String roomId;
    /** Room type; liveRoomType holds the same value under the name LiveRoomChatFragment uses. */
    public int roomType;
    protected int liveRoomType;
    public AnchorInfo anchorInfo;
    public boolean isLandscape;
    public boolean isFullScreen;
    /** Set by LiveRoomFragment so the next room switch rebuilds the chat screen once. */
    public boolean pendingReinit;
    /** Visibility of videoContainer saved before a login, restored on the next room entry. */
    protected int videoVisibility = View.VISIBLE;
    protected int savedVideoHeight;
    protected int screenHeight;
    protected String starKey;

    public final LiveRoomHandler messageHandler = new LiveRoomHandler(this);
    public final SharedPrefsHelper preferences = new SharedPrefsHelper(AppGlobals.appContext, "nslive");

    /** The parent page that plays the room's video. */
    public LiveRoomFragment videoFragment;
    public RoomWidgetController roomWidgetController;
    public LiveBannerController bannerController;
    /** The room's gift panel; giftSendManager is the same object under the video screen's name. */
    public RoomGiftManager giftManager;
    protected RoomGiftManager giftSendManager;
    public ChatSendController chatSender;
    public MBInputDialogHelper inputDialogHelper;
    public LiveFloatContentManager liveMenuHelper;
    /** The private chat over the room (a chat or the system messages), opened from the conversation float. */
    public FloatChatController floatChatController;
    /** The room's seats, cars and guard slots (its panel fills live_occupyseat_stub). */
    public LiveOccupySeatManager occupySeatManager;
    /** The family war contest, joined once the room's socket reports it (message 500). */
    protected SummerUnionContestManager contestManager;
    /** The Valentine's Day events (message 526; the room's own list when love_2022_day is 1), shown on rl_headline. */
    protected ValentinesDayManager valentinesManager;
    protected HeadlineViewController headlineManager;
    /** The confession (blessing) event of rooms with is_gaobai 1, fed by message 527. */
    protected BlessingsController blessingsController;
    /** The room's barrages, shown on danmakuView. */
    protected DanmakuManager danmakuManager;
    /** Loudspeaker lines (message 12) on ll_broadcast_container; the red packet of enterRoom on fl_redpacket. */
    protected RunwayBroadcastHelper runwayHelper;
    protected RedPacketController redPacketController;
    /** The anchor header of the video screen, built by LiveRoomChatFragment. */
    protected LiveRoomAnchorView anchorInfoHelper;
    protected boolean showAllMessage = true;
    public LiveRoomChatAdapter chatAdapter;
    protected Dialog biddingDialog;
    private NewUserEggDialog eggDialog;
    /** The spending-limit reminder of message 1018; one at a time. */
    private Dialog spendingLimitDialog;
    /** The page LiveRoomFragment was asked to open on entry ("auto_open_page"). */
    protected int autoOpenPage;

    /** The video area, which the voice room's seat manager fills with the seat layout. */
    protected RelativeLayout rootLayout;
    public View liveContainer;
    public RelativeLayout videoContainer;
    public View chatContainer;
    public RecyclerView chatListView;
    public MBLiveRoomFooterView footerView;
    public View footerTempLayout;
    public ImageView screenModeButton;
    public HotWordRoomView hotWordView;
    public XCDanmuView danmuView;
    public LiveRoomContributionUsersView contributionUsersView;
    public View touchLayout;
    protected View loadingView;
    protected View giftSwitchView;
    protected BannerView bannerView;

    /** Lock tip shown while the user reads back through the list; new messages don't scroll it. */
    View lockView;
    boolean lockVisible;
    boolean lockAnimating;
    /** History that arrived for insertion at insertPosition; -1 when nothing waits. */
    JSONArray pendingMessages;
    int insertPosition = -1;

    /** Whether the chat input is open, as its dismiss listener reports. */
    public boolean inputLayoutVisible;
    /** Keyboard heights resize the chat list only while this is set; a hidden keyboard clears it. */
    public boolean keyboardHandlingEnabled;

    public boolean pendingLogin;
    protected boolean pendingBidding;
    protected boolean pendingShowRank;
    protected boolean pendingShowTask;
    protected boolean pendingUserCard;
    protected long pendingUserCardUid;
    protected boolean pendingShowFans;
    protected boolean pendingShowGuard;
    protected boolean pendingShowActivity;
    protected boolean pendingOpenPage;
    protected String pendingPageParam = "";
    protected boolean pendingWebDialog;
    protected String pendingWebUrl = "";
    protected String pendingWebTitle = "";
    protected int pendingWebType;
    protected boolean pendingArGuide;
    protected boolean pendingGiftDialog;

    /**
     * Messages for the room run on the main looper. A room that is gone drops them.
     */
    public static class LiveRoomHandler extends Handler {
        private final WeakReference<BaseLiveChatFragment> ref;

        LiveRoomHandler(BaseLiveChatFragment fragment) {
            super(Looper.getMainLooper());
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            BaseLiveChatFragment fragment = ref.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            fragment.handleHandlerMessage(msg, msg.obj instanceof ChatMessage ? (ChatMessage) msg.obj : null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getString("roomId");
            roomType = args.getInt("roomType");
            liveRoomType = roomType;
        }
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public int getLayoutId() {
        return isLandscape ? R.layout.mb_liveroom_chat_layout_land : R.layout.mb_liveroom_chat_layout;
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Binds the shared views, then lets the screens bind theirs: initView (video screen) and
     * initLiveRoomViews (voice screen).
     */
    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        rootLayout = view.findViewById(R.id.ns_live_video);
        liveContainer = view.findViewById(R.id.rl_live_container);
        videoContainer = view.findViewById(R.id.ns_live_video);
        chatContainer = view.findViewById(R.id.rl_chat_container);
        chatListView = view.findViewById(R.id.rv_live_chat);
        lockView = view.findViewById(R.id.tv_chat_lock);
        footerView = view.findViewById(R.id.footer_view);
        if (footerView != null) {
            footerView.setOnFooterClick(clicked -> {
                onClick(clicked);
                return null;
            });
        }
        footerTempLayout = view.findViewById(R.id.footer_layout_temp);
        screenModeButton = view.findViewById(R.id.iv_mb_liveroom_screenmod);
        hotWordView = view.findViewById(R.id.hotword_view);
        contributionUsersView = view.findViewById(R.id.view_contribution_users);
        if (contributionUsersView != null) { // a tapped top contributor opens the user's card
            contributionUsersView.setUserClick(user -> {
                contributionUsersView.openUserCard(user.getUid(), user.getHead());
                return Unit.INSTANCE;
            });
            contributionUsersView.getContributionUserAdapter().setUserClickListener(contributionUsersView.getUserClick());
        }
        touchLayout = view.findViewById(R.id.view_touch);
        loadingView = view.findViewById(R.id.pb_live_loading);
        giftSwitchView = view.findViewById(R.id.view_gift_switch);
        bannerView = view.findViewById(R.id.bv_banner);
        int[] clickIds = {R.id.ll_liveroom_liveinfo, com.ixvavel.xjj.R.id.iv_anchor_avatar, R.id.iv_pk_punishment,
                R.id.fl_souds_anchor_info, com.ixvavel.xjj.R.id.iv_liveroom_bidding,
                com.ixvavel.xjj.R.id.iv_liveroom_connected_anchor, R.id.iv_mb_liveroom_screenmod, R.id.view_touch,
                com.ixvavel.xjj.R.id.rl_voiceroom_mic, com.ixvavel.xjj.R.id.iv_voiceroom_phiz, R.id.tvAnnouncement,
                R.id.view_contribution_users, R.id.fl_liveinfo, R.id.tv_anchor_coin};
        for (int id : clickIds) {
            View clickView = view.findViewById(id);
            if (clickView != null) {
                clickView.setOnClickListener(this);
            }
        }
        if (chatListView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            chatListView.setLayoutManager(layoutManager);
            chatListView.addOnScrollListener(new ListScrollListener(this, layoutManager));
        }
        if (lockView != null) {
            lockView.setOnClickListener(this);
        }
        RelativeLayout pageRoot = view.findViewById(R.id.rl_live_root);
        if (pageRoot != null && roomWidgetController == null) {
            roomWidgetController = new RoomWidgetController(pageRoot, view.findViewById(R.id.ns_groupgiftview));
        }
        if (bannerController == null && getActivity() != null) {
            bannerController = new LiveBannerController(getActivity());
            bannerController.setListener(this);
        }
        initView(view);
        initLiveRoomViews();
    }

    /**
     * Binds a room that LiveRoomFragment handed over before this page had its views.
     */
    @Override
    public void initData() {
        super.initData();
        observeLiveTaskState();
        if (roomInfo != null) {
            bindRoom(autoOpenPage, true);
        }
    }

    /**
     * Called by LiveRoomFragment after each successful room entry (EnterRoomRunnable). Before the
     * views exist the room is only kept; initData binds it. autoOpenPage 1 (or the isOpenEgg
     * argument) opens the new-user egg dialog once; connect joins the room's chat socket.
     */
    public void setEnterRoom(RoomInfo info, int autoOpenPage, boolean connect) {
        if (info == null) {
            return;
        }
        roomInfo = info;
        roomId = String.valueOf(info.getRid());
        roomType = info.getRoomType();
        liveRoomType = roomType;
        this.autoOpenPage = autoOpenPage;
        if (rootView6 == null || getActivity() == null) {
            return;
        }
        bindRoom(autoOpenPage, connect);
    }

    /**
     * Binds the room to the shared parts, joins its chat, then runs the screens' entry hooks:
     * setChildEnterRoom and onChild15gEnterRoom (video screen), onRoomEntered (voice screen).
     * A login asked for during the landscape switch is carried out once the room is bound.
     */
    private void bindRoom(int autoOpenPage, boolean connect) {
        RoomInfo info = roomInfo;
        initRoomView();
        if (chatAdapter != null) {
            chatAdapter.setRoomInfo(info);
        }
        if (contributionUsersView != null) {
            contributionUsersView.setRoom(info, this);
        }
        if (bannerController != null) {
            bannerController.setupBanners(info, footerView, bannerView);
        }
        if (RoomUtils.isVoiceRoom(roomType)) { // the seats' second row ends about 50dp above the footer in a team game: a 46dp banner starts below seat 8's score
            ViewGroup.LayoutParams bannerParams = bannerView.getLayoutParams();
            bannerParams.width = bannerParams.height = ViewFitterUtilKt.dpToPx(getContext(), 46);
            bannerView.setLayoutParams(bannerParams);
        }
        if (liveMenuHelper == null) {
            ViewStub floatStub = rootView6.findViewById(R.id.vs_content_float);
            liveMenuHelper = new LiveFloatContentManager(getActivity(), floatStub, this, getChildFragmentManager());
        }
        if (occupySeatManager == null) {
            occupySeatManager = new LiveOccupySeatManager(getActivity(), rootView6.findViewById(R.id.live_occupyseat_stub), info, this, 0);
        }
        if (valentinesManager == null && roomType != 5 && !"666".equals(roomId) && !"999".equals(roomId)) {
            headlineManager = new HeadlineViewController(getActivity(), rootView6.findViewById(R.id.rl_headline), this, roomType);
            valentinesManager = new ValentinesDayManager();
            valentinesManager.init(getActivity(), roomId, rootView6, headlineManager, info);
            if (info.getLove_2022_day() == 1) {
                valentinesManager.requestValentines();
            }
        }
        if (danmakuManager == null) {
            danmakuManager = new DanmakuManager(getActivity(), rootView6.findViewById(R.id.danmakuView));
        }
        if (runwayHelper == null) {
            runwayHelper = new RunwayBroadcastHelper(getActivity(), rootView6.findViewById(R.id.ll_broadcast_container), this, roomType);
        }
        if (redPacketController == null && info.getRedbag() != null) {
            redPacketController = new RedPacketController(getActivity(), rootView6.findViewById(R.id.fl_redpacket), info);
        }
        if (anchorInfoHelper != null) {
            anchorInfoHelper.bindRoomInfo(info);
        }
        if (blessingsController == null && info.getIs_gaobai() == 1) {
            blessingsController = new BlessingsController(getActivity(), rootView6, info, danmakuManager);
            blessingsController.requestRoomBlessing();
        }
        if (connect || chatSender == null) {
            if (chatSender != null) {
                chatSender.release();
            }
            LiveChatClientManager client = LiveChatClientManager.getInstance();
            client.init(AppGlobals.currentUser, messageHandler, info);
            client.connect();
            chatSender = new ChatSendController(getActivity(), client, this, true);
        }
        boolean openEgg = getArguments() != null && getArguments().getBoolean("isOpenEgg", false);
        if ((openEgg || autoOpenPage == 1) && eggDialog == null) {
            eggDialog = new NewUserEggDialog(getActivity());
            eggDialog.show();
        }
        if (!isLandscape) {
            initGiftSendManager(); // a seat's touch and the mic messages use it before the gift panel opens
        }
        setChildEnterRoom(info, 0);
        onChild15gEnterRoom(null);
        onRoomEntered(info, 0);
        updateChatLayoutHeight(isLandscape, false, false);
        if (pendingLogin) {
            pendingLogin = false;
            checkLogin();
        }
    }

    /** Room-bound view setup before the entry hooks run. */
    protected void initRoomView() {
        if (footerView != null) {
            ViewUtils.show(footerView);
            footerView.bindRoomInfo(roomInfo, isLandscape);
        }
        // Shop-mall rooms get the footer's bidding button, and a queued bidding request is
        // opened now.
        if (roomInfo.getIs_shop_mall() == 1) {
            if (footerView != null) {
                ViewUtils.show(footerView.getBiddingView());
            }
            if (pendingBidding) {
                pendingBidding = false;
                showBiddingDialog();
            }
        }
    }

    /**
     * Handler messages: socket chat lines are parsed, listed and passed to the screens; 80001
     * logs in to the opened socket; 80 hides
     * the voice prompt; 109 plays the AR guide.
     */
    public void handleHandlerMessage(Message msg, ChatMessage cm) {
        switch (msg.what) {
            case MSG_CHAT:
                if (!(msg.obj instanceof String) || TextUtils.isEmpty((String) msg.obj)) {
                    return;
                }
                ChatMessage message = new ChatMessage();
                message.parseJson((String) msg.obj);
                if (isChatLine(message)) {
                    showChatMessage(message);
                }
                handleChatMessage(message);
                handleRoomMessage(message);
                if (occupySeatManager != null && message.getMsgId() == 1001) {
                    occupySeatManager.handleCarMessage(0, message);
                }
                if (runwayHelper != null && message.getMsgId() == 12) {
                    runwayHelper.addMessage(message);
                }
                if (giftManager != null && message.getMsgId() == 36) {
                    giftManager.removeGift(message.getGid(), message.getGiftCount()); // a bag gift's count after a send
                }
                if (message.getMsgId() == 71 && !isLandscape && roomInfo != null && rootView6 != null) {
                    // A red packet sent in the room: the first one starts the controller, later ones update it.
                    RedPacket packet = new RedPacket();
                    packet.setRedbag_downtime(message.getRedbag_downtime());
                    packet.setRedbag_key(message.getRedbag_key());
                    packet.setRedbag_count(message.getRedbag_count());
                    packet.setRedbag_status(message.getRedbag_status());
                    if (redPacketController == null) {
                        roomInfo.setRedbag(packet);
                        redPacketController = new RedPacketController(getActivity(), rootView6.findViewById(R.id.fl_redpacket), roomInfo);
                    } else {
                        redPacketController.setRedPacket(packet);
                    }
                }
                if (message.getSummerUnionContestLiveBean() != null) {
                    if (contestManager == null) {
                        contestManager = SummerUnionContestManager.Companion.getOrCreateInstance();
                        contestManager.setDragLayout(rootView6.findViewById(R.id.summer_guild_timer));
                        contestManager.setGiftListener(gift -> { initGiftSendManager(); giftManager.sendGift(gift, false, rootView6); }); // 送助力票 / 金主特权
                        contestManager.init(getActivity(), roomId, rootView6, contestManager.getContestType());
                    }
                    contestManager.handleContestBean(message.getSummerUnionContestLiveBean());
                }
                if (message.getMsgId() == 405 && roomInfo != null && roomInfo.getIs_shop_mall() == 1 && message.getBiddingCommodityBean() != null) {
                    BiddingCommodityPanel.Companion.getInstance().handleBidMessage(message.getBiddingCommodityBean());
                }
                if (valentinesManager != null && message.getMsgId() == 526 && message.getValentinesDay() != null) {
                    message.getValentinesDay().setExpTime(180L);
                    valentinesManager.enqueue(message.getValentinesDay(), false);
                }
                if (blessingsController != null && message.getmLinksConfessionBean() != null) {
                    blessingsController.handleConfession(message.getmLinksConfessionBean());
                }
                showMessageDialog(message);
                break;
            case MSG_SOCKET_OPEN:
                LiveChatClientManager.getInstance().login();
                break;
            case MSG_VOICE_PROMPT_HIDE:
                if (footerView != null) {
                    footerView.setVisibleOrGoneVoicePrompt(false);
                }
                break;
            case MSG_AR_GUIDE:
                playArGuideVideo(false);
                break;
            default:
                break;
        }
    }

    /**
     * The dialogs some socket messages open: 531 type 3 a poke (it vibrates 3 s; not in voice, radio, 8 and 5
     * rooms nor rooms 999 and 666), 534 type 3 a love letter (rooms with is_love_status 1), 1018 type 1 the
     * spending-limit reminder (unless the user chose not to be reminded today).
     */
    private void showMessageDialog(ChatMessage message) {
        int id = message.getMsgId();
        if (id == 531 && "3".equals(message.getType()) && roomType != 19 && roomType != 18 && roomType != 8
                && roomType != 5 && !"999".equals(roomId) && !"666".equals(roomId)) {
            new PokeDialog(getActivity(), roomInfo, message.getHeadimage(), message.getNickname()).show();
            StatisticsUtil.onEvent("999257");
            try {
                ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(3000L);
            } catch (Exception e) {
                // no vibrator
            }
        } else if (id == 534 && message.getChildType() == 3 && roomInfo != null && roomInfo.getIs_love_status() == 1
                && message.getmLoveLetterBean() != null && message.getmLoveLetterBean().getName() != null
                && message.getmLoveLetterBean().getImage() != null && message.getmLoveLetterBean().getCount() != null) {
            new LoveLetterDialog(getActivity(), message.getmLoveLetterBean().getName(),
                    message.getmLoveLetterBean().getImage(), message.getmLoveLetterBean().getCount()).show();
        } else if (id == 1018 && "1".equals(message.getType()) && ConfigPrefs.getInstance().getUserTodaySpendingLimitRemind() == 1
                && (spendingLimitDialog == null || !spendingLimitDialog.isShowing())) {
            spendingLimitDialog = new SpendingLimitLiveRemindDialog(getActivity(), message.getContent());
            spendingLimitDialog.show();
        }
    }

    /**
     * The socket lines the chat list shows: those LiveRoomChatAdapter binds, wish lines (223) of types 2 and 4 and
     * the old user's return (536) of type "1". The server's echo of the user's own public line (3) is left
     * out: the local line (-33) shows it.
     */
    private boolean isChatLine(ChatMessage message) {
        switch (message.getMsgId()) {
            case 3:
                return AppGlobals.currentUser == null || message.getUid() != AppGlobals.currentUser.getUid();
            case 223:
                return message.getAnchorWishBean() != null
                        && (message.getAnchorWishBean().getType() == 2 || message.getAnchorWishBean().getType() == 4);
            case 536:
                return "1".equals(message.getType());
            case -33: case 8: case 9: case 11: case 14: case 15: case 16: case 17: case 18: case 23: case 26:
            case 27: case 34: case 61: case 74: case 78: case 90: case 132: case 212: case 335: case 431:
            case 1000: case 1001: case 1008: case 1010: case 1013: case 1014: case 1016: case 1017: case 1100:
                return true;
            default:
                return false;
        }
    }

    /** Adds a line to the chat list; it follows the newest line unless the list is locked. */
    public void showChatMessage(ChatMessage message) {
        if (chatAdapter == null) {
            observeLiveTaskState();
        }
        if (chatAdapter == null) {
            return;
        }
        chatAdapter.addMessage(message);
        if (!lockVisible && chatListView != null) {
            chatListView.scrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            ViewUtils.show(lockView);
        }
    }

    /**
     * Builds the chat adapter once and puts it on the list, with any history that waits.
     */
    void observeLiveTaskState() {
        if (chatAdapter != null) {
            return;
        }
        chatAdapter = createChatAdapter();
        if (chatAdapter == null) {
            return;
        }
        if (roomInfo != null) {
            chatAdapter.setRoomInfo(roomInfo);
        }
        if (chatListView != null) {
            chatListView.setAdapter(chatAdapter);
        }
        if (pendingMessages != null && insertPosition >= 0) {
            chatAdapter.insertHistory(pendingMessages, insertPosition);
            insertPosition = -1;
        }
    }

    /** Unlocks the list: the lock tip fades out and the list jumps to the newest line. */
    void startMessageTimers() {
        lockVisible = false;
        if (lockView != null && lockView.getVisibility() == View.VISIBLE && !lockAnimating) {
            lockAnimating = true;
            Animation hide = new AlphaAnimation(1f, 0f);
            hide.setDuration(200L);
            hide.setAnimationListener(new HideAnimationListener(this));
            lockView.startAnimation(hide);
        }
        if (chatListView != null && chatAdapter != null && chatAdapter.getItemCount() > 0) {
            chatListView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    void hideBackgroundViews() {
        if (danmuView != null && danmuView.getVisibility() == View.VISIBLE) {
            danmuView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sizes the chat list: a third of the screen in landscape; in portrait what is left below the
     * video (4:3 of the width, 16:9 for type 5) and above the footer, less a share of the chat
     * height when halfHeight is set.
     */
    public void updateChatLayoutHeight(boolean landscape, boolean halfHeight, boolean fromConfigChange) {
        if (getActivity() == null || chatContainer == null) {
            return;
        }
        ViewGroup.LayoutParams params = chatContainer.getLayoutParams();
        if (params == null) {
            return;
        }
        int height = getResources().getDisplayMetrics().heightPixels;
        if (landscape) {
            params.height = height / 3;
        } else {
            int width = getResources().getDisplayMetrics().widthPixels;
            int videoHeight = roomType == 5 ? width * 9 / 16 : width * 3 / 4;
            int footerHeight = footerTempLayout != null ? footerTempLayout.getHeight() : 0;
            int marginTop = (int) getResources().getDimension(R.dimen.mb_live_video_margin_top);
            params.height = height - videoHeight - footerHeight - marginTop;
            if (halfHeight) {
                params.height -= (int) (getResources().getDimension(R.dimen.mb_live_chat_height) / 1.8F);
            }
            if (RoomUtils.isVoiceRoom(roomType)) { // no video: the chat starts below the seats, which fill ns_live_video
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, R.id.ns_live_video);
            }
        }
        chatContainer.setLayoutParams(params);
    }

    protected void refreshChatLayout(boolean halfHeight) {
        updateChatLayoutHeight(isLandscape, halfHeight, false);
    }

    /** A type-5 room turned keeps this layout: the chat takes the turned screen's height, in full screen below the header. */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateChatLayoutHeight(isLandscape, false, true);
        if (isLandscape) {
            return;
        }
        // What a touch in full screen asked for opens once the room is back in portrait.
        if (pendingGiftDialog) {
            pendingGiftDialog = false;
            showGiftDialog();
        }
        if (pendingBidding) { // the bidding panel asks for login itself
            pendingBidding = pendingLogin = false;
            showBiddingDialog();
        }
        if (pendingLogin) {
            pendingLogin = false;
            checkLogin();
        }
    }

    /** Binds the views again for the new orientation and replays the room entry on them. */
    public void reinitChatFragment(boolean landscape) {
        isLandscape = landscape;
        if (rootView6 == null) {
            return;
        }
        initView(rootView6);
        initLiveRoomViews();
        if (roomInfo != null) {
            setChildEnterRoom(roomInfo, 0);
            onRoomEntered(roomInfo, 0);
        }
        updateChatLayoutHeight(landscape, false, true);
    }

    /** Ends the PK video of the parent page. */
    public void closePkVideo(View view) {
        if (videoFragment != null) {
            videoFragment.closePkVideo(view);
        }
    }

    public void setLiveRoomCallback(LiveRoomFragment fragment) {
        videoFragment = fragment;
    }

    /** Saves the video's visibility before a login page covers the room. */
    public void prepareLogin() {
        if (videoContainer != null) {
            videoVisibility = videoContainer.getVisibility();
        }
    }

    private boolean checkLogin() {
        if (AppGlobals.currentUser != null) {
            return true;
        }
        if (getActivity() != null) {
            prepareLogin();
            AppUtils.startLogin(getActivity(), 12);
        }
        return false;
    }

    public void initGiftSendManager() {
        if (giftManager == null && getActivity() != null && rootView6 != null) {
            giftManager = new RoomGiftManager(getActivity(), rootView6, roomInfo, this);
            giftManager.setCurrentUser(getAnchorUser());
        }
        giftSendManager = giftManager;
    }

    /** The gift panel; in landscape it waits in pendingGiftDialog until portrait. */
    public void showGiftDialog() {
        if (isLandscape) {
            pendingGiftDialog = true;
            if (screenModeButton != null) {
                screenModeButton.performClick();
            }
            return;
        }
        if (!checkLogin()) {
            return;
        }
        initGiftSendManager();
        if (giftManager != null) {
            giftManager.showPopup();
            giftManager.ensureGiftData();
        }
    }

    /** Drops the gift effects still queued for the room. */
    public void stopGiftQueue() {
        if (roomWidgetController != null) {
            roomWidgetController.handler.removeMessages(RoomWidgetController.MSG_GIFT);
            roomWidgetController.handler.removeMessages(RoomWidgetController.MSG_GIFT_DELAYED);
        }
    }

    public void dismissPopups() {
        if (liveMenuHelper != null && liveMenuHelper.isFloatShowing()) {
            liveMenuHelper.hideFloatView();
        }
        if (inputDialogHelper != null && inputDialogHelper.isShowing()) {
            inputDialogHelper.dismiss();
        }
    }

    public void setChatInputVisible(boolean visible) {
        if (visible) {
            if (!checkLogin()) {
                return;
            }
            if (inputDialogHelper == null && getActivity() != null) {
                inputDialogHelper = new MBInputDialogHelper(getActivity(), this, true, null);
            }
            inputDialogHelper.show(false, false);
        } else if (inputDialogHelper != null) {
            inputDialogHelper.goneInputLayout();
        }
    }

    public void showAnchorCard() {
        if (roomInfo == null || getActivity() == null) {
            return;
        }
        showUserInfo(getAnchorUser());
    }

    /** Binds the anchor's header again, as after a card was opened or the anchor followed. */
    public void openAnchorProfile() {
        if (anchorInfoHelper != null && roomInfo != null) {
            anchorInfoHelper.updateAnchorInfoOnUi(roomInfo);
        }
    }

    /** Room panels: fans rank, true-love fans and guard list in the content panel. */
    public void showRankDialog() {
        showContentPanel(LiveFloatContentManager.FRAGMENT_TYPE_ROOM_FANS_RANK);
    }

    public void showFansDialog() {
        showContentPanel(LiveFloatContentManager.FRAGMENT_TYPE_REAL_LOVE_FANS);
    }

    /** The anchor's guards; without the anchor's info it is loaded first (requestAnchorInfo). */
    public void showGuardDialog() {
        if (anchorInfo == null) {
            requestAnchorInfo(roomId, true);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("guardList", (Serializable) anchorInfo.getGuardList());
        args.putSerializable("guardInfo", anchorInfo.getGuardInfo());
        args.putString("anchorUid", anchorInfo.getUid());
        showContentPanel(LiveFloatContentManager.FRAGMENT_TYPE_GUARD_LIST, args);
    }

    /** The guard purchase page in the content panel, for the anchor of the room. */
    public void openGuardPay() {
        if (anchorInfo == null) {
            requestAnchorInfo(roomId, true);
            return;
        }
        Bundle args = new Bundle();
        args.putString("anchorHeadUrl", anchorInfo.getHeadimage());
        args.putString("anchorUid", anchorInfo.getUid());
        showContentPanel(LiveFloatContentManager.FRAGMENT_TYPE_GUARD_BUY, args);
    }

    /** The first-recharge offer of the room's banners. */
    public void showFirstRechargeDialog(boolean fromUser) {
        if (bannerController != null && roomInfo != null) {
            bannerController.showFirstRechargeDialog(roomInfo);
        }
    }

    /**
     * Loads the anchor of room rid into anchorInfo. With openGuard the guard page follows: the
     * purchase while the anchor has no guard info, else the guard list.
     */
    public void requestAnchorInfo(String rid, boolean openGuard) {
        if (TextUtils.isEmpty(rid)) {
            return;
        }
        ZalvoTiaRequestApi.getInstance().getAnchorInfo(Integer.parseInt(rid), info -> {
            anchorInfo = info.getData();
            if (openGuard) {
                if (anchorInfo.getGuardInfo() == null) {
                    openGuardPay();
                } else {
                    showGuardDialog();
                }
            }
        });
    }

    /** The room's share sheet; quick repeat taps are dropped. */
    public void showShareDialog(Activity activity) {
        if (activity != null && !CommonUtil.isQuickClick()) {
            ShareDialog.create(activity, roomInfo, roomId);
        }
    }

    /** Long press on the chat or gift entry: the hot words, a chosen one is sent at once. */
    public void showLongClickMenu(View view) {
        if (getActivity() == null || view == null) {
            return;
        }
        HotWordPopWindow popup = new HotWordPopWindow();
        popup.initPopup(getActivity());
        popup.setCallback(editText -> sendVoiceMessage(editText.getText().toString()));
        popup.showAt(view);
    }

    /** Shows the footer row again after a panel over it closed, or hides it while one is open. */
    public void restoreFooterVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        if (footerView != null) {
            footerView.setVisibility(visibility);
        }
        if (footerTempLayout != null) {
            footerTempLayout.setVisibility(visibility);
        }
    }

    private void showContentPanel(int type) {
        showContentPanel(type, null);
    }

    private void showContentPanel(int type, Bundle args) {
        if (liveMenuHelper != null && roomInfo != null) {
            liveMenuHelper.showFragment(type, args);
        }
    }

    /** The games panel (GameCenterHelper.onClick), the room's floats and dialogs, its web pages and runway links reach the room by broadcast. */
    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("show_true_love");
        filter.addAction("show_guard");
        filter.addAction("action_faityland_treasure_hunt");
        filter.addAction("action_hide_mblive_chat");
        // what the poke, the new-user chat card, the room's web pages, runway and headline links ask of the room
        filter.addAction("action_live_room_send_chat_msg");
        filter.addAction("action_show_share");
        filter.addAction("action_show_privatechat");
        filter.addAction("action_show_gift_and_selected_tab");
        filter.addAction("show_gift_pop");
        filter.addAction("action_live_show_gift_pop");
        filter.addAction("action_open_live_room_web");
        filter.addAction("action_open_live_room_game");
        filter.addAction("action_open_live_room_than_more");
        filter.addAction("action_open_cupid_game");
        filter.addAction("action_close_cupid_game");
        filter.addAction("action_chat_guide_attention");
        filter.addAction("ACTION_LIVE_ROOM_SEND_CHAT");
        filter.addAction("action_unlock_gift_notify_money");

        filter.addAction("action_hide_background_view");
        filter.addAction("action_show_background_view");
        filter.addAction("action_show_chat_and_footer_view");
        filter.addAction("action_mblive_back");
        filter.addAction("action_open_orientation_portrait_login_dialog");
        filter.addAction("action_say_hello_to_settings");
    }

    @Override
    public void onReceive(String action, int code, Bundle extra) {
        super.onReceive(action, code, extra);
        if ("show_true_love".equals(action)) {
            showFansDialog();
        } else if ("show_guard".equals(action) && checkLogin()) {
            requestAnchorInfo(roomId, true);
        } else if ("action_faityland_treasure_hunt".equals(action)) {
            showContentPanel(LiveFloatContentManager.FRAGMENT_TYPE_FAIRYLAND);
        } else if ("action_hide_mblive_chat".equals(action) && extra != null) {
            onPrivateChatAction(extra.getInt("chat_type"), extra);
        } else if ("action_live_room_send_chat_msg".equals(action) && extra != null) {
            sendVoiceMessage(extra.getString("chatMsgContent"));
        } else if ("action_show_share".equals(action)) {
            showShareDialog(getActivity());
        } else if ("action_show_privatechat".equals(action) && checkLogin()) {
            showContentPanel(LiveFloatContentManager.FRAGMENT_TYPE_CONVERSATION);
        } else if ("action_show_gift_and_selected_tab".equals(action)) {
            showGiftDialog();
            if (giftManager != null && extra != null) {
                giftManager.selectAskedTab(extra.getString(RoomGiftManager.GIFT_TAB_SELECTED_KEY));
            }
        } else if ("show_gift_pop".equals(action) || "action_live_show_gift_pop".equals(action)) {
            dismissPopups();
            showGiftDialog();
        } else if ("action_open_live_room_web".equals(action) && extra != null) {
            openPage(extra.getString("url"));
        } else if ("action_open_live_room_game".equals(action) && extra != null) {
            openGame(extra.getString("gameId"));
        } else if ("action_open_live_room_than_more".equals(action) && footerView != null) {
            onClick(footerView.findViewById(R.id.iv_liveroom_more));
        } else if ("action_open_cupid_game".equals(action)) {
            showContentPanel(LiveFloatContentManager.FRAGMENT_TYPE_CUPID_GAME);
        } else if ("action_close_cupid_game".equals(action) && liveMenuHelper != null // not the game a newer panel replaced
                && getChildFragmentManager().findFragmentById(R.id.fl_content_float) instanceof CupidGameFragment) {
            liveMenuHelper.hideFloatView();
        } else if ("action_chat_guide_attention".equals(action) && checkLogin()) {
            followAnchor(roomInfo, AppGlobals.currentUser.getToken());
        } else if ("ACTION_LIVE_ROOM_SEND_CHAT".equals(action)) {
            setChatInputVisible(true);
        } else if ("action_unlock_gift_notify_money".equals(action) && giftManager != null) {
            giftManager.hideBottomSend(); // refreshes the panel's balance
        } else if ("action_hide_background_view".equals(action) || "action_show_background_view".equals(action)
                || "action_show_chat_and_footer_view".equals(action)) { // a content float opens or closes, the input closes
            restoreFooterVisibility(!"action_hide_background_view".equals(action));
        } else if ("action_mblive_back".equals(action)) { // back closes the float chat (onKeyDown closes the content float)
            onPrivateChatAction(2, extra);
        } else if ("action_open_orientation_portrait_login_dialog".equals(action) && isLandscape && screenModeButton != null) {
            pendingLogin = AppGlobals.currentUser == null;
            screenModeButton.performClick();
        } else if ("action_say_hello_to_settings".equals(action) && extra != null && extra.getBoolean("isInLiveRoom")) {
            showContentPanel(LiveFloatContentManager.FRAGMENT_TYPE_PRIVATE_SET);
        }
    }

    /**
     * The room's private chat (conversation float, chat pages, user card) by chat_type: 1 hides the content
     * float, 2 the float chat; 3 opens the chat with the ChatInfo given, 4 the system messages, in the float
     * chat over the room.
     */
    private void onPrivateChatAction(int chatType, Bundle extra) {
        if (chatType == 1 && liveMenuHelper != null) {
            liveMenuHelper.hideFloatView();
        } else if (chatType == 2 && floatChatController != null) {
            floatChatController.hideWithAnimation();
        } else if ((chatType == 3 || chatType == 4) && rootView6 instanceof ViewGroup) {
            if (floatChatController == null) {
                ViewStub stub = new ViewStub(getActivity());
                ((ViewGroup) rootView6).addView(stub, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                floatChatController = new FloatChatController(getActivity(), stub, roomInfo, getChildFragmentManager());
            }
            Bundle args = new Bundle();
            args.putInt("type", chatType - 2);
            if (chatType == 3) {
                args.putSerializable(BundleKeys.ExtraKeys.getChatInfoKey(), extra.getSerializable(BundleKeys.ExtraKeys.getChatInfoKey()));
            }
            floatChatController.show(chatType - 2, args);
        }
    }

    /** A game named by its id opens as 更多's game list opens it. */
    private void openGame(String gameId) {
        for (Version version : GameCenterHelper.getRoomVersionListData()) {
            if (TextUtils.equals(version.getGameId(), gameId)) {
                GameCenterHelper.onClick(getActivity(), version, roomInfo, GameCenterHelper.GAME_TYPE_LIVE, true);
                return;
            }
        }
    }

    // ---------- LiveBannerController.BannerActionListener ----------

    @Override
    public void onLoginRequired() {
        checkLogin();
    }

    /** The banner's red packet is about to load; the room has nothing to prepare. */
    @Override
    public void onFeatureRequested() {
    }

    /** An activity banner (newOpenType 0) opens its page in the room. */
    @Override
    public void openActivityPage(ActivityInformation info) {
        if (getActivity() != null && info != null) {
            WebActivityDialog.create(getActivity(), info, roomInfo, roomId, isLandscape);
        }
    }

    /** The room's task page; it needs a login. */
    public void showTaskDialog() {
        if (roomInfo != null && checkLogin()) {
            WebTaskDialog.create(getActivity(), roomInfo, roomId);
        }
    }

    /** The room's first activity page. */
    public void showActivityDialog() {
        if (roomInfo == null || getActivity() == null || roomInfo.getActivity() == null || roomInfo.getActivity().isEmpty()) {
            return;
        }
        WebActivityDialog.create(getActivity(), roomInfo.getActivity().get(0), roomInfo, roomId, isLandscape);
    }

    /** The auction goods of the room above the chat list. */
    public void showBiddingDialog() {
        if (getActivity() == null || rootView6 == null || TextUtils.isEmpty(roomId) || !checkLogin()) {
            return;
        }
        BiddingCommodityPanel panel = BiddingCommodityPanel.Companion.getInstance();
        if (chatListView != null) {
            panel.setChatList(chatListView);
        }
        panel.init(getActivity(), roomId, rootView6);
    }

    /** Turns one kind of notice line in the chat list on or off (type as the server names it). */
    public void setNoticeSwitch(String type, boolean enabled) {
        preferences.putBoolean2("notice_switch_" + type.trim(), enabled);
    }

    /** LiveRoomChatAdapter lists every message kind unless this is false. */
    public boolean isShowAllMessage() {
        return showAllMessage;
    }

    public void showUserInfo(UserBase user) {
        if (user == null || getActivity() == null) {
            return;
        }
        int role = AppGlobals.currentUser != null && AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3;
        if (AppGlobals.currentUser != null && roomInfo != null && AppGlobals.currentUser.getUid() == roomInfo.getArtistuid()) {
            role = 1;
        }
        UserCardManager.getInstance().showUserCard(getActivity(), this, new UserBean(null, user, roomInfo, roomType, 5, role));
    }

    /** Opens a room web page; in landscape it waits in the pending web fields. */
    public void openPage(String pageParam) {
        if (TextUtils.isEmpty(pageParam)) {
            return;
        }
        if (isLandscape) {
            pendingOpenPage = true;
            pendingPageParam = pageParam;
            if (screenModeButton != null) {
                screenModeButton.performClick();
            }
            return;
        }
        if (bannerController != null) {
            bannerController.openGameWebPage(roomInfo, pageParam, "", 1, 0, "");
        }
    }

    /** Replays the page that was asked for while the room could not show it. */
    public void openAutoPage() {
        if (pendingOpenPage) {
            pendingOpenPage = false;
            openPage(pendingPageParam);
            pendingPageParam = "";
        }
    }

    /** Sends the typed or quick text through the room chat. */
    public void sendVoiceMessage(String content) {
        if (chatSender != null && !TextUtils.isEmpty(content)) {
            chatSender.sendWithLengthCheck(content, true);
        }
    }

    /** Loads the room rid into the player again, as after a mic anchor leaves. */
    public void requestRoomInfo(String rid) {
        if (videoFragment != null && !TextUtils.isEmpty(rid) && videoFragment.getRoomInfo() != null
                && TextUtils.equals(rid, String.valueOf(videoFragment.getRoomInfo().getRid()))) {
            videoFragment.resumePlay();
        }
    }

    /** Follows the anchor of the room; the room's follow state changes once the server agrees. */
    public void followAnchor(RoomInfo info, String token) {
        if (info == null || getActivity() == null) {
            return;
        }
        AppUtils.changeFollowState(getActivity(), 0, String.valueOf(info.getArtistuid()), token, false, result -> {
            if (result != null && result.getCode() == 200) {
                info.setIsfollow(true);
                openAnchorProfile();
            }
        });
    }

    public void exitRoom() {
        dismissPopups();
        if (videoFragment != null) {
            videoFragment.exitRoomSafely();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Leaves the room after telling the user why. */
    public void exitRoom(String message) {
        if (!TextUtils.isEmpty(message)) {
            AppUtils.showTip(message);
        }
        exitRoom();
    }

    /** The voice room's host went offline: the seats show their offline state. */
    public void handleHostOffline() {
        VoiceConnectManager voiceManager = getVoiceManager();
        if (voiceManager != null && roomInfo != null) {
            roomInfo.setStatus(0);
            voiceManager.showVipSeatTip();
        }
    }

    /** The voice room's seats are drawn again after a seat or gift target was chosen. */
    public void refreshRoomState() {
        VoiceConnectManager voiceManager = getVoiceManager();
        if (voiceManager != null) {
            voiceManager.refreshGuestData();
        }
    }

    /** Puts a topic the host pushed into the chat list. */
    public void sendVoiceTopic(VoiceData data) {
        if (data == null || roomWidgetController == null) {
            return;
        }
        ChatMessage topic = new ChatMessage();
        topic.setMessage(data.getTopicContent());
        showChatMessage(topic);
    }

    /** Keeps the newest line in sight unless the user is reading back. */
    public void updateUnreadOrScroll() {
        if (!lockVisible && chatListView != null && chatAdapter != null && chatAdapter.getItemCount() > 0) {
            chatListView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /** Closes the input panel or the content panel on back; false lets the parent handle it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (inputDialogHelper != null && inputDialogHelper.goneInputLayout()) {
            return true;
        }
        if (liveMenuHelper != null && liveMenuHelper.isFloatShowing()) {
            liveMenuHelper.hideFloatView();
            return true;
        }
        if (occupySeatManager != null && occupySeatManager.hideOccupySeat()) {
            return true;
        }
        return false;
    }

    /** The screens handle their own views and call this first; the lock tip unlocks the list. */
    @Override
    public void onClick(View v) {
        if (v == lockView) {
            startMessageTimers();
        }
        // The header's follow button (LiveRoomAnchorView hands its clicks to the room).
        if (v.getId() == R.id.iv_add_attention && roomInfo != null && checkLogin()) {
            followAnchor(roomInfo, AppGlobals.currentUser.getToken());
        }
        // The footer's buttons (footerView hands its clicks to the room).
        int id = v.getId();
        if (id == R.id.iv_voiceroom_public_chat || id == R.id.tv_liveroom_public_chat) {
            setChatInputVisible(true);
        } else if (id == R.id.liveroom_svga_rl) {
            showGiftDialog();
        } else if (id == R.id.constraintFirstRecharge1 || id == R.id.constraintFirstRecharge2) {
            showFirstRechargeDialog(true);
        } else if (id == R.id.iv_liveroom_private_chat && checkLogin()) {
            showContentPanel(LiveFloatContentManager.FRAGMENT_TYPE_CONVERSATION);
        } else if (id == R.id.iv_liveroom_more && getActivity() != null) {
            MBLiveMoreDialog.create(getActivity(), roomInfo, videoFragment).setOnClickCallback(item -> {
                VoiceConnectManager voiceManager = getVoiceManager(); // 公告, 音乐, 心动 and 团战 are its host tools
                if (item == 16) {
                    showShareDialog(getActivity());
                } else if (item == 19) {
                    showTaskDialog();
                } else if (item == 7) { // 清分: the room's heart values are cleared once confirmed
                    CurrencyDialog.create(getActivity()).setTitleText("将清空全场心动值，是否清空？")
                            .setOnClickCallback(button -> {
                                if (button == 2) {
                                    RoomConnectApi.clearMicScore(roomId);
                                }
                            });
                } else if (item == 18) {
                    MBLiveBackgroundSettingDialog.create(getActivity(), roomInfo);
                } else if (item == 21) { // only the host on mic 0 sets the room's wish
                    if (MicConnectManager.getInstance().getMicNum() == 0 && bannerController != null) {
                        bannerController.openGameWebPage(roomInfo, UrlParamsHelper.Companion.getInstance().appendParams(
                                "https://www.live-site.example/activity/ac2022/2022xinyuan/add.html?"), "", 1, 0, "");
                    } else {
                        ToastUtils2.showToast("仅主持人可设置心愿");
                    }
                } else if (voiceManager != null && item == MBLiveMoreDialog.TYPE_MORE_ANNOUNCEMENT) {
                    voiceManager.showAnnouncementDialog();
                } else if (voiceManager != null && item == 4) {
                    voiceManager.showAudioHelper();
                } else if (voiceManager != null && item == 5) {
                    voiceManager.refreshTopGame();
                } else if (voiceManager != null && item == 6) {
                    voiceManager.refreshBottomGame();
                }
            });
        } else if ((id == R.id.view_contribution_users || id == com.ixvavel.xjj.R.id.tv_anchor_name) && checkLogin()) {
            Bundle args = new Bundle(); // the bar opens the online users, the anchor's name the contribution tabs
            args.putSerializable("room_info", roomInfo);
            args.putInt("show_type", id == R.id.view_contribution_users ? LiveRoomUserPagerFragment.SHOW_TYPE_ONLINE_ONLY : 2);
            showContentPanel(LiveFloatContentManager.FRAGMENT_TYPE_USER_LIST, args);
        } else if (id == R.id.tvAnchorCoinNew && checkLogin()) {
            Bundle args = new Bundle();
            args.putSerializable("roomInfo", roomInfo);
            args.putParcelable("anchorInfo", anchorInfo);
            showContentPanel(LiveFloatContentManager.FRAGMENT_TYPE_FANS_RANK, args);
        } else if ((id == R.id.iv_lovefans || id == R.id.ll_lovefans_hint) && checkLogin()) {
            showFansDialog();
        } else if (id == R.id.tv_guard_gateway && checkLogin()) {
            requestAnchorInfo(roomId, true);
        } else if (id == R.id.fl_liveinfo && occupySeatManager != null) {
            occupySeatManager.showOccupySeat();
        } else if (id == R.id.tv_anchor_coin) {
            showContentPanel(LiveFloatContentManager.FRAGMENT_TYPE_SONG, null);
        }
    }

    @Override
    public void onDestroyView() {
        messageHandler.removeCallbacksAndMessages(null);
        LiveChatClientManager.getInstance().exit();
        if (chatSender != null) {
            chatSender.release();
            chatSender = null;
        }
        if (giftManager != null) {
            giftManager.release();
            giftManager = null;
            giftSendManager = null;
        }
        if (liveMenuHelper != null) {
            liveMenuHelper.release();
            liveMenuHelper = null;
        }
        if (floatChatController != null) {
            floatChatController.release();
            floatChatController = null;
        }
        occupySeatManager = null;
        if (runwayHelper != null) {
            runwayHelper.release();
            runwayHelper = null;
        }
        if (redPacketController != null) {
            redPacketController.release();
            redPacketController = null;
        }
        if (contestManager != null) {
            contestManager.releaseViews();
            contestManager = null;
        }
        if (valentinesManager != null) {
            valentinesManager.release();
            headlineManager.release();
            valentinesManager = null;
        }
        if (blessingsController != null) {
            blessingsController.release();
            blessingsController = null;
        }
        if (danmakuManager != null && danmakuManager.getDanmakuView() != null) {
            danmakuManager.getDanmakuView().release();
        }
        danmakuManager = null;
        if (roomWidgetController != null) {
            roomWidgetController.release();
            roomWidgetController = null;
        }
        if (bannerController != null) {
            bannerController.release();
            bannerController = null;
        }
        chatAdapter = null;
        super.onDestroyView();
    }

    // ---------- hooks of the two screens ----------

    /** Binds the video screen's views (called from bindViews). */
    public void initView(View parent) {
    }

    /** Binds the voice screen's views (called from bindViews). */
    protected void initLiveRoomViews() {
    }

    public void handleChatMessage(ChatMessage chatMessage) {
    }

    public void handleRoomMessage(ChatMessage chatMessage) {
    }

    public void setChildEnterRoom(RoomInfo info, int freeStatus) {
    }

    public void onChild15gEnterRoom(View specialStageView) {
    }

    public void onRoomEntered(RoomInfo info, int position) {
    }

    public LiveRoomChatAdapter createChatAdapter() {
        return getActivity() == null ? null : new LiveRoomChatAdapter(getActivity(), this, false, roomType, true);
    }

    public VoiceConnectManager getVoiceManager() {
        return null;
    }

    public MicConnectManager getLianMaiManager() {
        return null;
    }

    public void playArGuideVideo(boolean loop) {
    }

    public void startArGuide(boolean loop) {
        playArGuideVideo(loop);
    }

    public void onAttentionCheck() {
    }

    public void setAttentionShown(boolean show) {
    }

    public void updateFullscreenIcon() {
    }

    public void onChildStartPk(com.ixvavel.sixninexiu.bean.PKAnchorInfo pkRoomInfo, String passiveRid) {
    }

    public void closeChatInput() {
        setChatInputVisible(false);
    }

    public void openPrivateChat(UserBase base) {
    }

    public void refreshChatAdapter() {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    public void registerGuideCallback() {
    }

    public void onLiveStarted() {
    }

    public void onLiveStateChanged(boolean living) {
    }

    public void hideVoiceViews() {
    }

    public void showVoiceViews() {
    }

    // ---------- LiveRoomView ----------

    @Override
    public boolean isRoomActive() {
        return isAdded() && roomInfo != null;
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public View getLayoutView() {
        return rootView6;
    }

    @Override
    public void hidePanel() {
        dismissPopups();
    }

    @Override
    public void refreshUi() {
        refreshChatAdapter();
    }

    @Override
    public void showFollowButton() {
        setAttentionShown(true);
    }

    @Override
    public void hideFollowButton() {
        setAttentionShown(false);
    }

    @Override
    public UserBase getAnchorUser() {
        return roomInfo == null ? null : new UserBase(roomInfo.getArtistuid(), roomInfo.getNickname());
    }

    @Override
    public void loadData() {
        if (videoFragment != null) {
            setEnterRoom(videoFragment.getRoomInfo(), 0, false);
        }
    }

    @Override
    public void addUser(UserBase user) {
        if (chatSender != null && user != null) {
            chatSender.addRecentUser(user);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (rootView6 != null) {
            rootView6.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (rootView6 != null) {
            rootView6.setEnabled(enabled);
        }
    }

    @Override
    public void showUserCard(UserBase user) {
        showUserInfo(user);
    }

    @Override
    public void setStatus(int status) {
        if (roomInfo != null) {
            roomInfo.setStatus(status);
        }
    }

    /** Closes the room: empties the chat list and finishes the room's activity, as leaving, a kick or another room asks. */
    @Override
    public void clearList() {
        if (chatListView != null) {
            chatListView.setAdapter(null);
        }
        if (chatAdapter != null) {
            chatAdapter.clearCaches();
        }
        chatAdapter = null;
        lockVisible = false;
        ViewUtils.hide(lockView);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public void dismissDialog() {
        dismissPopups();
    }

    @Override
    public void reloadRoom() {
        if (videoFragment != null) {
            videoFragment.enterRoom();
        }
    }

    @Override
    public ChatSendController getChatPanel() {
        return chatSender;
    }

    @Override
    public ViewPager getViewPager() {
        return videoFragment != null ? videoFragment.viewPager : null;
    }

    /** The page of the parent's room pager that is showing (1 is this room page). */
    @Override
    public int getCurrentTab() {
        return videoFragment != null && videoFragment.viewPager != null ? videoFragment.viewPager.getCurrentItem() : 0;
    }

    @Override
    public void showLoading() {
        ViewUtils.show(loadingView);
    }

    @Override
    public boolean isPlaying() {
        return roomInfo != null && roomInfo.getStatus() == 1;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public void updateState() {
        refreshRoomState();
    }

    @Override
    public boolean isFollowed() {
        return roomInfo != null && roomInfo.isfollow();
    }

    @Override
    public ViewStub getViewStub() {
        return rootView6 == null ? null : rootView6.findViewById(R.id.mblive_luckdraw_stub);
    }
}
