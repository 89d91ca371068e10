/*
 * Plain FrameLayout subclass with the code and XML constructors, adding no layout or touch
 * behaviour of its own.
 */
package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the live room's floating chat entry.
 */
public class FrameLayoutScrollImpl extends FrameLayout {

    public FrameLayoutScrollImpl(Context context) {
        super(context);
    }

    public FrameLayoutScrollImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
