/*
 * Mirrors the floating-window toggle in WindowPlayFragment: each change writes the new checked
 * state back to floatToggle and stores it with AppConfig's setShowWindow, so the button and the
 * saved setting match after every change.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.view.MyToggleButton;

class ToggleStateListener implements MyToggleButton.OnToggleStateChangeListener {
    private final WindowPlayFragment owner;

    ToggleStateListener(WindowPlayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onToggleStateChanged(boolean checked) {
        if (checked) {
            owner.floatToggle.setStatus(true);
            AppConfig.getInstance().setShowWindow(true);
        } else {
            owner.floatToggle.setStatus(false);
            AppConfig.getInstance().setShowWindow(false);
        }
    }
}
