// Stand-in for the UnionPay UPPay SDK (com.unionpay), which no registry serves here: no payment
// can be made, so every payment ends unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Context;

public final class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    /** Starts no payment and returns PLUGIN_NOT_FOUND: the order stays unpaid. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
