/*
 * Shows a user's avatar and name and a count from the constructor arguments. A click on either
 * bound view dismisses it. Both show and dismiss act only while the context is an Activity that is
 * not finishing. Each successful show also posts a LoveLetterDismisser on imgClose after ten
 * seconds.
 */
package com.ixvavel.sixninexiu.common.loveletter

import android.app.Activity
import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_love_letter_layout.*

class LoveLetterDialog constructor(
    val mContext: Context,
    val userName: String?,
    val headImage: String?,
    val count: Int?,
) : BaseDialog(mContext), View.OnClickListener {
    override fun getContentView(): Int = R.layout.dialog_love_letter_layout

    // Skips the dismiss when the context is not an Activity or the Activity is finishing. The
    // delayed dismisser goes through this same check.
    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun initDatas() {
        super.initDatas()
        imgClose.setOnClickListener(this)
        ivLoveLetterCommit.setOnClickListener(this)
        ImageLoader.loadHeadImage(mContext, headImage, ivLoveLetterHeadImg)
        // A null name or count leaves the layout's own text in place.
        userName?.let {
            tvLoveLetterName.text = context.getString(R.string.five_two_zero_collect_title2, it)
        }
        count?.let {
            tvLoveLetterNum.text = context.getString(R.string.five_two_zero_collect_title, it.toString())
        }
    }

    // Both listeners point here, so close and commit behave the same.
    override fun onClick(v: View?) {
        dismiss()
    }

    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
            // Posted only when the dialog is actually shown. It is not removed when the user
            // dismisses earlier.
            imgClose.postDelayed(LoveLetterDismisser(this), 10_000L)
        }
    }
}
