package com.ixvavel.sixninexiu.common.util;

/**
 * Room background upload: on success the uploaded image becomes the room background (saved with
 * the announcement, no message sent); either way the loading dialog is closed. The upload reports
 * on its worker thread, so both run on the main thread.
 */
class UploadImageCallback implements RequestHelper.UploadCallback {
    final CarouselController owner;

    UploadImageCallback(CarouselController owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String message, String errorContent) {
        ThreadUtil.post(() -> {
            RequestHelper.dismissLoadingDialog();
            ToastUtils.showToast(errorContent);
        });
    }

    @Override
    public void onSuccess(String imghost) {
        ThreadUtil.post(() -> {
            RequestHelper.dismissLoadingDialog();
            owner.saveAnnouncement(imghost, false, false);
        });
    }
}
