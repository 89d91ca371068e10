/*
 * Wraps a LocalBroadcastManager so that broadcasts stay inside the app process. send puts the code
 * and an optional bundle into an Intent under KEY_CODE and KEY_DATA. Receivers built by
 * createReceiver read them back with the same keys and hand the action, code and bundle to a
 * listener. Registration goes through this class, which skips null arguments.
 */
package com.ixvavel.sixninexiu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-app data broadcasts: an action with an int code and a Bundle, carried by LocalBroadcastManager.
 */
public class DataBroadcast {

    /** Intent extra keys of a data broadcast. */
    public static final String KEY_CODE = "broadcast_code";
    public static final String KEY_DATA = "broadcast_data";

    /** Gets the action, code and bundle of each data broadcast it is registered for. */
    public interface BroadcastReceiverListener {
        void onReceive(String action, int code, Bundle extra);
    }

    private final LocalBroadcastManager manager;

    /**
     * Package-private, so instances come from BroadcastHelper in this package.
     */
    DataBroadcast(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public BroadcastReceiver createReceiver(final BroadcastReceiverListener listener) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing code reads as 0 and a missing bundle as a new empty Bundle, so
                // listeners never get null extras.
                if (listener != null && intent != null) {
                    Bundle data = intent.getBundleExtra(KEY_DATA);
                    listener.onReceive(intent.getAction(), intent.getIntExtra(KEY_CODE, 0),
                            data != null ? data : new Bundle());
                }
            }
        };
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // A null receiver or filter is ignored instead of being passed to the manager.
        if (receiver != null && filter != null) {
            manager.registerReceiver(receiver, filter);
        }
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            manager.unregisterReceiver(receiver);
        }
    }

    public void unregister(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    void send(String action, int code, Bundle data) {
        Intent intent = new Intent(action);
        intent.putExtra(KEY_CODE, code);
        // A null bundle adds no extra at all.
        if (data != null) {
            intent.putExtra(KEY_DATA, data);
        }
        manager.sendBroadcast(intent);
    }
}
