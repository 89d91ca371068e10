package com.ixvavel.sixninexiu.common.util;

 /**
  * A posted runnable that shows the owner's face panel when it runs.
  */
 class DelayedTaskRunner implements Runnable {
    final ChatInputBar owner;

    DelayedTaskRunner(ChatInputBar owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.facePanel.show();
    }
}
