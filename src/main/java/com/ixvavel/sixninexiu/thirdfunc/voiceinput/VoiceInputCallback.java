/*
 * Receives merged recognised text, speech-state updates with a volume, and nullable error text
 * from VoiceInputController.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VoiceInputCallback {
    void onResult(@NotNull String result,boolean isLast);
    void onSpeechState(int state, int volumn);
    void onError(@Nullable String error);
}
