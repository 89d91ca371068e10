/*
 * Keeps the character counter in step with the text field.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.text.Editable;
import android.text.TextWatcher;

class VoiceTextWatcher implements TextWatcher {
    final VoiceBottomDialog dialog;

    VoiceTextWatcher(VoiceBottomDialog voiceBottomDialog) {
        dialog = voiceBottomDialog;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {

        // Reads the field itself, not the callback arguments. For example, 12 characters with a
        // limit of 30 shows "12/30".
        dialog.tv_remain.setText(dialog.et_voice_content.getText().length() + "/" + dialog.strCountLimt);
    }
}
