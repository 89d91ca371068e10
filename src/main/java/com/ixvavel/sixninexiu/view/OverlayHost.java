/*
 * Holds at most one overlay at a time. show adds the view to the container and posts dismissTask
 * after the given delay, and dismiss cancels that post and runs the same task at once. container,
 * view and showing are package-private so the task can reach them.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows one view on top of a container for a while; OverlayDismissTask takes it off again.
 */
public class OverlayHost {

    ViewGroup container;
    View view;
    boolean showing;
    private final Runnable dismissTask = new OverlayDismissTask(this);

    public void show(ViewGroup container, View view, long durationMillis) {
        // A show while another is showing is dropped, not queued.
        if (showing || container == null || view == null) {
            return;
        }
        this.container = container;
        this.view = view;
        showing = true;
        container.addView(view);
        container.postDelayed(dismissTask, durationMillis);
    }

    public void dismiss() {
        if (container != null) {
            container.removeCallbacks(dismissTask);
        }
        dismissTask.run();
    }

    public boolean isShowing() {
        return showing;
    }
}
