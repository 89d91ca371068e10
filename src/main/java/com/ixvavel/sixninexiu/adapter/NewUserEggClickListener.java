/*
 * A click listener for a NewUserEggAdapter row. It forwards the row's bean and the holder's
 * current layout position to the adapter's item listener function, and does nothing when no
 * listener is set.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.NewuserEggListDataBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class NewUserEggClickListener implements View.OnClickListener {
    final NewUserEggAdapter adapter;
    final NewuserEggListDataBean bean;
    final NewUserEggAdapter.NewUserEggHolder holder;

    @Override
    public final void onClick(View view) {
        Function2<NewuserEggListDataBean, Integer, Unit> listener = this.adapter.getItemListener();
        if (listener != null) {
            // The layout position is read at click time, so it reflects any moves since the
            // listener was attached.
            Unit result = listener.invoke(this.bean, this.holder.getLayoutPosition());
        }
    }

    NewUserEggClickListener(NewUserEggAdapter adapter, NewuserEggListDataBean bean, NewUserEggAdapter.NewUserEggHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }
}
