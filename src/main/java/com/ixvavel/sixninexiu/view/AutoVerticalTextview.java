/*
 * Cycles through a list of strings on the main thread. nextTask shows the next entry and posts
 * itself again 3 seconds later, so one post keeps the loop going until it is removed or the list
 * is empty.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of text that scrolls up to the next entry of its list every few seconds.
 */
public class AutoVerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final long INTERVAL = 3000L;
    private final List<String> textList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at -1 so the first run shows entry 0.
     */
    private int index = -1;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            // With no entries the task stops without reposting, and startScroll must be called
            // again after new text is set.
            if (textList.isEmpty()) {
                return;
            }
            // Wraps around; with 3 entries the index runs 0, 1, 2, 0.
            index = (index + 1) % textList.size();
            setText(textList.get(index));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoVerticalTextview(Context context) {
        this(context, null);
    }

    public AutoVerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // New text slides in from one view height below.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        in.setDuration(300);
        // Old text slides out one view height upward, so the line appears to scroll up.
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        return textView;
    }

    public void setTextList(List<String> list) {
        textList.clear();
        if (list != null) {
            textList.addAll(list);
        }
        // Resetting the index makes the next run start at the first entry, but this does not
        // restart scrolling.
        index = -1;
    }

    public void startScroll() {
        // Removing first keeps a single chain running, so repeated calls do not speed up the
        // switching.
        handler.removeCallbacks(nextTask);
        handler.post(nextTask);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(nextTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-posting loop so it does not keep running for a detached view.
        stopAutoScroll();
    }
}
