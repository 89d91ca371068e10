/*
 * Builds a one-time code entry from a row of cells with a transparent, cursorless EditText on top,
 * so taps and keyboard input go to the EditText while the cells show the result. The watcher
 * created in the constructor receives this view and can reach the package-private fields
 * inputText, inputLength and listener. updateDisplay redraws the cell borders from inputLength,
 * and the constructor calls it once so the first cell starts outlined.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of codeLength cells over one transparent EditText. VerificationCodeTextWatcher masks what
 * is typed into the cells and reports the code once all cells are filled; the cell where the next
 * digit goes is outlined.
 */
public class VerificationCodeView extends FrameLayout {

    public interface OnInputListener {
        void onCompleteInput(String code);
    }

    /**
     * Sets both the number of cells and the EditText's length limit, so typed input can never be
     * longer than the row.
     */
    static final int codeLength = 6;

    final EditText editText;
    final TextView[] digitViews = new TextView[codeLength];
    /**
     * Package-private so the watcher can reach it; getInputText returns it as the current code.
     */
    String inputText = "";
    /**
     * Read by updateDisplay as the index of the cell to outline. At 6, which is codeLength, no
     * index in 0..5 matches, so a full code outlines no cell.
     */
    int inputLength;
    OnInputListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < codeLength; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setTextColor(Color.BLACK);
            // Width 0 with weight 1 shares the row equally among the six cells. Only the height is
            // fixed, at 44dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (44 * density), 1f);
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(cell, params);
            digitViews[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Added after the row, so the FrameLayout draws it on top and it gets touches first.
        // MATCH_PARENT lets it cover every cell.
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        editText.addTextChangedListener(new VerificationCodeTextWatcher(this));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateDisplay();
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public String getInputText() {
        return inputText;
    }

    public void clear() {
        // The change goes through the EditText, so the attached watcher sees the emptied text just
        // as it sees typed text.
        editText.setText("");
    }

    /** Outlines the cell that takes the next digit; the others get a plain underline colour. */
    void updateDisplay() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < codeLength; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(4 * density);
            // The stroke is at least 1px wide: density 0.75 gives 1, density 3.0 gives 3. With
            // inputLength 2, only the third cell gets the 0xFFFF567B stroke.
            border.setStroke((int) Math.max(1, density), i == inputLength ? 0xFFFF567B : 0xFFDDDDDD);
            digitViews[i].setBackground(border);
        }
    }
}
