/*
 * Opens a props dialog on click. It builds a fresh PropsDialog from the adapter's context and
 * props data, stores it on the adapter, and shows it anchored at dialogAnchor. The callback
 * receives this listener, so it can reach propKey and the adapter.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class MyPropsClickListener implements View.OnClickListener {
    final String propKey;
    final MyPropsRvAdapter adapter;

    MyPropsClickListener(MyPropsRvAdapter adapter, String s) {
        this.adapter = adapter;
        this.propKey = s;
    }

    @Override
    public void onClick(View view) {
        adapter.propsDialog = new PropsDialog(adapter.mContext, adapter.propsData, new GroupSelectCallBack(this));
        adapter.showDialog(adapter.mContext, adapter.dialogAnchor, adapter.propsDialog);
    }
}
