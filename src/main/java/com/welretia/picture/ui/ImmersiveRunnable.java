/*
 * Runnable that applies StatusBarUtils' immersive mode to the preview activity through its decor
 * view, so the call can be deferred wherever a Runnable is accepted.
 */
package com.welretia.picture.ui;

/**
 * 全局沉浸式设置
 * 
 * @See {@link Runnable}
 * @see com.welretia.picture.utils.StatusBarUtils
 */
class ImmersiveRunnable implements Runnable {
    final PreviewActivity activity;

    ImmersiveRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.welretia.picture.utils.StatusBarUtils.getInstance().setImmersive(activity, activity.decorView);
    }
}
