/*
 * Callback that the say-hello settings click invokes when inside MBLiveRoomActivity.
 */
package com.ixvavel.sixninexiu.view.dialog;

public interface SayHelloListener {
    void callback();
}
