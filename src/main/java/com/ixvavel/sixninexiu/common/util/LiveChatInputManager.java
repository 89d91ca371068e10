/*
 * Drives a live room's chat input bar. The constructor binds its views through initViews, then a
 * single onClick switch handles gift, input, send, clear-target and emoji clicks. Each handled
 * click first needs a signed-in AppGlobals.currentUser and otherwise opens the login prompt. A
 * send also needs a network and a pass from checkSendPermission before chatInput goes to the
 * room's chat panel, and setChatTarget keeps the input hint matched to that panel's target.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NetworkManager;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

public class LiveChatInputManager implements View.OnClickListener {

    private View inputView;

    View giftButton;

    View faceDeleteButton;
    View sendButton;
    private EditText chatInput;

    private TextView giftTextView;
    private ImageView faceIconView;
    EmojiPanel faceManager;

    private Context context;
    LiveRoomView roomCallback;
    private LinearLayout editLayout;
    private int inputType;

    public LiveChatInputManager(Context context, View inputView, LiveRoomView liveView, int inputType) {
        this.context = context;
        this.roomCallback = liveView;
        this.inputType = inputType;
        this.inputView = inputView;
        // Must run here because every other method uses the views and the faceManager that
        // initViews assigns.
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_chat_gift:
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_gift));
                    return;
                }
                StatisticsUtil.recordEventWithLog("90012");
                // Only in a playing room does the gift click stop the pager intercepting touches,
                // close the keyboard and, if an open emoji panel was just closed, call loadData.
                // The dialog is dismissed either way.
                if (roomCallback.isPlaying()) {
                    roomCallback.getViewPager().requestDisallowInterceptTouchEvent(true);
                    CommonUtil.hideKeyboardForActivity(context);
                    if (hideFacePanel()) {
                        roomCallback.loadData();
                    }
                }
                roomCallback.dismissDialog();
                break;
            case R.id.live_chat_input:
                if (AppGlobals.currentUser == null) {
                    CommonUtil.hideKeyboardForActivity(context);
                    AppUtils.initLoginHelper((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                    return;
                }
                break;
            case R.id.live_chat_send:
                //用户未登录时禁止聊天
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                    return;
                }
                //用户没有网络不能发言
                if (ZalvoTiaApplication.currentNetType.equals(ZalvoTiaApplication.NetType.NONET)) {
                    AppUtils.logMessage("当前没有网络！");
                    NetworkManager.initNetType();
                    return;
                }

                //用户级别过低不能发言
                if (checkSendPermission()) {
                    roomCallback.getChatPanel().sendChat(roomCallback.isRoomActive(), chatInput);
                } else {
                    return;
                }
                break;
            case R.id.live_face_del:
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                    return;
                }
                // Uid 0 is the "everyone" target. setChatTarget treats it as no specific
                // recipient.
                roomCallback.getChatPanel().setTarget(new UserBase(0L, "所有人"));
                // The hint is refreshed from the panel's new everyone target. setChatTarget does
                // not hide the clear button for uid 0 outside an active room, so the next line
                // does.
                setChatTarget(roomCallback.getChatPanel().getTarget());
                faceDeleteButton.setVisibility(View.GONE);
                break;
            case R.id.live_face_icon:
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                    return;
                }
                StatisticsUtil.recordEventWithLog("90009");
                // An open emoji panel is swapped for the keyboard: icon reset, panel hidden, input
                // focused and keyboard toggled. Otherwise the icon shows the keyboard and the rest
                // is left to DelayedRefreshTask, posted 50 ms later on the icon view's queue.
                if (isFacePanelShowing()) {
                    faceIconView.setImageResource(R.drawable.live_input_face_icon);
                    faceManager.hide();
                    LogUtil2.debug("live_face_icon  getIsShow true");
                    chatInput.requestFocus();//弹出键盘
                    CommonUtil.toggleSoftInput2(chatInput.getContext());
                } else {
                    faceIconView.setImageResource(R.drawable.live_input_icon);
                    faceIconView.postDelayed(new DelayedRefreshTask(this), 50);
                }
                break;
        }
    }

    @SuppressLint("NewApi")
    private void initViews() {
        // A null inputView is replaced by a freshly inflated, unattached chat layout, so the
        // lookups below always have views to find.
        if (inputView == null) {
            LogUtil2.debugWithTag("LiveInputManager", "mLiveInputView  被回收 ");
            inputView = View.inflate(context, R.layout.ns_chat_layout, null);
        }
        faceIconView = (ImageView) inputView.findViewById(R.id.live_face_icon);
        faceDeleteButton = inputView.findViewById(R.id.live_face_del);
        chatInput = (EditText) inputView.findViewById(R.id.live_chat_input);
        editLayout =  inputView.findViewById(R.id.chat_edit_layout);
        sendButton = inputView.findViewById(R.id.live_chat_send);
        // giftButton and giftTextView are both looked up by live_chat_gift, so they are the same
        // view and its listener is simply set twice.
        giftButton = inputView.findViewById(R.id.live_chat_gift);
        giftButton.setOnClickListener(this);
        giftTextView = (TextView) inputView.findViewById(R.id.live_chat_gift);
        giftTextView.setOnClickListener(this);
        if (inputType == 3) {
            giftButton.setVisibility(View.GONE);
            giftTextView.setVisibility(View.GONE);
        }
        sendButton.setOnClickListener(this);
        faceDeleteButton.setOnClickListener(this);
        faceIconView.setOnClickListener(this);
        chatInput.setOnClickListener(this);
        chatInput.addTextChangedListener(new ChatInputTextWatcher(this));
        faceManager = new EmojiPanel(roomCallback, context, chatInput, (ViewStub) inputView.findViewById(R.id.live_face_stub));
        faceDeleteButton.setVisibility(View.GONE);
    }

    /***
     * 设置了发言等级 不能低于当前等级
     */
    private boolean checkSendPermission() {
        // The room's sendType maps to a rule. -1 needs a manager level above 2, 0 lets anyone
        // speak, 1 needs wealth level 1 or more, and 2 needs manager level 2 or more. Any other
        // value is itself the minimum wealth level: sendType 5 with wealth level 3 fails and
        // toasts the limit text with "5". Each refusal toasts before returning false, except for a
        // signed-out user.
        int sendType = roomCallback.getRoomInfo().getSendType();//房间的发言权限
        UserBase mUser = AppGlobals.currentUser;
        if (mUser == null) {
            return false;
        }
        switch (sendType) {
            case -1:
                if (mUser.getManagerLevel() > 2) {
                    return true;
                }
                ToastUtils.showToastWithContext(context, "当前房间仅允许房间管理员发言");
                return false;
            case 0:
                return true;
            case 1:
                if (mUser.getWealthlevel() >= 1) {
                    return true;
                }
                ToastUtils.showToastWithContext(context, context.getResources().getString(R.string.tips_chat_limit, sendType + ""));
                return false;
            case 2:
                if (mUser.getManagerLevel() >= 2) {
                    return true;
                }
                ToastUtils.showToastWithContext(context, "当前房间仅允许房间管理员发言");
                return false;
            default:
                if (mUser.getWealthlevel() >= sendType) {
                    return true;
                }
                ToastUtils.showToastWithContext(context, context.getResources().getString(R.string.tips_chat_limit, sendType + ""));
                return false;
        }
    }

    public void setChatTarget(UserBase target) {
        if (roomCallback == null) {
            return;
        }
        // In an active room the clear-target button is always hidden. Otherwise it is shown for a
        // specific user, but left as it was for the everyone target or for null.
        if (roomCallback.isRoomActive()) {
            faceDeleteButton.setVisibility(View.GONE);
        } else {
            if (target != null && target.getUid() != 0) {
                faceDeleteButton.setVisibility(View.VISIBLE);
            }
        }
        // Null and uid 0 both mean everyone and give the everyone hint; any other target is named
        // in the hint.
        if (target != null && target.getUid() != 0) {
            chatInput.setHint("对" + target.getNickname() + "说");
        } else {
            chatInput.setHint("对所有人说");
        }
    }

    public void showTargetName(String name) {
        chatInput.setHint("对" + name + "说");
    }

    /**
     * Always resets the emoji icon, then returns what faceManager.hide reports, or false when
     * there is no faceManager. The gift click uses a true result to trigger loadData.
     */
    public boolean hideFacePanel() {
        faceIconView.setImageResource(R.drawable.live_input_face_icon);
        return faceManager != null && faceManager.hide();
    }

    public boolean isFacePanelShowing() {
        return faceManager != null && faceManager != null && faceManager.isShowing();
    }

    public void setInputVisible(int visible) {
        // 0 is the value of View.VISIBLE. Any other value, INVISIBLE included, removes the edit
        // layout from the layout.
        if (visible == 0) {
            ViewUtils.setVisible(editLayout);
        } else {
            ViewUtils.setGone(editLayout);
        }
    }
}
