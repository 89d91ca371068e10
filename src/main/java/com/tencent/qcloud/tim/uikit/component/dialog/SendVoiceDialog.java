/*
 * Dark overlay dialog for voice recording with a seconds counter and a hint line. The recorder
 * drives it through setCountDown when recording starts and setSendFlag as the finger moves, and
 * dismiss stops the countdown. The timer only updates text; it never ends the recording or closes
 * the dialog itself.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown while a voice message is recorded: the seconds left and whether releasing sends it or
 * cancels it (slide up to cancel).
 */
public class SendVoiceDialog extends Dialog {

    private final TextView timeView;
    private final TextView hintView;
    private CountDownTimer timer;

    private SendVoiceDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // Semi-transparent black panel; the window background is made transparent below so only
        // this panel shows.
        root.setBackgroundColor(0xCC000000);
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setTextSize(24);
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        root.addView(timeView);
        root.addView(hintView);
        setContentView(root);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Starts in the "release sends" state so the hint is filled before the first touch update.
        setSendFlag(true);
    }

    public static SendVoiceDialog create(Context context) {
        return new SendVoiceDialog(context);
    }

    /** Counts down from seconds; the recording ends when it reaches 0. */
    public void setCountDown(int seconds) {
        // Cancelling the earlier timer keeps two countdowns from writing to the same text view.
        if (timer != null) {
            timer.cancel();
        }
        timeView.setText(seconds + "\"");
        // The long multiply keeps large second counts from overflowing int; ticks come every
        // second until time runs out.
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so a tick with 59,400 ms left shows 59".
                timeView.setText((millisUntilFinished / 1000) + "\"");
            }

            @Override
            public void onFinish() {
                // The final tick may have shown 1", so 0" is set explicitly at the end.
                timeView.setText("0\"");
            }
        }.start();
    }

    /** True: releasing sends the message; false: the finger moved up and releasing cancels. */
    public void setSendFlag(boolean send) {
        // Only the hint text changes; the caller decides whether the release really sends or
        // cancels.
        hintView.setText(send ? "手指上滑，取消发送" : "松开手指，取消发送");
    }

    @Override
    public void dismiss() {
        // The timer is stopped so it stops updating the text view once the dialog is closed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.dismiss();
    }
}
