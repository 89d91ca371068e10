package com.ixvavel.sixninexiu.fragment;

/**
 * Delayed task of GameCenterFragment: shows the game center once the root view exists.
 */
class ShowGameCenterRunnable implements Runnable {
    final GameCenterFragment fragment;

    ShowGameCenterRunnable(GameCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.showGameCenter();
    }
}
