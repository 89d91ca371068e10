/*
 * Lazily created singleton that opens the user-card dialog and its follow-up dialogs: mystery
 * user, kick, report, blacklist, dynamic options, delete/save and dynamic publish. Each dialog
 * gets a listener class that receives this manager. As a broadcast-receiver holder it handles two
 * actions. A live-room close drops pending handler work and unregisters the receiver. A fragment
 * close, while closeFragmentPending is set, schedules a refresh after 500 ms. The LiveRoomView
 * remembered by showPersonalDialog is read by refresh, updateAnchorInfo and canSendGift. release
 * clears that view, the receiver, queued handler work and the singleton.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.callback.BroadcastListener;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.DynamicBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.MysteryManDialog;
import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;
import com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow.VoiceCallWindowManager;

public class UserCardManager extends BaseBroadcastReceiverHolder {


    public static boolean flag = false;
    /**
     * Nulled by release, so the next getInstance call builds a fresh manager.
     */
    private static UserCardManager instance;
    /**
     * A CallbackMessageHandler made in the constructor. Delayed refreshes are posted here, and a
     * room close or release empties it.
     */
    Handler handler;
    /**
     * Set by showPersonalDialog, possibly to null, and cleared by release. While it is null,
     * refresh and updateAnchorInfo do nothing and canSendGift allows every gift.
     */
    LiveRoomView liveRoomView;
    /**
     * The last dialog from showPersonalDialog. dismissPersonalDialog nulls it only if it was
     * showing.
     */
    PersonalInforDialog personalDialog;
    /**
     * User base of the last personal card opened; null when the bean carried only room info.
     */
    UserBase selectedUser;
    public static final String TAG = "cl";
    /**
     * Values are not unique: CHOICE_2 and CHOICE_4 are both 1, and CHOICE_3 and CHOICE_5 are both
     * 2. A switch cannot list both names of a pair as separate cases.
     */
    public static final int CHOICE_1 = 0;
    public static final int CHOICE_2 = 1;
    public static final int CHOICE_3 = 2;
    public static final int CHOICE_4 = 1;
    public static final int CHOICE_5 = 2;
    public static final int CHOICE_6 = 8;
    public static final int CHOICE_7 = 3;
    public static final int CHOICE_8 = 4;
    public static final int CHOICE_9 = 5;
    public static final int CHOICE_10 = 7;
    public static final int CHOICE_11 = 6;
    public int state = 0;
    /**
     * Copied into each personal dialog when it is created, so later changes do not reach a dialog
     * already shown.
     */
    private boolean phonePlaying;
    /**
     * While true, each action_closeing_fragment broadcast schedules a refresh. Only
     * setCloseFragmentPending changes it.
     */
    private boolean closeFragmentPending = false;

    /**
     * Request code that the publish dialog's video option passes to startVideoRecord.
     */
    private static final int VIDEO_RECORD_CODE = 17;


    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 2;

    /**
     * Creates the manager on the first call, and again after release has nulled the instance.
     */
    public static UserCardManager getInstance() {
        if (instance == null) {
            synchronized (UserCardManager.class) {
                if (instance == null) {
                    instance = new UserCardManager();
                }
            }
        }
        return instance;
    }


    @SuppressLint("HandlerLeak")
    public UserCardManager() {
        // The no-argument Handler binds to the Looper of the constructing thread, so the manager
        // must be created on a thread that has one.
        handler = new CallbackMessageHandler(this);
    }

    final void hideAudienceView() {
        BroadcastHelper.getInstance().sendBroadcast("action_hide_audience_view", 1048581, null);
    }


    /**
     * Posts a RefreshRunnable 200 ms later. It does nothing without a handler or a room view, so
     * it is a no-op after release.
     */
    final void postDelayedRefresh() {
        if (handler == null || liveRoomView == null)
            return;
        handler.postDelayed(new RefreshRunnable(this), 200);
    }

    /**
     * Refreshes the room's view once a fragment opened from the card has closed.
     */
    final void refresh() {
        if (liveRoomView != null) {
            liveRoomView.refreshUi();
        }
    }

    @Override
    public void onReceive(String type, int msg, Bundle data) {
        // The superclass handles the broadcast first. Both checks below run for every broadcast,
        // but only a matching action has an effect.
        super.onReceive(type, msg, data);
        if (handler == null) return;
        if ("action_closeing_liveroom".equals(type)) {
            // Drops every pending refresh before unregistering, so none reaches a room that is
            // closing.
            handler.removeCallbacksAndMessages(null);
            onRegistered();
        }
        if (closeFragmentPending && "action_closeing_fragment".equals(type)) {
            // Refreshes after 500 ms through a UserCardRefreshRunnable. The pending flag is not
            // cleared, so each later fragment close schedules another refresh.
            handler.postDelayed(new UserCardRefreshRunnable(this), 500);
        }
    }

    @Override
    public void onRegistered() {
        // Unregisters the receiver, because shouldRegister always returns true here. onReceive
        // calls this when the live room closes.
        if (shouldRegister()) {
            BroadcastHelper.getInstance().getManager().unregister(receiver);
        }
    }

    @Override
    public void configureFilter(IntentFilter Filter) {
        // Adds the two closing actions to the superclass filter; this class's onReceive acts only
        // on these two.
        super.configureFilter(Filter);
        Filter.addAction("action_closeing_liveroom");
        Filter.addAction("action_closeing_fragment");
    }

    @Override
    public boolean shouldRegister() {
        return true;
    }

    public void release() {
        // Drops the room view, the broadcast registration, queued handler work and the static
        // instance, so the next getInstance starts fresh. The handler object and flags stay on
        // this instance.
        if (liveRoomView != null) {
            liveRoomView = null;
        }
        if (shouldRegister()) {
            BroadcastHelper.getInstance().getManager().unregister(receiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (instance != null) {
            instance = null;
        }
    }

    public boolean isPhonePlaying() {
        return phonePlaying;
    }

    /**
     * 关闭弹窗
     */
    public void dismissPersonalDialog() {
        // A dialog that is not showing keeps its reference.
        if (personalDialog != null && personalDialog.isShowing()) {
            personalDialog.dismiss();
            personalDialog = null;
        }
    }

    public void setCloseFragmentPending(boolean closeFragmentPending) {
        this.closeFragmentPending = closeFragmentPending;
    }

    public void setPhonePlaying(boolean phonePlaying) {
        this.phonePlaying = phonePlaying;
    }

    /**
     * 用户资料卡
     *
     * @param activity     为空时不显示
     * @param liveRoomView 可空
     * @param userModle    用户信息
     */
    public void showPersonalDialog(Activity activity, LiveRoomView liveRoomView, UserBean userModle) {
        // Nothing opens for a null activity.
        if (activity == null) {
            return;
        }
        // A logged-out user gets the login prompt instead of a card.
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper(activity, AppGlobals.appContext.getResources().getString(R.string.live_login_sub));
            return;
        }

        // Needs at least room info or a user base to resolve a uid.
        if (userModle == null || (userModle != null && userModle.getRoomInfo() == null && userModle.getUserBase() == null)) {
            return;
        }

        // Uid resolution starts from the PK uid if it is set, then the type can override it. Type
        // 4 uses the room's artist uid, type 6 the voice-mic uid, and any other type the user base
        // uid. A type whose source is missing keeps the PK uid, and a final 0 shows nothing.
        long uid = 0L;
        if(userModle.getPkUid() != 0){
            uid = userModle.getPkUid();
        }

        if (userModle.getAnchorOrUser() == 4) {
            StatisticsUtil.recordEventWithLog("999136");
            if (userModle.getRoomInfo() != null){
                uid = userModle.getRoomInfo().getArtistuid();
            }
        } else if (userModle.getAnchorOrUser() == 6) {
            StatisticsUtil.recordEventWithLog("999136");
            if (userModle.getRoomInfo() != null && userModle.getRoomInfo().getVoiceMicInfo() != null){
                uid = Long.valueOf(userModle.getRoomInfo().getVoiceMicInfo().getMicUid());
            }
        } else {
            if (userModle.getUserBase() != null) {
                uid = userModle.getUserBase().getUid();
                Log.e(TAG, "showPersonalDialog: " + uid);
            }
        }
        if (uid == 0) return;

        // A user base nicknamed 神秘人 opens the mystery dialog with the resolved uid instead. It
        // returns before the room view is remembered, so liveRoomView is left unchanged.
        if (userModle.getUserBase() != null && TextUtils.equals(userModle.getUserBase().getNickname(), "神秘人")) {
            showMysteryDialog(activity, userModle, uid);
            return;
        }

        StatisticsUtil.recordEventWithLog("999069");

        // Remembered only when the personal card opens. Later refreshes, anchor updates and gift
        // checks act on this view.
        this.liveRoomView = liveRoomView;
        int anchorOrUser = userModle.getAnchorOrUser();
        int roomType = userModle.getRoomType();
        selectedUser = userModle.getUserBase();
        RoomInfo roomInfo = userModle.getRoomInfo();
        // rid stays empty when the bean has no room info.
        String rid = "";
        if (userModle.getRoomInfo() != null)
            rid = String.valueOf(userModle.getRoomInfo().getRid());

        // The action listener gets the anchorOrUser, roomInfo, roomType and rid captured here,
        // together with this manager, the room view and the activity.
        personalDialog = PersonalInforDialog.create(activity, userModle);
        personalDialog.setRoomType(roomType);
        personalDialog.setPhonePlaying(isPhonePlaying());
        personalDialog.setOnUserInfoCallback(new UserCardInfoCallback(this, userModle));
        personalDialog.setOnPersonalCallback(new PersonalInfoActionListener(this, liveRoomView, anchorOrUser, roomInfo, roomType, userModle, rid, activity));


    }

    /**
     * 打开神秘人弹窗
     */
    private void showMysteryDialog(Activity activity, UserBean userBean, long manUid) {
        // Unlike the other dialogs, a null argument shows a toast instead of returning silently.
        if (activity == null || userBean == null) {
            ToastUtils.showToast("神秘人不支持查看哦~");
            return;
        }
        String rid = "";
        if (userBean.getRoomInfo() != null)
            rid = String.valueOf(userBean.getRoomInfo().getRid());

        MysteryManDialog mysteryManDialog = MysteryManDialog.create(activity, userBean, manUid);
        // ReportOptionListener receives the room id, which may be empty, and the uid resolved by
        // showPersonalDialog.
        mysteryManDialog.setOnClickCallback(new ReportOptionListener(this, userBean, activity, rid, manUid));
    }


    /**
     * 动态弹窗
     */
    public void showUserCard(Activity activity, LiveRoomView liveRoomView, UserBean userModle) {
        // Same as showPersonalDialog.
        showPersonalDialog(activity, liveRoomView, userModle);
    }

    /** Opens the dynamic publish dialog (the personal page's publish button). */
    public void showCard(Activity activity) {
        // The cast throws ClassCastException for an Activity that is not a FragmentActivity.
        showDynamicDialog((FragmentActivity) activity);
    }

    public void showCard(Activity activity, LiveRoomView liveRoomView, UserBean userModle) {
        showPersonalDialog(activity, liveRoomView, userModle);
    }

    public void showDynamicDialog(FragmentActivity activity) {
        showDynamicDialog(activity, (Topic) null);
    }

    /**
     * 动态弹窗
     */
    public void showDynamicDialog(FragmentActivity activity, Topic topic) {
        // Skipped for a null or finishing activity, so no dialog is attached to a closing window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog reports the chosen option as an integer. Option 0 opens DynamicPublicFragment
        // in SubPageActivity with type_public 0 and the optional topic. Option 1 starts video
        // recording unless a voice-call floating window is showing, in which case a toast is shown
        // instead. Other values do nothing. The lambda returns null as its Unit result.
        DynamicBottomDialog dialog = new DynamicBottomDialog(activity, integer -> {
            if (integer == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("type_public", integer);
                if (topic != null) bundle.putParcelable("topic", topic);
                SubPageActivity.start(activity, bundle, DynamicPublicFragment.class);
            } else if (integer == 1) {
                if (VoiceCallWindowManager.mIsShowFloatView) {
                    ToastUtils.showToast(activity.getString(R.string.trtcaudiocall_toast_voice_call));
                    return null;
                }
                /*拍视频*/
                UserCardManager.getInstance().startVideoRecord(activity, topic, VIDEO_RECORD_CODE);
            }
            return null;
        });
        dialog.show();
    }



    /**
     * 踢出去弹窗
     */
    void showKickDialog(Activity activity, UserBase selectedUser, String rid) {
        if (activity == null) {
            return;
        }
        // One-option bottom sheet: the red first entry goes to KickUserListener with the given
        // user and room id, and the second entry is hidden.
        CurrencyBottomDialog bottomDialog = CurrencyBottomDialog.create(activity);
        bottomDialog.setFirstText("踢出去");
        bottomDialog.setFirstTextColor("#E82929");
        bottomDialog.setSecondHideView();

        bottomDialog.setOnClickCallback(new KickUserListener(this, selectedUser, rid));

    }

    /**
     * 举报用户弹窗
     */
    public void showReportDialog(Activity activity, boolean isRoom, String rid, String uid) {
        if (activity == null) {
            return;
        }
        CurrencyBottomDialog bottomDialog = CurrencyBottomDialog.create(activity);
        bottomDialog.setText("举报", "拉黑");
        // Report and block entries. isRoom, rid and uid are handed to ReportDialogClickListener
        // together with the activity.
        bottomDialog.setOnClickCallback(new ReportDialogClickListener(this, activity, isRoom, rid, uid));
    }

    /**
     * 拉黑弹窗
     */
    public void showBlacklistDialog(Activity activity, boolean isRoom, long rid) {
        if (activity == null) {
            return;
        }
        //拉黑弹窗
        CurrencyDialog dialog = CurrencyDialog.create(activity);
        dialog.setText("取消", "拉黑");
        // isRoom picks the anchor wording or the user wording for the confirmation title.
        dialog.setTitleText(isRoom ? activity.getResources().getString(R.string.blacktips_anchor) : activity.getResources().getString(R.string.blacktips_user));
        // BlockUserDialogListener receives the long room id and the activity.
        dialog.setOnClickCallback(new BlockUserDialogListener(this, rid, activity));
    }


    /**
     * 动态举报
     */
    public void showDynamicOptionsDialog(Activity activity, int from, Dynamic dynamic) {
        if (activity == null || dynamic == null) {
            return;
        }
        CurrencyBottomDialog bottomDialog = CurrencyBottomDialog.create(activity);
        // The first entry follows the follow state: isfollow 1 shows unfollow, and any other value
        // shows follow. The second entry is report.
        bottomDialog.setText(dynamic.getIsfollow() == 1 ? "取消关注" : "关注", "举报");
        bottomDialog.setOnClickCallback(new DynamicReportListener(this, dynamic, activity, from));


    }

    /**
     * 打开删除保存的弹窗
     */
    public void showDeleteSaveDialog(Activity activity, BroadcastListener broadcastListener) {
        if (activity == null) {
            return;
        }
        CurrencyBottomDialog dialog = CurrencyBottomDialog.create(activity);
        dialog.setText("删除", "保存");
        // BaseDialogListener receives this manager and the caller's broadcastListener.
        dialog.setOnClickCallback(new BaseDialogListener(this, broadcastListener));
    }


    /**
     * 举报弹窗
     */
    public void showReportBlockDialog(Activity activity, long rid) {
        if (activity == null) {
            return;
        }
        CurrencyBottomDialog dialog = CurrencyBottomDialog.create(activity);
        dialog.setText("举报", "拉黑");
        // Same two entries as showReportDialog, keyed only by a long room id.
        dialog.setOnClickCallback(new ReportDialogListener(this, activity, rid));
    }


    /**
     * 更新用户信息
     */

    void updateAnchorInfo(AnchorInfo anchorInfo) {
        // Copies credit level, credit, blacklist flag, follow state (isfollow 1 means following),
        // fan count, province and city into the remembered room's RoomInfo. It is skipped without
        // a room view, anchor info or room info.
        if (liveRoomView != null && anchorInfo != null && liveRoomView.getRoomInfo() != null) {
            this.liveRoomView.getRoomInfo().setCreditlevel(anchorInfo.getCreditLevel());
            this.liveRoomView.getRoomInfo().setCredit(anchorInfo.getCredit());
            this.liveRoomView.getRoomInfo().setIsBlack(anchorInfo.getIs_black());
            this.liveRoomView.getRoomInfo().setIsfollow(anchorInfo.getIsfollow() == 1);
            this.liveRoomView.getRoomInfo().setFans_count(anchorInfo.getFanscount());
            this.liveRoomView.getRoomInfo().setProvince(anchorInfo.getProvince());
            this.liveRoomView.getRoomInfo().setCity(anchorInfo.getCity());
        }
    }

    //拍短视频
    public void startVideoRecord(Activity activity, int requestCode) {
        startVideoRecord(activity, (Topic) null, requestCode);
    }


    /*
     * 拍短视频
     * */
    public void startVideoRecord(Activity activity, Topic topic, int requestCode) {
        UserBase currentUser = AppGlobals.currentUser;
        // A logged-out user gets no recording screen and no recorded event.
        if (currentUser == null) {
            return;
        }
        if (currentUser == null) {
            if (activity != null && !activity.isFinishing()) {
                AppUtils.initLoginHelperWithType(activity, 0);
            }
            return;
        }
        AppUtils.startVideoRecord(activity, topic, requestCode);
        // Event 930009 is recorded only after the recording screen has been requested.
        StatisticsUtil.recordEventWithLog("930009");
    }

    /**
     * 检查能否赠送礼物
     */
    boolean canSendGift(long artistUid) {
        // Only voice rooms restrict gifts. There, RoomConnectApi.encodeRoomId must accept
        // artistUid; otherwise a toast says gifts can only go to users on the mic, and false is
        // returned. Without a room view or room info, or in any other room type, it returns true.
        if (liveRoomView != null && liveRoomView.getRoomInfo() != null) {
            int type = liveRoomView.getRoomInfo().getRoomType();
            if (RoomUtils.isVoiceRoom(type)) {
                boolean encode = RoomConnectApi.encodeRoomId(artistUid);
                if (!encode) {
                    ToastUtils.showToastDefault(AppGlobals.appContext, "当前房间只能给在麦上的用户送礼！");
                    return false;
                }
            }
        }
        return true;
    }


}
