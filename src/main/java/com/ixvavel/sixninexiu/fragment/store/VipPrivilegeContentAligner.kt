/*
 * Checks the dialog's privilege content TextView when run, and switches it to left gravity if its
 * text takes more than two lines.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.view.Gravity
import android.widget.TextView
import com.ixvavel.sixninexiu.R

internal class VipPrivilegeContentAligner(
    private val dialog: VipPrivilegeInfoDialog
) : Runnable {
    override fun run() {
        // TextView lineCount reads 0 until layout, so run this after layout.
        val vpContent = dialog.findViewById<TextView>(R.id.vip_privilege_content)
        // Left-align the privilege text once it wraps beyond two lines
        if (vpContent.lineCount > 2) {
            dialog.findViewById<TextView>(R.id.vip_privilege_content).gravity = Gravity.LEFT
        }
    }
}
