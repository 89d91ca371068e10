/*
 * Adds each DanmuItem to the view as a single-line white TextView with a shadow, placed at a
 * random one of three row offsets, and animates it leftwards across the whole width over a fixed
 * time. start() and stop() switch a flag that addDanmu checks, so items that arrive while stopped
 * are dropped rather than queued. stop() and clear() remove every child and empty the key map
 * together.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.DanmuItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Bullet comments over the room: each added item crosses from the right edge to the left in
 * one of a few rows, then is removed. Items are shown only between start and stop.
 */
public class XCDanmuView extends FrameLayout {

    private static final int ROWS = 3;
    private static final long DURATION = 8000L;

    /**
     * Holds the on-screen TextViews by String.valueOf(item.key). A second item with the same key
     * replaces the map entry, but the earlier TextView stays a child until clear() runs.
     */
    public final Map<String, View> views = new HashMap<>();
    private final Random random = new Random();
    private boolean started;

    public XCDanmuView(Context context) {
        super(context);
    }

    public XCDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        started = true;
    }

    /** Stops showing items and clears those on screen. */
    public void stop() {
        started = false;
        clear();
    }

    public void clear() {
        removeAllViews();
        views.clear();
    }

    public void addDanmu(DanmuItem item) {
        // The animation starts at getWidth(), so an item added before the first layout (width 0)
        // is dropped.
        if (!started || item == null || getWidth() == 0) {
            return;
        }
        final String key = String.valueOf(item.key);
        TextView text = new TextView(getContext());
        text.setSingleLine();
        text.setTextColor(Color.WHITE);
        text.setShadowLayer(2, 1, 1, Color.BLACK);
        text.setText(TextUtils.isEmpty(item.posterName) ? item.postContent : item.posterName + ": " + item.postContent);
        // Measures the text at its natural size before it is laid out, because the row offset and
        // the end of the animation need its height and width now.
        text.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Row offsets are whole multiples of 1.5 text heights. For example, a text height of 40
        // gives top margins of 0, 60 or 120.
        params.topMargin = random.nextInt(ROWS) * (int) (text.getMeasuredHeight() * 1.5f);
        addView(text, params);
        views.put(key, text);
        // Runs from just past the right edge to fully past the left edge. The duration is fixed,
        // so a wider text covers its longer path at a higher speed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(text, "translationX", getWidth(), -text.getMeasuredWidth());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(DURATION);
        // The listener gets this view and the key under which the text was stored.
        animator.addListener(new DanmuRemoveListener(this, key));
        animator.start();
    }
}
