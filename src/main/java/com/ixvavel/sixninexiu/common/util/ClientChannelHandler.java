package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;

/** Pipeline of the ClientManager socket: the same as ChannelInit's, reporting to this owner's handler. */
class ClientChannelHandler extends ChannelInit {
    final ClientManager client;

    ClientChannelHandler(ClientManager client) {
        super(null);
        this.client = client;
    }

    @Override
    Handler handler() {
        return client.handler;
    }
}
