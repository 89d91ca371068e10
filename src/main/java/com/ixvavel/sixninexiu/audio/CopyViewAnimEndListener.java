/*
 * Animation listener for the copy record view that ignores start and repeat events. When an
 * animation ends it first runs the optional end callback, then clears any animation on the view's
 * center recording image.
 */
package com.ixvavel.sixninexiu.audio;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class CopyViewAnimEndListener implements Animation.AnimationListener {

    CopyViewAnimEndListener(AudioRecordViewCopy copyView, Function0 callback) {
        this.copyView = copyView;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(@Nullable Animation animation) {
        Function0 endCallback = this.callback;
        if (endCallback != null) {
            endCallback.invoke();
        }

        // The cast assumes the view contains audioIvRecordingCenter as an ImageView; this lookup
        // happens only after the callback has run.
        ImageView centerImage = (ImageView)this.copyView.findViewById(R.id.audioIvRecordingCenter);
        centerImage.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(@Nullable Animation animation) {
    }

    @Override
    public void onAnimationStart(@Nullable Animation animation) {
    }

    final AudioRecordViewCopy copyView;
    final Function0 callback;
}
