/*
 * Vertical RecyclerView for the conversation list that accepts only a ConversationListAdapter. Its
 * setters forward to that adapter and do nothing while none is set, so setAdapter must come first.
 * Passing any other IConversationAdapter to setAdapter is ignored and leaves the previous adapter
 * in place.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

/**
 * The list of conversations.
 */
public class ConversationListLayout extends RecyclerView {

    private ConversationListAdapter mAdapter;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Only a ConversationListAdapter is kept and handed to RecyclerView; any other value, null
     * included, changes nothing.
     */
    public void setAdapter(IConversationAdapter adapter) {
        if (adapter instanceof ConversationListAdapter) {
            mAdapter = (ConversationListAdapter) adapter;
            super.setAdapter(mAdapter);
        }
    }

    /**
     * Returns the adapter stored by the setAdapter above, which is null until it got a
     * ConversationListAdapter.
     */
    @Override
    public ConversationListAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnItemLongClickListener(listener);
        }
    }

    /**
     * Sizes and radius take effect at bind time, so visible rows change only when they are
     * rebound.
     */
    public void setItemTopTextSize(int size) {
        if (mAdapter != null) {
            mAdapter.setItemTopTextSize(size);
        }
    }

    public void setItemBottomTextSize(int size) {
        if (mAdapter != null) {
            mAdapter.setItemBottomTextSize(size);
        }
    }

    public void setItemDateTextSize(int size) {
        if (mAdapter != null) {
            mAdapter.setItemDateTextSize(size);
        }
    }

    public void setItemAvatarRadius(int radius) {
        if (mAdapter != null) {
            mAdapter.setItemAvatarRadius(radius);
        }
    }

    public void disableItemUnreadDot(boolean disable) {
        if (mAdapter != null) {
            mAdapter.disableItemUnreadDot(disable);
        }
    }
}
