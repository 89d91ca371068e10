/*
 * Handles a tap on the not-satisfied option of ConnectedAppraiseDialog. It checks that option and
 * unchecks the satisfied one, recolors both texts, then asks the dialog to update its button
 * state.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.widget.CheckBox

import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.R

/**
 * @Description 选择不满意时的点击动作
 */
internal class NotSatisfiedClickListener(private val dialog: ConnectedAppraiseDialog) : View.OnClickListener{

    override fun onClick(v: View) {
        dialog.tv_not_satisfied?.isChecked = true
        // This reads the value just set, so it is true whenever tv_not_satisfied is non-null. If
        // that view is null, the whole body is skipped.
        if(dialog.tv_not_satisfied?.isChecked == true){
            dialog.tv_not_satisfied?.setTextColor(ContextCompat.getColor(v.context, R.color.color_ff567b))
            dialog.tv_satisfied?.isChecked = false
            dialog.tv_satisfied?.setTextColor(ContextCompat.getColor(v.context, R.color.color_999999))
            // This runs last, so the dialog sees both options' new checked states.
            dialog.updateBtnStatus()
        }
    }
}
