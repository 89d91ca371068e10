/*
 * Reacts only after each change to the search text. An empty field hides the clear icon, updates
 * result visibility and restores the history list, while any text shows the clear icon.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchFragment host;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            host.resetIcon.setVisibility(View.GONE);
            host.updateResultVisibility();
            // History is reloaded only when the adapter exists and holds at least one entry; an
            // empty history leaves the adapter's items as they are.
            if(host.historyAdapter!=null && host.searchHistory.size()>0) {
                host.historyAdapter.replaceAll(host.searchHistory);
                host.historyAdapter.notifyDataSetChanged();
            }
        } else {
            host.resetIcon.setVisibility(View.VISIBLE);
        }
    }

    SearchTextWatcher(SearchFragment host) {
        this.host = host;
    }
}
