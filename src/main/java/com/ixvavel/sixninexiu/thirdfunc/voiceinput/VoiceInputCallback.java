package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import m.b.a.d_2;
import m.b.a.e_2;

public interface VoiceInputCallback {
    void onResult(@d_2 String result,boolean isLast);
    /**
     * state is 0 when speech begins, 1 with each volume update, 2 when a result arrives.
     */
    void onSpeechState(int state, int volumn);
    void onError(@e_2 String error);
}
