/*
 * A dialog with the same two actions as the progress dialog, picking from the album or cancelling,
 * that also returns true for isBottomPop. Choosing the album dismisses the dialog before calling
 * clickUnit.
 */
package com.ixvavel.sixninexiu.view

import android.view.View.OnClickListener
import android.content.Context
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class VideoCoverPublishDialog(context: Context, val clickUnit: (() -> Unit)? = null) : BaseDialog(context) {
    override fun getContentView() = R.layout.dialog_video_cover

    override fun isBottom() = true

    override fun isBottomPop() = true

    override fun initView() {
        super.initView()
        //从相册获取
        findViewById<TextView>(R.id.fromPhotoAlbumTv).setOnClickListener(OnClickListener {
            dismiss()
            clickUnit?.invoke()
        })
        //取消
        findViewById<TextView>(R.id.cancelTv).setOnClickListener(OnClickListener { dismiss() })
    }
}
