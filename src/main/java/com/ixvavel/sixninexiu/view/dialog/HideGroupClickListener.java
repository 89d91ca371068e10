/*
 * Hides the pay description layout of a ConnectMicPopup when tapped and ignores rapid repeat taps;
 * nothing happens if the popup has no such layout.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

final class HideGroupClickListener implements View.OnClickListener {
    final ConnectMicPopup owner;

    HideGroupClickListener(ConnectMicPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if(CommonUtil.isQuickClick()) return;
        ViewGroup payDescLayout = this.owner.getPayDescLayout();
        if (payDescLayout != null) {
            payDescLayout.setVisibility(View.GONE);
        }
    }
}
