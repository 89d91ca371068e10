package com.ixvavel.sixninexiu.view;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Loads more into a horizontal strip when the finger lets go within edgeDistance of either end.
 * PressTouchListener tracks the press and posts ScrollEdgeRunnable on release; the owner calls
 * setLoading(false) once the load is done.
 */
public class EdgeLoadController {

    public interface EdgeListener {
        void onReachStart();

        void onReachEnd();
    }

    final HorizontalScrollView scrollView;
    final View view;
    final Runnable task;
    final int edgeDistance;
    boolean pressed;
    boolean loading;
    private final EdgeListener listener;

    public EdgeLoadController(HorizontalScrollView scrollView, int edgeDistance, EdgeListener listener) {
        this.scrollView = scrollView;
        this.view = scrollView;
        this.edgeDistance = edgeDistance;
        this.listener = listener;
        this.task = new ScrollEdgeRunnable(this);
        scrollView.setOnTouchListener(new PressTouchListener(this));
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    final void onReachStart() {
        loading = true;
        if (listener != null) {
            listener.onReachStart();
        }
    }

    final void onReachEnd() {
        loading = true;
        if (listener != null) {
            listener.onReachEnd();
        }
    }
}
