/*
 * EditText that captures its right compound drawable once at construction and uses it as a clear
 * button. A text watcher shows or hides the button on every change, and a touch-up over it empties
 * the field.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear button at its end (its right compound drawable), shown while it has text;
 * tapping the button empties the text.
 */
public class ClearableEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Index 2 is the right drawable (the order is left, top, right, bottom). It must be
        // captured before updateClearButton can remove it.
        clearDrawable = getCompoundDrawables()[2];
        updateClearButton();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateClearButton() {
        Drawable[] d = getCompoundDrawables();
        // The button shows only when a drawable was configured and the text is non-empty.
        boolean show = clearDrawable != null && getText() != null && getText().length() > 0;
        // Leaves the left, top and bottom drawables as they were.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is measured from the right edge: the right padding plus the drawable's
        // width. With width 400, padding 20 and a 48 px drawable, any x of 332 or more clears. The
        // check only applies while the button is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width()) {
            // setText("") fires the watcher, which hides the button again. Returning true skips
            // EditText's own handling of this up event.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
