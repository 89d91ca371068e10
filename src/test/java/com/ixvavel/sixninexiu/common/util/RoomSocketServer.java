package com.ixvavel.sixninexiu.common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.lib.socket.SocketConnection;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * A room chat server on "localhost" for the chat tests: the room's enterRoom answer names it as
 * g_ip/g_port, so LiveChatClientManager connects to it as to the real one; it keeps each line (one JSON frame) the
 * app writes, and can write lines back. The cupid test uses one as the game socket (game12ip/game12port).
 */
public final class RoomSocketServer implements AutoCloseable, TestRule {

    public final List<String> frames = new CopyOnWriteArrayList<>();
    private final ServerSocket server;
    private volatile Socket client;

    public RoomSocketServer() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getByName("localhost"));
        Thread reader = new Thread(() -> {
            try (Socket accepted = server.accept();
                 BufferedReader in = new BufferedReader(new InputStreamReader(accepted.getInputStream(), StandardCharsets.UTF_8))) {
                client = accepted;
                for (String line; (line = in.readLine()) != null; ) {
                    frames.add(line);
                }
            } catch (IOException closed) {
                // the test is over
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /** A server for one test, to be held as its @Rule: closed, and the viewer logged out, when the test ends. */
    public static RoomSocketServer open() {
        try {
            return new RoomSocketServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    test.evaluate();
                } finally {
                    close();
                    AppGlobals.currentUser = null;
                }
            }
        };
    }

    /** The room's "g_ip"/"g_port" fields for an enterRoom answer. */
    public String address() {
        return "\"g_ip\":\"localhost\",\"g_port\":\"" + server.getLocalPort() + "\"";
    }

    /** Whether the app's room socket (LiveChatClientManager) is open, so that what it writes reaches this server. */
    public static boolean appConnected() {
        try {
            Field field = LiveChatClientManager.class.getDeclaredField("connection");
            field.setAccessible(true);
            SocketConnection connection = (SocketConnection) field.get(LiveChatClientManager.getInstance());
            return connection != null && connection.isConnected();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Writes one line to the app, as the room server does. */
    public void send(String json) throws IOException {
        client.getOutputStream().write((json + "\r\n").getBytes(StandardCharsets.UTF_8));
        client.getOutputStream().flush();
    }

    /** The first frame with this msghead.msgid, or null. */
    public JSONObject frame(int msgid) throws JSONException {
        for (String line : frames) {
            JSONObject json = new JSONObject(line);
            if (json.getJSONObject("msghead").getInt("msgid") == msgid) return json;
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        LiveChatClientManager.getInstance().exit();
        server.close();
    }
}
