/*
 * Contract for a conversation list adapter. It takes its rows from a ConversationProvider set
 * through setDataProvider, reads rows by position, and is told to redraw after the provider's list
 * changes.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * Adapter of a conversation list.
 */
public interface IConversationAdapter {

    void setDataProvider(ConversationProvider provider);

    ConversationInfo getItem(int position);

    int getItemCount();

    void addItem(int position, ConversationInfo info);

    void removeItem(int position);

    /** The provider's list changed. */
    void notifyDataSourceChanged();
}
