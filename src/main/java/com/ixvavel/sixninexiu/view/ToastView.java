/*
 * Text view used as a toast inside a layout: show makes it visible and schedules the hide task 2
 * seconds later. The pending task is dropped on each new show and when the view leaves the window.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An in-layout toast: shows its text, then hides itself after a while.
 */
public class ToastView extends AppCompatTextView {
    private static final long SHOW_MS = 2000L;
    private final Runnable hideTask = new ToastHideTask(this);

    public ToastView(Context context) {
        super(context);
    }

    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Removing before reposting restarts the 2-second window, so repeated show calls keep the
        // toast up for 2 seconds after the latest one.
        removeCallbacks(hideTask);
        postDelayed(hideTask, SHOW_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps a task still waiting from running after the view is detached.
        removeCallbacks(hideTask);
    }
}
