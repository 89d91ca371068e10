/*
 * Contract for the screen that holds a conversation list and its title bar. Both
 * deleteConversation and setConversationTop take the row position together with that row's
 * ConversationInfo.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * A conversation list screen: title bar, list and its actions.
 */
public interface IConversationLayout {

    ConversationListLayout getConversationList();

    TitleBarLayout getTitleBar();

    void setParentLayout(Object parent);

    void deleteConversation(int position, ConversationInfo conversationInfo);

    void setConversationTop(int position, ConversationInfo conversationInfo);
}
