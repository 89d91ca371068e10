/*
 * Scrolls smoothly so that a given descendant's top edge sits at the top of the viewport.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that can bring one of its descendants to the top.
 */
public class AutomaticScrollView extends ScrollView {

    public AutomaticScrollView(Context context) {
        super(context);
    }

    public AutomaticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToView(View view) {
        if (view == null) {
            return;
        }
        // Posted so it runs after pending layout. The view must be a descendant, or
        // offsetDescendantRectToMyCoords throws.
        post(() -> {
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(view, rect);
            smoothScrollTo(0, rect.top);
        });
    }
}
