/*
 * Opens the gift rule pop-up with the dialog's rule text. It is placed with left gravity in the
 * rule icon's window, at offsets of 0.194 and 0.075 of the screen width (209 and 81 px at 1080).
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.ixvavel.sixninexiu.R

class NewUserGiftBagRuleClickListener(private val dialog: NewUserGiftBagDialog):View.OnClickListener {
    override fun onClick(v: View?) {
        NewUserGiftRulePopup(dialog.ruleContent,dialog.context).showAtLocation(
            dialog.findViewById<ImageView>(R.id.ivRule), Gravity.LEFT,
             (dialog.widthScreen * 0.194).toInt(),  (dialog.widthScreen * 0.075).toInt()
        )
    }
}
