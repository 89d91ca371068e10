/*
 * Passes the StoreProps and position captured at construction to the StorePropAdapter's click
 * callback when one is set. There is no quick-click check, so each tap invokes the callback.
 */
package com.ixvavel.sixninexiu.adapter.dressup;

import android.view.View;

import com.ixvavel.sixninexiu.bean.StoreProps;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class StorePropsClickListener implements View.OnClickListener {
    final StorePropAdapter adapter;
    final StoreProps props;
    final int position;

    @Override
    public final void onClick(View view) {
        Function2<StoreProps, Integer, Unit> listener = adapter.getClickListener();
        if (listener != null) {
            Unit unit = listener.invoke(props, position);
        }
    }

    StorePropsClickListener(final StorePropAdapter adapter, final StoreProps props, final int position) {
        this.adapter = adapter;
        this.props = props;
        this.position = position;
    }
}
