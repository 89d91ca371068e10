/*
 * Forwards to onAlbumsLoaded only while the fragment is attached to an activity that is not
 * finishing, so a load that completes after the page closes does nothing.
 */
package com.welretia.picture.ui;

/**
 * 相册读取完成（主线程）：交给选择页展示
 */
class ApkDownloadRunnable implements Runnable {
    final PhotoPickerFragment fragment;

    ApkDownloadRunnable(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.onAlbumsLoaded();
        }
    }
}
