/*
 * After each change, copies the hidden edit text of a VerificationCodeView into its digit boxes.
 * It stores the text and its length on the view and asks the view to update its display. It then
 * puts a bullet in each box that has a character, clears the rest, and reports completion when the
 * length equals codeLength.
 */
package com.ixvavel.sixninexiu.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class VerificationCodeTextWatcher implements TextWatcher {
    final  VerificationCodeView view;

    VerificationCodeTextWatcher(VerificationCodeView  view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        this.view.inputText = this.view.editText.getText().toString();
        this.view.inputLength = TextUtils.isEmpty(this.view.inputText) ? 0 : this.view.inputText.length();
        this.view.updateDisplay();

        // digitViews must hold at least codeLength boxes, because every index below codeLength is
        // written.
        for (int i = 0; i < VerificationCodeView.codeLength; i++) {
            if (i < this.view.inputText.length()) {
                // Boxes show a bullet instead of the digit. For example, codeLength 6 with 4
                // characters fills boxes 0 to 3 and blanks 4 and 5.
                this.view.digitViews[i].setText("•");
            } else {
                this.view.digitViews[i].setText("");
            }
        }
        // This fires on every change that leaves exactly codeLength characters, so deleting and
        // retyping the last digit reports the code again.
        if (this.view.listener != null && this.view.inputText.length() == VerificationCodeView.codeLength) {
            this.view.listener.onCompleteInput(this.view.inputText);
        }
    }
}
