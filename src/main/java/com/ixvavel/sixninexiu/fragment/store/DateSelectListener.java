package com.ixvavel.sixninexiu.fragment.store;

import g.c.c.b_2;

import java.util.List;

final class DateSelectListener implements b_2 {
    final MyPropsSelectTimeDialog dialog;
    final List list;

    @Override
    public final void a(int i) {
        // Passes the string at index i of the captured list to setDate.
        dialog.setDate((String)list.get(i));
    }

    DateSelectListener(MyPropsSelectTimeDialog dialog, List list) {
        this.dialog = dialog;
        this.list = list;
    }
}
