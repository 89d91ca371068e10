/*
 * Shared stateless singleton click listener whose onClick does nothing. Attaching it makes a view
 * clickable while ignoring its clicks.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NoOpClickListener3 implements View.OnClickListener {
    public static final NoOpClickListener3 INSTANCE = new NoOpClickListener3();

    @Override
    public final void onClick(View it) {
    }
}
