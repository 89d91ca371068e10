/*
 * Runs a one-to-one chat screen. createContentView inflates the layout, initView binds the views
 * and registers for EventBus, then initData reads the arguments into chatInfo and pageType, sets
 * up the chat layout, listeners and local receiver, and starts the server and IM lookups for the
 * peer. Results of network and IM calls arrive in helper callback objects that are built with this
 * fragment. The proximity sensor is registered in onStart and released in onStop. While the
 * earpiece preference is off, the sensor switches the audio route; onResume chooses earpiece or
 * speaker from that preference.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.common.KeyboardHeightDetector;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.common.chat.ChatLayoutBinder;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment;
import com.ixvavel.sixninexiu.fragment.LivePlayerFragment;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.pictureviewer.ImagePagerActivity;
import com.ixvavel.sixninexiu.view.pictureviewer.PictureConfig;
import com.ixvavel.xjj.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.NoticeEvent;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 聊天页面
 */
public class ChatSessionFragment extends BaseBroadcastFragment implements SensorEventListener {

    /**
     * onRequestPermissionsResult handles only this request code itself and passes any other code
     * to super.
     */
    private static final int permissionRequestCode = 256;

    private View rootView11;
    ChatLayout chatLayout;
    TextView onlineText , onlineOtherText;
    private ImageView friendIcon;
    private LinearLayout messageContainer;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private AudioManager audioManager;
    private KeyboardHeightDetector keyboardHeightDetector;
    private LivePlayerFragment livingFragment;
    private TitleBarLayout titleBar;
    MessageInfo tipMessage;//当无权限接受对方消息时 会自定义一条消息 -> 去设置 按钮
    String chatName;

    ChatInfo chatInfo;
    private Dialog loadingDialog;
    TextView titleText;
    TextView topTitleText;
    ImageView anchorAvatarTop;
    ImageView friendAvatarTop;
    ImageView friendAvatar;
    ImageView anchorAvatar;

    private RippleImageButton leftButton,leftIconButton;
    private View titleFrame,viewTop, settingTitleLayout, keyboardPlaceholder;
    View voiceLivingView;
    TextView gotoLivingText;

    /**
     * A value of 1 shows titleFrame and viewTop, hides settingTitleLayout and turns on
     * keyboard-height tracking; any other value shows the settings title instead. The same value
     * is also copied to the message adapter and the input layout.
     */
    int pageType;
    FriendChatDetails.DataBean friendDetail;
    /**
     * Read from the arguments and passed to the chat manager in loadUserAllInfo.
     */
    private int strangerChatType;
    /**
     * initData sets this from the hide-add-friend argument, and onReceive clears it after the
     * first prompt, so the add-friend dialog shows at most once per fragment.
     */
    private boolean showAddFriendPrompt = true;
    /**
     * Used to post RefreshRunnable 600 ms after initData has set up the chat layout.
     */
    private Handler handler = new Handler();
    /**
     * Read from "is_show_all_height", and true when the key is missing.
     */
    private boolean showAllHeight = true;
    /**
     * Registered with LocalBroadcastManager in initReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new ChatBroadcastReceiver(this);
    boolean isResumed = false;//页面是否在展示

    /**
     * 初始化默认数据
     */
    private void initData() {
        // Must run after initView, because the branches below change views that initView looks up;
        // createContentView keeps this order.
        Bundle bundle = getArguments();
        if (bundle != null) {
            chatInfo = (ChatInfo) bundle.getSerializable(BundleKeys.ExtraKeys.getChatInfoKey());
            showAllHeight = bundle.getBoolean("is_show_all_height", true);
            strangerChatType = bundle.getInt(BundleKeys.ExtraKeys.getStrangerChatKey());
            pageType = bundle.getInt("type");
            if (pageType == 1) {
                settingTitleLayout.setVisibility(View.GONE);
                titleFrame.setVisibility(View.VISIBLE);
                viewTop.setVisibility(View.VISIBLE);
            } else {
                settingTitleLayout.setVisibility(View.VISIBLE);
                titleFrame.setVisibility(View.GONE);
                viewTop.setVisibility(View.GONE);
            }
            // Without chatInfo the method returns before the title is set, and the check below
            // also skips all listener and request setup, so the screen stays bare.
            if (chatInfo == null) {
                return;
            }
            // A missing key reads as false, so the add-friend prompt stays enabled by default.
            boolean hideFriendPrompt = bundle.getBoolean(BundleKeys.ExtraKeys.getHideAddFriendKey());
            chatName = chatInfo.getChatName();
            if (hideFriendPrompt) {
                showAddFriendPrompt = false;
            } else {
                showAddFriendPrompt = true;
            }
            if (chatName != null) {
                titleText.setText(chatName);

            }
        }
        if (chatInfo == null) {
            return;
        }
        // initDefault runs first so that mAdapter and the title bar exist before they are read.
        chatLayout.initDefault();
        MessageListAdapter adapter = chatLayout.mAdapter;
        if(adapter != null) {
            adapter.pageType = pageType;
        }
        topTitleText.setMovementMethod(ScrollingMovementMethod.getInstance());
        titleBar = chatLayout.getTitleBar();
        titleBar.setVisibility(View.GONE);
        handler.postDelayed(new RefreshRunnable(this), 600);

        if (AppGlobals.currentUser != null) {
            // The photo-sending setup gets the user's wealth level, and is skipped when nobody is
            // signed in.
            chatLayout.getInputLayout().sendPhoto(AppGlobals.currentUser.getWealthlevel());
        }
        chatLayout.getInputLayout().setType(pageType);

        initReceiver();
        if (AppGlobals.currentUser != null) {
            SharedPreferenceUtils.putStringData("user_name", AppGlobals.currentUser.getNickname());
        }
        //自定义消息点击事件
        chatLayout.getMessageLayout().setOnItemClickListener(new ChatItemClickListener(this));
        chatLayout.getMessageLayout().setOnItemClickSendListener(new ResendMessageListener(this));
        friendIcon.setOnClickListener(new OpenChatDetailsClickListener(this));
        leftIconButton.setOnClickListener(new HideLiveChatClickListener(this));
        leftButton.setOnClickListener(new ExitClickListener(this));
        // Only pageType 1 attaches a keyboard detector; onDestroy detaches it only when it was
        // created.
        if(pageType == 1) {
            keyboardHeightDetector = KeyboardHeightDetector.attach(getActivity());
            keyboardHeightDetector.setListener(new KeyboardHeightListener(this));
        }
        new ChatLayoutBinder().bind(getActivity(), chatLayout);
        // Marks the conversation read, then asks the server for the peer's details, then asks the
        // IM SDK for the profile of the single peer id.
        markMessagesRead();
        loadUserAllInfo();
        List<String> ids = new ArrayList<>();
        ids.add(chatInfo.getId());
        V2TIMManager.getInstance().getUsersInfo(ids, new UserInfoLoadCallback(this));
    }

    /**
     * 初始化receiver
     */
    private void initReceiver() {
        // Registration is skipped while detached. These six actions go to ChatBroadcastReceiver,
        // apart from the four actions that setBroadcastFilter routes to onReceive.
        if (getActivity() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("receiver_talk_message_success");
            filter.addAction("receiver_talk_message_fail");
            filter.addAction("receiver_add_face_fail");
            filter.addAction("receiver_add_face_success");
            filter.addAction("receiver_to_say_hello_settings");
            filter.addAction("receiver_to_say_hello_settings_result");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Every lookup reads from rootView11, so createContentView must inflate it before calling
        // this.
        leftButton = rootView11.findViewById(R.id.left_btn);
        leftIconButton = rootView11.findViewById(R.id.iv_left);
        topTitleText = rootView11.findViewById(R.id.title_top);
        titleFrame = rootView11.findViewById(R.id.fl_title);
        viewTop = rootView11.findViewById(R.id.view_top);
        keyboardPlaceholder = rootView11.findViewById(R.id.view_key);
        settingTitleLayout = rootView11.findViewById(R.id.setting_title_layout);
        voiceLivingView = rootView11.findViewById(R.id.chatVoiceLiving);
        ImageView livingImg = rootView11.findViewById(R.id.livingImg);
        RequestOptions requestOptions = new RequestOptions().priority(Priority.NORMAL).centerCrop();
        Glide.with(this).load(R.drawable.chat_voice_anchor_living_gif).apply(requestOptions).into(livingImg);
        gotoLivingText = rootView11.findViewById(R.id.gotoLiving);
        // Before friendDetail is loaded, or while its rid is 0, a tap does nothing.
        gotoLivingText.setOnClickListener(view -> {
            if(friendDetail != null && friendDetail.getRid() != 0) {
                StatisticsUtil.recordEventWithLog("999269");
                AnchorInfo anchorInfo = new AnchorInfo();
                anchorInfo.setRid(friendDetail.getRid() +"");
                anchorInfo.setEnterFrom("主播消息页");
                DialogUtils.openAnchorDetail(getActivity(),anchorInfo);
            }
        });
        chatLayout = rootView11.findViewById(R.id.im_chat_layout);
        titleText = rootView11.findViewById(R.id.title);
        friendAvatar = rootView11.findViewById(R.id.iv_fiend);
        friendAvatarTop = rootView11.findViewById(R.id.iv_fiend_top);
        anchorAvatar = rootView11.findViewById(R.id.iv_anchor);
        anchorAvatarTop = rootView11.findViewById(R.id.iv_anchor_top);
        friendIcon = rootView11.findViewById(R.id.friend_icon);
        onlineText = rootView11.findViewById(R.id.tv_chat_online);
        onlineOtherText = rootView11.findViewById(R.id.tv_chat_online_other);
        messageContainer = rootView11.findViewById(R.id.chat_message_linear_layout);

        friendIcon.setVisibility(View.VISIBLE);
        // The check stops a second registration when the view is created again, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Skipped when there is no context or no signed-in user.
        if(getContext() != null &&  AppGlobals.currentUser != null) {
            // Logs into IM again with the current uid only when logged out.
            if(V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
                UserSessionManager.loginIm(getContext(),String.valueOf(AppGlobals.currentUser.getUid()));
            }
        }
    }

    /**
     * 加载对方用户信息
     */
    private void loadUserAllInfo() {
        // Stays 0 when nobody is signed in.
        int isAnchor = 0;
        if(AppGlobals.currentUser != null) {
            isAnchor = AppGlobals.currentUser.getIs_anchor();
        }
        ChatLayout chatLayout = this.chatLayout;
        // The anchor and stranger flags are set on the chat manager before the request, and only
        // when the layout and its manager exist.
        if(chatLayout != null && chatLayout.getChatManager() != null) {
            this.chatLayout.getChatManager().setIsSelfAnchor(isAnchor);
            this.chatLayout.getChatManager().setIsStrangerChat(this.strangerChatType);
        }
        NSRequestParams params = new NSRequestParams();
        // chatInfo must be non-null; both callers check it first.
        params.put("uid", this.chatInfo.getId());
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setTimeout(1200);
        client.getWithParams("https://api.app.example/tcmsg/tim/getUserAllInfo", params, new ChatFriendDetailsCallback(this));

        // The send-success callback is set again on each call, so onEvent also replaces it.
        this.chatLayout.setSendMessageSucceed(new ChatSendCallback(this));
    }

    final void loadConversation() {
        // The conversation id is "c2c_" plus the peer id, e.g. "123" gives "c2c_123".
        // markMessagesRead passes the peer id without this prefix.
        V2TIMManager.getConversationManager().getConversation("c2c_" + chatInfo.getId(), new ChatConversationLoadCallback(this));
    }

    /**
     * 查询能否发送语音消息
     */
    final void checkVoiceMessageSendable() {
        // Needs a non-null chatInfo, because its id is posted as the uid.
        NSRequestParams params = new NSRequestParams();
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        params.put("uid", chatInfo.getId());
        client.setTimeout(1200);
        client.postParams("https://api.app.example/tcmsg/imVoice/isSendUserVoiceMessage", params, new VoiceMessageStateCallback(this));
    }

    final void loadC2CHistory() {
        // Asks for 4 messages; a null last message makes the IM SDK start from the newest one.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 4, null, new SayHiMessageCallback(this));
    }

    /**
     * Does nothing while chatInfo is unset, so it is safe to call before initData has finished.
     */
    final void markMessagesRead() {
        if (chatInfo == null) {
            return;
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), new ConversationEmptyCallback(this));
        }
    }

    /**
     * 展示直播view
     */
    public void showLivingFragment() {
        // The null check on livingFragment keeps a second player from being added. friendDetail
        // must already be loaded, since it is read without a check.
        if (livingFragment == null && isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            // If video_flow is empty and rid is 123, flow becomes "123" and the stream address is
            // video_domain with "123" appended.
            String flow = TextUtils.isEmpty(friendDetail.getVideo_flow()) ? friendDetail.getRid()+"" : friendDetail.getVideo_flow();
            String livingUrl =friendDetail.getVideo_domain()+flow;
            LogUtil2.log("liveing add fragment ------------------------------");
            livingFragment = new LivePlayerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("roomType", 1);
            bundle.putString("rtmpUrl", livingUrl);
            bundle.putInt("rid", friendDetail.getRid());
            bundle.putString("comeFrom", "主播消息页");
            livingFragment.setArguments(bundle);
            // When the player leaves its max mode, the player fragment is removed; returning null
            // satisfies the callback's return type.
            livingFragment.setResultCallback(isMaxModel -> {
                if (getActivity()!=null&&!getActivity().isFinishing()) {
                    if (!isMaxModel) {
                        hideLivingFragment();
                    }
                }
                return null;
            });
            // commit is asynchronous, so the player appears after the transaction runs, while
            // livingFragment is set at once.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.living_play_frame_layout, livingFragment);
            ft.commit();
        }
    }

    /**
     * 当无权限接受对方消息时 会自定义一条消息 -> 去设置 按钮
     */
    public void showCallPermissionTip() {
        // tipMessage is built once and kept, so every later call adds that same MessageInfo object
        // to the layout again.
        if (chatLayout != null) {
            if (tipMessage == null) {
                tipMessage = new MessageInfo();
                tipMessage.setExtra("你设置的打招呼权限无法接收对方的消息，");
                tipMessage.setCustomStr("<u><font color='#ff567b'>去设置</font></u>");
                tipMessage.setMsgType(272);
            }
            chatLayout.addMessageInfo(tipMessage);
        }
    }

    /**
     * 检查发信状态
     */
    public void checkAcceptSendMsgState() {
        // Skipped until a user is signed in and friendDetail is loaded. The target uid comes from
        // friendDetail, not from chatInfo.
        if (AppGlobals.currentUser != null && friendDetail != null) {
            NSRequestParams params = new NSRequestParams();
            params.add("dstuid", friendDetail.getUid());
            SixNineClient.getInstance().postParams("https://api.app.example/tcmsg/tim/getAcceptSendMsgState", params, new ReceiveCheckCallback(this));
        }
    }

    /**
     * 删除直播view
     */
    public void hideLivingFragment() {
        LogUtil2.log("liveing clear fragment ------------------------------");
        // Clearing the field lets showLivingFragment add a new player later.
        if (livingFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(livingFragment);
            ft.commit();
            livingFragment = null;
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 显示dialog
     */
    public void showLoadingDialog() {
        // The dialog is created on first use and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog2(getActivity(), "", true);
        }
        loadingDialog.show();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, ends the chat, detaches the keyboard detector and drops the
        // local receiver that initData set up.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
        if (keyboardHeightDetector != null) {
            keyboardHeightDetector.detach();
        }
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
    }

    /**
     * 接收通知 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NoticeEvent event) {
        // Only notice type 100 is handled. Before initData sets chatInfo, initData does the same work.
        if (event.getNoticeType() == 100) {
            // Same steps as the end of initData, but the profile result goes to UserInfoCallback.
            if (chatInfo == null) {
                return;
            }
            LogUtil2.log("TPush", "ThreadMode");
            markMessagesRead();
            loadUserAllInfo();
            List<String> ids = new ArrayList<>();
            ids.add(chatInfo.getId());
            V2TIMManager.getInstance().getUsersInfo(ids, new UserInfoCallback(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice clip so that playback does not go on off screen; isResumed is set back
        // to true in onResume.
        isResumed = false;
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle bundle) {
        super.onReceive(action, resultCode, bundle);
        // Every branch below works on the activity, so broadcasts that arrive while detached or
        // finishing are dropped.
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Deleting a friend, refreshing friends and clearing the record all close the screen.
        if (action.equals("action_im_delete_friend")) {// 删除好友 关闭当前页
            getActivity().finish();
        } else if (action.equals("action_im_refresh_friends")) {// 页面刷新 关闭当前页
            getActivity().finish();
        } else if (TextUtils.equals(action, "action_clear_friendrecord")) {
            // 清除聊天记录 关闭当前页
            getActivity().finish();
        } else if (TextUtils.equals(action, "action_addmsg_messageaddfriends")) {//添加好友
            // The bundle must carry "messageInfo", which is passed to the dialog's listener; the
            // flag is cleared so later broadcasts do nothing.
            if (showAddFriendPrompt) {
                MessageInfo messageInfo = (MessageInfo) bundle.getSerializable("messageInfo");
                CurrencyDialog.create(getActivity()).setTitleText("添加主播好友，享受无限畅聊！")
                        .setOnClickCallback(new FriendDeleteDialogListener(this, messageInfo));
                showAddFriendPrompt = false;
            }
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    protected boolean useBackListener() {
        return false;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // super runs first so the base actions are kept; these four are the actions that onReceive
        // checks.
        super.setBroadcastFilter(filter);
        filter.addAction("action_im_delete_friend");
        filter.addAction("action_im_refresh_friends");
        filter.addAction("action_clear_friendrecord");
        filter.addAction("action_addmsg_messageaddfriends");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // Only the first result is checked. An empty array, as from a cancelled request, shows
            // no toast.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.toastLongMessage("未全部授权，部分功能可能无法使用！");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the messages each time the screen returns to the front.
        if (chatLayout != null) {
            chatLayout.loadChatMessages(null);
        }
        isResumed = true;
        // Audio routing is left alone while in a live room. The earpiece is used only when the
        // preference is on and pageType is not 1; otherwise the speaker is used. audioManager
        // comes from onViewCreated.
        if(!PushContants.ISINLIVEROOM) {
            if (SharedPreferenceUtils.getBooleanValue(SharedPreferenceUtils.isEarpiece, false) && !PushContants.ISINLIVEROOM && pageType != 1) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            }
        }

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The earpiece preference turns off sensor switching. A reading equal to the sensor's
        // maximum range counts as nothing near the phone, so audio goes to the speaker.
        float value = event.values[0];
        if (SharedPreferenceUtils.getBooleanValue(SharedPreferenceUtils.isEarpiece, false)) return;
        if (value == proximitySensor.getMaximumRange()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } else {
            // When something is near and Bluetooth SCO is already on, SCO stays on in
            // communication mode; otherwise SCO is stopped and the speaker turned off in normal
            // mode.
            if (audioManager.isBluetoothScoOn()) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                audioManager.setSpeakerphoneOn(false);
            } else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                audioManager.setBluetoothScoOn(false);
                audioManager.setSpeakerphoneOn(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the sensor active only while the
        // fragment is started.
        sensorManager = (SensorManager)getActivity().getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onStop() {
        super.onStop();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppGlobals.appContext != null) {
            // audioManager stays null when the app context is unset, and both onResume and
            // onSensorChanged use it.
            audioManager = (AudioManager) AppGlobals.appContext.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * 分享视频
     * @param vid video id
     */
    final void requestShareVideoInfo(long vid) {
        // A missing network only logs the net_fail text; the request is still sent.
        if (!DialogUtils.isNetworkAvailable(getActivity())) {
            String str = getResources().getString(R.string.net_fail);
            DialogUtils.logMessage(str);
        }
        SixNineClient sixNineClient = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("id", vid);
        sixNineClient.postParams("https://api.app.example/tcmsg/imFace/imShareVideoInfo", params, new VideoRoomCallback(this));
    }

    /**
     * The message is handed to SayHiReplyCallback along with the posted peer uid, id and subtype.
     */
    final void sendSayMessage(final V2TIMMessage msg, String id, int subType) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid", chatInfo.getId());
        params.put("id", id);
        params.put("msgSubType", subType);
        client.postParams("https://api.app.example/tcmsg/tim/sendSayId", params, new SayHiReplyCallback(this, msg));
    }

    /**
     * Ignored before the placeholder is bound. Its layout params must be FrameLayout.LayoutParams,
     * and their height is replaced with the given value.
     */
    final void setKeyboardHeight(int height) {
        if(keyboardPlaceholder == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) keyboardPlaceholder.getLayoutParams();
        layoutParams.height = height;
        keyboardPlaceholder.setLayoutParams(layoutParams);
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
        // Inflated with no parent; initView must run before initData because initData uses the
        // views it binds.
        rootView11 = layoutInflater.inflate(R.layout.msg_chat_fragment, null);
        initView();
        initData();
        return rootView11;
    }

    public void removeMessage(MessageInfo messageInfo) {
        // A null chatLayout or message is ignored.
        if (chatLayout != null && messageInfo != null) {
            chatLayout.removeMessageInfo(messageInfo);
        }
    }

    /**
     * Opens the viewer on a single image at position 0, with no counter and no download.
     */
    void showImagePreview(String str) {
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(str);
        PictureConfig pictureConfig = new PictureConfig.Builder().setListData(imgUrlList).setPosition(0).setDownloadPath("pictureviewer").setIsShowNumber(false).needDownload(false).setPlacrHolder(R.drawable.anthor_moren_item).build();
        ImagePagerActivity.startActivity(getActivity(), pictureConfig);
    }
}
