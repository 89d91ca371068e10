/*
 * Runs once storage permission is fully granted. It renders the share dialog's content layout to
 * an image through layoutToDrawable and hands that image to ImageSaveUtils to save. It reaches the
 * dialog only through the item listener that asked for the permission.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager
import com.welretia.picture.tools.save.ImageSaveUtils

/** 存储权限回调：截图保存相册 */
class ShareSaveImagePermissionListener(
    private val shareItemListener: ShareItemClickListener
) : AppPermissionManager.AllGrantedCallback {
    override fun allGranted() {
        val mContext = shareItemListener.shareDialog.mContext
        val context = shareItemListener.shareDialog.mContext
        ImageSaveUtils.saveImage(
            mContext,  shareItemListener.shareDialog
                .layoutToDrawable(context, shareItemListener.shareDialog.findViewById<View>(R.id.share_content_layout) as ConstraintLayout)
        )
    }
}
