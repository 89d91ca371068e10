/*
 * Runnable that fires a click on the given MotionLayout, puts the dialog's name into tvUserName
 * when the name is non-null, and then installs a DynamicTouchDismissListener wrapping this task as
 * the layout's touch listener.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.ixvavel.sixninexiu.R

internal class NameUpdateTask(dialog: MusicOfYearWebDialog, layout: MotionLayout) : Runnable {
    @JvmField val dialog: MusicOfYearWebDialog
    private val layout: MotionLayout
    override fun run() {
        layout.performClick()
        dialog.name?.let { dialog.findViewById<TextView>(R.id.tvUserName).setText(it) }
        layout.setOnTouchListener(DynamicTouchDismissListener(this))
    }

    init {
        this.dialog = dialog
        this.layout = layout
    }
}
