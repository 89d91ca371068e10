/*
 * Two confirmation dialogs for deleting a video cover, each built on BaseDialog with its own
 * layout, plus companion helpers that build and show them. In both dialogs the confirm text
 * dismisses the dialog and then runs the caller's optional callback, while the cancel text only
 * dismisses. A caller can pass no callback, and confirming then just closes the dialog.
 */
package com.ixvavel.sixninexiu.view

import android.view.View.OnClickListener
import android.content.Context
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class VideoCoverDeleteDialog {

    /**
     * 删除时的弹框
     * **/
    class DeleteDialog(context: Context, val clickUnit: (() -> Unit)? = null) :
        BaseDialog(context) {
        override fun getContentView() = R.layout.dialog_video_cover_delete

        override fun isBottom() = true

        override fun isBottomPop() = true

        override fun initView() {
            super.initView()
            // The dialog is dismissed before the callback is invoked, so whatever the callback
            // opens appears after this dialog has closed.
            findViewById<TextView>(R.id.txt_delete)?.setOnClickListener(OnClickListener {
                dismiss()
                clickUnit?.invoke()
            })
            findViewById<TextView>(R.id.txt_cancel)?.setOnClickListener(OnClickListener { dismiss() })
        }
    }

    /**
     * 确认删除的弹框
     * **/
    class ConfirmDeleteDialog(context: Context, val clickUnit: (() -> Unit)? = null) :
        BaseDialog(context) {

        /**
         * This fraction is returned from setDialogWith for BaseDialog to size this dialog; the
         * bottom-style DeleteDialog does not override it.
         */
        private val mDialogWith = 0.75f

        override fun getContentView() = R.layout.dialog_video_cover_confirm_delete

        override fun isBottom() = false

        override fun setDialogWith(): Float {
            return mDialogWith
        }

        override fun isBottomPop() = false

        override fun initView() {
            super.initView()
            findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(OnClickListener {
                dismiss()
                clickUnit?.invoke()
            })
            findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(OnClickListener { dismiss() })
        }
    }

    companion object {
        fun showDelete(context: Context, clickUnit: (() -> Unit)? = null) {
            // The wrapping lambda is never null, so the dialog always receives a callback; with a
            // null clickUnit, tapping delete only dismisses.
            DeleteDialog(context) {
                clickUnit?.invoke()
            }.show()
        }

        fun showConfirmDelete(context: Context, clickUnit: (() -> Unit)? = null) {
            ConfirmDeleteDialog(context) {
                clickUnit?.invoke()
            }.show()
        }
    }
}
