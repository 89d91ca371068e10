/*
 * Serves the dialog's time list to a wheel view. Each method calls getTimeList() again, so the
 * wheel sees whatever list the dialog holds at the time of the call.
 */
package com.ixvavel.sixninexiu.fragment.store;

import com.ixvavel.sixninexiu.bean.TimePeriod;

import com.contrarywind.adapter.WheelAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimePeriodWheelAdapter implements WheelAdapter<TimePeriod> {
    final MyPropsSelectTimeDialog dialog;

    @Override
    public int getItemsCount() {
        return dialog.getTimeList().size();
    }

    @Override
    public int indexOf(@Nullable TimePeriod o) {
        // Returns -1 when the period is not in the list.
        return kotlin.collections.CollectionsKt.indexOf(dialog.getTimeList(), o);
    }
    @NotNull
    @Override
    public TimePeriod getItem(int i) {
        // There is no bounds check here, so an index outside the list throws.
        return dialog.getTimeList().get(i);
    }

    TimePeriodWheelAdapter(MyPropsSelectTimeDialog dialog) {
        this.dialog = dialog;
    }
}
