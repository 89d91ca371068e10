/*
 * Handles a tap on a BeautyNumberAdapter row. It moves the single selection to that row and then
 * reports the captured Account and position to the adapter's click callback.
 */
package com.ixvavel.sixninexiu.adapter.dressup;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Account;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AccountClickListener implements View.OnClickListener {
    final BeautyNumberAdapter adapter;
    final int position;
    final Account account;

    @Override
    public final void onClick(View view) {
        // Rows are redrawn only when the selection changes. For example, with row 2 selected,
        // tapping row 5 stores 5 and refreshes rows 2 and 5.
        if (position != adapter.getSelectedPosition()) {
            int selectedPosition = adapter.getSelectedPosition();
            adapter.setSelectedPosition(position);
            // A negative previous value means nothing was selected yet, so there is no old row to
            // refresh.
            if (selectedPosition >= 0) {
                adapter.notifyItemChanged(selectedPosition);
            }
            adapter.notifyItemChanged(adapter.getSelectedPosition());
        }
        // The callback runs even when the tapped row was already selected.
        Function2<Account, Integer, Unit> listener = adapter.getClickListener();
        if (listener != null) {
            Unit unit = listener.invoke(account, position);
        }
    }

    AccountClickListener(final BeautyNumberAdapter adapter, final int position, final Account account) {
        this.adapter = adapter;
        this.position = position;
        this.account = account;
    }
}
