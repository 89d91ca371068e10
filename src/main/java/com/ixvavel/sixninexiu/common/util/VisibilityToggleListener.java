/*
 * On click, an INVISIBLE view makes PkPanel.toggleFriendInvite receive true and setInviteState
 * receive 1; any other visibility, including GONE, gives false and 0.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * 可见性切换监听器
 */
class VisibilityToggleListener implements View.OnClickListener {
    final View view;
    final PkPanel panel;
    
    VisibilityToggleListener(View view, PkPanel pkPanel) {
        this.view = view;
        this.panel = pkPanel;
    }
    
    @Override
    public void onClick(View v) {
        if (this.view.getVisibility() == View.INVISIBLE) {
            this.panel.toggleFriendInvite(true, this.view);
            this.panel.setInviteState(1);
        } else {
            this.panel.toggleFriendInvite(false, this.view);
            this.panel.setInviteState(0);
        }
    }
}
