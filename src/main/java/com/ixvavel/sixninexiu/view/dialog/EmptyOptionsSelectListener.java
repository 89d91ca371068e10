/*
 * Shared no-op listener for picker option selection; pass INSTANCE where a listener is required
 * but the chosen indexes and view don't matter.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

final class EmptyOptionsSelectListener implements OnOptionsSelectListener {
    public static final EmptyOptionsSelectListener INSTANCE = new EmptyOptionsSelectListener();

    @Override
    public final void onOptionsSelect(int index, int index2, int index3, View view) {
    }
}
