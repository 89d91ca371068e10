/*
 * Drives the on-screen panel for a multi-anchor PK session. It shows up to four anchor slots with
 * head images and contribution totals, a prepare-phase countdown, a remaining-time clock, and
 * per-slot mic badges. PK data reaches onPkData directly or through PkHandler (MSG_PK_DATA), and
 * that fills the shared anchors list, which bindAnchorSlot, the click handlers and
 * switchToOtherAnchor all read. Slot clicks and switchToOtherAnchor go through switchAnchorStream,
 * which hands the chosen anchor's stream to whichever hosting fragment was supplied. A one-second
 * MSG_TICK loop and a PkCountdownTimer end the PK UI when time runs out. release or the
 * room-closing broadcast detaches the handler and unregisters the receiver.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.Domain;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKResult;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserRewardBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.callback.PkEventListener;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.fragment.MbPlayLiveRoomFragment;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;
import com.ixvavel.sixninexiu.view.dialog.PkPerpareStopSureDialog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for every slot, badge and header view it finds, and as the
 * PkEventListener that room code calls with PK data, reward updates, stop events and
 * remaining-time corrections. It also receives the room-closing broadcast. Each call that touches
 * the video is routed to liveRoomFragment when that is non-null and otherwise to
 * voiceRoomFragment, so exactly one of the two is expected to be set.
 */
public class PkAnchorPanel extends BaseBroadcastReceiverHolder implements View.OnClickListener, PkEventListener {

    // ── Anchor slot data ──────────────────────────────────────────────────
    private List<PKAnchorInfo> anchors     = new ArrayList<>();
    /**
     * Anchor whose stream was last switched to (or the locked second anchor when isMic is 1); the
     * follow and nickname clicks pass it to the live-room fragment.
     */
    private PKAnchorInfo       currentAnchor;
    /**
     * Copied from the PK data on each update; while it is 1, switchToOtherAnchor returns without
     * switching. onPkData resets it to 0 first, so an update without users leaves it 0.
     */
    private int                isMic       = 0;

    // ── Remain-time counter ───────────────────────────────────────────────
    private int    remainTime;
    /**
     * Raw start time from the PK data, compared as a string with nowTime and parsed as a long to
     * decide whether the start animation plays.
     */
    private String startTime;
    /**
     * Current time from the PK data; the reference point for the start-animation check.
     */
    private long   nowTime;

    // ── Infrastructure ────────────────────────────────────────────────────
    private Context                       context;
    /**
     * Panel container; hidden until PK data with users arrives, and hidden again by resetPkState
     * or an inactive update.
     */
    private View                          rootView;
    private RoomInfo                      roomInfo;
    /**
     * Carries PK data, stop and tick messages onto the main looper; nulled by release and by the
     * room-closing broadcast, after which sendToHandler and setRemainTime do nothing.
     */
    private PkHandler                     pkHandler;
    /**
     * Prepare-phase countdown; only created for the anchor side in state "11", and cancelled on
     * every new PK update, reset and release.
     */
    private PkCountdownTimer              countDownTimer;
    private VoiceGameSvgManagerView       svgManagerView;
    /**
     * Set when the hosting fragment is a LiveRoomChatFragment; null otherwise and after release.
     */
    private LiveRoomChatFragment          liveRoomFragment;
    /**
     * Set when the hosting fragment is an MbPlayLiveRoomFragment; receives the video calls
     * whenever liveRoomFragment is null.
     */
    private MbPlayLiveRoomFragment        voiceRoomFragment;
    /**
     * Created lazily on the first hang-up click and reused; the countdown mirrors its remaining
     * time into it while it shows.
     */
    PkPerpareStopSureDialog               prepareStopDialog;

    // ── State flags ───────────────────────────────────────────────────────
    boolean isInitialState         = true;
    /**
     * URL of the stream most recently switched to. switchToOtherAnchor compares against it to
     * avoid restarting the same stream, and clearLastStreamUrl empties it to allow the next
     * switch.
     */
    private String                   lastStreamUrl          = "";
    /** Set once switchToOtherAnchor has switched the playing stream; never reset. */
    public  boolean                  hasSwitchedAnchor      = false;

    // ── Prepare / show-time views ─────────────────────────────────────────
    private View       prepareView;
    private View       prepareTimeView;
    private View       showTimeLayout;
    TextView           prepareTimeText;
    TextView           prepareHangUpView;

    // ── Four anchor-slot views (each anchor occupies one slot) ────────────
    private LinearLayout firstAnchorLayout;
    private LinearLayout secondAnchorLayout;
    private LinearLayout thirdAnchorLayout;
    private LinearLayout fourthAnchorLayout;

    // ── Anchor icon ImageViews ────────────────────────────────────────────
    private ImageView firstAnchorIcon;
    private ImageView secondAnchorIcon;
    private ImageView thirdAnchorIcon;
    private ImageView fourthAnchorIcon;

    // ── Anchor contribution TextViews ─────────────────────────────────────
    private TextView firstAnchorContribution;
    private TextView secondAnchorContribution;
    private TextView thirdAnchorContribution;
    private TextView fourthAnchorContribution;

    // ── Currently-selected slot (populated by bindAnchorSlot) ─────────────
    private LinearLayout anchorLayout;
    private ImageView    anchorIcon;
    private TextView     anchorContribution;

    // ── Other shared views ────────────────────────────────────────────────
    private TextView  endTimeText;        // countdown / end-time display
    private TextView  micPkMainText;      // mic-PK main label
    private TextView  anchorNicknameText; // selected-anchor nickname
    private View      attentionView;      // attention (follow) button
    private View      anchorInfoHeader;   // anchor-info header
    private ImageView rankIcon;           // PK rank badge
    private ImageView closePkIcon;        // close-PK icon
    private ImageView qualifyingIcon;     // shown for type 6 PK

    // ── Per-slot voice / mute ImageViews ──────────────────────────────────
    private ImageView firstVoiceOnIcon;
    private ImageView firstMuteIcon;
    private ImageView secondVoiceOnIcon;
    private ImageView secondMuteIcon;
    private ImageView thirdVoiceOnIcon;
    private ImageView thirdMuteIcon;
    private ImageView fourthVoiceOnIcon;
    private ImageView fourthMuteIcon;

    // =====================================================================
    // Inner countdown timer (soft-referenced)
    // =====================================================================

    private static class PkCountdownTimer extends CountDownTimer {
        /**
         * Soft reference to the panel; each callback re-reads it and stops if it has been cleared.
         */
        SoftReference<PkAnchorPanel> outerRef;

        /**
         * Ticks every 1000 ms for millisInFuture; onPkData passes the prepare time in seconds
         * times 1000.
         */
        public PkCountdownTimer(long millisInFuture, PkAnchorPanel panel) {
            super(millisInFuture, 1000L);
            this.outerRef = new SoftReference<>(panel);
        }

        @Override
        public void onFinish() {
            // cancel is called here as well, so a finish cannot be followed by further ticks of
            // this instance.
            cancel();
            // Also stops here once release() has nulled context, so a finish after
            // release touches no views.
            if (outerRef == null || outerRef.get() == null
                    || outerRef.get().context == null) {
                return;
            }
            // Same shutdown as a remaining-time expiry, but without the end_the_pk broadcast: hide
            // the panel, close the PK video, clear the mic badges and hide the header info.
            outerRef.get().resetPkState();
            if (outerRef.get().liveRoomFragment != null) {
                outerRef.get().liveRoomFragment.closePkVideo(null);
            } else {
                outerRef.get().voiceRoomFragment.closePkVideo();
            }
            outerRef.get().showVoiceIconFor(0);
            outerRef.get().hidePkInfo();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks are ignored once the panel is gone or its prepare label was never found.
            if (outerRef == null || outerRef.get() == null
                    || outerRef.get().prepareTimeText == null) {
                return;
            }
            // Adds one to the whole seconds left so the label never reads 0 before onFinish; for
            // example 4500 ms left gives 4 + 1 = 5 seconds.
            String remaining = DialogUtils.formatDuration2((int) (millisUntilFinished / 1000) + 1);
            outerRef.get().prepareTimeText.setText(remaining);
            // Keeps an open hang-up dialog showing the same remaining time as the prepare label.
            if (outerRef.get().prepareStopDialog != null
                    && outerRef.get().prepareStopDialog.isShowing()) {
                outerRef.get().prepareStopDialog.setTime(remaining);
            }
        }
    }

    // =====================================================================
    // Inner Handler (soft-referenced outer panel)
    // =====================================================================

    public static class PkHandler extends Handler {
        // Handler message codes
        static final int MSG_PK_DATA = 1;
        /**
         * Hides the panel through resetPkState, with no check of message contents.
         */
        static final int MSG_STOP    = 2;
        /**
         * Sent once to start the loop; each tickRemainTime run re-sends it with a one-second delay
         * until remainTime goes below zero.
         */
        static final int MSG_TICK    = 3;  // 1-second remain-time countdown

        /**
         * Holds the panel from construction until clearOuter; handleMessage does nothing once it
         * is null.
         */
        private PkAnchorPanel outerPanel;

        PkHandler(PkAnchorPanel panel) {
            this.outerPanel = new SoftReference<>(panel).get();
        }

        /**
         * Called alongside removeCallbacksAndMessages so that any message already being dispatched
         * finds no panel.
         */
        public void clearOuter() {
            this.outerPanel = null;
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            if (outerPanel == null) return;
            switch (message.what) {
                case MSG_PK_DATA:
                    // message.obj is cast to PKData. The same "is_pk non-zero or state 11" test as
                    // onPkData decides between showing data and resetting, so a null or inactive
                    // payload hides the panel.
                    if (message.obj != null
                            && (((PKData) message.obj).is_pk != 0
                            || TextUtils.equals(((PKData) message.obj).getState(), "11"))) {
                        PKData pkData = (PKData) message.obj;
                        outerPanel.onPkData(pkData);
                    } else {
                        outerPanel.resetPkState();
                    }
                    break;

                case MSG_STOP:
                    outerPanel.resetPkState();
                    break;

                case MSG_TICK:
                    outerPanel.tickRemainTime();
                    break;

                default:
                    break;
            }
        }
    }

    // =====================================================================
    // Construction & initialization
    // =====================================================================

    public PkAnchorPanel(Activity activity, Fragment fragment, View rootView,
                         RoomInfo roomInfo, View anchorHeaderView,
                         ListBinder listBinder, VoiceGameSvgManagerView svgManagerView) {
        this.roomInfo        = roomInfo;
        this.context         = activity;
        this.rootView        = rootView;
        this.pkHandler       = new PkHandler(this);

        if (fragment instanceof LiveRoomChatFragment) {
            this.liveRoomFragment = (LiveRoomChatFragment) fragment;
        } else if (fragment instanceof MbPlayLiveRoomFragment) {
            this.voiceRoomFragment = (MbPlayLiveRoomFragment) fragment;
        }

        this.svgManagerView = svgManagerView;
        initViews(rootView, anchorHeaderView);
    }

    private void setMicMuted(boolean muted) {
        if (liveRoomFragment != null) {
            liveRoomFragment.setVideoMuted(muted);
        } else {
            voiceRoomFragment.setPkVideoMute(muted);
        }
    }

    /**
     * Binds {@link #anchorLayout}, {@link #anchorIcon}, and {@link #anchorContribution}
     * to the correct view slot for {@code slot} (0-3), then populates them from
     * {@link #anchors} if the slot index is within range.
     * Hides the slot layout if there is no anchor data for that slot.
     */
    private void bindAnchorSlot(int slot) {
        // Point the active-slot fields at this slot's views
        switch (slot) {
            case 0:
                anchorLayout       = firstAnchorLayout;
                anchorIcon         = firstAnchorIcon;
                anchorContribution = firstAnchorContribution;
                break;
            case 1:
                anchorLayout       = secondAnchorLayout;
                anchorIcon         = secondAnchorIcon;
                anchorContribution = secondAnchorContribution;
                break;
            case 2:
                anchorLayout       = thirdAnchorLayout;
                anchorIcon         = thirdAnchorIcon;
                anchorContribution = thirdAnchorContribution;
                break;
            case 3:
                anchorLayout       = fourthAnchorLayout;
                anchorIcon         = fourthAnchorIcon;
                anchorContribution = fourthAnchorContribution;
                break;
        }

        if (slot < anchors.size()) {
            anchorLayout.setVisibility(View.VISIBLE);
            if (!anchors.get(slot).getHeadimage().equals(anchorIcon.getTag())) {
                ImageLoader.loadHeadImage(context, anchors.get(slot).getHeadimage(), anchorIcon);
                anchorIcon.setTag(anchors.get(slot).getHeadimage());
            }
            anchorContribution.setText(anchors.get(slot).getTotalprice() + "");
        } else {
            anchorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetPkState() {
        rootView.setVisibility(View.GONE);
        anchors.clear();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        showVoiceIconFor(0);
        hidePkInfo();
    }

    // =====================================================================
    // Show / hide helpers
    // =====================================================================

    @Override
    public void hidePkInfo() {
        // Only acts when a header view was supplied; the header turns INVISIBLE rather than GONE,
        // so it keeps its layout space.
        if (anchorInfoHeader != null) {
            VisibilityUtils.setVisibilityQuad(attentionView, closePkIcon, anchorNicknameText, micPkMainText, View.GONE);
            anchorInfoHeader.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same behaviour as toggleAttentionView; does nothing when no header view was supplied.
     */
    public void setAttentionHidden(boolean hide) {
        if (attentionView != null) {
            if (hide) {
                attentionView.setVisibility(View.GONE);
            } else {
                attentionView.setVisibility(View.VISIBLE);
            }
        }
    }

    // =====================================================================
    // Show-avatars SVGA (plays PK-start animation)
    // =====================================================================

    private void showPkAvatars() {
        // The start animation needs the first two anchors; with fewer than two it is skipped.
        if (context == null || anchors == null || svgManagerView == null
                || anchors == null || anchors.size() < 2) {
            return;
        }
        PKAnchorInfo first  = anchors.get(0);
        PKAnchorInfo second = anchors.get(1);
        if (first == null || second == null) {
            return;
        }
        // Plays the PK-start animation with the first two anchors' head images; PlayStateCallback
        // receives the playback state.
        svgManagerView.showVideoPkStartSvga(
                context,
                first.getHeadimage(),
                second.getHeadimage(),
                new PlayStateCallback(this));
    }

    // =====================================================================
    // Prepare dialog
    // =====================================================================

    private void showPrepareDialog() {
        // A released panel has no context, so no dialog is created after release.
        if (context == null) {
            return;
        }
        if (prepareStopDialog == null) {
            prepareStopDialog = new PkPerpareStopSureDialog(context);
        }
        // The dialog is shown before the time is copied, and only when the prepare label already
        // has text; until then the dialog's own time is left untouched.
        prepareStopDialog.show();
        if (prepareTimeText != null && !TextUtils.isEmpty(prepareTimeText.getText())) {
            prepareStopDialog.setTime(prepareTimeText.getText().toString());
        }
    }

    // =====================================================================
    // PkEventListener implementation
    // =====================================================================

    @Override
    public void onPkResult(PKResult result) { }

    @Override
    public void sendToHandler(Message message) {
        if (pkHandler != null) {
            // Queued rather than handled inline, so PK data is processed on the handler's looper;
            // dropped silently once the handler has been detached.
            pkHandler.sendMessage(message);
        }
    }

    @Override
    public void onPkStopped() {
        if (liveRoomFragment != null) {
            liveRoomFragment.closePkVideo(null);
        } else {
            voiceRoomFragment.closePkVideo();
        }
        hidePkInfo();
        hideVoiceIcons();
    }

    @Override
    public void toggleAttentionView(boolean hide) {
        if (attentionView != null) {
            if (hide) {
                attentionView.setVisibility(View.GONE);
            } else {
                attentionView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setRemainTime(int remainTime) {
        // After the handler is detached, a remaining-time correction is ignored.
        if (pkHandler == null) {
            return;
        }
        // Removes any pending tick before restarting, so only one tick loop runs at a time.
        pkHandler.removeMessages(PkHandler.MSG_TICK);
        // Stores one less than the value given because the tick sent next shows remainTime at
        // once; setRemainTime(60) shows 59, then 58 a second later.
        this.remainTime = remainTime - 1;
        pkHandler.sendEmptyMessage(PkHandler.MSG_TICK);
    }

    @Override
    public void clearLastStreamUrl() {
        // With an empty last URL, the next switchToOtherAnchor treats any non-empty stream URL as
        // new and switches.
        lastStreamUrl = "";
    }

    // =====================================================================
    // Update contribution display
    // =====================================================================

    @Override
    public void onRewardUpdate(String targetUid, String newTotalPrice,
                                   UserRewardBean extra) {
        // Finds the first anchor whose uid, turned into a string, equals targetUid. It stores the
        // new total there and rebinds only that slot. When no anchor matches, nothing changes;
        // extra is not read.
        int index = -1;
        for (int i = 0; i < anchors.size(); i++) {
            if (targetUid.equals(anchors.get(i).getUid() + "")) {
                anchors.get(i).setTotalprice(newTotalPrice);
                index = i;
                break;
            }
        }
        if (index >= 0) {
            bindAnchorSlot(index);
        }
    }

    // =====================================================================
    // Load anchor room attention data
    // =====================================================================

    private void loadAnchorRoom(PKAnchorInfo anchorInfo) {
        // Requests follow data for the anchor's room, tagged with this class so release can cancel
        // it. PKAttentionCallback and GamePkInvokeListener receive the outcome.
        if (anchorInfo == null) {
            return;
        }
        // getRid is converted with Long.valueOf before the request is made.
        RoomApiHelper.Companion.getInstance().loadFollowDataForRoom(
                PkAnchorPanel.class,
                Long.valueOf(anchorInfo.getRid()),
                new PKAttentionCallback(this),
                new GamePkInvokeListener(this));
    }

    // =====================================================================
    // Initialize all views
    // =====================================================================

    private void initViews(View view, View headerView) {
        // The header views exist only when a header view is passed in; later code checks
        // closePkIcon or anchorInfoHeader for null before using them.
        if (headerView != null) {
            anchorNicknameText = (TextView) headerView.findViewById(R.id.tv_pk_anchor_nickname);
            micPkMainText = (TextView) headerView.findViewById(R.id.tv_mic_pk_main);
            rankIcon = (ImageView) headerView.findViewById(R.id.iv_rank);

            attentionView = headerView.findViewById(R.id.tv_pk_anchor_attention);
            // The follow button starts hidden; showAnchorInfo reveals it.
            attentionView.setVisibility(View.GONE);

            anchorInfoHeader = headerView.findViewById(R.id.ll_pk_anchor_info_header);

            closePkIcon = (ImageView) headerView.findViewById(R.id.iv_close_pk);
            closePkIcon.setOnClickListener(this);

            attentionView.setOnClickListener(this);

            // Only wire the nickname look-up when the liveRoomFragment is active
            if (liveRoomFragment != null && liveRoomFragment instanceof LiveRoomChatFragment) {
                anchorNicknameText.setOnClickListener(this);
            }
        }

        // The panel starts hidden until PK data with users arrives.
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }

        // The constructor passes rootView as view, so these lookups search the same tree as the
        // rootView lookups below.
        qualifyingIcon = (ImageView) view.findViewById(R.id.iv_qualifying);

        prepareView        = rootView.findViewById(R.id.connectView);
        ImageView gifView  = (ImageView) rootView.findViewById(R.id.gift_pk_connect_mic_gif);
        RequestOptions reqOps = new RequestOptions().priority(Priority.NORMAL).centerCrop();
        ImageView gifView2 = (ImageView) rootView.findViewById(R.id.gift_pk_connect_mic_gif);
        // The animated drawable is loaded only while the context is an Activity that is not
        // finishing.
        if (context != null && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            Glide.with(context).load(Integer.valueOf(R.drawable.gift_pk_connect_mic_gif))
                    .apply(reqOps).into(gifView);
            Glide.with(context).load(Integer.valueOf(R.drawable.gift_pk_connect_mic_gif))
                    .apply(reqOps).into(gifView2);
        }

        prepareTimeView   = rootView.findViewById(R.id.prepareTimeView);
        showTimeLayout    = rootView.findViewById(R.id.show_time_layout);
        prepareTimeText   = (TextView) rootView.findViewById(R.id.prepareTimeTv);
        prepareHangUpView = (TextView) rootView.findViewById(R.id.prepareHangUp);

        // First anchor slot
        firstAnchorLayout = (LinearLayout) view.findViewById(R.id.ll_pk_fristAnchor);
        firstAnchorIcon   = (ImageView)    view.findViewById(R.id.fristAnchor_icon);
        firstAnchorContribution = (TextView) view.findViewById(R.id.fristAnchor_contributionvalue);

        // Second anchor slot
        secondAnchorLayout = (LinearLayout) view.findViewById(R.id.ll_pk_secondAnchor);
        secondAnchorIcon   = (ImageView)    view.findViewById(R.id.secondAnchor_icon);
        secondAnchorContribution = (TextView) view.findViewById(R.id.secondAnchor_contributionvalue);

        // Third anchor slot
        thirdAnchorLayout = (LinearLayout) view.findViewById(R.id.ll_pk_thirdAnchor);
        thirdAnchorIcon = (ImageView) view.findViewById(R.id.thirdAnchor_icon);
        thirdAnchorContribution = (TextView)  view.findViewById(R.id.thirdAnchor_contributionvalue);

        // Fourth anchor slot
        fourthAnchorLayout = (LinearLayout) view.findViewById(R.id.ll_pk_fourthAnchor);
        fourthAnchorIcon = (ImageView) view.findViewById(R.id.fourthAnchor_icon);
        fourthAnchorContribution = (TextView)  view.findViewById(R.id.fourthAnchor_contributionvalue);

        // Countdown / end-time label
        endTimeText = (TextView) view.findViewById(R.id.tv_pk_endtime);

        firstVoiceOnIcon = (ImageView) view.findViewById(R.id.fristAnchor_voice_on);
        firstMuteIcon = (ImageView) view.findViewById(R.id.fristAnchor_mute);
        secondVoiceOnIcon = (ImageView) view.findViewById(R.id.secondAnchor_voice_on);
        secondMuteIcon = (ImageView) view.findViewById(R.id.secondAnchor_mute);
        thirdVoiceOnIcon = (ImageView) view.findViewById(R.id.thirdAnchor_voice_on);
        thirdMuteIcon = (ImageView) view.findViewById(R.id.thirdAnchor_mute);
        fourthVoiceOnIcon = (ImageView) view.findViewById(R.id.fourthAnchor_voice_on);
        fourthMuteIcon = (ImageView) view.findViewById(R.id.fourthAnchor_mute);

        // Every badge and slot routes to onClick, which tells them apart by view id.
        firstVoiceOnIcon.setOnClickListener(this);
        firstMuteIcon.setOnClickListener(this);
        secondVoiceOnIcon.setOnClickListener(this);
        secondMuteIcon.setOnClickListener(this);
        thirdVoiceOnIcon.setOnClickListener(this);
        thirdMuteIcon.setOnClickListener(this);
        fourthVoiceOnIcon.setOnClickListener(this);
        fourthMuteIcon.setOnClickListener(this);
        firstAnchorLayout.setOnClickListener(this);
        secondAnchorLayout.setOnClickListener(this);
        thirdAnchorLayout.setOnClickListener(this);
        fourthAnchorLayout.setOnClickListener(this);
    }

    // =====================================================================
    // onClick
    // =====================================================================

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // ── Close PK ───────────────────────────────────────────────────
            case R.id.iv_close_pk:
                // Repeated taps within CommonUtil's quick-click window are ignored.
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                StatisticsUtil.recordEventWithLog("9284 ");
                // Closes the PK video, then hides the close icon, follow button and header, and
                // clears all mic badges; the anchors list is kept.
                if (liveRoomFragment != null) {
                    liveRoomFragment.closePkVideo(view);
                } else {
                    voiceRoomFragment.closePkVideo();
                }
                if (anchorInfoHeader != null) {
                    closePkIcon.setVisibility(View.GONE);
                    attentionView.setVisibility(View.GONE);
                    anchorInfoHeader.setVisibility(View.INVISIBLE);
                }
                // Remove mic badges from all slots
                showVoiceIconFor(0);
                break;

            // ── First anchor slot ──────────────────────────────────────────
            case R.id.ll_pk_fristAnchor:
                // Switch the main video to the first anchor
                if (AppGlobals.currentUser == null) {
                    if (context != null) {
                        DialogUtils.initLoginHelper(
                                (Activity) context,
                                AppGlobals.appContext.getResources().getString(R.string.live_login_more));
                    }
                    return;
                }
                if (CommonUtil.isQuickClick() || CommonUtil.isLandscape()) {
                    return;
                }
                if (roomInfo.getRoomType() == 5) {
                    return;
                }
                if (anchors.size() <= 0) {
                    return;
                }
                if (roomInfo.getRid() == anchors.get(0).getRid()) {
                    // Already playing this anchor's stream
                    return;
                }

                // Switches playback and records the URL, so switchToOtherAnchor will not restart
                // this stream.
                String firstVideoUrl = buildStreamUrl(anchors.get(0).getDomain());
                switchAnchorStream(anchors.get(0), firstVideoUrl);
                lastStreamUrl = firstVideoUrl;

                // When neither badge of this slot is showing, the voice-on badge (code 11) is
                // shown and the audio is unmuted; an existing mute or voice-on choice is kept.
                if (firstMuteIcon.getVisibility() != View.VISIBLE && firstVoiceOnIcon.getVisibility() != View.VISIBLE) {
                    showVoiceIconFor(11);
                    setMicMuted(false);
                }
                loadAnchorRoom(anchors.get(0));
                StatisticsUtil.recordEventWithLog("920004");
                // Only the first slot re-shows the close icon here; for the other slots
                // switchAnchorStream and showAnchorInfo decide its visibility.
                if (closePkIcon != null) {
                    closePkIcon.setVisibility(View.VISIBLE);
                }
                break;

            // Tapping the voice-on badge mutes the PK audio and replaces it with the mute badge
            // (code 10); the mute badge does the reverse with code 11.
            case R.id.fristAnchor_voice_on:
                if (CommonUtil.isQuickClick()) { return; }
                setMicMuted(true);
                showVoiceIconFor(10);
                break;

            case R.id.fristAnchor_mute:
                if (CommonUtil.isQuickClick()) { return; }
                setMicMuted(false);
                showVoiceIconFor(11);
                break;

            // ── Second anchor slot ─────────────────────────────────────────
            case R.id.ll_pk_secondAnchor:
                if (AppGlobals.currentUser == null) {
                    if (context != null) {
                        DialogUtils.initLoginHelper(
                                (Activity) context,
                                AppGlobals.appContext.getResources().getString(R.string.live_login_more));
                    }
                    return;
                }
                if (CommonUtil.isQuickClick() || CommonUtil.isLandscape()) {
                    return;
                }
                if (roomInfo.getRoomType() == 5) {
                    return;
                }
                // Only the second slot also refuses to switch while LiveRoomFragment reports the
                // room open, and shows a toast explaining it.
                if (LiveRoomFragment.isRoomOpen()) {
                    ToastUtil2.showToast(AppGlobals.appContext.getResources()
                            .getString(R.string.nonsupport_in_audio_modle));
                    return;
                }
                if (anchors.size() <= 1) {
                    return;
                }
                if (roomInfo.getRid() == anchors.get(1).getRid()) {
                    return;
                }
                // In a live room the header is made visible before switching to the second anchor.
                if (anchorInfoHeader != null && liveRoomFragment != null) {
                    anchorInfoHeader.setVisibility(View.VISIBLE);
                }
                String secondVideoUrl = buildStreamUrl(anchors.get(1).getDomain());
                switchAnchorStream(anchors.get(1), secondVideoUrl);
                lastStreamUrl = secondVideoUrl;

                // Same badge rule as the first slot, using codes 20/21.
                if (secondMuteIcon.getVisibility() != View.VISIBLE && secondVoiceOnIcon.getVisibility() != View.VISIBLE) {
                    showVoiceIconFor(21);
                    setMicMuted(false);
                }
                loadAnchorRoom(anchors.get(1));
                StatisticsUtil.recordEventWithLog("920004");
                break;

            // Codes 20 and 21 are the second slot's mute and voice-on badges.
            case R.id.secondAnchor_voice_on:
                if (CommonUtil.isQuickClick()) { return; }
                setMicMuted(true);
                showVoiceIconFor(20);
                break;

            case R.id.secondAnchor_mute:
                if (CommonUtil.isQuickClick()) { return; }
                setMicMuted(false);
                showVoiceIconFor(21);
                break;

            // ── Third anchor slot ──────────────────────────────────────────
            case R.id.ll_pk_thirdAnchor:
                if (AppGlobals.currentUser == null) {
                    if (context != null) {
                        DialogUtils.initLoginHelper(
                                (Activity) context,
                                AppGlobals.appContext.getResources().getString(R.string.live_login_more));
                    }
                    return;
                }
                if (CommonUtil.isQuickClick() || CommonUtil.isLandscape()) {
                    return;
                }
                if (roomInfo.getRoomType() == 5) {
                    return;
                }
                if (anchors.size() <= 2) {
                    return;
                }
                if (roomInfo.getRid() == anchors.get(2).getRid()) {
                    return;
                }
                String thirdVideoUrl = buildStreamUrl(anchors.get(2).getDomain());
                switchAnchorStream(anchors.get(2), thirdVideoUrl);
                lastStreamUrl = thirdVideoUrl;

                // Same badge rule with the third slot's codes 30/31.
                if (thirdMuteIcon.getVisibility() != View.VISIBLE && thirdVoiceOnIcon.getVisibility() != View.VISIBLE) {
                    showVoiceIconFor(31);
                    setMicMuted(false);
                }
                loadAnchorRoom(anchors.get(2));
                StatisticsUtil.recordEventWithLog("920004");
                break;

            // Codes 30 and 31 are the third slot's mute and voice-on badges.
            case R.id.thirdAnchor_voice_on:
                if (CommonUtil.isQuickClick()) { return; }
                setMicMuted(true);
                showVoiceIconFor(30);
                break;

            case R.id.thirdAnchor_mute:
                if (CommonUtil.isQuickClick()) { return; }
                setMicMuted(false);
                showVoiceIconFor(31);
                break;

            // ── Fourth anchor slot ─────────────────────────────────────────
            case R.id.ll_pk_fourthAnchor:
                if (AppGlobals.currentUser == null) {
                    if (context != null) {
                        DialogUtils.initLoginHelper(
                                (Activity) context,
                                AppGlobals.appContext.getResources().getString(R.string.live_login_more));
                    }
                    return;
                }
                if (CommonUtil.isQuickClick() || CommonUtil.isLandscape()) {
                    return;
                }
                if (roomInfo.getRoomType() == 5) {
                    return;
                }
                if (anchors.size() <= 3) {
                    return;
                }
                if (roomInfo.getRid() == anchors.get(3).getRid()) {
                    return;
                }
                String fourthVideoUrl = buildStreamUrl(anchors.get(3).getDomain());
                switchAnchorStream(anchors.get(3), fourthVideoUrl);
                lastStreamUrl = fourthVideoUrl;

                // Same badge rule with the fourth slot's codes 40/41.
                if (fourthMuteIcon.getVisibility() != View.VISIBLE && fourthVoiceOnIcon.getVisibility() != View.VISIBLE) {
                    showVoiceIconFor(41);
                    setMicMuted(false);
                }
                loadAnchorRoom(anchors.get(3));
                StatisticsUtil.recordEventWithLog("920004");
                break;

            // Codes 40 and 41 are the fourth slot's mute and voice-on badges.
            case R.id.fourthAnchor_voice_on:
                if (CommonUtil.isQuickClick()) { return; }
                setMicMuted(true);
                showVoiceIconFor(40);
                break;

            case R.id.fourthAnchor_mute:
                if (CommonUtil.isQuickClick()) { return; }
                setMicMuted(false);
                showVoiceIconFor(41);
                break;

            // ── Attention / nickname ───────────────────────────────────────
            case R.id.tv_pk_anchor_attention:
                if (CommonUtil.isQuickClick()) { return; }
                // Opens anchor info for currentAnchor in live rooms only; the statistic is
                // recorded in every room type.
                if (liveRoomFragment != null) {
                    liveRoomFragment.showAnchorInfo(view, currentAnchor);
                }
                StatisticsUtil.recordEventWithLog("920002");
                break;

            case R.id.tv_pk_anchor_nickname:
                if (CommonUtil.isQuickClick()) { return; }
                // Shows PK info for currentAnchor in live rooms; in voice rooms the click only
                // records the statistic.
                if (liveRoomFragment != null) {
                    liveRoomFragment.showPkInfo(currentAnchor);
                }
                StatisticsUtil.recordEventWithLog("920001");
                break;

            default:
                break;
        }
    }

    // =====================================================================
    // Broadcast receiver
    // =====================================================================

    @Override
    public void onReceive(String action, int extra, Bundle bundle) {
        // On the room-closing broadcast the handler is emptied and detached so no further ticks or
        // PK data reach the panel, and the receiver is unregistered.
        super.onReceive(action, extra, bundle);
        if ("action_closeing_liveroom".equals(action)) {
            if (pkHandler != null) {
                pkHandler.removeCallbacksAndMessages(null);
                pkHandler.clearOuter();
                pkHandler = null;
            }
            onRegistered();
        }
    }

    // =====================================================================
    // Voice / mute icon visibility
    // =====================================================================

    /**
     * Hides all per-slot mic icons, then shows the one for {@code state}.
     * <ul>
     *   <li>0  → none</li>
     *   <li>10 / 11 → fristAnchor mute / voice-on</li>
     *   <li>20 / 21 → secondAnchor mute / voice-on</li>
     *   <li>30 / 31 → thirdAnchor mute / voice-on</li>
     *   <li>40 / 41 → fourthAnchor mute / voice-on</li>
     * </ul>
     */
    public void showVoiceIconFor(int state) {
        // Clears all eight badges first, so at most one badge is visible afterwards. Codes outside
        // the listed ones leave every badge hidden.
        hideVoiceIcons();
        switch (state) {
            case 0:
                break;
            case 10:
                firstMuteIcon.setVisibility(View.VISIBLE);
                break;
            case 11:
                firstVoiceOnIcon.setVisibility(View.VISIBLE);
                break;
            case 20:
                secondMuteIcon.setVisibility(View.VISIBLE);
                break;
            case 21:
                secondVoiceOnIcon.setVisibility(View.VISIBLE);
                break;
            case 30:
                thirdMuteIcon.setVisibility(View.VISIBLE);
                break;
            case 31:
                thirdVoiceOnIcon.setVisibility(View.VISIBLE);
                break;
            case 40:
                fourthMuteIcon.setVisibility(View.VISIBLE);
                break;
            case 41:
                fourthVoiceOnIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /** Hides all per-slot mic/speaking badges. */
    public void hideVoiceIcons() {
        // Sets all eight mic badges to GONE in one call; used directly by onPkStopped and before
        // every badge change.
        VisibilityUtils.setVisibilityOctet(firstVoiceOnIcon, firstMuteIcon, secondVoiceOnIcon, secondMuteIcon,
                thirdVoiceOnIcon, thirdMuteIcon, fourthVoiceOnIcon, fourthMuteIcon, View.GONE);
    }

    // =====================================================================
    // Anchor info display
    // =====================================================================

    public void showAnchorInfo(PKAnchorInfo anchorInfo) {
        // Does nothing without the header views. Follow, close and mic-PK label are made visible.
        // The mic-PK label then turns invisible while the rank badge shows.
        if (closePkIcon != null) {
            VisibilityUtils.setVisibilityTriple(attentionView, closePkIcon, micPkMainText, View.VISIBLE);
            if (rankIcon != null && rankIcon.getVisibility() == View.VISIBLE) {
                ViewUtils.setInvisible(micPkMainText);
            } else {
                ViewUtils.setVisible(micPkMainText);
            }
            if (anchorInfo != null) {
                // An empty nickname hides both the nickname and the close icon; a null anchorInfo
                // leaves them as they were.
                if (TextUtils.isEmpty(anchorInfo.getNickname())) {
                    anchorNicknameText.setVisibility(View.GONE);
                    closePkIcon.setVisibility(View.GONE);
                } else {
                    anchorNicknameText.setText(anchorInfo.getNickname());
                    anchorNicknameText.setVisibility(View.VISIBLE);
                    closePkIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // =====================================================================
    // Switch to the "other" anchor (the one not currently playing)
    // =====================================================================

    @Override
    public void switchToOtherAnchor() {
        // Skipped while isMic is 1, when onPkData has locked the slots to the second anchor.
        if (isMic == 1) {
            return;
        }
        PKAnchorInfo otherAnchor = null;
        int otherIndex = 0;
        if (anchors.size() > 0) {
            // Picks the first anchor, in list order, whose rid differs from the room's own rid; if
            // every anchor is the room itself, nothing happens.
            for (int i = 0; i < anchors.size(); i++) {
                if (roomInfo.getRid() != anchors.get(i).getRid()) {
                    otherAnchor = anchors.get(i);
                    otherIndex  = i;
                    break;
                }
            }
            if (otherAnchor == null) {
                return;
            }
            String newVideoUrl = buildStreamUrl(otherAnchor.getDomain());
            // Restarts playback only when the URL differs from the last one. For example, an
            // anchor whose flow is empty builds "", which equals the initial lastStreamUrl, so no
            // switch happens.
            if (!lastStreamUrl.equals(newVideoUrl)) {
                switchAnchorStream(otherAnchor, newVideoUrl);
                lastStreamUrl = newVideoUrl;
                // (index + 1) * 10 shows that slot's mute icon
                showVoiceIconFor((otherIndex + 1) * 10);
                loadAnchorRoom(otherAnchor);
                hasSwitchedAnchor = true;
            }
            // The close icon is shown whether or not a switch took place.
            if (closePkIcon != null) {
                closePkIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    // =====================================================================
    // PK data parsing & display
    // =====================================================================

    @Override
    public void onPkData(PKData data) {
        // Cleared first so that an update without users, or an inactive update, never leaves a
        // stale lock in place.
        isMic = 0;

        if (data != null && (data.getIs_pk() != 0 || TextUtils.equals(data.getState(), "11"))) {
            // Any prepare countdown from an earlier update stops before the new phase is set up;
            // the prepare branch starts a fresh one.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Type 6 PK shows the qualifying icon
            if (data.getType() == 6) {
                qualifyingIcon.setVisibility(View.VISIBLE);
            } else {
                qualifyingIcon.setVisibility(View.GONE);
            }

            // Switch between prepare view and countdown view
            if (prepareView != null && prepareTimeView != null && showTimeLayout != null) {
                // State "11" selects the prepare layout; the anchor side gets the countdown and
                // the hang-up action, other viewers get the plain prepare view.
                if (TextUtils.equals(data.getState(), "11")) {
                    // Prepare phase: show the prepare view + countdown
                    showTimeLayout.setVisibility(View.GONE);
                    if (data.isAnchor()) {
                        prepareView.setVisibility(View.GONE);
                        prepareTimeView.setVisibility(View.VISIBLE);
                        // Prepare time is in seconds; for example 10 gives a 10000 ms countdown
                        // with one-second ticks.
                        countDownTimer = new PkCountdownTimer(data.getPreparetime() * 1000, this);
                        countDownTimer.start();
                        prepareHangUpView.setOnClickListener(view -> showPrepareDialog());
                    } else {
                        prepareView.setVisibility(View.VISIBLE);
                        prepareTimeView.setVisibility(View.GONE);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    }
                } else {
                    // Active-PK phase: show the scoreboard
                    prepareView.setVisibility(View.GONE);
                    prepareTimeView.setVisibility(View.GONE);
                    showTimeLayout.setVisibility(View.VISIBLE);
                    // The header is revealed only on a later active-phase update in a live room,
                    // because isInitialState is still true during the first one.
                    if (anchorInfoHeader != null && !isInitialState && liveRoomFragment != null) {
                        anchorInfoHeader.setVisibility(View.VISIBLE);
                    }
                    isInitialState = false;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Entering the active phase closes any open hang-up dialog.
                    if (prepareStopDialog != null) {
                        prepareStopDialog.dismiss();
                    }
                }
            }

            // Only a non-empty user list replaces the anchors and shows the panel; otherwise the
            // existing list and slots stay as they were.
            if (data.getUser() != null && data.getUser().size() > 0) {
                // Populate anchor list and bind to UI
                anchors.clear();
                anchors.addAll(data.getUser());
                isMic = data.getIsMic();

                rootView.setVisibility(View.VISIBLE);

                // Bind each slot to the matching anchor data
                bindAnchorSlot(0);
                bindAnchorSlot(1);
                bindAnchorSlot(2);
                bindAnchorSlot(3);

                remainTime = data.getRemaintime();
                startTime  = data.getStartime();
                nowTime    = data.getNowTime();

                // Start remain-time countdown display immediately
                endTimeText.setText(DialogUtils.formatDuration2(remainTime));
                if (pkHandler != null) {
                    pkHandler.removeMessages(PkHandler.MSG_TICK);
                    pkHandler.sendEmptyMessage(PkHandler.MSG_TICK);
                }

                // isMic == 1: lock to the second anchor
                if (data.getIsMic() == 1) {
                    firstAnchorLayout.setClickable(false);
                    secondAnchorLayout.setClickable(false);
                    thirdAnchorLayout.setClickable(false);
                    fourthAnchorLayout.setClickable(false);
                    currentAnchor = anchors.get(1);
                    loadAnchorRoom(anchors.get(1));
                    showAnchorInfo(anchors.get(1));
                    if (closePkIcon != null) {
                        closePkIcon.setVisibility(View.GONE);
                    }
                    if (liveRoomFragment != null) {
                        liveRoomFragment.closePkVideo(null);
                        liveRoomFragment.setPkRunning(false);
                    } else {
                        voiceRoomFragment.closePkVideo();
                    }
                } else {
                    firstAnchorLayout.setClickable(true);
                    secondAnchorLayout.setClickable(true);
                    thirdAnchorLayout.setClickable(true);
                    fourthAnchorLayout.setClickable(true);
                }

                // Start-PK SVGA animation when the PK just began
                if ((TextUtils.equals(startTime, String.valueOf(nowTime))
                        || DateTimeUtils.isRecent(Long.valueOf(startTime), nowTime))
                        && !TextUtils.equals(data.getState(), "11")) {
                    showPkAvatars();
                }
            }
        } else {
            // No active PK
            rootView.setVisibility(View.GONE);
        }
    }

    // =====================================================================
    // Receiver registration
    // =====================================================================

    @Override
    public boolean shouldRegister() {
        // Always true, so onRegistered always unregisters the receiver.
        return true;
    }

    @Override
    public void onRegistered() {
        // Unregisters this holder's receiver from the broadcast manager; called from release and
        // on the room-closing broadcast.
        if (shouldRegister()) {
            BroadcastHelper.getInstance().getBroadcastManager().unregisterReceiver(receiver);
        }
    }

    @Override
    public boolean isForcedFinished() {
        return false;
    }

    @Override
    public void configureFilter(IntentFilter filter) {
        // Adds the room-closing action to the filter set up by the base holder.
        super.configureFilter(filter);
        filter.addAction("action_closeing_liveroom");
    }

    @Override
    public void release() {
        // Order: drop context, detach the handler, unregister, drop the live-room fragment, cancel
        // the timer, cancel tagged requests. Once context is null, a later timer onFinish
        // returns early.
        if (context != null) {
            context = null;
        }
        if (pkHandler != null) {
            pkHandler.removeCallbacksAndMessages(null);
            pkHandler.clearOuter();
            pkHandler = null;
        }
        // The receiver is unregistered after the handler is detached, so a late room-closing
        // broadcast finds no handler to clear.
        onRegistered();
        if (liveRoomFragment != null) {
            liveRoomFragment = null;
        }
        if (rankIcon != null) {
            rankIcon = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cancels pending requests tagged with this class, including the follow-data requests made
        // by loadAnchorRoom.
        RoomApiHelper.Companion.getInstance().cancelRequests(PkAnchorPanel.class);
    }

    // =====================================================================
    // Private helpers
    // =====================================================================

    /** Builds the full stream URL from a {@link Domain} object, or empty string if not available. */
    private String buildStreamUrl(Domain domain) {
        // Joins the video domain and flow only when the flow is non-empty; otherwise it returns
        // "", which callers treat as a URL like any other.
        if (!TextUtils.isEmpty(domain.getVideo_flow())) {
            return domain.getVideo_domain() + domain.getVideo_flow();
        }
        return "";
    }

    /**
     * Counts the remaining PK time down once per second; when it runs out, ends the PK
     * and hides the related UI.
     */
    private void tickRemainTime() {
        // With remainTime 2 the clock shows 2, then 1, then 0 at one-second intervals. The tick
        // after 0 finds -1, broadcasts end_the_pk and tears down the PK UI.
        if (remainTime < 0) {
            BroadcastHelper.getInstance().sendBroadcast("end_the_pk");
            resetPkState();
            if (liveRoomFragment != null) {
                liveRoomFragment.closePkVideo(null);
            } else {
                voiceRoomFragment.closePkVideo();
            }
            showVoiceIconFor(0);
            hidePkInfo();
            return;
        }
        // Shows the value, then decrements and schedules the next tick; after the handler is
        // detached the loop stops.
        endTimeText.setText(DialogUtils.formatDuration2(remainTime));
        remainTime--;
        if (pkHandler != null) {
            pkHandler.sendEmptyMessageDelayed(PkHandler.MSG_TICK, 1000L);
        }
    }

    /**
     * Commands the hosting fragment to switch playback to the stream described by the given
     * {@link PKAnchorInfo} and updates the anchor-info header accordingly.
     * Also records the new current anchor so that subsequent interactions (follow / nickname)
     * target the correct user.
     */
    public void switchAnchorStream(PKAnchorInfo anchor, String newStreamUrl) {
        try {
            // Leave audio mode for video if the activity is currently in audio mode
            if (liveRoomFragment != null && liveRoomFragment.getActivity() instanceof MBLiveRoomActivity) {
                if(((MBLiveRoomActivity) liveRoomFragment.getActivity()).isAudioMode){
                    ((MBLiveRoomActivity) liveRoomFragment.getActivity()).switchAudioOrVideoMode(false,roomInfo.getStatus()==1);
                }
            }
        }catch (Exception e){

        }

        // Updated before the fragment call so that follow and nickname clicks target the new
        // anchor.
        currentAnchor = anchor;
        if (liveRoomFragment != null) {
            liveRoomFragment.switchPkAnchorStream(anchor, newStreamUrl);
        } else {
            voiceRoomFragment.switchPkAnchorStream(anchor, newStreamUrl);
        }
        // Refreshes the header for the new anchor; this also decides whether the close icon stays
        // visible.
        showAnchorInfo(anchor);
    }
}
