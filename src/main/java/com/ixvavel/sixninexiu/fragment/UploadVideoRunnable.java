package com.ixvavel.sixninexiu.fragment;

class UploadVideoRunnable implements Runnable {

    final BaseResultResponseHandler handler;

    /**
     * Runs owner.uploadVideo() on whatever thread or handler this is posted to.
     */
    @Override
    public void run() {
        this.handler.owner.uploadVideo();
    }

    UploadVideoRunnable(BaseResultResponseHandler baseResultResponseHandler) {
        super();
        this.handler = baseResultResponseHandler;
    }
}
