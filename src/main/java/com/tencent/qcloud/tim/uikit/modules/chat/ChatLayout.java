/*
 * Concrete chat page that keeps the message list in a single adapter, optionally with a local
 * profile card fixed at index 0. Loaded pages, added messages and removals all edit the adapter's
 * data list directly and then notify it. The card is kept first across full reloads and when older
 * pages are inserted.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

/**
 * The app's chat page. Besides the messages it can show the peer's profile card (a local custom
 * message) at the top.
 */
public class ChatLayout extends AbsChatLayout {

    public MessageListAdapter mAdapter = new MessageListAdapter();
    private String uid;
    private MessageInfo personalInfoMessage;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageLayout.setAdapter(mAdapter);
    }

    @Override
    public void initDefault() {
        super.initDefault();
        // The adapter is set again only if the base setup swapped it out, so it is not rebound
        // needlessly.
        if (messageLayout.getAdapter() != mAdapter) {
            messageLayout.setAdapter(mAdapter);
        }
    }

    /** The peer's uid. */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** Shows the peer's profile card (json of a loc_personalinfo / loc_dynamic message) first. */
    public void setPersonalInfoMessage(String json) {
        // The old card is removed first, so repeated calls leave exactly one card at the top.
        if (personalInfoMessage != null) {
            mAdapter.getData().remove(personalInfoMessage);
        }
        personalInfoMessage = MessageInfoUtil.buildCustomMessage(json, "", "");
        personalInfoMessage.setSelf(false);
        mAdapter.getData().add(0, personalInfoMessage);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void showMessages(List<MessageInfo> messages, boolean older) {
        List<MessageInfo> data = mAdapter.getData();
        if (older) {
            // Older pages go after the card: with [card, m5..m9] and an older page m0..m4 the list
            // becomes [card, m0..m4, m5..m9]; without the card they go at index 0.
            data.addAll(personalInfoMessage != null && data.contains(personalInfoMessage) ? 1 : 0, messages);
        } else {
            // A newest-page load replaces the list and puts the card back first.
            data.clear();
            if (personalInfoMessage != null) {
                data.add(personalInfoMessage);
            }
            data.addAll(messages);
        }
        mAdapter.notifyDataSetChanged();
        // Only a fresh load scrolls to the newest message; loading older pages leaves the scroll
        // position alone.
        if (!older && !data.isEmpty()) {
            messageLayout.scrollToPosition(data.size() - 1);
        }
    }

    @Override
    public void addMessageInfo(MessageInfo info) {
        // A message already in the list, such as a sent one whose status changed, is not added
        // twice and only triggers a redraw.
        if (info == null || mAdapter.getData().contains(info)) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        mAdapter.getData().add(info);
        mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);
        messageLayout.scrollToPosition(mAdapter.getData().size() - 1);
    }

    @Override
    public void removeMessageInfo(MessageInfo info) {
        if (mAdapter.getData().remove(info)) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
