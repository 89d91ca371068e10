/*
 * Copies the wheel's chosen entry into the dialog as its date, reading it by index from the list
 * given at construction.
 */
package com.ixvavel.sixninexiu.fragment.store;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.List;

final class DateSelectListener implements OnItemSelectedListener {
    final MyPropsSelectTimeDialog dialog;
    final List list;

    @Override
    public final void onItemSelected(int i) {
        // The index must be in range and the element must be a String, or get or the cast throws.
        dialog.setDate((String)list.get(i));
    }

    DateSelectListener(MyPropsSelectTimeDialog dialog, List list) {
        this.dialog = dialog;
        this.list = list;
    }
}
