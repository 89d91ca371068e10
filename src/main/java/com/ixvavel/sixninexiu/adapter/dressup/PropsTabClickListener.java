/*
 * Handles a tap on one price tab of StorePriceAdapter: it reports a change of tab and then records
 * the tapped position as selected.
 */
package com.ixvavel.sixninexiu.adapter.dressup;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PropsTabClickListener implements View.OnClickListener {
    final StorePriceAdapter adapter;
    final int position;

    @Override
    public final void onClick(View view) {
        // The callback fires only when the tap moves the selection, and it receives the position
        // and the price at that index. Re-tapping the current tab just stores the same position
        // again.
        if (adapter.getSelectedPosition() != position) {
            Function2 listener = adapter.getClickListener();
            if (listener != null) {
                Unit unit = (Unit)listener.invoke(position, adapter.getPriceList().get(position));
            }
        }
        // The position is stored after the check, so the comparison above sees the previous
        // selection.
        adapter.setSelectedPosition(position);
    }

    PropsTabClickListener(final StorePriceAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
