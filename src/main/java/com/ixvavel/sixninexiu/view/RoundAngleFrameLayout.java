/*
 * Clips through an outline provider rather than by drawing. clipToRoundCorners is static and
 * package-visible so RoundCornerImageView can reuse it.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * FrameLayout whose content is clipped to rounded corners.
 */
public class RoundAngleFrameLayout extends FrameLayout {

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipToRoundCorners(this);
    }

    /** Clips the view's content to corners of 8 dp. */
    static void clipToRoundCorners(View target) {
        // The radius is fixed in px when this runs; density 2.75 gives 22 px.
        final float radius = 8 * target.getResources().getDisplayMetrics().density;
        target.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rect uses the view's width and height at the moment the outline is asked
                // for.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without setClipToOutline the outline would only shape shadows, not clip the content.
        target.setClipToOutline(true);
    }
}
