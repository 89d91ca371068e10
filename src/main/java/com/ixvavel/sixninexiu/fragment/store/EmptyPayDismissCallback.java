/*
 * A pay-dialog dismiss callback that does nothing, for callers that need no follow-up when the
 * dialog closes.
 */
package com.ixvavel.sixninexiu.fragment.store;

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

public final class EmptyPayDismissCallback implements ZhiFuFastCDialog.DismissCallback {
    @Override
    public void ondismissCallback() {
    }

    EmptyPayDismissCallback() {
    }
}
