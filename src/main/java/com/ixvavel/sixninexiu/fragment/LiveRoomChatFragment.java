/*
 * Runs the chat layer of a live room on top of BaseLiveChatFragment and ties the room's video, PK,
 * 3v3, seasonal rank, guild game, mic connect and celebration features to server chat messages,
 * local broadcasts and handler messages. initView finds the views, and the portrait-only views
 * (pkView, pkRankView, immortalWaterView) decide which managers can exist later. setChildEnterRoom
 * runs once room info is known: it builds the per-room managers, applies the room type's screen
 * mode and runs actions that were deferred until then. handleChatMessage, onReceive and
 * handleHandlerMessage route events to those managers, which must be null-checked because they
 * exist only in some room types and orientations. onDestroyView releases the managers and sets
 * them back to null.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.adapter.LiveRoomChatAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.CelebrationBean;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectmicMsgData;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MicInfoMsgData;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKBlackHouse;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SvgUpdateImageBean;
import com.ixvavel.sixninexiu.bean.SvgUpdateTextBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ConnectMicAnchorManager;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.party.CelebrationPartyApi;
import com.ixvavel.sixninexiu.common.party.CelebrationPartyProgressView;
import com.ixvavel.sixninexiu.common.party.CelebrationPartySvg;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DeviceChecker;
import com.ixvavel.sixninexiu.common.util.FirstRechargeManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LiveRoomAnchorView;
import com.ixvavel.sixninexiu.common.util.LiveRoomStatus;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.LoverSectionManager;
import com.ixvavel.sixninexiu.common.util.MbLiveScorePanel;
import com.ixvavel.sixninexiu.common.util.NewUserGuideState;
import com.ixvavel.sixninexiu.common.util.PKEnumUtils;
import com.ixvavel.sixninexiu.common.util.PKManager;
import com.ixvavel.sixninexiu.common.util.PkAnchorView;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager;
import com.ixvavel.sixninexiu.common.util.Team3v3Manager;
import com.ixvavel.sixninexiu.common.util.S9RankManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.UrlParamsHelper;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.UserChecks;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.VoiceConnectManager;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.fragment.http.MBLiveChatHelper;
import com.ixvavel.sixninexiu.fragment.liveroom2.BaseLiveChatFragment;
import com.ixvavel.sixninexiu.thirdfunc.micconnect.MicConnectManager;
import com.ixvavel.sixninexiu.view.MBLiveAlphaVideoHelper;
import com.ixvavel.sixninexiu.view.ArGuideConfig;
import com.ixvavel.sixninexiu.view.CommonCountTextView;
import com.ixvavel.sixninexiu.view.LiveUserMicPkView;
import com.ixvavel.sixninexiu.view.LiveUserMicView;
import com.ixvavel.sixninexiu.view.MBLiveAttentionView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.alphaVideo.VideoGiftView;
import com.ixvavel.sixninexiu.view.dialog.BiddingServiceDescriptionDialog;
import com.ixvavel.sixninexiu.view.dialog.BlackHousePunishmentDialog;
import com.ixvavel.sixninexiu.view.dialog.ChargeStateEvent;
import com.ixvavel.sixninexiu.view.dialog.RecognizerInputDialog;
import com.ixvavel.sixninexiu.view.liveroom.EnergyPastProgramView;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * PKManager receives this fragment as its PkAnchorView in its constructor, and
 * ConnectMicAnchorManager receives it through setListener, so both call back into the overrides
 * below.
 */
public class LiveRoomChatFragment extends BaseLiveChatFragment implements View.OnClickListener, PkAnchorView,
        ConnectMicAnchorManager.ConnectMicListener {
    /**
     * Prefix for the lifecycle debug log lines that each override writes.
     */
    private static final String TAG3 = "Hk";
    LiveUserMicPkView micPkView;
    RecognizerInputDialog recognizerDialog;
    VideoGiftView videoGiftView;
    public boolean enabled = true;
    private ConnectMicAnchorManager connectMicManager;
    private MbLiveScorePanel raceManager;
    /**
     * Created at most once, in setChildEnterRoom and only when pkView exists. A status from 2 to 9
     * blocks the screen-mode button.
     */
    private Team3v3Manager teamBattleManager;
    /** The seasonal PK's rank bar in pkView and its results, fed by message 132. */
    private S9RankManager seasonPkManager;
    private LoverSectionManager guildGameManager;
    private CelebrationPartySvg celebrationSvg;
    private CelebrationPartyProgressView celebrationProgressView;
    private View immortalWaterView;
    /**
     * Zero means the next tap on the icon opens the rescue dialog, and any other value means the
     * tap sends the gift directly. It grows with each gift sent and goes back to 0 when the icon
     * is hidden by "pk_immortal_water_invisible".
     */
    private int immortalWaterCount = 0;
    /**
     * Set by the icon's first tap. It is cancelled when a gift is sent and when message 201
     * arrives.
     */
    private AlertDialog rescueDialog;
    private View pkRankView;
    private View campPkRankView;
    private View pkAnchorInfoView;
    private RelativeLayout pkView;
    private RelativeLayout scoreView;
    private PKManager pkManager;
    /**
     * Holds the last is_pk value from message 94, or the stage passed to showGuidePic. It is
     * forwarded to bannerController.loadCardCountdown.
     */
    private int pkStatus = 0;
    /**
     * Cleared by the first initScreenMode call, so later room entries keep the mode the user
     * picked.
     */
    private boolean autoScreenEnabled = true;//自动切换横竖屏

    private MBLiveAttentionView attentionView;
    /**
     * Written only through setAttentionShown: true on onChild15gEnterRoom, false when a PK video
     * starts, or the value passed to setAnchorVisible.
     */
    private boolean attentionShown;
    private ImageView anchorBadgeView;
    private CommonCountTextView cardTimeView;
    private LinearLayout rankLayout;
    private EnergyPastProgramView energyProgramView;

    boolean pendingRefresh = false;
    /**
     * Shared with each GestureDetector that initVoiceTouch builds for the voice icon.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new LiveRoomGestureListener(this);

    /**
     * Kept so that message 97 can dismiss the dialog when the room's penalty is cleared.
     */
    private BlackHousePunishmentDialog blackHouseDialog;

    /**
     * Reached only from the view_touch click in landscape.
     */
    private void showControls() {
        if (videoFragment != null)
            videoFragment.setControlsVisible(true);
    }

    final void sendImmortalWater() {
        // The rescue dialog is closed before sending, so a send started from its own button does
        // not leave it on screen.
        if (rescueDialog != null && rescueDialog.isShowing()) {
            rescueDialog.cancel();
        }
        GiftInfo giftInfo = new GiftInfo();
        giftInfo.setGid(2000470);
        giftInfo.setName("神仙水");
        // The gift manager is built on first use here. Both branches send one gift and raise the
        // counter, so the next tap on the icon skips the dialog.
        if (giftSendManager == null) {
            initGiftSendManager();
            giftSendManager.sendGiftCount(giftInfo, "1");
            immortalWaterCount++;
        } else {
            giftSendManager.sendGiftCount(giftInfo, "1");
            immortalWaterCount++;
        }
    }

    /**
     * Triggered by the "action_super_make_call" broadcast.
     */
    private void sendSuperCall() {
        // No request is made without room info or a room id, for the room ids "666" and "999", or
        // for room types 2, 18 and 19.
        if (roomInfo == null || TextUtils.isEmpty(roomId) ||
                (roomId != null && (roomId.equals("666") || roomId.equals("999"))) ||
                roomInfo.getRoomType() == 2 ||
                roomInfo.getRoomType() == 19 ||
                roomInfo.getRoomType() == 18) {
            return;
        }
        long anchorId = roomInfo.getArtistuid();
        // An anchor uid of -1 is treated as unknown, and no request is sent.
        if (anchorId == -1) return;
        NSRequestParams params = new NSRequestParams();
        params.put("anchor_id", String.valueOf(anchorId));
        // The post carries only anchor_id. Its response goes to EmptyResultResponseHandler.
        SixNineClient.getInstance().postParams(
                "https://www.liveapp.example/activity/activity_2021s12pk/setSayCallTask", params,
                new EmptyResultResponseHandler(LiveRoomChatFragment.this));
    }

    /**
     * Shows the follow prompt only when every gate passes. The room must be known and not
     * followed, must not be "666" or "999", and must not be type 18 or 19. The user must be logged
     * in with a wealth level below 5, and AppConfig must still allow the prompt for this room id.
     */
    @Override
    public void onAttentionCheck() {

        if (roomInfo != null && !roomInfo.isfollow() &&
                !roomId.equals("666") && !roomId.equals("999") &&
                roomInfo.getRoomType() != 19 &&
                roomInfo.getRoomType() != 18) {
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getWealthlevel() < 5) {
                if (AppConfig.getInstance().shouldShowAttentionTip(roomId)) {
                    // The room is marked before the view is shown, so a repeated check for the
                    // same room does not show the prompt again.
                    AppConfig.getInstance().markAttentionTipShown(roomId);
                    attentionView.showView();
                    StatisticsUtil.onEvent("999230");
                }
            }
        }
    }

    /**
     * Banner action 4 (GiftBannerClickListener): shows the follow prompt for this room.
     */
    public void showFollowReminder() {
        if (attentionView != null) {
            attentionView.showView();
        }
    }

    /**
     * PkAnchorPanel switching to another PK anchor: the PK video plays that anchor's stream.
     */
    public void switchPkAnchorStream(PKAnchorInfo anchor, String streamUrl) {
        if (videoFragment != null) {
            videoFragment.startPk(anchor, streamUrl);
        }
    }

    @Override
    public void onPkEnd() {
        if (pkManager != null) {
            pkManager.stop();
        }
    }

    /**
     * Used by the screen-mode click in type-5 rooms in place of switchScreenMode. It only swaps
     * the icon to match the already flipped isFullScreen, and shows a toast and leaves the icon
     * unchanged while the PK video plays.
     */
    @Override
    public void updateFullscreenIcon() {
        if (videoFragment == null) return;
        if (videoFragment.isPkPlaying()) {
            ToastUtils.show(AppGlobals.appContext, "双视频模式中无法全屏!");
            return;
        }
        if (screenModeButton != null) {
            if (isFullScreen) {
                screenModeButton.setImageResource(R.drawable.mb_live_btn_halfscreen);
            } else {
                screenModeButton.setImageResource(R.drawable.mb_live_btn_fullscreen);
            }
        }
    }

    /**
     * Returns the mic connect manager. It is null before setChildEnterRoom, in room types 18 and
     * 19, when rootView6 was null, and after onDestroyView.
     */
    public ConnectMicAnchorManager openSayHelloSettings() {
        return connectMicManager;
    }

    /**
     * Counterpart of updateMicInfo. It stops the activity's mic view animation, resets and hides
     * micPkView, and broadcasts status 0 on "action_user_mic_view" where updateMicInfo sends 1.
     * The cast requires the host to be MBLiveRoomActivity.
     */
    @Override
    public void onConnectClosed() {
        ((MBLiveRoomActivity) getActivity()).mLiveUserMicRl.stopSvga();
        if (micPkView != null) {
            micPkView.reset();
            micPkView.setVisibility(View.GONE);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("status", 0);
        BroadcastHelper.getInstance().sendBroadcast(
                "action_user_mic_view",
                1048581, bundle);
    }

    public void startPkTimer() {
        if (pkManager != null) {
            pkManager.start();
        }
    }

    public void showBackgroundViews() {
        if (pkManager != null) {
            pkManager.showBackground();
        }
    }

    /**
     * Returns the current PK manager. setChildEnterRoom replaces it on every call and
     * onDestroyView nulls it, so callers should fetch it each time rather than keep it.
     */
    public PKManager shareLiveRoom() {
        return pkManager;
    }

    /**
     * True while a PK plays or a 3v3 team fight is active, false otherwise or when neither manager
     * exists.
     */
    public boolean openWebTaskDialog() {
        if (pkManager != null && pkManager.isPlaying()) {
            return true;
        }
        if (teamBattleManager != null && teamBattleManager.isTeamFightActive()) {
            return true;
        }
        return false;
    }

    /**
     * True only when the video fragment exists and is visible.
     */
    public boolean refreshPrivateChatUnread() {
        return videoFragment != null && videoFragment.isVisible();
    }

    /**
     * Reports whether the mic connect manager is connecting for this room id, and false when there
     * is no manager.
     */
    public boolean loadSystemMessages() {
        if (connectMicManager != null) {
            return connectMicManager.isConnecting(roomId);
        }
        return false;
    }

    @Override
    protected void initRoomView() {
        super.initRoomView();
    }

    public void clickScreenButton() {
        if (screenModeButton != null) {
            screenModeButton.performClick();
        }
    }

    /**
     * No touch handling is installed in room type 19 or in landscape. initView calls this before
     * setChildEnterRoom refreshes liveRoomType, so the type checked here is the one known when the
     * view was built.
     */
    public void initVoiceTouch() {
        if (liveRoomType == 19 || isLandscape) return;
        GestureDetector mGestureDetector = new GestureDetector(getActivity(), gestureListener);
        footerView.getVoiceIv().setOnTouchListener(new DialogTouchListener(this, mGestureDetector));
    }

    /**
     * 开启语音输入
     */
    public void startVoiceInput() {
        // A detached fragment does nothing. A logged-out user is sent to login instead, and voice
        // input starts only on a later call.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            prepareLogin();
            AppUtils.startLogin(activity, 12);
            return;
        }
        // With record permission, room audio is turned off through the activity before recognition
        // starts, so the stream is not picked up by the microphone.
        if (AppPermissionManager.getInstance().hasRecordAudioPermission(activity)) {
            if (activity instanceof MBLiveRoomActivity) {
                ((MBLiveRoomActivity) activity).setVolume(false);
            }
            // The dialog is built once and reused. It is started only when not already showing, so
            // a repeated call does not restart a running recognition.
            if (recognizerDialog == null)
                recognizerDialog = new RecognizerInputDialog(getActivity(), new VoiceResultCallback(this));
            if (recognizerDialog != null && !recognizerDialog.isShowing()) {
                footerView.setVoiceAnimationView(true);
                recognizerDialog.initSpeechRecognizer();
                recognizerDialog.onStartRecode();
                recognizerDialog.show();
            }
        } else {
            // The permission callback is empty, so after granting permission the user has to
            // trigger voice input again.
            AppPermissionManager.getInstance().requestRecordAudio(getActivity(), () -> {
            });
        }
    }

    /**
     * Called from onStop. It acts only when the dialog is showing, and footerView is checked
     * because it may be gone by then.
     */
    final void stopVoiceInput() {
        if (recognizerDialog != null && recognizerDialog.isShowing()) {
            if (footerView != null)
                footerView.setVoiceAnimationView(false);
            recognizerDialog.onStopRecode();
        }
    }

    /**
     * Requests the anchor's images for this room and, on code 200 with data, hands the picture
     * list and the room nickname to the activity banner. It is called when the room is entered
     * with status 0 and when handler message 111000 marks the anchor offline. The callback returns
     * null to fill the Kotlin function type.
     */
    public void openTreasureHunt() {
        RoomApiHelper.Companion.getInstance().getAnchorImages(BaseLiveChatFragment.class, roomId, (code, content, des, dec) -> {
            if (code == 200 && content != null && content.getData() != null) {
                ArrayList<String> data = content.getData().getPics();
                if (getActivity() != null && getActivity() instanceof MBLiveRoomActivity) {
                    ((MBLiveRoomActivity) getActivity()).upadateAnchorImgBanner(data, roomInfo.getNickname());
                }
            }
            return null;
        });
    }

    /**
     * Each call fetches fresh penalty info and builds a new dialog. The dialog is stored in
     * blackHouseDialog so that message 97 can dismiss it. A failed request shows its message as a
     * toast.
     */
    private void showBlackHouseDialog() {
        if (TextUtils.isEmpty(roomId)) return;
        RoomApiHelper.Companion.getInstance().getBlackHouseInfo(BaseLiveChatFragment.class, roomId, content2 -> {
            if (getActivity() != null && content2 != null) {
                blackHouseDialog = new BlackHousePunishmentDialog(getActivity(), content2.getData());
                blackHouseDialog.show();
            }
            return null;
        }, msg -> {
            ToastUtils2.show(msg);
            return null;
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil2.debug(TAG3 + "-->onActivityCreated");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        LogUtil2.debug(TAG3 + "-->onAttach");
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own ids first, and this switch adds the ids below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_liveroom_liveinfo:
            case com.ixvavel.xjj.R.id.iv_anchor_avatar:
            case R.id.iv_pk_punishment:
                // Fast repeated taps are dropped here so the anchor card or penalty dialog does
                // not open twice.
                if (CommonUtil.isFastClick()) return;
                if (roomInfo == null) return;
                // In landscape without login, pendingLogin is set and the screen button is clicked
                // to leave full screen. Nothing else happens on this tap.
                if (isLandscape && AppGlobals.currentUser == null) {
                    pendingLogin = true;
                    screenModeButton.performClick();
                    return;
                }
                // Without a penalty (getBlackHouse 0), the anchor card and profile open. Penalty
                // type 1 needs login and then shows the penalty dialog. Any other penalty type
                // only clears the PK gifts.
                if (roomInfo.getBlackHouse() == 0) {
                    showAnchorCard();
                    openAnchorProfile();
                } else {
                    if (roomInfo.getBhouse() != null && roomInfo.getBhouse().getType() == 1) {
                        if (AppGlobals.currentUser == null) {
                            prepareLogin();
                            AppUtils.startLogin(getActivity(), 12);
                        } else {
                            showBlackHouseDialog();
                        }
                    } else {
                        if (pkManager != null)
                            pkManager.clearGifts();
                    }
                }
                // Room types 18 and 19 log a different statistics event from all other rooms.
                if (liveRoomType == 18 || liveRoomType == 19) {
                    StatisticsUtil.onEvent("51000");
                } else {
                    StatisticsUtil.onEvent("90015");
                }
                break;

            case R.id.fl_souds_anchor_info:
                // When the room's race skill value is 0, popups close and menu fragment 6 opens.
                // Otherwise the activity web page opens through bannerController, if one exists.
                if (roomInfo != null && roomInfo.getYear_2021race_skill() == 0) {
                    dismissPopups();
                    liveMenuHelper.showFragment(6, null);
                } else if (bannerController != null) {
                    bannerController.openGameWebPage(roomInfo, UrlParamsHelper.Companion.getInstance().appendParams("https://www.liveapp.example/activity/ac2021/dxcys/liveTip.html?"), "盛典狂欢夜", 1, 0, "");
                }
                break;
            case R.id.iv_immortal_water:
                // First tap since the icon appeared opens the rescue dialog with an
                // ActionClickListener, and later taps send the gift at once.
                if (immortalWaterCount == 0) {
                    ActionClickListener actionClickListener = new ActionClickListener(LiveRoomChatFragment.this);
                    rescueDialog = AppUtils.showImmortalWaterDialog(getActivity(), actionClickListener);
                } else {
                    sendImmortalWater();
                }
                break;
            case com.ixvavel.xjj.R.id.iv_liveroom_bidding:
                // The first bidding tap ever only shows the description dialog and stores the
                // flag, and the bidding dialog opens from the next tap on. The flag is stored only
                // when the dialog could be shown.
                if (!AppConfig.getInstance().isBiddingDescShown()) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        biddingDialog = new BiddingServiceDescriptionDialog(getActivity());
                        biddingDialog.show();
                        AppConfig.getInstance().setBiddingDescShown(true);
                    }
                    return;
                }
                // In landscape the bidding dialog is deferred through pendingBidding, together
                // with pendingLogin when logged out, and the screen button is clicked to leave
                // full screen.
                if (isLandscape) {
                    pendingBidding = true;
                    pendingLogin = AppGlobals.currentUser == null;
                    screenModeButton.performClick();
                    return;
                }
                showBiddingDialog();
                break;
            case com.ixvavel.xjj.R.id.iv_liveroom_connected_anchor:
                if (CommonUtil.isFastClick()) return;
                if (roomInfo == null || rootView6 == null) return;
                if (isLandscape && AppGlobals.currentUser == null) {
                    pendingLogin = true;
                    screenModeButton.performClick();
                    return;
                }
                if (AppGlobals.currentUser == null) {
                    prepareLogin();
                    AppUtils.startLogin(getActivity(), 12);
                    return;
                }
                // The manager is absent in room types 18 and 19, so the tap does nothing there.
                if (connectMicManager == null) return;
                connectMicManager.showConnectDialog(roomInfo);
                break;
            case R.id.iv_mb_liveroom_screenmod:
                StatisticsUtil.onEvent("999044");
                // Blocked while the 3v3 status is strictly between 1 and 10, that is 2 through 9.
                if (teamBattleManager != null && teamBattleManager.status > 1 && teamBattleManager.status < 10) {
                    ToastUtils.show("团战模式中无法全屏");
                    return;
                }
                if (roomInfo == null) {
                    return;
                }
                // Leaving landscape stays allowed during a PK video, and only entering full screen
                // is refused.
                if (videoFragment.isPkPlaying() && !isLandscape) {
                    ToastUtils.show(AppGlobals.appContext, "双视频模式中无法全屏!");
                    return;
                }
                // The flag is flipped before the icon or layout update because both read the new
                // value. Example: type 5 with isFullScreen false becomes true, the icon turns to
                // half screen, the activity asks for landscape, and event 97001 is logged.
                isFullScreen = !isFullScreen;
                int roomType = roomInfo.getRoomType();
                LogUtil2.debug("RRRRRR", "切换roomType" + roomType);
                // Type-5 rooms change only the icon here and rotate the activity below. Other
                // types rebuild the layout through switchScreenMode with notify set.
                if (roomType == 5) {
                    updateFullscreenIcon();
                } else {
                    switchScreenMode(true);
                }
                // The anchor info is bound again because its layout depends on the new screen
                // mode.
                if (anchorInfoHelper != null && roomInfo != null) {
                    anchorInfoHelper.bindRoomInfo(roomInfo);
                }
                if (isFullScreen) {
                    if (roomType == 5) {
                        if (getActivity() != null) {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                    StatisticsUtil.onEvent("97001");
                } else {
                    if (roomType == 5) {
                        if (getActivity() != null) {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                    StatisticsUtil.onEvent("97002");
                }
                break;
            case R.id.view_touch:
                // A touch on the video area shows the player controls only in landscape.
                if (isLandscape) {
                    showControls();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil2.debug(TAG3 + "-->onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil2.debug(TAG3 + "-->onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil2.debug(TAG3 + "-->onDestroy");
    }

    @Override
    public void onDestroyView() {
        LogUtil2.debug(TAG3 + "-->onDestroyView");
        // The live-room flag is cleared first, before the other releases.
        LiveRoomStatus.INSTANCE.setInLiveRoom(false);
        if (getActivity() != null) {
            // The activity's SVGA playback is released through a cast to MBLiveRoomActivity, and
            // any exception, such as a different host, is swallowed so the remaining releases
            // still run.
            try {
                ((MBLiveRoomActivity) getActivity()).svgRelease();
            } catch (Exception e) {

            }
        }
        if (videoGiftView != null)
            videoGiftView.release();

        if (recognizerDialog != null) {
            if (recognizerDialog.isShowing()) {
                recognizerDialog.dismiss();
            }
            recognizerDialog = null;
        }
        // Each manager is released and set to null, so callbacks that arrive later find null and
        // skip their work.
        if (raceManager != null) {
            raceManager.release();
            raceManager = null;
        }
        if (teamBattleManager != null) {// 3v3
            teamBattleManager.release();
            teamBattleManager = null;
        }
        if (seasonPkManager != null) {
            seasonPkManager.release();
            seasonPkManager = null;
        }
        if (guildGameManager != null) {
            guildGameManager.clearContext();
            guildGameManager = null;
        }
        if (pkManager != null) {
            pkManager.release();
            pkManager = null;
        }
        if (connectMicManager != null) {
            connectMicManager.release();
            connectMicManager = null;
        }
        // The celebration SVGA is released but the field keeps its view.
        if (celebrationSvg != null) {
            celebrationSvg.releaseSvga();
        }
        LogUtil2.debug("onDestroy valent");
        // The base view teardown runs only after all the managers above are released.
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil2.debug(TAG3 + "-->onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil2.debug(TAG3 + "-->onPause");
    }

    @Override
    public void onReceive(String action, int target, Bundle mData) {
        // The base class handles its actions first. An action reaches this switch only if
        // setBroadcastFilter registered it.
        super.onReceive(action, target, mData);
        switch (action) {
            case "show_gift_dialog":
                showGiftDialog();
                break;
            case "act_guard_pay_dialog": // the guard list's and the guard purchase's buttons
                openGuardPay();
                break;
            case "act_guard_list_dialog":
                showGuardDialog();
                break;
            case "action_is_pk_attention":
                if (pkManager != null) {
                    // Bundle.getBoolean returns false when "is_follow" is missing.
                    boolean isFollow = mData.getBoolean("is_follow");
                    pkManager.setFollowed(isFollow);
                }
                break;
            case "pk_immortal_water_visible":
                // immortalWaterView exists only when initView ran in portrait, so both actions are
                // ignored in landscape.
                if (!isLandscape && immortalWaterView != null) {
                    immortalWaterView.setVisibility(View.VISIBLE);
                }
                break;
            case "pk_immortal_water_invisible":
                if (!isLandscape && immortalWaterView != null) {
                    immortalWaterView.setVisibility(View.GONE);
                    // Hiding the icon resets the counter, so the first tap after it shows again
                    // opens the dialog.
                    immortalWaterCount = 0;
                }
                break;
            case "end_the_pk":
                // FULLSCREEN and SCREEN change the screen mode only in room type 6, but the PK
                // split-screen state and the gift manager's PK mode follow these actions in every
                // room type.
                switchVideoType(PKEnumUtils.PhoneVideoType.FULLSCREEN);
                if (pkManager != null) {
                    pkManager.setSplitScreen(false);
                }
                if (giftSendManager != null) {
                    giftSendManager.onPkStop();
                }
                break;
            case "cut_screen_type":
                switchVideoType(PKEnumUtils.PhoneVideoType.SCREEN);
                if (pkManager != null) {
                    pkManager.setSplitScreen(true);
                }
                if (giftSendManager != null) {
                    giftSendManager.onPkStart();
                }
                break;

            case "ACTION_REFERSH_GAME_LIVE_RATIO":
                float ascal = mData.getFloat("ascal");
                // Bundle.getInt returns 0 for a missing "height", which would collapse the video
                // container.
                int height = mData.getInt("height");
                applyVideoHeight(height);
                break;
            case "action_super_make_call":
                sendSuperCall();
                break;
            case "action_on_ar_pay_succes":
                ViewUtils.hide(videoGiftView);
                NewUserGuideState.INSTANCE.setArPlaying(false);
                break;
            case "action_updataed_userbase_for_livedialog":
                if (messageHandler != null) {
                    // The pending AR guide message is replaced so that its delay restarts from
                    // now. Example: getArDelaySeconds of 5 posts MSG_AR_GUIDE after 5000 ms.
                    messageHandler.removeMessages(MSG_AR_GUIDE);
                    messageHandler.sendEmptyMessageDelayed(MSG_AR_GUIDE, NewUserGuideState.INSTANCE.getArDelaySeconds() * 1000);
                }
                // ChargeStateEvent is posted when the user has charged or is not a new user
                // (getIs_old_user not 0).
                if (AppGlobals.currentUser != null && (AppGlobals.currentUser.getIsCharge() == 1 || AppGlobals.currentUser.getIs_old_user() != 0)) {
                    EventBus.getDefault().post(new ChargeStateEvent());
                }
                // A user who already bought an AR item gets the AR video hidden and the playing
                // flag cleared.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getHasBuyOneAr() != 0) {
                    ViewUtils.hide(videoGiftView);
                    NewUserGuideState.INSTANCE.setArPlaying(false);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil2.debug(TAG3 + "-->onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil2.debug(TAG3 + "-->onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil2.debug(TAG3 + "-->onStop");
        // Voice recognition is stopped whenever the fragment stops, so it does not keep running
        // while off screen.
        stopVoiceInput();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil2.debug(TAG3 + "-->onViewCreated");
        // A game video height stored in RoomUtils is applied after the views exist. Zero or less
        // means none is stored.
        if (RoomUtils.gameVideoHeight > 0) {
            applyVideoHeight(RoomUtils.gameVideoHeight);
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter mFilter) {
        // Every action added here needs a case in onReceive, and every case there needs its action
        // added here.
        super.setBroadcastFilter(mFilter);
        mFilter.addAction("action_is_pk_attention");
        mFilter.addAction("act_guard_pay_dialog");
        mFilter.addAction("act_guard_list_dialog");
        mFilter.addAction("pk_immortal_water_visible");
        mFilter.addAction("pk_immortal_water_invisible");
        mFilter.addAction("end_the_pk");
        mFilter.addAction("cut_screen_type");
        mFilter.addAction("show_gift_dialog");
        mFilter.addAction("ACTION_REFERSH_GAME_LIVE_RATIO");
        mFilter.addAction("action_on_ar_pay_succes");
        mFilter.addAction("action_super_make_call");
        mFilter.addAction("action_updataed_userbase_for_livedialog");
    }

    /**
     * 直播间播放器高度调整
     *
     * @param videoHeight
     */
    private void applyVideoHeight(int videoHeight) {
        // Does nothing without a video container. The height is written into the container's
        // current layout params object.
        if (videoContainer != null) {
            ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
            layoutParams.height = videoHeight;
            // In type-5 rooms the chat container takes the rest of the screen. Example:
            // screenHeight 2000, videoHeight 600, 50 dp as 150 px at density 3 and a 30 px top
            // margin leave 2000-600-150-30 = 1220 px.
            if (liveRoomType == 5) {
                ViewGroup.LayoutParams layoutParams2 = chatContainer.getLayoutParams();
                layoutParams2.height = screenHeight - videoHeight - CommonUtil.dip2px(getContext(), 50) - (int) AppGlobals.appContext.getResources().getDimension(R.dimen.mb_live_video_margin_top);
            }

            // The chat layout and the hot word view are refreshed after the height change. The hot
            // word view keeps its current visibility.
            refreshChatLayout(false);
            if (hotWordView != null) {
                boolean isShowing = hotWordView.getVisibility() == View.VISIBLE;
                hotWordView.adjustParentLayout(isShowing);
            }
        }
    }

    @Override
    public void initView(View parent) {
        // super.initView must run first because the lines below use fields the base class sets,
        // such as footerView and liveRoomType.
        super.initView(parent);
        videoGiftView = (VideoGiftView) parent.findViewById(R.id.videoGiftArView);
        anchorInfoHelper = new LiveRoomAnchorView(this, getActivity(), parent, liveRoomType);
        LogUtil2.info("---LiveChatFragment  void initView--");
        // A height saved earlier, where positive, is applied once the containers are found.
        if (savedVideoHeight > 0) {
            applyVideoHeight(savedVideoHeight);
        }
        scoreView = (RelativeLayout) parent.findViewById(R.id.rl_score);

        anchorBadgeView = (ImageView) parent.findViewById(R.id.iv_anchor_badge);

        energyProgramView = (EnergyPastProgramView) parent.findViewById(R.id.energy_past_program);
        micPkView = (LiveUserMicPkView) parent.findViewById(R.id.ns_live_user_mic_pk_view);

        this.rankLayout = (LinearLayout) parent.findViewById(R.id.ll_rank);

        cardTimeView = (CommonCountTextView) parent.findViewById(R.id.tv_card_time);
        if (cardTimeView != null && rankLayout != null) {
            // When the card countdown ends, the rank row is hidden.
            cardTimeView.setTimeOver(() -> {
                ViewFitterUtilKt.setVisibleOrGone(rankLayout, false);
                return null;
            });
        }
        initVoiceTouch();
        // The rescue icon exists only in the portrait layout, so immortalWaterView stays null in
        // landscape.
        if (!isLandscape) {
            immortalWaterView = parent.findViewById(R.id.iv_immortal_water);
            immortalWaterView.setOnClickListener(this);
        }
        pkAnchorInfoView = parent.findViewById(R.id.pk_anchorinfo);
        ViewGroup.LayoutParams layoutParams = pkAnchorInfoView.getLayoutParams();
        // The PK anchor panel is three quarters of the short screen side less 25 dp. Example: a
        // short side of 1080 px at density 3 gives 810 - 75 = 735 px.
        layoutParams.height = AppGlobals.getShortSide(getActivity()) * 3 / 4 - CommonUtil.dip2px(getContext(), 25);
        pkAnchorInfoView.setLayoutParams(layoutParams);
        attentionView = parent.findViewById(R.id.attentionView);

        // A tap on the prompt follows the anchor with the user's token and hides the prompt. It
        // does nothing when room info, login or the token is missing.
        attentionView.setAttentionClick(() -> {
            if (roomInfo != null && AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
                StatisticsUtil.onEvent("999225");
                followAnchor(roomInfo, AppGlobals.currentUser.getToken());
                attentionView.hideView();
            }
            return null;
        });
        celebrationSvg = parent.findViewById(R.id.svg_cele_update);
        celebrationProgressView = parent.findViewById(R.id.cele_progress);
        // The danmu view is found only in landscape, and the three PK views only in portrait.
        // Managers that need pkView are therefore never built in landscape.
        if (isLandscape) {
            danmuView = parent.findViewById(R.id.rl_liveroom_danmu_chat);
        }  else {
            pkRankView = parent.findViewById(R.id.vs_pk_rank);
            campPkRankView = parent.findViewById(R.id.vs_camp_game_pk_rank);
            pkView = parent.findViewById(R.id.rl_pk_view);
        }
    }

    @Override
    public void handleChatMessage(final ChatMessage chatMessage) {
        // Dispatches on the message id. Some branches return early, which ends handling just as
        // break does because nothing follows the switch.
        int msgId = chatMessage.getMsgId();
        switch (msgId) {
            case 18:
                // Only the user named as the destination acts on this. The tip is shown and the
                // room is left 800 ms later on messageHandler.
                if (UserChecks.isCurrentUser(chatMessage.getDstuid())) {
                    AppUtils.showTip("您被踢出房间");
                    messageHandler.postDelayed(() -> exitRoom(), 800);
                }
                break;
            case 46:
                LogUtil2.error("up ---------");
                // The pull URL is video_linedown followed by video_flow, or followed by the anchor
                // rid when the flow is empty. Example: linedown "L", empty flow and rid 123 give
                // "L123".
                final String pullUrl = TextUtils.isEmpty(chatMessage.getVideo_flow()) ? chatMessage.getVideo_linedown() + chatMessage.getAnchorRid() : chatMessage.getVideo_linedown() + chatMessage.getVideo_flow();
                // The score panel is refreshed only in portrait, room type 8, with race skill
                // value 0.
                if (raceManager != null && !isLandscape && roomInfo.getRoomType() == 8 &&
                        roomInfo != null && roomInfo.getYear_2021race_skill() == 0) {
                    raceManager.refresh();
                }
                videoFragment.setPlayInfo("" + chatMessage.getAnchorRid(), chatMessage.getVideo_linedown(),
                        pullUrl, chatMessage.getVideo_line());
                videoFragment.switchPlayControl(isFullScreen, screenModeButton, true);
                BroadcastHelper.getInstance().sendBroadcast(
                        "action_sounds_room_list");
                if (giftSendManager != null) {
                    giftSendManager.updateSendObjectName(chatMessage.getUid(), chatMessage.getNickname());
                }
                // After the player switches to the new stream, room info is requested for the new
                // anchor's rid.
                requestRoomInfo("" + chatMessage.getAnchorRid());
                break;
            case 47:
                // Acts only when the rid in the message equals the current voice mic rid. Then own
                // room info is requested again and playback stops.
                if (roomInfo != null && roomInfo.getVoiceMicInfo() != null && !TextUtils.isEmpty(chatMessage.getRid())) {
                    int pulldownRid = Integer.parseInt(chatMessage.getRid());
                    if (pulldownRid == roomInfo.getVoiceMicInfo().getMicRid()) {
                        requestRoomInfo("" + roomInfo.getRid());
                        videoFragment.stopPlay(false);
                    }
                }
                BroadcastHelper.getInstance().sendBroadcast(
                        "action_sounds_room_list");
                break;
            case 62:
                // Only messages with getInVoiceLive equal to 1 open the dialog, with the message's
                // in-room rid.
                if (chatMessage.getInVoiceLive() == 1) {
                    if (videoFragment != null) {
                        videoFragment.showTianLaiDialog(chatMessage.getInRid());
                    }
                }
                break;
            case 63:
                // Nature type 1 stores the star key and refreshes the score panel, and type 2
                // resets it. Both act only when the race skill value is 0.
                if (chatMessage.getNatureType() == 1) {
                    starKey = chatMessage.getStarKey();
                    if (roomInfo != null && roomInfo.getYear_2021race_skill() == 0) {
                        if (raceManager != null) {
                            raceManager.refresh();
                        }
                    }
                } else if (chatMessage.getNatureType() == 2) {
                    if (roomInfo != null && roomInfo.getYear_2021race_skill() == 0) {
                        if (raceManager != null) {
                            raceManager.reset();
                        }
                    }
                }
                break;
            case 81:
                // The new dan is recorded on the PK manager only for the current user and only
                // when it is higher than the cached one. Equal or lower values are ignored.
                if (AppGlobals.currentUser != null
                        && chatMessage.getUid() == AppGlobals.currentUser.getUid() && AppGlobals.currentUser.getDan() < chatMessage.getDan()) {
                    if (pkManager != null) {
                        pkManager.userDan = chatMessage.getDan();
                        pkManager.danChanged = true;
                    }
                }
                break;
            case 82:
                if (pkManager != null) {
                    pkManager.updateState(10);
                }
                break;
            case 83:
                // Unless the PK data state is exactly "11", which covers null data or a null
                // state, the PK views are reset and the PK video closes. With state "11" the data
                // feeds the PK manager.
                if (chatMessage.getmPkData() == null || !TextUtils.equals(chatMessage.getmPkData().getState(), "11")) {
                    if (pkManager != null) {
                        pkManager.hideAndReset();
                        pkManager.resetViews();
                    }
                    if (videoFragment != null)
                        videoFragment.closePkVideo((View) null);
                } else {
                    if (pkManager != null) {
                        pkManager.sendPkData(chatMessage.getmPkData());
                    }
                }
                break;
            case 132:
                if (seasonPkManager != null) {
                    seasonPkManager.onChatMessage(chatMessage);
                }
                break;
            case 221:
            // Both ids go to the 3v3 manager. 221 switches the gift manager into PK mode, and 222
            // switches it out only for result types 3 and 5.
            case 222:
                if (teamBattleManager != null) {
                    teamBattleManager.onChatMessage(chatMessage);
                }
                if (chatMessage != null && giftSendManager != null) {
                    if (chatMessage.getMsgId() == 222) {
                        int type = chatMessage.getM3v3ResultType();
                        if (type == 3 || type == 5) {
                            giftSendManager.onPkStop();
                        }
                    } else {
                        giftSendManager.onPkStart();
                    }

                }
                break;
            case 450:
                // Ignored in landscape. With is_all_kick 0 only the room whose rid matches leaves,
                // and with any other value every room receiving it leaves, using the message text.
                if (!isLandscape) {
                    if (chatMessage.getIs_all_kick() == 0) {
                        if (roomInfo != null && TextUtils.equals(String.valueOf(roomInfo.getRid()), chatMessage.getRid())) {
                            exitRoom(chatMessage.getMessage());
                        }
                    } else {
                        exitRoom(chatMessage.getMessage());
                    }
                }
                break;
            case 501:
                if (guildGameManager != null) {
                    guildGameManager.onGameResult(chatMessage.getActiveGuildGameResult());
                }
                break;
            case 225://连麦相关
                ConnectmicMsgData connectmicMsgData = chatMessage.getConnectmicMsgData();
                // Without mic data the message is dropped. With data it is handled only when the
                // manager exists and the fragment is attached.
                if (connectmicMsgData == null) {
                    return;
                }
                if (connectMicManager != null && getActivity() != null) {
                    connectMicManager.handleMicMessage(roomId, connectmicMsgData);
                }
                break;
            case 94:
                LogUtil2.debug("pk type ===========================    " + chatMessage.getIs_pk());
                // is_pk 1 and 3 feed PK data, and 1 also puts the gift manager into PK mode. 2
                // ends the PK: the views reset, the video closes, the result shows and the
                // countdown reloads.
                switch (chatMessage.getIs_pk()) {
                    case 1:
                        if (pkManager != null) {
                            pkManager.sendPkData(chatMessage.getmPkData());
                        }
                        if (giftSendManager != null) {
                            giftSendManager.onPkStart();
                        }
                        break;
                    case 2:
                        if (pkManager != null) {
                            pkManager.hideAndReset();
                        }
                        if (giftSendManager != null) {
                            giftSendManager.onPkStop();
                        }
                        videoFragment.closePkVideo((View) null);
                        if (pkManager != null) {
                            pkManager.showResult(chatMessage.getPkresult());
                            pkManager.dispatchChatToFragment(chatMessage, this);
                        }
                        if (bannerController != null) {
                            // pkStatus still holds the previous value here because it is updated
                            // after the switch. Example: status 1 followed by a 2 message loads
                            // the countdown with 1, then pkStatus becomes 2.
                            bannerController.loadCardCountdown("" + roomInfo.getArtistuid(), liveRoomType, pkStatus);
                        }
                        break;
                    case 3:
                        if (pkManager != null) {
                            pkManager.sendPkData(chatMessage.getmPkData());
                        }
                    default:
                        break;
                }
                // Values other than 1, 2 and 3 only update pkStatus.
                pkStatus = chatMessage.getIs_pk();
                break;
            case 95:
                if (pkManager != null) {
                    pkManager.updateState(chatMessage.getTimer_num());
                }
                break;
            case 96:
                if (pkManager != null) {
                    pkManager.showReward("" + chatMessage.getPkPriceAnchorUid(), chatMessage.getPkPrice(), chatMessage.getUserReward());
                }
                break;
            case 97:
                // getSaveType 1 or 2 clears the penalty when the rid is this room's. 3 or 4 apply
                // the sent penalty, active when its status is "1". 5 clears it unconditionally.
                if (roomInfo == null) return;
                if (chatMessage.getSaveType() == 1 || chatMessage.getSaveType() == 2) {
                    if (TextUtils.isEmpty(chatMessage.getSaveRid())) return;
                    if (chatMessage.getSaveRid().equals("" + roomInfo.getRid())) {
                        roomInfo.setBlackHouse(0);
                        roomInfo.setBhouse(null);
                        if (blackHouseDialog != null && blackHouseDialog.isShowing()) {
                            blackHouseDialog.dismiss();
                        }
                    }
                    // The rid goes to the PK manager even when it belongs to another room.
                    if (pkManager != null) {
                        pkManager.dispatchText(chatMessage.getSaveRid() + "");
                    }
                    // The anchor info refreshes only while the fragment is added.
                    if (isAdded() && anchorInfoHelper != null) {
                        anchorInfoHelper.updateAnchorInfoOnUi(roomInfo);
                    }
                } else if (chatMessage.getSaveType() == 3 || chatMessage.getSaveType() == 4) {
                    PKBlackHouse bhouse = chatMessage.getBhouse();
                    if ("1".equals(bhouse.getStatus())) {
                        roomInfo.setBlackHouse(1);
                    } else {
                        roomInfo.setBlackHouse(0);
                        if (blackHouseDialog != null && blackHouseDialog.isShowing()) {
                            blackHouseDialog.dismiss();
                        }
                    }
                    roomInfo.setBhouse(bhouse);
                    if (isAdded() && anchorInfoHelper != null) {
                        anchorInfoHelper.updateAnchorInfoOnUi(roomInfo);
                    }
                } else if (chatMessage.getSaveType() == 5) {
                    roomInfo.setBlackHouse(0);
                    roomInfo.setBhouse(null);
                    if (blackHouseDialog != null && blackHouseDialog.isShowing()) {
                        blackHouseDialog.dismiss();
                    }
                    if (isAdded() && anchorInfoHelper != null) {
                        anchorInfoHelper.updateAnchorInfoOnUi(roomInfo);
                    }
                }
                break;
            case 201://解救成功
                // Shows the toast for type "1", and again when a rescue dialog was open and is now
                // cancelled. In portrait the rescue icon is hidden.
                if (chatMessage.getType().equals("1")) {
                    ToastUtils.show(getActivity(), "解救成功");
                }
                if (rescueDialog != null && rescueDialog.isShowing()) {
                    rescueDialog.cancel();
                    ToastUtils.show(getActivity(), "解救成功");
                }
                if (!isLandscape && immortalWaterView != null) {
                    immortalWaterView.setVisibility(View.GONE);
                }
                break;
            case 535:
                if (chatMessage.getCelebrationBean() == null) {
                    return;
                }
                CelebrationBean celeBean = chatMessage.getCelebrationBean();
                if (celeBean.getType() == null) return;
                // Celebration updates act only in rooms whose celebrate party status is 1. Types 1
                // to 3 and 5 to 8 are handled, and any other type is ignored.
                if (roomInfo == null || roomInfo.getIs_celebrate_party_status() != 1) return;
                switch (celeBean.getType()) {
                    case 1:
                        if (celeBean.getCelebration_party_image() == null || celeBean.getCelebration_type_desc() == null)
                            return;
                        // The image and text lists name keys inside the SVGA file that get
                        // replaced by the bean's picture and description. Both values are
                        // required.
                        List<SvgUpdateImageBean> list = new ArrayList<>();
                        list.add(new SvgUpdateImageBean("img_13", celeBean.getCelebration_party_image(), 0));
                        List<SvgUpdateTextBean> textList = new ArrayList<>();
                        textList.add(new SvgUpdateTextBean("img_718", celeBean.getCelebration_type_desc()));
                        celebrationSvg.playSvga("celebration_party_update.svga",
                                textList, list);
                        break;
                    case 2:
                        Float proge_rate = celeBean.getCelebration_party_rate();
                        if (proge_rate == null || celeBean.getWish_score() == null) return;
                        ViewFitterUtilKt.setVisibleAll(true, new View[]{celebrationProgressView});
                        celebrationProgressView.setProgress(proge_rate, celeBean.getWish_score(), celeBean.getLevel());
                        break;
                    case 3:
                        List<SvgUpdateTextBean> textPK = new ArrayList<>();

                        textPK.add(new SvgUpdateTextBean("img_14", celeBean.getAnchor_nick_name()));
                        textPK.add(new SvgUpdateTextBean("img_13", celeBean.getUser_nick_name()));

                        List<SvgUpdateImageBean> imagePK = new ArrayList<>();
                        imagePK.add(new SvgUpdateImageBean("img_313", celeBean.getAnchor_head_image(), 1));
                        imagePK.add(new SvgUpdateImageBean("img_11", celeBean.getUser_head_image(), 1));
                        // The top SVGA plays on the activity through a cast. A failure is printed
                        // and does not stop handling.
                        if (getActivity() != null) {
                            try {
                                ((MBLiveRoomActivity) getActivity()).startTopSvg("celebration_party_king.svga",
                                        textPK, imagePK);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 5:
                        ViewFitterUtilKt.setVisibleAll(true, new View[]{celebrationProgressView});
                        // Type 5 starts the progress bar at zero, and a tap on it opens the
                        // celebration web page.
                        celebrationProgressView.setProgress(0, "0", 0);
                        celebrationProgressView.setBlockClick(() -> {
                            bannerController.openGameWebPage(roomInfo, UrlParamsHelper.Companion.getInstance().appendParams("https://www.liveapp.example/activity/ac2022/qdParty/live/index.html?"), "庆典派对", 1, 0, "");
                            return null;
                        });
                        break;
                    case 6:
                        ViewFitterUtilKt.setVisibleOrGone(celebrationProgressView, false);
                        break;
                    case 7:
                        showCelebrationDanmu(chatMessage.getCelebrationBean());
                        break;
                    case 8:

                        // getCelebration_party_notice of 1 turns notice switch "32000" on, any
                        // other value turns it off, and a null value leaves it alone.
                        if (celeBean.getCelebration_party_notice() != null)
                            setNoticeSwitch("32000", celeBean.getCelebration_party_notice() == 1);
                        break;
                }
                break;

            case 219://分数实时更新
                if (roomInfo != null && roomInfo.getYear_2021race_skill() == 0) {
                    if (raceManager != null) {
                        raceManager.updateScore(chatMessage.getScoreBean());
                    }
                }

                break;
            case 1001:
                // The pending 111000 message is removed before the uid check, so any 1001 message
                // cancels a scheduled offline handling, whichever user it names.
                if (roomInfo == null) return;
                messageHandler.removeMessages(111000);
                if (chatMessage.getUid() == roomInfo.getArtistuid()) {
                    // Apart from room types 18 and 19, the anchor's return sets the room status to
                    // 1, notifies the mic manager and resumes playback.
                    if (liveRoomType != 18 && liveRoomType != 19) {
                        roomInfo.setStatus(1);
                        if (connectMicManager != null) {
                            connectMicManager.onAnchorOnline();
                        }
                        if (videoFragment != null) {
                            videoFragment.resumePlay();
                        }
                    }
                }
                break;
            case 1009:
                // Passing true disallows video switching through updateFooterState.
                updateFooterState(true);
                break;
        }
    }

    @Override
    public void handleHandlerMessage(Message msg, ChatMessage cm) {
        // The base class sees every handler message first.
        super.handleHandlerMessage(msg, cm);
        switch (msg.what) {
            case 111000:
                // The message object carries the chat message that named the user going offline.
                ChatMessage chatMessage = (ChatMessage) msg.obj;
                if (roomInfo == null || chatMessage == null) {
                    return;
                }
                if (chatMessage.getUid() == roomInfo.getArtistuid()) {
                    // Apart from room types 18 and 19, the anchor's departure sets the status to
                    // 0, tells the mic manager and loads the anchor image banner.
                    if (liveRoomType != 18 && liveRoomType != 19) {
                        roomInfo.setStatus(0);
                        if (connectMicManager != null) {
                            connectMicManager.onAnchorOffline(roomId);
                        }
                        openTreasureHunt();
                    }
                }

                // The tip is skipped without a room id and for "666" and "999". Type 19 is
                // excluded below, while type 18 still gets it.
                if (TextUtils.isEmpty(roomId) || (roomId != null && (roomId.equals("666") || roomId.equals("999")))) {
                    return;
                }

                if (roomInfo != null) {
                    if (chatMessage.getUid() == roomInfo.getArtistuid() && roomInfo.getRoomType() != 19) {
                        AppUtils.showTip("主播下播了，去别的房间看看吧。");

                    }
                }
                break;
            case 2001:
                // The text comes from the "fast_content" key of the message's data bundle. The
                // case then falls through to default, which only breaks.
                String contentText = msg.getData().getString("fast_content");
                sendFastContent(contentText);
            default:
                break;
        }

    }

    public void sendFastContent(String content) {
        // Empty text, a detached fragment or a missing sender drop the message quietly.
        if (TextUtils.isEmpty(content) || getActivity() == null || chatSender == null) {
            return;
        }
        // While systemUpdateState is 1, sending is refused with a toast.
        if (RoomUtils.systemUpdateState == 1) {
            ToastUtils2.show(getString(R.string.system_update_not_use));
            return;
        }
        StatisticsUtil.onEvent("999214");
        chatSender.sendWithLengthCheck(content, true);
    }

    /**
     * Only stores the stage, which the next loadCardCountdown call in message 94 or
     * setChildEnterRoom passes on.
     */
    public void showGuidePic(int pkStage) {
        this.pkStatus = pkStage;
    }

    @Override
    public void setChildEnterRoom(RoomInfo mInfo, int freeStatus) {
        // The whole body sits in one try block. An exception goes to the crash reporter and skips
        // every later step for this entry.
        try {
            // VISIBLE uses ViewUtils.show, and other values are set directly on the container when
            // it exists.
            if (videoVisibility == View.VISIBLE) {
                ViewUtils.show(videoContainer);
            } else if (videoContainer != null) {
                videoContainer.setVisibility(videoVisibility);
            }

            if (energyProgramView != null && !TextUtils.isEmpty(roomInfo.getPositive_room_url())) {
                energyProgramView.setActionUrl(roomInfo.getPositive_room_url());
                ViewUtils.show(energyProgramView);

            }
            // Each pending flag was set before the room info arrived. Its action runs once here
            // and the flag is cleared, and the web dialog's values go back to their defaults.
            if (pendingShowRank) {
                showRankDialog();
                pendingShowRank = false;
            }
            if (pendingShowTask) {
                showTaskDialog();
                pendingShowTask = false;
            }
            if (pendingUserCard) {
                contributionUsersView.openUserCard(String.valueOf(pendingUserCardUid), "");
                pendingUserCard = false;
            }
            if (pendingShowFans) {
                showFansDialog();
                pendingShowFans = false;
            }
            if (pendingShowGuard) {
                showGuardDialog();
                pendingShowGuard = false;
            }
            if (pendingShowActivity) {
                showActivityDialog();
                pendingShowActivity = false;
            }
            if (pendingOpenPage) {
                openPage(pendingPageParam);
                pendingOpenPage = false;
                pendingPageParam = "";
            }
            if (pendingWebDialog) {
                if (bannerController != null) {
                    bannerController.openGameWebPage(roomInfo, pendingWebUrl, pendingWebTitle, pendingWebType, 0, "");
                }
                pendingWebDialog = false;
                pendingWebUrl = "";
                pendingWebTitle = "";
                pendingWebType = 0;
            }
            // The AR guide needs login. A logged-in user gets the AR button when its state is 1
            // and the guide starts, and otherwise login starts. The flag is cleared either way.
            if (pendingArGuide) {
                if (AppGlobals.currentUser != null) {
                    if (AppGlobals.currentUser != null && footerView != null) {
                        if (ArGuideConfig.INSTANCE.getArButtonState() == 1) {
                            footerView.showArButton();
                        }
                    }
                    StatisticsUtil.onEvent("999164");
                    NewUserGuideState.INSTANCE.setArGuideStarted(true);
                    startArGuide(true);
                } else if (getActivity() != null) {
                    prepareLogin();
                    AppUtils.startLogin(getActivity(), 12);
                }
                pendingArGuide = false;

            }
            if (pendingGiftDialog) {
                showGiftDialog();
                pendingGiftDialog = false;
            }
            if (!TextUtils.isEmpty(roomInfo.getYearAnchorBadge())) {
                ViewUtils.show(anchorBadgeView);
                ImageLoader.loadImage(getActivity(), roomInfo.getYearAnchorBadge(), anchorBadgeView);
            }
            if (danmuView != null) {
                danmuView.start();
            }
            // The score panel is built once, in portrait, for room type 8 with race skill value 0.
            // It is built before liveRoomType is refreshed, so it receives the value held before
            // this entry.
            if ((!isLandscape && raceManager == null) && roomInfo.getRoomType() == 8 &&
                    roomInfo != null && roomInfo.getYear_2021race_skill() == 0) {
                raceManager = new MbLiveScorePanel(getActivity(), this, scoreView, liveRoomType);
            }
            // The room type from the room info replaces liveRoomType before the screen mode and
            // the managers below use it.
            liveRoomType = roomInfo.getRoomType();
            initScreenMode(liveRoomType);
            // The PK manager is created on every call, after the previous one is released, unlike
            // the 3v3 and guild managers below, which are kept once they exist.
            if (pkManager != null) {
                // The old manager is released before its replacement takes the same views.
                pkManager.release();
            }
            pkManager = new PKManager(getActivity(), pkRankView, pkAnchorInfoView, this, roomInfo, rootView6, roomWidgetController);
            pkManager.setCampRankView(campPkRankView);

            // 3v3 and seasonal rank managers need pkView, so they never exist in landscape. The
            // seasonal one gets the login token, or null when logged out.
            if (teamBattleManager == null && pkView != null) {
                teamBattleManager = new Team3v3Manager(getActivity(), rootView6, pkView, roomId, liveRoomType);
            }
            if (seasonPkManager == null && pkView != null) {
                seasonPkManager = new S9RankManager(getActivity(), this, videoFragment, pkView, rankLayout, roomId, liveRoomType,
                        AppGlobals.currentUser == null ? null : AppGlobals.currentUser.getToken());
            }

            if (guildGameManager == null) {
                guildGameManager = new LoverSectionManager(getActivity());
            }
            if (bannerController != null) {
                bannerController.loadCardCountdown("" + roomInfo.getArtistuid(), liveRoomType, pkStatus);
            }
            // A mic connect manager exists only outside room types 18 and 19 and only once
            // rootView6 is set. Callers of connectMicManager must allow for null.
            if ((liveRoomType != 18
                    && liveRoomType != 19) && rootView6 != null) {
                connectMicManager = new ConnectMicAnchorManager(getActivity(), rootView6);
                connectMicManager.setListener(this);
            }

            // The mic state is queried for this room whenever a manager exists.
            if (connectMicManager != null)
                connectMicManager.queryState(roomId);


            //直播间状态
            if (roomInfo != null && roomInfo.getStatus() == 0) {
                // A room entered while offline (status 0) shows the anchor image banner.
                openTreasureHunt();
            }

            // Celebration rooms preload their SVGA file and fetch the wish score. The progress bar
            // appears only when score, rate and a type above 0 are present.
            if (roomInfo != null && roomInfo.getIs_celebrate_party_status() == 1 && bannerController != null) {
                SvgaResourceManager.Companion.getInstance().getActiveSvgaFile("valentines_day.svga");
                CelebrationPartyApi.INSTANCE.fetchRoomWishScore(roomInfo.getRid(), bean -> {
                    Float proge_rate = bean.getCelebration_party_rate();
                    if (bean.getWish_score() != null && proge_rate != null && bean.getCelebration_type() != null && bean.getCelebration_type() > 0) {
                        ViewFitterUtilKt.setVisibleAll(true, new View[]{celebrationProgressView});
                        // The progress value is set in a post so it runs after the now visible bar
                        // is laid out.
                        celebrationProgressView.post(() -> celebrationProgressView.setProgress(proge_rate, bean.getWish_score(), bean.getLevel()));
                        celebrationProgressView.setBlockClick(() -> {
                            bannerController.openGameWebPage(roomInfo,
                                    UrlParamsHelper.Companion.getInstance()
                                            .appendParams("https://www.liveapp.example/activity/ac2022/qdParty/live/index.html?"),
                                    "庆典派对", 1, 0, "");
                            return null;
                        });
                    }

                    if (bean.getCelebration_party_notice() != null && bean.getCelebration_party_notice() == 1)
                        setNoticeSwitch("32000", true);
                    return null;
                });
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(new Exception("直播间MBLiveChatFragment-》setChildEnterRoom异常捕获_______e=" + e));
        }
    }

    @Override
    public void onChild15gEnterRoom(View specialStageView) {
        // The PK video closes and the special stage view is passed on. Type 6 switches to
        // full-screen controls, type 5 keeps its controls, and other types use half-screen
        // controls.
        setAttentionShown(true);
        if (videoFragment != null) {
            videoFragment.setRoomType2(liveRoomType);
        }
        if (liveRoomType == 6) {
            videoFragment.switchPlayControl(true, screenModeButton, false);
        } else if (liveRoomType != 5) {
            videoFragment.switchPlayControl(false, screenModeButton, false);
        }
        videoFragment.closePkVideo(specialStageView);
    }

    @Override
    public void onChildStartPk(PKAnchorInfo pkRoomInfo, String passive_rid) {
        // The video fragment gets room type 0 and half-screen controls before the PK stream starts
        // with the passive rid.
        setAttentionShown(false);
        if (videoFragment != null) {
            videoFragment.setRoomType2(0);
            videoFragment.switchPlayControl(false, screenModeButton, false);
            videoFragment.startPk(pkRoomInfo, passive_rid);
        }
    }

    public void switchVideoType(PKEnumUtils.PhoneVideoType phoneVideoType) {
        // Acts only in room type 6. It clicks the screen button through onClick so the same 3v3,
        // PK and room checks apply. SCREEN leaves full screen and FULLSCREEN enters it.
        if (phoneVideoType == PKEnumUtils.PhoneVideoType.SCREEN && liveRoomType == 6) {
            if (isFullScreen)
                onClick(screenModeButton);
        } else if (phoneVideoType == PKEnumUtils.PhoneVideoType.FULLSCREEN && liveRoomType == 6) {
            if (!isFullScreen)
                onClick(screenModeButton);
        }
    }

    // Applies the default screen mode of the room type only on the first call.
    public void initScreenMode(int type) {
        // The screen button shows only in type-5 rooms, and this runs on every call.
        if (type == 5) {
            ViewUtils.show(screenModeButton);
        } else {
            ViewUtils.hide(screenModeButton);
        }
        boolean autoScreen = this.autoScreenEnabled;
        if (!autoScreen) {
            return;
        }
        this.autoScreenEnabled = !autoScreen;
        // Types 0, 5 and 7 start half screen, 6 starts full screen, and any other type keeps the
        // current isFullScreen before the mode is applied.
        if (type == 0 || type == 5) {
            isFullScreen = false;
        } else if (type == 6) {
            isFullScreen = true;
        } else if (type == 7) {
            isFullScreen = false;
        }
        switchScreenMode(false);
    }

    public void switchScreenMode(boolean notify) {
        // While the PK video plays, a toast is shown and nothing changes.
        if (videoFragment.isPkPlaying()) {
            ToastUtils.show(AppGlobals.appContext, "双视频模式中无法全屏!");
            return;
        }
        // The player controls, chat height and button icon are all brought in line with
        // isFullScreen. notify is passed to the player.
        videoFragment.switchPlayControl(isFullScreen, this.screenModeButton, notify);
        updateChatLayoutHeight(isFullScreen, false, true);
        if (screenModeButton != null) {
            if (isFullScreen) {
                screenModeButton.setImageResource(R.drawable.mb_live_btn_halfscreen_normal);
            } else {
                screenModeButton.setImageResource(R.drawable.mb_live_btn_fullscreen_normal);
            }
        }
    }

    public void setVideoMuted(boolean muted) {
        if (videoFragment != null) {
            videoFragment.setPkMuted(muted);
        }
    }

    @Override
    public void playArGuideVideo(boolean loop) {
        // Skipped without room info, when detached or on low-end devices.
        if (roomInfo != null && getActivity() != null && !DeviceChecker.INSTANCE.isLowEndDevice()) {
            // Screens whose short-to-long side ratio exceeds 0.8 are skipped. Example: 1080/1920 =
            // 0.5625 plays, and 1600/1800 ≈ 0.889 does not.
            if ((float) ((float) AppGlobals.getShortSide(getContext()) * 1.0
                    / AppGlobals.getLongSide(getContext()) * 1.0) > 0.8) {
                return;
            }
            if (videoGiftView == null) {
                return;
            }
            // A video already on screen is not restarted.
            if (videoGiftView.getVisibility() == View.VISIBLE) {
                return;
            }
            StatisticsUtil.onEvent("999159");
            NewUserGuideState.INSTANCE.setArPlaying(true);
            String videoPath = MBLiveAlphaVideoHelper.INSTANCE.getCachedFilePath(getContext());
            String videoName = MBLiveAlphaVideoHelper.INSTANCE.getFileName();
            // The video plays only when both a cached path and a file name exist. It plays from
            // the output directory plus a separator, with an AdPlayerListener that gets a new
            // FirstRechargeManager.
            if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(videoName)) {
                videoGiftView.setVisibility(View.VISIBLE);
                LogUtil2.info("MBLiveAlphaVideoHelper >> ",
                        "--------   start alpha video player  --------");
                FirstRechargeManager rechargeManager = new FirstRechargeManager();
                videoGiftView.setPlayListener(new AdPlayerListener(this, rechargeManager));
                if (videoGiftView != null) {
                    videoGiftView.play(MBLiveAlphaVideoHelper.INSTANCE.getOutputPath(getContext()) + File.separator, videoName, loop);
                }
            }
        }
    }

    @Override
    public void updateTimeLeft(int time) {
        // The time is forwarded to the mic PK view only when that view exists.
        if (micPkView != null) {
            micPkView.setTimer(time);
        }
    }

    @Override
    public void closeChatInput() {
        setChatInputVisible(false);
    }

    @Override
    public void openPrivateChat(UserBase base) {
        // The input is hidden, the passed user's unread count is set to 0, and the close button is
        // hidden through a broadcast.
        setChatInputVisible(false);
        base.setUnRead(0);
        BroadcastHelper.getInstance().sendBroadcast("action_hide_mblive_close_btn", 1048581, null);
    }

    @Override
    public void exitRoom() {
        // After the base exit, the danmu stops and the PK views reset.
        super.exitRoom();
        if (danmuView != null) {
            danmuView.stop();
        }
        if (pkManager != null) {
            pkManager.hideAndReset();
        }
    }

    @Override
    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    @Override
    public void showPkInfo(PKAnchorInfo pkRoomInfo) {
        // A null PK anchor or a uid of 0 opens nothing.
        if (pkRoomInfo == null || pkRoomInfo.getUid() == 0) {
            return;
        }
        // The card is built from the current room info and the PK anchor's uid.
        UserCardManager.getInstance().showUserCard(getActivity(), this, new UserBean(roomInfo, pkRoomInfo.getUid()));
    }


    @Override
    public void setAttentionShown(boolean show) {
        attentionShown = show;
    }

    @Override
    public void setPkRunning(boolean flag) {
    }

    /**
     * The close button of the PK bar ends the PK video.
     */
    @Override
    public void showAnchorView(View anchorView) {
        closePkVideo(anchorView);
    }

    @Override
    public void setAnchorVisible(boolean result) {
        setAttentionShown(result);
    }

    /**
     * The opponent's stream address came with the PK data: the PK video starts on it.
     */
    @Override
    public void showPkInfoWithMessage(PKAnchorInfo pkInfo, String content) {
        onChildStartPk(pkInfo, content);
    }

    @Override
    public void resetPkView() {
        if (pkManager != null) {
            pkManager.resetViews();
        }
    }

    /**
     * Video switching is allowed only when start is false. Message 1009 passes true.
     */
    private void updateFooterState(boolean start) {
        if (videoFragment != null) {
            videoFragment.setAllowSwitch(!start);
        }
        if (getActivity() != null) {
            if (footerView != null && footerView.getGiftView() == null) {
            }
        }
    }

    @Override
    public void showAnchorInfo(final View clickView, PKAnchorInfo pkInfo) {
        // A logged-out user is sent to login. Otherwise the PK anchor is followed, and on success
        // the clicked view is hidden on the UI thread and a long toast is shown.
        if (AppGlobals.currentUser == null) {
            prepareLogin();
            AppUtils.startLogin(getActivity(), 12);
            return;
        }
        MBLiveChatHelper.INSTANCE.subscribeFollow(getActivity(), pkInfo.getUid(), attentionInfos -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> clickView.setVisibility(View.GONE));
                ToastUtils.showToastWithDuration(getActivity(), "关注成功！", Toast.LENGTH_LONG);
            }
            return null;
        });
    }

    @Override
    public void updateConnectState(boolean createRight, final boolean isShow) {
        // Without a footer or its connect icon nothing happens.
        if (footerView == null || footerView.getConnectMicIv() == null)
            return;
        // The icon shows only with createRight, and then isShow picks the icon to load and a 500
        // ms animation starts.
        footerView.getConnectMicIv().setVisibility(createRight ? View.VISIBLE : View.GONE);
        if (createRight) {
            footerView.loadConnectedAnchorIcon(isShow);
            footerView.startConnectMicAnim(500L);
        }


    }

    @Override
    public void updateMicInfo(MicInfoMsgData data) {
        // With data, the height sync and the mic view layout are posted to the video container, so
        // they run after its next layout pass.
        if (videoContainer != null && micPkView != null) {
            if (data != null) {
                videoContainer.post(new HeightSyncRunnable(this));
                micPkView.setOnClickInfoListener(new MicUserClickListener(this));
                micPkView.setVisibility(View.VISIBLE);
                micPkView.bindMicInfo(data);
            }
        }
        // The cast requires the host to be MBLiveRoomActivity.
        LiveUserMicView mLiveUserMicRl = ((MBLiveRoomActivity) getActivity()).mLiveUserMicRl;
        if (videoContainer != null && mLiveUserMicRl != null) {
            if (data != null) {
                videoContainer.post(new MicViewLayoutTask(this, mLiveUserMicRl, data));
            }
        }
        // Status 1 is broadcast even when data is null.
        Bundle bundle = new Bundle();
        bundle.putInt("status", 1);
        BroadcastHelper.getInstance().sendBroadcast(
                "action_user_mic_view",
                1048581, bundle);
    }

    /**
     * Always returns null, so callers must allow for null.
     */
    @Override
    public MicConnectManager getLianMaiManager() {
        return null;
    }

    @Override
    public void refreshChatAdapter() {
    }

    /**
     * Returns null while the fragment is detached.
     */
    @Override
    public LiveRoomChatAdapter createChatAdapter() {
        if (getActivity() == null) {
            return null;
        }
        return new LiveRoomChatAdapter(getActivity(), this, false, liveRoomType, true);
    }

    public void showCelebrationDanmu(CelebrationBean celebrationBean) {
        if (danmuView == null || celebrationBean == null)
            return;
        // The item key is the current time in milliseconds as text, and the content is the bean's
        // text.
        DanmuItem danmuItem = new DanmuItem();
        danmuItem.key = System.currentTimeMillis() + "";
        danmuItem.postContent = celebrationBean.getContent();
        danmuView.addDanmu(danmuItem);
    }

    @Override
    public VoiceConnectManager getVoiceManager() {
        return null;
    }

    /**
     * The three values travel as fragment arguments under the keys "roomId", "roomType" and
     * "isOpenEgg".
     */
    public static LiveRoomChatFragment newInstance(String roomId, final int roomType,
                                                   boolean isOpenEgg) {

        LiveRoomChatFragment fragment = new LiveRoomChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("roomType", roomType);
        bundle.putBoolean("isOpenEgg", isOpenEgg);
        fragment.setArguments(bundle);
        return fragment;
    }

}
