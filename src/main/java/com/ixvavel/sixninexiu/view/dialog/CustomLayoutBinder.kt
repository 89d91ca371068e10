package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import com.bigkoo.pickerview.listener.CustomListener
import com.ixvavel.sixninexiu.R

/**
 * Wires the buttons of the money picker layout: confirm reports the chosen amount and its index,
 * then both buttons close the picker.
 */
internal class CustomLayoutBinder(
    private val picker: MoneyPicker,
    private val callback: ((String, Int) -> Unit)?
) : CustomListener {
    override fun customLayout(v: View) {
        v.findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            callback?.invoke(picker.selectedMoney, picker.selectedIndex)
            picker.picker?.dismiss()
        }
        v.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            picker.picker?.dismiss()
        }
    }
}
