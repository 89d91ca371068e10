/*
 * Posted on the manager's handler from GiftAnimCallback.onPrepared. It logs, then tags the stub
 * with true under tag_svg_anim to mark an animation in progress, until ClearAnimRunnable resets
 * it.
 */
package com.ixvavel.sixninexiu.common.util.livegift;

import android.view.ViewStub;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

final class ShowAnimRunnable implements Runnable {
    final GiftAnimCallback owner;
    ShowAnimRunnable(GiftAnimCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LogUtil2.printWithTag(this.owner.host.logTag, "onPrepared");
        // Skipped when the manager has no stub.
        ViewStub viewStub = this.owner.host.getStub();
        if (viewStub != null) {
            viewStub.setTag(R.id.tag_svg_anim, true);
        }
    }
}
