/*
 * On each click, stores the noRemindCx checkbox state in ConfigPrefs: today's date from CommonUtil
 * when checked, and an empty string when unchecked.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.widget.CheckBox
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.util.CommonUtil

class NoRemindClickListener constructor(
    private val dialog: SpendingLimitLiveRemindDialog
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // The checkbox is looked up on every click, so its state at click time is what gets saved.
        val noRemindBox = dialog.findViewById(R.id.noRemindCx) as CheckBox
        if (noRemindBox.isChecked) {
            ConfigPrefs.getInstance().setUserTodaySpendingLimitRemind(CommonUtil.getTodayDate())
        } else {
            ConfigPrefs.getInstance().setUserTodaySpendingLimitRemind("")
        }
    }


}
