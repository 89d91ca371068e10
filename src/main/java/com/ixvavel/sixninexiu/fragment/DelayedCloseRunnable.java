/*
 * Runnable that hides the face keyboard of the listener's fragment, and does nothing when the
 * fragment returns no keyboard.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.FaceKeyboard;

final class DelayedCloseRunnable implements Runnable {
    final EmojiToggleClickListener host;

    @Override
    public final void run() {
        FaceKeyboard faceKeyboard = this.host.fragment.getFaceKeyboard();
        if (faceKeyboard != null) {
            faceKeyboard.hideFace();
        }
    }

    DelayedCloseRunnable(EmojiToggleClickListener host) {
        this.host = host;
    }

}
