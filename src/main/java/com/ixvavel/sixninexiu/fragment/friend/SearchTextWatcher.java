package com.ixvavel.sixninexiu.fragment.friend;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every change of the search input to SearchFriendFragment.onSearchTextChanged.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchFriendFragment host;

    SearchTextWatcher(SearchFriendFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        host.onSearchTextChanged(s);
    }
}
