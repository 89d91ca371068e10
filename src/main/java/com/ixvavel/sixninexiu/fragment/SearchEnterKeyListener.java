/*
 * On an Enter key press in SearchFragment's input, hides the soft keyboard, moves focus to the
 * search icon and starts a search, consuming the event. Other keys and the Enter release are
 * passed through.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchEnterKeyListener implements View.OnKeyListener {
    final SearchFragment owner;

    SearchEnterKeyListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN triggers, so one press searches once rather than on both press and
        // release.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 先隐藏键盘
            InputMethodManager imm = (InputMethodManager) owner.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // 搜索功能
            owner.searchIcon.requestFocus();
            owner.startSearch();
            return true;
        }
        return false;
    }
}
