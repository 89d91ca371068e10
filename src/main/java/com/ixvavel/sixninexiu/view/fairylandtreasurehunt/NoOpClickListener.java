package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

// Swallows clicks so they do not reach the views underneath.
final class NoOpClickListener implements android.view.View.OnClickListener {
    /**
     * One shared instance serves every view, since the listener holds no state.
     */
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
