/*
 * Runs a cupid betting game room screen with a fixed-size video area, a chat/more tab pager and
 * balance, effects, history and back controls. onActivityCreated binds the views and then sends
 * the enter-room request. A successful reply stores roomInfo, connects a chat client and a game
 * client, and builds the chat-send and gift controllers. Both clients post to one GameHandler,
 * which dispatches by message code to the chat list, gift effects, balances and the CupidView.
 * Round results fill a ten-item history list and a settlement summary. clearList tears everything
 * down, and later handler work checks for the nulled fields.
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.common.util.StatusBarHelper;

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
import com.ixvavel.sixninexiu.common.callback.GameListener;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ChatSendController;
import com.ixvavel.sixninexiu.common.util.LiveChatClientManager;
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
import com.ixvavel.sixninexiu.data.EffectsSettings;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.ResizeLayout;
import com.ixvavel.sixninexiu.view.TextViewRunway;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.CupidRuleWindow;
import com.ixvavel.sixninexiu.view.game.CupidView;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ZodiacGameFragment extends Fragment implements
		LiveRoomView, View.OnClickListener,
		GameListener, CupidView.ViewListener {

	private static String TAG = "ZodiacFragment";

	private static final int MSG_HISTORY_REFRESH = 301;
	private static final int MSG_EXIT_RESET = 5001;
	/**
	 * Back presses must fall within this many milliseconds of each other to count as a double
	 * press. MSG_EXIT_RESET is posted with this delay to clear exitPending.
	 */
	private static final int EXIT_CONFIRM_DELAY = 2000;

	private int screenWidth;

	private RelativeLayout liveVideoLayout, liveBottomLayout;
	private RelativeLayout liveRoomRoot;

	private FrameLayout groupGiftLayout, redPacketLayout;
	private RoomWidgetController effectsManager;

	private ViewStub inputLayoutStub;
	/**
	 * Holds the chat tab at page 0 and the more tab at page 1. The setCurrentItem calls in the
	 * interface methods below rely on that order.
	 */
	public ViewPager contentPager;
	DiscoveryPagerTipsTabSrip tabIndicator;

	private ImageView effectsToggleView, historyButton;
	private TextViewRunway giftMarquee, broadcastMarquee;
	private PopupWindow instructionPopup;
	LinearLayout broadcastLayout;

	private ViewStub luckDrawStub;
	private SVGAImageView awardGiftView;

	GiftManager giftDisplayManager;
	private LiveChatClientManager luckDrawManager;
	private NetworkClient gameChannel;
	LiveChatFragment chatFragment;
	private NewMoreFragment moreFragment;
	private GiftViewManager showGiftManager;
	private RunwayMessageController runwayController;
	private EffectsSettings effectsSettings;
	/**
	 * Settlement summary for the last round, rebuilt by game message 104 and read by
	 * replaySettlements. It stays null until the first such message arrives.
	 */
	private List<ChatMessage> systemMessages;

	private ViewStub showGiftStub;
	private RedPacketController redPacketController;

	private LayoutInflater layoutInflater;
	ZodiacHistoryAdapter historyAdapter;
	PopupWindow historyPopup;
	private ListView historyListView;
	private LinearLayout historyEmptyLayout;
	CupidView cupidView;
	View chatPositionView;
	int roomStatus;
	ZodiacHistoryInfos historyInfos;
	private String cupidTag = "CupidFragment";

	private TextView coinValueView, dianValueView;
	private RoomInfo roomInfo;
	private GameHandler uiHandler;
	/**
	 * Newest-first list of round results, capped at ten entries by game message 104. Popups and
	 * refreshes show a copy of it, never the list itself.
	 */
	ArrayList<ZodiacHistoryItem> historyItems;
	private int videoHeight;
	private int audienceCount;
	private String roomId = "99002";
	int currentTab;
	boolean chatLocked = false;
	private ChatSendController userListManager = null;
	/**
	 * Filled by bindControlViews before TabPagerAdapter is attached, so getItem never sees a null
	 * slot. Its length must match the two tab titles.
	 */
	private Fragment[] tabFragments = new Fragment[2];
	private boolean historyEmpty = false;

	private CupidRuleWindow instructionDialog;

	/**
	 * Set by the first back press and cleared by MSG_EXIT_RESET after EXIT_CONFIRM_DELAY. A second
	 * press while it is set leaves the room.
	 */
	private boolean exitPending;

	public class TabPagerAdapter extends FragmentPagerAdapter {

		/**
		 * getCount returns this array's length, so adding a title also needs a matching entry in
		 * tabFragments.
		 */
		private String[] tabTitles = {"聊天", "更多"};

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the fragment created in bindControlViews rather than building a new one.
			// FragmentPagerAdapter calls this only when it has no fragment for the position yet.
			return ZodiacGameFragment.this.tabFragments[position];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

	}

	public ZodiacGameFragment() {
		historyItems = new ArrayList<>();
		// The handler is created here, before onActivityCreated, so it already exists when
		// handleEnterResult passes it to both socket clients.
		uiHandler = new GameHandler(this);
	}

	@Override
	public void loadData() {
		// Posting to the pager's queue runs the task on the UI thread after the work already
		// queued there.
		contentPager.post(new LayoutRefreshTask(this));
	}

	@Override
	public void setEnabled(boolean enable) {
		contentPager.post(new LiveRoomLayoutTask(this, enable));
	}

	public void onGameReset() {
	}

	@Override
	public int getCurrentTab() {
		return roomStatus;
	}

	@Override
	public void setVisible(boolean is) {
	}

	@Override
	public void setTitle(String t) {
	}

	@Override
	public void setOwner(UserBase anchorUser) {
	}

	@Override
	public void setCount(int count) {
	}

	@Override
	public void setStatus(int status) {
	}

	@Override
	public void setLevel(int level) {
	}

	@Override
	public boolean isLoggedIn() {
		return true;
	}

	@Override
	public boolean isFollowed() {
		return false;
	}

	@Override
	public void hidePanel() {
		contentPager.setCurrentItem(1);
	}

	@Override
	public void showLoading() {
	}

	@Override
	public ArrayList<UserBase> getUserList() {
		// userListManager is created only in handleEnterResult, so this call and the others below
		// without a null check need a successful room entry first.
		return userListManager.getUserList();
	}

	@Override
	public void hideFollowButton() {
	}

	@Override
	public void showFollowButton() {
		// Switches to the chat tab, then selects page 0 of the chat fragment's own pager.
		// updateState does the same but selects inner page 1.
		currentTab = 0;
		contentPager.setCurrentItem(0);
		getFragment().chatPager.setCurrentItem(0);
	}

	@Override
	public UserBase getAnchorUser() {
		return userListManager.getPrivateTarget();
	}

	@Override
	public void dismissDialog() {
		giftDisplayManager.showGiftPanel();
	}

	public void clearTransientState() {
	}

	@Override
	public boolean isPlaying() {
		return chatLocked;
	}

	@Override
	public void initView2() {
		contentPager.setCurrentItem(0);
	}

	@Override
	public RoomInfo getRoomInfo() {
		return roomInfo;
	}

	@Override
	public String getRoomId() {
		return roomId;
	}

	@Override
	public View getLayoutView() {
		return getView();
	}

	@Override
	public Activity getContext() {
		return getActivity();
	}

	@Override
	public GiftManager getGiftPanel() {
		return giftDisplayManager;
	}

	@Override
	public ChatSendController getChatPanel() {
		return userListManager;
	}

	@Override
	public NetworkClient getGiftManager() {
		return gameChannel;
	}

	@Override
	public ViewPager getViewPager() {
		return contentPager;
	}

	@Override
	public void updateState() {
		currentTab = 0;
		contentPager.setCurrentItem(0);
		getFragment().chatPager.setCurrentItem(1);
	}

	@Override
	public LiveChatFragment getFragment() {
		return chatFragment;
	}

	@Override
	public ViewStub getViewStub() {
		return luckDrawStub;
	}

	@Override
	public UserBase getCurrentUser() {
		return AppGlobals.currentUser;
	}

	@Override
	public void removeUser(UserBase u) {
		userListManager.setTarget(u);
	}

	@Override
	public void addUser(UserBase u) {
		if (userListManager != null) {
			userListManager.addRecentUser(u);
		}

		if (giftDisplayManager != null) {
			giftDisplayManager.setTargetUser(u);
		}
	}

	@Override
	public void setAnchor2(UserBase u) {
		userListManager.setPrivateTarget(u);
	}

	@Override
	public void showUserCard(UserBase userBase) {
		if (userListManager != null) {
			userListManager.addRecentUser(userBase);
		}
	}

	@Override
	public void refreshUi() {
	}

	@Override
	public void reloadRoom() {
	}

	@Override
	public void onPause2() {
	}

	@Override
	public void onResume2() {
	}

	@Override
	public void onDestroy2() {
	}

	@Override
	public UserBase getSelfUser() {
		if (userListManager == null) {
			return null;
		}
		return userListManager.getTarget();
	}

	@Override
	public boolean isRoomActive() {
		if (chatFragment != null) {
			return chatFragment.isModeActive();
		}
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The setup order matters. effectsSettings must exist before bindControlViews reads it,
		// and bindLiveViews must size the video layout before bindControlViews copies its height.
		// Both view binds must finish before enterRoom, because the reply handler uses
		// chatFragment, contentPager and cupidView.
		StatusBarHelper.setColor(getActivity(), getResources().getColor(R.color.blue));
		effectsSettings = new EffectsSettings(getActivity());
		bindLiveViews(getView());
		bindControlViews(getView());
		enterRoom();
		// Built after bindControlViews because it needs the gift marquee found there.
		runwayController = new RunwayMessageController(giftMarquee, getActivity(), this);
		SmileyManager.getInstance();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ns_cupid_layout, null);
	}

	@Override
	public void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@SuppressLint("WrongViewCast")
	private void bindLiveViews(View view) {
		//直播画面的容器
		liveVideoLayout = (RelativeLayout) view.findViewById(R.id.ns_live_video_rela);
		liveBottomLayout = (RelativeLayout) view.findViewById(R.id.ns_live_video_bot);
		liveVideoLayout.setOnClickListener(this);
		//布局设置
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liveVideoLayout.getLayoutParams();
		int shortSide = AppGlobals.getShortSide(getActivity());
		// The video box is a 4:3 area across the short screen side. For example, a 1080 px short
		// side gives a 1080 x 810 box.
		int h = shortSide * 3 / 4;
		// Removing bottom alignment lets the box keep its fixed height instead of stretching to
		// the parent's bottom.
		params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ViewFitterUtilKt.setVisibleOrGoneSafe(liveBottomLayout, true);
		params.width = shortSide;
		params.height = h;
		liveVideoLayout.setLayoutParams(params);
		cupidView = (CupidView) view.findViewById(R.id.cv_gm_cupid);
		cupidView.setGameListener(this);
	}

	Dialog loadingDialog;

	private void bindControlViews(View root) {

		inputLayoutStub = (ViewStub) root.findViewById(R.id.vs_input_layout);
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		// The video height copied here (the 3/4 value set in bindLiveViews) is passed to the
		// scroll-text and gift effects in the handler.
		videoHeight = liveVideoLayout.getLayoutParams().height;

		liveRoomRoot = (RelativeLayout) root.findViewById(R.id.ns_live_room_root);
		groupGiftLayout = (FrameLayout) root.findViewById(R.id.ns_groupgiftview);
		awardGiftView = (SVGAImageView) root.findViewById(R.id.ns_award_giftview);
		giftMarquee = (TextViewRunway) root.findViewById(R.id.ns_live_gift_marquee);

		contentPager = (ViewPager) root.findViewById(R.id.moretab_viewPager);
		// A limit of 3 is more than the two pages, so neither tab fragment is destroyed when the
		// user swipes.
		contentPager.setOffscreenPageLimit(3);
		tabIndicator = (DiscoveryPagerTipsTabSrip) root.findViewById(R.id.moretab_indicator);
		chatPositionView = root.findViewById(R.id.chat_position_layout);
		effectsManager = new RoomWidgetController(liveVideoLayout, groupGiftLayout);

		chatFragment = new LiveChatFragment();
		chatFragment.setChatType(3);
		chatFragment.setChatCallback(this);
		tabFragments[0] = chatFragment;
		//这里分了聊天和更多两个tab
		moreFragment = new NewMoreFragment();
		tabFragments[1] = moreFragment;
		contentPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
		tabIndicator.selectTab(0);
		tabIndicator.setTabBottomMargin(0, 10, 0);
		tabIndicator.setTabTextColors(R.color.hall_indcator_select,
				R.color.hall_indcator_unselect);
		tabIndicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
		tabIndicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
		tabIndicator.setTabTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		tabIndicator.setViewPager(contentPager);
		tabIndicator.setOnPageChangeListener(new PagePositionListener(this));

		broadcastLayout = (LinearLayout) root.findViewById(R.id.live_broadcast_linear);
		broadcastMarquee = (TextViewRunway) broadcastLayout.findViewById(R.id.runway);
		showGiftStub = (ViewStub) root.findViewById(R.id.vs_showgift_layout);
		// roomInfo is still null at this point, because the enter-room request has not been sent
		// yet.
		showGiftManager = new GiftViewManager(getContext(), showGiftStub, roomInfo);
		redPacketLayout = (FrameLayout) root.findViewById(R.id.fl_redpacket);
		effectsToggleView = (ImageView) root.findViewById(R.id.zodiac_effects);
		ImageView instructionButton = (ImageView) root.findViewById(R.id.zodiac_instruction);
		ViewFitterUtilKt.setVisibleOrGoneSafe(instructionButton, false);
		instructionButton.setOnClickListener(this);
		effectsToggleView.setOnClickListener(this);
		// The icon reflects the stored effects setting. onClick toggles both the setting and the
		// icon together.
		if (effectsSettings.isEnabled()) {
			effectsToggleView.setImageResource(R.drawable.zodiac_open_effectse);
		} else {
			effectsToggleView.setImageResource(R.drawable.zodiac_close_effects);
		}
		ResizeLayout rl = (ResizeLayout) root.findViewById(R.id.resizelayout);
		rl.setOnKeyboardShowListener(new KeyboardCallback(this));
		luckDrawStub = (ViewStub) root.findViewById(R.id.live_luckdraw_stub);

		ImageView backBtn = (ImageView) root.findViewById(com.ixvavel.xjj.R.id.iv_back);
		backBtn.setOnClickListener(this);
		root.findViewById(R.id.rl_coin_value).setOnClickListener(this);
		root.findViewById(R.id.rl_dian_value).setOnClickListener(this);
		dianValueView = (TextView) root.findViewById(R.id.tv_dian_value);
		coinValueView = (TextView) root.findViewById(R.id.tv_coin_value);

		// Shows the cached balances now. onResume refreshes them again, and handler messages 24
		// and 104 also update them.
		refreshBalances();

		historyButton = (ImageView) root.findViewById(R.id.iv_zodiac_history);
		historyButton.setOnClickListener(this);

	}

	private void enterRoom() {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		NSRequestParams requestParams = new NSRequestParams();
		requestParams.put("rid", roomId);
		requestParams.put("mac", AppGlobals.packageSuffix);
		UserBase currentUser = AppGlobals.currentUser;
		if (currentUser != null) {
			// The token is sent only when a user is logged in. Without it the request carries only
			// the room id and the suffix value.
			requestParams.put("token", currentUser.getToken());
		}
		client.getWithParams("https://api.liveroom.example/v2/room_live/enterRoom", requestParams,
				new EnterRoomResponseHandler(ZodiacGameFragment.this));
	}

	private void loadBetRecord() {
		NSRequestParams requestParams = new NSRequestParams();
		ZodiacHistoryHandler requestHandler = new ZodiacHistoryHandler(ZodiacGameFragment.this);
		// The request has no parameters. ZodiacHistoryHandler receives the response and is sent
		// after a successful room entry.
		NSAsyncHttpClient.getInstance().getWithParams("https://www.liveroom.example/game/loveBet/getBetRecord", requestParams, requestHandler);
	}

	//刷新余额的显示
	private void refreshBalances() {
		// Does nothing without a current user. Either text view may be null if this runs before
		// bindControlViews.
		if (AppGlobals.currentUser != null) {
			if (dianValueView != null) {
				dianValueView.setText("" + AppGlobals.currentUser.getTokencoin());
			}
			if (coinValueView != null) {
				coinValueView.setText("" + AppGlobals.currentUser.getMoney());
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == com.ixvavel.xjj.R.id.close) {
			if (instructionPopup != null && instructionPopup.isShowing()) {
				instructionPopup.dismiss();
			}
		} else if (id == com.ixvavel.xjj.R.id.iv_back) {
			// While a round is in progress, back asks for confirmation instead of leaving at once.
			if (cupidView != null && cupidView.isInGame()) {
				confirmExitGame();
				return;
			}
			clearList();
		} else if (id == R.id.iv_zodiac_history) {
			showHistoryPopup();
		} else if (id == R.id.rl_coin_value || id == R.id.rl_dian_value) {
			// Both balance areas open the same payment screen.
			ZhiFuActivity.Companion.start(getActivity());
		} else if (id == R.id.zodiac_effects) {
			if (effectsSettings.isEnabled()) {
				effectsSettings.setEnabled(false);
				effectsToggleView.setImageResource(R.drawable.zodiac_close_effects);
			} else {
				effectsSettings.setEnabled(true);
				effectsToggleView.setImageResource(R.drawable.zodiac_open_effectse);
			}
		} else if (id == R.id.zodiac_instruction) {
			showInstructionPopup();
		}
	}

	// 退出房间
	@Override
	public void clearList() {
		// With more than one back stack entry, only this fragment is popped. Otherwise the
		// activity finishes. Either way the clients, views and handler are released. Fields set
		// to null here make later callbacks skip their work.
		FragmentManager fm1 = getFragmentManager();
		// popped records whether this fragment was removed from the back stack or the activity was
		// finished. The broadcasts at the end depend on it.
		boolean popped = fm1 != null && fm1.getBackStackEntryCount() > 1;
		if (popped) {
			Log.e(TAG, fm1.getBackStackEntryCount() + "STACK");
			fm1.popBackStack();
		} else if (getActivity() != null) {
			getActivity().finish();
		}
		if (giftMarquee != null) {
			giftMarquee.stopScroll();
		}
		if (broadcastMarquee != null) {
			broadcastMarquee.stopScroll();
		}
		if (cupidView != null) {
			// cupidView is nulled after release, so game messages arriving later skip their
			// CupidView updates.
			cupidView.release();
			cupidView = null;
		}
		if (giftDisplayManager != null) {
			giftDisplayManager.clearSelection();
		}
		if (showGiftManager != null) {
			showGiftManager.release();
		}
		if (luckDrawManager != null) {
			luckDrawManager.exit();
			luckDrawManager = null;
		}
		if (gameChannel != null) {
			gameChannel.release();
			gameChannel = null;
		}
		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
			// Removing all callbacks drops any pending history refresh or exit reset. The handler
			// can still be reached through the clients until they release it.
			uiHandler = null;
		}
		// The close and badge broadcasts are sent only when the whole activity is finishing, not
		// when this fragment was just popped.
		if (!popped) {
			BroadcastHelper.getInstance().sendBroadcast("action_closeing_liveroom",
					1048581, null);
			BroadcastHelper.getInstance().sendBroadcast("action_refersh_badge",
					1048581, null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back follows three paths. During a round it asks for confirmation. Outside a round, a
		// first press sets exitPending and shows a toast, and a second press within 2000 ms
		// leaves. For example, presses 1500 ms apart leave the room, but presses 2500 ms apart
		// show the toast twice.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cupidView != null && cupidView.isInGame()) {
				confirmExitGame();
			} else if (!exitPending) {
				exitPending = true;
				ToastUtils.showToastWithContext(getActivity(), "再按一次退出游戏房");
				if (uiHandler != null) {
					uiHandler.sendEmptyMessageDelayed(MSG_EXIT_RESET, EXIT_CONFIRM_DELAY);
				}
			} else {
				clearList();
			}
			return false;
		}
		// Every key other than back returns true, and back itself returns false.
		return true;
	}

	private void confirmExitGame() {
		AppUtils.showConfirmDialog(getActivity(), getString(R.string.exit_cupid_game), getString(R.string.ensure), getString(R.string.hall_cacle),
				R.color.color_333333, R.color.color_ff3030,
				new AppUtils.ConfirmCallback() {
					// Only confirming leaves the room; cancelling keeps the game running.
					@Override
					public void confirm(String input) {
						clearList();
					}

					@Override
					public void cancle() {
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsUtil.pageEnd("十二生肖");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsUtil.pageStart("十二生肖");
		refreshBalances();
	}

	@Override
	public void replaySettlements() {
		if (systemMessages != null && chatFragment != null) {
			for (ChatMessage msg : systemMessages) {
				if (msg.getMsgId() == -7) {
					chatFragment.addChatMessage(msg);
					continue;
				}
				msg.setMsgId(-5);
				msg.setGameName("爱神之箭");
				chatFragment.addChatMessage(msg);
				if (AppGlobals.currentUser != null) {
					if (AppGlobals.currentUser.getUid() == msg.getUid()) {
						msg.setMsgId(-6);
						chatFragment.addChatMessage(msg);
						AppGlobals.currentUser.setMoney(msg.getMoney());
						AppGlobals.currentUser.setTokencoin(msg.getTokencoin());
						refreshBalances();
					}
				}
			}
		}
	}

	private static class GameHandler extends Handler {

		/**
		 * A soft reference lets the fragment be reclaimed while messages are still queued. Each
		 * message checks it and does nothing once it has been cleared.
		 */
		private final SoftReference<ZodiacGameFragment> outerRef;

		public GameHandler(ZodiacGameFragment reference) {
			outerRef = new SoftReference<>(reference);
		}

		@Override
		public void handleMessage(@NonNull @NotNull Message msg) {
			if (outerRef == null) {
				return;
			}
			ZodiacGameFragment outer = outerRef.get();
			if (outer == null) {
				return;
			}
			switch (msg.what) {
				case MSG_HISTORY_REFRESH:
					// Rebuilds the list only while the popup is open. It swaps in a fresh copy of
					// historyItems and, if the popup opened empty, reveals the list and hides the
					// empty view.
					if (outer.historyPopup != null && outer.historyPopup.isShowing()) {
						if (outer.historyAdapter != null) {
							if (outer.historyEmpty) {
								outer.historyListView.setVisibility(View.VISIBLE);
								outer.historyEmptyLayout.setVisibility(View.INVISIBLE);
							}
							outer.historyAdapter = new ZodiacHistoryAdapter(outer.getActivity(), new ArrayList<ZodiacHistoryItem>(outer.historyItems), outer.layoutInflater, null, 2);
							outer.historyListView.setAdapter(outer.historyAdapter);
						}
					}
					break;
				case MSG_EXIT_RESET:
					outer.exitPending = false;
					break;
				case 6001:
					ToastUtils.showToast(outer.getActivity(), "游戏端口异常，请联系客服");
					break;
				case 80000: {
					// msg.obj is a JSON string for the chat client. An empty string is ignored.
					String message = (String) msg.obj;
					if ("".equals(message)) {
						return;
					}
					ChatMessage chatMessage = new ChatMessage();
					chatMessage.parseJson(message);
					// Every parsed message goes into chat except msgId 1001 from a uid below
					// 10000000.
					if (chatMessage.getMsgId() != 1001 || chatMessage.getUid() >= 10000000L) {
						outer.chatFragment.addChatMessage(chatMessage);
					}
					switch (chatMessage.getMsgId()) {
						case 2:
							// The audience count comes from the message's roomcount field and is
							// only logged here.
							outer.audienceCount = chatMessage.getJsonObj().optInt("roomcount");
							Log.i("ZodiacFragment", "用户离房   观众数  == " + outer.audienceCount);
							if (chatMessage.getUid() < 10000000L) {
								return;
							}
							break;
						case 21: {
							String content = chatMessage.getContent();
							// Scrolls the text across the video box using the screen width and the
							// video height saved in bindControlViews.
							outer.effectsManager.showScrollText(outer.liveVideoLayout, content, outer.screenWidth, outer.videoHeight);
							break;
						}
						case 36:
							if (outer.giftDisplayManager != null) {
								outer.giftDisplayManager.updateGiftNum(chatMessage.getGid(), chatMessage.getGiftCount());
							}
							break;
						case 1001:
							break;
						case 3001:
							if (chatMessage.getCode() == 3) {
								ToastUtils.showToastWithContext(outer.getActivity(), "您说话太快了,我想静静了～");
							} else if (chatMessage.getCode() == 8) {
								ToastUtils.showToastWithContext(outer.getActivity(), "您已经被禁言了。");
							} else {
								ToastUtils.showToastWithContext(outer.getActivity(), "发送内容包含敏感词");
							}
							break;
						case 8:
							// Gift effects and the gift tip run only while effects are enabled.
							// Otherwise the gift is shown only as a chat line.
							if (outer.effectsSettings.isEnabled()) {

								outer.showGiftManager.getQueueManager().addMessage(chatMessage);
								outer.showGiftTip(outer.showGiftManager.getQueueManager().getTipMessage(chatMessage));

								outer.effectsManager.handleGiftMessage(chatMessage, outer.screenWidth, outer.videoHeight);

							}
							break;
						case 9:
							// The award animation plays only for a win multiple of 500 or more,
							// and only with effects enabled.
							if (chatMessage.getWin_beishu() >= 500 && outer.effectsSettings.isEnabled()) {
								outer.effectsManager.playSvga(outer.awardGiftView, chatMessage.getWin_beishu());
							}
							break;
						case 12:
						case 13:
							break;
						case 16: {
							UserBase tempUser = AppGlobals.currentUser;
							// Messages 16, 17 and 18 act only when the target uid matches the
							// current user. They mute, unmute, or remove the user from the room.
							if (tempUser != null && tempUser.getUid() == chatMessage.getDstuid()) {
								AppUtils.showMessage("您被禁言");
								outer.userListManager.muted = true;
							}
							break;
						}
						case 17: {
							UserBase tempUser = AppGlobals.currentUser;
							if (tempUser != null && tempUser.getUid() == chatMessage.getDstuid()) {
								AppUtils.showMessage("您被解除禁言");
								outer.userListManager.muted = false;
							}
							break;
						}
						case 18: {
							UserBase tempUser = AppGlobals.currentUser;
							if (tempUser != null && tempUser.getUid() == chatMessage.getDstuid()) {
								AppUtils.showMessage("您被踢出房间");
								outer.clearList();
							}
							break;
						}
						case 19: {
							int code = chatMessage.getCode();
							// Code 200 needs no action. Code 2 and every other code both show a
							// toast and leave the room, each with its own text.
							if (code != 200) {
								if (code == 2) {
									ToastUtils.showToastWithContext(outer.getActivity(), "您的帐号在其他地方登录了，直播间连接已断开。");
									outer.clearList();
									break;
								}
								ToastUtils.showToastWithContext(outer.getActivity(), "账号异常，请重新登录   code = " + code);
								outer.clearList();
							}
							break;
						}
						case 24:
							if (AppGlobals.currentUser == null || chatMessage.getUpdateUsers() == null) {
								return;
							}
							// Copies the money and token coin of the entry matching the current
							// user into the cached user, then refreshes the labels.
							for (UserBase user : chatMessage.getUpdateUsers()) {
								if (AppGlobals.currentUser.getUid() == user.getUid()) {
									AppGlobals.currentUser.setMoney(user.getMoney());
									AppGlobals.currentUser.setTokencoin(user.getTokencoin());
									outer.refreshBalances();
								}
							}
							return;
						case 26: {
							UserBase tempUser = AppGlobals.currentUser;
							if (tempUser != null && tempUser.getUid() == chatMessage.getUid()) {
								if (outer.giftDisplayManager != null) {
									outer.giftDisplayManager.addGiftToBag(chatMessage.getGid(), chatMessage.getGiftCount(),
											chatMessage.getGiftName());
								}
							}
							return;
						}
						default:
							return;
					}
					break;
				}
				case 80001:
					if (outer.luckDrawManager != null) {
						outer.luckDrawManager.login();
					}
					break;
				case 90000: {
					Object o = msg.obj;
					// msg.obj may carry several JSON game messages separated by newlines. Each
					// line is parsed on its own, and lines that parse to null are skipped.
					if (o != null && !"".equals((String) o)) {
						Gson gson = new Gson();
						String ms = (String) msg.obj;
						String[] msgArr = ms.split("\n");
						for (String str : msgArr) {
							GameMessage gameMessage = gson.fromJson(str, GameMessage.class);
							LogUtil2.log("json msg  = " + ms);
							if (gameMessage == null) {
								continue;
							}
							switch (gameMessage.getMsghead().getMsgid()) {
								case 100:
									// Status 1 maps to bet state 2 and status 2 maps to bet state
									// 3. Any other status leaves the view unchanged.
									if (gameMessage.getMsgbody().getStatus() == 1) {
										if (outer.cupidView != null) {
											outer.cupidView.updateBetState(2, gameMessage);
										}
									} else if (gameMessage.getMsgbody().getStatus() == 2) {
										if (outer.cupidView != null) {
											outer.cupidView.updateBetState(3, gameMessage);
										}
									}
									break;
								case 102:
									if (outer.cupidView != null) {
										//投注返回的结果
										outer.cupidView.setBetResult(gameMessage.getMsgbody());
									}
									break;
								case 104: {

									ZodiacHistoryItem item = new ZodiacHistoryItem();
									item.setTime(gameMessage.getMsgbody().getTime());
									item.setWinId(gameMessage.getMsgbody().getWinId());
									item.setWinName(gameMessage.getMsgbody().getWinName());
									// New results go to the front and the tail is trimmed to ten.
									// For example, with ten stored, the eleventh result pushes out
									// the oldest one.
									outer.historyItems.add(0, item);
									while (outer.historyItems.size() > 10) {
										outer.historyItems.remove(outer.historyItems.size() - 1);
									}
									// A refresh is queued only while the history popup is open,
									// and it fires 9200 ms later. A popup opened later copies
									// historyItems.
									if (outer.historyPopup != null && outer.historyPopup.isShowing()) {
										outer.uiHandler.sendEmptyMessageDelayed(MSG_HISTORY_REFRESH, 9200);
									}
									if (outer.systemMessages == null) {
										outer.systemMessages = new ArrayList<>();
									}
									// The summary is rebuilt every round. It is cleared, then gets
									// one -7 header naming the chosen result, then one entry per
									// user. replaySettlements relies on this shape.
									outer.systemMessages.clear();
									ChatMessage msg01 = new ChatMessage();
									msg01.setMsgId(-7);
									msg01.setContent("【系统消息】 本轮丘比特选中了：");
									List<ZodiacGiftInfo> gifts = new ArrayList<>();
									ZodiacGiftInfo gift = new ZodiacGiftInfo();
									gift.setMessage(gameMessage.getMsgbody().getWinId() == null ? "" : AppUtils.getWinName(gameMessage.getMsgbody().getWinId()));
									gift.setGid("" + AppUtils.getWinGiftId(gameMessage.getMsgbody().getWinId()));
									gifts.add(gift);
									msg01.setGifts(gifts);
									outer.systemMessages.add(msg01);

									for (GameUserInfo info : gameMessage.getMsgbody().getUsers()) {
										// 总价拆分为三种礼物的数量
										long allPrice = info.getAllPrice();
										// The total price is split into three gift counts by digit
										// groups. For example, 234567 gives 2 of gift 100024
										// (234567 / 100000), 34 of gift 2000214 (34567 / 1000),
										// and 5.67 of gift 1 (567 / 100f). A zero count adds no
										// entry.
										int bjdwh = (int) (allPrice / 100000);
										int sh = (int) ((allPrice % 100000) / 1000);
										float tqw = (allPrice % 1000) / 100f;
										List<ZodiacGiftInfo> gifts2 = new ArrayList<>();
										if (bjdwh > 0) {
											ZodiacGiftInfo gift2 = new ZodiacGiftInfo();
											gift2.setMessage(bjdwh + "辆兰博基尼");
											gift2.setGid("100024");
											gifts2.add(gift2);
										}
										if (sh > 0) {
											ZodiacGiftInfo gift2 = new ZodiacGiftInfo();
											gift2.setMessage(sh + "个小色孩");
											gift2.setGid("2000214");
											gifts2.add(gift2);
										}
										if (tqw > 0) {
											ZodiacGiftInfo gift2 = new ZodiacGiftInfo();
											gift2.setMessage(tqw + "个红玫瑰");
											gift2.setGid("1");
											gifts2.add(gift2);
										}

										ChatMessage chatMessage1 = new ChatMessage();
										chatMessage1.setNickname(info.getNickname() == null ? "" : info.getNickname());
										chatMessage1.setGifts(gifts2);
										// The uid arrives as a string and is parsed here. A
										// non-numeric uid throws NumberFormatException.
										chatMessage1.setUid(Long.parseLong(info.getUid()));
										//个人余额更新
										chatMessage1.setMoney(info.getMoney());
										chatMessage1.setTokencoin(info.getTokencoin());
										outer.systemMessages.add(chatMessage1);
									}
									//结果返回
									if (gameMessage.getMsgbody() != null && outer.cupidView != null) {
										// The winner animation runs only when a win id is present,
										// even though the summary above is built either way.
										if (!UserChecks.isEmptyString(gameMessage.getMsgbody().getWinId())) {
											outer.cupidView.showWinner(gameMessage.getMsgbody().getWinId());
										}
									}
									break;
								}
								case 111:
									// Result 0 applies the bet status. Result 2 means a login
									// elsewhere and leaves the room. Any other result replaces the
									// game client, reinitialises it with the same handler and
									// roomInfo, and reconnects.
									if (gameMessage.getMsgbody().getResult() == 0) {
										LogUtil2.log("msg  = " + gameMessage.getMsgbody());
										switch (gameMessage.getMsgbody().getStatus()) {
											// Status 1 sets bet state 2 and applies the bet
											// result. Statuses 2 and 3 both set bet state 1.
											case 1:
												if (outer.cupidView != null) {
													outer.cupidView.updateBetState(2, gameMessage);
													outer.cupidView.setBetResult(gameMessage.getMsgbody());
												}
												break;
											case 2:
												if (outer.cupidView != null) {
													outer.cupidView.updateBetState(1, gameMessage);
												}
												break;
											case 3:
												if (outer.cupidView != null) {
													outer.cupidView.updateBetState(1, gameMessage);
												}
												break;
											default:
												break;
										}
									} else if (gameMessage.getMsgbody().getResult() == 2) {
										ToastUtils.showToastWithContext(outer.getActivity(), "您的帐号在其他地方登录了，游戏连接已断开。");
										outer.clearList();
									} else {
										// Reconnection happens only while a game client exists.
										// After clearList has nulled it, nothing is reconnected.
										if (outer.gameChannel != null) {
											outer.gameChannel.release();
											outer.gameChannel = NetworkClient.getInstance();
											outer.gameChannel.init(AppGlobals.currentUser, outer.uiHandler, outer.roomInfo);
											outer.gameChannel.connect();
										}
									}
									break;
								default:
									break;
							}
						}
						break;
					}
					return;
				}
				case 90001:
					// Logs in on the game client. Without one, the user is told to re-enter the
					// room.
					if (outer.gameChannel != null) {
						outer.gameChannel.login();
					} else {
						ToastUtils.showToast(outer.getActivity(), "游戏链接异常，请重新进房。");
					}
					break;
				default:
					break;
			}
		}
	}

	private void resumeChatPlayback() {
		// Closes the chat input when it is open and the saved tab is 0 or 1.
		if (0 == currentTab || 1 == currentTab) {
			if (chatFragment.isInputShowing()) {
				chatFragment.hideInput();
			}
		}
	}

	// 供进房请求的回调使用
	static void onEnterRoomResult(ZodiacGameFragment fragment, EnterRoomResultInfo result) {
		fragment.handleEnterResult(result);
	}

	private void handleEnterResult(EnterRoomResultInfo result) {
		// On code 200, a blocked or kicked user is sent out before any field is set. Otherwise
		// roomInfo is stored, both clients connect through uiHandler, and the gift and chat-send
		// controllers are built. The bet record is loaded last.
		if (result.getCode() == 200) {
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
			roomInfo = data;
			chatFragment.resetMessages(AppGlobals.currentUser);
			chatFragment.setInputState(data.getFbdChat());
			//初始化弹幕socket
			luckDrawManager = LiveChatClientManager.getInstance();
			// The chat client and the game client share uiHandler. Their messages arrive as codes
			// 80000/80001 and 90000/90001 in GameHandler.
			luckDrawManager.init(AppGlobals.currentUser, uiHandler, data);
			luckDrawManager.connect();
			//初始化游戏socket
			gameChannel = NetworkClient.getInstance();
			gameChannel.init(AppGlobals.currentUser, uiHandler, data);
			gameChannel.connect();
			if (cupidView != null) {
				cupidView.bindNetwork(gameChannel);
			}
			userListManager = new ChatSendController(getActivity(), luckDrawManager, this, true);
			if (data.isbanspeek()) {
				userListManager.muted = true;
			}
			giftDisplayManager = new GiftManager(this, contentPager, 3, roomId, inputLayoutStub);
			// The artist uid is parsed with Long.valueOf and throws on a non-numeric value. That
			// user becomes the default private-chat and gift target.
			UserBase userBase = new UserBase(Long.valueOf(data.getArtistuid()).longValue(), data.getNickname());
			userListManager.selectPrivateUser(userBase);
			giftDisplayManager.setTargetUser(userBase);
			//新人红包的展示
			if (data != null && data.getRedbag() != null) {
				// Created at most once, and only when the room data carries a red bag.
				if (redPacketController == null) {
					redPacketController = new RedPacketController(getActivity(), redPacketLayout, data);
				}
			}
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadBetRecord();
		} else if (4401 == result.getCode()) {
			ToastUtils.showToastWithContext(getActivity(), "已在黑名单");
			clearList();
		} else if (4402 == result.getCode()) {
			ToastUtils.showToastWithContext(getActivity(), "已在房间中");
			clearList();
		} else if (4000 == result.getCode()) {
			ToastUtils.showToastWithContext(getActivity(), "网络异常，请检查网络连接");
			clearList();
		} else {
			String error = result.getMessage();
			if (TextUtils.isEmpty(error)) {
				error = "初始化信息失败，请重试";
			}
			ToastUtils.showToastWithContext(getActivity(), error + " 错误码：" + result.getCode());
			clearList();
		}
	}

	private void showGiftTip(String message) {
		if (showGiftManager != null) {
			// If slot one is idle, it is started with event 3910. If slot one is busy, event 3911
			// starts slot two, but only when slot two is idle and slot one's pending message is
			// empty or differs from this one.
			if (showGiftManager.slotOneActive) {
				// first slot
				if (TextUtils.isEmpty(showGiftManager.slotOnePendingMessage) || !showGiftManager.slotOnePendingMessage.equals(message)) {
					if (!showGiftManager.slotTwoActive) {
						LogUtil2.log("MBLiveGiftViewManager", "2号展示位   开始吃消息");
						showGiftManager.dispatchEvent(3911, "");
					}
				}
			} else {
				LogUtil2.log("MBLiveGiftViewManager", "1号展示位   开始消息");
				showGiftManager.dispatchEvent(3910, "");
			}
		}
	}

	private void showInstructionPopup() {
		if (instructionDialog == null) {
			instructionDialog = new CupidRuleWindow(getContext());
		}
		// Centres a 300 dp-wide window vertically in short-side units. For example, a 1080 px
		// short side with 300 dp equal to 900 px gives an offset of (1080 - 900) / 2 = 90 px.
		int dpToPx = (AppGlobals.getShortSide(getActivity()) - CommonUtil.dpToPx(getActivity(), 300)) / 2;
		instructionDialog.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dpToPx);
	}

	private void showHistoryPopup() {
		// A new popup and list are built on every open. GameHandler's refresh relies on these
		// fields pointing to the latest popup.
		layoutInflater = LayoutInflater.from(getActivity());
		View contentView = layoutInflater.inflate(R.layout.zodiac_history_new, null);
		historyListView = (ListView) contentView.findViewById(R.id.zodiac_history_lv);
		historyEmptyLayout = (LinearLayout) contentView.findViewById(R.id.zodiac_history_nodata_rl);
		ImageView close = (ImageView) contentView.findViewById(R.id.btn_close);
		// Wrap-content size (-2), and focusable so it takes input. The transparent background
		// drawable is set just below.
		historyPopup = new PopupWindow(contentView, -2, -2, true);
		historyPopup.setBackgroundDrawable(new ColorDrawable(0));
		historyPopup.setAnimationStyle(R.style.popShowZodiacHistoryAnimStyle);
		int dpToPx = CommonUtil.dpToPx(getActivity(), 80);
		historyPopup.showAtLocation(getView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, dpToPx);
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		// Dims the whole activity window while the popup is open.
		params.alpha = 0.39f;
		getActivity().getWindow().setAttributes(params);
		historyPopup.setOnDismissListener(new ZodiacGameHistoryDismissListener(this));
		close.setOnClickListener(new PopupDismissClickListener(this));
		// The adapter gets a copy of historyItems, so results added later appear only after the
		// delayed MSG_HISTORY_REFRESH. historyEmpty records which view is shown, so that refresh
		// can swap them.
		if (historyItems != null && historyItems.size() > 0) {
			historyEmpty = false;
			historyListView.setVisibility(View.VISIBLE);
			historyEmptyLayout.setVisibility(View.INVISIBLE);
			historyAdapter = new ZodiacHistoryAdapter(getActivity(), new ArrayList<ZodiacHistoryItem>(historyItems), layoutInflater, null, 2);
			historyListView.setAdapter(historyAdapter);
		} else {
			historyEmpty = true;
			historyListView.setVisibility(View.INVISIBLE);
			historyEmptyLayout.setVisibility(View.VISIBLE);
			historyAdapter = new ZodiacHistoryAdapter(getActivity(), new ArrayList<ZodiacHistoryItem>(), layoutInflater, null, 2);
			historyListView.setAdapter(historyAdapter);
		}
	}

}
