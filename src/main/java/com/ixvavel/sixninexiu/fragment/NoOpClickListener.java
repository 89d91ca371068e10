/*
 * Click listener that ignores every click; its single static instance is shared by all users.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View v) {

    }
}
