/*
 * Hosts a standalone live-room screen for a betting game. onActivityCreated builds a square game
 * area and a two-page pager (a chat page and a "more" page), then requests room entry over HTTP. A
 * successful entry sets up the chat page, starts the NetworkClient with the WeakMessageHandler and
 * loads the bet record. From then on, socket messages arrive in that handler, which sends chat
 * events to the chat page and game events to cupidView, the balance texts and the settlement and
 * history lists. Many LiveRoomView callbacks are empty or return constants, and clearList releases
 * the screen's resources; it is reached from back presses, error results, kick messages and
 * onDestroy.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ZodiacHistoryAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.GameMessage;
import com.ixvavel.sixninexiu.bean.GameUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.ZodiacGiftInfo;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryInfos;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryItem;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.game.GameListener;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ChatSendController;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.GiftManager;
import com.ixvavel.sixninexiu.common.util.GiftViewManager;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.NetworkClient;
import com.ixvavel.sixninexiu.common.util.RedPacketController;
import com.ixvavel.sixninexiu.common.util.RoomWidgetController;
import com.ixvavel.sixninexiu.common.util.RunwayMessageController;
import com.ixvavel.sixninexiu.common.util.SmileyManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.UserChecks;
import com.ixvavel.sixninexiu.config.AppConfig;
import com.ixvavel.sixninexiu.data.EffectsSettings;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.ResizeLayout;
import com.ixvavel.sixninexiu.view.TextViewRunway;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.CupidRuleWindow;
import com.ixvavel.sixninexiu.view.game.CupidView;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 直播间------爱神之箭
 */
public class CupidGameFragment extends Fragment implements LiveRoomView, View.OnClickListener,
		GameListener, CupidView.ViewListener {
	private static String TAG = "ZodiacFragment";
	private String fragmentName = "CupidFragment";
	/**
	 * Returned by isPlaying; no shown code assigns it after this initialiser.
	 */
	boolean bettingEnabled = false;
	private ViewStub giftShowStub;
	private GiftViewManager giftViewManager;
	/**
	 * Built in handleEnterRoomResult only after a successful entry, so it is null until then;
	 * addUser and the socket handlers check for null before using it.
	 */
	GiftManager cupidPagerHelper;
	private NewMoreFragment chatFragment;
	/**
	 * Chat page at pager index 0, created in initViews; it receives socket chat messages, the
	 * replayed settlements and the input state from the entry result.
	 */
	LiveChatFragment gameFragment;
	private ViewStub luckDrawStub;
	/**
	 * game view  and  message fragment  and  player layout
	 */
	private RelativeLayout rootLayout;
	private RelativeLayout videoLayout;
	private RelativeLayout bottomLayout;
	private FrameLayout giftGroupLayout;
	private SVGAImageView awardGiftView;
	private TextViewRunway giftMarquee;
	CupidView cupidView;
	public ViewPager viewPager;
	DiscoveryPagerTipsTabSrip tabStrip;
	LinearLayout broadcastLayout;
	private TextViewRunway broadcastRunway;
	/**
	 * Pager contents, handed out by GamePagerAdapter.getItem: index 0 is the chat page and index 1
	 * the NewMoreFragment. The array length has to match the adapter's two tab titles.
	 */
	private Fragment[] pages = new Fragment[2];
	/**
	 * Socket client; assigned on a successful entry, replaced when a game message asks for a
	 * reconnect, and released and nulled by clearList.
	 */
	private NetworkClient gameManager;
	View chatPositionLayout;
	private RoomInfo roomInfo;
	private ViewStub inputLayoutStub;
	private int screenWidth;
	private int videoHeight;
	/**
	 * Set by the first back press and cleared by MSG_EXIT_CONFIRM_TIMEOUT; a back press while it
	 * is true closes the game.
	 */
	private boolean exitPending;
	/**
	 * Set only in onDestroy; it makes clearList release resources even when the back stack holds
	 * more than one entry.
	 */
	private boolean destroying;
	/**
	 * Sent as rid when entering the room and passed to GiftManager.
	 */
	private String roomId= "99002";
	private RoomWidgetController giftAnimHelper;
	private EffectsSettings effectsSwitch;
	private RunwayMessageController marqueeHelper;
	/**
	 * Set to 0 by showFollowButton and updateState; updateGameState reads it.
	 */
	int currentPage;
	private FrameLayout redPacketLayout;
	private RedPacketController redPacketManager;
	private TextView diamondText;
	private ImageView effectsButton;
	private TextView coinText;
	private ImageView historyButton;
	PopupWindow historyPopupWindow;
	private PopupWindow popupWindow;
	/**
	 * Rebuilt at every round end: one system entry first, then one entry per user in the round.
	 * replaySettlements pushes them into the chat.
	 */
	private List<ChatMessage> settlementMessages;
	private LinearLayout historyEmptyLayout;
	private ListView historyListView;
	private CupidRuleWindow instructionDialog;
	int currentTab;
	/**
	 * Handled in WeakMessageHandler, which redraws the open history list.
	 */
	private static final int MSG_REFRESH_HISTORY = 301;
	
	/**
	 * Handled in WeakMessageHandler, which clears exitPending.
	 */
	private static final int MSG_EXIT_CONFIRM_TIMEOUT = 5001;
	
	/**
	 * Length of the window, in milliseconds, in which a second back press closes the game.
	 */
	private static final int EXIT_CONFIRM_DELAY_MS = 2000;
	
	/**
	 * Newest first; the round-end handler inserts at index 0 and trims the list to 10. Adapters
	 * always receive a copy, so later changes don't alter a list already shown.
	 */
	ArrayList<ZodiacHistoryItem> historyItems = new ArrayList<>();
	ZodiacHistoryAdapter historyAdapter;
	ZodiacHistoryInfos historyInfos;
	
	/**
	 * Records that the history popup opened with no items, so MSG_REFRESH_HISTORY knows it must
	 * swap the empty layout for the list.
	 */
	private boolean historyEmpty = false;
	/**
	 * Updated from the roomcount field of chat message 2 and only written to the log.
	 */
	private int audienceCount;

	Dialog loadingDialog;

	/**
	 * Created with the fragment. clearList nulls it, and a successful entry creates a new one when
	 * it is null.
	 */
	private WeakMessageHandler uiHandler = new WeakMessageHandler(this);
	
	/**
	 * Hides the chat input when it is showing and currentPage is 0 or 1; gameFragment must already
	 * exist.
	 */
	private void updateGameState() {
		if ((this.currentPage == 0) || (this.currentPage == 1)) {
			if(this.gameFragment.isInputShowing()){
				this.gameFragment.hideInput();
			}
		}
	}
	
	/**
	 * Sends rid and the package suffix, plus the token only when a user is logged in;
	 * CupidEnterRoomResponseHandler handles the reply.
	 */
	private void enterRoom() {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("rid", roomId);
		params.put("mac", AppGlobals.packageSuffix);
		if (AppGlobals.currentUser != null) {
			params.put("token", AppGlobals.currentUser.getToken());
		}

		client.getWithParams("https://api.liveshow.example/v2/room_live/enterRoom", params, new CupidEnterRoomResponseHandler(this));
	}
	
	/**
	 * Requests the bet record with no parameters; it is called at the end of a successful entry,
	 * and CupidHistoryHandler handles the reply.
	 */
	private void loadBetRecord() {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		client.getWithParams("https://www.liveshow.example/game/loveBet/getBetRecord", params, new CupidHistoryHandler(this));
	}
	
	@SuppressLint("SetTextI18n")
	final void refreshBalances() {
		if (AppGlobals.currentUser != null) {
			if (this.diamondText != null) {
				diamondText.setText(""+AppGlobals.currentUser.getTokencoin());
			}
			if (this.coinText != null) {
				coinText.setText(""+AppGlobals.currentUser.getMoney());
			}
		}
	}
	
	private void confirmExitGame() {
		AppUtils.showPromptDialog(getActivity(), getString(R.string.hall_cacle), getString(R.string.ensure), getString(R.string.exit_cupid_game), AppConfig.dialogStyle, new DialogCancelHandler(this));
	}
	
	private LayoutInflater inflater;
	
	/**
	 * Inflates a fresh popup on every call and stores the inflater in a field, because
	 * MSG_REFRESH_HISTORY later builds a new adapter with it.
	 */
	private void showHistoryPopup() {
		inflater = LayoutInflater.from(getActivity());
		View popupView = inflater.inflate(R.layout.zodiac_history_new, null);

		historyListView = popupView.findViewById(R.id.zodiac_history_lv);
		historyEmptyLayout = popupView.findViewById(R.id.zodiac_history_nodata_rl);

		ImageView closeButton = popupView.findViewById(R.id.btn_close);
		this.historyPopupWindow = new PopupWindow(popupView, -2, -2, true);
		this.historyPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		this.historyPopupWindow.setAnimationStyle(R.style.popShowZodiacHistoryAnimStyle);

		// Bottom offset that centres a 300 dp block on the short side: for example, a 1080 px
		// short side and 300 dp at 3x density (900 px) give (1080 - 900) / 2 = 90 px.
		int i = (AppGlobals.getShortSide(getActivity()) - CommonUtil.dpToPx(getActivity(), 300.0F)) / 2;
		this.historyPopupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, i);
		closeButton.setOnClickListener(new DismissClickListener(this));
		
		ArrayList<ZodiacHistoryItem> items = historyItems;

		// Both branches attach an adapter over a copy of historyItems, so a later refresh only has
		// to swap visibility when the popup opened empty.
		if ((items != null) && (items.size() > 0)) {
			this.historyEmpty = false;
			this.historyListView.setVisibility(View.VISIBLE);
			this.historyEmptyLayout.setVisibility(View.INVISIBLE);
			historyAdapter = new ZodiacHistoryAdapter(getActivity(), new ArrayList<ZodiacHistoryItem>(historyItems), inflater, null, 2);
			this.historyListView.setAdapter(historyAdapter);
		} else {
			this.historyEmpty = true;
			historyAdapter = new ZodiacHistoryAdapter(getActivity(), new ArrayList<ZodiacHistoryItem>(historyItems), inflater, null, 2);
			this.historyListView.setAdapter(historyAdapter);
			this.historyListView.setVisibility(View.INVISIBLE);
			this.historyEmptyLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The rule window is created on the first call and reused afterwards, shown with the same
	 * bottom offset as the history popup.
	 */
	private void showInstructionDialog() {
		CupidRuleWindow rulePopup = this.instructionDialog;
		
		if (rulePopup == null) {
			this.instructionDialog = new CupidRuleWindow(getContext());
		} 
		
		int i = (AppGlobals.getShortSide(getActivity()) - CommonUtil.dpToPx(getActivity(), 300.0F)) / 2;
		instructionDialog.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, i);
	}

	@Override
	public GiftManager getGiftPanel() {
		return this.cupidPagerHelper;
	}

	@Override
	public View getLayoutView() {
		return this.getView();
	}

	/**
	 * Switches the pager to page 1, away from the chat page.
	 */
	@Override
	public void hidePanel() {
		this.viewPager.setCurrentItem(1);
	}

	/**
	 * Selects pager page 0 and tab 0 of the chat page's inner pager; updateState selects the same
	 * page but inner tab 1.
	 */
	@Override
	public void showFollowButton() {
		this.currentPage = 0;
		this.viewPager.setCurrentItem(0);
		this.getFragment().chatPager.setCurrentItem(0);
	}

	/**
	 * Posted to the pager, so the reset runs on the UI thread after the pager's pending layout
	 * work.
	 */
	@Override
	public void loadData() {
		this.viewPager.post(new LayoutResetRunnable(this));
	}

	/**
	 * Entries tagged -7 (the system line) are added unchanged. Every other entry is re-tagged -5,
	 * given the game name and added. When its uid is the current user's, the same object is
	 * re-tagged -6, added again, and its money and tokencoin are copied into the current user
	 * before the balance texts are redrawn. Nothing happens before a round has ended or before the
	 * chat page exists.
	 */
	@Override
	public void replaySettlements() {
		List<ChatMessage> settlements = this.settlementMessages;
		if ((settlements != null) && (this.gameFragment != null)) {
			Iterator<ChatMessage> iterator = settlements.iterator();

			while(iterator.hasNext()) {
				ChatMessage settlement = iterator.next();

				if (settlement.getMsgId() == -7) {
					this.gameFragment.addChatMessage(settlement);
				} else {
					settlement.setMsgId(-5);
					settlement.setGameName("爱神之箭");
					this.gameFragment.addChatMessage(settlement);
					if ((AppGlobals.currentUser != null) && (AppGlobals.currentUser.getUid() == settlement.getUid())) {
						settlement.setMsgId(-6);
						this.gameFragment.addChatMessage(settlement);
						AppGlobals.currentUser.setMoney(settlement.getMoney());
						AppGlobals.currentUser.setTokencoin(settlement.getTokencoin());
						refreshBalances();
					}
				}
			}
		}
	}

	@Override
	public void refreshUid() {}

	@Override
	public void refreshUi() {}

	@Override
	public void refreshUserInfo() {
		// Fetches user info with no parameters; UserInfoResponseHandler handles the reply.
		SixNineClient.getInstance().getAsync("https://api.liveshow.example/user/getuserinfo", (NSRequestParams) null, new UserInfoResponseHandler(this));
	}

	@Override
	public RoomInfo getRoomInfo() {
		return roomInfo;
	}

	@Override
	public void clearList() {
		// Outside onDestroy, with more than one back-stack entry, only this entry is popped and
		// nothing is released.
		// Otherwise the room is told to close and every resource is stopped. The view, client and
		// handler fields are nulled, so a repeated call, for example from onDestroy, does not
		// release them again.
		FragmentManager fragmentManager = getFragmentManager();

		if (!this.destroying && (fragmentManager != null) && (fragmentManager.getBackStackEntryCount() > 1)) {
			Log.e(TAG, fragmentManager.getBackStackEntryCount() + "STACK");
			fragmentManager.popBackStack();
		} else {
			BroadcastHelper.getInstance().sendAction("action_close_cupid_game");
			LogUtil2.print("CupidHalfFragment: ->", "通知直播间关闭爱神之箭游戏");
			if (this.giftMarquee != null) {
				this.giftMarquee.stopScroll();
			}
			if (this.broadcastRunway != null) {
				this.broadcastRunway.stopScroll();
			}
			if (this.cupidView != null) {
				this.cupidView.release();
				this.cupidView = null;
			}
			if (this.cupidPagerHelper != null) {
				this.cupidPagerHelper.clearSelection();
			}
			if (this.giftViewManager != null) {
				this.giftViewManager.release();
			}
			if (this.gameManager != null) {
				this.gameManager.release();
				this.gameManager = null;
			}
			if (this.uiHandler != null) {
				this.uiHandler.removeCallbacksAndMessages(null);
				this.uiHandler = null;
			}
			// Sent last, after every release above has been done.
			BroadcastHelper.getInstance().sendAction("action_refersh_badge", 1048581, null);
		}
	}

	@Override
	public Activity getContext() {
		return getActivity();
	}

	@Override
	public void dismissDialog() {
		this.cupidPagerHelper.showGiftPanel();
	}

	@Override
	public void initView2() {
		this.viewPager.setCurrentItem(0);
	}

	@Override
	public NetworkClient getGiftManager() {
		return this.gameManager;
	}

	@Override
	public ViewPager getViewPager() {
		return this.viewPager;
	}

	@Override
	public boolean isPlaying() {
		return this.bettingEnabled;
	}

	@Override
	public boolean isFollowed() {
		return false;
	}

	@Override
	public String getRoomId() {
		return roomId;
	}

	@Override
	public void setTitle(String title) {}

	@Override
	public void updateState() {
		this.currentPage = 0;
		this.viewPager.setCurrentItem(0);
		getFragment().chatPager.setCurrentItem(1);
	}

	@Override
	public LiveChatFragment getFragment() {
		return this.gameFragment;
	}

	@Override
	public int getCurrentTab() {
		return this.currentTab;
	}

	@Override
	public UserBase getCurrentUser() {
		return AppGlobals.currentUser;
	}

	@Override
	public ViewStub getViewStub() {
		return luckDrawStub;
	}

	@Override
	public void removeUser(UserBase user) {}

	@Override
	public void setAnchor2(UserBase user) {}

	@Override
	public void showUserCard(UserBase user) {}

	@Override
	public void onPause2() {

	}

	@Override
	public void onResume2(){

	}

	@Override
	public void setCount(int count) {}

	@Override
	public void hideFollowButton(){}


	@Override
	public void setLevel(int level) {}

	@Override
	public void setOwner(UserBase user) {}

	@Override
	public void setStatus(int status) {}

	@Override
	public void setVisible(boolean visible) {
	}

	@Override
	public UserBase getAnchorUser() {
		return null;
	}

	@Override
	public ArrayList<UserBase> getUserList() {
		return null;
	}

	/**
	 * Reports true whether or not AppGlobals.currentUser is set.
	 */
	@Override
	public boolean isLoggedIn() {
		return true;
	}

	/**
	 * When slot one is free, event 3910 is dispatched. When slot one is busy, nothing is
	 * dispatched if the text equals slot one's pending message or if slot two is also busy;
	 * otherwise event 3911 is dispatched. The text itself is used only for this duplicate check.
	 */
	private void showGiftMessage(String message) {
		if (this.giftViewManager != null) {
			if (this.giftViewManager.slotOneActive) {
				if ((!TextUtils.isEmpty(giftViewManager.slotOnePendingMessage)) && (this.giftViewManager.slotOnePendingMessage.equals(message)))
					return;

				if (this.giftViewManager.slotTwoActive)
					return;

				LogUtil2.debug("MBLiveGiftViewManager", "2号展示位   开始却消息");
				this.giftViewManager.dispatchEvent(3911, "");
			} else {
				LogUtil2.debug("MBLiveGiftViewManager", "1号展示位   开始消息");
				this.giftViewManager.dispatchEvent(3910, "");
			}
		}
	}

	void handleEnterRoomResult(EnterRoomResultInfo result) {
		// Only code 200 sets up the room. A blocked or kicked user and every error code end in
		// clearList after a toast. An error without a message falls back to a generic text plus
		// the code.
		if (result.getCode() == 200) {
			// A 200 result is expected to carry data; the block and kick checks read it straight
			// away.
			RoomInfo data = result.getData();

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

			// Stored only after the block and kick checks, so a refused user never leaves roomInfo
			// set.
			roomInfo = data;

			gameFragment.resetMessages(AppGlobals.currentUser);
			gameFragment.setInputState(roomInfo.getFbdChat());

			// The handler must exist before the client is initialised, because the client delivers
			// socket messages into it; clearList may have nulled it earlier.
			if (uiHandler == null) {
				uiHandler = new WeakMessageHandler(this);
			}

			// init hands the client the user, the handler that will receive its messages and the
			// room; connect comes only after that.
			this.gameManager = NetworkClient.getInstance();
			this.gameManager.init(AppGlobals.currentUser, uiHandler, roomInfo);
			this.gameManager.connect();

			// cupidView can already be null when clearList ran before this result arrived.
			if (this.cupidView != null) {
				this.cupidView.bindNetwork(this.gameManager);
			}

			this.cupidPagerHelper = new GiftManager(this, this.viewPager, 3, this.roomId, inputLayoutStub);

			// Sets the anchor as the gift target from the room's artist uid and nickname.
			UserBase targetUser = new UserBase(Long.valueOf(roomInfo.getArtistuid()).longValue(), roomInfo.getNickname());
			this.cupidPagerHelper.setTargetUser(targetUser);

			// The red-packet controller is created at most once, and only when the room data has
			// red-packet information.
			if ((roomInfo != null) && (roomInfo.getRedbag() != null) && (redPacketManager == null)) {
				redPacketManager = new RedPacketController(getActivity(), redPacketLayout, roomInfo);
			}

			if ((loadingDialog != null) && (loadingDialog.isShowing())) {
				loadingDialog.dismiss();
			}

			// The history request goes out only after the loading dialog has been dismissed.
			loadBetRecord();
			return;
		}

		// Each listed error code shows its own toast and then closes the game through clearList.
		if (4401 == result.getCode()) {
			ToastUtils.showToastWithContext(getActivity(), "已在黑名单");
			clearList();
		} else if (4402 == result.getCode()) {
			ToastUtils.showToastWithContext(getActivity(), "已在房间中");
			clearList();
		} else if (4000 == result.getCode()) {
			ToastUtils.showToastWithContext(getActivity(), "网络异常，请检查网络连接");
			clearList();
		} else {
			String errorMsg = result.getMessage();
			if (TextUtils.isEmpty(errorMsg)) {
				errorMsg = "初始化信息失败，请重试";
			}

			ToastUtils.showToastWithContext(getActivity(), errorMsg + " 错误码：" + result.getCode());
			clearList();
		}
	}

	@SuppressLint("WrongViewCast")
	private void initVideoViews(View view) {
		this.videoLayout = view.findViewById(R.id.ns_live_video_rela);
		this.bottomLayout = view.findViewById(R.id.ns_live_video_bot);
		this.videoLayout.setOnClickListener(this);

		// The video area becomes a square of the screen's short side, pinned to the parent's
		// bottom.
		RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams)videoLayout.getLayoutParams();
		// This local shadows the field of the same name; the field is set separately in initViews
		// from the display width.
		int screenWidth = AppGlobals.getShortSide(getActivity());

        ViewFitterUtilKt.setVisibleOrGoneSafe(bottomLayout,false);

		videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		videoParams.width = screenWidth;
		videoParams.height = screenWidth;
		this.videoLayout.setLayoutParams(videoParams);

		// cupidView is wired to the network only later, in handleEnterRoomResult, once the client
		// exists.
		this.cupidView = view.findViewById(R.id.cv_gm_cupid);
		this.cupidView.setGameListener(this);
	}

	@Override
	public boolean isRoomActive() {
		// Returns false until the chat page has been created.
		LiveChatFragment liveChatFragment = this.gameFragment;

		if (liveChatFragment != null) {
			return liveChatFragment.isModeActive();
		}

		return false;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Posted so the layout change runs after the pager's pending layout work.
		this.viewPager.post(new LiveLayoutResetRunnable(this, enabled));
	}

	@Override
	public void addUser(UserBase user) {
		// Updates the gift target only once the helper exists; earlier calls are ignored.
		GiftManager giftManager = this.cupidPagerHelper;
		if (giftManager != null) {
			giftManager.setTargetUser(user);
		}
	}

	@Override
	public void reloadRoom() {}

	@Override
	public UserBase getSelfUser() {
		return null;
	}

	
	/**
	 * Must run after initVideoViews, because videoHeight is read from videoLayout's parameters,
	 * and after effectsSwitch is created, because the effects icon reads it. onActivityCreated
	 * keeps this order.
	 */
	private void initViews(View view) {
		this.inputLayoutStub = view.findViewById(R.id.vs_input_layout);
		this.screenWidth = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
		this.videoHeight = this.videoLayout.getLayoutParams().height;

		this.rootLayout = view.findViewById(R.id.ns_live_room_root);
		this.giftGroupLayout = view.findViewById(R.id.ns_groupgiftview);
		this.awardGiftView = view.findViewById(R.id.ns_award_giftview);
		this.giftMarquee = view.findViewById(R.id.ns_live_gift_marquee);
		this.viewPager = view.findViewById(R.id.moretab_viewPager);
		// A limit of 3 is larger than the two pages, so neither page is destroyed when the user
		// swipes between them.
		this.viewPager.setOffscreenPageLimit(3);
		this.tabStrip = view.findViewById(R.id.moretab_indicator);
		this.chatPositionLayout = view.findViewById(R.id.chat_position_layout);
		
		this.giftAnimHelper = new RoomWidgetController(this.videoLayout, this.giftGroupLayout);
		this.gameFragment = new LiveChatFragment();
		this.gameFragment.setChatType(3);
		this.gameFragment.setChatCallback(this);
		this.pages[0] = this.gameFragment;
		this.chatFragment = new NewMoreFragment();
		this.pages[1] = this.chatFragment;
		// Child fragment manager, so the two pages share this fragment's lifecycle.
		this.viewPager.setAdapter(new GamePagerAdapter(this.getChildFragmentManager()));
		this.tabStrip.selectTab(0);
		this.tabStrip.setTabBottomMargin(0, 10, 0);
		this.tabStrip.setTabTextColors(R.color.hall_indcator_select, R.color.hall_indcator_unselect);
		this.tabStrip.setTextSize(this.getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
		this.tabStrip.setTextSelectSize(this.getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
		this.tabStrip.setTabTypeface(Typeface.DEFAULT, 0);
		this.tabStrip.setViewPager(this.viewPager);
		this.tabStrip.setOnPageChangeListener(new PageChangeListener(this));	
		
		this.broadcastLayout = view.findViewById(R.id.live_broadcast_linear);
		this.broadcastRunway = this.broadcastLayout.findViewById(R.id.runway);
		this.giftShowStub = view.findViewById(R.id.vs_showgift_layout);
		// On first creation roomInfo is still null here, because it is assigned only by a
		// successful entry result, which is requested after this method.
		this.giftViewManager = new GiftViewManager(this.getContext(), this.giftShowStub, roomInfo);
		this.redPacketLayout = view.findViewById(R.id.fl_redpacket);
		this.effectsButton = view.findViewById(R.id.zodiac_effects);
		ImageView instructionButton = view.findViewById(R.id.zodiac_instruction);
        ViewFitterUtilKt.setVisibleOrGoneSafe(instructionButton,true);
		instructionButton.setOnClickListener(this);
		this.effectsButton.setOnClickListener(this);

		// The starting icon reflects the stored effects setting; onClick flips it.
		if (effectsSwitch.isEnabled()) {
			this.effectsButton.setImageResource(R.drawable.zodiac_open_effectse);
		} else {
			this.effectsButton.setImageResource(R.drawable.zodiac_close_effects);
		}

		((ResizeLayout) view.findViewById(R.id.resizelayout)).setOnKeyboardShowListener(new LayoutResizeListener(this));
		this.luckDrawStub = view.findViewById(R.id.live_luckdraw_stub);

		// The back button is hidden, although onClick still handles its id.
		ImageView iv_back = view.findViewById(com.ixvavel.xjj.R.id.iv_back);
        ViewFitterUtilKt.setVisibleOrGoneSafe(iv_back,false);
		view.findViewById(R.id.rl_coin_value).setOnClickListener(this);
		view.findViewById(R.id.rl_dian_value).setOnClickListener(this);

		this.diamondText = view.findViewById(R.id.tv_dian_value);
		this.coinText = view.findViewById(R.id.tv_coin_value);
		this.refreshBalances();

		this.historyButton = view.findViewById(R.id.iv_zodiac_history);
		this.historyButton.setOnClickListener(this);		
	}
	
	
	
	/**
	 * Receives socket and timer messages on the main thread. It holds the fragment only through a
	 * SoftReference, so a fragment that has been collected is never touched and its pending
	 * messages are dropped. Message 80000 carries one chat JSON, 90000 carries newline-separated
	 * game JSON lines, and the remaining codes are timers or client status.
	 */
	private static class WeakMessageHandler extends Handler {
		private final SoftReference<CupidGameFragment> fragmentRef;
		
		public WeakMessageHandler(CupidGameFragment fragment) {
			this.fragmentRef = new SoftReference<>(fragment);
		}
		
		@Override
		public void handleMessage(@NonNull Message message) {
			if (this.fragmentRef == null) {
				return;
			}
			
			final CupidGameFragment fragment = fragmentRef.get();
			
			if (fragment == null) {
				return;
			} 
			
			String jsonMessage;
			GameMessage gameMessage;
			ChatMessage chatMessage;
			String[] messages;

			Gson gson;

			switch (message.what) {

				case MSG_REFRESH_HISTORY:
					// Redraws only while the history popup is open and already has an adapter; a
					// new adapter over a fresh copy picks up items added since the popup opened.
					if (fragment.historyPopupWindow != null && fragment.historyPopupWindow.isShowing() && fragment.historyAdapter != null) {

						if (fragment.historyEmpty) {
							fragment.historyListView.setVisibility(View.VISIBLE);
							fragment.historyEmptyLayout.setVisibility(View.INVISIBLE);
						}

						fragment.historyAdapter = new ZodiacHistoryAdapter(fragment.getActivity(), new ArrayList<ZodiacHistoryItem>(fragment.historyItems), fragment.inflater, null, 2);
						fragment.historyListView.setAdapter(fragment.historyAdapter);
					}
					break;
				case 80000:
					jsonMessage = (String) message.obj;

					// An empty payload is dropped before any parsing.
					if ("".equals(jsonMessage)) {
						return;
					}

					chatMessage = new ChatMessage();
					chatMessage.parseJson(jsonMessage);

					// A message with id 1001 from a uid below 10000000 is kept out of the chat;
					// every other message is added before the per-type handling below.
					if ((chatMessage.getMsgId() != 1001) || (chatMessage.getUid() >= 10000000L)) {
						fragment.gameFragment.addChatMessage(chatMessage);
					}

					switch (chatMessage.getMsgId()) {

						case 2:
							fragment.audienceCount = chatMessage.getJsonObj().optInt("roomcount");
							Log.i(TAG, "用户离房   观众数  == " + fragment.audienceCount);
							if (chatMessage.getUid() < 10000000L) {
								return;
							}

							break;
						case 21:
							String scrollMessage = chatMessage.getContent();

							fragment.giftAnimHelper.showScrollText(fragment.videoLayout, scrollMessage, fragment.screenWidth, fragment.videoHeight);

							break;
						case 9:
							// The SVGA award plays only at a multiple of 500 or more and only when
							// effects are on; for example, 499 plays nothing.
							if (chatMessage.getWin_beishu() >= 500) {
								if (fragment.effectsSwitch.isEnabled()) { // 是否开启特效
									fragment.giftAnimHelper.playSvga(fragment.awardGiftView, chatMessage.getWin_beishu());
								}
							} 
							
							break;
						case 8:
							// With effects off, a gift message is neither queued nor animated; it
							// still appears in the chat through the step above.
							if (fragment.effectsSwitch.isEnabled()) {
								fragment.giftViewManager.getQueueManager().enqueue(chatMessage);
								String formattedMessage = fragment.giftViewManager.getQueueManager().formatGiftMessage(chatMessage);
								fragment.showGiftMessage(formattedMessage);
								fragment.giftAnimHelper.handleGiftMessage(chatMessage, fragment.screenWidth, fragment.videoHeight);
							}
							
							break;
						case 12:
						case 13:
							break;
						case 18:
							// Closes the game only when the kicked target (dstuid) is the current
							// user.
							if ((AppGlobals.currentUser != null) && (AppGlobals.currentUser.getUid() == chatMessage.getDstuid())) {
								AppUtils.logMessage("您被踢出房间");
								fragment.clearList();
							}

							break;
						case 24:
							if (AppGlobals.currentUser != null) {
								if (chatMessage.getUpdateUsers() != null) {
									// Only the entry whose uid matches the current user changes
									// the stored balances.
									for (UserBase updated : chatMessage.getUpdateUsers()) {
										if (AppGlobals.currentUser.getUid() == updated.getUid()) {
											AppGlobals.currentUser.setMoney(updated.getMoney());
											AppGlobals.currentUser.setTokencoin(updated.getTokencoin());
											fragment.refreshBalances();
										}
									}
								}
							}

							break;
						case 3001:

							// Code 3 and code 8 have their own toasts; any other code shows the
							// sensitive-word toast.
							if (chatMessage.getCode() == 3) {
								ToastUtils.showToastWithContext(fragment.getActivity(), "您说话太快了,我想静静了～");
							} else if (chatMessage.getCode() == 8) {
								ToastUtils.showToastWithContext(fragment.getActivity(), "您已经被禁言了。");
							} else {
								ToastUtils.showToastWithContext(fragment.getActivity(), "发送内容包含敏感词");
							}

							break;

						case 19:
							int code = chatMessage.getCode();

							// 200 is accepted silently; code 2 and every other code show a toast
							// and close the game.
							switch (code) {
								case 200:
									break;
								case 2:
									ToastUtils.showToastWithContext(fragment.getActivity(), "您的帐号在其他地方登录了，直播间连接已断开。");
									fragment.clearList();
									break;
								default:
									ToastUtils.showToastWithContext(fragment.getActivity(), "账号异常，请重新登录   code = " + code);
									fragment.clearList();
							}

							break;
						case 26:
							// A gift is added to the bag only for the current user's own messages,
							// while message 36 updates the gift count for any sender.
							if ((AppGlobals.currentUser != null) && (AppGlobals.currentUser.getUid() == chatMessage.getUid())) {
								if (fragment.cupidPagerHelper != null) {
									fragment.cupidPagerHelper.addGiftToBag(chatMessage.getGid(), chatMessage.getGiftCount(), chatMessage.getGiftName());
								}
							}

							break;
						case 36:
							if (fragment.cupidPagerHelper != null) {
								fragment.cupidPagerHelper.updateGiftNum(chatMessage.getGid(), chatMessage.getGiftCount());
							}
							break;	
					}
					break;
				case 90000:
					// A null or empty payload is dropped before splitting.
					if ((message.obj == null) || ("".equals((String) message.obj))) {
						return;
					}

					gson = new Gson();

					jsonMessage = (String) message.obj;

					// Each line is parsed as a separate GameMessage, and lines that parse to null
					// are skipped.
					messages = jsonMessage.split("\n");

					for (String msg : messages) {
						gameMessage = gson.fromJson(msg, GameMessage.class);
						LogUtil2.debug("json msg  = " + jsonMessage);

						if (gameMessage != null) {
							switch (gameMessage.getMsghead().getMsgid()) {
								case 100:
									// Status 1 moves cupidView to state 2 and status 2 to state 3;
									// other statuses are ignored.
									switch (gameMessage.getMsgbody().getStatus()) {
										case 1:
											if (fragment.cupidView != null) {
												fragment.cupidView.updateBetState(2, gameMessage);
											}
											break;

										case 2:
											if (fragment.cupidView != null) {
												fragment.cupidView.updateBetState(3, gameMessage);
											}
											break;
									}
									break;
								case 102:
									if (fragment.cupidView != null) {
										fragment.cupidView.setBetResult(gameMessage.getMsgbody());
									}
									break;
								case 104:
									// 游戏结算   更新历史记录数据
									ZodiacHistoryItem historyItem = new ZodiacHistoryItem();
									historyItem.setTime(gameMessage.getMsgbody().getTime());
									historyItem.setWinId(gameMessage.getMsgbody().getWinId());
									historyItem.setWinName(gameMessage.getMsgbody().getWinName());
									fragment.historyItems.add(0, historyItem);

									// For example, with 10 items already stored, the new one makes
									// 11 and the oldest is removed, leaving 10.
									while (fragment.historyItems.size() > 10) {
										fragment.historyItems.remove(fragment.historyItems.size() - 1);
									}

									if ((fragment.historyPopupWindow != null) && (fragment.historyPopupWindow.isShowing()) && (fragment.uiHandler != null)) {
										// The open popup is refreshed 9200 ms later through
										// MSG_REFRESH_HISTORY rather than at once. Nothing is scheduled
										// when the popup is closed or the handler was already
										// released.
										fragment.uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_HISTORY, 9200L);
									}

									if (fragment.settlementMessages == null) {
										fragment.settlementMessages = new ArrayList<>();
									}

									// Cleared every round, so replaySettlements only ever replays
									// the latest round.
									fragment.settlementMessages.clear();
									ChatMessage settlementMessage = new ChatMessage();
									// 设置消息类型
									settlementMessage.setMsgId(-7);
									settlementMessage.setContent("【系统消息】 本轮丘比特选中了：");
									List<ZodiacGiftInfo> winnerGifts = new ArrayList<>();
									ZodiacGiftInfo winnerGift = new ZodiacGiftInfo();
									// A null winId gives an empty name.
									String str = gameMessage.getMsgbody().getWinId() == null ? "" : AppUtils.getStarName(gameMessage.getMsgbody().getWinId());
									winnerGift.setMessage(str);
									winnerGift.setGid("" + AppUtils.getCupidSpiritIcon(gameMessage.getMsgbody().getWinId()));
									winnerGifts.add(winnerGift);
									settlementMessage.setGifts(winnerGifts);
									fragment.settlementMessages.add(settlementMessage);

									for(GameUserInfo userInfo : gameMessage.getMsgbody().getUsers()){
										long price = userInfo.getAllPrice();
										// Splits the total into three display units: for example,
										// a price of 1234567 gives 1234567 / 100000 = 12, (34567)
										// / 1000 = 34 and 567 / 100 = 5.67. A unit equal to zero
										// is left out of the user's gift list.
										int coin1 = (int)(price / 100000L);
										int coin2 = (int)(price % 100000L / 1000L);
										float coin3 = (price % 1000L / 100.0f);
										List<ZodiacGiftInfo> userGifts = new ArrayList<>();
										ZodiacGiftInfo gift = null;

										if (coin1 > 0) {
											gift = new ZodiacGiftInfo();
											gift.setMessage(coin1 + "辆兰博基尼");
											gift.setGid("100024");
											userGifts.add(gift);
										}

										if (coin2 > 0) {
											gift = new ZodiacGiftInfo();
											gift.setMessage(coin2 + "个小色孩");
											gift.setGid("2000214");
											userGifts.add(gift);
										}

										if (coin3 > 0.0F) {
											gift = new ZodiacGiftInfo();
											gift.setMessage(coin3 + "个红玫瑰");
											gift.setGid("1");
											userGifts.add(gift);
										}

										settlementMessage = new ChatMessage();
										settlementMessage.setNickname(userInfo.getNickname() == null ? "" : userInfo.getNickname());
										settlementMessage.setGifts(userGifts);
										// The uid string is parsed with Long.parseLong, so a
										// non-numeric uid throws NumberFormatException, which this
										// handler does not catch.
										settlementMessage.setUid(Long.parseLong(userInfo.getUid()));
										settlementMessage.setMoney(userInfo.getMoney());
										settlementMessage.setTokencoin(userInfo.getTokencoin());
										fragment.settlementMessages.add(settlementMessage);
									}

									// The winner animation runs only when winId is not empty, even
									// though the history entry has already been added.
									if ((gameMessage.getMsgbody() != null) && (fragment.cupidView != null) && (!UserChecks.isEmptyString(gameMessage.getMsgbody().getWinId()))) {
										fragment.cupidView.showWinner(gameMessage.getMsgbody().getWinId());
									}
									break;
								case 111:
									// Result 0 applies the status: 1 moves to state 2 and also
									// applies the bet result, while 2 and 3 both move to state 1.
									// Result 2 means a login elsewhere and closes the game. Any
									// other result reconnects with a fresh client, but only while
									// the client and handler still exist.
									if (gameMessage.getMsgbody().getResult() == 0) {
										LogUtil2.debug("msg  = " + gameMessage.getMsgbody());

										switch (gameMessage.getMsgbody().getStatus()) {
											case 1:
												if (fragment.cupidView != null) {
													fragment.cupidView.updateBetState(2, gameMessage);
													fragment.cupidView.setBetResult(gameMessage.getMsgbody());
												}
												break;
											case 2:
												if (fragment.cupidView != null) {
													fragment.cupidView.updateBetState(1, gameMessage);
												}
												break;
											case 3:
												if (fragment.cupidView != null) {
													fragment.cupidView.updateBetState(1, gameMessage);
												}
												break;
										}
									} else if (gameMessage.getMsgbody().getResult() == 2) {
										ToastUtils.showToastWithContext(fragment.getActivity(), "您的帐号在其他地方登录了，游戏连接已断开。");
										fragment.clearList();
									} else if ((fragment.gameManager != null) && (fragment.uiHandler != null)) {
										fragment.gameManager.release();
										fragment.gameManager = NetworkClient.getInstance();
										fragment.gameManager.init(AppGlobals.currentUser, fragment.uiHandler, fragment.roomInfo);
										fragment.gameManager.connect();
									}
									break;
							}
						}

					}

					break;
				case MSG_EXIT_CONFIRM_TIMEOUT:
					fragment.exitPending = false;
					break;
				case 6001:
					ToastUtils.showToastInContext(fragment.getActivity(), "游戏端口异常，请联系客服");
					break;
				case 90001:
					// With a live client the handler logs in again; otherwise it only shows a
					// toast asking the user to re-enter.
					if (fragment.gameManager != null) {
						fragment.gameManager.login();
						return;
					}
					ToastUtils.showToastInContext(fragment.getActivity(), "游戏链接异常，请重新进房。");
					break;
				default:
					break;
			}
		}
	}

	@Override
	public ChatSendController getChatPanel() {
		return null;
	}

	@Override
	public void onDestroy2() {
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void onDestroy() {

		// The dialog is dismissed first, then clearList runs, and super.onDestroy comes last.
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}

		this.destroying = true;
		clearList();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While cupidView reports isInGame, leaving has to be
		// confirmed in a dialog. Otherwise the first press sets exitPending, and a second press
		// before MSG_EXIT_CONFIRM_TIMEOUT clears it, EXIT_CONFIRM_DELAY_MS later, closes the game.
		// Back always returns false and every other key returns true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((this.cupidView != null) && (this.cupidView.isInGame())) {
				confirmExitGame();
			} else if (!this.exitPending) {
				this.exitPending = true;
				ToastUtils.showToastWithContext(this.getActivity(), "再按一次退出游戏房");

				if (this.uiHandler != null) {
					this.uiHandler.sendEmptyMessageDelayed(MSG_EXIT_CONFIRM_TIMEOUT, EXIT_CONFIRM_DELAY_MS);
				}
			} else {
				clearList();
			}
			return false;
		}

		return true;
	}

	@Override
	public void onClick(View view) {
		// Both balance areas open the same payment dialog.
		switch (view.getId()) {
			case R.id.rl_coin_value:
			case R.id.rl_dian_value:
				ZhiFuFastCDialog.Companion.show(getContext());
				break;
			case com.ixvavel.xjj.R.id.iv_back:
				// Leaving mid-round asks for confirmation first; otherwise the game closes at
				// once.
				if (this.cupidView != null && this.cupidView.isInGame()) {
					confirmExitGame();
				} else {
					clearList();
				}
				break;
			case com.ixvavel.xjj.R.id.close:
				if(popupWindow!=null&&popupWindow.isShowing()){
					popupWindow.dismiss();
				}
				break;
			case R.id.zodiac_effects:
				// Flips the effects setting and swaps the icon to match; later gift and award
				// messages read the new value.
				if (effectsSwitch.isEnabled()) {
					this.effectsSwitch.setEnabled(false);
					this.effectsButton.setImageResource(R.drawable.zodiac_close_effects);
				} else {
					this.effectsSwitch.setEnabled(true);
					this.effectsButton.setImageResource(R.drawable.zodiac_open_effectse);
				}
				break;
			case R.id.zodiac_instruction:
				showInstructionDialog();
				break;
			case R.id.iv_zodiac_history:
				showHistoryPopup();
				break;
			
				
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The effects setting is created first and the views are built before the entry request,
		// because the entry result uses the pager, the input stub and the red-packet layout.
		super.onActivityCreated(savedInstanceState);
		this.effectsSwitch = new EffectsSettings(getActivity());
		initVideoViews(this.getView());
		initViews(this.getView());
		enterRoom();
		marqueeHelper = new RunwayMessageController(this.giftMarquee, this.getActivity(), this);
		SmileyManager.getInstance();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout_ attributes are not applied against a
		// container.
		return inflater.inflate(R.layout.ns_cupid_layout, null);
	}

	public void onGameIdle() {

	}

	@Override
	public void onPause() {
		super.onPause();
		// pageEnd here pairs with the pageStart in onResume under the same label.
		StatisticsUtil.pageEnd("十二生肖");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsUtil.pageStart("十二生肖");
		// Redraws balances that may have changed while the screen was paused.
		refreshBalances();
	}
	
	/**
	 * Serves the two fixed page instances from pages with the titles below; both arrays have to
	 * keep the same length.
	 */
	public class GamePagerAdapter extends FragmentPagerAdapter {
		private String[] tabTitles = { "聊天", "更多" };

		public GamePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			return pages[position];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}
}
