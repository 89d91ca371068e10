/*
 * Callback interface for cleared, role, audience, volume, status and error changes, carrying the
 * same live-state constants and 18-seat limit as AgoraListener.
 */
package com.ixvavel.sixninexiu.thirdfunc;

public interface AgoraStatusListener {
    int LIVE_STATE_JOINING = 1;
    int LIVE_STATE_JOINED = 2;
    int LIVE_STATE_SPEAKING = 3;
    int LIVE_STATE_MUTED = 4;
    int MAX_SEATS = 18;

    void onCleared();

    void onRoleChanged(int role);

    void onAudienceUpdated(int uid, int mode);

    void onVolumeUpdated(String uid, float volume);

    void onStatusChanged(int status);

    void onError(int code);
}
