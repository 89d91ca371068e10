/*
 * Resets the confirm button text to the zhifu_confirm_custom string, for when no fixed amount
 * applies.
 */
package com.ixvavel.sixninexiu.pay

import android.widget.Button
import com.ixvavel.sixninexiu.R

internal class ConfirmButtonTextTask(private val host: ZhiFuActivity) : Runnable {
    override fun run() {
        val btConfirm =
            host.findViewById<Button>(R.id.btConfirm)
        btConfirm.text = host.getString(R.string.zhifu_confirm_custom)
    }

}
