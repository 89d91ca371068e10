/*
 * Shows the message-notification settings screen and keeps it in step with the server. Once the
 * view exists, initViews binds each clickable row to onClick and caches the check boxes. getData
 * then shows quiet mode from the cached current user and asks the server for the notice settings
 * through NoticeSettingCallback. The three notice boxes change only locally, and
 * saveNotifySettings sends them together when closePage runs. The late-night row sends its request
 * at once and passes the wanted state to QuietModeHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.LateNightQuitePopup;

public class NotifyPermissionFragment extends BaseBroadcastFragment implements View.OnClickListener {

    CheckBox friendsNoticeCb;
    CheckBox msgVoiceCb;
    CheckBox msgAcceptCb;
    CheckBox lateNightPushCb;

    private ImageView quietInfoIcon;
    private TextView quietTimeText;

    /**
     * The settings are sent first, even when there is no activity left to finish.
     */
    public void closePage() {
        saveNotifySettings();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.late_night_quite_info:
                showQuietInfoPopup();
                break;
            case R.id.lateNightPush:
                //switch state
                setQuietMode(!lateNightPushCb.isChecked());
                break;
            case R.id.ly_start_remind:
                // A logged-out user is sent to login with type 0, and no event is recorded and no
                // page is opened.
                if (AppGlobals.currentUser == null) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        AppUtils.initLoginHelperWithType(getActivity(), 0);
                    }
                    return;
                }
                StatisticsUtil.recordEventWithLog("999023");
                // Clears the room-message push flag in the app config before the reminder page
                // opens.
                AppConfig.getInstance().setPushRoomMsg(false);
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", MessageRemindFragment.class);
                startActivity(intent);
                break;
            case R.id.ll_friends_notice:
                friendsNoticeCb.setChecked(!friendsNoticeCb.isChecked());
                break;
            // This id comes from a different R class than the others, matching the lookup of the
            // same button in initViews.
            case com.ixvavel.xjj.R.id.left_btn:
                closePage();
                break;
            case R.id.ll_voice_setting:
                msgVoiceCb.setChecked(!msgVoiceCb.isChecked());
                break;
            case R.id.ll_accept_setting:
                msgAcceptCb.setChecked(!msgAcceptCb.isChecked());
                break;
            default:
                break;
        }
    }


    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.notify_peimission_layout, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // initViews must run first, because getData calls applyQuietModeUi, which uses the views
        // that initViews binds.
        getData();
    }

    private void initViews(View view) {
        TextView title = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.title);
        title.setText("消息通知设置");
        View leftBtn = view.findViewById(com.ixvavel.xjj.R.id.left_btn);
        leftBtn.setOnClickListener(this);
        view.findViewById(R.id.ly_start_remind).setOnClickListener(this);
        view.findViewById(R.id.ll_friends_notice).setOnClickListener(this);
        view.findViewById(R.id.ll_voice_setting).setOnClickListener(this);
        view.findViewById(R.id.ll_accept_setting).setOnClickListener(this);
        view.findViewById(R.id.lateNightPush).setOnClickListener(this);

        friendsNoticeCb = (CheckBox) view.findViewById(R.id.friends_notice_btn);
        msgVoiceCb = (CheckBox) view.findViewById(R.id.msg_voice_cb);
        msgAcceptCb = (CheckBox) view.findViewById(R.id.msg_accept_cb);
        lateNightPushCb = view.findViewById(R.id.lateNightPushCb);

        quietTimeText = view.findViewById(R.id.quiteTimeTv);
        quietInfoIcon = view.findViewById(R.id.late_night_quite_info);
        quietInfoIcon.setOnClickListener(this);

    }

    private void getData() {
        UserBase user = AppGlobals.currentUser;
        if (user != null) {
            // A user quiet mode of 0 means quiet is on, so the icon, the time text and the box
            // show it before the server request below is even sent.
            applyQuietModeUi(user.getUser_quiet_mode() == 0);
        }
        // The request goes out even when no user is cached; the callback holds this fragment.
        ZalvoTiaRequestApi.getInstance().getMessageNotice(new NoticeSettingCallback(this));
    }

    /**
     * Applies the late-night quiet-mode UI. Package-private so the callbacks can call it.
     */
    final void applyQuietModeUi(boolean quiet) {
        // The info icon and the quiet time show only while quiet mode is on; otherwise setGone
        // removes both from the layout.
        if (quiet) {
            ViewUtils.setVisible(quietInfoIcon);
            ViewUtils.setVisible(quietTimeText);
        } else {
            ViewUtils.setGone(quietInfoIcon);
            ViewUtils.setGone(quietTimeText);
        }
        lateNightPushCb.setChecked(quiet);
    }

    // A checked box is sent as 1, an unchecked one as 2.
    private void saveNotifySettings() {
        int ios_msg_agc = friendsNoticeCb.isChecked() ? 1 : 2;
        int s_msg_vii = msgVoiceCb.isChecked() ? 1 : 2;
        int s_msg_cet = msgAcceptCb.isChecked() ? 1 : 2;
        // Sends the three codes in the order friends notice, voice, accept; DataCallbackAdapter
        // holds this fragment to receive the reply.
        ZalvoTiaRequestApi.getInstance().setMessageNotice(ios_msg_agc, s_msg_vii, s_msg_cet,
                new DataCallbackAdapter(this));
    }
    private void setQuietMode(boolean isQuiteMode) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // Maps the wanted state to the type parameter: quiet on sends 0 and quiet off sends 1, the
        // same 0-means-quiet rule that getData reads.
        params.put("type", !isQuiteMode ? 1 : 0);
        client.getAsync("https://api.showroom.example/user/setQuietModes",
                params,
                new QuietModeHandler(this, isQuiteMode));
    }

    private void showQuietInfoPopup() {
        // The popup needs a live Activity context, so it is skipped when the context is missing,
        // is not an Activity, or is finishing.
        if (getContext() == null || !(getContext() instanceof Activity)
                || ((Activity) getContext()).isFinishing()) {
            return;
        }
        LateNightQuitePopup popup = new LateNightQuitePopup(getContext());
        // Drops the popup below the info icon, shifted 119 dp to the left after conversion to
        // pixels.
        popup.showAsDropDown(quietInfoIcon, -ViewFitterUtilKt.dpToPx(getContext(), 119), 0);
    }

}
