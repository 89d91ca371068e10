/*
 * Holds a RoundViewDelegate bound to this view, created by the field initialiser before any
 * constructor body runs. Attributes go only to FrameLayout, and the rounded background is drawn
 * once a setter is called through getDelegate.
 */
package com.ixvavel.sixninexiu.view.shape;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * FrameLayout whose rounded background is drawn by its RoundViewDelegate.
 */
public class RoundFrameLayout extends FrameLayout {

    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundFrameLayout(Context context) {
        super(context);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
