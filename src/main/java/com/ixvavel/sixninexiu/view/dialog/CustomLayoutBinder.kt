package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import com.bigkoo.pickerview.listener.CustomListener
import com.ixvavel.sixninexiu.R

/**
 * Wires the buttons of the money picker layout: confirm reports the chosen amount and its index,
 * then both buttons close the picker.
 */
internal class CustomLayoutBinder(
    @JvmField val owner: MoneyPicker,
    @JvmField val onConfirm: ((String, Int) -> Unit)?
) : CustomListener {
    override fun customLayout(v: View) {
        v.findViewById<View>(R.id.tv_confirm)?.setOnClickListener(PickerConfirmClickListener(this))
        v.findViewById<View>(R.id.tv_cancel)?.setOnClickListener(PickerDismissClickListener(this))
    }
}
