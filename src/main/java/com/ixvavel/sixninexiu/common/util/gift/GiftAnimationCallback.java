/*
 * Hooks a gift animation player reports to when playback is prepared, starts, finishes or fails.
 */
package com.ixvavel.sixninexiu.common.util.gift;

public interface GiftAnimationCallback {

    void onPrepared();

    void onStart();

    void onFinished();

    void onError();

}
