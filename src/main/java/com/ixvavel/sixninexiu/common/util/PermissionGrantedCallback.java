/*
 * Stores the arguments of an ImagePicker item click and, once every requested permission is
 * granted, passes them to onItemSelected as if the tap had just happened.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

class PermissionGrantedCallback implements AppPermissionManager.AllGrantedCallback {
    final ImagePicker owner;
    final AdapterView adapterView;
    final View view;
    final int position;
    final long id;

    /**
     * The arguments are kept unchanged, so the replayed call sees the original view and position.
     */
    PermissionGrantedCallback(ImagePicker picker, AdapterView parent, View view1, int i, long l) {
        owner = picker;
        adapterView = parent;
        view = view1;
        position = i;
        id = l;
    }

    @Override
    public void allGranted() {
        owner.onItemSelected(adapterView, view, position, id);
    }
}
