/*
 * The builder runs in order: with creates it, the bind calls attach views and listeners, and build
 * sets the window's soft input mode and hides the keyboard. The panel counts as open only while
 * emotionLayout is VISIBLE. The listeners read the fields at event time, so views bound later
 * still take effect.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Switches the input area between the soft keyboard and the face panel: the face button shows
 * the panel in place of the keyboard (or the keyboard again when the panel is open), and touching
 * the edit text closes the panel.
 */
public class ChatPageChangeListener {
    private final Activity activity;
    private final InputMethodManager inputManager;
    private View emotionLayout;
    private View contentView;
    private EditText editText;

    private ChatPageChangeListener(Activity activity) {
        this.activity = activity;
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ChatPageChangeListener with(Activity activity) {
        return new ChatPageChangeListener(activity);
    }

    public ChatPageChangeListener bindEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    public ChatPageChangeListener bindContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public ChatPageChangeListener bindEditText(EditText editText) {
        this.editText = editText;
        // Focus is taken at bind time so a later showSoftInput has a focused target.
        editText.requestFocus();
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && isEmotionShown()) {
                hideEmotionLayout(true);
            }
            // Returning false lets the edit text still handle the touch itself; the panel closes
            // only on ACTION_UP.
            return false;
        });
        return this;
    }

    public ChatPageChangeListener bindEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> {
            if (isEmotionShown()) {
                hideEmotionLayout(true);
            } else {
                showEmotionLayout();
            }
        });
        return this;
    }

    public ChatPageChangeListener build() {
        // ADJUST_RESIZE lets the window shrink for the keyboard, and STATE_HIDDEN keeps the
        // keyboard closed when the page opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    public boolean isEmotionShown() {
        // A null layout counts as closed, so the face button then always takes the show path.
        return emotionLayout != null && emotionLayout.getVisibility() == View.VISIBLE;
    }

    private void showEmotionLayout() {
        // The keyboard is hidden first so it and the panel are not both up.
        hideSoftInput();
        if (emotionLayout != null) {
            emotionLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        if (emotionLayout != null) {
            emotionLayout.setVisibility(View.GONE);
        }
        // Without a bound edit text only the panel is hidden and no keyboard is requested.
        if (showSoftInput && editText != null) {
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0);
        }
    }

    private void hideSoftInput() {
        // The window token comes from the edit text, or the content view if none is bound; with
        // neither bound nothing is hidden.
        View target = editText != null ? editText : contentView;
        if (target != null) {
            inputManager.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
