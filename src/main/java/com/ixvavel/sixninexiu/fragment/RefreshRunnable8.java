package com.ixvavel.sixninexiu.fragment;

class RefreshRunnable8 implements Runnable {

    final BaseResultResponseHandler handler;

    /**
     * Runs owner.uploadVideo() on whatever thread or handler this is posted to.
     */
    @Override
    public void run() {
        this.handler.owner.uploadVideo();
    }

    RefreshRunnable8(BaseResultResponseHandler baseResultResponseHandler) {
        super();
        this.handler = baseResultResponseHandler;
    }
}
