package com.ixvavel.sixninexiu.view.alphaVideo;

import android.view.View;

/**
 * The ivClose button of VideoGiftView: reports onClose to its listener, if one is attached.
 */
final class CloseClickListener implements View.OnClickListener {
    final VideoGiftView view;

    CloseClickListener(VideoGiftView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        VideoGiftListener listener = view.getListener();
        if (listener != null) {
            listener.onClose();
        }
    }
}
