package com.ixvavel.sixninexiu.lib.socket;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;

/**
 * Opens a connection with the bootstrap (its handler gets the socket's events) and, once open,
 * hands the channel to the SocketConnection. Runs on a worker thread; a failed connect leaves the
 * connection closed.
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
            ChannelFuture future = bootstrap.connect(host, port).sync();
            connection.setChannel(future.channel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
