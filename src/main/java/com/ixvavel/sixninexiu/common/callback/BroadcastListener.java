package com.ixvavel.sixninexiu.common.callback;

/**
 * Clicks on the two items of a two-choice bottom menu.
 */
public interface BroadcastListener {
    void onFirstClick();

    void onSecondClick();
}
