/*
 * Runs one live room screen. It reads the anchor passed in the arguments, asks the room API to
 * enter, and on a successful result stores the room, builds a two-page pager (an empty page and a
 * chat page chosen by room type) and forms the stream URL as domain plus flow. Play, pause, stop,
 * line and PK changes go out as broadcast bundles carrying an "act" or "pk_act" code, and play
 * status comes back through onReceive. A MainHandler that holds the fragment softly runs the
 * delayed work: play retries, the back-press window, the luck countdown, the anchor-offline check
 * and opening a game version from the launch intent. leaveRoom clears and nulls that handler,
 * after which handler-guarded posts are skipped and handleEnterResult returns early.
 */
package com.ixvavel.sixninexiu.fragment;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomGuideActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.LogUtil3;
import com.ixvavel.sixninexiu.common.util.PlayEndDialog;
import com.ixvavel.sixninexiu.common.util.RoomConnectApi;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.manager.LeaveRoomManager;
import com.ixvavel.sixninexiu.data.NotificationDbHelper;
import com.ixvavel.sixninexiu.fragment.liveroom2.BaseLiveChatFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.pay.PayOrderManager;
import com.ixvavel.sixninexiu.view.ForbidViewPager;
import com.ixvavel.sixninexiu.view.dialog.RemindDialogNew;
import com.ixvavel.sixninexiu.view.dialog.TianLaiDialog;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LiveRoomFragment extends BaseBroadcastFragment implements View.OnClickListener{
	/**
	 * Room id as a string, set from the anchor's rid in onCreateView and used for entry, the
	 * watermark and cancelling a connect request.
	 */
	String roomId;
	/**
	 * Server room data, null until handleEnterResult accepts a 200 result; many handlers return
	 * early or skip work while it is null.
	 */
	private RoomInfo roomInfo;
	/**
	 * Starts as the anchor's type from the arguments and is replaced by the server's type on
	 * entry; it picks the chat page, the voice play mode and the exit path.
	 */
	private int roomType;
	/**
	 * Set once the guide-result retry has run, so later guide results in onActivityResult do not
	 * queue it again.
	 */
	boolean isPendingRetry = false;
	ImageView giftShowImage;
	private ImageView childrenModeImage;
	private TextView roomIdText;
	private UMShareAPI shareApi;
	/**
	 * Two pages: index 0 is the empty page and 1 the chat page; teens mode and landscape move it
	 * to 0.
	 */
	public ForbidViewPager viewPager;
	BaseLiveChatFragment liveFragment;
	/**
	 * Built by initFragments as {empty, chat}; once it is non-empty, later entries such as
	 * reloadRoom reuse the same pages.
	 */
	private Fragment[] fragments;
	private View closeButton;
	private RelativeLayout closeLayout;
	private RelativeLayout pkVideoLayout;
	private View pkVideoClickView;
	private ImageView pkCloseImage;
	private ImageView pkVideoCloseImage;

	/**
	 * Line number parsed from server strings (videoline, the mic line) or from setPlayInfo, and
	 * sent as the current line in requestSwitchLine; a non-numeric string throws
	 * NumberFormatException at the parse.
	 */
	private int videoLine;

	public static final int REQUEST_LIVE_ROOM = 1111;
	private static final int ACTIVITY_RESULT_REFRESH = 20;
    /**
     * Overwritten in initView from ConfigPrefs.isMsgShowAll(), so the true default holds only
     * until the view is built.
     */
    public boolean allowSwitch = true;
    /**
     * True only while a type 5 room is in landscape; it sends the close button and back key to the
     * chat page's screen button and keeps the play-end dialog hidden.
     */
    private boolean fullScreen = false;
	/**
	 * False for the first enter result; on later results, such as after reloadRoom, a 123325
	 * control bundle is sent before the stream restarts.
	 */
	private boolean hasEnteredRoom = false;
	AnchorInfo anchorInfo;
	private boolean isBackPending = false;//返回按钮是否点击
	private static final int MSG_RESET_BACK_FLAG = 5001;
	/**
	 * Length of the back-press window: a second back within 2000 ms of a first press that was
	 * allowed through goes to showExitDialog.
	 */
	private static final int BACK_CONFIRM_DELAY_MS = 2000;

	private ImageView halfBgImage;
	private PKAnchorInfo pkAnchorInfo;
	/**
	 * Play-end dialog, created lazily by showOffLine or handleEnterResult, dismissed on pause,
	 * released on destroy and updated by follow broadcasts.
	 */
	private PlayEndDialog offlineHelper;
	/**
	 * 1 after a pause broadcast paused playback; onResume restarts the stream and resets it to 0
	 * when the room is live.
	 */
	public int pauseState = 0;
	public boolean pkPlaying = false;//pk视频是否在播放

	private static final int MSG_RETRY_AUTO_PLAY = 5002;
	/**
	 * Gate for scheduleRetry: an error posts a retry only while this is true; posting clears it
	 * and running the retry sets it again, so scheduleRetry keeps at most one retry queued.
	 */
	private AtomicBoolean autoPlayPending = new AtomicBoolean(true);
	/**
	 * Current line, 0 being the default; setPlayInfo resets it to 0 and switchLine compares
	 * requests against it.
	 */
	public int lineState = 0;
	/**
	 * Full stream URL, domain followed by flow; startPlayUrl, resumePlay and switchLine use it,
	 * and an empty value makes startPlayUrl leave the room.
	 */
	public String rtmpUrl;
	private String videoRid;
	String videoFlow;
	public String videoDomain;
	private static final String TAG = LiveRoomFragment.class.getSimpleName();

	private static final int MSG_RETRY_PLAY = 69;
	private static final int MSG_LOAD_INTENT_VERSION = 70;
	/**
	 * Delay between the guide retry and reading the game version from the launch intent.
	 */
	private static final int RETRY_DELAY_MS = 1500;
	/**
	 * Values of "act" in act_mb_play_status: a start resets retryCount to 0, an error goes to
	 * scheduleRetry.
	 */
	public static final int STATUS_START = 600;
	public static final int STATUS_ERROR = 601;
	private static final int MSG_SHOW_VERSION = 81;

	/**
	 * Shared flag cleared when a room view is created and set when a type 5 room rotates.
	 */
	public static boolean sNeedRefresh;
	private static boolean isOpen;
	/**
	 * The "bundle" extra of the activity intent, stored by MSG_LOAD_INTENT_VERSION;
	 * MSG_SHOW_VERSION rereads its Version and does nothing until it is set.
	 */
	private Bundle intentBundle;

	/**
	 * Set to 1 when an offline result arrives while the fragment is not added; onStart then runs
	 * showFragmentVideo(1) and clears it.
	 */
	private int pendingShowStatus = 0;
	/**
	 * Seconds left, lowered by one per MSG_LUCK_COUNTDOWN tick.
	 */
	public int luckCountdown;
	public static final int MSG_LUCK_COUNTDOWN = 250;
	public static final int MSG_ARTIST_CHECK = 111000;
	int selectedIndex = -1;
	/**
	 * Nulled by leaveRoom and onDestroy; code that posts to it checks for null first.
	 */
	MainHandler handler = new MainHandler(this);

	public static boolean isRoomOpen() {
		return isOpen;
	}

	/**
	 * Holds the fragment through a SoftReference, so a message arriving after the fragment was
	 * collected is dropped rather than keeping it alive; it uses the looper of the thread that
	 * constructs the fragment.
	 */
	static class MainHandler extends Handler {
		private final SoftReference<LiveRoomFragment> mFragmentPtr;

		public MainHandler(LiveRoomFragment fragment) {
			mFragmentPtr = new SoftReference<>(fragment);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			if (mFragmentPtr == null) return;
			LiveRoomFragment fragment = mFragmentPtr.get();
			if (fragment == null) return;
			switch (msg.what) {
				// Posted from onActivityResult after the guide closes; in teens mode nothing
				// follows, otherwise the version load is queued 1500 ms later.
				case MSG_RETRY_PLAY:
					if (TeensModeManager.INSTANCE.isTeensMode()) {
						return;
					}
					fragment.isPendingRetry = true;
					if (fragment.handler != null) {
						fragment.handler.sendEmptyMessageDelayed(MSG_LOAD_INTENT_VERSION, RETRY_DELAY_MS);
					}
					break;
				case MSG_LOAD_INTENT_VERSION:
					// Reads the launch intent each time this fires; a Version extra opens that
					// game through onGameVersion.
					fragment.intentBundle = fragment.getActivity().getIntent().getBundleExtra("bundle");
					if (fragment.intentBundle != null) {
						Version intentVersion = (Version) fragment.intentBundle.getSerializable("Version");
						if (intentVersion != null) {
							fragment.onGameVersion(intentVersion);
						}
					}
					break;
				// Reached through onGameVersion(null): rereads the stored bundle, so a version
				// that arrived before the room loaded is opened once roomInfo exists.
				case MSG_SHOW_VERSION:
					if (fragment.intentBundle == null) break;
					Version intentVersion = (Version) fragment.intentBundle.getSerializable("Version");
					if (intentVersion != null) {
						fragment.onGameVersion(intentVersion);
					}
					break;
				case LiveRoomFragment.MSG_LUCK_COUNTDOWN:
					// Example: a count of 3 becomes 2, 1 and then 0 at one-second steps; at 0 no
					// further tick is posted.
					if (fragment.luckCountdown > 0) {
						fragment.luckCountdown--;
						if (fragment.luckCountdown > 0 && fragment.handler != null) {
							fragment.handler.sendEmptyMessageDelayed(MSG_LUCK_COUNTDOWN, 1000);
						}
					}
					break;
				case LiveRoomFragment.MSG_ARTIST_CHECK:
					// Fires 3 s after scheduleArtistCheck unless cancelArtistCheck removed it.
					// Type 18 rooms stop play and show the voice background; rooms outside type 8
					// and the voice types show offline, stop both streams and reset the video
					// layout.
					ChatMessage followMsg = (ChatMessage) msg.obj;
					//只处理主播本人的消息
					if (fragment.roomInfo != null && followMsg.getUid() == fragment.roomInfo.getArtistuid()) {
						if (RoomUtils.isType18Room(fragment.roomInfo.getRoomType())) {
							fragment.stopPlay(true);
							fragment.pauseVoiceFragment();
						}//电台和语音房不处理
						else if (!(RoomUtils.isType8Room(fragment.roomInfo.getRoomType()) || RoomUtils.isVoiceRoom(fragment.roomInfo.getRoomType()))) {
							fragment.showOffLine();
							//关闭视频播放
							fragment.stopPlay(true);
							fragment.stopPKPlay();
							fragment.showFragmentVideo(1);
							AppUtils.logMessage("主播下播了，去别的房间看看吧。");
						}

					}
					break;
				case MSG_RESET_BACK_FLAG:
					//2秒重置退出标志位
					fragment.isBackPending = false;
					break;
				case MSG_RETRY_AUTO_PLAY:
					//这边处理播放出错
					if (fragment.retryCount < 20) {
						fragment.startPlayUrl();
						fragment.autoPlayPending.set(true);
						fragment.retryCount++;
					} else {
						if (fragment.roomType != 19) {
							fragment.showOffLine();
						}
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Binds the PK views, pager and close button from rootView, which must already be inflated;
	 * applyPlayerMode runs with the type from the arguments because the room is not loaded yet.
	 */
	private void initView() {
		initPkViews();
		viewPager = (ForbidViewPager) rootView.findViewById(R.id.vp_live_root);
		applyPlayerMode();
		halfBgImage = (ImageView) rootView.findViewById(R.id.mb_live_half_bg);
		closeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mblive_close);
		closeButton = rootView.findViewById(R.id.iv_mblive_close);
		closeButton.setOnClickListener(this);
        allowSwitch = ConfigPrefs.getInstance().isMsgShowAll();
	}

	/**
	 * Tells the activity's play manager whether this is a voice room; skipped when the activity or
	 * its manager is missing, and run again on network-switch broadcasts.
	 */
	private void applyPlayerMode() {
		MBLiveRoomActivity activity = (MBLiveRoomActivity) getActivity();
		if (activity == null || activity.playManager == null) return;
		activity.playManager.setVoiceMode(RoomUtils.isVoiceRoom(roomType));//设置语音播放模式
	}

	/**
	 * Tears down in order: pending messages and the handler first so no retry or check fires
	 * mid-teardown, then the shared in-room flags, the chat list, both streams and any in-flight
	 * enter request. The activity is finished here only when no chat page was ever created, for
	 * example when entry failed before initFragments ran.
	 */
	private void leaveRoom() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		RoomUtils.refreshPending = false;
		PushContants.ISINLIVEROOM = false;
		if (liveFragment != null) {
			liveFragment.clearList();
		}
		stopPKPlay();
		stopPlay(true);
		RoomApiHelper.Companion.getInstance().cancel(EnterRoomResultInfo.class);
		if (liveFragment == null && getActivity() != null) {
			getActivity().finish();
		}
	}

	/**
	 * Runs on the first accepted enter result. Room types 18 and 19 get VoiceRoomFragment and all
	 * others LiveRoomChatFragment; both pages take this as callback. The pager keeps both pages
	 * alive (offscreen limit 2) and opens on index 1, the chat page. isOpenEgg comes from the
	 * arguments and defaults to false.
	 */
	private void initFragments() {
		LogUtil2.debug("---initFragments--");
		LogUtil2.error("VoiceFragment  roomType  " + roomType);
		boolean isOpenEgg = getArguments() != null ? getArguments().getBoolean("isOpenEgg", false) : false;
		if (roomType == 19 || roomType == 18)/*18-电台*/{
			liveFragment = VoiceRoomFragment.newInstance(roomId,roomType,isOpenEgg);
		} else {
			liveFragment = LiveRoomChatFragment.newInstance(roomId,roomType,isOpenEgg);
		}
		LiveRoomEmptyFragment emptyFragment = new LiveRoomEmptyFragment();
		liveFragment.setLiveRoomCallback(this);
		emptyFragment.setCallback(this);
		fragments = new Fragment[]{emptyFragment,liveFragment};
		FragmentManager fm = getChildFragmentManager();
		if (viewPager != null) {
			viewPager.setPageMargin(0);
			viewPager.setOffscreenPageLimit(2);
			viewPager.setAdapter(new LivePagerAdapter(fm));
			viewPager.setCurrentItem(1);
			viewPager.addOnPageChangeListener(new GiftButtonPageChangeListener(this));
		}
	}

	/**
	 * Routes the PK close, PK-video close and video tap to onClick and starts the PK area hidden.
	 */
	private void initPkViews() {
		pkVideoLayout = (RelativeLayout) rootView.findViewById(R.id.fl_pk_videoview);
		pkVideoClickView = rootView.findViewById(R.id.view_video_click);
		pkCloseImage = (ImageView) rootView.findViewById(R.id.iv_pk_close_voide);
		pkVideoCloseImage = (ImageView) rootView.findViewById(R.id.iv_pkvideo_close);
		pkCloseImage.setOnClickListener(this);
		pkVideoCloseImage.setOnClickListener(this);
		pkVideoClickView.setOnClickListener(this);
		pkVideoLayout.setVisibility(View.GONE);
	}


	/**
	 * Immediate exit with no connect-state checks; showExitDialog uses it once the voice connect
	 * state allows leaving.
	 */
	final void exitRoom() {
		leaveRoom();
	}


	/**
	 * The watermark starts invisible until startPlayUrl fills in the room id; the gift button
	 * starts hidden.
	 */
	private void initGiftViews() {
		roomIdText = (TextView) rootView.findViewById(R.id.tv_live_watermark);
		roomIdText.setVisibility(View.INVISIBLE);
		giftShowImage = (ImageView) rootView.findViewById(R.id.iv_mb_liveroom_gift_show);
		childrenModeImage = (ImageView) rootView.findViewById(R.id.iv_mb_liveroom_childrenmodle);
		giftShowImage.setOnClickListener(this);
		childrenModeImage.setOnClickListener(this);
        giftShowImage.setVisibility(View.GONE);
	}



	/**
	 * Stops the gift queue and enters again; the existing pages are kept because handleEnterResult
	 * builds them only while fragments is empty. Used after login and for result code 20.
	 */
	void reloadRoom() {
		if (liveFragment != null) {
			liveFragment.stopGiftQueue();
		}
		enterRoom();
	}

	/**
	 * Applies teens mode: paging off, the pager on the empty page, the children-mode button shown
	 * and the gift button hidden. Needs the views from initView and initGiftViews.
	 */
	private void updateLayoutForMode() {
		if (viewPager == null || childrenModeImage == null || giftShowImage == null) {
			return;
		}
		if (TeensModeManager.INSTANCE.isTeensMode()) {
			viewPager.setPagingEnabled(false);
			viewPager.setCurrentItem(0);
		}
		boolean childrenMode = TeensModeManager.INSTANCE.isTeensMode();
		if (childrenMode) {
			childrenModeImage.setVisibility(View.VISIBLE);
			giftShowImage.setVisibility(View.GONE);
		}
	}

	private void checkRoomShowType() {
		if (liveFragment == null) return;
		if (liveFragment.rootView6 == null) return;
		if (liveFragment.roomInfo == null) return;
		if (liveFragment.liveContainer == null) return;
		if (roomInfo.getShowType() == 1) return;
		if (roomInfo.getRoomType() != 19) return;
	}

	/**
	 * Shows the pager; the room show-type check runs only when the fragment is resumed.
	 */
	final void showVideoView() {
		viewPager.setVisibility(View.VISIBLE);
		if (isResumed()) {
			checkRoomShowType();
		}
	}




	/**
	 * Acts only on the voice page; used when the artist check finds a type 18 room ended.
	 */
	private void pauseVoiceFragment() {
		if (liveFragment == null || !(liveFragment instanceof VoiceRoomFragment)) return;
		((VoiceRoomFragment) liveFragment).showBackgroundViews();
	}

	/**
	 * Sends pk_act 123436 on the PK control channel; showTianLaiDialog sends the same code before
	 * its dialog.
	 */
	private void stopPKPlay() {
		LogUtil2.error("nsplay", "stopPKPlay");

		Bundle onPlayControlPKBundle = new Bundle();
		onPlayControlPKBundle.putInt("pk_act", 123436);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_pk_play_control", onPlayControlPKBundle);
	}


	public RoomInfo getRoomInfo() {
		return roomInfo;
	}

	//--------加入房间
	public void enterRoom() {
		// The result goes to EnterRoomCallback or RoomLoadErrorCallback built with this fragment;
		// deliverEnterResult hands a result to handleEnterResult. onCreateView cancels earlier
		// EnterRoomResultInfo requests before the first call.
		LogUtil2.info("---enterRoom--");
		RoomApiHelper.Companion.getInstance().enterRoom(EnterRoomResultInfo.class, roomId, false,
				anchorInfo, new EnterRoomCallback(this), new RoomLoadErrorCallback(this));
	}

	public boolean isPkPlaying() {
		return pkPlaying;
	}

	public BaseLiveChatFragment getLiveFragment() {
		return liveFragment;
	}

	public boolean isAllowSwitch() {
		return allowSwitch;
	}


	/**
	 * No-op until attached; asks the chat page to open its auto page after a login that requested
	 * it.
	 */
	public void refreshLiveFragment() {
		if (!isAdded()) return;
		if (liveFragment != null) {
			liveFragment.openAutoPage();
		}
	}

	/**
	 * 暂停播放
	 */
	public void pausePlay() {
		LogUtil2.error("nsplay", "pausePlay");
		// Code 123322 on the main control channel; chat rooms then show their background views
		// over the paused video.
		Bundle onPlayControlBundle = new Bundle();
		onPlayControlBundle.putInt("act", 123322);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_play_control", onPlayControlBundle);

		if (liveFragment != null && liveFragment instanceof LiveRoomChatFragment) {
			((LiveRoomChatFragment) liveFragment).showBackgroundViews();
		}
	}

	/**
	 * Same 123322 code, but with withOutStop set and sent on action_needpause_player, an action
	 * this fragment also registers for.
	 */
	public void pausePlayKeepStream() {
		Bundle onPlayControlBundle = new Bundle();
		onPlayControlBundle.putInt("act", 123322);
		onPlayControlBundle.putBoolean("withOutStop", true);
		BroadcastHelper.getInstance().sendBroadcast("action_needpause_player", onPlayControlBundle);
	}

	/**
	 * 恢复播放
	 */
	public void resumePlay() {
		// Marks the activity as playing and reapplies the audio/video mode before the play code
		// goes out; unlike startPlayUrl, the stored URL is sent as is, with no only-audio suffix
		// and no empty check.
		if (getActivity() != null && getActivity() instanceof MBLiveRoomActivity) {
			((MBLiveRoomActivity) getActivity()).isOnPlaying = true;
			((MBLiveRoomActivity) getActivity()).switchAudioOrVideoMode(audioOnly, true);
		}

		Bundle onPlayControlBundle = new Bundle();
		onPlayControlBundle.putInt("act", 123321);
		onPlayControlBundle.putString("url", rtmpUrl);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_play_control", onPlayControlBundle);
	}

	/**
	 * Posts one retry 2 s after a play error; while it is queued autoPlayPending is false, so
	 * three errors within 2 s give a single retry.
	 */
	public void scheduleRetry() {
		if (this.autoPlayPending.get() && this.handler != null) {
			this.handler.sendEmptyMessageDelayed(MSG_RETRY_AUTO_PLAY, 2000L);
			this.autoPlayPending.set( false);
		}
	}

	/**
	 * Shows the play-end dialog only for a known room that is not type 8, 18 or 19 and not full
	 * screen, but always sends the 123323 bundle with isRemove to both the status and the control
	 * channels and swaps in the half-screen background.
	 */
	public void showOffLine() {
		LogUtil2.error("zego", "----showOffLine---");
		if (offlineHelper == null) {
			offlineHelper = new PlayEndDialog();
		}
		if (roomInfo != null && roomInfo.getRoomType() != 8 && !fullScreen
				&& roomInfo.getRoomType() != 18 && roomInfo.getRoomType() != 19) {
			offlineHelper.show(getActivity(), roomInfo,anchorInfo,this);
		}
		Bundle onPlayStatusBundle = new Bundle();
		onPlayStatusBundle.putInt("act", 123323);
		onPlayStatusBundle.putBoolean("isRemove", true);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_play_status", onPlayStatusBundle);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_play_control", onPlayStatusBundle);
		if (halfBgImage != null) halfBgImage.setImageResource(R.drawable.mb_live_half_screen_bg);
	}

	/**
	 * Needs the PK anchor stored by startPk. Confirming leaves this room and enters the PK
	 * anchor's room through a minimal AnchorInfo with that rid and status 1; cancel just closes
	 * the dialog.
	 */
	public void showChangeVideoDialog() {
		if (pkAnchorInfo == null) return;
		if (getActivity() == null) return;
		RemindDialogNew dialogNew = new RemindDialogNew(getActivity());
		dialogNew.show();
		dialogNew.setTitle(getResources().getString(R.string.pk_changevideo_content, roomInfo.getNickname(), pkAnchorInfo.getNickname()));
		dialogNew.setOnMySureListener((dialog) -> {
            dialog.dismiss();
            exitRoomSafely();
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRid("" + pkAnchorInfo.getRid());
            anchorInfo.setStatus(1);
            AppUtils.enterRoom(getActivity(), anchorInfo);
        });
		dialogNew.setOnMyCancelListener((dialog) -> dialog.cancel());
	}

	/**
	 * 开始播放链接地址
	 */
	public void startPlayUrl() {
		Log.e("nsplay", "startPlayUrl mRtmpUrl = " + rtmpUrl);
		// An empty URL is treated as bad data: a toast, then the room is left through
		// exitRoomSafely.
		if (TextUtils.isEmpty(rtmpUrl)) {
			ToastUtils.showToastWithContext(getActivity(), "播放地址数据异常!");
			exitRoomSafely();
			return;
		}
		LogUtil2.info("--mRtmpUrl---" + rtmpUrl);
		Bundle onPlayControlBundle = new Bundle();
		onPlayControlBundle.putInt("act", 123321);
		if (audioOnly) {//只播放音频
			StringBuffer sb = new StringBuffer(rtmpUrl);
			if (rtmpUrl.contains("?")) {
				sb.append("&");
			} else {
				sb.append("?");
			}
			sb.append("only-audio=1");
			onPlayControlBundle.putString("url", sb.toString());
		} else {
			onPlayControlBundle.putString("url", rtmpUrl);
		}
		BroadcastHelper.getInstance().sendBroadcast("act_mb_play_control", onPlayControlBundle);
		// roomInfo must already be set here, since its type picks the watermark visibility below.
		if (roomIdText != null) {
			roomIdText.setText("房间id:" + roomId);
		}
		//电台和语音房隐藏房间ID
		if (roomInfo.getRoomType() == 18 || roomInfo.getRoomType() == 19) {
			roomIdText.setVisibility(View.GONE);
		} else {
			roomIdText.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtil2.debug(TAG,TAG+"--lifecycle-->onActivityCreated");

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (getActivity() == null) return;
		if (resultCode == ACTIVITY_RESULT_REFRESH) {
			reloadRoom();
		}
		shareApi.onActivityResult(requestCode, resultCode, data);
		if (liveFragment != null) {
			liveFragment.onActivityResult(requestCode, resultCode, data);
		}
		if (resultCode == MBLiveRoomGuideActivity.RESULT_CODE_GUIDE && !isPendingRetry && handler != null) {
			this.handler.removeMessages(MSG_RETRY_PLAY);
			this.handler.sendEmptyMessageDelayed(MSG_RETRY_PLAY, 150);
		}
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		LogUtil2.debug(TAG,TAG+"--lifecycle-->onAttach");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_pkvideo_close:
				closePkVideo(v);
				break;
			case R.id.iv_mb_liveroom_gift_show:
				// Logged-out users get the login helper with type 12; otherwise the gift dialog
				// opens and the pager moves to the chat page.
				if (AppGlobals.currentUser == null) {
					AppUtils.initLoginHelperWithType(getActivity(), 12);
				} else {
					if (liveFragment != null) {
						liveFragment.showGiftDialog();
						viewPager.setCurrentItem(1);
					}
				}
				break;
			case R.id.iv_mblive_close://关闭或返回竖屏
				// Order matters: quick taps are dropped, full screen first returns through the
				// chat page's screen button, non-voice rooms stop when the chat page's
				// loadSystemMessages returns true, and LeaveRoomManager can stop the exit with its
				// own dialog; only then does showExitDialog run.
				if (CommonUtil.isQuickClick()) return;
				if(fullScreen) {
					if(liveFragment != null && liveFragment instanceof LiveRoomChatFragment){
					((LiveRoomChatFragment) liveFragment).clickScreenButton();
					return;
					}
				}
				if (getActivity() == null || roomInfo == null) return;
				if (!RoomUtils.isVoiceRoom(roomType)) {
					if (liveFragment != null && liveFragment instanceof LiveRoomChatFragment) {
						boolean isShowCloseDialog = ((LiveRoomChatFragment) liveFragment).loadSystemMessages();
						if (isShowCloseDialog) return;
					}
				}
				if (!LeaveRoomManager.INSTANCE.tryShowLeaveDialog(getActivity(), roomInfo, false))
					return;
				showExitDialog(true);
				break;
			case R.id.view_video_click://点击切换pk主播
				showChangeVideoDialog();
				break;
			case R.id.iv_mb_liveroom_childrenmodle:
				// Logged-out users go to login; without an anchor the tap is ignored; otherwise
				// the report dialog opens for the anchor's rid and uid.
				if (AppGlobals.currentUser == null) {
					AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.teenagers_pulltoblacklist));
				} else if (anchorInfo == null) {
					return;
				} else {
					//房间内进行拉黑检测
					UserCardManager.getInstance().showReportDialog(getActivity(), true, anchorInfo.getRid(), anchorInfo.getUid());
				}
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil2.info("打印输出"+newConfig.orientation);
		if (roomInfo != null) {
			if (roomInfo.getRoomType() != 5) return;
			if (!fullScreen && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
				return;
			//翻转全屏类型
			if (roomInfo.getRoomType() == 5) {
				switch (newConfig.orientation) {
					case Configuration.ORIENTATION_PORTRAIT://1是竖屏
						fullScreen = false;
						ViewUtils.setVisible(closeLayout);
						break;
					case Configuration.ORIENTATION_LANDSCAPE://2是横屏
						fullScreen = true;
						ViewUtils.setGone(closeLayout);
						break;
					default:
						break;
				}
				sNeedRefresh = true;
				//设置可以滑动
				setPagingEnabled(true);
			} else {
				if (handler != null) {
					handler.postDelayed(new PortraitOrientationRunnable(this), 300);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil2.debug(TAG,TAG+"--lifecycle-->onCreate");
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater,container,savedInstanceState);
		RoomUtils.refreshPending = true;
		PushContants.ISINLIVEROOM = true;
		Bundle arguments = getArguments();
		String sn = arguments.getString("sn");
		shareApi = UMShareAPI.get(getActivity());
		if (arguments != null) {
			anchorInfo = arguments.getParcelable("mb_anchor");
			if (anchorInfo != null) {
				roomId = anchorInfo.getRid()+"";
				roomType = anchorInfo.getRoomType();
				videoFlow = anchorInfo.getVideo_flow();
				defaultDomain = anchorInfo.getVideo_domain();
				LogUtil3.log("---------" + anchorInfo);
				RoomUtils.lastRoomType = anchorInfo.getRoomType();
				// Clears anchor notifications when the room was opened from one.
				handleNotification(getArguments());
			}
		} else {
			ToastUtils.showToast("直播间异常");
			exitRoomSafely();
		}
		// Set for the order manager while this room is open; onDestroy clears it.
		PayOrderManager.currentRid = roomId;
		sNeedRefresh = false;

		initGiftViews();
		// Drops any enter request still pending from an earlier room before this one starts.
		RoomApiHelper.Companion.getInstance().cancel(EnterRoomResultInfo.class);
		initView();
		enterRoom();
		if (!TextUtils.isEmpty(sn)) {
			StatisticsUtil.getInstance().reportPush(1, sn);
			StatisticsUtil.getInstance().handlePushMessage(LiveRoomFragment.this.getActivity(), getArguments(), 90722);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		LogUtil2.debug(TAG,TAG+"--lifecycle-->onDestroy");
		PayOrderManager.currentRid = "";
		if (handler != null) {
			this.handler.removeCallbacksAndMessages(null);
			this.handler = null;
		}
		pkPlaying = false;
		if (this.offlineHelper != null) {
			this.offlineHelper.dismiss();
			this.offlineHelper = null;
		}


		LeaveRoomManager.INSTANCE.dismissDialogs();
		RoomApiHelper.Companion.getInstance().cancel(LiveRoomFragment.class);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil2.debug(TAG,TAG+"--lifecycle-->onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		LogUtil2.debug(TAG,TAG+"--lifecycle-->onDetach");
	}

	/**
	 * Back goes to the chat page first; in full screen it only leaves full screen. Otherwise the
	 * first press, unless LeaveRoomManager stops it with its dialog, broadcasts action_mblive_back
	 * and opens a 2 s window in which a second press goes to showExitDialog. The leave-dialog
	 * check is skipped only for a voice room with myRequsetStatus 2. Non-back keys return true.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (liveFragment != null) {
				liveFragment.onKeyDown(keyCode, event);
			}
			if(fullScreen) {
				if(liveFragment != null && liveFragment instanceof LiveRoomChatFragment){
					((LiveRoomChatFragment) liveFragment).clickScreenButton();
				return true;
				}
			}
			if (!this.isBackPending) {
				this.isBackPending = true;
				boolean canClose = true;
				if (!RoomUtils.isVoiceRoom(roomType) || ConnectVoiceInfo.myRequsetStatus != 2) {
					if (getActivity() != null && !LeaveRoomManager.INSTANCE.tryShowLeaveDialog(getActivity(), roomInfo, true)) {
						canClose = false;
					}
				}
				if (canClose) {
					BroadcastHelper.getInstance().sendBroadcast("action_mblive_back", 0, null);
					if (this.handler != null)
						this.handler.sendEmptyMessageDelayed(MSG_RESET_BACK_FLAG,
								BACK_CONFIRM_DELAY_MS);
				} else {
					// A stopped press opens no window, so the next back counts as a first press
					// again.
					this.isBackPending = false;
				}
			} else {
				showExitDialog(true);
			}
			return false;
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil2.debug(TAG,TAG+"--lifecycle-->onPause");
		if (offlineHelper != null) {
			offlineHelper.dismiss();
		}
	}


	/**
	 * Set by an incoming call, so only a call that paused playback restarts it on hang-up.
	 */
	private boolean phoneCalling = false;

	@Override
	public void onReceive(String action, int id, Bundle mIntent) {
		super.onReceive(action, id, mIntent);
		switch (action) {
			case "action_login_success":
				if (mIntent != null) {
					// Keeps the page the login asked to open before the room reloads.
					this.autoOpenPage = mIntent.getInt("auto_open_page", 0);
				}
				reloadRoom();
				break;
			case "action_login_success_open_page":
				refreshLiveFragment();
				break;
			case "action_switch_network":
				applyPlayerMode();
				break;
			case "action_hide_mblive_close_btn":
				//隐藏关闭按钮
				closeButton.setVisibility(View.GONE);
				// In full screen a float takes the whole room, its foot (房间id, 举报) too, until it closes.
				if (fullScreen) {
					ViewUtils.setGone(roomIdText);
					ViewUtils.setGone((View) childrenModeImage.getParent());
				}
				break;
			case "action_show_mblive_close_btn":
				//显示关闭按钮
				closeButton.setVisibility(View.VISIBLE);
				if (roomInfo != null && roomInfo.getRoomType() == 5) ViewUtils.setVisible(roomIdText); // also when the room turned back first
				ViewUtils.setVisible((View) childrenModeImage.getParent());
				break;
			case "action_phone_comein":
				phoneCalling = true;
				pausePlay();
				break;
			case "action_phone_cacel":
				if (phoneCalling) {
					LogUtil2.info("onReceive","挂断电话后，重新播放");
					phoneCalling = false;
					startPlayUrl();
				}
				break;
			case "action_gotoclose_liveroom":
				if (getActivity() != null)
					ToastUtils.showToastWithContext(getActivity(), "再按一次退出直播间");
				break;
			case "action_new_toclose_liveroom":
				// Status 1 leaves directly; any other status goes through exitRoomSafely, which
				// checks the voice connect state. The bundle must be present here.
				int status = mIntent.getInt("status", 0);
				if (status == 1) {
					leaveRoom();
				} else {
					exitRoomSafely();
				}
				break;
			case "action_needpause_player":
			case "zalvotia_voice_off":
				LogUtil2.info("onReceive","需要暂停直播间视频播放");
				// Pauses once; repeated pause broadcasts leave pauseState at 1 until onResume
				// restarts playback.
				if (pauseState != 1) {
					pauseState = 1;
					pausePlay();
				}
				break;
			case "act_mb_play_status"://播放状态监听
				if (mIntent == null) return;
				// STATUS_START resets the retry count; STATUS_ERROR goes through the one-at-a-time
				// retry in scheduleRetry.
				int act = mIntent.getInt("act");
				switch (act) {
					case STATUS_START:
						//播放正常监测广播
						retryCount = 0;
						break;
					case STATUS_ERROR:
						//播放异常
						scheduleRetry();
						break;
					default:
						break;
				}
				break;
			case "act_mb_pk_status_control":
				// Mutes the PK stream only while the chat page's shared room player is playing.
				if (liveFragment != null && liveFragment instanceof LiveRoomChatFragment) {
					if (((LiveRoomChatFragment) liveFragment).shareLiveRoom() != null
							&& ((LiveRoomChatFragment) liveFragment).shareLiveRoom().isPlaying()) {
						LogUtil2.error(TAG, "pk视频静音 ");
						setPkMuted(true);
					}
				}
				break;
			case "action_attention_success"://关注成功 刷新关注图标
				// Follow changes reach only an existing play-end dialog, and only for the room's
				// artist when a followuid is given; a missing followuid also updates it.
				if (offlineHelper == null) return;
				if (mIntent == null) return;
				if (mIntent.getString("followuid") != null &&
						!TextUtils.equals(mIntent.getString("followuid"), String.valueOf(roomInfo.getArtistuid())))
					return;
				offlineHelper.updateFollowState(true);
				break;
			case "action_live_room_viewpage_scroll_enabled":
				// Lets other views lock or unlock pager swiping.
				if (mIntent != null) {
					boolean scrollEnabled = mIntent.getBoolean("scrollEnabled");
					viewPager.setPagingEnabled(scrollEnabled);
				}
				break;
			case "action_attention_cancel"://取消关注 刷新
				if (offlineHelper == null) return;
				if (mIntent == null) return;
				if (mIntent.getString("followuid") != null &&
						!TextUtils.equals(mIntent.getString("followuid"), String.valueOf(roomInfo.getArtistuid())))
					return;
				offlineHelper.updateFollowState(false);
				break;

			case "android.media.VOLUME_CHANGED_ACTION":
			case "enter_voice_room_michael_success":
			default:
				break;
		}
	}

	/**
	 * Retries since the last STATUS_START; MSG_RETRY_AUTO_PLAY caps it at 20.
	 */
	private int retryCount;
	@Override
	public void onResume() {
		super.onResume();
		LogUtil2.debug(TAG,TAG+"--lifecycle-->onResume");

        if (RoomUtils.isVoiceRoom(roomType)) return;
		if (pauseState == 1 && roomInfo != null && roomInfo.getStatus() == 1) {
			pauseState = 0;
			startPlayUrl();
		}
	}

    /**
     * Page requested by a login broadcast; reset to 0 when entry fails with a code not handled
     * separately.
     */
    int autoOpenPage = 0;

	@Override
	public void onStart() {
		super.onStart();
		LogUtil2.debug(TAG,TAG+"--lifecycle-->onStart");
		if(pendingShowStatus == 1){
			pendingShowStatus = 0;
			showFragmentVideo(1);
		}
		updateLayoutForMode();
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtil2.debug(TAG,TAG+"--lifecycle-->onStop");
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LogUtil2.debug(TAG,TAG+"--lifecycle-->onViewCreated");
	}


	@Override
	public void setBroadcastFilter(IntentFilter filter) {
		super.setBroadcastFilter(filter);
		filter.addAction("action_login_success");
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");
		filter.addAction("action_switch_network");
		filter.addAction("action_hide_mblive_close_btn");
		filter.addAction("action_show_mblive_close_btn");
		filter.addAction("action_phone_comein");
		filter.addAction("action_phone_cacel");
		filter.addAction("action_gotoclose_liveroom");
		filter.addAction("action_needpause_player");
		filter.addAction("zalvotia_voice_off");
		filter.addAction("act_mb_play_status");
		filter.addAction("act_mb_pk_status_control");
		filter.addAction("enter_voice_room_michael_success");
		filter.addAction("action_task_refresh_gamelist");
		filter.addAction("action_attention_success");
		filter.addAction("action_new_toclose_liveroom");
		filter.addAction("action_live_room_viewpage_scroll_enabled");
		filter.addAction("action_login_success_open_page");
		filter.addAction("action_attention_cancel");
	}

	@Override
	public String getFragmentTag() {
		return "手机直播间MBLive";
	}

	@Override
	public boolean registerReceiver() {
		return true;
	}

	/**
	 * Serves the fragments array from initFragments, reading it when the pager asks, so the array
	 * must exist before the adapter is attached.
	 */
	public class LivePagerAdapter extends FragmentPagerAdapter {

		public LivePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.length;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

	}

    private void setPagingEnabled(boolean enabled) {
        if (viewPager != null) {
            viewPager.setPagingEnabled(enabled);
        }
    }

	/**
	 * Queues the artist check 3 s out with the message; cancelArtistCheck removes every queued
	 * check, whatever message it is given.
	 */
	public void scheduleArtistCheck(ChatMessage message) {
		if (this.handler != null) {
			Message artistMessage = Message.obtain();
			artistMessage.what = LiveRoomFragment.MSG_ARTIST_CHECK;
			artistMessage.obj = message;
			this.handler.sendMessageDelayed(artistMessage, 3000L);
		}
	}

	/**
	 * Rebuilds the URL from the message's domain and flow, then restarts playback on it.
	 */
	public void onSwitchVideoLine(ChatMessage message) {
		//个人直播间主播切换流
		setVideoUrl(message.getVideo_domain(),message.getVideo_flow());
		LogUtil2.error("live_video", "MESSAGE_SWITCH_VIDEO_LINE-------------");
		startPlayUrl();
	}

	/**
	 * 退出直播间 分两种 语音房退出 视频退出
	 */
	public void exitRoomSafely() {
		// With myRequsetStatus 2 the confirm dialog is shown instead of leaving; with 1 the
		// connect request is cancelled before leaving; otherwise, and in non-voice rooms, the room
		// is left at once.
		if (RoomUtils.isVoiceRoom(roomType)) {
			//退出v房
			if (ConnectVoiceInfo.myRequsetStatus == 2) {
				showExitDialog(true);
			} else if (ConnectVoiceInfo.myRequsetStatus == 1) {
				RoomConnectApi.cancelConnectRequest(roomId);
				leaveRoom();
			} else {
				leaveRoom();
			}
		} else {
			leaveRoom();
		}
	}

	/**
	 * Sends pk_act 123437 with isClosed set to the flag; setPkClosed sends the same bundle and
	 * also swaps the close icon.
	 */
	public void setPkMuted(boolean muted) {
		Bundle pkControlBundle = new Bundle();
		pkControlBundle.putBoolean("isClosed", muted);
		pkControlBundle.putInt("pk_act", 123437);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_pk_play_control", pkControlBundle);
	}

	public void setPkClosed(boolean isClosed) {
		Bundle pkControlBundle = new Bundle();
		pkControlBundle.putBoolean("isClosed", isClosed);
		pkControlBundle.putInt("pk_act", 123437);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_pk_play_control", pkControlBundle);
		if (!isClosed) {
			pkCloseImage.setImageResource(R.drawable.pkvideo_open);
		} else {
			pkCloseImage.setImageResource(R.drawable.pkvideo_close);
		}
	}

	/**
	 * Updates the type and pushes it to the activity unless it is finishing; video mode is
	 * switched on only for type 6.
	 */
	public void setRoomType2(int roomType) {

		this.roomType = roomType;
		if (getActivity() != null && !getActivity().isFinishing()) {
			MBLiveRoomActivity roomActivity = ((MBLiveRoomActivity) getActivity());
			roomActivity.setRoomType(roomType);
			roomActivity.resetRadio(roomType);
			roomActivity.switchVideoMode(roomType == 6, false);
		}
	}

	boolean switching = true;
	private String defaultDomain = null;

	/**
	 * 切换线路
	 *
	 * @param line
	 */
	public void switchLine(int line) {
		if (lineState != line && switching) {
			switching = false;
			if (line == 0) {
				lineState = line;
				rtmpUrl = videoDomain + videoFlow;
				resumePlay();
				switching = true;
			} else {
				requestSwitchLine(videoRid, line, audioOnly);
			}
		}
	}

	public void showFragmentVideo(int type) {
		// Acts only for type 1, only when added, and only in a room that is neither voice nor type
		// 18; it resets the video to default and has the chat page resize its chat area, so
		// liveFragment must exist.
		if (isAdded() && !RoomUtils.isVoiceRoom(roomType) && !RoomUtils.isType18Room(roomType) && type == 1) {
			BroadcastHelper.getInstance().sendBroadcast("act_mb_video_default", null);
			liveFragment.updateChatLayoutHeight(false, false, true);
		}
	}

    public void setAllowSwitch(boolean allow) {
        this.allowSwitch = allow;
    }

	/** The close bar over the video; landscape hides it until a tap asks for the controls. */
	public void setControlsVisible(boolean visible) {
		if (visible) {
			ViewUtils.setVisible(closeLayout);
		} else {
			ViewUtils.setGone(closeLayout);
		}
	}

	/**
	 * Sends 123323 with the destroy flag, then stops the PK stream as well.
	 */
	public void stopPlay(boolean destroy) {
		LogUtil2.error("nsplay", "stopPlay");
		Bundle onStopBundle = new Bundle();
		onStopBundle.putInt("act", 123323);
		onStopBundle.putBoolean("destroy", destroy);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_play_control", onStopBundle);

		stopPKPlay();
	}

	/**
	 * When true, startPlayUrl adds only-audio=1 to the URL and switchLine passes it to the line
	 * request.
	 */
	public boolean audioOnly = false;


	/**
	 * Needs roomInfo. Stores the mode, tells the activity (live only when status is 1), sends the
	 * 123325 bundle and restarts the stream so the URL suffix follows the mode; a
	 * ClassCastException from another host activity is caught and printed.
	 */
	public void switchAudioMode(boolean isOpen) {
		if (roomInfo == null) return;
		audioOnly = isOpen;
		StatisticsUtil.onEvent("97003");
		try {
			if (getActivity() != null) {
				((MBLiveRoomActivity) getActivity()).switchAudioOrVideoMode(isOpen, roomInfo.getStatus() == 1);
			}
		} catch (ClassCastException e) {
			e.printStackTrace();
		}

		if (isOpen) {
			if (roomInfo.getStatus() == 1) {
				showFragmentVideo(2);
			}
		} else {
			roomInfo.getStatus();
		}
		Bundle onPlayControlBundle = new Bundle();
		onPlayControlBundle.putInt("act", 123325);
		onPlayControlBundle.putBoolean("isFull", fullScreen);
		onPlayControlBundle.putBoolean("isVideoLine", false);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_play_control", onPlayControlBundle);
		startPlayUrl();
	}

	// 进房回调入口
	static void deliverEnterResult(LiveRoomFragment fragment, EnterRoomResultInfo resultInfo, String roomId, String videoLine) {
		// Takes the fragment explicitly so a static caller can reach handleEnterResult; roomId and
		// videoLine are passed through as given.
		fragment.handleEnterResult(resultInfo, roomId, videoLine);
	}

	public void cancelArtistCheck(ChatMessage screeUpMessage) {
		if (handler != null) {
			handler.removeMessages(LiveRoomFragment.MSG_ARTIST_CHECK);
		}
	}




	/**
	 * Starts only for a luck message with a positive time; the count is overwritten and one tick
	 * is queued per call.
	 */
	public void startLuckCountdown(ChatMessage message) {
		if (message == null) return;
		if (message.getIsluck() == 1 && message.getLucktime() > 0) {
			luckCountdown = message.getLucktime();
			if (handler != null) {
				handler.sendEmptyMessageDelayed(LiveRoomFragment.MSG_LUCK_COUNTDOWN, 1000);
			}
		}
	}


	/**
	 * 用于通知播放地址变更
	 *
	 * @param domain
	 * @param flow
	 */
	public void setVideoUrl(String domain, String flow) {
		if (TextUtils.isEmpty(flow)) {
			if (this.roomInfo != null) {
				videoFlow = this.roomInfo.getRid() + "";
			}
		} else {
			videoFlow = flow;
		}
		rtmpUrl = domain + videoFlow;
		Bundle onPlayControlBundle = new Bundle();
		onPlayControlBundle.putString("url", rtmpUrl);
		onPlayControlBundle.putInt("act", 123327);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_play_control", onPlayControlBundle);
	}

	public void updateGiftIcon(boolean showGiftIcon) {
		if (this.getActivity() != null && this.giftShowImage != null) {
			this.giftShowImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.mb_live_btn_gift_nomal_new));
		}
	}

	/**
	 * Marks PK as playing, which makes switchPlayControl return early until closePkVideo clears
	 * it.
	 */
	private void startPkPlayUrl(String mPkVideoRtmpUrl) {
		Log.e("nsplay", "startPKPlayUrl");
		if (TextUtils.isEmpty(mPkVideoRtmpUrl)) {
			ToastUtils.showToastWithContext(getActivity(), "播放地址数据异常!");
			return;
		}
		pkPlaying = true;
		Bundle onPlayPkBundle = new Bundle();
		onPlayPkBundle.putInt("pk_act", 123435);
		onPlayPkBundle.putString("url", mPkVideoRtmpUrl);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_pk_play_control", onPlayPkBundle);
	}

	/**
	 * Landscape shows the empty page 0, portrait the chat page 1.
	 */
	public void setPagerPosition(boolean isLandscape) {
		if (viewPager == null) return;
		if (isLandscape) {
			viewPager.setCurrentItem(0);
		} else {
			viewPager.setCurrentItem(1);
		}
	}

	/**
	 * Kept so a second request while it is showing does not open another.
	 */
	AlertDialog exitDialog;
	/**
	 * Only a voice room with myRequsetStatus 2 gets the confirm dialog, sized to the screen's
	 * short side with the close_play layout, whose buttons use CancelDialogListener and
	 * ExitRoomConfirmClickListener. Other cases leave through exitRoom, cancelling a pending
	 * connect request (status 1) first.
	 */
	public void showExitDialog(boolean isShow) {
		if (getActivity() == null) return;
		if (RoomUtils.isVoiceRoom(roomType)) {
			if (ConnectVoiceInfo.myRequsetStatus == 2) {
				if (exitDialog != null && exitDialog.isShowing()) return;
				exitDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
				exitDialog.show();
				exitDialog.setCancelable(false);
				exitDialog.setCanceledOnTouchOutside(true);
				Window win = exitDialog.getWindow();
				View parent = LayoutInflater.from(getActivity()).inflate(R.layout.close_play, null);
				WindowManager.LayoutParams layoutParams = exitDialog.getWindow().getAttributes();
				layoutParams.width = AppGlobals.getShortSide(getActivity());
				exitDialog.getWindow().setAttributes(layoutParams);
				if (win != null) {
					win.setContentView(parent);
				}
				win.setGravity(Gravity.CENTER);
				win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				TextView tipText = (TextView) parent.findViewById(R.id.tv_user_token);
				tipText.setText(getString(R.string.mb_exit_chat_live));

				parent.findViewById(com.ixvavel.xjj.R.id.tv_cancel).setOnClickListener(new CancelDialogListener(this));
				parent.findViewById(R.id.tv_affirm).setOnClickListener(new ExitRoomConfirmClickListener(this));

			} else if (ConnectVoiceInfo.myRequsetStatus == 1) {
				RoomConnectApi.cancelConnectRequest(roomId);
				exitRoom();
			} else {
				exitRoom();
			}
		} else {
			exitRoom();
		}
	}

	/**
	 * Set when a game version arrives before roomInfo; handleEnterResult clears it and calls
	 * onGameVersion(null) to reopen the version from the intent bundle.
	 */
	private Boolean pendingVersionOpen = false;

	/**
	 * Null means reread the stored intent bundle through MSG_SHOW_VERSION; a version opens the
	 * game center once the room is known and is deferred otherwise.
	 */
	public void onGameVersion(Version data) {
		if (data == null) {
			if (handler != null) {
				handler.sendEmptyMessageDelayed(MSG_SHOW_VERSION, 0L);
			}
			return;
		}
		if (roomInfo != null) {
			GameCenterHelper.onClick(getActivity(), data, roomInfo, GameCenterHelper.GAME_TYPE_FIND, false);
		} else {
			pendingVersionOpen = true;
		}
	}


	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.mb_fragment_liveroom, null);
	}

	/**
	 * pkPlaying is cleared first because switchPlayControl returns early while it is set; type 6
	 * rooms then switch play back on. Sends pk_act 123433, hides the tapped view and the PK area,
	 * and restarts the chat page's PK timer.
	 */
	public void closePkVideo(View v) {
		pkPlaying = false;
		if (roomInfo != null && roomInfo.getRoomType() == 6) switchPlayControl(true, null, false);
		Bundle onPlayControlBundle = new Bundle();
		onPlayControlBundle.putInt("pk_act", 123433);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_pk_play_control", onPlayControlBundle);
		if (v != null)
			v.setVisibility(View.GONE);
		if (pkVideoLayout != null)
			pkVideoLayout.setVisibility(View.GONE);
		if (liveFragment != null && liveFragment instanceof LiveRoomChatFragment) {
			((LiveRoomChatFragment) liveFragment).startPkTimer();
		}
	}

	/*设置播放地址*/
	public void setPlayInfo(String rid,String videoDomain,String rtmpUrl,String videoLine) {
		if (TextUtils.isEmpty(rtmpUrl)) {
			ToastUtils.showToastWithContext(getActivity(), "播放地址数据异常!");
			exitRoomSafely();
			return;
		}
		this.rtmpUrl = rtmpUrl;
		this.videoDomain = videoDomain;
		this.videoRid = rid;
		if(!TextUtils.isEmpty(videoLine))	this.videoLine = Integer.parseInt(videoLine);
		LogUtil2.info("--mRtmpUrl---" + this.rtmpUrl);
		Bundle onPlayControlBundle = new Bundle();
		onPlayControlBundle.putInt("act", 123325);
		onPlayControlBundle.putBoolean("isFull", fullScreen);
		onPlayControlBundle.putBoolean("isVideoLine", false);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_play_control", onPlayControlBundle);
		Bundle onPlayControlBundle2 = new Bundle();
		onPlayControlBundle2.putInt("act", 123321);
		onPlayControlBundle2.putString("url", this.rtmpUrl);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_play_control", onPlayControlBundle2);
		/*默认视频播*/
		lineState = 0;
	}


	/**
	 * Stores the PK anchor for showChangeVideoDialog, sends 123432 on the PK channel, then starts
	 * the PK stream; an empty URL only shows a toast.
	 */
	public void startPk(PKAnchorInfo pkAnchorInfo,String videoUrl) {
		this.pkAnchorInfo = pkAnchorInfo;
		//pk开始  关闭其他播放器
		Bundle pkControlBundle = new Bundle();
		pkControlBundle.putInt("pk_act", 123432);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_pk_play_control", pkControlBundle);
		startPkPlayUrl(videoUrl);
	}

	/**
	 * Reinitialises a chat page marked pendingReinit, stops PK play and shows the TianLai dialog
	 * for inrid. Both buttons leave this room; confirm also enters a type 8 room with that rid and
	 * status 1, named for the two rids it checks.
	 */
	public void showTianLaiDialog(String inrid) {
		if (getActivity() == null) return;
		if (getActivity() == null) return;
		if (getLiveFragment() != null && getLiveFragment().pendingReinit && (getLiveFragment() instanceof LiveRoomChatFragment)) {
			getLiveFragment().pendingReinit = false;
			((LiveRoomChatFragment) getLiveFragment()).reinitChatFragment(true);
		}
		//关闭pk播放
		Bundle pkControlBundle = new Bundle();
		pkControlBundle.putInt("pk_act", 123436);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_pk_play_control", pkControlBundle);
		TianLaiDialog tianLaiDialog = new TianLaiDialog(getActivity(), inrid);
		tianLaiDialog.show();
		tianLaiDialog.setOnMySureListener((tianLaiDialog1) -> {
			tianLaiDialog1.cancel();
			AnchorInfo enterRoomInfo = new AnchorInfo();
			enterRoomInfo.setRoomType(8);
			if ("666".equals(inrid)) {
				enterRoomInfo.setNickname("天籁666");
			} else if ("999".equals(inrid)) {
				enterRoomInfo.setNickname("炫舞999");
			}
			enterRoomInfo.setStatus(1);
			enterRoomInfo.setRid(inrid);
			RoomUtils.anchorsPending = false;
			exitRoomSafely();
			AppUtils.enterRoom(getActivity(), enterRoomInfo);
		});
		tianLaiDialog.setOnMyCancelListener((tianLaiDialog12) -> {
            tianLaiDialog12.dismiss();
            exitRoomSafely();
        });
	}

	/**
	 * Tagged LiveRoomFragment.class so onDestroy cancels it; needs roomInfo.
	 */
	private void subscribeRoomUpdates() {
		RoomApiHelper.Companion.getInstance().subscribeRoomStatus(
				LiveRoomFragment.class, roomInfo.getRid(),
				new LuckTimeCallback(this), new ParamsCallback(this));
	}

	void handleEnterResult(EnterRoomResultInfo resultInfo, String roomId, String videoLine) {
		// Drops results that arrive after the activity is gone or leaveRoom has run. Code 200 with
		// usable data sets up the room; the listed error codes show their own toast and leave, and
		// any other code shows the server message or a default text.
		if (getActivity() == null || handler == null) return;
		if (200 == resultInfo.getCode()) {
			RoomInfo data = resultInfo.getData();
			if (data == null) {
				ToastUtils.showToastWithContext(getActivity(), "房间信息初始化失败，请联系客服");
				exitRoomSafely();
				return;
			}

			// A blocked or kicked user is sent out before any room state is stored.
			if (data.isIs_block()) {
				ToastUtils.showToastWithContext(getActivity(), "你已被封禁，请联系官方人员解禁");
				exitRoomSafely();
				return;
			}
			if (data.isIs_kicked()) {
				ToastUtils.showToastWithContext(getActivity(), "你已被踢出房间");
				exitRoomSafely();
				return;
			}
			this.roomInfo = data;
			this.roomType = this.roomInfo.getRoomType();
			// Pages are built only on the first accepted result; reloads reuse them.
			if (fragments == null || fragments.length == 0) {
				initFragments();
			}
			RoomUtils.pageIndex = this.roomInfo.getSend_gift_status();
			RoomUtils.pageSize = this.roomInfo.getSend_chat_status();
			if (getActivity() != null) {
				((MBLiveRoomActivity) getActivity()).releaseRoomType(this.roomType);
			}

			// The flow falls back to the rid when the server sends none, so the URL becomes the
			// domain followed by the rid.
			if (TextUtils.isEmpty(roomInfo.getVideo_flow())) {
				if (this.roomInfo != null) {
					videoFlow = this.roomInfo.getRid() + "";
				}
			} else {
				videoFlow = roomInfo.getVideo_flow();
			}
			rtmpUrl = roomInfo.getVideo_domain() + videoFlow;

			try {
				if (getActivity() != null) {
					((MBLiveRoomActivity) getActivity()).setRoomType(data.getRoomType());
					((MBLiveRoomActivity) getActivity()).setLiveRoomBg(data.getRoomType(),data.getBackGround());
				}
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
			// Types 18 and 19 announce enter_voice_room and lock paging; a voice page whose room
			// is not live shows its background.
			if (data.getRoomType() == 18
					|| data.getRoomType() == 19) {
				BroadcastHelper.getInstance().sendBroadcast("enter_voice_room");
				viewPager.setPagingEnabled(false);
				if (data.getStatus() != 1) {
					if (liveFragment != null && liveFragment instanceof VoiceRoomFragment) {
						((VoiceRoomFragment) liveFragment).showBackgroundViews();
					}
				}
			}
			// 入口带有逛逛URL时写入房间信息
			if (anchorInfo != null && !TextUtils.isEmpty(anchorInfo.getGuyu_url())) {
				data.setGuyu_url(anchorInfo.getGuyu_url());
			}
			updateLayoutForMode();

			// A game version that came in before roomInfo is reopened now that the room is known.
			if (pendingVersionOpen) {
				pendingVersionOpen = false;
				onGameVersion(null);
			}

			ZalvoTiaApplication.isBlack = data.getIsBlack();

			// A room that is not live gets the play-end dialog except for types 8, 18 and 19, and
			// its default video layout is applied now or deferred to onStart.
			if (data.getStatus() != 1) {
				if (offlineHelper == null) {
					offlineHelper = new PlayEndDialog();
				}
				if (data != null && data.getRoomType() != 8 && data.getRoomType() != 18 && data.getRoomType() != 19) {
					LogUtil2.error("zego","----showOffLine-222--"+roomType+"---"+data.getRoomType());
					offlineHelper.show(getActivity(), data,anchorInfo,this);
				}
				if(isAdded()) {
					showFragmentVideo(1);
				}else {
					pendingShowStatus = 1;
				}
			}

			// When inVoiceLive is 1, playback is not started here; the TianLai dialog takes over.
			if (data.getInVoiceLive() == 1) {
				showTianLaiDialog(data.getInrid());
			} else {
				// Type 8 plays the mic stream: the mic line is preferred over the room line, and
				// the mic flow over the mic rid when the flow is empty.
				if (data.getRoomType() == 8) {
					if (!TextUtils.isEmpty(data.getVoiceMicInfo().getMicVideoLine())) {
						this.videoLine = Integer.parseInt(data.getVoiceMicInfo().getMicVideoLine());
					} else if (!TextUtils.isEmpty(data.getVideoline())) {
						this.videoLine = Integer.parseInt(data.getVideoline());
					}
					videoDomain = data.getVoiceMicInfo().getMicVideoDomain();
					videoRid = data.getVoiceMicInfo().getMicRid() + "";
					if (!TextUtils.isEmpty(data.getVoiceMicInfo().getVideo_flow())) {
						setVideoUrl(data.getVoiceMicInfo().getMicVideoDomain(),data.getVoiceMicInfo().getVideo_flow());
					} else {
						setVideoUrl(data.getVoiceMicInfo().getMicVideoDomain(),data.getVoiceMicInfo().getMicRid()+"");
					}
					startPlayUrl();
				} else {
					if (!TextUtils.isEmpty(data.getVideoline())) {
						this.videoLine = Integer.parseInt(data.getVideoline());
					}
					this.videoDomain = data.getVideo_domain();
					this.videoRid = data.getRid()+"";
					// Other rooms start playing only when both flow and domain are present and the
					// type is not 19.
					if (!TextUtils.isEmpty(data.getVideo_flow())
							&& !TextUtils.isEmpty(data.getVideo_domain()) && data.getRoomType() != 19) {
						LogUtil2.info("fllow not equls ");
						setVideoUrl(data.getVideo_domain(),data.getVideo_flow());
						if(this.hasEnteredRoom) {
							Bundle onPlayControlBundle = new Bundle();
							onPlayControlBundle.putInt("act", 123325);
							onPlayControlBundle.putBoolean("isFull", this.fullScreen);
							onPlayControlBundle.putBoolean("isVideoLine", false);
							BroadcastHelper.getInstance().sendBroadcast("act_mb_play_control", onPlayControlBundle);
						}
						startPlayUrl();
					}
				}
			}
			// Marks entry so later results send 123325 before restarting; EnterRoomRunnable runs
			// 120 ms later with the data, then the room status subscription starts.
			this.hasEnteredRoom = true;
			if (handler != null)
				handler.postDelayed(new EnterRoomRunnable(this,data), 120L);

			subscribeRoomUpdates();
			try {
				if (getActivity() != null) {
					((MBLiveRoomActivity) getActivity()).switchAudioOrVideoMode(audioOnly, this.roomInfo.getStatus() == 1);
				}
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
			return;
		}
		if (4401 == resultInfo.getCode()) {
			ToastUtils.showToastWithContext(getActivity(), "已在黑名单");
			exitRoomSafely();
			return;
		}
		if (4402 == resultInfo.getCode()) {
			ToastUtils.showToastWithContext(getActivity(), "已在房间中");
			exitRoomSafely();
			return;
		}
		if (4000 == resultInfo.getCode()) {
			ToastUtils.showToastWithContext(getActivity(), "连接失败，请重新进房");
			exitRoomSafely();
			return;
		}

		if (4903 == resultInfo.getCode()) {
			this.stopPlay(true);
			ToastUtils2.showToast("该房间拥挤，进房受限\r\n请登录解除");
			exitRoomSafely();
			return;
		}

		if (4905 == resultInfo.getCode()) {
			this.stopPlay(true);
			ToastUtils2.showToast("该房间拥挤，进房受限\r\n请购买VIP解除");
			exitRoomSafely();
			return;
		}

		// Reached for any code not handled above.
		autoOpenPage = 0;

		String msg = resultInfo.getMessage();
		if (TextUtils.isEmpty(msg)) {
			msg = "初始化信息失败，请重试";
		}
		ToastUtils.showToastWithContext(getActivity(), msg);
		exitRoomSafely();
	}


	/**
	 * Acts only for notificationtype 0 with an unclicked anchor notification: each stored anchor
	 * notification is marked clicked and cancelled with its uid as id, the count is reset, the
	 * database is marked when logged in, and the message center is told to refresh. A uid that is
	 * not an integer throws at Integer.valueOf.
	 */
	private void handleNotification(Bundle extras) {
		int notificationtype = extras.getInt("notificationtype", -1);
		if (notificationtype == -1) {
			return;
		}
		switch (notificationtype) {
			case 0:
				AnchorNotification anchorNotification = (AnchorNotification) extras.getSerializable("notification");
				if (anchorNotification != null && TextUtils.equals(anchorNotification.getClicked(), "false")) {
					NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
					List<AnchorNotification> list = ZalvoTiaApplication.anchorNotifications;
					if (list != null) {
						for (AnchorNotification notify : list) {
							notify.setClicked("true");
							notificationManager.cancel(Integer.valueOf(notify.getUid()));
						}
						ZalvoTiaApplication.anchorNotifyCount = 0;
					}
					if (AppGlobals.currentUser != null) {
						NotificationDbHelper.getInstance(getActivity()).markAllAnchorsClicked();
					}
					BroadcastHelper.getInstance().sendBroadcast("action_refersh_message_center", 0x100005, null);
				}
				break;
			default:
				break;
		}
	}






	/**
	 * Does nothing while PK is playing. With animation, the view (if any) is made unclickable and a
	 * 240 ms animation over 1..100 starts. The control broadcast goes out either way.
	 */
	public void switchPlayControl(boolean isPlay, View v, boolean hasAnima) {
		if (pkPlaying) {
			return;
		}
		if (hasAnima) {
			if (v != null) v.setClickable(false);
			ValueAnimator hideVideoAnimator = ValueAnimator.ofInt(1, 100);
			hideVideoAnimator.setInterpolator(new DecelerateInterpolator());
			hideVideoAnimator.setDuration(240L);
			hideVideoAnimator.addUpdateListener(new AnimationUpdateListener(this));
			hideVideoAnimator.addListener(new OnAnimationEndListener(this, v));
			hideVideoAnimator.start();
		}
		Bundle onPlayControlBundle = new Bundle();
		onPlayControlBundle.putBoolean("flag", isPlay);
		onPlayControlBundle.putBoolean("hasAnima", hasAnima);
		onPlayControlBundle.putInt("act", 123326);
		BroadcastHelper.getInstance().sendBroadcast("act_mb_play_control", onPlayControlBundle);
	}

	/**
	 * 请求切换线路
	 *
	 * @param mRoomId
	 * @param line
	 */
	public void requestSwitchLine(String mRoomId, final int line, boolean audioOnly) {
		// Without roomInfo the switch is refused and switching reset, so a later switchLine can
		// try again. Otherwise the server is asked for the new line's URL with the current
		// videoLine and the room uid, and VideoLineSwitchCallback receives the target line.
		if (roomInfo == null) {
			ToastUtils.showToastWithContext(getActivity(), "正在获取房间信息，请稍后...");
			switching = true;
		} else {
			RoomApiHelper.Companion.getInstance().loadVideoDownUrl(LiveRoomFragment.class, mRoomId,
					videoLine, roomInfo.getUid(), line,
					new VideoLineSwitchCallback(this, line), new NetworkSwitchFailListener(this));
		}
	}

}
