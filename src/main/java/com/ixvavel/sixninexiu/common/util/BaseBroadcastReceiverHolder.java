/*
 * Sets up an optional data-broadcast receiver when the object is built. The constructor
 * initializes BroadcastHelper and asks shouldRegister(). If that returns true, it creates a
 * receiver bound to this listener, lets configureFilter() add actions, and registers both with the
 * shared DataBroadcast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.broadcast.DataBroadcast;

/**
 * <p>BaseBroadcastReceiverHolder class.</p>
 *  抽象基类<br>
 *
 */
public abstract class BaseBroadcastReceiverHolder implements DataBroadcast.BroadcastReceiverListener {

    /*广播接收者*/
    public BroadcastReceiver receiver;

    /**
     * <p>Constructor for BaseBroadcastReceiverHolder.</p>
     *  构造方法<br>
     */
    public BaseBroadcastReceiverHolder() {
        BroadcastHelper.init();
        // The base constructor calls shouldRegister() and configureFilter() before a subclass's
        // own field initializers run, so overrides must not rely on subclass fields. With the
        // default false, receiver stays null.
        if (shouldRegister()) {
            receiver = getBroadcastManager().createReceiver(this);
            IntentFilter broadcastFilter = new IntentFilter();
            configureFilter(broadcastFilter);
            getBroadcastManager().registerReceiver(receiver, broadcastFilter);
        }
    }

    /**
     * <p>getBroadcastManager.</p>
     *  获取数据广播管理者<br>
     * @return a {@link com.ixvavel.sixninexiu.broadcast.DataBroadcast} object.
     */
    private DataBroadcast getBroadcastManager() {
        return BroadcastHelper.getInstance().getDataBroadcast();
    }

    /**
     * <p>configureFilter.</p>
     *  设置数据广播过滤器<br>
     * @param filter a {@link android.content.IntentFilter} object.
     */
    public void configureFilter(IntentFilter filter) {

    }

    /**
     * <p>shouldRegister.</p>
     *  判断是否需要注册数据广播<br>
     * @return a boolean.
     */
    public boolean shouldRegister() {
        // The default opts out of registration, so no receiver is created.
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public void onReceive(String action, int code, Bundle extras) {

    }

    public abstract void onRegistered();
}
