/*
 * Copies the first wheel's index and its money string into the picker; the other two indices are
 * ignored.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener

/**
 * Keeps the money picker's choice in step with its wheel.
 */
internal class PickerOptionsListener(
    private val picker: MoneyPicker,
    private val moneyList: List<String>
) : OnOptionsSelectChangeListener {
    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
        // An out-of-range index leaves the previous choice as it was.
        if (options1 in moneyList.indices) {
            picker.selectedIndex = options1
            picker.selectedMoney = moneyList[options1]
        }
    }
}
