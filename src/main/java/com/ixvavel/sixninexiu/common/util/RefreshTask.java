/*
 * Posted task that reaches through the AudioMixingListener to its owner and calls playRandom.
 */
package com.ixvavel.sixninexiu.common.util;

class RefreshTask implements Runnable {
    final AudioMixingListener owner;
    
    RefreshTask(AudioMixingListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // Shuffle loop: a random song follows.
        this.owner.owner.playRandom();
    }
}
