package com.ixvavel.sixninexiu.common.util

import android.widget.RelativeLayout
import com.ixvavel.sixninexiu.R

/** After the keyboard closed, reports the input's own height (no keyboard part) once it settles. */
internal class ChangeCallbackRunnable(private val listener: DialogKeyboardListener) : Runnable {
    override fun run() {
        val root = listener.dialogHelper.findViewById<RelativeLayout>(R.id.rootView) ?: return
        listener.dialogHelper.changeCallBack(root.height)
    }
}
