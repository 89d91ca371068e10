/*
 * Sends the trimmed text to the chat panel as the current user.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;

class VoiceSendClickListener implements View.OnClickListener {
    final VoiceBottomDialog dialog;

    VoiceSendClickListener(VoiceBottomDialog voiceBottomDialog) {
        dialog = voiceBottomDialog;
    }

    @Override
    public void onClick(View view) {
        // If the live interface or its chat panel is missing, the tap does nothing.
        if (dialog.mLiveBaseInterface == null) {
            return;
        }
        if (dialog.mLiveBaseInterface.getChatPanel() == null) {
            return;
        }
        // The dialog closes only when sendText reports success, so rejected text stays editable.
        if (dialog.mLiveBaseInterface.getChatPanel().sendText(dialog.et_voice_content.getText().toString().trim(), AppGlobals.currentUser)) {
            dialog.dismiss();
        }
    }
}
