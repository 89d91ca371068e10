package com.ixvavel.sixninexiu.pay

import android.widget.Button
import com.ixvavel.sixninexiu.R

/**
 * Resets the confirm button to the custom-amount label; btConfirm must exist in the activity
 * layout.
 */
internal class ConfirmButtonTextTask(private val host: OptionItemClickListener) : Runnable {
    override fun run() {
        val btConfirm =
            host.activity.findViewById<Button>(R.id.btConfirm)
        btConfirm.text = host.activity.getString(R.string.zhifu_confirm_custom)
    }

}
