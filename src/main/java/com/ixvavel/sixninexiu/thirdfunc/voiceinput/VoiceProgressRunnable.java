/*
 * When run, stops the dialog's progress and marks speech as ended.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

class VoiceProgressRunnable implements Runnable {
    final VoiceDialogHolder holder;

    VoiceProgressRunnable(VoiceDialogHolder voicedialogholder) {
        holder = voicedialogholder;
    }

    public void run() {
        holder.dialog.stopProgress();
        holder.dialog.isEndofSpeech = true;
    }
}
