/*
 * Holds a RoundViewDelegate bound to this view, created by the field initialiser before any
 * constructor body runs. Attributes go only to AppCompatTextView, and the rounded background is
 * drawn once a setter is called through getDelegate.
 */
package com.ixvavel.sixninexiu.view.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView whose rounded background is drawn by its RoundViewDelegate.
 */
public class RoundTextView extends AppCompatTextView {

    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
