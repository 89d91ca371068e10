/*
 * Widens this layout on a timer from its current width to the full screen width over a given
 * duration, then tells a listener it finished. start reads the current layout width, computes a
 * per-tick step and schedules a ProgressTask every period milliseconds. Each tick changes progress
 * on the timer thread under the view's lock and posts the new width to the thread that built the
 * view. reset and start cancel any running timer.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 两端进度条
 */

public class BothLineProgress extends LinearLayout {
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Created on the constructing thread, normally the UI thread, so posted runnables resize the
     * view there.
     */
    private Handler handler = new Handler();
    private Context context;
    ViewGroup.LayoutParams layoutParams = null;

    public interface OnFinishListener {
        void onFinished();
    }

    OnFinishListener onFinishListener;

    volatile float progress = 0;
    private float maxWidth = 0;
    private float step = 1;


    private boolean running = true;

    public BothLineProgress(Context context) {
        super(context);
        this.context = context;
        initMaxWidth();
    }

    /**
     * Runs on the Timer thread, so layout changes go through handler to the UI thread. Progress
     * grows by step per tick and wraps to 0 once it reaches maxWidth, which ends the run.
     */
    class ProgressTask extends TimerTask {
        @Override
        public void run() {
            if (running) {
                synchronized (BothLineProgress.this) {
                    // A task replaced by a later start or reset stops here without touching
                    // progress.
                    if (timerTask != this) {
                        return;
                    }
                    if (progress >= maxWidth) {
                        progress = 0;
                        running = false;
                    } else {
                        progress += step;
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutParams.width = (int) progress;
                        setLayoutParams(layoutParams);
                    }
                });
            } else {
                // Finishing happens one tick after the wrap: that tick posted width 0, and this
                // one posts onFinished and cancels the timer when a listener is set.
                if (onFinishListener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinishListener.onFinished();
                        }
                    });
                    timerTask.cancel();
                    timer.cancel();
                }
            }
        }
    }

    public void setOnFinishLisenter(OnFinishListener listener) {
        onFinishListener = listener;
    }

    public synchronized void reset() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        // Only the counters go back to their start values; the layout width stays where the last
        // posted update left it.
        progress = 0;
        running = true;
    }

    private void initMaxWidth() {
        maxWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public synchronized void start(long duration, int period) {
        if (period < 1) {
            period = 10;
        }
        // getLayoutParams is read directly, so start must come after the view has been added to a
        // parent.
        layoutParams = getLayoutParams();
        progress = layoutParams.width;
        // The step is the remaining width divided by the tick count, e.g. screen 1080, width 0,
        // duration 3000 and period 10 give 300 ticks of 3.6 pixels.
        step = (maxWidth - progress) / (duration / ((float) period));
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        running = true;
        timer = new Timer();
        timerTask = new ProgressTask();
        timer.schedule(timerTask, 0, period);
    }

    public BothLineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initMaxWidth();
    }

    public BothLineProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initMaxWidth();
    }
}
