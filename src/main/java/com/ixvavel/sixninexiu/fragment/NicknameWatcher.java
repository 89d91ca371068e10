/*
 * Checks the badge text after every edit, counts its characters with the fragment's countChars,
 * and records the result in the fragment's pendingCheck and lastMode fields, with a toast for each
 * outcome.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixvavel.sixninexiu.common.util.ToastUtils;

class NicknameWatcher implements TextWatcher {
    final FamilyCreateFragment fragment;

    NicknameWatcher(FamilyCreateFragment fra) {
        fragment = fra;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher detaches itself while it runs and reattaches at the end, so nothing in
        // between fires afterTextChanged on the same field again.
        fragment.badgeEdit.removeTextChangedListener(this);
        // The count covers the whole current text, not only the range that changed.
        long len = fragment.countChars(s.toString());
        // Only a count of exactly 2 sets pendingCheck. Any other count clears it and sets lastMode to
        // 2.
        if (len < 2 || len > 2) {
            ToastUtils.showToastWithContext(fragment.getActivity(), "名称太短");
            fragment.pendingCheck = false;
            fragment.lastMode = 2;
        } else {
            // On a valid count, lastMode keeps its previous value.
            fragment.pendingCheck = true;
            ToastUtils.showToastWithContext(fragment.getActivity(),"名称正确");
        }

        fragment.badgeEdit.addTextChangedListener(this);
    }
}
