/*
 * Confirmation callback that deletes the manager with the stored id through
 * MyManagerFragment.deleteManager. The confirm text is ignored, and cancelling does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class ConfirmSaveListener implements AppUtils.ConfirmCallback {
    final MyManagerFragment fragment;
    final String managerId;
    
    ConfirmSaveListener(MyManagerFragment fragment, String managerId) {
        this.fragment = fragment;
        this.managerId = managerId;
    }
    
    @Override
    public void confirm(String s) {
        fragment.deleteManager(managerId);
    }

    @Override
    public void cancle() {
    }
}
