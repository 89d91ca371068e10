/*
 * Runs a family member search when Enter is pressed in the fragment's input: it hides the
 * keyboard, clears the current results and restarts from page 0.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixvavel.sixninexiu.common.util.UrlUtils;

class ChatInputKeyListener
        implements View.OnKeyListener {
    final FamilyMemberSearchFragment chatFragment;

    ChatInputKeyListener(FamilyMemberSearchFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Each Enter press searches once rather than on both down and up. Enter is consumed even
        // when a quick repeat skips the request.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Assumes the fragment is attached, since getActivity() is used without a check.
            InputMethodManager inputMethodManager = (InputMethodManager) this.chatFragment.getActivity().getSystemService("input_method");
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Moving focus to the search button takes it off the input field.
            this.chatFragment.searchButton.requestFocus();
            chatFragment.clearAdapter();
            // The list is cleared and page is reset even when the request below is skipped as a
            // quick repeat.
            this.chatFragment.page = 0;
            if (!UrlUtils.isQuickClick()) {
                chatFragment.requestSearch(0, chatFragment.fid, false);
            }
            return true;
        }
        return false;
    }
}
