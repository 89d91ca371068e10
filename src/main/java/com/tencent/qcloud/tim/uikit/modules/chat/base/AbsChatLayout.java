/*
 * Base chat page that inflates the title bar, message list and input bar, then ties them to the IM
 * SDK and to the shared C2CChatManagerKit. setChatInfo records the peer in the page and in the
 * kit, then loads the newest history page. initDefault routes typed text to sending, routes the
 * kit's added messages into this page, and starts listening for incoming messages, and exitChat
 * undoes the listening and routing. Subclasses decide how lists and single messages are placed
 * through showMessages, addMessageInfo and removeMessageInfo.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixvavel.sixninexiu.R;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.Collections;
import java.util.List;

/**
 * A one-to-one chat page: title bar, message list and input bar. It loads the history of the
 * ChatInfo's peer, shows new messages while open and sends through C2CChatManagerKit.
 */
public abstract class AbsChatLayout extends LinearLayout {

    /** Result of sending a message from this page. */
    public interface SendMessageCallBack {
        void onSendSucceed();

        void onSendFiled(int code, String desc);
    }

    /**
     * Number of messages asked for per history request, both for the first page and for each older
     * page.
     */
    private static final int PAGE_SIZE = 20;

    protected TitleBarLayout titleBar;
    protected MessageLayout messageLayout;
    protected InputLayout inputLayout;
    protected ChatInfo chatInfo;
    private SendMessageCallBack sendCallBack;
    /**
     * Only messages whose user id equals the open chat's id are shown, and each one also marks the
     * chat read while it is open.
     */
    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo != null && msg != null && chatInfo.getId() != null && chatInfo.getId().equals(msg.getUserID())) {
                List<MessageInfo> infos = MessageInfoUtil.TIMMessage2MessageInfo(msg);
                for (MessageInfo info : infos) {
                    addMessageInfo(info);
                }
                markRead();
            }
        }
    };

    public AbsChatLayout(Context context) {
        this(context, null);
    }

    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The inflated layout must contain views with these three ids, or the fields stay null and
        // later calls fail.
        inflate(context, R.layout.chat_layout, this);
        titleBar = findViewById(R.id.chat_title_bar);
        messageLayout = findViewById(R.id.chat_message_layout);
        inputLayout = findViewById(R.id.chat_input_layout);
    }

    /** Wires the list, the input bar and the message listener. */
    public void initDefault() {
        // Typed text is sent as a new message, so its flag element is appended.
        inputLayout.setMessageHandler(text -> sendMessage(MessageInfoUtil.buildTextMessage(text), false));
        // Messages the kit adds, including ones being sent, now reach this page until exitChat
        // clears the route.
        C2CChatManagerKit.getInstance().setMessageListener(this::addMessageInfo);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public C2CChatManagerKit getChatManager() {
        return C2CChatManagerKit.getInstance();
    }

    /** Sets the peer of the chat and shows its messages. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        // The kit's current chat is set too, because sendMessage reads the peer id from the kit,
        // not from this page.
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        loadChatMessages(null);
    }

    public void setSendMessageSucceed(SendMessageCallBack callBack) {
        sendCallBack = callBack;
    }

    protected abstract void showMessages(List<MessageInfo> messages, boolean older);

    public abstract void addMessageInfo(MessageInfo info);

    public abstract void removeMessageInfo(MessageInfo info);

    /** Loads the messages before lastMessage (the newest page when null) and marks the chat read. */
    public void loadChatMessages(final MessageInfo lastMessage) {
        if (chatInfo == null || chatInfo.getId() == null) {
            return;
        }
        // A null anchor asks for the newest page; otherwise messages before that message's SDK
        // message are asked for.
        V2TIMMessage last = lastMessage == null ? null : lastMessage.getTimMessage();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE_SIZE, last,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Toast.makeText(getContext(), desc, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        List<MessageInfo> infos = new java.util.ArrayList<>();
                        for (V2TIMMessage msg : messages) {
                            infos.addAll(MessageInfoUtil.TIMMessage2MessageInfo(msg));
                        }
                        // The history comes newest first and is reversed so the list reads oldest
                        // to newest, for example [m20..m1] becomes [m1..m20].
                        Collections.reverse(infos);
                        // A load with an anchor counts as an older page; without one the list is
                        // replaced.
                        showMessages(infos, lastMessage != null);
                    }
                });
        // Runs as soon as the request is issued, not after the history arrives.
        markRead();
    }

    /**
     * The read-mark result is ignored; errors are dropped silently.
     */
    private void markRead() {
        if (chatInfo != null && chatInfo.getId() != null) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }

    /**
     * retry is passed through so a resend does not append the flag element again; the page's
     * callback is told of the outcome.
     */
    public void sendMessage(MessageInfo info, boolean retry) {
        C2CChatManagerKit.getInstance().sendMessage(info, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (sendCallBack != null) {
                    sendCallBack.onSendSucceed();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (sendCallBack != null) {
                    sendCallBack.onSendFiled(errCode, errMsg);
                }
            }
        });
    }

    /** Leaves the chat: stops listening for its messages. */
    public void exitChat() {
        // Pairs with initDefault; after this, incoming messages and kit-added messages no longer
        // reach the page.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        C2CChatManagerKit.getInstance().setMessageListener(null);
    }
}
