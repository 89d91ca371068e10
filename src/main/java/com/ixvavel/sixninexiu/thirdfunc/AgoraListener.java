/*
 * Callbacks through which AgoraManager and AgoraEngineHandler report seat switches, volume levels,
 * errors, leaving, resets and token expiry, plus live-state constants and an 18-seat limit.
 */
package com.ixvavel.sixninexiu.thirdfunc;

public interface AgoraListener {
    int LIVE_STATE_JOINING = 1;
    int LIVE_STATE_JOINED = 2;
    int LIVE_STATE_SPEAKING = 3;
    int LIVE_STATE_MUTED = 4;
    int MAX_SEATS = 18;

    void onSeatResult(int roleMode, int state, String message);

    void onSeatUpdated(int roleMode, int role, int result);

    void onVolumeChanged(String uid, float volume, int roleMode);

    void onError(int code);

    void onLeave();

    void onReset();

    void onTokenExpiring();

}
