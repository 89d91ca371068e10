/*
 * Keeps one generated view per data item and hands that list to the attached MarqueeView. Calling
 * setData before or after attach both leave the flipper showing the current views.
 */
package com.ixvavel.sixninexiu.view.marqueetextview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns marquee items into the views a MarqueeView flips through; new data replaces the views.
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected final Context mContext;
    private final List<T> views = new ArrayList<>();
    private MarqueeView marqueeView;

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> data) {
        // Clearing first means a null or empty list leaves the flipper with no views.
        views.clear();
        if (data != null) {
            for (E item : data) {
                views.add(generateMarqueeItemView(item));
            }
        }
        if (marqueeView != null) {
            marqueeView.refreshViews(views);
        }
    }

    void attach(MarqueeView view) {
        this.marqueeView = view;
        view.refreshViews(views);
    }
}
