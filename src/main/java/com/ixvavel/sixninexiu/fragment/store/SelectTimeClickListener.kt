/*
 * Passes the chosen value to onSelectResult and closes the dialog: the date when timeList is null,
 * otherwise the selected period's time.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.view.View

/**
 * 选择时间点击监听器
 *
 */
internal class SelectTimeClickListener(private val dialog: MyPropsSelectTimeDialog) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialog.timeList == null) {
            dialog.date?.also {
                dialog.onSelectResult?.invoke(it)
            }
        } else {
            dialog.timePeriod?.also {
                dialog.onSelectResult?.invoke(it.time)
            }
        }
        // The dialog closes even when nothing was selected and no callback ran.
        dialog.dismiss()
    }
}
