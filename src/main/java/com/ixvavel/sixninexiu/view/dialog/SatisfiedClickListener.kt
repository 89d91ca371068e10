/*
 * Click handler for ConnectedAppraiseDialog that selects the satisfied option, greys out and
 * unchecks the other option, then asks the dialog to refresh its button state.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View

import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.R

internal class SatisfiedClickListener(private val dialog: ConnectedAppraiseDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.tv_satisfied?.isChecked = true
        // The check fails only when tv_satisfied is null, and then nothing else changes.
        if (dialog.tv_satisfied?.isChecked == true) {
            // view!! throws if the click arrives with a null view.
            dialog.tv_satisfied?.setTextColor(ContextCompat.getColor(view!!.context, R.color.color_ff567b))
            dialog.tv_not_satisfied?.isChecked = false
            dialog.tv_not_satisfied?.setTextColor(ContextCompat.getColor(view!!.context, R.color.color_999999))
            dialog.updateBtnStatus()
        }
    }
}
