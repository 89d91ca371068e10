package com.ixvavel.sixninexiu.view.alphaVideo;

/**
 * Callbacks of VideoGiftView: the player's progress and the overlay's buttons.
 */
public interface VideoGiftListener {
    void onPrepared();

    void onError();

    void onStart();

    void onComplete();

    void onBuyClick();

    void onClose();
}
