/*
 * Chains the one- and two-argument constructors into the three-argument one with the platform
 * image-button style, which then swaps the background for the resource the theme resolves for the
 * borderless selectable background.
 */
package com.ixvavel.sixninexiu.lib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Flat image button (title-bar back and action icons) that shows the theme's borderless ripple
 * when pressed.
 */
public class RippleImageButton extends AppCompatImageButton {

    public RippleImageButton(Context context) {
        this(context, null);
    }

    public RippleImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public RippleImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue value = new TypedValue();
        // When the theme lacks this attribute, resolveAttribute returns false and the style's
        // background stays.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)) {
            setBackgroundResource(value.resourceId);
        }
    }
}
