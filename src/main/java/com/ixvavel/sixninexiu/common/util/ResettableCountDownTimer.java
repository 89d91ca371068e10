package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Countdown driven by CountDownHandler messages; ticks are queued only by start() and reset().
 */
public class ResettableCountDownTimer {

    /** The interval in millis that the user receives callbacks. */
    final long interval;

    /** The target time in {@link SystemClock#elapsedRealtime()} when finished. */
    long deadline;

    /** Remain milliseconds until finished. */
    private long remaining;

    /** Handler which post a message to trigger callback. */
    private Handler handler;

    /**
     * May be null; finish() checks it.
     */
    Listener listener;

    /**
     * Calls onFinish before removing queued ticks; start() also calls it when no time is left.
     */
    public void finish() {
        if (listener != null) {
            listener.onFinish();
        }
        this.cancel();
    }

    public interface Listener {
        void onFinish();

        void onTick(long remaining);
    }

    /**
     * Create a new CountDownTimer with the specified duration and interval.
     * The values should be given in milliseconds.
     * <p>
     * Does not schedule on creation.
     *
     * @param remainTime the number of milliseconds in the future from the call to {@link #start()}
     * until the countdown is done and {@link Listener#onFinish()}
     * is called.
     * @param interval the interval along the way to receive callbacks from {@link Listener#onTick(long)}.
     */
    public ResettableCountDownTimer(long remainTime, long interval) {
        handler = new CountDownHandler(this);
        this.remaining = remainTime;
        this.interval = interval;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Only removes queued MSG_TICK messages; deadline and remaining are kept and onFinish is
        // not called.
        handler.removeMessages(MSG_TICK);
    }

    static final int MSG_TICK = 1;

    /**
     * Start the countdown.
     */
    public synchronized final ResettableCountDownTimer start() {
        // Zero or negative time finishes at once without queuing a tick, e.g. new
        // ResettableCountDownTimer(0, 1000).start() calls onFinish immediately.
        if (remaining <= 0L) {
            finish();
            return this;
        }
        // Based on elapsedRealtime, so wall-clock changes do not move it; remaining 5000 at
        // elapsedRealtime 100000 gives deadline 105000.
        this.deadline = SystemClock.elapsedRealtime() + remaining;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    /**
     * Cancels queued ticks first so only one tick chain runs; unlike start(), a time of zero or
     * less still posts a tick instead of finishing.
     */
    public void reset(long time) {
        cancel();
        this.remaining = time;
        this.deadline = SystemClock.elapsedRealtime() + remaining;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
