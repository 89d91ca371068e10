/*
 * A minimal BaseDialog showing dialog_progress, with background dismiss turned off and a
 * background dim alpha of zero.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context

import com.ixvavel.sixninexiu.R

class ProgressDialog(context: Context) : BaseDialog(context) {
    override fun setOnBackgroundDismiss(): Boolean = false

    override fun getContentView(): Int = R.layout.dialog_progress

    override fun setBackgroundDimAlpha() = 0f

}
