/*
 * A bottom popup for a viewer in a voice room to request a mic connection, cancel the request,
 * hang up, and mute or unmute their own mic. The constructor stores the context, mic number and
 * room, then configures the window, inflates the layout and attaches click handlers, in that
 * order. Request status and mic state live in static fields of ConnectVoiceInfo that every
 * instance shares: updateRequestStatus and updateVoiceIcon write them, while show4, toggleMic and
 * onActionClick read them. Actions leave either as BroadcastHelper broadcasts tagged with micNum
 * or as HTTP requests for the room's rid.
 */
package com.ixvavel.sixninexiu.view.popuwindo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.UserChecks;
import com.ixvavel.sixninexiu.common.util.VisibilityUtils;
import com.ixvavel.sixninexiu.common.util.VoiceConnectManager;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelNoTitleDialog;

public class AudienceConnectPopWindow extends PopupWindow {
    private static final String TAG = "m";
    private View contentView;
    private Button statusButton;
    private ImageView voiceStatusView;
    private CircleImageFrameView userIconView;
    private TextView noHeadphonesView;
    /**
     * Mic seat number put into the mute and connect broadcasts; set by the constructor and
     * replaceable through setMicNum.
     */
    private int micNum;
    private RoomInfo roomInfo;
    TextView titleView;
    Context context;
    public AudienceConnectPopWindow(Context context, int number, RoomInfo roomInfo) {
        super();
        this.context=context;
        this.micNum = number;
        this.roomInfo = roomInfo;

        // initViews must run before bindEvents, because bindEvents attaches listeners to
        // statusButton and voiceStatusView, which stay null until initViews finds them.
        setupWindow();
        initViews();
        bindEvents();
    }

    private void setupWindow() {
        // A non-null background lets the popup handle outside touches and Back, which older
        // platform releases need before outside-touch dismissal works.
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initViews() {
        contentView = View.inflate(context, R.layout.pw_audience_lianmai_layout, null);
        setContentView(contentView);
        statusButton = contentView.findViewById(R.id.btn_lianmai_status);
        voiceStatusView = contentView.findViewById(R.id.iv_lianmai_voice_status);
        titleView = contentView.findViewById(R.id.tv_title_content);
        userIconView = contentView.findViewById(R.id.iv_user_icon);
        noHeadphonesView = contentView.findViewById(R.id.tv_no_headphones_title);

        // Check if wired headset is connected
        boolean isWiredHeadsetOn = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
        // isWiredHeadsetOn reports only wired headsets, so the no-headphones hint also shows when
        // the user has Bluetooth headphones.
        if (!isWiredHeadsetOn) {
            noHeadphonesView.setVisibility(View.VISIBLE);
        } else {
            noHeadphonesView.setVisibility(View.GONE);
        }

        UserBase currentUser = AppGlobals.currentUser;
        if (currentUser != null) {
            // Stealth state 1 shows the mystery head icon instead of the avatar; with no current
            // user the icon keeps its layout default.
            if (currentUser.getStealthState() == 1) {
                userIconView.setImageResource(R.drawable.sendgift_mystery_head_icon);
            } else {
                ImageLoader.loadHeadImage(context, AppGlobals.currentUser.getAvatarUrl120(), userIconView);
            }
        }
    }

    private void bindEvents() {
        statusButton.setOnClickListener(new ConnectButtonClickListener(this));
        voiceStatusView.setOnClickListener(new VoiceStatusClickListener(this));
    }

    // Getter for micNum
    public int getMicNum() {
        return micNum;
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Without a logged-in user nothing is requested. Otherwise the reply goes to
     * RequestListResponseHandler, and update() runs at once, before that reply arrives.
     */
    public void loadRequestList() {
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomInfo.getRid());
        NSAsyncHttpClient.getInstance().getWithParams("https://api.9xiu.com/live/audoconnectV2/getRequestList", params, new RequestListResponseHandler(this));
        update();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public void show4(View anchorView) {
        AppUtils.setLayoutInScreen(true, this);
        setAnimationStyle(R.style.pop_animation);
        // Re-applies the stored request status without a forced update; the update still happens,
        // because updateRequestStatus calls loadRequestList.
        updateRequestStatus(ConnectVoiceInfo.myRequsetStatus, false);
        // Stored mic state 0 maps to icon state 7 (open) and anything else to 6 (closed).
        // updateVoiceIcon then writes the same value back, except that a stray value such as 3
        // becomes 1.
        if (ConnectVoiceInfo.myMicVoiceStutus == 0) {
            updateVoiceIcon(7);
        } else {
            updateVoiceIcon(6);
        }
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    // Toggles the mic mute/unmute with broadcast
    public void toggleMic() {
        Bundle args = new Bundle();
        // Stored state 0 means the mic is open, so it asks for mute; any other value asks for
        // unmute. The stored state is left alone here and only changes when updateVoiceIcon runs.
        if (ConnectVoiceInfo.myMicVoiceStutus == 0) {
            args.putInt("micNum", micNum);
            args.putInt("actType", 1);
            args.putBoolean("isMute", true);
            BroadcastHelper.getInstance().sendBroadcast("action_more_voice_mic_mute_operation", 1048581, args);
        } else {
            args.putInt("micNum", micNum);
            args.putInt("actType", 1);
            args.putBoolean("isMute", false);
            BroadcastHelper.getInstance().sendBroadcast("action_more_voice_mic_mute_operation", 1048581, args);
        }
    }

    // Updates the request button text and visibility based on status
    public void updateRequestStatus(int status, boolean forceUpdate) {
        // The static status is written first, so loadRequestList and later clicks see the new
        // value. Status 0 (idle) and 1 (pending) show the title and hide the mic button, and 2
        // (connected) does the reverse. Any other value only updates the stored status.
        // forceUpdate adds only a second update() call.
        ConnectVoiceInfo.myRequsetStatus = status;
        loadRequestList();
        if (status == 0) {
            statusButton.setText("申请连麦");
            VisibilityUtils.setVisibilityVarargs(View.VISIBLE, titleView);
            VisibilityUtils.setVisibilityVarargs(View.GONE, voiceStatusView);
        } else if (status == 1) {
            statusButton.setText("取消申请");
            VisibilityUtils.setVisibilityVarargs(View.VISIBLE, titleView);
            VisibilityUtils.setVisibilityVarargs(View.GONE, voiceStatusView);
        } else if (status == 2) {
            statusButton.setText("挂断");
            VisibilityUtils.setVisibilityVarargs(View.GONE, titleView);
            VisibilityUtils.setVisibilityVarargs(View.VISIBLE, voiceStatusView);
        }
        if (forceUpdate) {
            update();
        }
    }

    // Updates the microphone icon based on mic state
    public void updateVoiceIcon(int iconState) {
        // State 6 shows the closed icon and stores 1, and 7 shows the open icon and stores 0;
        // other values change nothing.
        if (iconState == 6) {
            voiceStatusView.setImageResource(R.drawable.popu_voice_close);
            ConnectVoiceInfo.myMicVoiceStutus = 1;
        } else if (iconState == 7) {
            voiceStatusView.setImageResource(R.drawable.popu_voice_open);
            ConnectVoiceInfo.myMicVoiceStutus = 0;
        }
    }

    // Handles the button action based on request status
    public void onActionClick() {
        Bundle b = new Bundle();
        NSRequestParams params = new NSRequestParams();
        // The button's action follows the stored status rather than the label. Status 0 broadcasts
        // a connect request with isHost 0 and micNum, 1 posts a cancel for the room, and 2 with a
        // context sends a mic-down broadcast. None of these changes the status here.
        int status = ConnectVoiceInfo.myRequsetStatus;
        if (status == 0) {
            b.putInt("isHost", 0);
            b.putInt("micNum", micNum);
            BroadcastHelper.getInstance().sendBroadcast("action_more_voice_mic_operation_per", 1048581, b);
        } else if (status == 1) {
            params.put("rid", roomInfo.getRid());
            postRequest("https://api.live-host.example/live/audoconnectV2/cancelRequest", params);
        } else if (status == 2 && context!=null) {
            // In game type 2 the mic-down broadcast is sent only from the callback given to the
            // confirmation dialog, whose message warns that the heart value is cleared. Other
            // types send it at once. This bundle carries only actType.
            if (VoiceConnectManager.currentGameType == 2) {
                new CommonConfirmCancelNoTitleDialog(context,  "下麦后,心动值将清空\n确定要下麦吗?", "取消", "确定", null, () -> {
                    b.putInt("actType", 1);
                    BroadcastHelper.getInstance().sendBroadcast("action_more_voice_mic_down_operation", 1048581, b);
                    return null;
                }).show();
            } else {
                b.putInt("actType", 1);
                BroadcastHelper.getInstance().sendBroadcast("action_more_voice_mic_down_operation", 1048581, b);
            }
        }
    }

    public void setMicNum(int position) {
        micNum=position;
    }
    /**
     * The URL is handed to the response handler along with the request, so one handler class can
     * serve different actions.
     */
    private void postRequest(String url, NSRequestParams params) {
        NSAsyncHttpClient.getInstance().postParams(url, params, new ConnectActionResponseHandler(this, url));
    }


}
