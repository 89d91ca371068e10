/*
 * Builds a frame animation from drawables named baseName followed by 1 up to frameCount, each
 * shown for pixel milliseconds. Decoded drawables are shared across calls through a static cache
 * of soft references.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class FrameDrawableLoader {
    public static AnimationDrawable createAnimation(String baseName, int frameCount, int pixel, Context ctx) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        String packageName = ctx.getPackageName();
        for (int i = 1; i <= frameCount; i++) {
            Drawable cdrawable;
            // getIdentifier returns 0 for an unknown name, and getDrawable then throws.
            int id = ctx.getResources().getIdentifier(baseName + i, "drawable", packageName);
            // A frame is reloaded when its name was never cached or the garbage collector has
            // cleared its soft reference. For baseName "spin" and frameCount 3, the keys are
            // spin1, spin2 and spin3.
            if (cache.get(baseName + i) == null || cache.get(baseName + i).get() == null) {
                cdrawable = ctx.getResources().getDrawable(id);
                cache.put(baseName + i, new SoftReference<>(cdrawable));
            } else {
                cdrawable = cache.get(baseName + i).get();
            }
            animationDrawable.addFrame(cdrawable, pixel);
        }
        return animationDrawable;
    }

    private static Map<String, SoftReference<Drawable>> cache = new HashMap<>();
}
