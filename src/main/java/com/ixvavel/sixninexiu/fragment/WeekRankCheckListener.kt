/*
 * On each toggle, flips the week-rank checkbox to the new state and calls scheduleRefresh;
 * removing handler message 1 first keeps any pending message with that code from firing.
 */
package com.ixvavel.sixninexiu.fragment

import android.widget.CheckBox
import android.widget.CompoundButton
import com.ixvavel.sixninexiu.R

/**
 * 周榜开关状态切换listener
 */
class WeekRankCheckListener(
        private val realLoveFragment: RealLoveFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        realLoveFragment.handler.removeMessages(1)
        realLoveFragment.flipAnimation(realLoveFragment.requireView().findViewById<CheckBox>(R.id.tv_reallove_weekrank), isChecked)
        realLoveFragment.scheduleRefresh()
    }
}
