/*
 * Callback whose allGranted hook calls resetAppState on the fragment owned by its
 * TagPageChangeListener.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

class PermissionGrantedListener implements AppPermissionManager.AllGrantedCallback {

    final TagPageChangeListener owner;

    PermissionGrantedListener(TagPageChangeListener owner){
        this.owner = owner;
    }

    @Override
    public void allGranted() {
        // Location starts only after every requested permission is granted.
        owner.owner.resetAppState();
    }
}
