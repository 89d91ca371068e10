/*
 * Shrinks pages as they move away from the centre of a ViewPager. Within one page of centre, the
 * scale runs linearly from 1.0 at position 0 to 0.85 at ±1, and pages further out stay at 0.85.
 * In-range side pages are also shifted toward the centre by twice their scale, in pixels.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85F;
    private static final float MAX_SCALE = 1.0F;
    public void transformPage(View view, float position) {
        float factor;
        if(position >= -MAX_SCALE && position <= MAX_SCALE) {
//          计算缩放系数
            factor = MAX_SCALE - Math.abs(position);
//          将缩放系数作用于缩放比例
            float scale = MIN_SCALE + factor * (MAX_SCALE - MIN_SCALE);
//          将计算好的缩放比例设置给view
            view.setScaleX(scale);
            view.setScaleY(scale);
            // For example, position 0.5 gives a scale of 0.925 and a translation of -1.85 px. At
            // exactly 0 the translation is left as it was.
            if(position > 0.0F) {
//              view向左平移
                view.setTranslationX(-scale * 2);
            } else if(position < 0.0F) {
                view.setTranslationX( scale * 2);
            }
        }else {
            // Only the scale is reset here; the page keeps its last translation.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }

}
