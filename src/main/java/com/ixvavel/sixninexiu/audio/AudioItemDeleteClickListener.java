/*
 * Click handler for an audio item's delete control.
 */
package com.ixvavel.sixninexiu.audio;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class AudioItemDeleteClickListener implements View.OnClickListener {
    final AudioItemView itemView;

    AudioItemDeleteClickListener(AudioItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        // The view is reset before the optional onAudioDel callback runs, so the callback sees the
        // already reset item.
        this.itemView.reset();
        Function0<Unit> onAudioDel = this.itemView.getOnAudioDel();
        if (onAudioDel != null) {
            onAudioDel.invoke();
        }

    }
}
