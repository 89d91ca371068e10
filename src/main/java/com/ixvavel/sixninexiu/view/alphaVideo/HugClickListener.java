package com.ixvavel.sixninexiu.view.alphaVideo;

import android.view.View;

/**
 * The ivHug button of VideoGiftView: reports onBuyClick to its listener, if one is attached.
 */
final class HugClickListener implements View.OnClickListener {
    final VideoGiftView view;

    HugClickListener(VideoGiftView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        VideoGiftListener listener = view.getListener();
        if (listener != null) {
            listener.onBuyClick();
        }
    }
}
