package com.ixvavel.sixninexiu.fragment.store;

import com.ixvavel.sixninexiu.bean.TimePeriod;

import g.c.c.b_2;

final class TimePeriodSelectListener implements b_2 {
    final MyPropsSelectTimeDialog dialog;

    @Override
    public final void a(int i) {
        // An index at or beyond the list size is ignored instead of throwing.
        if (i < dialog.getTimeList().size()) {
            dialog.setTimePeriod(dialog.getTimeList().get(i));
        }
    }

    TimePeriodSelectListener(MyPropsSelectTimeDialog dialog) {
        this.dialog = dialog;
    }
}
