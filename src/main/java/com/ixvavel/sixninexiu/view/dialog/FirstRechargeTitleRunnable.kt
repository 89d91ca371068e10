/*
 * A runnable that rebuilds the first-recharge dialog's views and then sets the title to say the
 * reward is in the bag. The title is set after initView, so it wins over whatever initView sets.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.GradientTextView

class FirstRechargeTitleRunnable(private val dialog: FirstRechargeNewGetDialog):Runnable {

    override fun run() {
        dialog.initView()
        dialog.findViewById<GradientTextView>(R.id.title).apply {
            text="奖励已自动放入包裹中"
        }
    }
}
