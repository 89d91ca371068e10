/*
 * Carries one volume sample that RtcEventListener.onVolumeChanged posts to the manager's
 * uiHandler, and on run forwards the stream id, volume and uid to the listener's onSpeechResult.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

class ErrorCallbackRunnable implements Runnable {
    ErrorCallbackRunnable(RtcEventListener owner, String streamId, float volume, int uid) {
        this.owner = owner;
        this.streamId = streamId;
        this.volume = volume;
        this.uid = uid;
    }

    @Override
    public void run() {
        // Both the reference and its target are checked, so nothing runs when no listener is set
        // or it has been cleared.
        if(owner.connection.listenerRef != null && owner.connection.listenerRef.get() != null) {
            owner.connection.listenerRef.get().onSpeechResult(this.streamId, this.volume, this.uid);
        }
    }

    final String streamId;
    final RtcEventListener owner;
    final int uid;
    final float volume;
}
