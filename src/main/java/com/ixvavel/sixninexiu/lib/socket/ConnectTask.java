package com.ixvavel.sixninexiu.lib.socket;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.net.InetSocketAddress;

/**
 * Opens a connection with the bootstrap (its handler gets the socket's events), handing the
 * channel to the SocketConnection as the connect starts. Runs on a worker thread; a failed connect
 * leaves the connection closed.
 */
public class ConnectTask implements Runnable {

    private final SocketConnection connection;
    private final Bootstrap bootstrap;
    private final String host;
    private final int port;

    public ConnectTask(SocketConnection connection, Bootstrap bootstrap, String host, int port) {
        this.connection = connection;
        this.bootstrap = bootstrap;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        try {
            // The channel is handed over before the connect starts, so it is set before its
            // handler reports the open socket (and the caller logs in).
            ChannelFuture registered = bootstrap.register().sync();
            connection.setChannel(registered.channel());
            ChannelFuture future = registered.channel().connect(new InetSocketAddress(host, port));
            future.addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
            future.sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
