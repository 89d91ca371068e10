package com.ixvavel.sixninexiu.lib.socket;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;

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
            // The channel is handed over before the connect completes: its handler reports the
            // open socket (and the caller logs in) before sync() returns here.
            ChannelFuture future = bootstrap.connect(host, port);
            connection.setChannel(future.channel());
            future.sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
