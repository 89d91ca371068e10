/*
 * Hides the given LinearLayout with GONE, so it no longer takes space, when the runway text view
 * reports it was dismissed; the controller is only stored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.view.TextViewRunway;

class DismissHideListener implements TextViewRunway.DismissListener {
    final RoomWidgetController owner;
    final LinearLayout layout;

    DismissHideListener(RoomWidgetController owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onDismiss() {
        this.layout.setVisibility(View.GONE);
    }
}
