/*
 * Dialog button listener that only shows a network-failure toast, whichever dialog or button fired
 * it. It holds no state, so the one shared INSTANCE serves every use.
 */
package com.ixvavel.sixninexiu.pay;

import android.content.DialogInterface;

import com.ixvavel.sixninexiu.common.util.ToastUtils2;

final class ZhiFuFastNetworkErrorListener implements DialogInterface.OnClickListener {
    public static final ZhiFuFastNetworkErrorListener INSTANCE = new ZhiFuFastNetworkErrorListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
        ToastUtils2.showToast("联网失败");
    }
}
