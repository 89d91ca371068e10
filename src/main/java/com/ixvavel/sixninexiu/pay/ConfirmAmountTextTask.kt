/*
 * Sets the confirm button text to the zhifu_confirm string filled in with the amount of host.datas
 * at position. The position must be a valid index into datas, or run throws.
 */
package com.ixvavel.sixninexiu.pay

import android.widget.Button
import com.ixvavel.sixninexiu.R

internal class ConfirmAmountTextTask(
    private val host: ZhiFuActivity,
    private val position: Int
) : Runnable {
    override fun run() {
        val btConfirm =
            host.findViewById<Button>(R.id.btConfirm)
        btConfirm.text =
            host.getString(
                R.string.zhifu_confirm,
                host.datas[position].amount
            )
    }

}
