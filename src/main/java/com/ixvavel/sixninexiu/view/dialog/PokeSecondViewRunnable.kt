/*
 * Runnable that stops the dialog's hand animation, hides the first view group, shows the second,
 * and then removes the window's background dim.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R

/**
 * 切换到第二个视图，并去除背景遮罩
 */
internal class PokeSecondViewRunnable(private val dialog: PokeDialog) : Runnable {

    override fun run() {
        dialog.stopHandAnim()
        val firstView = dialog.findViewById<Group>(R.id.firstView)
        firstView.visibility = View.GONE
        val secondView = dialog.findViewById<Group>(R.id.secondView)
        secondView.visibility = View.VISIBLE

        if (dialog.mContext != null) {
            // The dim is cleared only when the context is an Activity that is not finishing;
            // otherwise the run ends after the groups are swapped.
            val mContext = (dialog.mContext as? Activity) ?: return
            if (!mContext.isFinishing) {
                val window = dialog.window
                val lp = window?.attributes
                lp?.dimAmount = 0.0f
                // Reassigning the attributes is what makes the window apply the new dim amount.
                window?.attributes = lp
            }
        }
    }
}
