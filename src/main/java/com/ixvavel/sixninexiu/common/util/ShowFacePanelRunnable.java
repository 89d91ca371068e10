package com.ixvavel.sixninexiu.common.util;

/**
 * Opens the face panel of the chat input bar (posted 50 ms after the icon switched).
 */
class ShowFacePanelRunnable implements Runnable {
    final ChatInputBar owner;

    ShowFacePanelRunnable(ChatInputBar owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.facePanel != null) {
            owner.facePanel.show();
        }
    }
}
