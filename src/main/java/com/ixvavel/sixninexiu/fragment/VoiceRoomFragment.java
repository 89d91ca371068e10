/*
 * Runs the voice-seat part of a live room for room types 18 and 19. It builds a
 * VoiceConnectManager either in onRoomEntered through setupVoiceManager, or later when a 210
 * message arrives, and it holds the MicConnectManager singleton from initData on. Broadcast
 * actions registered in setBroadcastFilter are handled in onReceive, and room messages are handled
 * in handleRoomMessage. Mic requests take a set order: a broadcast stores hostMode and
 * pendingMicNum, record-audio permission is asked, and dispatchMicAction reads those fields.
 * Shared statics such as ConnectVoiceInfo.myRequsetLianMaiNumber and RoomInfo.isCompere decide
 * what the footer mic tag shows, and onDestroyView resets several of them.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.adapter.LiveRoomChatAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.bean.VoiceData;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.ActionHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.NewUserGuideState;
import com.ixvavel.sixninexiu.common.util.RoomConnectApi;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.UserChecks;
import com.ixvavel.sixninexiu.common.util.VoiceConnectManager;
import com.ixvavel.sixninexiu.common.util.VoiceGameSvgHelper;
import com.ixvavel.sixninexiu.common.util.VoiceMarryPanel;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.VisibilityUtils;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.fragment.liveroom2.BaseLiveChatFragment;
import com.ixvavel.sixninexiu.thirdfunc.agora.AgoraManager;
import com.ixvavel.sixninexiu.thirdfunc.micconnect.MicConnectManager;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.MoreVoiceRoomCloseDialog;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;
import com.ixvavel.sixninexiu.view.dialog.AnnouncementPopWindow;
import com.ixvavel.sixninexiu.view.dialog.GuideDialogEvent;
import com.ixvavel.sixninexiu.view.popuwindo.LiveMoreVoicePhizPopup;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音房片段类
 */
public class VoiceRoomFragment extends BaseLiveChatFragment {

	private static final String TAG4 = VoiceRoomFragment.class.getSimpleName();

	// ========== 语音/连麦 ==========
	protected VoiceConnectManager voiceManager;
	/**
	 * Stays null until initData takes the shared instance, so every use below checks it for null
	 * first.
	 */
	MicConnectManager lianMaiManager;
	private VoiceGameSvgManagerView voiceGameSvgManagerView;
	private VoiceGameSvgManagerView voiceGameSvgManagerTopView;
	private LiveMoreVoicePhizPopup phizPopup;
	private AnnouncementPopWindow announcementPopup;

	/**
	 * Set from the "isHost" extra of the mic-operation broadcast: 0 applies for a seat, 1 starts
	 * host live, and any other value makes dispatchMicAction do nothing.
	 */
	private int hostMode;
	/**
	 * Created in initData and used only to delay contribution reloads in message 406, so initData
	 * must run before that message arrives.
	 */
	private Random random;

	/**
	 * Built when the fragment is constructed and handed to the shared MicConnectManager in
	 * initData.
	 */
	private MicConnectManager.MicConnectListener lianMaiListener = new PhizListener(this);

	/**
	 * -1 means no seat is pending, and dispatchMicAction then skips the seat request.
	 * Bundle.getInt returns 0 for a missing "micNum" key, so a broadcast without that key asks for
	 * seat 0, not -1.
	 */
	private int pendingMicNum = -1;

	/**
	 * Returns early without roomInfo or for any other room type. The manager is built once and
	 * reused, but initView and applyVoiceData run again on every call. The only caller is
	 * onRoomEntered, and only when footerView exists, because the constructor reads the footer's
	 * heart and PK icons.
	 */
	private void setupVoiceManager() {

		if (roomInfo == null) {
			return;
		}
		if (roomType != 19
				&& roomType != 18) {
			return;
		}

		if (voiceManager == null) {
			voiceManager = new VoiceConnectManager(getActivity(), rootLayout,
					voiceGameSvgManagerView,
					voiceGameSvgManagerTopView,
					footerView.getVoiceHeartIcon(),
					footerView.getVoicePkIcon(),
					roomInfo, false);
			voiceManager.setParentFragment(VoiceRoomFragment.this);
			voiceManager.setMicListCallback(new MicListCallback(this));
			voiceManager.setSeatClickListener(new MoreVoiceUserCallback(this));
		}

		// Room type 18 also hides the screen-mode button. Only type 19 loads room data by roomId.
		if (roomType == 18) {
			VisibilityUtils.setVisibility2(screenModeButton, View.GONE);
			voiceManager.initView(18);
		} else if (roomType == 19) {
			voiceManager.initView(19);
			voiceManager.loadRoomData(roomId);
		}

		// Seeds the seats from the voice data carried by roomInfo; later 210 messages apply newer
		// data over it.
		voiceManager.applyVoiceData(roomInfo.getAudoData());

		// Runs after the manager exists because showAnnouncement returns early for type 19 while
		// voiceManager is null.
		showAnnouncement(false);
		if (roomInfo.getStatus() == 0) {
			voiceManager.showVipSeatTip();
		}
		// If the host activity is not an MBLiveRoomActivity, the ClassCastException is printed and
		// the rest of setup stays in place.
		try {
			if (getActivity() != null) {
				((MBLiveRoomActivity) getActivity()).removeVideoView();
			}
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets the shared request count to 0 and hides the tag. Message type 3 and the mic button
	 * click both read that count.
	 */
	private void hideMicTag() {
		ConnectVoiceInfo.myRequsetLianMaiNumber = 0;
		if (footerView != null) {
			footerView.getMicTag().setVisibility(View.GONE);
		}
	}

	/**
	 * Runs only as the permission callback from scheduleMicAction, so it uses whatever hostMode
	 * and pendingMicNum hold when permission is granted.
	 */
	private void dispatchMicAction() {

		if (hostMode == 0) {
			if (!TextUtils.isEmpty(roomId) && pendingMicNum != -1) {
				if (voiceManager != null) {
					voiceManager.applyForMic(roomId, pendingMicNum);
				}
			}
		} else if (hostMode == 1) {
			if (lianMaiManager != null && !TextUtils.isEmpty(roomId)) {
				lianMaiManager.startHostLive(roomId);
			}
		}

	}

	/**
	 * Changes only footer views and the mic state; handleRoomMessage calls it before voiceManager
	 * and lianMaiManager get the same message.
	 */
	private void handleLianMaiMessage(ChatMessage msg) {

		ConnectVoiceInfo info = msg.getVoiceLianMaiInfo();

		if (info == null) {
			return;
		}

		switch (info.type) {

			// A new request shows the mic tag, but only to the compere.
			case 0:

				if (RoomInfo.isCompere) {
					if (footerView != null) {
						footerView.getMicTag().setVisibility(View.VISIBLE);
					}
				}

				break;

			// Only result code 6 clears the tag here, and again only for the compere.
			case 1:
				if (info.actRes == 6
						&& RoomInfo.isCompere) {
					hideMicTag();
				}
				break;

			// The compere's tag stays up while the shared request count is above zero.
			case 3:

				if (RoomInfo.isCompere
						&& ConnectVoiceInfo.myRequsetLianMaiNumber <= 0) {

					if (footerView != null) {
						footerView.getMicTag().setVisibility(View.GONE);
					}

				}

				break;

			// Leaving seat 0 as the current user also clears the tag and stops the mic heartbeat.
			// Any type-21 message about the current user swaps the phiz button back to the more
			// button.
			case 21:

				if (info.srcMicNum == 0
						&& UserChecks.isCurrentUser(info.srcuid)) {
					hideMicTag();

					if (lianMaiManager != null) {
						lianMaiManager.stopMicHeartBeat();
					}
				}

				if (UserChecks.isCurrentUser(info.srcuid)) {
					if (footerView != null) {
						ViewUtils.setGone(footerView.getPhizView());
						ViewUtils.setVisible(footerView.getMoreView());
					}
				}

				break;

			// Resets the footer and mic state, shows the close dialog only while an activity is
			// attached, then stops the engine whether or not the dialog appeared.
			case 5:

				if (footerView != null) {
					ViewUtils.setGone(footerView.getPhizView());
					ViewUtils.setVisible(footerView.getMoreView());
				}

				hideMicTag();

				if (lianMaiManager != null) {
					lianMaiManager.setMicNum(-1);
				}

				if (getActivity() != null) {

					MoreVoiceRoomCloseDialog dialog =
							new MoreVoiceRoomCloseDialog(getActivity());

					dialog.show();

					dialog.setOnClickCallback(new RefreshDialogListener(this));

				}

				if (lianMaiManager != null) {
					lianMaiManager.stopEngine();
				}

				break;
		}
	}

	/**
	 * The mic action runs only after record-audio permission is granted; if it is refused, the
	 * stored seat and mode stay unused.
	 */
	private void scheduleMicAction() {

		AppPermissionManager.getInstance()
				.requestRecordAudio(
						getActivity(),
						() -> dispatchMicAction());
	}

	/**
	 * Returns null while detached, since the adapter needs the activity as its context.
	 */
	@Override
	public LiveRoomChatAdapter createChatAdapter() {
		if (getActivity() == null) {
			return null;
		}
		return new LiveRoomChatAdapter(getActivity(), this, false, roomType, true);
	}

	/**
	 * Does nothing until a voice manager exists.
	 */
	public void showBackgroundViews() {
		if (voiceManager != null) {
			voiceManager.showVipSeatTip();
		}
	}

	/**
	 * Null before setup and after onDestroyView clears it.
	 */
	@Override
	public VoiceConnectManager getVoiceManager() {
		return voiceManager;
	}

	@Override
	public MicConnectManager getLianMaiManager() {
		return lianMaiManager;
	}

	// ========== 生命周期方法 ==========

	@Override
	public void initData() {
		super.initData();

		//连麦管理
		lianMaiManager = MicConnectManager.getInstance();
		lianMaiManager.setListener(lianMaiListener);

		random = new Random();
	}

	@Override
	protected void initLiveRoomViews() {
		super.initLiveRoomViews();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtil2.debug(TAG4 + "-->onActivityCreated");
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		LogUtil2.debug(TAG4 + "-->onAttach");
	}

	/**
	 * The base class handles the click first, and the cases below add voice-room behaviour.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {

			case com.ixvavel.xjj.R.id.iv_anchor_avatar:
			case com.ixvavel.sixninexiu.R.id.iv_pk_punishment:
			case com.ixvavel.sixninexiu.R.id.ll_liveroom_liveinfo:

				if (CommonUtil.isQuickClick()) {
					return;
				}

				if (roomInfo == null) {
					return;
				}

				// In landscape with no logged-in user, the click is deferred through pendingLogin
				// and screenModeButton, and the card does not open.
				if (isLandscape) {

					if (AppGlobals.currentUser == null) {
						pendingLogin = true;
						screenModeButton.performClick();
						return;
					}

				}

				// The anchor card opens only when getBlackHouse() is 0, but the statistics event
				// below is recorded either way.
				if (roomInfo.getBlackHouse() == 0) {
					showAnchorCard();
					openAnchorProfile();
				}

				// Voice rooms log event "51000"; any other room type logs "90015".
				if (roomType == 18
						|| roomType == 19) {
					StatisticsUtil.recordEventWithLog("51000");
				} else {
					StatisticsUtil.recordEventWithLog("90015");
				}

				break;

			// The compere gets the VIP seat popup and the tag is hidden unless the request count
			// is negative. Anyone else gets the audience dialog for their seat.
			case com.ixvavel.xjj.R.id.rl_voiceroom_mic:
				if (RoomInfo.isCompere) {
					if (voiceManager != null)
						voiceManager.showVipSeatPopup();
					if (ConnectVoiceInfo.myRequsetLianMaiNumber >= 0 && footerView != null) {
						footerView.getMicTag().setVisibility(View.GONE);
					}
				} else {
					if (voiceManager == null) return;
					int seatPosition = 0;
					if (lianMaiManager != null && lianMaiManager.getMicNum() != -1) {
						// The seat index from mapStatusCode is shifted down by one. Without a seat,
						// position 0 is passed.
						seatPosition  = (AnnouncementPopWindow.Companion.mapStatusCode(lianMaiManager.getMicNum())) - 1;
						LogUtil2.info("AudienceDialogs 1 : ",lianMaiManager.getMicNum()+ " , "+seatPosition);
					}
					voiceManager.showAudienceDialog(seatPosition);

				}
				break;

			case com.ixvavel.xjj.R.id.iv_voiceroom_phiz:

				// 表情按钮，打开表情弹窗
				if (CommonUtil.isQuickClick()) return;
				if (roomInfo == null || rootView6 == null) return;

				// Built once on first use and reused for later clicks.
				if (phizPopup == null) {
					phizPopup = new LiveMoreVoicePhizPopup(this, 1, roomInfo);
				}

				phizPopup.show(rootView6);
				break;

			case com.ixvavel.sixninexiu.R.id.tvAnnouncement:
				showAnnouncement(true);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil2.debug(TAG4 + "-->onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		LogUtil2.debug(TAG4 + "-->onCreateView");

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * onDestroyView normally runs first and nulls voiceManager, so the release here only runs if
	 * the manager is still set.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		MicConnectManager.getInstance().release();
		LogUtil2.debug(TAG4 + "-->onDestroy");

		if (voiceManager != null) {
			voiceManager.releaseAll();
		}
	}

	/**
	 * Clears the shared game type, frees the manager and nulls it so a new view builds a fresh
	 * one, clears the current user's VIP seat flag and closes the announcement. super runs last so
	 * these fields are still valid while they are cleaned up.
	 */
	@Override
	public void onDestroyView() {
		LogUtil2.debug(TAG4 + "-->onDestroyView");

		VoiceGameSvgHelper.INSTANCE.releaseAll();
		VoiceConnectManager.currentGameType = 0;

		if (voiceManager != null) {
			voiceManager.resetGames();
			voiceManager.releaseAll();
			voiceManager = null;
		}

		if (AppGlobals.currentUser != null) {
			AppGlobals.currentUser.setIsVipSeat(0);
		}

		if (announcementPopup != null && announcementPopup.isShowing()) {
			announcementPopup.dismiss();
		}

		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		LogUtil2.debug(TAG4 + "-->onDetach");
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil2.debug(TAG4 + "-->onPause");
	}

	/**
	 * Handles the actions added in setBroadcastFilter. Only "act_mb_play_state" and
	 * "action_send_to_gift" check bundle for null; the other cases read it directly.
	 */
	@Override
	public void onReceive(String action, int equipType, Bundle bundle) {
		super.onReceive(action, equipType, bundle);

		switch (action) {
			case "show_opt_dialog":
				// showUserCard returns early when this extra is missing.
				MoreVoiceUserInfo info = (MoreVoiceUserInfo) bundle.getSerializable("user_info");
				showUserCard(info);
				break;
			case "show_gift_dialog":
				showGiftDialog();
				break;
			case "action_gift_switch_chat":
				ViewUtils.setGone(giftSwitchView);
				hideVoiceViews();
				break;
			// Both values are saved before the permission request because dispatchMicAction reads
			// them later, from the callback.
			case "action_more_voice_mic_operation_per":
				hostMode = bundle.getInt("isHost");
				pendingMicNum = bundle.getInt("micNum");
				scheduleMicAction();
				break;
			case "action_more_voice_mic_mute_operation":
				int micNum = bundle.getInt("micNum");
				int actType = bundle.getInt("actType");
				boolean isMute = bundle.getBoolean("isMute");
				if (lianMaiManager != null) {
					lianMaiManager.reportQuietMode(micNum, isMute, actType);
				}
				break;
			// The seat is released through the voice manager, then the remote volume is set from
			// the same action type.
			case "action_more_voice_mic_down_operation":
				int actType1 = bundle.getInt("actType");

				if (voiceManager != null) {
					voiceManager.onMicDown();
				}
				if (lianMaiManager != null) {
					lianMaiManager.setRemoteVolume(actType1);
				}
				break;
			case "live_more_voice_log_upload":
				if (lianMaiManager != null) {
					lianMaiManager.reset();
				}
				break;
			case "action_voice_hostoffline":
				handleHostOffline();
				break;
			// Only type-19 rooms react: playing sets voice level 100 and stopped sets 0.
			case "act_mb_play_state":
				LogUtil2.info("ACTION_MB_PLAY_STATE", "111");
				if (bundle != null && roomType == 19) {
					boolean isPlay = bundle.getBoolean("is_play");
					LogUtil2.info("ACTION_MB_PLAY_STATE", "is_play:" + (isPlay ? 100 : 0));
					if (lianMaiManager != null) {
						lianMaiManager.setVoiceLevel(isPlay ? 100 : 0);
					}
				}
				break;
			case "action_send_to_gift":
				if (bundle != null) {
					// Bundle.getLong gives 0 for a missing key, so a missing uid becomes "0" and
					// matches no guest.
					final String uid = "" + bundle.getLong("uid");
					onGiftTargetSelected(uid);
				}
				break;
			// Cancels any pending guide message and schedules it again; a second delay of 5 gives
			// 5000 ms. The guide event is posted only for users who have charged or are marked
			// old.
			case "action_updataed_userbase_for_livedialog":
				if (messageHandler != null) {
					messageHandler.removeMessages(MSG_AR_GUIDE);
					messageHandler.sendEmptyMessageDelayed(MSG_AR_GUIDE, NewUserGuideState.INSTANCE.getSecondDelay() * 1000);
				}

				if (AppGlobals.currentUser != null && (AppGlobals.currentUser.getIsCharge() == 1 || AppGlobals.currentUser.getIs_old_user() != 0)) {
					// 通知弹出引导弹框
					EventBus.getDefault().post(new GuideDialogEvent());
				}
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil2.debug(TAG4 + "-->onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtil2.debug(TAG4 + "-->onStart");

	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtil2.debug(TAG4 + "-->onStop");
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LogUtil2.debug(TAG4 + "-->onViewCreated");
	}

	/**
	 * For voice rooms, also hides the chat list, the mic container and the banner; showVoiceViews
	 * reverses each step.
	 */
	@Override
	public void hideVoiceViews() {
		super.hideVoiceViews();
		if (RoomUtils.isVoiceRoom(roomType)) {
			if (chatListView != null) {
				chatListView.setVisibility(View.GONE);
			}
			if (null != footerView) {
				footerView.getMicContainer().setVisibility(View.GONE);
			}
			//语音房banner显隐
			if (bannerController != null) {
				bannerController.setBannerVisible(false);
			}
		}
	}

	/**
	 * Every action added here needs a matching case in onReceive, or it is received and ignored.
	 */
	@Override
	public void setBroadcastFilter(IntentFilter intentFilter) {
		super.setBroadcastFilter(intentFilter);
		intentFilter.addAction("show_opt_dialog");
		intentFilter.addAction("show_gift_dialog");
		intentFilter.addAction("action_gift_switch_chat");
		intentFilter.addAction("action_more_voice_mic_operation_per");
		intentFilter.addAction("action_more_voice_mic_mute_operation");
		intentFilter.addAction("action_more_voice_mic_down_operation");
		intentFilter.addAction("live_more_voice_log_upload");
		intentFilter.addAction("action_voice_hostoffline");
		intentFilter.addAction("act_mb_play_state");
		intentFilter.addAction("action_send_to_gift");
		intentFilter.addAction("action_updataed_userbase_for_livedialog");
	}

	@Override
	public void showVoiceViews() {
		super.showVoiceViews();
		if (RoomUtils.isVoiceRoom(roomType)) {
			if (chatListView != null) {
				chatListView.setVisibility(View.VISIBLE);
			}
			if (null != footerView) {
				footerView.getMicContainer().setVisibility(View.VISIBLE);
			}

			//语音房banner显隐
			if (bannerController != null) {
				bannerController.setBannerVisible(true);
			}

		}
	}

	/**
	 * Works only in type-19 rooms that have a gift manager and a voice manager. The whole guest
	 * list goes to the gift manager, and each guest whose userId matches uid becomes the clicked
	 * user and has their info shown. A null userId is read as 0. refreshRoomState runs in every
	 * case.
	 */
	private void onGiftTargetSelected(String uid) {
		if (giftManager != null && roomType == 19) {
			if (voiceManager != null) {
				List<MoreVoiceUserInfo> allUserList = voiceManager.getGuestList();
				giftManager.setMicUsers(allUserList);
				for (int i = 0; i < allUserList.size(); i++) {
					MoreVoiceUserInfo userInfo = allUserList.get(i);
					if (userInfo != null && TextUtils.equals(userInfo.userId, uid)) {
						giftManager.setClickedUser(userInfo);
						showUserInfo(new UserBase(Long.valueOf(userInfo.userId == null ? "0" : userInfo.userId), userInfo.userName));
					}

				}
			}
		}
		refreshRoomState();
	}

	/**
	 * Both game views must be found here because setupVoiceManager and message 210 pass them to
	 * the VoiceConnectManager constructor.
	 */
	@Override
	public void bindViews(View view) {
		super.bindViews(view);

		voiceGameSvgManagerView = view.findViewById(com.ixvavel.sixninexiu.R.id.voiceGameSvgManagerView);
		voiceGameSvgManagerTopView = view.findViewById(com.ixvavel.sixninexiu.R.id.voiceGameSvgManagerTopView);

		// These statics are shared, so each new view starts with game step and PK mode 0.
		VoiceMarryPanel.gameStep = 0;
		ActionHandler.pkMode = 0;
	}

	/**
	 * Message ids with no case below are ignored by this override.
	 */
	@Override
	public void handleRoomMessage(ChatMessage msg) {
		switch (msg.getMsgId()) {

			// The footer is updated first, then the voice manager sees the message as a mic event
			// and as chat, and the mic manager sees it last.
			case 212:

				if (msg.getVoiceLianMaiInfo() == null) {
					return;
				}

				handleLianMaiMessage(msg);

				if (voiceManager != null) {
					voiceManager.handleLianMaiMessage(msg);
					voiceManager.handleChatMessage(msg);
				}
				if (lianMaiManager != null) {
					lianMaiManager.onConnectMessage(msg);
				}
				break;

			// If no manager exists yet, this builds one only when footerView is present. This path
			// also sets the mic list and seat click listeners, hides screenModeButton for room type 19
			// as well, and calls no loadRoomData. If footerView is null, the voice data is dropped.
			case 210:
				VoiceData audoData = msg.getAudoData();
				if (roomInfo == null || audoData == null) {
					return;
				}
				if (roomType == 19
						|| roomType == 18) {
					if (voiceManager == null) {
						if (footerView != null) {
							voiceManager = new VoiceConnectManager(getActivity(), rootLayout,
									voiceGameSvgManagerView,
									voiceGameSvgManagerTopView,
									footerView.getVoiceHeartIcon(),
									footerView.getVoicePkIcon(),
									roomInfo, false);
							voiceManager.setParentFragment(VoiceRoomFragment.this);
							voiceManager.setMicListCallback(new MicListCallback(this));
							voiceManager.setSeatClickListener(new MoreVoiceUserCallback(this));
							if (roomType == 18) {
								VisibilityUtils.setVisibility2(screenModeButton, View.GONE);
								voiceManager.initView(18);
							} else if (roomType == 19) {
								VisibilityUtils.setVisibility2(screenModeButton, View.GONE);
								voiceManager.initView(19);
							}
							voiceManager.applyVoiceData(audoData);

						}
					} else {
						voiceManager.applyVoiceData(audoData);
						voiceManager.hideOfflineView();
					}

					// Only an isSend value of 1 pushes the topic. updateUnreadOrScroll runs for
					// every accepted 210 message in a voice room, even if no manager could be
					// built.
					if (audoData.getIsSend() == 1) {
						//推送话题
						sendVoiceTopic(audoData);
					}

					updateUnreadOrScroll();
				}
				break;

			// A type "1" list with data updates the view at once. Anything else reloads by room id
			// after a random delay of 0 to 1999 ms.
			case 406:
				if (msg.getContributionTopUserList() != null && contributionUsersView != null) {
					if (TextUtils.equals(msg.getContributionTopUserList().getType(), "1") && msg.getContributionTopUserList().getData() != null && !msg.getContributionTopUserList().getData().isEmpty()) {
						contributionUsersView.updateUsers(msg.getContributionTopUserList());
					} else {
						contributionUsersView.postDelayed(() -> {
							contributionUsersView.loadContributionUsers((long) roomInfo.getRid());
						}, random.nextInt(2000));
					}
				}
				break;

			// The stream name joins video_linedown with video_flow, or with the anchor rid when
			// video_flow is empty. For example, linedown "L" with no flow and rid 100 gives
			// "L100". Playback switches, listeners are told the room list changed, the gift target
			// is updated and room info is requested for the anchor.
			case 46:
				LogUtil2.warn("up ---------");
				String video_flowNew = TextUtils.isEmpty(msg.getVideo_flow()) ? msg.getVideo_linedown() + msg.getAnchorRid() : msg.getVideo_linedown() + msg.getVideo_flow();
				videoFragment.setPlayInfo(msg.getAnchorRid() + "", msg.getVideo_linedown(), video_flowNew, msg.getVideo_line());
				videoFragment.switchPlayControl(isFullScreen, screenModeButton, true);
				BroadcastHelper.getInstance().sendAction("action_sounds_room_list");
				if (giftManager != null) {
					giftManager.updateSendObjectName(msg.getUid(), msg.getNickname());
				}
				requestRoomInfo(msg.getAnchorRid() + "");
				break;

			// Reloads room info and stops playback only when the message rid equals the mic rid;
			// the room-list broadcast goes out in every case.
			case 47:

				if (roomInfo != null && roomInfo.getVoiceMicInfo() != null
						&& !TextUtils.isEmpty(msg.getRid())) {
					if (Integer.parseInt(msg.getRid()) == roomInfo.getVoiceMicInfo()
							.getMicRid()) {
						requestRoomInfo(roomInfo.getRid() + "");
						videoFragment.stopPlay(false);
					}
				}

				BroadcastHelper.getInstance().sendAction("action_sounds_room_list");

				break;

			// For a kick aimed at the current user, an exit is reported first if the user holds a
			// seat in a voice room (micNum is not -1). The list is cleared 800 ms later.
			case 18:

				if (UserChecks.isCurrentUser(msg.getDstuid())) {

					if (RoomUtils.isVoiceRoom(roomType)) {
						if (lianMaiManager != null && lianMaiManager.getMicNum() != -1) {
							RoomConnectApi.reportExitConnect(roomId);
						}
					}

					AppUtils.logMessage("您被踢出房间");

					messageHandler.postDelayed(() -> clearList(), 800);
				}
				break;

			// Ignored in landscape. When is_all_kick is 0, only a message whose rid matches this
			// room exits; any other value exits whatever the rid.
			case 450:
				if (isLandscape) return;

				if (RoomUtils.isVoiceRoom(roomType)) {
					if (lianMaiManager != null && lianMaiManager.getMicNum() != -1) {
						RoomConnectApi.reportExitConnect(roomId);
					}
				}

				if (msg.getIs_all_kick() == 0) {
					if (roomInfo == null) return;
					if (TextUtils.equals(String.valueOf(roomInfo.getRid()), msg.getRid())) {
						exitRoom(msg.getMessage());
					}
				} else {
					exitRoom(msg.getMessage());
				}
				break;

			// Only type-19 rooms with a manager show the chaos result.
			case 521:
				//语音房乱斗逻辑处理
				if (roomType == 19
						&& voiceManager != null) {
					voiceManager.showChaosResult(msg);
				}
				break;
		}
	}

	/**
	 * Packs the three values into the fragment arguments under the keys "roomId", "roomType" and
	 * "isOpenEgg".
	 */
	public static VoiceRoomFragment newInstance(String roomId, int roomType, boolean isOpenEgg) {
		VoiceRoomFragment fragment = new VoiceRoomFragment();
		Bundle bundle = new Bundle();
		bundle.putString("roomId", roomId);
		bundle.putInt("roomType", roomType);
		bundle.putBoolean("isOpenEgg", isOpenEgg);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Reads the fragment's own roomInfo field. For type 19 it stores the token in a shared static,
	 * sets sound quality only when it is nonzero, and joins the mic room before seat setup. Any
	 * exception is sent to the crash report and not rethrown.
	 */
	@Override
	public void onRoomEntered(final RoomInfo roomInfo, final int position) {
		try {
			ViewUtils.setInvisible(loadingView);

			if (this.roomInfo.getRoomType() == 19) {
				RoomInfo.ConnectDataBean dataBean = this.roomInfo.getConnectData();
				if (dataBean != null) {
					ConnectVoiceInfo.agoia_token = dataBean.getAgoraToken();
				}
				if (this.roomInfo.getAgoraSoundQuality() != 0) {
					AgoraManager.getInstance().setSoundQuality(this.roomInfo.getAgoraSoundQuality());
				}

				MicConnectManager.getInstance().joinRoom(roomId);
			}

			//初始化
			if (footerView != null) {
				setupVoiceManager();
			}

			updateChatLayoutHeight(isLandscape, false, true);

		} catch (Exception e) {
			CrashReport.postCatchedException(new Exception("直播间VoiceFragment-》setChildEnterRoom异常捕获_______e=" + e));
		}
	}

	@Override
	public void clearList() {
		super.clearList();
		LogUtil2.debug(TAG4 + "-->onDetach");
	}

	/**
	 * Sends the speaker's volume to both seat adapters, skipping any adapter that is not present.
	 */
	void applyVolume(String uid, float volume) {
		if (voiceManager == null) {
			return;
		}
		if (voiceManager.getMicAdapter() != null) {
			voiceManager.getMicAdapter().setVolume(uid, volume);
		}
		if (voiceManager.getMicSvgAdapter() != null) {
			voiceManager.getMicSvgAdapter().setVolume(uid, volume);
		}
	}

	/**
	 * Users whose identity is "3" always get role 8. Otherwise a positive manager level gives role
	 * 2 and anyone else gets role 3, and the room's artist gets role 1 over both. For example, a
	 * manager who is also the artist gets 1.
	 */
	void showUserCard(MoreVoiceUserInfo moreVoiceUserInfo) {

		if (moreVoiceUserInfo == null || AppGlobals.currentUser == null) {
			return;
		}

		UserBase userBase = new UserBase(Long.valueOf(moreVoiceUserInfo.userId == null
				? "0"
				: moreVoiceUserInfo.userId), moreVoiceUserInfo.userName);

		if (TextUtils.equals(AppGlobals.currentUser.getIdentity(), "3")) {
			UserBean userBean =
					new UserBean(null, userBase,
							roomInfo,
							roomType,
							5,
							8);
			UserCardManager.getInstance().showUserCard(getActivity(), this, userBean);
		} else {
			int role;
			if (AppGlobals.currentUser.getManagerLevel() > 0) {
				role = 2;
			} else {
				role = 3;
			}

			if (AppGlobals.currentUser.getUid() == roomInfo.getArtistuid()) {
				role = 1;
			}
			UserBean userBean =
					new UserBean(null, userBase,
							roomInfo,
							roomType,
							5,
							role);
			UserCardManager.getInstance().showUserCard(getActivity(), this, userBean);
		}
	}

	/**
	 * Acts only in type-19 rooms with a nickname and a voice manager. A manual call always shows
	 * the popup. An automatic call first resets the daily state, then shows it only when the warn
	 * preference is off and the compere seat is not shown. The popup is built once, when a context
	 * is available.
	 */
	private void showAnnouncement(Boolean isManual) {
		TextView anchorTv = rootView6.findViewById(com.ixvavel.sixninexiu.R.id.tvAnnouncement);
		if (anchorTv == null || roomInfo == null) {
			LogUtil2.info("AnnouncePop : ", "null");
			return;
		}
		if (announcementPopup == null && getContext() != null) {
			announcementPopup = new AnnouncementPopWindow(getContext());
		}
		if (!TextUtils.isEmpty(roomInfo.getNickname()) && roomInfo.getRoomType() == 19) {
			if (voiceManager == null) return;

			String nickName = roomInfo.getNickname() + "欢迎您";
			String topic = voiceManager.getTopicContent();
			if (isManual) {
				if (announcementPopup != null) {
					announcementPopup.showAnnouncement(anchorTv, nickName, topic, false);
				}
			} else {
				AnnouncementPopWindow.Companion.resetDailyState();

				boolean isShow = !ConfigPrefs.getInstance().isVoiceRoomAnnounceWarn() && !voiceManager.isCompereSeatShown();
				if (isShow) {
					if (announcementPopup != null) {
						announcementPopup.showAnnouncement(anchorTv, nickName, topic, true);
					}
				}
			}
		}
	}

	/**
	 * Empty override; this fragment adds nothing here or in the two live-state callbacks below.
	 */
	@Override
	public void registerGuideCallback() {

	}

	@Override
	public void onLiveStarted() {

	}

	@Override
	public void onLiveStateChanged(boolean living) {

	}
}
