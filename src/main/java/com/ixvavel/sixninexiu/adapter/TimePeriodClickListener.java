/*
 * Passes the time and position of the clicked period to the owner's callback; a period whose
 * status is 1 ignores the click. The position is fixed when the listener is made.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.TimePeriod;

class TimePeriodClickListener implements View.OnClickListener {

    final TimePeriodAdapter owner;
    final int position;

    TimePeriodClickListener(TimePeriodAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.timePeriods.get(position).getStatus() == 1) return;
        owner.callBack.doClick(owner.timePeriods.get(position).getTime(), position);
    }
}
