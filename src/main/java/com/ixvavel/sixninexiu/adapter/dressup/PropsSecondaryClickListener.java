/*
 * Sends the captured Props and position to PropsAdapter's three-argument item callback with a
 * trailing 2. That value lets the shared callback tell this action apart from the one that sends
 * 1.
 */
package com.ixvavel.sixninexiu.adapter.dressup;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Props;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class PropsSecondaryClickListener implements View.OnClickListener {
    final PropsAdapter adapter;
    final Props props;
    final int position;

    @Override
    public final void onClick(View view) {
        Function3<Props, Integer, Integer, Unit> listener = adapter.getItemClickListener();
        if (listener != null) {
            // The value 2 marks this handler, and PropsPrimaryClickListener sends 1 through the
            // same callback.
            Unit unit = listener.invoke(props, position, 2);
        }
    }

    PropsSecondaryClickListener(final PropsAdapter adapter, final Props props, final int position) {
        this.adapter = adapter;
        this.props = props;
        this.position = position;
    }
}
