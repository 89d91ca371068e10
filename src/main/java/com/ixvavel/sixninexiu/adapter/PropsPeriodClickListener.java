/*
 * Opens the time-period chooser for a prop when a period is tapped. It builds a TimePeriodAdapter
 * over the adapter's period list, keeps it on the adapter, and lets the adapter show it as a
 * popup.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class PropsPeriodClickListener implements View.OnClickListener {
    final MyPropsRvAdapter adapter;

    PropsPeriodClickListener(MyPropsRvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A null or empty periodList skips the popup entirely, so the tap does nothing.
        if (adapter.periodList != null && adapter.periodList.size() != 0) {
            // PopupSelectCallback wraps this listener. The new adapter replaces any earlier one on
            // each tap before it is passed to showPeriodPopup.
            adapter.periodAdapter = new TimePeriodAdapter(adapter.mContext, adapter.periodList, new PopupSelectCallback(this));
            adapter.showPeriodPopup(adapter.mContext, adapter.periodText, adapter.periodAdapter);
        }
    }
}
