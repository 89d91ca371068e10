/*
 * Reuses RoundAngleFrameLayout.clipToRoundCorners, so the image gets the same 8 dp outline clip as
 * that layout, set once in the constructor.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to rounded corners.
 */
public class RoundCornerImageView extends AppCompatImageView {

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundAngleFrameLayout.clipToRoundCorners(this);
    }
}
