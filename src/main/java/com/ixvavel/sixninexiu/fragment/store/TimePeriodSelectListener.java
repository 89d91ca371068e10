/*
 * Stores the chosen time period in the dialog, reading it from the dialog's time list at the wheel
 * index.
 */
package com.ixvavel.sixninexiu.fragment.store;

import com.ixvavel.sixninexiu.bean.TimePeriod;

import com.contrarywind.listener.OnItemSelectedListener;

final class TimePeriodSelectListener implements OnItemSelectedListener {
    final MyPropsSelectTimeDialog dialog;

    @Override
    public final void onItemSelected(int i) {
        // An index at or past the end of the list is skipped.
        if (i < dialog.getTimeList().size()) {
            dialog.setTimePeriod(dialog.getTimeList().get(i));
        }
    }

    TimePeriodSelectListener(MyPropsSelectTimeDialog dialog) {
        this.dialog = dialog;
    }
}
