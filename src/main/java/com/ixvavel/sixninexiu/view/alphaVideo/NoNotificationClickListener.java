package com.ixvavel.sixninexiu.view.alphaVideo;

import android.view.View;

/**
 * The ivNoNotification button of VideoGiftView: reports onComplete to its listener, if one is attached.
 */
final class NoNotificationClickListener implements View.OnClickListener {
    final VideoGiftView view;

    NoNotificationClickListener(VideoGiftView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        VideoGiftListener listener = view.getListener();
        if (listener != null) {
            listener.onComplete();
        }
    }
}
