/*
 * Reacts to the outcome of the share shown before going live. Success and cancel both dismiss the
 * share popup if it is open, show the success toast and call goLive. An error dismisses the popup
 * and shows the failure toast without going live, and the start of sharing is ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListener implements UMShareListener {

    final LiveStartPanel owner;

    ShareListener(LiveStartPanel owner) {
        this.owner = owner;
    }


    public void onCancel(SHARE_MEDIA media) {
        if (this.owner.sharePopup != null && this.owner.sharePopup.isShowing()) {
            this.owner.sharePopup.dismiss();
        }

        ToastUtils2.showToast("分享成功啦");
        this.owner.goLive();
    }


    public void onError(SHARE_MEDIA media, Throwable throwable) {
        if (this.owner.sharePopup != null && this.owner.sharePopup.isShowing()) {
            this.owner.sharePopup.dismiss();
        }

        ToastUtils2.showToast("分享失败啦");
    }


    public void onResult(SHARE_MEDIA media) {
        if (this.owner.sharePopup != null && this.owner.sharePopup.isShowing()) {
            this.owner.sharePopup.dismiss();
        }

        ToastUtils2.showToast("分享成功啦");
        this.owner.goLive();
    }

    public void onStart(SHARE_MEDIA media) {
    }
}
