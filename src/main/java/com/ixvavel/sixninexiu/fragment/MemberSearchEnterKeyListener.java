/*
 * Turns an Enter key press in the member search field into a fresh search. It hides the keyboard
 * if one is active, moves focus to the search button, clears the adapter and requests page 0 for
 * the fragment's familyId without the progress flag.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class MemberSearchEnterKeyListener implements View.OnKeyListener {
    final FamilyManagerMemberSearchFragment fragment;
    MemberSearchEnterKeyListener(FamilyManagerMemberSearchFragment familyMemberSearchFragment2) {
        this.fragment= familyMemberSearchFragment2;
    }
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Other keys and key-up pass through, so one press searches once.
        if (i != KeyEvent.KEYCODE_ENTER || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService("input_method");
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        fragment.searchButton.requestFocus();
        fragment.clearAdapter();
        // The adapter is cleared even when a quick repeat skips the request, and the key is
        // consumed either way.
        if (!CommonUtil.isQuickClick()) {
            fragment.searchMembers(0, fragment.familyId, false);
        }
        return true;
    }

}
