/*
 * Clears the typed text and the map of recognised results, then stops the progress indicator.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.view.View;

//清除
class VoiceClearClickListener implements View.OnClickListener {
    final VoiceBottomDialog dialog;

    VoiceClearClickListener(VoiceBottomDialog voiceBottomDialog) {
        dialog = voiceBottomDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.et_voice_content.setText("");
        dialog.mapResult.clear();
        dialog.stopProgress();
    }
}
