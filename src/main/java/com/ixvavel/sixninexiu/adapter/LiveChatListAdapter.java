package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.SmileyManager;

import java.util.List;

/**
 * The public / private chat list of the live chat page: the chat list adapter under the name the
 * chat page builds it with.
 */
public class LiveChatListAdapter extends ChatListAdapter {

    public LiveChatListAdapter(Context context, List<ChatMessage> messages, SmileyManager emojiProcessor, View anchorView,
                        LiveRoomView roomFragment, boolean isFullScreen) {
        super(context, messages, emojiProcessor, anchorView, roomFragment, isFullScreen);
    }
}
