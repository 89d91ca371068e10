/*
 * Callback that clears the static needLocationUpload flag whenever it gets a result; the code
 * value and the stored receiver are never read.
 */
package com.ixvavel.sixninexiu.application;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class DataResetCallback implements Callbacks.CodeCallback {
    final ZalvoTiaApplication.LocationReceiver listener;

    DataResetCallback(ZalvoTiaApplication.LocationReceiver locationReceiver) {
        this.listener = locationReceiver;
    }

    @Override
    public void getData(int code) {
        ZalvoTiaApplication.needLocationUpload = false;
    }
}
