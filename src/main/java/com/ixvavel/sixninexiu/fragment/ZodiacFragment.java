/*
 * Runs one game room from entry to exit. onActivityCreated loads the effects setting, binds views
 * and builds the tab pages, then requests room entry. The response handler calls back into
 * handleEnterRoomResult, which on success connects the chat and game clients with the one shared
 * gameHandler and builds the send and gift controllers around this fragment. The round timer
 * starts idle and startCountdown restarts it each round. Every exit goes through clearList, which
 * navigates away and then tears down, and onDestroy repeats the teardown for whatever is still
 * held.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ZodiacHistoryAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryItem;
import com.ixvavel.sixninexiu.bean.ZodiacPositionEntity;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.callback.GameListener;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ChatSendController;
import com.ixvavel.sixninexiu.common.util.LiveChatClientManager;
import com.ixvavel.sixninexiu.common.util.ResettableCountDownTimer;
import com.ixvavel.sixninexiu.common.util.GiftManager;
import com.ixvavel.sixninexiu.common.util.GiftViewManager;
import com.ixvavel.sixninexiu.common.util.RoomViewDefaults;
import com.ixvavel.sixninexiu.common.util.NetworkClient;
import com.ixvavel.sixninexiu.common.util.RoomWidgetController;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.ZodiacBetsPopup;
import com.ixvavel.sixninexiu.data.EffectsSettings;
import com.ixvavel.sixninexiu.lib.view.ZodiacView;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.TextViewRunway;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间------十二生肖. The zodiac board (ZodiacView) with its betting countdown, the bets popup,
 * the room chat and the "more" tab. Chat socket messages (80000/80001) and game socket messages
 * (90000/90001) both go to ZodiacMessageHandler; a round's result lines are held in
 * resultMessages until the board's draw has finished (ZodiacEndListener).
 */
public class ZodiacFragment extends Fragment implements RoomViewDefaults, View.OnClickListener, GameListener {

    String logTag = "ZodiacFragment";

    /**
     * Package-visible so gameHandler's message code can match it; onKeyDown sends it delayed, and
     * clearList and onDestroy drop it along with every other pending message.
     */
    static final int MSG_EXIT_RESET = 5001;
    private static final int EXIT_CONFIRM_DELAY = 2000;
    /** Seconds of a round that belong to the draw, after betting closes. */
    private static final int DRAW_SECONDS = 18;

    /**
     * Sent as rid by enterRoom, passed to GiftManager, and returned by getRoomId.
     */
    private String roomId = "99001";
    /**
     * This class sets it only in handleEnterRoomResult, after the code, block and kick checks
     * pass, so it is null before a room is entered.
     */
    RoomInfo roomInfo;
    /**
     * ZodiacEnterRoomResponseHandler.onStart creates it on first use and reuses it on later
     * attempts; handleEnterRoomResult, the handler's failure path and onDestroy dismiss it.
     */
    Dialog loadingDialog;

    // sockets
    final ZodiacMessageHandler gameHandler = new ZodiacMessageHandler(this);
    /**
     * Both clients stay null until a room is entered, and clearList and onDestroy set them back to
     * null, so every use checks them first.
     */
    NetworkClient gameClient;
    LiveChatClientManager chatClient;
    /**
     * Created in handleEnterRoomResult, so getSelfUser, getAnchorUser and getChatPanel yield null
     * before entry.
     */
    ChatSendController chatSendController;

    // views
    RelativeLayout videoLayout;
    private FrameLayout groupGiftLayout;
    ZodiacView zodiacView;
    ImageView statusImage;
    ImageView tensText;
    ImageView unitsText;
    TextView audienceText;
    TextView talkButton;
    ViewPager contentPager;
    DiscoveryPagerTipsTabSrip tabIndicator;
    View contentView;
    LinearLayout broadcastLayout;
    TextViewRunway broadcastRunway;
    SVGAImageView awardGiftView;
    private ViewStub inputLayoutStub;
    private ViewStub showGiftStub;
    private ViewStub luckDrawStub;
    private ImageView effectsToggleView;
    int screenWidth;
    int videoHeight;

    // chat and room
    LiveChatFragment chatFragment;
    private NewMoreFragment moreFragment;
    private final Fragment[] tabFragments = new Fragment[2];
    /** Tab number of pager page 0 (TabPageSelectListener). */
    final int tabOffset = 1;
    int currentTab;
    /**
     * Set by selectTab to the tab number minus tabOffset, clamped at 0.
     */
    int currentPage;
    int audienceCount;
    int talkState;
    int keyboardHeight;
    boolean chatLocked;
    boolean gameLocked;
    /**
     * addRoomUser keeps one entry per uid; getUserList hands out this same list.
     */
    final ArrayList<UserBase> roomUsers = new ArrayList<>();

    // gifts and effects
    GiftManager giftManager;
    GiftViewManager giftViewManager;
    RoomWidgetController effectsManager;
    EffectsSettings effectsSettings;
    GiftSentListener giftListener;
    GiftPanel giftPanel;

    // the game
    ZodiacBetsPopup panel;
    /**
     * Built in bindViews with a total of 0 ms, so it stays idle until startCountdown resets it.
     */
    private ResettableCountDownTimer countdownTimer;
    boolean countdownFinished;
    boolean countingDown;
    boolean gameOver;
    List<ChatMessage> resultMessages;
    final List<ZodiacPositionEntity> innerPositions = new ArrayList<>();
    final List<ZodiacPositionEntity> outerPositions = new ArrayList<>();
    /**
     * Sized 14 and 12 to match the constructor loops, so index i of each array is filled in step
     * with the position entity built with i.
     */
    final int[] innerGiftIds = new int[14];
    final int[] outerGiftIds = new int[12];

    // history
    ArrayList<ZodiacHistoryItem> historyList = new ArrayList<>();
    ZodiacHistoryAdapter historyAdapter;
    ListView historyListView;
    View historyEmptyView;
    PopupWindow popupWindow;
    /**
     * Taken when the history popup opens; it is not updated while the popup stays open.
     */
    boolean historyEmpty;

    /** Told of a gift sent in the room (chat message 23); set by the host. */
    public interface GiftSentListener {
        void onGiftSent(int gid, String nickname, String avatar, int count);
    }

    /** Shows the gift panel message (chat message 25); set by the host. */
    public interface GiftPanel {
        void show(ChatMessage message);
    }

    /**
     * Each loop builds slot i from key i + 1: for i = 0 it stores getWinGiftId("1") and a position
     * entity (1, 0); for i = 13 the inner loop uses "14" and (14, 13).
     */
    public ZodiacFragment() {
        for (int i = 0; i < innerGiftIds.length; i++) {
            innerGiftIds[i] = AppUtils.getWinGiftId(String.valueOf(i + 1));
            innerPositions.add(new ZodiacPositionEntity(i + 1, i));
        }
        for (int i = 0; i < outerGiftIds.length; i++) {
            outerGiftIds[i] = AppUtils.getWinGiftId(String.valueOf(i + 1));
            outerPositions.add(new ZodiacPositionEntity(i + 1, i));
        }
    }

    /**
     * Stays null until the host calls this.
     */
    public void setGiftListener(GiftSentListener listener) {
        this.giftListener = listener;
    }

    public void setGiftPanel(GiftPanel panel) {
        this.giftPanel = panel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ns_zodiac_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before bindViews, which reads effectsSettings.isEnabled() to pick the effects
        // icon.
        effectsSettings = new EffectsSettings(getActivity());
        bindViews(getView());
        // Runs after bindViews because the entry result path uses chatFragment, contentPager and
        // inputLayoutStub, which are set there.
        enterRoom();
    }

    private void bindViews(View root) {
        screenWidth = AppGlobals.getShortSide(getActivity());
        videoLayout = (RelativeLayout) root.findViewById(R.id.ns_live_video_rela);
        // The video area is 4:3 over the short screen side, in integer math: a 1080 px side gives
        // 1080 * 3 / 4 = 810.
        videoHeight = screenWidth * 3 / 4;
        zodiacView = (ZodiacView) root.findViewById(R.id.zodiac_view);
        // The end listener gets this fragment so the board's draw end can act on its state.
        zodiacView.setOnZodiacEndListener(new ZodiacEndListener(this));
        statusImage = (ImageView) root.findViewById(R.id.iv_zodiac_status);
        tensText = (ImageView) root.findViewById(R.id.iv_zodiac_tens);
        unitsText = (ImageView) root.findViewById(R.id.iv_zodiac_units);
        audienceText = (TextView) root.findViewById(R.id.tv_zodiac_audience);
        talkButton = (TextView) root.findViewById(R.id.tv_zodiac_talk);
        awardGiftView = (SVGAImageView) root.findViewById(R.id.ns_award_giftview);
        inputLayoutStub = (ViewStub) root.findViewById(R.id.vs_input_layout);
        luckDrawStub = (ViewStub) root.findViewById(R.id.live_luckdraw_stub);
        contentView = root.findViewById(R.id.chat_position_layout);
        groupGiftLayout = (FrameLayout) root.findViewById(R.id.ns_groupgiftview);
        effectsManager = new RoomWidgetController(videoLayout, groupGiftLayout);

        contentPager = (ViewPager) root.findViewById(R.id.moretab_viewPager);
        // A limit of 3 is above the 2 pages, so neither the chat nor the more page is destroyed
        // while paging.
        contentPager.setOffscreenPageLimit(3);
        tabIndicator = (DiscoveryPagerTipsTabSrip) root.findViewById(R.id.moretab_indicator);
        chatFragment = new LiveChatFragment();
        chatFragment.setChatType(3);
        chatFragment.setChatCallback(this);
        // Index 0 must stay the chat page and index 1 the more page, matching the order of
        // TabPagerAdapter's titles.
        tabFragments[0] = chatFragment;
        moreFragment = new NewMoreFragment();
        tabFragments[1] = moreFragment;
        contentPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tabIndicator.setViewPager(contentPager);
        tabIndicator.setOnPageChangeListener(new TabPageSelectListener(this));
        // Opens on page 0, the chat tab.
        tabIndicator.selectTab(0);

        broadcastLayout = (LinearLayout) root.findViewById(R.id.live_broadcast_linear);
        broadcastRunway = (TextViewRunway) broadcastLayout.findViewById(R.id.runway);
        showGiftStub = (ViewStub) root.findViewById(R.id.vs_showgift_layout);
        // roomInfo is still null at this point, because it is only set once the room is entered.
        giftViewManager = new GiftViewManager(getActivity(), showGiftStub, roomInfo);
        effectsToggleView = (ImageView) root.findViewById(R.id.zodiac_effects);
        effectsToggleView.setOnClickListener(this);
        effectsToggleView.setImageResource(effectsSettings.isEnabled()
                ? R.drawable.zodiac_open_effectse : R.drawable.zodiac_close_effects);
        ((com.ixvavel.sixninexiu.view.ResizeLayout) root.findViewById(R.id.resizelayout))
                .setOnKeyboardShowListener(new LiveRoomKeyboardListener(this));
        root.findViewById(R.id.zodiac_bets).setOnClickListener(this);
        root.findViewById(R.id.iv_zodiac_history).setOnClickListener(this);
        root.findViewById(com.ixvavel.xjj.R.id.iv_back).setOnClickListener(this);

        // The popup and the timer both take this fragment; CountdownCallback receives the ticks
        // and the finish.
        panel = new ZodiacBetsPopup(this);
        countdownTimer = new ResettableCountDownTimer(0, 1000);
        countdownTimer.setListener(new CountdownCallback(this));
    }

    /**
     * Only a logged-in user adds a token; rid and mac are always sent.
     */
    private void enterRoom() {
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", roomId);
        requestParams.put("mac", AppGlobals.packageSuffix);
        if (AppGlobals.currentUser != null) {
            requestParams.put("token", AppGlobals.currentUser.getToken());
        }
        // ZodiacEnterRoomResponseHandler shows the loading dialog on start, passes a parsed body
        // to handleEnterRoomResult, and leaves through clearList on a network failure or an
        // unparsable body.
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveroom.example/v2/room_live/enterRoom",
                requestParams, new ZodiacEnterRoomResponseHandler(this));
    }

    /**
     * Only code 200 opens the room: both sockets connect and the gift and chat panels are made.
     * Every refusal leaves the room after a toast.
     */
    void handleEnterRoomResult(EnterRoomResultInfo result) {
        // Dismissed first, so no branch below leaves the dialog up, refusals included.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // For example, code 500 with an empty message shows the fallback text followed by the
        // error-code label and 500, then leaves.
        if (result.getCode() != 200) {
            String error = result.getMessage();
            if (TextUtils.isEmpty(error)) {
                error = "初始化信息失败，请重试";
            }
            ToastUtils.showToastWithContext(getActivity(), error + " 错误码：" + result.getCode());
            clearList();
            return;
        }
        RoomInfo data = result.getData();
        // Block is checked before kick, so a user with both flags sees only the block toast.
        if (data.isIs_block()) {
            ToastUtils.showToastWithContext(getActivity(), "你已被封禁，请联系官方人员解禁");
            clearList();
            return;
        }
        if (data.isIs_kicked()) {
            ToastUtils.showToastWithContext(getActivity(), "你已被踢出房间");
            clearList();
            return;
        }
        roomInfo = data;
        chatFragment.resetMessages(AppGlobals.currentUser);
        chatFragment.setInputState(data.getFbdChat());
        chatClient = LiveChatClientManager.getInstance();
        // The chat and game clients share gameHandler, so messages from both sockets go through
        // one handler on one thread.
        chatClient.init(AppGlobals.currentUser, gameHandler, data);
        chatClient.connect();
        gameClient = NetworkClient.getInstance();
        gameClient.init(AppGlobals.currentUser, gameHandler, data);
        gameClient.connect();
        chatSendController = new ChatSendController(getActivity(), chatClient, this, true);
        // This only sets muted to true; nothing here sets it back to false.
        if (data.isbanspeek()) {
            chatSendController.muted = true;
        }
        giftManager = new GiftManager(this, contentPager, 3, roomId, inputLayoutStub);
        // Long.valueOf needs a numeric artist uid string. The resulting anchor becomes both the
        // private chat target and the gift target.
        UserBase anchor = new UserBase(Long.valueOf(data.getArtistuid()).longValue(), data.getNickname());
        chatSendController.selectPrivateUser(anchor);
        giftManager.setTargetUser(anchor);
    }

    /**
     * Runs the round countdown from the given seconds. The last DRAW_SECONDS are the draw
     * (CountdownCallback).
     */
    void startCountdown(int seconds) {
        // The null check covers calls that arrive before bindViews has built the timer.
        if (countdownTimer != null) {
            // Multiplying by 1000L keeps the math in long; 30 seconds becomes 30000 ms.
            countdownTimer.reset(seconds * 1000L);
        }
    }

    void setDigit(ImageView digitView, int digit) {
        // Takes a single digit, since tensText and unitsText each show one.
        digitView.setImageResource(ViewUtils.getCountdownDrawableId(digit));
    }

    void selectTab(int tab) {
        // With tabOffset 1, tab 2 gives page 1, tab 1 gives page 0, and tab 0 would give -1, which
        // is clamped to page 0.
        currentPage = tab - tabOffset < 0 ? 0 : tab - tabOffset;
        tabIndicator.selectTab(currentPage);
    }

    void addRoomUser(UserBase user) {
        // Removing first, then appending, moves a returning user to the end instead of adding a
        // second entry for the same uid.
        removeRoomUser(user);
        roomUsers.add(user);
    }

    void removeRoomUser(UserBase user) {
        // The loop runs backwards, so removing index i does not shift the entries still to be
        // checked.
        for (int i = roomUsers.size() - 1; i >= 0; i--) {
            if (roomUsers.get(i).getUid() == user.getUid()) {
                roomUsers.remove(i);
            }
        }
    }

    /**
     * Adds the built history line for a gift to the gift display's first free slot.
     */
    void appendHistoryRecord(String message) {
        if (giftViewManager == null) {
            return;
        }
        // If slot one is free it is used; otherwise slot two is used only when it is free and the
        // message is not slot one's pending text. When both slots are busy, nothing happens.
        if (!giftViewManager.slotOneActive) {
            giftViewManager.dispatchEvent(3910, "");
        } else if (!giftViewManager.slotTwoActive
                && (TextUtils.isEmpty(giftViewManager.slotOnePendingMessage) || !giftViewManager.slotOnePendingMessage.equals(message))) {
            giftViewManager.dispatchEvent(3911, "");
        }
    }

    /**
     * Builds a new popup, list and adapter on each call; the fields point at the latest one.
     */
    private void showHistoryPopup() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View contentView = inflater.inflate(R.layout.zodiac_history_new, null);
        historyListView = (ListView) contentView.findViewById(R.id.zodiac_history_lv);
        historyEmptyView = contentView.findViewById(R.id.zodiac_history_nodata_rl);
        // -2 is WRAP_CONTENT for both sides, and true makes the popup focusable.
        popupWindow = new PopupWindow(contentView, -2, -2, true);
        // A transparent background lets the popup draw without a frame of its own.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.popShowZodiacHistoryAnimStyle);
        popupWindow.showAtLocation(getView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Dims the activity window behind the popup; this method does not restore the alpha.
        params.alpha = 0.39f;
        getActivity().getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new ZodiacHistoryDismissListener(this));
        contentView.findViewById(R.id.btn_close).setOnClickListener(new ZodiacHistoryCloseClickListener(this, popupWindow));
        // Exactly one of the list and the empty view is visible, chosen from historyList at open
        // time.
        historyEmpty = historyList.isEmpty();
        historyListView.setVisibility(historyEmpty ? View.INVISIBLE : View.VISIBLE);
        historyEmptyView.setVisibility(historyEmpty ? View.VISIBLE : View.INVISIBLE);
        // The adapter is handed historyList itself.
        historyAdapter = new ZodiacHistoryAdapter(getActivity(), historyList, inflater, null, 1);
        historyListView.setAdapter(historyAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.zodiac_bets) {
            if (panel != null) {
                panel.show();
            }
        } else if (id == R.id.iv_zodiac_history) {
            showHistoryPopup();
        } else if (id == com.ixvavel.xjj.R.id.iv_back) {
            // The back view leaves the room at once, with no two-step confirm.
            clearList();
        } else if (id == R.id.zodiac_effects) {
            // Flips the stored setting, then redraws the icon from the new value so the two stay
            // in step.
            effectsSettings.setEnabled(!effectsSettings.isEnabled());
            effectsToggleView.setImageResource(effectsSettings.isEnabled()
                    ? R.drawable.zodiac_open_effectse : R.drawable.zodiac_close_effects);
        }
    }

    /**
     * Back is a two-step exit: the first press arms gameLocked for EXIT_CONFIRM_DELAY, a second
     * press within it leaves.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Further presses while gameLocked is true take the exit branch, so they cannot queue
            // extra reset messages.
            if (!gameLocked) {
                gameLocked = true;
                ToastUtils.showToastWithContext(getActivity(), "再按一次退出游戏房");
                gameHandler.sendEmptyMessageDelayed(MSG_EXIT_RESET, EXIT_CONFIRM_DELAY);
            } else {
                clearList();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageStart and pageEnd must use the same page name to pair up.
        StatisticsUtil.pageStart("十二生肖");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtil.pageEnd("十二生肖");
    }

    @Override
    public void onDestroy() {
        // Does the same teardown as clearList for whatever is still held; the clients are already
        // null if clearList ran, so they are not released twice.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (chatClient != null) {
            chatClient.exit();
            chatClient = null;
        }
        if (gameClient != null) {
            gameClient.release();
            gameClient = null;
        }
        // Drops pending socket messages and the exit reset so nothing reaches the fragment after
        // destroy.
        gameHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 退出房间
    @Override
    public void clearList() {
        FragmentManager fm = getFragmentManager();
        // With two back-stack entries it pops one; with one or none, or no manager, it finishes
        // the activity if still attached.
        if (fm != null && fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
        // Teardown runs after navigation is requested; each step checks for null, so leaving
        // before entry finished still works.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (panel != null) {
            panel.dismissPopup();
        }
        if (giftViewManager != null) {
            giftViewManager.release();
        }
        if (chatClient != null) {
            chatClient.exit();
            // Nulling the client makes a later onDestroy skip it.
            chatClient = null;
        }
        if (gameClient != null) {
            gameClient.release();
            gameClient = null;
        }
        gameHandler.removeCallbacksAndMessages(null);
        // Broadcasts the room-closing action after local teardown.
        BroadcastHelper.getInstance().sendBroadcast("action_closeing_liveroom", 1048581, null);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * The titles' length sets getCount, so it must match the length of tabFragments.
         */
        private final String[] tabTitles = {"聊天", "更多"};

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the fragments built in bindViews; FragmentPagerAdapter asks for an item
            // only when no fragment exists yet for that position.
            return tabFragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    // ---- LiveRoomView ----

    @Override
    public void loadData() {
        // Posting to contentPager defers LayoutAdjustTask to the main thread after pending layout
        // work.
        contentPager.post(new LayoutAdjustTask(this));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Deferred the same way as loadData, carrying the flag into ShowLayoutRunnable.
        contentPager.post(new ShowLayoutRunnable(this, enabled));
    }

    @Override
    public boolean isRoomActive() {
        // False before bindViews has built chatFragment.
        return chatFragment != null && chatFragment.isModeActive();
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public GiftManager getGiftPanel() {
        return giftManager;
    }

    @Override
    public View getLayoutView() {
        return getView();
    }

    @Override
    public UserBase getSelfUser() {
        return chatSendController == null ? null : chatSendController.getTarget();
    }

    @Override
    public void hidePanel() {
        // Page 1 is the more tab.
        contentPager.setCurrentItem(1);
    }

    @Override
    public ArrayList<UserBase> getUserList() {
        return roomUsers;
    }

    @Override
    public void refreshUi() {
    }

    @Override
    public void showFollowButton() {
        contentPager.setCurrentItem(0);
        // Moves the outer pager to chat, then chatFragment's own inner pager to its first page.
        getFragment().chatPager.setCurrentItem(0);
    }

    @Override
    public UserBase getAnchorUser() {
        return chatSendController == null ? null : chatSendController.getPrivateTarget();
    }

    @Override
    public void addUser(UserBase user) {
        // Both helpers are null before room entry, so the user is dropped until then.
        if (chatSendController != null) {
            chatSendController.addRecentUser(user);
        }
        if (giftManager != null) {
            giftManager.setTargetUser(user);
        }
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void removeUser(UserBase user) {
        setTargetUser(user);
    }

    @Override
    public void showUserCard(UserBase user) {
        if (chatSendController != null) {
            chatSendController.addRecentUser(user);
        }
    }

    @Override
    public void setAnchor2(UserBase user) {
        if (chatSendController != null) {
            chatSendController.setPrivateTarget(user);
        }
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public void dismissDialog() {
        if (giftManager != null) {
            giftManager.showGiftPanel();
        }
    }

    @Override
    public void initView2() {
        // Returns the outer pager to the chat page.
        contentPager.setCurrentItem(0);
    }

    @Override
    public void reloadRoom() {
    }

    @Override
    public ChatSendController getChatPanel() {
        return chatSendController;
    }

    @Override
    public NetworkClient getGiftManager() {
        return gameClient;
    }

    @Override
    public ViewPager getViewPager() {
        return contentPager;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public boolean isPlaying() {
        return chatLocked;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public void updateState() {
        contentPager.setCurrentItem(0);
        // Same as showFollowButton, except that the inner chat pager goes to its second page.
        getFragment().chatPager.setCurrentItem(1);
    }

    @Override
    public LiveChatFragment getFragment() {
        return chatFragment;
    }

    @Override
    public int getCurrentTab() {
        return keyboardHeight;
    }

    @Override
    public ViewStub getViewStub() {
        return luckDrawStub;
    }
}
