/*
 * Runnable that reloads the room of the fragment held by the given RoomLoadErrorCallback when it
 * runs.
 */
package com.ixvavel.sixninexiu.fragment;

class DelayedRefreshTask implements Runnable {
    final RoomLoadErrorCallback callback;
    
    DelayedRefreshTask(RoomLoadErrorCallback roomLoadErrorCallback) {
        this.callback = roomLoadErrorCallback;
    }
    
    @Override
    public void run() {
        callback.fragment.reloadRoom();
    }
}
