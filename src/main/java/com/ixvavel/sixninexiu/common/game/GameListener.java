package com.ixvavel.sixninexiu.common.game;

/**
 * The game-page listener under the game package; the same as common.callback.GameListener.
 */
public interface GameListener extends com.ixvavel.sixninexiu.common.callback.GameListener {
}
