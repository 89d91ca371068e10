/*
 * Holds a RoundViewDelegate bound to this view, built by the field initialiser so it exists before
 * any constructor body runs. The constructors pass attributes only to ConstraintLayout, and the
 * rounded background appears once a setter is called through getDelegate.
 */
package com.ixvavel.sixninexiu.view.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout whose rounded background is drawn by its RoundViewDelegate.
 */
public class RoundConstraintLayout extends ConstraintLayout {

    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundConstraintLayout(Context context) {
        super(context);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
