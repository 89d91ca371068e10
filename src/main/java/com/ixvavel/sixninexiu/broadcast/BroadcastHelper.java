/*
 * A lazily created singleton owns one DataBroadcast built from AppGlobals.appContext. Every send
 * overload funnels into sendBroadcast(action, code, data), which passes the triple to
 * DataBroadcast.send. Overloads without a code send 0, and those without a bundle send null, which
 * receivers see as an empty Bundle. Receivers register through the DataBroadcast that any of the
 * getters returns.
 */
package com.ixvavel.sixninexiu.broadcast;

import android.os.Bundle;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * Sends in-app data broadcasts (see {@link DataBroadcast}) and hands out the receiver manager.
 * The callers know the send and getter methods under several names; they all do the same.
 */
public class BroadcastHelper {

    /**
     * Created at most once under the class lock in init; getInstance calls init first, so it never
     * returns null.
     */
    private static BroadcastHelper instance;

    private final DataBroadcast dataBroadcast;

    private BroadcastHelper() {
        // AppGlobals.appContext must already be set before the first init, because the
        // LocalBroadcastManager is obtained from it here.
        dataBroadcast = new DataBroadcast(AppGlobals.appContext);
    }

    /**
     * Synchronized so that two threads racing on the first call still build only one instance;
     * later calls just check the field.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new BroadcastHelper();
        }
    }

    public static void initInstance() {
        init();
    }

    public static void initialize() {
        init();
    }

    public static BroadcastHelper getInstance() {
        init();
        return instance;
    }

    public DataBroadcast getDataBroadcast() {
        return dataBroadcast;
    }

    public DataBroadcast getBroadcastManager() {
        return dataBroadcast;
    }

    public DataBroadcast getManager() {
        return dataBroadcast;
    }

    public DataBroadcast getReceiverManager() {
        return dataBroadcast;
    }

    public DataBroadcast getDispatcher() {
        return dataBroadcast;
    }

    /**
     * Every send variant ends up here; for example, send("x") arrives as action "x", code 0, data
     * null.
     */
    public void sendBroadcast(String action, int code, Bundle data) {
        dataBroadcast.send(action, code, data);
    }

    public void sendBroadcast(String action, Bundle data) {
        sendBroadcast(action, 0, data);
    }

    public void sendBroadcast(String action) {
        sendBroadcast(action, 0, null);
    }

    public void send(String action, int code, Bundle data) {
        sendBroadcast(action, code, data);
    }

    public void send(String action, Bundle data) {
        sendBroadcast(action, 0, data);
    }

    public void send(String action) {
        sendBroadcast(action, 0, null);
    }

    public void sendAction(String action, int code, Bundle data) {
        sendBroadcast(action, code, data);
    }

    public void sendAction(String action, Bundle data) {
        sendBroadcast(action, 0, data);
    }

    public void sendAction(String action) {
        sendBroadcast(action, 0, null);
    }

    public void sendTypedBroadcast(String action, int code, Bundle data) {
        sendBroadcast(action, code, data);
    }

    public void sendTargetBroadcast(String action, Bundle data) {
        sendBroadcast(action, 0, data);
    }

    public void sendTargetBroadcast(String action) {
        sendBroadcast(action, 0, null);
    }

    public void sendSimpleBroadcast(String action) {
        sendBroadcast(action, 0, null);
    }

    public void sendMessage(String action, Bundle data) {
        sendBroadcast(action, 0, data);
    }

    public void sendBundleBroadcast(String action, int code, Bundle data) {
        sendBroadcast(action, code, data);
    }

    public void sendBroadcastWithBundle(String action, int code, Bundle data) {
        sendBroadcast(action, code, data);
    }

    public void sendActionWithBundle(String action, Bundle data) {
        sendBroadcast(action, 0, data);
    }
}
