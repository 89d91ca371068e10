package com.ixvavel.sixninexiu.pay

import android.widget.Button
import com.ixvavel.sixninexiu.R

/**
 * Shows the amount of datas[position], so position must still be a valid index when the task runs.
 */
internal class ConfirmAmountTextTask(
    private val host: OptionItemClickListener,
    private val position: Int
) : Runnable {
    override fun run() {
        val btConfirm =
            host.activity.findViewById<Button>(R.id.btConfirm)
        btConfirm.text =
            host.activity.getString(
                R.string.zhifu_confirm,
                host.activity.datas[position].amount
            )
    }

}
