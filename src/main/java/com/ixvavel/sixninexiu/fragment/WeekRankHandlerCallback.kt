/*
 * For message 1, flips the week rank check box if the view exists, and always schedules the next
 * refresh.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Handler
import android.os.Message
import android.widget.CheckBox
import com.ixvavel.sixninexiu.R

class WeekRankHandlerCallback(private val fragment: RealLoveFragment) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {

        when (msg.what) {
            1 -> {

                fragment.view?.findViewById<CheckBox?>(R.id.tv_reallove_weekrank)?.apply {
                    this.toggle()
                }

                fragment.scheduleRefresh()
            }
        }

        // Returning true for every message, unknown ones included, stops the Handler from handling
        // it further.
        return true
    }
}
