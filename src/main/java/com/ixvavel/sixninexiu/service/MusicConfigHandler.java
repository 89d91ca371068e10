/*
 * Handles the text response of the music-config request. A non-null body starts a
 * GroupResourceThread on the service with that text; a failure or a null body clears isRunning and
 * stops the service.
 */
package com.ixvavel.sixninexiu.service;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class MusicConfigHandler extends TextHttpResponseHandler {

    final DownLoadService service;

    MusicConfigHandler(DownLoadService downLoadService) {
        service = downLoadService;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        service.isRunning = false;
        service.stopSelf();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (responseString != null) {
            // The body is handed to a separate thread instead of being handled in this callback.
            service.new GroupResourceThread(responseString).start();
        } else {
            service.isRunning = false;
            service.stopSelf();
        }
    }
}
