/*
 * Button listener for a network-error alert shown by ZhiFuActivity: any button just shows a
 * connection-failure toast.
 */
package com.ixvavel.sixninexiu.pay;

import android.content.DialogInterface;

import com.ixvavel.sixninexiu.common.util.ToastHelper;

class ZhiFuNetworkErrorListener implements DialogInterface.OnClickListener {
    final ZhiFuActivity activity;

    /**
     * The activity is kept for the life of the alert.
     */
    ZhiFuNetworkErrorListener(ZhiFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Shows only a toast and starts no retry.
        ToastHelper.showToast("联网失败");
    }
}
