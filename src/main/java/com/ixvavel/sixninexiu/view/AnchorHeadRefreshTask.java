/*
 * A Runnable that, when run, calls AnchorHeadView.playAnimationFor on the view it was built with.
 */
package com.ixvavel.sixninexiu.view;

final class AnchorHeadRefreshTask implements Runnable {
    final AnchorHeadView view;

    AnchorHeadRefreshTask(AnchorHeadView view) {
        this.view = view;
    }

    public final void run() {
        AnchorHeadView.playAnimationFor(this.view);
    }
}
