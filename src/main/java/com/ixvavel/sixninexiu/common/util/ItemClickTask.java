/*
 * Captures one adapter item click (parent, view, position and id) so that run can replay it later
 * by passing it to requestGalleryPermission on the owner's own owner.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;

class ItemClickTask implements Runnable {
    final LoginCheckedItemClickListener owner;
    final AdapterView parent;
    final View view;
    final int position;
    final long id;
    
    ItemClickTask(LoginCheckedItemClickListener owner, AdapterView parent, View view, int position, long id) {
        this.owner = owner;
        this.parent = parent;
        this.view = view;
        this.position = position;
        this.id = id;
    }
    
    @Override
    public void run() {
        this.owner.owner.requestGalleryPermission(this.parent, this.view, this.position, this.id);
    }
}
