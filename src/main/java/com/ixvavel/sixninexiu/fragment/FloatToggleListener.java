/*
 * Listener on WindowPlayFragment's backstage toggle: it mirrors the new state onto that toggle and
 * stores it through AppConfig.setFloatWindowEnabled, the setting WindowPlayFragment reads to set
 * its float toggle.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.view.MyToggleButton;

class FloatToggleListener implements MyToggleButton.OnToggleStateChangeListener {
    final WindowPlayFragment owner;

    FloatToggleListener(WindowPlayFragment obj) {
        owner = obj;
    }

    public void onToggleStateChanged(boolean checkState) {
            if (checkState) {
                owner.backstageToggle.setStatus(true);
                AppConfig.getInstance().setFloatWindowEnabled(true);
            } else {
                owner.backstageToggle.setStatus(false);
                AppConfig.getInstance().setFloatWindowEnabled(false);
            }
        }
}
