package com.ixvavel.sixninexiu.fragment;

class PhotoPanelAnimationRunnable implements Runnable {
    final PhotoItemCallback owner;

    PhotoPanelAnimationRunnable(PhotoItemCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Posted as a Runnable. It sets up the picture panel through the callback's owner.
        owner.owner.togglePanelAnimation();
    }
}
