package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;

/** Pipeline of the LiveChatClientManager socket: the same as ChannelInit's, reporting to this owner's handler. */
class ChatChannelHandler extends ChannelInit {
    final LiveChatClientManager client;

    ChatChannelHandler(LiveChatClientManager client) {
        super(null);
        this.client = client;
    }

    @Override
    Handler handler() {
        return client.handler;
    }
}
