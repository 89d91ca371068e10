/*
 * Flips the friend-invite state on each click, treating the check view's visibility as the current
 * state.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final View view;
    final PkPanel owner;

    ToggleClickListener(View checkView, PkPanel panel) {
        this.view = checkView;
        this.owner = panel;
    }

    public void onClick(View v) {
        // INVISIBLE means unchecked, so the click turns the invite on (state 1); VISIBLE or GONE
        // both fall through to off (state 0).
        if (this.view.getVisibility() == View.INVISIBLE) {
            this.owner.setInviteState(1);
            this.owner.toggleFriendInvite(true, this.view);
            return;
        }
        this.owner.setInviteState(0);
        this.owner.toggleFriendInvite(false, this.view);
    }
}
