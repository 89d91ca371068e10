/*
 * Clears the adapter's dialog reference once the props dialog is dismissed, so the adapter no
 * longer holds a closed dialog.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.DialogInterface;

class PropsDismissListener implements DialogInterface.OnDismissListener{
    final MyPropsRvAdapter adapter;

    PropsDismissListener(MyPropsRvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        adapter.propsDialog = null;
    }


}
