/*
 * Routes the keyboard's submit actions on the custom count field to a new InputSubmitClickListener
 * for GiftManager, created on each submit.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done/send action on the custom gift count does what the confirm button does.
 */
class CustomNumEditorListener implements TextView.OnEditorActionListener {
    final GiftManager owner;

    CustomNumEditorListener(GiftManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Enter sends both a down and an up event, so only ACTION_DOWN, or a null event from
            // an IME action, submits. Returning true still consumes the up event.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                new InputSubmitClickListener(owner).onClick(v);
            }
            return true;
        }
        return false;
    }
}
