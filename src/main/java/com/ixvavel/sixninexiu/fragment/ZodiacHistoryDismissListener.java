/*
 * Restores the window alpha when a ZodiacFragment popup closes. It reaches the activity window
 * through the held fragment on each dismiss.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ZodiacHistoryDismissListener implements PopupWindow.OnDismissListener {
    final ZodiacFragment owner;

    ZodiacHistoryDismissListener(ZodiacFragment owner) {
        this.owner = owner;
    }

    /**
     * Brings the window back to full opacity when the popup closes.
     */
    public void onDismiss() {
        WindowManager.LayoutParams lp = owner.getActivity().getWindow()
                .getAttributes();
        lp.alpha = 1f;
        // Writing the attributes back is what applies the new alpha to the window.
        owner.getActivity().getWindow().setAttributes(lp);
    }
}
