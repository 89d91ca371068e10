package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;

/** Pipeline of the ClientManager2 socket: the same as ChannelInit's, reporting to this owner's handler. */
class ChatChannelHandler extends ChannelInit {
    final ClientManager2 client;

    ChatChannelHandler(ClientManager2 client) {
        super(null);
        this.client = client;
    }

    @Override
    Handler handler() {
        return client.handler;
    }
}
