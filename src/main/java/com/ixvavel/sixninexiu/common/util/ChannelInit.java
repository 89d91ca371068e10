package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;

import java.nio.charset.StandardCharsets;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;

/**
 * Pipeline of the NetworkClient socket (and, through its subclasses, of the ClientManager and LiveChatClientManager
 * sockets): the server sends one JSON text per line. Once the socket is open the
 * handler gets what 80001 (the caller then logs in); each received line goes to it as what 80000
 * with the text in obj. The game socket (NetworkClient) posts 90001 and 90000 instead, as the game pages
 * share one handler between it and the room socket.
 */
class ChannelInit extends ChannelInitializer<SocketChannel> {
    final NetworkClient owner;

    /** What the open socket posts (80001, or 90001 for the game socket); each line goes as one less. */
    final int openWhat;

    ChannelInit(NetworkClient owner) {
        this.owner = owner;
        openWhat = owner == null ? 80001 : 90001;
    }

    /** The handler of the socket's owner, read at each event. */
    Handler handler() {
        return owner.handler;
    }

    @Override
    protected void initChannel(SocketChannel channel) {
        channel.pipeline()
                .addLast(new LineBasedFrameDecoder(1024 * 1024))
                .addLast(new StringDecoder(StandardCharsets.UTF_8))
                .addLast(new SimpleChannelInboundHandler<String>() {
                    @Override
                    public void channelActive(ChannelHandlerContext ctx) throws Exception {
                        super.channelActive(ctx);
                        Handler handler = handler();
                        if (handler != null) {
                            handler.sendEmptyMessage(openWhat);
                        }
                    }

                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, String line) {
                        Handler handler = handler();
                        if (handler != null && line.trim().length() > 0) {
                            handler.sendMessage(handler.obtainMessage(openWhat - 1, line));
                        }
                    }

                    @Override
                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                        cause.printStackTrace();
                        ctx.close();
                    }
                });
    }
}
