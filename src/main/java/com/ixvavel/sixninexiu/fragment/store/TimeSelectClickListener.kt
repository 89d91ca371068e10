/*
 * Handles a tap on the time field by offering the slots in the dialog's timeList. It stores the
 * picked slot as the dialog's time and shows it in dark text.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.view.View
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView

internal class TimeSelectClickListener(val dialog: MyPropsTopCardDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        // Taps do nothing until a date is chosen, because timeList is only filled after a date
        // selection.
        if (dialog.date != null) {
            val selectDialog = MyPropsSelectTimeDialog.createDialog(dialog.mContext, dialog.timeList, dialog.props)
            selectDialog.show()
            selectDialog.onSelectResult = {
                dialog.time = it
                val time = dialog.findViewById<RoundTextView>(R.id.tv_props_time)
                time.text = dialog.time
                dialog.findViewById<RoundTextView>(R.id.tv_props_time).setTextColor(ContextCompat.getColor(dialog.mContext, R.color.color_333333))
            }
        }
    }
}
