/*
 * Makes the text field's cursor visible again when the field is tapped; the touch listener hides
 * it while recording.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.view.View;

//点击editTxt
class VoiceCursorClickListener implements View.OnClickListener {


    final VoiceBottomDialog dialog;

    VoiceCursorClickListener(VoiceBottomDialog voiceBottomDialog) {
        dialog = voiceBottomDialog;

    }

    @Override
    public void onClick(View view) {

        dialog.et_voice_content.setCursorVisible(true);
    }
}
