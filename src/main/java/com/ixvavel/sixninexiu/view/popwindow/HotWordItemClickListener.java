package com.ixvavel.sixninexiu.view.popwindow;

import android.view.View;

import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.HotTagAdapter;

/**
 * A tapped hot word goes into the popup's text field, which is handed to the callback to send;
 * then the popup closes.
 */
final class HotWordItemClickListener implements BaseRecyclerAdapter.ItemClickListener {
    final HotWordPopWindow window;
    final HotTagAdapter adapter;

    HotWordItemClickListener(HotWordPopWindow window, HotTagAdapter adapter) {
        this.window = window;
        this.adapter = adapter;
    }

    @Override
    public void onItemClickListner(View v, int position) {
        if (position < 0 || position >= adapter.getItems().size()) {
            return;
        }
        if (window.contentEdit != null) {
            window.contentEdit.setText(adapter.getItems().get(position));
            if (window.callback != null) {
                window.callback.onSelected(window.contentEdit);
            }
        }
        window.dismiss();
    }
}
