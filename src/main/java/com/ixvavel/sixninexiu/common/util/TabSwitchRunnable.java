/*
 * Applies a background choice to the owner's audience views. An empty key hides the background
 * unless enabled is set; a non-empty key is stored as bgImageUrl, shown, and the audience pager
 * moved to page 1.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

class TabSwitchRunnable implements Runnable {
    final OperationResultCallback owner;

    TabSwitchRunnable(OperationResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(this.owner.key)) {
            if (!this.owner.enabled) {
                this.owner.owner.audienceAdapter.hideBackground();
            }
        } else {
            this.owner.owner.bgImageUrl = this.owner.key;
            this.owner.owner.audienceAdapter.showBackground(this.owner.owner.bgImageUrl);
            this.owner.owner.audiencePager.setCurrentItem(1);
        }

    }
}
