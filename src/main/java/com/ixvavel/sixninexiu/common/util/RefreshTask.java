package com.ixvavel.sixninexiu.common.util;

class RefreshTask implements Runnable {
    final AudioMixingListener owner;
    
    RefreshTask(AudioMixingListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // Play state is updated before the UI refresh, in that order.
        this.owner.owner.updatePlayState();
        this.owner.owner.refreshUi();
    }
}
