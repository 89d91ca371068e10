package com.ixvavel.sixninexiu.common.callback;

import android.view.KeyEvent;

/**
 * A live-room game page (the cupid and zodiac games) as its game view and room see it: it takes
 * the room's key presses.
 */
public interface GameListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
