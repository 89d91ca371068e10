/*
 * Checks and sends live-room chat messages through a LiveChatClientManager, applying login, mute,
 * room send-permission, cooldown and length rules before text leaves, then sending it as type 3
 * (public, to target) or type 4 (private, to privateTarget). The cooldown checks all measure from
 * lastSendTime, which every send that does not throw updates, so one timer covers public and
 * private messages. Public text addressed to everyone first passes through prepareOutgoingText,
 * which reverses it while a free-chat window set through setFreeChatTime is open and the config
 * flag is on. The class also holds the chat targets, a short list of recent users and an optional
 * loading dialog.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class ChatSendController {
    private Context context;
    /**
     * Start of the free-chat window in seconds, compared against currentTimeMillis / 1000; 0 means
     * no window is open.
     */
    private long freeChatTime = 0L;
    private String lastText;
    /**
     * Wall-clock milliseconds of the last send that did not throw JSONException; each cooldown
     * check measures from here.
     */
    private long lastSendTime = 0;
    /**
     * Recomputed from the sender's wealth level at the start of each cooldown-checked send, so it
     * only reflects the latest call.
     */
    private long sendCooldown;
    /**
     * Public target; the uid 0 user named "所有人" (everyone) means broadcast, which sends with os -1
     * and runs the text through prepareOutgoingText.
     */
    private UserBase target = new UserBase(0, "所有人");
    private UserBase privateTarget = new UserBase(0, "所有人");
    /**
     * Recent chat partners; addRecentUser keeps this at six entries or fewer, while
     * selectPrivateUser appends without checking.
     */
    private ArrayList<UserBase> userList = new ArrayList<>();
    /**
     * When true, sendChatWithOptions and sendWithLengthCheck stop with a log message before any
     * other check.
     */
    public boolean muted = false;
    private Callback2 callback = null;
    private LiveChatClientManager sender = null;
    private Dialog loadingDialog = null;
    /**
     * Seconds added to the end of the free-chat window in prepareOutgoingText.
     */
    private long timeOffset = 0;
    private LiveRoomView roomManager = null;

    /**
     * With autoLoad the free list is requested at once if there is a current user and room info,
     * so liveRoomView must not be null then.
     */
    public ChatSendController(Context context, LiveChatClientManager clientManager2, LiveRoomView liveRoomView, boolean autoLoad) {
        this.sender = clientManager2;
        this.context = context;
        this.roomManager = liveRoomView;
        if (autoLoad) {
            onRoomReady(AppGlobals.currentUser, liveRoomView.getRoomInfo());
        }
    }

    /**
     * Hands the message to DialogUtils.initLoginHelper and casts context to Activity, so the
     * controller needs an Activity context whenever a login prompt can appear.
     */
    private void showToast(String str) {
        DialogUtils.initLoginHelper((Activity) this.context, str);
    }

    /**
     * URL encoding is turned off on the shared client before the request; the response goes to
     * FlowerResponseHandler, which receives this controller.
     */
    private void loadFreeList() {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        client.getWithParams("https://api.liveshow.example/common/getFreeList", new NSRequestParams(), new FlowerResponseHandler(this));
    }

    public void onRoomReady(UserBase userBase, RoomInfo roomInfo) {
        if (userBase != null && roomInfo != null) {
            loadFreeList();
        }
    }

    public UserBase getPrivateTarget() {
        return this.privateTarget;
    }

    public UserBase getTarget() {
        return this.target;
    }

    public long getTimeOffset() {
        return this.timeOffset;
    }

    public ArrayList<UserBase> getUserList() {
        return this.userList;
    }

    /**
     * The dialog is created only while loadingDialog is null, and hideLoading dismisses it without
     * clearing the field, so it is shown at most once per controller.
     */
    public void showLoading() {
        if (this.loadingDialog == null && this.context != null) {
            this.loadingDialog = DialogUtils.createLoadingDialog(this.context, "信息获取中...", false);
            this.loadingDialog.show();
        }
    }

    /**
     * Does nothing when no Callback2 has been registered through setCallback.
     */
    void notifyCallback(int code) {
        Callback2 callback2 = this.callback;
        if (callback2 != null) {
            callback2.onResult(code);
        }
    }

    public static int getCreditLevel(UserBase userBase) {
        if (userBase != null) {
            return userBase.getCreditlevel();
        }
        return 0;
    }

    /**
     * Anyone other than the room's artist gets their wealth level; the artist gets the credit
     * level when the credit string is non-empty and -1 otherwise; a null user or room gives 0.
     * Example: the artist with an empty credit string gets -1.
     */
    public static int getDisplayLevel(UserBase userBase, RoomInfo roomInfo) {
        if (userBase != null && roomInfo != null) {
            int level = -1;
            if (userBase.getUid() != roomInfo.getArtistuid()) {
                return userBase.getWealthlevel();
            }
            if (!TextUtils.isEmpty(userBase.getCredit())) {
                try {
                    level = userBase.getCreditlevel();
                } catch (Exception unused) {
                }
            }
            return level;
        }
        return 0;
    }

    /**
     * Not logged in shows the login prompt; otherwise canSendWithType runs only for the toast it
     * shows when the room forbids sending.
     */
    public void tryOpenChat(int type, boolean show) {
        if (!ZalvoTiaApplication.appSettings.isLoggedIn()) {
            showToast(AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
        } else if (!canSendWithType(this.roomManager.getRoomInfo().getSendType())) {
        }
    }

    /**
     * Also pushes the target to the chat input view when the room has a fragment, so the input
     * shows who is addressed.
     */
    public void setTarget(UserBase userBase) {
        this.target = userBase;
        LiveRoomView liveRoomView = this.roomManager;
        if (liveRoomView != null && liveRoomView.getFragment() != null) {
            this.roomManager.getFragment().getChatInputView().setChatTarget(userBase);
        }
    }

    public void setPrivateTarget(UserBase userBase) {
        this.privateTarget = userBase;
        LiveRoomView liveRoomView = this.roomManager;
        if (liveRoomView != null && liveRoomView.getFragment() != null) {
            this.roomManager.getFragment().getChatInputView().setChatTarget(userBase);
        }
    }

    public long getFreeChatTime() {
        return this.freeChatTime;
    }

    /**
     * Uid 0 (the everyone target) is never stored. A user already first stays put; one found
     * elsewhere is moved to the end. When six are held, index 1 is dropped, so the first entry
     * stays pinned. Example: [A,B,C,D,E,F] plus G gives [A,C,D,E,F,G]; adding C then gives
     * [A,D,E,F,G,C].
     */
    public void addRecentUser(UserBase userBase) {
        if (userBase.getUid() == 0) {
            return;
        }
        for (int i = 0; i < this.userList.size(); i++) {
            UserBase existing = this.userList.get(i);
            if (existing.getUid() == userBase.getUid()) {
                if (i == 0) {
                    return;
                }
                this.userList.remove(existing);
                break;
            }
        }
        if (this.userList.size() < 6) {
            this.userList.add(userBase);
            return;
        }
        this.userList.remove(1);
        this.userList.add(userBase);
    }

    /**
     * Whispering is allowed in room type 19, from wealth level 5 up, or for anchors (is_anchor 1);
     * anyone else gets a logged refusal and false.
     */
    private boolean canWhisper(UserBase userBase, Context context) {
        if (this.roomManager.getRoomInfo().getRoomType() != 19 && userBase.getWealthlevel() < 5 && userBase.getIs_anchor() != 1) {
            DialogUtils.logMessage("五富以下不能私聊");
            return false;
        }
        return true;
    }

    /**
     * Expects text that was reversed whole: each span from a "]" through the end of the next
     * reversed marker is reversed again in place, so marked segments read forward while the rest
     * stays reversed. It returns as soon as no further "]" or marker is found.
     */
    private String decodeMarkedText(String str) {
        StringBuilder sb = new StringBuilder(str);
        StringBuilder segment = new StringBuilder();
        int i = 0;
        while (!TextUtils.isEmpty(sb)) {
            if (i > sb.length()) {
                return sb.toString();
            }
            int indexOf = sb.indexOf("]", i);
            if (indexOf == -1) {
                return sb.toString();
            }
            int markerIndex = sb.indexOf("ecafgmi#[", indexOf);
            if (markerIndex == -1) {
                return sb.toString();
            }
            // The marker is 9 characters, so i lands just past it; replace keeps the length, so
            // later indices stay valid and the next search starts after this span.
            i = markerIndex + 9;
            String substring = sb.substring(indexOf, i);
            segment.setLength(0);
            segment.append(substring);
            sb.replace(indexOf, i, segment.reverse().toString());
        }
        return sb.toString();
    }

    /**
     * Uses a stricter cooldown than the other senders: 5 seconds below wealth level 3, 3 seconds
     * otherwise; isPublic false sends type 4 to privateTarget.
     */
    private void sendTimedMessage(String str, boolean isPublic, UserBase userBase) {
        long currentTimeMillis = System.currentTimeMillis();
        if (userBase.getWealthlevel() < 3) {
            this.sendCooldown = 5000L;
        } else {
            this.sendCooldown = 3000L;
        }
        if (currentTimeMillis - this.lastSendTime < this.sendCooldown) {
            ToastUtil2.showToastWithContext(this.context, "您说话太快了，坐下来喝杯茶吧");
            return;
        }
        try {
            if (isPublic) {
                if ("所有人".equals(this.target.getNickname())) {
                    this.sender.sendMessage(3, AppGlobals.currentUser, this.target, -1, prepareOutgoingText(str));
                } else {
                    this.sender.sendMessage(3, AppGlobals.currentUser, this.target, this.target.getOs(), str);
                }
            } else {
                this.sender.sendMessage(4, AppGlobals.currentUser, this.privateTarget, this.privateTarget.getOs(), str);
            }
            // Only a send that did not throw starts the cooldown.
            this.lastSendTime = System.currentTimeMillis();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setTimeOffset(long offset) {
        this.timeOffset = offset;
    }

    /**
     * Applies only when the config flag is on, freeChatTime is positive and text is non-empty.
     * Example: freeChatTime 1000 and timeOffset 0 reverse text up to second 1299; at 1300 the text
     * is returned unchanged and the window is closed.
     */
    private String prepareOutgoingText(String str) {
        if (AppConfig.getInstance().isShowFool() && this.freeChatTime > 0 && !TextUtils.isEmpty(str)) {
            // Within the window, public text is reversed while marked segments stay readable
            if (System.currentTimeMillis() / 1000 < this.freeChatTime + 300 + this.timeOffset) {
                if (!TextUtils.isEmpty(str)) {
                    String reverse = new StringBuilder(str).reverse().toString();
                    return reverse.contains("ecafgmi#[") ? decodeMarkedText(reverse) : reverse;
                }
                return "";
            }
            // Clearing the start means later calls skip the time test until setFreeChatTime opens
            // a new window.
            this.freeChatTime = 0L;
        }
        return str;
    }

    /**
     * Public send from an input box. The cooldown is 3 seconds up to wealth level 15 and 1 second
     * above that. Unless skipLengthCheck is set, the limits are 80 for VIP ids 800002 to 800004,
     * 15 at level 0, 50 at levels 1 to 10, and 80 from level 11. Rejected text stays in the
     * box.
     */
    public void sendTextWithOptions(EditText editText, UserBase userBase, int extraType, boolean skipLengthCheck) {
        long currentTimeMillis = System.currentTimeMillis();
        if (userBase.getWealthlevel() <= 15) {
            this.sendCooldown = 3000L;
        } else {
            this.sendCooldown = 1000L;
        }
        if (currentTimeMillis - this.lastSendTime < this.sendCooldown) {
            // Below wealth level 4 the too-fast message suggests levelling up; from level 4 it is
            // a plain slow-down notice.
            if (userBase.getWealthlevel() < 4) {
                ToastUtil2.showToastWithContext(this.context, "您说话太快了，升级后发言频率可提高哦。");
                return;
            } else {
                ToastUtil2.showToastWithContext(this.context, "您说话太快了，坐下来喝杯茶吧");
                return;
            }
        }
        String trim = editText.getText().toString().trim();
        if (!skipLengthCheck) {
            if (userBase.getVipId() == 800004 || userBase.getVipId() == 800003 || userBase.getVipId() == 800002) {
                if (trim.length() > 80) {
                    ToastUtil2.showToastWithContext(this.context, "聊天最多输入80个字");
                    return;
                }
            } else if (userBase.getWealthlevel() == 0 && trim.length() > 15) {
                ToastUtil2.showToastWithContext(this.context, "聊天最多输入15个字");
                return;
            } else if (userBase.getWealthlevel() >= 1 && userBase.getWealthlevel() <= 10 && trim.length() > 50) {
                ToastUtil2.showToastWithContext(this.context, "聊天最多输入50个字");
                return;
            } else if (userBase.getWealthlevel() >= 11 && trim.length() > 80) {
                ToastUtil2.showToastWithContext(this.context, "聊天最多输入80个字");
                return;
            }
        }
        // The box is cleared and lastText set even when the send throws; empty trimmed text only
        // shows a prompt to enter content.
        if (!TextUtils.isEmpty(trim)) {
            try {
                if ("所有人".equals(this.target.getNickname())) {
                    this.sender.sendMessageWithFly(3, AppGlobals.currentUser, this.target, -1, prepareOutgoingText(trim), extraType);
                } else {
                    this.sender.sendMessageWithFly(3, AppGlobals.currentUser, this.target, this.target.getOs(), trim, extraType);
                }
                // After a public send, when ScreenHelper is enabled and the text is exactly this
                // phrase, a broadcast action is also fired.
                if (ScreenHelper.INSTANCE.getEnabled() && TextUtils.equals(trim, "力挽狂澜")) {
                    BroadcastHelper.getInstance().sendAction("action_super_make_call");
                }
                this.lastSendTime = System.currentTimeMillis();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.lastText = trim;
            editText.setText("");
            return;
        }
        ToastUtil2.showToastWithContext(this.context, "请输入内容");
    }

    /**
     * Checks room permission, then the same cooldown as sendTextWithOptions, but only VIP ids
     * 800002 to 800004 and wealth level 11 and up are limited to 80 characters; levels 0 to 10
     * have no limit here. Returns true once non-empty text reaches the send call, even if that
     * throws.
     */
    public boolean sendTextWithParams(UserBase userBase, String str, HashMap<String, Object> hashMap) {
        if (!canSendWithType(this.roomManager.getRoomInfo().getSendType())) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (userBase.getWealthlevel() <= 15) {
            this.sendCooldown = 3000L;
        } else {
            this.sendCooldown = 1000L;
        }
        if (currentTimeMillis - this.lastSendTime < this.sendCooldown) {
            if (userBase.getWealthlevel() < 4) {
                ToastUtil2.showToastWithContext(this.context, "您说话太快了，升级后发言频率可提高哦。");
            } else {
                ToastUtil2.showToastWithContext(this.context, "您说话太快了，坐下来喝杯茶吧");
            }
            return false;
        } else if (userBase.getVipId() != 800004 && userBase.getVipId() != 800003 && userBase.getVipId() != 800002) {
            if (userBase.getWealthlevel() >= 11 && str.length() > 80) {
                ToastUtil2.showToastWithContext(this.context, "聊天最多输入80个字");
                return false;
            }
        } else if (str.length() > 80) {
            ToastUtil2.showToastWithContext(this.context, "聊天最多输入80个字");
            return false;
        }
        if (!TextUtils.isEmpty(str)) {
            try {
                if ("所有人".equals(this.target.getNickname())) {
                    this.sender.sendMessageWithExtras(3, AppGlobals.currentUser, this.target, -1, prepareOutgoingText(str), hashMap);
                } else {
                    this.sender.sendMessageWithExtras(3, AppGlobals.currentUser, this.target, this.target.getOs(), str, hashMap);
                }
                this.lastSendTime = System.currentTimeMillis();
                if (ScreenHelper.INSTANCE.getEnabled() && TextUtils.equals(str, "力挽狂澜")) {
                    BroadcastHelper.getInstance().sendAction("action_super_make_call");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.lastText = str;
            return true;
        } else {
            ToastUtil2.showToastWithContext(this.context, "请输入内容");
            return false;
        }
    }

    /**
     * Same checks and return rules as sendTextWithParams, sent with the plain sendMessage and no
     * extras.
     */
    public boolean sendText(String str, UserBase userBase) {
        if (!canSendWithType(this.roomManager.getRoomInfo().getSendType())) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil2.debug("ghghghgh", "44444444444444444444444");
        if (userBase.getWealthlevel() <= 15) {
            this.sendCooldown = 3000L;
        } else {
            this.sendCooldown = 1000L;
        }
        if (currentTimeMillis - this.lastSendTime < this.sendCooldown) {
            if (userBase.getWealthlevel() < 4) {
                ToastUtil2.showToastWithContext(this.context, "您说话太快了，升级后发言频率可提高哦。");
            } else {
                ToastUtil2.showToastWithContext(this.context, "您说话太快了，坐下来喝杯茶吧");
            }
            return false;
        } else if (userBase.getVipId() != 800004 && userBase.getVipId() != 800003 && userBase.getVipId() != 800002) {
            if (userBase.getWealthlevel() >= 11 && str.length() > 80) {
                ToastUtil2.showToastWithContext(this.context, "聊天最多输入80个字");
                return false;
            }
        } else if (str.length() > 80) {
            ToastUtil2.showToastWithContext(this.context, "聊天最多输入80个字");
            return false;
        }
        if (!TextUtils.isEmpty(str)) {
            try {
                if ("所有人".equals(this.target.getNickname())) {
                    this.sender.sendMessage(3, AppGlobals.currentUser, this.target, -1, prepareOutgoingText(str));
                } else {
                    this.sender.sendMessage(3, AppGlobals.currentUser, this.target, this.target.getOs(), str);
                }
                this.lastSendTime = System.currentTimeMillis();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.lastText = str;
            return true;
        } else {
            ToastUtil2.showToastWithContext(this.context, "请输入内容");
            return false;
        }
    }

    /**
     * Shares the public cooldown but always shows the plain slow-down notice; every level is
     * limited to 50 characters, and the message goes as type 4 to privateTarget.
     */
    public void sendPrivateText(EditText editText, UserBase userBase) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil2.debug("ghghghgh", "33333333333333333333333333333333");
        if (userBase.getWealthlevel() <= 15) {
            this.sendCooldown = 3000L;
        } else {
            this.sendCooldown = 1000L;
        }
        if (currentTimeMillis - this.lastSendTime < this.sendCooldown) {
            ToastUtil2.showToastWithContext(this.context, "您说话太快了，坐下来喝杯茶吧");
            return;
        }
        String trim = editText.getText().toString().trim();
        if (trim.length() > 50) {
            ToastUtil2.showToastWithContext(this.context, "聊天最多输入50个字");
            return;
        }
        if (!TextUtils.isEmpty(trim)) {
            try {
                this.sender.sendMessage(4, AppGlobals.currentUser, this.privateTarget, this.privateTarget.getOs(), trim);
                this.lastSendTime = System.currentTimeMillis();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.lastText = trim;
            editText.setText("");
            return;
        }
        ToastUtil2.showToastWithContext(this.context, "请输入内容");
    }

    public void setCallback(Callback2 callback2) {
        this.callback = callback2;
    }

    /**
     * The full user goes into the recent list without the duplicate or size rules of
     * addRecentUser, while privateTarget becomes a new UserBase carrying only uid and nickname.
     */
    public void selectPrivateUser(UserBase userBase) {
        this.userList.add(userBase);
        this.privateTarget = new UserBase(userBase.getUid(), userBase.getNickname());
    }

    /**
     * Defaults to extraType 0 with length checks on.
     */
    public void sendChat(boolean privateChat, EditText editText) {
        sendChatWithOptions(privateChat, editText, 0, false);
    }

    /**
     * Checks run in order: logged in, not muted, room info present, then room send permission for
     * public text or canWhisper for private; each failure shows its own message and stops.
     */
    public void sendChatWithOptions(boolean privateChat, EditText editText, int extraType, boolean skipLengthCheck) {
        if (AppGlobals.currentUser == null) {
            showToast(AppGlobals.appContext.getResources().getString(R.string.live_login_gift));
        } else if (this.muted) {
            DialogUtils.logMessage("您已被禁言");
        } else {
            LiveRoomView liveRoomView = this.roomManager;
            if (liveRoomView != null && liveRoomView.getRoomInfo() != null) {
                if (!privateChat) {
                    if (canSendWithType(this.roomManager.getRoomInfo().getSendType())) {
                        sendTextWithOptions(editText, AppGlobals.currentUser, extraType, skipLengthCheck);
                        return;
                    }
                    return;
                } else if (canWhisper(AppGlobals.currentUser, this.context)) {
                    sendPrivateText(editText, AppGlobals.currentUser);
                    return;
                } else {
                    return;
                }
            }
            DialogUtils.logMessage("房间状态异常，请重新进房");
        }
    }

    public void hideLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    public void release() {
    }

    /**
     * A null user fails silently. Send types: -1 needs manager level above 2, 0 lets everyone
     * speak, 1 needs wealth level 1, 2 needs manager level 2 or more, and any other n needs wealth
     * level n. Example: type 5 with wealth level 4 shows the limit tip with "5" and returns false.
     */
    private boolean canSendWithType(int sendType) {
        UserBase userBase = AppGlobals.currentUser;
        if (userBase != null) {
            if (sendType == -1) {
                if (userBase.getManagerLevel() <= 2) {
                    ToastUtil2.showToastWithContext(this.context, "当前房间仅允许房间管理员发言");
                    return false;
                }
            } else if (sendType != 0) {
                if (sendType == 1) {
                    if (userBase.getWealthlevel() < 1) {
                        Context context = this.context;
                        ToastUtil2.showToastWithContext(context, context.getResources().getString(R.string.tips_chat_limit, "" + sendType));
                        return false;
                    }
                } else if (sendType != 2) {
                    if (userBase.getWealthlevel() < sendType) {
                        Context context2 = this.context;
                        ToastUtil2.showToastWithContext(context2, context2.getResources().getString(R.string.tips_chat_limit, "" + sendType));
                        return false;
                    }
                } else if (userBase.getManagerLevel() < 2) {
                    ToastUtil2.showToastWithContext(this.context, "当前房间仅允许房间管理员发言");
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Nothing is sent unless autoSend is true. Over-long text is not blocked: the full text is
     * still sent through sendRawMessage, with a toast saying the limit was exceeded and the text
     * was sent automatically; no cooldown is checked here.
     */
    public void sendWithLengthCheck(String str, boolean autoSend) {
        if (AppGlobals.currentUser == null) {
            showToast(AppGlobals.appContext.getResources().getString(R.string.live_login_gift));
        } else if (this.muted) {
            DialogUtils.logMessage("您已被禁言");
        } else {
            LiveRoomView liveRoomView = this.roomManager;
            if (liveRoomView != null && liveRoomView.getRoomInfo() != null) {
                if (canSendWithType(this.roomManager.getRoomInfo().getSendType())) {
                    UserBase userBase = AppGlobals.currentUser;
                    if (userBase == null) {
                        showToast(AppGlobals.appContext.getResources().getString(R.string.live_login_gift));
                        return;
                    }
                    if (autoSend) {
                        if (userBase.getVipId() != 800004 && userBase.getVipId() != 800003 && userBase.getVipId() != 800002) {
                            if (userBase == null) {
                                showToast(AppGlobals.appContext.getResources().getString(R.string.live_login_gift));
                                return;
                            }
                            if (userBase.getWealthlevel() == 0 && str.length() > 15) {
                                ToastUtil2.showToastWithContext(this.context, "新手最多输15个字，超过限制，已自动发送");
                            } else if (userBase.getWealthlevel() >= 1 && userBase.getWealthlevel() <= 10 && str.length() > 50) {
                                ToastUtil2.showToastWithContext(this.context, "1-10富最多输50个字，超过限制，已自动发送");
                            } else if (userBase.getWealthlevel() >= 11 && str.length() > 80) {
                                ToastUtil2.showToastWithContext(this.context, "最多输入80个字，超过限制，已自动发送");
                            }
                            sendRawMessage(str);
                        } else if (str.length() > 80) {
                            sendRawMessage(str);
                            ToastUtil2.showToastWithContext(this.context, "最多输入80个字，超过限制，已自动发送");
                        } else {
                            sendRawMessage(str);
                        }
                    }
                }
            } else {
                DialogUtils.logMessage("房间状态异常，请重新进房");
            }
        }
    }

    /**
     * Skips empty text but does no cooldown, permission or length check, so callers must do those
     * first; sends with fly type 0.
     */
    public void sendRawMessage(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            if ("所有人".equals(this.target.getNickname())) {
                this.sender.sendMessageWithFly(3, AppGlobals.currentUser, this.target, -1, prepareOutgoingText(str), 0);
            } else {
                this.sender.sendMessageWithFly(3, AppGlobals.currentUser, this.target, this.target.getOs(), str, 0);
            }
            this.lastSendTime = System.currentTimeMillis();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes seconds; zero or less turns off reversing in prepareOutgoingText.
     */
    public void setFreeChatTime(long time) {
        this.freeChatTime = time;
    }

    public interface Callback2 {
        void onResult(int code);
    }
}
