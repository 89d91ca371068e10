/*
 * Opens an OptionDialog below the dialog's ivMore view, shifted 100 px left. Choice 1 shows the
 * rule dialog with dialog.gameRule, choice 2 shows the record dialog, and any other value does
 * nothing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

/**
 * 更多按钮点击
 */
internal class NewUserEggMoreClickListener(private val dialog: NewUserEggDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        OptionDialog(dialog.context, {
            when (it) {
                1 -> {
                    NewUserEggRuleDialog(dialog.context, dialog.gameRule).show()
                }
                2 -> {
                    NewUserEggRecordDialog(dialog.context).show()
                }
            }
        }).showAsDropDown(dialog.findViewById<ImageView>(R.id.ivMore), -100, 0)
    }
}
