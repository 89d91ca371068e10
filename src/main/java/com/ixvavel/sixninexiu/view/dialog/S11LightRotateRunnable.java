/*
 * Runnable that sets a rotation animation on S11ResultDialog's ivLight image and starts it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;

final class S11LightRotateRunnable implements Runnable {
    final S11ResultDialog dialog;

    @Override // java.lang.Runnable
    public final void run() {
        // Each turn runs from 0 to 359 degrees over 5000 ms at constant speed with the linear
        // interpolator, about 72 degrees a second.
        RotateAnimation animation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(5000L);
        animation.setRepeatCount(-1);
        animation.setFillAfter(true);
        ImageView ivLight = (ImageView) this.dialog.findViewById(R.id.ivLight);
        // When ivLight is absent the animation is still started but is attached to no view.
        if (ivLight != null) {
            ivLight.setAnimation(animation);
        }
        animation.start();
    }

    S11LightRotateRunnable(S11ResultDialog s11ResultDialog) {
        this.dialog = s11ResultDialog;
    }
}
