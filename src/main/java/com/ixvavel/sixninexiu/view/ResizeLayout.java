package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of a page with an input: when the window resizes for the soft keyboard, it tells
 * the KeyboardListener that the keyboard was shown (the layout shrank by more than a quarter of
 * the screen) or hidden, and the keyboard height.
 */
public class ResizeLayout extends RelativeLayout {

    private KeyboardListener keyboardListener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardShowListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (keyboardListener == null || oldh == 0 || w != oldw) {
            return;
        }
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (oldh - h > threshold) {
            keyboardListener.onKeyboardShown();
            keyboardListener.onKeyboardHeightChanged(oldh - h);
        } else if (h - oldh > threshold) {
            keyboardListener.onKeyboardHidden();
        }
    }

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();

        void onKeyboardHeightChanged(int height);
    }
}
