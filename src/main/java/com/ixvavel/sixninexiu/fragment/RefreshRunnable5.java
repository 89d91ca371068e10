package com.ixvavel.sixninexiu.fragment;

/**
 * Delayed task of GameCenterFragment: shows the game center once the root view exists.
 */
class RefreshRunnable5 implements Runnable {
    final GameCenterFragment fragment;

    RefreshRunnable5(GameCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.showGameCenter();
    }
}
