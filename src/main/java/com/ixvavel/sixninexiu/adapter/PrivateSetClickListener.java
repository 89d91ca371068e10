/*
 * Passes a tap on one privacy setting row to the adapter's item click listener, with the setting's
 * index and value.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean;

final class PrivateSetClickListener implements View.OnClickListener {
    final PrivateSetAdapter adapter;
    final ParsePrivateSetBean setting;

    @Override
    public final void onClick(View it) {
        ParsePrivateSetBean bean = this.setting;
        // A tap on a row without a setting bean does nothing.
        if (bean != null) {
            int pos = bean.getIndex();
            // The listener is read from the adapter at tap time, so one set after binding still
            // receives the tap. With no listener set, the tap is dropped.
            PrivateSetAdapter.OnItemClickListener listener = this.adapter.getItemClickListener();
            if (listener != null) {
                ParsePrivateSetBean currentBean = this.setting;
                listener.onItemClick(pos, currentBean != null ? currentBean.getValue() : null);
            }
        }
    }

    PrivateSetClickListener(PrivateSetAdapter adapter, ParsePrivateSetBean setting) {
        this.adapter = adapter;
        this.setting = setting;
    }
}
