/*
 * One TextView is created in the constructor and reached through TaskHolder. Every change to its
 * text is posted as a CountdownTextTask onto the view's message queue. updateTasks takes the
 * server's reply, shows the remaining time at once, and runs one CountDownTimer at a time. That
 * timer is replaced on each update and cancelled when the view leaves the window.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LiveTaskBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.MiitHelper;

/**
 * The live-room watch-time task: asks the server how long is left (LiveTaskCallback), then counts
 * the seconds down on its label (CountdownTextTask) until it reads "领取".
 */
public class LiveTaskCollerView extends FrameLayout {

    /**
     * Gives the posted CountdownTextTask instances access to the label.
     */
    static class TaskHolder {
        final TextView textView;

        TaskHolder(TextView textView) {
            this.textView = textView;
        }
    }

    private final TaskHolder holder;
    private CountDownTimer timer;

    public LiveTaskCollerView(Context context) {
        this(context, null);
    }

    public LiveTaskCollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        holder = new TaskHolder(label);
    }

    public void loadTask(String roomId) {
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", roomId);
        requestParams.put("deviceId", MiitHelper.getInstance().info.getDeviceId());
        // The reply is handled by a LiveTaskCallback that holds this view.
        SixNineClient.getInstance().postParams("https://api.liveshow.example/user/userLiveTask", requestParams, new LiveTaskCallback(this));
    }

    /** tm is the number of seconds left before the reward can be claimed. */
    void updateTasks(LiveTaskBean bean) {
        // The old countdown stops first. A null reply or missing data therefore also stops any
        // running timer, while leaving the label's current text.
        cancelTimer();
        if (bean == null || bean.getData() == null) {
            return;
        }
        // tm is in seconds: 90 becomes 90000 ms.
        long remain = bean.getData().getTm() * 1000L;
        // The first text is posted before the timer exists. A remaining time of zero or less shows
        // that value and starts no timer.
        post(new CountdownTextTask(holder, remain));
        if (remain <= 0) {
            return;
        }
        // CountDownTimer calls onTick about every 1000 ms with the milliseconds left, and calls
        // onFinish once the time runs out.
        timer = new CountDownTimer(remain, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                post(new CountdownTextTask(holder, millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Posting 0 when the timer finishes gives the same final text as a task that was
                // already due.
                post(new CountdownTextTask(holder, 0));
            }
        };
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the timer from posting text updates to a view that is no
        // longer shown.
        cancelTimer();
    }
}
