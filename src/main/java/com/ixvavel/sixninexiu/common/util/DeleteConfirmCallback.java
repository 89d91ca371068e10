/*
 * Handles the answer to the delete prompt raised by DeleteConfirmClickListener: confirm deletes
 * the photo in its ImagePreviewDialog, and cancel does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

class DeleteConfirmCallback implements AppUtils.ConfirmCallback {
    final DeleteConfirmClickListener owner;

    DeleteConfirmCallback(DeleteConfirmClickListener listener) {
        owner = listener;
    }

    @Override
    public void confirm(String msg) {
        owner.owner.deletePhoto();
    }

    @Override
    public void cancle() {
    }
}
