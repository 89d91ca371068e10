/*
 * Builds and shows a dialog-style wheel picker over a list of amount strings, keeping the chosen
 * amount and index in its own fields. The layout binder and the change listener both receive this
 * instance, and each call replaces the previous picker.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.Gravity

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.ixvavel.sixninexiu.R

class MoneyPicker {
    var picker: OptionsPickerView<String>? = null
    var selectedMoney = ""
    var selectedIndex = 0

    fun showMoneyPicker(
        moneyList: List<String>,
        context: Context,
        callback: ((String, Int) -> Unit)?
    ) {
        // The selection resets to the first entry on each show; an empty list makes moneyList[0]
        // throw.
        selectedIndex = 0
        selectedMoney = moneyList[selectedIndex]

        picker = OptionsPickerBuilder(context, EmptyOptionsSelectListener.INSTANCE)
            .setLayoutRes(R.layout.dialog_spending_limit_select, CustomLayoutBinder(this, callback))
            .setOptionsSelectChangeListener(PickerOptionsListener(this, moneyList))
            .setLineSpacingMultiplier(2.4f)
            .setItemVisibleCount(5)
            .setTextGravity(Gravity.CENTER)
            .isDialog(true)
            .isAlphaGradient(true)
            .build()

        picker?.setPicker(moneyList)
        picker?.show()
    }


}
