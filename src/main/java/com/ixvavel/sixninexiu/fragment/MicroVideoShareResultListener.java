/*
 * Reports the outcome of a share started from MicroVideoPlayFragment: a completed share shows a
 * success toast and asks the fragment to record the share, an error shows a failure toast, and the
 * start of a share does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class MicroVideoShareResultListener implements UMShareListener {
    final MicroVideoPlayFragment fragment;

    MicroVideoShareResultListener(MicroVideoPlayFragment shortVideoDetailFragment) {
        this.fragment = shortVideoDetailFragment;
    }

    @Override // com.umeng.socialize.UMShareListener
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils2.showToast("分享成功啦");
        this.fragment.statisticShare((String) null);
    }

    @Override // com.umeng.socialize.UMShareListener
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils2.showToast("分享成功啦");
        // statisticShare receives null rather than the platform that was shared to.
        this.fragment.statisticShare((String) null);
    }

    @Override // com.umeng.socialize.UMShareListener
    public void onError(SHARE_MEDIA share_media, Throwable th) {
        ToastUtils2.showToast("分享失败啦");
    }

    @Override // com.umeng.socialize.UMShareListener
    public void onStart(SHARE_MEDIA share_media) {
    }
}
