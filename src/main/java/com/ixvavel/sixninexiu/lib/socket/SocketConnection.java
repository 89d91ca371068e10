package com.ixvavel.sixninexiu.lib.socket;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;

/**
 * A room socket: holds the Netty channel that ConnectTask opened and writes text lines to it.
 */
public class SocketConnection {

    private volatile Channel channel;

    void setChannel(Channel channel) {
        this.channel = channel;
    }

    public boolean isConnected() {
        Channel current = channel;
        return current != null && current.isActive();
    }

    /** Writes the text as UTF-8; false when the socket is not open. */
    public boolean send(String message) {
        Channel current = channel;
        if (current == null || !current.isActive()) {
            return false;
        }
        current.writeAndFlush(Unpooled.copiedBuffer(message, StandardCharsets.UTF_8));
        return true;
    }

    public void close() {
        Channel current = channel;
        channel = null;
        if (current != null) {
            current.close();
        }
    }
}
