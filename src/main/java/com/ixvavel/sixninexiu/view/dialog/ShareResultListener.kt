/*
 * Reports third-party share outcomes for the share dialog. onStart creates the dialog's progress
 * dialog once and shows it. Each ending callback hides it if it is showing, then shows a toast.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/** 三方分享结果回调 */
class ShareResultListener(private val dialog: ShareViewDialog) : UMShareListener {
    override fun onCancel(platform: SHARE_MEDIA) {
        if (dialog.dialog?.isShowing == true) {
            dialog.dialog?.dismiss()
        }
        ToastUtils2.showToast("分享成功啦")
    }

    override fun onError(platform: SHARE_MEDIA, t: Throwable) {
        if (dialog.dialog?.isShowing == true) {
            dialog.dialog?.dismiss()
        }
        ToastUtils2.showToast("分享失败啦")
    }

    override fun onResult(platform: SHARE_MEDIA) {
        if (dialog.dialog?.isShowing == true) {
            dialog.dialog?.dismiss()
        }
        ToastUtils2.showToast("分享成功啦")
    }

    override fun onStart(share_media: SHARE_MEDIA) {
        // The progress dialog is created lazily and kept on the share dialog, so later shares
        // reuse it.
        if (dialog.dialog == null) {
            dialog.dialog = ProgressDialog(dialog.mContext)
        }
        // The isShowing check keeps a repeated start from calling show twice.
        if (dialog.dialog?.isShowing == false) {
            dialog.dialog?.show()
        }
    }
}
