/*
 * Message callback that, whenever data arrives, tells its BlessingsController to turn the blessing
 * off from outside, ignoring the received string.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

final class DataCallback implements Callbacks.MessageCallback {
    final BlessingsController owner;

     DataCallback(BlessingsController blessingsController) {
        this.owner = blessingsController;
    }

    public final void getData(String str) {
        this.owner.toggleBlessingFromOuter(false);
    }
}
