/*
 * A stateless click listener with an empty handler, and its one shared INSTANCE can serve any view
 * whose taps should be swallowed.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
