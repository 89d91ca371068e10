/*
 * Click handler for an audio item's play control.
 */
package com.ixvavel.sixninexiu.audio;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class AudioItemPlayClickListener implements View.OnClickListener {
    final AudioItemView itemView;

    AudioItemPlayClickListener(AudioItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> onStartPlayClick = this.itemView.getOnStartPlayClick();
        // The item starts playback itself only when no onStartPlayClick hook is set or the hook
        // returns null; any non-null return means the hook took over.
        if (onStartPlayClick == null || onStartPlayClick.invoke() == null) {
            this.itemView.startPlayback();
        }
    }
}
