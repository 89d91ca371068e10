/*
 * Dismisses the dialog reached through the touch listener's NameUpdateTask.
 * DynamicTouchDismissListener posts it 500 ms after a finger lift.
 */
package com.ixvavel.sixninexiu.view.dialog;

final class DismissDelayRunnable implements Runnable {
    final DynamicTouchDismissListener touchListener;

    DismissDelayRunnable(DynamicTouchDismissListener dynamicTouchDismissListener) {
        this.touchListener = dynamicTouchDismissListener;
    }

    @Override
    public final void run() {
        this.touchListener.task.dialog.dismiss();
    }
}
