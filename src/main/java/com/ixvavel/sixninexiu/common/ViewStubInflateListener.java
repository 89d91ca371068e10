package com.ixvavel.sixninexiu.common;

import android.view.View;
import android.view.ViewStub;

/**
 * Records on the holder that its view stub has been inflated.
 */
class ViewStubInflateListener implements ViewStub.OnInflateListener {

    final CountdownViewController holder;

    ViewStubInflateListener(CountdownViewController holder) {
        this.holder = holder;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Set once the stub inflates; nothing here resets it.
        this.holder.suppressInflate = true;
    }
}
