package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

/**
 * Takes taps on the greeting card's background so they neither open the card nor reach what is
 * under it.
 */
final class BeSayHiBgClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
