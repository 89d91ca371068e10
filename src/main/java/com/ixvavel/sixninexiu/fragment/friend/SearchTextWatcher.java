/*
 * Adapts Android's text-change callbacks so that only afterTextChanged reaches the host fragment;
 * the other callbacks keep SimpleTextWatcher's behaviour.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.text.Editable;

import com.ixvavel.sixninexiu.common.util.listener.SimpleTextWatcher;

/**
 * Hands every change of the search input to SearchFriendFragment.onSearchTextChanged.
 */
class SearchTextWatcher extends SimpleTextWatcher {
    final SearchFriendFragment host;

    SearchTextWatcher(SearchFriendFragment host) {
        this.host = host;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the Editable itself, so the host reads the full text after the edit.
        host.onSearchTextChanged(s);
    }
}
