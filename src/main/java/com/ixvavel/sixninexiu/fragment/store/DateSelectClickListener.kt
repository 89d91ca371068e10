/*
 * Handles a tap on the day field of MyPropsTopCardDialog by opening a picker built from the
 * dialog's props. When the user picks a value, it requests the time slots for that date, stores
 * the value as the dialog's date, and shows it in the day field in dark text.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.view.View
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView

internal class DateSelectClickListener(val dialog: MyPropsTopCardDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        val selectDialog = MyPropsSelectTimeDialog.createDialog(dialog.mContext, props = dialog.props)
        selectDialog.show()
        // getTimeList is asynchronous, so timeList and the default time arrive later. The time
        // field's listener relies on date being set here.
        selectDialog.onSelectResult = {
            dialog.getTimeList(it)
            dialog.date = it
            val day = dialog.findViewById<RoundTextView>(R.id.tv_props_day)
            day.text = dialog.date
            dialog.findViewById<RoundTextView>(R.id.tv_props_day).setTextColor(ContextCompat.getColor(dialog.mContext, R.color.color_333333))
        }
    }

}
