/*
 * Reports the outcome of a social share as a toast message. The callback for the start of a share
 * does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final TopicDetailFragment outer;

    ShareResultListener(TopicDetailFragment f) {
        outer = f;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The toast text means that the share succeeded.
        ToastUtils2.showToast("分享成功啦");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtils2.showToast("分享失败啦");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils2.showToast("分享成功啦");
    }

}
