package com.ixvavel.sixninexiu.thirdfunc.agora;

/**
 * Told when the engine's audio mixing (background music) changes state.
 */
public interface VideoSizeListener {
    void onAudioMixingStateChanged(int state, int code);
}
