/*
 * Supplies NotifyPermissionFragment with a Callbacks.CodeCallback whose getData does nothing with
 * the code it receives.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class DataCallbackAdapter implements Callbacks.CodeCallback {
    final NotifyPermissionFragment owner;

    DataCallbackAdapter(NotifyPermissionFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void getData(int i) {
    }
}
